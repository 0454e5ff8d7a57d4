/*
 * Registration screen: onCreate fills the form from intent extras ("title", "label", "agreement",
 * "account") and attaches click handlers that receive this activity and its input fields. Those
 * handlers call back into validatePhone and validateRegisterInput, then into requestSmsCode or
 * register. Each of those two wraps a protocol request in a callback bound to this activity and
 * hands it to the RequestManager singleton. A validation call shows at most one toast, for the
 * first check that fails. The title and status bars are styled here, and resume and pause are
 * reported to TCAgent.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.protocol.P10012SmsCodeReq;
import com.pelrinor.assistant2.protocol.P10013RegisterReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends android.support.v7.app.AppCompatActivity {
    boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setupStatusBar();
        setupTitleBar(getIntent().getStringExtra("title"));
        String passwordHint = getIntent().getStringExtra("label");
        ((TextView)findViewById(R.id.passwordTextView)).setText(passwordHint);
        final View agreementLinearLayout = findViewById(R.id.userAgreementLinearLayout);
        // The agreement row is shown unless the caller passes "agreement" as false; a missing
        // extra counts as true.
        if (getIntent().getBooleanExtra("agreement", true)) {
            agreementLinearLayout.setVisibility(View.VISIBLE);
            agreementLinearLayout.setOnClickListener(new AgreementClickListener(this));
        } else {
            agreementLinearLayout.setVisibility(View.GONE);
        }
        EditText accountEditText = (EditText)findViewById(R.id.accountEditText);
        String account = getIntent().getStringExtra("account");
        // A passed-in account is prefilled and disabled so the number cannot be changed; without
        // the extra the field stays empty and editable.
        if (account != null) {
            accountEditText.setText(account);
            accountEditText.setEnabled(false);
        }
        EditText passwordEditText = (EditText)findViewById(R.id.passwordEditText);
        EditText smsCodeEditText = (EditText)findViewById(R.id.identifyingCodeEditText);
        Button sendCodeBtn = (Button) findViewById(R.id.identifyingCodeButton);
        sendCodeBtn.setOnClickListener(new SendCodeListener(this, sendCodeBtn, accountEditText));
        findViewById(R.id.applyButton).setOnClickListener(
                new RegisterSubmitListener(this, accountEditText, passwordEditText, smsCodeEditText)
        );
    }

    /**
     * Returns true only for a string that starts with "1" and is exactly 11 characters long, e.g.
     * "13912345678"; "" and "2391234567" each show their own toast and return false. phone must
     * not be null, since equals is called on it.
     */
    final boolean validatePhone(String phone) {
        if (phone.equals("")) {
            Toast.makeText(RegisterActivity.this, "请先输入手机号码",
                    Toast.LENGTH_SHORT).show();
        } else {
            if (phone.startsWith("1") && phone.length() == 11) {
                return true;
            } else {
                Toast.makeText(RegisterActivity.this, "您输入了一个无效的手机号码",
                        Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Checks phone, then SMS code, then password, and stops at the first failure so only one toast
     * appears; none of the three arguments may be null.
     */
    final boolean validateRegisterInput(String phone, String password, String code) {
        //验证手机号码
        if (validatePhone(phone)) {
            //验证短信
            if (code.equals("")) {
                Toast.makeText(RegisterActivity.this, "请先输入验证码",
                        Toast.LENGTH_SHORT).show();
            } else {
                if (password.equals("")) {
                    Toast.makeText(RegisterActivity.this, "请先输入您的密码",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The anchors force the whole password to be 6 to 24 letters, digits or
                    // underscores, so find() acts as a full match: "abc_123" passes, while "abc12"
                    // (5 characters) and "abc-1234" fail.
                    String regex = "^[a-zA-Z0-9_]{6,24}$";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(password);
                    if (!m.find()) {
                        Toast.makeText(RegisterActivity.this, "密码需要为6-24位的数字或字母",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void setupTitleBar(String title) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        // Tries the platform actionBarSize attribute first, then the app's own; if neither
        // resolves, the title bar height is set to 0.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    getResources().getDisplayMetrics());
        } else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    getResources().getDisplayMetrics());
        }
        findViewById(R.id.titleBarView).getLayoutParams().height = actionBarHeight;
        TextView titleTextView = (TextView)findViewById(R.id.titleBarTextView);
        titleTextView.setText(title);
        View backView = findViewById(R.id.backImageView);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new RegisterBackListener(this));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        // Tinting needs KitKat or later; on older versions, or when
        // StatusBarUtil.setLightStatusBar returns false, the status bar is left as the theme sets
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            if (StatusBarUtil.setLightStatusBar(window)) {
                WindowManager.LayoutParams winParams = window.getAttributes();
                // OR-ing keeps the window's existing flags while making the status bar
                // translucent, so the tint added below shows behind it.
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(Color.parseColor("#F6F6F7"));
            }
        }
    }

    void requestSmsCode(String phone) {
        P10012SmsCodeReq req = new P10012SmsCodeReq(this, phone);
        RequestManager.getInstance(this).send(new RegisterEmptyCallback(this, req));
    }

    void register(String phone, String password, String code) {
        RequestManager.getInstance(this).send(
                new RegisterResultCallback(this, new P10013RegisterReq(this, phone, password, code))
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume report here is matched by the pause report in onPause, so the two calls must
        // stay paired.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
