/*
 * Builds the list of one-to-one conversations shown to the user. getC2cConversations scans the IM
 * SDK's conversations, keeps C2C ones whose peer and identifier differ and both start with "U",
 * and records each kept peer in peerIds. requestFriendProfiles then POSTs those peers to the
 * profile endpoint, and FriendListCallback pairs the reply with the kept conversations.
 * fetchFriendInfo sends the same kind of request, but FriendInfoCallback handles its reply for a
 * single friend. The presenter also observes ImEventManager and forwards each event to the view.
 * release cancels its tagged requests and detaches the observer.
 */
package news.onon.a16confide.tencent.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import news.onon.a16confide.tencent.callback.ConversationCallback;
import news.onon.a16confide.tencent.event.ImEventManager;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationPresenter implements Observer {

    /**
     * Log prefix, also read by the callback classes.
     */
    String tag = "ConversationPresenter";

    private Context context;
    ConversationCallback view;

    private final VolleyHelper requestHelper;

    /**
     * Rebuilt on each getC2cConversations call; loadConversations and refreshConversationList call
     * it first, in the same method, so the list is filled before the request is built.
     */
    private ArrayList<String> peerIds;

    /**
     * Registers itself with ImEventManager at once, so the singleton holds this presenter until
     * release runs.
     */
    public ConversationPresenter(Context context, ConversationCallback view) {
        this.context = context;
        this.view = view;
        requestHelper = new VolleyHelper();
        ImEventManager.getInstance().addObserver(this);
    }

    /**
     * getC2cConversations refills peerIds, so it must run before the request; peers and
     * conversations are added together, so the two lists line up by position.
     */
    public void loadConversations() {
        List<TIMConversation> list = getC2cConversations();
        requestFriendProfiles(peerIds, list);
    }

    /**
     * Sends {"list": [ids...]} with the stored token in the App-Token header; FriendInfoCallback
     * receives peerIds and reads only its first entry from the reply.
     */
    public void fetchFriendInfo(ArrayList<String> peerIds) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < peerIds.size(); i++) {
            jsonArray.put(peerIds.get(i));
        }
        try {
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("App-Token", SharedPrefs.getString2(context, "token"));
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST,
                UrlProviderTool.SIMPLE_INFO_URL,
                jsonObject,
                headMap,
                new FriendInfoCallback(this, peerIds),
                new FriendInfoErrorCallback(this));
        // Tagging the request with this presenter lets release cancel it.
        requestHelper.addRequest(request, this);
    }

    /**
     * Same body and header as fetchFriendInfo; peerIds only fills the body, while conversations
     * goes to FriendListCallback, which builds one item per conversation.
     */
    public void requestFriendProfiles(List<String> peerIds, List<TIMConversation> conversations) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < peerIds.size(); i++) {
            jsonArray.put(peerIds.get(i));
        }
        try {
            jsonObject.put("list", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.logVerbose(tag + "_______" + jsonArray + "--" + jsonObject);
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("App-Token", SharedPrefs.getString2(context, "token"));
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST,
                UrlProviderTool.SIMPLE_INFO_URL, jsonObject, headMap, new FriendListCallback(this, conversations), new FriendListErrorCallback(this));
        requestHelper.addRequest(request, this);
    }

    public void refreshConversationList() {
        List<TIMConversation> list = getC2cConversations();
        requestFriendProfiles(peerIds, list);
    }

    /**
     * Example: C2C conversations (peer U2, identifier U1), (peer U1, identifier U1) and (peer X5,
     * identifier U1) give peerIds [U2] and one conversation; any non-C2C conversation is also
     * dropped.
     */
    public List<TIMConversation>getC2cConversations(){
        long num = TIMManager.getInstance().getConversationCount();
        List<TIMConversation> conversationList= new LinkedList<TIMConversation>();
        conversationList.clear();
        // Replaced rather than cleared on each call.
        peerIds = new ArrayList<>();
        for (int i = 0; i < num; ++i) {
            TIMConversation timConversation = TIMManager.getInstance().getConversationByIndex(i);
            if (timConversation.getType() == TIMConversationType.C2C) {
                if(!timConversation.getPeer().equals(timConversation.getIdentifer())) {
                    // Both ids must begin with "U"; other C2C conversations are left out.
                    if(timConversation.getIdentifer().startsWith("U")&&timConversation.getPeer().startsWith("U")){
                        peerIds.add(timConversation.getPeer());
                        DebugLog.logVerbose("ConversationPresenter获得的会话类型" + timConversation.getType());
                        conversationList.add(timConversation);
                    }

                }
            }
        }
        return conversationList;
    }

    /**
     * Cancels every pending request tagged with this presenter and stops receiving
     * ImEventManager notifications.
     */
    public void release() {
        requestHelper.cancelRequests(this);
        ImEventManager.getInstance().deleteObserver(this);
    }

    /**
     * Every ImEventManager notification is cast to TIMMessage and handed to the view;
     * ChatSendCallback posts null, so onMessage must accept null.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ImEventManager) {
            TIMMessage timMessage = (TIMMessage) o;
            view.onMessage(timMessage);
            DebugLog.logVerbose("ConversitonPresenter+收到消息");
        }
    }
}
