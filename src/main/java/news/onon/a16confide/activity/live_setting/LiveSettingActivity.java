/*
 * Lets a host set up a live broadcast (title, category, record flag and cover image) and then
 * hands these to LiveSendActivity. A start tap checks the category and title, asks for audio
 * permissions, may upload a locally chosen cover, and then calls startLive. startLive launches at
 * once when the IM session is ready and a room id is stored. Otherwise it shows the loading dialog
 * while a Timer runs PollTask every five seconds and LiveHandler acts on each tick. Covers come
 * from a random server image, the gallery or the camera; gallery and camera images pass through
 * the system crop screen first.
 */
package news.onon.a16confide.activity.live_setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.bumptech.glide.Glide;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.Presenter.callback.ReportActionView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.Views.LiveSendActivity;
import news.onon.a16confide.tencent.im.ImSession;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.FileUtil;
import news.onon.a16confide.utils.NetworkUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class LiveSettingActivity extends BaseActivity implements View.OnClickListener, ReportActionView{
    /**
     * Taken from the "roomid" extra and only shown in the title bar; the launch uses the room id
     * stored in preferences instead.
     */
    private int roomId;
    private EditText titleEdit;
    private TextView typeView;
    /**
     * -1 means no category has been chosen yet and blocks the start button; it is set from the
     * category screen's result.
     */
    int typeId = -1;
    /**
     * Set by ToggleListener and passed through to LiveSendActivity.
     */
    boolean recordOn = false;
    /**
     * Replaced by a random server image on load, and by the uploaded URL when a local cover is
     * used; whatever it holds at launch goes to LiveSendActivity.
     */
    String coverUrl = "http://cdn.example/images/default_cover.jpg";
    /**
     * Path of the cropped cover saved by setCoverFromUri; it is uploaded only when useLocalCover
     * is set.
     */
    private String coverPath;
    private String typeName;
    ImageView coverImage;
    private ToggleButton recordSwitch;
    /**
     * Set after a crop result and cleared when a new random image is requested; submitLive uses it
     * to choose between uploading and the server URL.
     */
    private boolean useLocalCover=false;
    /**
     * Read from the title field on each start tap, and read again by LiveHandler when polling
     * ends.
     */
    String liveTitle;
    /**
     * Created anew each time polling starts, and cancelled by DismissListener.
     */
    Timer timer;

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so it
     * binds to the main looper and PollTask's messages are handled there rather than on the Timer
     * thread.
     */
    Handler handler = new LiveHandler(this) ;


    public static void start(Context context,int id){
        Intent intent = new Intent(context,LiveSettingActivity.class);
        intent.putExtra("roomid",id);
        context.startActivity(intent);
    }
    private void setCoverFromUri(Uri uri){
        // Decodes from the URI's file path, so only file URIs such as the crop output work here.
        Bitmap bm=BitmapFactory.decodeFile(uri.getPath());
        // The timestamp gives each save a new name, and coverPath then points at this copy.
        coverPath=FileUtil.saveBitmap(context, "temfront" + TimeFormatUtils.getCurrentTimestamp(), bm);
        Glide.with(context).load(coverPath).centerCrop().into(coverImage);
    }
    private void initViews() {
        ((TextView)findViewById(R.id.title_center)).setText("房间 ID "+roomId);
        recordSwitch = (ToggleButton) findViewById(R.id.record_switchbutton);
        recordSwitch.setOnToggleChanged(new ToggleListener(this));
        typeView = (TextView) findViewById(R.id.tv_type_select);
        typeView.setOnClickListener(this);
        coverImage = (ImageView) findViewById(R.id.iv_live_bag);
        findViewById(R.id.iv_picture).setOnClickListener(this);
        findViewById(R.id.iv_photo).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.bt_start_live).setOnClickListener(this);
        findViewById(R.id.iv_change_image).setOnClickListener(this);
        findViewById(R.id.iv_timeline).setOnClickListener(this);
        findViewById(R.id.iv_wechat).setOnClickListener(this);
        findViewById(R.id.iv_weibo).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_qq_space).setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_live_title);
        // Fetches a random cover right away, so coverUrl holds a server image even if the user
        // picks nothing.
        loadCoverImage();
    }
    private void startLive() {
        // Without a network the launch stops here, and the loading dialog shown by submitLive is
        // closed.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, "请检查网络！");
            if (loadingDialog!=null&&loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
        }else {
            DebugLog.logDebug("getIsInStartContext"+LiveController.getInstance().getIsInStartContext());
            if(ImSession.sessionReady){
                int imgId=SharedPrefs.getInt2(context, Constants.roomIdKey);
                // The room id comes from preferences; when it is 0 the dialog is closed and
                // nothing is launched.
                if (imgId!=0){
                    LiveSendActivity.start(context, imgId, liveTitle, recordOn, coverUrl, typeId);
                    finish();
                } else if (loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }else{
                // poll until the IM session is ready
                loadingDialog.show();
                // Dismissing the dialog, by LiveHandler or by the user, cancels the timer through
                // DismissListener.
                loadingDialog.setOnDismissListener(new DismissListener(this));
                PollTask pollTask = new PollTask(this);
                timer = new Timer();
                // The first poll runs after 1 s, then every 5 s; each tick either launches or
                // retries the IM login.
                timer.schedule(pollTask, 1000, 5000);
            }
        }
    }
    private void shareTo(boolean isTImeLine) {
    }
    private void shareQzone(){
    }
    private void shareWeibo(){
    }
    private void shareQq(){
    }
    /**
     * With a local cover, the upload runs first and showUploadResult starts the live with the
     * returned URL; otherwise the current coverUrl is used directly.
     */
    private void submitLive() {
        // The dialog stays up through any upload; showUploadResult or onUploadFailed decides what
        // follows.
        loadingDialog.show();
        if (useLocalCover){
            if (coverPath!=null){
                // The presenter reports back through this activity's ReportActionView callbacks.
                new SettingPresenter(context, this).uploadPhoto(coverPath);
            }
        }
        else startLive();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this external-storage file, and case 203 of
        // onActivityResult reads it back from the same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "temLiveBack.jpeg")));
        startActivityForResult(intent, 203);
    }
    private void requestAudioPermissions() {
        List<String> permissionList = new ArrayList<>();
        // Below Android M, permissions are granted at install, so the check is skipped and the
        // live is submitted directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            if (permissionList.size() != 0) {
                // Request code 12 routes the answer to onRequestPermissionsResult, which submits
                // the live only if every permission was granted.
                requestPermissions(permissionList.toArray(new String[permissionList.size()]),
                        12);
            } else {
                submitLive();
            }
        } else {
            submitLive();
        }
    }
    private void requestCameraPermission(){
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (permissionList.size() != 0) {
                // Request code 10 makes onRequestPermissionsResult open the camera once permission
                // is granted.
                requestPermissions(permissionList.toArray(new String[permissionList.size()]),
                        10);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }
    @Override
    public void onUploadFailed() {
        // After a failed upload the live is not started; closing the dialog returns the user to
        // the form.
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUploadProgress(long current, long total) {

    }

    public void startCrop(Uri srcUri){
        Intent intent = new Intent("com.android.camera.action.CROP");  //打开系统自带的裁剪图片的intent
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        // Sets a 9:16 portrait aspect, and the output matches the cover view's current pixel size.
        intent.putExtra("aspectX", 9);
        intent.putExtra("aspectY", 16);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("outputX", coverImage.getWidth());
        intent.putExtra("outputY", coverImage.getHeight());
        // The crop result goes to this fixed file, which case 205 reads back instead of the
        // returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/temLiveBack_cut.jpeg"));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 205);
    }
    @Override
    public void showUploadResult(String url) {
        coverUrl=url;
        startLive();
    }

    /* 取得照片*/
    public void loadCoverImage() {
        LiveInfoResponseListener listener = new LiveInfoResponseListener(this);
        LiveInfoErrorListener errorListener = new LiveInfoErrorListener(this);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET,
                UrlProviderTool.RANDOM_IMAGE_URL+"?type=1&mood=0", null, null,listener, errorListener);
        // Tagging the request with the activity lets onDestroy cancel it if the screen closes
        // first.
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a non-null data intent is checked, not resultCode; the image is read from the
            // fixed crop output path.
            case 205: // cropped cover image
                DebugLog.logDebug("---ttt---RQS_PHOTOZOOM");
                if (data!=null){
                    // From here on, submitLive uploads coverPath instead of using the server
                    // coverUrl.
                    useLocalCover=true;
                    setCoverFromUri(Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/temLiveBack_cut.jpeg"));
                }
                break;
            case 203: // camera capture
                // With EXTRA_OUTPUT set, OK means the photo sits at the given
                // path, whether or not the camera returns data.
                if (resultCode==RESULT_OK) {
                    // Cropping is sized to coverImage, and its result comes back as request 205.
                    startCrop(Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/temLiveBack.jpeg")));
                }
                break;
            case 204: // picked from gallery
                try {
                    // A cancelled pick gives null data; the NullPointerException is caught and
                    // nothing changes.
                    startCrop(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 213: // live type chosen
                // A grid tap sets result 1, and the confirm button keeps it; pressing back
                // overwrites it with 2, so the choice is dropped.
                if (resultCode==1&&data!=null){
                    typeName=data.getStringExtra("reusult_name");
                    typeId=data.getIntExtra("reusult_id",0);
                    typeView.setText(typeName);
                }
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_start_live:
                liveTitle=titleEdit.getText().toString();
                // The category is checked before the title; a title of only spaces, such as "   ",
                // trims to empty and is refused.
                if(typeId==-1){
                    ToastUtils.showToast(context, "请选择分类");
                }else{
                    if (!TextUtils.isEmpty(liveTitle.trim())) {
                        // Passing both checks leads through the permission request to submitLive.
                        requestAudioPermissions();
                    } else {
                        ToastUtils.showToast(context, "标题不能为空");
                    }
                }
                break;
            case R.id.tv_type_select:
                // Passes the current typeId, -1 if none, so the category screen can mark it; the
                // result returns as request 213.
                TypeSettingActivity.start(context, typeId);
                break;
            case R.id.iv_picture:
                // A gallery pick returns as request 204, which goes on to cropping.
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/jpeg");
                startActivityForResult(intentFromGallery,
                        204);
                break;
            case R.id.iv_photo:
                requestCameraPermission();
                break;
            case R.id.iv_change_image:
                // Going back to a server image means the next start will not upload the local
                // crop.
                useLocalCover=false;
                loadCoverImage();
                break;
            case R.id.iv_qq_space:
                shareQzone();
                break;
            case R.id.iv_qq:
                shareQq();
                break;
            case R.id.iv_weibo:
                shareWeibo();
                break;
            case R.id.iv_timeline:
                shareTo(true);
                break;
            case R.id.iv_wechat:
                shareTo(false);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_setting);
        // Falls back to 0 when the extra is absent.
        roomId=getIntent().getIntExtra("roomid",0);
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If polling had started, closing the dialog here also cancels its timer through
        // DismissListener.
        if (loadingDialog!=null&&loadingDialog.isShowing())loadingDialog.dismiss();
        // Drops pending requests tagged with this activity, so their listeners are not called
        // after the screen is gone.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionState=false;
        if (requestCode == 10) {
            // The flag starts true only if any results came back, and stays true only if each one
            // is granted; with two permissions where the second is denied, it ends false, and an
            // empty result counts as denied.
            permissionState=grantResults.length > 0;
            for (int i = 0; i < permissions.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED&&permissionState) {
                    permissionState=true;
                }else {
                    permissionState=false;
                }
            }
            if (permissionState) {
                openCamera();
            } else {
                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }
        }
        // Applies the same all-granted check to the audio permissions of request 12.
        if (requestCode == 12) {
            permissionState=grantResults.length > 0;
            for (int i = 0; i < permissions.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED&&permissionState) {
                    permissionState=true;
                }else {
                    permissionState=false;
                }
            }
            if (permissionState) {
                submitLive();
            } else {
                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }
        }
    }
}
