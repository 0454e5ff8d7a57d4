/*
 * Shows the remaining seconds on the send-code button, turning the int into text by concatenation,
 * so 45 becomes "45".
 */
package com.pelrinor.assistant2;

/**
 * Runnable to refresh countdown text.
 */
class CountdownTickRunnable implements Runnable {

    final CountdownRunnable countdown;
    final int seconds;

    CountdownTickRunnable(CountdownRunnable countdown, int seconds) {
        this.countdown = countdown;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        countdown.sendCodeListener.button.setText("" + seconds);
    }
}
