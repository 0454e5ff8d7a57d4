package com.pelrinor.assistant2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.widget.ImageView;

/*
    ImageView whose touches are handled by a ZoomTouchListener
    and a gesture detector.
 */
public class ZoomImageView extends ImageView {

    /**
     * Holds a copy of the image matrix from the last updateScales() call.
     */
    Matrix baseMatrix = new Matrix();

    InteractionListener movingListener;
    OnSingleTapListener singleTapListener;

    float fitScaleX;
    float fitScaleY;
    float currentScale;

    GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        setUpGestures();
    }

    private void setUpGestures() {

        ZoomTouchListener touchListener = new ZoomTouchListener(this);
        setOnTouchListener(touchListener);

        gestureDetector = new GestureDetector(getContext(), new ZoomGestureListener(this, touchListener));

        setBackgroundColor(Color.BLACK);
        setScaleType(ScaleType.FIT_CENTER);
    }

    // Calculate the width and height scales to fit the parent layout.
    final void updateScales() {

        // Requires a completed layout. The FIT_CENTER matrix is only valid once the view has a
        // size.
        baseMatrix.set(getImageMatrix());

        float[] values = new float[9];
        baseMatrix.getValues(values);

        // Example: a 1000x500 bitmap in a 1000x1600 view has scale 1 and transY 550, giving
        // fitScaleX 1000 and fitScaleY 500. A tall image's side margins are taken off the same way.
        fitScaleX = (getWidth() - values[Matrix.MTRANS_X] * 2) / values[Matrix.MSCALE_X];
        fitScaleY = (getHeight() - values[Matrix.MTRANS_Y] * 2) / values[Matrix.MSCALE_Y];
        currentScale = values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageBitmap(Bitmap image) {
        super.setImageBitmap(image);

        // A width of 0 means the view has no layout yet, so scaling is deferred to the next
        // pre-draw.
        if (getWidth() == 0) {
            getViewTreeObserver().addOnPreDrawListener(new ZoomPreDrawListener(this));
        }
        else {
            updateScales();
        }
    }

    public void setOnMovingListener(InteractionListener listener) {
        movingListener = listener;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        singleTapListener = listener;
    }
}
