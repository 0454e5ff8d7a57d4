/*
 * Starts FeedbackActivity when tapped, building the Intent with the application context and
 * launching it from the held SettingActivity.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

/**
 * Feedback menu item click listener for general setting screen.
 */
class FeedbackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent newIntent = new Intent(activity.getApplicationContext(), FeedbackActivity.class);
        activity.startActivity(newIntent);
    }
}
