/*
 * Retry handler for the game list. Unless a request is already running, it swaps the no-network
 * view for the loading view and requests the list again.
 */
package com.pelrinor.assistant2;

import android.view.View;

class GameListRetryClickListener implements android.view.View.OnClickListener {
    final GameListActivity activity;

    GameListRetryClickListener(GameListActivity gameListActivity) {
        this.activity = gameListActivity;
    }

    public void onClick(View view) {
        if (!this.activity.loading) {
            this.activity.loading = true;
            this.activity.noNetworkView.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.requestGameList();
        }
    }
}
