/*
 * Request body with protocol code 20011, page 1 of 30 rows by default, plus an ids string.
 */
package com.pelrinor.assistant2.protocol;

public class P20011VersionReq {

    private int protocol = 20011;
    private int rows = 30;
    private int page = 1;
    private String ids;
}
