/*
 * Login screen: onCreate sizes the title bar and binds the login, forgot password and register
 * buttons to listener classes that each receive this activity. validateInput and login are
 * package-visible. login wraps the account and password in a P10014 request and sends it through
 * RequestManager with a LoginCallback that also keeps both values. validateInput reports only the
 * first empty field it finds.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.protocol.P10014LoginReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;

public class LoginActivity extends AppCompatActivity {
	boolean busy;

	/**
	 * Checks the account before the password and returns true only when both are non-empty; e.g.
	 * ("a", "") shows the password toast and returns false, and ("", "") shows only the account
	 * toast. Whitespace counts as content, and a null argument throws a NullPointerException.
	 */
	boolean validateInput(String account, String password) {
		boolean valid = false;
		if (account.equals("")) {
			Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		} else {
			if (password.equals("")) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				valid = true;
			}
		}
		return valid;
	}

	private void setTitleBar(String title) {
		int actionBarHeight = 0;
		TypedValue tv = new TypedValue();
		// The platform action bar height is tried first, then the support library attribute; if
		// neither resolves, the bar height is set to 0.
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
		// The back icon is made visible here and cancels through LoginCancelListener.
		closeView.setOnClickListener(new LoginCancelListener(this));
	}

	/**
	 * No check for a request already in flight is made here; each call builds and sends a new
	 * request.
	 */
	final void login(String account, String password) {
		P10014LoginReq p = new P10014LoginReq(this, account, password);
		RequestManager.getInstance(this).send(new LoginCallback(this, p, account, password));
	}

	@TargetApi(19)
    private void setStatusBarTransparent() {
		// Applies the translucent flag and the light grey tint only on KitKat or later, and only
		// when StatusBarUtil reports success.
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
		setContentView(R.layout.activity_login);
		setStatusBarTransparent();
		setTitleBar("登录");

		EditText accountEditText = (EditText) findViewById(R.id.accountEditText);
		EditText passwordEditText = (EditText) findViewById(R.id.passwordEditText);

		// The listener gets the EditText views rather than their text, so it reads the fields when
		// the button is clicked.
		findViewById(R.id.loginButton).setOnClickListener(
				new LoginSubmitListener(this, accountEditText,
						passwordEditText));

		findViewById(R.id.forgetPasswordTextView).setOnClickListener(
				new ForgotPasswordListener(this));

		findViewById(R.id.registerButton).setOnClickListener(
				new RegisterListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause is reported to TCAgent, matching the report in onResume.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    TCAgent.onResume(this);
	}
}
