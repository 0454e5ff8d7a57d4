/*
 * Static helpers: readObject and writeObject load and store one Java-serialised object in a named
 * file in the app's private files directory. isNetworkAvailable reports whether
 * ConnectivityManager has an active, available network. The file helpers do not throw on I/O or
 * serialisation errors. readObject returns null, and writeObject returns false, after printing the
 * stack trace. A missing file gives null without printing anything.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 序列化存储工具类
 */
public class SerialStore {

    /**
     * 读入实行序列化的对象
     *
     * @param c 上下文
     * @param fileName   文件名
     * @return 读入的对象，失败时为null
     */
    public static Serializable readObject(Context c, String fileName) {

        Serializable data = null;
        FileInputStream is = null;
        ObjectInputStream ois = null;
        try {
            is = c.openFileInput(fileName);
            ois = new ObjectInputStream(is);
            // The result is typed only as Serializable, so the caller casts it to the type that
            // was written and handles null.
            data = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The object stream is closed first, which also closes the file stream under it; the
            // second close on is is then a no-op, and its errors are ignored.
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return data;
    }

    //判断网络连接
    public static boolean isNetworkAvailable(Context c) {
        boolean ok = false;
        //得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

        //判断是否有可用的网络
        NetworkInfo net = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which gives false.
        if (net != null && net.isAvailable()) {
            ok = true;
        }
        return ok;
    }

    /**
     * 将对象写入
     *
     * @param c 上下文
     * @param o 实行Serializable接口的对象
     * @param fileName 文件名
     * @return 存储结果
     */
    public static boolean writeObject(Context c, Serializable o, String fileName) {
        FileOutputStream os = null;
        ObjectOutputStream oos = null;
        boolean result = false;
        try {
            // MODE_PRIVATE replaces any existing file of that name, so the file keeps only the
            // latest object.
            os = c.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(os);
            oos.writeObject(o);
            oos.flush();
            // true is set only after writeObject and flush both succeed; a failure while closing
            // afterwards does not change it.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return result;
    }
}
