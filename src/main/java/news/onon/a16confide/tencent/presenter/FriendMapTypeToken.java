/*
 * Captures the generic type Map<String, MyFriendBean> for Gson; the outer reference is stored but
 * not read here.
 */
package news.onon.a16confide.tencent.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import news.onon.a16confide.beans.MyFriendBean;

class FriendMapTypeToken extends TypeToken<Map<String, MyFriendBean>> {
     final FriendListCallback outer;

    FriendMapTypeToken(FriendListCallback outer) {
        this.outer = outer;
    }
}
