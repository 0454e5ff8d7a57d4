/*
 * Accepts check-state changes from a compound button on the article screen and takes no action on
 * them, whatever the new state is.
 */
package com.pelrinor.assistant2;

import android.widget.CompoundButton;

/**
 * Check change listener for article screen; ignores changes.
 */
class ArticleCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ArticleActivity activity;

    ArticleCheckListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
}
