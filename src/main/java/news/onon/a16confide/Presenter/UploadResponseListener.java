/*
 * Handles the signature reply for an image upload. On code 0 it reads "sign" and "filename" from
 * "data" and starts uploading the stored local path with index 0. Any other code clears the view's
 * status and shows the server's "msg" as a toast.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class UploadResponseListener implements Response.Listener<JSONObject> {
    final UploadPresenter owner;
    final String path;
    UploadResponseListener(UploadPresenter owner,String path){
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        DebugLog.logVerbose(owner.tag + "onResponse---" + jsonObject.toString());
        try {
            int code = jsonObject.getInt("code");
            switch (code){
                case 0:
                    JSONObject jData = jsonObject.getJSONObject("data");
                    String sign = jData.getString("sign");
                    String fileName = jData.getString("filename");
                    owner.uploadFileIndexed(path,sign,fileName,0);
                    break;
                default:
                    owner.listener.clearStatus();
                    ToastUtils.showToast(owner.context, jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            // A missing field lands here, including a missing "msg" in the nonzero branch; the
            // status is cleared but no toast is shown.
            owner.listener.clearStatus();
            DebugLog.logVerbose(owner.tag + "JSONException---");
            e.printStackTrace();
        }
    }
}
