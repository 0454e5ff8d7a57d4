/*
 * Paged reply whose entries describe apps: version, size, stars, downloads, system, directory,
 * package and app names, summary and soft and game type codes. Counts, page and a host string sit
 * beside the list, on top of Response's result and message.
 */
package com.pelrinor.assistant2.protocol;

import java.util.List;

/**
 * 版本查询
 */
public class P20011VersionRes extends Response {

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
        int id;
        int stars;
        String system;
        int downs;
        String name;
        String summary;
        String dir;
        String apppackage;
        String appname;
        int softtype;
        int gametype;
    }
}
