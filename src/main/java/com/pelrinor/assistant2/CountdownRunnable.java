/*
 * Runs on a worker thread and posts one tick per second to the main looper, then a finish step
 * that restores the send-code button.
 */
package com.pelrinor.assistant2;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;

/**
 * Runnable to countdown for send sms code button.
 */
class CountdownRunnable implements Runnable {

    final SendCodeListener sendCodeListener;
    final ColorStateList textColors;

    CountdownRunnable(SendCodeListener sendCodeListener, ColorStateList textColors) {
        this.sendCodeListener = sendCodeListener;
        this.textColors = textColors;
    }

    @Override
    public void run() {
        // Sixty ticks count down from 60 to 1: i = 0 shows 60 and i = 59 shows 1. The finish step
        // follows about sixty seconds after the first tick.
        for (int i = 0; i < 60; ++i) {
            new Handler(Looper.getMainLooper())
                    .post(new CountdownTickRunnable(this, 60 - i));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                //do nothing
            }
        }
        new Handler(Looper.getMainLooper())
                .post(new CountdownFinishRunnable(this));
    }
}
