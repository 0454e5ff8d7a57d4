/*
 * Shows an update dialog when the version check returns result code 1, with the update log as its
 * message and a button that starts the download. Other codes do nothing, and errors are only
 * printed.
 */
package com.pelrinor.assistant2;

import android.app.AlertDialog;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10001UpdateRes;
import com.pelrinor.assistant2.protocol.Request;

class UpdateCallback extends ApiRequest<P10001UpdateRes> {

	final MainActivity activity;

	UpdateCallback(MainActivity activity, Request request) {
		super(request);
		this.activity = activity;
	}

	@Override
	public void onSuccess(P10001UpdateRes result) {
		if (result.getResult() == 1) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle("发现新版本");
			dialog.setMessage(result.getUpdateLog());
			dialog.setPositiveButton("立即更新", new UpdateDownloadListener(this,
					result));
			// A compulsory update can only be accepted or the app is closed
			if (result.isCompulsory()) {
				dialog.setCancelable(false);
				dialog.setNegativeButton("退出应用", new UpdateExitListener(this));
			} else {
				// A null listener lets this button simply dismiss the dialog.
				dialog.setNegativeButton("下次再说", null);
			}
			dialog.show();
		}
	}

	@Override
	public void onError(Exception e) {
		e.printStackTrace();
	}
}
