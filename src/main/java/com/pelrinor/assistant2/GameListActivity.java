/*
 * Shows a list of games in a RecyclerView, filled either from a serialized response stored under
 * the key "game" or, when that yields nothing, from a P10015 request sent through RequestManager.
 * onCreate tries the stored copy first and sends the request only on a miss. onGameListLoaded,
 * which is not called inside this file, hides the loading view and then either builds the adapter
 * or shows the retry layout. The games field is shared by the cache path, createAdapter and
 * onGameListLoaded, so it must be assigned before createAdapter runs. Any RESULT_OK coming back
 * from a launched activity closes this screen.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.pelrinor.assistant2.model.ZoneItem;
import com.pelrinor.assistant2.util.ProtocolConverter;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.SerialStore;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.protocol.P10015GameListReq;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.view.adapter.GameListAdapter;

import java.util.ArrayList;

public class GameListActivity extends AppCompatActivity {
	private RecyclerView recyclerView;
	View loadingView;
	View noNetworkView;
	/**
	 * Null until the stored response or a later load fills it; onGameListLoaded reads null as a
	 * failed load.
	 */
	ArrayList<ZoneItem> games;
	private GameListAdapter adapter;
	boolean loading;

	private void setTitleBar(String title) {
		// Stays 0 if neither the platform attribute nor the support library attribute resolves,
		// which collapses the title bar.
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		} else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}
		// The height is written into the existing params object without a setLayoutParams call;
		// this runs in onCreate, before the view is first laid out, so the new height is used at
		// that first layout.
		ViewGroup.LayoutParams lp = findViewById(
				R.id.titleBarView).getLayoutParams();
		lp.height = actionBarHeight;

		TextView t = (TextView) findViewById(R.id.titleBarTextView);
		t.setText(title);
		View closeView = findViewById(R.id.backImageView);
		closeView.setVisibility(View.VISIBLE);
		closeView.setOnClickListener(new GameListCloseClickListener(this));
	}

	private void setNoNetworkVisible(boolean visible) {
		if (visible) {
			noNetworkView.setVisibility(View.VISIBLE);
			// A new retry listener is attached each time the layout is shown, replacing any
			// earlier one.
			noNetworkView.setOnClickListener(new GameListRetryClickListener(this));
		} else {
			noNetworkView.setVisibility(View.GONE);
		}
	}

	private void initRecyclerView() {
		LinearLayoutManager llm = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(llm);
		recyclerView.setAdapter(adapter);
	}

	private void createAdapter() {
		adapter = new GameListAdapter(this, games);
	}

	/**
	 * Returns true only if a stored response exists and ProtocolConverter turns it into a non-null
	 * list; when the converter returns null, games is left null.
	 */
	private boolean loadCachedGames() {
		P10015GameListRes p = (P10015GameListRes) SerialStore.readObject(this, "game");
		boolean cached = false;
		if (p != null) {
			games = ProtocolConverter.toGameItems(p);
			if (games != null) {
				cached = true;
			}
		}
		return cached;
	}

	/**
	 * Builds and sends a fresh request on every call, with no check for one already pending;
	 * GameListCallback is handed both this activity and the request.
	 */
	final void requestGameList() {
		P10015GameListReq p = new P10015GameListReq();
		RequestManager.getInstance(this).send(new GameListCallback(this, p));
	}

	/**
	 * Each call builds a new adapter over the current games list, so a retry that succeeds after a
	 * failure installs a fresh adapter rather than updating an old one.
	 */
	final void onGameListLoaded() {
		loadingView.setVisibility(View.GONE);
		if (games == null) {// show no network layout
			setNoNetworkVisible(true);
		} else {
			createAdapter();
			initRecyclerView();
			setNoNetworkVisible(false);
		}
	}

	@TargetApi(19)
    private void setStatusBarTransparent() {
		// The translucent flag and the light grey tint are applied only on KitKat or later, and
		// only when StatusBarUtil reports that it set a light status bar; otherwise the window is
		// left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			if (StatusBarUtil.setLightStatusBar(window)) {
				WindowManager.LayoutParams winParams = window.getAttributes();
				int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				winParams.flags |= bits;
				window.setAttributes(winParams);
				SystemBarTintManager tintManager = new SystemBarTintManager(this);
				tintManager.setStatusBarTintEnabled(true);
				tintManager.setTintColor(Color.parseColor("#F6F6F7"));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // The request code is not checked, so a RESULT_OK from any launched activity finishes this
	    // one as well.
	    if (resultCode == RESULT_OK) finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_list);
		setStatusBarTransparent();
		setTitleBar("游戏");

		loadingView = findViewById(R.id.loadingProgressBarLinearLayout);
		noNetworkView = findViewById(R.id.noNetworkFrameLayout);
		recyclerView = (RecyclerView) findViewById(R.id.strategyRecyclerView);

		if (adapter == null) {// show loading progress bar on first init
			// The spinner's circle background is turned off and it cycles through four colours
			// while loading.
			CircleProgressBar pb = (CircleProgressBar) loadingView.findViewById(R.id.loadingProgressBar);
			pb.setCircleBackgroundEnabled(false);
			pb.setColorSchemeColors(
					Color.parseColor("#00DDFF"),
					Color.parseColor("#99CC00"),
					Color.parseColor("#FFBB33"),
					Color.parseColor("#FF4444"));
			// try cached games
			// On a cache hit no request is sent, so a cached list is not refreshed while this
			// activity lives.
			if (loadCachedGames()) {
				// On a cache hit the adapter and layout manager are set up here directly, and
				// onGameListLoaded is never called.
				createAdapter();
				initRecyclerView();
				loadingView.setVisibility(View.GONE);
			} else {
				requestGameList();
			}
		} else {
			initRecyclerView();
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause is reported to TCAgent, paired with the report in onResume.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    TCAgent.onResume(this);
	}
}
