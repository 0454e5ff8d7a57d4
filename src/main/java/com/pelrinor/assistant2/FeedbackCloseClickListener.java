/*
 * Click handler that closes the feedback screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class FeedbackCloseClickListener implements android.view.View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackCloseClickListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
