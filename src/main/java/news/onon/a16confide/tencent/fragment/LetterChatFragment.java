/*
 * Shows a one-to-one chat with a single peer, driven by page visibility rather than by the view
 * lifecycle. The host calls setPeer first. Each time the page becomes visible, setUserVisibleHint
 * starts a new ChatConversation presenter for that peer. The presenter calls back onMessages with
 * pages of history, onMessage with single messages and onDraft with a stored draft. Hiding the
 * page saves the input text as a draft, stops the presenter and empties the adapter, so every
 * visit reloads from nothing. Pulling down asks for messages older than the first row shown.
 */
package news.onon.a16confide.tencent.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.Views.PersonalLetterActivity;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.callback.MessageCallback;
import news.onon.a16confide.tencent.callback.ActionCallback;
import news.onon.a16confide.tencent.message.ChatMessage;
import news.onon.a16confide.tencent.message.ChatMessageConverter;
import news.onon.a16confide.tencent.message.DraftTextConverter;
import news.onon.a16confide.tencent.presenter.ChatConversation;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.InputLiveView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LetterChatFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LetterChatFragment extends Fragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener, ActionCallback, MessageCallback {
    private TextView titleName;
    /**
     * Null until the page is shown with a peer id set; a fresh instance is made on every visit.
     */
    private ChatConversation presenter;
    private ChatMessageAdapter adapter;
    private Context context;
    private MyFriendBean friend;
    private PullToRefreshListView listView;
    private InputLiveView inputView;
    /**
     * Without a peer id, loadConversation does nothing and the chat stays empty.
     */
    private String peerId;
    /**
     * Read only once, while the views are built, so it must be set before onViewCreated to take
     * effect.
     */
    private View.OnClickListener titleBackListener;

    public LetterChatFragment() {
        // Required empty public constructor
    }

    public static LetterChatFragment newInstance(String param1, String param2) {
        LetterChatFragment fragment = new LetterChatFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept from onCreate; the adapter, the toast and the cast in onSelect all use it.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_letter_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View v) {
        titleName = v.findViewById(R.id.title_name);
        inputView = v.findViewById(R.id.inputview);
        inputView.setView(this);
        v.findViewById(R.id.rl_baseview).setOnClickListener(this);
        // A listener set after the view is built is never attached here.
        if (titleBackListener != null)v.findViewById(R.id.title_back).setOnClickListener(titleBackListener);
        listView = v.findViewById(R.id.listview_com);
        // Only a pull from the top triggers onRefresh, which is used to fetch older history.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A transparent selector, so tapped rows show no highlight.
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setOnRefreshListener(this);
        adapter = new ChatMessageAdapter(context);
        listView.setAdapter(adapter);
    }

    /**
     * Opens a C2C conversation for the current peer id and starts it, replacing any earlier
     * presenter reference.
     */
    private void loadConversation() {
        if (peerId != null) {
            presenter = new ChatConversation(this, peerId, TIMConversationType.C2C);
            presenter.start();
        }
    }

    /**
     * Runs when the page is hidden. The steps run in order: the input panel is reset, messages are
     * marked read, and the draft is stored, where an empty input stores null. The presenter is
     * stopped only after that. Clearing the adapter last means the next visit starts from an empty
     * list and reloads from the presenter.
     */
    private void saveDraft() {
        if (inputView != null) {
            inputView.setModel(InputLiveView.ViewStype.NO);
        }
        if (presenter != null) {
            presenter.readMessages();
            if (TextUtils.isEmpty(inputView.getText())) {
                presenter.saveDraft(null);
            } else {
                DraftTextConverter converter = new DraftTextConverter(inputView.getText());
                presenter.saveDraft(converter.toDraft());
            }
            presenter.stop();
        }
        if (adapter != null) {
            adapter.clearMessages();
        }
    }

    /**
     * The pager calls this on every visibility change. Visible means the title and the adapter's
     * sender info are filled from the friend, then the conversation is loaded. Hidden means the
     * title is cleared and the draft is saved.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (friend != null) {
                titleName.setText(friend.getNickname());
                if (adapter != null) {
                    adapter.setChatInfo(friend.getHeadImgUrl(),friend.getNickname(),-1,-1);
                }
            }
            loadConversation();
        } else {
            if (titleName != null)titleName.setText("");
            saveDraft();
        }
    }

    /**
     * Taps on the root layout come here, but no view id is handled, so they do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Reads the input text into the converter before clearing the input so the text is not lost.
     * It then sends that text as a message. With empty input nothing happens; with no presenter
     * the input is still cleared and nothing is sent.
     */
    @Override
    public void onCancel() {
        if (!TextUtils.isEmpty(inputView.getText())) {
            DraftTextConverter converter = new DraftTextConverter(inputView.getText());
            inputView.clearInput();
            if (presenter != null) {
                presenter.sendMessage(converter.toDraft());
            }
        }
    }

    /**
     * Forwards the height to the host's pager, so the host activity must be a
     * PersonalLetterActivity or the cast throws.
     */
    @Override
    public void onSelect(int height) {
        ((PersonalLetterActivity)context).setViewPagerHeight(height);
    }

    public void setTitleBackListener(View.OnClickListener l) {
        titleBackListener = l;
    }

    // Pulling down loads the messages older than the first one shown
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (presenter != null && adapter != null) {
            if (adapter.getMessages().isEmpty()) {
                listView.onRefreshComplete();
                return;
            }
            TIMMessage message = adapter.getMessages().get(0).getMessage();
            presenter.loadMessages(message);
        }
    }

    /**
     * A null message only redraws the existing rows. Only the first element is inspected. Custom
     * elements described as "livemsg" are dropped. Any other message is appended and the list
     * scrolls to the new last row, so with 5 rows selection goes to index 4. A custom message not
     * sent by the user is then passed to the adapter's revokeMessage.
     */
    @Override
    public void onMessage(TIMMessage message) {
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            DebugLog.logVerbose("LetterChatFragment___是否收到了消息——单条添加" + message.getElement(0).getType());
            TIMElemType timElemType = message.getElement(0).getType();
            if (timElemType == TIMElemType.Custom && ((TIMCustomElem)message.getElement(0)).getDesc().equals("livemsg")) {
                return;
            } else {
                ChatMessage mMessage = ChatMessageConverter.convert(message);
                adapter.addMessage(mMessage);
                this.listView.getRefreshableView().setSelection(adapter.getMessages().size() - 1);
                if (!mMessage.isSelf() && timElemType == TIMElemType.Custom) {
                    adapter.revokeMessage(message);
                }
            }
        }
    }

    /**
     * Appends the stored draft to whatever text the input already holds.
     */
    @Override
    public void onDraft(TIMMessageDraft draft) {
        inputView.getText().append(DraftTextConverter.toText(draft.getElems(),context));
    }

    /**
     * Ends the pull-to-refresh first in every case. An empty page while rows exist only shows a
     * toast.
     */
    @Override
    public void onMessages(List<TIMMessage> messages) {
        listView.onRefreshComplete();
        if (messages.size() == 0 && adapter.getCount() != 0) {
            ToastUtils.showToast(context,"没有更多的数据");
        } else {
            // Null and deleted messages are skipped, so count always equals messageList.size().
            List<ChatMessage> messageList = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < messages.size(); i++) {
                TIMMessage message = messages.get(i);
                if (message == null || message.status() == TIMMessageStatus.HasDeleted) {
                    continue;
                }
                ChatMessage mMessage = ChatMessageConverter.convert(message);
                count ++;
                messageList.add(mMessage);
            }
            DebugLog.logVerbose("LetterChatFragment__messageList" + messageList.size());
            // On the first load the list is set and the selection goes to count, for example index
            // 20 for 20 messages, which lands at the bottom. Later pages are prepended and the
            // selection goes to the last prepended row, for example index 19 for 20 older
            // messages, which sits just above the rows already shown. An empty first page takes
            // the first branch and sets an empty list.
            if (adapter.getCount() == 0) {
                Collections.reverse(messageList);
                adapter.setMessages(messageList);
                listView.getRefreshableView().setSelection(count);
            } else {
                Collections.reverse(messageList);
                adapter.prependMessages(messageList);
                listView.getRefreshableView().setSelection(messageList.size() - 1);
            }
        }
    }

    /**
     * Only stores the peer; it is used the next time the page becomes visible, so call it before
     * that.
     */
    public void setPeer(MyFriendBean friend, String peerId) {
        this.friend = friend;
        this.peerId = peerId;
    }

    /**
     * This callback only stops the refresh spinner.
     */
    @Override
    public void onRefresh() {
        listView.onRefreshComplete();
    }
}
