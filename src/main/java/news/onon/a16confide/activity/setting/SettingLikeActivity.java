/*
 * Liked-categories picker with two modes. Opened from settings, it saves the selection and returns
 * result 1. Opened during signup, it can be skipped, and success leads on to SettingTagActivity.
 * SettingPresenter loads the category list and returns it as JSON through showMessage. That method
 * checks each category whose name is in the saved likeTypes array, then gives the list to
 * LikeListAdapter. Save sends the adapter's selected ids back through the presenter, and success
 * comes back through onLoadingFinished. A local receiver for ACTION_SETTING_SUCCESS is registered
 * for the activity's lifetime.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.Presenter.callback.CompositeMessageView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.adapter.LikeListAdapter;
import news.onon.a16confide.beans.LikeBean;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;

public class SettingLikeActivity extends BaseActivity implements View.OnClickListener, CompositeMessageView {
    private LikeListAdapter adapter;
    private ArrayList<String> selectedNames = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;
    private boolean fromSetting;
    private SettingPresenter presenter;
    /**
     * The same receiver instance must be passed to both registerReceiver in onCreate and
     * unregisterReceiver in onDestroy.
     */
    private BroadcastReceiver settingReceiver = new SettingLikeFinishReceiver(this);
    /**
     * The context is cast to Activity, so callers must pass an Activity. Request code 207
     * identifies the result, and the "fromsetting" extra selects the mode.
     */
    public static void start( Context context, boolean fromSetting ) {
        Intent intent = new Intent(context, SettingLikeActivity.class);
        intent.putExtra("fromsetting", fromSetting);
        ((Activity) context).startActivityForResult(intent, 207);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_like);
        setStatusBarColor(context.getResources().getColor(R.color.bg_red_day));
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("news.onon.a16confide.ACTION_SETTING_SUCCESS");
        localBroadcastManager.registerReceiver(settingReceiver, intentFilter);
        presenter = new SettingPresenter(context, this);
        // showMessage writes into adapter, which initViews creates only below, so the module list
        // has to arrive after onCreate returns.
        presenter.loadModules();
        fromSetting = getIntent().getBooleanExtra("fromsetting", false);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(settingReceiver);
        // Cancels queued requests whose tag is context.
        VolleyHelper.getRequestQueue().cancelAll(context);
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        TextView rightView = (TextView) findViewById(R.id.title_right);
        rightView.setVisibility(View.VISIBLE);
        // The title-bar button reads "保存" (save) in settings mode and "跳过" (skip) during signup.
        // onClick branches on the same flag.
        rightView.setText(fromSetting ? "保存" : "跳过");
        rightView.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText("喜欢分类");
        PullToRefreshListView pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Pull-to-refresh is disabled; the view only serves as a plain list.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new LikeListAdapter(this, fromSetting, presenter);
        pullRefreshListView.setAdapter(adapter);
    }


    /**
     * 喜欢分类保存成功后返回设置页或进入标签设置
     */
    @Override
    public void onLoadingFinished() {
        // Both modes show the same toast. Only settings mode sets result 1 and finishes. Signup
        // mode stays on the back stack and opens the tag screen.
        if ( fromSetting ) {
            ToastUtils.showToast(context, "设置喜欢分类成功");
            setResult(1);
            finish();
        } else {
            ToastUtils.showToast(context, "设置喜欢分类成功");
            context.startActivity(new Intent(context, SettingTagActivity.class));
        }
        // Sent in both modes, after the navigation above.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("news.onon.a16confide.ACTION_REGIST_SUCCESS"));
    }


    @Override
    public void showMessage( final String message ) {
        // message is expected to be a JSON array of LikeBean objects, parsed with Gson through the
        // type token's generic type.
        Type type = new LikeBeanListTypeToken(this).getType();
        ArrayList<LikeBean> likes = new Gson().fromJson(message, type);
        // The saved likeTypes string is parsed with fastjson and matched by name. Example: saved
        // ["a","b"] and categories named "a" and "c" leave only "a" checked. A repeated name just
        // sets checked again.
        JSONArray ids = (JSONArray) JSONArray.parse(SharedPrefs.getString2(context, Constants.likeTypesKey));
        for ( LikeBean like : likes ) {
            for ( int i = 0; i < ids.size(); i++ ) {
                if ( TextUtils.equals(like.getName(), ids.get(i).toString()) ) {
                    like.setChecked(true);
                }
            }
        }
        adapter.setLikes(likes);
    }


    @Override
    public void onClick( final View v ) {
        switch ( v.getId() ) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                if ( fromSetting ) {
                    // This is org.json's JSONArray, not the fastjson one imported above. An empty
                    // selection shows a prompt and sends nothing.
                    org.json.JSONArray array = adapter.buildSelectedIds();
                    if ( array.length() > 0 ) {
                        presenter.setLikeModules(array);
                    } else {
                        ToastUtils.showToast(context, "请选择喜欢分类");
                    }
                } else {
                    // Skipping during signup saves nothing and goes straight to the tag screen.
                    context.startActivity(new Intent(context, SettingTagActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
