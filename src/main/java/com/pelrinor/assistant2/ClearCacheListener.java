/*
 * Starts a cache clear on a new thread when tapped and shows a progress text in the given
 * TextView.
 */
package com.pelrinor.assistant2;

import android.view.View;
import android.widget.TextView;

/**
 * Clear cache item click listener for general setting screen.
 */
class ClearCacheListener implements View.OnClickListener {

    final SettingActivity activity;
    final TextView textView;

    ClearCacheListener(SettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The activity's clearingCache flag blocks a second clear while one is running;
        // ClearCacheRunnable resets it when it is done.
        if (activity.clearingCache == false) {
            activity.clearingCache = true;
            textView.setText("清理中…");
            new Thread(new ClearCacheRunnable(this)).start();
        }
    }
}
