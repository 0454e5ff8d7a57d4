package com.pelrinor.assistant2;

import android.view.View;

/**
 * Click listener for third share button on article share screen.
 */
class ShareArticleWechatSessionClickListener implements View.OnClickListener {

    final ShareArticleActivity activity;

    ShareArticleWechatSessionClickListener(ShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sharing is done by the activity; this listener only forwards the click.
        activity.shareToWechatSession();
    }
}
