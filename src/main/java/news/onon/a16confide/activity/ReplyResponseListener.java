/*
 * Handles the JSON answer to a reply request. Code 0 clears the input box and hands over to
 * activity.onReplySuccess; any other code dismisses the dialog and shows the server's msg.
 */
package news.onon.a16confide.activity;

import android.widget.EditText;

import com.android.volley.Response;

import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyResponseListener implements Response.Listener<JSONObject> {
    final ReplyActivity activity;
    final EditText editText;
    ReplyResponseListener(ReplyActivity replyActivity, EditText messageView){
        this.activity = replyActivity;
        this.editText = messageView;
    }
    public void handleResponse(JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // The text is cleared only on success, so a rejected reply keeps what the user
                // typed.
                editText.setText("");
                activity.onReplySuccess();
            } else {
                activity.dismissDialog();
                ToastUtils.showToast(activity.context,response.getString("msg"));
            }
        } catch (JSONException e) {
            // Reached when code is missing, or when a failing reply lacks msg; the dialog is still
            // dismissed and a fixed failure toast is shown.
            e.printStackTrace();
            activity.dismissDialog();
            ToastUtils.showToast(activity.context,"回复评论失败");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
