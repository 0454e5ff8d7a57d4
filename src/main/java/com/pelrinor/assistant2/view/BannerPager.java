/*
 * Auto-scrolling pager that sets its height from its width and starts near the middle of the int
 * range. setAdapter accepts only a BannerPagerAdapter so that it can read getRealCount.
 */
package com.pelrinor.assistant2.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.pelrinor.assistant2.view.adapter.BannerPagerAdapter;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

public class BannerPager extends AutoScrollViewPager {

    public BannerPager(Context context) {
        super(context);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is width divided by 1.626506 and forced exact; for example, a width of 1000 px
        // gives a height of 614 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (
                MeasureSpec.getSize(widthMeasureSpec) / 1.626506f), MeasureSpec.EXACTLY));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (!(adapter instanceof BannerPagerAdapter)) {
            throw new IllegalArgumentException("PagerAdapter should be an instance of BannerAdapter or its subclass.");
        }
        super.setAdapter(adapter);
        // MAX_VALUE/2 is 1073741823, and subtracting its remainder leaves a multiple of the real
        // count, so there is room to swipe both ways. For example, a count of 5 gives 1073741820,
        // and a count of 0 throws ArithmeticException.
        setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % ((BannerPagerAdapter) adapter).getRealCount());
    }
}
