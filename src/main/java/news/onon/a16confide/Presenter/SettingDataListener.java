package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SettingDataListener implements Response.Listener {

    final SettingPresenter presenter;

    SettingDataListener(SettingPresenter settingPresenter) {
        presenter = settingPresenter;
    }

    /**
     * Code 0 passes the "data" array on as a JSON string, and is skipped if messageView is null. Other
     * codes toast the server's "msg". Only a JSONException reaches the fixed parse-error toast at
     * the end.
     */
    public void onSettingsLoaded(JSONObject jsonobject) {
        DebugLog.logDebug((new StringBuilder()).append("jsonrs").append(jsonobject.toString()).toString());
        try {
            switch (jsonobject.getInt("code")) {
                case 0: // '\0'
                    if (presenter.messageView != null) {
                        presenter.messageView.showMessage(jsonobject.getJSONArray("data").toString());
                    }
                    break;

                default:
                    ToastUtils.showToast(presenter.context, jsonobject.getString("msg"));
                    return;
            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtils.showToast(presenter.context, "\u6570\u636E\u89E3\u6790\u9519\u8BEF");
    }


    @Override
    public void onResponse(Object obj) {
        onSettingsLoaded((JSONObject) obj);
    }
}
