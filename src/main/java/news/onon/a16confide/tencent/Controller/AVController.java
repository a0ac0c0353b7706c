/*
 * Manages the lifecycle of one Tencent AV SDK context. configure must run first, because it builds
 * the StartParam that startIfIdle passes to AVContext.start. startIfIdle creates and starts a
 * context only when none exists. Completion arrives through StartCallback, which clears the
 * starting flag, broadcasts the result, and either sets the static sdkReady flag or drops the
 * context on failure. stop tears the context down and broadcasts the close-complete action.
 */
package news.onon.a16confide.tencent.Controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.av.sdk.AVCallback;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVContext.StartParam;
import com.tencent.openqq.IMSdkInt;

import news.onon.a16confide.utils.DebugLog;

class AVController {
    /**
     * Static, so every controller shares it; StartCallback sets it on success and destroyAvContext
     * clears it.
     */
    static boolean sdkReady = false;
    boolean starting = false;
    private boolean stopping = false;
    AVContext avContext = null;
    private String identifier = "";
    private String tag = "";
    private StartParam startParam = null;
    private String userSig = "";
    private AVCallback startCallback = new StartCallback(this);
    Context context;

    AVController(Context context) {
        this.context = context;
    }

    /**
     * When sdkNeccesary is false, no context is created and the callback is invoked directly with
     * the given error code, so listeners still get the start-complete broadcast.
     */
    private void startAvContext(boolean sdkNeccesary, long tinyId,final int errorCode) {
        if (sdkNeccesary) {

            avContext = AVContext.createInstance(context,false);
            int ret = avContext.start(this.startParam, this.startCallback);
            DebugLog.logDebug("ret==" + ret);
            // The flag stays true until StartCallback.onComplete clears it.
            this.starting = true;
        } else {
            this.startCallback.onComplete(errorCode, "");
        }
    }

    private void destroyAvContext(boolean logoutForChangeUser) {
        this.avContext.destroy();
        this.avContext = null;
        this.stopping = false;
        sdkReady = false;
        this.context.sendBroadcast(new Intent("news.onon.a16confide.ACTION_CLOSE_CONTEXT_COMPLETE"));
    }

    /**
     * Returns 0 when a start was launched and 1 when a context already exists. A context counts as
     * existing from the moment it is created, before its start completes.
     */
    int startIfIdle(){
        int result = 0;
        if (!hasContext()) {
            startAvContext(true, IMSdkInt.get().getTinyId(), 0);
        } else {
            result = 1;
        }
        return  result;
    }

    public void configure(int appid,String accountType,String identifier,String userSig)
    {
        this.startParam = new StartParam();
        this.startParam.sdkAppId = appid;
        this.startParam.accountType = accountType;
        // The third-party app id is the same number as text, e.g. appid 123 becomes "123".
        this.startParam.appIdAt3rd = Integer.toString(appid);
        this.startParam.identifier = identifier;
        this.identifier = identifier;
        this.userSig = userSig;
    }

    void stop() {
        if (hasContext()) {
            this.avContext.stop();
            this.stopping = true;
            // destroyAvContext runs at once after stop and resets stopping and sdkReady to false.
            destroyAvContext(true);
        }
    }

    boolean isStarting() {
        return this.starting;
    }

    boolean hasContext() {
        return this.avContext != null;
    }

    AVContext getContext(){return  this.avContext;}

    public String getIdentifier() {
        return this.identifier;
    }
}
