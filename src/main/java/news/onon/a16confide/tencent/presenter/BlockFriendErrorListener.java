/*
 * Volley error callback for the block-friend POST built in FriendPresenter.blockFriend; it writes
 * one verbose log line prefixed with the presenter's tag and changes no state.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import news.onon.a16confide.utils.DebugLog;

class BlockFriendErrorListener implements Response.ErrorListener {
    final FriendPresenter presenter;
    BlockFriendErrorListener(FriendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        DebugLog.logVerbose(presenter.tag+"屏蔽好友失败"+error);
    }
}
