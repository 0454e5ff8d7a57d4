/*
 * Opens ImageActivity at the first entry of an article's image list. It passes the addresses as
 * "urls" with position 0, plus the id, title, clip, imgurl and date extras that
 * ArticleOpenListener also sends. MainAdapter supplies only the context.
 */
package com.pelrinor.assistant2.view.adapter;

import android.content.Intent;
import android.view.View;

import com.pelrinor.assistant2.ImageActivity;
import com.pelrinor.assistant2.model.ItemInfo;

class ImageClickListener implements View.OnClickListener {
    final MainAdapter adapter;
    final String[] urls;
    final ItemInfo article;

    ImageClickListener(MainAdapter adapter, String[] urls, ItemInfo article) {
        this.adapter = adapter;
        this.urls = urls;
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageActivity.class);
        // The whole array goes to the viewer; position 0 selects its first entry.
        intent.putExtra("urls", urls);
        intent.putExtra("position", 0);
        intent.putExtra("id", article.getIndex());
        intent.putExtra("title", article.getTitle());
        intent.putExtra("clip", article.getUrl());
        intent.putExtra("imgurl", article.getSummary());
        intent.putExtra("date", article.getTimestamp());
        adapter.context.startActivity(intent);
    }
}
