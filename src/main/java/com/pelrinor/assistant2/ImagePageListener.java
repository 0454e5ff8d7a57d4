package com.pelrinor.assistant2;

import android.support.v4.view.dg;
import android.widget.TextView;

class ImagePageListener implements dg {

	final ImageActivity activity;
	final TextView pageIndicator;
	final String[] imageUrls;

	ImagePageListener(ImageActivity activity, TextView pageIndicator,
			String[] imageUrls) {
		this.activity = activity;
		this.pageIndicator = pageIndicator;
		this.imageUrls = imageUrls;
	}

	@Override
	public void b(int state) {

	}

	@Override
	public void a(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	// Shows the current page number, e.g. "2/5"
	@Override
	public void a(int position) {
		pageIndicator.setText((position + 1) + "/" + imageUrls.length);
	}
}
