/*
 * Handles the game category reply by rebuilding the application's id-to-name map when the result
 * is 1. Any other result, and any error, leaves the previous map as it was.
 */
package com.pelrinor.assistant2;

import android.util.SparseArray;

import com.pelrinor.assistant2.api.ApiRequest;
import com.pelrinor.assistant2.protocol.P10002GameCategoryRes;
import com.pelrinor.assistant2.protocol.Request;

class GameCategoryCallback extends ApiRequest<P10002GameCategoryRes> {
	final ThisApplication app;
	
	GameCategoryCallback(ThisApplication app, Request request) {
		super(request);
		this.app = app;
	}
	
	@Override
	public void onSuccess(P10002GameCategoryRes response) {
		if(response.getResult() == 1) {
			int size = response.getDataSize();
			// A new SparseArray sized to the reply replaces the old map rather than merging into
			// it, and a repeated id keeps the last name.
			app.idNames = new SparseArray<String>(size);
			for(int i = 0 ; i < size ; i++) {
				app.idNames.put(response.getId(i), response.getName(i));
			}
		}
	}

	@Override
	public void onError(Exception e) {
		
	}

}
