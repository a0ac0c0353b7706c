/*
 * Handles the sign reply for SettingPresenter.uploadFile. Code 0 passes the stored path, plus the
 * returned sign and filename, to uploadFile. Other codes show the server's "msg", and parse errors
 * show a network-error toast. Unlike SettingUploadSignResponseListener, it makes no view callback
 * on failure; only toasts appear.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//获取上传图片所需sign成功的回调
class UploadSignResponseListener implements Response.Listener
{

    final SettingPresenter presenter;
    final String imagePath;

    UploadSignResponseListener(SettingPresenter settingpersenter, String s)
    {
        presenter = settingpersenter;
        imagePath = s;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        DebugLog.logDebug((new StringBuilder()).append("onResponse_0").append(jsonobject).toString());
        try
        {
            switch (jsonobject.getInt("code"))
            {
            case 0: // '\0'
                jsonobject = jsonobject.getJSONObject("data");
                // The order is path, sign, filename. A missing field throws into the catch before
                // uploadFile is called.
                presenter.uploadFile(imagePath, jsonobject.getString("sign"), jsonobject.getString("filename"));
                break;

            default:
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                break;
            }
        }
        catch (JSONException jsonexception)
        {
            DebugLog.logDebug("JSONException---");
            jsonexception.printStackTrace();
            ToastUtils.showToast(presenter.context, "网络状态异常，稍后再试");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject)obj);
    }
}
