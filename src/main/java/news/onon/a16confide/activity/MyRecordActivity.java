/*
 * Hosts the user's recordings in tabs backed by MyRecordFragmentAdapter, passing the current tab
 * index into every edit, select-all and delete call. The bottom bar's visibility serves as the
 * edit-mode flag: the title-right button toggles both together, and deleting or starting a
 * recording resets them. The record button checks runtime permissions and then opens
 * SampleRecordActivity, unless the adapter reports progress above 95. Results from activities that
 * return with codes 216 and 217 reload the unpublished list, and code 216 also reloads the
 * published list.
 */
package news.onon.a16confide.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.MyRecordFragmentAdapter;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.NoSlideViewpager;

public class MyRecordActivity extends FragmentActivity implements View.OnClickListener {

    MyRecordFragmentAdapter adapter;
    TextView titleRightText;
    View bottomBar;
    TextView deleteText;
    private NoSlideViewpager viewPager;
    private TabLayout tabLayout;
    private Context context;
    private FloatingActionButton recordFab;
    /**
     * Created only on KitKat and later, under the same version check that setStatusBarColor
     * applies before using it.
     */
    private com.readystatesoftware.systembartint.SystemBarTintManager statusBarTint;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyRecordActivity.class);
        context.startActivity(intent);
    }

    private TextView selectAllText;

    /**
     * Restores the title text and hides the bottom bar, then tells the adapter to leave edit mode
     * on the given tab.
     */
    private void resetEditing(int tabId) {
        titleRightText.setText("编辑");
        bottomBar.setVisibility(View.GONE);
        adapter.exitEditMode(tabId);
    }

    private void initViews() {
        bottomBar = findViewById(R.id.ll_bottom);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        deleteText.setOnClickListener(this);
        selectAllText = (TextView) findViewById(R.id.tv_select_all);
        selectAllText.setOnClickListener(this);
        titleRightText = (TextView) findViewById(R.id.title_right);
        titleRightText.setOnClickListener(this);
        titleRightText.setText("编辑");
        TextView centerText = (TextView) findViewById(R.id.title_center);
        centerText.setText("我的录播");
        findViewById(R.id.title_back).setOnClickListener(this);
        recordFab = (FloatingActionButton) findViewById(R.id.fab_record);
        recordFab.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tl_publish);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setSelectedTabIndicatorHeight(4);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bg_red_day));
        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.bg_red_day));
        viewPager = (NoSlideViewpager) findViewById(R.id.vp_myrecord);
        adapter = new MyRecordFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new RecordPageChangeListener(this));
        // The tabs are filled from the adapter's pages by setupWithViewPager, after the page
        // listener is attached.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Below Android M, permissions are granted at install, so recording starts directly. On M and
     * later only the missing permissions are requested, with code 11, which
     * onRequestPermissionsResult matches.
     */
    private void requestRecordPermission() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 11);
            } else {
                startRecording();
            }
        } else {
            startRecording();
        }
    }

    /**
     * When the adapter reports progress above 95, only a warning toast is shown. Otherwise edit
     * mode is left on the current tab, the recorder screen opens, and any shared media playback is
     * stopped.
     */
    private void startRecording() {
        float progress = adapter.getProgress();
        if (progress > 95) {
            ToastUtils.showStorageWarningToast(this);
        } else {
            bottomBar.setVisibility(View.GONE);
            titleRightText.setText("编辑");
            adapter.exitEditMode(viewPager.getCurrentItem());
            SampleRecordActivity.start(context);
            MediaPlayerManager.getInstance().stop();
        }
    }

    /**
     * On OPPO and samsung devices a color of -1, which equals opaque white, is replaced by the
     * color_6_ddd resource and passed back through this method. The recursion ends unless that
     * resource also resolves to -1.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ((TextUtils.equals(Build.BRAND, "OPPO") || TextUtils.equals(Build.BRAND, "samsung")) && statusBarColor == -1) {
                statusBarColor = getResources().getColor(R.color.color_6_ddd);
                setStatusBarColor(statusBarColor);
            } else {
                statusBarTint.setTintColor(statusBarColor);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status-bar flag lets the tint view drawn by SystemBarTintManager
            // show through behind the status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarTint = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
            statusBarTint.setTintAlpha(Float.MAX_VALUE);
            statusBarTint.setTintColor(getResources().getColor(R.color.statebar_back_color_day));
            statusBarTint.setStatusBarTintEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 216 reloads both lists, while 217 refreshes only the unpublished one.
            case 216: {
                adapter.reloadUnPublished();
                adapter.reloadPublished();
                break;
            }
            case 217: {
                adapter.reloadUnPublished();
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // The label and the bar are both derived from the bar's visibility before it
                // flips, so the two stay in step. Delete starts disabled on every toggle.
                titleRightText.setText(bottomBar.getVisibility() == View.VISIBLE ? "编辑" : "取消");
                adapter.toggleEditMode(viewPager.getCurrentItem());
                bottomBar.setVisibility(bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                deleteText.setEnabled(false);
                break;
            case R.id.tv_select_all:
                adapter.toggleSelectAll(viewPager.getCurrentItem());
                break;
            case R.id.tv_delete:
                adapter.deleteSelected(viewPager.getCurrentItem());
                resetEditing(viewPager.getCurrentItem());
                break;
            case R.id.fab_record:
                requestRecordPermission();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme comes before setContentView so the layout inflates with the day or night style;
        // a stored value of 0 means day, and any other value means night.
        setTheme(SharedPrefs.getInt2(this, "preference_mode") == 0 ?
                R.style.AppTheme_day : R.style.AppTheme_night);
        setContentView(R.layout.activity_my_edit_record);
        initStatusBar();
        setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
        // context must be set before any click can reach startRecording or the permission toast.
        this.context = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            // Every result must be granted. An empty results array counts as denied, so a
            // cancelled request shows the toast. For example, [GRANTED, DENIED] gives false.
            boolean hasPermission = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                int state = grantResults[i];
                hasPermission = (state == PackageManager.PERMISSION_GRANTED) && hasPermission;
            }
            if (hasPermission) {
                startRecording();
            } else {
                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus change installs a fresh callback on the adapter.
        adapter.setActionCallback(new RecordSelectionListener(this));
    }
}
