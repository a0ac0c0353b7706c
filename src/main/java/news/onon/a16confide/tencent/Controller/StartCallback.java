/*
 * Receives the AV context start result for AVController. It always clears the starting flag and
 * broadcasts the result code. On code 0 it sets sdkReady; otherwise it drops the context, so
 * hasContext reports false and a later startIfIdle can try again.
 */
package news.onon.a16confide.tencent.Controller;

import android.content.Intent;

import com.tencent.av.sdk.AVCallback;

class StartCallback implements AVCallback {
    final AVController controller;

    StartCallback(AVController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(int result, String message) {
        this.controller.starting = false;
        Intent intent = new Intent("news.onon.a16confide.ACTION_START_CONTEXT_COMPLETE");
        intent.putExtra("av_error_result", result);
        this.controller.context.sendBroadcast(intent);
        if (result == 0) {
            AVController.sdkReady = true;
        }
        if (result != 0) {
            this.controller.avContext = null;
        }
    }
}
