package com.pelrinor.assistant2;

import android.view.View;

/**
 * Click listener for second share button on article share screen.
 */
class ShareArticleSecondListener implements View.OnClickListener {

    final ShareArticleActivity activity;

    ShareArticleSecondListener(ShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sharing is done by the activity; this listener only forwards the click.
        activity.shareToQq();
    }
}
