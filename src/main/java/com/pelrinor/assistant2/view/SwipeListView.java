package com.pelrinor.assistant2.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * List view whose rows slide left on a horizontal swipe to show a right-hand view (the delete
 * button) of rightViewWidth pixels. A row is laid out as its full-width left part followed by the
 * right part, and is scrolled step by step by ScrollHandler.
 */
public class SwipeListView extends ListView {

	private int rightViewWidth;
	private final int touchSlop;
	private final ScrollHandler scrollHandler = new ScrollHandler(this);

	private float downX;
	private float downY;
	private boolean swiping;
	private View touchedView;
	/** The row that is open now, or null. */
	private View openedView;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRightViewWidth(int rightViewWidth) {
		this.rightViewWidth = rightViewWidth;
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	/**
	 * Closes the open row at once, e.g. after the list's data changed.
	 */
	public void refresh() {
		if (openedView != null) {
			openedView.scrollTo(0, 0);
			openedView = null;
		}
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			int position = pointToPosition((int) downX, (int) downY);
			touchedView = position == INVALID_POSITION ? null
					: getChildAt(position - getFirstVisiblePosition());
			// A touch on another row closes the open one.
			if (openedView != null && openedView != touchedView) {
				scrollTo(openedView, 0);
				openedView = null;
				return true;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
			swiping = true;
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchedView != null && (swiping || isHorizontalSwipe(ev))) {
			swiping = true;
			int start = touchedView == openedView ? rightViewWidth : 0;
			int x = Math.max(0, Math.min(rightViewWidth, start + (int) (downX - ev.getX())));
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				touchedView.scrollTo(x, 0);
			} else if (ev.getAction() == MotionEvent.ACTION_UP
					|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
				boolean open = x > rightViewWidth / 2;
				scrollTo(touchedView, open ? rightViewWidth : 0);
				openedView = open ? touchedView : null;
				swiping = false;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean isHorizontalSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		return ev.getAction() == MotionEvent.ACTION_MOVE && dx > touchSlop
				&& dx > Math.abs(ev.getY() - downY);
	}

	private void scrollTo(View row, int targetX) {
		Message msg = scrollHandler.obtainMessage(0, row.getScrollX(), targetX, row);
		scrollHandler.sendMessage(msg);
	}
}
