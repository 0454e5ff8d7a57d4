package com.pelrinor.assistant2;

import android.view.View;

/**
 * Click listener for primary share button on share app screen.
 */
class ShareAppWechatSessionClickListener implements View.OnClickListener {

    final ShareAppActivity activity;

    ShareAppWechatSessionClickListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sharing is done by the activity; this listener only forwards the click.
        activity.shareToWechatSession();
    }
}
