/*
 * Shows a paged list of live rooms fetched with Volley, ten per request. loadRooms sends a GET
 * with a first flag and device info, tagged with the fragment so onDestroy can cancel it.
 * LiveRoomResponseListener replaces or appends rows based on the same flag. A pull-down or either
 * listed local broadcast clears the adapter and reloads; a pull-up loads more. The receiver is
 * registered in onCreateView and unregistered in onDestroy.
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
import news.onon.a16confide.adapter.LiveRoomAdapter;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.utils.VolleyHelper;

import org.json.JSONObject;

public class LiveInnerFragment
        extends BaseFragment {

    PullToRefreshListView listView;
    LiveRoomAdapter adapter;
    /**
     * Created with the fragment so the same instance can be unregistered before registering and
     * again in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new LiveInnerReceiver(this);
    private LocalBroadcastManager broadcastManager;

    public static LiveInnerFragment newInstance(String param1, String param2) {
        LiveInnerFragment fragment = new LiveInnerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example: loadRooms(false) requests the lives URL with "?c=10&first=false". The same flag
     * goes to the listener, which then appends rows instead of replacing them.
     */
    void loadRooms(boolean refreshing){
        LiveRoomResponseListener responseListener = new LiveRoomResponseListener(this, refreshing);
        LiveRoomErrorListener errorListener = new LiveRoomErrorListener(this);
        JSONObject deviceParam = UrlProviderTool.getDeviceInfo();
        JsonRequest request = VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET,
                UrlProviderTool.LIVES_URL + "?c=10" + "&first=" + refreshing, deviceParam, null, responseListener, errorListener);
        // The tag lets cancelAll(this) in onDestroy drop this request if it is still queued.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Clearing first leaves the list empty while the request is in flight; the reply then replaces
     * the rows.
     */
    public void refreshList(){
        adapter.clear();
        loadRooms(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_inner, null);
        // The adapter is built here, before onViewCreated attaches it to the list.
        adapter = new LiveRoomAdapter(appContext);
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
        VolleyHelper.getRequestQueue().cancelAll(this);
        broadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new LiveInnerRefreshListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LiveRoomClickListener(this));
        // The first load uses first=true so the reply replaces the adapter contents.
        loadRooms(true);
    }
}
