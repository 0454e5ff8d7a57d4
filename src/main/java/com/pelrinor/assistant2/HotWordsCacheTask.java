/*
 * Background job that writes a fetched hot words response to local storage under the key
 * "hotword". It takes the application context from the callback that started it.
 */
package com.pelrinor.assistant2;

import com.pelrinor.assistant2.protocol.P10011HotWordsRes;
import com.pelrinor.assistant2.util.SerialStore;

class HotWordsCacheTask implements Runnable {
	final HotWordsCallback callback;
	final P10011HotWordsRes response;
	
	HotWordsCacheTask(HotWordsCallback callback, P10011HotWordsRes response) {
		this.callback = callback;
		this.response = response;
	}
	
	@Override
	public void run() {
		SerialStore.writeObject(callback.app.getApplicationContext(), response, "hotword");
	}
}
