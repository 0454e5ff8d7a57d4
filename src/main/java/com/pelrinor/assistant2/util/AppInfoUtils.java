/*
 * Reads the app's own version name from the package manager, returning null when the lookup of its
 * own package fails.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = null;
        try {
            // Flags of 0 ask for the basic package info only; a NameNotFoundException is swallowed
            // and leaves versionName null.
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {

        }
        return versionName;
    }
}
