/*
 * Closes the favourites screen by finishing its activity when the back view is clicked.
 */
package com.pelrinor.assistant2;

import android.view.View;

class MyFavBackListener implements View.OnClickListener {

	final MyFavActivity activity;

	MyFavBackListener(MyFavActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
