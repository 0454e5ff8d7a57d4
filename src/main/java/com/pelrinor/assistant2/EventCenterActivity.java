/*
 * Lists events in a RecyclerView with pull-to-refresh and paged loading. onCreate binds the views,
 * colours the loading spinner and sends the first page request. listRequest is built once with
 * type 2, then reset or advanced for each request. The callbacks and listeners all receive this
 * activity and share its package-visible fields and the methods initAdapter, initRefresh,
 * loadNextPage and setNoNetworkVisible, none of which onCreate calls directly. initAdapter must
 * run before initRefresh, because initRefresh attaches whatever adapter the field holds at that
 * moment.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.protocol.P10005ListReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.view.adapter.ArticleListAdapter2;

import java.util.List;

/**
 * 活动列表
 */
public class EventCenterActivity extends AppCompatActivity {
	private RecyclerView recyclerView;
	SwipeRefreshLayout swipeRefreshLayout;
	View loadingView;
	View noNetworkView;

	ArticleListAdapter2 adapter;
	/**
	 * A single request object serves the whole screen: reset() goes back to the first page,
	 * nextPage() advances, and each returns the request that is sent.
	 */
	P10005ListReq listRequest = new P10005ListReq().setType(2);
	List<ItemInfo> events;
	/**
	 * Within this class only initRefresh reads refreshing; loading and hasMore are not touched
	 * here.
	 */
	boolean loading;
	boolean hasMore;
	boolean refreshing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_center);
		setupStatusBar();
		setupTitleBar("活动中心");
		noNetworkView = findViewById(R.id.noNetworkFrameLayout);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.strategySwipeRefreshLayout);
		recyclerView = (RecyclerView) findViewById(R.id.specialsRecyclerView);
		loadingView = findViewById(R.id.loadingProgressBarLinearLayout);
		CircleProgressBar circleProgressBar = (CircleProgressBar) loadingView.findViewById(R.id.loadingProgressBar);
		circleProgressBar.setCircleBackgroundEnabled(false);
		// The spinner cycles through four fixed colours; its circle background is turned off just
		// above.
		circleProgressBar.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"), Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));
		loadFirstPage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	private void setupTitleBar(String title) {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
		else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
		ViewGroup.LayoutParams layoutParams = findViewById(R.id.titleBarView).getLayoutParams();
		layoutParams.height = actionBarHeight;
		TextView titleBarTextView = (TextView) findViewById(R.id.titleBarTextView);
		titleBarTextView.setText(title);
		View backImageView = findViewById(R.id.backImageView);
		backImageView.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(new EventCloseClickListener(this));
	}

	/**
	 * Shows or hides the no-network overlay. When it is shown, tapping it retries through
	 * EventRetryClickListener, and each call with true replaces the previous listener.
	 */
	void setNoNetworkVisible(boolean noNetworkVisible) {
		if (noNetworkVisible) {
			noNetworkView.setVisibility(View.VISIBLE);
			noNetworkView.setOnClickListener(new EventRetryClickListener(this));
		} else {
			noNetworkView.setVisibility(View.GONE);
		}
	}

	final void initRefresh() {
		swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"), Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));
		// The refresh indicator starts in whatever state refreshing holds at this moment.
		swipeRefreshLayout.setRefreshing(refreshing);
        swipeRefreshLayout.setOnRefreshListener(new EventRefreshListener(this));
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// Uses the adapter field as it is now; if initAdapter has not run, null is attached.
		recyclerView.setAdapter(adapter);
		// addOnScrollListener adds rather than replaces, so each call to initRefresh registers one
		// more scroll listener.
		recyclerView.addOnScrollListener(new EventScrollListener(this, layoutManager));
	}

	final void initAdapter() {
		// The adapter is built over the current events list, with a footer row from
		// recyclerview_footer below the items.
		adapter = new ArticleListAdapter2(this, R.layout.item_activity_event_center, events);
		// footer
		adapter.setFooterView(R.layout.recyclerview_footer);
	}

	final void loadFirstPage() {
		// Sends the reset request, with EventListCallback handling the first page.
		RequestManager.getInstance(this).send(new EventListCallback(this, listRequest.reset()));
	}

	final void loadNextPage() {
		// Sends the advanced request, with EventLoadMoreCallback handling the following pages.
		RequestManager.getInstance(this).send(new EventLoadMoreCallback(this, listRequest.nextPage()));
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setupStatusBar() {
		// Styles the status bar only on API 19 and up, and only when StatusBarUtil reports
		// success.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			boolean supportLightStatusBar
					= StatusBarUtil.setLightStatusBar(window);
			if (supportLightStatusBar) {
				WindowManager.LayoutParams localLayoutParams = window.getAttributes();
				localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| localLayoutParams.flags);
				window.setAttributes(localLayoutParams);
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setStatusBarTintColor(Color.parseColor("#F6F6F7"));
			}
		}
	}
}
