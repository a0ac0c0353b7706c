/*
 * Handles the sign reply for a settings image upload. Code 0 passes the stored image path, plus
 * the returned sign and filename, to SettingPresenter.uploadFileAsync. A nonzero code or a parse
 * error marks the upload as failed on reportActionView, when one is set, and shows a toast.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//获取上传所需sign和filename的响应回调
class SettingUploadSignResponseListener implements Response.Listener
{

    final SettingPresenter presenter;
    /**
     * Captured when the sign request is made, so the path is still known when the reply arrives.
     */
    final String imagePath;

    SettingUploadSignResponseListener(SettingPresenter settingpersenter, String s)
    {
        presenter = settingpersenter;
        imagePath = s;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        DebugLog.logDebug("onResponse---");
        try
        {
            switch (jsonobject.getInt("code"))
            {
            case 0: // '\0'
                jsonobject = jsonobject.getJSONObject("data");
                // On success, path, sign and filename go to uploadFileAsync. reportActionView is not
                // told at this point.
                presenter.uploadFileAsync(imagePath, jsonobject.getString("sign"), jsonobject.getString("filename"));
                break;

            default:
                // reportActionView may be null. Every failure path checks it before reporting, then
                // still shows a toast.
                if (presenter.reportActionView != null)
                {
                    presenter.reportActionView.onUploadFailed();
                }
                // Shows the server's "msg". If "msg" is missing, getString throws and the catch
                // shows the generic network-error toast.
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                break;
            }
        }
        catch (JSONException jsonexception)
        {
            // A missing "code", "data", "sign" or "filename" all end up here.
            DebugLog.logDebug("JSONException---");
            jsonexception.printStackTrace();
            if (presenter.reportActionView != null)
            {
                presenter.reportActionView.onUploadFailed();
            }
            ToastUtils.showToast(presenter.context, "网络状态异常，稍后再试");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject)obj);
    }
}
