/*
 * Handles a click on a settings-screen view by starting AboutUsActivity, using the held
 * SettingActivity both as the Intent's Context and as the caller.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

/**
 * About us click listener for general settings screen.
 */
class AboutUsClickListener implements View.OnClickListener {

    final SettingActivity activity;

    AboutUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }
}
