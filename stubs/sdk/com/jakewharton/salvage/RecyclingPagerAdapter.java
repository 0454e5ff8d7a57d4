// Stand-in for Salvage's RecyclingPagerAdapter, which the banner adapter extends and which no
// package registry serves: getView(int position, View convertView, ViewGroup container) makes or
// refills the page view, and the subclass gives the page count as PagerAdapter's getCount().
// Pages are plain Views; a destroyed page's view is kept and handed back as convertView for a
// later page, so at most a few views are ever made.
package com.jakewharton.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayDeque<View> recycled = new ArrayDeque<>();

    /** Returns the view of the page at position, reusing convertView when it is not null. */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
