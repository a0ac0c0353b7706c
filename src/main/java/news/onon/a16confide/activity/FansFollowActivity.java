/*
 * Lists either the fans or the followed users of one user, chosen by the fansfollow extra (0 fans,
 * 1 followed), and lets the viewer follow or unfollow from each row. onCreate reads the extras,
 * decides whether the list is the viewer's own by comparing the id with the stored user id, builds
 * the views, then fires the first request. loadList sends a Volley GET tagged with this activity;
 * handleResponse parses the reply, and showList either replaces or appends adapter rows, advancing
 * the page field only on appended data. Row taps come back through FansFollowItemListener into
 * updateFollowState, which changes the row at once and calls FollowPresenter.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.FollowPresenter;
import news.onon.a16confide.Presenter.callback.ActionCallback;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.FollowActionListener;
import news.onon.a16confide.adapter.FollowAdapter;
import news.onon.a16confide.beans.FollowBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝关注的列表界面
 */
public class FansFollowActivity extends BaseActivity implements View.OnClickListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2, ActionCallback {

    private PullToRefreshListView listView;
    private FollowAdapter adapter;

    private int userId;
    /**
     * Recomputed in onCreate before initViews, which needs it for the title and the adapter.
     */
    private boolean isSelf = true;
    private FollowPresenter presenter;
    private View errorView;
    private TextView errorText;
    /**
     * The two values of the fansfollow extra; any other value matches neither branch in initData
     * or initViews.
     */
    final private int fansType = 0;
    final private int followType = 1;
    int type;
    /**
     * Tracks the last page appended by pull-up; it starts at 1 and the first load sends no p
     * parameter, so the first pull-up asks for p=2 and, if rows come back, the next asks for p=3.
     */
    private int page = 1;
    private String url;

    public static void start(Context context, int userId, int type) {
        Intent intent = new Intent(context, FansFollowActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("fansfollow", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.activity_fans_follow, null);
        // Top padding equal to the status bar height keeps the content below it.
        view.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        setContentView(view);
        userId = getIntent().getIntExtra("userId", 0);
        // A missing userId extra reads as 0 and is compared like any other id.
        if (userId == SharedPrefs.getInt2(context, Constants.userIdKey)) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        type = getIntent().getIntExtra("fansfollow", 0);
        initViews();
        initData();
    }

    private void initData() {
        if (type == fansType) {
            url = UrlProviderTool.USER_PATH_URL + userId + "/fans";
        } else if (type == followType) {
            url = UrlProviderTool.USER_PATH_URL + userId + "/followed";
        }
        presenter = new FollowPresenter(context, this);
        // First load: page 0 adds no query, filter 0 adds no c parameter, and mode 0 replaces the
        // adapter contents.
        loadList(url, 0, 0, 0);
    }

    /**
     * Builds the query from page and from the type argument, which shadows the field and adds c
     * only when nonzero. Page 0 with type 0 leaves the URL bare, page 3 with type 5 gives
     * ?p=3&c=5, and page 0 with type 5 gives ?c=5. loadMode picks replace (0) or append (1) in
     * showList.
     */
    private void loadList(String url, int page, int type, final int loadMode) {
        if (page != 0) {
            url += "?p=" + page;
        }
        if (page == 0 && type != 0) {
            url += "?c=" + type;
        } else if (page != 0 && type != 0) {
            url += "&c=" + type;
        }
        DebugLog.logVerbose("FansFollowActivity请求的网络地址" + url);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Method.GET, url,
                null, null, new Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        DebugLog.logDebug("FansFollowActivity返回的数据是" + jsonObject.toString());
                        handleResponse(jsonObject, loadMode);
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The pull indicator is stopped on failure too; the page field stays
                        // unchanged.
                        listView.onRefreshComplete();
                        VolleyRequestUtil.handleVolleyError(volleyError);
                    }

                });
        // The tag lets onDestroy cancel every pending request from this screen, so no reply
        // reaches the views after teardown.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    void handleResponse(JSONObject jsonObject, int loadMode) {
        // Called first so the refresh indicator stops whatever the reply contains.
        listView.onRefreshComplete();
        try {
            int code = jsonObject.getInt("code");
            // 根据code进行不同的处理
            if (code == 0) {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                // FollowBeanListType supplies the Type Gson needs to build a List of FollowBean
                // from the data string.
                List<FollowBean> list = gson.fromJson(data, new FollowBeanListType(this).getType());
                showList(list, loadMode);
            } else {
                showEmptyMessage();
            }
        } catch (JSONException e) {
            // A reply without code or data is only logged; the list and error view stay as they
            // were.
            e.printStackTrace();
        }
    }

    private void showList(List<FollowBean> list, int loadMode) {
        // An empty page shows the empty hint in either mode, and the page counter does not
        // advance.
        if (list.size() == 0) {
            showEmptyHint();
        } else if (loadMode == 0) {
            errorView.setVisibility(View.GONE);
            adapter.setFollows(list);
        } else if (loadMode == 1) {
            errorView.setVisibility(View.GONE);
            adapter.addFollows(list);
            // Incremented only after rows arrive, so a failed or empty load asks for the same page
            // again on the next pull-up.
            page++;
        }
    }
    private void showEmptyHint(){
        // The text is picked from type and isSelf: the viewer's own lists use the plain fans or
        // follow strings, other users' lists the _she variants.
        errorView.setVisibility(View.VISIBLE);
        if (type == fansType) {
            if (isSelf) {
                errorText.setText(getResources().getString(R.string.hint_noword_fans));
            } else {
                errorText.setText(getResources().getString(R.string.hint_noword_fans_she));
            }
        } else if (type == followType) {
            if (isSelf) {
                errorText.setText(getResources().getString(R.string.hint_noword_follow));
            } else {
                errorText.setText(getResources().getString(R.string.hint_noword_follow_she));
            }
        }
    }

    private void showEmptyMessage() {
        // Uses the same string selection as showEmptyHint, for replies whose code is nonzero.
        errorView.setVisibility(View.VISIBLE);
        if (type == fansType) {
            if (isSelf) {
                errorText.setText(getResources().getString(R.string.hint_noword_fans));
            } else {
                errorText.setText(getResources().getString(R.string.hint_noword_fans_she));
            }
        } else if (type == followType) {
            if (isSelf) {
                errorText.setText(getResources().getString(R.string.hint_noword_follow));
            } else {
                errorText.setText(getResources().getString(R.string.hint_noword_follow_she));
            }
        }
    }


    private void initViews() {
        errorView = findViewById(R.id.rl_error);
        errorText = (TextView) findViewById(R.id.tv_error);
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_center);
        // The title pairs ownership with type: 我的 for the viewer's own list and TA的 for someone
        // else's.
        if (!isSelf) {
            if (type == 0) {
                title.setText("TA的粉丝");
            } else if (type == 1) {
                title.setText("TA的关注");
            }
        } else {
            if (type == 0) {
                title.setText("我的粉丝");
            } else if (type == 1) {
                title.setText("我的关注");
            }
        }

        findViewById(R.id.title_right).setVisibility(View.GONE);

        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Both pull directions are enabled; onPullDownToRefresh only ends the refresh, and
        // onPullUpToRefresh loads more in append mode.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        // isSelf is handed to the adapter here, so it must already be set when initViews runs.
        adapter = new FollowAdapter(context, isSelf);

        // callback is a field set during construction, so it is already non-null here.
        adapter.setFollowListener(callback);
        listView.setAdapter(adapter);
    }

    @Override
    public void onFollowSucceed() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Pull-down does not reload anything; it only stops the refresh indicator, so the rows
        // stay as they are.
        listView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Loads the page after the current page field in mode 1, so results are appended.
        loadList(url, page + 1, 0, 1);
    }

    @Override
    public void onFollowFailed() {

    }

    @Override
    public void onUnfollowSucceed() {

    }


    @Override
    public void onUnfollowFailed() {

    }

    @Override
    public void onBackPressed() {
        // Both exits, system back here and the title back button, set result code 204 before
        // closing, so a caller waiting for a result sees the same code either way.
        setResult(204);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                setResult(204);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged in loadList before teardown.
        VolleyHelper.getRequestQueue().cancelAll(this);
        super.onDestroy();
    }

    FollowActionListener callback = new FansFollowItemListener(this);

    /**
     * The row changes before FollowPresenter replies: the adapter state and the success toast come
     * first, and the ActionCallback hooks in this class are empty. For fans (type 0), state 0
     * becomes 2 with a follow and 2 becomes 0 with an unfollow; for followed users (type 1), 0
     * becomes 1 with a follow, and both 1 and 2 become 0 with an unfollow. Other states are
     * ignored.
     */
    void updateFollowState(FollowBean bean, int position) {
        if (type == 0) {
            switch (bean.getFollowState()) {

                case 0:
                    adapter.setFollowState2(position, 2);
                    presenter.follow(bean.getId(), bean.getNickname());
                    ToastUtils.showToast(context, "关注" + bean.getNickname() + "成功");
                    break;
                case 2:
                    adapter.setFollowState2(position, 0);
                    presenter.unfollow(bean.getId(), bean.getNickname());
                    ToastUtils.showToast(context, "取消关注" + bean.getNickname() + "成功");
                    break;
            }
        } else if (type == 1) {
            switch (bean.getFollowState()) {
                case 0:
                    adapter.setFollowState2(position, 1);
                    presenter.follow(bean.getId(), bean.getNickname());
                    ToastUtils.showToast(context, "关注" + bean.getNickname() + "成功");
                    break;
                case 1:
                    adapter.setFollowState2(position, 0);
                    presenter.unfollow(bean.getId(), bean.getNickname());
                    ToastUtils.showToast(context, "取消关注" + bean.getNickname() + "成功");
                    break;
                case 2:
                    adapter.setFollowState2(position, 0);
                    presenter.unfollow(bean.getId(), bean.getNickname());
                    ToastUtils.showToast(context, "取消关注" + bean.getNickname() + "成功");
                    break;
            }
        }
    }

}
