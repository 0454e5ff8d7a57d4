package com.pelrinor.assistant2;

/**
 * Runnable to handle clear cache completed result.
 */
class ClearCacheDoneRunnable implements Runnable {

    final ClearCacheRunnable runnable;

    ClearCacheDoneRunnable(ClearCacheRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Runs on the main thread after the cache directory is cleared.
        runnable.listener.textView.setText("清理完毕");
    }
}
