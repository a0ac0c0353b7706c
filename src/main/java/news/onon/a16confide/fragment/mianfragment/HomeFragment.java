/*
 * Shows a home list of rooms and articles in a RecyclerView whose adapter is built in
 * onViewCreated. On each resume, handleResponse first renders any JSON cached under
 * "home_data_cache", then loadHomeData queues a GET to INDEX_URL handled by
 * HomeDataResponseListener. When room is set, checkPermissions leads (directly or through
 * onRequestPermissionsResult with request code 12) to startCountdown, which shows a WaitDialog and
 * runs HomePollTask once a second on a Timer.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.HomeFragmentRecyclerAdapter;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
  /**
   * Shared by newInstance: the Bundle is built only when the first call creates the instance, so
   * param1 and param2 from later calls are ignored.
   */
  private static HomeFragment instance = null;
  private RecyclerView recyclerView;
  HomeFragmentRecyclerAdapter adapter;
  private RecyclerView.OnScrollListener scrollListener;
  /**
   * Only while this is non-null do checkPermissions and onRequestPermissionsResult start the
   * countdown.
   */
  Room room;

  public static HomeFragment newInstance(String param1, String param2) {
    if (instance == null) {
      instance = new HomeFragment();
      Bundle args = new Bundle();
      args.putString("param1", param1);
      args.putString("param2", param2);
      instance.setArguments(args);
    }
    return instance;
  }

  Handler handler = new HomeFragmentHandler(this);
  Timer timer;
  WaitDialog dialog;

  /**
   * Expects a top-level "code"; a missing "code", or a missing "msg" on a non-zero code, throws
   * JSONException and ends in the generic error toast. The adapter must already exist, so this can
   * only run after onViewCreated.
   */
  void handleResponse(JSONObject response) {
    try {
      int ret = response.getInt("code");
      switch (ret) {
        case 0:
          ArrayList articles;
          ArrayList<Room> rooms;
          Gson gson;
          // Code 0 without "data" leaves the adapter's current rooms and articles as they were.
          if (!response.has("data")) break;
          gson = new Gson();
          JSONObject json = response.getJSONObject("data");
          if (json.has("notices")) {
            Room find = null;
            rooms = gson.fromJson(json.getString("notices"), new RoomListTypeToken(this).getType());
            // Drop the current user's own room from the notices
            for (Room room : rooms) {
              // If several rooms match the stored user id, find keeps only the last one, so only
              // that one is removed.
              if (room.getAnchorId() == SharedPrefs.getInt2(appContext, Constants.userIdKey)) {
                find = room;
              }
            }
            // Removal waits until after the loop because removing from an ArrayList during a
            // for-each over it throws ConcurrentModificationException.
            if (find != null) {
              rooms.remove(find);
            }
            // When "notices" is absent the adapter keeps its previous rooms; "articles" behaves
            // the same below.
            adapter.setRooms(rooms);
          }
          if (json.has("articles")) {
            articles = gson.fromJson(json.getString("articles"), new ArticleListTypeToken(this).getType());
            adapter.setArticles(articles);
          }
          break;
        default:
          ToastUtils.showToast(appContext, response.getString("msg"));
          break;
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
      ToastUtils.showToast(appContext, "数据解析异常");
    }
  }

  /**
   * Requests the record detail by path. For example, recordId 42 requests RECORDS_URL + "/42".
   */
  void loadRecordInfo(int recordId) {
    HomeNetworkErrorLogger errorListener = new HomeNetworkErrorLogger(this);
    HomeRecordResponseListener responseListener = new HomeRecordResponseListener(this);
    JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET, UrlProviderTool.RECORDS_URL + "/" + recordId, null, null, responseListener, errorListener);
    jsonRequest.setTag(appContext);
    VolleyHelper.getRequestQueue().add(jsonRequest);
  }

  /**
   * Called from onResume and refresh; a bodiless GET whose failures go to
   * HomeNetworkErrorListener.
   */
  private void loadHomeData() {
    HomeDataResponseListener responseListener = new HomeDataResponseListener(this);
    HomeNetworkErrorListener errorListener = new HomeNetworkErrorListener(this);
    JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(appContext, Request.Method.GET, UrlProviderTool.INDEX_URL, null, null, responseListener, errorListener);
    jsonRequest.setTag(appContext);
    VolleyHelper.getRequestQueue().add(jsonRequest);
  }


  /**
   * On API 23 and up, collects each of the four permissions not yet granted; for example, with
   * only RECORD_AUDIO denied, the request array is just RECORD_AUDIO. Below API 23, or with
   * nothing missing, the countdown starts here if room is set.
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
        // Code 12 is the value onRequestPermissionsResult checks before acting.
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
    dialog.setOnDismissListener(new HomeDialogDismissListener(this));
    // Cancelling the old Timer first keeps a second HomePollTask from running alongside the first.
    if (timer != null) {
      timer.cancel();
    }
    HomePollTask task = new HomePollTask(this);
    timer = new Timer();
    // A delay of 0 and a period of 1000 run the task at once and then every second, on the Timer's
    // own thread rather than the main thread.
    timer.schedule(task, 0, 1000);
  }

  /**
   * Reloads only from the network; the cache is read in onResume alone.
   */
  public void refresh() {
    loadHomeData();
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarColor(0);
    // Created here so it already exists when onViewCreated attaches it.
    scrollListener = new HomeScrollListener(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_main, null);
    return contentView;
  }

  /**
   * One denied permission fails the whole set. Empty result arrays leave isOk false.
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 12) {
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
    String dataCache = SharedPrefs.getString2(appContext, "home_data_cache");
    if (!TextUtils.isEmpty(dataCache)) {
      try {
        JSONObject jsonObject = new JSONObject(dataCache);
        // Rendering the cache first fills the list before the network reply arrives; malformed
        // cached JSON is only logged.
        handleResponse(jsonObject);
      }
      catch (JSONException e) {
        e.printStackTrace();
      }
    }
    loadHomeData();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_com);
    recyclerView.setOnScrollListener(scrollListener);
    // Created here, before onResume runs, so the handleResponse call in onResume finds a non-null
    // adapter.
    adapter = new HomeFragmentRecyclerAdapter(appContext);
    adapter.setOnItemClickListener(new HomeClickListener(this));
    recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
    recyclerView.setAdapter(adapter);
  }
}
