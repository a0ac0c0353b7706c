package news.onon.a16confide.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.DeleteCallback;
import news.onon.a16confide.adapter.MailAdapter;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.tencent.Views.FriendActivity;
import news.onon.a16confide.tencent.callback.ConversationCallback;
import news.onon.a16confide.tencent.message.ConversationItem;
import news.onon.a16confide.tencent.presenter.ConversationPresenter;

/**
 * 消息页的“私信”：单聊会话列表（未读数、最后一条消息、左滑删除），点一项进入聊天；顶部进入好友列表。
 */
public class MailFragment extends BaseFragment implements ConversationCallback, DeleteCallback, AdapterView.OnItemClickListener, View.OnClickListener {

    private MailAdapter adapter;
    private ConversationPresenter presenter;

    public static MailFragment newInstance(String param1, String param2) {
        MailFragment fragment = new MailFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.mail_friends).setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.mail_listview);
        listView.setEmptyView(view.findViewById(R.id.mail_empty));
        adapter = new MailAdapter(getContext());
        adapter.setCallback(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        presenter = new ConversationPresenter(getContext(), this);
    }

    /**
     * The list is rebuilt on every resume, so unread counts read after a chat are current.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refreshConversationList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * A null message only redraws the rows. A message from a peer not listed yet adds its
     * conversation on top and fetches the peer's profile; otherwise the list is re-sorted.
     */
    @Override
    public void onMessage(TIMMessage message) {
        if (adapter == null) {
            return;
        }
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else if (!message.isSelf() && message.getConversation().getType() == TIMConversationType.C2C) {
            TIMConversation conversation = message.getConversation();
            if (!adapter.hasConversation(conversation.getPeer())) {
                adapter.addConversation(new ConversationItem(conversation));
                ArrayList<String> ids = new ArrayList<>();
                ids.add(conversation.getPeer());
                presenter.fetchFriendInfo(ids);
            } else {
                adapter.sortConversations();
            }
        }
    }

    @Override
    public void onFriend(MyFriendBean friend) {
        adapter.updateFriend(friend);
    }

    @Override
    public void onConversations(List<ConversationItem> conversations) {
        if (adapter != null) {
            adapter.setConversations(conversations);
        }
    }

    /**
     * A deleted conversation changes the unread total, so the tab badge is told to refresh.
     */
    @Override
    public void onItemDeleted() {
        getContext().sendBroadcast(new Intent("BROADCAST_UNREAD_NUM_ACTION"));
    }

    /**
     * Opens the chat. Without a fetched profile the peer's IM identifier alone is passed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConversationItem item = (ConversationItem) adapter.getItem(position);
        MyFriendBean friend = item.getFriend();
        if (friend == null) {
            friend = new MyFriendBean();
            friend.setUsername(item.getPeer());
        }
        ChatActivity.start(getContext(), friend);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mail_friends) {
            startActivity(new Intent(getContext(), FriendActivity.class));
        }
    }
}
