package com.pelrinor.assistant2.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that scrolls an item view of the swipe list view step by step.
 */
@SuppressLint("HandlerLeak")
class ScrollHandler extends Handler {
	
	final SwipeListView listView;

	int step = 0;
	int targetX;
	int currentX;
	View scrollView;

	private boolean scrolling = false;
	
	ScrollHandler(SwipeListView listView) {
		super();
		this.listView = listView;
	}
	
	/**
	 * Resets scroll-related fields for next scrolling task.
	 */
	private void resetScroll() {
		scrolling = false;
		step = 0;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// Uses the first message, which carries the view, to record initial scrolling parameters
		// and uses continuous messages to scroll the view step by step.
		if (msg.obj != null) {
			// A new first-step message is dropped while a scroll is still running.
			if (scrolling) {
				return;
			}
			
			scrolling = true;
			scrollView = (View) msg.obj;
			currentX = msg.arg1;
			targetX = msg.arg2;
			// 10 frames per 100ms, i.e. scroll one step every 10ms.
			step = (int) ((targetX - currentX) * 10 * 1.0 / 100);
			// The scroll distance between one frame should be no less than 1px.
			if (step < 0 && step > -1) {
				step = -1;
			} else if (step > 0 && step < 1) {
				step = 1;
			}

			// If distance is nearly 0, scroll the view to target position directly.
			if (Math.abs(targetX - currentX) < 10) {
				scrollView.scrollTo(targetX, 0);
				resetScroll();
				return;
			}
		}
		
		// Update view position.
		currentX += step;
		
		// Judge whether scroll process ends.
		boolean toEnd =
				(step > 0 && currentX > targetX) 
				|| (step < 0 && currentX < targetX);
		// The last step may overshoot, so it is clamped to exactly targetX.
		if (toEnd) {
			currentX = targetX;
		}
		
		scrollView.scrollTo(currentX, 0);
		listView.invalidate();
		
		// Send message to process next step.
		if (!toEnd) {
			// Follow-up messages carry no obj, which routes them past the setup branch.
			sendEmptyMessageDelayed(0, 10);
		} else {
			// Reset for next use.
			resetScroll();
		}
	}

}
