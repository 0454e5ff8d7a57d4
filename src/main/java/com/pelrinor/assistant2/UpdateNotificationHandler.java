/*
 * Reacts to update download states by driving the service's single notification, id 0. Message 1
 * points the notification at an install intent for the saved package, calls installApk and stops
 * the service. Message 2 points it at restarting DownLoadService and stops the service. Message 3
 * updates the progress bar and text from the service's static progress fields. Any other value
 * only stops the service.
 */
package com.pelrinor.assistant2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.File;

class UpdateNotificationHandler extends Handler {
    final DownLoadService service;

    UpdateNotificationHandler(DownLoadService downLoadService) {
        this.service = downLoadService;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The file is rebuilt from the static path so the view intent and installApk refer
                // to the same package.
                this.service.apkFile = new File(DownLoadService.apkFilePath);
                Uri uri = Uri.fromFile(this.service.apkFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // Tapping the finished notification opens the package with the package-archive
                // MIME type.
                this.service.pendingIntent = PendingIntent.getActivity(this.service, 0, intent, 0);
                this.service.notification.defaults = Notification.DEFAULT_SOUND;
                this.service.notification.contentIntent = this.service.pendingIntent;
                // The progress block is hidden once the download is complete, leaving only the
                // status text.
                this.service.notification.contentView.setViewVisibility(R.id.update_notification_progressblock, View.GONE);
                this.service.notification.contentView.setTextViewText(R.id.update_notification_progresstext, "\u4e0b\u8f7d\u5b8c\u6210\uff0c\u70b9\u51fb\u5b89\u88c5\uff01");
                this.service.notificationManager.notify(0, this.service.notification);
                this.service.installApk();
                this.service.stopSelf();
                return;
            case 2:
                // Tapping the failed notification starts DownLoadService again, which is how a
                // retry begins.
                this.service.intent = new Intent(this.service, DownLoadService.class);
                this.service.pendingIntent = PendingIntent.getService(this.service, 0, this.service.intent, 0);
                this.service.notification.contentIntent = this.service.pendingIntent;
                this.service.notification.contentView.setTextViewText(R.id.update_notification_progresstext, "\u4e0b\u8f7d\u5931\u8d25,\u70b9\u51fb\u91cd\u65b0\u4e0b\u8f7d");
                this.service.notificationManager.notify(0, this.service.notification);
                this.service.stopSelf();
                return;
            case 3:
                // Progress is drawn against a maximum of 100, so a progress value of 45 fills 45
                // percent of the bar.
                this.service.notification.contentView.setProgressBar(R.id.update_notification_progressbar, 100, DownLoadService.progress, false);
                this.service.notification.contentView.setTextViewText(R.id.update_notification_progresstext, DownLoadService.progressText);
                // The same notification id is reused, so each update replaces the previous one
                // instead of adding another.
                this.service.notificationManager.notify(0, this.service.notification);
                return;
            default:
                this.service.stopSelf();
                return;
        }
    }
}
