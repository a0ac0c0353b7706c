/*
 * Shows a one-to-one chat with the user named in the launch intent, in a pull-to-refresh list. A
 * ChatConversation is created with this activity and answers through the MessageCallback methods:
 * onMessages for batches of history and onMessage for single messages, both feeding the shared
 * ChatMessageAdapter. Typed text leaves through the ActionCallback method onCancel, while a
 * broadcast receiver lives from onCreate until onDestroy and the conversation is stopped in
 * onPause. The status bar is made translucent and then tinted.
 */
package news.onon.a16confide.tencent.Views;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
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
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.callback.ActionCallback;
import news.onon.a16confide.tencent.callback.MessageCallback;
import news.onon.a16confide.tencent.message.ChatMessage;
import news.onon.a16confide.tencent.message.ChatMessageConverter;
import news.onon.a16confide.tencent.message.DraftTextConverter;
import news.onon.a16confide.tencent.presenter.ChatConversation;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.StatusBarUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.InputLiveView;

public class LetterChatActivity extends Activity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener, ActionCallback, MessageCallback {

    private ChatConversation conversation;
    private TextView titleText;
    private PullToRefreshListView listView;
    private ChatMessageAdapter messageAdapter;
    private InputLiveView inputView;
    private SystemBarTintManager tintManager;
    private String headImgUrl;

    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    BroadcastReceiver messageReceiver = new LetterChatCloseReceiver(this);

    /**
     * initData reads the three extras back under these same keys. A null or empty userName leaves
     * the screen without a conversation.
     */
    public static void start(Context context,String userName,String headImgUrl,String anchorName) {
        Intent intent = new Intent(context, LetterChatActivity.class);
        intent.putExtra("userName",userName);
        intent.putExtra("headImgUrl",headImgUrl);
        intent.putExtra("anchorName",anchorName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window up when the soft keyboard opens, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_letter_chat);
        // initStatusBar creates tintManager, which setStatusBarColor needs on KitKat and later.
        // The transparent color then replaces the tint color set there.
        initStatusBar();
        StatusBarUtils.setStatusBarDarkMode(this,true);
        setStatusBarColor(Color.TRANSPARENT);
        // 动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("COM.ONONNEWS.YILUQINGSU.LETTERCHAT");
        registerReceiver(messageReceiver, intentFilter);

        // initViews must run first, because initData writes to titleText and messageAdapter, which
        // initViews creates.
        initViews();
        initData();
    }

    private void initData() {
        String userName = getIntent().getStringExtra("userName");
        String anchorName = getIntent().getStringExtra("anchorName");
        titleText.setText(anchorName);
        headImgUrl = getIntent().getStringExtra("headImgUrl");
        if(messageAdapter != null){
            messageAdapter.setChatInfo(headImgUrl,anchorName, -1, -1);
        }

        DebugLog.logVerbose("userName"+userName);

        // With no userName, conversation stays null, so onCancel and onPause check it before use.
        if (!TextUtils.isEmpty(userName)) {
            conversation = new ChatConversation(this, userName, TIMConversationType.C2C);
            conversation.load();
        }
    }

    private void initViews() {
        titleText = findViewById(R.id.title_name);

        listView = findViewById(R.id.listview_com);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setOnRefreshListener(this);

        inputView = findViewById(R.id.inputview);
        inputView.setView(this);

        messageAdapter = new ChatMessageAdapter(this);
        listView.setAdapter(messageAdapter);

        findViewById(R.id.rl_baseview).setOnClickListener(new LetterChatCloseClickListener(this));
    }

    @Override
    public void onCancel() {
        // Empty input does nothing. The converter is built before the input is cleared. Without a
        // conversation the cleared text is not sent anywhere.
        if (!TextUtils.isEmpty(inputView.getText())) {
            DraftTextConverter converter = new DraftTextConverter(inputView.getText());
            inputView.clearInput();
            if (conversation != null) {
                conversation.sendMessage(converter.getMessage());
            }
        }
    }

    @Override
    public void onSelect(int num) {

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onMessage(TIMMessage message) {
        // A null message only redraws the list from the adapter's current data.
        if (message == null) {
            messageAdapter.notifyDataSetChanged();
        } else {
            DebugLog.logVerbose("LetterChatFragment___是否收到了消息——单条添加"+message.getElement(0).getType());
            // Only the first element is checked. A custom element whose description is "livemsg"
            // is dropped and never shown.
            if(message.getElement(0).getType() == TIMElemType.Custom && ((TIMCustomElem)message.getElement(0)).getDesc().equals("livemsg")){
                return;
            }
            ChatMessage chatMessage = ChatMessageConverter.convert(message);
            messageAdapter.addMessage(chatMessage);
            ListView lv = listView.getRefreshableView();
            // Scrolls to the newest entry, for example to position 9 when the adapter holds 10
            // messages.
            lv.setSelection(messageAdapter.getMessages().size() - 1);
            TIMElemType type = message.getElement(0).getType();
            // Custom messages from the other side are handed to revokeMessage only after they have
            // been added to the adapter.
            if (!chatMessage.isSelf()&&type == TIMElemType.Custom) {         //是否由 自己 发送
                messageAdapter.revokeMessage(message);
            }
        }
    }

    @Override
    public void onDraft(TIMMessageDraft draft) {
        // Draft text is appended to whatever is already typed, not substituted for it.
        inputView.getText().append(DraftTextConverter.convert(draft.getElems(), this));
    }

    @Override
    public void onMessages(List<TIMMessage> messages) {
        listView.onRefreshComplete();
        // An empty batch with messages already shown means there is no older history, so the
        // refresh ends with a toast. An empty batch on an empty adapter falls through and sets an
        // empty list.
        if (messages.size() == 0 && messageAdapter.getCount() != 0) {
            ToastUtils.showToast(this, "没有更多的数据");
            return;
        }

        List<ChatMessage> chatMessageList = new ArrayList<>();
        int endNum = 0;
        for (int i = 0; i < messages.size(); i++) {
            TIMMessage message = messages.get(i);
            // Null and deleted messages are skipped, so endNum always equals the size of
            // chatMessageList.
            if (message == null || message.status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            ChatMessage chatMessage = ChatMessageConverter.convert(message);
            endNum++;
            chatMessageList.add(chatMessage);
        }

        if (messageAdapter.getCount() == 0) {
            // The first batch replaces the list and selects position endNum. For example, with 5
            // kept messages it selects position 5.
            Collections.reverse(chatMessageList);
            messageAdapter.setMessages(chatMessageList);
            listView.getRefreshableView().setSelection(endNum);
        } else {
            Collections.reverse(chatMessageList);
            // Later batches go in front of the existing messages. Selecting size-1 keeps the last
            // of the new, older messages in view; with 20 prepended, that is position 19.
            messageAdapter.prependMessages(chatMessageList);
            listView.getRefreshableView().setSelection(chatMessageList.size()-1);
        }
        DebugLog.logVerbose("ChatAcitivity__messageList"+chatMessageList.size());
    }

    @Override
    public void onRefresh() {
        // Only ends the pull-to-refresh animation; the list data is left unchanged.
        listView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Below KitKat nothing happens and tintManager stays null. setStatusBarColor has the same
     * version guard, so it never touches the null manager.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initStatusBar() {
        //设置状态栏全透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            tintManager = new SystemBarTintManager(this);
            tintManager.setTintAlpha(Float.MAX_VALUE);
            tintManager.setTintColor(getResources().getColor(R.color.statebar_back_color_day));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On these brands white becomes a half-transparent grey with alpha 0x88. The recursive
            // call cannot loop, because that value is not white.
            if ((android.text.TextUtils.equals(Build.BRAND, "OPPO") || (android.text.TextUtils.equals(Build.BRAND, "samsung"))) && color == Color.WHITE) {      //OPPO手机，三星手机 白色 适配
                setStatusBarColor(0x88AAAAAA);
            } else {
                tintManager.setTintColor(color);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, while the activity context is still valid.
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (conversation != null) {
            // Stops the conversation each time the activity leaves the foreground.
            conversation.stop();
        }
    }
}
