package com.pelrinor.assistant2;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelrinor.assistant2.protocol.P10001UpdateRes;

/**
 * Click listener for update dialog.
 */
class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;
    final P10001UpdateRes res;

    /**
     * Holds the activity and the update response that a dialog button click acts on.
     */
    UpdateDialogClickListener(SettingActivity activity, P10001UpdateRes res) {
        this.activity = activity;
        this.res = res;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent downloadService = new Intent(activity, DownLoadService.class);
        downloadService.putExtra("downUrl", "http://" + res.getFilepath());
        activity.startService(downloadService);
    }
}
