/*
 * Listens for check changes on behalf of an image activity; the callback takes no action in either
 * state.
 */
package com.pelrinor.assistant2;

import android.widget.CompoundButton;

class ImageCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ImageActivity activity;

	ImageCheckListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {

	}
}
