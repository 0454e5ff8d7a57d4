/*
 * Runnable that applies GameActivity's enter-zone style each time it runs.
 */
package com.pelrinor.assistant2;

class GameRefreshRunnable implements Runnable {
    final GameActivity activity;

    GameRefreshRunnable(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public void run() {
        this.activity.setEnterZoneStyle();
    }
}
