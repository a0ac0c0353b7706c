/*
 * Shows a user's history of wall posts or comments in a pull-up-to-load list, and lets the user
 * play item voices, open item details and delete selected items. The presenter loads data and
 * calls back showHistory or showEmpty. Pulling up increments page and asks for more rows, while
 * becoming visible resets page to 1 and reloads. Clicks, selection changes and voice taps come
 * back through ItemClickListener, ItemPositionListener and VoicePlayListener, which write the
 * shared fields playingView, lastClickTime and currentClickTime. Playback goes through the
 * MediaPlayerManager singleton and is stopped whenever the fragment pauses or becomes invisible.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.CryWallHistoryPresenter;
import news.onon.a16confide.Presenter.callback.CryWallHistoryView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.CryWallDetailsActivity;
import news.onon.a16confide.activity.CryWallHistoryActivity;
import news.onon.a16confide.adapter.CryWallHistoryAdapter;
import news.onon.a16confide.adapter.HistoryItemActionListener;
import news.onon.a16confide.beans.CryWallDetailsBean;
import news.onon.a16confide.beans.CryWallHistoryBean;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class CrytWallHistoryFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView>, CryWallHistoryView {
    /**
     * Passed unchanged as the last argument of every loadHistory call.
     */
    private String param1;
    /**
     * Read from argument param2. The values 0 and 1 choose the empty-state message in showHistory.
     */
    private int historyType;
    Context context;
    private CryWallHistoryPresenter presenter;
    /**
     * Created in initData, so it is null until onViewCreated has run.
     */
    WaitDialog loadingDialog;
    private PullToRefreshListView listView;
    CryWallHistoryAdapter adapter;
    private ArrayList<CryWallHistoryBean> historyList;
    private String deleteBaseUrl;
    private RelativeLayout errorLayout;
    private TextView errorText;
    /**
     * Icon of the row most recently handed to playVoice; resetVoicePlayback sets its tag to -1.
     */
    ImageView playingView;
    /**
     * Millisecond timestamps that ItemClickListener compares in order to drop clicks less than a
     * second apart.
     */
    long currentClickTime = 0;
    long lastClickTime = 0;
    private boolean paused = false;
    /**
     * typeComment and typeWall are the deleteSelected type values that choose between the comment
     * and wall delete URLs.
     */
    private final int typeComment = 0;
    private final int typeWall = 1;
    /**
     * Created when the fragment is constructed, before any view exists; initViews attaches it to
     * the adapter.
     */
    HistoryItemActionListener itemActionListener = new VoicePlayListener(this);
    /**
     * Set to true when playVoice pauses the player, and cleared only by resetVoicePlayback.
     */
    private boolean voicePaused = false;
    /**
     * Keeps its last value whenever the player has no current URI, so with no prior source the
     * choice falls to the later playVoice branches.
     */
    private boolean newVoice = false;
    /**
     * Incremented by each pull-up before its request; setUserVisibleHint resets it to 1.
     */
    int page = 1;

    /**
     * Stores the type under "param1" and the int under "param2"; onCreate reads them back into
     * param1 and historyType.
     */
    public static CrytWallHistoryFragment newInstance(String type, int param2) {
        CrytWallHistoryFragment fragment = new CrytWallHistoryFragment();
        Bundle args = new Bundle();
        args.putString("param1", type);
        args.putInt("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CrytWallHistoryFragment() {
    }

    private void initViews(View rootView) {
        this.errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
        this.errorText = (TextView) rootView.findViewById(R.id.tv_error);
        this.listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        // Only pulling from the end is enabled, so onPullUpToRefresh drives loading and
        // onPullDownToRefresh is never reached through a gesture.
        this.listView.setMode(Mode.PULL_FROM_END);
        this.listView.setOnRefreshListener(this);
        this.adapter = new CryWallHistoryAdapter(this.context);
        this.adapter.setItemActionListener(this.itemActionListener);
        this.listView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new ItemClickListener(this));
        this.adapter.setOnSelectionListener(new ItemPositionListener(this));
    }

    /**
     * Builds one DELETE URL that lists every selected item's wailing id, comma-separated, in the
     * wailingIds query parameter. Example: ids 7 and 9 give base?wailingIds=7,9. An empty list
     * sends the bare base URL. Each item must be a CryWallHistoryBean, or the cast throws.
     */
    private void deleteItems(ArrayList<EditableBean> items, String deleteUrl) {
        String actualUrl = deleteUrl;
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                actualUrl = actualUrl + "?wailingIds=" + ((CryWallHistoryBean) items.get(i)).getWailingId();
            } else {
                actualUrl = actualUrl + "," + ((CryWallHistoryBean) items.get(i)).getWailingId();
            }
        }
        DebugLog.logVerbose("CrytWallHistoryFragment删除的地址" + actualUrl);


        JsonRequest request = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.DELETE, actualUrl, null, null,new HistoryDataListener(this), new HistoryErrorListener(this));
        // The fragment is used as the request tag, which is the key Volley's cancelAll(tag)
        // matches on.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Fetches one item from the history walls URL followed by "/" and the id. HistoryPageListener
     * receives the id along with the request, and DismissingErrorListener handles failure.
     */
    void requestDetail(int qingsuId) {
        DebugLog.logVerbose("CrytWallHistoryFragment请求的地址" + UrlProviderTool.HISTORY_WAILING_WALLS_URL + "/" + qingsuId);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.GET, UrlProviderTool.HISTORY_WAILING_WALLS_URL + "/" + qingsuId, null, null, new HistoryPageListener(this, qingsuId), new DismissingErrorListener(this));

        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Dismisses the loading dialog if it is showing, parses the JSON detail text with Gson into a
     * CryWallDetailsBean, and opens the details activity with that bean and the id.
     */
    final void openDetail(String data, int qingsuId) {
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        CryWallDetailsBean item = new Gson().fromJson(data, CryWallDetailsBean.class);

        CryWallDetailsActivity.start2(this.context, item, qingsuId, 1);
    }

    /**
     * Must run after initViews, because the presenter it creates reports into showHistory and
     * showEmpty, which use the adapter and list view. It also creates the loading dialog, then
     * requests the first list for the stored user id.
     */
    private void initData() {
        this.historyList = new ArrayList();
        this.loadingDialog = new WaitDialog(this.context);
        if (!isAdded()) {
            this.loadingDialog.show();
        }
        this.presenter = new CryWallHistoryPresenter(this.context, this);
        this.presenter.loadHistory(0, 0, SharedPrefs.getInt2(this.context, Constants.userIdKey), 0, this.param1);
    }

    /**
     * Puts the list into its refreshing state only when the adapter has no rows.
     */
    final void refreshIfEmpty() {
        if (this.adapter.getCount() == 0) {
            this.listView.setRefreshing();
        }
    }

    /**
     * Presenter callback for no data: it ends the loading dialog and the refresh indicator but
     * leaves the current rows and the error layout unchanged.
     */
    @Override
    public void showEmpty() {
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.listView.onRefreshComplete();
    }

    /**
     * Reads the selection before switching the host activity out of edit mode, then sends the
     * delete and removes the rows locally without waiting for the server reply. The context must
     * be a CryWallHistoryActivity, or the cast throws. A type other than 0 or 1 keeps
     * deleteBaseUrl at its previous value.
     */
    public void deleteSelected(int type) {
        adapter.getItems();
        ArrayList selection = this.adapter.getSelectedItems();
        ((CryWallHistoryActivity) this.context).toggleEditMode();
        if (type == typeComment) {
            this.deleteBaseUrl = UrlProviderTool.WAILING_WALL_COMMENT_URL;
        } else if (type == typeWall) {
            this.deleteBaseUrl = UrlProviderTool.WAILING_WALLS_URL;
        }
        deleteItems(selection, this.deleteBaseUrl);
        this.adapter.removeItems(selection);
    }

    /**
     * Chooses one of four actions based on the player's current URI, whether the player is
     * playing, and voicePaused.
     */
    public void playVoice(ImageView iconView, TextView durationView, AnimationDrawable animationDrawable, String voiceUrl, int itemPosition) {
        DebugLog.logVerbose("CrytWallHistoryFragment播放的语音地址" + voiceUrl);
        // Example: while A is playing, tapping B sets newVoice and B starts from the beginning.
        // Tapping A again while it plays pauses it, and tapping A while paused resumes it.
        Uri sourceUri = MediaPlayerManager.getInstance().getCurrentUri();
        if (sourceUri != null && !sourceUri.toString().equals(voiceUrl)) {
            this.newVoice = true;
        } else if (sourceUri != null && sourceUri.toString().equals(voiceUrl)) {
            this.newVoice = false;
        }
        if (this.newVoice) {
            MediaPlayerManager.getInstance().playUri(this.context, Uri.parse(voiceUrl));
            animationDrawable.start();
            // The tag records this row's position as the one playing. This branch installs
            // ResetAnimationCallback, while the last branch installs StopAnimationCallback.
            MediaPlayerManager.getInstance().setCompletionCallback(new ResetAnimationCallback(this, iconView, animationDrawable));
            iconView.setTag(Integer.valueOf(itemPosition));
            iconView.setImageResource(R.mipmap.play);
        } else if (MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.getInstance().getPlayer().pause();
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
            this.voicePaused = true;
            iconView.setImageResource(R.mipmap.suspended);
        } else if (this.voicePaused) {
            MediaPlayerManager.getInstance().getPlayer().start();
            animationDrawable.start();
            iconView.setImageResource(R.mipmap.play);
        } else {
            MediaPlayerManager.getInstance().playUri(this.context, Uri.parse(voiceUrl));
            animationDrawable.start();
            MediaPlayerManager.getInstance().setCompletionCallback(new StopAnimationCallback(this, iconView, animationDrawable));
            iconView.setTag(Integer.valueOf(itemPosition));
            iconView.setImageResource(R.mipmap.play);
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    }

    /**
     * items must be an ArrayList, because it is cast before being given to the adapter. The error
     * layout appears only when both the new batch and the adapter are empty, so an empty later
     * batch leaves the existing rows visible.
     */
    @Override
    public void showHistory(List<CryWallHistoryBean> items, int loadMode) {
        if (items.size() == 0 && this.adapter.getCount() == 0) {
            this.errorLayout.setVisibility(View.VISIBLE);
            // A historyType other than 0 or 1 shows the error layout with its text unchanged.
            if (this.historyType == 0) {
                this.errorText.setText("您暂时还没有评论哭墙");
            } else if (this.historyType == 1) {
                this.errorText.setText("您暂时还没有在哭墙上发布内容");
            }
        }else{
            this.errorLayout.setVisibility(View.GONE);
        }
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        // Load mode 0 replaces the rows and 1 appends them. Any other value changes no rows but
        // still ends the refresh.
        if (loadMode == 0) {
            this.adapter.setItems((ArrayList) items);
        } else if (loadMode == 1) {
            this.adapter.addItems((ArrayList) items);
        }
        this.listView.onRefreshComplete();
    }

    /**
     * Turning edit mode on toggles the adapter, while turning it off calls the adapter's onPause
     * instead.
     */
    public void setEditMode(boolean edit) {
        if (edit) {
            this.adapter.toggleEditMode();
        } else {
            this.adapter.onPause();
        }
    }

    /**
     * Always stops playback and clears voicePaused. Resetting playingView's tag to -1 and
     * redrawing the adapter happen only once some row has been played.
     */
    public void resetVoicePlayback() {
        this.voicePaused = false;
        MediaPlayerManager.getInstance().stop();
        if (this.playingView != null) {
            this.playingView.setTag(Integer.valueOf(-1));
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
  @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The page is incremented before the request, so each pull-up asks for the next page
        // number.
        page++;
        this.presenter.loadHistory(page, 0, SharedPrefs.getInt2(this.context, Constants.userIdKey), 1, param1);
    }

    public void toggleSelectAll() {
        this.adapter.toggleSelectAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is captured here, so every member that uses it depends on onCreate having
        // already run.
        this.context = getContext();
        if (getArguments() != null) {
            this.param1 = getArguments().getString("param1");
            this.historyType = getArguments().getInt("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cryt_wall_history_publish, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Playback is stopped before the fragment pauses, so audio does not continue while the
        // fragment is not in the foreground.
        resetVoicePlayback();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before initData, so that the adapter and list view exist before the
        // presenter delivers data.
        initViews(view);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible stops playback and returns. Becoming visible resets page to 1 and
        // reloads with the same arguments as initData.
        if (!isVisibleToUser) {
            resetVoicePlayback();
            return;
        }
        // The dialog and presenter stay null until onViewCreated, and setUserVisibleHint can
        // arrive before then, hence the null checks.
        if (!isAdded() && this.loadingDialog != null) {
            this.loadingDialog.show();
        }
        if (this.presenter != null) {
            this.page = 1;
            this.presenter.loadHistory(0, 0, SharedPrefs.getInt2(this.context, Constants.userIdKey), 0, this.param1);
        }
    }
}
