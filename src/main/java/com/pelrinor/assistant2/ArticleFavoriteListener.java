/*
 * Keeps an article's favourite entry in step with a checkbox. Checking saves an Article through
 * ZoneDao, built from the constructor's index, date and title plus the launching intent's image
 * URL and timestamp. Unchecking deletes the entry keyed by the index and the same type label.
 * Either way it then writes "1" under the myzonesRefreshing preference key.
 */
package com.pelrinor.assistant2;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.ZoneDao;

import java.util.Date;

/**
 * Favorite checkbox change listener on article screen.
 */
class ArticleFavoriteListener implements CompoundButton.OnCheckedChangeListener {

    final ArticleActivity activity;
    final int index;
    final String date;
    final String title;

    ArticleFavoriteListener(ArticleActivity activity, int index, String date, String title) {
        this.activity = activity;
        this.index = index;
        this.date = date;
        this.title = title;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            String imgurl = activity.getIntent().getStringExtra("imgurl");
            // A null or empty extra becomes the empty string, so the saved article holds "" rather
            // than null for its image URL.
            if (TextUtils.isEmpty(imgurl)) {
                imgurl = "";
            }
            // Without a date extra, the current time in milliseconds is used as the timestamp.
            long timestamp = activity.getIntent().getLongExtra("date", new Date().getTime());
            Article article = new Article();
            article.setIndex(index);
            article.setDate(date);
            article.setTitle(title);
            article.setImgUrl(imgurl);
            article.setTimestamp(timestamp);
            article.setArticle("文章");
            ZoneDao.saveZone(activity, article);
        } else {
            // The index becomes text by concatenation, so 42 turns into "42".
            ZoneDao.deleteZone(activity, "" + index, "文章");
        }
        PreferenceStore.getInstance(activity).putString("myzonesRefreshing", "1");
    }
}
