/*
 * Handles the game-list reply: a result of 1 is cached under the key "game" and converted into the
 * fragment's gameList, then the fragment redraws from whatever gameList now holds.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;
import com.pelrinor.assistant2.util.SerialStore;

class GameListRequestCallback extends ApiRequest<P10015GameListRes> {
  final SearchFragment owner;

  GameListRequestCallback(SearchFragment owner, Request req) {
    super(req);
    this.owner = owner;
  }

  @Override
  public void onSuccess(P10015GameListRes res) {
    if (res.getResult() == 1) {
      SerialStore.writeObject(owner.getActivity(), res, "game");
      owner.gameList = ProtocolConverter.toGameItems(res);
    }
    owner.onGameListLoaded ();
    // Clearing the flag afterwards lets NoNetworkRetryClickListener send another request.
    owner.loadRequested  = false;
  }

  @Override
  public void onError(Exception e) {
    owner.onGameListLoaded();
    owner.loadRequested  = false;
  }
};
