/*
 * Starts ArticleActivity for one ItemInfo when clicked, passing the id, title, clip, imgurl and
 * date extras exactly as ArticleAdapterClickListener does. It takes its context from a MainAdapter
 * rather than ArticleListAdapter2, and the adapter field is read only for that context.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ArticleActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class ArticleOpenListener implements View.OnClickListener {
    final MainAdapter adapter;

    final ItemInfo article;

    ArticleOpenListener(MainAdapter adapter, ItemInfo article) {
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
