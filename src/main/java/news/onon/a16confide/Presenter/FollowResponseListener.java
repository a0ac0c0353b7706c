/*
 * Reacts to the follow POST from PersonDetailsPresenter.followUser, turning the reply code into a
 * toast and a view callback.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

class FollowResponseListener implements Response.Listener<JSONObject> {
    final PersonDetailsPresenter presenter;
    final String userName;

    FollowResponseListener(PersonDetailsPresenter personDetailsPresenter, String userName) {
        this.presenter = personDetailsPresenter;
        this.userName = userName;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse( response);
    }

    public void handleResponse(JSONObject response) {
        DebugLog.logVerbose(presenter.tag  + "点击关注" + response.toString());

        try {
            int code = response.getInt( "code");
            // Code 0 toasts success with the user name and calls onFollowed; 1101 shows its own
            // toast without a view callback; any other code does nothing visible.
            if (code == 0) {
                ToastUtils.showToast(presenter.context, "关注" + userName + "成功");
                presenter.view.onFollowed();

            } else if (code == 1101) {
                ToastUtils.showToast(presenter.context, "用户不能关注自己");
            }

        } catch (JSONException e) {
            // A reply without a readable code is treated like a network failure: toast plus
            // onFollowFailed.
            e.printStackTrace();
            ToastUtils.showToast(presenter.context, "关注失败,网络异常");
            presenter.view.onFollowFailed();
        }
    }
}
