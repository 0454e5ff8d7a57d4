/*
 * Share sheet for one article whose link, title and description arrive as intent extras ("url",
 * "title", "description") and are kept in fields that every share method reads. onCreate binds the
 * Weibo, QQ, WeChat chat, WeChat timeline and cancel rows to handlers that call back into this
 * activity, and creates the three SDK instances once. Weibo replies come back through onNewIntent
 * or, after the activity is recreated, through the intent read in onCreate; both routes end in
 * onResponse. QQ results arrive through onActivityResult, and any touch that reaches the activity
 * closes it.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayOutputStream;

public class ShareArticleActivity extends android.support.v7.app.AppCompatActivity implements IWeiboHandler.Response {
    private IWeiboShareAPI weiboApi;
    private IWXAPI wxApi;
    private Tencent tencentApi;
    private String shareUrl, shareTitle, shareDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_share_article);
        // A missing extra leaves the field null, and that null is copied as-is into every message
        // built below.
        shareUrl = getIntent().getStringExtra("url");
        shareTitle = getIntent().getStringExtra("title");
        shareDescription = getIntent().getStringExtra("description");
        findViewById(R.id.weiboLinearLayout).setOnClickListener(new ShareArticleWeiboClickListener(this));
        findViewById(R.id.qqLinearLayout).setOnClickListener(new ShareArticleQqClickListener(this));
        findViewById(R.id.wechatFriendLinearLayout).setOnClickListener(new ShareArticleWechatSessionClickListener(this));
        findViewById(R.id.wechatShareLinearLayout).setOnClickListener(new ShareArticleWechatTimelineClickListener(this));
        findViewById(R.id.cancelTextView).setOnClickListener(new ShareArticleBackListener(this));
        //新浪微博
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // registerApp runs before any share method, so the first sendRequest goes out through a
        // registered API.
        weiboApi.registerApp();
        // savedInstanceState is non-null only when the activity is being recreated, so a Weibo
        // reply carried by the launching intent is handled only in that case.
        if (savedInstanceState != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
        }
        //QQ
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        //微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When Weibo returns to the existing instance, its reply arrives as a new intent and is
        // dispatched to onResponse.
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // The share result is not acted upon.
        switch (baseResponse.errCode) {
            default:
                return;
        }
    }

    /**
     * 点击空白处返回
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by a child view arrive here; returning true marks them handled
        // and closes the sheet.
        finish();
        return true;
    }

    /**
     * 分享到新浪微博
     */
    final void shareToWeibo() {
        // The installed check comes first so a missing client gets its own message, and only an
        // installed client is asked whether it supports the API; either failure shows a long toast
        // and sends nothing.
        if (!weiboApi.isWeiboAppInstalled()) {
            Toast.makeText(this, "未检测到新浪微博官方版客户端！", Toast.LENGTH_LONG).show();
        } else if (!weiboApi.isWeiboAppSupportAPI()) {
            Toast.makeText(this, "当前新浪微博客户端不支持此功能，请先更新到最新版本！", Toast.LENGTH_LONG).show();
        } else {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            // The article title serves both as the post text and as the title of the attached web
            // page.
            textObject.text = shareTitle;
            weiboMessage.textObject = textObject;
            WebpageObject mediaObject = new WebpageObject();
            // identify gets a fresh GUID on each share, so every web page object is distinct.
            mediaObject.identify = Utility.generateGUID();
            mediaObject.actionUrl = shareUrl;
            mediaObject.title = shareTitle;
            mediaObject.description = shareDescription;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher5);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so quality 100 has no effect; the launcher icon becomes the link
            // thumbnail.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            mediaObject.thumbData = baos.toByteArray();
            weiboMessage.mediaObject = mediaObject;
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds is the transaction string for this request.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            weiboApi.sendRequest(this, request);
        }
    }

    /**
     * 发送到微信好友
     */
    final void shareToWechatSession() {
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = shareUrl;
        WXMediaMessage mediaMsg = new WXMediaMessage(webObj);
        mediaMsg.title = shareTitle;
        mediaMsg.description = shareDescription;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher5);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
        mediaMsg.thumbData = baos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMsg;
        // scene stays at its default, sending to a chat; the timeline method below sets
        // WXSceneTimeline.
        wxApi.sendReq(req);
    }

    /**
     * 分享到朋友圈
     */
    final void shareToWechatTimeline() {
        // Below TIMELINE_SUPPORTED_SDK_INT the installed client is not used at all; only a long
        // toast is shown.
        if (wxApi.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
            Toast.makeText(this, "微信4.2以下不支持此功能，请先更新微信客户端到最新版本！", Toast.LENGTH_LONG).show();
        } else {
            WXWebpageObject webObj = new WXWebpageObject();
            webObj.webpageUrl = shareUrl;
            WXMediaMessage mediaMsg = new WXMediaMessage(webObj);
            mediaMsg.title = shareTitle;
            mediaMsg.description = shareDescription;
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher5);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
            mediaMsg.thumbData = baos.toByteArray();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            req.message = mediaMsg;
            wxApi.sendReq(req);
        }
    }

    /**
     * 分享到QQ好友
     */
    final void shareToQq() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareDescription);
        params.putString("targetUrl", shareUrl);
        // Unlike the title, summary and link, the image URL is a constant rather than an intent
        // extra.
        params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString("appName", "GuideBox");
        tencentApi.shareToQQ(this, params, new ShareArticleQQListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentApi != null) {
            // Every result, whatever its request code, goes to the Tencent instance, which reports
            // the QQ share outcome to the listener given in shareToQq.
            tencentApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause is declared before resume here, which does not change when each runs; the two
        // reports to TCAgent still pair up.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }
}
