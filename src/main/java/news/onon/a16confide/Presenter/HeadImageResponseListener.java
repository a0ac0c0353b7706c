/*
 * Handles the reply after SettingPresenter submits a new head image. Code 0 reads data.headImgUrl,
 * passes it to reportView.showUploadResult and shows a success toast. Other codes show the
 * server's "msg", and parse errors show a failure toast.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//提交头像地址的响应回调(服务器返回新的头像url)
class HeadImageResponseListener implements Response.Listener
{
    final SettingPresenter presenter;

    HeadImageResponseListener(SettingPresenter settingpersenter)
    {
        presenter = settingpersenter;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        DebugLog.logDebug((new StringBuilder()).append("onResponse_2").append(jsonobject.toString()).toString());
        try
        {
            switch (jsonobject.getInt("code"))
            {
            case 0: // '\0'
                // The variable is reused for the "data" object. If "data" is missing this throws,
                // and the view is not updated.
                jsonobject = jsonobject.getJSONObject("data");
                // The view gets the URL as the server returns it in this reply.
                presenter.reportView.showUploadResult(jsonobject.getString("headImgUrl"));
                ToastUtils.showToast(presenter.context, "上传图片信息成功");
                break;

            default:
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                break;
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            ToastUtils.showToast(presenter.context, "上传图片信息失败");
            return;
        }
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((JSONObject)object);
    }
}
