/*
 * Reads and trims the account and password fields, and starts a login only when they validate and
 * no login is already running.
 */
package com.pelrinor.assistant2;

import android.view.View;
import android.widget.EditText;

class LoginSubmitListener implements View.OnClickListener {

	final LoginActivity activity;
	final EditText accountField;
	final EditText passwordField;

	LoginSubmitListener(LoginActivity activity, EditText accountField,
			EditText passwordField) {
		this.activity = activity;
		this.accountField = accountField;
		this.passwordField = passwordField;
	}

	@Override
	public void onClick(View v) {
		String account = accountField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		if (activity.validateInput(account, password) && !activity.busy) {
			// busy is set before the call and LoginCallback clears it, so taps in the meantime are
			// ignored.
			activity.busy = true;
			activity.login(account, password);
		}
	}
}
