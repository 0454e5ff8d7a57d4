/*
 * Opens the registration screen in password-recovery mode: the same RegisterActivity, but with a
 * recovery title, a new-password label and the agreement flag turned off.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

class ForgotPasswordListener implements View.OnClickListener {

	final LoginActivity activity;

	ForgotPasswordListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				RegisterActivity.class);
		intent.putExtra("title", "找回密码");
		intent.putExtra("label", "新密码");
		intent.putExtra("agreement", false);
		activity.startActivity(intent);
	}
}
