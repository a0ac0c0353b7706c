/*
 * Parses the system-message list reply. Code 0 deserialises the data string into a list of
 * SystemBean with Gson and hands it to the activity to display. Any other code, or any exception
 * while parsing, shows the network-error state instead.
 */
package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import news.onon.a16confide.beans.SystemBean;
import news.onon.a16confide.utils.DebugLog;

class SystemMsgResponseListener implements Response.Listener {
    final SystemMsgActivity activity;

    SystemMsgResponseListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose("SystemMsgActivity" + response.toString());
        try {
            int code = response.getInt("code");
            if (code == 0) {
                String data = response.getString("data");
                Gson gson = new Gson();
                // The subclassed token keeps the generic element type, which a plain List.class
                // would lose.
                List<SystemBean> systemBeans = gson.fromJson(data, new SystemBeanTypeToken(this).getType());
                activity.showMessages(systemBeans);

            } else {
                activity.showNetworkError();
            }
        } catch (Exception exception) {
            DebugLog.logVerbose("SystemMsgActivity---数据解析异常");
            activity.showNetworkError();
            exception.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);

    }
}
