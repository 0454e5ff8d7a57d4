// Stand-in for the old Weibo share SDK's utility class (com.sina.weibo.sdk.utils.Utility), a jar
// no package registry serves. Only generateGUID(): a new unique id (GUID) string.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
