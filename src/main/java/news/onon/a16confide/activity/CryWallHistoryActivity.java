/*
 * Shows the user's wall history as pages of fragments behind a tab indicator, with an edit mode
 * for selecting and deleting entries. toggleEditMode flips editMode, shows or hides the select-all
 * and delete buttons and passes the new mode to the fragment on the current page. setAllSelected
 * and setDeleteMode are public so the selection state can be pushed back into the buttons.
 * Deleting asks for confirmation first and hands the current fragment to the dialog's callback,
 * and onSensorReady resets voice playback in whichever fragment is showing.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.CryWallHistoryPagerAdapter;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.fragment.CryWallHistory.CrytWallHistoryFragment;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.NoSlideViewpager;
import news.onon.a16confide.view.indicater.ViewPagerIndicaterCryWallHistory;

public class CryWallHistoryActivity extends BaseSentorFragmentActivity implements SensorEventListener, View.OnClickListener {

    private CryWallHistoryPagerAdapter pagerAdapter;
    private ImageView backButton;
    ViewPagerIndicaterCryWallHistory pagerIndicator;
    NoSlideViewpager viewPager;
    private Button allButton;
    private View dividerLine;
    Button deleteButton;
    private TextView editButton;
    private Context activityContext = this;
    boolean editMode = false;
    private boolean allSelected = false;
    boolean deleteMode = false;
    private CommentDialog confirmDialog;
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is picked from the stored mode, 0 meaning day, before setContentView so the
        // inflated views use it.
        setTheme(SharedPrefs.getInt2(this , "preference_mode") == 0 ? R.style.AppTheme_day : R.style.AppTheme_night);
        setContentView(R.layout.activity_cry_history);
        initViews();
    }

    private void initViews() {
        allButton = (Button) findViewById(R.id.bt_all);
        allButton.setSelected(true);
        deleteButton = (Button) findViewById(R.id.bt_delete);

        allButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        dividerLine = findViewById(R.id.while_line);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        editButton = (TextView) findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);
        pagerIndicator = (ViewPagerIndicaterCryWallHistory) findViewById(R.id.vpi_pager);
        viewPager = (NoSlideViewpager) findViewById(R.id.viewpager);
        pagerAdapter = new CryWallHistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The indicator starts on the first tab, matching the pager's initial page.
        pagerIndicator.setSelectedItem(0);
        pagerIndicator.setOnItemClickListener(new HistoryTabSelectListener(this));
    }

    /**
     * Puts the selection controls back to idle each time edit mode is entered: label, divider and
     * deleteMode off.
     */
    private void resetSelection() {
        allButton.setText("全选");
        dividerLine.setVisibility(View.GONE);
        deleteButton.setSelected(false);
        deleteMode = false;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        updateAllButtonText(allSelected);
    }

    public void updateAllButtonText(boolean allSelected) {
        if (allSelected) allButton.setText("取消全选");
        else allButton.setText("全选");
    }

    /**
     * deleteMode is the only gate for opening the delete confirmation; the divider shows while it
     * is on.
     */
    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        deleteButton.setSelected(deleteMode);
        if (deleteMode) dividerLine.setVisibility(View.VISIBLE);
        else dividerLine.setVisibility(View.GONE);
    }

    @Override
    protected void onSensorReady() {
        // Does nothing before the views exist or while the adapter holds no fragments.
        if (pagerAdapter != null && viewPager != null && pagerAdapter.getFragmentCount() != 0) {
            int position = viewPager.getCurrentItem();
            CrytWallHistoryFragment currentFragment = (CrytWallHistoryFragment) pagerAdapter.getFragment(position);
            if (currentFragment != null) currentFragment.resetVoicePlayback();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                toggleEditMode();
                break;
            case R.id.bt_all:
                int pagerPosition = viewPager.getCurrentItem();
                CrytWallHistoryFragment currentFragment = (CrytWallHistoryFragment) pagerAdapter.getFragment(pagerPosition);
                // The label comes from allSelected as it stands after toggleSelectAll. That value
                // is only current if the fragment has already called setAllSelected.
                currentFragment.toggleSelectAll();
                updateAllButtonText(allSelected);
                break;
            case R.id.bt_delete:
                // The page index is saved in selectedPosition when the confirmation opens.
                if (deleteMode) {
                    selectedPosition = viewPager.getCurrentItem();
                    CrytWallHistoryFragment fragment = (CrytWallHistoryFragment) pagerAdapter.getFragment(selectedPosition);
                    confirmDialog = new CommentDialog(activityContext, true, "删除", "是否删除选中内容?");
                    confirmDialog.setCallback(new HistoryLoginCallback(this, fragment));
                    confirmDialog.show();
                } else ToastUtils.showToast(activityContext, "请选择需要删除的内容");
                break;
        }
    }

    /**
     * Entering edit mode resets the selection through resetSelection; leaving only hides the
     * buttons and keeps deleteMode and allSelected as they were. Only the current page's fragment
     * gets the new mode.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            editButton.setText("取消");
            allButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            resetSelection();
        } else {
            editButton.setText("编辑");
            allButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        int fragmentPosition = viewPager.getCurrentItem();
        CrytWallHistoryFragment currentFragment = (CrytWallHistoryFragment) pagerAdapter.getFragment(fragmentPosition);
        currentFragment.setEditMode(editMode);
    }


}
