/*
 * Shows one confide post with its comment thread. onCreate reads the post id and share URL from
 * the launching Intent, builds a square header of post views above a pull-up comment list, and
 * queues a Volley GET for the post. The loaded bean is bound into the header. Comments arrive
 * through CommentPresenter2 callbacks that add, append, replace or remove adapter rows and refresh
 * the counter views. Like and collect taps go to LikeCollectPresenter and disable their view until
 * a result callback re-enables it and adjusts the counts kept in the details field. Voice posts
 * play through the shared MediaPlayerManager, steered by the voicePaused and voiceRestarted flags.
 * Leaving by back returns the updated counts and up to three top-level comments with result code
 * 200.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.CommentPresenter2;
import news.onon.a16confide.Presenter.LikeCollectPresenter;
import news.onon.a16confide.Presenter.callback.CommentListView;
import news.onon.a16confide.Presenter.callback.ItemActionView;
import news.onon.a16confide.Presenter.callback.ReplyView;
import news.onon.a16confide.adapter.QingSuDetailsAdapter;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.CommentSubBean;
import news.onon.a16confide.beans.QingSuDetailsBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.beans.QingSuListCommentBean;
import news.onon.a16confide.beans.TopicStateBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.dialog.InputTextDialog2;
import news.onon.a16confide.dialog.SharePopup;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.ColorInterpolator;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

/**
 * 请诉的详细内容页面
 */
public class QingsuDetailsActivity extends BaseSentorActivity
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2,
        ReplyView, ItemActionView, CommentListView {
    /**
     * Id of the post, from the "qingsuId" extra (0 if absent). It is used for the detail URL,
     * comments on the post, comment paging and the voice-text screen.
     */
    private int qingsuId;
    /**
     * Log prefix for the verbose DebugLog messages of this class.
     */
    String tag = QingsuDetailsActivity.class.getSimpleName();

    private ImageView backButton;
    private FrameLayout progressLayout;
    private RelativeLayout detailsLayout;
    PullToRefreshListView pullRefreshList;
    private ListView commentListView;
    View headerView;
    View titleBar;
    private ImageView backgroundImage;

    private TextView moodView, titleView, contentView, userNickView, readCountView;
    private LinearLayout voiceLayout, footerBar;
    private TextView voiceTimeView, commentCountView, likeCountView, collectCountView, reportView;
    TextView shareCountView;
    private ImageView refreshButton, refreshWordButton;
    TextView voicePlayView;

    private AnimationDrawable voiceAnimation;
    CommentPresenter2 commentPresenter;
    private LikeCollectPresenter interactPresenter;
    WaitDialog waitDialog;
    private TextView titleRightView, replyHintView;
    /**
     * True when the post's user id equals the stored login user id. It is recomputed on each
     * detail load and passed to the adapter with setAdmin.
     */
    private boolean isOwner = false;
    /**
     * Detail load modes, matched as literals in onDetailLoaded: 0 binds the whole post and its
     * comments, 1 only reloads the comment rows from the details field. onCreate requests with 0.
     */
    private final int modeRefresh = 0, modeLoadMore = 1;
    /**
     * 评论列表的加载类型
     */
    private final int listTypeNone = 0, listTypeRefresh = 1, listTypeLoadMore = 2, listTypeReload = 3;
    /**
     * Adapter for the comment rows below the header. buildListBean treats rows whose view type is
     * 0 as top-level comments.
     */
    QingSuDetailsAdapter commentAdapter;
    //输入框
    RelativeLayout inputLayout;
    EditText inputEdit;
    private ImageView faceButton;
    private TextView sendView;
    /**
     * Text buffer handed to each InputTextDialog2. It is cleared together with inputEdit after a
     * comment or reply is posted.
     */
    Editable inputText;
    InputTextDialog2 inputDialog;
    /**
     * Reply target last chosen in showReplyDialog: target type, target id and parent comment id. A
     * comment on the post itself uses type 0, qingsuId and parent 0; openReplyInput passes parent
     * 1.
     */
    int replyType;
    int targetId;
    int parentCommentId = 1;
    //分享
    SharePopup sharePopup;
    /**
     * 传递过来的分享的界面地址
     */
    private String pageUrl;
    View inputLine;
    /**
     * The loaded post. Share, like, collect, report and voice handlers read it; buildListBean
     * returns null and onActivityResult skips its refresh while it is null.
     */
    QingSuDetailsBean details;
    /**
     * Colour interpolator between transparent and color_8_e75454, built once in onCreate.
     */
    ColorInterpolator borderDrawable;
    /**
     * 启动类型, 为-1时点击标题右侧直接关闭页面
     */
    private int startType;

    /**
     * Comment total reported by the server. It is set when the post is bound and after each posted
     * comment or reply.
     */
    private int commentCount = 0;
    /**
     * Row position from the "position" extra, -1 when absent.
     */
    private int listPosition;
    /**
     * voicePaused means a tap paused the player, so the next play tap resumes instead of
     * reloading. voiceRestarted forces a fresh load from the start even while playing.
     * onSensorReady clears voicePaused. The restart button sets voiceRestarted, and playVoice
     * clears it once it reloads.
     */
    private boolean voicePaused = false;
    private boolean voiceRestarted = false;

    /**
     * Queues a GET for CONFIDES_URL + "/" + id; for example, id 42 ends the URL with "/42". The
     * success listener carries the mode so onDetailLoaded knows whether to bind everything. The
     * request is tagged with this activity.
     */
    private void requestDetail(int detailId, int mode) {
        DebugLog.logVerbose(tag + "请求的详情url地址" + UrlProviderTool.CONFIDES_URL + "/" + detailId);
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.CONFIDES_URL + "/" + detailId, null, null,
                new QingSuDetailsListener(this, mode), new EmptyDetailsErrorListener(this));
        jsonRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    /**
     * Starts this screen with the row position, post id and share page URL as extras. No
     * start_type is set here, so readIntentExtras sees 0, and a title-right tap opens the author
     * page rather than finishing.
     */
    public static void launch(Context context, int listPosition, int topicId, String pageUrl) {
        Intent detailsIntent = new Intent(context, QingsuDetailsActivity.class);
        detailsIntent.putExtra("position", listPosition);
        detailsIntent.putExtra("qingsuId", topicId);
        detailsIntent.putExtra("pageUrl", pageUrl);
        context.startActivity(detailsIntent);
    }

    /**
     * Colours the tag chip by module name. mutate() gives this view its own drawable state, so
     * setColor does not change other views built from the same resource. The cast expects a
     * GradientDrawable background. Names outside the list get the same colour as 其他.
     */
    private void setTagBackground(TextView moodView, String tagBack) {
        Drawable drawable = moodView.getBackground().mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable;
        switch (tagBack) {
            case "情感":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_emotion_color));
                break;
            case "失恋":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_crossedlove_color));
                break;
            case "婚姻":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_marriage_color));
                break;
            case "家庭":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_family_color));
                break;
            case "高考":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_examination_color));
                break;
            case "职场":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_jobmarket_color));
                break;
            case "创业":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_startup_color));
                break;
            case "生活":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_livelihood_color));
                break;
            case "其他":
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_other_color));
                break;
            default:
                gradientDrawable.setColor(context.getResources().getColor(R.color.tag_other_color));
                break;
        }

    }

    /**
     * Copies the post into the header views. Type 0 shows the text. Type 1 shows the voice bar and
     * only then wires its play, restart and text buttons. Counts are shown through
     * DensityUtil.formatCount, and the liked and collected flags pick the selected or plain icon.
     */
    private void bindDetail(QingSuDetailsBean detailsBean) {
        if (detailsBean.isReplyDisabled()) {
            footerBar.setVisibility(View.GONE);
        } else {
            footerBar.setVisibility(View.VISIBLE);
        }
        commentCount = detailsBean.getCommentCount();
        switch (detailsBean.getType()) {
            case 0:
                voiceLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(detailsBean.getContent());
                break;
            case 1:
                voiceLayout.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                voiceTimeView.setText(TimeFormatUtils.formatVoiceDuration(detailsBean.getVoiceDuration()));
                setVoiceClickListeners();
                break;
        }
        // Glide is skipped once the activity is finishing, and the default background is shown if
        // the image fails to load.
        if (!isFinishing()) {
            Glide.with(this).load(detailsBean.getImgUrl()).centerCrop().
                    error(R.mipmap.qs_background_26).into(backgroundImage);
        }
        titleView.setText(detailsBean.getTitle());
        // Channels 1 and 2 show a sad or happy icon without chip background or padding. Channel 4
        // shows the module name on a coloured chip with 3 dp padding. Any other channel id leaves
        // the mood view as it was.
        switch (detailsBean.getChannelId()) {

            case 1:
                moodView.setBackground(null);
                moodView.setPadding(0, 0, 0, 0);
                Drawable drawable = getResources().getDrawable(R.mipmap.sad_small);
                moodView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case 2:
                moodView.setBackground(null);
                moodView.setPadding(0, 0, 0, 0);
                drawable = getResources().getDrawable(R.mipmap.happy_small);
                moodView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case 4:
                moodView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                moodView.setBackgroundResource(R.drawable.shape_bg_blue);
                int padding = DensityUtil.dpToPx(context, 3.0F);
                moodView.setPadding(padding, padding, padding, padding);
                moodView.setText(detailsBean.getModuleName());
                setTagBackground(moodView, detailsBean.getModuleName());
                break;
        }
        // Anonymous posts hide the title-right author link; onClick also ignores that view for
        // anonymous posts.
        if (detailsBean.isAnonymous()) {
            titleRightView.setVisibility(View.GONE);
        } else {
            titleRightView.setVisibility(View.VISIBLE);
        }
        userNickView.setText("-" + detailsBean.getUserNick() + "-");
        readCountView.setText(DensityUtil.formatCount(detailsBean.getClickCount()) + "次阅读");
        commentCountView.setText("" + DensityUtil.formatCount(detailsBean.getCommentCount()));
        likeCountView.setText("" + DensityUtil.formatCount(detailsBean.getLikeCount()));
        if (detailsBean.isLiked()) {
            Drawable drawableLike = getResources().getDrawable(R.mipmap.qs_sel_like);
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);
            likeCountView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5.0F));
        } else {
            Drawable drawableLike = getResources().getDrawable(R.mipmap.qs_like);
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);
            likeCountView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5.0F));
        }
        collectCountView.setText("" + DensityUtil.formatCount(detailsBean.getCollectCount()));
        if (detailsBean.isCollected()) {
            Drawable drawableStar = getResources().getDrawable(R.mipmap.qs_sel_star);

            collectCountView.setCompoundDrawablesWithIntrinsicBounds(drawableStar, null, null, null);
            collectCountView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5.0F));
        } else {
            Drawable drawableStar = getResources().getDrawable(R.mipmap.qs_star);

            collectCountView.setCompoundDrawablesWithIntrinsicBounds(drawableStar, null, null, null);
            collectCountView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5.0F));
        }
        shareCountView.setText("" + DensityUtil.formatCount(detailsBean.getShareCount()));

    }

    /**
     * Receives the post from the server. Ownership is decided by comparing user ids. With replies
     * disabled, the input row is hidden (INVISIBLE keeps its space) and the list shows the refusal
     * hint with loading off. Otherwise the empty hint appears only when the server count and the
     * adapter are both 0. For example, count 0 with 0 rows gives setListState(true, true), while
     * count 0 with 2 rows gives setListState(false, false).
     */
    void onDetailLoaded(QingSuDetailsBean detailsBean, int mode) {

        hideProgress();


        if (detailsBean.getUserId() == SharedPrefs.getInt2(context, Constants.userIdKey)) {
            //本人的详情
            isOwner = true;
        } else {
            isOwner = false;
        }
        commentAdapter.setAdmin(isOwner);
        // The reply-disabled check reads the details field, while the binding below uses the bean
        // argument.
        if (details.isReplyDisabled()) {
            inputLayout.setVisibility(View.INVISIBLE);
            inputLine.setVisibility(View.INVISIBLE);
            bindDetail(detailsBean);
            setListState(false, true);
        } else {
            //列表没有数据
            if (detailsBean.getCommentCount() == 0 && commentAdapter.getCount() == 0) {
                setListState(true, true);
            } else {
                setListState(false, false);
            }
            inputLayout.setVisibility(View.VISIBLE);
            inputLine.setVisibility(View.VISIBLE);
            // Mode 0 binds the header and replaces the adapter rows. Mode 1 leaves the header
            // untouched and reloads the rows through the throttled refreshComments.
            if (mode == 0) {
                bindDetail(detailsBean);
                commentAdapter.setComments(detailsBean.getComments());
            } else if (mode == 1) {
                //刷新时绑定详情中的评论列表

                refreshComments();
            }
        }
    }

    /**输入框的布局==============>*/

    //输入框点击事件
    private void showReplyDialog(boolean isClicked, int targetType, int targetIds, int parentId, String hint) {
        // Stores the reply target, then builds a new dialog whose callback carries the same
        // parent, target and type. The dialog width is forced to the screen width in pixels, for
        // example 1080 on a 1080-pixel-wide display. isClicked goes to showDialog: it is true from
        // the face button and false from the input field. The dialog hint is set to an empty
        // string.
        replyType = targetType;
        targetId = targetIds;
        parentCommentId = parentId;
        inputDialog = new InputTextDialog2(context,
                R.style.inputdialog, inputText, new CommentInputCallback(this, parentId, targetIds, targetType));
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = inputDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        inputDialog.getWindow().setAttributes(p); // 设置生效
        inputDialog.setCancelable(true);
        inputDialog.setHintText("");
        inputDialog.showDialog(isClicked);

        inputDialog.setOnDismissListener(new DetailsDismissListener(this));

        DebugLog.logDebug("showdialog");
    }
    /**<===========输入框的布局*/

    /**分享==================>*/

    final void requestTopicState(int type, int id) {
        // Fetches the post's counters from SHARE_URL with type and id as query parameters; for
        // example, type 0 and id 42 give "?type=0&id=42". The response goes to
        // ShareCountTextListener and failures to DetailsErrorListener. onActivityResult calls this
        // with type 0 after request codes 218 or 219 return RESULT_OK.
        ShareCountTextListener shareTopicState = new ShareCountTextListener(this);
        DetailsErrorListener detailsErrorListener = new DetailsErrorListener(this);
        JsonRequest shareCount = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.SHARE_URL + "?type=" + type + "&id=" + id, null, null,
                shareTopicState, detailsErrorListener);
        VolleyHelper.addRequest(shareCount, this);
    }

    void shareToWechat(boolean flag) {
        // Shares the page URL with the post title. Voice posts (type 1) send the fixed text 语音倾诉
        // as the summary; text posts send their content. flag is passed through to the WeChat
        // helper.
        WXEntryActivity.shareWeixinType2(this, pageUrl,
                details.getTitle(), flag, details.getType() == 1 ? "语音倾诉" : details.getContent(), new DetailsResultCallback(this));
    }
    /**<================分享*/

    private void updateCommentCount(int length) {

        // Shows the adapter row count plus the batch size. showCommentList calls this before
        // appending, so loading 5 onto 10 rows shows 15. The local variable shadows the
        // commentCount field, which stays unchanged. With no adapter it shows 0.
        int commentCount = 0;
        if (commentAdapter != null) {
            commentCount = commentAdapter.getCount() + length;
        }
        if (commentCountView != null) {
            commentCountView.setText("" + commentCount);
        }
    }

    private void readIntentExtras() {
        // Reads the launch extras. start_type defaults to 0 and decides whether a title-right tap
        // finishes (-1) or opens the author page. This must run before requestDetail, which builds
        // its URL from qingsuId.
        Intent intent = getIntent();
        startType = intent.getIntExtra("start_type", 0);
        listPosition = intent.getIntExtra("position", -1);
        qingsuId = intent.getIntExtra("qingsuId", 0);
        pageUrl = intent.getStringExtra("pageUrl");
    }

    final void hideProgress() {
        // Hides the full-screen loading frame; onDetailLoaded calls this first.
        progressLayout.setVisibility(View.GONE);
    }

    private void initViews() {

        // Header views are looked up on headerView rather than the activity, because the header is
        // inflated separately and added to the list.
        replyHintView = (TextView) findViewById(R.id.tv_reply);
        progressLayout = (FrameLayout) findViewById(R.id.fl_prograss);
        /**请诉的下拉刷新列表部分*/
        RelativeLayout listRoot = (RelativeLayout) findViewById(R.id.qingsu_details);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        commentAdapter = new QingSuDetailsAdapter(context, this);
        commentAdapter.setUserClickListener(new PersonOpenCallback(this));
        // Only pulling up from the end is enabled, which pages in comments through
        // onPullUpToRefresh. setListState can switch this off.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.setAdapter(commentAdapter);
        //评论输入框布局

        inputLayout = (RelativeLayout) findViewById(R.id.rl_input);


        inputLine = findViewById(R.id.input_line);
        sendView = (TextView) findViewById(R.id.tv_send);

        inputEdit = (EditText) findViewById(R.id.et_input);
        faceButton = (ImageView) findViewById(R.id.iv_face);
        sendView.setOnClickListener(new CommentSubmitClickListener(this));
        inputEdit.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        commentListView = pullRefreshList.getRefreshableView();
        // The header is inflated without a parent; the AbsListView params set below give it its
        // size inside the list.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_qingsu_details, null, false);
        footerBar = (LinearLayout) headerView.findViewById(R.id.ll_fout_bt);
        detailsLayout = (RelativeLayout) headerView.findViewById(R.id.details_qingsu);
        backgroundImage = (ImageView) headerView.findViewById(R.id.iv_bg_msg);
        //头部高度设为屏幕宽度
        Display d = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // The header height equals the screen width in pixels, making it square: a 1080-pixel-wide
        // screen gives a 1080-pixel-tall header.
        int width = d.getWidth();
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        layoutParams.height = width;
        headerView.setLayoutParams(layoutParams);

        // The header takes the first list position, ahead of all comment rows.
        commentListView.addHeaderView(headerView);

        detailsLayout.setOnClickListener(this);
        /**标题部分*/
        titleBar = findViewById(R.id.qingsu_details_title);
        backButton = (ImageView) findViewById(R.id.iv_title_back);
        titleRightView = (TextView) findViewById(R.id.tv_title_right);


        moodView = (TextView) headerView.findViewById(R.id.tv_mood);
        titleView = (TextView) headerView.findViewById(R.id.tv_content_title);
        contentView = (TextView) headerView.findViewById(R.id.tv_content_content);
        userNickView = (TextView) headerView.findViewById(R.id.tv_content_usernick);
        readCountView = (TextView) headerView.findViewById(R.id.tv_content_readcount);
        voiceLayout = (LinearLayout) headerView.findViewById(R.id.ll_content_voice);
        voiceTimeView = (TextView) headerView.findViewById(R.id.tv_voice_time);
        voicePlayView = (TextView) headerView.findViewById(R.id.tv_voice_play);
        refreshButton = (ImageView) headerView.findViewById(R.id.iv_refresh);
        refreshWordButton = (ImageView) headerView.findViewById(R.id.iv_refresh_word);
        commentCountView = (TextView) headerView.findViewById(R.id.tv_comment_chat);
        likeCountView = (TextView) headerView.findViewById(R.id.tv_comment_like);
        collectCountView = (TextView) headerView.findViewById(R.id.tv_comment_collect);
        shareCountView = (TextView) headerView.findViewById(R.id.tv_comment_share);
        reportView = (TextView) headerView.findViewById(R.id.tv_report);

        commentCountView.setOnClickListener(this);
        likeCountView.setOnClickListener(this);
        collectCountView.setOnClickListener(this);
        shareCountView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleRightView.setOnClickListener(this);
        //进入页面的加载
        waitDialog = new WaitDialog(context);
        commentListView.setOnScrollListener(new TitleScrollListener(this));
    }

    /**
     * 语音按钮点击事件
     */
    private void setVoiceClickListeners() {
        // Called from bindDetail only for type 1 posts, so these three buttons get a listener only
        // on voice posts.
        voicePlayView.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        refreshWordButton.setOnClickListener(this);
    }


    /**
     * 微博分享
     */
    final void shareToWeibo() {

        // Uses the same title and summary rule as WeChat: voice posts send 语音倾诉 instead of their
        // content.
        WeiboEntryActivity.shareWeiboType2(this, pageUrl, details.getTitle(), details.getType() == 1 ? "语音倾诉" : details.getContent());
    }

    /**
     * qq分享
     */
    final void shareToQq() {
        // Builds the QQ share bundle. An empty title is replaced on the details object itself, so
        // later shares reuse 一路倾诉. The result goes to ShareToastListener, and onActivityResult
        // forwards request code 10103 to the Tencent SDK.
        Tencent mTencent = Tencent.createInstance(Constants.tencentAppId, context);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        if (TextUtils.isEmpty(details.getTitle())) {
            details.setTitle("一路倾诉");
        }
        bundle.putString("title", details.getTitle());
        bundle.putString("summary", details.getType() == 1 ? "语音倾诉" : details.getContent());
        DebugLog.logDebug("qq--" + details.getTitle() + "---" + pageUrl);
        bundle.putString("targetUrl", pageUrl);
        bundle.putString("imageUrl", details.getImgUrl());
        bundle.putString("appName", "一路倾诉");
        mTencent.shareToQQ(this, bundle, new ShareToastListener(this));
    }

    @Override
    public void onTopicError() {
        // Only logs the failure; the rows and counters stay as they were.
        DebugLog.logVerbose(tag + "删除评论陈失败");
    }

    /**
     * Updates the like locally instead of reloading: marks details liked and adds one (7 becomes
     * 8), then shows the selected icon. The view disabled in onClick is re-enabled first, even
     * when details is null.
     */
    @Override
    public void onLikeSucceeded(int position) {
        //喜欢成功
        likeCountView.setClickable(true);

        if (details != null) {

            details.setLiked(true);
            details.setLikeCount(details.getLikeCount() + 1);
            Drawable drawableLike = getResources().getDrawable(R.mipmap.qs_sel_like);
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);
            likeCountView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5.0F));
            likeCountView.setText("" + details.getLikeCount());
        }
        ToastUtils.showToast(context, "喜欢成功");
    }

    /**
     * Asks for confirmation before deleting. The callback carries the target type, adapter
     * position, the int parameter named details (which shadows the field of that name) and the
     * comment id.
     */
    @Override
    public void confirmDeleteComment(int targetType, int adapterPoisition, int details, int commentId) {
        CommentDialog commentDialog = new CommentDialog(context, false, "", context.getResources().getString(R.string.hint_delete_comment));
        commentDialog.setCallback(new CommentActionCallback(this, targetType, adapterPoisition, details, commentId));
        commentDialog.show();

    }

    /**
     * Applies a deletion result. When the topic state is present, the server counters overwrite
     * both details and the counter views. pos 1 removes the top-level row at adapterPos. pos 2
     * removes nested comment commentPos under adapterPos. Other values only refresh the list. An
     * adapter left empty switches to the sofa hint with loading disabled.
     */
    @Override
    public void showTopicState(int pos, int adapterPos, int commentPos, TopicStateBean topicState) {
        DebugLog.logVerbose(tag + "删除评论陈成功");
        if (topicState != null) {


            details.setCommentCount(topicState.getCommentCount());
            details.setShareCount(topicState.getShareCount());
            details.setLikeCount(topicState.getLikeCount());
            details.setCollectCount(topicState.getCollectCount());
            commentCountView.setText("" + topicState.getCommentCount());
            shareCountView.setText("" + topicState.getShareCount());
            likeCountView.setText("" + topicState.getLikeCount());
            collectCountView.setText("" + topicState.getCollectCount());
        }
        if (pos == 1) {
            commentAdapter.removeComment(adapterPos);
        } else if (pos == 2) {
            DebugLog.logVerbose(tag + "删除评论陈成功");
            commentAdapter.removeSubComment(adapterPos, commentPos);
        }
        commentAdapter.notifyDataSetChanged();
        if (commentAdapter.getCount() == 0) {
            setListState(true, true);
        }
    }

    /**
     * Reply to a comment. It needs the stored login flag, otherwise the login prompt is shown. It
     * passes parent id 1, where onClick passes 0 for a comment on the post.
     */
    @Override
    public void openReplyInput(int targetType, int targetId, String title) {
        if (SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
            showReplyDialog(false, targetType, targetId, 1, title);
        } else {
            showLoginDialog();
        }
    }

    /**
     * Left empty: the list mode is only ever PULL_FROM_END or DISABLED, so pull-down is never
     * enabled.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Result of a top-level comment. It clears both the dialog buffer and the input field, copies
     * the returned topic state into details and the counters, then adds the comment to the
     * adapter.
     */
    @Override
    public void showPostedComment(String commentId, int type, int position, CommentBean comment) {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        ToastUtils.showToast(context, "评论提交成功");
        inputText.clear();
        inputEdit.setText("");
        TopicStateBean topicState = comment.getTopicState();
        // When the topic state is absent, the counters keep their values and only the new row is
        // added.
        if (topicState != null) {
            commentCount = topicState.getCommentCount();
            details.setCommentCount(comment.getTopicState().getCommentCount());
            details.setShareCount(comment.getTopicState().getShareCount());
            details.setLikeCount(comment.getTopicState().getLikeCount());
            details.setCollectCount(comment.getTopicState().getCollectCount());
            commentCountView.setText("" + comment.getTopicState().getCommentCount());
            shareCountView.setText("" + comment.getTopicState().getShareCount());
            likeCountView.setText("" + comment.getTopicState().getLikeCount());
            collectCountView.setText("" + comment.getTopicState().getCollectCount());
        }
        commentAdapter.addExtraComment(comment);
        commentAdapter.notifyDataSetChanged();

        // Once the list is non-empty, pull-up loading is re-enabled and the hint hidden, undoing
        // the sofa state set for a post with no comments.
        if (commentAdapter.getCount() != 0) {
            setListState(false, false);
        }

    }

    /**
     * 复用播放的逻辑
     */
    public void playVoice(String voiceUrl, AnimationDrawable voiceAnimation) {
        // Chooses one of three paths. Idle and not paused, or a restart requested: load the URL,
        // start the animation, register a completion callback and clear voiceRestarted. Idle but
        // paused: resume the existing player. Playing without a restart: pause, reset the
        // animation to frame 0 and set voicePaused. The end icon shows play while sound runs and
        // suspended when stopped.
        if (!MediaPlayerManager.getInstance().isPlaying() || voiceRestarted) {
            //开始播放
            if (!voicePaused || voiceRestarted) {
                MediaPlayerManager.getInstance().playUri(context, Uri.parse(voiceUrl));
                voiceAnimation.start();
                voiceRestarted = false;

                MediaPlayerManager.getInstance().setCompletionCallback(new SuspendedDrawableCallback(this, voiceAnimation));
                Drawable drawablePause = getResources().getDrawable(R.mipmap.play);
                voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablePause, null);
            } else if (voicePaused && !voiceRestarted) {

                //播放器暂停之后开始播放
                MediaPlayerManager.getInstance().getPlayer().start();
                voiceAnimation.start();
                Drawable drawablePause = getResources().getDrawable(R.mipmap.play);
                voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablePause, null);
            }

        } else {
            //暂停播放
            MediaPlayerManager.getInstance().getPlayer().pause();
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
            voicePaused = true;
            Drawable drawablePause = getResources().getDrawable(R.mipmap.suspended);
            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablePause, null);
        }
    }


    /**
     * Handles a comment batch by the type passed as others. 2 (listTypeLoadMore) ends the pull and
     * appends the rows. 3 (listTypeReload) replaces all rows and selects index size-1. 0 and 1
     * only dismiss the wait dialog and update the counter.
     */
    @Override
    public void showCommentList(List<CommentBean> comments, int others) {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        updateCommentCount(comments.size());
        switch (others) {
            case listTypeLoadMore:
                pullRefreshList.onRefreshComplete();
                if (commentAdapter != null) {
                    commentAdapter.appendComments(comments);
                }
                break;
            case listTypeReload:
                commentAdapter.setComments(comments);
                ListView listView = pullRefreshList.getRefreshableView();
                listView.setSelection(comments.size() - 1);
                break;
        }

    }

    /**
     * With isDisAbled false, pull-up loading is on and the hint is hidden, whatever isEmpty says.
     * With it true, loading is off and the hint shows the sofa invitation (isEmpty) or the
     * owner-refuses-comments message. onDetailLoaded passes (false, true) for reply-disabled posts
     * and (true, true) for a post with no comments.
     */
    public void setListState(boolean isEmpty, boolean isDisAbled) {
        if (!isDisAbled) {
            pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            replyHintView.setVisibility(View.GONE);
        } else {
            pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            replyHintView.setVisibility(View.VISIBLE);
            if (isEmpty) {

                replyHintView.setText("抢个沙发坐坐吧");
                Drawable drawable = getResources().getDrawable(R.mipmap.rob_sofa);
                replyHintView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                replyHintView.setText("主人好像是玻璃心,不想被评论");
                Drawable drawable = getResources().getDrawable(R.mipmap.refuse_comment);
                replyHintView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }


    /**
     * Re-enables the like view that onClick disabled; details and the icon are left unchanged.
     */
    @Override
    public void onLikeFailed() {
        //喜欢失败
        likeCountView.setClickable(true);

        ToastUtils.showToast(context, getResources().getString(R.string.hint_net_fail));
    }

    /**
     * Same local update as liking: marks details collected and adds one to the count without a
     * reload.
     */
    @Override
    public void onCollectSucceeded(int targetId) {
        //收藏数据,直接将本地数据修改然后设置上去
        collectCountView.setClickable(true);
        if (details != null) {
            details.setCollected(true);
            details.setCollectCount(details.getCollectCount() + 1);
            collectCountView.setText("" + details.getCollectCount());
            Drawable drawableStar = getResources().getDrawable(R.mipmap.qs_sel_star);
            collectCountView.setCompoundDrawablesWithIntrinsicBounds(drawableStar, null, null, null);
            collectCountView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5.0F));
        }
        ToastUtils.showToast(context, "收藏成功");
    }

    /**
     * User type 0 opens the personal page and 1 the live host page; any other type does nothing.
     */
    @Override
    public void openUserPage(int id, int userType, String userNick) {
        /**
         * 个人主页面跳转, 根据用户类型区分个人或直播主播页面
         */
        if (userType == 0) {
            PersonActivity.start(context, id, userNick);
        } else if (userType == 1) {
            PersonLiveActivity.launch(context, id, userNick);
        }
    }

    /**
     * Loads the page after the adapter's last id. The final argument 2 equals listTypeLoadMore,
     * the case in showCommentList that appends rows and ends the pull. onCommentsEmpty ends the
     * pull when nothing comes back.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //加载更多评论
        if (commentAdapter != null) {
            commentPresenter.loadComments(UrlProviderTool.CONFIDES_URL, commentAdapter.getLastId(), 0, qingsuId, 2);
        }
    }

    @Override
    public void onCollectFailed() {
        //收藏数据失败
        collectCountView.setClickable(true);
        ToastUtils.showToast(context, "网络异常,收藏失败");
    }

    /**
     * Reverses onLikeSucceeded: clears the liked flag and subtracts one (8 becomes 7), then
     * restores the plain icon.
     */
    @Override
    public void onUnlikeSucceeded(int targetId) {
        //取消喜爱数据成功,直接调减出内存的数值,然后设置view
        likeCountView.setClickable(true);

        if (details != null) {
            details.setLiked(false);
            details.setLikeCount(details.getLikeCount() - 1);
            Drawable drawableLike = getResources().getDrawable(R.mipmap.qs_like);
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(drawableLike, null, null, null);
            likeCountView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5.0F));
            likeCountView.setText("" + details.getLikeCount());

        }
        ToastUtils.showToast(context, "取消喜欢成功");
    }

    /**
     * Result of a nested reply. The raw JSON is parsed here with Gson into CommentSubBean.
     * Counters are written to the views and commentCount only, not copied into details as
     * showPostedComment does. The reply is added under the row at postPos.
     */
    @Override
    public void onCommentPosted(int id, int postPos, String json) {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        //提交二级评论成功,清空输入框
        inputText.clear();
        inputEdit.setText("");
        ToastUtils.showToast(context, "回复评论成功");
        //处理TopicState的数据和评论的数据

        CommentSubBean comment = new Gson().fromJson(json, CommentSubBean.class);
        DebugLog.logVerbose(tag + "解析添加二级评论数据");
        TopicStateBean topicState = comment.getTopicState();
        if (topicState != null) {
            commentCount = topicState.getCommentCount();
            commentCountView.setText("" + topicState.getCommentCount());
            shareCountView.setText("" + topicState.getShareCount());
            likeCountView.setText("" + topicState.getLikeCount());
            collectCountView.setText("" + topicState.getCollectCount());

        }
        //添加二级评论数据,直接更新数据,
        commentAdapter.addSubComment(postPos, comment);
    }

    @Override
    public void onUnlikeFailed() {
        likeCountView.setClickable(true);

        ToastUtils.showToast(context, getResources().getString(R.string.hint_net_fail));
    }

    /**
     * Mirrors onCollectSucceeded: clears the collected flag and subtracts one from the count.
     */
    @Override
    public void onUncollectSucceeded(int targetId) {
        collectCountView.setClickable(true);
        if (details != null) {
            details.setCollected(false);
            details.setCollectCount(details.getCollectCount() - 1);
            collectCountView.setText("" + details.getCollectCount());
            Drawable drawableStar = getResources().getDrawable(R.mipmap.qs_star);
            collectCountView.setCompoundDrawablesWithIntrinsicBounds(drawableStar, null, null, null);
            collectCountView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5.0F));
        }
        ToastUtils.showToast(context, "取消收藏成功");
    }

    @Override
    public void onUncollectFailed() {
        //取消收藏失败
        collectCountView.setClickable(true);
        ToastUtils.showToast(context, "网络异常,取消收藏失败");
    }

    /**
     * Ends a pending pull-up when a page has no comments; the rows and counters stay.
     */
    @Override
    public void onCommentsEmpty() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        pullRefreshList.onRefreshComplete();

    }

    /**
     * Top-level comment failure. The typed text is kept, since neither buffer is cleared.
     */
    @Override
    public void onPostError() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        ToastUtils.showToast(context, "评论提交失败");
    }

    /**
     * Nested reply failure; like onPostError, it keeps the input text.
     */
    @Override
    public void onCommentError() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        ToastUtils.showToast(context, "回复评论失败");
    }

    /**
     * 停止语音播放
     */
    @Override
    public void onSensorReady() {
        // Stops playback and resets the animation and icon to the stopped state. Clearing
        // voicePaused makes the next play tap reload from the start instead of resuming. onPause
        // calls this, so leaving the screen also stops the voice and closes the wait dialog.
        voicePaused = false;

        MediaPlayerManager.getInstance().stop();
        if (voiceAnimation != null) {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
        }
        if (voicePlayView != null) {
            Drawable drawablePause = getResources().getDrawable(R.mipmap.suspended);
            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablePause, null);
        }
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Time of the last comment refresh in milliseconds. It starts at 0, so the first
     * refreshComments call applies at once.
     */
    private long lastRefreshTime = 0;

    /**
     * Limits rebinding to once per second. If more than 1000 ms have passed since lastRefreshTime,
     * it ends the pull and reloads the rows from details. Otherwise it posts CommentsRefreshTask
     * for the remainder: 400 ms elapsed gives a 600 ms delay.
     */
    public void refreshComments() {
        long newRefreshTime = System.currentTimeMillis();
        long refreshTime = newRefreshTime - lastRefreshTime;
        if (refreshTime > 1000) {
            pullRefreshList.onRefreshComplete();
            if (commentAdapter != null) {
                commentAdapter.setComments(details.getComments());
            }
        } else {
            pullRefreshList.postDelayed(new CommentsRefreshTask(this), 1000 - (newRefreshTime - lastRefreshTime));
        }
    }

    /**分享弹窗*/

    public void showSharePopup() {
        // A new popup is built on each share tap and anchored at the bottom centre of the list.
        // Its click listener receives this activity.
        sharePopup = new SharePopup(context, new ShareDialogClickListener2(this));

        sharePopup.showAtLocation(pullRefreshList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * onActivityResult 获得第三方分享结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode 10103 is forwarded to the Tencent SDK. 218 and 219 refresh the counts only
        // on RESULT_OK once the details have loaded; any other result for them does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareCountUpdateListener(this));
        }
        if (requestCode == 218 && resultCode == RESULT_OK && details != null) {
            requestTopicState(0, details.getId());
        }
        if (requestCode == 219 && resultCode == RESULT_OK && details != null) {
            requestTopicState(0, details.getId());
        }
    }

    @Override
    public void onBackPressed() {
        // Sets result 200 with the updated list bean for the caller. Before the post has loaded,
        // nothing is set and the default result stays.
        QingSuListBean qingSuListBean = buildListBean();
        if(qingSuListBean != null)
            this.setResult(200, getIntent().putExtra("qingsuBean", qingSuListBean));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps by view id. The reply, like and collect cases check the stored login
        // flag first and otherwise show the login prompt.
        switch (v.getId()) {
            // The face button and the input field both open a comment on the post (type 0, target
            // qingsuId, parent 0); only isClicked differs.
            case R.id.iv_face:
                if (SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    showReplyDialog(true, 0, qingsuId, 0, "");
                } else {

                    showLoginDialog();
                }
                break;
            case R.id.et_input:
                if (SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    showReplyDialog(false, 0, qingsuId, 0, "");
                } else {

                    showLoginDialog();
                }
                break;
            case R.id.tv_voice_play:

                // The animation is the first (left) compound drawable of the duration text. The
                // cast expects the layout to supply an AnimationDrawable there.
                voiceAnimation = (AnimationDrawable) voiceTimeView.getCompoundDrawables()[0];


                if (!TextUtils.isEmpty(details.getVoiceUrl())) {
                    playVoice(details.getVoiceUrl(), voiceAnimation);
                }
                break;
            case R.id.iv_refresh:
                // Restart: clearing voicePaused and setting voiceRestarted makes playVoice reload
                // even while playing.
                voicePaused = false;
                voiceRestarted = true;
                voiceAnimation = (AnimationDrawable) voiceTimeView.getCompoundDrawables()[0];

                if (!TextUtils.isEmpty(details.getVoiceUrl())) {
                    playVoice(details.getVoiceUrl(), voiceAnimation);
                }

                break;
            case R.id.iv_refresh_word:
                VoiceTextActivity.start(context, 0, qingsuId);
                break;
            case R.id.iv_title_back:
                // Returns the same result as onBackPressed, then finishes.
                QingSuListBean qingSuListBean = buildListBean();
                if(qingSuListBean != null)
                    this.setResult(200, getIntent().putExtra("qingsuBean", qingSuListBean));
                finish();
                break;
            case R.id.tv_report:
                if (details != null)
                    ReportActivity.start(context, details.getId(), 2);
                break;
            case R.id.tv_title_right:
                // Ignored before the post loads and for anonymous posts. Start type -1 finishes
                // the screen; otherwise user type 1 opens the live page and 0 the personal page.
                if (details == null || details.isAnonymous()) {
                } else {
                    if (startType == -1) {
                        finish();
                    } else {
                        if (details.getUserType() == 1) {
                            PersonLiveActivity.launch(context, details.getUserId(), details.getUserNick());
                        } else if (details.getUserType() == 0) {
                            PersonActivity.start(context, details.getUserId(), details.getUserNick());
                        }
                    }
                }

                break;
            /**点赞,收藏,分享按钮*/
            case R.id.tv_comment_like:
                //喜欢的接口
                if (SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    // Stays disabled until a like or unlike callback re-enables it, so repeated
                    // taps send no second request meanwhile. The current liked flag picks
                    // cancelLike or like.
                    likeCountView.setClickable(false);
                    if (details.isLiked()) {
                        interactPresenter.cancelLike(0, details.getId(),
                                SharedPrefs.getInt2(context, Constants.userIdKey), 0);
                    } else {

                        interactPresenter.like(0, details.getId(), SharedPrefs.getInt2(context, Constants.userIdKey), 0);
                    }
                } else {

                    showLoginDialog();
                }

                break;
            case R.id.tv_comment_collect:

                if (SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    //收藏接口
                    collectCountView.setClickable(false);
                    // The current collected flag picks cancelling or collecting. The view stays
                    // disabled until a collect callback runs.
                    if (details.isCollected()) {
                        interactPresenter.cancelCollect(0, details.getId(),
                                SharedPrefs.getInt2(context, Constants.userIdKey), 0);
                    } else {

                        interactPresenter.collect(0, details.getId(), SharedPrefs.getInt2(context, Constants.userIdKey), 0);
                    }
                } else {

                    showLoginDialog();
                }
                break;
            case R.id.tv_comment_share:
                //点击分享出现的悬浮窗
                showSharePopup();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The interpolator and extras are set up before initViews and requestDetail, so the views
        // exist before the response is bound. The presenters are built right after the request is
        // queued, still inside onCreate, before any tap can reach them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingsu_details);
        borderDrawable = new ColorInterpolator(Color.TRANSPARENT, getResources().getColor(R.color.color_8_e75454));
        readIntentExtras();


        initViews();

        /**请求详情 */
        requestDetail(qingsuId, 0);
        interactPresenter = new LikeCollectPresenter(context, this);
        commentPresenter = new CommentPresenter2(context, this, this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests pending in both presenters before the activity is destroyed.
        commentPresenter.cancelRequests();
        interactPresenter.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice playback and closes the wait dialog whenever the screen leaves the
        // foreground.
        onSensorReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showLoginDialog() {
        // Prompts with the not-logged-in message; DetailsLoginCallback2 handles the dialog
        // buttons.
        CommentDialog updatePostionDialog = new CommentDialog(context, false, "", context.getResources().getString(R.string.note_unload));
        updatePostionDialog.setCallback(new DetailsLoginCallback2(this));

        updatePostionDialog.show();
    }



    /**
     * Builds the summary sent back to the list screen: counters and the liked and collected flags
     * from details, plus up to three top-level comments. Rows are kept when getItemViewType is 0;
     * for example, types [0,1,0,0,0] give positions 0, 2 and 3. It returns null until the post has
     * loaded.
     */
    public QingSuListBean buildListBean() {
        QingSuListBean qingSuListBean = null;
        if (details == null)
            return null;
        qingSuListBean = new QingSuListBean();
        qingSuListBean.setCommentCount(details.getCommentCount());
        qingSuListBean.setShareCount(details.getShareCount());
        qingSuListBean.setLikeCount(details.getLikeCount());
        qingSuListBean.setCollectCount(details.getCollectCount());
        qingSuListBean.setCollected(details.isCollected());
        qingSuListBean.setLiked(details.isLiked());
        List<QingSuListCommentBean> comments = new ArrayList<>();
        if (commentAdapter.getCount() > 0) {
            List<Integer> validPositionList = new ArrayList<>();
            //只取一级评论的位置
            for (int i = 0; i < commentAdapter.getCount(); i++) {
                int itemViewType = commentAdapter.getItemViewType(i);
                if (itemViewType == 0)
                    validPositionList.add(i);
            }
            int len = validPositionList.size();
            // Capped at three. Fewer top-level rows give that many entries, and none gives an
            // empty list rather than null.
            if (validPositionList.size() > 3)
                len = 3;
            for (int i = 0; i < len; i++) {
                // The cast relies on view type 0 rows being CommentBean items.
                CommentBean item = (CommentBean) commentAdapter.getItem(validPositionList.get(i));
                QingSuListCommentBean qingSuListCommentBean = new QingSuListCommentBean();
                qingSuListCommentBean.setCreateTime(item.getCreateTime());
                qingSuListCommentBean.setUserNick(item.getUserNick());
                qingSuListCommentBean.setContent(item.getContent());
                qingSuListCommentBean.setUserHead(item.getUserHead());
                comments.add(qingSuListCommentBean);
            }
        }
        qingSuListBean.setComments(comments);
        return qingSuListBean;
    }
}
