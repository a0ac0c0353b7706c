package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

/**
 * Transport errors toast a network failure and call onFollowFailed on the view.
 */
class FollowErrorListener implements Response.ErrorListener {
    final PersonDetailsPresenter presenter;
    FollowErrorListener(PersonDetailsPresenter personDetailsPresenter) {
        this.presenter = personDetailsPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(presenter.context, "关注失败,网络异常");
        presenter.view.onFollowFailed();
    }
}
