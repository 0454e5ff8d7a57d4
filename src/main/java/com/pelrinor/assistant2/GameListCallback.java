/*
 * Handles the game list reply in one of two modes, chosen by which constructor built the callback;
 * each constructor sets the other field to null. With an activity, a result of 1 is cached at once
 * and turned into the activity's games. On success or error the activity is then told the load
 * ended and its loading flag is cleared. Without an activity, a result of 1 is cached on a new
 * thread and the first game becomes the application's config Article. gameListLoaded is set
 * whatever the outcome.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;
import com.pelrinor.assistant2.util.SerialStore;

/**
 * Callback to handle response of game list api request, for the application's preload or for
 * GameListActivity.
 */
class GameListCallback extends ApiRequest<P10015GameListRes> {

    final ThisApplication application;
    final GameListActivity activity;

    GameListCallback(ThisApplication application, Request request) {
        super(request);
        this.application = application;
        this.activity = null;
    }

    GameListCallback(GameListActivity gameListActivity, Request request) {
        super(request);
        this.application = null;
        this.activity = gameListActivity;
    }

    @Override
    public void onSuccess(P10015GameListRes response) {
        // A non-null activity selects the screen mode, which returns before the application fields
        // are touched.
        if (activity != null) {
            if (response.getResult() == 1) {
                SerialStore.writeObject(this.activity.getApplicationContext(), response, "game");
                this.activity.games = ProtocolConverter.toGameItems(response);
            }
            this.activity.onGameListLoaded();
            this.activity.loading = false;
            return;
        }
        if (response.getResult() == 1) {
            new Thread(new GameListCacheRunnable(this, response)).start();
            application.config = new Article();
            application.config.setIndex(response.getId(0));
            application.config.setTitle(response.getName(0));
            application.config.setType("http://" + response.getHost() + response.getDir(0));
        }
        application.gameListLoaded = true;
    }

    @Override
    public void onError(Exception ex) {
        if (activity != null) {
            this.activity.onGameListLoaded();
            this.activity.loading = false;
            return;
        }
        application.gameListLoaded = true;
    }
}
