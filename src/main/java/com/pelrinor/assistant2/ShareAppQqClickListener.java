package com.pelrinor.assistant2;

import android.view.View;

/**
 * Click listener for third share button on share app screen.
 */
class ShareAppQqClickListener implements View.OnClickListener {

    final ShareAppActivity activity;

    ShareAppQqClickListener(ShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click; the activity performs the share.
        activity.shareToQq();
    }
}
