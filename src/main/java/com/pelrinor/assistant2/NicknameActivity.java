/*
 * Sets up a screen for editing the nickname. onCreate styles the status bar and title bar, then
 * fills the edit field with the stored value and attaches the save listener to the apply button.
 * contentEditText is package-visible, unlike applyButton, so classes in this package that hold the
 * activity, such as the listeners given this, can read it.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.util.PreferenceStore;
import com.pelrinor.assistant2.util.StatusBarUtil;

/**
 * Edits the nickname kept in PreferenceStore under "nickname". Saving is handled by
 * NicknameSaveListener.
 */
public class NicknameActivity extends AppCompatActivity {
	private Button applyButton;
	EditText contentEditText;

	private void setTitleBar(String title) {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		// Platform actionBarSize first, then the app attribute. The height stays 0 if neither
		// resolves.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		} else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}
		ViewGroup.LayoutParams lp = findViewById(
				R.id.titleBarView).getLayoutParams();
		// The params object is changed in place with no setLayoutParams call, so this relies on
		// running from onCreate before the first layout pass.
		lp.height = actionBarHeight;

		TextView t = (TextView) findViewById(R.id.titleBarTextView);
		t.setText(title);
		View backView = findViewById(R.id.backImageView);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new NicknameBackListener(this));
	}

	@TargetApi(19)
    private void setStatusBarTransparent() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			// The translucent flag and tint are applied only when setLightStatusBar succeeds.
			// Otherwise the window is left unchanged.
			if (StatusBarUtil.setLightStatusBar(window)) {
				WindowManager.LayoutParams winParams = window.getAttributes();
				int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				// OR-ing keeps the window's existing flags and only adds translucency.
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
		setContentView(R.layout.activity_nickname);
		// setContentView must come first, since setTitleBar looks up title bar views in this
		// layout and would get null before it is set.
		setStatusBarTransparent();
		setTitleBar("修改昵称");

		contentEditText = (EditText) findViewById(R.id.contentEditText);
		String nickname = PreferenceStore.getInstance(this).getString("nickname");
		// A null or empty stored nickname shows as an empty field rather than passing null to
		// setText.
		nickname = TextUtils.isEmpty(nickname) ? "" : nickname;
		contentEditText.setText(nickname);

		applyButton = (Button) findViewById(R.id.applyButton);
		// The field is filled before the listener is attached, so the save listener sees the
		// loaded text unless the user edits it.
		applyButton.setOnClickListener(new NicknameSaveListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		// TCAgent pause and resume calls are paired with the lifecycle so that analytics session
		// time matches the visible period.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    TCAgent.onResume(this);
	}
}
