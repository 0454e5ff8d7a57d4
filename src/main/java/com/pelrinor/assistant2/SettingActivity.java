/*
 * Settings screen: shows the installed version name, marks the update row when the application
 * object reports a found update, and binds each row to a click handler that receives this
 * activity. The update request is built once in onCreate from the version name and reused by every
 * requestUpdate call, which wraps it in a callback and hands it to the RequestManager singleton.
 * showUpdateDialog presents a server response, while showStoredUpdateDialog passes a fresh dialog
 * builder to a runnable on a new thread. Resume and pause are reported to TCAgent.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.protocol.P10001UpdateReq;
import com.pelrinor.assistant2.protocol.P10001UpdateRes;
import com.pelrinor.assistant2.util.AppInfoUtils;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;

public class SettingActivity extends android.support.v7.app.AppCompatActivity {
    ThisApplication app;
    TextView updateBadgeView;
    boolean checkingUpdate, clearingCache;
    private P10001UpdateReq updateRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupStatusBar();
        setupTitleBar("设置");
        // The cast requires the manifest to declare ThisApplication as the application class;
        // otherwise it throws ClassCastException.
        app = (ThisApplication)getApplication();
        String versionName = AppInfoUtils.getVersionName(this);
        TextView currentVersionTextView = (TextView)findViewById(R.id.currentVersionTextView);
        currentVersionTextView.setText(versionName);
        //请求数据
        updateRequest = new P10001UpdateReq(versionName);
        //检查更新
        View updateRelativeLayout = findViewById(R.id.updateRelativeLayout);
        updateRelativeLayout.setOnClickListener(new CheckUpdateListener(this));
        // The update and cache rows each contain a view with id anchorView, so the lookup is
        // scoped to the row rather than the whole activity.
        updateBadgeView = (TextView)updateRelativeLayout.findViewById(R.id.anchorView);
        // Only a found update changes the badge text; otherwise it keeps the text from the layout.
        if (app.isUpdateFound()) {
            updateBadgeView.setText("发现新版本！");
        }
        //清除缓存
        View deleteCacheRelativeLayout = findViewById(R.id.deleteCacheRelativeLayout);
        final TextView desView = (TextView)deleteCacheRelativeLayout.findViewById(R.id.anchorView);
        deleteCacheRelativeLayout.setOnClickListener(new ClearCacheListener(this, desView));
        //意见反馈
        findViewById(R.id.feedbackRelativeLayout).setOnClickListener(new FeedbackClickListener(this));
        //联系我们
        findViewById(R.id.contactRelativeLayout).setOnClickListener(null);
        //软件介绍
        findViewById(R.id.aboutUsRelativeLayout).setOnClickListener(new AboutUsClickListener(this));
    }

    private void setupTitleBar(String title) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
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
        backView.setOnClickListener(new SettingBackListener(this));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            if (StatusBarUtil.setLightStatusBar(window)){
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(Color.parseColor("#F6F6F7"));
            }
        }
    }

    final void requestUpdate() {
        RequestManager.getInstance(this).send(new UpdateCheckCallback(this, updateRequest));
    }

    final void showStoredUpdateDialog() {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // The builder is created on the calling thread, then handed to the runnable, which runs on
        // a separate thread started immediately.
        new Thread(new UpdateDialogRunnable(this, alertBuilder)).start();
    }

    void showUpdateDialog(P10001UpdateRes res) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // The negative button has no listener, so it only dismisses the dialog; the positive
        // button's handler receives the response.
        alertBuilder.setTitle("发现新版本").setMessage(res.getUpdateLog()).setPositiveButton("立即更新",
                new UpdateDialogClickListener(this, res)).setNegativeButton("以后再说", null).show();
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
}
