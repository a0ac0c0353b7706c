/*
 * Lets the user pick personal tags from a list grouped by type, with previously saved tags shown
 * as checked. onCreate reads the fromsetting extra, builds a SettingPresenter, gives it to the
 * adapter and asks it to load tags; the tag JSON comes back through showMessage. Opened from
 * settings, the right button saves the checked tag ids through the presenter, and
 * onLoadingFinished closes the screen with result 1. Otherwise the button skips: it sends a
 * settings-success broadcast and closes.
 */
package news.onon.a16confide.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.Presenter.callback.CompositeMessageView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.adapter.SettingTagAdapter;
import news.onon.a16confide.beans.TagBean;
import news.onon.a16confide.beans.TagTypeBean;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;

/**
 * 编辑个性标签
 */
public class SettingTagActivity extends BaseActivity implements
		View.OnClickListener, CompositeMessageView {

	private boolean fromSetting;
	private SettingTagAdapter adapter;
	private SettingPresenter presenter;

	/**
	 * Casts context to Activity for startActivityForResult, so a non-Activity context throws
	 * ClassCastException. The caller receives the result under request code 210.
	 */
	public static void startForResult(Context context, boolean fromSetting) {
		Intent intent = new Intent(context, SettingTagActivity.class);
		intent.putExtra("fromsetting", fromSetting);
		((Activity) context).startActivityForResult(intent, 210);
	}

	private void initView() {
		TextView title_right = (TextView) findViewById(R.id.title_right);
		// fromSetting chooses both this label and, in onClick, whether the button saves or skips.
		title_right.setText(fromSetting ? "保存" : "跳过");
		title_right.setVisibility(View.VISIBLE);
		title_right.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_center)).setText("个性标签");
		PullToRefreshListView refreshlistview = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		refreshlistview.setMode(Mode.DISABLED);
		adapter = new SettingTagAdapter(this, fromSetting, presenter);
		refreshlistview.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_tag);
		setStatusBarColor(context.getResources().getColor(R.color.bg_red_day));
		fromSetting = getIntent().getBooleanExtra("fromsetting", false);
		// The presenter is created before initView because the adapter built there is given it.
		presenter = new SettingPresenter(context, this);
		initView();
		presenter.loadTags();

	}

	@Override
	public void onLoadingFinished() {
		// Both paths call finish, but finish does not stop this method, so the
		// registration-success local broadcast below is still sent in either case.
		if (fromSetting) {
			ToastUtils.showToast(context, "设置标签成功");
			setResult(1);
			finish();
		} else {
			sendSettingBroadcast();
			finish();
		}
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("news.onon.a16confide.ACTION_REGIST_SUCCESS"));

	}

	@Override
	public void showMessage(String tagJSON) {
		// Every tag of every type is compared with every saved tag name. A match checks the tag
		// and flags its type as having a selection. For example, saved ["a"] against a type with
		// tags a and b leaves a checked, b unchecked and the type flagged.
		Type type = new TagListTypeToken(this).getType();
		ArrayList<TagTypeBean> list = new Gson().fromJson(tagJSON, type);
		// Saved names come from shared preferences under the tags key as a JSON array, and each
		// element is cast to String in the loop.
		JSONArray tags = (JSONArray) JSONArray.parse(SharedPrefs.getString2(
				context, Constants.tagsKey));
		// mark every tag that was saved before as checked
		for (TagTypeBean bean : list) {

			for (TagBean bbean : bean.getTags()) {
				for (Object string : tags) {

					if (TextUtils.equals(bbean.getName(), (String) string)) {
						bean.setHasSelectedOne(true);
						bbean.setChecked(true);
					}
				}

			}
		}
		adapter.setTagTypes(list);

	}

	/**
	 * Reassigned on each sendSettingBroadcast call and used only there.
	 */
	private LocalBroadcastManager localBroadcastManager6;

	public void sendSettingBroadcast() {
		localBroadcastManager6 = LocalBroadcastManager.getInstance(context);
		localBroadcastManager6.sendBroadcast(new Intent("news.onon.a16confide.ACTION_SETTING_SUCCESS"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right:
			if (fromSetting) {
				org.json.JSONArray array = adapter.getCheckedIds();
				// An empty selection is refused with a toast and the screen stays open. On success
				// the screen closes in onLoadingFinished.
				if (array.length() > 0) {
					presenter.setTags(array);
				} else {
					ToastUtils.showToast(context, "请选择个性标签");
					return;
				}
			} else {
				sendSettingBroadcast();
				finish();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels every pending Volley request tagged with this context, so their callbacks are
		// not delivered after the screen is destroyed.
		VolleyHelper.getRequestQueue().cancelAll(context);
	}
}
