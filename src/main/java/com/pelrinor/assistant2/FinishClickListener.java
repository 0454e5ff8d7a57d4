/*
 * Click handler that closes the user screen by finishing the activity it holds.
 */
package com.pelrinor.assistant2;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final UserActivity activity;
	
	FinishClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
