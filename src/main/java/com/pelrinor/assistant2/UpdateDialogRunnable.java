/*
 * Reads the cached update reply and, if there is one, fills the given dialog builder with its log
 * and two buttons. It then posts ShowDialogRunnable to the main looper.
 */
package com.pelrinor.assistant2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.pelrinor.assistant2.util.SerialStore;
import com.pelrinor.assistant2.protocol.P10001UpdateRes;

import java.io.Serializable;

/**
 * Runnable to display update dialog.
 */
class UpdateDialogRunnable implements Runnable {

    final SettingActivity activity;
    final AlertDialog.Builder builder;

    UpdateDialogRunnable(SettingActivity activity, AlertDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void run() {
        // Only the show step is posted, so this runnable can read storage on a worker thread.
        Serializable serializable = SerialStore.readObject(activity.getApplicationContext(), "update");
        // If nothing is cached under "update", no dialog appears.
        if (serializable != null) {
            final P10001UpdateRes response = (P10001UpdateRes) serializable;
            builder.setTitle("发现新版本");
            builder.setMessage(response.getUpdateLog());
            builder.setPositiveButton("立即更新", new UpdateConfirmClickListener(this, response));
            // A null listener makes the negative button just dismiss the dialog.
            builder.setNegativeButton("以后再说", null);
            new Handler(Looper.getMainLooper()).post(new ShowDialogRunnable(this));
        }
    }
}
