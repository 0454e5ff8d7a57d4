/*
 * Moves the main pager to the page that matches the checked bottom tab, the reverse of
 * MainPageChangeListener. Passing false switches without the smooth-scroll animation, and unknown
 * ids are ignored.
 */
package com.pelrinor.assistant2;

import android.widget.RadioGroup;

class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.essenceMenuButton:
			activity.contentPager.setCurrentItem(0, false);
			break;
		case R.id.strategyMenuButton:
			activity.contentPager.setCurrentItem(1, false);
			break;
		case R.id.searchMenuButton:
			activity.contentPager.setCurrentItem(2, false);
			break;
		case R.id.userMenuButton:
			activity.contentPager.setCurrentItem(3, false);
			break;
		}
	}
}
