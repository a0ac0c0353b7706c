/*
 * Shows a pull-to-refresh list of posts for one module, loads pages through QingSuListPresenter,
 * and writes like, collect and comment results from the other presenters back onto the adapter's
 * items. A pull-down asks for items newer than the first item's timestamp and a pull-up asks for
 * items older than the last one. showQingSuList then replaces, prepends or appends according to
 * the mode number it is given. Voice clips play through the shared MediaPlayerManager singleton,
 * and the paused, voiceChanged and forcePlay flags choose between starting, pausing and resuming.
 * onCreate must run first, because it sets context, which initListView and initData both use.
 */
package news.onon.a16confide.fragment.AddQingsu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.CommentPresenter2;
import news.onon.a16confide.Presenter.LikeCollectPresenter;
import news.onon.a16confide.Presenter.QingSuListPresenter;
import news.onon.a16confide.Presenter.callback.CommentPostView;
import news.onon.a16confide.Presenter.callback.ItemActionView;
import news.onon.a16confide.Presenter.callback.QingSuListView;
import news.onon.a16confide.activity.AddQingsuActivity;
import news.onon.a16confide.adapter.QingSuActionListener;
import news.onon.a16confide.adapter.QingSuListAdapter;
import news.onon.a16confide.dialog.SharePopup;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.beans.QingSuListCommentBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.OnCompleteListener;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class AddFragment extends Fragment implements
        PullToRefreshBase.OnRefreshListener2
        , ItemActionView , QingSuListView , CommentPostView {
 
	PullToRefreshListView refreshList;
	private ListView innerListView;
	QingSuListAdapter adapter;
	Context context;
	WaitDialog commentDialog;
	InputMethodManager inputMethodManager;
	private AudioManager audioManager;
	LikeCollectPresenter likePresenter;
	CommentPresenter2 helperPresenter;
	SharePopup sharePopup;
    private QingSuListPresenter listPresenter;
    private View rootView;
	private String tag = AddFragment.class.getSimpleName();
	/**
	 * Stays -1 until initData reads the "moduleId" argument, and is still -1 if the arguments lack
	 * that key.
	 */
	private int moduleId = -1;
    /**
     * Nothing in this class assigns it, so every loadQingSuList call passes the int default 0.
     */
    private int listType;
    private int loadState = 0;
    /**
     * Set when a pull-down refresh starts. showQingSuList uses it to keep the indicator up for at
     * least 1000 ms.
     */
    private long lastRefreshTime = 0L;
    /**
     * These values match the mode numbers showQingSuList switches on: 0 replaces the items, 1
     * prepends newer items and 2 appends older ones.
     */
    private final int replaceMode = 0;
    private final int refreshMode = 1;
    private final int appendMode = 2;
    Handler uiHandler;
    AnimationDrawable voiceAnimation;
	TextView playingView;
	QingSuListBean currentBean;
	/**
	 * Holds this fragment so the adapter's row actions can call back into it; initListView hands
	 * it to the adapter.
	 */
	QingSuActionListener itemListener = new QingsuItemListener(this);
	/**
	 * True only after playVoice paused the player; starting a new clip, resuming or stopVoice
	 * clears it, so the next tap on the same clip resumes instead of reloading.
	 */
	private boolean paused = false;
	/**
	 * Set when the player's current URI differs from the tapped bean's voice URL; when nothing has
	 * played yet (URI null) it keeps its previous value.
	 */
	private boolean voiceChanged = false;
	/**
	 * When true, the next playVoice starts the clip from its URL whatever the player state, and
	 * then clears the flag.
	 */
	boolean forcePlay = false;
	/**
	 * Builds a GET on SHARE_URL with type and id as query parameters, for example type 1 and id 42
	 * give "?type=1&id=42"; the response listener keeps the id, and the request goes through
	 * VolleyHelper together with this fragment.
	 */
	void requestDetail(int type, final int id) {
		ShareCountResponseListener listener = new ShareCountResponseListener(this, id);
		ShareErrorListener errorListener = new ShareErrorListener(this);
		JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.SHARE_URL + "?type=" + type + "&id=" + id, null, null, listener, errorListener);
		VolleyHelper.addRequest(request, this);
	}
	public AddFragment() {
		// The handler is created in the constructor, so it exists before any lifecycle callback
		// runs.
		uiHandler = new MessageHandler(this);
	}

    private void initListView(View rootView) {
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        innerListView = refreshList.getRefreshableView();
        // BOTH enables pull-down and pull-up; because this fragment is the listener, they arrive
        // in onPullDownToRefresh and onPullUpToRefresh.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        refreshList.setOnRefreshListener(this);
        adapter = new QingSuListAdapter(context);
		adapter.setActionListener(itemListener);
		refreshList.setAdapter(adapter);
        // showPostedComment and onPostError dismiss this dialog, so they depend on initListView
        // having run.
        commentDialog = new WaitDialog(context);
    }

	/**
	 * Casts the host context to AddQingsuActivity, so the fragment must live in that activity, and
	 * currentBean must be set before any share call.
	 */
	void shareToWechat(boolean timeline) {
		DebugLog.logDebug("shareWechat");
		((AddQingsuActivity)getContext()).shareToWeixin(currentBean, timeline,new ReloadAfterLikeCallback(this));
	}

    /**
     * initData
     */
    private void initData() {
        Bundle bundle = getArguments();
        moduleId = bundle.getInt("moduleId", -1);
        listPresenter = new QingSuListPresenter(context, this);
        // Zero for both timestamps requests a full first page rather than items newer or older
        // than a known one.
        listPresenter.loadQingSuList(0, 0, 0, listType,moduleId);
        likePresenter = new LikeCollectPresenter(context, this);
        helperPresenter = new CommentPresenter2(context, this);
    }

	final void shareToTimeline(){
		((AddQingsuActivity)getContext()).shareToWeibo(currentBean,new ReloadAfterCollectCallback(this));
	}
	final void shareToQq(){
		((AddQingsuActivity)getContext()).shareToQq(currentBean,new ShareUiListener(this));
	}

	/**
	 * 展示分享框
     */
	public void showSharePopup(){
		sharePopup = new SharePopup(context, new ShareDialogClickListener(this));
		// Anchored to the list view at the bottom centre with no offset.
		sharePopup.showAtLocation(refreshList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	/**
	 * callback
	 */
	@Override
	public void onLikeSucceeded(int id) {
		ToastUtils.showToast(context, "喜欢成功");

		// The id is used as an index into the adapter's items, so the presenter must report the
		// row position given when the action started; a like on the third row passes 2.
		QingSuListBean qingSuListBean = adapter.getItems().get(id);
		qingSuListBean.setLiked(true);//切换状态到已经喜欢
		int oldLikeCount = qingSuListBean.getLikeCount();
		// The count changes only locally; the list is not reloaded from the server.
		qingSuListBean.setLikeCount(oldLikeCount+1);
		adapter.notifyDataSetChanged();
	}

	public void playVoice(final TextView textView,
	TextView timeView, final AnimationDrawable animationDrawable, final QingSuListBean bean,final int position) {
		// An URI for a different clip, or forcePlay, restarts playback from the bean's URL. With
		// the same clip, a playing player is paused. A stopped player resumes if it was paused,
		// and otherwise plays the clip again from its URL.
		Uri initUri = MediaPlayerManager.getInstance().getCurrentUri();
		if (initUri != null&&!initUri.toString().equals(bean.getVoiceUrl())){
			voiceChanged = true;
		}else if (initUri != null&&initUri.toString().equals(bean.getVoiceUrl())){
			voiceChanged = false;
		}
		if (voiceChanged || forcePlay){
			//切换语音
			forcePlay = false;
			paused = false;
			MediaPlayerManager.getInstance().playUri(context, Uri.parse(bean.getVoiceUrl()));
			//语音播放动画
			animationDrawable.start();
			// On completion the row icon and animation go back to their first state, the player is
			// stopped, and tag -1 marks the view as not playing.
			MediaPlayerManager.getInstance().setCompletionCallback(new OnCompleteListener() {
				@Override
				public void onComplete() {
					textView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.play),null);
					animationDrawable.selectDrawable(0);
					animationDrawable.stop();
					MediaPlayerManager.getInstance().stop();
					textView.setTag(-1);
				}
			});
			// The tag records which list position is playing, so row views can tell the active
			// clip apart.
			textView.setTag(Integer.valueOf(position));
			textView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.play),null);
		}else {
			if (MediaPlayerManager.getInstance().isPlaying()){
				//暂停
				MediaPlayerManager.getInstance().getPlayer().pause();
				animationDrawable.selectDrawable(0);
				animationDrawable.stop();
				// Setting paused lets the next tap on this clip resume from the same spot instead
				// of reloading the URL.
				paused = true;
				textView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.suspended),null);
			}else {
				//重新播放
				if (paused){
					paused = false;
					MediaPlayerManager.getInstance().getPlayer().start();
					animationDrawable.start();
					textView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.play),null);
				}else {
					// Reached with the same clip when the player is neither playing nor paused,
					// for example after a clip finished; the clip is loaded again from its URL.
					MediaPlayerManager.getInstance().playUri(context, Uri.parse(bean.getVoiceUrl()));
					//语音播放动画
					animationDrawable.start();
					MediaPlayerManager.getInstance().setCompletionCallback(new OnCompleteListener() {
						@Override
						public void onComplete() {
							textView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.play),null);
							animationDrawable.selectDrawable(0);
							animationDrawable.stop();
							MediaPlayerManager.getInstance().stop();
							textView.setTag(-1);
						}
					});
					textView.setTag(Integer.valueOf(position));
					textView.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.play),null);
				}
			}
		}
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		// With no items there is no timestamp to anchor on, so a full load is requested instead.
		if (adapter == null||adapter.getItems().size() == 0){
			listPresenter.loadQingSuList(0,0, 0, listType,moduleId);
		}else {
			long newTime = adapter.getItems().get(0).getCreateTimestamp();
            // Recorded only here and in reloadList; showQingSuList measures from it to hold the
            // refresh indicator for at least one second.
            lastRefreshTime = System.currentTimeMillis();
			listPresenter.loadQingSuList(0,newTime, 0, listType,moduleId);
		}
	}
	@Override
	public void showQingSuMessage(String s, int i) {
		DebugLog.logDebug(tag+"log");
		refreshList.onRefreshComplete();
		refreshList.onRefreshComplete();
	}

	@Override
	public void showPostedComment(String comment, int type, int id, CommentBean bean) {
		if (commentDialog.isShowing()){
			commentDialog.dismiss();
		}
		// The id is again a row position; the comment is added locally to that item's comment list
		// and is not fetched back from the server.
		appendComment(adapter.getItems().get(id).getComments(),comment);

		ToastUtils.showToast(context, "评论提交成功");
	}

	@Override
	public void showQingSuList(List<QingSuListBean> beans, int type) {
		switch (type){
			case 0://重置模式
				if (adapter!=null){
					adapter.setItems(beans);
				}
				// The indicator is stopped even when the adapter is null, so it cannot keep
				// spinning.
				refreshList.onRefreshComplete();
				break;
			case 1://下拉追加模式
                long nowRefreshTime = System.currentTimeMillis();
                // Example: results arrive 300 ms after the pull began, so the update is posted 700
                // ms later through UpdateListRunnable; at 1500 ms the indicator stops and the
                // items are prepended at once.
                if (nowRefreshTime - lastRefreshTime > 1000){
                    refreshList.onRefreshComplete();
                    if (adapter != null) {
                        adapter.prependItems(beans);
                    }
                }else {
                    refreshList.postDelayed(new UpdateListRunnable(this ,beans), 1000 -(nowRefreshTime - lastRefreshTime));
                }
				break;
			case 2://上拉追加模式
				refreshList.onRefreshComplete();
				if (adapter != null) {
					adapter.appendItems(beans);
				}
				break;
			default:

				break;
		}

	}
	/**
	 * Builds the comment from the nickname and head image URL stored in SharedPrefs and the
	 * current formatted time, adds it to the given list in place, then redraws the adapter.
	 */
	public void appendComment(List<QingSuListCommentBean> list, String myComment) {
		QingSuListCommentBean QingSuListCommentBean = new QingSuListCommentBean();
		QingSuListCommentBean.setUserNick(SharedPrefs.getString(context, "nickname"));
		QingSuListCommentBean.setUserHead(SharedPrefs.getString(context, Constants.headImgUrlKey));
		QingSuListCommentBean.setContent(myComment);
		QingSuListCommentBean.setCreateTime(TimeFormatUtils.formatDateTime(System.currentTimeMillis()));
		list.add(QingSuListCommentBean);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLikeFailed() {
		ToastUtils.showToast(context, getResources().getString(R.string.hint_net_fail));
	}

	@Override
	public void onCollectSucceeded(int id) {
		ToastUtils.showToast(context, "收藏成功");
		QingSuListBean QingSuListBean = adapter.getItems().get(id);
		QingSuListBean.setCollected(true);//切换状态到已经收藏
		int oldCollectCount =     QingSuListBean.getCollectCount();
		QingSuListBean.setCollectCount(oldCollectCount + 1);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// When the list is empty, the indicator is stopped straight away because there is no
		// oldest item to page from.
		if (adapter != null&&adapter.getItems().size()!= 0){
			// The last item's timestamp goes in the third argument, so the presenter pages older
			// items; pull-down uses the second.
			long oldTime = adapter.getItems().get(adapter.getItems().size()-1).getCreateTimestamp();
			listPresenter.loadQingSuList(0,0, oldTime, listType,moduleId);
		}else {
			refreshList.onRefreshComplete();
		}
	}

	@Override
	public void onCollectFailed() {
	 ToastUtils.showToast(context, "网络异常,收藏失败");

	}

	@Override
	public void onUnlikeSucceeded(int id) {

	ToastUtils.showToast(context, "已经取消喜欢");
		QingSuListBean QingSuListBean = adapter.getItems().get(id);
		QingSuListBean.setLiked(false);//切换状态到未喜欢
		int oldLikeCount = QingSuListBean.getLikeCount();
		QingSuListBean.setLikeCount(oldLikeCount - 1);
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onUncollectFailed() {
		ToastUtils.showToast(context, "网络异常,取消收藏失败");
	}

	@Override
	public void onUncollectSucceeded(int id) {
        ToastUtils.showToast(context, "已经取消收藏");
		QingSuListBean QingSuListBean = adapter.getItems().get(id);
		QingSuListBean.setCollected(false);//切换状态到未收藏
		int oldCollectCount =     QingSuListBean.getCollectCount();
		QingSuListBean.setCollectCount(oldCollectCount - 1);

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onUnlikeFailed() {
		ToastUtils.showToast(context, getResources().getString(R.string.hint_net_fail));
	}
	/**
	 * Clearing paused means the next playVoice will not resume an old position; tag -1 and the
	 * adapter refresh redraw the row as idle.
	 */
	public void stopVoice(){
		//暂停播放
		paused = false;
		MediaPlayerManager.getInstance().stop();
		if (voiceAnimation != null) {
			voiceAnimation.selectDrawable(0);
			voiceAnimation.stop();
		}
		if (playingView != null) {
			playingView.setTag(-1);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * 刷新QingSuList
	 */
    public void reloadList(){
        if (adapter == null||adapter.getItems().size() == 0){
			if (listPresenter ==  null){
				listPresenter = new QingSuListPresenter(context, this);
			}
			listPresenter.loadQingSuList(0,0, 0, listType,moduleId);
        }else {
			long newTime = adapter.getItems().get(0).getCreateTimestamp();
            lastRefreshTime = System.currentTimeMillis();
			if (listPresenter ==  null){
				listPresenter = new QingSuListPresenter(context, this);
			}
			listPresenter.loadQingSuList(0,newTime, 0, listType,moduleId);
        }
    }
	//评论结果 失败
	@Override
	public void onPostError() {
		if(commentDialog.isShowing()) {
			commentDialog.dismiss();
		}
		ToastUtils.showToast(context, "评论提交失败");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/**
		 * 如果请求码为101，结果码为200，则调用adapter更新item操作
		 */
		if(requestCode == 101 && resultCode == 200) {
			int position = data.getIntExtra("position", 0);
			QingSuListBean qingSuListBean = (QingSuListBean) data.getSerializableExtra("qingsuBean");
			if (qingSuListBean != null) {
				adapter.updateItem(qingSuListBean, position);
				DebugLog.logDebug("QingSuListActivity--返回詳情");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here because initListView, initData and every toast use this field.
		context = getContext();
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. It is detached from its old parent
        // first, because Android rejects adding a view that already has a parent, and initListView
        // runs only on the first inflate.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = View.inflate(context,R.layout.fragment_addqingsulist,null);
            initListView(rootView);
        }
        return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(listPresenter != null) {
			// Cancelling pending requests in all three presenters keeps their callbacks from
			// reaching a destroyed fragment.
			listPresenter.cancelRequests();
		}
		if (likePresenter != null) {
			likePresenter.cancelRequests();
		}
		if (helperPresenter!=null){
			helperPresenter.cancelRequests();
		}
	}

	@Override
	public void onPause() {
		// Playback is stopped before the fragment pauses, so audio does not continue while the
		// fragment is not in front.
		stopVoice();
		super.onPause();
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, even when rootView is reused, so each pass creates new
        // presenters and issues a fresh full load.
        initData();
    }

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A fragment that becomes invisible stops any clip it is playing.
		if(!isVisibleToUser){  //不可见,发送暂停标识
			stopVoice();
		}
	}
}
