/*
 * Handles the reply to a send-verification-code request from BindNewPhoneActivity. On success it
 * disables the get-code button and starts the countdown through the activity's handler.
 */
package news.onon.a16confide.activity.setting;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.ToastUtils;

class SendCodeResponseListener implements Response.Listener<JSONObject> {

    final BindNewPhoneActivity activity;

    SendCodeResponseListener(BindNewPhoneActivity bindNewPhoneActivity) {
        this.activity = bindNewPhoneActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // Only codes 0 and 1003 are handled. Any other code does nothing, so the button stays
            // enabled.
            switch (jsonObject.getInt("code")) {
                case 0:
                    ToastUtils.showToast(activity.context, "验证码发送成功");
                    activity.getCodeButton.setEnabled(false);
                    // Message 1 starts the handler's once-per-second tick. The button is disabled
                    // first, so it cannot be clicked again while the countdown runs.
                    activity.handler.sendEmptyMessage(1);
                    break;
                case 1003:
                    ToastUtils.showToast(activity.context, jsonObject.getString("msg"));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showToast(activity.context, "内容解析异常");
        }
    }
}
