/*
 * Shows the summary screen of a live room that has ended: background image, anchor avatar, name
 * with a sex icon, title, listener count and up to three recommended items. onCreate binds the
 * views, then initData reads the room id from the intent, shows a WaitDialog and sends a Volley
 * GET through loadRoom, whose response and error go to LiveEndInfoListener and
 * LiveEndErrorListener. parseRoom turns a response object into a Room plus a mixed list of Room
 * and RecordBean items, closes the dialog and passes both to bindRoom. A separate path,
 * checkPermissions, asks for runtime permissions on API 23 and above. Once they are granted and
 * room is set, startCountdown runs a one-second Timer task.
 */
package news.onon.a16confide.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;
import news.onon.a16confide.view.CircleImg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class:直播结束界面
 */
public class LiveEndActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backgroundImage;
    private CircleImg anchorAvatar;
    private TextView anchorName;
    private TextView titleText;
    private TextView listenerCountText;
    private Button startLiveButton;
    private View recommendItem1;
    private View recommendItem2;
    private View recommendItem3;
    /**
     * Recommendation slot views in layout order, filled by initRecommendViews; bindRoom pairs slot
     * i with data item i, so this order must match the layout.
     */
    private ArrayList<View> recommendItems = new ArrayList<>();
    /**
     * Shared by initData and startCountdown; each of them replaces it with a new dialog, and
     * parseRoom dismisses whichever one is current.
     */
    WaitDialog waitDialog;
    /**
     * At most one timer is kept; startCountdown cancels the previous one before scheduling a new
     * one.
     */
    Timer refreshTimer;
    Room room;

    Handler handler = new LiveEndHandler(this);

    /**
     * The extra key must stay "roomId", because initData reads the same key and falls back to 0
     * when it is absent.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, LiveEndActivity.class);
        intent.putExtra("roomId", id);
        context.startActivity(intent);
    }

    /**
     * The parameter recommendItems holds data objects and shadows the field of the same name,
     * which holds the slot views reached through this.recommendItems. A null image URL skips the
     * Glide load, so the layout's default image stays.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void bindRoom(Room room, List<Object> recommendItems) {
        if (room.getBackgroundImgUrl() != null) {
            Glide.with(context).load(room.getBackgroundImgUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.bg_live_10)
                    .error(R.mipmap.bg_live_10)
                    .into(backgroundImage);
        }

        if (room.getAnchorHeadImgUrl() != null) {
            Glide.with(context).load(room.getAnchorHeadImgUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.touxiang1)
                    .error(R.mipmap.touxiang1)
                    .into(anchorAvatar);
        }

        anchorName.setText(room.getAnchorName());

        Drawable tag;
        // Sex 0 picks the famale icon; every other value, including an unset default, picks the
        // male icon.
        if (room.getSex() == 0) {
            tag = getResources().getDrawable(R.mipmap.famale);
        } else {
            tag = getResources().getDrawable(R.mipmap.male);
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        tag.setBounds(0, 0, tag.getMinimumWidth(), tag.getMinimumHeight());
        anchorName.setCompoundDrawables(null, null, tag, null);

        titleText.setText(room.getTitle());
        listenerCountText.setText("收听人数:" + DensityUtil.formatCount(room.getListenerCount()));

        // The loop always visits three slots; slots without data are hidden. For example, with one
        // item, slot 0 is bound and slots 1 and 2 become GONE. Nothing here makes a hidden slot
        // visible again.
        for (int i = 0; i < 3; i++) {
            if (i < recommendItems.size()) {
                View recommendItem = this.recommendItems.get(i);

                CardView cvBase = (CardView) recommendItem.findViewById(R.id.cv_base);
                // The data object is stored as the card's tag, next to a click listener created
                // for this activity.
                cvBase.setTag(recommendItems.get(i));
                cvBase.setOnClickListener(new LiveEndItemClickListener(this));

                CircleImg headImageView = (CircleImg) recommendItem.findViewById(R.id.ci_headmsg);
                ImageView tagImageView = (ImageView) recommendItem.findViewById(R.id.iv_tag);
                TextView nameTextView = (TextView) recommendItem.findViewById(R.id.tv_name);
                TextView listenerCountTextView = (TextView) recommendItem.findViewById(R.id.tv_count_listen);
                TextView likeTextView = (TextView) recommendItem.findViewById(R.id.tv_like);
                TextView typeNameTextView = (TextView) recommendItem.findViewById(R.id.tv_content_type);
                TextView timeTextView = (TextView) recommendItem.findViewById(R.id.tv_time);

                Object item = recommendItems.get(i);

                // parseRoom adds only Room or RecordBean objects, so every non-record item is cast
                // to Room; any other type would throw ClassCastException.
                if (item instanceof RecordBean) {
                    RecordBean recordItem = (RecordBean) item;
                    Glide.with(context).load(recordItem.getUserhead())
                            .centerCrop()
                            .placeholder(R.mipmap.touxiang1)
                            .error(R.mipmap.touxiang1)
                            .into(headImageView);

                    tagImageView.setImageResource(R.mipmap.recording);
                    nameTextView.setText(recordItem.getTitle());
                    likeTextView.setText(DensityUtil.formatCount(recordItem.getLikecount()));
                    typeNameTextView.setText(recordItem.getModulename());

                    // A record shows its click count in the listener-count view and hides the time
                    // view.
                    timeTextView.setVisibility(View.GONE);
                    listenerCountTextView.setVisibility(View.VISIBLE);
                    listenerCountTextView.setText(DensityUtil.formatCount(recordItem.getClickcount()));
                } else {
                    Room roomItem = (Room) item;
                    Glide.with(context).load(roomItem.getAnchorHeadImgUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.touxiang1)
                            .error(R.mipmap.touxiang1)
                            .into(headImageView);

                    tagImageView.setImageResource(R.mipmap.live_angle);
                    nameTextView.setText(roomItem.getTitle());
                    likeTextView.setText(DensityUtil.formatCount(roomItem.getLikeCount()));
                    typeNameTextView.setText(roomItem.getTypeName());

                    // A live room does the reverse: its listener count goes into the time view,
                    // and the listener-count view is hidden.
                    timeTextView.setVisibility(View.VISIBLE);
                    listenerCountTextView.setVisibility(View.GONE);
                    timeTextView.setText(DensityUtil.formatCount(roomItem.getListenerCount()));

                    // For live rooms only, the like text's left edge is aligned with the name text
                    // by changing its existing layout params in place.
                    RelativeLayout.LayoutParams likeParam = (RelativeLayout.LayoutParams) likeTextView.getLayoutParams();
                    likeParam.addRule(RelativeLayout.ALIGN_LEFT, nameTextView.getId());
                }
            } else {
                if (i == 0)
                    recommendItem1.setVisibility(View.GONE);
                else if (i == 1)
                    recommendItem2.setVisibility(View.GONE);
                else if (i == 2)
                    recommendItem3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each top-level key is optional and guarded by has(); a missing key leaves the Room field at
     * its default. The avatar key is read exactly as "anchorHeadImagUrl".
     */
    void parseRoom(JSONObject obj) {
        List<Object> items = new ArrayList<>();
        items.clear();
        Room room = new Room();
        try {
            if (obj.has("backgroundImgUrl")) {
                room.setBackgroundImgUrl(obj.getString("backgroundImgUrl"));
            }

            if (obj.has("title")) {
                room.setTitle(obj.getString("title"));
            }

            if (obj.has("anchorHeadImagUrl")) {
                room.setAnchorHeadImgUrl(obj.getString("anchorHeadImagUrl"));
            }

            if (obj.has("listenCount")) {
                room.setListenerCount(obj.getInt("listenCount"));
            }

            if (obj.has("anchorSex")) {
                room.setSex(obj.getInt("anchorSex"));
            }

            if (obj.has("anchorName")) {
                room.setAnchorName(obj.getString("anchorName"));
            }

            // Type 1 becomes a Room through Gson, with anchorId taken from "userId"; type 2
            // becomes a RecordBean; any other type is skipped. For example, types [1, 3, 2] give
            // two items: a Room, then a RecordBean.
            if (obj.has("recommends")) {
                JSONArray array = obj.getJSONArray("recommends");
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object, and each must have an int "type",
                    // or getInt throws.
                    JSONObject roomObject = (JSONObject) array.get(i);
                    int type = roomObject.getInt("type");
                    DebugLog.logDebug("roomObject==" + roomObject.toString());
                    if (type == 1) {
                        Room recommendItem = gson.fromJson(roomObject.toString(), Room.class);
                        recommendItem.setAnchorId(roomObject.getInt("userId"));
                        items.add(recommendItem);
                    } else if (type == 2) {
                        RecordBean recommendItem = gson.fromJson(roomObject.toString(), RecordBean.class);
                        items.add(recommendItem);
                    }
                }
            }
        } catch (JSONException e) {
            DebugLog.logDebug("e==" + e.getMessage());
            e.printStackTrace();
        }
        // The dialog is closed only if it exists and is showing, so a dialog the user already
        // dismissed causes no error.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // bindRoom runs whether or not parsing succeeded, so the screen always leaves its waiting
        // state.
        bindRoom(room, items);
    }

    private void loadRoom(int roomId) {
        // The room id is added as a path segment; for example, id 42 gives LIVES_URL followed by
        // "/42".
        String url = UrlProviderTool.LIVES_URL + "/" + roomId;
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, url, null, null, new LiveEndInfoListener(this), new LiveEndErrorListener(this));

        // The request is tagged with the activity itself before it is queued.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button only closes this screen.
            case R.id.bt_start_live:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        setStatusBarColor(Color.BLACK);

        // Views are looked up before initData starts the request, so bindRoom has its fields set
        // by the time a response arrives.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests whose tag is context; this runs after super.onDestroy().
        VolleyHelper.getRequestQueue().cancelAll(context);
    }

    private void initData() {
        // A missing extra gives room id 0, which is still requested.
        int roomId = getIntent().getIntExtra("roomId", 0);
        waitDialog = new WaitDialog(context);
        waitDialog.show();
        loadRoom(roomId);
    }

    private void initViews() {
        backgroundImage = (ImageView) findViewById(R.id.iv_back_img);
        anchorAvatar = (CircleImg) findViewById(R.id.login_user_msg);
        anchorName = (TextView) findViewById(R.id.tv_user_name);
        titleText = (TextView) findViewById(R.id.et_live_title);
        listenerCountText = (TextView) findViewById(R.id.tv_receiver_count);
        startLiveButton = (Button) findViewById(R.id.bt_start_live);
        startLiveButton.setOnClickListener(this);

        initRecommendViews();
    }

    private void initRecommendViews() {
        recommendItem1 = findViewById(R.id.item_recommend_live1);
        recommendItems.add(recommendItem1);

        recommendItem2 = findViewById(R.id.item_recommend_live2);
        recommendItems.add(recommendItem2);

        recommendItem3 = findViewById(R.id.item_recommend_live3);
        recommendItems.add(recommendItem3);
    }

    /**
     * 检测麦克风等权限
     */
    final void checkPermissions() {
        // Permissions are granted at install time below API 23, so the list is only built and
        // checked on newer releases.
        List<String> permissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检测相机与录音权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            //检测唤醒cpu权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WAKE_LOCK)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WAKE_LOCK);
            }

            //检测修改音频设置权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }

            // Request code 12 here must match the code checked in onRequestPermissionsResult.
            if(permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 12);
            }else {
                // With every permission already granted, the countdown starts directly, but only
                // once room is set.
                if(room != null){
                    startCountdown();
                }
            }
        } else {
            if (room != null) {
                startCountdown();
            }
        }
    }

    private void startCountdown() {
        // Each call shows a new WaitDialog with a LiveEndDismissListener attached, replacing the
        // field's earlier dialog.
        waitDialog = new WaitDialog(context);
        waitDialog.show();

        waitDialog.setOnDismissListener(new LiveEndDismissListener(this));
        LiveEndTimerTask countDownTimerTask;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        countDownTimerTask = new LiveEndTimerTask(this);
        refreshTimer = new Timer();
        // A delay of 0 runs the task at once, then every 1000 ms on the Timer's own background
        // thread, not the UI thread.
        refreshTimer.schedule(countDownTimerTask, 0, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the request from checkPermissions are handled; other codes go only to
        // the superclass.
        if (requestCode == 12) {
            boolean permissionFlag = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                // Once any result is denied, the flag stays false. For example, granted, denied,
                // granted gives false. An empty result array leaves the flag false.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && permissionFlag) {
                    permissionFlag = true;
                } else {
                    permissionFlag = false;
                }
            }
            if (permissionFlag) {
                if(room != null){
                    startCountdown();
                }
            } else {
                // Any denial shows a toast, and the countdown does not start.
                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }
        }
    }
}
