package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ImageActivity;
import com.pelrinor.assistant2.model.ItemInfo;

/**
 * MainAdapter passes its three-slot copy as slotUrls and the full cached array as urls, so the
 * slot-0 check also rules out a cache miss.
 */
class ImageSetFirstClickListener implements View.OnClickListener {

    final MainAdapter host;
    final ItemInfo article;
    final String[] slotUrls;
    final String[] urls;

    ImageSetFirstClickListener(MainAdapter host, String[] slotUrls, String[] urls, ItemInfo article) {
      this.host = host;
      this.slotUrls = slotUrls;
      this.urls = urls;
      this.article = article;
    }

    @Override
    public void onClick(View v) {
      if (slotUrls[0] != null) {
        Intent intent = new Intent(host.context, ImageActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", 0);
        intent.putExtra("id", article.getIndex());
        intent.putExtra("title", article.getTitle());
        intent.putExtra("clip", article.getUrl());
        intent.putExtra("imgurl", article.getSummary());
        intent.putExtra("date", article.getTimestamp());
        host.context.startActivity(intent);
      }
    }
  }
