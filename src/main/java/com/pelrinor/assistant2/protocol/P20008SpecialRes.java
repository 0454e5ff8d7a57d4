/*
 * Holds a paged list reply: Response's result and message plus counts, a host string and entries
 * with icon, name, time and content.
 */
package com.pelrinor.assistant2.protocol;

import java.util.List;

public class P20008SpecialRes extends Response {

    private int count;
    private String host;
    private int total;
    private List<Data> datas;
    private int page;
    private int records;

    private class Data {
        String icon;
        int id;
        int number;
        String name;
        String addtime;
        String content;
    }
}
