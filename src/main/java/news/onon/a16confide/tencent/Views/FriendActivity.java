/*
 * Shows the user's friend list and lets them retry, block or unblock, delete, or open a friend's
 * profile. onCreate builds the views and creates a FriendPresenter that loads the list. Results
 * come back through FriendListCallback: onFriendList fills the adapter, and onCount handles
 * failures, where code 1006 sends the user to login. Row actions pass an adapter index, which is
 * turned into a FriendItem to get the friend's id. onDestroy cancels pending presenter requests.
 */
package news.onon.a16confide.tencent.Views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.activity.LoginActivity;
import news.onon.a16confide.activity.PersonActivity;
import news.onon.a16confide.activity.PersonLiveActivity;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.tencent.adapter.FriendListAdapter;
import news.onon.a16confide.tencent.callback.FriendListCallback;
import news.onon.a16confide.tencent.contact.FriendItem;
import news.onon.a16confide.tencent.presenter.FriendPresenter;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.StatusBarUtil;

/**
 * 类的用途:朋友界面
 */
public class FriendActivity extends BaseActivity implements View.OnClickListener, FriendListCallback {

    private FriendListAdapter friendAdapter;
    private Context context = this;
    private RelativeLayout emptyView;
    private ListView listView;
    private FriendPresenter friendManager;
    private String TAG = "FriendActivity";
    private WaitDialog loadingDialog;
    /**
     * State codes for setLoadingState; loaded and failed act the same, both only dismissing the
     * wait dialog.
     */
    private final int stateLoaded = 0x01;
    private final int stateFailed = 0x02;
    private final int stateLoading = 0x03;


    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setVisibility(View.VISIBLE);
        titleCenter.setText("好友列表");
        findViewById(R.id.title_right).setVisibility(View.GONE);
        emptyView = (RelativeLayout) findViewById(R.id.rl_error);
        findViewById(R.id.tv_error).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.friend_listview);
        friendAdapter = new FriendListAdapter(context);
        listView.setAdapter(friendAdapter);
    }

    private void loadFriends() {
        // refresh() reports back through onFriendList or onCount.
        friendManager = new FriendPresenter(context, this);
        friendManager.refresh();
    }

    @Override
    public void onCount(int code) {
        // Code 1006 opens the login screen and closes this one; any other code shows the error
        // view with its retry button.
        if (code == 1006) {
            context.startActivity(new Intent(context, LoginActivity.class));
            finish();
        } else {//拉取好友列表失败
            setLoadingState(stateFailed);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void toggleShield(TextView tv, int index)
    {
        DebugLog.logVerbose(TAG+"调用屏蔽好友方法");
        FriendItem Item = (FriendItem) friendAdapter.getItem(index);
        // Calls the presenter first, then flips the local flag and the button label, so the row
        // shows the new state without waiting for a reply.
        if (Item.getFriend().isShielded()) {
            friendManager.unblockFriend(Item.getFriend().getId());
            Item.getFriend().setShielded(false);
            tv.setText("屏蔽");
        } else {
            friendManager.blockFriend(Item.getFriend().getId());
            Item.getFriend().setShielded(true);
            tv.setText("取消屏蔽");
        }
        friendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFriendList(List<MyFriendBean> friends) {
        if (friends.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        setLoadingState(stateLoaded);
        if(friends != null){
            // The presenter converts the beans into the row items the adapter shows, replacing the
            // current list.
            List<FriendItem> friendItems = friendManager.buildFriendItems(friends);
            friendAdapter.setFriends(friendItems);
        }

    }

    public void setLoadingState(int state) {
        switch (state) {
            case stateLoaded:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            case stateFailed:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                break;
            case stateLoading:
                // The wait dialog is created on first use and then reused for later retries.
                if (loadingDialog == null) {
                    loadingDialog = new WaitDialog(context);
                }
                loadingDialog.show();
                break;
        }
    }

    public void deleteFriend(int index) {
        // getItem(index) is read again in the next line before removal, so both lines refer to the
        // same item.
        friendManager.deleteFriend(((FriendItem) friendAdapter.getItem(index)).getFriend().getId());
        friendAdapter.removeFriend(((FriendItem) friendAdapter.getItem(index)));
    }

    public void openPerson(int index)
    {
        MyFriendBean bean = ((FriendItem) friendAdapter.getItem(index)).getFriend() ;
        // Type 0 opens the ordinary profile screen; any other type opens PersonLiveActivity.
        if(bean.getType()==0){
            PersonActivity.start(context,bean.getId(), bean.getNickname());
        }else {
            PersonLiveActivity.launch(context,bean.getId(),bean.getNickname());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_error:
                // Retry recreates the presenter if needed, hides the error view and shows the wait
                // dialog while the list reloads.
                if (friendManager == null) {
                    friendManager = new FriendPresenter(context, this);
                }
                emptyView.setVisibility(View.GONE);
                friendManager.refresh();
                setLoadingState(stateLoading);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = View.inflate(context, R.layout.activity_friend, null);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        inflate.setPadding(0, statusBarHeight, 0, 0);
        setContentView(inflate);
        setStatusBarColor(getResources().getColor(R.color.bg_red_day));

        initViews();
        loadFriends();
    }

    @Override
    protected void onDestroy() {
        if (friendManager != null)
        {
            // Cancels requests still in flight so their callbacks do not reach a destroyed
            // activity.
            friendManager.cancelRequests();
        }
        super.onDestroy();
    }
}
