package com.pelrinor.assistant2;

import android.view.View;

class UserHeaderSecondClickListener implements View.OnClickListener {
	final UserHeaderActivity activity;
	
	UserHeaderSecondClickListener(UserHeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Delegates to pickImage on the owning activity.
		activity.pickImage();
	}
	
}
