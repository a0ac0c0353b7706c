/*
 * Lists live and recorded sessions in a pull-to-refresh list whose header holds a ViewPager with a
 * page indicator. Each resume calls refresh, which queues a GET to LIVES_AND_RECORDS_URL with an
 * isFirst flag once onCreateView has built the adapter. Requests are tagged with this fragment so
 * onDestroy can cancel them. onViewCreated posts handler message 1 unless one is pending, and
 * onDestroy removes it. When room is set, the permission check leads to startCountdown, which
 * shows a WaitDialog and runs LiveRefreshTask every second.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.LiveRecordAdapter;
import news.onon.a16confide.adapter.ViewPagerAdapter;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.view.indicater.ViewPageIndicaterEmotion;

public class LiveAndRecordFragment extends BaseFragment {

  private static LiveAndRecordFragment instance = null;
  private String mParam1;
  private String mParam2;
  ViewPager viewPager;
  PullToRefreshListView listView;
  ViewPageIndicaterEmotion indicator;
  ViewPagerAdapter pagerAdapter;
  LiveRecordAdapter adapter;
  WaitDialog dialog;
  Timer timer;
  /**
   * The countdown starts only while this is non-null.
   */
  Room room;


  /**
   * Returns the shared instance of this fragment, creating it with the
   * provided parameters on first use.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return The shared instance of fragment LiveAndRecordFragment.
   */
  public static LiveAndRecordFragment newInstance(String param1, String param2) {
    // One shared instance. The arguments and setStatusBarColor are applied only on first creation.
    if (instance == null) {
      instance = new LiveAndRecordFragment();
      Bundle args = new Bundle();
      args.putString("param1", param1);
      args.putString("param2", param2);
      instance.setArguments(args);
      instance.setStatusBarColor(0xffdddddd);
    }
    return instance;
  }

  Handler handler = new LiveAndRecordHandler(this);


  /**
   * The flag is sent as text, so loadData(false) requests LIVES_AND_RECORDS_URL +
   * "?isFirst=false". The same flag is also passed to LiveListResponseListener.
   */
  void loadData(boolean isFirst) {
    LiveListResponseListener responseListener = new LiveListResponseListener(this, isFirst);
    LiveListErrorListener errorListener = new LiveListErrorListener(this);
    JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET, UrlProviderTool.LIVES_AND_RECORDS_URL + "?isFirst=" + isFirst, null, null, responseListener, errorListener);
    // Tagging with this lets cancelAll(this) in onDestroy drop requests still queued.
    jsonRequest.setTag(this);
    VolleyHelper.getRequestQueue().add(jsonRequest);
  }



  /**
   * On API 23 and up, only the missing permissions are requested, under code 12. With none
   * missing, or below API 23, the countdown starts at once if room is set.
   */
  void checkPermissions() {
    List<String> permissionsList = new ArrayList<>();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        permissionsList.add(Manifest.permission.CAMERA);
      }
      if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
        permissionsList.add(Manifest.permission.RECORD_AUDIO);
      }
      if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
        permissionsList.add(Manifest.permission.WAKE_LOCK);
      }
      if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
        permissionsList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
      }
      if (permissionsList.size() != 0) {
        String[] permissions = permissionsList.toArray(new String[permissionsList.size()]);
        requestPermissions(permissions, 12);
      }
      else if (room != null) {
        startCountdown();
      }
    }
    else if (room != null) {
      startCountdown();
    }
  }


  private void startCountdown() {
    dialog = new WaitDialog(appContext);
    dialog.show();
    dialog.setOnDismissListener(new LiveDialogDismissListener(this));
    if (timer != null) {
      // Cancelling the previous timer keeps two LiveRefreshTask schedules from running together.
      timer.cancel();
    }
    LiveRefreshTask task = new LiveRefreshTask(this);
    timer = new Timer();
    // The first run is immediate, then every 1000 ms on the Timer thread.
    timer.schedule(task, 0, 1000);
  }

  public LiveAndRecordFragment() {
    // Required empty public constructor
  }

  /**
   * Does nothing until onCreateView has created the adapter, so calls made before the view exists
   * are dropped.
   */
  public void refresh() {
    if (adapter != null) {
      loadData(true);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString("param1");
      mParam2 = getArguments().getString("param2");
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Built here because refresh tests it for null and onViewCreated hands it to the list.
    adapter = new LiveRecordAdapter(appContext);
    View v = inflater.inflate(R.layout.fragment_live_record, container, false);
    // Top padding equal to the status bar height keeps the content below the status bar.
    v.setPadding(0, StatusBarUtil.getStatusBarHeight(appContext), 0, 0);
    return v;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clears any pending message 1 so the handler does not process it after destruction.
    handler.removeMessages(1);
    VolleyHelper.getRequestQueue().cancelAll(this);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 12) {
      // Any denied permission, or an empty result array, leaves isOk false and shows the toast
      // instead.
      boolean isOk = grantResults.length > 0;
      for (int i = 0; i < permissions.length; i++) {
        isOk = (grantResults[i] == PackageManager.PERMISSION_GRANTED) && isOk;
      }
      if (isOk) {
        if (room != null) {
          startCountdown();
        }
      }
      else {
        ToastUtils.showToast(appContext, "权限未通过，该功能不能使用");
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    refresh();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The header is inflated without a parent and added with addHeaderView before setAdapter, the
    // order older ListView versions require.
    View headerView = View.inflate(appContext, R.layout.fragment_live_record_head, null);
    viewPager = (ViewPager) headerView.findViewById(R.id.vp_live);
    indicator = (ViewPageIndicaterEmotion) headerView.findViewById(R.id.indicater);
    indicator.setItemIndicaterImage(appContext.getResources().getDrawable(R.drawable.selector_emotion_indicater));
    pagerAdapter = new ViewPagerAdapter(appContext, new LiveTrailerClickListener(this));
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new LivePageChangeListener(this));
    listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
    ListView refreshableView = listView.getRefreshableView();
    refreshableView.addHeaderView(headerView);
    // BOTH allows pulls from the top and the bottom, and both are reported to
    // LivePullRefreshListener.
    listView.setMode(PullToRefreshBase.Mode.BOTH);
    listView.setOnItemClickListener(new LiveItemClickListener(this));
    listView.setOnRefreshListener(new LivePullRefreshListener(this));
    listView.setAdapter(adapter);
    // The hasMessages check stops a recreated view from queuing a second message 1 while one is
    // still waiting.
    if (!handler.hasMessages(1)) {
      handler.sendEmptyMessage(1);
    }
  }


}
