/*
 * Applies the reply to a keyword search: a result of 1 fills the result list and shows it, any
 * other result shows the no-match view, and a failed request shows the no-network view. Every path
 * hides the loading view and clears searchRunning.
 */
package com.pelrinor.assistant2.search;

import android.view.View;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;
import com.pelrinor.assistant2.view.adapter.GameListAdapter;

class SearchRequestCallback extends ApiRequest<P10015GameListRes> {
  final SearchFragment owner;

  SearchRequestCallback(SearchFragment owner, Request req) {
    super(req);
    this.owner = owner;
  }

  @Override
  public void onSuccess(P10015GameListRes res) {
    if (res.getResult() == 1) {
      // The first successful search builds the list, its adapter and the recycler binding; later
      // searches clear and refill that same list object and tell the existing adapter to redraw.
      if (owner.resultAdapter == null) {
        owner.resultList = ProtocolConverter.toGameItems(res);
        owner.resultAdapter = new GameListAdapter(owner.getActivity(), owner.resultList);
        owner.initResultList();
      } else {
        owner.resultList.clear();
        owner.resultList.addAll(ProtocolConverter.toGameItems(res));
        owner.resultAdapter.notifyDataSetChanged();
      }
      owner.showResults();
    } else {
      owner.showNoMatch();
    }
    owner.loadingLayout.setVisibility(View.GONE);
    // Hides any no-network view left from an earlier failure.
    owner.showNoNetwork(false);
    owner.searchRunning = false;
  }

  @Override
  public void onError(Exception e) {
    owner.loadingLayout.setVisibility(View.GONE);
    owner.showNoNetwork(true);
    owner.searchRunning = false;
  }
}
