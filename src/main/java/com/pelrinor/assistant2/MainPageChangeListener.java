/*
 * Mirrors a swipe in the main pager onto the bottom radio tabs; positions 0 to 3 match the
 * fragment order in MainPagerAdapter.
 */
package com.pelrinor.assistant2;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.menuGroup.check(R.id.essenceMenuButton);
			break;
		case 1:
			activity.menuGroup.check(R.id.strategyMenuButton);
			break;
		case 2:
			activity.menuGroup.check(R.id.searchMenuButton);
			// Entering the search page also sets menuVisible and resets the current fragment to
			// page 0.
			if (activity.currentFragment != null) {
				activity.menuVisible = true;
				activity.currentFragment.onPageChanged(0);
			}
			break;
		case 3:
			activity.menuGroup.check(R.id.userMenuButton);
			break;
		}
	}
}
