/*
 * Covers the update flow from the check MainActivity makes at startup through to the installer.
 * UpdateCallback shows a prompt for each kind of reply, and DownLoadService fetches the apk, posts
 * notifications and starts the installer. download runs the service until it stops itself and
 * returns notification 0; that notification's RemoteViews are inflated to read its text and
 * progress. fetch downloads the same URL directly so the saved file can be compared byte for byte.
 * reply turns JSON into P10001UpdateRes with Gson, which feeds the callback without the network.
 */
package com.pelrinor.assistant2;

import static com.pelrinor.assistant2.TestServer.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrinor.assistant2.protocol.P10001UpdateReq;
import com.pelrinor.assistant2.protocol.P10001UpdateRes;

import java.io.File;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void startPromptDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        // Setting up the activity starts its update check; the dialog appears only after the reply
        // has been handled on the main looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增玩家秀图集浏览"));
        // An ordinary update prompt can be cancelled and offers the later-option button.
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("下次再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), started.getComponent().getClassName());
        String url = "http://" + TestServer.server.host() + "/download/assistant2-1.1.apk";
        assertEquals(url, started.getStringExtra("downUrl"));

        Notification notification = download(started);
        // The installer is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent installer = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File apk = new File(DownLoadService.apkFilePath);
        // The installer receives a file URI for DownLoadService.apkFilePath, where the download
        // was written.
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertArrayEquals(fetch(url), Files.readAllBytes(apk.toPath()));
        // The notification's RemoteViews are applied into a throwaway parent to get real views
        // whose text and progress can be read.
        View view = notification.contentView.apply(activity, new FrameLayout(activity));
        assertEquals("下载完成，点击安装！", text(view));
        assertEquals(100, ((ProgressBar) view.findViewById(R.id.update_notification_progressbar)).getProgress());
        // When the download completes, the progress bar reads 100 and the progress block is
        // hidden.
        assertEquals(View.GONE, view.findViewById(R.id.update_notification_progressblock).getVisibility());
        // The downloaded file is deleted, so it is not left behind for the next download.
        apk.delete();
    }

    @Test
    public void promptOffersExitOnlyForAForcedUpdateAndNothingWhenUpToDate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the activity's own check then finds no newer version
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The callback is built directly with a "1.0" request, so each reply below can be handed
        // to it without any network traffic.
        UpdateCallback callback = new UpdateCallback(activity, new P10001UpdateReq("1.0"));

        callback.onSuccess(reply("{\"result\":0,\"msg\":\"已是最新版本\"}"));
        // The looper is run so any dialog posted by the callback would exist before the test
        // asserts that none appeared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // result 1 with updatetype 0 is an ordinary update: its negative button only closes the
        // dialog and leaves the activity running.
        callback.onSuccess(reply("{\"result\":1,\"filepath\":\"h/a.apk\",\"updatelog\":\"log\",\"updatetype\":0}"));
        AlertDialog normal = ShadowAlertDialog.getLatestAlertDialog();
        click(normal, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(normal.isShowing());
        assertFalse(activity.isFinishing());

        // updatetype 1 makes the prompt a forced one: it cannot be cancelled, and its negative
        // button, labelled to exit the app, finishes the activity.
        callback.onSuccess(reply("{\"result\":1,\"filepath\":\"h/a.apk\",\"updatelog\":\"log\",\"updatetype\":1}"));
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals("退出应用", forced.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(forced, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDownloadSaysSoAndStartsNoInstaller() throws Exception {
        // The URL names a file this test expects the download to fail on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadService.class)
                .putExtra("downUrl", "http://" + TestServer.server.host() + "/download/missing.apk");
        Notification notification = download(intent);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("下载失败,点击重新下载", text(notification.contentView.apply(context, new FrameLayout(context))));
        // A failed download leaves the retry text in the notification and starts no installer.
        assertNull(shadowOf((Application) context).getNextStartedActivity());
    }

    /** Runs the service on the intent until it stops itself; returns its last notification. */
    private static Notification download(Intent intent) throws Exception {
        // the path is fixed when the class loads; under Robolectric its folder may be gone by now
        new File(DownLoadService.externalStoragePath).mkdirs();
        // The service is created, then given one start command with flags 0 and start id 1, as the
        // system would do.
        ServiceController<DownLoadService> controller = Robolectric.buildService(DownLoadService.class, intent)
                .create().startCommand(0, 1);
        DownLoadService service = controller.get();
        // The service stops itself after both a finished and a failed download, so this wait
        // covers both tests.
        TestServer.waitFor(() -> shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download's notification is posted under id 0.
        return shadowOf(manager).getNotification(0);
    }

    private static P10001UpdateRes reply(String json) {
        return new Gson().fromJson(json, P10001UpdateRes.class);
    }

    private static String text(View notificationView) {
        return ((TextView) notificationView.findViewById(R.id.update_notification_progresstext)).getText().toString();
    }

    /**
     * Reads the whole response into memory; the loop stops when read returns -1 at the end of the
     * stream.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }
}
