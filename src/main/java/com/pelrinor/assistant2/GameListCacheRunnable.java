/*
 * Writes a game list response to storage through SerialStore under the key "game", using the
 * application context of the owning GameListCallback.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.util.SerialStore;
import com.pelrinor.assistant2.protocol.P10015GameListRes;

/**
 * Runnable to save game list response into file.
 */
class GameListCacheRunnable implements Runnable {

    final GameListCallback callback;
    final P10015GameListRes res;

    GameListCacheRunnable(GameListCallback callback, P10015GameListRes res) {
        this.callback = callback;
        this.res = res;
    }

    @Override
    public void run() {
        SerialStore.writeObject(callback.application.getApplicationContext(), res, "game");
    }
}
