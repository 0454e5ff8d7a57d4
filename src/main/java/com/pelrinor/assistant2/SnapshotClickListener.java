/*
 * Closes the snapshot viewer on any tap of a page, by finishing the activity held by the owning
 * adapter.
 */
package com.pelrinor.assistant2;

import android.view.View;

/**
 * Click listener for snapshot viewer item.
 */
class SnapshotClickListener implements View.OnClickListener {

    final SnapshotPagerAdapter adapter;

    SnapshotClickListener(SnapshotPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.finish();
    }
}
