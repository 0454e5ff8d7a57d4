/*
 * One-shot pre-draw hook: once the ZoomImageView is about to draw with a size, it recomputes the
 * fit scales, removes itself and lets the draw proceed.
 */
package com.pelrinor.assistant2.view;

import android.view.ViewTreeObserver;

class ZoomPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ZoomImageView view;

    ZoomPreDrawListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        view.updateScales();
        // Removing itself keeps updateScales from running on every later frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
