package com.pelrinor.assistant2;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelrinor.assistant2.protocol.P10001UpdateRes;

/**
 * Click listener for dialog confirmation button.
 */
class UpdateConfirmClickListener implements DialogInterface.OnClickListener {

    final UpdateDialogRunnable runnable;
    final P10001UpdateRes res;

    /**
     * Holds the stored update response for the dialog's positive button.
     */
    UpdateConfirmClickListener(UpdateDialogRunnable runnable, P10001UpdateRes res) {
        this.runnable = runnable;
        this.res = res;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent downloadService = new Intent(runnable.activity, DownLoadService.class);
        downloadService.putExtra("downUrl", "http://" + res.getFilepath());
        runnable.activity.startService(downloadService);
    }
}
