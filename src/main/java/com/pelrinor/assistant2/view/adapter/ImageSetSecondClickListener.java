package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ImageActivity;
import com.pelrinor.assistant2.model.ItemInfo;

/**
 * As in ImageSetFirstClickListener, slotUrls is MainAdapter's three-slot copy. A null slot 1 means
 * fewer than two cached URLs or a null entry, and the click does nothing.
 */
class ImageSetSecondClickListener implements View.OnClickListener {

    final MainAdapter host;
    final ItemInfo article;
    final String[] slotUrls;
    final String[] urls;

    ImageSetSecondClickListener(MainAdapter host, String[] slotUrls, String[] urls, ItemInfo article) {
      this.host = host;
      this.slotUrls = slotUrls;
      this.urls = urls;
      this.article = article;
    }

    @Override
    public void onClick(View v) {
      if (slotUrls[1] != null) {
        Intent intent = new Intent(host.context, ImageActivity.class);
        intent.putExtra("urls", urls);
        intent.putExtra("position", 1);
        intent.putExtra("id", article.getIndex());
        intent.putExtra("title", article.getTitle());
        intent.putExtra("clip", article.getUrl());
        intent.putExtra("imgurl", article.getSummary());
        intent.putExtra("date", article.getTimestamp());
        host.context.startActivity(intent);
      }
    }
  }
