/*
 * Click handler on the avatar screen that leaves taking a photo to its UserHeaderActivity and
 * keeps no other state.
 */
package com.pelrinor.assistant2;

import android.view.View;

class UserHeaderTakePhotoClickListener implements View.OnClickListener {
	final UserHeaderActivity activity;
	
	UserHeaderTakePhotoClickListener(UserHeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Delegates to takePhoto on the owning activity.
		activity.takePhoto();
	}
	
}
