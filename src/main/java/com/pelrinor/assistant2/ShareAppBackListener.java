package com.pelrinor.assistant2;

import android.view.View;

/**
 * Back button click listener for share app screen.
 */
class ShareAppBackListener implements View.OnClickListener {

    final ShareAppActivity activity;

    ShareAppBackListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the share screen and returns to the previous one.
        activity.finish();
    }
}
