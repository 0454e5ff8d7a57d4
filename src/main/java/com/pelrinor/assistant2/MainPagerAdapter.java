package com.pelrinor.assistant2;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.aa;

import com.pelrinor.assistant2.search.MainFragment;
import com.pelrinor.assistant2.search.SearchFragment;
import com.pelrinor.assistant2.search.UserFragment;
import com.pelrinor.assistant2.search.ZoneFragment;

class MainPagerAdapter extends aa {

	final MainActivity activity;
	private Fragment[] fragments = new Fragment[] { new MainFragment(),
			new ZoneFragment(), new SearchFragment(), new UserFragment() };

	MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		return fragments[position];
	}

	@Override
	public int b() {
		return fragments.length;
	}
}
