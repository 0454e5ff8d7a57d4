/*
 * Holds one game's details through getters over the single datas object, and turns the
 * comma-separated image list into absolute addresses.
 */
package com.pelrinor.assistant2.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class P10018GameDetailsRes extends Response
{
    private String host;
    private Data datas;

    public String getHost()
    {
        return host;
    }

    public int getId()
    {
        return datas.id;
    }

    public String getDir()
    {
        return datas.dir;
    }

    public String getContent()
    {
        return datas.content;
    }

    public String getGameSize()
    {
        return datas.size;
    }

    public int getGameType()
    {
        return datas.gametype;
    }

    public boolean canDownload()
    {
        return datas.isdown == 1;
    }

    public String getName()
    {
        return datas.name;
    }

    public String[] getImageSet()
    {
        String[] imgSet = datas.images.split(",");

        for (int i = 0; i < imgSet.length; i++)
        {
            imgSet[i] = "http://" + host + getDir() + "images/" + imgSet[i];
        }

        return imgSet;
    }

    class Data implements Serializable
    {
        int id, isdown, gametype, downs, stars;
        long addtime;
        String dir, size, system, appname, version, othermsg, upmsg,
                name, images, content, summary;
        /**
         * package is a Java keyword, so SerializedName maps that JSON key to packageName.
         */
        @SerializedName("package")
        String packageName;
    }
}
