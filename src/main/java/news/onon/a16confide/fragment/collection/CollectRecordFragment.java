/*
 * Shows the user's collected recordings (type=1) in a list that refreshes from both ends. loadPage
 * fetches one page of 20, and RecordListResponseListener clears the adapter for page 1, appends
 * the items, and only then stores the page number. Deletion joins the selected ids into one DELETE
 * request. Every request is tagged with the fragment and cancelled in onDestroy.
 */
package news.onon.a16confide.fragment.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.base.OnSelectionChangeListener;
import news.onon.a16confide.adapter.base.RecordAdapter;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class CollectRecordFragment extends BaseFragment {
    TextView emptyView;
    RecordAdapter adapter;
    PullToRefreshListView listView;
    /**
     * Pages start at 1. RecordRefreshListener resets the counter to 1 on pull-down; on pull-up it
     * asks for the next page, and the counter moves once that page arrives.
     */
    int page = 1;

    public static CollectRecordFragment newInstance(String param1, String param2) {
        CollectRecordFragment fragment = new CollectRecordFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载指定页数据
     *
     * @param p 页码
     */
    final void loadPage(int p) {
        RecordListResponseListener responseListener = new RecordListResponseListener(this, p);
        RecordListErrorListener errorListener = new RecordListErrorListener(this);

        JSONObject params = new JSONObject();

        JsonRequest request = VolleyRequestUtil.createJsonRequest(appContext,
                Request.Method.GET, UrlProviderTool.MY_COLLECTIONS_URL + "?type=1&p=" + p + "&c=" + 20, null, null,
                responseListener, errorListener);
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Builds a comma-separated id list, such as 3,7 for ids 3 and 7, and sends it as one DELETE
     * with type=1 for the current user. Nothing is sent when the selection is empty, and each item
     * must be a RecordBean.
     */
    protected void deleteRecords(ArrayList<? extends EditableBean> selectedItems) {

        String id = "";
        if (selectedItems.size() < 1) {
            return;
        }
        for (int i = 0; i < selectedItems.size() - 1; i++) {
            id += ((RecordBean) selectedItems.get(i)).getId() + ",";
        }

        id += ((RecordBean) selectedItems.get(selectedItems.size() - 1)).getId();

        CancelCollectResponseListener responseListener = new CancelCollectResponseListener(this,
                selectedItems);
        CancelCollectErrorListener errorListener = new CancelCollectErrorListener(this);

        JSONObject params = new JSONObject();

        JsonRequest request = VolleyRequestUtil.createJsonRequest(appContext,
                Request.Method.DELETE, UrlProviderTool.USERS_URL + "/" + SharedPrefs.getInt2(appContext,
                        Constants.userIdKey) + "/collections?type=1&ids=" + id, params,
                null, responseListener, errorListener);
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);

    }

    /**
     * Ignored until onViewCreated has created the adapter.
     */
    public void setListener(OnSelectionChangeListener listener) {
        if (adapter != null)
            adapter.setOnSelectionListener(listener);
    }

    public void toggleEditMode() {
        adapter.toggleEditMode();
    }

    /**
     * Leaving edit mode reuses the adapter's onPause.
     */
    public void exitEditMode() {
        adapter.onPause();
    }


    public void toggleSelectAll() {
        adapter.toggleSelectAll();
    }


    public void deleteSelected() {
        // Passes the adapter's current selection. The reply goes to CancelCollectResponseListener
        // or CancelCollectErrorListener.
        deleteRecords(adapter.getSelectedItems());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(appContext, R.layout.layout_collect_recordlist, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this fragment, so late replies do not reach a
        // destroyed view.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        emptyView = (TextView) view.findViewById(R.id.tv_null_note);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        adapter = new RecordAdapter(appContext);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecordItemClickListener(this));
        // BOTH enables pull-down, which restarts from page 1, and pull-up, which asks for the next
        // page; see RecordRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new RecordRefreshListener(this));

        // Views and adapter are in place before the first request, since its reply updates them.
        loadPage(page);
    }


}
