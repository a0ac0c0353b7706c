/*
 * Shows the user's confide list through ConfideAdapter, with a title button that moves the list in
 * and out of selection mode. Each tap flips editMode and relabels the button. It then passes the
 * new mode to the adapter, shows or hides the bottom bar with the delete and select-all
 * checkboxes, and redraws the list.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.ConfideAdapter;
import news.onon.a16confide.utils.StatusBarUtil;

public class ConfideActivity extends BaseActivity implements View.OnClickListener {
    private boolean editMode = false;
    private CheckBox deleteCheck, allCheck;
    private View bottomLayout;
    private TextView editButton;
    private ConfideAdapter adapter;
    private ListView listView;

    private void initViews(View rootView) {
        TextView titleTextView = (TextView) findViewById(R.id.title_center);
        titleTextView.setText("我的倾诉");
        editButton = (TextView) findViewById(R.id.title_right);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText("编辑");
        editButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
        deleteCheck = (CheckBox) findViewById(R.id.delete);
        allCheck = (CheckBox) findViewById(R.id.allcheck);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ConfideAdapter(context);
        listView.setAdapter(adapter);
    }

    /**
     * Copies isAll onto the deleteCheck box.
     */
    public void setAllChecked(boolean isAll) {
        deleteCheck.setChecked(isAll);
    }

    /**
     * Flips only the flag; the caller must pass it to the adapter and views, as onClick does.
     */
    public void toggleEditMode() {
        editMode = !editMode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                if (editMode) {
                    toggleEditMode();
                    editButton.setText("编辑");
                    adapter.setSelectionMode(editMode);
                    bottomLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    toggleEditMode();
                    editButton.setText("取消");
                    adapter.setSelectionMode(editMode);
                    bottomLayout.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(context, R.layout.activity_confide, null);
        // Top padding equal to the status bar height keeps the title below the status bar.
        rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        setContentView(rootView);
        initViews(rootView);
    }
}
