// Stand-in for the recycling PagerAdapter library the banner adapter extends, which no package
// registry serves, under the obfuscated names the app uses: a(int position, View convertView,
// ViewGroup container) makes or refills the page view (getView) and b() is the page count
// (getCount). Pages are plain Views; a destroyed page's view is kept and handed back as
// convertView for a later page, so at most a few views are ever made.
package com.b.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

public abstract class b_2 extends PagerAdapter {

    private final ArrayDeque<View> recycled = new ArrayDeque<>();

    /** Returns the view of the page at position, reusing convertView when it is not null. */
    public abstract View a(int position, View convertView, ViewGroup container);

    /** The number of pages. */
    public abstract int b();

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = a(position, recycled.poll(), container);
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
