/*
 * Handles the final application submit sent by ImageUploadPresenter.requestUploadInfo. Code 0
 * saves 1 under the anchor status key and tells the view onApplicationSubmitted. Other codes show
 * the server's "msg", and a parse error shows a submit-failed toast. Only the success path changes
 * stored state.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//提交上传 成功回调 ，完成了个人信息提交
class SubmitResponseListener implements Response.Listener
{
    final ImageUploadPresenter presenter;

    SubmitResponseListener(ImageUploadPresenter imageuploadpresenter)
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
                // The anchor status key is set to 1 first, so it is already saved when onApplicationSubmitted
                // runs.
                SharedPrefs.putInt2(presenter.context, Constants.anchorStatusKey, 1);
                presenter.view.onApplicationSubmitted();
                break;

            default:
                // On failure the view is not told and the stored status is unchanged; only a toast
                // appears.
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                break;
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // A reply without a readable "code" ends here.
            ToastUtils.showToast(presenter.context, "提交失败");
            return;
        }
    }

    @Override
    public void onResponse(Object obj)
    {
        handleResponse((JSONObject)obj);
    }
}
