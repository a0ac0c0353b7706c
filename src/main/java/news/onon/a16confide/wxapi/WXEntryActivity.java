/*
 * Acts as the callback activity for the WeChat SDK and also launches WeChat share and login
 * requests. Static helpers store a shared ActionCallback and start this activity for a result:
 * code 219 for a share, with url, content, type, timeline flag and icon; code 220 for login, with
 * type 4. onCreate first checks whether its intent is a WeChat response. A successful share runs
 * the callback, and a login code is broadcast locally. Otherwise it shows a spinner and dispatches
 * on the type. Responses reaching an existing instance go through onNewIntent, which sets the
 * activity result instead.
 */
package news.onon.a16confide.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.dialog.ConfirmDialog;
import news.onon.a16confide.listeners.ActionCallback;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The field is static, so it is shared by all instances. Each share helper replaces it, and
     * onCreate runs it after a successful share response.
     */
    private static ActionCallback callback;

    /**
     * Sends a login request with the user-info scope and finishes at once. The authorisation
     * result comes back later as a new intent. If WeChat is missing, the download dialog is shown
     * instead.
     */
    private void sendAuthRequest() {
        final IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wxAppId,
                false);
        // The registration result is only logged; the request proceeds either way.
        final boolean ddd = api.registerApp(Constants.wxAppId);

        if (api.isWXAppInstalled()) {
            DebugLog.logDebug("registerApp" + ddd);
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechattest";
            api.sendReq(req);
            finish();
        } else {
            new ConfirmDialog(this, "您还没有安装微信客户端，是否前往浏览器下载？", new WeixinDownloadClickListener(this)).show();
        }
    }

    /**
     * Only the type extra is set, so onCreate's switch goes straight to sendAuthRequest.
     */
    public static void startAuth(Activity context) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra("STARTPARAM_3", 4);
        context.startActivityForResult(intent, 220);
    }

    /**
     * Unlike the Weibo helper, STARTPARAM_4 here is the timeline flag and STARTPARAM_5 the icon.
     */
    private static void startWeixinActivity(Activity context, String url, String content, int type, boolean shouldShareTimeline, String icon) {
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra("STARTPARAM_1", url);
        intent.putExtra("STARTPARAM_2", content);
        intent.putExtra("STARTPARAM_3", type);
        intent.putExtra("STARTPARAM_4", shouldShareTimeline);
        intent.putExtra("STARTPARAM_5", icon);
        context.startActivityForResult(intent, 219);
    }

    public static void shareWeixin(Activity context, String url, String content, boolean shouldShareTimeline, String icon, ActionCallback shareCallback) {
        callback = shareCallback;
        startWeixinActivity(context, url, content, 0, shouldShareTimeline, icon);
    }

    /**
     * Ignores the request's content and just closes the activity.
     */
    private void finishWithRequest(ShowMessageFromWX.Req request) {
        finish();
    }

    /**
     * Builds a fresh API instance. handleIntent reports whether the intent carries a WeChat
     * message and dispatches it to onReq or onResp on this activity.
     */
    private boolean isWeixinResponse(Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wxAppId, false);
        return api.handleIntent(intent, this);
    }

    /**
     * Shares a webpage link titled with the content, or with a fixed fallback when the content is
     * empty. The thumbnail is the launcher icon as PNG bytes.
     */
    private void sendWebpageToWeixin(String url, String content, boolean shareTimeline, String icon) {

        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.wxAppId, false);

        api.registerApp(Constants.wxAppId);
        if (api.isWXAppInstalled()) {
            String text = content;
            if (TextUtils.isEmpty(text)) {
                text = "一路倾诉";
            }
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(webpage);

            msg.title = text;

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = bitmapToBytes(bmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // This fixed transaction is echoed in WeChat's response. onCreate and onNewIntent
            // compare it to tell a share result from a login result.
            req.transaction = Constants.transactionShareType;
            req.message = msg;
            // The flag picks the Moments timeline when true and a chat session when false.
            req.scene = shareTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            finish();
        } else {
            new ConfirmDialog(this, "您还没有安装微信客户端，是否前往浏览器下载？", new WeixinDownloadPromptListener(this)).show();
        }
    }

    private void onGetMessageRequest() {

    }

    public static void shareWeixinType1(Activity context, String url, String content, boolean shouldShareTimeline, String icon, ActionCallback shareCallback) {
        callback = shareCallback;
        startWeixinActivity(context, url, content, 1, shouldShareTimeline, icon);
    }

    private void shareWeixinWebpageType1(String url, String content, boolean shareTimeline, String icon) {
        sendWebpageToWeixin(url, content, shareTimeline, icon);
    }

    public static void shareWeixinType2(Activity context, String url, String content, boolean shouldShareTimeline, String icon, ActionCallback shareCallback) {
        callback = shareCallback;
        startWeixinActivity(context, url, content, 2, shouldShareTimeline, icon);
    }

    private void shareWeixinWebpageType2(String url, String content, boolean shareTimeline, String icon) {
        sendWebpageToWeixin(url, content, shareTimeline, icon);
    }

    public static void shareWeixinType3(Activity context, String url, String content, boolean shouldShareTimeline, String icon, ActionCallback shareCallback) {
        callback = shareCallback;
        startWeixinActivity(context, url, content, 3, shouldShareTimeline, icon);
    }

    private void shareWeixinWebpageType3(String url, String content, boolean shareTimeline, String icon) {
        sendWebpageToWeixin(url, content, shareTimeline, icon);
    }

    private void shareWeixinWebpageType0(String url, String content, boolean shareTimeline, String icon) {
        sendWebpageToWeixin(url, content, shareTimeline, icon);
    }

    public byte[] bitmapToBytes(final Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public void finish() {
        super.finish();
        DebugLog.logDebug("requestCode==fin");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launched with extras: handle them if they are a WeChat auth/share response
        if (getIntent().getExtras() != null) {
            // Launch intents from this app also have extras. The response is built from them
            // anyway, and isWeixinResponse below decides whether they really came from WeChat.
            final SendAuth.Resp resp = new SendAuth.Resp(getIntent().getExtras());
            DebugLog.logDebug("errCode==" + resp.errCode);
            if (resp != null && isWeixinResponse(getIntent())) {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    DebugLog.logDebug(resp.transaction + "用户同意");
                    // A matching transaction marks a share, and a non-null code marks a login. The
                    // login code goes out as a local broadcast, not as the activity result.
                    if (TextUtils.equals(resp.transaction, Constants.transactionShareType)) {
                        ToastUtils.showToast(this, "分享成功");
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                    if (resp.code != null) {
                        Intent code = new Intent("action_wechat_load");
                        code.putExtra("code", resp.code);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(code);
                    }
                }
                // Execution continues past finish() into the setup below. A WeChat response intent
                // without STARTPARAM_3 yields type -1 and sends nothing.
                finish();
            }
        }

        setContentView(R.layout.activity_share);
        // Tapping the background closes the waiting screen, for example when no request was sent.
        findViewById(R.id.rl_baseview).setOnClickListener(new WeixinFinishClickListener(this));
        ImageView imageView = (ImageView) findViewById(R.id.pb_progress);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.anim_wait);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imageView.startAnimation(operatingAnim);
        DebugLog.logDebug("errCode==++++");
        String url = getIntent().getStringExtra("STARTPARAM_1");
        String text = getIntent().getStringExtra("STARTPARAM_2");
        int type = getIntent().getIntExtra("STARTPARAM_3", -1);
        String icon = getIntent().getStringExtra("STARTPARAM_5");
        boolean b = getIntent().getBooleanExtra("STARTPARAM_4", false);
        // Types 0 to 3 map to different wrapper methods, but all of them call sendWebpageToWeixin
        // with the same arguments. Type 4 starts login. Any other type leaves only the spinner.
        switch (type) {
            case 0:
                shareWeixinWebpageType1(url, text, b, icon);
                break;
            case 1:
                shareWeixinWebpageType3(url, text, b, icon);
                break;
            case 2:
                shareWeixinWebpageType2(url, text, b, icon);
                break;
            case 3:
                shareWeixinWebpageType0(url, text, b, icon);
                break;
            case 4:
                sendAuthRequest();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, this path reports through setResult and does not run the shared
        // callback. A login code replaces any earlier result with one carrying the code. The
        // activity finishes whatever the outcome.
        final SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        DebugLog.logDebug("errCode==" + resp.errCode);

        if (resp.errCode == BaseResp.ErrCode.ERR_OK && isWeixinResponse(intent)) {
            DebugLog.logDebug(resp.transaction + "用户同意");
            if (TextUtils.equals(resp.transaction, Constants.transactionShareType)) {
                ToastUtils.showToast(this, "分享成功");
                setResult(Activity.RESULT_OK);
            }

            if (resp.code != null) {
                Intent code = new Intent();
                code.putExtra("code", resp.code);
                setResult(RESULT_OK, code);
            }
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        DebugLog.logDebug("======================eeeeeeeeeeeeeeee");
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                onGetMessageRequest();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // The cast assumes that these requests are ShowMessageFromWX.Req.
                finishWithRequest((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        DebugLog.logDebug("====onResp");
        DebugLog.logDebugWithTag("微信回调：", resp.toString());
    }

}
