package com.pelrinor.assistant2;

import com.pelrinor.assistant2.view.Resettable;

class ImageRetryListener implements Resettable {

	final ImageActivity activity;

	ImageRetryListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reset() {
		activity.toggleControls();
	}

}
