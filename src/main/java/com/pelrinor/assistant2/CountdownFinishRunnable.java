/*
 * Runs on the main thread after the countdown ends: it restores the send-code button's original
 * text colours, sets the retry text and enables the button again.
 */
package com.pelrinor.assistant2;

/**
 * Runnable to restore button text when countdown finished.
 */
class CountdownFinishRunnable implements Runnable {

    final CountdownRunnable runnable;

    CountdownFinishRunnable(CountdownRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.sendCodeListener.button.setTextColor(runnable.textColors);
        runnable.sendCodeListener.button.setText("重新获取");
        runnable.sendCodeListener.button.setEnabled(true);
    }
}
