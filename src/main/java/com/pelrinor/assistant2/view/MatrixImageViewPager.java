/*
 * ViewPager that stops intercepting touches while a child reports an ongoing interaction. As an
 * InteractionListener, onInteractionStart sets scrollLocked and onInteractionEnd clears it. While
 * the lock is set, onInterceptTouchEvent returns false, so gestures reach the child instead of
 * turning pages. init also prepares the shared Universal Image Loader and builds display options.
 */
package com.pelrinor.assistant2.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MatrixImageViewPager extends ViewPager implements InteractionListener {

    /**
     * Starts false so paging works until an interaction begins; an end without a matching start
     * leaves it false.
     */
    private boolean scrollLocked = false;

    Context context;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    OnSingleTapListener singleTapListener;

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
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // The loader is a process-wide singleton and must be configured once before first use.
        if (!imageLoader.isInited()) {
            imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(context));
        }
        // A placeholder shows while loading and an error drawable on failure; bitmaps are cached
        // in memory only, and EXIF orientation is applied.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(com.pelrinor.assistant2.R.mipmap.snapshot_loading_default)
                .showImageOnFail(com.pelrinor.assistant2.R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(false)
                .considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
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
        // ViewPager's own drag detection runs only when the lock is clear.
        return scrollLocked ? false : super.onInterceptTouchEvent(ev);
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        // Setting a new listener replaces any earlier one.
        this.singleTapListener = listener;
    }
}
