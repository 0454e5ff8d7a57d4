/*
 * Shows the dialog built by UpdateDialogRunnable. It is posted to the main looper, because Android
 * dialogs must be shown on the UI thread.
 */
package com.pelrinor.assistant2;

/**
 * Runnable to display the update dialog.
 */
class ShowDialogRunnable implements Runnable {

    final UpdateDialogRunnable runnable;

    ShowDialogRunnable(UpdateDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.builder.show();
    }
}
