package com.pelrinor.assistant2;

import android.view.View;

class GameListRetryClickListener implements android.view.View.OnClickListener {
    final GameListActivity activity;

    GameListRetryClickListener(GameListActivity gameListActivity) {
        this.activity = gameListActivity;
    }

    public void onClick(View view) {
        if (!this.activity.loaded) {
            this.activity.loaded = true;
            this.activity.noNetworkView.setVisibility(8);
            this.activity.loadingView.setVisibility(0);
            this.activity.requestGameList();
        }
    }
}
