/*
 * On code 0, reads sign and filename from the reply's data and starts the upload of the stored
 * file path through UploadPresenter.uploadFileIndexed with index 1. A nonzero code reports
 * onSecondFileUploadFailed and shows the server's msg.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SignResponseListener implements Response.Listener {
    final UploadPresenter presenter;
    /**
     * Local path captured when the request was made, passed unchanged to the upload.
     */
    final String filePath;

    SignResponseListener(UploadPresenter presenter, String filePath) {
        this.presenter = presenter;
        this.filePath = filePath;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        DebugLog.logVerbose(this.presenter.tag + "onResponse---");
        try {
            if (jSONObject.getInt("code") == 0) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                this.presenter.uploadFileIndexed(this.filePath, jSONObject2.getString("sign"), jSONObject2.getString("filename"), 1);
                // Returning here keeps a started upload from also reporting failure.
                return;
            }
            this.presenter.listener.onSecondFileUploadFailed();
            ToastUtils.showToast(this.presenter.context, jSONObject.getString("msg"));
        } catch (JSONException e) {
            this.presenter.listener.onSecondFileUploadFailed();
            DebugLog.logVerbose(this.presenter.tag + "JSONException---");
            e.printStackTrace();
        }
    }
}
