/*
 * Handles the unfollow DELETE reply from PersonDetailsPresenter.unfollowUser; code 0 toasts
 * success with the stored user name and calls onUnfollowed.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class UnfollowResponseListener implements Response.Listener<JSONObject> {
    final PersonDetailsPresenter presenter;
    final String userName;

    UnfollowResponseListener(PersonDetailsPresenter personDetailsPresenter, String userName) {
        this.presenter = personDetailsPresenter;
        this.userName = userName;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse( response);
    }

    public void handleResponse(JSONObject response) {
        // Logged with the same tag and label text as the follow listener, so both replies look
        // alike in the log.
        DebugLog.logVerbose(presenter.tag + "点击关注" + response.toString());

        try {
            int code = response.getInt( "code");
            // Only code 0 reaches the view, through onUnfollowed. Any other code shows nothing.
            if (code == 0) {
                ToastUtils.showToast(presenter.context, "取消关注" + userName + "成功");
                presenter.view.onUnfollowed();
            }
        } catch (JSONException e) {
            // A reply without a readable code is handled like a transport error: onUnfollowFailed,
            // then the network-failure toast.
            e.printStackTrace();
            presenter.view.onUnfollowFailed();
            ToastUtils.showToast(presenter.context, "取消关注失败,网络异常");
        }
    }
}
