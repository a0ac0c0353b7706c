/*
 * Hosts the main tab screen, a RadioGroup whose child indexes 0, 1, 3 and 4 map to fragments that
 * are created on first use. Those fragments are kept in an array and shown or hidden inside one
 * container, while index 2 opens the recruit dialog instead and the previous tab is checked again.
 * onCreate registers one receiver for the unread-count broadcasts and starts a single location
 * fix, whose listener may call uploadLocation. The message badge is recomputed from MessageDao on
 * every resume. The application's background flag is set false in onCreate and onResume and true
 * in onStop.
 */
package news.onon.a16confide.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import news.onon.a16confide.ConfideApplication;
import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.dialog.ChoiceDialog;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.fragment.mianfragment.HomeFragment;
import news.onon.a16confide.fragment.mianfragment.LiveAndRecordFragment;
import news.onon.a16confide.fragment.mianfragment.MineFragment;
import news.onon.a16confide.fragment.mianfragment.MsgFragment;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

/**
 * 主界面：底部五个标签（首页、直播、主播招募、消息、我的），消息标签上显示未读数。
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    RadioGroup tabGroup;
    /**
     * The index of the tab last shown through showTab. It starts at 0, so onCreate checks the
     * first button, and it is used to restore the selection after the middle button is tapped.
     */
    int currentTabIndex = 0;
    /**
     * 主播招募对话框（bt_do / bt_undo 由 DialogClickListener 处理）
     */
    Dialog recruitDialog;
    private TextView unreadText;
    /**
     * One slot per RadioGroup child. Slot 2 stays null because index 2 never reaches showTab.
     */
    private final BaseFragment[] fragments = new BaseFragment[5];
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private final BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
    private MessageDao messageDao;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((ConfideApplication) getApplication()).setInBackground(false);
        unreadText = (TextView) findViewById(R.id.tv_msg_unread);
        tabGroup = (RadioGroup) findViewById(R.id.rg_main_tab);
        tabGroup.setOnCheckedChangeListener(this);
        // The dialog is built once here and shown again each time the middle button is tapped.
        recruitDialog = new ChoiceDialog(this, R.style.DialogStyle, new DialogClickListener(this));
        ((RadioButton) tabGroup.getChildAt(currentTabIndex)).setChecked(true);

        // One filter carries both actions, so both broadcasts reach the same receiver.
        IntentFilter filter = new IntentFilter("BROADCAST_UNREAD_NUM_ACTION");
        filter.addAction(Constants.countBroadcastAction);
        registerReceiver(refreshReceiver, filter);

        startLocation();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checked = group.findViewById(checkedId);
        // checkedId can be -1 when the group is cleared, which finds no view. The isChecked test
        // ignores callbacks for a button that is not checked.
        if (checked == null || !((RadioButton) checked).isChecked()) {
            return;
        }
        int index = group.indexOfChild(checked);
        if (index == 2) {
            // 中间按钮不切换页面：弹出主播招募，选中回到原来的标签
            recruitDialog.show();
            ((RadioButton) group.getChildAt(currentTabIndex)).setChecked(true);
            // Checking the previous button calls back into this method with that index, so showTab
            // runs again for the current tab before this return.
            return;
        }
        showTab(index);
    }

    /**
     * Creates each fragment on first request only. Any index other than 0, 1 or 3 falls to
     * MineFragment, which in practice is index 4.
     */
    private BaseFragment tabFragment(int index) {
        if (fragments[index] == null) {
            switch (index) {
                case 0:
                    fragments[index] = HomeFragment.newInstance("", "");
                    break;
                case 1:
                    fragments[index] = LiveAndRecordFragment.newInstance("", "");
                    break;
                case 3:
                    fragments[index] = MsgFragment.newInstance("", "");
                    break;
                default:
                    fragments[index] = MineFragment.newInstance("", "");
                    break;
            }
        }
        return fragments[index];
    }

    private void showTab(int index) {
        BaseFragment fragment = tabFragment(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other fragment that has been added is hidden rather than removed, so its views and
        // state survive a tab switch.
        for (BaseFragment other : fragments) {
            if (other != null && other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        // The first visit adds the fragment to fl_main_content; later visits only show it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        // Committing with state loss allowed means a switch after the state has been saved does
        // not throw, but the transaction may not be restored.
        transaction.commitAllowingStateLoss();
        currentTabIndex = index;
        // 各标签的状态栏颜色存在 fragment 的 index 里
        setStatusBarColor(fragment.getStatusBarColor());
    }

    /**
     * 主播申请状态 → BeLiverActivity（AuthResponseListener）
     */
    public void loadUserData() {
        // A GET with the device info. The outcome goes to AuthResponseListener or
        // AuthErrorListener, both bound to this activity.
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET,
                UrlProviderTool.ANCHOR_APPLICATION_URL, UrlProviderTool.getDeviceInfo(), null,
                new AuthResponseListener(this), new AuthErrorListener(this));
        VolleyHelper.addRequest(request, this);
    }

    /**
     * 消息标签上的未读数：评论、系统、关注三类之和
     */
    public void refreshUnreadCount() {
        if (messageDao == null) {
            messageDao = new MessageDao(this);
        }
        // The stored integer user id is turned into the string key that the DAO queries use.
        String userId = "" + SharedPrefs.getInt2(this, Constants.userIdKey);
        int count = 0;
        for (String column : new String[]{Constants.commentUnreadCountKey, Constants.systemUnCountKey,
                Constants.attentionUnreadCountKey}) {
            int n = messageDao.getUnreadCountByColumn(userId, column);
            // Only positive column counts are added, so a negative value never lowers the total.
            if (n > 0) {
                count += n;
            }
        }
        // Example: 40 + 50 + 15 = 105, which shows "99+". A total of 0 hides the badge.
        unreadText.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 上传当前位置（MainLocationListener 在登录时调用）
     */
    public void uploadLocation(double latitude, double longitude) {
        // Latitude and longitude are added to the device-info body. If put throws a JSONException
        // it is only logged, and the request is still sent.
        JSONObject body = UrlProviderTool.getDeviceInfo();
        try {
            body.put("lat", latitude);
            body.put("lon", longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST,
                UrlProviderTool.POSITIONS_URL, body, null,
                new UserInfoResponseListener(this), new MainErrorListener(this));
        VolleyHelper.addRequest(request, this);
    }

    private void startLocation() {
        // The application context keeps the location client from holding this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new MainLocationListener(this));
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(false);
        // Asks for a single high-accuracy fix without reverse-geocoded address data.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ConfideApplication) getApplication()).setInBackground(false);
        // 不在前台时被挤下线，回到前台再提示
        if (ImSession.takePendingOffline()) {
            Intent offline = new Intent(this, OfflineActivity.class);
            startActivity(offline);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("news.onon.a16confide.ACTION_FORCEOFFLINE"));
        }
        // Re-read on every resume so the badge reflects counts changed while other screens were in
        // front.
        refreshUnreadCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ((ConfideApplication) getApplication()).setInBackground(true);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes avoids a leaked
        // window.
        if (recruitDialog != null && recruitDialog.isShowing()) {
            recruitDialog.dismiss();
        }
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
