/*
 * Receives the hot-word reply for the search fragment: a reply with result 1 is saved under the
 * "hotword" key with SerialStore and converted into the owner's hotWords, and the owner then
 * builds its hot-word table.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10011HotWordsRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;
import com.pelrinor.assistant2.util.SerialStore;

class HotWordsCallback extends ApiRequest<P10011HotWordsRes> {
    final SearchFragment owner;

    HotWordsCallback(SearchFragment owner, Request request) {
        super(request);
        this.owner = owner;
    }

    @Override
    public void onSuccess(P10011HotWordsRes response) {
        // A reply that comes after the screen was closed has no activity to build the tables in.
        if (owner.getActivity() == null) {
            return;
        }
        if (response.getResult() == 1) {
            SerialStore.writeObject(owner.getActivity(), response, "hotword");
            owner.hotWords = ProtocolConverter.toHotWords(response);
        }
        // Runs even when the result is not 1, so the table is then built from whatever hotWords
        // the owner already held.
        owner.buildHotWordTable();
    }

    @Override
    public void onError(Exception error) {

    }
}
