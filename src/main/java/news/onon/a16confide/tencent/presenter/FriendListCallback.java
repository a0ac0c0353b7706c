/*
 * Turns the profile endpoint's reply to requestFriendProfiles into conversation list items. Gson
 * maps the data object to peer id → MyFriendBean. Each conversation is wrapped in a
 * ConversationItem with its friend attached, the items are sorted by ConversationItem's own
 * ordering, and the list goes to the view's onConversations.
 */
package news.onon.a16confide.tencent.presenter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.tencent.TIMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.message.ConversationItem;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class FriendListCallback implements Response.Listener {
     final ConversationPresenter presenter;
     /**
      * These are the conversations captured when the request was built; the reply is matched
      * against this list, not a fresh one.
      */
     final List conversations;

    FriendListCallback(ConversationPresenter presenter, List conversations) {
        this.presenter = presenter;
        this.conversations = conversations;
    }

        public void handleFriendList(JSONObject response) {
            DebugLog.logVerbose(this.presenter.tag + response.toString());

            try {
                int code = response.getInt("code");
                // A nonzero code is only logged; parsing goes on.
                if(code != 0) {
                    DebugLog.logVerbose(this.presenter.tag + "获得好友资料失败  code不等于0");
                }

                JSONObject data = response.getJSONObject("data");
                DebugLog.logVerbose(this.presenter.tag + "获得好友资料" + data);
                ArrayList items = new ArrayList();
                // Gson needs the TypeToken subclass to keep the generic Map<String, MyFriendBean>
                // type at runtime; data is serialized back to a string to feed it.
                Map friendMap = (Map)(new Gson()).fromJson(data.toString(), (new FriendMapTypeToken(this)).getType());
                ConversationItem item = null;

                // The loop runs conversations.size() times, so the item count follows the number of
                // conversations. A peer absent from the map gets a null friend.
                for(int index = 0; index < this.conversations.size(); ++index) {
                    MyFriendBean friend = (MyFriendBean)friendMap.get(((TIMConversation)this.conversations.get(index)).getPeer());
                    item = new ConversationItem((TIMConversation)this.conversations.get(index));
                    item.setFriend(friend);
                    items.add(item);
                }

                // Sorting relies on ConversationItem's compareTo.
                Collections.sort(items);
                this.presenter.view.onConversations((List)items);
            } catch (JSONException e) {
                e.printStackTrace();
                DebugLog.logVerbose(this.presenter.tag + "解析好友资料失败");
            }

        }

    public void onResponse(Object obj) {
        handleFriendList((JSONObject)obj);
        }
    }
