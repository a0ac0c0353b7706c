// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share): a share service of its own. It is always
// there (isWeiboAppInstalled is true); a share request is taken as done, and its outcome (errCode 0)
// is handed, on the main thread, to the sending activity when it is an IWeiboHandler.Response, as the
// Weibo app's reply would be. No outcome comes back in an intent, so handleWeiboResponse finds none.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi(appKey);
    }

    private static final class ShareApi implements IWeiboShareAPI {
        private final String appKey;

        ShareApi(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return true;
        }

        @Override
        public boolean registerApp() {
            return appKey != null;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            return false;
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
