/*
 * Nickname editor with two modes. In settings mode a title-bar save button is shown, and success
 * returns result 1. In signup mode a next-step button is shown, and success opens
 * SettingSexActivity. The field shows the stored nickname as a hint and has a
 * NicknameLengthWatcher attached. Both buttons run the same validation before
 * SettingPresenter.setNickname, and the presenter reports success through onLoadingFinished. A
 * local ACTION_SETTING_SUCCESS receiver lives from onCreate to onDestroy.
 */
package news.onon.a16confide.activity.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.Presenter.callback.LoadingView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;

public class SettingNicknameActivity extends BaseActivity implements View.OnClickListener, LoadingView {
    private LocalBroadcastManager localBroadcastManager;
    private boolean fromSetting;
    private SettingPresenter presenter;
    EditText nicknameInput;
    private BroadcastReceiver settingReceiver = new SettingNicknameFinishReceiver(this);
    /**
     * Needs an Activity context because of the cast; request code 209.
     */
    public static void start( Context context, boolean fromSetting ) {
        Intent intent = new Intent(context, SettingNicknameActivity.class);
        intent.putExtra("fromsetting", fromSetting);
        ((Activity) context).startActivityForResult(intent, 209);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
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
        ((TextView) findViewById(R.id.title_center)).setText("修改名字");
        Button nextButton = (Button) findViewById(R.id.bt_next_step);
        // Exactly one of the next-step button and the title-bar save is visible, and both lead to
        // saveNickname.
        nextButton.setVisibility(fromSetting ? View.GONE : View.VISIBLE);
        nextButton.setOnClickListener(this);
        TextView rightView = (TextView) findViewById(R.id.title_right);
        rightView.setVisibility(fromSetting ? View.VISIBLE : View.GONE);
        rightView.setText("保存");
        rightView.setOnClickListener(this);
        nicknameInput = (EditText) findViewById(R.id.et_username);
        // The stored nickname is only a hint, not text. Leaving the field untouched therefore
        // submits an empty string and gets the "cannot be empty" toast.
        nicknameInput.setHint(SharedPrefs.getString2(context, "nickname"));
        nicknameInput.addTextChangedListener(new NicknameLengthWatcher(this));
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
    }


    private void saveNickname( String nickname ) {
        // Emptiness and the 8-character limit are checked on the trimmed text, and the
        // untrimmed text is sent. For example, "abcdefgh  " (10 chars) passes because it trims to
        // 8.
        if ( TextUtils.isEmpty(nickname.trim()) ) {
            ToastUtils.showToast(context, "昵称不能为空");
        } else if ( nickname.trim().length() > 8 ) {
            ToastUtils.showToast(context, "昵称长度不能超过8个字符");
        } else {
            // The request goes through the presenter, and the screen reacts only when
            // onLoadingFinished is called back.
            presenter.setNickname(nickname);
        }
    }



    @Override
    public void onLoadingFinished() {
        if ( fromSetting ) {
            ToastUtils.showToast(context, "设置昵称成功");
            setResult(1);
            finish();
        } else {
            // In signup mode there is no toast and no finish; the sex screen is pushed on top.
            startActivity(new Intent(context, SettingSexActivity.class));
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
                saveNickname(nicknameInput.getText().toString());
                break;
            case R.id.iv_cancel:
                // Clearing the text brings back the stored-nickname hint.
                nicknameInput.setText("");
                break;
            case R.id.bt_next_step:
                saveNickname(nicknameInput.getText().toString());
                break;
            default:
                break;
        }
    }

}
