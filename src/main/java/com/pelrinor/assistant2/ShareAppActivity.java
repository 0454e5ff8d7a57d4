/*
 * Share sheet for recommending the app: onCreate stretches the window to fill the screen and binds
 * each option row to a click handler that calls back into a share method here. The WeChat API and
 * the Tencent instance are created once in onCreate and used by those methods. Each share sends a
 * fixed title, description and link through the matching SDK. QQ results come back through
 * onActivityResult, which forwards them to the Tencent instance, and any touch that reaches the
 * activity closes it.
 */
package com.pelrinor.assistant2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayOutputStream;

public class ShareAppActivity extends android.support.v7.app.AppCompatActivity {
    private IWXAPI wxApi;
    private Tencent tencentApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filling the whole screen makes the area around the options part of this activity, so
        // taps there reach onTouchEvent.
        this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_share_app);
        findViewById(R.id.wechatFriendLinearLayout).setOnClickListener(new ShareAppWechatSessionClickListener(this));
        findViewById(R.id.wechatShareLinearLayout).setOnClickListener(new ShareAppWechatTimelineClickListener(this));
        findViewById(R.id.smsLinearLayout).setOnClickListener(new SmsShareListener(this));
        findViewById(R.id.qqLinearLayout).setOnClickListener(new ShareAppQqClickListener(this));
        findViewById(R.id.cancelTextView).setOnClickListener(new ShareAppBackListener(this));
        //微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Registration happens right after creation, so the API is registered before any share
        // method can call sendReq.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        //QQ
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    }

    /**
     * 点击空白处返回
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches not consumed by a child view arrive here; returning true marks them
        // handled.
        finish();
        return true;
    }

    /**
     * 发送到微信好友
     */
    final void shareToWechatSession() {
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = "http://www.app-site.example";
        WXMediaMessage mediaMsg = new WXMediaMessage(webObj);
        mediaMsg.title = "一般人我不告诉他";
        mediaMsg.description = "我发现了一个很神的攻略APP，谁用谁知道！";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher5);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect; the encoded launcher icon
        // becomes the link thumbnail.
        thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
        mediaMsg.thumbData = baos.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string that identifies this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMsg;
        // scene is left at its default, which sends to a chat; the timeline method sets
        // WXSceneTimeline instead.
        wxApi.sendReq(req);
    }

    /**
     * 分享到朋友圈
     */
    final void shareToWechatTimeline() {
        // Timeline sharing is attempted only when the installed client's supported API level
        // reaches TIMELINE_SUPPORTED_SDK_INT; otherwise a long toast asks the user to update.
        if (wxApi.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
            Toast.makeText(this, "微信4.2以下不支持此功能，请先更新微信客户端到最新版本！", Toast.LENGTH_LONG).show();
        } else {
            WXWebpageObject webObj = new WXWebpageObject();
            webObj.webpageUrl = "http://www.app-site.example";
            WXMediaMessage mediaMsg = new WXMediaMessage(webObj);
            mediaMsg.title = "一般人我不告诉他";
            mediaMsg.description = "我发现了一个很神的攻略APP，谁用谁知道！";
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
        params.putString("title", "一般人我不告诉他");
        params.putString("summary", "我发现了一个很神的攻略APP，谁用谁知道！");
        params.putString("targetUrl", "http://www.app-site.example");
        params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString("appName", "GuideBox");
        // The listener receives this activity; its result arrives through onActivityResult below.
        tencentApi.shareToQQ(this, params, new ShareAppQQListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentApi != null) {
            // Every result, whatever its request code, is passed to the Tencent instance, which
            // reports the QQ share outcome to its listener.
            tencentApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}
