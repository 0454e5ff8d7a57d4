/*
 * Closes the nickname screen when the back view is tapped, by finishing the held NicknameActivity
 * without saving.
 */
package com.pelrinor.assistant2;

import android.view.View;

/**
 * Back click listener for nickname input screen.
 */
class NicknameBackListener implements View.OnClickListener {

    final NicknameActivity activity;

    NicknameBackListener(NicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
