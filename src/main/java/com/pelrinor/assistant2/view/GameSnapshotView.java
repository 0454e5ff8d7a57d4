/*
 * RecyclerView whose height is forced to an exact size derived from its width, ignoring the
 * parent's height spec.
 */
package com.pelrinor.assistant2.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GameSnapshotView extends RecyclerView {

    public GameSnapshotView(Context context) {
        super(context);
    }

    public GameSnapshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameSnapshotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dividing by 1.3333334 makes the height about three quarters of the width; for example, a
        // width of 1000 px gives a height of about 750 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (
                MeasureSpec.getSize(widthMeasureSpec) / 1.3333334f), MeasureSpec.EXACTLY));
    }
}
