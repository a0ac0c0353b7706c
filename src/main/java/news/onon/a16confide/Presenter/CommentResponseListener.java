/*
 * Handles the reply to CommentPresenter.loadComments: a code of 0 hands the data string to
 * parseList, and any other code toasts the server's msg text.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class CommentResponseListener implements Response.Listener<JSONObject> {
        final boolean isRefresh;
        final CommentPresenter presenter;

        CommentResponseListener(CommentPresenter commentPresenter, boolean isRefresh) {
            this.presenter = commentPresenter;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onResponse(JSONObject response) {
            handleResponse( response);
        }

        public void handleResponse(JSONObject response) {

            DebugLog.logDebug( "jsonObject===" + response);
            try {
                int code = response.getInt( "code");
                if (code == 0) {
                    // A success without data falls into the catch, which only logs.
                    String data = response.getString( "data");
                    // isRefresh maps to refresh type 0 and a page load to 1, the values the view
                    // receives from parseList.
                    presenter.parseList(data,isRefresh?0:1);
                } else {
                    // A missing msg throws here as well and is only logged, so no toast appears.
                    ToastUtils.showToast(presenter.context, response.getString( "msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
