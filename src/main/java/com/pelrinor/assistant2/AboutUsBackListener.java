/*
 * Closes the about screen when the bound view is clicked by finishing the activity it holds.
 */
package com.pelrinor.assistant2;

import android.view.View;

class AboutUsBackListener implements View.OnClickListener {

	final AboutUsActivity activity;

	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
