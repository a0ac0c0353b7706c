/*
 * Handles the reply to every login request of LoginPresenter. Code 0 copies the session and
 * profile fields into SharedPrefs, marks the user as logged in and hands the whole reply to the
 * view. Any other code shows the server's msg and calls onJsonError. A parsing failure ends in a
 * toast and a log line without any view callback.
 */
package news.onon.a16confide.Presenter;

import static news.onon.a16confide.Constants.anchorStatusKey;
import static news.onon.a16confide.Constants.bLoginKey;
import static news.onon.a16confide.Constants.birthInfoKey;
import static news.onon.a16confide.Constants.charmKey;
import static news.onon.a16confide.Constants.expireDateKey;
import static news.onon.a16confide.Constants.fansCountKey;
import static news.onon.a16confide.Constants.followCountKey;
import static news.onon.a16confide.Constants.headImgUrlKey;
import static news.onon.a16confide.Constants.likeTypesKey;
import static news.onon.a16confide.Constants.roomIdKey;
import static news.onon.a16confide.Constants.scoreKey;
import static news.onon.a16confide.Constants.secretKeyName;
import static news.onon.a16confide.Constants.sexKey;
import static news.onon.a16confide.Constants.signKey;
import static news.onon.a16confide.Constants.tagsKey;
import static news.onon.a16confide.Constants.userIdKey;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener {
    final LoginPresenter presenter;

    LoginResponseListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    /**
     * A null response is ignored and produces no callback and no log line.
     */
    public void handleResponse(JSONObject response) {
        DebugLog.logDebug("succ1");
        if (response != null) {
            try {
                switch (response.getInt("code")) {
                    case 0:
                        // Saving comes first, so the logged-in flag and the view only follow a
                        // complete save. If saveLoginData throws partway, the keys written before
                        // the failing field stay stored, the flag is not set and showJson is not
                        // called.
                        saveLoginData(response);
                        SharedPrefs.putBoolean2(this.presenter.context, bLoginKey, true);
                        this.presenter.view.showJson(response);
                        break;
                    default:
                        // If msg is missing, getString throws before onJsonError runs, so only the
                        // parse-error toast appears.
                        ToastUtils.showToast(this.presenter.context, response.getString("msg"));
                        this.presenter.view.onJsonError();
                        break;
                }
            } catch (JSONException e) {
                ToastUtils.showToast(this.presenter.context, "数据解析错误");
                e.printStackTrace();
                DebugLog.logVerbose(this.presenter.tag + "解析参数异常");
            }
            // Runs after either branch and after a parse error, for any non-null reply.
            DebugLog.logVerbose(this.presenter.tag + "登录成功的返回参数");
        }
    }

    /**
     * Fields read with getInt, getString or getJSONArray are required, and a missing one throws.
     * charm, score and liveRoom are checked with has and are simply skipped when absent.
     */
    private void saveLoginData(JSONObject response) throws JSONException {
        DebugLog.logDebug("succ2");
        JSONObject data = response.getJSONObject("data");
        SharedPrefs.putString2(this.presenter.context, "usersig", data.getString("usersig"));
        SharedPrefs.putString2(this.presenter.context, "token", data.getString("token"));
        SharedPrefs.putString2(this.presenter.context, secretKeyName, data.getString("secretKey"));
        SharedPrefs.putString2(this.presenter.context, expireDateKey, data.getString("expireDate"));
        JSONObject userInfo = data.getJSONObject("userInfo");
        SharedPrefs.putInt2(this.presenter.context, userIdKey, userInfo.getInt("id"));
        SharedPrefs.putString2(this.presenter.context, signKey, userInfo.getString("sign"));
        SharedPrefs.putString2(this.presenter.context, "username", userInfo.getString("username"));
        SharedPrefs.putString2(this.presenter.context, "nickname", userInfo.getString("nickname"));
        SharedPrefs.putString2(this.presenter.context, headImgUrlKey, userInfo.getString("headImgUrl"));
        SharedPrefs.putInt2(this.presenter.context, sexKey, userInfo.getInt("sex"));
        SharedPrefs.putString2(this.presenter.context, birthInfoKey, userInfo.getString("birthInfo"));
        // Both arrays are stored as their JSON text. For example, tags ["a","b"] becomes the
        // string ["a","b"], so readers must parse it back.
        SharedPrefs.putString2(this.presenter.context, likeTypesKey, userInfo.getJSONArray("likeModules").toString());
        SharedPrefs.putString2(this.presenter.context, tagsKey, userInfo.getJSONArray("tags").toString());
        SharedPrefs.putInt2(this.presenter.context, anchorStatusKey, userInfo.getInt("anchorStatus"));
        SharedPrefs.putInt2(this.presenter.context, followCountKey, userInfo.getInt("followCount"));
        SharedPrefs.putInt2(this.presenter.context, fansCountKey, userInfo.getInt("fansCount"));
        if (userInfo.has("charm")) {
            SharedPrefs.putInt2(this.presenter.context, charmKey, userInfo.getInt("charm"));
        }
        if (userInfo.has("score")) {
            SharedPrefs.putInt2(this.presenter.context, scoreKey, userInfo.getInt("score"));
        }
        if (data.has("liveRoom")) {
            // Only the room's id is kept from the liveRoom object.
            SharedPrefs.putInt2(this.presenter.context, roomIdKey, data.getJSONObject("liveRoom").getInt("id"));
        }
    }
}
