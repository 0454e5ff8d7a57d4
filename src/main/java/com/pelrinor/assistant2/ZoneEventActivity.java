/*
 * Shows a paged, pull-to-refresh list of event items (request type 2) for one game. onCreate reads
 * the gameId extra into the shared P10005ListReq, finds the views and sends the first page through
 * RequestManager with ZoneEventRefreshCallback. Later pages go out with ZoneEventLoadMoreCallback.
 * initAdapter and initList build the adapter and wire the RecyclerView with refresh and scroll
 * listeners, but onCreate calls neither of them. The package-private items, refreshing, hasMore
 * and loading fields carry the list state between these steps.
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
import com.pelrinor.assistant2.view.adapter.EventAdapter;

import java.util.List;

public class ZoneEventActivity extends android.support.v7.app.AppCompatActivity {

    SwipeRefreshLayout swipeRefreshLayout;
    View loadingView;
    List<ItemInfo> items;
    /**
     * One request object serves every page: reset() is applied before the first page and
     * nextPage() before each later one, and the callback receives what those calls return.
     */
    P10005ListReq request = new P10005ListReq().setType(2);
    boolean refreshing;
    boolean hasMore;
    boolean loading;
    View noNetworkView;
    EventAdapter adapter;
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
        view.setOnClickListener(new ZoneEventBackClickListener(this));
    }

    /**
     * The retry listener is attached again each time the view is shown; hiding uses GONE, so the
     * view takes no space.
     */
    void setNoNetworkVisible(boolean visible) {
        if (visible) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(new ZoneEventRetryClickListener(this));
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * Hands adapter to the RecyclerView, so initAdapter must run first or the list gets a null
     * adapter; the refresh spinner starts in whatever state refreshing holds.
     */
    final void initList() {
        swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#00DDFF"),
                Color.parseColor("#99CC00"),
                Color.parseColor("#FFBB33"),
                Color.parseColor("#FF4444"));
        swipeRefreshLayout.setRefreshing(refreshing);
        swipeRefreshLayout.setOnRefreshListener(new ZoneEventRefreshListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The scroll listener receives the layout manager along with this activity.
        recyclerView.addOnScrollListener(new ZoneEventScrollListener(this, layoutManager));
    }

    /**
     * The adapter takes the items reference as it stands at this call, so items must be assigned
     * first; the footer layout becomes its footer view.
     */
    final void initAdapter() {
        adapter = new EventAdapter(this, R.layout.item_activity_event_center, items);
        adapter.setFooterView(R.layout.recyclerview_footer);
    }

    /**
     * Resets the shared request before sending, so paging starts again from the first page.
     */
    final void loadFirstPage() {

        RequestManager.getInstance(this).send(
                new ZoneEventRefreshCallback(this, request.reset()));
    }

    /**
     * Advances the shared request to the next page and sends it with the load-more callback.
     */
    final void loadNextPage() {
        RequestManager.getInstance(this).send(
                new ZoneEventLoadMoreCallback(this, request.nextPage()));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        // Applies only on API 19 and later; the translucent flag and tint are set only when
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
        this.setContentView(R.layout.activity_zone_event);

        this.setupStatusBar();
        this.initTitleBar("活动");

        // A missing gameId extra gives 0; the value is set before loadFirstPage, so the first
        // request already carries it.
        int gameId = this.getIntent().getIntExtra("gameId", 0);
        this.request.setGame(gameId);

        noNetworkView = this.findViewById(R.id.noNetworkFrameLayout);

        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.strategySwipeRefreshLayout);
        recyclerView = (RecyclerView) this.findViewById(R.id.specialsRecyclerView);

        loadingView = this.findViewById(R.id.loadingProgressBarLinearLayout);
        // The progress bar has its circle background turned off and uses the same four colors as
        // the refresh spinner.
        CircleProgressBar bar = (CircleProgressBar) loadingView.findViewById(R.id.loadingProgressBar);
        bar.setCircleBackgroundEnabled(false);
        bar.setColorSchemeColors(
                Color.parseColor("#00DDFF"),
                Color.parseColor("#99CC00"),
                Color.parseColor("#FFBB33"),
                Color.parseColor("#FF4444"));

        // The only request started here; the list views are wired only when initAdapter and
        // initList run.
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
