/*
 * Shows a paged, pull-to-refresh list of news articles (request type 1) for one game. onCreate
 * puts the gameId extra into the shared P10005ListReq, finds the views and sends the first page
 * through RequestManager with ZoneNewsRefreshCallback. Later pages go out with
 * ZoneNewsLoadMoreCallback. initAdapter and initList create the ArticleListAdapter and wire the
 * RecyclerView, but onCreate calls neither of them. The package-private items, refreshing, hasMore
 * and loading fields hold the list state between these steps.
 */
package com.pelrinor.assistant2;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.protocol.P10005ListReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.StatusBarUtil;
import com.pelrinor.assistant2.view.adapter.ArticleListAdapter;

import java.util.List;

public class ZoneNewsActivity extends android.support.v7.app.AppCompatActivity {

    SwipeRefreshLayout swipeRefreshLayout;
    View loadingView;
    List<ItemInfo> items;
    /**
     * A single request object is reused for all pages: reset() before the first page and
     * nextPage() before each later one, and the callback gets what those calls return.
     */
    P10005ListReq request = new P10005ListReq().setType(1);
    boolean refreshing;
    boolean hasMore;
    boolean loading;
    View noNetworkView;
    ArticleListAdapter adapter;
    private RecyclerView recyclerView;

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
        view.setOnClickListener(new ZoneNewsBackClickListener(this));
    }

    /**
     * Showing the view attaches a new retry listener each time; hiding uses GONE, so the view
     * takes no layout space.
     */
    void setNoNetworkVisible(boolean visible) {
        if (visible) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(new ZoneNewsRetryClickListener(this));
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * Gives adapter to the RecyclerView, so initAdapter has to run first or the list gets a null
     * adapter; the spinner starts in the state held by refreshing.
     */
    final void initList() {
        swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#00DDFF"),
                Color.parseColor("#99CC00"),
                Color.parseColor("#FFBB33"),
                Color.parseColor("#FF4444"));
        swipeRefreshLayout.setRefreshing(refreshing);
        swipeRefreshLayout.setOnRefreshListener(new ZoneNewsRefreshListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The scroll listener receives the layout manager together with this activity.
        recyclerView.addOnScrollListener(new ZoneNewsScrollListener(this, layoutManager));
    }

    /**
     * The adapter keeps the items reference as it is at this call, so items must already be
     * assigned; the footer layout is set as its footer view.
     */
    final void initAdapter() {
        adapter = new ArticleListAdapter(this, R.layout.item_fragment_main_article, items);
        adapter.setFooterView(R.layout.recyclerview_footer);
    }

    /**
     * Resets the shared request before sending, so paging restarts from the first page.
     */
    final void loadFirstPage() {

        RequestManager.getInstance(this).send(
                new ZoneNewsRefreshCallback(this, request.reset()));
    }

    /**
     * Moves the shared request on by one page and sends it with the load-more callback.
     */
    final void loadNextPage() {
        RequestManager.getInstance(this).send(
                new ZoneNewsLoadMoreCallback(this, request.nextPage()));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        // Applies only on API 19 and later; the flag and the #F6F6F7 tint are applied only when
        // setLightStatusBar succeeds.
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
        this.setContentView(R.layout.activity_zone_news);

        this.setupStatusBar();
        this.initTitleBar("新闻");

        // With no gameId extra the value is 0; it is set before loadFirstPage, so the first
        // request includes it.
        int gameId = this.getIntent().getIntExtra("gameId", 0);
        this.request.setGame(gameId);

        noNetworkView = this.findViewById(R.id.noNetworkFrameLayout);

        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.strategySwipeRefreshLayout);
        recyclerView = (RecyclerView) this.findViewById(R.id.specialsRecyclerView);

        loadingView = this.findViewById(R.id.loadingProgressBarLinearLayout);
        // The progress bar drops its circle background and cycles through the same four colors as
        // the refresh spinner.
        CircleProgressBar bar = (CircleProgressBar) loadingView.findViewById(R.id.loadingProgressBar);
        bar.setCircleBackgroundEnabled(false);
        bar.setColorSchemeColors(
                Color.parseColor("#00DDFF"),
                Color.parseColor("#99CC00"),
                Color.parseColor("#FFBB33"),
                Color.parseColor("#FF4444"));

        // The only request sent here; the list views are wired only when initAdapter and initList
        // run.
        this.loadFirstPage();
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
