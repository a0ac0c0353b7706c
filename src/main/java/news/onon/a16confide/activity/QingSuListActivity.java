/*
 * Shows a pull-to-refresh list of posts for one mood and lets the user like, collect, comment on,
 * share and play voice posts. Pulling down or up asks QingSuListPresenter for rows before the
 * first or after the last item's timestamp, and the presenter answers through showQingSuList,
 * which replaces, prepends or appends rows by request type. Like, collect and comment presenters
 * report back by row position, and those callbacks patch the adapter's bean in place. A floating
 * button unfolds two buttons that open the submit screen for logged-in users, and its result
 * reloads or updates rows. Voice playback shares the MediaPlayerManager singleton with the
 * voicePaused, newVoice and forceRestart flags.
 */
package news.onon.a16confide.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.CommentPresenter2;
import news.onon.a16confide.Presenter.LikeCollectPresenter;
import news.onon.a16confide.Presenter.QingSuListPresenter;
import news.onon.a16confide.Presenter.callback.CommentPostView;
import news.onon.a16confide.Presenter.callback.ItemActionView;
import news.onon.a16confide.Presenter.callback.QingSuListView;
import news.onon.a16confide.adapter.QingSuListAdapter;
import news.onon.a16confide.adapter.QingSuActionListener;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.beans.QingSuListCommentBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.dialog.SharePopup;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.weibo.WeiboEntryActivity;
import news.onon.a16confide.wxapi.WXEntryActivity;

public class QingSuListActivity  extends BaseSentorActivity implements View.OnClickListener,PullToRefreshListView.OnRefreshListener2,ItemActionView,QingSuListView,CommentPostView
{
    /**
     * Only used as a prefix in the log line of showQingSuMessage.
     */
    private String tag = QingSuListActivity.class.getSimpleName();

    /**
     * Alias of the activity, passed to the presenters, dialogs, adapter and MediaPlayerManager.
     */
    Context context = this;
    private ImageView suspendButton;
    private ImageView suspendLeftButton;
    private ImageView suspendTopButton;
    private Animator leftAnimator;
    private Animator topAnimator;

    PullToRefreshListView pullRefreshList;
    ListView listView;
    private WaitDialog waitDialog;
    private Tencent tencent;
    private View rootView;
    private TextView titleCenterView;
    private int mood;
    /**
     * Compared with the "mood" intent extra in initData; any other value, including the default 0,
     * adds no banner and no title.
     */
    private final int moodSad = 1;
    private final int moodHappy = 2;
    private int channelId;
    private int submitType = 0;
    private QingSuListPresenter listPresenter;
    boolean expanded = false;
    InputMethodManager inputMethodManager;
    SharePopup sharePopup;

    /**
     * These three values must match the requestType the presenter passes to showQingSuList:
     * replace the list, prepend newer rows or append older rows.
     */
    private final int loadReplace = 0;
    private final int loadRefresh = 1;
    private final int loadAppend = 2;

    /**
     * Set when a pull-down with existing rows is sent; showQingSuList measures against it so the
     * refresh header stays up for at least one second.
     */
    private long requestTime = 0;
    QingSuListAdapter adapter;

    LikeCollectPresenter likeCollectPresenter;
    CommentPresenter2 commentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The root view is kept so onClick can post a delayed runnable on it.
        rootView = View.inflate(context, R.layout.activity_qingsulist,null);
        setContentView(rootView);
        inputMethodManager=(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        setStatusBarColor(getResources().getColor(R.color.color_5_ccc8c8));
        initViews();
        initData();
    }

    /**
     * Wires the title bar, the list with its adapter and the floating buttons; it must run before
     * initData, which uses pullRefreshList, listView and titleCenterView.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initViews()
    {
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.title_right).setVisibility(View.GONE);
        titleCenterView = (TextView)findViewById(R.id.title_center);

        pullRefreshList = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        listView = pullRefreshList.getRefreshableView();
        // BOTH enables pull-down and pull-up, so both OnRefreshListener2 callbacks can fire.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(this);

        adapter = new QingSuListAdapter(context);
        // actionListener is a field initializer, so it is already built when onCreate reaches this
        // line.
        adapter.setActionListener(actionListener);
        pullRefreshList.setAdapter(adapter);

        suspendButton = (ImageView)findViewById(R.id.suspend_button);
        suspendLeftButton = (ImageView)findViewById(R.id.suspend_button_left);
        suspendTopButton = (ImageView)findViewById(R.id.suspend_button_top);

        suspendButton.setOnClickListener(this);
        suspendLeftButton.setOnClickListener(this);
        suspendTopButton.setOnClickListener(this);

        waitDialog = new WaitDialog(context);

    }
    private void initData()
    {
        // Mood falls back to 0 (no banner) and channelId to 1 when the extras are absent.
        mood = getIntent().getIntExtra("mood",0);
        channelId = getIntent().getIntExtra("channelId",1);

        // Passing the list as parent with attachToRoot false gives the header list-type layout
        // params, which the cast on the next line needs.
        ImageView headerView = (ImageView) LayoutInflater.from(context).
                inflate(R.layout.item_imageview,pullRefreshList.getRefreshableView(),false);
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
        headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        switch (mood){
            case moodSad:
                headerView.setLayoutParams(lp);
                headerView.setImageResource(R.mipmap.sad_banner);
                listView.addHeaderView(headerView);
                 titleCenterView.setText("悲");
                break;
            case moodHappy:
                headerView.setImageResource(R.mipmap.happy_banner);
                listView.addHeaderView(headerView);
                titleCenterView.setText("喜");
                break;
        }
        likeCollectPresenter = new LikeCollectPresenter(context,this);
        commentPresenter = new CommentPresenter2(context,this);
        listPresenter = new QingSuListPresenter(context,this);
        // The first load passes zero for both timestamps, so no anchor row is given.
        listPresenter.loadQingSuList(0,0,0,mood,-1);
    }

     /**
      * Chooses the "start" animators when expanded is true and the "end" ones when false, so
      * callers set expanded first. The animators stay in fields so onDestroy can cancel them.
      */
     final void animateSuspendButtons()
    {

        if(expanded)
        {
            leftAnimator = AnimatorInflater.loadAnimator(context,R.animator.animtor_sad_start_x);
            topAnimator = AnimatorInflater.loadAnimator(context,R.animator.animtor_sad_start_y);

        }else {
            leftAnimator = AnimatorInflater.loadAnimator(context,R.animator.animtor_sad_end_x);
            topAnimator = AnimatorInflater.loadAnimator(context,R.animator.animtor_sad_end_y);
        }
        leftAnimator.setTarget(suspendLeftButton);
        topAnimator.setTarget(suspendTopButton);
        leftAnimator.start();
        topAnimator.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the QQ share
        if (requestCode == 10103)
        {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QingSuListShareListener(this));
        }

        // Both request codes need shareBean to be set already by the share flow, since its id is
        // read here.
        if (requestCode == 218 && resultCode == Activity.RESULT_OK){
                    requestShareCount(0, shareBean.getId() );
               }
        if (requestCode == 219 && resultCode == Activity.RESULT_OK){
            requestShareCount(0, shareBean.getId());
        }
        // A result of 200 on request 100 carries a position and an updated bean; that row is
        // replaced, and a missing bean leaves the list untouched.
        if(requestCode == 100 && resultCode == 200)
        {
            int position = data.getIntExtra("position",0);
            QingSuListBean bean = (QingSuListBean)data.getSerializableExtra("qingsuBean");
            if(bean == null)
                return;
            adapter.updateItem(bean,position);
            DebugLog.logVerbose("QingSuListActivity--返回詳情");
        }
        // A result of 201 reloads the same way as a pull-down: newer than the first row when there
        // are rows, a full load otherwise.
        if(requestCode == 100 && resultCode == 201)
        {
            if(adapter!=null && adapter.getItems().size()!=0)
            {
                long oldStamp = adapter.getItems().get(0).getCreateTimestamp();
                requestTime = System.currentTimeMillis();
                listPresenter.loadQingSuList(0,oldStamp,0,mood,-1);
            }else {
                listPresenter.loadQingSuList(0,0,0,mood,-1);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.title_back:
                finish();
                break;
            case R.id.suspend_button:
                // Toggles the unfolded state before animating, because animateSuspendButtons reads
                // expanded to pick its animators.
                expanded = expanded?false:true;
                animateSuspendButtons();
            rootView.postDelayed(new QingSuListRefreshRunnable(this),3000);
                break;
            case R.id.suspend_button_left:
                // A user who is not logged in gets a dialog whose callback handles the login step
                // instead of the submit screen.
                if(!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    CommentDialog commentDialog = new CommentDialog(context,false,"",QingSuListActivity.this.getResources().getString(R.string.note_unload));
                    commentDialog.setCallback(new QingSuListLoginRedirect(this));
                    commentDialog.show();
                }else {
                    // The left button sends type 1 and the top button type 0; request code 100
                    // routes the result back into onActivityResult, and the menu folds up after
                    // launching.
                    submitType = 1;
                    Intent intent = new Intent(context,SubmitQingSuActivit.class);
                    intent.putExtra("mood",mood);
                    intent.putExtra("channelId",channelId);
                    intent.putExtra("type",submitType);
                    startActivityForResult(intent,100);
                    expanded = false;
                    animateSuspendButtons();
                }
                break;
            case R.id.suspend_button_top:

                if(!SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
                    CommentDialog commentDialog = new CommentDialog(context,false,"",QingSuListActivity.this.getResources().getString(R.string.note_unload));
                    commentDialog.setCallback(new QingSuListLoginRedirectB(this));
                    commentDialog.show();
                }else {
                    submitType = 0;
                    Intent intent = new Intent(context,SubmitQingSuActivit.class);
                    intent.putExtra("mood",mood);
                    intent.putExtra("channelId",channelId);
                    intent.putExtra("type",submitType);
                    startActivityForResult(intent,100);
                    expanded = false;
                    animateSuspendButtons();
                }

                break;

        }
    }

    /**
     * Builds a GET URL such as SHARE_URL + "?type=0&id=42" for id 42 and queues it through
     * VolleyHelper; the success listener receives the same id.
     */
    void requestShareCount(int type, int id) {
        String url = UrlProviderTool.SHARE_URL + "?type=" + type + "&id=" + id ;
        VolleyHelper.addRequest(VolleyRequestUtil.createJsonRequest(
                context, Request.Method.GET, url, null, null, new QingSuShareCountListener(this,id),
                new QingSuListErrorListener(this)), this);
    }

    /**
     * Voice posts (type 1) get a fixed summary text instead of their content, since their content
     * is audio; shareWeibo and shareQq use the same rule.
     */
    void shareWechat(boolean isFriendCircle) {
        DebugLog.logDebug("shareWechat");
        WXEntryActivity.shareWeixinType2(QingSuListActivity.this, shareBean.getPageUrl(), shareBean.getTitle(), isFriendCircle,shareBean.getType() == 1 ? "语音倾诉":
                shareBean.getContent(), new QingSuListResultCallback(this));
    }

    final void shareWeibo() {
        WeiboEntryActivity.shareWeiboType2(QingSuListActivity.this,shareBean.getPageUrl(), shareBean.getTitle(),shareBean.getType() == 1 ? "语音倾诉":
                shareBean.getContent());
    }

    /**
     * Creates a new Tencent instance on each share and keeps it in the field.
     */
    final void shareQq() {
        tencent = Tencent.createInstance(Constants.tencentAppId, context);
        Bundle bundle = new Bundle();
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        // The fallback title is written into shareBean itself, so later shares of the same bean
        // see it too.
        if(TextUtils.isEmpty(shareBean.getTitle()))
            shareBean.setTitle("一路倾诉");
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());// 标题
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getType() == 1 ? "语音倾诉":
                shareBean.getContent());// 摘要
        DebugLog.logDebug("qq--"+shareBean.getTitle()+"---"+shareBean.getPageUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareBean.getPageUrl());// 内容地址
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,shareBean.getImgUrl());// 网络图片地址
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "一路倾诉");// 应用名称
         tencent.shareToQQ(QingSuListActivity.this, bundle, new QingSuListShareCallback(this));

    }

    /**
     * Asks for rows newer than the first item's timestamp and stamps requestTime for the
     * one-second minimum in showQingSuList. Playback is stopped and the playing row's tag reset to
     * -1, since rows are about to shift.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if(adapter!=null && adapter.getItems().size()!=0)
        {
            long oldStamp = adapter.getItems().get(0).getCreateTimestamp();
            requestTime = System.currentTimeMillis();
            listPresenter.loadQingSuList(0,oldStamp,0,mood,-1);
        }else {
            listPresenter.loadQingSuList(0,0,0,mood,-1);
        }
        if(playingView!=null)
            playingView.setTag(-1);
        voicePaused = false;
        MediaPlayerManager.getInstance().stop();


    }

    /**
     * Uses the last item's timestamp as the anchor for older rows; with no rows there is no
     * anchor, so the header is closed at once.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if(adapter!=null && adapter.getItems().size()!=0)
        {
            long newStamp = adapter.getItems().get(adapter.getItems().size()-1).getCreateTimestamp();
             listPresenter.loadQingSuList(0,0,newStamp,mood,-1);
        }else {
            pullRefreshList.onRefreshComplete();
        }
    }

    /**
     * The position indexes adapter.getItems(), and the count is raised locally instead of
     * reloading the row.
     */
    @Override
    public void onLikeSucceeded(int position) {
        ToastUtils.showToast(context,"喜欢成功");
        QingSuListBean bean = adapter.getItems().get(position);
        bean.setLiked(true);
        bean.setLikeCount(bean.getLikeCount() +1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnlikeSucceeded(int position) {
        ToastUtils.showToast(context,"已经取消喜欢");
        // Mirrors onLikeSucceeded: clears the flag and lowers the count by one.
        QingSuListBean bean = adapter.getItems().get(position);
        bean.setLiked(false);
        bean.setLikeCount(bean.getLikeCount()  - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeFailed() {
        ToastUtils.showToast(context, getResources().getString(R.string.hint_net_fail));
    }

    @Override
    public void onCollectSucceeded(int position) {
        // This callback marks the row as collected and raises its collect count by one.
        // onUncollectSucceeded reverses that.
        ToastUtils.showToast(context,"收藏成功");

        QingSuListBean bean = adapter.getItems().get(position);
         bean.setCollected(true);
         bean.setCollectCount(bean.getCollectCount()  +1);
         adapter.notifyDataSetChanged();
    }

    @Override
    public void onUncollectSucceeded(int position) {
        ToastUtils.showToast(context,"已经取消收藏");
        QingSuListBean bean = adapter.getItems().get(position);

        bean.setCollected(false);
        bean.setCollectCount(bean.getCollectCount() - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUncollectFailed() {
        ToastUtils.showToast(context, getResources().getString(R.string.hint_net_fail));
    }

    @Override
    public void onUnlikeFailed() {
        ToastUtils.showToast(context,"网络异常,取消收藏失败");
    }

    @Override
    public void onCollectFailed() {
        ToastUtils.showToast(context,"网络异常,收藏失败");
    }

    /**
     * Only ends the refresh indicator, so a pull that yields a message instead of rows does not
     * leave the header spinning.
     */
    @Override
    public void showQingSuMessage(String message, int position) {
        DebugLog.logVerbose(tag+"log");
        pullRefreshList.onRefreshComplete();

    }

    /**
     * Routes rows by request type. For a refresh that arrives 300 ms after requestTime, the rows
     * are held for 700 ms more; if requestTime is still 0, the difference exceeds 1000 and they
     * are shown at once.
     */
    @Override
    public void showQingSuList(List<QingSuListBean> items, int requestType) {
        DebugLog.logVerbose("QingsuListActivity----"+requestType+"---"+items.size());
        switch (requestType)
        {
            case loadReplace:
                if(adapter!=null)
                adapter.setItems(items);
                break;
            case loadRefresh:
                 long timeTemp = System.currentTimeMillis();
                 // keep the refresh header visible for at least one second
                 if(timeTemp - requestTime>1000)
                 {
                     pullRefreshList.onRefreshComplete();
                     if(adapter!=null)
                         adapter.prependItems(items);
                 }else {
                     // QingSuListLoadRunnable gets the rows and runs after the remaining part of
                     // the one second.
                     pullRefreshList.postDelayed(new QingSuListLoadRunnable(this,items),1000-(timeTemp - requestTime));
                 }

                break;
            case loadAppend:
                pullRefreshList.onRefreshComplete();
                if(adapter!=null)
                    adapter.appendItems(items);
                break;
        }
    }

    /**
     * Closes the wait dialog if it is showing before reporting the failed comment.
     */
    @Override
    public void onPostError() {
          if(waitDialog.isShowing())
                waitDialog.dismiss();
          ToastUtils.showToast(context,"评论提交失败");
    }

    /**
     * The position picks the adapter row that receives the new comment.
     */
    @Override
    public void showPostedComment(String content, int type, int position, CommentBean bean) {
        if(waitDialog.isShowing())
            waitDialog.dismiss();
        QingSuListBean item = adapter.getItems().get(position);
        addCommentToBean(item,content,bean);
        ToastUtils.showToast(context,"评论提交成功");
    }

    /**
     * Appends a local comment built from the stored nickname and head image, stamped with the
     * current time, to the item's comment list. The item's comments list must not be null. The
     * four counters are then taken from the server's topic state rather than counted locally, and
     * the adapter is told to redraw.
     */
    public void addCommentToBean(QingSuListBean item, String content, CommentBean bean)
    {
        List<QingSuListCommentBean> list = item.getComments();
        QingSuListCommentBean lastComment = new QingSuListCommentBean();
        lastComment.setUserNick(SharedPrefs.getString2(context, "nickname"));
        lastComment.setUserHead(SharedPrefs.getString2(context, Constants.headImgUrlKey));
        lastComment.setContent(content);
        long ts = System.currentTimeMillis();
        lastComment.setCreateTime(TimeFormatUtils.formatDateTime(ts));
        list.add(lastComment);

        item.setCommentCount(bean.getTopicState().getCommentCount());
        item.setShareCount(bean.getTopicState().getShareCount());
        item.setLikeCount(bean.getTopicState().getLikeCount());
        item.setCollectCount(bean.getTopicState().getCollectCount());

        adapter.notifyDataSetChanged();

    }

    /**
     * A new popup is built on each call and shown at the bottom centre, anchored on the floating
     * button.
     */
    public void showSharePopup()
    {
        sharePopup = new SharePopup(context, new QingSuListShareMenuClickListener(this));
        sharePopup.showAtLocation(suspendButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onPause() {

        // Stops any playing voice and resets the playing row before the screen leaves the
        // foreground.
        onSensorReady();
        // Folds the menu up so it is closed when the screen comes back.
        if(expanded)
        {
            expanded = false;
            animateSuspendButtons();
        }
        if(waitDialog!=null && waitDialog.isShowing())
            waitDialog.dismiss();

        super.onPause();
    }

    /**
     * Cancels running animators and pending presenter requests so no callback reaches the activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if(leftAnimator!=null) leftAnimator.cancel();
        if(topAnimator!=null) topAnimator.cancel();
        if(listPresenter!=null) listPresenter.cancelRequests();
        if(commentPresenter!=null)commentPresenter.cancelRequests();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
         super.onResume();

    }

    /**
     * Row actions from the adapter go through this listener, which holds the activity.
     */
    QingSuActionListener actionListener = new ItemClickListenerImpl(this);
    /**
     * True only after playVoice paused the current clip, so a later tap on the same clip resumes
     * instead of restarting.
     */
    private boolean voicePaused = false;
    /**
     * Set by playVoice from comparing the player's current URI with the tapped item's URL; with no
     * current URI it keeps its last value.
     */
    private boolean newVoice = false;
    /**
     * Row view whose tag is reset to -1 when playback is stopped.
     */
    TextView playingView;
    /**
     * Post currently being shared; the share methods and onActivityResult read it.
     */
    QingSuListBean shareBean;
    /**
     * When true, the next playVoice call restarts from the start even for the same URL, then
     * clears itself.
     */
    boolean forceRestart = false;
      /**
       * A different clip, or forceRestart, starts playback from the start and tags the text view
       * with the row position. For the same clip, a playing clip pauses (frame 0, suspended icon,
       * voicePaused true), a paused clip resumes, and a stopped one plays again from the start.
       */
      public void playVoice(TextView txVoice,TextView txDration,AnimationDrawable anim,QingSuListBean item,int position)
      {
          Uri uri = MediaPlayerManager.getInstance().getCurrentUri();
          if(uri!=null && !uri.toString().equals(item.getVoiceUrl()))
          {
              newVoice = true;
          }else if(uri!=null && uri.toString().equals(item.getVoiceUrl()))
          {
              newVoice = false;
          }
          if(newVoice || forceRestart)
          {
              forceRestart = false;
              MediaPlayerManager.getInstance().playUri(context,Uri.parse(item.getVoiceUrl()));
              anim.start();
              MediaPlayerManager.getInstance().setCompletionCallback(new QingSuListSuspendCallback(this,txVoice,anim));
              txVoice.setTag(position);
              Drawable drawPlay = getResources().getDrawable(R.mipmap.play);
              txVoice.setCompoundDrawablesWithIntrinsicBounds(null,null, drawPlay, null);

          }else  {
              if(MediaPlayerManager.getInstance().isPlaying())
              {
                  MediaPlayerManager.getInstance().getPlayer().pause();
                  // Resets the animation to its first frame so the paused row shows the idle
                  // picture.
                  anim.selectDrawable(0);
                  anim.stop();
                  voicePaused = true;
                  Drawable drawPlay = getResources().getDrawable(R.mipmap.suspended);
                  txVoice.setCompoundDrawablesWithIntrinsicBounds(null,null, drawPlay, null);

              }else if(voicePaused){
                  MediaPlayerManager.getInstance().getPlayer().start();
                  anim.start();
                  Drawable drawPlay = getResources().getDrawable(R.mipmap.play);
                  txVoice.setCompoundDrawablesWithIntrinsicBounds(null,null, drawPlay, null);
              }else {
                  MediaPlayerManager.getInstance().playUri(context,Uri.parse(item.getVoiceUrl()));
                  anim.start();
                  MediaPlayerManager.getInstance().setCompletionCallback(new QingSuListSuspendCallbackB(this,txVoice,anim));
                  txVoice.setTag(position);
                  Drawable drawPlay = getResources().getDrawable(R.mipmap.play);
                  txVoice.setCompoundDrawablesWithIntrinsicBounds(null,null, drawPlay, null);

              }
          }

      }

    /**
     * Stops playback, clears the paused flag and redraws the list so no row still shows a playing
     * state; onPause calls it as well.
     */
    @Override
    public void onSensorReady() {
        voicePaused = false;
        MediaPlayerManager.getInstance().stop();
        if(playingView!=null)
            playingView.setTag(-1);
        if(adapter!=null)
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
         super.onWindowFocusChanged(hasFocus);
    }
}
