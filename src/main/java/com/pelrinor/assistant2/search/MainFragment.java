/*
 * Home feed fragment: on its first view creation it either restores banners, games, recommended
 * articles and an article page from SerialStore or, when that fails, marks all four loads as
 * running and requests them from the server. The lists and the four loading flags are fields, so
 * they outlive view re-creation. isLoading is the OR of the flags and decides both the
 * pull-to-refresh spinner and whether restore or load runs. listRequest is shared by the
 * first-page request and loadMore. Replies go to callback classes that receive this fragment as
 * owner.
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
import com.pelrinor.assistant2.model.ItemBrief;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.model.ZoneItem;
import com.pelrinor.assistant2.protocol.P10005ListReq;
import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.protocol.P10006ImageSetReq;
import com.pelrinor.assistant2.protocol.P10007FocusImageReq;
import com.pelrinor.assistant2.protocol.P10007FocusImageRes;
import com.pelrinor.assistant2.protocol.P10015GameListReq;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.protocol.Response;
import com.pelrinor.assistant2.util.ProtocolConverter;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.util.SerialStore;
import com.pelrinor.assistant2.view.adapter.MainAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class MainFragment extends Fragment {
    /**
     * Newest-first article query of type 0; restoreArticles may change its row count,
     * requestArticles sends it after reset() and loadMore after nextPage().
     */
    P10005ListReq listRequest = new P10005ListReq().setType(0).setOrder("addtime");
    View loadingLayout;
    View noNetworkLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    MainAdapter adapter;

    ArrayList<ItemInfo> articleList;
    ArrayList<ItemInfo> articleJpList;
    ArrayList<ItemBrief> bannerList;
    ArrayList<ZoneItem> gameList;
    /**
     * Set from the cached page's canGetMore when articles are restored.
     */
    boolean hasMore;
    /**
     * One flag per request sent by loadAll; onCreateView sets all four together before calling it.
     */
    boolean articleLoading;
    boolean articleJpLoading;
    boolean gameLoading;
    boolean bannerLoading;
    boolean hasPendingLoad;

    /**
     * Reads the reply cached under "banner" and converts it; returns false when nothing is cached
     * or the conversion yields null.
     */
    private boolean restoreBanner() {
        Serializable object = SerialStore.readObject(getActivity(), "banner");
        if (null != object) {
            bannerList = ProtocolConverter.toBannerItems((P10007FocusImageRes) object);
            return null != bannerList;
        }
        return false;
    }

    /**
     * Same pattern as restoreBanner for the game list cached under "game".
     */
    private boolean restoreGames() {
        Serializable object = SerialStore.readObject(getActivity(), "game");
        if (null != object) {
            gameList = ProtocolConverter.toGameItems((P10015GameListRes) object);
            return null != gameList;
        }
        return false;
    }

    /**
     * Same pattern for the recommended list cached under "article_jp".
     */
    private boolean restoreArticleJp() {
        Serializable object = SerialStore.readObject(getActivity(), "article_jp");
        if (null != object) {
            articleJpList = ProtocolConverter.toNewsItems((P10005ListRes) object);
            return null != articleJpList;
        }
        return false;
    }

    /**
     * Unlike the other restores this appends to articleList instead of assigning a field, and
     * treats an empty page as failure, so a cached page with no rows leads to a full load.
     */
    private boolean restoreArticles() {
        Serializable object = SerialStore.readObject(getActivity(), "article");
        if (null != object) {
            P10005ListRes res = (P10005ListRes) object;
            hasMore = res.canGetMore();
            // The cached page may hold 12 rows (the start-up preload) or 30 (this fragment's own
            // load), so loadMore continues with pages of the cached size.
            listRequest.setRows(res.getDataSize());
            articleList.addAll(ProtocolConverter.toNewsItems(res));
            return !articleList.isEmpty();
        }
        return false;
    }

    /**
     * True while any of the four requests started by loadAll is still marked running.
     */
    final boolean isLoading() {
        return articleLoading || articleJpLoading || gameLoading || bannerLoading;
    }

    /**
     * Shows the no-network view and attaches a new ErrorClickListener to it each time it is shown.
     */
    final void showNoNetwork() {
        noNetworkLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setOnClickListener(new ErrorClickListener(this));
    }

    /**
     * Sends the four requests without waiting on any of them, then starts PostLoadRunnable on a
     * new thread.
     */
    final void loadAll() {
        requestBanner();
        requestGames();
        requestRecommended();
        requestArticles();
        new Thread(new PostLoadRunnable(this)).start();
    }

    private void requestBanner() {
        P10007FocusImageReq request = new P10007FocusImageReq();
        RequestManager.getInstance(getActivity()).send(new BannerCallback(this, request));
    }

    private void requestGames() {
        P10015GameListReq request = new P10015GameListReq();
        RequestManager.getInstance(getActivity()).send(new GameListCallback(this, request));
    }

    private void requestRecommended() {
        // At most 4 rows in recom order; this is a separate request object, so the paging state in
        // listRequest is untouched.
        P10005ListReq req = new P10005ListReq().setType(0).setRows(4).setOrder("recom");
        RequestManager.getInstance(getActivity()).send(new ArticleJpCallback(this, req));
    }

    private void requestArticles() {
        RequestManager.getInstance(getActivity()).send(new ArticleListCallback(this, listRequest.reset()));
    }

    final void loadMore() {
        // Uses ArticleCallback rather than ArticleListCallback and advances the same listRequest
        // that requestArticles resets, keeping its current row count.
        RequestManager.getInstance(getActivity()).send(new ArticleCallback(this, listRequest.nextPage()));
    }

    void requestImageSet(int newsId) {
        RequestManager.getInstance(getActivity()).send(new ImageSetCallback2(this, new P10006ImageSetReq(newsId)));
    }

    /**
     * Each response is handled on a new thread; synchronized only covers starting that thread, not
     * the work inside ResponseRunnable.
     */
    synchronized void processResponse(Response response, String key) {
        new Thread(new ResponseRunnable(this, response, key)).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        this.loadingLayout = view.findViewById(R.id.loadingProgressBarLinearLayout);
        CircleProgressBar loadingProgressBar = (CircleProgressBar) this.loadingLayout.findViewById(R.id.loadingProgressBar);
        loadingProgressBar.setCircleBackgroundEnabled(false);
        loadingProgressBar.setColorSchemeColors(
                Color.parseColor("#00DDFF"),
                Color.parseColor("#99CC00"),
                Color.parseColor("#FFBB33"),
                Color.parseColor("#FF4444")
        );

        this.noNetworkLayout = view.findViewById(R.id.noNetworkFrameLayout);

        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.strategySwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(
                Color.parseColor("#00DDFF"),
                Color.parseColor("#99CC00"),
                Color.parseColor("#FFBB33"),
                Color.parseColor("#FF4444")
        );
        // A re-created view picks up a load still running from an earlier view, so the spinner
        // matches the flags.
        swipeRefreshLayout.setRefreshing(isLoading());
        swipeRefreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.strategyRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new ArticleScrollListener(this, linearLayoutManager));
        // The list and adapter are created once per fragment instance; later views reuse them.
        if (null == articleList) {
            articleList = new ArrayList<>();
        }
        if (null == adapter) {
            adapter = new MainAdapter(getActivity(), articleList);
        }
        recyclerView.setAdapter(adapter);

        // Only a fragment with nothing loaded and nothing in flight tries the cache; otherwise
        // data is already in memory or on its way, and only the loading view is hidden.
        if (!isLoading() && null == bannerList && null == gameList && null == articleJpList && articleList.isEmpty()) {
            // Short-circuit order: a failed restore skips the later ones, while fields set by
            // earlier successes stay filled as loadAll reloads everything. Restoring articles last
            // means articleList is only filled when the other three succeeded.
            boolean restored = restoreBanner() && restoreGames() && restoreArticleJp() && restoreArticles();
            if (restored) {
                adapter.setBanners(bannerList);
                adapter.setIrregularItems(gameList);
                adapter.setRecommendations(articleJpList);
                // Selected items need their image sets fetched separately, one request per item
                // index.
                for (ItemInfo item : articleList) {
                    if (item.isSelected()) {
                        requestImageSet(item.getIndex());
                    }
                }
                this.loadingLayout.setVisibility(View.GONE);
            } else {
                this.articleLoading = true;
                this.articleJpLoading = true;
                this.gameLoading = true;
                this.bannerLoading = true;
                loadAll();
            }
        } else {
            this.loadingLayout.setVisibility(View.GONE);
        }
        return view;
    }

}
