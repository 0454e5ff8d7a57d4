/*
 * Fills the game detail screen from a details response: the screenshot adapter, the type and size
 * info line, the summary text and the download button. Errors and results other than 1 leave the
 * screen unchanged.
 */
package com.pelrinor.assistant2;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10018GameDetailsRes;
import com.pelrinor.assistant2.protocol.Request;
import com.pelrinor.assistant2.view.adapter.SnapshotAdapter;

class GameDetailCallback extends ApiRequest<P10018GameDetailsRes> {
    final GameActivity activity;

    GameDetailCallback(GameActivity gameActivity, Request request) {
        super(request);
        this.activity = gameActivity;
    }

    @Override
    public void onSuccess(P10018GameDetailsRes response) {
        if (response.getResult() == 1) {
            this.activity.recyclerView.setAdapter(new SnapshotAdapter(this.activity, response.getImageSet()));
            // Type names come from the application's id-to-name table. If the table or the entry
            // is missing, only the size is appended to the info line.
            SparseArray<String> idNames = ((ThisApplication) this.activity.getApplication()).getIdNames();
            if (idNames != null) {
                String typeName = idNames.get(response.getGameType());
                if (typeName != null) {
                    this.activity.infoTextView.setText(typeName + " | ");
                }
            }
            // The size is appended rather than set, so it follows the type prefix when there is
            // one.
            this.activity.infoTextView.append(response.getGameSize());
            ((TextView) this.activity.findViewById(R.id.summaryTextView)).setText(response.getContent());
            // This code only makes the download button visible. When downloading is not allowed,
            // the button is left as it was.
            if (response.canDownload()) {
                this.activity.downloadButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
