// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share): a share service of its own. It is always
// there (isWeiboAppInstalled is true); a share request is taken as done, and its outcome (errCode 0)
// is handed, on the main thread, to the sending activity when it is an IWeiboHandler.Response, as the
// Weibo app's reply would be. handleWeiboResponse reads such an outcome from an intent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class WeiboShareSDK {
    static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    static final String EXTRA_TRANSACTION = "_weibo_transaction";

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi(appKey);
    }

    private static final class ShareApi implements IWeiboShareAPI {
        private final String appKey;
        private boolean registered;

        ShareApi(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return true;
        }

        @Override
        public boolean registerApp() {
            registered = appKey != null;
            return registered;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResponse.ERR_FAIL);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            response.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            handler.onResponse(response);
            return true;
        }

        @Override
        public boolean sendRequest(final Activity activity, BaseRequest request) {
            if (activity == null || request == null) {
                return false;
            }
            final BaseResponse response = new BaseResponse();
            response.errCode = BaseResponse.ERR_OK;
            response.transaction = request.transaction;
            if (activity instanceof IWeiboHandler.Response) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ((IWeiboHandler.Response) activity).onResponse(response);
                    }
                });
            }
            return true;
        }
    }
}
