/*
 * Click handler that closes the game list screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class GameListCloseClickListener implements android.view.View.OnClickListener {
    final GameListActivity activity;

    GameListCloseClickListener(GameListActivity gameListActivity) {
        this.activity = gameListActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
