/*
 * Polls every 100 ms until MainFragment.isLoading() is false, then posts UI work to the main
 * looper. If articleList is empty and the banner, game and article_jp lists are all null, it posts
 * HideLoadingRunnable; otherwise it posts StopRefreshRunnable.
 */
package com.pelrinor.assistant2.search;

import android.os.Handler;
import android.os.Looper;

class PostLoadRunnable implements Runnable {
    final MainFragment fragment;

    PostLoadRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Wait until all pending requests have finished
        while (fragment.isLoading()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        // Any one section with data is enough to show the content instead of the error view.
        if (fragment.articleList.isEmpty() && fragment.bannerList == null && fragment.gameList == null && fragment.articleJpList == null) {
            // Views may only be changed on the main thread, so the result is posted to its looper
            // rather than applied here.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new HideLoadingRunnable(this));
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new StopRefreshRunnable(this));
        }
    }
}
