/*
 * Opens ArticleActivity for one banner. It passes the index as "id" and three ItemBrief getters
 * under "title", "clip" and "imgurl", in the pairing shown below. Unlike the article listeners, it
 * sends no "date" extra.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ArticleActivity;
import com.pelrinor.assistant2.model.ItemBrief;

class BannerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final ItemBrief banner;

    BannerClickListener(BannerPagerAdapter adapter, ItemBrief banner) {
      this.adapter = adapter;
      this.banner = banner;
    }

    @Override
    public void onClick(View v) {
      // adapter.context is BannerPagerAdapter's field, read when the banner is clicked.
      Intent intent = new Intent(adapter.context, ArticleActivity.class);
      intent.putExtra("id", banner.getIndex());
      intent.putExtra("title", banner.getUrl());
      intent.putExtra("clip", banner.getSummary());
      intent.putExtra("imgurl", banner.getTitle());
      adapter.context.startActivity(intent);
    }
  }
