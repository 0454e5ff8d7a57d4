/*
 * Shows an array of screenshot addresses as a run of ImageViews, one per entry, and a tap on one
 * opens SnapshotViewerActivity at that entry. The views are plain ImageViews created in code.
 * bindSnapshot sets padding by position and loads the image. SnapshotClickListener reads context
 * and urls from this adapter.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.util.DisplayUtils;

public class SnapshotAdapter extends RecyclerView.Adapter {
    Context context;
    String[] urls;

    public SnapshotAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        // urls must be non-null; an empty array shows no items.
        return urls.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSnapshotViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSnapshot((SnapshotViewHolder) viewHolder, position);
    }

    public SnapshotViewHolder createSnapshotViewHolder(ViewGroup viewGroup, int viewType) {
        ImageView imageView = new ImageView(context);
        // Lets the view's bounds follow the image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        return new SnapshotViewHolder(imageView);
    }

    public void bindSnapshot(SnapshotViewHolder holder, int position) {
        // If dipToPx returns 18, the first item gets 36 on the left and 18 on the right, and a
        // middle item gets 18 on each side. With a single entry, position 0 takes the first
        // branch, so its right side gets only the single margin.
        int margin = DisplayUtils.dipToPx(context, 9.0F);
        // outer edges of the list get double padding
        if (position == 0) {
            holder.itemView.setPadding(margin * 2, 0, margin, 0);
        } else if (position == urls.length - 1) {
            holder.itemView.setPadding(margin, 0, margin * 2, 0);
        } else {
            holder.itemView.setPadding(margin, 0, margin, 0);
        }
        // No fit() is used here, so the view's size is left to adjustViewBounds and the loaded
        // image.
        Picasso.with(this.context).load(urls[position]).placeholder(R.mipmap.snapshot_default).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new SnapshotClickListener(this, position));
    }
}
