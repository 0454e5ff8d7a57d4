package com.pelrinor.assistant2;

import android.app.Activity;
import android.view.View;

import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.ZoneDao;

class GameDownloadClickListener implements android.view.View.OnClickListener {

    final GameActivity activity;
    final int id;
    final String gameName;
    final String downloadUrl;
    final String iconUrl;

    GameDownloadClickListener(GameActivity gameActivity, int id, String gameName, String downloadUrl, String iconUrl) {
        this.activity = gameActivity;
        this.id = id;
        this.gameName = gameName;
        this.downloadUrl = downloadUrl;
        this.iconUrl = iconUrl;
    }

    public void onClick(View view) {
        ThisApplication thisApplication = (ThisApplication) this.activity.getApplication();
        if (this.activity.added) {
            thisApplication.setCurrentZoneId(this.id);
            thisApplication.setZonesChanged(true);
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            return;
        }
        Article article = new Article();
        article.setIndex(this.id);
        article.setTitle(this.gameName);
        article.setImgUrl(this.downloadUrl);
        article.setDate(this.iconUrl);
        article.setArticle("\u6211\u7684\u4e13\u533a");
        article.setType(this.downloadUrl.substring(0, this.downloadUrl.lastIndexOf("/") + 1));
        ZoneDao.saveZone(this.activity.getApplicationContext(), article);
        thisApplication.setZonesChanged(true);
        this.activity.setEnterZoneStyle();
        this.activity.added = true;
    }
}
