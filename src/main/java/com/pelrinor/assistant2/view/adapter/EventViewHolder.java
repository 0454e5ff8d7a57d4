/*
 * Minimal RecyclerView.ViewHolder that only hands its item view to the superclass.
 */
package com.pelrinor.assistant2.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class EventViewHolder extends RecyclerView.ViewHolder {
    public EventViewHolder(View itemView) {
        super(itemView);
    }
}
