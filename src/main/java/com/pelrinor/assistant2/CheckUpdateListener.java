package com.pelrinor.assistant2;

import android.view.View;

/**
 * Update check button click listener for general setting screen.
 */
class CheckUpdateListener implements View.OnClickListener {

    final SettingActivity activity;

    CheckUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Once an update has been found, this button shows the stored update dialog instead of
        // checking again.
        if (activity.app.isUpdateFound()) {
            activity.showStoredUpdateDialog();
        } else if (activity.checkingUpdate == false) {
            activity.checkingUpdate = true;
            activity.updateBadgeView.setText("正在检测…");
            activity.requestUpdate();
        }
    }
}
