/*
 * Writes a banner response to storage through SerialStore under the key "banner", using the
 * application context taken from the owning BannerCallback.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.util.SerialStore;
import com.pelrinor.assistant2.protocol.P10007FocusImageRes;

/**
 * Runnable to save banner list response into file.
 */
class BannerCacheRunnable implements Runnable {

    final BannerCallback callback;
    final P10007FocusImageRes res;

    BannerCacheRunnable(BannerCallback callback, P10007FocusImageRes res) {
        this.callback = callback;
        this.res = res;
    }

    @Override
    public void run() {
        SerialStore.writeObject(callback.application.getApplicationContext(), res, "banner");
    }
}
