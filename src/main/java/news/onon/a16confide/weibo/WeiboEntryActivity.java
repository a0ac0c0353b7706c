/*
 * Runs one Weibo share as a short-lived activity. Static helpers put the content, url, a type code
 * from 0 to 3 and the icon into extras, then start this activity for a result. onCreate registers
 * the share API and dispatches on the type; every type ends in the same webpage send. The Weibo
 * app reports back through onNewIntent, or through the intent after recreation, to onResponse,
 * which toasts, sets the result and finishes.
 */
package news.onon.a16confide.weibo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.Utility;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.dialog.ConfirmDialog;
import news.onon.a16confide.utils.ToastUtils;

public class WeiboEntryActivity extends Activity implements IWeiboHandler.Response {

    /**
     * STARTPARAM_1 holds content, 2 the url, 3 the type and 4 the icon. Request code 218 lets the
     * caller match the result in its onActivityResult.
     */
    private static void startWeiboActivity(Activity context, String content, String url, int type, String icon) {
        Intent intent = new Intent(context, WeiboEntryActivity.class);
        intent.putExtra("STARTPARAM_1", content);
        intent.putExtra("STARTPARAM_2", url);
        intent.putExtra("STARTPARAM_3", type);
        intent.putExtra("STARTPARAM_4", icon);
        context.startActivityForResult(intent, 218);
    }

    public static void shareWeibo(Activity context, String content, String url, String icon) {
        startWeiboActivity(context, content, url, 0, icon);
    }

    /**
     * The title, default text and text object all come from the url argument, or from a fixed
     * fallback when it is empty. The icon string becomes the description and content becomes the
     * action URL. The thumbnail is always the launcher icon.
     */
    private void sendWebpageToWeibo(String content, String url, String icon) {

        String text = url;

        if (TextUtils.isEmpty(text)) {
            text = "一路倾诉";
        }
        // When shareApi.isWeiboAppInstalled() returns false, a dialog offers the download instead of sharing.
        if (shareApi.isWeiboAppInstalled()) {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            WebpageObject mediaObject = new WebpageObject();
            mediaObject.identify = Utility.generateGUID();
            mediaObject.title = text;
            mediaObject.description = icon;
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            mediaObject.setThumbImage(bmp);
            mediaObject.actionUrl = content;
            mediaObject.defaultText = text;
            weiboMessage.mediaObject = mediaObject;
            TextObject text2 = new TextObject();
            text2.text = text;
            weiboMessage.textObject = text2;
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds gives each request its own transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;

            shareApi.sendRequest(this, request);
        } else {
            new ConfirmDialog(this, "您还没有安装新浪微博，是否前往浏览器下载？", new WeiboDownloadClickListener(this)).show();
        }
    }

    public static void shareWeiboType1(Activity context, String content, String url, String icon) {
        startWeiboActivity(context, content, url, 1, icon);
    }

    private void shareWeiboWebpageType2(String content, String url, String icon) {
        sendWebpageToWeibo(content, url, icon);
    }

    public static void shareWeiboType2(Activity context, String content, String url, String icon) {
        startWeiboActivity(context, content, url, 2, icon);
    }

    private void shareWeiboWebpageType1(String content, String url, String icon) {
        sendWebpageToWeibo(content, url, icon);
    }

    public static void shareWeiboType3(Activity context, String content, String url, String icon) {
        startWeiboActivity(context, content, url, 3, icon);
    }

    private void shareWeiboWebpageType3(String content, String url, String icon) {
        sendWebpageToWeibo(content, url, icon);
    }

    private void shareWeiboWebpageType0(String content, String url, String icon) {
        sendWebpageToWeibo(content, url, icon);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 mean success, cancel and failure. Any other code shows no toast and
        // sets no result, but the activity still finishes below.
        switch (baseResponse.errCode) {
            case 0:
                ToastUtils.showToast(this, "分享成功");
                setResult(RESULT_OK);
                break;
            case 1:
                ToastUtils.showToast(this, "分享取消");
                setResult(RESULT_CANCELED);
                break;
            case 2:
                ToastUtils.showToast(this, "分享失败");
                setResult(RESULT_CANCELED);
                break;
        }
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The API is created and registered here, before the response handling and sends below.
        // sendWebpageToWeibo and onNewIntent both use it, so they depend on onCreate having run.
        shareApi = WeiboShareSDK.createWeiboAPI(this, Constants.tencentSecondaryId);
        shareApi.registerApp();
        // On recreation the original intent is checked for a Weibo response. If the app is
        // installed, the share is not sent again. Otherwise execution falls through, repeats the
        // share and shows the download dialog again.
        if (savedInstanceState != null) {
            shareApi.handleWeiboResponse(this.getIntent(), this);
            if (shareApi.isWeiboAppInstalled()) {
                return;
            }
        }
        // Without a type extra, the default -1 matches no case, so nothing is sent and the
        // activity stays open.
        int type = getIntent().getIntExtra("STARTPARAM_3", -1);
        // STARTPARAM_1 carries the caller's content and STARTPARAM_2 its url. They reach
        // sendWebpageToWeibo in that order, as its content and url parameters.
        String url = getIntent().getStringExtra("STARTPARAM_1");
        String text = getIntent().getStringExtra("STARTPARAM_2");
        String icon = getIntent().getStringExtra("STARTPARAM_4");
        switch (type) {
            case 0:
                shareWeiboWebpageType0(url, text, icon);
                break;
            case 1:
                shareWeiboWebpageType1(url, text, icon);
                break;
            case 2:
                shareWeiboWebpageType2(url, text, icon);
                break;
            case 3:
                shareWeiboWebpageType3(url, text, icon);
                break;
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // When the Weibo app returns to this existing instance, its response intent is dispatched
        // to onResponse.
        shareApi.handleWeiboResponse(intent, this);
    }

    private IWeiboShareAPI shareApi;
    private SsoHandler ssoHandler;

}
