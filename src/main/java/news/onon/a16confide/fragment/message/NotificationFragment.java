package news.onon.a16confide.fragment.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.FollowMessageDetailsActivity;
import news.onon.a16confide.activity.MyCommentActivity;
import news.onon.a16confide.activity.SystemMsgActivity;
import news.onon.a16confide.adapter.MailAdapter2;
import news.onon.a16confide.adapter.MailDeleteListener;
import news.onon.a16confide.beans.FollowSystemMessageBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * 消息页的“消息”：系统消息和评论两个入口（带未读数），下面是关注通知列表（左滑删除，点开看详情）。
 * 未读数来自本地数据库，推送到达时由 Constants.countBroadcastAction 广播刷新。
 */
public class NotificationFragment extends BaseFragment implements View.OnClickListener, MailDeleteListener, AdapterView.OnItemClickListener {

    private MessageDao messageDao;
    private MailAdapter2 followAdapter;
    private TextView systemCountText;
    private TextView commentCountText;
    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra(Constants.xgUnreadCountTypeKey, -1)) {
                case 0:
                    showCount(commentCountText, intent.getIntExtra(Constants.unreadCommentCountKey, 0));
                    break;
                case 1:
                    showCount(systemCountText, intent.getIntExtra(Constants.unreadSystemCountKey, 0));
                    break;
                case 2:
                    loadFollowMessages();
                    break;
                default:
                    break;
            }
        }
    };

    public static NotificationFragment newInstance(String param1, String param2) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageDao = new MessageDao(getContext());
        view.findViewById(R.id.notification_system).setOnClickListener(this);
        view.findViewById(R.id.notification_comment).setOnClickListener(this);
        systemCountText = (TextView) view.findViewById(R.id.notification_system_count);
        commentCountText = (TextView) view.findViewById(R.id.notification_comment_count);
        ListView listView = (ListView) view.findViewById(R.id.notification_follow_list);
        listView.setEmptyView(view.findViewById(R.id.notification_follow_empty));
        followAdapter = new MailAdapter2(getContext());
        followAdapter.setDeleteListener(this);
        listView.setAdapter(followAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getContext().registerReceiver(countReceiver, new IntentFilter(Constants.countBroadcastAction));
        String userId = "" + SharedPrefs.getInt2(getContext(), Constants.userIdKey);
        showCount(systemCountText, messageDao.getUnreadCountByColumn(userId, Constants.systemUnCountKey));
        showCount(commentCountText, messageDao.getUnreadCountByColumn(userId, Constants.commentUnreadCountKey));
        loadFollowMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        getContext().unregisterReceiver(countReceiver);
    }

    /**
     * Follow notices are read on this page itself, so showing it clears their unread count.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && messageDao != null) {
            messageDao.resetUnCount("" + SharedPrefs.getInt2(getContext(), Constants.userIdKey), Constants.attentionUnreadCountKey);
            getContext().sendBroadcast(new Intent("BROADCAST_UNREAD_NUM_ACTION"));
        }
    }

    private void loadFollowMessages() {
        followAdapter.setData(messageDao.getFollowSystemMessages(getContext(), SharedPrefs.getInt2(getContext(), Constants.userIdKey)));
    }

    /**
     * Zero or less hides the badge; above 99 shows "99+".
     */
    private void showCount(TextView view, int count) {
        if (count <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(count > 99 ? "99+" : String.valueOf(count));
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notification_system:
                startActivity(new Intent(getContext(), SystemMsgActivity.class));
                break;
            case R.id.notification_comment:
                startActivity(new Intent(getContext(), MyCommentActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDelete(int position, FollowSystemMessageBean mailBean) {
        messageDao.deleteFollowSystemMessage(getContext(), mailBean.getId());
        followAdapter.removeItem(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FollowMessageDetailsActivity.start(getContext(), (FollowSystemMessageBean) followAdapter.getItem(position));
    }
}
