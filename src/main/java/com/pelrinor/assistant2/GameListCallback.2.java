package com.pelrinor.assistant2;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;
import com.pelrinor.assistant2.util.SerialStore;

class GameListCallback extends ApiRequest<P10015GameListRes> {
    final GameListActivity activity;

    GameListCallback(GameListActivity gameListActivity, Request request) {
        super(request);
        this.activity = gameListActivity;
    }

    @Override
    public void onResponse(P10015GameListRes response) {
        if (response.getResult() == 1) {
            SerialStore.writeObject(this.activity.getApplicationContext(), response, "game");
            this.activity.games = ProtocolConverter.toGameItems(response);
        }
        this.activity.onGameListLoaded();
        this.activity.loaded = false;
    }

    @Override
    public void onError(Exception e) {
        this.activity.onGameListLoaded();
        this.activity.loaded = false;
    }
}
