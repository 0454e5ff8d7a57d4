package com.pelrinor.assistant2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MatrixImageViewPager extends ViewPager implements InteractionListener {

    /**
     * True while a child image is being moved or zoomed.
     */
    private boolean scrollLocked = false;

    Context context;
    com.c.a.e imageLoader;
    com.c.a.a_2 displayOptions;

    Resettable singleTapListener;

    public MatrixImageViewPager(Context context) {
        super(context);
        init(context);
    }

    public MatrixImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        imageLoader = com.c.a.e.a(context);
        // Built once per pager in init and kept for reuse.
        displayOptions = new com.c.a.c().a(com.pelrinor.assistant2.R.mipmap.snapshot_loading_default)
                .b(com.pelrinor.assistant2.R.drawable.ic_error).a(true).b(false)
                .c(true).a(new com.c.a.a.b_2()).a();
    }

    @Override
    public void onInteractionStart() {
        scrollLocked = true;
    }

    @Override
    public void onInteractionEnd() {
        scrollLocked = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, returning false leaves the gesture with the child instead of turning it
        // into a page swipe.
        return scrollLocked ? false : super.onInterceptTouchEvent(ev);
    }

    public void setOnSingleTapListener(Resettable listener) {
        this.singleTapListener = listener;
    }
}
