/*
 * Empties a directory depth-first and ignores each failed delete.
 */
package com.pelrinor.assistant2.util;

import java.io.File;

/**
 * 缓存工具类
 */
public class CacheUtils {

    /**
     * 删除目录中的全部内容，目录本身保留
     */
    public static void clear(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a non-directory or an I/O error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Recurse first: File.delete removes only an empty directory.
                clear(file);
            }
            file.delete();
        }
    }
}
