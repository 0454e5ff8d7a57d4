/*
 * Main screen hosting a pager of fragments, of the NoScrollViewPager type, below a RadioGroup
 * menu. onCreate styles the status bar, wires the menu and pager to listener classes that receive
 * this activity, and sends an update check carrying the app version name. currentFragment holds
 * the last attached fragment that implements PageSelectListener. onBackPressed uses it together
 * with menuVisible to step back inside page index 2 before falling back to a press-twice exit.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.protocol.P10001UpdateReq;
import com.pelrinor.assistant2.util.AppInfoUtils;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.view.NoScrollViewPager;

public class MainActivity extends AppCompatActivity {
	NoScrollViewPager contentPager;
	/**
	 * Only fragments that implement PageSelectListener replace this; other attached fragments
	 * leave it unchanged.
	 */
	PageSelectListener currentFragment;
	RadioGroup menuGroup;
	private LayoutInflater inflater;
	private long lastBackPressTime;
	/**
	 * Starts true and changes only through setMenuVisible; onBackPressed reads it.
	 */
	boolean menuVisible = true;

	private void requestUpdate() {
		P10001UpdateReq p = new P10001UpdateReq(AppInfoUtils.getVersionName(this));
		RequestManager.getInstance(this).send(new UpdateCallback(this, p));
	}

	private void initMenu() {
		menuGroup = (RadioGroup) findViewById(R.id.menuRadioGroup);
		menuGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
		findViewById(R.id.searchMenuButton).setOnClickListener(new MainFabClickListener(this));
	}

	private void initPager() {
		contentPager = (NoScrollViewPager) findViewById(R.id.contentPager);
		contentPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
		contentPager.setOnPageChangeListener(new MainPageChangeListener(this));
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
				// An alpha of 0 makes the tint fully transparent, so the content shows through
				// under the status bar.
				tintManager.setTintAlpha(0.0F);// transparent
			}
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		// A failed cast is swallowed so that fragments without the listener still attach normally.
		try {
			currentFragment = (PageSelectListener) fragment;
		} catch (ClassCastException ignored) {
		}
		super.onAttachFragment(fragment);
	}

	public void setMenuVisible(boolean visible) {
		menuVisible = visible;
		if (visible) {
			menuGroup.setVisibility(View.VISIBLE);
		} else {
			menuGroup.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Only a RESULT_OK for request code 6637 checks the strategy tab and shows the menu again.
	    if (requestCode == 6637 && resultCode == RESULT_OK) {
	    	menuGroup.check(R.id.strategyMenuButton);
	    	setMenuVisible(true);
        }
	}

	@Override
	public void onBackPressed() {
		int currentItem = contentPager.getCurrentItem();
		// On page index 2 with the menu hidden, back is passed to the fragment as
		// onPageChanged(1), and the exit timer is neither checked nor updated.
		if (currentItem == 2 && !menuVisible && currentFragment != null) {
			currentFragment.onPageChanged(1);
		} else {
			long now = System.currentTimeMillis();
			// lastBackPressTime starts at 0, so the first press always shows the toast; e.g.
			// presses at 0 and 2500 ms exit, while presses at 0 and 3500 ms only restart the 3000
			// ms window.
			if (now - lastBackPressTime < 3 * 1000) {
				super.onBackPressed();
			} else {
				Toast.makeText(this, "再按一次退出6637助手", Toast.LENGTH_SHORT).show();
				lastBackPressTime = now;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		inflater = LayoutInflater.from(this);

		setStatusBarTransparent();
		initMenu();
		initPager();
		// The update request is sent every time this activity is created.
		requestUpdate();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    TCAgent.onResume(this);
	}
}
