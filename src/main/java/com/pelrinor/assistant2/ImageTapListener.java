/*
 * Forwards a single tap on the zoomable image to ImageActivity, which toggles its controls.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.view.OnSingleTapListener;

class ImageTapListener implements OnSingleTapListener {

	final ImageActivity activity;

	ImageTapListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleTap() {
		activity.toggleControls();
	}

}
