package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ImageActivity;
import com.pelrinor.assistant2.model.ItemInfo;

/**
 * Second-slot counterpart of ImageFirstClickListener: the click does nothing unless slotUrls[1] is
 * non-null.
 */
class ImageSecondClickListener implements View.OnClickListener {

  /**
   * The host's activity field serves both as the Intent context and to start ImageActivity.
   */
  final ZoneAdapter host;
  /**
   * Only slotUrls decides whether the click acts; its entry at index 1 must be non-null.
   */
  final String[] slotUrls;
  /**
   * This whole array goes to the viewer, and position 1 selects within it.
   */
  final String[] urls;
  final ItemInfo article;

  ImageSecondClickListener(ZoneAdapter host, String[] slotUrls, String[] urls, ItemInfo article) {
    this.host = host;
    this.slotUrls = slotUrls;
    this.urls = urls;
    this.article = article;
  }

  @Override
  public void onClick(View v) {
    // A one-element slotUrls would throw here, so callers must pass at least two slots.
    if (slotUrls[1] != null) {
      Intent intent = new Intent(host.activity, ImageActivity.class);
      intent.putExtra("urls", urls);
      // The viewer opens on the second image of urls.
      intent.putExtra("position", 1);
      intent.putExtra("id", article.getIndex());
      intent.putExtra("title", article.getTitle());
      intent.putExtra("clip", article.getUrl());
      intent.putExtra("imgurl", article.getSummary());
      intent.putExtra("date", article.getTimestamp());
      host.activity.startActivity(intent);
    }
  }
}
