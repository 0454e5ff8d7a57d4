/*
 * Request body with protocol code 20012 and paging defaults of page 1 and 30 rows, plus id, toll,
 * dev, softtype and gametype fields left at 0.
 */
package com.pelrinor.assistant2.protocol;

public class P20012GuessULikeReq {

    private int protocol = 20012;
    private int rows = 30;
    private int toll;
    private int dev;
    private int gametype;
    private int page = 1;
    private int softtype;
    private int id;
}
