/*
 * Lists the user's conversations. onViewCreated builds the recycler view and adapter, then creates
 * a ConversationPresenter, which loads the list into onConversations. onResume asks for the list
 * again, so on first display it is requested twice. Incoming messages reach onMessage, which
 * either adds a row for a new conversation and requests that friend's info, delivered to onFriend,
 * or re-sorts the existing rows. Row taps pass through PersonalItemClickListener to the callback
 * given to setListener.
 */
package news.onon.a16confide.tencent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.adapter.PersonalLetterAdapter;
import news.onon.a16confide.tencent.callback.ConversationCallback;
import news.onon.a16confide.tencent.message.ConversationItem;
import news.onon.a16confide.tencent.presenter.ConversationPresenter;
import news.onon.a16confide.utils.DebugLog;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PersonalLetterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PersonalLetterFragment extends Fragment implements ConversationCallback {
    private Context context;
    /**
     * Package-private so PersonalItemClickListener can look up the tapped conversation.
     */
    PersonalLetterAdapter adapter;
    private ConversationPresenter presenter;
    /**
     * Package-private for PersonalItemClickListener; taps are ignored while it is null.
     */
    ItemClickCallback listener;

    public PersonalLetterFragment() {
        // Required empty public constructor
    }

    public static PersonalLetterFragment newInstance(String param1, String param2) {
        PersonalLetterFragment fragment = new PersonalLetterFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_letter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title click handler has an empty onClick, so this has no visible effect.
        view.findViewById(R.id.tv_title).setOnClickListener(new PersonalTitleClickListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_com);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PersonalLetterAdapter(getContext());
        adapter.setOnItemClickListener(new PersonalItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists, so the first conversation list has somewhere to go.
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ConversationPresenter(context,this);
        presenter.refreshConversationList();
    }

    /**
     * Does nothing before onViewCreated has created the presenter.
     */
    private void reloadConversations() {
        if (presenter != null) {
            presenter.refreshConversationList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadConversations();
    }

    /**
     * A null message only redraws the rows, and the user's own messages are ignored. Group-system
     * messages in a non-C2C conversation whose identifier and peer both start with "U" are
     * dropped. A conversation the adapter does not hold gets a new row plus a friend-info request
     * for its one peer; a known one only triggers a re-sort.
     */
    @Override
    public void onMessage(TIMMessage message) {
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else if (!message.isSelf()) {
            DebugLog.logVerbose("PersonaLetterFragment获得的消息类型" + message.getElement(0).getType() + message.getConversation().getPeer());
            TIMConversation conversation = message.getConversation();
            if (message.getElement(0).getType() == TIMElemType.GroupSystem && conversation.getType() != TIMConversationType.C2C && conversation.getIdentifer().startsWith("U") && conversation.getPeer().startsWith("U")) {
                return;
            }
            ConversationItem c = new ConversationItem(conversation);
            if (c != null) {
                if (!adapter.hasConversation(c.getIdentifier())) {
                    ArrayList<String> ss = new ArrayList<>();
                    ss.add(conversation.getPeer());
                    adapter.addConversation(c);
                    presenter.fetchFriendInfo(ss);
                } else {
                    adapter.sortConversations();
                    DebugLog.logVerbose("PersonaLetterFragment消息收到__更新会话Ui");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    /**
     * Replaces the whole list; a result that arrives before the adapter exists is dropped.
     */
    @Override
    public void onConversations(List<ConversationItem> conversations) {
        if (adapter != null) {
            adapter.setConversations(conversations);
        }
    }

    /**
     * Receives the answer to fetchFriendInfo and passes it to the adapter.
     */
    @Override
    public void onFriend(MyFriendBean bean) {
        adapter.updateFriend(bean);
    }

    public void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }
}
