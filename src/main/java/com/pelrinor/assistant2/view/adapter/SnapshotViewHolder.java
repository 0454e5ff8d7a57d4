package com.pelrinor.assistant2.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps a screenshot ImageView for RecyclerView, adding nothing to RecyclerView.ViewHolder.
 */
public final class SnapshotViewHolder extends RecyclerView.ViewHolder {

    public SnapshotViewHolder(View itemView) {
        super(itemView);
    }
}
