/*
 * Shows a two-column grid of player-show items for one game. onCreate puts the intent's game id
 * into a list request and sends it. refreshView then hides the spinner and shows either a grid
 * built from items or a tap-to-retry view when items is empty. loadImages sends an image-set
 * request for a given id. The title bar, the status bar tint and the analytics pause and resume
 * hooks are set up alongside.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.protocol.P10005ListReq;
import com.pelrinor.assistant2.protocol.P10006ImageSetReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.view.adapter.ShowtimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZoneShowtimeActivity extends android.support.v7.app.AppCompatActivity {

	View loadingView;
	View noNetworkView;
	private RecyclerView recyclerView;
	ShowtimeAdapter adapter;
	/**
	 * Handed to the adapter; refreshView treats an empty list as a failed load and shows the retry
	 * view.
	 */
	List<ItemInfo> items = new ArrayList<ItemInfo>();
	/**
	 * Built once; onCreate adds the game id before the first send, and requestList reuses this
	 * object, so every call sends the same type and game.
	 */
	private P10005ListReq listRequest = new P10005ListReq().setType(3);
	boolean refreshing;

	void loadImages(final int id) {
		RequestManager.getInstance(this).send(new ZoneShowtimeImageSetCallback(
				this, new P10006ImageSetReq(id)));
	}

	private void setupTitleBar(String title) {
		TypedValue tv = new TypedValue();
		int actionBarHeight = 0;
		// Uses the platform action bar height and falls back to the support library attribute; if
		// neither resolves, the title bar gets height 0.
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
		backImageView.setOnClickListener(new ZoneShowtimeBackClickListener(this));
	}

	private void showNoNetwork(boolean visible) {
		if (visible) {
			noNetworkView.setVisibility(View.VISIBLE);
			// The retry listener is attached again each time the view is shown.
			noNetworkView.setOnClickListener(new ZoneShowtimeRetryClickListener(
					this));
		} else {
			noNetworkView.setVisibility(View.GONE);
		}
	}

	private void setupRecycler() {
		// Two items per row.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	private void createAdapter() {
		adapter = new ShowtimeAdapter(this, items);
	}

	final void requestList() {
		RequestManager.getInstance(this).send(new ZoneShowtimeListCallback(this,
				listRequest));
	}

	final void refreshView() {
		loadingView.setVisibility(View.GONE);
		// An empty list, whether from a failure or from no data, shows the retry view instead of
		// an empty grid.
		if (items.isEmpty()) {
			showNoNetwork(true);
		} else {
			// Each successful refresh builds a new adapter over items and attaches it to the
			// recycler.
			createAdapter();
			setupRecycler();
			showNoNetwork(false);
		}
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
		setContentView(R.layout.activity_zone_showtime);

		setupStatusBar();
		setupTitleBar("玩家秀");

		Intent intent = getIntent();
		// A missing extra gives game 0.
		int gameId = intent.getIntExtra("gameId", 0);
		listRequest.setGame(gameId);

		loadingView = findViewById(R.id.loadingProgressBarLinearLayout);
		noNetworkView = findViewById(R.id.noNetworkFrameLayout);
		recyclerView = (RecyclerView) findViewById(R.id.specialsRecyclerView);

		// With no adapter yet, the spinner is styled and the list is requested; otherwise the
		// existing adapter is reattached without a request.
		if (adapter == null) {
			CircleProgressBar progressBar = (CircleProgressBar) loadingView
					.findViewById(R.id.loadingProgressBar);
			progressBar.setCircleBackgroundEnabled(false);
			progressBar.setColorSchemeColors(Color.parseColor("#00DDFF"),
					Color.parseColor("#99CC00"), Color.parseColor("#FFBB33"),
					Color.parseColor("#FF4444"));
			requestList();
		} else {
			loadingView.setVisibility(View.GONE);
			setupRecycler();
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
