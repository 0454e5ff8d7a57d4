/*
 * Click handler for one event cell. It opens ArticleActivity with the item's index as "id", its
 * title, getUrl as "clip", getSummary as "imgurl" and its timestamp as "date".
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ArticleActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class EventArticleClickListener implements View.OnClickListener {

    /**
     * The adapter's context is read at click time for both the Intent and startActivity.
     */
    final EventAdapter adapter;
    final ItemInfo article;

    EventArticleClickListener(EventAdapter adapter, ItemInfo article) {
      this.adapter = adapter;
      this.article = article;
    }

    @Override
    public void onClick(View v) {
      Intent intent = new Intent(adapter.context, ArticleActivity.class);
      intent.putExtra("id", article.getIndex());
      intent.putExtra("title", article.getTitle());
      intent.putExtra("clip", article.getUrl());
      intent.putExtra("imgurl", article.getSummary());
      intent.putExtra("date", article.getTimestamp());
      adapter.context.startActivity(intent);
    }
  }
