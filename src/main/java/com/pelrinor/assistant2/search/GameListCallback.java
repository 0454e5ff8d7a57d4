/*
 * Fills MainFragment's game section. On a result of 1 the response goes to processResponse under
 * "game" and is converted to zone items. The strings held in the first few items' imgUrl field are
 * trimmed to length limits, and the list goes to the adapter as irregular items. gameLoading is
 * cleared on every outcome.
 */
package com.pelrinor.assistant2.search;

import android.text.TextUtils;

import com.pelrinor.assistant2.model.ZoneItem;
import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10015GameListRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.util.ProtocolConverter;

class GameListCallback extends ApiRequest<P10015GameListRes> {
    final MainFragment fragment;

    GameListCallback(MainFragment fragment, Request request) {
        super(request);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(P10015GameListRes response) {
        if (response.getResult() == 1) {
            fragment.processResponse(response, "game");
            fragment.gameList = ProtocolConverter.toGameItems(response);
            if (fragment.gameList != null) {
                // Shorten the texts of the first four tiles, or of as many as there are, to fit
                // their space
                for (int i = 0; i < 4 && i < fragment.gameList.size(); i++) {
                    ZoneItem zoneItem = fragment.gameList.get(i);
                    // A null or empty value becomes "", so the length checks below never meet
                    // null. Item 0 gets only this step and is never trimmed.
                    String name = TextUtils.isEmpty(zoneItem.getImgUrl()) ? "" : zoneItem.getImgUrl();
                    // Item 1 keeps 12 characters and items 2 and 3 keep 5, each followed by "...".
                    // For example, a 20-character value at index 1 becomes 12 + 3 = 15 characters,
                    // while a value of exactly 12 is left as is.
                    if (i == 1 && name.length() > 12) {
                        name = name.substring(0, 12) + "...";
                    } else if (i == 2 && name.length() > 5) {
                        name = name.substring(0, 5) + "...";
                    } else if (i == 3 && name.length() > 5) {
                        name = name.substring(0, 5) + "...";
                    }
                    // The trimmed value is written back into the same item, so the list handed to
                    // the adapter already holds the shortened strings.
                    zoneItem.setImgUrl(name);
                }
            }
            fragment.adapter.setIrregularItems(fragment.gameList);
        }
        fragment.gameLoading = false;
    }

    @Override
    public void onError(Exception e) {
        fragment.gameLoading = false;
    }
}
