/*
 * Background thread that downloads the update package for DownLoadService. It reports the outcome
 * to the service's updateHandler with what 1 for success or what 2 for an exception.
 */
package com.pelrinor.assistant2;

import android.os.Message;

import java.io.File;
import java.util.Random;

class UpdateDownloadThread extends Thread {
    final DownLoadService service;
    Message message;

    UpdateDownloadThread(DownLoadService downLoadService) {
        this.service = downLoadService;
        // The message is obtained once, at construction, and each run sends it at most once.
        this.message = this.service.updateHandler.obtainMessage();
    }

    public void run() {
        try {
            File file = new File(DownLoadService.externalStoragePath);
            // The storage directory is created if it is missing, before the package file is
            // written into it.
            if (!file.exists()) {
                file.mkdir();
            }
            File apkFile = new File(DownLoadService.apkFilePath);
            // A random query value is appended so each request URL differs, for example
            // downUrl?r=0.42. If downloadFile returns zero or less, no message is sent.
            if (this.service.downloadFile(this.service.downUrl + "?r=" + new Random().nextDouble(), apkFile) > 0) {
                this.message.what = 1;
                this.service.updateHandler.sendMessage(this.message);
            }
        } catch (Exception e) {
            this.message.what = 2;
            this.service.updateHandler.sendMessage(this.message);
        }
    }
}
