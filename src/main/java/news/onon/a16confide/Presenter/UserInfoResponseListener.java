/*
 * Applies the server's reply to a profile update sent by SettingPresenter. On code 0 it reads
 * "data", saves the one field chosen by presenter.requestType into SharedPrefs, and calls
 * loadingView.onLoadingFinished. Other codes show the server's "msg", and parse errors show a
 * data-parse toast. requestType is read when the reply arrives, so it must still hold the value
 * set for this request.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.Constants;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//设置昵称/性别/生日/签名的提交服务器成功的回调
class UserInfoResponseListener implements Response.Listener
{
    final SettingPresenter presenter;

    UserInfoResponseListener(SettingPresenter presenter)
    {
        this.presenter = presenter;
    }

    public void handleResponse(JSONObject jsonobject)
    {
        DebugLog.logDebug((new StringBuilder()).append("jsonrs").append(jsonobject.toString()).toString());
        try
        {
            switch (jsonobject.getInt("code"))
            {
            case 0: // '\0'
                // With no loadingView, the reply is dropped: nothing is saved, even on success.
                if (presenter.loadingView == null)
                {
                    return;
                }
                JSONObject jsonobject1 = jsonobject.getJSONObject("data");
                // requestType 0 saves nickname, 1 sex as an int, 2 the likeModules array, 3 the
                // tags array, 5 birthday and/or birthInfo, and 6 sign. Any other value, such as 4,
                // saves nothing but still finishes loading.
                switch (presenter.requestType)
                {
                case 0: // '\0'
                    SharedPrefs.putString2(presenter.context, "nickname", jsonobject1.getString("nickname"));
                    break;

                case 1: // '\001'
                    SharedPrefs.putInt2(presenter.context, Constants.sexKey, jsonobject1.getInt("sex"));
                    break;

                case 2: // '\002'
                    // Arrays are stored as their JSON text, for example ["a","b"], so readers must
                    // parse them back.
                    SharedPrefs.putString2(presenter.context, Constants.likeTypesKey, jsonobject1.getJSONArray("likeModules").toString());
                    break;

                case 3: // '\003'
                    SharedPrefs.putString2(presenter.context, Constants.tagsKey, jsonobject1.getJSONArray("tags").toString());
                    break;

                case 5: // '\005'
                    // Both keys are optional and each is saved only if present. For example, a
                    // reply with only "birthday" leaves the stored birthInfo unchanged.
                    if (jsonobject1.has("birthday"))
                    {
                        DebugLog.logDebug((new StringBuilder()).append("birthday").append(jsonobject1.getString("birthday")).toString());
                        SharedPrefs.putString2(presenter.context, Constants.birthdayKey, jsonobject1.getString("birthday"));
                    }
                    if (jsonobject1.has("birthInfo"))
                    {
                        SharedPrefs.putString2(presenter.context, Constants.birthInfoKey, jsonobject1.getString("birthInfo"));
                    }
                    break;

                case 6: // '\006'
                    SharedPrefs.putString2(presenter.context, Constants.signKey, jsonobject1.getString("sign"));
                    break;
                }
                // Reached after any requestType. If a getter above throws, this is skipped and the
                // parse-error toast is shown instead.
                presenter.loadingView.onLoadingFinished();
                return;

            default:
                // The failure path changes no stored values and does not call onLoadingFinished.
                ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                break;
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            ToastUtils.showToast(presenter.context, "数据解析错误");
            return;
        }
    }

    @Override
    public void onResponse(Object obj)
    {
        handleResponse((JSONObject)obj);
    }
}
