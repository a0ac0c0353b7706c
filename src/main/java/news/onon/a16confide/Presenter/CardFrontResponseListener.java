/*
 * Handles the server's reply after ImageUploadPresenter.submitCardPhoto sent the front-side card
 * photo URL. Code 0 tells the view onFrontCardSubmitted and shows a success toast. Other codes
 * show the server's "msg".
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//上传身份证正面成功
//上传图片个人信息(身份证图片)成功回调
class CardFrontResponseListener implements Response.Listener
{
    final ImageUploadPresenter presenter;

    CardFrontResponseListener(ImageUploadPresenter imageuploadpresenter)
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
                presenter.view.onFrontCardSubmitted();
                ToastUtils.showToast(presenter.context, "上传图片信息成功");
                break;

            default:
                // If "msg" is missing, getString throws and the catch shows the generic failure
                // toast.
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                break;
            }
        }
        catch (JSONException jsonexception)
        {
            // A missing "code" ends here with only a toast; onFrontCardSubmitted is not called.
            jsonexception.printStackTrace();
            ToastUtils.showToast(presenter.context, "上传图片信息失败");
            return;
        }
    }

    @Override
    public void onResponse(Object obj)
    {
        // Volley delivers an Object, cast here to the JSON reply.
        handleResponse((JSONObject)obj);
    }
}
