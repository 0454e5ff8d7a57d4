/*
 * Drives the settings screen under Robolectric against the stub server that TestServer starts once
 * per class. The screen is reached from the main activity, and the tests check for updates, clear
 * the cache, and open the feedback and about pages. Each test clicks views, then uses
 * TestServer.waitFor to run the main looper until network replies have changed the UI, because
 * replies arrive on background threads. The update row's text is read through badge. The update
 * flag set by one check is still visible to a SettingActivity built later.
 */
package com.pelrinor.assistant2;

import static com.pelrinor.assistant2.TestServer.click;
import static com.pelrinor.assistant2.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * TestServer.start starts the server only on its first call and points the app's host
     * properties at it, so requests made while activities are set up reach it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void settingsShowVersionFindTheUpdateClearTheCacheAndOpenFeedback() throws Exception {
        // openSettings passes the main activity's own update prompt before reaching this screen.
        SettingActivity settings = openSettings();
        assertEquals("1.0", text(settings, R.id.currentVersionTextView));
        // The download URL must use the host the app was pointed at, so the service is expected to
        // get an address on the stub server.
        String downUrl = "http://" + TestServer.server.host() + "/download/assistant2-1.1.apk";

        settings.findViewById(R.id.updateRelativeLayout).performClick();
        // The badge changes on the click itself, before any reply is handled, so the in-progress
        // text is asserted before waiting.
        assertEquals("正在检测…", badge(settings));
        TestServer.waitFor(() -> "发现新版本！".equals(badge(settings)));
        // A second, fresh SettingActivity also shows the found state, so the check's result
        // outlives the activity that made it.
        assertEquals("发现新版本！", badge(Robolectric.buildActivity(SettingActivity.class).setup().get()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增玩家秀图集浏览"));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // The positive button starts the download service with the URL taken from the server's
        // reply.
        assertEquals(downUrl, shadowOf(settings).getNextStartedService().getStringExtra("downUrl"));

        // once found, the row shows the stored dialog again
        settings.findViewById(R.id.updateRelativeLayout).performClick();
        // The second click shows a new dialog object, so the wait compares identity with the first
        // dialog rather than checking for null.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        click(again, AlertDialog.BUTTON_POSITIVE);
        Intent service = shadowOf(settings).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals(downUrl, service.getStringExtra("downUrl"));

        // The folder is nested two levels deep so the clear must remove subfolders recursively,
        // while the cache folder itself must remain (checked below).
        File nested = new File(settings.getCacheDir(), "h8x/deeper");
        assertTrue(nested.mkdirs());
        new FileOutputStream(new File(nested, "a.bin")).close();
        // The status label lives inside the cache row, so it is looked up from the row rather than
        // from the activity.
        TextView cacheLabel = settings.findViewById(R.id.deleteCacheRelativeLayout).findViewById(R.id.anchorView);
        settings.findViewById(R.id.deleteCacheRelativeLayout).performClick();
        // Clearing finishes asynchronously, so the test waits for the done text before checking
        // the files.
        TestServer.waitFor(() -> "清理完毕".equals(cacheLabel.getText().toString()));
        assertFalse(new File(settings.getCacheDir(), "h8x").exists());
        assertTrue(settings.getCacheDir().isDirectory());

        settings.findViewById(R.id.feedbackRelativeLayout).performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The about page is built from the intent the settings row started, so its extras are the ones
     * the app really sends.
     */
    @Test
    public void aboutUsShowsAndBackCloses() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.aboutUsRelativeLayout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("关于我们", text(about, R.id.titleBarTextView));
        assertTrue(about.findViewById(R.id.titleBarView).isShown());
        about.findViewById(R.id.backImageView).performClick();
        // The back arrow finishes the activity rather than starting another one.
        assertTrue(about.isFinishing());
    }

    @Test
    public void updateRowSaysUpToDateOrThatTheConnectionFailed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With the installed version raised to the one the server offers, the check finds nothing
        // newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.updateRelativeLayout).performClick();
        TestServer.waitFor(() -> "已是最新版本".equals(badge(settings)));
        // An up-to-date reply leaves the app's update flag unset.
        assertFalse(settings.app.isUpdateFound());

        // Only requests made inside the step go to the dead port, so the click must happen inside
        // it; the host is restored afterwards.
        TestServer.serverDown(() -> {
            settings.findViewById(R.id.updateRelativeLayout).performClick();
            TestServer.waitFor(() -> "连接失败请重试".equals(badge(settings)));
            return null;
        });
        // a failed check leaves the row ready for another one
        settings.findViewById(R.id.updateRelativeLayout).performClick();
        TestServer.waitFor(() -> "已是最新版本".equals(badge(settings)));
    }

    /** From the start: past the update prompt ("下次再说"), the me tab's settings row. */
    private static SettingActivity openSettings() throws Exception {
        // MainActivity's startup check shows an update dialog; its negative button dismisses it
        // before the me tab is opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        main.findViewById(R.id.userMenuButton).performClick();
        // The settings row exists only after the me tab's fragment has been laid out, hence the
        // wait.
        TestServer.waitFor(() -> main.findViewById(R.id.settingRelativeLayout) != null);
        main.findViewById(R.id.settingRelativeLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    }

    /**
     * Reads the update row's status text from the activity's updateBadgeView field.
     */
    private static String badge(SettingActivity settings) {
        return settings.updateBadgeView.getText().toString();
    }
}
