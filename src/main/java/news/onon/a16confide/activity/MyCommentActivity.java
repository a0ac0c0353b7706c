/*
 * Shows the signed-in user's comment messages in a pull-to-refresh list, filtered by a comment
 * type picked from a popup under the title. On creation it clears the stored unread comment count,
 * sends a broadcast, builds the views and asks MyCommentMessagePresenter for the first page. The
 * presenter answers through showMyComments or onMyCommentsEmpty, and a type code tells the list
 * whether to replace, prepend or append the batch. Pull-down uses the adapter's first comment id
 * as the top cursor, and pull-up uses its last id as the bottom cursor; after a type change, the
 * next pull-down reloads from scratch. The activity also posts replies and fetches a record by id
 * through Volley, and plays comment voice clips through the shared MediaPlayerManager, stopping
 * them on pause.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.List;

import news.onon.a16confide.Presenter.MyCommentMessagePresenter;
import news.onon.a16confide.Presenter.callback.MyCommentView;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.MyCommentAdapter;
import news.onon.a16confide.adapter.OnMyCommentActionListener;
import news.onon.a16confide.beans.MyCommentBean;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.Constants;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.dialog.InputTextDialog2;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.view.CommentPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

/*
这个是我的消息中的我的评论

 */
public class MyCommentActivity extends BaseSentorActivity implements View.OnClickListener ,AdapterView.OnItemClickListener, OnRefreshListener2, MyCommentView {
    private String tag = "CommentActivity";
    TextView refreshButton;
    ImageView errorImage;
    TextView errorText;
    PullToRefreshListView refreshListView;
    MyCommentAdapter commentAdapter;
    private CommentPopupWindow commentTypePopup;
    private LinearLayout titleCenterLayout;
    TextView titleCenterText;
    ImageView titleCenterIcon;

    /**
     * Comment filter sent with every loadMyComments call; setCommentType sets it to 0, 1 or 2.
     */
    int commentType = 0;

    /**
     * resetPageCursors zeroes both cursors before every pull, so each request carries at most one
     * nonzero cursor: topCursor on a normal pull-down, bottomCursor on pull-up.
     */
    int topCursor = 0;//顶部分页游标
    int bottomCursor = 0;//底部分页游标

    /**
     * Starts at 0 and is passed unchanged to each request made here.
     */
    int pageSize = 0;//每页大小
    /**
     * Request type codes given to loadMyComments; showMyComments switches on the same values: 0
     * replaces the adapter's list, 1 prepends the batch and 2 appends it.
     */
    private final int TYPE_REFRESH = 0;
    private final int TYPE_LOAD_MORE = 1;
    private final int TYPE_TOP = 2;
    private long lastRefreshTime = 0;

    MyCommentMessagePresenter presenter;
    Editable replyEditable;
    InputTextDialog2 inputDialog;

    /**
     * Set by setCommentType to mark a pending filter change; onPullDownToRefresh consumes it to do
     * a full refresh, and TYPE_LOAD_MORE results and onMyCommentsEmpty also clear it.
     */
    boolean isRefreshing = false;

    /**
     * When set, onSensorReady resets this view's tag to -1 so the row no longer matches a playing
     * position.
     */
    TextView playingView;
    AnimationDrawable playingDrawable;
    /**
     * Built at field initialisation with this activity and handed to the adapter in initViews.
     */
    OnMyCommentActionListener eventListener = new CommentItemListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        if(draftStore == null){
            draftStore = new MessageDao(context);
        }
        // The unread counter is keyed by the user id turned into a string, so user id 42 resets
        // the entry for "42".
        draftStore.resetUnCount("" + SharedPrefs.getInt2(context, Constants.userIdKey), Constants.commentUnreadCountKey);
        // The broadcast carries no extras; only the action string identifies it, and it is sent
        // after the reset.
        Intent intent = new Intent();
        intent.setAction("BROADCAST_UNREAD_NUM_ACTION");
        context.sendBroadcast(intent);
        // initViews must run before loadComments, because showMyComments and onMyCommentsEmpty use
        // commentAdapter, refreshListView and the error views.
        initViews();
        loadComments();
    }

    private MessageDao draftStore;

    /**
     * This is the only place the presenter is created. The refresh handlers onPullDownToRefresh
     * and onPullUpToRefresh call it, so they depend on this having run in onCreate.
     */
    private void loadComments() {
        presenter = new MyCommentMessagePresenter(context, this);
        SharedPrefs.putInt2(context, "comment", 0);
        // The first load uses TYPE_REFRESH with both cursors at 0, so its result replaces the
        // adapter's contents.
        presenter.loadMyComments(commentType, topCursor, bottomCursor, pageSize, TYPE_REFRESH);
    }

    private void initViews() {
        errorImage = (ImageView) findViewById(R.id.rl_error);
        errorText = (TextView) findViewById(R.id.tv_error);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(new CommentDelayedClickListener(this));

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // BOTH enables pulling from either end; since the activity is the OnRefreshListener2, a
        // pull-down calls onPullDownToRefresh and a pull-up calls onPullUpToRefresh.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(this);
        commentAdapter = new MyCommentAdapter(context);
        commentAdapter.setOnActionListener(eventListener);
        refreshListView.setAdapter(commentAdapter);

        findViewById(R.id.title_back).setOnClickListener(new CloseClickListener(this));

        titleCenterLayout = (LinearLayout) findViewById(R.id.title_center);
        titleCenterText = (TextView) findViewById(R.id.title_center_tv);
        titleCenterIcon = (ImageView) findViewById(R.id.title_center_iv);
        // Taps on the title centre reach onClick, which toggles the comment-type popup.
        titleCenterLayout.setOnClickListener(this);
    }

    /**
     * Dismisses loadingDialog only if it exists and is showing, then toasts the outcome;
     * onReplySucceeded does the same with the success text.
     */
    final void onReplyFailed() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(context, "回复评论失败");
    }

    final void onReplySucceeded() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(context, "回复评论成功");

    }

    @Override
    public void showMyComments(List<MyCommentBean> comments, int type) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The empty state shows only when both the new batch and the adapter are empty. On
        // TYPE_REFRESH the adapter contents are replaced below, so only the new batch counts.
        if (comments.size() == 0 && (type == TYPE_REFRESH || commentAdapter.getCount() == 0)) {
            errorImage.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.no_news);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("还没有评论消息");
            refreshButton.setVisibility(View.GONE);
        } else {
            errorImage.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
        }
        switch (type) {
            case TYPE_REFRESH:
                // A full refresh discards the old rows, so the cursors taken from the adapter on
                // later pulls come from this batch.
                commentAdapter.setComments(comments);
                refreshListView.onRefreshComplete();
                break;
            case TYPE_LOAD_MORE:
                isRefreshing = false;

                // lastRefreshTime is set in onPullDownToRefresh when the request starts. Results
                // that arrive within 1000 ms are handed to a delayed task for the rest of that
                // second. For example, a reply after 300 ms is posted with a 700 ms delay.
                long currentRefreshTime = System.currentTimeMillis();
                if (currentRefreshTime - lastRefreshTime > 1000) {
                    refreshListView.onRefreshComplete();
                    if (commentAdapter != null) {
                        commentAdapter.prependComments(comments);
                    }
                } else {
                    // When delayed, the task receives the batch; the list's refresh state and the
                    // adapter are not touched here in that branch.
                    refreshListView.postDelayed(new CommentListRefreshTask(this, comments), 1000 - (currentRefreshTime - lastRefreshTime));
                }
                break;
            case TYPE_TOP:
                // Pull-up results go at the end of the list, after the item whose id was sent as
                // bottomCursor.
                commentAdapter.appendComments(comments);
                refreshListView.onRefreshComplete();
                break;
            default:
                break;
        }
    }


    @Override

    public void onMyCommentsEmpty() {
        isRefreshing = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        refreshListView.onRefreshComplete();
        if (commentAdapter.getCount() == 0) {
            errorImage.setVisibility(View.VISIBLE);
            errorImage.setImageResource(R.mipmap.no_network);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("呀、好像没网了");
            refreshButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a JSON body with repliedCommentLevel, repliedCommentId and content to
     * SUB_COMMENTS_URL; the response and error go to listener objects bound to this activity.
     */
    public void replyComment(int repliedCommentLevel, int repliedCommentId, String content, EditText ed_content) {
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("repliedCommentLevel", repliedCommentLevel);
            jsObj.put("repliedCommentId", repliedCommentId);
            jsObj.put("content", content);
            JsonRequest jsRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.SUB_COMMENTS_URL, jsObj, null, new CommentListResponseListener(this), new CommentListErrorListener(this));
            // Tagging with the activity lets the Volley queue cancel all of this activity's
            // requests by that tag.
            jsRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(jsRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new dialog on every call, sharing replyEditable and binding a CommentEditListener
     * to the given repliedId and commentId.
     */
    void showInputDialog(boolean autoEmotion, int repliedId, int commentId, String content) {
        inputDialog = new InputTextDialog2(context, R.style.inputdialog, replyEditable, new CommentEditListener(this, repliedId, commentId));
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p2 = inputDialog.getWindow().getAttributes();
        // Setting the window width to the display width makes the input dialog span the whole
        // screen.
        p2.width = display.getWidth();
        inputDialog.getWindow().setAttributes(p2);
        inputDialog.setCancelable(true);
        inputDialog.showDialog(autoEmotion);
        inputDialog.setOnDismissListener(new CommentDialogDismissListener(this));
    }

    /**
     * isSameVoice is true when the player holds a different clip than url, and keeps its old value
     * when no clip is loaded. Example: with clip B loaded, tapping A starts A; tapping A while it
     * plays pauses it and sets isPlaying; tapping again resumes it. isPaused forces a fresh start
     * and is then cleared.
     */
    public void playVoice(final TextView view, final TextView durTv, final AnimationDrawable progressBar, final String url,final int position ) {
        Uri uri = MediaPlayerManager.getInstance().getCurrentUri();
        if (uri != null && !uri.toString().equals(url)) {
            isSameVoice = true;
        } else if (uri != null && uri.toString().equals(url)) {
            isSameVoice = false;
        }
        if (isSameVoice || isPaused) {
            isPaused = false;
            MediaPlayerManager.getInstance().playUri(context, Uri.parse(url));
            progressBar.start();
            MediaPlayerManager.getInstance().setCompletionCallback(new VoiceStopCallback(this, view, progressBar));
            view.setTag(position);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play), null);
        } else {
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().getPlayer().pause();
                progressBar.selectDrawable(0);
                progressBar.stop();
                // isPlaying here records a clip paused by this method, so the next tap on the same
                // clip resumes it instead of restarting.
                isPlaying = true;
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.suspended), null);
            } else {
                if (isPlaying) {
                    MediaPlayerManager.getInstance().getPlayer().start();
                    progressBar.start();
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play), null);

                } else {
                    MediaPlayerManager.getInstance().playUri(context, Uri.parse(url));
                    progressBar.start();
                    MediaPlayerManager.getInstance().setCompletionCallback(new CommentVoiceStopCallback(this, view, progressBar));
                    view.setTag(position);
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play), null);
                }
            }
        }

    }

    private boolean isPlaying = false;
    private boolean isSameVoice = false;
    boolean isPaused = false;

    @Override
    protected void onSensorReady() {
        isPlaying = false;
        MediaPlayerManager.getInstance().stop();
        if (playingView != null) playingView.setTag(-1);
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 重置分页游标
     */
    public void resetPageCursors() {
        topCursor = 0;
        bottomCursor = 0;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The timestamp is taken before the request so that showMyComments can measure how long a
        // TYPE_LOAD_MORE answer took.
        lastRefreshTime = System.currentTimeMillis();
        resetPageCursors();
        if (!isRefreshing) {
            // Normal pull-down: the first comment id becomes topCursor, and the TYPE_LOAD_MORE
            // result is prepended.
            if (commentAdapter != null) topCursor = commentAdapter.getFirstCommentId();
            presenter.loadMyComments(commentType, topCursor, bottomCursor, pageSize, TYPE_LOAD_MORE);
        } else {
            // After a filter change, both cursors stay 0 and TYPE_REFRESH replaces the list with
            // the new type's first page.
            isRefreshing = false;
            presenter.loadMyComments(commentType, topCursor, bottomCursor, pageSize, TYPE_REFRESH);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        resetPageCursors();
        // Example: if the last row's id is 57, the request is (commentType, 0, 57, pageSize,
        // TYPE_TOP), and the result is appended.
        if (commentAdapter != null) bottomCursor = commentAdapter.getLastCommentId();
        presenter.loadMyComments(commentType, topCursor, bottomCursor, pageSize, TYPE_TOP);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_center:
                // A tap toggles the popup: a showing one is dismissed; otherwise a new popup is
                // built, the title arrow is switched to the up icon and the popup drops below the
                // title.
                if (commentTypePopup != null && commentTypePopup.isShowing()) {
                    commentTypePopup.dismiss();
                } else {
                    commentTypePopup = new CommentPopupWindow(context);
                    commentTypePopup.setOnCommentSelectedListener(new CommentTabListener(this));
                    titleCenterIcon.setImageResource(R.mipmap.news_dj_up);
                    commentTypePopup.showAsDropDown(titleCenterLayout, 0, 0);
                    commentTypePopup.setOnDismissListener(new PopupDismissListener(this));
                }
                break;
        }
    }

    /**
     * Maps popup index to commentType: 0 to 0, 1 to 2 and 2 to 1. Any other index leaves the type
     * unchanged. No load happens here; the next onPullDownToRefresh call does a full refresh.
     */
    public void setCommentType(int index) {
        if (index == 1) {
            commentType = 2;
        }
        if (index == 2) {
            commentType = 1;
        }
        if (index == 0) {
            commentType = 0;
        }
        isRefreshing = true;
    }

    public void fetchComment(int recordId) {
        // Example: recordId 15 requests RECORDS_URL + "/15" with GET and no body.
        String commentUrl = UrlProviderTool.RECORDS_URL + "/" + recordId;
        JsonRequest jsRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, commentUrl, null, null
                , new CommentDataResponseListener(MyCommentActivity.this), new CommentErrorListener(MyCommentActivity.this));
        jsRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(jsRequest);
    }

    /**
     * org.json's getString, getInt and getLong throw on a missing or mistyped key, so any absent
     * field stops the parsing and RecordReceiveActivity is not started; the dialog is already
     * dismissed by then. listenCount maps to clickcount and imgUrl to backgroundImgUrl.
     */
    void openRecordFromJson(JSONObject json) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            RecordBean bean = new RecordBean();
            bean.setUrl(json.getString("url"));
            bean.setUserhead(json.getString("userHead"));
            bean.setDuration(json.getInt("duration"));
            bean.setId(json.getInt("id"));
            bean.setFilesize(json.getLong("fileSize"));
            bean.setUsernick(json.getString("userNick"));
            bean.setModuleid(json.getInt("moduleId"));
            bean.setCommentcount(json.getInt("commentCount"));
            bean.setTitle(json.getString("title"));
            bean.setModulename(json.getString("moduleName"));
            bean.setCollectcount(json.getInt("collectCount"));
            bean.setLikecount(json.getInt("likeCount"));
            bean.setUserid(json.getInt("userId"));
            bean.setCreatetime(json.getString("createTime"));
            bean.setShareCount(json.getInt("shareCount"));
            bean.setPageUrl(json.getString("pageUrl"));
            bean.setClickcount(json.getInt("listenCount"));
            bean.setBackgroundImgUrl(json.getString("imgUrl"));
            RecordReceiveActivity.start(context, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Runs after super.onPause so playback stops and the rows reset whenever the activity
        // leaves the foreground.
        onSensorReady();
    }
}
