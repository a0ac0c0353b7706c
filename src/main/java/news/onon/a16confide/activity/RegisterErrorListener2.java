/*
 * Handles a failed register request by logging the Volley error message with a failure marker; it
 * changes no screen state and shows no message.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

class RegisterErrorListener2 implements Response.ErrorListener {
    final RegisterActivity activity;
    RegisterErrorListener2(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.logVerbose(error.getMessage()+"注册失败");
    }
}
