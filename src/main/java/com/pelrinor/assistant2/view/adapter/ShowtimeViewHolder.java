/*
 * Minimal RecyclerView.ViewHolder; ShowtimeAdapter casts every holder it binds to this type.
 */
package com.pelrinor.assistant2.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ShowtimeViewHolder extends RecyclerView.ViewHolder {
    public ShowtimeViewHolder(View itemView) {
        super(itemView);
    }
}
