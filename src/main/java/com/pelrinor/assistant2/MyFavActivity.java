/*
 * Lists saved articles that ZoneDao returns for the title text, shown in a SwipeListView whose
 * right-hand swipe area is a quarter of the screen width. The favorites list is passed to
 * FavoriteAdapter and is later cleared and refilled in place, never replaced. The preference
 * "myzonesRefreshing" is set to "0" on creation; when onResume reads "1", it reloads the list from
 * ZoneDao and refreshes the adapter. Deletions and item taps go to listener classes that receive
 * this activity.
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
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.util.ZoneDao;
import com.pelrinor.assistant2.view.SwipeListView;
import com.pelrinor.assistant2.view.adapter.FavoriteAdapter;

import java.util.List;

public class MyFavActivity extends AppCompatActivity {
	List<Article> favorites;
	SwipeListView listView;
	private FavoriteAdapter adapter;
	/**
	 * Used both as the screen title and as the ZoneDao category key, so changing this text changes
	 * which rows are loaded.
	 */
	private String title = "我的收藏";

	private void setTitleBar(String title) {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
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
		closeView.setOnClickListener(new MyFavBackListener(this));
	}

	/**
	 * Reads favorites to pick the notification, so the list must already hold its new contents; an
	 * empty list invalidates the adapter, and any other size notifies a change.
	 */
	final void refreshList() {
		if (favorites.size() == 0) {
			adapter.notifyDataSetInvalidated();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@TargetApi(19)
    private void setStatusBarTransparent() {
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
		setTitleBar(title);

		// Set to "0" before the first onResume, so that first resume does not reload the list that
		// was just read.
		PreferenceStore.getInstance(this).putString("myzonesRefreshing", "0");
		listView = (SwipeListView) findViewById(R.id.listview);
		favorites = ZoneDao.getZones(this, title);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// E.g. a display 1080 pixels wide gives a 270-pixel swipe area; the integer division drops
		// any remainder.
		listView.setRightViewWidth(dm.widthPixels / 4);

		// The width is read back from the list view so the adapter and the list view use the same
		// value.
		adapter = new FavoriteAdapter(this, favorites,
				listView.getRightViewWidth());
		adapter.setListener(new MyFavDeleteListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyFavItemClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		// The flag is not reset here, so once it reads "1", every later resume clears and reloads
		// the list.
		if (PreferenceStore.getInstance(this).getString("myzonesRefreshing")
				.equals("1")) {
			favorites.clear();
			favorites.addAll(ZoneDao.getZones(this, title));
			refreshList();
		}
	}
}
