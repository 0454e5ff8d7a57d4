/*
 * Shows one article in a WebView and lets the user like, collect and share it. The caller passes
 * title, clip and a numeric id as intent extras. The id picks both the page URL and the collected
 * state stored in ZoneDao, and the same URL, title and clip go to the share listener. Like,
 * collect, share and back each hand this activity to their own listener class, so the behaviour of
 * those actions lives there. Status bar and title bar setup follow the other screens, with an
 * empty title.
 */
package com.pelrinor.assistant2;

import android.annotation.SuppressLint;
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
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.util.ZoneDao;

/**
 * 文章
 */
public class ArticleActivity extends AppCompatActivity {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        setupStatusBar();
        setupTitleBar("");
        String title = getIntent().getStringExtra("title");
        String clip = getIntent().getStringExtra("clip");
        // Each opening is counted as a TCAgent event under "文章", with the article title as its
        // label.
        TCAgent.onEvent(this, "文章", title);
        WebView webView = (WebView) findViewById(R.id.articleWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        final int id = getIntent().getIntExtra("id", 0);
        // The host comes from the assistant2.content.host system property, with a built-in
        // default. For id 42 the path is /news_42.html. A missing id extra gives 0, so
        // /news_0.html is loaded.
        String url = "http://" + System.getProperty("assistant2.content.host", "203.0.113.10") + "/news_" + id + ".html";
        webView.loadUrl(url);
        // like
        CheckBox likeCheckBox = (CheckBox) findViewById(R.id.likeCheckBox);
        likeCheckBox.setOnCheckedChangeListener(new ArticleCheckListener(this));
        // collection
        CheckBox collectionCheckBox = (CheckBox) findViewById(R.id.collectionCheckBox);
        // The saved state is set before the listener is attached, so restoring it does not fire
        // ArticleFavoriteListener as if the user had tapped.
        collectionCheckBox.setChecked(ZoneDao.isCollected(this, String.valueOf(id), "文章"));
        // The listener gets the same id the state was read with, plus clip and title.
        collectionCheckBox.setOnCheckedChangeListener(new ArticleFavoriteListener(this, id, clip, title));
        // share
        findViewById(R.id.shareCheckBox).setOnClickListener(new ShareArticleClickListener(this, url, title, clip));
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

    /**
     * Same action-bar-height sizing as the other screens; the back arrow goes to
     * ArticleBackClickListener instead of an inline finish().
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
        backImageView.setOnClickListener(new ArticleBackClickListener(this));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        // Runs only on API 19 and up, and adds translucency plus a #F6F6F7 tint only when
        // StatusBarUtil reports success.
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
