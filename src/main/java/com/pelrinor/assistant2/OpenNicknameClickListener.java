/*
 * Click handler that starts NicknameActivity from the user screen, using the activity itself as
 * the intent's context.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

class OpenNicknameClickListener implements View.OnClickListener {
	final UserActivity activity;
	
	OpenNicknameClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, NicknameActivity.class));
	}
	
}
