/*
 * Supplies the four main screens to the pager from a fixed array built once per adapter, so each
 * position returns the same instance each time. The tab and page listeners rely on the order:
 * main, zone, search, user.
 */
package com.pelrinor.assistant2;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelrinor.assistant2.search.MainFragment;
import com.pelrinor.assistant2.search.SearchFragment;
import com.pelrinor.assistant2.search.UserFragment;
import com.pelrinor.assistant2.search.ZoneFragment;

class MainPagerAdapter extends FragmentPagerAdapter {

	final MainActivity activity;
	private Fragment[] fragments = new Fragment[] { new MainFragment(),
			new ZoneFragment(), new SearchFragment(), new UserFragment() };

	MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}
}
