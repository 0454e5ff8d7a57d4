/*
 * Supplies one page per image URL to the snapshot viewer's ViewPager. Each page is inflated, its
 * image is loaded with Picasso, and the page is removed when the pager drops it.
 */
package com.pelrinor.assistant2;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Adapter for view pager in snapshot viewer activity.
 */
class SnapshotPagerAdapter extends PagerAdapter {

    final SnapshotViewerActivity activity;
    final String[] images;

    SnapshotPagerAdapter(SnapshotViewerActivity activity, String[] images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object returned by instantiateItem is the page's own View, so an identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity.getApplicationContext(), R.layout.item_activity_snapshot_viewer, null);
        // PagerAdapter requires this method to add the page to the container itself; destroyItem
        // undoes it.
        container.addView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // The placeholder shows until the image has loaded.
        com.squareup.picasso.Picasso.with(activity.getApplicationContext())
                .load(images[position])
                .placeholder(R.mipmap.snapshot_loading_default)
                .into(imageView);
        // Every page gets its own listener, so a tap anywhere on any page closes the viewer.
        view.setOnClickListener(new SnapshotClickListener(this));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
