/*
 * Click handler for GameActivity that does nothing when clicked. It only holds the activity
 * reference.
 */
package com.pelrinor.assistant2;

import android.view.View;

class GameEmptyClickListener implements android.view.View.OnClickListener {
    final GameActivity activity;

    GameEmptyClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void onClick(View view) {
    }
}
