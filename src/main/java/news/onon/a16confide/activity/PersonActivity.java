/*
 * Shows another user's (or your own) profile: a header with avatar, blurred background, counters
 * and follow/chat buttons, above a list of that user's posts that can be liked, collected,
 * commented on, played as voice and shared. onCreate reads the user id from the intent, builds the
 * views, then asks PersonDetailsPresenter for the profile; its result comes back through
 * showDetails, which fills the header and the adapter. Like, collect, comment and follow
 * presenters report back through the ItemActionView, CommentPostView and PersonDetailsView
 * callbacks, and each success edits the adapter's items in place and refreshes the list. Voice
 * playback goes through the shared MediaPlayerManager singleton, with isVoicePaused and
 * pendingVoiceLoad deciding whether a tap loads, pauses or resumes. onPause calls onSensorReady to
 * stop any playing voice.
 */
package news.onon.a16confide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.CommentPresenter2;
import news.onon.a16confide.Presenter.LikeCollectPresenter;
import news.onon.a16confide.Presenter.PersonDetailsPresenter;
import news.onon.a16confide.Presenter.callback.CommentPostView;
import news.onon.a16confide.Presenter.callback.ItemActionView;
import news.onon.a16confide.Presenter.callback.PersonDetailsView;
import news.onon.a16confide.adapter.QingSuActionListener;
import news.onon.a16confide.adapter.QingSuListAdapter;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.beans.PersonDetailsBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.beans.QingSuListCommentBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.dialog.SharePopup;
import news.onon.a16confide.tencent.Views.ChatActivity;
import news.onon.a16confide.utils.BlurTransformation;
import news.onon.a16confide.utils.ColorInterpolator;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.OnCompleteListener;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

/**
 * 个人页面
 */
public class PersonActivity extends BaseSentorActivity implements
        View.OnClickListener, ItemActionView, PersonDetailsView, CommentPostView {

    private ImageView headImage;
    private TextView usernameView, followCountView, fansCountView, charmView;
    private RelativeLayout titleLayout;
    private LinearLayout followCountLayout, fansCountLayout, charmLayout;
    private TextView attentionButton;
    private FrameLayout chatButton;
    private LinearLayout chatLayout;

    /**
     * Starts empty, is then overwritten by the intent extra (which may be absent) and again by the
     * nickname from showDetails; it is sent with follow and unfollow requests.
     */
    private String userNick = "";

    /**
     * Set in onCreate before initViews reads it; true hides the chat/follow bar and picks the "me"
     * wording for the empty-list hint.
     */
    private boolean isSelf = false;
    /**
     * Shared by playVoice, its completion callbacks and onSensorReady; true lets the next tap on a
     * loaded, non-playing voice resume the player instead of reloading it.
     */
    private boolean isVoicePaused = false;
    private PersonDetailsPresenter followPresenter;
    CommentPresenter2 commentPresenter;
    LikeCollectPresenter likePresenter;
    PullToRefreshListView listView;
    QingSuListAdapter confideAdapter;
    TextView playingView;
    QingSuListBean currentConfide;
    InputMethodManager inputMethodManager;
    View headerView, errorView;
    private Tencent tencent;
    View maskView;
    ImageView backgroundImage;
    SharePopup shareDialog;
    /**
     * Taken from the "userId" extra, -1 when the extra is missing.
     */
    private int userId;
    AnimationDrawable playingAnimation;
    /**
     * Stays null until showDetails runs, so the follow, chat and count click handlers check it
     * before use.
     */
    private PersonDetailsBean personDetails;
    /**
     * Built in onCreate from transparent and a theme color; updateTitleAlpha feeds it a fraction
     * from 0 to 1 to tint the title bar.
     */
    private ColorInterpolator colorFader;
    private TextView errorText;
    /**
     * Recolors the title bar on every scroll callback, so the tint follows the header as it moves.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // 当滚动时改变title的背景色
            if (absListView.getChildCount() == 0) {
                // With no children, getChildAt(0) in updateTitleAlpha would return null, so
                // nothing is recolored until the list has laid out rows.
                return;
            }
            updateTitleAlpha(absListView,
                    listView.getRefreshableView());
        }
    };
    QingSuActionListener confideItemListener = new QingsuItemActionListener(this);

    /**
     * Sends a GET to the share endpoint with type and id as query parameters; the response is only
     * logged and errors are ignored, so a failed report changes nothing on screen.
     */
    void reportShare(final int type, final int qingsuId){

        VolleyHelper.addRequest(VolleyRequestUtil.createJsonRequest(
                context,
                Request.Method.GET,
                UrlProviderTool.SHARE_URL + "?type=" + type + "&id="
                        + qingsuId,
                null,
                null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        DebugLog.logVerbose("qingsuId=====" + qingsuId);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }), PersonActivity.this);
    }


    /**
     * Both extras are read back in onCreate; passing the signed-in user's own id makes the page
     * treat itself as the self profile.
     */
    public static void start(Context context, int userId, String userNick) {
        Intent intent = new Intent(context, PersonActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userNick", userNick);
        context.startActivity(intent);
    }

    /**
     * Maps how far the first row has scrolled past its top to a tint. With a 400px header the half
     * height is 200; a top of -100 gives 100 / 200 = 0.5, while a top of -300 exceeds 200 and
     * gives a full 1.0. Any position past the first row also gives 1.0.
     */
    void updateTitleAlpha(AbsListView absListView, ListView absListView1) {
        if (absListView.getFirstVisiblePosition() == 0) {
            if (Math.abs(absListView.getChildAt(0).getTop()) <= headerView.getHeight() / 2) {
                int color;
                // The half height is computed with integer division before the cast, so an odd
                // 401px header still yields 200.
                float a = (float) Math.abs(absListView.getChildAt(0).getTop()) / (float) (headerView.getHeight() / 2);
                color = colorFader.blend(a);
                titleLayout.setBackgroundColor(color);
            } else {
                int color;
                float a = 1.0f;
                color = colorFader.blend(a);
                titleLayout.setBackgroundColor(color);
            }
        } else {
            int color;
            float a = 1.0f;
            color = colorFader.blend(a);
            titleLayout.setBackgroundColor(color);
        }
    }

    /**
     * share to Friends or Moments on wxchat
     *
     * @param toTimeline
     */
    void toWechatShare(boolean toTimeline) {
        DebugLog.logDebug("shareWechat");
        // Needs currentConfide to be set; voice posts (type 1) send a fixed voice label as the
        // description instead of their content.
        WXEntryActivity.shareWeixinType2(
                PersonActivity.this,
                currentConfide.getPageUrl(),
                currentConfide.getTitle(),
                toTimeline,
                currentConfide.getType() == 1 ? "语音倾诉"
                        : currentConfide.getContent(),
                new PersonLoginResultCallback(this));
    }

    /**
     * loadPersonDetails starts the request whose result arrives in showDetails or onDetailsError,
     * so the views built in initViews must already exist.
     */
    private void initPresenters() {
        likePresenter = new LikeCollectPresenter(context, this);
        commentPresenter = new CommentPresenter2(context, this);
        inputMethodManager = (InputMethodManager) context
                .getSystemService(INPUT_METHOD_SERVICE);

        followPresenter = new PersonDetailsPresenter(context, this);
        followPresenter.loadPersonDetails(userId);
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.person_listview);
        confideAdapter = new QingSuListAdapter(context);
        headerView = View.inflate(context, R.layout.layout_persondetails_nomal_up, null);
        // The header is added before setAdapter, which older ListView versions require for headers
        // to appear.
        listView.getRefreshableView().addHeaderView(headerView);
        // Only pulling from the bottom end is enabled; the top of the list never triggers a
        // refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        confideAdapter.setActionListener(confideItemListener);
        listView.setAdapter(confideAdapter);

        attentionButton = (TextView) findViewById(R.id.tv_person_attention);
        chatButton = (FrameLayout) findViewById(R.id.fl_person_chat);
        chatLayout = (LinearLayout) findViewById(R.id.ll_base_chat);
        // For one's own profile the bar is hidden and its buttons never get click listeners, so
        // follow and chat cannot be triggered.
        if (isSelf) {
            chatLayout.setVisibility(View.GONE);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
            chatButton.setOnClickListener(this);
            attentionButton.setOnClickListener(this);
        }

        headImage = (ImageView) headerView.findViewById(R.id.iv_person_headmsg);
        usernameView = (TextView) headerView.findViewById(R.id.tv_person_username);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) usernameView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dpToPx(context, 30.0F);
        usernameView.setLayoutParams(layoutParams);
        headerView.findViewById(R.id.tv_person_sign).setVisibility(View.GONE);
        findViewById(R.id.iv_title_back).setOnClickListener(this);

        titleLayout = (RelativeLayout) findViewById(R.id.title);

        ViewGroup.LayoutParams titleParams = titleLayout.getLayoutParams();
        // The title bar is 50dp plus the status bar height, e.g. 150px + 72px at 3x density, so it
        // also spans the status bar area made transparent in onCreate.
        titleParams.height = DensityUtil.dpToPx(context, 50.0F) + StatusBarUtil.getStatusBarHeight(context);
        titleLayout.setLayoutParams(titleParams);
        listView.setOnScrollListener(scrollListener);
        initHeaderViews();
    }

    private void initHeaderViews() {
        maskView = findViewById(R.id.mengban_view);
        backgroundImage = (ImageView) findViewById(R.id.iv_bg_msg);
        followCountLayout = (LinearLayout) findViewById(R.id.ll_followCount);
        fansCountLayout = (LinearLayout) findViewById(R.id.ll_fansCount);
        charmLayout = (LinearLayout) findViewById(R.id.ll_charm);
        followCountView = (TextView) headerView.findViewById(R.id.tv_followCount);
        fansCountView = (TextView) headerView.findViewById(R.id.tv_fansCount);
        charmView = (TextView) headerView.findViewById(R.id.tv_charm);

        followCountLayout.setOnClickListener(this);
        fansCountLayout.setOnClickListener(this);
        charmLayout.setOnClickListener(this);

        // Removes itself on the first layout pass and does nothing else; API 16 and later use the
        // renamed removal method, older ones the deprecated one.
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除布局变化监听
                        ViewTreeObserver vto = headerView.getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            vto.removeOnGlobalLayoutListener(this);
                        } else {
                            vto.removeGlobalOnLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * Share Content to WeiboManager
     */
    final void shareToWeibo() {
        // Uses the same description rule as toWechatShare: fixed voice label for type 1, content
        // otherwise.
        WeiboEntryActivity.shareWeiboType2(this, currentConfide.getPageUrl(),
                currentConfide.getTitle(),
                currentConfide.getType() == 1 ? "语音倾诉"
                        : currentConfide.getContent());
    }

    /**
     * Share Content to QQ
     */
    final void shareToQQ() {

        // A new Tencent instance is created on every share call from the configured app id.
        tencent = Tencent.createInstance(Constants.tencentAppId, context);

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // Writes the default title back into currentConfide, so later shares of the same post also
        // carry it.
        if (TextUtils.isEmpty(currentConfide.getTitle())) {
            currentConfide.setTitle("一路倾诉");
        }
        params.putString("title", currentConfide.getTitle());
        params.putString("summary",
                currentConfide.getType() == 1 ? "语音倾诉"
                        : currentConfide.getContent());
        DebugLog.logDebug("qq--" + currentConfide.getTitle() + "---"
                + currentConfide.getPageUrl());
        params.putString("targetUrl",
                currentConfide.getPageUrl());
        params.putString("imageUrl",
                currentConfide.getImgUrl());
        params.putString("appName", "一路倾诉");

        // All three outcomes are ignored; results coming back through onActivityResult are handed
        // to Tencent there.
        tencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Leaves personDetails null, so later follow and chat taps show the network-error toast
     * instead of acting.
     */
    @Override
    public void onDetailsError() {

    }

    @Override
    public void onLikeSucceeded(int page) {
        // change the like button's style
        ToastUtils.showToast(context, "喜欢成功");
        // The index is the adapter item position; the like count is bumped locally rather than
        // reloaded from the server.
        QingSuListBean tmp = confideAdapter.getItems().get(page);
        tmp.setLiked(true);
        tmp.setLikeCount(tmp.getLikeCount() + 1);
        confideAdapter.notifyDataSetChanged();
    }

    /**
     * Set when the player holds a different voice than the tapped one, and consumed immediately in
     * playVoice.
     */
    boolean pendingVoiceLoad = false;

    /**
     * Chooses one of four actions: a different URI is loaded → load and play the tapped voice;
     * player running → pause; paused flag set → resume the same player; otherwise → load and play
     * fresh. Both load branches register a completion callback that resets the icon, sets the tag
     * to -1 and marks the voice paused.
     */
    public void playVoice(final TextView playView, TextView voiceDuration,
                          final AnimationDrawable voiceAnimation, QingSuListBean bean, int position) {
        // a different voice is loaded, so start the new one from the beginning
        Uri uri = MediaPlayerManager.getInstance().getCurrentUri();
        // A null URI means nothing has been loaded yet, so the flag stays false and the last
        // branch does the first load.
        if (uri != null && !uri.toString().equals(bean.getVoiceUrl())) {
            pendingVoiceLoad = true;
        }

        if (pendingVoiceLoad) {
            pendingVoiceLoad = false;
            MediaPlayerManager.getInstance().playUri(context,
                    Uri.parse(bean.getVoiceUrl()));
            voiceAnimation.start();
            // The callback replaces any earlier one, so only the most recently loaded voice's view
            // is reset on completion.
            MediaPlayerManager.getInstance().setCompletionCallback(
                    new OnCompleteListener() {

                        @Override
                        public void onComplete() {
                            isVoicePaused = true;

                            playView.setTag(-1);
                            playView.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    getResources().getDrawable(
                                            R.mipmap.suspended), null);
                            voiceAnimation.selectDrawable(0);
                            voiceAnimation.stop();
                        }
                    });
            // The tag carries the list position of the playing item; completion and onSensorReady
            // reset it to -1.
            playView.setTag(position);
            playView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.play), null);
        } else if (MediaPlayerManager.getInstance().isPlaying()) {
            // just pause
            MediaPlayerManager.getInstance().getPlayer().pause();
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
            isVoicePaused = true;
            playView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.suspended), null);
        } else if (isVoicePaused) {
            // Reached when the same voice is loaded, not playing and the paused flag is set, e.g.
            // after a pause or after playback completed.
            MediaPlayerManager.getInstance().getPlayer().start();
            voiceAnimation.start();
            playView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.play), null);
        } else {
            // nothing loaded yet, start playing
            MediaPlayerManager.getInstance().playUri(context,
                    Uri.parse(bean.getVoiceUrl()));
            voiceAnimation.start();
            MediaPlayerManager.getInstance().setCompletionCallback(
                    new OnCompleteListener() {

                        @Override
                        public void onComplete() {

                            playView.setTag(-1);
                            isVoicePaused = true;
                            playView.setCompoundDrawablesWithIntrinsicBounds(
                                    null,
                                    null,
                                    getResources().getDrawable(
                                            R.mipmap.suspended), null);
                            voiceAnimation.selectDrawable(0);
                            voiceAnimation.stop();
                        }
                    });
            playView.setTag(position);
            playView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.play), null);
        }
    }

    @Override
    public void showPostedComment(String item, int whichCommentPosition,
                                  int confideListPosition, CommentBean bean) {
        // loadingDialog comes from the base activity and is dismissed on both success and
        // onPostError.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The comment is appended locally to the post at confideListPosition, not reloaded from
        // the server.
        QingSuListBean confide = confideAdapter.getItems().get(
                confideListPosition);
        addComment(confide.getComments(), item);
        ToastUtils.showToast(context, "评论提交成功");
    }

    /**
     * Builds the comment from the stored nickname and avatar URL and the current time, appends it
     * to the given list and refreshes the adapter, which shows the post's own comment list.
     */
    public void addComment(List<QingSuListCommentBean> dataSource, String item) {
        QingSuListCommentBean commentBean = new QingSuListCommentBean();
        commentBean.setUserNick(SharedPrefs.getString2(context,
                "nickname"));
        commentBean.setUserHead(SharedPrefs.getString2(context,
                Constants.headImgUrlKey));
        commentBean.setContent(item);
        commentBean.setCreateTime(TimeFormatUtils.formatDateTime(System
                .currentTimeMillis()));
        dataSource.add(commentBean);
        confideAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDetails(PersonDetailsBean personDetails) {
        // Stored before anything else so click handlers can read the follow state and ids
        // afterwards.
        this.personDetails = personDetails;
        userNick = personDetails.getNickname();
        // An empty post list inflates a new error view and adds it as a second header with the
        // no-content hint; each such call inflates another one.
        if (personDetails.getConfides().size() <= 0) {
            // 显示头部
            errorView = View.inflate(context, R.layout.layout_hint_error, null);
            errorText = (TextView) errorView.findViewById(R.id.tv_error);
            showErrorHeader(false, true);
            // Removes itself after the first layout and only logs the list and header heights.
            listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除布局变化监听
                    ViewTreeObserver vto = listView.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        vto.removeOnGlobalLayoutListener(this);
                    } else {
                        vto.removeGlobalOnLayoutListener(this);
                    }

                    DebugLog.logVerbose("getHeight===" + listView.getHeight() + "getMeasuredHeight()=" + headerView.getMeasuredHeight());
                }
            });
        } else {
            DebugLog.logVerbose("?????222222222");
            // The adapter takes the post list, and any error header is removed.
            confideAdapter.setItems(personDetails.getConfides());
            showErrorHeader(false, false);
        }
        // The avatar is loaded center-cropped, with the same drawable used while loading and on
        // failure.
        com.bumptech.glide.Glide.with(context)
                .load(personDetails.getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.touxiang1)
                .placeholder(R.mipmap.touxiang1)
                .error(R.mipmap.touxiang1)
                .into(headImage);

        // Sex 0 shows the red_famale icon; every other value shows bule_male.
        if (personDetails.getSex() == 0) {
            usernameView
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            getResources().getDrawable(
                                    R.mipmap.red_famale), null);
        } else {
            usernameView
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            getResources().getDrawable(
                                    R.mipmap.bule_male), null);
        }
        usernameView.setText(personDetails.getNickname());
        // Counts are turned into strings by concatenation; passing an int to setText would be
        // taken as a resource id instead.
        followCountView.setText(personDetails.getFollowCount() + "");
        fansCountView.setText(personDetails.getFansCount() + "");
        // The same avatar URL, blurred with radius 30, fills the page background with a 1000 ms
        // cross-fade.
        charmView.setText(personDetails.getCharm() + "");

        // 模糊的头像作为背景
        com.bumptech.glide.Glide.with(context)
                .load(personDetails.getHeadImgUrl())
                .placeholder(R.mipmap.bg_live_10)
                .error(R.mipmap.bg_live_10)
                .crossFade(1000)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new BlurTransformation(PersonActivity.this, 30.0F)})
                .into(backgroundImage);

        // The button text starts from the loaded follow state. onFollowed and onUnfollowed update the
        // text and the state together.
        if (personDetails.isFollowed()) {
            attentionButton.setText("已关注");
        } else {
            attentionButton.setText("+关注");
        }
    }

    /**
     * needShow true needs errorView and errorText, which only showDetails creates; isNetError
     * picks the no-network icon and text, otherwise the no-content icon with the self or other
     * wording.
     */
    public void showErrorHeader(boolean isNetError, boolean needShow) {
        if (needShow) {
            if (isNetError) {
                errorText.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                        .getDrawable(R.mipmap.no_network), null, null);
                errorText.setText("呀、好像没网了！");
            } else {
                errorText.setCompoundDrawablesWithIntrinsicBounds(null, getResources()
                        .getDrawable(R.mipmap.no_news), null, null);
                if (isSelf) {
                    errorText.setText(context.getResources().getString(R.string.hint_noword_me));
                } else {
                    errorText.setText(context.getResources().getString(R.string.hint_noword_she));
                }
            }
            listView.getRefreshableView().addHeaderView(errorView);
        } else {
            // Called with needShow false to take the error header away once posts are present.
            listView.getRefreshableView().removeHeaderView(errorView);
        }
    }

    @Override
    public void onLikeFailed() {
        ToastUtils.showToast(context,
                getResources().getString(R.string.hint_net_fail));
    }

    @Override
    public void onCollectSucceeded(int position) {
        ToastUtils.showToast(context, "收藏成功");
        QingSuListBean tmp = confideAdapter.getItems().get(position);
        tmp.setCollected(true);
        tmp.setCollectCount(tmp.getCollectCount() + 1);
        // change the adapter to nofify the data set
        confideAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectFailed() {
        ToastUtils.showToast(context, "网络异常,收藏失败");
    }

    @Override
    public void onUnlikeSucceeded(int position) {
        ToastUtils.showToast(context, "已经取消喜欢");
        // Mirrors onLikeSucceeded: the local count drops by one and the liked flag clears.
        QingSuListBean tmp = confideAdapter.getItems().get(position);
        tmp.setLiked(false);
        tmp.setLikeCount(tmp.getLikeCount() - 1);
        confideAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnlikeFailed() {
        ToastUtils.showToast(context, "网络异常,取消收藏失败");
    }

    @Override
    public void onUncollectSucceeded(int position) {
        ToastUtils.showToast(context, "已经取消收藏");
        QingSuListBean tmp = confideAdapter.getItems().get(position);
        tmp.setCollected(false);
        tmp.setCollectCount(tmp.getCollectCount() - 1);
        // change the adapter to nofify the data set
        confideAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUncollectFailed() {
        ToastUtils.showToast(context,
                getResources().getString(R.string.hint_net_fail));
    }

    /**
     * Text and follow state change together, so the next tap sends the opposite request.
     */
    @Override
    public void onFollowed() {
        attentionButton.setText("已关注");
        personDetails.setFollowed(true);
    }

    @Override
    public void onFollowFailed() {

    }

    @Override
    public void onPostError() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(context, "评论提交失败");
    }

    @Override
    public void onUnfollowed() {
        attentionButton.setText("+关注");
        personDetails.setFollowed(false);
    }

    @Override
    public void onUnfollowFailed() {
    }

    /**
     * Stops the shared player and returns the playing view and animation to their idle state when
     * those fields are set; also run from onPause.
     */
    @Override
    protected void onSensorReady() {
        isVoicePaused = false;
        MediaPlayerManager.getInstance().stop();
        if (playingView != null) {
            playingView.setTag(-1);
            playingView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.suspended), null);
        }
        if (playingAnimation != null) {
            playingAnimation.selectDrawable(0);
            playingAnimation.stop();
        }
    }

    /**
     * Each call builds a new popup anchored to the bottom of the list.
     */
    public void showShareDialog() {
        shareDialog = new SharePopup(context, new ShareDialogClickListener(this));
        shareDialog.showAtLocation(listView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 200 must match; a missing "position" extra
        // (-1) leaves the list untouched.
        if (requestCode == 104 && resultCode == 200) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                QingSuListBean qingSuListBean = (QingSuListBean) data.getSerializableExtra("qingsuBean");
                // A missing bean ends the method, which skips the other checks, none of which can
                // match code 104 anyway.
                if (qingSuListBean == null) {
                    return;
                }
                confideAdapter.updateItem(qingSuListBean, position);
            }
        }
        // QQ分享结果
        if (requestCode == 10103) {
            // Passes the result to the Tencent SDK with a listener that ignores every outcome.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                        }

                        @Override
                        public void onError(UiError error) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        // currentConfide is set from the tap that opened the other screen; a screen rebuilt
        // meanwhile has none, and reports nothing.
        if (requestCode == 218 && resultCode == RESULT_OK && currentConfide != null) {
            // Both request codes report a share of type 0 for the tapped post.
            reportShare(0, currentConfide.getId());
        }

        if (requestCode == 219 && resultCode == RESULT_OK && currentConfide != null) {
            reportShare(0, currentConfide.getId());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_person_attention:
                // Not signed in → a dialog whose callback handles the sign-in redirect; signed in
                // → follow or unfollow based on the loaded state.
                if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    CommentDialog dialog = new CommentDialog(context, false, "",
                            context.getResources().getString(R.string.note_unload));
                    dialog.setCallback(new PersonLoginRedirect(this));
                    dialog.show();

                } else {
                    DebugLog.logVerbose("PersonActivity点击关注");
                    // Without loaded details the follow state is unknown, so no request is sent.
                    if (personDetails == null) {
                        ToastUtils.showToast(context, "网络异常,请稍后重试");
                    } else if (personDetails.isFollowed()) {
                        followPresenter.unfollowUser(userId, userNick);
                    } else {
                        followPresenter.followUser(userId, userNick);
                    }
                }
                break;
            case R.id.fl_person_chat:
                if (!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    CommentDialog dialog = new CommentDialog(context, false, "",
                            context.getResources().getString(R.string.note_unload));
                    dialog.setCallback(new PersonLoginRedirectAlt(this));
                    dialog.show();

                } else {
                    if (personDetails == null) {
                        ToastUtils.showToast(context, "网络异常,请稍后重试");
                    } else {
                        // Copies the loaded profile into a friend bean of type 0 for the chat
                        // screen.
                        MyFriendBean myFriendBean = new MyFriendBean();
                        myFriendBean.setUsername(personDetails.getUsername());
                        myFriendBean.setSex(personDetails.getSex());
                        myFriendBean.setHeadImgUrl(personDetails.getHeadImgUrl());
                        myFriendBean.setNickname(personDetails.getNickname());
                        myFriendBean.setType(0);
                        myFriendBean.setId(personDetails.getId());
                        myFriendBean.setSex(personDetails.getSex());
                        ChatActivity.start(context, myFriendBean);
                    }
                }
                break;
            case R.id.ll_followCount:
                // Needs loaded details and the user's permission; a null profile also ends on the
                // refusal toast.
                if (personDetails != null && personDetails.isCanViewFollowed()) {
                    FansFollowActivity.start(context, personDetails.getId(), 1);
                } else {
                    ToastUtils.showToast(context, "该用户拒绝他人查看此内容");
                }
                break;
            case R.id.ll_fansCount:
                // Opens the list with 0 where the follow count opens it with 1; the charm layout
                // has a listener but falls to default and does nothing.
                if (personDetails != null) {
                    FansFollowActivity.start(context, personDetails.getId(), 0);
                }
                break;
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.TRANSPARENT);
        // Mode 0 picks the day theme; any other stored value picks night.
        setTheme(SharedPrefs.getInt2(this, "preference_mode") == 0
                ? R.style.AppTheme_day : R.style.AppTheme_night);
        setContentView(R.layout.activity_person);

        // 背景颜色渐变
        colorFader = new ColorInterpolator(Color.TRANSPARENT, getResources().getColor(R.color.color_8_e75454));

        // Both extras must be read before initViews and initPresenters, which use isSelf and
        // userId.
        userNick = getIntent().getStringExtra("userNick");
        userId = getIntent().getIntExtra("userId", -1);
        // Compares against the stored signed-in user id; a missing extra gives -1 and counts as
        // self only if that is also the stored value.
        if (userId == SharedPrefs.getInt2(context, Constants.userIdKey)) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        // Views first, because the presenter started in initPresenters reports into them.
        initViews();
        initPresenters();
    }

    @Override
    protected void onDestroy() {
        // Pending profile and follow requests are cancelled so their callbacks do not reach a
        // destroyed activity.
        followPresenter.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Leaving the screen stops any playing voice and resets its view.
        onSensorReady();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
        // Hides the chat bar again for one's own profile each time focus changes.
        if (isSelf) {
            if (chatLayout!=null)
                chatLayout.setVisibility(View.GONE);
        }
    }
}
