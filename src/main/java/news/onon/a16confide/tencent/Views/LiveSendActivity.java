package news.onon.a16confide.tencent.Views;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonRequest;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.av.TIMAvManager;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.activity.EndLiveActivity;
import news.onon.a16confide.dialog.OutRoomDialog;
import news.onon.a16confide.dialog.SharePopup;
import news.onon.a16confide.dialog.UserInfoPopup;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.Controller.LiveRoomListener;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter2;
import news.onon.a16confide.tencent.adapter.LiveReceiversRecyclerAdapter;
import news.onon.a16confide.tencent.callback.ChatEventCallback;
import news.onon.a16confide.tencent.callback.ConnectionCallback;
import news.onon.a16confide.tencent.callback.GroupMemberCallback;
import news.onon.a16confide.tencent.input.InputTextDialog;
import news.onon.a16confide.tencent.message.ChatConfig;
import news.onon.a16confide.tencent.message.LiveInfoJson;
import news.onon.a16confide.tencent.presenter.AvController;
import news.onon.a16confide.tencent.presenter.LiveRoomManager;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveSendActivity extends BaseActivity implements View.OnClickListener, LiveRoomListener,
        GroupMemberCallback, ConnectionCallback, ChatEventCallback {
    private final int startMode = 0;
    private LiveRoomManager roomController;
    AvController avController;

    private TextView msgCountView;
    TextView durationView;
    private Timer durationTimer;
    private TextView receiverCountView;
    private TextView titleView;
    private ImageView backgroundImage;
    private ImageView shareButton;
    private ImageView barrageButton;
    private ImageView mailButton;
    private ImageView chatButton;
    private ImageView muteButton;
    private ImageView startStopButton;
    private ObjectAnimator indicatorAnimator;
    LiveReceiversRecyclerAdapter receiversAdapter;
    private RecyclerView receiversView;

    private View videoLayer;

    private String title;
    private String bgImageUrl;
    private String nickname;
    private ChatMessageAdapter2 msgAdapter;
    ListView msgListView;
    OutRoomDialog exitDialog;
    boolean isLive=false;
    private String pageUrl;
    long liveStartTime=0;

    private Timer heartbeatTimer;
    /**
     * Each receiver is built with this activity. forceOfflineReceiver goes to the local broadcast
     * manager and the other two to the activity, and onDestroy unregisters each from the same
     * place.
     */
    private BroadcastReceiver forceOfflineReceiver = new ForceOfflineReceiver(this);
    private LocalBroadcastManager localBroadcastManager8;
    private BroadcastReceiver liveActionReceiver = new LiveSendBroadcastReceiver(this);
    private BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

    boolean isLiveOn;
    boolean isStreaming;
    int roomId;
    private boolean recordPaused = false;

    /**
     * Cleared every time refreshMessages adds a message.
     */
    ArrayList<Object> pendingMessages = new ArrayList<>();
    private SpannableStringBuilder pendingText = new SpannableStringBuilder();
    InputTextDialog inputDialog;
    View inputView;
    Editable inputText;
    int savedBottomMargin;
    UserInfoPopup memberInfoDialog;

    /**
     * Reused across calls: onRecordStopped clears and refills it before passing it to
     * reportRecordsEnd.
     */
    private ArrayList<String> recordUrls = new ArrayList<>();

    /**
     * These counters are passed to EndLiveActivity when the live ends.
     */
    int likeCount = 0;
    int followCount = 0;
    int listenCount = 0;
    int shareCount = 0;

    SharePopup shareDialog = null;

    /**
     * 启动直播页面
     */
    public static void start(Context context, int roomId, String title, boolean isSave, String backgroundUrl, int type) {
        // The STARTPARAM_1 to STARTPARAM_5 keys must match the getIntent readers in this class:
        // room id, title, save flag, background URL and type, in that order.
        Intent intent = new Intent(context, LiveSendActivity.class);
        intent.putExtra("STARTPARAM_1", roomId);
        intent.putExtra("STARTPARAM_2", title);
        intent.putExtra("STARTPARAM_3", isSave);
        intent.putExtra("STARTPARAM_4", backgroundUrl);
        intent.putExtra("STARTPARAM_5", type);
        context.startActivity(intent);
    }

    /**
     * 直播异常时提示并退出
     */
    final void exitAbnormally() {
        // Shows the toast first, then leaves the room with exitRoom(false); the other exit paths
        // pass true.
        ToastUtils.showToast(this, "直播异常退出");
        avController.exitRoom(false);
    }

    /**
     * 发送结束直播请求
     *
     * @param recordName 录制视频名字
     */
    private void reportRecordsEnd(ArrayList<String> recordName) {
        // Sends action "end" as a PUT to LIVES_URL plus "/" and the room id, e.g. room 42 gives
        // LIVES_URL + "/42". The body starts from the device info object.
        LiveSendExitListener listener = new LiveSendExitListener(this);
        LiveSendExitErrorListener errorListener = new LiveSendExitErrorListener(this);

        JSONObject requestJson = UrlProviderTool.getDeviceInfo();

        try {
            JSONArray filenames = new JSONArray();
            // With null the recordFilenames key is left out; an empty list still sends an empty
            // array.
            if (recordName != null)  {
                for (String name : recordName) {
                    filenames.put(name);
                }
                requestJson.put("recordFilenames", filenames);
            }

            DebugLog.logDebug("filename=====" + filenames.toString());

            requestJson.put("action", "end");
            JsonRequest request = VolleyRequestUtil.createJsonRequest(context,
                    JsonRequest.Method.PUT, UrlProviderTool.LIVES_URL + "/" + roomId,
                    requestJson, null, listener, errorListener);
            VolleyHelper.addRequest(request, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断程序是否在后台
     */
    private boolean isAppInBackground(Context context) {
        // True only when this app's process is listed and is not at foreground importance. Another
        // activity of this app in front still counts as foreground, so onStop does not pause the
        // live then. If the process is not listed the result is false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(context.getPackageName())) {
                DebugLog.logDebug("此appimportace =" + info.importance
                        + ",context.getClass().getName()=" + context.getClass().getName());
                if (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    //应用程序处于后台
                    DebugLog.logDebug("处于后台" + info.processName);
                    return true;
                } else {
                    DebugLog.logDebug("处于前台" + info.processName);
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * 获取发送者个人信息
     */
    void fetchMemberInfo(TIMUserProfile msgUser) {
        // The group id is the room id as text, e.g. 42 becomes "42". ProfileCallback is given the
        // sender so it is at hand when the lookup returns.
        ArrayList<String> profile_ids = new ArrayList<String>();
        profile_ids.add(msgUser.getIdentifier());
        TIMGroupManager.getInstance().getGroupMembersInfo("" + roomId, profile_ids, new ProfileCallback(this, msgUser));
    }

    /**
     * 显示发信者个人信息
     */
    void showMemberDialog(TIMUserProfile msgUser) {

        // Only one popup at a time: a new one is built only if none exists or the last one is
        // hidden.
        if (memberInfoDialog == null || !memberInfoDialog.isShowing()) {
            memberInfoDialog = new UserInfoPopup(context, msgUser, new ProfileActionListener(this, msgUser));
            memberInfoDialog.showAtLocation(receiversView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 显示弹幕输入弹窗
     */
    private void showInputDialog(boolean showDialog) {
        // A new dialog on every call, stretched to the full display width.
        inputDialog = new InputTextDialog(this, R.style.inputdialog, avController, this,
                inputText);
        Display display = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高

        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        inputDialog.getWindow().setAttributes(layoutParams);
        inputDialog.setCancelable(true);//设置可取消
        inputDialog.setOnDismissListener(new ShareDialogDismissListener(this));

        //修改聊天窗口位置
        RelativeLayout.LayoutParams bottomParams1 = (RelativeLayout.LayoutParams) msgListView.getLayoutParams();
        // The current margin must be saved before it is overwritten with the stored keyboard
        // height, which lifts the message list above the keyboard.
        savedBottomMargin = bottomParams1.bottomMargin;
        bottomParams1.bottomMargin = SharedPrefs.getInt2(context, "keyboard_height");
        msgListView.setLayoutParams(bottomParams1);

        inputDialog.showInput(showDialog);
    }

    /**
     * 刷新平面消息列表
     */
    private void refreshMessages(TIMMessage message) {
        // pendingMessages is emptied on each new message, and the list visibility is reapplied so
        // it stays hidden while the barrage button is selected.
        msgAdapter.addMessage(message);
        pendingMessages.clear();
        msgListView.setVisibility(barrageButton.isSelected() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 发送开始直播请求
     * @param hlsUrl 推流地址
     */
    private void startLiveRequest(String hlsUrl) {
        // Sends action "start" for this room. bypassUrl and backgroundImgUrl are left out when
        // null; type defaults to 0 and isSave to false.
        LiveSendUserInfoListener listener = new LiveSendUserInfoListener(this);
        LiveSendUserInfoErrorListener errorListener = new LiveSendUserInfoErrorListener(this);

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("action", "start");

            requestJson.put("title", title);

            if (hlsUrl != null) {
                requestJson.put("bypassUrl", hlsUrl);
            }

            requestJson.put("type", getIntent().getIntExtra("STARTPARAM_5", 0));

            if (bgImageUrl != null) {
                requestJson.put("backgroundImgUrl", bgImageUrl);
            }

            requestJson.put("isSave", getIntent().getBooleanExtra("STARTPARAM_3", false));

            JsonRequest request = VolleyRequestUtil.createJsonRequest(context,
                    JsonRequest.Method.PUT, UrlProviderTool.LIVES_URL + "/" + roomId,
                    requestJson, null, listener, errorListener);
            // The tag is this activity, the same object as context.
            request.setTag(this);
            VolleyHelper.getRequestQueue().add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启心跳
     */
    private void startHeartbeat() {
        // Daemon timer, so it cannot keep the process alive. First beat after 1 s, then every 30
        // s; onDestroy cancels it.
        heartbeatTimer = new Timer(true);
        HeartbeatTask heartbeatTask = new HeartbeatTask(this);

        heartbeatTimer.schedule(heartbeatTask, 1000, 30000);
    }

    /**
     * 启动直播提示动画
     */
    final void startIndicatorAnimation() {
        // Fades the indicator from 1 to 0 and back to 1 each second, repeating without end.
        indicatorAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_live_indicater), "alpha", 1f, 0f, 1f);
        indicatorAnimator.setDuration(1000);
        indicatorAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        indicatorAnimator.start();
    }

    /**
     * 退出直播
     */
    final void exitLiveRoom() {
        // When recording is paused the recording is stopped before leaving the room.
        if(recordPaused) {
            avController.stopRecordAndExit();
        } else {
            avController.exitRoom(true);
        }
    }

    /**
     * 停止录制或直接发送结束直播请求
     */
    final void endLive() {
        // Requires loadingDialog to be non-null; a fresh WaitDialog is shown only if the current
        // one is hidden.
        if(!loadingDialog.isShowing()) {
            loadingDialog = null;
            loadingDialog = new WaitDialog(context);
            loadingDialog.show();
        }

        // The save flag defaults to true here. When set, stopRecord runs; otherwise the end is
        // reported at once with no file names. onRecordStopped is the other caller of
        // reportRecordsEnd, passing the URLs it receives.
        if (getIntent().getBooleanExtra("STARTPARAM_3", true)) {
            avController.stopRecord(roomId);
        } else {
            reportRecordsEnd(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_live_send);
        // msgListView must be set before initViews, which builds adapters with it.
        nickname = SharedPrefs.getString2(context, "nickname");
        msgListView = (ListView) findViewById(R.id.im_msg_listview);
        initViews();
        localBroadcastManager8 = LocalBroadcastManager.getInstance(context);

        //广播接收者，接收强制下线广播
        IntentFilter intentFilter = new IntentFilter("news.onon.a16confide.ACTION_FORCEOFFLINE");
        localBroadcastManager8.registerReceiver(forceOfflineReceiver, intentFilter);

        //广播接收者，接收发送到桌面广播
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        if(loadingDialog != null){
            loadingDialog.show();
        }
    }

    /**
     * 初始化内容
     */
    private void initViews() {
        // Order matters: the controllers exist before registerLiveReceiver and enterRoom, and
        // roomId is read before enterRoom uses it.
        findViewById(R.id.iv_back).setOnClickListener(this);
        inputView = findViewById(R.id.rl_input_view);
        msgCountView = (TextView) findViewById(R.id.tv_msg_count);
        titleView = (TextView) findViewById(R.id.tv_title_live);
        durationView = (TextView) findViewById(R.id.tv_live_duration);
        receiverCountView = (TextView) findViewById(R.id.tv_receiver_count);
        backgroundImage = (ImageView) findViewById(R.id.iv_back_img);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        barrageButton = (ImageView) findViewById(R.id.iv_barrage);
        barrageButton.setSelected(false);
        muteButton = (ImageView) findViewById(R.id.iv_mic_on_off);
        startStopButton = (ImageView) findViewById(R.id.iv_start_stop);
        mailButton = (ImageView) findViewById(R.id.iv_mail);
        chatButton = (ImageView) findViewById(R.id.iv_chat);
        shareButton.setOnClickListener(this);
        barrageButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        startStopButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        loadBackground();

        receiversView = (RecyclerView) findViewById(R.id.rcv_receivers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        receiversView.setLayoutManager(layoutManager);
        receiversAdapter = new LiveReceiversRecyclerAdapter(context);
        receiversAdapter.setOnItemClickListener(new ProfileClickListener(this));
        receiversView.setAdapter(receiversAdapter);

        videoLayer = findViewById(R.id.av_video_layer_ui);
        videoLayer.setVisibility(View.GONE);

        msgAdapter = new ChatMessageAdapter2(context, msgListView, this);
        msgListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        msgListView.setAdapter(msgAdapter);

        roomController = new LiveRoomManager(this, this);
        avController = new AvController(this, this);
        registerLiveReceiver();

        // A missing extra gives room 0.
        roomId = getIntent().getIntExtra("STARTPARAM_1", 0);
        title = getIntent().getStringExtra("STARTPARAM_2");
        titleView.setText(title);
        DebugLog.logDebug("roomid====" + roomId);
        SharedPrefs.putInt2(context, "user-status", 1);
        roomController.enterRoom(roomId, true, title);
        avController.setup();
    }

    /**
     * 加载背景
     */
    private void loadBackground() {
        // bgImageUrl is also sent with the start request and passed to EndLiveActivity.
        bgImageUrl = getIntent().getStringExtra("STARTPARAM_4");
        com.bumptech.glide.Glide.with(this).load(bgImageUrl).placeholder(R.mipmap.bg_live_10).centerCrop().into(backgroundImage);
    }

    /**
     * 注册直播动作广播
     */
    private void registerLiveReceiver() {
        // Registered with the activity rather than the local broadcast manager, so these actions
        // must arrive as system broadcasts. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("news.onon.a16confide.ACTION_SURFACE_CREATED");
        filter.addAction("news.onon.a16confide.ACTION_HOST_ENTER");
        filter.addAction("news.onon.a16confide.ACTION_CAMERA_OPEN_IN_LIVE");
        filter.addAction("news.onon.a16confide.ACTION_CAMERA_CLOSE_IN_LIVE");
        filter.addAction("news.onon.a16confide.ACTION_SWITCH_VIDEO");
        filter.addAction("news.onon.a16confide.ACTION_HOST_LEAVE");
        registerReceiver(liveActionReceiver, filter);
    }

    /**
     * 删除直播动作广播
     */
    private void unregisterLiveReceiver() {
        unregisterReceiver(liveActionReceiver);
    }

    /**
     * 刷新时间
     */
    public void startDurationTimer() {
        // The old timer is cancelled first so only one task updates the duration. Ticks start
        // after 1 s and repeat every 1 s.
        if (durationTimer != null) {
            durationTimer.cancel();
        }
        durationTimer = null;
        durationTimer = new Timer();
        LiveSendTimerTask timerTask = new LiveSendTimerTask(this);
        durationTimer.schedule(timerTask, 1000, 1000);
    }

    public void stopDurationTimer() {
        // A cancelled Timer cannot be scheduled again, which is why startDurationTimer always
        // creates a new one.
        if (durationTimer != null) {
            durationTimer.cancel();
        }
    }

    /**
     * 开启分享
     */
    public void showShareDialog() {
        // The key ends with a space and must match its writer exactly. pageUrl is read only here,
        // so the share methods use the URL from the last time this dialog opened.
        pageUrl = SharedPrefs.getString2(context, "live_pageurl ");
        shareDialog = new SharePopup(context, new ShareDialogClickListener(this));
        shareDialog.showAtLocation(msgListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 分享微信
     */
    void shareToWechat(boolean timeLine) {
        DebugLog.logDebug("shareWechat***pageUrl==" + pageUrl + "***title==" + title);
        WXEntryActivity.shareWeixinType1(this, pageUrl, title, timeLine, "一路倾诉", new ActivityResultCallbackAdapter(this));
    }

    /**
     * 分享微博
     */
    final void shareToWeibo() {
        WeiboEntryActivity.shareWeiboType1(this, pageUrl, title, "一路倾诉");
    }

    /**
     * 分享QQ
     */
    final void shareToQQ() {
        Tencent tencent = Tencent.createInstance(Constants.tencentAppId, context);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", "一路倾诉");
        params.putString("targetUrl", pageUrl);
        params.putString("appName", "一路倾诉");
        tencent.shareToQQ(LiveSendActivity.this, params, new QqShareListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 219 and 218 both refresh the live stats with type 1 on success.
        if (requestCode == 219 && resultCode == RESULT_OK) {
            reportShare(1, roomId);
        }
        if (requestCode == 218 && resultCode == RESULT_OK) {
            reportShare(1, roomId);
        }
        //分享qq
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new LiveSendQqShareListener(this));
        }
    }

    /**
     * 点击返回
     */
    @Override
    public void onBackPressed() {
        // Without a login the page closes at once; otherwise the exit has to be confirmed in a
        // dialog.
        if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
            finish();
        } else {
            exitDialog = new OutRoomDialog(context, new LiveSendClickListener(this));
            exitDialog.show();
        }
    }

    /**
     * 按类型请求直播信息
     */
    void reportShare(int type, int id) {
        // GET with the type and id in the query, e.g. type 1 and id 42 give "?type=1&id=42".
        DebugResponseListener listener = new DebugResponseListener(this);
        ShareErrorListener errorListener = new ShareErrorListener(this);
        VolleyHelper.addRequest(VolleyRequestUtil.createJsonRequest(context,
                JsonRequest.Method.GET, UrlProviderTool.SHARE_URL + "?type=" + type + "&id=" + id,
                null, null, listener, errorListener), this);
    }

    @Override
    public void onLiveReady() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_barrage:
                // INVISIBLE hides the list but keeps its space in the layout.
                barrageButton.setSelected(!barrageButton.isSelected());
                msgListView.setVisibility(barrageButton.isSelected() ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_mic_on_off:
                // muteButton selected means muted.
                if (avController.isMicOn()) {
                    avController.closeMic();
                    muteButton.setSelected(true);
                } else {
                    // While paused, the mute state is flipped and enableMic gets its inverse. The
                    // toast shows when leaving the muted state.
                    if (startStopButton.isSelected()) {
                        //暂停提示
                        if (muteButton.isSelected()) {
                            ToastUtils.showToast(context, "您已暂停了直播");
                        }
                        //设置mic暂停状态
                        muteButton.setSelected(!muteButton.isSelected());
                        avController.enableMic(!muteButton.isSelected());
                    } else {
                        avController.openMic();
                        muteButton.setSelected(false);
                    }
                }
                break;
            case R.id.iv_start_stop:
                // The button does nothing until isLive is set. Selected means paused; paused
                // records that the user paused by hand, so onStart and onStop leave the live
                // alone.
                if (isLive) {
                    startStopButton.setSelected(!startStopButton.isSelected());
                    if (startStopButton.isSelected()) {
                        pauseLive();
                        stopDurationTimer();
                        paused = true;
                    } else {
                        resumeLive();
                        startDurationTimer();
                        paused = false;
                    }
                }
                break;
            case R.id.iv_mail:
                Intent intent = new Intent(context, PersonalLetterActivity.class);
                startActivity(intent);
                // Zero resources turn off the transition animation.
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_chat:
                // The input bar is hidden while the dialog takes input.
                inputView.setVisibility(View.INVISIBLE);
                showInputDialog(false);
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
        }
        stopDurationTimer();
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }

        VolleyHelper.getRequestQueue().cancelAll(context);
        // The chat size and play status are reset to 0 when the page goes away.
        ChatConfig.setSizeWidth(0);
        ChatConfig.setSizeHeight(0);
        ChatConfig.setPlayStatus(0);
        // Each receiver registered in onCreate or initViews is unregistered here once.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterLiveReceiver();
        avController.release();
        roomController.release();
        LiveController.getInstance().stopStream();
        LiveController.getInstance().release();
        Intent intent = new Intent();
        intent.setAction("COM.ONONNEWS.YILUQINGSU.PERSONALTEER");
        sendBroadcast(intent);
        localBroadcastManager8.unregisterReceiver(forceOfflineReceiver);
        unregisterReceiver(closeDialogReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * True only after the user pauses with the start/stop button.
     */
    private boolean paused = false;

    @Override
    protected void onStart() {
        super.onStart();

        // Resumes a live that onStop paused when the app went to the background.
        if (isLive && !paused) {
            resumeLive();
            startStopButton.setSelected(false);
            startDurationTimer();
        }

    }

    private void resumeLive() {
        // Mirror of pauseLive: speaker, then capture, then the controller.
        LiveController.getInstance().getAvContext().getAudioCtrl().enableSpeaker(true);
        avController.resumeCapture();
        LiveController.getInstance().resume();
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Pauses only when the whole app leaves the foreground and the user has not already
        // paused. paused stays false, so onStart resumes the live.
        if (isAppInBackground(context) && !paused) {
            pauseLive();

            startStopButton.setSelected(true);
            stopDurationTimer();
        }
    }

    private void pauseLive() {
        // Each step is guarded against null, so this can run whatever state the controllers are
        // in.
        if (LiveController.getInstance() != null && LiveController.getInstance().getAvContext() != null) {
            LiveController.getInstance().getAvContext().getAudioCtrl().enableSpeaker(false);
        }

        if (avController != null) {
            avController.pauseCapture();
        }

        if (LiveController.getInstance() != null) {
            LiveController.getInstance().pause();
        }
    }

    @Override
    public void onUnread(int unread) {
        //未读消息
        if (msgCountView.getVisibility() != View.VISIBLE) {
            msgCountView.setVisibility(View.VISIBLE);
        }
        msgCountView.setText("" + unread);
    }

    /**
     * 直播群状态
     */
    @Override
    public void setGroupState(int code, boolean success) {
        // On failure the page closes and the loading dialog is dismissed, which needs
        // loadingDialog to be non-null.
        if (!success) {
            finish();
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            // On success, in order: start recording if saving, report the start, begin the
            // heartbeat, attach the video layer and listener, then join the chat group.
            if (getIntent().getBooleanExtra("STARTPARAM_3", false)) {
                startRecording();
            }

            startLiveRequest(null);

            startHeartbeat();
            roomController.setVideoLayer(videoLayer);
            LiveController.getInstance().setRoomListener((LiveRoomListener) this);

            isLiveOn = true;
            isStreaming = true;

            avController.setup();

            if (success) {
                avController.enterGroup("" + roomId);
            }
        }
    }

    /**
     * 直播群信息
     */
    @Override
    public void setGroupStateWithInfo(int code, boolean success, LiveInfoJson info) {
        // Shows the end page with the four counters and the duration measured from liveStartTime.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isLiveOn = false;
        finish();

        DebugLog.logDebug("listenCount" + listenCount +"followCount"+ followCount + "likeCount" + likeCount+"shareCount"+shareCount);
        EndLiveActivity.start(context, bgImageUrl, title, nickname,
                TimeFormatUtils.formatDurationFull(liveStartTime), listenCount, followCount, likeCount, shareCount);
    }

    /**
     * 聊天消息回调
     */
    @Override
    public void onNewMessage(TIMMessage message) {
        DebugLog.logDebug(message + "textee");
        // Null messages are ignored.
        if (message != null) {
            refreshMessages(message);
        }
    }

    /**
     * 群事件
     */
    @Override
    public void onGroupJoined(String groupid) {

    }

    @Override
    public void onMemberEntered(String identifier, TIMUserProfile profile) {
        DebugLog.logDebug("memberJoin");
        // Adds the member and updates the count, e.g. 3 receivers show "3人".
        receiversAdapter.addReceiver(identifier, profile);
        receiverCountView.setText(receiversAdapter.getReceiverCount() + "人");
    }

    @Override
    public void onMemberLeft(String identifier, String extra) {
        DebugLog.logDebug("memberQuit");
        receiversAdapter.removeReceiver(identifier);
        receiverCountView.setText(receiversAdapter.getReceiverCount() + "人");
    }

    @Override
    public void onSendResult(boolean isLocal, String errorString) {
        DebugLog.logDebug(isLocal + "isLocal==");
        // With isLocal true the string is used as this user's identifier and shows local video;
        // otherwise it names a remote user.
        if (isLocal) {
            LiveController.getInstance().setSelfIdentifier(errorString);
            LiveController.getInstance().showLocalVideo(true, errorString);
            DebugLog.logDebug("eeeexxxeeeee");
        } else {
            LiveController.getInstance().showRemoteVideo(true, errorString, 1);
        }
    }

    @Override
    public void onRecordStopped(boolean success, List<String> recordFiles) {
        // The list is rebuilt even when success is false. A null list leaves it empty, so the end
        // request carries an empty recordFilenames array rather than none.
        recordUrls.clear();
        if (recordFiles != null) {
            for (String message : recordFiles) {
                DebugLog.logDebug("url---" + message);
                recordUrls.add(message);
            }
        }
        reportRecordsEnd(recordUrls);
    }

    @Override
    public void onAddMembers(String[] identifiers) {

    }

    @Override
    public void onRoomEmpty() {

    }

    @Override
    public void onMessageRevoked(TIMMessage timMessage) {
        if (timMessage != null) {
            refreshMessages(timMessage);
        }
    }

    @Override
    public void onGroupLeft(String groupid) {

    }

    @Override
    public void onInviteResult(String identifier, String extra) {

    }

    @Override
    public void onRemoveMembers(String[] identifiers) {

    }

    @Override
    public void onNetworkChanged(boolean connected) {

    }

    @Override
    public void onClear() {
        if (msgCountView.getVisibility() == View.VISIBLE) {
            msgCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKickResult(String identifier, String extra) {

    }

    @Override
    public void onUpdateMembers(String[] identifiers) {
        for (String s : identifiers) {
            // Entries matching the stored username show local video; all others show remote video.
            if (s.equals(SharedPrefs.getString2(context, "username"))) {
                LiveController.getInstance().setSelfIdentifier(SharedPrefs.getString2(context, "username"));
                LiveController.getInstance().showLocalVideo(true, SharedPrefs.getString2(context, "username"));
            } else {
                LiveController.getInstance().showRemoteVideo(true, s, 1);
            }
        }
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onConnecting() {
        DebugLog.logDebug("--end---readyToQuit");
        roomController.quitRoom();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        avController.exitRoom(true);
    }

    @Override
    public void onTimeout() {
        avController.exitRoom(true);
    }

    //开启录制
    private void startRecording() {
        TIMAvManager.RecordParam recordParam = TIMAvManager.getInstance().new RecordParam();
        // The file name is the room id followed by the title, e.g. 42 and "talk" give "42talk",
        // and a null title gives "42null". Audio only and watermarked, with no transcoding or
        // screenshots.
        recordParam.setFilename(roomId + title);
        recordParam.setClassId(TimeFormatUtils.getCurrentDateCode());
        recordParam.setTransCode(false);
        recordParam.setSreenShot(false);
        recordParam.setWaterMark(true);
        recordParam.setRecordType(TIMAvManager.RecordType.AUDIO);
        avController.startRecord(recordParam, roomId);
    }

    //关注用户
    final void followUser(String userid) {
        FollowErrorListener errorListener = new FollowErrorListener(this);
        FollowResponseListener listener = new FollowResponseListener(this);

        JSONObject jsonRequest = new JSONObject();
        try {
            // userid must be a decimal integer. parseInt throws NumberFormatException, which the
            // catch below does not cover.
            jsonRequest.put("targetUserId", Integer.parseInt(userid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context,
                JsonRequest.Method.POST, UrlProviderTool.USER_RELATIONS_URL, jsonRequest, null, listener, errorListener);
        // Tagged with context, the same object as this activity.
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    //取消关注用户
    void unfollowUser(String userid) {
        UnfollowErrorListener errorListener = new UnfollowErrorListener(this);
        UnfollowResponseListener listener = new UnfollowResponseListener(this);

        // DELETE on USER_RELATIONS_URL plus "/" and the user id.
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, JsonRequest.Method.DELETE,
                UrlProviderTool.USER_RELATIONS_URL + "/" + userid, null,
                null, listener, errorListener);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

}
