/*
 * Checks the article and app share sheets by reading back what each share channel received. Weibo
 * requests and QQ parameters come from static fields on the SDK classes, which forgetLastShares
 * clears before each test. WeChat requests are rebuilt from the intent the SDK started.
 * installWeChat registers a package that passes the SDK's signature check at a chosen open SDK
 * level. The last test uses a lower level and shows that the timeline row is refused with a toast
 * while the friend row still sends.
 */
package com.pelrinor.assistant2;

import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession;
import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneTimeline;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The expected url, title and description for sharing the app, in the same order that
     * assertWeChat and assertQq compare.
     */
    static final String[] APP = {"http://www.app-site.example", "一般人我不告诉他", "我发现了一个很神的攻略APP，谁用谁知道！"};

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * The SDK fields are static and survive between tests, so a share from an earlier test could
     * otherwise satisfy a later assertion.
     */
    @Before
    public void forgetLastShares() {
        Tencent.lastShareParams = null;
        WeiboShareSDK.lastRequest = null;
    }

    /** Makes WeChat (its package, signature and open SDK level) present for the served SDK. */
    static void installWeChat(int sdkLevel) throws Exception {
        // The SDK's own WX_APP_SIGNATURE value is read by reflection and given to the fake
        // package, so the signature the SDK checks matches.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[] {new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.metaData = new Bundle();
        // The SDK level is stored in the package's metadata under this key; the tests pass
        // different values to switch timeline support on or off.
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", sdkLevel);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The request the SDK handed to WeChat, read back as WeChat reads it; null if none. */
    static SendMessageToWX.Req weChatRequest(Activity activity) {
        // If an activity was started it must belong to the WeChat package; when nothing was
        // started, the method returns null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent == null || "com.tencent.mm".equals(intent.getComponent().getPackageName()));
        // Building the request from the intent's extras reads it back the same way the receiving
        // app would.
        return intent == null ? null : new SendMessageToWX.Req(intent.getExtras());
    }

    /**
     * Decodes the launcher icon and recompresses it to PNG at quality 100, so the shared thumbnail
     * is expected to match these bytes exactly.
     */
    static byte[] launcherIcon() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.ic_launcher5)
                .compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Taps a share row; checks the page url, title, description and thumbnail WeChat got. */
    static void assertWeChat(Activity sheet, int row, int scene, String... page) {
        sheet.findViewById(row).performClick();
        SendMessageToWX.Req req = weChatRequest(sheet);
        assertEquals(scene, req.scene);
        // The page array holds url, title and description, in that order.
        assertArrayEquals(page, new String[] {((WXWebpageObject) req.message.mediaObject).webpageUrl,
                req.message.title, req.message.description});
        assertArrayEquals(launcherIcon(), req.message.thumbData);
    }

    /**
     * Besides the page's url, title and description, QQ must get req_type 1, a fixed image URL and
     * the fixed app name.
     */
    static void assertQq(Activity sheet, String... page) {
        sheet.findViewById(R.id.qqLinearLayout).performClick();
        Bundle p = Tencent.lastShareParams;
        assertArrayEquals(new Object[] {1, page[0], page[1], page[2],
                "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif", "GuideBox"},
                new Object[] {p.getInt("req_type"), p.getString("targetUrl"), p.getString("title"),
                p.getString("summary"), p.getString("imageUrl"), p.getString("appName")});
    }

    /**
     * A down event at (5,5), at the window's top-left corner, must finish the sheet, which was
     * still open before the touch.
     */
    static void assertTapOutsideCloses(Activity sheet) {
        assertFalse(sheet.isFinishing());
        long t = SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void anArticleIsSharedToWeiboQqAndWeChat() throws Exception {
        // Installs WeChat at the higher of the two levels used here, at which both WeChat rows
        // send requests.
        installWeChat(0x21020001);
        // ArticleTest.tapFeedRow taps an article row in the feed; its intent carries the id, title
        // and clip used as the expected page.
        Intent intent = ArticleTest.tapFeedRow(R.layout.item_fragment_main_article);
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        article.findViewById(R.id.shareCheckBox).performClick();
        ShareArticleActivity share = Robolectric.buildActivity(ShareArticleActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get();
        // The expected page is the article's URL built from its id, its title, and its clip as the
        // description.
        String[] page = {ArticleTest.page(intent.getIntExtra("id", 0)), intent.getStringExtra("title"),
                intent.getStringExtra("clip")};

        share.findViewById(R.id.weiboLinearLayout).performClick();
        SendMultiMessageToWeiboRequest weibo = WeiboShareSDK.lastRequest;
        // Weibo's text object carries only the title, while the webpage object carries all three
        // values.
        assertEquals(page[1], weibo.multiMessage.textObject.text);
        WebpageObject web = weibo.multiMessage.mediaObject;
        assertArrayEquals(page, new String[] {web.actionUrl, web.title, web.description});
        assertArrayEquals(launcherIcon(), web.thumbData);

        assertQq(share, page);
        assertWeChat(share, R.id.wechatFriendLinearLayout, WXSceneSession, page);
        // The same sheet sends to a chat session from the friend row and to the timeline from the
        // share row.
        assertWeChat(share, R.id.wechatShareLinearLayout, WXSceneTimeline, page);
        assertTapOutsideCloses(share);
    }

    @Test
    public void theAppIsSharedToWeChatQqAndSms() throws Exception {
        installWeChat(0x21020001);
        // FavoritesTest.tapMeRow taps the share row on the me tab and returns the intent it
        // started.
        Intent intent = FavoritesTest.tapMeRow(R.id.shareRelativeLayout);
        assertEquals(ShareAppActivity.class.getName(), intent.getComponent().getClassName());
        ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class, intent).setup().get();

        assertWeChat(share, R.id.wechatFriendLinearLayout, WXSceneSession, APP);
        assertWeChat(share, R.id.wechatShareLinearLayout, WXSceneTimeline, APP);
        assertQq(share, APP);
        share.findViewById(R.id.smsLinearLayout).performClick();
        Intent sms = shadowOf(share).getNextStartedActivity();
        // The SMS intent uses ACTION_SENDTO with the bare "smsto:" URI, so it carries no recipient
        // number and only the body text.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("我发现了一个很神的攻略APP，你也装一个吧！http://www.guide-app.example",
                sms.getStringExtra("sms_body"));
        assertTapOutsideCloses(share);
    }

    @Test
    public void aWeChatOlderThan42GetsNoTimelineShareButAFriendShare() throws Exception {
        // One level below the value installed in the other tests; at this level the timeline row
        // is refused.
        installWeChat(0x21020000);
        // The article sheet needs only url, title and description extras to build its share.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareArticleActivity.class)
                .putExtra("url", "u").putExtra("title", "t").putExtra("description", "d");
        Activity[] sheets = {Robolectric.buildActivity(ShareArticleActivity.class, intent).setup().get(),
                Robolectric.buildActivity(ShareAppActivity.class).setup().get()};
        for (Activity sheet : sheets) {
            // Resetting the toast record makes the toast text asserted below come from this
            // sheet's click.
            ShadowToast.reset();
            sheet.findViewById(R.id.wechatShareLinearLayout).performClick();
            // A refused timeline share starts no activity, so weChatRequest returns null.
            assertNull(weChatRequest(sheet));
            assertEquals("微信4.2以下不支持此功能，请先更新微信客户端到最新版本！", ShadowToast.getTextOfLatestToast());
            sheet.findViewById(R.id.wechatFriendLinearLayout).performClick();
            assertEquals(WXSceneSession, weChatRequest(sheet).scene);
            // The cancel text closes each sheet without any touch outside it.
            sheet.findViewById(R.id.cancelTextView).performClick();
            assertTrue(sheet.isFinishing());
        }
    }
}
