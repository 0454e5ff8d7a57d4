package com.pelrinor.assistant2.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures of a ZoomImageView: a double tap toggles the zoom, a confirmed single tap goes to the
 * view's single-tap listener.
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ZoomImageView view;
    final ZoomTouchListener touchListener;

    ZoomGestureListener(ZoomImageView view, ZoomTouchListener touchListener) {
        this.view = view;
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        touchListener.resetZoom();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.singleTapListener != null) {
            view.singleTapListener.onSingleTap();
        }
        return true;
    }
}
