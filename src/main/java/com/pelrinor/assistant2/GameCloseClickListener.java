/*
 * Click handler that closes the game screen by finishing the activity it was built with.
 */
package com.pelrinor.assistant2;

import android.view.View;

class GameCloseClickListener implements android.view.View.OnClickListener {
    final GameActivity activity;

    GameCloseClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
