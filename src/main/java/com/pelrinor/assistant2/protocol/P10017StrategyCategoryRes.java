/*
 * Holds strategy categories as an array of id and name pairs read by index, valid from 0 to
 * getDataSize() - 1.
 */
package com.pelrinor.assistant2.protocol;

public class P10017StrategyCategoryRes extends Response
{
    private Data[] datas;

    public int getDataSize()
    {
        return datas.length;
    }

    public int getId(int index)
    {
        return datas[index].id;
    }

    public String getName(int index)
    {
        return datas[index].name;
    }

    class Data
    {
        int id;
        String name;
    }
}
