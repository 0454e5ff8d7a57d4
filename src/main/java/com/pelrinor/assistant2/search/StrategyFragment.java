/*
 * Shows a paged article list for one game and article type, read from the fragment arguments.
 * onCreateView sets the request's game and type and finds the views. It then either starts the
 * first-page load or, if an adapter is left from an earlier view, reattaches it.
 * ListRequestCallback builds the adapter and RecyclerView after the first success. Refresh and
 * retry go through loadFirstPage, and scrolling near the end goes through loadNextPage. All of
 * these share one request object, whose paging is moved by reset, nextPage and prePage.
 */
package com.pelrinor.assistant2.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.protocol.P10005ListReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.view.adapter.ArticleGridAdapter;

import java.util.List;

public class StrategyFragment extends Fragment {
    /**
     * Set by ListScrollListener while a next-page request is out and cleared by
     * MoreRequestCallback, so page loads never overlap.
     */
    boolean loadingMore;
    boolean hasMore;
    SwipeRefreshLayout refreshLayout;
    View loadingView;
    View noNetworkView;
    /**
     * True while a first-page load started by refresh or retry is running; ListRequestCallback
     * clears it on every outcome.
     */
    boolean refreshing;
    List<ItemInfo> articles;
    ArticleGridAdapter adapter;
    /**
     * One request object serves every load, so the game and type set in onCreateView carry over to
     * each page request.
     */
    P10005ListReq request = new P10005ListReq();
    private RecyclerView recyclerView;

    final void initRecyclerView() {
        refreshLayout.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"), Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));
        // Reapplies the current refreshing state, so a refresh still running keeps its spinner
        // after the view is rebuilt.
        refreshLayout.setRefreshing(refreshing);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ListScrollListener(this, layoutManager));
    }

    final void initAdapter() {
        // The adapter is built on the articles list itself, which ListRequestCallback later clears
        // and refills in place.
        adapter = new ArticleGridAdapter(getActivity(), R.layout.item_fragment_main_article, articles);
        adapter.setFooterView(R.layout.recyclerview_footer);
    }

    final void loadFirstPage() {
        // reset is applied before sending, and ListRequestCallback handles the reply by replacing
        // the list.
        RequestManager.getInstance(getActivity()).send(new ListRequestCallback(this, request.reset()));
    }

    final void loadNextPage() {
        // The reply goes to MoreRequestCallback, which appends the page or steps the request back
        // with prePage.
        RequestManager.getInstance(getActivity()).send(new MoreRequestCallback(this, request.nextPage()));
    }

    /**
     * Game and type go into the arguments bundle so onCreateView can read them back, including
     * after the system recreates the fragment.
     */
    public static StrategyFragment newInstance(int game, int type) {
        StrategyFragment fragment = new StrategyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameId", game);
        bundle.putInt("typeId", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * While the view is shown, a tap on it restarts the first-page load through
     * RetryClickListener.
     */
    void showNoNetwork(boolean show) {
        if (show) {
            noNetworkView.setVisibility(View.VISIBLE);
            noNetworkView.setOnClickListener(new RetryClickListener(this));
        } else {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must not be null here, which holds when the fragment is created through
        // newInstance.
        int game = getArguments().getInt("gameId");
        int type = getArguments().getInt("typeId");
        request.setType(type).setGame(game);

        View strategyView = inflater.inflate(R.layout.tab_fragment_strategy, container, false);
        refreshLayout = (SwipeRefreshLayout) strategyView.findViewById(R.id.strategySwipeRefreshLayout);
        loadingView = strategyView.findViewById(R.id.loadingProgressBarLinearLayout);
        noNetworkView = strategyView.findViewById(R.id.noNetworkFrameLayout);
        recyclerView = (RecyclerView) strategyView.findViewById(R.id.strategyRecyclerView);
        CircleProgressBar loadingProgressBar = (CircleProgressBar) loadingView.findViewById(R.id.loadingProgressBar);
        loadingProgressBar.setCircleBackgroundEnabled(false);
        loadingProgressBar.setColorSchemeColors(Color.parseColor("#00DDFF"), Color.parseColor("#99CC00"), Color.parseColor("#FFBB33"), Color.parseColor("#FF4444"));
        // Reuse the existing adapter when the view is recreated
        if (adapter == null) {
            // With no adapter yet, the loading view stays visible until ListRequestCallback hides
            // it.
            loadFirstPage();
        } else {
            // The data is already loaded, so the loading view is hidden at once and only the views
            // are wired again.
            loadingView.setVisibility(View.GONE);
            initRecyclerView();
        }
        return strategyView;
    }
}
