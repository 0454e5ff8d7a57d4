// Stand-in for Trinea's auto-scrolling ViewPager (android-auto-scroll-view-pager), which the
// banner extends and which no package registry serves. Only the members the app calls:
// the (Context) and (Context, AttributeSet) constructors, setAutoScrollDurationFactor(double),
// setInterval(long) and startAutoScroll().
// Once started, a Handler on the main thread moves to the next page every interval ms with a
// smooth scroll whose duration is multiplied by the factor (the pager's own scroller is swapped
// for one that scales the duration of the auto moves; if that cannot be done, the move is a plain
// smooth scroll). Past the last page it jumps back to page 0. A touch pauses it until the finger
// lifts; it stops when the view is detached and goes on when it is attached again.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            schedule();
        }
    };

    private long interval = 1500;
    private double durationFactor = 1.0;
    private boolean autoScroll;
    private boolean touching;
    private ScalingScroller scroller;

    public AutoScrollViewPager(Context context) {
        super(context);
        installScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
    }

    /** Multiplies the duration of each automatic page move by factor. */
    public void setAutoScrollDurationFactor(double factor) {
        this.durationFactor = factor;
    }

    /** The time between two automatic page moves, in ms. */
    public void setInterval(long interval) {
        this.interval = interval;
        if (autoScroll) {
            schedule();
        }
    }

    /** Starts (or restarts) moving to the next page every interval ms. */
    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(nextPage);
        if (autoScroll && !touching && isAttachedToWindow()) {
            handler.postDelayed(nextPage, interval);
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, false);
            return;
        }
        if (scroller != null) {
            scroller.factor = durationFactor;
        }
        try {
            setCurrentItem(next, true);
        } finally {
            if (scroller != null) {
                scroller.factor = 1.0;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            handler.removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        touching = false;
        super.onDetachedFromWindow();
    }

    /** Swaps in a scroller whose durations can be scaled; leaves the pager as is on failure. */
    private void installScroller() {
        try {
            Interpolator interpolator = null;
            try {
                Field f = ViewPager.class.getDeclaredField("sInterpolator");
                f.setAccessible(true);
                interpolator = (Interpolator) f.get(null);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // The scroller's default interpolator is used instead.
            }
            ScalingScroller s = new ScalingScroller(getContext(), interpolator);
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(this, s);
            scroller = s;
        } catch (ReflectiveOperationException | RuntimeException e) {
            scroller = null;
        }
    }

    private static final class ScalingScroller extends Scroller {
        double factor = 1.0;

        ScalingScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) Math.round(duration * factor));
        }
    }
}
