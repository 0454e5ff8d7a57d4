/*
 * Robolectric tests that drive the account screens against a TestServer started once per class.
 * Each test builds activities, clicks and types through the find-based helpers, and checks toasts,
 * stored preferences and server-side records. Most tests follow the intent one screen starts into
 * the next through started and open, since Robolectric only records started activities. storeLogin
 * and newUser set up a logged-in account or a registered number without the screens, and call
 * sends raw JSON protocol requests, encoded with PayloadCodec, over HTTP.
 */
package com.pelrinor.assistant2;

import static org.junit.Assert.assertArrayEquals;
import static com.pelrinor.assistant2.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelrinor.assistant2.search.UserFragment;
import com.pelrinor.assistant2.util.AesCipher;
import com.pelrinor.assistant2.util.DeviceUtils;
import com.pelrinor.assistant2.util.PayloadCodec;
import com.pelrinor.assistant2.util.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the me tab: log in, register, passwords, profile, avatar, nickname, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * One server for the whole class serves the login, the codes, the avatars and the feedback
     * that every test below reaches.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Runs both before and after each test, so no stored account leaks from one test into the
     * next, whatever order JUnit picks.
     */
    @Before
    @After
    public void loggedOut() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void meTabShowsTheLoggedOutStateAndEachRowOpensItsScreen() throws Exception {
        // Nothing is stored here, so the tab must show the logged-out state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = meTab(main);
        assertEquals("未登录", text(me, R.id.accountTextView));
        assertEquals(R.mipmap.user_header, imageRes(me, R.id.userImageView));

        // rows and screens are parallel arrays, so row i must open screens[i]; the settings row
        // and the upload row both open SettingActivity.
        int[] rows = {R.id.userRelativeLayout, R.id.shareRelativeLayout, R.id.settingRelativeLayout,
                R.id.uploadRelativeLayout, R.id.activityRelativeLayout, R.id.zoneRelativeLayout,
                R.id.favRelativeLayout};
        Class<?>[] screens = {LoginActivity.class, ShareAppActivity.class, SettingActivity.class,
                SettingActivity.class, EventCenterActivity.class, MyZonesActivity.class, MyFavActivity.class};
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            // started drains every queued intent, so each pass sees only the click it just made.
            ShadowActivity.IntentForResult started = started(main);
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Only the zones row is started for a result, with code 6637; a plain startActivity is
            // recorded with code -1.
            assertEquals(rows[i] == R.id.zoneRelativeLayout ? 6637 : -1, started.requestCode);
        }
    }

    @Test
    public void logInFromTheMeTabStoresTheAccountEncryptedAndOpensTheProfile() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(meTab(main), R.id.userRelativeLayout);
        LoginActivity login = open(main, LoginActivity.class);
        type(login, R.id.accountEditText, "13800000000");
        type(login, R.id.passwordEditText, "123456");
        click(login, R.id.loginButton);
        // The login runs asynchronously; the screen finishing marks its success.
        TestServer.waitFor(login::isFinishing);

        // A successful login starts the profile; open checks its class and builds it from that
        // intent.
        UserActivity user = open(login, UserActivity.class);
        // The avatar is saved in the files dir under the account number.
        assertTrue(new File(login.getFilesDir(), "13800000000.png").length() > 0);
        // Stored values are encrypted: the raw preference differs from the number, yet decrypting
        // with the device hash gives back both account and password.
        assertNotEquals("13800000000", pref("account"));
        assertEquals("13800000000", decrypted("account"));
        assertEquals("123456", decrypted("password"));
        assertEquals("小明", pref("nickname"));
        assertEquals("13800000000", text(user, R.id.accountTextView));
        assertEquals("小明", text(user, R.id.nicknameTextView));
        assertNotEquals(R.mipmap.user_header, imageRes(user, R.id.accountImageView));

        // Pause and resume make the tab read the stored login again, so the login made on other
        // screens shows there.
        controller.pause().resume();
        View me = meTab(main);
        assertEquals("13800000000", text(me, R.id.accountTextView));
        assertNotEquals(R.mipmap.user_header, imageRes(me, R.id.userImageView));
    }

    @Test
    public void loginChecksBothFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account is checked before the password, and neither local check sets busy.
        click(login, R.id.loginButton);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.accountEditText, "13800000000");
        click(login, R.id.loginButton);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.busy);

        type(login, R.id.passwordEditText, "654321");
        click(login, R.id.loginButton);
        // busy turns on once the request is sent and turns off when the error reply arrives.
        assertTrue(login.busy);
        TestServer.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.busy);
        assertFalse(login.isFinishing());
        // A failed login stores nothing.
        assertNull(pref("account"));
    }

    @Test
    public void registerFromLoginSendsACodeCountsDownAndSetsThePassword() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(meTab(main), R.id.userRelativeLayout);
        LoginActivity login = open(main, LoginActivity.class);
        click(login, R.id.registerButton);
        RegisterActivity register = open(login, RegisterActivity.class);
        // One activity serves register, change password and reset; its title shows the mode it was
        // opened in.
        assertEquals("注册", text(register, R.id.titleBarTextView));

        click(register, R.id.userAgreementLinearLayout);
        UserAgreementActivity agreement = open(register, UserAgreementActivity.class);
        // The agreement text arrives asynchronously, so the test waits for its first line.
        TestServer.waitFor(() -> text(agreement, R.id.textView).startsWith("用户协议\n"));

        String mobile = "14770000001";
        type(register, R.id.accountEditText, mobile);
        Button send = (Button) register.findViewById(R.id.identifyingCodeButton);
        send.performClick();
        // The regex accepts 1–6 and 10–69, i.e. a seconds count, and the next check demands more
        // than 50, so the countdown has only just begun.
        TestServer.waitFor(() -> TestServer.server.api().smsCode(mobile) != null
                && send.getText().toString().matches("[1-6][0-9]?"));
        assertTrue(Integer.parseInt(send.getText().toString()) > 50);
        assertFalse(send.isEnabled());

        // The code is read from the server's record of what it sent to this number.
        type(register, R.id.identifyingCodeEditText, TestServer.server.api().smsCode(mobile));
        type(register, R.id.passwordEditText, "new_pass1");
        click(register, R.id.applyButton);
        TestServer.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Logs in through raw protocol 10014 with the new password to prove the server accepted
        // it.
        assertTrue(call("{\"protocol\":10014,\"mobile\":\"" + mobile + "\",\"password\":\"new_pass1\"}")
                .contains("\"result\":1"));
    }

    @Test
    public void passwordFormsCheckEachFieldAndShowTheServersMessageForAWrongCode() throws Exception {
        // The account and nickname alone are enough for screens that read the logged-in number.
        storeLogin("14770000002", "");
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        click(user, R.id.changePasswordRelativeLayout);
        RegisterActivity change = open(user, RegisterActivity.class);
        assertEquals("修改密码", text(change, R.id.titleBarTextView));
        assertEquals("14770000002", text(change, R.id.accountEditText));
        // In change mode the number comes from the stored login and is locked.
        assertFalse(change.findViewById(R.id.accountEditText).isEnabled());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetPasswordTextView);
        RegisterActivity reset = open(login, RegisterActivity.class);
        assertEquals("找回密码", text(reset, R.id.titleBarTextView));
        // Reset mode hides the agreement row.
        assertEquals(View.GONE, reset.findViewById(R.id.userAgreementLinearLayout).getVisibility());

        Button send = (Button) reset.findViewById(R.id.identifyingCodeButton);
        // Each pair is an input and its expected toast; a ten-digit number is refused locally and
        // the button stays enabled, so no countdown began.
        String[][] phones = {{"", "请先输入手机号码"}, {"1477000000", "您输入了一个无效的手机号码"}};
        for (String[] phone : phones) {
            type(reset, R.id.accountEditText, phone[0]);
            send.performClick();
            assertEquals(phone[1], ShadowToast.getTextOfLatestToast());
            assertTrue(send.isEnabled());
        }
        String mobile = "14770000003";
        type(reset, R.id.accountEditText, mobile);
        // Each triple is a code, a password and an expected toast. The checks run in this order,
        // so a code with an empty password reports the password, and the space makes "pass word"
        // fail the 6–24 letters-or-digits rule.
        String[][] inputs = {{"", "", "请先输入验证码"}, {"123456", "", "请先输入您的密码"},
                {"123456", "pass word", "密码需要为6-24位的数字或字母"}};
        for (String[] input : inputs) {
            type(reset, R.id.identifyingCodeEditText, input[0]);
            type(reset, R.id.passwordEditText, input[1]);
            click(reset, R.id.applyButton);
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
            // Local refusals never set submitting, so no request went out.
            assertFalse(reset.submitting);
        }

        // no code was sent yet, then a code other than the one sent
        type(reset, R.id.passwordEditText, "my_pass_1");
        click(reset, R.id.applyButton);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        send.performClick();
        TestServer.waitFor(() -> TestServer.server.api().smsCode(mobile) != null);
        String code = TestServer.server.api().smsCode(mobile);
        // Changes only the first digit, so the wrong code keeps the sent code's length, e.g.
        // 123456 becomes 923456 and 987654 becomes 087654.
        type(reset, R.id.identifyingCodeEditText, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        // Clears the previous identical toast so the wait below can only be met by the new reply.
        ShadowToast.reset();
        click(reset, R.id.applyButton);
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());

        type(reset, R.id.identifyingCodeEditText, code);
        click(reset, R.id.applyButton);
        TestServer.waitFor(reset::isFinishing);
        assertEquals("修改账户密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileUploadsTheCroppedGalleryPictureShowsItAndLogsOut() throws Exception {
        String mobile = "14770000004";
        // Registers the number on the server, then stores it as logged in, so the upload has an
        // account the server knows.
        newUser(mobile, "pass_004");
        storeLogin(mobile, "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(meTab(main), R.id.userRelativeLayout);
        UserActivity user = open(main, UserActivity.class);
        assertEquals(mobile, text(user, R.id.accountTextView));

        click(user, R.id.changeUserHeaderRelativeLayout);
        ShadowActivity.IntentForResult toHeader = started(user);
        // 8888 is the code under which the profile waits for the avatar screen's result.
        assertEquals(8888, toHeader.requestCode);
        // Robolectric does not launch started activities, so the avatar screen is built from the
        // captured intent.
        UserHeaderActivity header = Robolectric.buildActivity(UserHeaderActivity.class, toHeader.intent).setup().get();
        click(header, R.id.wechatShareLinearLayout);
        ShadowActivity.IntentForResult gallery = started(header);
        assertEquals(2, gallery.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Feeds back the gallery reply as if item 7 was picked; the screen then starts a crop on
        // that uri.
        shadowOf(header).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = started(header);
        assertCrop(crop, picked);
        // 252 matches the crop size that assertCrop requires.
        Bitmap cropped = Bitmap.createBitmap(252, 252, Bitmap.Config.ARGB_8888);
        shadowOf(header).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // Returning the cropped bitmap finishes the avatar screen; its result intent is handed to
        // the profile below.
        assertTrue(header.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(header).getResultCode());

        ImageView shown = (ImageView) user.findViewById(R.id.accountImageView);
        // The old drawable is kept so the wait can see the avatar being replaced.
        Drawable before = shown.getDrawable();
        shadowOf(user).receiveResult(toHeader.intent, Activity.RESULT_OK, shadowOf(header).getResultIntent());
        File avatar = new File(user.getFilesDir(), mobile + ".png");
        TestServer.waitFor(() -> avatar.exists() && shown.getDrawable() != before);
        // The upload is the _temp.png file the app wrote, and the server must serve the same bytes
        // under /avatar/.
        byte[] uploaded = Files.readAllBytes(new File(user.getFilesDir(), mobile + "_temp.png").toPath());
        assertArrayEquals(uploaded, fetch("/avatar/" + mobile + ".png"));

        // Logout clears the stored account and deletes the local avatar file.
        click(user, R.id.logoutTextView);
        assertTrue(user.isFinishing());
        assertNull(pref("account"));
        assertFalse(avatar.exists());
        controller.pause().resume();
        assertEquals("未登录", text(meTab(main), R.id.accountTextView));
    }

    @Test
    public void cameraPhotoGoesToCropAndAFailedUploadShowsTheServersMessage() throws Exception {
        storeLogin("14770000009", "");
        UserHeaderActivity header = Robolectric.buildActivity(UserHeaderActivity.class).setup().get();
        click(header, R.id.wechatFriendLinearLayout);
        ShadowActivity.IntentForResult camera = started(header);
        assertEquals(1, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write the photo to test.jpg on external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "test.jpg").getPath(), photo.getPath());
        // a cancelled camera crops nothing
        shadowOf(header).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // Nothing was queued, so started returns null.
        assertNull(started(header));
        // the photo is cropped, also by a screen made anew while the camera was open
        UserHeaderActivity again = Robolectric.buildActivity(UserHeaderActivity.class).setup().get();
        // A null intent is what a camera with EXTRA_OUTPUT returns, so the crop must find the
        // photo at that file, not in the reply.
        again.onActivityResult(1, Activity.RESULT_OK, null);
        assertCrop(started(again), photo);
        shadowOf(header).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertCrop(started(header), photo);

        // an account the server does not know
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Calls the result handler directly; this number was never registered, so the upload fails
        // and the server's message is toasted with an error: prefix.
        user.onActivityResult(8888, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(252, 252, Bitmap.Config.ARGB_8888)));
        TestServer.waitFor(() -> "error:用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nicknameSavedFromTheProfileIsSentStoredAndShown() throws Exception {
        String mobile = "14770000005";
        newUser(mobile, "pass_005");
        storeLogin(mobile, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(meTab(main), R.id.userRelativeLayout);
        // Builds the profile from the intent the me tab started, kept in a controller so it can be
        // paused and resumed.
        ActivityController<UserActivity> profile =
                Robolectric.buildActivity(UserActivity.class, started(main).intent).setup();
        UserActivity user = profile.get();
        click(user, R.id.nicknameRelativeLayout);
        NicknameActivity nickname = open(user, NicknameActivity.class);
        // The surrounding spaces are trimmed before the nickname is sent and stored.
        type(nickname, R.id.contentEditText, " 阿飞 ");
        click(nickname, R.id.applyButton);
        TestServer.waitFor(nickname::isFinishing);

        assertEquals("阿飞", pref("nickname"));
        assertEquals("阿飞", TestServer.server.api().nickname(mobile));
        // The profile reads the nickname again on resume.
        profile.pause().resume();
        assertEquals("阿飞", text(user, R.id.nicknameTextView));
    }

    @Test
    public void nicknameShowsTheStoredOneRefusesBlankAndShowsTheServersMessage() throws Exception {
        // The stored nickname prefills the field.
        storeLogin("14770000008", "旧名");
        NicknameActivity nickname = Robolectric.buildActivity(NicknameActivity.class).setup().get();
        assertEquals("旧名", text(nickname, R.id.contentEditText));
        // Blank input is refused without a toast, so the one counted toast is the server's reply.
        type(nickname, R.id.contentEditText, "   ");
        click(nickname, R.id.applyButton);
        type(nickname, R.id.contentEditText, "新名");
        click(nickname, R.id.applyButton);
        TestServer.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(nickname.isFinishing());
        // A failed save keeps the stored nickname.
        assertEquals("旧名", pref("nickname"));
    }

    @Test
    public void feedbackFromSettingsCountsTheWordsAndSendsTheTextWithTheAccount() throws Exception {
        storeLogin("13900000001", "阿青");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(meTab(main), R.id.settingRelativeLayout);
        SettingActivity settings = open(main, SettingActivity.class);
        click(settings, R.id.feedbackRelativeLayout);
        FeedbackActivity feedback = open(settings, FeedbackActivity.class);
        // Five characters plus the trailing space, and the counter shows the raw length.
        type(feedback, R.id.contentEditText, "攻略很实用 ");
        assertEquals("6", text(feedback, R.id.wordCountTextView));
        // applyButton is a field of the activity, so it is clicked directly.
        feedback.applyButton.performClick();
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        // The server records each feedback with the account before the text, so the stored login
        // must travel with the request.
        assertTrue(TestServer.server.api().feedback().contains("13900000001: 攻略很实用"));
    }

    @Test
    public void feedbackRefusesBlankTextAndFreesTheButtonWhenTheServerIsDown() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(feedback, R.id.contentEditText, "  ");
        feedback.applyButton.performClick();
        // A blank text leaves the label as it was, so no sending began.
        assertEquals("提交", feedback.applyButton.getText().toString());

        // While the server is down, the label changes to its sending form right after the click.
        TestServer.serverDown(() -> {
            type(feedback, R.id.contentEditText, "建议");
            feedback.applyButton.performClick();
            assertEquals("提交...", feedback.applyButton.getText().toString());
            return null;
        });
        // After the failure the label returns and the screen stays open, so the user can send
        // again.
        TestServer.waitFor(() -> "提交".equals(feedback.applyButton.getText().toString()));
        assertFalse(feedback.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static View meTab(MainActivity main) throws Exception {
        // Switches MainActivity to the me tab, then finds the attached UserFragment and returns
        // its root view.
        click(main, R.id.userMenuButton);
        // A wait on a condition that is already true lets pending work settle before the fragments
        // are read.
        TestServer.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) return f.getView();
        }
        throw new AssertionError("no me tab");
    }


    /** The last activity started (from any screen), with its request code. */
    private static ShadowActivity.IntentForResult started(Activity from) {
        // Keeps only the last of the queued intents and leaves the queue empty; null means that
        // nothing was started.
        ShadowActivity.IntentForResult last = null, next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) last = next;
        shadowOf(from).clearNextStartedActivities();
        return last;
    }

    /**
     * Asserts that the last started screen has the expected class and builds it from that intent,
     * so it gets the extras.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = started(from).intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A crop is request 3 on the given image at 252×252, with the bitmap returned in the result
     * data.
     */
    private static void assertCrop(ShadowActivity.IntentForResult crop, Uri image) {
        assertEquals(3, crop.requestCode);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(image, crop.intent.getData());
        assertEquals(252, crop.intent.getIntExtra("outputX", 0));
        assertEquals(252, crop.intent.getIntExtra("outputY", 0));
        assertTrue(crop.intent.getBooleanExtra("return-data", false));
    }

    /** A view of an activity or of a page. */
    private static View find(Object screen, int id) {
        // Takes Object so the same helpers work on activities and on the me tab's root view;
        // anything else fails the View cast.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    private static void click(Object screen, int id) {
        find(screen, id).performClick();
    }

    private static void type(Object screen, int id, String text) {
        ((EditText) find(screen, id)).setText(text);
    }

    private static int imageRes(Object screen, int id) {
        // The resource the drawable was created from, which tells the default avatar apart from a
        // loaded one.
        return shadowOf(((ImageView) find(screen, id)).getDrawable()).getCreatedFromResId();
    }

    private static String pref(String key) {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getString(key);
    }

    private static String decrypted(String key) {
        Context app = RuntimeEnvironment.getApplication();
        // Decrypts with the device hash as key, the same pair that storeLogin uses to encrypt.
        return new AesCipher().decrypt(DeviceUtils.getDeviceHash(app), pref(key));
    }

    /** What a login leaves stored. */
    private static void storeLogin(String mobile, String nickname) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.getInstance(app);
        // Only the account is encrypted; the nickname is stored as given, as after a real login.
        store.putString("account", new AesCipher().encrypt(DeviceUtils.getDeviceHash(app), mobile));
        store.putString("nickname", nickname);
    }

    /** Registers a number on the server, as the register screen does. */
    private static void newUser(String mobile, String password) throws Exception {
        // Protocol 10012 asks for a code, then 10013 submits it with the password; smsCode reads
        // the code the server recorded.
        call("{\"protocol\":10012,\"mobile\":\"" + mobile + "\"}");
        call("{\"protocol\":10013,\"mobile\":\"" + mobile + "\",\"password\":\"" + password
                + "\",\"random\":\"" + TestServer.server.api().smsCode(mobile) + "\"}");
    }

    private static String call(String json) throws Exception {
        // The payload travels in the data query parameter, and the reply is read as UTF-8 text
        // before decoding.
        return PayloadCodec.decode(new String(fetch("/apis?data=" + PayloadCodec.encode(json)), "UTF-8"));
    }

    private static byte[] fetch(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection)
                new URL("http://" + TestServer.server.host() + path).openConnection();
        // try-with-resources closes the stream; an error status makes getInputStream throw, which
        // fails the test.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
