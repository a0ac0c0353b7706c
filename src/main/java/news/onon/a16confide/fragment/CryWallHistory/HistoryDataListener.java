/*
 * Volley success callback that logs the JSON reply and, when code is 0, asks the fragment to
 * refresh if empty; a non-zero code shows the network-error toast instead.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

    class HistoryDataListener implements Response.Listener {

        private final CrytWallHistoryFragment fragment;

        HistoryDataListener(CrytWallHistoryFragment fragment) {
            this.fragment = fragment;
        }

        public void handleResponse(JSONObject response) {
            DebugLog.logVerbose("CrytWallHistoryFragment" + response.toString());
            try {
                int code = response.getInt("code");
                if (code == 0) {
                    // The value is discarded, but getString throws when data is absent, so
                    // refreshIfEmpty is then skipped.
                    response.getString("data");
                    fragment.refreshIfEmpty();
                } else {
                    ToastUtils.showToast(fragment.context, "网络异常,请稍后重试");
                }
            } catch (JSONException e) {
                // A missing code or data field ends here: the trace is printed and no toast
                // appears.
                e.printStackTrace();
            }
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((JSONObject) response);
        }
    }
