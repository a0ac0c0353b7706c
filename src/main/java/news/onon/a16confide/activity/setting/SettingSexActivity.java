/*
 * Sex picker in which two TextViews act as a radio pair. A click clears the check drawable and the
 * selected state on every view in sexViews, then marks only the clicked view. The starting choice
 * comes from the saved sexKey. Save and next-step both send male when maleView is selected and
 * female otherwise, through SettingPresenter. Settings mode returns result 1; signup mode moves on
 * to SettingLikeActivity.
 */
package news.onon.a16confide.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.Presenter.callback.LoadingView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;

public class SettingSexActivity extends BaseActivity implements View.OnClickListener, LoadingView {
    private LocalBroadcastManager localBroadcastManager;
    private boolean fromSetting;
    private SettingPresenter presenter;
    private TextView maleView, femaleView;
    /**
     * Views are cleared in list order when an option is clicked. Only views added here take part
     * in the mutual exclusion.
     */
    private ArrayList<TextView> sexViews = new ArrayList<>();
    private BroadcastReceiver settingReceiver = new SexSettingReceiver(this);
    /**
     * Needs an Activity context because of the cast; request code 208.
     */
    public static void start( Context context, boolean fromSetting ) {
        Intent intent = new Intent(context, SettingSexActivity.class);
        intent.putExtra("fromsetting", fromSetting);
        ((Activity) context).startActivityForResult(intent, 208);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sex);
        setStatusBarColor(context.getResources().getColor(R.color.bg_red_day));
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("news.onon.a16confide.ACTION_SETTING_SUCCESS");
        localBroadcastManager.registerReceiver(settingReceiver, intentFilter);
        fromSetting = getIntent().getBooleanExtra("fromsetting", false);
        presenter = new SettingPresenter(context, this);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(settingReceiver);
        VolleyHelper.getRequestQueue().cancelAll(context);
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        ((TextView) findViewById(R.id.title_center)).setText("个人信息");
        Button nextButton = (Button) findViewById(R.id.bt_next_step);
        nextButton.setVisibility(fromSetting ? View.GONE : View.VISIBLE);
        nextButton.setOnClickListener(this);
        TextView rightView = (TextView) findViewById(R.id.title_right);
        rightView.setVisibility(fromSetting ? View.VISIBLE : View.GONE);
        rightView.setText("保存");
        rightView.setOnClickListener(this);
        maleView = (TextView) findViewById(R.id.tv_male);
        sexViews.add(maleView);
        maleView.setOnClickListener(this);
        // This first click runs while only maleView is in sexViews. The click after the femaleView
        // setup then applies the saved choice. Example with sexKey 2: male is marked, female is
        // added, and the female click clears both and marks female.
        maleView.performClick();
        femaleView = (TextView) findViewById(R.id.tv_female);
        sexViews.add(femaleView);
        femaleView.setOnClickListener(this);
        // Only the value 1 selects male. Every other stored value, including whatever getInt2
        // returns for a missing key, selects female.
        if ( SharedPrefs.getInt2(context, Constants.sexKey) == 1 ) {
            maleView.performClick();
        } else {
            femaleView.performClick();
        }
        findViewById(R.id.title_back).setOnClickListener(this);
    }


    @Override
    public void onLoadingFinished() {
        // Settings mode confirms, returns result 1 and closes. Signup mode continues to the
        // liked-categories step.
        if ( fromSetting ) {
            ToastUtils.showToast(context, "设置性别成功");
            setResult(1);
            finish();
        } else {
            startActivity(new Intent(context, SettingLikeActivity.class));
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("news.onon.a16confide.ACTION_REGIST_SUCCESS"));
    }


    @Override
    public void onClick( final View v ) {
        switch ( v.getId() ) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // The value sent is derived from maleView alone, so the pair must always have
                // exactly one selected view.
                presenter.setSex(maleView.isSelected() ? SettingPresenter.Sex.male : SettingPresenter.Sex.female);
                break;
            case R.id.bt_next_step:
                presenter.setSex(maleView.isSelected() ? SettingPresenter.Sex.male : SettingPresenter.Sex.female);
                break;
            case R.id.tv_male:
            case R.id.tv_female:
                for ( TextView sexView : sexViews ) {
                    sexView.setCompoundDrawables(null, null, null, null);
                    sexView.setSelected(false);
                }
                // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set
                // to its minimum size first; without bounds the check mark would not show.
                Drawable drawable = getResources().getDrawable(R.mipmap.login_xuanzhong);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ( (TextView) v ).setCompoundDrawables(null, null, drawable, null);
                v.setSelected(true);
                break;
            default:
                break;
        }
    }

}
