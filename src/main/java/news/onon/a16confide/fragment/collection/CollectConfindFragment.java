/*
 * Shows the user's collected confide items (type=0) in a pull-to-refresh list that pulls only from
 * the end. The first page is requested from onViewCreated without p or c, and pull-up asks for
 * page + 1. CollectListResponseListener hands each batch to showList, which replaces or appends
 * according to the flag given to loadList. Every request is tagged with the fragment so onDestroy
 * can cancel them all, and a successful delete reloads from the start.
 */
package news.onon.a16confide.fragment.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.base.ConfideAdapter;
import news.onon.a16confide.adapter.base.OnSelectionChangeListener;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class CollectConfindFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private String tag = "PublishedFragment";
    private int pageSize = 100;
    private int category = 0;
    /**
     * Number of the last page shown. It starts at 1 for the first load, and only showList's append
     * branch moves it, so pull-up requests page + 1.
     */
    private int page = 1;


    ConfideAdapter adapter;

    PullToRefreshListView listView;
    TextView emptyView;

    public static CollectConfindFragment newInstance(String param1, String param2) {
        CollectConfindFragment fragment = new CollectConfindFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载数据
     *
     * @param p 页码，为 0 时不传
     * @param c 每页数量，为 0 时不传
     * @param pullToRefreshListener 0 为首次加载，1 为上拉加载更多
     */
    private void loadList(int p, int c, int pullToRefreshListener) {
        // Builds the query step by step. For example, p=3 and c=0 give
        // MY_COLLECTIONS_URL?type=0&p=3, while loadList(0,0,0) sends only type=0.
        String loadUrl = UrlProviderTool.MY_COLLECTIONS_URL + "?type=0";
        if (p != 0) {
            loadUrl = loadUrl + "&p=" + p;
        }
        if (c != 0) {
            loadUrl = loadUrl + "&c=" + c;
        }

        //请求成功的回调
        CollectListResponseListener collectListResponseListener = new CollectListResponseListener(this, pullToRefreshListener);
        //请求错误的回调
        CollectListErrorListener collectListErrorListener = new CollectListErrorListener(this);
        //Volley提供的JsonRequest包装类
        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(
                appContext,
                Request.Method.GET,
                loadUrl,
                null,
                null,
                collectListResponseListener,
                collectListErrorListener);
        //为每一个请求设置一个Tag,这样fragment销毁时可以取消请求
        jsonRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    /**
     * 初始化控件和adapter
     */
    private void initViews(View view) {
        emptyView = (TextView) view.findViewById(R.id.tv_null_note);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);

        // PULL_FROM_END enables only pull-up, so refreshing from the top goes through reload
        // rather than a gesture.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        adapter = new ConfideAdapter(appContext);

        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CollectItemClickListener(this));
    }


    /**
     * set数据到adapter
     *
     * @param temp 数据列表
     * @param page 0 为替换数据，1 为追加数据
     */
    void showList(ArrayList<QingSuListBean> temp, int page) {
        // Flag 0 replaces the adapter's items and leaves page untouched. Flag 1 appends, advances
        // page and ends the pull: after one pull-up page goes from 1 to 2, and the next pull-up
        // requests 3. Any other flag does nothing.
        if (page == 0) {
            adapter.setItems(temp);
        } else if (page == 1) {
            adapter.addItems(temp);
            this.page++;
            listView.onRefreshComplete();
        }
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {

        loadList(0,0,0);

    }

    private void refreshOnResume() {
    }

    /**
     * Resets the counter and refetches the first page. The reply replaces the adapter's items
     * through showList's flag 0 branch.
     */
    final void reload() {
        page = 1;
        loadList(0, 0, 0);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Joins the selected ids with commas, so ids 4, 9 and 15 become 4,9,15, and sends one DELETE
     * to the current user's collections with type=0. An empty selection returns before any request
     * is made. Each item must be a QingSuListBean, or the cast fails.
     */
    protected void deleteCollections(ArrayList<? extends EditableBean> selectedItems) {
        String id = "";
        if (selectedItems.size() < 1) {
            return;
        }
        for (int i = 0; i < selectedItems.size() - 1; i++) {
            id += ((QingSuListBean) selectedItems.get(i)).getId() + ",";
        }

        id += ((QingSuListBean) selectedItems.get(selectedItems.size() - 1)).getId();

        DeleteCollectResponseListener deleteCollectResponseListener = new DeleteCollectResponseListener(this,
                selectedItems);
        DeleteCollectErrorListener errorListener = new DeleteCollectErrorListener(this);

        JSONObject params = new JSONObject();

        JsonRequest request = VolleyRequestUtil.createJsonRequest(appContext,
                Request.Method.DELETE, UrlProviderTool.USERS_URL + "/" + SharedPrefs.getInt2(appContext,
                        Constants.userIdKey) + "/collections?type=0&ids=" + id, params, null,
                deleteCollectResponseListener, errorListener);
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);

    }

    /**
     * Does nothing until initViews has created the adapter.
     */
    public void setListener(OnSelectionChangeListener listener) {
        if(adapter != null)
            adapter.setOnSelectionListener(listener);
    }

    /**
     * Uses the same adapter call as onPause.
     */
    public void exitEditMode() {
        adapter.onPause();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Asks for the page after the last appended one. Flag 1 makes the reply append.
        loadList(page + 1, 0, 1);
    }

    public void toggleEditMode() {
       adapter.toggleEditMode();
    }

    public void toggleSelectAll() {
        adapter.toggleSelectAll();
    }

    public void deleteSelected() {
        adapter.stopPlayingIfActive();
        deleteCollections(adapter.getSelectedItems());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_collect_confidelist,null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending request tagged with this fragment, so no reply reaches the views of
        // a destroyed fragment.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views and adapter must exist before the first request, since its reply writes to
        // emptyView and the adapter.
        initViews(view);
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }
}
