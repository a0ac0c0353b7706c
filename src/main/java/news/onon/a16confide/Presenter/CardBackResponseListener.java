/*
 * Handles the server's reply after ImageUploadPresenter.submitCardPhoto sent the back-side card
 * photo URL. Code 0 tells the view onBackCardSubmitted and shows a success toast. Any other code
 * shows the server's "msg" as a toast.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//上传身份证背面的响应回调
class CardBackResponseListener implements Response.Listener
{

    final ImageUploadPresenter presenter;

    CardBackResponseListener(ImageUploadPresenter imageuploadpresenter)
    {
        presenter = imageuploadpresenter;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        try
        {
            switch (jsonobject.getInt("code"))
            {
            case 0: // '\0'
                // The toast text is the same for both sides.
                presenter.view.onBackCardSubmitted();
                ToastUtils.showToast(presenter.context, "上传图片信息成功");
                break;

            default:
                // If "msg" is missing, getString throws and the catch shows the generic failure
                // toast instead.
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                break;
            }
        }
        catch (JSONException jsonexception)
        {
            // A missing or non-integer "code" lands here. The view is not told; only a toast
            // appears.
            jsonexception.printStackTrace();
            ToastUtils.showToast(presenter.context, "上传图片信息失败");
            return;
        }
    }

    @Override
    public void onResponse(Object obj) {
        // The cast assumes a JSON request, as with the other listeners.
        handleResponse((JSONObject)obj);
    }
}
