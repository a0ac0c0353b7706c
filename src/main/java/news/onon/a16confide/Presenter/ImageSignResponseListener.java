/*
 * First step of the card-photo upload chain. On a code 0 reply it reads "sign" and "filename" from
 * data. It passes them to ImageUploadPresenter.uploadFile along with the local image path and side
 * flag captured at construction. Other codes show the server's "msg", and parse errors show a
 * network-error toast.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//获取sign成功收到消息回调（获取sign成功则开始请求上传）
class ImageSignResponseListener implements Response.Listener
{

    final ImageUploadPresenter presenter;
    /**
     * The path and side flag are stored here so they are still available when the asynchronous
     * sign reply arrives.
     */
    final String imagePath;
    final boolean isFront;

    ImageSignResponseListener(ImageUploadPresenter imageuploadpresenter, String s, boolean flag)
    {
        presenter = imageuploadpresenter;
        imagePath = s;
        isFront = flag;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        DebugLog.logDebug("onResponse---");
        try
        {
            switch (jsonobject.getInt("code"))
            {
            case 0: // '\0'
            {
                jsonobject = jsonobject.getJSONObject("data");
                // The order is path, sign, filename, side. uploadFile uses the sign as the task's
                // auth and the filename as the task's target name.
                presenter.uploadFile(imagePath, jsonobject.getString("sign"), jsonobject.getString("filename"), isFront);
            }
            break;
            default:
            {
                // The chain stops here: nothing is uploaded and the view is not told.
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                break;
            }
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
