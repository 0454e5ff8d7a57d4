package app.ui.zone.pager.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelrinor.assistant2.search.ZoneItemFragment;

import java.util.ArrayList;

/**
 * Pager adapter over the zone pages, whose list can be replaced when the zones change.
 */
public class ZonePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ZoneItemFragment> fragments;

    public ZonePagerAdapter(FragmentManager fm, ArrayList<ZoneItemFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setFragments(ArrayList<ZoneItemFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Not restored: a re-created zone pager would bring back pages that a rebuild has removed.
        // ZoneFragment sets the pages and the selected one itself.
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt after the list is replaced.
        return POSITION_NONE;
    }
}
