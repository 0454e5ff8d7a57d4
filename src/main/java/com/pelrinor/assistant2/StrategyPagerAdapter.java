/*
 * Fragment pager adapter holding exactly four strategy fragments, one per category, all built up
 * front for the activity's game.
 */
package com.pelrinor.assistant2;

import android.support.v4.app.Fragment;

import com.pelrinor.assistant2.search.StrategyFragment;

class StrategyPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final ZoneStrategyActivity activity;
    private Fragment[] fragments = new Fragment[4];

    public StrategyPagerAdapter(ZoneStrategyActivity zoneStrategyActivity, android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = zoneStrategyActivity;
        // This reads categoryIds at indices 0 to 3, so the activity must hold at least four ids
        // before the adapter is constructed.
        for (int i = 0; i < this.fragments.length; i++) {
            this.fragments[i] = StrategyFragment.newInstance(this.activity.gameId, this.activity.categoryIds.get(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment for this position instead of creating a new one.
        return this.fragments[position];
    }

    @Override
    public int getCount() {
        return this.fragments.length;
    }
}
