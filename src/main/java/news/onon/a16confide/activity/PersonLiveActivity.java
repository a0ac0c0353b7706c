/*
 * Shows a user's profile page: a header with avatar, blurred backdrop, counts and a follow button,
 * a live-room banner, and two tabbed list pages below it. onCreate reads the user id and nickname
 * extras, builds the views, then asks PersonDetailsPresenter to load the details, which come back
 * through showDetails or onDetailsError. When the window gains focus, setupPages attaches scroll
 * listeners to the adapter's lists, and handleListScroll then moves the shared header and fades
 * the title bar as a list scrolls. Tapping the live banner fetches room info with Volley, parses
 * it into liveRoom, checks runtime permissions, and starts a one-second repeating timer. Each
 * share method stores a callback that onActivityResult runs when a matching result code comes
 * back.
 */
package news.onon.a16confide.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.PersonDetailsPresenter;
import news.onon.a16confide.Presenter.callback.PersonDetailsView;
import news.onon.a16confide.adapter.PersonLiveAdapter;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.beans.PersonDetailsBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.listeners.ActionCallback;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.utils.BlurTransformation;
import news.onon.a16confide.utils.ColorInterpolator;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.view.FrcusableTextView;
import news.onon.a16confide.view.NoSlideViewpager;
import news.onon.a16confide.view.indicater.ViewPagerIndicaterPerson;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页界面
 */

public class PersonLiveActivity extends BaseSentorFragmentActivity implements View.OnClickListener, PersonDetailsView {

    /**
     * Stays -1 until onCreate reads the "userId" extra, which also defaults to -1; it is compared
     * with the stored user id to set isSelf.
     */
    int userId = -1;
    private String tag = PersonLiveActivity.class.getSimpleName();
    private String nickname = "";
    /**
     * When true, the follow and chat bar is hidden, its click listeners are never set, and the
     * adapter is built for the user's own profile.
     */
    private boolean isSelf = false;
    /**
     * Filled by setupPages from the adapter and null until then.
     */
    PullToRefreshListView[] listViews; // 下面分fragment的listview数组
    private PersonLiveAdapter adapter;
    //首页最上面的个人头像等信息
    private LinearLayout headView;
    private ImageView headMsgImage; // 头像图片
    private TextView usernameView; // 用户名
    private TextView signView; // 个人签名
    private TextView followCountView; // 关注人数
    private TextView fansCountView; // 粉丝人数
    private TextView charmView; // 魅力值
    private TextView attentionView; // 是否关注
    private LinearLayout followCountLayout;
    private LinearLayout fansCountLayout;
    private LinearLayout charmLayout;
    private FrameLayout chatLayout; // 底部聊天
    private RelativeLayout liveRoomLayout; // 正在直播
    private ImageView signImage;
    private TextView signText;
    private FrcusableTextView trailerText;

    private RelativeLayout hintLayout;
    private TextView errorText;
    TextView refreshText;
    WaitDialog loadingDialog;
    //标题栏背景色的渐变
    private ColorInterpolator colorInterpolator;
    //分享出去的回调函数
    private ActionCallback shareCallback;
    PersonDetailsPresenter presenter;
    //QQ分享的接收回调函数
    private IUiListener qqListener;
    // Tencent是本次QQ分享的主要类
    private Tencent tencent;
    private int screenWidth;
    int savedRoomStatus;
    private PersonDetailsBean personDetails;
    //直播间的定时任务
    Timer roomTimer;
    /**
     * Set only by parseLiveRoom; startRoomTimer is reached only when this is non-null.
     */
    Room liveRoom;
    RelativeLayout headLayout;
    private RelativeLayout titleLayout;
    private com.readystatesoftware.systembartint.SystemBarTintManager statusBarTint;
    ImageView bgImage;
    private WindowManager windowManager;
    ViewPagerIndicaterPerson indicator;
    NoSlideViewpager viewPager;
    /**
     * Stays -1 until showPersonInfo copies the room status here; openLiveRoom acts only on 0, so a
     * tap while this is -1 or 1 does nothing.
     */
    private int liveStatus = -1;
    //遮盖view，防止外面两个Fragment处于activity的底层而获得触摸事件
    View mengbanView;

    //处理界面刷新的handler
    Handler handler = new PersonLiveHandler(this);

    /**
     * 为activity设置静态启动方法
     *
     * @param context
     * @param userId
     * @param nickname
     */
    public static void launch(Context context, int userId, String nickname) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException;
        // the caller receives result 103 with an "isFollowd" extra from onBackPressed or the title
        // back button.
        Intent intent = new Intent(context, PersonLiveActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userNick", nickname);
        ((Activity) context).startActivityForResult(intent, 105);
    }

    /**
     * Attached in setupPages to the first tab's list, where its scroll events feed
     * handleListScroll.
     */
    AbsListView.OnScrollListener listScrollListener = new PersonLiveScrollSecondListener(this);

    AbsListView.OnScrollListener pageScrollListener = new PersonLiveScrollFirstListener(this);

    /**
     * Only status 0 starts a room request; a trailer (status 1) or any other value is ignored.
     */
    private void openLiveRoom(int roomId, int roomStatus) {
        if (roomStatus == 0) {
            requestRoomInfo(roomId);
        }
    }

    /**
     * Saved first-visible rows that handleListScroll uses when the header is collapsed: a scroll
     * on tab 0 pins that list to firstTabPosition and saves its row into secondTabPosition, and
     * tab 1 does the reverse.
     */
    private int firstTabPosition = 2;
    private int secondTabPosition = 2;

    /**
     * The header can rise by at most its height minus the status bar minus 100dp, e.g. 800 - 60 -
     * 300 (100dp at density 3) = 440px, so the offset is clamped to -440. Once the list is
     * scrolled past row 1, the header is pinned at that limit and the title bar is fully opaque.
     * Otherwise the header follows the first child's top, and the title colour fraction is |top|
     * divided by half of headLayout's height: with a 600px headLayout and top -150, that gives 150
     * / 300 = 0.5.
     */
    void handleListScroll(AbsListView view, ListView listView, int tabIndex, PullToRefreshListView pullToRefreshListView) {
        if (view.getFirstVisiblePosition() > 1) { // 头部已滑出，标题栏不透明，头部保持上提
            titleLayout.setBackgroundColor(colorInterpolator.blend(1));
            setHeadOffset(-(headView.getHeight() - StatusBarUtil.getStatusBarHeight(context) - DensityUtil.dpToPx(context, 100)));
            if (tabIndex == 0) {
                // Keeps the pinned row just under the status bar plus 94dp, so it is not hidden
                // behind the collapsed header and title.
                listView.setSelectionFromTop(firstTabPosition, StatusBarUtil.getStatusBarHeight(context) + DensityUtil.dpToPx(context, 94));
                secondTabPosition = view.getFirstVisiblePosition();
            } else if (tabIndex == 1) {
                listView.setSelectionFromTop(secondTabPosition, StatusBarUtil.getStatusBarHeight(context) + DensityUtil.dpToPx(context, 94));
                firstTabPosition = view.getFirstVisiblePosition();
            }
        } else { // 检查滑动位置，设置头部及标题栏
            DebugLog.logVerbose("listviewScroll__刷新监听" + view.getFirstVisiblePosition() + "list_" + tabIndex + "最后一个" + view.getLastVisiblePosition() + "总共数量" + view.getCount());
            if (view.getChildAt(0) != null) {
                // The header moves only while pull-to-refresh is idle, so a pull gesture does not
                // drag it.
                if (pullToRefreshListView.getState() == PullToRefreshBase.State.RESET) {
                    listView.setSelectionFromTop(0, view.getChildAt(0).getTop());
                    // 上提content和header作为整体上提
                    if (Math.abs(view.getChildAt(0).getTop()) <= headView.getHeight() - StatusBarUtil.getStatusBarHeight(context) - DensityUtil.dpToPx(context, 100)) {
                        setHeadOffset(view.getChildAt(0).getTop());
                    } else {
                        setHeadOffset(-(headView.getHeight() - StatusBarUtil.getStatusBarHeight(context) - DensityUtil.dpToPx(context, 100)));
                    }

                    // headLayout.getHeight() / 2 is an integer division that runs before the float
                    // cast, so an odd height loses half a pixel.
                    if (Math.abs(view.getChildAt(0).getTop()) <= headLayout.getHeight() / 2) {
                        float frac = (float) Math.abs(view.getChildAt(0).getTop()) / (float) (headLayout.getHeight() / 2);
                        int color = colorInterpolator.blend(frac);
                        titleLayout.setBackgroundColor(color);
                    } else {
                        titleLayout.setBackgroundColor(colorInterpolator.blend(1));
                    }
                }
            }
        }
    }

    /**
     * Reads eight keys, which must match exactly, using getInt, getBoolean and getString. A
     * missing or wrongly typed key throws JSONException, which is printed; liveRoom then keeps its
     * old value and no permission check runs.
     */
    void parseLiveRoom(JSONObject jsonObject) {

        Room room = new Room();

        try {
            room.setLiveRoomId(jsonObject.getInt("id"));
            room.setFollowed(jsonObject.getBoolean("isFollowed"));
            room.setAnchorName(jsonObject.getString("anchorName"));
            room.setAnchorHeadImgUrl(jsonObject.getString("anchorHeadImagUrl"));
            room.setLikeCount(jsonObject.getInt("likeCount"));
            room.setBackgroundImgUrl(jsonObject.getString("backgroundImgUrl"));
            room.setTitle(jsonObject.getString("title"));
            room.setAnchorId(jsonObject.getInt("anchorId"));

            // liveRoom must be assigned before checkPermissions, because both of its start paths
            // skip the timer while it is null.
            liveRoom = room;
            checkPermissions();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET to UrlProviderTool.LIVES_URL plus "/" and the room id. The request is tagged with this
     * Activity so Volley can cancel it by tag.
     */
    private void requestRoomInfo(int roomId) {

        JsonRequest roomRequest = VolleyRequestUtil.createJsonRequest(
                context,
                Request.Method.GET,
                UrlProviderTool.LIVES_URL + "/" + roomId,
                null,
                null,
                new PersonLiveInfoListener(this),
                new PersonLiveErrorListener(this)
        );

        roomRequest.setTag(this);
        VolleyHelper.getInstance().addToRequestQueue(roomRequest);
    }

    /**
     * 设置头部布局的上下偏移
     *
     * @param offset
     */
    private void setHeadOffset(int offset) {
        // The top margin equals the offset and the bottom margin is the offset plus the declared
        // layout height. An offset of -200 with a height of 800 gives margins of -200 on top and
        // 600 on the bottom, which shifts the header up without changing its size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headView.getLayoutParams();
        layoutParams.setMargins(0, offset, 0, offset + layoutParams.height);
        headView.setLayoutParams(layoutParams);
    }

    /**
     * 加载个人的信息
     */
    private void loadPersonData() {

        // Each call makes a new WaitDialog and a new presenter, and later follow and unfollow
        // calls use the newest presenter. The dialog is dismissed by setHintState, which both the
        // success path and the error path reach.
        setHintState(false, false);
        loadingDialog = new WaitDialog(context);
        presenter = new PersonDetailsPresenter(context, this);

        if (!isFinishing()) {
            loadingDialog.show();
        }
        // The result arrives through showDetails or onDetailsError.
        presenter.loadPersonDetails(userId);
    }

    //初始化本Activity的页面
    private void initViews() {

        //加载框，如果网络错误的提示框
        hintLayout = (RelativeLayout) findViewById(R.id.rl_showhint);
        errorText = (TextView) findViewById(R.id.tv_error);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(new PersonLiveClickListener(this));

        liveRoomLayout = (RelativeLayout) findViewById(R.id.rl_liveroom);
        signText = (TextView) findViewById(R.id.tv_sign);
        trailerText = (FrcusableTextView) findViewById(R.id.ftv_trailer);
        signImage = (ImageView) findViewById(R.id.iv_sign);
        liveRoomLayout.setOnClickListener(this);
        //加关注
        attentionView = (TextView) findViewById(R.id.tv_person_attention);
        //转到聊天界面
        chatLayout = (FrameLayout) findViewById(R.id.fl_person_chat);
        LinearLayout chatParent = (LinearLayout) findViewById(R.id.ll_base_chat);
        // On the user's own profile, the follow and chat views never get this Activity as their
        // click listener, so onClick never sees their ids.
        if (isSelf) {
            chatParent.setVisibility(View.GONE);
        } else {
            chatParent.setVisibility(View.VISIBLE);
            attentionView.setOnClickListener(this);
            chatLayout.setOnClickListener(this);
        }
        //顶部标题栏的返回按钮
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        //页面顶部的头部布局
        headView = (LinearLayout) findViewById(R.id.person_headview);
        headLayout = (RelativeLayout) findViewById(R.id.person_head);
        bgImage = (ImageView) findViewById(R.id.iv_bg_msg);

        //tab指示器和下方的切换页面
        indicator = (ViewPagerIndicaterPerson) findViewById(R.id.person_indicator);
        // Tab 0 is selected at start; setupPages attaches the list scroll listener only when the
        // pager is on item 0.
        indicator.setSelectedItem(0);
        viewPager = (NoSlideViewpager) findViewById(R.id.person_viewpager);
        adapter = new PersonLiveAdapter(getSupportFragmentManager(), isSelf, userId);
        viewPager.setAdapter(adapter);
        indicator.setOnItemClickListener(new PersonLiveIndicatorListener(this));

        headMsgImage = (ImageView) findViewById(R.id.iv_person_headmsg);
        usernameView = (TextView) findViewById(R.id.tv_person_username);
        signView = (TextView) findViewById(R.id.tv_person_sign);
        //获取关注和粉丝的界面，进入后可以查看关注的人，和关注自己的人
        followCountLayout = (LinearLayout) findViewById(R.id.ll_followCount);
        fansCountLayout = (LinearLayout) findViewById(R.id.ll_fansCount);
        //魅力值界面，点击无响应
        charmLayout = (LinearLayout) findViewById(R.id.ll_charm);
        followCountView = (TextView) findViewById(R.id.tv_followCount);
        fansCountView = (TextView) findViewById(R.id.tv_fansCount);
        charmView = (TextView) findViewById(R.id.tv_charm);
        followCountLayout.setOnClickListener(this);
        fansCountLayout.setOnClickListener(this);
        charmLayout.setOnClickListener(this);

        titleLayout = (RelativeLayout) findViewById(R.id.title);
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        // The title bar is 50dp plus the status bar height because initStatusBarTint makes the
        // status bar translucent, so content draws beneath it.
        layoutParams.height = DensityUtil.dpToPx(context, 50) + StatusBarUtil.getStatusBarHeight(context);
        titleLayout.setLayoutParams(layoutParams);

        mengbanView = findViewById(R.id.mengban_view);
    }

    // 在获取到个人信息后展示内容
    private void showPersonInfo() {

        // 设置其他信息
        signView.setText(personDetails.getSign());
        // Registers a PersonLiveLayoutListener on headLayout's view tree observer, adding one on
        // each call.
        observeHeadLayout();

        // The text size is set to 11sp before measuring, so the paint reflects the displayed size.
        // With a 1080px screen and 100dp = 300px, the limit is 780; a sign 1700px wide exceeds 2 ×
        // 780 = 1560, so the full sign is handed to the adapter with setKeyword.
        int limtWidth = windowManager.getDefaultDisplay().getWidth() - DensityUtil.dpToPx(context, 100);
        signView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        TextPaint textPaint = signView.getPaint();
        float textWidth = textPaint.measureText(signView.getText().toString());
        if (textWidth > limtWidth * 2) {
            adapter.setKeyword(personDetails.getSign());
        }
        // Status 0 shows the live banner with the room title. Status 1 shows the trailer only if
        // it is non-blank after trimming, and hides the banner otherwise. Any other status leaves
        // the banner and select mode unchanged.
        if (personDetails.getLiveRoom() != null) {
            int roomStatus = personDetails.getLiveRoom().getStatus();
            liveStatus = roomStatus;
            if (roomStatus == 0) {
                adapter.setSelectMode(true);
                liveRoomLayout.setVisibility(View.VISIBLE);
                signText.setText("直播live");
                trailerText.setText(personDetails.getLiveRoom().getTitle());
            } else if (roomStatus == 1) {
                if (!TextUtils.isEmpty(personDetails.getLiveRoom().getTrailer().trim())) {
                    signText.setText("直播预告");
                    trailerText.setText(personDetails.getLiveRoom().getTrailer());
                    adapter.setSelectMode(true);
                    liveRoomLayout.setVisibility(View.VISIBLE);
                } else {
                    adapter.setSelectMode(false);
                    liveRoomLayout.setVisibility(View.GONE);
                }
            }
        } else {
            adapter.setSelectMode(false);
            liveRoomLayout.setVisibility(View.GONE);
        }

        // 设置加载图片以及模糊背景
        com.bumptech.glide.Glide.with(context).load(personDetails.getHeadImgUrl()).centerCrop().error(R.mipmap.touxiang1)
                .into(headMsgImage);

        com.bumptech.glide.Glide.with(context).load(personDetails.getHeadImgUrl())
                .error(R.mipmap.bg_live_10)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new BlurTransformation(this, 50)}).into(bgImage);

        // Sex 0 gets one icon, and every other value gets the other.
        if (personDetails.getSex() == 0) {
            usernameView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.red_famale), null);
        } else {
            usernameView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.bule_male), null);
        }
        usernameView.setText(personDetails.getNickname());
        // The counts are turned into strings by concatenation, so setText receives text.
        followCountView.setText("" + personDetails.getFollowCount());
        fansCountView.setText(personDetails.getFansCount() + "");
        charmView.setText(personDetails.getCharm() + "");

        if (personDetails.isFollowed()) {
            attentionView.setText("已关注");
        } else {
            attentionView.setText("+关注");
        }

        // 加载Fragment
        adapter.clearData();
        adapter.setData(personDetails.getConfides(), personDetails.getRecords());
        // Dismisses the loading dialog and hides the hint layout.
        setHintState(false, false);
    }

    /**
     * On API 23 and above, this collects camera, audio recording, wake lock and audio settings
     * permissions that are not yet granted. If any are missing, they are requested with code 12
     * and onRequestPermissionsResult carries on; if none are missing, the timer starts when
     * liveRoom is set. Below API 23, it goes straight to the timer check.
     */
    private void checkPermissions() {

        List<String> leakPermissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                leakPermissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                leakPermissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                leakPermissions.add(Manifest.permission.WAKE_LOCK);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                leakPermissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (leakPermissions.size() != 0) {
                requestPermissions(leakPermissions.toArray(new String[leakPermissions.size()]), 12);
            } else {
                if (liveRoom != null) {
                    startRoomTimer();
                }
            }
        } else {
            if (liveRoom != null) {
                startRoomTimer();
            }
        }
    }

    /**
     * Shows a fresh WaitDialog with a dismiss listener, then replaces any running timer.
     * PersonLiveRefreshTask2 runs at once and then every 1000 ms on the Timer's own background
     * thread, not on the main thread.
     */
    private void startRoomTimer() {
        loadingDialog = new WaitDialog(context);
        loadingDialog.show();
        loadingDialog.setOnDismissListener(new PersonLiveDismissListener(this));
        if (roomTimer != null) {
            roomTimer.cancel();
        }
        PersonLiveRefreshTask2 roomTimerTask = new PersonLiveRefreshTask2(this);
        roomTimer = new Timer();
        roomTimer.schedule(roomTimerTask, 0, 1000);
    }

    private void observeHeadLayout() {
        headLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PersonLiveLayoutListener(this));
    }

    @Override
    public void onDetailsError() {
        // Shows the hint layout with the error text and the refresh button; it also dismisses the
        // loading dialog.
        setHintState(true, true);
    }

    public void shareToWeibo(String title, String content, String url, ActionCallback callback) {
        // Each share call overwrites the stored callback, so only the most recent one runs in
        // onActivityResult.
        shareCallback = callback;
        WeiboEntryActivity.shareWeiboType2(this, title, content, url);
    }

    public void shareToWeixin(String title, String content, boolean timeline, String url,
                              ActionCallback callback) {
        shareCallback = callback;
        WXEntryActivity.shareWeixinType2(this, title, content, timeline, url, new PersonLiveLoginResultCallback(this));
    }

    @Override
    public void showDetails(PersonDetailsBean personDetail) {
        // The nickname from the server replaces the intent extra and is later passed to follow and
        // unfollow.
        nickname = personDetail.getNickname();
        personDetails = personDetail;
        showPersonInfo();
    }

    /**
     * 分享到QQ
     *
     * @param liUtils
     * @param listener
     */
    public void shareToQQ(QingSuListBean liUtils, IUiListener listener) {
        // A new Tencent instance is made on each call, and the listener is stored so that
        // onActivityResult can forward the result to it.
        qqListener = listener;
        tencent = Tencent.createInstance(Constants.tencentAppId, context);
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        // An empty title is replaced on the passed bean itself, so the caller sees the change.
        if (TextUtils.isEmpty(liUtils.getTitle())) {
            liUtils.setTitle("一路倾诉");
        }
        bundle.putString("title", liUtils.getTitle());
        String qqDescString = "";
        // Type 1 uses a fixed summary text; every other type uses the bean's content.
        if (liUtils.getType() == 1) {
            qqDescString = "语音倾诉";
        } else {
            qqDescString = liUtils.getContent();
        }
        bundle.putString("summary", qqDescString);
        DebugLog.logDebug("qq--" + liUtils.getTitle() + "---" + liUtils.getPageUrl());
        bundle.putString("targetUrl", liUtils.getPageUrl());//分享的内容跳转URL。
        bundle.putString("imageUrl", liUtils.getImgUrl());//分享图片链接URL。
        bundle.putString("appName", "一路倾诉");
        tencent.shareToQQ(this, bundle, listener);
    }

    /**
     * 设置提示状态
     *
     * @param isnet    是否是网络错误
     * @param isshowe 是否显示总的提示界面
     */
    public void setHintState(boolean isnet, boolean isshowe) {

        // The loading dialog is dismissed on every call. If isshowe is false, everything is hidden
        // whatever isnet is; true and true shows the error text and refresh button; true and false
        // shows the hint layout with both hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!isshowe) {
            hintLayout.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            if (isnet) {
                errorText.setVisibility(View.VISIBLE);
                refreshText.setVisibility(View.VISIBLE);
            } else {
                errorText.setVisibility(View.GONE);
                refreshText.setVisibility(View.GONE);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void applyStatusBarColor(int color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For two specific Build.BRAND values, -1 (Color.WHITE) is swapped for a fixed colour.
            // That colour is not -1, so the recursion stops after one level. The tint manager
            // exists only if initStatusBarTint ran on KitKat or above.
            if ((TextUtils.equals(Build.BRAND, "OPPO") || TextUtils.equals(Build.BRAND, "samsung")) && color == -1) {
                applyStatusBarColor(-2002081110);
            } else {
                statusBarTint.setTintColor(color);
            }
        }
    }

    @Override
    public void onFollowed() {
        // The label and the details flag are updated together, so the next tap unfollows and the
        // back result reports the new state.
        attentionView.setText("已关注");
        personDetails.setFollowed(true);
    }

    @Override
    public void onFollowFailed() {
    }

    @Override
    public void onUnfollowed() {
        attentionView.setText("+关注");
        personDetails.setFollowed(false);
    }

    @Override
    public void onUnfollowFailed() {
    }

    // 初始化Fragment
    public void setupPages() {

        // Runs on every focus gain, so the listeners are attached again each time.
        if (isSelf) {
            if (chatLayout != null)
                chatLayout.setVisibility(View.GONE);
        }
        listViews = adapter.getListViews(); // 获取listview
        // The first list gets the scroll listener only when the pager is on item 0;
        // PersonLiveTabChangeListener handles later page switches.
        if (listViews != null) {
            if (viewPager.getCurrentItem() == 0) {
                if (listViews[0].getRefreshableView() != null) {
                    listViews[0].getRefreshableView().setOnScrollListener(listScrollListener);
                }
            }
        }

        //ViewPager页面切换的监听事件
        viewPager.setOnPageChangeListener(new PersonLiveTabChangeListener(this));
    }

    /**
     * 设置状态栏的颜色
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initStatusBarTint() {

        // Must run before applyStatusBarColor, which uses statusBarTint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarTint = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            statusBarTint.setTintAlpha(Float.MAX_VALUE);
            statusBarTint.setTintColor(getResources().getColor(R.color.statebar_back_color_day));
            statusBarTint.setStatusBarTintEnabled(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Each request code is checked on its own: 10103 is forwarded to Tencent with the stored
        // QQ listener, and 218 or 219 with RESULT_OK runs the stored share callback once.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        if (requestCode == 218 && resultCode == RESULT_OK && shareCallback != null) {
            shareCallback.execute();
        }
        if (requestCode == 219 && resultCode == RESULT_OK && shareCallback != null) {
            shareCallback.execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Until the details have loaded, the default result is returned with no "isFollowd" extra.
        if (personDetails != null) {
            setResult(103, getIntent().putExtra("isFollowd", personDetails.isFollowed()));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until the details have loaded, the title back button included.
        if (personDetails == null)
            return;

        switch (v.getId()) {
            //返回上一个activity
            case R.id.iv_title_back:
                if (personDetails != null) {
                    setResult(103, getIntent().putExtra("isFollowd", personDetails.isFollowed()));
                }
                finish();
                break;

            case R.id.rl_liveroom:
                // Uses liveStatus, so only a room that was live when the details loaded triggers a
                // request.
                openLiveRoom(personDetails.getLiveRoom().getId(), liveStatus);
                break;

            //关注或取消关注，未登录时提示登录
            case R.id.tv_person_attention:

                // Without the stored login flag, a dialog is shown whose callback,
                // PersonLiveLoginRedirect, handles the next step; no follow request is sent.
                if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    CommentDialog commentDialog = new CommentDialog(
                            context, false, "", context.getResources().getString(
                            R.string.note_unload));
                    commentDialog.setCallback(new PersonLiveLoginRedirect(this));
                    commentDialog.show();
                } else {

                    DebugLog.logVerbose(tag + "点击关注");
                    // The label changes only when the presenter calls onFollowed or onUnfollowed,
                    // not at the time of the tap.
                    if (personDetails.isFollowed()) { // 取消关注
                        presenter.unfollowUser(userId, nickname);
                    } else { // 关注
                        presenter.followUser(userId, nickname);
                    }
                }
                break;

            //进入聊天界面，未登录时提示登录
            case R.id.fl_person_chat:

                if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    CommentDialog commentDialog = new CommentDialog(context, false, "", context.getResources().getString(R.string.note_unload));
                    commentDialog.setCallback(new PersonLiveLoginRedirectB(this));
                    commentDialog.show();
                } else {

                    // Builds the chat partner from the loaded details with type 1 and opens
                    // ChatActivity.
                    MyFriendBean friendBean = new MyFriendBean();
                    friendBean.setUsername(personDetails.getUsername());
                    friendBean.setSex(personDetails.getSex());
                    friendBean.setHeadImgUrl(personDetails.getHeadImgUrl());
                    friendBean.setNickname(personDetails.getNickname());
                    friendBean.setType(1);
                    friendBean.setId(personDetails.getId());
                    friendBean.setSex(personDetails.getSex());
                    ChatActivity.start(context, friendBean);
                }
                break;

            case R.id.ll_followCount:
                // The follow list opens with mode 1 only if the user allows it; the fans list
                // below uses mode 0 and has no such check.
                if (personDetails != null && personDetails.isCanViewFollowed()) {
                    FansFollowActivity.start(context, personDetails.getId(), 1); // 关注
                } else {
                    ToastUtils.showToast(context, "该用户拒绝他人查看此内容");
                }
                break;

            case R.id.ll_fansCount:
                if (personDetails != null) {
                    FansFollowActivity.start(context, personDetails.getId(), 0);// 粉丝
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tint is set up before the layout is inflated. setTheme is called before
        // setContentView, so the inflated views use the day or night style, and any preference
        // value other than 0 selects night.
        initStatusBarTint();
        applyStatusBarColor(Color.TRANSPARENT);
        int theme = SharedPrefs.getInt2(this, "preference_mode");
        if (theme == 0) { // 设置页面样式
            setTheme(R.style.AppTheme_day);
        } else {
            setTheme(R.style.AppTheme_night);
        }
        setContentView(R.layout.activity_personlive);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Blends from fully transparent to the title colour. blend(1) is used whenever the
        // header is collapsed.
        colorInterpolator = new ColorInterpolator(Color.TRANSPARENT, getResources().getColor(R.color.color_8_e75454));
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        userId = getIntent().getIntExtra("userId", -1);
        nickname = getIntent().getStringExtra("userNick");
        // isSelf is true only when the intent's id matches the stored logged-in user id.
        if (userId == SharedPrefs.getInt2(context, Constants.userIdKey)) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        // initViews must come before loadPersonData, because setHintState uses hintLayout.
        initViews();
        loadPersonData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // allAgreed stays true only if every result is granted. Empty arrays count as denied.
        if (requestCode == 12) {
            // For example, grant results of [GRANTED, DENIED] give true and then false; once
            // false, allAgreed stays false.
            boolean allAgreed = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && allAgreed) {
                    allAgreed = true;
                } else {
                    allAgreed = false;
                }
            }
            if (allAgreed) {
                if (liveRoom != null) {
                    startRoomTimer();
                }
            } else {
                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each focus gain, including a return from a dialog or another Activity.
        if (hasFocus) {
            setupPages();
        }
    }
}
