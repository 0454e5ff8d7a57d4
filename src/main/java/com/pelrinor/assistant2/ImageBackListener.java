/*
 * Finishes the image activity when its back view is clicked, returning to the previous screen.
 */
package com.pelrinor.assistant2;

import android.view.View;

class ImageBackListener implements View.OnClickListener {

	final ImageActivity activity;

	ImageBackListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
