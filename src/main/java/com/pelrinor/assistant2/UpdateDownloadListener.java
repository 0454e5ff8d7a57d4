/*
 * Starts DownLoadService for the APK whose path arrived in the update response.
 */
package com.pelrinor.assistant2;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelrinor.assistant2.protocol.P10001UpdateRes;

class UpdateDownloadListener implements DialogInterface.OnClickListener {

	final UpdateCallback updateCallback;
	final P10001UpdateRes response;

	UpdateDownloadListener(UpdateCallback updateCallback,
			P10001UpdateRes response) {
		this.updateCallback = updateCallback;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String path = response.getFilepath();
		final String apkUrl = "http://" + path;
		Intent downloadService = new Intent(updateCallback.activity,
				DownLoadService.class);
		downloadService.putExtra("downUrl", apkUrl);
		updateCallback.activity.startService(downloadService);
	}
}
