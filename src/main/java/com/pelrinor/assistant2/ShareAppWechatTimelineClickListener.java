package com.pelrinor.assistant2;

import android.view.View;

/**
 * Click listener for second share button on share app screen.
 */
class ShareAppWechatTimelineClickListener implements View.OnClickListener {

    final ShareAppActivity activity;

    ShareAppWechatTimelineClickListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sharing is done by the activity; this listener only forwards the click.
        activity.shareToWechatTimeline();
    }
}
