/*
 * Shows one user's confide list in a pull-to-refresh list with a profile header, and handles voice
 * playback, comments, likes, collects, sharing and paging for its items. newInstance stores the
 * self flag and user id as arguments. onViewCreated finds the views, and onActivityCreated
 * attaches the adapter wired to a QingsuItemListener and builds the presenters and wait dialog.
 * Row actions flow from QingsuItemListener into this fragment's fields and methods, presenters
 * report back through the ItemActionView and CommentPostView callbacks, and page requests are
 * answered by QingsuListResponseListener and QingsuListErrorListener. Tagged requests are
 * cancelled in onDestroy, and playback stops on pause.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.CommentPresenter2;
import news.onon.a16confide.Presenter.LikeCollectPresenter;
import news.onon.a16confide.Presenter.callback.CommentPostView;
import news.onon.a16confide.Presenter.callback.ItemActionView;
import news.onon.a16confide.activity.PersonLiveActivity;
import news.onon.a16confide.adapter.QingSuActionListener;
import news.onon.a16confide.adapter.QingSuListAdapter;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.beans.QingSuListCommentBean;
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

public class PersonQingsuFragment extends Fragment implements OnRefreshListener, ItemActionView, CommentPostView {
    private boolean isSelf;
    /**
     * Static reference to the most recently created instance; newInstance sets it and onDestroy
     * clears it only while it still points at the fragment being destroyed.
     */
    private static PersonQingsuFragment instance;

    Context context;
    private PullToRefreshListView listView;
    public QingSuListAdapter adapter;
    LikeCollectPresenter actionPresenter;
    CommentPresenter2 commentPresenter;
    WaitDialog loadingDialog;
    InputMethodManager inputMethodManager;

    private RelativeLayout liveRoomLayout;
    private int userId;
    private TextView signTextView;
    private View errorView;
    private TextView errorTextView;
    private boolean paused = false;
    SharePopup sharePopup;
    /**
     * When true, the next playVoice call starts the item's voice from the beginning instead of
     * pausing or resuming; onVoiceRefresh or a different URL sets it, and playVoice clears it as
     * soon as it is consumed.
     */
    boolean newVoicePending = false;
    /**
     * Next page number for pull-up loading: it starts at 2, onRefresh requests it, and
     * appendComments advances it only when that page returned items.
     */
    private int page = 2;
    /**
     * Category filter passed to loadConfides; 0 adds no c parameter to the URL.
     */
    private int categoryId = 0;
    /**
     * playingView and voiceAnimation are set by QingsuItemListener before each playVoice call so
     * that stopVoice can reset the row tag and animation later.
     */
    TextView playingView;
    AnimationDrawable voiceAnimation;
    /**
     * Item chosen through onItemShare; the share methods read its page URL, title, type and
     * content, so it must be set before the share popup is shown.
     */
    QingSuListBean selectedBean;

    /**
     * A single action listener shared by all adapter rows; it reads and writes this fragment's
     * package-visible fields directly.
     */
    QingSuActionListener itemListener = new QingsuItemListener(this);

    /**
     * Creates the fragment with the self flag under param1 and the user id under param2, which
     * onCreate reads back from the arguments.
     */
    public static PersonQingsuFragment newInstance(boolean isSelf, int userId) {
        instance = new PersonQingsuFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("param1", isSelf);
        bundle.putInt("param2", userId);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();

        isSelf = getArguments().getBoolean("param1");
        userId = getArguments().getInt("param2");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // container.
        View view = View.inflate(context, R.layout.fragment_personqingsu, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so listView has already been found when the adapter is
        // attached here.
        super.onActivityCreated(savedInstanceState);
        adapter = new QingSuListAdapter(context);
        adapter.setActionListener(itemListener);
        listView.setAdapter(adapter);
        initPresenters();
    }

    private void initPresenters() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        actionPresenter = new LikeCollectPresenter(context, this);
        commentPresenter = new CommentPresenter2(context, this);
        // The wait dialog is created eagerly because showPostedComment, onPostError and
        // onReplySubmit use it without a null check.
        loadingDialog = new WaitDialog(context);
    }

    void shareToWeixin(boolean circle) {
        DebugLog.logDebug("shareWechat");
        // The shared text is a fixed voice-confide label for type 1 items and the item content
        // otherwise; the host must be a PersonLiveActivity for the cast to succeed.
        String shareURL = selectedBean.getPageUrl();
        ((PersonLiveActivity)getContext()).shareToWeixin(shareURL,selectedBean.getTitle(),circle,(selectedBean.getType()==1?"语音倾诉":selectedBean.getContent()),new ReloadCallback(this));
    }

    final void shareQingsu() {
        String shareURL = selectedBean.getPageUrl();
        ((PersonLiveActivity)getContext()).shareToWeibo(shareURL,selectedBean.getTitle(),(selectedBean.getType()==1?"语音倾诉":selectedBean.getContent()),new ReloadCallbackAlt(this));
    }

    /**
     * Hands the selected item to the host activity's QQ share, with a ShareUiListener bound to
     * this fragment.
     */
    final void openLiveRoom() {
        ((PersonLiveActivity)getContext()).shareToQQ(selectedBean,new ShareUiListener(this));
    }

    /**
     * Requests the share endpoint for one item, e.g. category 0 and id 42 give
     * SHARE_URL?type=0&id=42; ShareCountResponseListener receives the response together with
     * targetId.
     */
    void loadDetail(int category, int targetId) {
        ShareCountResponseListener listener = new ShareCountResponseListener(this, targetId);
        ShareErrorListener errorListener = new ShareErrorListener(this);

        String url = UrlProviderTool.SHARE_URL + "?type=" + category + "&id=" + targetId;
        JsonRequest volleyRequest = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, url, null, null, listener, errorListener);
        VolleyHelper.addRequest(volleyRequest, this);
    }

    final void finishRefresh() {
        listView.onRefreshComplete();
    }

    public PullToRefreshListView getListView() {
        return listView;
    }

    /**
     * Builds a comment locally from the stored nickname, avatar and current time and appends it to
     * the item's comment list, so the new reply shows without refetching.
     */
    public void addComment(List<QingSuListCommentBean> commentList, String comment) {
        QingSuListCommentBean commentBean = new QingSuListCommentBean();
        commentBean.setUserNick(SharedPrefs.getString2(context, "nickname"));
        commentBean.setUserHead(SharedPrefs.getString2(context, Constants.headImgUrlKey));
        commentBean.setContent(comment);
        commentBean.setCreateTime(TimeFormatUtils.formatDateTime(System.currentTimeMillis()));
        commentList.add(commentBean);
        adapter.notifyDataSetChanged();
    }

    public void loadConfides(int targetId, int index, int categoryId) {
        // Query building: index 0 and category 0 give .../confides, index 0 and category 5 give
        // ?c=5, index 3 and category 0 give ?p=3, and index 3 with category 5 give ?p=3&c=5.
        String url = UrlProviderTool.USER_PATH_URL_3 + targetId + "/confides";
        if (index != 0) {
            url += ("?p=" + index);
        }
        if (index == 0 && categoryId != 0) {
            url += ("?c=" + categoryId);
        } else if (index != 0 && categoryId != 0) {
            url += ("&c=" + categoryId);
        }

        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, url, null, null,
                new QingsuListResponseListener(this),
                new QingsuListErrorListener(this));
        // Tagged with the fragment so that cancelAll(this) in onDestroy drops it if it is still
        // pending.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    // 播放语音。
    public void playVoice(TextView playTextView, TextView imgTextView, AnimationDrawable loading,
                          QingSuListBean qingsuBean, int pos) {
        // Playback state machine: a pending or different voice starts fresh, a playing voice
        // pauses, a paused one resumes, and anything else starts the item's voice.
        Uri uri = MediaPlayerManager.getInstance().getCurrentUri();
        // A current URI that differs from this item's voice URL means another clip is loaded, so
        // playback must switch rather than pause or resume.
        if (uri != null && !uri.toString().equals(qingsuBean.getVoiceUrl())) {
            newVoicePending = true;
        }
        if (newVoicePending) {
            newVoicePending = false;
            MediaPlayerManager.getInstance().playUri(context, Uri.parse(qingsuBean.getVoiceUrl()));
            loading.start();
            // StopLoadingCallback receives this row's text view and animation when the new clip is
            // registered.
            MediaPlayerManager.getInstance().setCompletionCallback(new StopLoadingCallback(this, playTextView, loading));
            // The row position is stored as the view's tag; stopVoice later writes -1 into it.
            playTextView.setTag(pos);
            playTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.play), null);
        } else if (MediaPlayerManager.getInstance().isPlaying()) {
            // Pausing resets the animation to its first frame and sets paused, so the next call
            // resumes instead of restarting.
            MediaPlayerManager.getInstance().getPlayer().pause();
            loading.selectDrawable(0);
            loading.stop();
            paused = true;

            playTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.suspended), null);
        } else if (paused) {
            // Resume path, reached only when the same URI is loaded, nothing is playing and paused
            // is still set.
            MediaPlayerManager.getInstance().getPlayer().start();
            loading.start();
            playTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.play), null);
        } else {
            // Reached when nothing is playing or paused for this URI, such as the first tap after
            // stopVoice or with no clip loaded. It starts the clip like the switch branch but
            // registers StopLoadingCallbackAlt.
            MediaPlayerManager.getInstance().playUri(context, Uri.parse(qingsuBean.getVoiceUrl()));
            loading.start();
            MediaPlayerManager.getInstance().
                    setCompletionCallback(new StopLoadingCallbackAlt(this, playTextView, loading));

            playTextView.setTag(pos);
            playTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.play), null);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull from the end loads the next page of this user's confides with the current
        // category filter.
        loadConfides(userId, page, categoryId);
    }

    public void setSignText(String text) {
        if (signTextView != null) {
            signTextView.setText(text);
        }
    }

    @Override
    public void showPostedComment(String content, int topicId, int position, CommentBean bean) {
        // Closes the wait dialog opened by onReplySubmit and appends the comment to the item at
        // position in the adapter's list.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        addComment(adapter.getItems().get(position).getComments(), content);
        ToastUtils.showToast(context, "评论提交成功");
    }

    @Override
    public void onPostError() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(context, "评论提交失败");
    }

    public void showList(ArrayList<QingSuListBean> list) {
        updateList(list);
    }


    /**
     * A null list changes nothing. An empty list shows the error view with the self or other-user
     * hint and disables pulling, while a non-empty list hides it and re-enables pull-from-end. In
     * both of those cases the adapter's items are replaced.
     */
    private void updateList(ArrayList<QingSuListBean> list) {
        if (list != null) {
            if (list.size() == 0) {
                if(errorView != null && errorTextView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    if (isSelf) {
                        errorTextView.setText(context.getResources().getString(R.string.hint_noword_me));
                    } else {
                        errorTextView.setText(context.getResources().getString(R.string.hint_noword_she));
                    }
                }
                if (listView != null) {
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            } else {
                if(errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (listView != null) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
            }
            if (adapter != null) {
                adapter.setItems(list);
            }
        }
    }

    public void appendComments(List<QingSuListBean> newItems) {
        // page moves on only when items arrived, so an empty result makes the next pull ask for
        // the same page again; the refresh indicator is cleared in both cases.
        if (newItems.size() > 0) {
            adapter.appendItems(newItems);
            page++;
        }
        listView.onRefreshComplete();
    }

    public void setLiveRoomVisible(boolean visible) {
        if (liveRoomLayout != null) {
            if (visible) {
                liveRoomLayout.setVisibility(View.VISIBLE);
            } else {
                liveRoomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each of these callbacks adjusts the local flag and count by one without refetching.
     */
    @Override
    public void onLikeSucceeded(int position) {
        ToastUtils.showToast(context, "喜欢成功");
        QingSuListBean bean = adapter.getItems().get(position);
        bean.setLiked(true);
        bean.setLikeCount(bean.getLikeCount() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCollectSucceeded(int position) {
        ToastUtils.showToast(context, "收藏成功");
        QingSuListBean bean = adapter.getItems().get(position);
        bean.setCollected(true);
        bean.setCollectCount(bean.getCollectCount() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnlikeSucceeded(int position) {
        ToastUtils.showToast(context, "已经取消喜欢");
        QingSuListBean bean = adapter.getItems().get(position);
        bean.setLiked(false);
        bean.setLikeCount(bean.getLikeCount() - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUncollectSucceeded(int position) {
        ToastUtils.showToast(context, "已经取消收藏");
        QingSuListBean bean = adapter.getItems().get(position);
        bean.setCollected(false);
        bean.setCollectCount(bean.getCollectCount() - 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeFailed() {
        ToastUtils.showToast(context, getResources().getString(R.string.hint_net_fail));
    }

    @Override
    public void onCollectFailed() {
        ToastUtils.showToast(context, "网络异常,收藏失败");
    }

    @Override
    public void onUnlikeFailed() {
        ToastUtils.showToast(context, "网络异常,取消收藏失败");
    }

    @Override
    public void onUncollectFailed() {
        ToastUtils.showToast(context, getResources().getString(R.string.hint_net_fail));
    }

    public void showSharePopup() {
        // A new popup is built on every call and anchored at the bottom centre of the list; its
        // clicks go to SharePlatformClickListener.
        sharePopup = new SharePopup(context, new SharePlatformClickListener(this));
        sharePopup.showAtLocation(listView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void stopVoice() {
        // Clearing paused makes the next playVoice start fresh instead of resuming; the -1 tag and
        // level-0 animation reset the row that was playing.
        paused = false;
        MediaPlayerManager.getInstance().stop();
        if (playingView != null) {
            playingView.setTag(-1);
        }
        if (voiceAnimation != null) {
            voiceAnimation.setLevel(0);
            voiceAnimation.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 103 comes from the detail screen opened by QingsuItemListener.onItemClick.
        // Result code 200 with a valid position and a returned bean replaces that row, e.g.
        // position 4 updates adapter item 4.
        switch (requestCode) {
            case 103:
                if (resultCode == 200) {
                    int position = data.getIntExtra("position", -1);
                    if(position != -1) {
                        QingSuListBean qingSuBean = (QingSuListBean) data.getSerializableExtra("qingsuBean");
                        if (qingSuBean != null) {
                            adapter.updateItem(qingSuBean, position);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels both presenters' requests and every request tagged with this fragment before
        // teardown, so pending tagged responses are not delivered.
        if (commentPresenter != null) {
            commentPresenter.cancelRequests();
        }
        if (actionPresenter != null) {
            actionPresenter.cancelRequests();
        }
        VolleyHelper.getRequestQueue().cancelAll(this);
        // The static instance is cleared only if a later newInstance call has not already replaced
        // it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Playback stops whenever the fragment pauses, which also resets the paused flag.
        stopVoice();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listView is looked up here and then used by onActivityCreated; pull-from-end is the
        // starting mode until updateList changes it.
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);

        // The profile header starts invisible and holds the live-room layout and sign text;
        // setLiveRoomVisible and setSignText do nothing until these are found.
        View head = View.inflate(context, R.layout.layout_persondetails_up, null);
        head.setVisibility(View.INVISIBLE);

        liveRoomLayout = (RelativeLayout) head.findViewById(R.id.rl_liveroom);
        signTextView = (TextView) head.findViewById(R.id.tv_person_sign);
        listView.getRefreshableView().addHeaderView(head);
        errorView = view.findViewById(R.id.fl_error);
        errorTextView = (TextView) view.findViewById(R.id.tv_error);
    }
}
