package com.pelrinor.assistant2;

import com.pelrinor.assistant2.view.Resettable;

class ImageTapListener implements Resettable {

	final ImageActivity activity;

	ImageTapListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reset() {
		activity.toggleControls();
	}

}
