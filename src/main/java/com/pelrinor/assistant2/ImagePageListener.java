/*
 * Keeps a page counter in sync with a ViewPager of images; it handles only page selection and
 * ignores the scrolling callbacks.
 */
package com.pelrinor.assistant2;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class ImagePageListener implements ViewPager.OnPageChangeListener {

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
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	// Shows the current page number, e.g. "2/5"
	@Override
	public void onPageSelected(int position) {
		// position is zero-based, so one is added, and the total is the length of the URL array.
		pageIndicator.setText((position + 1) + "/" + imageUrls.length);
	}
}
