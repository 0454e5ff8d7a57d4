/*
 * Request body with protocol code 20009, defaulting to page 1 of 30 rows.
 */
package com.pelrinor.assistant2.protocol;

public class P20009ColumnReq {

    private int protocol = 20009;
    private int rows = 30;
    private int page = 1;
}
