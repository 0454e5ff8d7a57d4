// Stand-in for the TalkingData App Analytics agent (com.tendcloud.tenddata.TCAgent), a vendor
// jar no package registry serves. It has only the members the app calls and records nothing:
// every call returns at once, so analytics never touches the network or storage.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public final class TCAgent {

    /** Whether the agent would log; the app sets it to false. Read by nothing here. */
    public static boolean LOG_ON = true;

    private TCAgent() {
    }

    public static void init(Context context) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
