/*
 * Shows one recorded audio post: it plays the recording, lists its comments in a pull-to-refresh
 * list, and lets the user like it, collect it, follow the poster, comment on it and share it.
 * onCreate reads the RecordBean from the "STARTPARAM_1" extra and creates the CommentPresenter,
 * then starts preparing the audio, and only then calls initViews, which uses both. Play state,
 * progress, likes and collections are shown on two RecordReceiveView instances, a list header and
 * a bottom bar, so each update method writes to both. Likes, collections, follows and share
 * reports are Volley requests whose URLs embed the current user id or the poster id, and onDestroy
 * cancels the requests tagged with this activity. The flags liked, collected and followed pick
 * whether a click sends the add request or the remove request.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.io.IOException;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.CommentPresenter;
import news.onon.a16confide.Presenter.callback.CommentView;
import news.onon.a16confide.Presenter.callback.SwitchView;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.QingSuDetailsAdapter;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.CommentSubBean;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.dialog.InputTextDialog;
import news.onon.a16confide.dialog.SharePopup;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ImageLoader;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.view.RecordReceiveView;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接听录音界面
 */
public class RecordReceiveActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,CommentView,SwitchView {

    /**
     * Built around this activity; onDestroy removes its messages with what 0 and 1 before the
     * player is released.
     */
    Handler handler = new PlaybackProgressHandler(this);
    TextView likeCountView; //喜欢人数
    TextView followButton;
    BitmapDrawable backgroundDrawable;
    EditText inputEdit;
    RelativeLayout inputArea;
    PullToRefreshListView refreshList;
    private QingSuDetailsAdapter adapter;
    SharePopup shareDialog = null;//分享弹窗
    CommentPresenter commentPresenter;

    View baseView;


    Editable inputText;
    /**
     * Set by setLooping from the selection passed in.
     */
    boolean recycled = false;
    /**
     * Gates seeking, the avatar click and pause/resume; no method shown here assigns it after its
     * false default.
     */
    boolean playing = false;
    /**
     * Copied from the record in initViews; onCollectClick reads it to choose between the POST and
     * DELETE collection requests.
     */
    boolean collected = false;
    /**
     * Copied from the record in initViews; onLikeClick reads it to choose between the POST and
     * DELETE like requests.
     */
    boolean liked = false;

    RecordBean record;

    /**
     * Starts from record.isFollowed() and is overwritten by a 105/103 activity result; the follow
     * button click reads it.
     */
    public boolean followed;


    private ListView listView;

    RecordReceiveView bottomView;
    RecordReceiveView headerView;
    /**
     * Length used by onSeek to turn a percentage into a position; for example 60000 at 25 percent
     * seeks to 15000.
     */
    int duration;


    /**
     * One player per activity: prepared in onCreate, stopped and released in onDestroy, so no call
     * on it may follow onDestroy.
     */
    MediaPlayer player = new MediaPlayer();

    View backView;

    RelativeLayout titleLayout;
    View titleContent;
    private LocalBroadcastManager broadcastManager;
    /**
     * Index taken from the "STARTPARAM_2" extra, -1 when absent, and handed back unchanged in the
     * result intent.
     */
    private int position;

    private View replyButton;

    /**
     * True when the record's user id equals the stored current user id; it must be set before
     * initViews passes it to adapter.setAdmin.
     */
    private boolean isSelf = false;
    /**
     * 第一次用来适配屏幕 标志位
     */
    private boolean layoutAdjusted;

    /**
     * Used as the result code, not a request code, when this screen finishes through the back
     * button or back key.
     */
    private static final int REQUEST_RECRODLIVE_REFRESH = 105;

    /**
     * 弹出全局评论框
     */
    private void showInputDialog(final boolean showEmoji, final boolean reload, final int id, int mReplyLevel) {
        // The dialog receives id and mReplyLevel in that order; openReplyInput passes the
        // sub-comment id as id and the comment id as the level.
        DebugLog.logDebug(id+"==id"+mReplyLevel+"mReplyLevel");
        InputTextDialog inputDialog = new InputTextDialog(this, R.style.inputdialog, this,
                inputText, id, reload, commentPresenter, mReplyLevel);


        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = inputDialog.getWindow().getAttributes();
        // The dialog is stretched to the full width of the default display.
        lp.width = (int) (d.getWidth());
        inputDialog.getWindow().setAttributes(lp);
        inputDialog.setCancelable(true);
        inputDialog.showInput(showEmoji);
        // The dismiss listener is given the dialog itself so it can read the dialog once it
        // closes.
        inputDialog.setOnDismissListener(new TextUpdateDismissListener(this, inputDialog));

        DebugLog.logDebug("showdialog");

    }

    /**
     * Only the record is put in the intent, so a screen started this way sees position -1.
     */
    public static void start(Context fromActivity, RecordBean musician) {
        Intent intent = new Intent(fromActivity, RecordReceiveActivity.class);
        intent.putExtra("STARTPARAM_1", musician);
        fromActivity.startActivity(intent);
    }

    /**
     * POSTs {"type", "id"} to the current user's collections path; the user id is read from
     * SharedPrefs on each call.
     */
    private void addCollection(int singer, int id) {

        CollectResponseListener collectListener = new CollectResponseListener(this);

        CollectErrorListener collectError = new CollectErrorListener(this);
        JSONObject object = new JSONObject();
        try {
            object.put("type", singer);
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.POST,
                UrlProviderTool.USERS_URL + "/" + SharedPrefs.getInt(context, Constants.userIdKey) + "/collections", object,
                null, collectListener, collectError);
        request.setTag(this);
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    /**
     * DELETE carries type and id in the query string; the empty JSONObject is the only body.
     */
    private void removeCollection(int type, int i) {

        UncollectResponseListener Responselistener = new UncollectResponseListener(this);
        UncollectErrorListener Errorlistener = new UncollectErrorListener(this);

        JSONObject object = new JSONObject();

        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.DELETE,
                UrlProviderTool.USERS_URL + "/" + SharedPrefs.getInt(context, Constants.userIdKey) + "/collections?type=" + type + "&id=" + i, object,
                null, Responselistener, Errorlistener);
        request.setTag(this);
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    /**
     * Same shape as addCollection, but against the user's likes path.
     */
    private void addLike(int singer, int id) {

        /**添加喜欢接口*/

        LikeResponseListener likeListener = new LikeResponseListener(this);

        LikeErrorListener likeError = new LikeErrorListener(this);
        JSONObject object = new JSONObject();
        try {
            object.put("type", singer);
            object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest likeRequest = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.POST,
                UrlProviderTool.USERS_URL + "/" + SharedPrefs.getInt(context, Constants.userIdKey) + "/likes", object,
                null, likeListener, likeError);
        likeRequest.setTag(this);
        VolleyHelper.getInstance().addToRequestQueue(likeRequest);
    }

    /**
     * DELETE with type and id in the query and no body; the request is tagged with this activity,
     * so onDestroy cancels it.
     */
    private void removeLike(int type, int id) {
        UnlikeResponseListener likeListener = new UnlikeResponseListener(this);

        UnlikeErrorListener likeError = new UnlikeErrorListener(this);

        JsonRequest likeRequest = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.DELETE,
                UrlProviderTool.USERS_URL + "/" + SharedPrefs.getInt(context, Constants.userIdKey) + "/likes?type=" + type + "&id=" + id, null,
                null, likeListener, likeError);
        likeRequest.setTag(this);
        VolleyHelper.getInstance().addToRequestQueue(likeRequest);

    }

    /**
     * GET to the share URL with type and id as query parameters; VolleyHelper.addRequest takes
     * this activity as the tag instead of setTag.
     */
    void reportShare(int type, int id) {
        LogResponseListener listener = new LogResponseListener(this);
        GenericErrorListener errorListener = new GenericErrorListener(this);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.GET,
                UrlProviderTool.SHARE_URL + "?type=" + type + "&id=" + id, null,
                null, listener, errorListener);
        VolleyHelper.addRequest(request, this);

    }

    /**
     * Unlike updateCollected, this and the next two methods don't check for null, so they must run
     * only after initViews has set both views.
     */
    void updateProgress(int progress) {
        headerView.setProgress(progress);
        bottomView.setProgress(progress);
    }

    void updateDuration(int total) {
        headerView.setDuration(total);
        bottomView.setDuration(total);
    }

    void updatePlayState(boolean playing) {
        headerView.setPlay(playing);
        bottomView.setPlay(playing);
    }

    final void shareToWechat(boolean friendCircle) {
        WXEntryActivity.shareWeixin(this, record.getPageUrl(), record.getTitle(), friendCircle, "一路倾诉", new RecordResultListener(this));
        DebugLog.logDebug("shareWechat");
    }

    /**
     * Skips the update when either view is still null, so it is harmless before initViews.
     */
    final void updateCollected(boolean collected) {
        if (headerView != null && bottomView != null) {
            headerView.setCollected(collected);
            bottomView.setCollected(collected);
        }
    }

    final void updateLiked(boolean liked) {
        if (headerView != null && bottomView != null) {
            headerView.setLiked(liked);
            bottomView.setLiked(liked);
        }
    }


    /**
     * Needs record and commentPresenter already set, because it reads the record throughout and
     * ends by loading comments.
     */
    private void initViews() {
        backView = findViewById(R.id.listback);
        replyButton = findViewById(R.id.tv_reply);
        baseView=findViewById(R.id.rl_baseview);
        inputArea= (RelativeLayout) findViewById(R.id.rl_input_view);

        findViewById(R.id.iv_back).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_liver)).setText(record.getUsernick());
        likeCountView = (TextView) findViewById(R.id.tv_like_count);
        likeCountView.setText(record.getLikecount() + "");
        ((TextView) findViewById(R.id.tv_member_count)).setText(record.getClickcount() + "");
        followButton = (TextView) findViewById(R.id.tv_follow_liver_out);
        // The follow button is hidden on the user's own record but still gets its click listener.
        if (record.getUserid()==SharedPrefs.getInt(context, Constants.userIdKey)) {
            followButton.setVisibility(View.GONE);
        }
        followButton.setOnClickListener(this);
        followed=record.isFollowed();
        if (record.isFollowed()) {
            followButton.setSelected(true);
            followButton.setText("已关注");
        }else {
            followButton.setSelected(false);
            followButton.setText("+关注");
        }


        ((TextView) findViewById(R.id.tv_titile)).setText(record.getTitle());
        ((TextView) findViewById(R.id.tv_record_date)).setText(record.getCreatetime());
        ImageView headImgView = (ImageView) findViewById(R.id.iv_liver_img);
        headImgView.setOnClickListener(this);


        String userhead_url=record.getUserhead();
        DebugLog.logDebug("userhead"+userhead_url);

        com.bumptech.glide.Glide.with(context).load(userhead_url).centerCrop().placeholder(R.mipmap.touxiang1).into(headImgView);


        findViewById(R.id.iv_face).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);

        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.setOnClickListener(this);
        inputEdit.clearFocus();
        // With TYPE_NULL, a tap on the field opens no keyboard and goes to onClick, which opens
        // the input dialog.
        inputEdit.setInputType(InputType.TYPE_NULL);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        titleContent = titleLayout.getChildAt(0);

        // The bottom copy of the controls starts invisible and gets the same initial liked,
        // collected and duration values as the header.
        bottomView = (RecordReceiveView) findViewById(R.id.ll_baseview);
        bottomView.setVisibility(View.INVISIBLE);
        bottomView.setData(record.isCollected(), record.isLiked(), record.getDuration(), this);

        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshList.setOnRefreshListener(this);

        listView = refreshList.getRefreshableView();

        headerView = new RecordReceiveView(context, true);
        headerView.setData(record.isCollected(), record.isLiked(), record.getDuration(), this);
        // Pushes the header content 300 pixels down inside the list.
        headerView.setPadding(0,300,0,0);

        // The header is added before setAdapter below; on older Android versions a ListView
        // rejects addHeaderView after an adapter is set.
        listView.addHeaderView(headerView);

        adapter = new QingSuDetailsAdapter(context, this);
        adapter.setAdmin(isSelf);

        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshList.setOnRefreshListener(this);

        // scrollListener is a field initializer, so it already exists here even though onCreate
        // runs later.
        refreshList.setOnScrollListener(scrollListener);
        refreshList.setAdapter(adapter);

        // The first load passes true and a last id of 0; later pages come from onPullUpToRefresh
        // with the adapter's last id.
        commentPresenter.loadComments(true,record.getId(), 0);

        liked = record.isLiked();
        collected = record.isCollected();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_receive);

        setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
        // The presenter is created before initViews, which calls loadComments on it.
        commentPresenter=new CommentPresenter(context,this);
        // Throws a NullPointerException on the next lines if the intent has no "STARTPARAM_1"
        // record.
        record = (RecordBean) getIntent().getSerializableExtra("STARTPARAM_1");
        position = getIntent().getIntExtra("STARTPARAM_2", -1);
        DebugLog.logDebug("url==2="+record.getBackgroundImgUrl());
        isSelf=record.getUserid()==SharedPrefs.getInt(context, Constants.userIdKey);
        // Both listeners are attached before prepareAsync, so the prepared callback can't fire
        // before a listener is in place.
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnCompletionListener(new PlaybackCompletionListener(this));
        // A failing setDataSource is only logged, and prepareAsync is then skipped.
        try {
            player.setDataSource(record.getUrl());
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // initViews runs after isSelf is set, because it passes isSelf to the adapter.
        initViews();
        // Set last in onCreate; onDestroy sends its broadcast through it.
        broadcastManager= LocalBroadcastManager.getInstance(context);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // setPaused(true) pauses only while playing, so leaving the screen before playback starts
        // does nothing.
        setPaused(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Messages are removed before release so that no queued message touches the released
        // player.
        handler.removeMessages(0);
        handler.removeMessages(1);
        player.stop();
        player.release();
        // Cancels the requests tagged with this activity.
        VolleyHelper.getInstance().cancelRequests(this);

        // Tells local listeners, through this action string, that the user has left the record
        // screen.
        broadcastManager.sendBroadcast(new Intent("news.onon.a16confide.ACTION_OUT_LIVE_OR_RECORD"));

    }

    /**
     * This and onSaveInstanceState only log; no state of their own is saved or restored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.logDebug("onSaveInstanceState--++");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.logDebug("onSaveInstanceState--");
    }

    /**
     * Shares the page URL and title with a fixed summary text.
     */
    final void shareToWeibo() {
        WeiboEntryActivity.shareWeibo(this, record.getPageUrl(), record.getTitle(), "一路倾诉");
    }


    /**
     * A new Tencent instance is created on each share; the outcome comes back through
     * onActivityResult with request code 10103.
     */
    final void shareToQQ() {
        Tencent mTencent = Tencent.createInstance(Constants.tencentAppId, context);
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, record.getTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY,
                "一路倾诉");
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, record.getPageUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, record.getBackgroundImgUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "一路倾诉");
        mTencent.shareToQQ(this, bundle, new ShareUiListener(this));
    }

    /**
     * DELETE on the poster's relation path; this request and the follow request are tagged with
     * context rather than with this.
     */
    private void unfollow() {
        UnfollowErrorListener errorListener = new UnfollowErrorListener(this);
        UnfollowResponseListener listener = new UnfollowResponseListener(this);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.DELETE,
                UrlProviderTool.USER_RELATIONS_URL + "/" + record.getUserid(), null,
                null, listener, errorListener);
        request.setTag(context);
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    /**
     * POSTs the poster's id as "targetUserId" to the relations URL.
     */
    private void follow() {
        FollowErrorListener errorListener = new FollowErrorListener(this);
        FollowResponseListener listener = new FollowResponseListener(this);
        JSONObject object = new JSONObject();
        try {
            object.put("targetUserId", record.getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                context, Request.Method.POST,
                UrlProviderTool.USER_RELATIONS_URL, object,
                null, listener, errorListener);
        request.setTag(context);
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onShareClick() {
        DebugLog.logDebug("shareRecord "); showSharePopup();
    }

    /**
     * progress is a percentage; for example duration 200000 and progress 50 seek to 100000, and
     * nothing happens while not playing.
     */
    @Override
    public void onSeek(int progress) {
        if (playing) {
            player.seekTo(duration * progress / 100);
        }
    }

    /**
     * Action 1 removes a top-level comment, action 2 removes one sub-comment, and any other value
     * only refreshes the list.
     */
    @Override
    public void showCounts(int action, int id, int subId) {
        /**删除评论*/
        if (action == 1) {
            adapter.removeComment(id);
        } else if (action == 2) {
            adapter.removeSubComment(id, subId);
        }
        adapter.notifyDataSetChanged();
        // The reply hint is shown only when the adapter is empty; the same rule repeats in
        // showPostedComment and showComments.
        if (adapter.getCount() != 0) {
            replyButton.setVisibility(View.INVISIBLE);

        } else {
            replyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the reply dialog with the keyboard, not the emoji panel.
     */
    @Override
    public void openReplyInput(int commentId, int subCommentId, String name) {
        showInputDialog(false,true, subCommentId, commentId);
    }




    /**
     * The delete runs only if the dialog callback fires; the PositionedActionListener keeps the
     * action, reload flag and ids until then.
     */
    @Override
    public void confirmDeleteComment(int action, int reload, int commentId, int
            subId) {
        CommentDialog dialog = new CommentDialog(context, false, "", context.getResources().getString(R.string.hint_delete_comment));
        dialog.setCallback(new PositionedActionListener(
                this,action,reload,commentId,subId));
        dialog.show();
    }

    /**
     * Forwards directly to the presenter, which is expected to answer through showPostedComment or
     * onPostError.
     */
    public void postComment(int reload, String text, int position) {

        this.commentPresenter.postComment(reload, text, position);
    }

    @Override
    public void showSubComment(int commentId, CommentSubBean subComment) {
        adapter.addSubComment(commentId, subComment);
    }

    /**
     * 下拉刷新，目前不开放
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    /**
     * 由本用户发表评论
     * @param reload
     * @param text
     * @param mReplyLevel
     * @param comment
     */
    @Override
    public void showPostedComment(String reload, int text, int mReplyLevel, CommentBean comment) {
        adapter.addExtraComment(comment);
        if(adapter.getCommentCount()<20) {
            commentPresenter.loadComments(true, record.getId(), 0);
        }
        adapter.notifyDataSetChanged();
        if (adapter.getCount()!=0){
            replyButton.setVisibility(View.INVISIBLE);
        }else {
            replyButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showComments(List<CommentBean> comments, int reload) {
        if (reload == 0) {
            adapter.prependComments(comments);
        }
        if (reload == 1) {
            adapter.appendComments(comments);
        }
        if (adapter.getCount()!=0){
            replyButton.setVisibility(View.INVISIBLE);
        }else {
            replyButton.setVisibility(View.VISIBLE);
        }
        // Stops the pull-from-end indicator started by onPullUpToRefresh.
        refreshList.onRefreshComplete();


    }


    /**
     * 上拉加载更多
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the next page after the adapter's last comment id, passing false where the
        // first load passes true.
        commentPresenter.loadComments(false, record.getId(), adapter.getLastId());
    }

    @Override
    public void onPostError() {
    }

    /**
     * 收藏
     * @param visible
     */

    @Override
    public void onCollectClick(boolean visible) {

        DebugLog.logDebug("collectRecord ");

        if (collected) {
            removeCollection(1, record.getId());
        } else {
            addCollection(1, record.getId());
        }

    }

    /**
     * A new popup is built on each call and anchored to the bottom centre of the list.
     */
    public void showSharePopup() {
        shareDialog=new SharePopup(context,new ShareMenuClickListener(this));
        shareDialog.showAtLocation(refreshList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showLoginDialog(){
        // Shown when an unlogged user tries to comment; the ReceiveLoginCallback handles the
        // answer.
        CommentDialog dialog = new CommentDialog(context, false, "", context.getResources().getString(R.string.note_unload));
        dialog.setCallback(new ReceiveLoginCallback(this));
        dialog.show();
    }



    /**
     * 循环播放
     * @param selected
     */

    @Override
    public void setLooping(boolean selected) {

        DebugLog.logDebug("recycleRecord ");
        headerView.setRecycle(selected);
        bottomView.setRecycle(selected);
        recycled = selected;

    }

    @Override
    public void onLikeClick(boolean enabled) {

        DebugLog.logDebug("likeRecord ");

        if (liked) {
            /**取消点赞*/
            removeLike(2,record.getId());
        } else {
            /**点赞*/
            addLike(2, record.getId());
        }
    }

    @Override
    public void setPaused(boolean locked) {

        DebugLog.logDebug("playOrPause ");

        if (playing) {
            updatePlayState(locked);
            if (locked) {
                player.pause();
            } else {
                player.start();
            }
        }
    }


    @Override
    public void openUserPage(int id, int type, String name) {
        if(type==1){

            PersonLiveActivity.launch(context,id,name);

        }else if (type==0){

            PersonActivity.start(context,id,name);
        }

    }


    @Override
    public void onClick(View v){
        switch (v.getId()){

            // The emoji button falls through to the input and send cases; only it opens the dialog
            // with the emoji panel.
            case R.id.iv_face:

            case R.id.et_input:
            case R.id.tv_send:
                // Each path into the input dialog checks the stored login flag first.
                if (!SharedPrefs.getBoolean(context, Constants.bLoginKey)) {
                    showLoginDialog();

                } else {
                    // The inline input bar is hidden while the dialog is open.
                    inputArea.setVisibility(View.INVISIBLE);
                    boolean showEmoji=v.getId()==R.id.iv_face;
                    showInputDialog(showEmoji, false, record.getId(), 0);
                }
                break;

            case R.id.iv_back:
                // Returns the record and its position with result code 105, the same as
                // onBackPressed, so the caller gets the same result from either path.
                Intent intent=new Intent();
                intent.putExtra("STARTPARAM_1", record);
                 intent.putExtra("STARTPARAM_2", position);
                setResult(REQUEST_RECRODLIVE_REFRESH, intent);
                finish();
                break;

            case R.id.iv_liver_img:
                // The poster's profile opens from the avatar only while audio is playing.
                if (playing) {
                    PersonLiveActivity.launch(context, record.getUserid(), record.getUsernick());
                }
                break;


            case R.id.tv_follow_liver_out:
                // Clicks are turned off before the request, so a second tap can't send another
                // follow or unfollow request.
                followButton.setClickable(false);
                if (followed) {
                    unfollow();
                } else {
                    follow();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Gets this activity; initViews attaches it to the pull-to-refresh list.
     */
    AbsListView.OnScrollListener scrollListener = new ScrollBackgroundListener(this);


    /**
     * 加载背景
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!layoutAdjusted) {

            layoutAdjusted = true;

            ViewGroup.LayoutParams layoutParams = backView.getLayoutParams();

            // backView fills the list height below the header; for example a list 1800 tall with
            // the header bottom at 900 gives 900.
            layoutParams.height = refreshList.getHeight()-headerView.getBottom();

            backView.setLayoutParams(layoutParams);

            // The background is fetched cropped to the base view's current width and height, and
            // the listener gets the bitmap.
            ImageLoader.loadCroppedImage(this, record.getBackgroundImgUrl(),baseView.getWidth(),baseView.getHeight(),
                    new BackgroundBitmapListener(this));


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 for request 105 carries the follow state under the key "isFollowd"; the
        // followed flag and the button are updated here.
        if (requestCode == 105 && resultCode == 103) {
            // Reads the extra from data without a null check; a missing key gives false.
            boolean isFollow = data.getBooleanExtra("isFollowd", false);
            followed = isFollow;
            if (isFollow) {
                followButton.setSelected(true);
                followButton.setText("已关注");
            } else {
                followButton.setSelected(false);
                followButton.setText("+关注");
            }
        }

        if (requestCode == 10103) {
            // 10103 is the request code of the QQ share; the result is handed to the Tencent SDK
            // with a listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, new ReceiveShareListener(this));//腾讯分享回调
        }

        // A RESULT_OK from request 218 or 219 reloads the record info with type 2.
        if (requestCode == 218 && resultCode == RESULT_OK) {
            // Reports a type 2 share of this record through reportShare's GET request, the same as
            // for request 219 below.
            reportShare(2, record.getId());
        }

        if (requestCode == 219 && resultCode == RESULT_OK) {
            reportShare(2, record.getId());
        }




    }

    @Override
    public void onBackPressed() {
        // setResult comes before super.onBackPressed, which finishes the activity; after the
        // finish, setting the result would be too late.
        Intent intent=new Intent();
        intent.putExtra("STARTPARAM_1", record);
        intent.putExtra("STARTPARAM_2", position);
        setResult(REQUEST_RECRODLIVE_REFRESH, intent);
        super.onBackPressed();
    }
}
