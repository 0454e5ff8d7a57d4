/*
 * Reads one value from JSON object text as a string, returning "" when parsing fails or the key is
 * absent.
 */
package com.pelrinor.assistant2.util;

import java.util.Locale;

import org.json.JSONObject;

public class JsonUtils
{
    public static String getJsonValue(String json, String key) {
        String strVal = "";
        // The key is lowercased with the default locale, so a JSON key written with capitals is
        // never found.
        key = key.toLowerCase(Locale.getDefault());
        try {
            JSONObject jsObj = new JSONObject(json);
            strVal = jsObj.getString(key);
        } catch (Exception ex) {

        }
        return strVal;
    }
}
