/*
 * Serializable base of the reply classes, holding a numeric result code and a message, both
 * exposed only through getters.
 */
package com.pelrinor.assistant2.protocol;

import java.io.Serializable;

public class Response implements Serializable {
    private int result;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }
}
