/*
 * Posted to the main thread when no section returned any data. It hides the loading layout and
 * shows MainFragment's no-network view.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final PostLoadRunnable owner;

    HideLoadingRunnable(PostLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.loadingLayout.setVisibility(View.GONE);
        owner.fragment.showNoNetwork();
    }
}
