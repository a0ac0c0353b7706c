/*
 * Runs the viewer's side of a live room. start() packs a Room into ten intent extras, and onCreate
 * registers a local force-offline receiver before calling initViews, which rebuilds the Room from
 * those extras, binds the views, creates the LiveRoomManager and AvController and asks to enter
 * the room. setGroupState confirms entry: it starts the live indicator, hands over the video view,
 * sets inRoom and exitRequested, and joins the chat group when the room is live. A back press
 * quits through the AvController, and setGroupStateWithInfo closes the screen, opening the end
 * screen when the host ended the live. Follow, like, share-report and anchor-state calls go
 * through Volley with listener objects that receive this activity, and onDestroy tears all of it
 * down in a fixed order.
 */
package news.onon.a16confide.tencent.Views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.bumptech.glide.Glide;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.activity.LiveEndActivity;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.dialog.LiverInfoPopup;
import news.onon.a16confide.dialog.SharePopup;
import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.Controller.LiveRoomListener;
import news.onon.a16confide.tencent.adapter.LiveMessageAdapter;
import news.onon.a16confide.tencent.callback.ChatEventCallback;
import news.onon.a16confide.tencent.callback.ConnectionCallback;
import news.onon.a16confide.tencent.callback.GroupMemberCallback;
import news.onon.a16confide.tencent.input.InputTextDialog;
import news.onon.a16confide.tencent.message.ChatConfig;
import news.onon.a16confide.tencent.message.LiveInfoJson;
import news.onon.a16confide.tencent.presenter.AvController;
import news.onon.a16confide.tencent.presenter.LiveRoomManager;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveReceiveActivity extends BaseActivity implements View.OnClickListener, LiveRoomListener, GroupMemberCallback, ConnectionCallback, ChatEventCallback {

    /**
     * Set once in initViews from ChatConfig.getCurrentPeer().
     */
    private String currentPeer;

    /**
     * Read from the STARTPARAM_1 extra in onCreate and again from the rebuilt Room in initViews,
     * so both reads give the same value. It is used in the anchor_state URL, the like request and
     * as the chat group name.
     */
    int roomId;

    private View sendView;
    /**
     * The message list's bottom margin from before the input dialog raised the list to keyboard
     * height; the dismiss listener puts it back.
     */
    int savedBottomMargin;

    /**
     * Starts at 0 and moves by one on each member enter or leave callback, so it can drop below
     * zero when more leaves than entries are seen.
     */
    long memberCount;

    private TextView titleView;
    private TextView msgCountView;
    TextView likeCountView;
    private ImageView shareButton;
    private TextView liverNameView;
    TextView memberCountView;
    TextView followButton;
    EditText inputEditText;
    private ImageView backgroundImageView;
    private ImageView liverImageView;
    private ImageView liveIndicatorView;
    private ImageView barrageButton;
    ImageView likeButton;
    private View hostLeaveView;
    private View videoLayerView;
    ListView messageListView;

    /**
     * Both are seeded from the start extras in initViews. followed picks follow or unfollow on a
     * tap, and liked blocks a second like.
     */
    boolean followed;
    boolean liked;

    AvController chatSession;
    LiveRoomManager roomSession;
    private LiveMessageAdapter messageAdapter;
    Context context;
    Room room;

    Editable inputText;


    private final int initialCode = 0;


    private ArrayList<Object> messages;

    private ValueAnimator indicatorAnimator;


    private boolean inRoom;
    private boolean exitRequested;

    /**
     * Cleared by addMessage and refreshMessages; nothing in this class adds to it.
     */
    private ArrayList<Object> messageList = new ArrayList<Object>();
    /**
     * refreshMessages cancels the previous task before scheduling a new one on this Timer.
     * onDestroy cancels the Timer, and a cancelled Timer throws IllegalStateException on schedule,
     * so refreshMessages must not run after onDestroy.
     */
    private TimerTask refreshTask;
    private final Timer scheduler = new Timer();
    private byte[] pendingBytes = null;
    private boolean messagesPaused = false;
    private boolean refreshPending = false;
    /**
     * Set by onAddMembers when the host's group id shows up; setGroupStateWithInfo reads it to
     * decide whether to open LiveEndActivity.
     */
    private boolean hostEnded = false;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Each Room field goes under its own STARTPARAM_n key, and initViews reads the same keys back
     * with matching types, so the keys on both sides must stay in step. For example, a room id of
     * 42 is stored as STARTPARAM_1=42 and becomes both room.getLiveRoomId() and roomId.
     */
    public static void start(Context context, Room room) {
        Intent intent = new Intent(context, LiveReceiveActivity.class);
        intent.putExtra("STARTPARAM_1", room.getLiveRoomId());
        intent.putExtra("STARTPARAM_2", room.isFollowed());
        intent.putExtra("STARTPARAM_3", room.getAnchorName());
        intent.putExtra("STARTPARAM_4", room.getAnchorHeadImgUrl());
        intent.putExtra("STARTPARAM_5", room.getLikeCount());
        intent.putExtra("STARTPARAM_6", room.getBackgroundImgUrl());
        intent.putExtra("STARTPARAM_7", room.getTitle());
        intent.putExtra("STARTPARAM_8", room.getAnchorId());
        intent.putExtra("STARTPARAM_9", room.isLiked());
        intent.putExtra("STARTPARAM_10", room.getPageUrl());
        context.startActivity(intent);
    }

    /**
     * Avatar taps return at once while this is false, which is its default.
     */
    boolean canShowProfile;

    /**
     * A new popup is built only when none is showing, so repeated calls do not stack popups. Its
     * tv_follow_liver, tv_letter and fl_warning go to ButtonClickListener; the listener below
     * answers btn_cancel / btn_follow_live, which the popup's layout has not, and is not handed to it.
     */
    void showProfileDialog(final TIMUserProfile profile) {
        if (profileDialog == null || !profileDialog.isShowing()) {
            View.OnClickListener followLiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_cancel:

                            break;
                        case R.id.btn_follow_live:
                            if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                                ToastUtils.showToast(context, getString(R.string.note_unload));
                                return;
                            }
                            // The button is disabled before the request goes out, so further taps
                            // cannot send duplicate follow requests while it stays disabled.
                            followButton.setEnabled(false);
                            if (followed) {
                                unfollowAnchor();
                            } else {
                                followAnchor();
                            }
                            break;
                    }
                }
            };
            profileDialog = new LiverInfoPopup(context, profile, followed, new ButtonClickListener(this));
            profileDialog.showAtLocation(liverImageView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Builds a new popup on every call, with no check for one already showing. Every share target
     * first requires the stored login flag.
     */
    public void showShareDialog() {

        shareDialog = new SharePopup(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reference is dropped on any tap, before the login check, so a rejected tap
                // also clears it.
                shareDialog = null;
                switch (v.getId()) {
                    case R.id.btn_share_weibo:
                        if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                            ToastUtils.showToast(context, getString(R.string.note_unload));
                            return;
                        }
                        shareToWeibo();
                        break;
                    case R.id.btn_share_wechat:
                        if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                            ToastUtils.showToast(context, getString(R.string.note_unload));
                            return;
                        }
                        shareToWechat(false);
                        break;
                    case R.id.btn_share_friendscircle:
                        if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                            ToastUtils.showToast(context, getString(R.string.note_unload));
                            return;
                        }
                        shareToWechat(true);
                        break;
                    case R.id.btn_share_qq:
                        if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                            ToastUtils.showToast(context, getString(R.string.note_unload));
                            return;
                        }
                        // QQ additionally needs the QQ client installed, checked through a fresh
                        // Tencent instance for the app id.
                        if (!Tencent.createInstance(Constants.tencentAppId, context).isQQInstalled(context)) {
                            ToastUtils.showToast(context, getString(R.string.need_install_qq));
                            return;
                        }
                        shareToQq();
                        break;
                }
            }
        });
        shareDialog.showAtLocation(messageListView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Sends a GET to LIVES_URL/<roomId>/anchor_state. anchorId does not go into the URL; it goes
     * only to the response listener and to the log.
     */
    private void loadAnchorState(int anchorId) {

        DebugLog.logDebug("userid==" + anchorId);
        Response.Listener<JSONObject> listener = new UserProfileResponseListener(this, anchorId);
        Response.ErrorListener errorListener = new ErrorListener(this);
        // The request is tagged with this activity so it can be found by its tag in the Volley
        // queue.
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.LIVES_URL + "/" + roomId + "/anchor_state", null,
                null, listener, errorListener);
        jsonRequest.setTag(this);
        VolleyHelper.getInstance().addToRequestQueue(jsonRequest);
    }


    /**
     * POSTs to USERS_URL/<stored user id>/likes with a body of type and id. onClick calls
     * likeRoom(1, roomId), so room 42 sends {"type":1,"id":42}. A JSONException is only printed,
     * and the request is still sent with whatever fields were put.
     */
    void likeRoom(int type, int id) {
        Response.Listener<JSONObject> listener = new LikeResponseListener(this);
        Response.ErrorListener errorListener = new LiveReceiveUserInfoErrorListener(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.USERS_URL + "/" + SharedPrefs.getInt2(context, Constants.userIdKey) + "/likes", jsonObject,
                null, listener, errorListener);
        jsonRequest.setTag(this);
        VolleyHelper.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * GETs SHARE_URL with the type and id as query values. For example, type 1 and room 42 give
     * "?type=1&id=42". VolleyHelper.addRequest queues it with this activity as the tag.
     */
    private void reportShare(int type, int id) {
        Response.Listener<JSONObject> listener = new LiveReceiveResponseListener(this);
        Response.ErrorListener errorListener = new LiveReceiveErrorListener(this);
        VolleyHelper.addRequest(VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.SHARE_URL + "?type=" + type + "&id=" + id,
                null, null, listener, errorListener), this);
    }

    SharePopup shareDialog = null;

    LiverInfoPopup profileDialog = null;

    /**
     * The callback returns false for every message, so each message falls through to Handler's own
     * empty handleMessage.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * 显示输入对话框
     */
    private void showInputDialog(boolean showEmotion) {
        // The dialog shares chatSession and this activity as callbacks, and it receives inputText
        // as its starting text.
        InputTextDialog inputDialog = new InputTextDialog(this, R.style.inputdialog, chatSession, this, inputText);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        // Widens the dialog to the full display width.
        lp.width = d.getWidth();
        inputDialog.getWindow().setAttributes(lp);
        inputDialog.setCancelable(true);
        inputDialog.showInput(showEmotion);
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((RelativeLayout.LayoutParams) messageListView
                        .getLayoutParams()).bottomMargin = savedBottomMargin;
                messageListView.setLayoutParams((RelativeLayout.LayoutParams) messageListView
                        .getLayoutParams());
            }
        });
        // The current margin must be saved before it is overwritten with the stored
        // keyboard_height, so that the message list sits above the keyboard and the dismiss
        // listener can restore the old value.
        savedBottomMargin = ((RelativeLayout.LayoutParams) messageListView
                .getLayoutParams()).bottomMargin;
        ((RelativeLayout.LayoutParams) messageListView
                .getLayoutParams()).bottomMargin = SharedPrefs
                .getInt2(context, "keyboard_height");
        messageListView.setLayoutParams((RelativeLayout.LayoutParams) messageListView
                .getLayoutParams());
    }

    /**
     * After the adapter takes the message, the list's visibility is set again from the barrage
     * toggle, so an incoming message keeps the list hidden while the toggle is selected.
     */
    private void addMessage(TIMMessage message) {
        messageAdapter.addMessage(message);
        messageList.clear();
        messageListView.setVisibility(barrageButton.isSelected() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * isTimeline false shares to a chat and true shares to the friends circle, as the two share
     * buttons call it. The result goes to LiveReceiveActivityResultCallback.
     */
    void shareToWechat(boolean isTimeline) {
        DebugLog.logDebug("shareWechat");
        WXEntryActivity.shareWeixinType1(this, room.getPageUrl(), room.getTitle(), isTimeline, "一路倾诉", new LiveReceiveActivityResultCallback(this));
    }

    /**
     * When refreshPending is set, this pauses message display, clears the flag and the list,
     * refreshes the adapter and replaces any earlier task with a MessageTimerTask due in 500 ms.
     * Otherwise it only clears messagesPaused.
     */
    final void refreshMessages() {
        if (refreshPending) {
            messagesPaused = true;
            refreshPending = false;
            messageList.clear();
            messageAdapter.notifyDataSetChanged();
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = new MessageTimerTask(this);
            scheduler.schedule(refreshTask, 500);
        } else {
            messagesPaused = false;
        }
    }

    final void shareToWeibo() {
        WeiboEntryActivity.shareWeiboType1(this, room.getPageUrl(), room.getTitle(), "一路倾诉");
    }

    /**
     * The QQ share uses the default type, with the room title, a fixed summary and app name, the
     * room page as the target URL and the background image as the picture.
     */
    final void shareToQq() {
        Tencent tencentapi = Tencent.createInstance(Constants.tencentAppId, context);
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, room.getTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, "一路倾诉");
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, room.getPageUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, room.getBackgroundImgUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "一路倾诉");
        tencentapi.shareToQQ(this, bundle, new LiveReceiveQqShareListener(this));
    }

    /**
     * Sends a DELETE to USER_RELATIONS_URL/<anchorId>. It is tagged with context, which is this
     * same activity.
     */
    final void unfollowAnchor() {
        Response.ErrorListener errorListener = new LiveReceiveErrorToastListener(this);
        Response.Listener<JSONObject> listener = new LiveReceiveFollowListener(this);
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.DELETE, UrlProviderTool.USER_RELATIONS_URL + "/" + room.getAnchorId(), null,
                null, listener, errorListener);
        jsonRequest.setTag(context);
        VolleyHelper.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * POSTs {"targetUserId": anchorId} to USER_RELATIONS_URL. A JSONException is only printed, and
     * the request still goes out.
     */
    final void followAnchor() {
        Response.ErrorListener errorListener = new LiveReceiveFollowErrorListener(this);
        Response.Listener<JSONObject> listener = new FollowResponseListener2(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("targetUserId", room.getAnchorId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.USER_RELATIONS_URL, jsonObject,
                null, listener, errorListener);
        jsonRequest.setTag(context);
        VolleyHelper.getInstance().addToRequestQueue(jsonRequest);
    }


    /**
     * These live actions go through the app-wide registerReceiver, unlike the force-offline
     * receiver, which uses LocalBroadcastManager. onDestroy unregisters it, and unregisterReceiver
     * throws IllegalArgumentException for a receiver that was never registered, so this must have
     * run in initViews first.
     */
    private void registerLiveReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("news.onon.a16confide.ACTION_SURFACE_CREATED");
        filter.addAction("news.onon.a16confide.ACTION_HOST_ENTER");
        filter.addAction("news.onon.a16confide.ACTION_CAMERA_OPEN_IN_LIVE");
        filter.addAction("news.onon.a16confide.ACTION_CAMERA_CLOSE_IN_LIVE");
        filter.addAction("news.onon.a16confide.ACTION_SWITCH_VIDEO");
        filter.addAction("news.onon.a16confide.ACTION_HOST_LEAVE");
        registerReceiver(liveActionReceiver, filter);
    }

    private void unregisterLiveReceiver() {
        unregisterReceiver(liveActionReceiver);
    }

    private BroadcastReceiver liveActionReceiver = new LiveActionReceiver(this);

    /**
     * The host-ended path calls quitRoom with false, while leaveLive, the user's back-press path,
     * calls it with true.
     */
    final void onHostLeave() {
        Toast.makeText(this, "Host leave Live ", Toast.LENGTH_SHORT);
        chatSession.quitRoom(false);
    }

    private void leaveLive() {

        chatSession.quitRoom(true);

    }


    /**
     * Order matters here. The Room is rebuilt from the extras before any view reads it, and the
     * adapter is attached before enterRoom. After enterRoom come the group-info callback and
     * startSession, which setGroupState calls again once entry is confirmed.
     */
    private void initViews() {
        room = new Room();
        room.setLiveRoomId(getIntent().getIntExtra("STARTPARAM_1", 0));
        room.setFollowed(getIntent().getBooleanExtra("STARTPARAM_2", false));
        room.setAnchorName(getIntent().getStringExtra("STARTPARAM_3"));
        room.setAnchorHeadImgUrl(getIntent().getStringExtra("STARTPARAM_4"));
        room.setLikeCount(getIntent().getIntExtra("STARTPARAM_5", 0));
        room.setBackgroundImgUrl(getIntent().getStringExtra("STARTPARAM_6"));
        room.setTitle(getIntent().getStringExtra("STARTPARAM_7"));
        room.setAnchorId(getIntent().getIntExtra("STARTPARAM_8",0));
        room.setLiked(getIntent().getBooleanExtra("STARTPARAM_9", false));
        room.setPageUrl(getIntent().getStringExtra("STARTPARAM_10"));
        DebugLog.logDebug("background=====" + getIntent().getStringExtra("STARTPARAM_6"));


        sendView = findViewById(R.id.tv_send);
        findViewById(R.id.iv_face).setOnClickListener(this);

        backgroundImageView = (ImageView) findViewById(R.id.iv_back_img);
        DebugLog.logDebug("url=d===" + room.getBackgroundImgUrl());
        Glide.with(this).load(room.getBackgroundImgUrl()).centerCrop().placeholder(R.mipmap.bg_live_10).into(backgroundImageView);

        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);

        likeButton = (ImageView) findViewById(R.id.tv_like);
        likeButton.setSelected(room.isLiked());
        likeButton.setOnClickListener(this);

        msgCountView = (TextView) findViewById(R.id.tv_msg_count);
        likeCountView = (TextView) findViewById(R.id.tv_like_count);
        likeCountView.setText(DensityUtil.formatCount(room.getLikeCount()));
        liverNameView = (TextView) findViewById(R.id.tv_liver);
        liverNameView.setText(room.getAnchorName());
        memberCountView = (TextView) findViewById(R.id.tv_member_count);
        titleView = (TextView) findViewById(R.id.tv_title_live);
        titleView.setText(room.getTitle());
        hostLeaveView = findViewById(R.id.tv_host_leave);
        inputEditText = (EditText) findViewById(R.id.et_input);
        // TYPE_NULL keeps the soft keyboard off this inline field. Taps on it open InputTextDialog
        // through onClick instead.
        inputEditText.clearFocus();
        inputEditText.setInputType(InputType.TYPE_NULL);
        messageListView = (ListView) findViewById(R.id.im_msg_listview);
        findViewById(R.id.iv_back).setOnClickListener(this);
        followButton = (TextView) findViewById(R.id.tv_follow_liver_out);
        followButton.setOnClickListener(this);
        followed = room.isFollowed();
        liked = room.isLiked();
        // The button's selected state and label follow the followed flag from the extras.
        if (followed) {
            followButton.setSelected(true);
            followButton.setText("已关注");
        } else {
            followButton.setSelected(false);
            followButton.setText("+关注");
        }
        liveIndicatorView = (ImageView) findViewById(R.id.iv_live_indicater);
        liverImageView = (ImageView) findViewById(R.id.iv_liver_img);
        liverImageView.setOnClickListener(this);
        Glide.with(context).load(room.getAnchorHeadImgUrl()).centerCrop().placeholder(R.mipmap.touxiang1).into(liverImageView);
        barrageButton = (ImageView) findViewById(R.id.iv_barrage);
        barrageButton.setOnClickListener(this);
        videoLayerView = findViewById(R.id.av_video_layer_ui);
        // Kept hidden here; setGroupState hands this view to roomSession once the room is entered.
        videoLayerView.setVisibility(View.GONE);

        roomSession = new LiveRoomManager(this, this, room);
        chatSession = new AvController(this, this);

        registerLiveReceiver();
        currentPeer = ChatConfig.getCurrentPeer();

        inputEditText.setOnClickListener(this);
        sendView.setOnClickListener(this);
        roomId = room.getLiveRoomId();
        DebugLog.logDebug("roomid====" + roomId);
        messages = new ArrayList<Object>();

        messageAdapter = new LiveMessageAdapter(context,
                messageListView, LiveReceiveActivity.this);
        messageListView.setAdapter(messageAdapter);
        messageListView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        SharedPrefs.putInt2(context, "user-status", 0);

        roomSession.enterRoom(roomId, false, null);
        roomSession.setGroupInfoCallback(new GroupInfoCallback(this));
        chatSession.startSession();
    }


    /**
     * Most actions require the stored login flag and show the note_unload toast when it is
     * missing. iv_face opens the input dialog with the emotion panel, while et_input and tv_send
     * open it without.
     */
    @Override
    public void onClick(View view) {
        boolean isLoggedIn = true;
        switch (view.getId()) {
            case R.id.tv_follow_liver_out:
                if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    ToastUtils.showToast(context, getString(R.string.note_unload));
                    return;
                }
                followButton.setEnabled(false);
                if (followed) {
                    unfollowAnchor();
                } else {
                    followAnchor();
                }
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_liver_img:
                // The profile path needs canShowProfile and a login, and it fetches anchor state
                // only when no profile popup is showing.
                if (!canShowProfile) {
                    return;
                }
                if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    ToastUtils.showToast(context, getString(R.string.note_unload));
                    return;
                }
                if (profileDialog == null || !profileDialog.isShowing()) {
                    loadAnchorState(room.getAnchorId());
                }

                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_barrage:
                // Selecting the toggle hides the message list with INVISIBLE, which keeps its
                // layout space, and addMessage re-applies the same choice.
                barrageButton.setSelected(!barrageButton.isSelected());
                messageListView.setVisibility(barrageButton.isSelected() ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.iv_face:
            case R.id.et_input:
            case R.id.tv_send:
                isLoggedIn = SharedPrefs.getBoolean2(context, Constants.bLoginKey);
                if (!isLoggedIn) {
                    ToastUtils.showToast(context, getString(R.string.note_unload));
                } else {
                    showInputDialog(view.getId() == R.id.iv_face);
                }
                break;
            case R.id.tv_like:
                isLoggedIn = SharedPrefs.getBoolean2(context, Constants.bLoginKey);
                if (!isLoggedIn) {
                    ToastUtils.showToast(context, getString(R.string.note_unload));
                } else {
                    // The button is disabled before the liked check, so after an already-liked tap
                    // it stays disabled and no request is sent.
                    likeButton.setEnabled(false);
                    if (liked) {
                        ToastUtils.showToast(context, "已经喜欢过了哦");
                        return;
                    }
                    likeRoom(1, roomId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Exits through the LiveController singleton. setGroupStateWithInfo calls it when
     * exitRequested is still set.
     */
    private void leaveRoom() {
        LiveController.getInstance().exitRoom();
    }

    private void startIndicatorAnimation() {
        // Alpha goes 1 to 0 to 1 each second, and it runs until cancelled.
        indicatorAnimator = ObjectAnimator.ofFloat(liveIndicatorView, "alpha", 1, 0, 1);
        indicatorAnimator.setDuration(1000);
        indicatorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        indicatorAnimator.start();
    }


    @Override
    public void onLiveReady() {

    }

    /**
     * Shows the unread badge with the count, and onClear hides it again.
     */
    @Override
    public void onUnread(int unreadCount) {
        if (msgCountView.getVisibility() != View.VISIBLE) {
            msgCountView.setVisibility(View.VISIBLE);
        }
        msgCountView.setText(unreadCount + "");
    }

    /**
     * The state argument is not read. This marks the room as entered and enables back-press exit
     * through exitRequested. When the room is live, it joins the group named by roomId in decimal,
     * so room 42 joins "42", and sends a type-1 message with empty text, which the log calls the
     * enter message.
     */
    @Override
    public void setGroupState(int state, boolean isLive) {
        ToastUtils.showToast(context, "成功进入房间");
        startIndicatorAnimation();

        String groupId = roomSession.getGroupId();

        messageAdapter.setRoomName(groupId);

        roomSession.setVideoView(videoLayerView);
        LiveController.getInstance().addRoomListener(this);
        inRoom = true;
        exitRequested = true;
        chatSession.startSession();
        if (isLive) {
            chatSession.joinGroup(roomId + "");
            DebugLog.logDebug("send enter message1");
            chatSession.sendMessage(1, "");
        }
    }

    /**
     * If exitRequested is still true, the quit did not start from a back press, so the activity
     * also leaves through LiveController. Otherwise the result is set to RESULT_CANCELED. In both
     * cases the activity finishes, and it first opens LiveEndActivity when hostEnded was set.
     */
    @Override
    public void setGroupStateWithInfo(int state, boolean isLive, LiveInfoJson info) {
        inRoom = false;
        if (exitRequested) {
            leaveRoom();
        } else {
            setResult(RESULT_CANCELED);
        }
        if (hostEnded) {
            LiveEndActivity.start(context, room.getLiveRoomId());
        }
        finish();
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        DebugLog.logDebug(message + "text");
        if (message != null) {
            addMessage(message);
        }
    }

    @Override
    public void onRoomEmpty() {
    }

    @Override
    public void onGroupJoined(String group) {
    }

    /**
     * The label shows the count only when it is above zero and "0" otherwise. For example, a count
     * of -1 followed by one entry becomes 0 and shows "0".
     */
    @Override
    public void onMemberEntered(String username, TIMUserProfile userProfile) {
        memberCount++;
        memberCountView.setText(memberCount > 0 ? memberCount + "" : 0 + "");
    }

    /**
     * For example, a leave at 0 makes the count -1, and the label keeps its earlier text.
     */
    @Override
    public void onMemberLeft(String identifier, String extra) {
        memberCount--;
        // The label is updated only while the tally is not negative.
        if (memberCount >= 0) {
            memberCountView.setText(memberCount > 0 ? memberCount + "" : 0 + "");
        }
    }

    /**
     * On success the member is removed and notified; on failure its member state is updated to 1.
     */
    @Override
    public void onSendResult(boolean isSucc, String username) {
        if (isSucc) {
            LiveController.getInstance().removeMember(username);
            LiveController.getInstance().notifyMember(true, username);
        } else {
            LiveController.getInstance().updateMemberState(true, username,1);
        }
    }

    @Override
    public void onRecordStopped(boolean isSucc, List<String> members) {

    }

    /**
     * A null array or a null group id is ignored. Each identifier equal to the current group id
     * shows the host-stopped toast, sets hostEnded and calls onHostLeave, so a repeated match
     * triggers it more than once.
     */
    @Override
    public void onAddMembers(String[] identifiers) {
        if (identifiers != null) {
            String currentRoomId = roomSession.getGroupId();
            if (currentRoomId != null) {
                for (String id : identifiers) {
                    if (currentRoomId.equals(id)) {
                        ToastUtils.showToast(context, "主播停止直播！");
                        hostEnded = true;
                        onHostLeave();
                    }
                }
            }
        }
    }

    /**
     * Each identifier is compared with the stored username. The viewer's own name is removed and
     * notified, and any other name is set to state 1. Unlike onAddMembers, the array is not
     * null-checked here.
     */
    @Override
    public void onUpdateMembers(String[] identifiers) {
        for (String identifier : identifiers) {
            if (identifier.equals(SharedPrefs.getString2(context, "username"))) {
                LiveController.getInstance().removeMember(SharedPrefs.getString2(context, "username"));
                LiveController.getInstance().notifyMember(true, SharedPrefs.getString2(context, "username"));
            } else {
                LiveController.getInstance().updateMemberState(true, identifier,1);
            }
        }
    }

    /**
     * A revoked message is appended to the list the same way as a new one.
     */
    @Override
    public void onMessageRevoked(TIMMessage message) {
        if (message != null) {
            addMessage(message);
        }
    }

    @Override
    public void onGroupLeft(String groupId) {
    }

    /**
     * Shows the host-leave banner; onKickResult hides it again with INVISIBLE.
     */
    @Override
    public void onInviteResult(String groupId, String username) {
        hostLeaveView.setVisibility(View.VISIBLE);
        DebugLog.logDebug("hostleave");
    }

    @Override
    public void onRemoveMembers(String[] identifiers) {

    }

    @Override
    public void onNetworkChanged(boolean networkon) {
    }

    @Override
    public void onClear() {
        if (msgCountView.getVisibility() == View.VISIBLE) {
            msgCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKickResult(String groupId, String username) {
        DebugLog.logDebug("hostback");
        hostLeaveView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {

    }

    /**
     * Each reconnect attempt asks roomSession to reload the group info.
     */
    @Override
    public void onConnecting() {
        roomSession.refreshGroupInfo();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onTimeout() {

    }

    /**
     * Results with request code 219 or 218 and RESULT_OK each report a type-1 share for this room.
     * Results with code 10103 go to the Tencent SDK whatever their result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logDebug(requestCode + "requestCode==");
        if (requestCode == 219 && resultCode == RESULT_OK) {

            reportShare(1, room.getLiveRoomId());

        }

        if (requestCode == 218 && resultCode == RESULT_OK) {

            reportShare(1, room.getLiveRoomId());

        }
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new LiveReceiveQqListener(this));
        }
    }

    /**
     * This class only cancels it, behind null checks in onBackPressed and onDestroy.
     */
    Timer timer;

    /**
     * While exitRequested is false, the press is ignored entirely and super is not called. That
     * covers the time before entry is confirmed and the time after the first back press has
     * started a quit. An open profile popup passes the press to the default handling instead of
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if(timer!=null){
            timer.cancel();
        }
        if (exitRequested) {
            DebugLog.logDebug("back" + inRoom);
            if (profileDialog != null && profileDialog.isShowing()) {
                super.onBackPressed();
                return;
            }
            // Outside the room, the activity finishes at once. Inside the room, the flag is
            // cleared before leaveLive, so further presses do nothing while the quit is pending.
            if (!inRoom) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                setResult(RESULT_CANCELED);
                exitRequested = false;
                leaveLive();
            }
        }
    }


    /**
     * The force-offline receiver is registered before the layout is set. context must be assigned
     * before initViews, because Glide, the adapter and SharedPrefs in initViews all read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("news.onon.a16confide.ACTION_FORCEOFFLINE");
        localBroadcastManager.registerReceiver(forceOfflineReceiver, intentFilter);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        setContentView(R.layout.activity_live_receive);
        setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
        roomId = getIntent().getIntExtra("STARTPARAM_1", 0);
        initViews();
    }



    /**
     * Created with the activity, so it already exists when onCreate registers it with the local
     * broadcast manager.
     */
    private BroadcastReceiver forceOfflineReceiver = new LiveReceiveBroadcastReceiver(this);
    /**
     * Teardown runs in this order: the timers and the indicator animation stop, ChatConfig's size
     * and play status go back to 0, and the live receiver is unregistered. Then the chat session
     * is destroyed, the room is released and LiveController disconnects before it releases. An
     * app-wide broadcast and a local out-of-live broadcast follow, and the force-offline receiver
     * is unregistered just before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if(timer!=null){
            timer.cancel();
        }
        scheduler.cancel();
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        ChatConfig.setSizeWidth(0);
        ChatConfig.setSizeHeight(0);
        ChatConfig.setPlayStatus(0);
        unregisterLiveReceiver();
        chatSession.destroy();

        roomSession.releaseRoom();
        LiveController.getInstance().disconnect();
        LiveController.getInstance().release();

        sendBroadcast(new Intent().setAction("COM.ONONNEWS.YILUQINGSU.LETTERCHAT"));
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("news.onon.a16confide.ACTION_OUT_LIVE_OR_RECORD"));
        localBroadcastManager.unregisterReceiver(forceOfflineReceiver);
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
}
