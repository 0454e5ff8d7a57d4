/*
 * Click handler for one list row. It opens ArticleActivity with the article's index as "id", its
 * title, getUrl as "clip", getSummary as "imgurl" and its timestamp as "date".
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ArticleActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class ArticleListClickListener implements View.OnClickListener {

    /**
     * The adapter is held only for its context, which is read at click time.
     */
    final ArticleListAdapter adapter;
    final ItemInfo article;

    ArticleListClickListener(ArticleListAdapter adapter, ItemInfo article) {
      this.adapter = adapter;
      this.article = article;
    }

    @Override
    public void onClick(View v) {
      // Both the Intent and startActivity use the same adapter context.
      Intent intent = new Intent(adapter.context, ArticleActivity.class);
      intent.putExtra("id", article.getIndex());
      intent.putExtra("title", article.getTitle());
      intent.putExtra("clip", article.getUrl());
      intent.putExtra("imgurl", article.getSummary());
      intent.putExtra("date", article.getTimestamp());
      adapter.context.startActivity(intent);
    }
  }
