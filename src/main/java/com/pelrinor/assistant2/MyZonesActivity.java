/*
 * Shows the articles ZoneDao returns for the category string that is also the screen title, in a
 * SwipeListView whose right-hand swipe area is a quarter of the screen width. The zones list goes
 * to ZoneAdapter2; deletions go through MyZonesDeleteListener and item taps through
 * MyZonesItemClickListener, each given this activity. Rows are read from ZoneDao only in onCreate,
 * and refreshList is package-visible so callers outside this file can redraw after changing zones
 * in place.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.util.ZoneDao;
import com.pelrinor.assistant2.view.SwipeListView;
import com.pelrinor.assistant2.view.adapter.ZoneAdapter2;

import java.util.List;

public class MyZonesActivity extends AppCompatActivity {
	ThisApplication app;
	/**
	 * Shared with the adapter by reference, so it must be changed in place before refreshList;
	 * replacing the list would leave the adapter on the old one.
	 */
	List<Article> zones;
	SwipeListView listView;
	private ZoneAdapter2 adapter;

	private void setTitleBar(String title) {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		// The platform attribute is tried first, then the support library attribute; if neither
		// resolves, the title bar gets a height of 0.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		} else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}
		ViewGroup.LayoutParams lp = findViewById(
				R.id.titleBarView).getLayoutParams();
		lp.height = actionBarHeight;

		TextView t = (TextView) findViewById(R.id.titleBarTextView);
		t.setText(title);
		View closeView = findViewById(R.id.backImageView);
		closeView.setVisibility(View.VISIBLE);
		closeView.setOnClickListener(new MyZonesBackClickListener(this));
	}

	final void refreshList() {
		// An empty list invalidates the adapter; any other size notifies a change.
		if (zones.size() == 0) {
			adapter.notifyDataSetInvalidated();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@TargetApi(19)
    private void setStatusBarTransparent() {
		// Changes the window only on KitKat or later, and only when StatusBarUtil reports that it
		// set a light status bar.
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myzones);
		setStatusBarTransparent();
		setTitleBar("我的专区");

		app = (ThisApplication) getApplication();
		listView = (SwipeListView) findViewById(R.id.listview);
		// The category key must match the title text passed above; otherwise the title and the
		// loaded rows disagree.
		zones = ZoneDao.getZones(this, "我的专区");

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// E.g. 720 pixels of width gives 180 pixels for the swipe area; integer division drops any
		// remainder.
		listView.setRightViewWidth(dm.widthPixels / 4);

		// The width is read back from listView so the adapter uses exactly the value the list
		// applied.
		adapter = new ZoneAdapter2(this, zones, listView.getRightViewWidth());
		adapter.setListener(new MyZonesDeleteListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyZonesItemClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause is reported to TCAgent, paired with onResume.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    TCAgent.onResume(this);
	}
}
