/*
 * Click handler on the avatar screen that leaves picking an image to its UserHeaderActivity and
 * keeps no other state.
 */
package com.pelrinor.assistant2;

import android.view.View;

class UserHeaderPickImageClickListener implements View.OnClickListener {
	final UserHeaderActivity activity;
	
	UserHeaderPickImageClickListener(UserHeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Delegates to pickImage on the owning activity.
		activity.pickImage();
	}
	
}
