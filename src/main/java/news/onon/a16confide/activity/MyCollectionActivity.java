/*
 * Shows the user's collections on two pages of a NoSlideViewpager, with an indicator above it.
 * Edit-mode actions (toggle, select all, delete) go through MyCollectionFragmentAdapter to the
 * page at currentPosition. The title-right button and the bottom bar switch together, and a delete
 * leaves edit mode on that page. The selection callback is attached to the adapter whenever window
 * focus changes.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.MyCollectionFragmentAdapter;
import news.onon.a16confide.view.NoSlideViewpager;
import news.onon.a16confide.view.indicater.ViewPagerIndicaterTwoContent;

/**
 * 我的收藏：倾诉(0)和录播(1)两页，编辑栏可全选、删除（取消收藏）。
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {

    MyCollectionFragmentAdapter adapter;
    NoSlideViewpager viewPager;
    ViewPagerIndicaterTwoContent indicator;
    TextView editButton;
    View bottomBar;
    TextView deleteButton;
    /**
     * The page that edit, select-all and delete act on. It starts at 0 to match the indicator's
     * first selected item.
     */
    int currentPosition = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退出指定页的编辑状态
     */
    void setEditMode(int position) {
        // Always returns to the non-edit state (label "编辑", bar hidden) rather than toggling, so
        // it is safe to call whatever the current mode is.
        editButton.setText("编辑");
        bottomBar.setVisibility(View.GONE);
        adapter.exitEditMode(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText("我的收藏");
        editButton = (TextView) findViewById(R.id.title_right);
        editButton.setText("编辑");
        editButton.setOnClickListener(this);
        bottomBar = findViewById(R.id.ll_bottom);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        findViewById(R.id.tv_select_all).setOnClickListener(this);
        viewPager = (NoSlideViewpager) findViewById(R.id.vp_collection);
        adapter = new MyCollectionFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new CollectionPageChangeListener(this));
        indicator = (ViewPagerIndicaterTwoContent) findViewById(R.id.vpi_pager);
        indicator.setItemData(new String[]{"倾诉", "录播"});
        indicator.setSelectedItem(0);
        indicator.setOnItemClickListener(new CollectionTabListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // The label is chosen from the bar's visibility before the bar is flipped: a
                // visible bar gives "编辑" and a hidden one gives "取消". The text and the visibility
                // must both read that same earlier state.
                editButton.setText(bottomBar.getVisibility() == View.VISIBLE ? "编辑" : "取消");
                adapter.toggleEditMode(currentPosition);
                bottomBar.setVisibility(bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Delete starts disabled on every toggle until something enables it again.
                deleteButton.setEnabled(false);
                break;
            case R.id.tv_select_all:
                adapter.toggleSelectAll(currentPosition);
                break;
            case R.id.tv_delete:
                adapter.deleteSelected(currentPosition);
                // After deleting, the same page leaves edit mode and the bar is hidden.
                setEditMode(currentPosition);
                break;
        }
    }

    /**
     * Runs on every focus gain and loss, so the callback is set again each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 两页的adapter在onViewCreated之后才有，这时再挂上选择监听
        adapter.setActionCallback(new CollectionSelectionListener(this));
    }
}
