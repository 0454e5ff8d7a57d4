/*
 * Downloads an update APK in the background and hands it to the system installer. onStartCommand
 * reads the downUrl extra, posts a notification with a 0–100 progress bar, and starts a worker
 * thread built from UpdateDownloadThread. downloadFile streams the response into a file; as it
 * goes, it writes the static progress and progressText fields and posts what=3 messages to
 * updateHandler. progressHandler calls installApk on what=1, which opens the file at apkFilePath
 * in the package installer.
 */
package com.pelrinor.assistant2;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过服务更新
 */
@SuppressLint("HandlerLeak")
public class DownLoadService extends Service {
    /**
     * 存放更新的路径
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    /**
     * installApk always reads this fixed path, so the download must be written here for the
     * installer to find it.
     */
    public static final String apkFilePath = externalStoragePath + "/6637.apk";
    public static String downloadDir = "app/download/";
    /**
     * Static, so every instance and both handlers see the latest percentage; it is written by
     * downloadFile and by progressHandler.
     */
    static int progress = 0;
    static String progressText = "";
    public String downUrl;
    /**
     * 更新进度条
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what=1 starts installation and what=2 is ignored. Any other value must carry an
            // Integer percentage in obj, or the cast throws.
            if (msg.what == 1) {
                installApk();
            } else if (msg.what != 2) {
                progress = (Integer) msg.obj;
            }

        }
    };
    File apkFile = null;
    /**
     * 通知栏
     */
    NotificationManager notificationManager = null;
    Notification notification = null;
    Intent intent = null;
    PendingIntent pendingIntent = null;
    /**
     * 主要用于实现更新notification的进度条
     */
    Handler updateHandler = new UpdateNotificationHandler(this);

    /**
     * 安装apk
     */
    final void installApk() {
        apkFile = new File(apkFilePath);
        // 根据路径生成Uri
        Uri uri = Uri.fromFile(apkFile);
        // 创建Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 设置待安装APK及其MIME类型
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // 在新任务中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 启动安装UI
        startActivity(intent);
    }

    /**
     * Synchronized on the service, so two calls never write at once. The file is truncated first
     * (append is false). Returns the number of bytes written. It throws on 404 or any I/O error
     * only after the finally block has closed the connection and both streams.
     */
    public synchronized long downloadFile(String downURL, File downFile)
            throws Exception {
        HttpURLConnection httpConnection = null;
        FileOutputStream fos = null;
        InputStream is = null;
        long downloadSize = 0;
        try {
            URL url = new URL(downURL);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setRequestProperty("User-Agent",
                    "PacificHttpClient");
            httpConnection.setRequestProperty("Connection", "Keep-Alive");
            httpConnection.setConnectTimeout(10000);
            httpConnection.setReadTimeout(20000);
            httpConnection.connect();
            // Only 404 becomes an exception here; every other status code goes on to
            // getInputStream.
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");

            }
            is = httpConnection.getInputStream();
            fos = new FileOutputStream(downFile, false);
            int fileLength = httpConnection.getContentLength();
            // Reads 128 bytes at a time, and the loop ends when read returns 0 or -1.
            byte[] bt = new byte[128];
            int i = 0;
            int updates = 0;
            while ((i = is.read(bt)) > 0) {
                fos.write(bt, 0, i);
                downloadSize = downloadSize + i;
                // updates counts posted messages, not percent. The first chunk always posts; after
                // that a post needs percent - 1 > updates. For a large file: the first post is at
                // 0% (updates 1), the next at 3% (updates 2), then 4%, 5%, and so on, one post per
                // percent step. downloadSize is a long, so downloadSize * 100 does not overflow
                // past about 21 MB.
                if (updates == 0
                        || (((int) (downloadSize * 100 / fileLength)) - 1 > updates)) {
                    updates++;
                    progress = (int) (downloadSize * 100 / fileLength);
                    progressText = (int) (downloadSize * 100 / fileLength)
                            + "%";
                    Message msg = updateHandler.obtainMessage();
                    // The message carries no payload, so the receiver must read the static
                    // progress and progressText fields.
                    msg.what = 3;
                    updateHandler.sendMessage(msg);

                }


            }
        } finally {
            // The connection is released first, then the input and output streams are closed.
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return downloadSize;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stored in a field before the worker starts, because the thread is given only this
        // service.
        downUrl = intent.getStringExtra("downUrl");
        // 通知栏设置
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The ticker text is the app name followed by "正在下载...", timestamped now.
        notification = new Notification(R.mipmap.ic_launcher5, getResources().getText(R.string.app_name) + "正在下载...", System.currentTimeMillis());
        notification.contentView = new RemoteViews(getPackageName(), R.layout.updata_nitification);
        this.intent = new Intent(this, DownLoadService.class);
        pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0);
        notification.contentIntent = pendingIntent;
        // 进度条
        notification.contentView.setProgressBar(
                R.id.update_notification_progressbar, 100, 0, false);
        notification.contentView.setTextViewText(
                R.id.update_notification_progresstext, "准备就绪...");
        // Later notify calls with id 0 replace this notification rather than adding another.
        notificationManager.notify(0, notification);
        // 启动下载文件的异步线程
        Thread th = new Thread(new UpdateDownloadThread(this));
        // The download runs off the main thread, because the platform refuses network I/O on the
        // main thread.
        th.start();
        // Restarted after its process died, the service gets this intent again, not null.
        return START_REDELIVER_INTENT;
    }
}
