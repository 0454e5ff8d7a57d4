/*
 * Shows a game's details. The name and icon come straight from intent extras, while the rest is
 * fetched by GameDetailCallback through RequestManager. The screen also checks ZoneDao for whether
 * the game is already in "我的专区" and, if so, posts GameRefreshRunnable shortly after creation.
 * infoTextView, downloadButton, recyclerView and added are package-visible for these helper
 * classes, and setEnterZoneStyle relabels the add button as an entry into the zone.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.protocol.P10018GameDetailsReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.util.ZoneDao;

/**
 * 游戏
 */
public class GameActivity extends AppCompatActivity {
	RecyclerView recyclerView;
	private P10018GameDetailsReq gameDetailsRequest = new P10018GameDetailsReq();
	TextView infoTextView;
	Button downloadButton;
	boolean added;
	private Button addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		setupStatusBar();
		setupTitleBar("游戏详情");
		// A missing extra gives 0, which is still set on the request and sent.
		int gameId = getIntent().getIntExtra("gameId", 0);
		gameDetailsRequest.setGame(gameId);
		String gameName = getIntent().getStringExtra("gameName");
		TextView gameNameTextView = (TextView) findViewById(R.id.gameNameTextView);
		gameNameTextView.setText(gameName);
		String gameIcon = getIntent().getStringExtra("gameIcon");
		ImageView gameImageView = (ImageView) findViewById(R.id.gameImageView);
		// Picasso shows the placeholder until the icon loads, and fit() scales the image to the
		// view's measured size.
		Picasso.with(this).load(gameIcon).placeholder(R.mipmap.game_details_default).fit().into(gameImageView);
		infoTextView = (TextView) findViewById(R.id.infoTextView);
		String gameSummary = getIntent().getStringExtra("gameSummary");
		downloadButton = (Button) findViewById(R.id.downloadButton);
		// The download button is wired to GameEmptyClickListener.
		downloadButton.setOnClickListener(new GameEmptyClickListener(this));
		addButton = (Button) findViewById(R.id.addButton);
		// The listener gets id, name, icon and summary; the summary extra is used only here.
		addButton.setOnClickListener(new GameAddZoneClickListener(this,gameId,gameName,gameIcon,gameSummary));

		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// The details list scrolls horizontally.
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		// The details request is sent before the zone check, and that check runs synchronously
		// right after it.
		loadGameDetails();
		added = ZoneDao.isCollected(this, String.valueOf(gameId), "我的专区");
		if (added) {
			// The Handler is bound to the main thread's looper, so the runnable runs there about
			// 10 ms later, after onCreate has returned.
			new Handler().postDelayed(new GameRefreshRunnable(this), 10);
		}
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
		backImageView.setOnClickListener(new GameCloseClickListener(this));
	}


	private void loadGameDetails() {
		RequestManager.getInstance(this).send(new GameDetailCallback(this, gameDetailsRequest));
	}

	final void setEnterZoneStyle() {
		// Reuses the bounds of the button's current left drawable (index 0) so the new icon keeps
		// the same size. The button must already have a left drawable, or getBounds() throws
		// NullPointerException.
		Drawable drawableRight = getResources().getDrawable(R.drawable.inner_drawable_forward);
		drawableRight.setBounds(addButton.getCompoundDrawables()[0].getBounds());
		// The new drawable takes the left slot, and the top, right and bottom slots are cleared.
		addButton.setCompoundDrawables(drawableRight, null,null,null);
		addButton.setText("进入专区");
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
