package com.pelrinor.assistant2;

import android.view.View;

import com.pelrinor.assistant2.util.PreferenceStore;

import java.io.File;

class LogoutClickListener implements View.OnClickListener {
	final UserActivity activity;
	final PreferenceStore session;
	
	LogoutClickListener(UserActivity activity, PreferenceStore session) {
		this.activity = activity;
		this.session = session;
	}

	@Override
	public void onClick(View view) {
		session.clear();
		// Deletes the account's cached avatar file, if present, after clear and before the screen
		// closes.
		File f = new File(activity.getFilesDir(), activity.account + ".png");
		if(f.exists()) f.delete();
		activity.finish();
	}
	
}
