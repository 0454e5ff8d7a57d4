/*
 * Click handler that also closes UserHeaderActivity by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class UserHeaderCloseClickListener implements View.OnClickListener {
	final UserHeaderActivity activity;
	
	UserHeaderCloseClickListener(UserHeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
