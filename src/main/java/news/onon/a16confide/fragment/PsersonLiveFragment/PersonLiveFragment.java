/*
 * Fragment that shows a user's records in a pull-to-refresh list with a profile header, loading
 * further pages from a Volley endpoint. onCreate reads the self-profile flag and user id from the
 * arguments set by newInstance, and onViewCreated builds the list, header, empty view and adapter.
 * Pulling from the end calls loadRecords with pageIndex. Replies go to RecordListResponseListener
 * and PersonLiveErrorListener, which receive this fragment. Every request is tagged with the
 * fragment, so onDestroy can cancel them all together.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.PersonalListAdapter;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.tencent.Views.LiveReceiveActivity;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONObject;

public class PersonLiveFragment extends Fragment implements PullToRefreshBase.OnRefreshListener {
    /**
     * Set once in onCreate from getContext and used for views, dialogs and requests; it is null
     * before onCreate.
     */
    Context context;
    private boolean isSelfProfile;
    private PullToRefreshListView listView;
    public PersonalListAdapter               adapter;
    private TextView signText;
    /**
     * Next page number, sent as p by onRefresh; it starts at 2 and rises only in appendRecords
     * when a page brings records, so a pull after an empty page asks for the same page again.
     */
    private int pageIndex = 2;
    private View emptyView;
    private TextView errorText;
    private int userId;
    /**
     * Category filter; 0 keeps the c parameter out of the URL.
     */
    private int filterId = 0;

    private RelativeLayout liveRoomLayout;

    /**
     * Created in onCreate; openLiveRoom and onDestroy close it.
     */
    WaitDialog loadingDialog;

    /**
     * Most recent fragment made by newInstance; onDestroy clears it only while it still points at
     * the fragment being destroyed, so a newer fragment's reference survives.
     */
    private static PersonLiveFragment instance;

    /**
     * The values travel in the arguments Bundle under param1 and param2, so onCreate can read them
     * back even after the system recreates the fragment.
     */
    public static PersonLiveFragment newInstance(boolean isSelfProfile, int userId) {
        instance = new PersonLiveFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", isSelfProfile);
        args.putInt("param2", userId);
        instance.setArguments(args);
        return instance;
    }
    public void appendRecords(List<RecordBean> records) {
        // An empty page leaves pageIndex unchanged; the refresh indicator is cleared either way so
        // the list can be pulled again.
        if (records.size() > 0) {
            adapter.appendData(records);
            pageIndex++;
        }
        listView.onRefreshComplete();
    }
    /**
     * Only a liveRoomId of 0 opens a room, built from the reply's fields; any other id just closes
     * the dialog.
     */
    void openLiveRoom(JSONObject response, int liveRoomId, int listenerCount) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.dismiss();
        if (liveRoomId == 0) {
            try {
                Room room = new Room();
                room.setLiveRoomId(response.getInt("id"));
                room.setListenerCount(response.getInt("listenCount"));
                room.setLikeCount(response.getInt("likeCount"));
                room.setFollowed(response.getBoolean("isFollowed"));
                room.setTitle(response.getString("title"));
                room.setTypeName(response.getString("typeName"));
                room.setAnchorName(response.getString("anchorName"));
                room.setAnchorHeadImgUrl(response.getString("anchorHeadImagUrl"));
                room.setBackgroundImgUrl(response.getString("backgroundImgUrl"));
                LiveReceiveActivity.start(context, room);
            } catch (Exception e) {
                e.printStackTrace();
            DebugLog.logVerbose("PersonLiveFragment---解析异常");
            }
        }

    }

    final void refreshList() {
        listView.onRefreshComplete();
    }
    public PullToRefreshListView getListView() {
        return listView;
    }
    /**
     * For user 7 with lastMsgId 3 and categoryId 5 the URL ends in 7/records?p=3&c=5; with
     * lastMsgId 0 it ends in records?c=5, and with both at 0 no query string is added.
     */
    public void loadRecords(int userId, int lastMsgId, int categoryId) {
        String baseUrl = news.onon.a16confide.utils.UrlProviderTool.USER_PATH_URL + userId + "/records";
        String requestUrl;
        if (lastMsgId != 0) {
            requestUrl = baseUrl + "?p=" + lastMsgId;
        } else {
            requestUrl = baseUrl;
        }
        // The separator depends on whether p was already appended, which keeps a single ? in the
        // URL.
        if (lastMsgId == 0 && categoryId != 0) {
            requestUrl += "?c=" + categoryId;
        } else if (lastMsgId != 0 && categoryId != 0) {
            requestUrl += "&c=" + categoryId;
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, requestUrl, null, null, new RecordListResponseListener(this), new PersonLiveErrorListener(this));
        // The tag lets onDestroy cancel this request through cancelAll.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // pageIndex goes into the lastMsgId slot, so it becomes the p parameter.
        loadRecords(userId, pageIndex, filterId);
    }
    public void setSignText(String sign) {
        if (signText != null) {
            signText.setText(sign);
        }
    }
    public void showRecords(ArrayList<RecordBean> records) {
        // Null and empty are both treated as having no records: the empty view gets a message
        // chosen by isSelfProfile, and pulling is turned off.
        if (records == null || records.size() == 0) {
            if (emptyView != null && errorText != null) {
                emptyView.setVisibility(View.VISIBLE);
                if (isSelfProfile) {
                    errorText.setText(context.getResources().getString(R.string.hint_noword_me));
                } else {
                    errorText.setText(context.getResources().getString(R.string.hint_noword_she));
                }
            }
            if (listView != null) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (listView != null) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }
        // An empty list still replaces the adapter data, which clears old rows; null leaves them
        // in place.
        if (records != null) {
            if (adapter != null) {
                adapter.setData(records);
            }
        }
    }

    /**
     * Toggles only the live-room block inside the header; the header view itself was added
     * INVISIBLE in onViewCreated.
     */
    public void setHeaderVisible(boolean show) {
        if (liveRoomLayout != null) {
            if (show) {
                liveRoomLayout.setVisibility(View.VISIBLE);
            } else {
                liveRoomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * type picks the endpoint, 0 for LIVES_URL and 1 for RECORDS_URL; type and position are handed
     * to the reply listener along with this fragment.
     */
    public void loadRecordDetail(int id, int type, final int position) {
        String detailUrl = "";
        if (type == 0) {
            detailUrl = news.onon.a16confide.utils.UrlProviderTool.LIVES_URL + "/" + id;
        } else if (type == 1) {
            detailUrl = UrlProviderTool.RECORDS_URL + "/" + id;
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, detailUrl, null, null, new RecordDetailResponseListener(this, type, position), new DialogErrorListener(this));
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回结果携带更新后的记录及其在列表中的位置
        if (requestCode == 106 && resultCode == 105) {
            RecordBean bean = (RecordBean) data.getSerializableExtra("STARTPARAM_1");
            // A missing position defaults to -1, which skips the update, as does a missing
            // adapter.
            int position = data.getIntExtra("STARTPARAM_2", -1);
            if (position != -1 && adapter != null) {
                adapter.updateItem(bean, position);
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Relies on the arguments Bundle from newInstance; a fragment made without it fails here.
        isSelfProfile = getArguments().getBoolean("param1");
        userId = getArguments().getInt("param2");

        // The dialog exists before any request is sent, so listeners and onDestroy can close it.
        loadingDialog = new WaitDialog(context);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent means the layout root's own layout parameters are not applied.
        return View.inflate(context, R.layout.fragment_personlive, null);
    }
    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        // Cancels every queued or running request tagged with this fragment, so Volley delivers
        // none of their replies after destruction.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // More records load only by pulling from the end; showRecords turns this off when there is
        // nothing to show.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        adapter = new PersonalListAdapter(context);

        View headerView = View.inflate(context, R.layout.layout_persondetails_up, null);
        // An INVISIBLE header still takes up its space in the list but is not drawn.
        headerView.setVisibility(View.INVISIBLE);
        liveRoomLayout = (RelativeLayout) headerView.findViewById(R.id.rl_liveroom);
        signText = (TextView) headerView.findViewById(R.id.tv_person_sign);
        // The header is added before setAdapter, which ListView on older platform versions
        // requires.
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.fl_error);
        errorText = (TextView) view.findViewById(R.id.tv_error);
        // Item clicks go to PersonLiveItemClickListener, which receives this fragment.
        listView.setOnItemClickListener(new PersonLiveItemClickListener(this));
    }

}
