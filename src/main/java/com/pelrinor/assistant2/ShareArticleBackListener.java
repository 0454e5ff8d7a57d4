package com.pelrinor.assistant2;

import android.view.View;

/**
 * Back button click listener for share article screen.
 */
class ShareArticleBackListener implements View.OnClickListener {

    final ShareArticleActivity activity;

    ShareArticleBackListener(ShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the article share screen and returns to the previous one.
        activity.finish();
    }
}
