/*
 * Writes one response through SerialStore under the given key, using the fragment's activity as
 * context. Because the key is stored with the response, each section's data is saved under its own
 * key.
 */
package com.pelrinor.assistant2.search;

import com.pelrinor.assistant2.protocol.Response;
import com.pelrinor.assistant2.util.SerialStore;

class ResponseRunnable implements Runnable {
    final MainFragment fragment;
    final Response response;
    final String key;

    ResponseRunnable(MainFragment fragment, Response response, String key) {
        this.fragment = fragment;
        this.response = response;
        this.key = key;
    }

    @Override
    public void run() {
        SerialStore.writeObject(fragment.getActivity(), response, this.key);
    }
}
