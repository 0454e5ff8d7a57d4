/*
 * Opens RegisterActivity in sign-up mode with a registration title, a login-password label and the
 * agreement flag on, unlike ForgotPasswordListener.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

class RegisterListener implements View.OnClickListener {

	final LoginActivity activity;

	RegisterListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(),
				RegisterActivity.class);
		intent.putExtra("title", "注册");
		intent.putExtra("label", "登录密码");
		intent.putExtra("agreement", true);
		activity.startActivity(intent);
	}
}
