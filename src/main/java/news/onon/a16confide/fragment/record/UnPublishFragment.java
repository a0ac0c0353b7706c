/*
 * Lists the records that MessageDao returns as unpublished from the local database, with an
 * external-storage usage bar and text, in a pull-to-refresh list. Records are read in onCreateView
 * before initViews needs them. They are re-read on every resume, after deletes and after an OK
 * result for request 216, and cleared from the adapter on pause. Edit mode, select-all and
 * deletion go through RecordAdapter; deleteSelected removes each chosen row from the database by
 * id before re-reading. formatSize and refreshStorageInfo turn StatFs block counts into the
 * storage text and progress value.
 */
package news.onon.a16confide.fragment.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.base.OnSelectionChangeListener;
import news.onon.a16confide.adapter.RecordAdapter;
import news.onon.a16confide.beans.EditableBean;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.DebugLog;

public class UnPublishFragment extends BaseFragment implements OnRefreshListener2<ListView> {
    PullToRefreshListView pullRefreshList;
    private RecordAdapter adapter;
    private ListView listView;
    private ProgressBar progressBar;
    private TextView storageText;
    private ArrayList<RecordBean> records;
    private MessageDao database;
    private TextView emptyText;
    private String logTag = "PublishedFragment";
    /**
     * Starts at 100 rather than 0, so getUsedPercent has a non-zero divisor before
     * refreshStorageInfo has measured the storage.
     */
    private long totalBytes = 100;
    private long usedBytes = 0;

    /**
     * Picks the unit from the byte count and prints one decimal: 512 gives "512B", 1536 gives
     * "1.5K", 5242880 gives "5.0M" and 3221225472 gives "3.0G". Sizes of 1024 G or more return
     * "size: error".
     */
    public static String formatSize(long size) {
        String result;
        DecimalFormat df = new DecimalFormat("####.0");
        if (size < 1024) {
            return size + "B";
        }
        if (size / 1024 < 1024) {
            result = df.format(size / 1024.0f) + "K";
        } else if (size / 1024 < 1048576) {
            result = df.format(size / 1024.0f / 1024.0f) + "M";
        } else if (size / 1024 < 1073741824) {
            result = df.format(size / 1024.0f / 1024.0f / 1024.0f) + "G";
        } else {
            result = "size: error";
        }
        return result;
    }

    public static UnPublishFragment newInstance(String param1, String param2) {
        UnPublishFragment fragment = new UnPublishFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        this.emptyText = (TextView) view.findViewById(R.id.tv_null_note);
        this.storageText = (TextView) view.findViewById(R.id.tv_text_discrib);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        this.pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        this.adapter = new RecordAdapter(appContext);
        // records must already be loaded by onCreateView.
        this.emptyText.setVisibility(this.records.size() == 0 ? View.VISIBLE : View.GONE);
        this.adapter.setItems(this.records);
        this.pullRefreshList.setAdapter(this.adapter);
        // listView is the plain ListView held inside the pull-to-refresh wrapper.
        this.listView = this.pullRefreshList.getRefreshableView();
        this.pullRefreshList.setOnRefreshListener(this);
        this.adapter.setOnItemClickListener(new UnPublishItemListener(this));
        // Storage info is filled only now, once the text and progress views found above exist.
        refreshStorageInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myrecord_unpublish, null);
        this.database = new MessageDao(appContext);
        this.records = this.database.getUnpublishedRecords();
        DebugLog.logDebug(this.records.size() + "recodb===");
        return view;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        initViews(v);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        DebugLog.logVerbose("结束下拉刷新");
        // No reload happens in this call; the work is handed to ReloadRunnable, posted 1000 ms
        // later.
        this.pullRefreshList.postDelayed(new ReloadRunnable(this), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setItemListener(OnSelectionChangeListener selectionChangeListener) {
        if (this.adapter != null) {
            this.adapter.setOnSelectionListener(selectionChangeListener);
        }
    }

    /**
     * A new MessageDao is opened on each reload and replaces the one from onCreateView. The views
     * are only touched when the adapter exists, so a call before initViews only refreshes the
     * records field.
     */
    public void reloadRecords() {
        this.database = new MessageDao(appContext);
        this.records = this.database.getUnpublishedRecords();
        if (this.adapter != null) {
            this.adapter.setItems(this.records);
            this.emptyText.setVisibility(this.records.size() == 0 ? View.VISIBLE : View.GONE);
            this.adapter.notifyDataSetChanged();
            refreshStorageInfo();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.pullRefreshList.onRefreshComplete();
    }

    public float getUsedPercent() {
        // The byte ratio uses whole-number division before 0.5 is added. The defaults of 0 and 100
        // give 0.5, and 30 of 100 bytes give 30.5.
        return this.usedBytes * 100 / this.totalBytes + 0.5f;
    }

    void refreshStorageInfo() {
        // Nothing is measured unless external storage reports mounted. Otherwise the fields keep
        // their previous values and the views are left as they are.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = (long) sf.getBlockSize();
            long blockCount = (long) sf.getBlockCount();
            // Used space is all blocks minus available blocks, times the block size. With
            // 4096-byte blocks, 1000 in total and 250 free, used is 3072000 bytes and total is
            // 4096000 bytes.
            this.usedBytes = (blockSize * blockCount) - (((long) sf.getAvailableBlocks()) * blockSize);
            this.totalBytes = blockSize * blockCount;
            // For those numbers the text shows 2.9M/3.9M and 75%, and the bar below gets 75, the
            // whole-number quotient of 307200000 by 4096000.
            this.storageText.setText("存储量（" + formatSize(this.usedBytes) + "/" + formatSize(this.totalBytes) + " " + ((int) ((this.usedBytes * 100) / this.totalBytes + 0.5)) + "%）");
            this.progressBar.setProgress((int) ((this.usedBytes * 100) / this.totalBytes));
        }
    }

    /**
     * toggleEditMode, exitEditMode, toggleSelectAll and deleteSelected use the adapter directly,
     * so they need initViews to have run first.
     */
    public void toggleEditMode() {
        this.adapter.toggleEditMode();
    }

    public void exitEditMode() {
        this.adapter.onPause();
    }

    public void toggleSelectAll() {
        this.adapter.toggleSelectAll();
    }

    public void deleteSelected() {
        // The selection is read before clearItems empties the adapter. Each selected row is then
        // deleted from the database by id, and reloadRecords refills the list from what remains.
        ArrayList selected = this.adapter.getSelectedItems();
        this.adapter.clearItems();
        if (selected.size() > 0) {
            for (EditableBean bean : (ArrayList<EditableBean>) selected) {
                this.database.deleteRecord(((RecordBean) bean).getId());
            }
        }
        reloadRecords();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 216 is the only one handled; an OK result re-reads the unpublished records.
        switch (i) {
            case 216:
                // Other results for request 216 leave the list as it is.
                if (i2 == Activity.RESULT_OK) {
                    reloadRecords();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadRecords();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adapter != null) {
            // Items are dropped on pause and read back by reloadRecords in onResume.
            this.adapter.clearItems();
        }
    }
}
