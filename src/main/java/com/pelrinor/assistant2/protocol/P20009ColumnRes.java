/*
 * Paged reply that adds counts, page, a host string and a list of id and name entries to
 * Response's result and message.
 */
package com.pelrinor.assistant2.protocol;

import java.util.List;

public class P20009ColumnRes extends Response {

    private int count;
    private String host;
    private List<Data> datas;
    private int total;
    private int page;
    private int records;

    private class Data {
        int id;
        String name;
    }
}
