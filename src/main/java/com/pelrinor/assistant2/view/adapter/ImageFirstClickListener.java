package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ImageActivity;
import com.pelrinor.assistant2.model.ItemInfo;

/**
 * Opens the image viewer at the first slot, but only when slotUrls has a non-null first entry.
 */
class ImageFirstClickListener implements View.OnClickListener {

  final ZoneAdapter host;
  final String[] slotUrls;
  final String[] urls;
  final ItemInfo article;

  ImageFirstClickListener(ZoneAdapter host, String[] slotUrls, String[] urls, ItemInfo article) {
    this.host = host;
    this.slotUrls = slotUrls;
    this.urls = urls;
    this.article = article;
  }

  @Override
  public void onClick(View v) {
    if (slotUrls[0] != null) {
      Intent intent = new Intent(host.activity, ImageActivity.class);
      intent.putExtra("urls", urls);
      // Position 0 pairs with the slotUrls[0] check above; the second-image listener uses 1.
      intent.putExtra("position", 0);
      intent.putExtra("id", article.getIndex());
      intent.putExtra("title", article.getTitle());
      intent.putExtra("clip", article.getUrl());
      intent.putExtra("imgurl", article.getSummary());
      intent.putExtra("date", article.getTimestamp());
      host.activity.startActivity(intent);
    }
  }
}
