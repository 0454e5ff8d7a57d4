package com.pelrinor.assistant2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.pelrinor.assistant2.view.adapter.BannerPagerAdapter;

/**
 * Dots under the endless banner, one a banner, the current one filled. The pager's position runs
 * far past the banner count, so the current dot is position % getRealCount().
 */
public class BannerIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private BannerPager pager;

	public BannerIndicator(Context context) {
		super(context);
	}

	public BannerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(BannerPager pager) {
		// the header is bound again and again with the same pager
		if (this.pager != pager) {
			pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					invalidate();
				}
			});
		}
		this.pager = pager;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		int count = ((BannerPagerAdapter) pager.getAdapter()).getRealCount();
		if (count == 0) {
			return;
		}
		float radius = getHeight() / 4f;
		float gap = radius * 3;
		float x = getWidth() / 2f - gap * (count - 1) / 2f;
		int current = pager.getCurrentItem() % count;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
		}
	}
}
