package news.onon.a16confide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.SystemMsgAdapter;
import news.onon.a16confide.beans.SystemBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlBuilder;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

/**
 * 系统消息页面
 */
public class SystemMsgActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView listView;
	private int page = 1;
	
	/**
	 * Requests one page of system messages. lastId is sent as "count" only when it is non-zero, so
	 * the first page carries only "p".
	 */
	void loadPage(int page, int lastId) {
		HashMap<String, String> params = new HashMap<String, String>();
		if (lastId != 0) {
			params.put("count", lastId + "");
		}
		params.put("p", page + "");
		String url = UrlBuilder.buildUrl(
				UrlProviderTool.USER_INFO_URL,
				params);
		JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, url, null, null, 		
			new SystemMsgResponseListener(this),	
			new SystemMsgErrorListener(this));
		// Tagging with the activity lets all its requests be cancelled together through
		// cancelAll(this).
		request.setTag(this);
		VolleyHelper.getRequestQueue().add(request);
	}
	
	WaitDialog waitDialog;
	
	/**
	 * The empty placeholder shows only when both this batch and the adapter are empty, and
	 * pull-to-refresh is then disabled.
	 */
	void showMessages(List<SystemBean> lists) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (lists.size() == 0 && adapter.getCount() == 0) {
			listView.setMode(Mode.DISABLED);
			emptyImage.setVisibility(View.VISIBLE);
			// 没有消息时，设置图片的资源
			emptyImage.setImageResource(R.mipmap.no_news);
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setText("还没有系统消息");
			// 隐藏按钮
			refreshButton.setVisibility(View.GONE);
		} else {
			adapter.setSystemMessages(lists);
			// Any data re-enables pulling in both directions and hides the placeholder views.
			listView.setMode(Mode.BOTH);
			// 如果不显示无网状态，隐藏图片
			emptyImage.setVisibility(View.GONE);
			emptyTextView.setVisibility(View.GONE);
			// 隐藏刷新按钮
			refreshButton.setVisibility(View.GONE);
		}
	}

	private void loadFirstPage() {
		// Showing a dialog on a finishing activity fails with a bad window token, so it is skipped
		// then; the request still goes out.
		if (!isFinishing()) {
		    waitDialog.show();
		}
		// Page 1 with lastId 0, so no "count" parameter is sent.
		loadPage(1, 0);
	}
	
	ImageView emptyImage;
	TextView emptyTextView;
	TextView refreshButton;
	
	final void showNetworkError() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// Errors after data has been shown leave the list as it is; the no-network view replaces
		// only an empty list.
		if (adapter.getCount() == 0) {
			listView.setMode(Mode.DISABLED);
			emptyImage.setVisibility(View.VISIBLE);
			// 当无网状态时，设置图片的资源
			emptyImage.setImageResource(R.mipmap.no_network);
			emptyTextView.setVisibility(View.VISIBLE);
			emptyTextView.setText("呀、好像没网了");
			// 显示刷新按钮
			refreshButton.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		emptyImage = (ImageView) findViewById(R.id.rl_error);
		emptyTextView = (TextView) findViewById(R.id.tv_error);
		refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton .setOnClickListener(new SystemMsgRetryClickListener(this));
	    findViewById(R.id.title_right).setVisibility(View.GONE);
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_center)).setText("系统消息");
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new SystemMsgAdapter(context);
		adapter.setOnItemActionListener(new SystemMsgItemListener(this));
		listView.setAdapter(adapter);

		// Created here because loadFirstPage, run right after initViews, shows it without a null
		// check.
		waitDialog = new WaitDialog(context);
	}

	SystemMsgAdapter adapter;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	private MessageDao messageStore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_message);
		if (messageStore == null) {
	            messageStore = new MessageDao(context);
	        }
        // Opening this page clears the unread count of system messages for the current user id,
        // then broadcasts BROADCAST_UNREAD_NUM_ACTION so listeners can refresh the number.
        messageStore.resetUnCount(SharedPrefs.getInt2(context, Constants.userIdKey) + "",
					  Constants.systemUnCountKey);
        Intent intent = new Intent();
		intent.setAction("BROADCAST_UNREAD_NUM_ACTION");
		context.sendBroadcast(intent);
		initViews();
		// initViews must run first: loadFirstPage uses the dialog and views it creates.
		loadFirstPage();
	}
}
