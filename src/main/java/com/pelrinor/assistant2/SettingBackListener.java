package com.pelrinor.assistant2;

import android.view.View;

/**
 * Back button click listener for general setting screen.
 */
class SettingBackListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes the settings screen and returns to the previous one.
        activity.finish();
    }
}
