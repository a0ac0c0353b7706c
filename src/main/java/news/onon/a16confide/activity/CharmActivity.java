/*
 * Shows the user's charm log in a pull-to-refresh list that loads from both ends. The first load
 * fetches with no paging parameters behind a wait dialog. Pulling down asks for 20 entries keyed
 * by the adapter's first id and prepends them. Pulling up asks for 20 keyed by its last id and
 * appends them. parseAndShow decodes each response with Gson and showList places it by request
 * type, while onLoadFinished and showState switch between the list, an empty notice and a
 * no-network notice with a retry button.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.CharmListAdapter;
import news.onon.a16confide.beans.CharmBean;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class CharmActivity extends BaseActivity implements View.OnClickListener, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {
    PullToRefreshListView listView;
    CharmListAdapter adapter;
    private RelativeLayout errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private TextView refreshButton;
    /**
     * Paging keys taken from the adapter's first and last entries before each pull.
     */
    private int maxId = 0;
    private int minId = 0;
    private int userId;
    /**
     * Time the last pull-down began; showList uses it to keep the refresh indicator up for at
     * least a second.
     */
    private long lastLoadTime;
    WaitDialog waitDialog;

    /**
     * Request types passed through loadCharm and its listener back to showList.
     */
    private final int typeInit = 0;
    private final int typeRefresh = 1;
    private final int typeLoadMore = 2;

    /**
     * Screen states handled by showState.
     */
    private final int stateContent = 0;
    private final int stateEmpty = 1;
    private final int stateError = 2;

    /**
     * Builds the query by hand. loadCharm(0, 0, 20, …) gives ?count=20; with minId 5 and count 20
     * the URL ends ?minId=5&count=20; all zeros, as on first load, add no query. The type goes to
     * CharmResponseListener so the page lands in the right place.
     */
    void loadCharm(int minId, int maxId, int count, int type) {
        String url = UrlProviderTool.MY_CHARM_LOGS_URL;
        if (minId != 0) {
            url += "?minId=" + minId;
        }
        if (maxId != 0) {
            url += "?maxId=" + maxId;
        }
        if (minId == 0 && maxId == 0 && count != 0) {
            url += "?count=" + count;
        } else if (!(minId == 0 && maxId == 0) && count != 0) {
            url += "&count=" + count;
        }
        DebugLog.logVerbose(CharmActivity.class.getSimpleName() + url);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, url, null, null,
                new CharmResponseListener(this, type), new CharmErrorListener(this));
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, CharmActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    // 解析
    void parseAndShow(String response, int type) {
        Gson gson = new Gson();
        List<CharmBean> list = gson.fromJson(response, new CharmListTypeToken(this).getType());
        showList(list, type);
    }

    private void showList(List<CharmBean> list, int type) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // The empty notice shows only when the adapter and the new page are both empty. The check
        // runs before the page is added.
        if (adapter.getCount() == 0 && list.size() == 0) {
            showState(stateEmpty);
        } else {
            showState(stateContent);
        }
        switch (type) {
            case typeInit:
                if (adapter != null) {
                    adapter.setCharms(list);
                }
                break;
            case typeRefresh:
                // A reply that arrives under a second after the pull waits for the rest of that
                // second. For example, a reply after 300 ms is applied 700 ms later by
                // CharmListUpdateRunnable.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastLoadTime > 1000) {
                    listView.onRefreshComplete();
                    if (adapter != null) {
                        adapter.prependCharms(list);
                    }
                } else {
                    listView.postDelayed(new CharmListUpdateRunnable(CharmActivity.this, list), 1000 - (currentTime - lastLoadTime));
                }
                break;
            case typeLoadMore:
                listView.onRefreshComplete();
                if (adapter != null) {
                    adapter.appendCharms(list);
                }
                break;
        }
    }

    private void initViews() {
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        errorImage = (ImageView) findViewById(R.id.iv_error);
        errorText = (TextView) findViewById(R.id.tv_error);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(new CharmClickListener(this));
        initTitle();
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Mode BOTH turns on both pull directions, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        adapter = new CharmListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CharmItemClickListener(this));
    }

    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText("魅力值");
        findViewById(R.id.title_right).setVisibility(View.GONE);
    }

    private void loadData() {
        // Read from the extra that start sets; it defaults to 0.
        userId = getIntent().getIntExtra("userId", 0);
        waitDialog = new WaitDialog(context);
        // The dialog is not shown if the activity is already finishing. The request is sent either
        // way.
        if (!isFinishing()) {
            waitDialog.show();
        }
        loadCharm(0, 0, 0, typeInit);
    }

    /**
     * Closes the wait dialog and ends the refresh. The no-network state appears only when nothing
     * is listed yet, so entries already loaded stay visible.
     */
    final void onLoadFinished() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (adapter.getCount() == 0) {
            showState(stateError);
        } else {
            showState(stateContent);
        }
        listView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        lastLoadTime = System.currentTimeMillis();
        if (adapter != null) {
            maxId = adapter.getFirstId();
        }
        loadCharm(maxId, 0, 20, typeRefresh);
    }

    public void showState(int type) {
        switch (type) {
            case stateContent:
                errorLayout.setVisibility(View.GONE);
                break;
            case stateEmpty:
                errorLayout.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.my_charm);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("您暂时还没有魅力值");
                refreshButton.setVisibility(View.GONE);
                break;
            case stateError:
                errorLayout.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.no_network);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("呀、好像没网了");
                refreshButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        if (adapter != null) {
            minId = adapter.getLastId();
        }
        loadCharm(0, minId, 20, typeLoadMore);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charm);
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so their listeners do not touch views after
        // destroy.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }
}
