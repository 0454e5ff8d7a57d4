/*
 * Clears the activity's cache directory through CacheUtils on a worker thread, then posts
 * ClearCacheDoneRunnable to the main looper to show the finished text.
 */
package com.pelrinor.assistant2;

import android.os.Handler;

import com.pelrinor.assistant2.util.CacheUtils;

/**
 * Runnable to clear up app's cache.
 */
class ClearCacheRunnable implements Runnable {

    final ClearCacheListener listener;

    ClearCacheRunnable(ClearCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CacheUtils.clear(listener.activity.getCacheDir());
        new Handler(listener.activity.getMainLooper()).post(new ClearCacheDoneRunnable(this));
        // Resetting the flag lets the next tap start another clear.
        listener.activity.clearingCache = false;
    }
}
