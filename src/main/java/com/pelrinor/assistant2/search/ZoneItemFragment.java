/*
 * One zone page: the zone Article passed to newInstance supplies the game id, title and image base
 * URL, and onCreateView sends three independent requests for that game, the recommended list, the
 * hot list and the strategy categories, whose callbacks fill itemList and the adapter. Each
 * request has a loading flag that is set before sending and cleared by its callback on any
 * outcome. A request is sent only when its flag is clear and its data is still empty, so
 * re-creating the view neither repeats a load in flight nor reloads data that already arrived.
 * onResume and onPause report the page by zone name to TCAgent.
 */
package com.pelrinor.assistant2.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TCAgent;
import com.pelrinor.assistant2.R;
import com.pelrinor.assistant2.model.Article;
import com.pelrinor.assistant2.model.ItemInfo;
import com.pelrinor.assistant2.protocol.P10005ListReq;
import com.pelrinor.assistant2.protocol.P10006ImageSetReq;
import com.pelrinor.assistant2.protocol.P10017StrategyCategoryReq;
import com.pelrinor.assistant2.util.RequestManager;
import com.pelrinor.assistant2.view.adapter.ZoneAdapter;

import java.util.ArrayList;

public class ZoneItemFragment extends Fragment {
    private String zoneName;
    ZoneAdapter adapter;
    ArrayList<ItemInfo> itemList;
    boolean hotLoading;
    boolean categoryLoading;
    boolean recomLoading;

    /**
     * The Article is stored under "data"; ZoneFragment reads it back under the same key to
     * remember the selected zone.
     */
    public static ZoneItemFragment newInstance(Article article) {
        ZoneItemFragment fragment = new ZoneItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", article);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestHotList(int gameId) {
        // Two rows in hot order fill the adapter's top articles.
        P10005ListReq req = new P10005ListReq().setRows(2).setType(0).setOrder("hot");
        req.setGame(gameId);
        RequestManager.getInstance(getActivity()).send(new HotListCallback(this, req));
    }

    private void requestCategories(int gameId) {
        RequestManager.getInstance(getActivity()).send(new StrategyCategoryCallback(this, new P10017StrategyCategoryReq(gameId)));
    }

    private void requestRecommendList(int gameId) {
        // Up to 30 recommended rows form the main list.
        P10005ListReq req = new P10005ListReq().setRows(30).setType(0).setOrder("recom");
        req.setGame(gameId);
        RequestManager.getInstance(getActivity()).send(new RecomListCallback(this, req));
    }

    void requestImageSet(int newsId) {
        RequestManager.getInstance(getActivity()).send(new ImageSetCallback(this, new P10006ImageSetReq(newsId)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_zone_item, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        Article article = (Article) getArguments().getSerializable("data");
        int gameId = article.getIndex();
        zoneName = article.getTitle();
        // The Article's type field carries this zone's image base URL.
        String imageUrl = article.getType();

        if (null == itemList) {
            itemList = new ArrayList<ItemInfo>();
        }
        if (!recomLoading && itemList.isEmpty()) {
            recomLoading = true;
            requestRecommendList(gameId);
        }

        // Made once per fragment; the title and image base URL are fixed at that point.
        if (null == adapter) {
            adapter = new ZoneAdapter(getActivity(), gameId, itemList);
            adapter.setTitle(zoneName);
            adapter.setImageBaseUrl(imageUrl);
        }
        recyclerView.setAdapter(adapter);

        if (!hotLoading && adapter.getTopArticles().isEmpty()) {
            hotLoading = true;
            requestHotList(gameId);
        }
        // Categories reload when either of the two parallel lists is empty.
        if (adapter.getIds().isEmpty() || adapter.getLabels().isEmpty()) {
            if (!categoryLoading) {
                categoryLoading = true;
                requestCategories(gameId);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), zoneName);
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), zoneName);
    }

}
