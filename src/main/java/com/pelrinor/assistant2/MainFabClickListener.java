/*
 * Asks the main activity's current fragment, when one is set, to go back to page 0.
 */
package com.pelrinor.assistant2;

import android.view.View;

class MainFabClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainFabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentFragment != null) {
			activity.currentFragment.onPageChanged(0);
		}
	}
}
