/*
 * Runs the add/enter button on a game page in two steps. While GameActivity's added flag is false,
 * a click saves the game as a zone through ZoneDao, marks the zones as changed and restyles the
 * button. Once the flag is set, a click selects that zone, finishes with RESULT_OK and returns.
 */
package com.pelrinor.assistant2;

import android.app.Activity;
import android.view.View;

import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.ZoneDao;

class GameAddZoneClickListener implements android.view.View.OnClickListener {

    final GameActivity activity;
    final int id;
    final String gameName;
    final String iconUrl;
    final String summary;

    GameAddZoneClickListener(GameActivity gameActivity, int id, String gameName, String iconUrl, String summary) {
        this.activity = gameActivity;
        this.id = id;
        this.gameName = gameName;
        this.iconUrl = iconUrl;
        this.summary = summary;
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
        // Article serves as the zone record: the date slot carries the summary and type carries
        // the icon's folder.
        Article article = new Article();
        article.setIndex(this.id);
        article.setTitle(this.gameName);
        article.setImgUrl(this.iconUrl);
        article.setDate(this.summary);
        article.setArticle("\u6211\u7684\u4e13\u533a");
        // Keeps the icon URL up to and including its last slash, e.g. img/a/b.png gives img/a/;
        // with no slash, lastIndexOf is -1, so this gives an empty string.
        article.setType(this.iconUrl.substring(0, this.iconUrl.lastIndexOf("/") + 1));
        ZoneDao.saveZone(this.activity.getApplicationContext(), article);
        thisApplication.setZonesChanged(true);
        this.activity.setEnterZoneStyle();
        // Set last, so if saveZone throws, the button stays in add mode.
        this.activity.added = true;
    }
}
