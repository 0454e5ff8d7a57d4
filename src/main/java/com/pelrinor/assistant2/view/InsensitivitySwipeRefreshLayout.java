package com.pelrinor.assistant2.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class InsensitivitySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Simple constructor to use when creating a SwipeRefreshLayout from code.
     *
     * @param context
     */
    public InsensitivitySwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating SwipeRefreshLayout from XML.
     *
     * @param context
     * @param attrs
     */
    public InsensitivitySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touches within the height of the first nested header view are not intercepted.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Assumes the first child is a ViewGroup whose own first child is a ViewGroup with at
        // least one child. Any other layout throws ClassCastException or NullPointerException.
        View header = ((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0)).getChildAt(0);
        // getY() is measured within this layout, like the header's height it is compared with.
        return ev.getY() < header.getHeight() ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
