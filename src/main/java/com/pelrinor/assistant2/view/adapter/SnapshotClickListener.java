/*
 * Opens SnapshotViewerActivity when a screenshot is tapped, passing the adapter's whole urls array
 * and the tapped position, so the viewer gets every address plus the index of the tapped one.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.SnapshotViewerActivity;

class SnapshotClickListener implements View.OnClickListener {
    final SnapshotAdapter adapter;
    final int position;

    SnapshotClickListener(SnapshotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SnapshotViewerActivity.class);
        intent.putExtra("urls", adapter.urls);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }
}
