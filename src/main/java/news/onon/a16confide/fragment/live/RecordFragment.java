/*
 * Shows a paged list of records fetched with Volley, ten per request. loadRecords sends a GET with
 * a first flag and no body, tagged so onDestroy can cancel it. RecordResponseListener sets or
 * appends rows by the same flag. A pull-down or either listed local broadcast reloads the first
 * page, and a pull-up loads more. Unlike the live list, nothing clears the adapter before a
 * reload, so old rows stay until the reply arrives.
 */
package news.onon.a16confide.fragment.live;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.RecordAdapter2;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.utils.VolleyHelper;

public class RecordFragment extends BaseFragment {

    PullToRefreshListView listView;
    /**
     * Built in onViewCreated, so the listeners that read it rely on the view having been created.
     */
    RecordAdapter2 adapter;

    private BroadcastReceiver refreshReceiver = new RecordReceiver(this);
    private LocalBroadcastManager broadcastManager;

    public static RecordFragment newInstance(String param1, String param2) {
        RecordFragment fragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: loadRecords(true) requests the records URL with "?c=10&first=true", and the
     * listener then replaces the rows.
     */
    void loadRecords(boolean refresh){
        RecordResponseListener responseListener = new RecordResponseListener(this, refresh);
        RecordErrorListener errorListener = new RecordErrorListener(this);
        JsonRequest request =
                VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET,
                        UrlProviderTool.RECORDS_URL + "?c=10" + "&first=" + refresh,
                        null, null, responseListener, errorListener);
        // The tag lets cancelAll(this) in onDestroy drop pending record requests.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, null);
        broadcastManager = LocalBroadcastManager.getInstance(appContext);
        IntentFilter intentFilter = new IntentFilter("news.onon.a16confide.ACTION_REGIST_SUCCESS");
        intentFilter.addAction("news.onon.a16confide.ACTION_OUT_LIVE_OR_RECORD");
        // Unregistering first keeps a recreated view from registering the same receiver twice.
        broadcastManager.unregisterReceiver(refreshReceiver);
        broadcastManager.registerReceiver(refreshReceiver, intentFilter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(refreshReceiver);
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        adapter = new RecordAdapter2(appContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecordItemClickListener(this));
        // BOTH routes pull-down to a replacing load and pull-up to an appending one through
        // RecordRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new RecordRefreshListener(this));
        loadRecords(true);
    }
}
