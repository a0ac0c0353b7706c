/*
 * Volley success callback for a request tied to one page number. When code is 0, it hands the data
 * string and that page to the fragment's openDetail. Otherwise, or when the reply cannot be
 * parsed, it closes the loading dialog if it is showing and shows the network-error toast.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

    class HistoryPageListener implements Response.Listener {

        private final CrytWallHistoryFragment fragment;

        /**
         * Fixed when the listener is built, so each reply reaches openDetail with the page it was
         * requested for.
         */
        private final int page;

        HistoryPageListener(CrytWallHistoryFragment fragment, int page) {
            this.fragment = fragment;
            this.page = page;
        }

        public void handleResponse(JSONObject response) {
            DebugLog.logVerbose("CrytWallHistoryFragment" + response.toString());
            try {
                int code = response.getInt("code");
                if (code == 0) {
                    String data = response.getString("data");
                    fragment.openDetail(data, page);
                } else {
                    if (fragment.loadingDialog.isShowing()) {
                        fragment.loadingDialog.dismiss();
                    }
                    ToastUtils.showToast(fragment.context, "网络异常,请稍后重试");
                }
            } catch (JSONException e) {
                // Unlike the data listener, a parse failure here also closes the dialog and tells
                // the user.
                e.printStackTrace();
                if (fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog.dismiss();
                }
                ToastUtils.showToast(fragment.context, "网络异常,请稍后重试");
            }
        }

        @Override
        public void onResponse(Object response) {
            handleResponse((JSONObject) response);
        }
    }
