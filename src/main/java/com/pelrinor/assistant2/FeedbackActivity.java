/*
 * Collects free-text feedback. A WordCountWatcher updates the count label whenever the content
 * field changes, and FeedbackSubmitListener, given the same EditText, handles the submit button.
 * Status bar and title bar setup match the other screens, and TCAgent receives the lifecycle
 * calls. applyButton is kept as a field, while the content field and the counter are held only by
 * their listeners.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.pelrinor.assistant2.util.StatusBarUtil;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AppCompatActivity {
	Button applyButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setupStatusBar();
		setupTitleBar("意见反馈");
		// word count
		TextView wordCountTextView = (TextView) findViewById(R.id.wordCountTextView);
		EditText contentEditText = (EditText) findViewById(R.id.contentEditText);
		// The watcher gets the label directly, so the count follows every text change, whether
		// typed or set from code.
		contentEditText.addTextChangedListener(new WordCountWatcher(this, wordCountTextView));
		// apply
		applyButton = (Button) findViewById(R.id.applyButton);
		// The submit listener reads the text from the EditText it is given.
		applyButton.setOnClickListener(new FeedbackSubmitListener(this, contentEditText));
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

	/**
	 * Title bar height comes from the theme's action bar size, or stays 0 if it is unresolved; the
	 * back arrow goes to FeedbackCloseClickListener.
	 */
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
		backImageView.setOnClickListener(new FeedbackCloseClickListener(this));
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setupStatusBar() {
		// On API 19 and up, translucency and a #F6F6F7 tint are added only when setLightStatusBar
		// returns true.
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
