/*
 * Subclassing TypeToken keeps List<MyFriendBean> available at runtime through getType, which
 * parseFriendList passes to Gson.
 */
package news.onon.a16confide.tencent.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import news.onon.a16confide.beans.MyFriendBean;

class FriendListTypeToken extends TypeToken<List<MyFriendBean>> {
    final FriendPresenter presenter;
    FriendListTypeToken(FriendPresenter presenter) {
        this.presenter = presenter;
    }
}
