/*
 * Shows records fetched from MY_RECORDS_URL with status=1 in a pull-to-refresh list, and lets the
 * host toggle edit mode, select all and delete the selected records. Every resume and every
 * pull-down sends the GET, and PublishedListResponseListener writes the reply into the adapter and
 * the empty view. Deletion sends a DELETE with the selected ids to RECORDS_URL. All requests are
 * tagged with the fragment so onDestroy can cancel them together, and RefreshRunnable closes the
 * pull-down indicator a second later whatever the request's outcome.
 */
package news.onon.a16confide.fragment.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.base.OnSelectionChangeListener;
import news.onon.a16confide.adapter.PublishedRecordAdapter;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class PublishedFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshListener2<ListView> {
    /**
     * Refers to the same view as listView and stays package-visible because RefreshRunnable ends
     * the refresh through it.
     */
    PullToRefreshListView pullRefreshList;
    /**
     * Package-visible so that the response and item-click listeners can read and fill it.
     */
    PublishedRecordAdapter adapter;
    private PullToRefreshListView listView;
    View emptyView;
    private String logTag = "PublishedFragment";

    public static PublishedFragment newInstance(String param1, String param2) {
        PublishedFragment fragment = new PublishedFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        this.emptyView = view.findViewById(R.id.tv_null_note);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // The adapter survives view re-creation because it is only created the first time. Items
        // and a selection listener set earlier are therefore kept.
        if (this.adapter == null) {
            this.adapter = new PublishedRecordAdapter(appContext);
        }
        this.adapter.setOnItemClickListener(new PublishedItemClickListener(this));
        this.listView.setAdapter(this.adapter);
        this.pullRefreshList = this.listView;
        this.pullRefreshList.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myrecord, null);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        initViews(v);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    private void loadPublished() {
        PublishedListResponseListener responseListener = new PublishedListResponseListener(this);
        PublishedErrorListener errorListener = new PublishedErrorListener(this);
        // The GET carries status=1 in its query; the reply goes to PublishedListResponseListener
        // and failures go to PublishedErrorListener.
        JsonRequest request = VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET, UrlProviderTool.MY_RECORDS_URL + "?status=1", null, null, responseListener, errorListener);
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        DebugLog.logVerbose("结束下拉刷新");
        reload();
        // The indicator is closed after 1000 ms whether or not the reload has answered.
        this.pullRefreshList.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by the fragment tag stops queued or in-flight requests from delivering to
        // listeners that hold this fragment.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    public void deleteRecords(ArrayList<? extends EditableBean> list) {
        PublishDeleteCallback callback = new PublishDeleteCallback(this, list);
        PublishErrorCallback errorCallback = new PublishErrorCallback(this);
        String ids = "";
        // Joins the ids with commas by adding all but the last with a trailing comma, then the
        // last one alone; ids 3, 7 and 9 become "3,7,9". The list must hold at least one item,
        // since an empty list makes get(-1) throw, and every item must be a RecordBean.
        for (int i = 0; i < list.size() - 1; i++) {
            ids = ids + ((RecordBean) list.get(i)).getId() + ",";
        }
        ids = ids + ((RecordBean) list.get(list.size() - 1)).getId();
        DebugLog.logDebug("ids==" + ids);
        // The success callback was built with the deleted list, and failures go to
        // PublishErrorCallback.
        JsonRequest request = VolleyRequestUtil.createJsonRequest(appContext, Request.Method.DELETE, UrlProviderTool.RECORDS_URL + "?ids=" + ids, null, null, callback, errorCallback);
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    public void setItemListener(OnSelectionChangeListener selectionChangeListener) {
        // Before initViews has created the adapter, the listener is dropped instead of stored.
        if (this.adapter != null) {
            this.adapter.setOnSelectionListener(selectionChangeListener);
        }
    }

    public void reload() {
        loadPublished();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Pull-up loads nothing; it only ends the refresh gesture at once.
        this.pullRefreshList.onRefreshComplete();
    }

    /**
     * toggleEditMode, toggleSelectAll and deleteSelected use the adapter without a null check, so
     * they must be called after initViews. Only exitEditMode tolerates a missing adapter.
     */
    public void toggleEditMode() {
        this.adapter.toggleEditMode();
    }

    public void exitEditMode() {
        if (this.adapter != null) {
            this.adapter.onPause();
        }
    }

    public void toggleSelectAll() {
        this.adapter.toggleSelectAll();
    }

    public void deleteSelected() {
        deleteRecords(this.adapter.getSelectedItems());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is re-read from the server every time the fragment resumes.
        reload();
    }
}
