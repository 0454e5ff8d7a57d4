/*
 * Handler owned by DownLoadService that passes every message to the base Handler behaviour, which
 * does nothing with it.
 */
package com.pelrinor.assistant2;

import android.os.Handler;
import android.os.Message;

class UpdateMessageHandler extends Handler {
    final DownLoadService service;

    UpdateMessageHandler(DownLoadService downLoadService) {
        this.service = downLoadService;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
