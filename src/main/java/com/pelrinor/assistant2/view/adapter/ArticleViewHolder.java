/*
 * Wraps an item view for RecyclerView, adding nothing to RecyclerView.ViewHolder.
 */
package com.pelrinor.assistant2.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {

    public ArticleViewHolder(View itemView) {
        super(itemView);
    }
}
