/*
 * Lists the user's own confide posts in a pull-up-to-load list, fetched page by page from the
 * server with Volley, and lets the user select entries and delete them in an edit mode. onCreate
 * builds the views and calls loadData, which shows a wait dialog and requests page 1. onDataLoaded
 * replaces or appends a page, and onLoadDone handles the other outcome; both dismiss the dialog
 * and pick the empty, hidden or no-network state. The page counter is shared: each pull-up
 * requests its current value, and only a non-empty page advances it. Between onResume and onPause
 * a proximity sensor switches the audio mode between normal and in-communication.
 */
package news.onon.a16confide.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.adapter.base.ConfideAdapter;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class MyQingsuActivity extends BaseActivity implements SensorEventListener, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2 {

    private TextView editButton;
    private Button selectAllButton;
    private Button deleteButton;
    private ImageView backButton;
    private View divider;
    private PullToRefreshListView listView;
    /**
     * These flags are package-visible and are read by updateSelectAllText and updateDeleteState;
     * within this class allSelected is never written, and hasChecked is only ever cleared.
     */
    boolean allSelected = false;
    boolean hasChecked = false;
    /**
     * Flipped by the edit button and forced back to false after a delete, so the next edit tap
     * enters edit mode again.
     */
    private boolean editMode = false;
    ConfideAdapter adapter;
    /**
     * Null until loadData runs in onCreate; the retry click relies on it having been assigned
     * there.
     */
    private WaitDialog waitDialog;
    private Sensor sensor;
    private SensorManager sensorManager;
    private AudioManager audioManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyQingsuActivity.class);
        context.startActivity(intent);
    }

    /**
     * Joins the ids into one comma-separated query value with no trailing comma, then sends a
     * single DELETE. For items with ids 5, 8 and 9, the loop appends "5," and "8,", and the last
     * id completes "5,8,9". An empty list returns before any request is made. Every element is
     * cast to QingSuListBean, so the list must hold only that type.
     */
    private void deleteItems(ArrayList<? extends EditableBean> deleted) {
        final int size = deleted.size();
        if (size < 1) return;
        String ids = "";
        for (int i = 0; i < size - 1; i++) {
            QingSuListBean item = (QingSuListBean) deleted.get(i);
            ids = ids + item.getId() + ",";
        }
        QingSuListBean last = (QingSuListBean) deleted.get(size - 1);
        ids += last.getId();
        QingsuDeleteResponseListener deleteResponse = new QingsuDeleteResponseListener(this, deleted);
        QingsuErrorListener error = new QingsuErrorListener(this);
        DebugLog.logVerbose("MyQingsuActivity---" + UrlProviderTool.CONFIDES_URL + "?ids="+ ids);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.DELETE, UrlProviderTool.CONFIDES_URL + "?ids="+ ids, null, null, deleteResponse, error);
        // The tag lets cancelAll(this) in onDestroy drop this request if it is still pending.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * The state is chosen before the new items reach the adapter. The empty view therefore shows
     * only when this batch is empty and the list was already empty. Example: page is 1 and the
     * first load returns 10 items, so page becomes 2 and the next pull-up asks for "?p=2". An
     * empty batch leaves page unchanged, so the same page is asked for again.
     */
    void onDataLoaded(ArrayList<QingSuListBean> replys, boolean refresh) {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (replys.size() == 0 && adapter.getCount() == 0) {
            showState(STATE_EMPTY);
        } else {
            showState(STATE_HIDDEN);
        }
        if (replys.size() > 0) page++;
        if (refresh) {
            adapter.setItems(replys);
        } else {
            adapter.addItems(replys);
            // Only the append path ends the pull-up animation, because this list is configured to
            // load only from the end.
            listView.onRefreshComplete();
        }
    }

    /**
     * Entering edit mode flips the adapter's edit state and clears the selection UI. Leaving it
     * calls adapter.onPause instead of a second toggle.
     */
    private void setEditMode(boolean edit) {
        if (edit) {
            selectAllButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            editButton.setText("取消");
            adapter.toggleEditMode();
            resetEditState();
        } else {
            selectAllButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            editButton.setText("编辑");
            adapter.onPause();
        }
    }

    /**
     * The dialog is kept in waitDialog even when not shown, so later dismiss checks and the
     * retry click find it non-null. page starts at 1, so the first request carries "?p=1".
     */
    private void loadData() {
        waitDialog = new WaitDialog(context);
        if (!isFinishing()) {
            waitDialog.show();
        }
        // Category 0 keeps the "c" parameter out of the URL; see loadPage.
        loadPage(page, 0);
    }

    /**
     * @about 初始化布局
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        errorImage = (ImageView) findViewById(R.id.iv_error);
        errorText = (TextView) findViewById(R.id.tv_error);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(this);
        findViewById(R.id.ll_bt_baseview).setOnClickListener(this);
        selectAllButton = (Button) findViewById(R.id.bt_all);
        // The select-all button starts in the selected look; the delete button's look follows
        // hasChecked through updateDeleteState.
        selectAllButton.setSelected(true);
        deleteButton = (Button) findViewById(R.id.bt_delete);
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        divider = findViewById(R.id.while_line);
        ((TextView) findViewById(R.id.title_center_tv)).setText("我的倾诉");
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        editButton =  (TextView) findViewById(R.id.tv_ok);
        // setBackground is an API 16 call, which is why initViews carries the JELLY_BEAN target
        // annotation.
        editButton.setBackground(null);
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editButton.setText("编辑");
        editButton.setTextColor(getResources().getColor(R.color.color_8_e75454));
        editButton.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Only pulling up from the end triggers loading, so onPullDownToRefresh is never needed
        // and is left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        adapter = new ConfideAdapter(context);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QingsuItemListener(this));
    }

    private void updateSelectAllText() {
        if (allSelected) {
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
        }
    }

    /**
     * The delete button looks active and accepts clicks only while at least one item is checked.
     */
    final void updateDeleteState() {
        updateSelectAllText();
        deleteButton.setSelected(hasChecked);
        deleteButton.setClickable(hasChecked);
    }

    final void onEditCleared() {
    }

    /**
     * Clears hasChecked and the select-all label, but leaves allSelected as it is.
     */
    private void resetEditState() {
        selectAllButton.setText("全选");
        divider.setVisibility(View.GONE);
        deleteButton.setSelected(false);
        hasChecked = false;
    }

    /**
     * The no-network view, with its retry link, appears only when nothing is listed; a failure
     * after some pages have loaded keeps the existing list visible.
     */
    final void onLoadDone() {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (adapter.getCount() == 0) {
            showState(STATE_NO_NETWORK);
        } else {
            showState(STATE_HIDDEN);
        }
    }

    /**
     * Builds the query from the two non-zero arguments. Page 2 with category 0 gives "?p=2". Page
     * 0 with category 3 gives "?c=3". Page 2 with category 3 gives "?p=2&c=3". With both arguments
     * 0 the bare URL is requested. The page index is handed to the response listener.
     */
    public void loadPage(int pageIndex, int categoryId) {
        String url = UrlProviderTool.MY_CONFIDES_URL;
        if (pageIndex != 0) {
            url += "?p=" + pageIndex;
        }
        if (pageIndex == 0 && categoryId != 0) {
            url += "?c=" + categoryId;
        } else if (pageIndex != 0 && categoryId != 0) {
            url += "&c=" + categoryId;
        }
        DebugLog.logVerbose("MyQingsuActivity---url--" + url);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET,
                url, null, null, new QingsuListResponseListener(this, pageIndex), new QingsuErrorListener2(this));
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    private RelativeLayout errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private TextView refreshText;
    /**
     * The three values accepted by showState; any other value changes nothing.
     */
    private final int STATE_HIDDEN = 0;
    private final int STATE_EMPTY = 1;
    private final int STATE_NO_NETWORK = 2;
    /**
     * This is the next page to request; it starts at 1 and onDataLoaded advances it.
     */
    private int page = 1;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The empty state hides the retry link because reloading cannot help there; the no-network
     * state shows it.
     */
    public void showState(int state) {
        switch (state) {
            case STATE_HIDDEN:
                errorLayout.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                errorLayout.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.no_news);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("您还没有发布倾诉");
                refreshText.setVisibility(View.GONE);
                break;
            case STATE_NO_NETWORK:
                errorLayout.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.VISIBLE);
                errorImage.setImageResource(R.mipmap.no_network);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("呀、好像没网了");
                refreshText.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadPage(page, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog shows at once, and the retry work is posted to run 200 ms later on the
            // refresh text view.
            case R.id.tv_refresh:
                // 重新加载
                showState(STATE_HIDDEN);
                if (!isFinishing()) {
                    // waitDialog was assigned by loadData in onCreate.
                    waitDialog.show();
                }
                refreshText.postDelayed(new QingsuRefreshTask(this), 200);
                break;
            case R.id.title_back: //退出
                finish();
                break;
            case R.id.bt_all:
                // The label is computed from allSelected as it stands before the adapter toggles
                // the selection.
                updateSelectAllText();
                adapter.toggleSelectAll();
                break;
            case R.id.bt_delete:
                // The selected rows are removed from the adapter, and the list state updated,
                // before the server DELETE is sent. The screen then clears the selection and
                // leaves edit mode. The adapter's stopPlayingIfActive is called first, before any
                // rows are removed.
                if (hasChecked) {
                    adapter.stopPlayingIfActive();
                    ArrayList<? extends EditableBean> removed = adapter.getSelectedItems();
                    adapter.removeItems(removed);
                    if (adapter.getCount() == 0) {
                        showState(STATE_EMPTY);
                    } else {
                        showState(STATE_HIDDEN);
                    }
                    deleteItems(removed);
                    updateSelectAllText();
                    hasChecked = false;
                    updateDeleteState();
                    adapter.onPause();
                    editMode = false;
                    setEditMode(false);
                } else {
                    ToastUtils.showToast(context, "请选择要删除的内容");
                }
                break;
            case R.id.tv_ok:
                editMode = !editMode;
                setEditMode(editMode);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The audio and sensor services must be fetched before onResume, which registers the
        // sensor listener. initViews must run before loadData, because the load callbacks use the
        // adapter and the state views.
        setContentView(R.layout.activity_my_qingsu);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // This cancels every queued request tagged with this activity in deleteItems and loadPage.
        VolleyHelper.getRequestQueue().cancelAll(this);
        adapter.onPause();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        // The audio mode is reset to normal here, so a mode set by onSensorChanged does not
        // persist after the screen is left.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        if (null != adapter) {
            adapter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // When the earphone preference is on, the in-communication mode is used whatever the
        // distance. Otherwise only an exact float match with the sensor's maximum range selects
        // the normal mode.
        float distance = event.values[0];
        if (SharedPrefs.getBoolean2(context, Constants.earphoneModeKey)) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            // 远离传感器时用正常模式，靠近时切到通话模式
            if (distance == sensor.getMaximumRange()) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A new selection listener replaces the old one on every focus change, gaining or losing
        // focus alike.
        adapter.setOnSelectionListener(new QingsuSelectionListener(this));
    }
}
