package com.pelrinor.assistant2.view;

/**
 * Told of a single tap on a zoomable image.
 */
public interface OnSingleTapListener {

	/**
	 * Called on a single tap.
	 */
	void onSingleTap();

}
