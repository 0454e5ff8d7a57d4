// Stand-in for the old Weibo share SDK's utility class (Utility), a jar no package registry
// serves, under the obfuscated name `o` the app uses. Only a(): a new unique id (GUID) string.
package com.sina.weibo.sdk.c;

import java.util.UUID;

public final class o {

    private o() {
    }

    public static String a() {
        return UUID.randomUUID().toString();
    }
}
