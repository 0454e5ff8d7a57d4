/*
 * Closes the main activity, reached through the callback that built the dialog, when the
 * compulsory update is refused.
 */
package com.pelrinor.assistant2;

import android.content.DialogInterface;

class UpdateExitListener implements DialogInterface.OnClickListener {

	final UpdateCallback updateCallback;

	UpdateExitListener(UpdateCallback updateCallback) {
		this.updateCallback = updateCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updateCallback.activity.finish();
	}
}
