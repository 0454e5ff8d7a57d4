package com.pelrinor.assistant2.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.zone.pager.adapter.ZonePagerAdapter;

import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.ThisApplication;
import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.ZoneDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the user's zones, one ZoneItemFragment each. The selected zone is kept across
 * pauses in the application's current zone id.
 */
public class ZoneFragment extends Fragment {
    private ViewPager zonePager;
    private ZonePagerAdapter pagerAdapter;
    private ArrayList<ZoneItemFragment> zoneItems;
    private ThisApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.app = (ThisApplication) getActivity().getApplication();
        View view = inflater.inflate(R.layout.fragment_zone, container, false);
        this.zonePager = (ViewPager) view.findViewById(R.id.zonePager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current zone id is the zone's index saved in onPause, not a pager position. It is
        // mapped back to a position here, and stays 0 when no zone matches.
        int initialIndex = this.app.getCurrentZoneId();
        List<Article> myZones = ZoneDao.getZones(getActivity(), "我的专区");
        int currentIndex = 0;
        for (int i = 0; i < myZones.size(); i++) {
            if (myZones.get(i).getIndex() == initialIndex) {
                currentIndex = i;
                break;
            }
        }
        // Pages are built when this fragment has none yet, or rebuilt while the zones-changed flag
        // is set. The flag is then cleared, so later resumes reuse the existing adapter.
        if (this.app.isZonesChanged() || null == this.zoneItems) {
            this.zoneItems = new ArrayList<>();
            for (Article zone : myZones) {
                this.zoneItems.add(ZoneItemFragment.newInstance(zone));
            }
            if (this.zoneItems.isEmpty()) {
                // No saved zones: fall back to the configured zone or a built-in default
                Article config = app.getConfig();
                if (null == config) {
                    config = new Article();
                    config.setIndex(27);
                    config.setTitle("梦幻西游手游");
                    config.setType("http://" + System.getProperty("assistant2.content.host", "203.0.113.10") + "/data/apps/ca/38/2015060410150456/");
                }
                this.zoneItems.add(ZoneItemFragment.newInstance(config));
            }
            // The adapter is created once. Later rebuilds swap its fragment list.
            if (null == this.pagerAdapter) {
                this.pagerAdapter = new ZonePagerAdapter(getChildFragmentManager(), this.zoneItems);
            } else {
                this.pagerAdapter.setFragments(zoneItems);
            }
            this.app.setZonesChanged(false);
        }
        // The adapter is rebound on every resume before the restored page is selected.
        this.zonePager.setAdapter(this.pagerAdapter);
        this.zonePager.setCurrentItem(currentIndex);
    }

    @Override
    public void onPause() {
        super.onPause();
        int currentIndex = this.zonePager.getCurrentItem();
        // A pager position is also a zoneItems index, because the adapter is built from this list.
        ZoneItemFragment currentFragment = this.zoneItems.get(currentIndex);
        // Reads the zone back from the "data" argument that newInstance stores.
        Article article = (Article) currentFragment.getArguments().getSerializable("data");
        int currentState = article.getIndex();
        ThisApplication app = (ThisApplication) getActivity().getApplication();
        app.setCurrentZoneId(currentState);
    }
}
