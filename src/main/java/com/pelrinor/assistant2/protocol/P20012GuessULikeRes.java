/*
 * Paged reply listing apps with version, size, stars, downloads, system, ota, directory, package
 * and app names, summary and soft and game types. Counts, page and a host string sit beside the
 * list, on top of Response's result and message.
 */
package com.pelrinor.assistant2.protocol;

import java.util.List;

public class P20012GuessULikeRes extends Response {

    private int total;
    private int count;
    private List<Data> datas;
    private String host;
    private int records;
    private int page;

    private class Data {
        String version;
        String size;
        String addtime;
        String system;
        int downs;
        int stars;
        String ota;
        String dir;
        int id;
        String summary;
        String name;
        String apppackage;
        String appname;
        int softtype;
        int gametype;
    }
}
