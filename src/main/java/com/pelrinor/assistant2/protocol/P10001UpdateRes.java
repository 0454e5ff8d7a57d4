/*
 * Holds update details parsed from the server; only updatetype is interpreted, where exactly 1
 * means compulsory and any other value, including 0, means optional.
 */
package com.pelrinor.assistant2.protocol;

/**
 * 服务器返回的更新文件的 Response 对象
 */
public class P10001UpdateRes extends Response{
    private String md5;
    private String filepath;
    private String updatelog;
    private int updatetype; // 1 – 强制更新，其他值为自选更新

    public String getFilepath()
    {
        return filepath;
    }

    public String getUpdateLog()
    {
        return updatelog;
    }

    public boolean isCompulsory()
    {
        return (updatetype == 1);
    }
}
