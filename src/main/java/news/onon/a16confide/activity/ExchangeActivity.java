/*
 * Hosts two swipeable tabs, 附近 and 推荐, with a tab indicator kept in step with a ViewPager, and a
 * filter dialog opened from the title bar. The indicator and the pager each get their own listener
 * object built with this activity, so tab taps and swipes are routed back through it. When the
 * stored login flag is set, a profile-check runnable is posted one second after setup. The filter
 * dialog reports its choices through the listener field.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.ExchangeFragmentAdapter;
import news.onon.a16confide.dialog.FilterCallback;
import news.onon.a16confide.dialog.NearbyFilterDialog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.view.indicater.ViewPagerIndicaterExchange;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener {

    private String[] tabTitles;
    {
        tabTitles = new String[2];
        tabTitles[0] = "附近";
        tabTitles[1] = "推荐";
    }
    ViewPagerIndicaterExchange indicator;
    ViewPager viewPager;
    ExchangeFragmentAdapter adapter;
    /**
     * Built during field initialization, so the same callback object is passed to every filter
     * dialog opened from this screen.
     */
    FilterCallback listener = new ExchangeSelectionCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        setStatusBarColor(getResources().getColor(R.color.color_5_ccc8c8));
        initViews();
    }

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);

        TextView right = (TextView) findViewById(R.id.title_right);
        right.setOnClickListener(this);

        // fragment大栏目
        indicator = (ViewPagerIndicaterExchange) findViewById(R.id.vpi_pager);
        viewPager = (ViewPager) findViewById(R.id.vp_message);
        adapter = new ExchangeFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        indicator.setItemData(tabTitles);
        // Index 0 matches the ViewPager's initial page.
        indicator.setSelectedItem(0);
        indicator.setOnItemClickListener(new ExchangeTabIndicatorListener(this));

        viewPager.setOnPageChangeListener(new ExchangePageChangeListener(this));
        if (SharedPrefs.getBoolean2(context, Constants.bLoginKey)) {
            // Runs only when the stored login flag is true.
            showGuideDelayed();
        }
    }

    private void showGuideDelayed() {
        // 延迟1秒
        viewPager.postDelayed(new ProfileCheckRunnable(this), 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                NearbyFilterDialog dialog = new NearbyFilterDialog(context, listener);
                dialog.show();
                // Window attributes are read and changed after show, so the sizing below applies
                // to the dialog already on screen.
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                int h = wm.getDefaultDisplay().getHeight();

                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM; // 设置对话框显示的位置
                // The height fills the screen minus the status bar and a 50 dp band: with a 1920
                // px display, a 72 px status bar and dpToPx returning 150, the dialog gets 1698
                // px, anchored bottom right.
                lp.height = h - StatusBarUtil.getStatusBarHeight(context) - DensityUtil.dpToPx(context, 50.0F);// 这里明确设置了对话框的高度
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 这里明确设置了对话框的宽度
                dialogWindow.setAttributes(lp);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key closes the screen before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
