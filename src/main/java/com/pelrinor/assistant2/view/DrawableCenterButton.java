/*
 * Button that centers its compound drawables and text as one block. Before each draw it measures
 * the text, the left and/or right drawable and the padding between them. It then shifts the canvas
 * by half the free width and sets left gravity, so the content starts at the shifted origin. Only
 * then does the normal Button drawing run.
 */
package com.pelrinor.assistant2.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

public class DrawableCenterButton extends Button {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Compound drawables come back as left, top, right, bottom, so indices 0 and 2 are the
        // side drawables.
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            if (drawableLeft != null && drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;

                drawableWidth = drawableLeft.getIntrinsicWidth();
                // Each side is counted with its own drawable's width. With text 100, drawables 40
                // and padding 10, bodyWidth is 200.
                float bodyWidth = textWidth + (drawableWidth + drawablePadding) + drawablePadding
                        + drawableRight.getIntrinsicWidth();
                // A right padding equal to the free width shrinks the content area to the block,
                // so the right drawable is placed next to the text instead of at the far edge.
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                // Shifts by half the free width; for example, a 200 px block in a 400 px button
                // moves 100 px.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;

                drawableWidth = drawableLeft.getIntrinsicWidth();
                // For example, text 100, drawable 40 and padding 10 give a width of 150.
                float bodyWidth = textWidth + (drawableWidth + drawablePadding);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;

                drawableWidth = drawableRight.getIntrinsicWidth();
                // For example, text 100, drawable 40 and padding 10 give a width of 150.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
        // Runs in every case; with neither side drawable there is no shift and the button draws as
        // usual.
        super.onDraw(canvas);
    }
}
