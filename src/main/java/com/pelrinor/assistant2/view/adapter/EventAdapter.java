/*
 * Binds event items into cells of a b.a.a.a.a.HeaderFooterAdapter, with a progress footer. Each
 * cell shows the event's image, title and getUrl text. A badge marks the event as recent or,
 * failing that, as enabled. A click opens the event in ArticleActivity through
 * EventArticleClickListener, which reads this adapter's context field.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemInfo;

import java.util.List;

public class EventAdapter extends b.a.a.a.a.HeaderFooterAdapter{

  Context context;
  /**
   * Starts true, unlike the article adapters, so the footer spinner is styled until
   * setShowLoading(false) runs before the footer binds.
   */
  private boolean showLoading = true;

  public EventAdapter(Context context, int layoutResId, List<ItemInfo> data) {
    super(context, layoutResId, data);
    this.context = context;
  }

  @Override
  public void bindItemView(View view, Object itemObj, int position) {
    ItemInfo event = (ItemInfo) itemObj;

    ImageView imageView = (ImageView) view.findViewById(R.id.image);
    // The picture comes from getSummary, with an event-specific placeholder.
    Picasso.with(context).load(event.getSummary()).placeholder(R.mipmap.event_default).fit().into(imageView);
    TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
    titleTextView.setText(event.getTitle());
    TextView clipTextView = (TextView) view.findViewById(R.id.clipTextView);
    // The second text line shows getUrl.
    clipTextView.setText(event.getUrl());
    ImageView indicatorTextView = (ImageView) view.findViewById(R.id.indicatorTextView);
    // 1000 * 60 * 60 * 24 is one day in milliseconds (86,400,000), which fits in an int. An event
    // 2 hours old gets the new badge even if enabled, an enabled event 30 hours old gets the hot
    // badge, and any other event gets none.
    if (System.currentTimeMillis() - event.getTimestamp() < 1000 * 60 * 60 * 24) {
      indicatorTextView.setVisibility(View.VISIBLE);
      indicatorTextView.setImageResource(R.mipmap.event_new);
    } else {
      if (event.isEnabled()) {
        indicatorTextView.setVisibility(View.VISIBLE);
        indicatorTextView.setImageResource(R.mipmap.event_hot);
      } else {
        // Hiding is needed because a recycled cell may still show the previous event's badge.
        indicatorTextView.setVisibility(View.GONE);
      }
    }

    // A fresh listener per bind ties the click to this event.
    view.setOnClickListener(new EventArticleClickListener(this, event));
  }

  @Override
  public void bindHeaderView(View view, int position) {
  }

  public void setShowLoading(boolean showLoading) {
    this.showLoading = showLoading;
  }

  @Override
  public void bindFooterView(View view, int position) {
    CircleProgressBar progressBar = (CircleProgressBar) view.findViewById(R.id.loadingProgressBar);
    if (showLoading) {
      progressBar.setCircleBackgroundEnabled(false);
      progressBar.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"),
          Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));
    } else {
      // With loading off, the bar is removed from layout rather than styled.
      progressBar.setVisibility(View.GONE);
    }
  }
}
