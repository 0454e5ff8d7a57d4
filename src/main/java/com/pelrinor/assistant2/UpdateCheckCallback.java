/*
 * Handles the update-check reply for the settings screen. A result of 1 caches the reply under
 * "update", marks an update as found, changes the badge text and shows the dialog. Any other
 * result, or a failure, shows a status text instead.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.util.SerialStore;
import com.pelrinor.assistant2.protocol.P10001UpdateRes;
import com.pelrinor.assistant2.protocol.Request;

/**
 * Callback to handle update check request.
 */
class UpdateCheckCallback extends ApiRequest<P10001UpdateRes> {

    final SettingActivity activity;

    UpdateCheckCallback(SettingActivity activity, Request request) {
        super(request);
        this.activity = activity;
    }

    @Override
    public void onSuccess(P10001UpdateRes response) {
        if (response.getResult() == 1) {
            SerialStore.writeObject(activity.getApplicationContext(), response, "update");
            // Makes the check button show this update's dialog from now on.
            activity.app.setUpdateFound(true);
            activity.updateBadgeView.setText("发现新版本！");
            activity.showUpdateDialog(response);
        } else {
            activity.updateBadgeView.setText("已是最新版本");
        }
        // Clearing checkingUpdate on every path lets CheckUpdateListener start another check.
        activity.checkingUpdate = false;
    }

    @Override
    public void onError(Exception ex) {
        activity.updateBadgeView.setText("连接失败请重试");
        activity.checkingUpdate = false;
    }
}
