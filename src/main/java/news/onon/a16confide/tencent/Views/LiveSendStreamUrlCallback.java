/*
 * Callback for a push-stream request. It logs the first returned stream URL on success and ignores
 * errors.
 */
package news.onon.a16confide.tencent.Views;

import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;

import news.onon.a16confide.utils.DebugLog;

class LiveSendStreamUrlCallback implements TIMValueCallBack<TIMAvManager.StreamRes> {
    final LiveSendActivity1 activity;

    LiveSendStreamUrlCallback(LiveSendActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onSuccess(TIMAvManager.StreamRes streamRes) {
        logStreamUrl(streamRes);
    }

    /**
     * Only the first entry of getUrls is logged; any further URLs are skipped.
     */
    void logStreamUrl(TIMAvManager.StreamRes result){
        DebugLog.logDebug("enre ==result=="+result.getUrls().get(0).getUrl());
    }
}
