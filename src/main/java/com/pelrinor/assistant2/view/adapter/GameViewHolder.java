package com.pelrinor.assistant2.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps a game row view for RecyclerView, adding nothing to RecyclerView.ViewHolder.
 */
public final class GameViewHolder extends RecyclerView.ViewHolder {

    public GameViewHolder(View itemView) {
        super(itemView);
    }
}
