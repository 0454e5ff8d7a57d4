/*
 * Opens UserHeaderActivity for a result with request code 8888, and that code comes back to the
 * user screen together with the result.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.view.View;

class OpenHeaderClickListener implements View.OnClickListener  {
	final UserActivity activity;
	
	OpenHeaderClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.getApplicationContext(), UserHeaderActivity.class);
		activity.startActivityForResult(intent, 8888);
	}
	
}
