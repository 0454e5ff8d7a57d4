/*
 * Background job that writes a fetched article list response to local storage under the key
 * "article". It takes the application context from the callback that started it.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.protocol.P10005ListRes;
import com.pelrinor.assistant2.util.SerialStore;

class ArticleListCacheTask implements Runnable {
	final ArticleListCallback callback;
	final P10005ListRes response;
	
	ArticleListCacheTask(ArticleListCallback callback, P10005ListRes response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		SerialStore.writeObject(callback.app.getApplicationContext(), response, "article");
	}
}
