/*
 * Shows a game's strategy guides as tabs over a ViewPager, one tab per category. When the intent
 * already carries more than three category ids and names, the tabs are built at once. Otherwise it
 * sends a category request for the game and leaves the spinner showing. Back and retry clicks are
 * routed to small listener classes.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabWidget;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.protocol.P10017StrategyCategoryReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;

import java.util.ArrayList;

public class ZoneStrategyActivity extends android.support.v7.app.AppCompatActivity {

	int gameId;
	String gameName;
	/**
	 * Parallel lists from the intent; the name at index i labels tab i.
	 */
	ArrayList<Integer> categoryIds;
	ArrayList<String> categoryNames;
	/**
	 * Set just before onCreate sends the category request.
	 */
	boolean requested;
	View loadingView;
	View noNetworkView;
	ViewPager contentPager;
	TabWidget tabWidget;

	private View createTabView(final String text) {
		// Inflates a fresh tab layout on each call, so each tab owns its own view.
		View view = View.inflate(this, R.layout.tab, null);
		TextView tv = (TextView) view.findViewById(R.id.indicatorTextView);
		tv.setText(text);
		return view;
	}

	void showNoNetwork(boolean visible) {
		// The spinner is hidden in both cases, so calling this with false also ends the loading
		// state.
		loadingView.setVisibility(View.GONE);
		if (visible) {
			noNetworkView.setVisibility(View.VISIBLE);
			noNetworkView.setOnClickListener(new StrategyRetryClickListener(
					this));
		} else {
			noNetworkView.setVisibility(View.GONE);
		}
	}

	private void setupTitleBar(String title) {
		TypedValue tv = new TypedValue();
		int actionBarHeight = 0;
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		} else {
			if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
				actionBarHeight = TypedValue.complexToDimensionPixelSize(
						tv.data, getResources().getDisplayMetrics());
			}
		}
		findViewById(R.id.titleBarView).getLayoutParams().height = actionBarHeight;
		TextView titleTextView = (TextView) findViewById(R.id.titleBarTextView);
		titleTextView.setText(title);
		View backImageView = findViewById(R.id.backImageView);
		backImageView.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(new StrategyCloseClickListener(this));
	}

	/**
	 * Requests categories for gameId, which onCreate must set first.
	 */
	final void requestCategories() {
		RequestManager.getInstance(this).send(
				new StrategyCategoryCallback(this,
						new P10017StrategyCategoryReq(gameId)));
	}

	final void setupTabs() {
		contentPager = (ViewPager) findViewById(R.id.contentPager);
		contentPager.setAdapter(new StrategyPagerAdapter(this, getSupportFragmentManager()));
		contentPager
				.setOnPageChangeListener(new StrategyPageChangeListener(this));

		tabWidget = (TabWidget) findViewById(R.id.titleTabWidget);
		// Divider and strip are turned off so that each tab shows only its inflated indicator
		// view.
		tabWidget.setDividerDrawable(null);
		tabWidget.setStripEnabled(false);
		// The tab count follows the adapter's count, so categoryNames needs at least that many
		// entries or get(i) throws.
		for (int i = 0; i < contentPager.getAdapter().getCount(); i++) {
			View v = createTabView(categoryNames.get(i));
			tabWidget.addView(v);
			// Each tab's click listener keeps its own index i.
			v.setOnClickListener(new StrategyTabClickListener(this, i));
		}
		// The first tab is selected, and the analytics event sends the game name joined with the
		// first category name, which needs a non-empty list.
		tabWidget.setCurrentTab(0);

		TCAgent.onEvent(this, "攻略分类", gameName + categoryNames.get(0));
	}

	@TargetApi(19)
	private void setupStatusBar() {
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			// The translucent flag and tint are applied only when StatusBarUtil reports that the
			// light status bar was set.
			if (StatusBarUtil.setLightStatusBar(window)) {
				WindowManager.LayoutParams attr = window.getAttributes();
				attr.flags = attr.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				window.setAttributes(attr);
				SystemBarTintManager manager = new SystemBarTintManager(this);
				manager.setStatusBarTintEnabled(true);
				manager.setStatusBarTintColor(Color.parseColor("#F6F6F7"));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zone_strategy);

		setupStatusBar();
		setupTitleBar("攻略");

		Intent intent = getIntent();
		// A missing gameId extra gives 0, and gameName may be null.
		gameId = intent.getIntExtra("gameId", 0);
		gameName = intent.getStringExtra("gameName");
		categoryIds = intent.getIntegerArrayListExtra("categoryIds");
		categoryNames = intent.getStringArrayListExtra("categoryNames");

		noNetworkView = findViewById(R.id.noNetworkFrameLayout);
		loadingView = findViewById(R.id.loadingProgressBarLinearLayout);
		CircleProgressBar progressBar = (CircleProgressBar) loadingView
				.findViewById(R.id.loadingProgressBar);
		progressBar.setCircleBackgroundEnabled(false);
		progressBar.setColorSchemeColors(Color.parseColor("#00DDFF"),
				Color.parseColor("#99CC00"), Color.parseColor("#FFBB33"),
				Color.parseColor("#FF4444"));

		// Both lists must hold more than three entries to skip the request: four ids and four
		// names build the tabs directly, while three or fewer fetch them from the server.
		if (categoryIds.size() > 3 && categoryNames.size() > 3) {
			loadingView.setVisibility(View.GONE);
			setupTabs();
		} else {
			// Records that this screen went to the server for its categories.
			requested = true;
			requestCategories();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume for the analytics agent's page tracking.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
}
