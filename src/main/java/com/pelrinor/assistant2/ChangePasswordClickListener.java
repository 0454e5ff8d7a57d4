/*
 * Opens the register screen reused as a password-change form. The extras set its title and field
 * label, set agreement to false and pass the current account.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {
	final UserActivity activity;
	
	ChangePasswordClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(), RegisterActivity.class);
		intent.putExtra("title", "修改密码");
		intent.putExtra("label", "新密码");
		intent.putExtra("agreement", false);
		intent.putExtra("account", activity.account);
		activity.startActivity(intent);
	}
	
}
