/*
 * Used by PersonDetailsPresenter.unfollowUser as its Volley error callback; it reads the
 * presenter's package-visible view and context and tells the view before showing the toast.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.ToastUtils;

/**
 * Transport errors call onUnfollowFailed and toast a network failure.
 */
class UnfollowErrorListener implements Response.ErrorListener {
    final PersonDetailsPresenter presenter;
    UnfollowErrorListener(PersonDetailsPresenter personDetailsPresenter) {
        this.presenter = personDetailsPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onUnfollowFailed();
        ToastUtils.showToast(presenter.context, "取消关注失败,网络异常");
    }
}
