/*
 * Reports the total size of the data partition as a human-readable string.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class StorageUtils {

    public static String getTotalStorageSize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        // Both factors are longs, so 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000
        // with no int overflow.
        long totalSize = blockSize * totalBlocks;
        return Formatter.formatFileSize(context, totalSize);
    }
}
