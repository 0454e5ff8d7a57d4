/*
 * Wraps one private SharedPreferences file in a lazily created, process-wide singleton that offers
 * string reads, string writes and a full clear.
 */
package com.pelrinor.assistant2.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private final static String PREFERENCE_NAME = "preferences";

    private SharedPreferences prefs;

    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the instance from the application context; later calls ignore their
     * context argument.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A key that was never stored gives null.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit().clear();
        editor.apply();
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        SharedPreferences.Editor editor = prefs.edit().putString(key, value);
        editor.apply();
    }
}
