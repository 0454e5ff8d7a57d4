/*
 * Dismisses the login screen by finishing the activity when the cancel view is clicked.
 */
package com.pelrinor.assistant2;

import android.view.View;

class LoginCancelListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
