/*
 * Binds ItemInfo records into the rows of a list that can have a header and a footer. Each row
 * shows an image, a title, clip text and an optional badge, and a click on the row opens the
 * item's article. The three bind overrides are the hooks of b.a.a.a.a.HeaderFooterAdapter. The
 * package-visible context is shared with ArticleAdapterClickListener. setShowLoading only changes
 * what the next footer bind does.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.picasso.Picasso;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemInfo;

import java.util.List;

public class ArticleListAdapter2 extends b.a.a.a.a.HeaderFooterAdapter {
    /**
     * Package-visible so ArticleAdapterClickListener can start ArticleActivity from it.
     */
    Context context;
    private boolean showLoading = true;

    public ArticleListAdapter2(Context context, int itemLayoutId, List<ItemInfo> data) {
        super(context, itemLayoutId, data);
        this.context = context;
    }

    @Override
    public void bindItemView(View itemView, Object data, int position) {
        // The data object must be an ItemInfo, or this cast throws ClassCastException.
        ItemInfo model = (ItemInfo) data;
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        // Picasso shows event_default until the image named by getSummary() loads, then scales it
        // to fit the view's bounds.
        Picasso.with(context).load(model.getSummary()).placeholder(R.mipmap.event_default).fit().into(imageView);
        TextView titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
        titleTextView.setText(model.getTitle());
        TextView clipTextView = (TextView) itemView.findViewById(R.id.clipTextView);
        clipTextView.setText(model.getUrl());
        ImageView indicatorTextView = (ImageView) itemView.findViewById(R.id.indicatorTextView);
        // items from the last 24 hours are marked as new
        if (System.currentTimeMillis() - model.getTimestamp() < 86400000L) {
            indicatorTextView.setVisibility(View.VISIBLE);
            indicatorTextView.setImageResource(R.mipmap.event_new);
        } else if (model.isEnabled()) {
            indicatorTextView.setVisibility(View.VISIBLE);
            indicatorTextView.setImageResource(R.mipmap.event_hot);
        } else {
            // Setting GONE on every bind also hides a badge left from an earlier bind of this
            // view.
            indicatorTextView.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind, so a reused view opens the item it now shows
        // rather than an earlier one.
        itemView.setOnClickListener(new ArticleAdapterClickListener(this, model));
    }

    /**
     * Takes effect only when bindFooterView(...) next runs for a loading view.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void bindFooterView(View loadingView, int position) {
        // The footer layout must hold a CircleProgressBar with id loadingProgressBar, or the cast
        // or the calls below fail.
        final CircleProgressBar progressBar = (CircleProgressBar) loadingView.findViewById(R.id.loadingProgressBar);
        if (showLoading) {
            progressBar.setCircleBackgroundEnabled(false);
            progressBar.setColorSchemeColors(
                    Color.parseColor("#00DDFF"),
                    Color.parseColor("#99CC00"),
                    Color.parseColor("#FFBB33"),
                    Color.parseColor("#FF4444")
            );
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * No header content is bound.
     */
    @Override
    public void bindHeaderView(View view, int position) {

    }
}
