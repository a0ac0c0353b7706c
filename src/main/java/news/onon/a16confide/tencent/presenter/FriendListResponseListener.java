/*
 * Success callback for the friend-list GET: on code 0 it hands the "data" string to
 * FriendPresenter.parseFriendList, on 1006 it passes 1006 to the view's onCount unchanged, and for
 * any other code or any exception while reading the JSON it reports onCount(0).
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONObject;

class FriendListResponseListener implements Response.Listener<JSONObject> {
    final FriendPresenter presenter;
    FriendListResponseListener(FriendPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onResponse(JSONObject response) {
        DebugLog.logVerbose(presenter.tag+"获得好友列表成功"+response.toString());
        try {
            int code = response.getInt("code");
            if (code == 0) {
                //成功返回数值
                String data = response.getString("data");
                // parseFriendList catches its own exceptions, so the catch below only sees
                // failures from getInt and getString.
                presenter.parseFriendList(data);
            }else if (code == 1006) {
                presenter.view.onCount(1006);
            }else{
                presenter.view.onCount(0);
            }
        }catch (Exception e){
            e.printStackTrace();
            DebugLog.logVerbose(presenter.tag+"数据处理异常！！！"+e);
            presenter.view.onCount(0);
        }
    }
}
