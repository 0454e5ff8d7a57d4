/*
 * Shows text in a TextView that LoadAgreementTask fills on a background thread, under a title bar
 * with no title. onCreate sets up the status bar and title bar, then starts the task with this
 * activity and the target view. readAssetFile reads one asset file into a single string.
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
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.util.StatusBarUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class UserAgreementActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Title-bar height comes from the platform attribute, then the app attribute, and is 0 if
     * neither resolves; the back button uses AgreementFinishClickListener.
     */
    private void initTitleBar(String title) {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics());
        else if (this.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics());

        this.findViewById(R.id.titleBarView).getLayoutParams().height = actionBarHeight;
        ((TextView) this.findViewById(R.id.titleBarTextView)).setText(title);

        View view = this.findViewById(R.id.backImageView);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new AgreementFinishClickListener(this));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            boolean succeed = StatusBarUtil.setLightStatusBar(window);
            if (succeed) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= bits;
                window.setAttributes(attributes);
                com.readystatesoftware.systembartint.SystemBarTintManager manager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
                manager.setStatusBarTintEnabled(true);
                manager.setStatusBarTintColor(Color.parseColor("#F6F6F7"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_agreement);

        this.setupStatusBar();
        // An empty title, so the bar shows no text.
        this.initTitleBar("");

        TextView textView = (TextView) this.findViewById(R.id.textView);

        // Any change to textView from this thread has to be posted back to the UI thread, since
        // Android views may only be changed there.
        new Thread(new LoadAgreementTask(this, textView)).start();
    }

    /**
     * Reads the asset line by line and appends "\n" after every line, so lines "a" and "b" give
     * "a\nb\n" even when the file has no final newline. Any exception, including a missing asset,
     * returns "" and drops the lines already read. The reader uses the platform default charset,
     * which is UTF-8 on Android.
     */
    public String readAssetFile(String fileName) {
        String result = "";
        try {
            InputStream open = this.getResources().getAssets().open(fileName);
            InputStreamReader in = new InputStreamReader(open);
            BufferedReader bin = new BufferedReader(in);

            String line;
            while ((line = bin.readLine()) != null) {
                result += line + "\n";
            }
            bin.close();

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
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
