/*
 * Lets the user publish a recorded clip passed in as a RecordBean by choosing a category, entering
 * a title and picking a cover from the random cover list, the gallery or the camera. Camera and
 * gallery images both go through the system crop action into a fixed file under picDir, and
 * customImage records that this cropped file should be used. Pressing start disables the button,
 * uploads the custom cover through SettingPresenter when there is one, and then requests an upload
 * sign for an mp3. uploadFile and publishLive carry the upload and the metadata post, and each
 * network reply goes to a listener class bound to this activity.
 */
package news.onon.a16confide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.upload.Const.FileType;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.impl.FileUploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.Presenter.callback.ReportActionView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.live_setting.TypeSettingActivity;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.dialog.BackRecordDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ReportActionView so that SettingPresenter can report the cover upload's result back
 * through onUploadFailed and showUploadResult.
 */
public class PublishRecordActivity extends BaseActivity implements View.OnClickListener, ReportActionView {

    private EditText titleEdit;
    private TextView typeSelectView;
    private String liveTypeName;
    /**
     * A value of -1 means no category is chosen yet, and the start button refuses to publish until
     * onActivityResult sets it from the category screen.
     */
    private int moduleId = -1;
    private String liveTitle;
    /**
     * Set when a crop result arrives and cleared by the change-image button; it decides whether
     * the start button uploads the cropped cover before requesting the sign.
     */
    private boolean customImage;
    ImageView liveBagView;
    View startButton;
    /**
     * Read from the intent extra in onCreate; initViews uses its title and publishLive its
     * duration and file size, so it must be non-null before initViews runs.
     */
    RecordBean recordBean;

    /**
     * Holds the camera capture temLiveBack.jpeg and the crop output temLiveBack_cut.jpeg; the path
     * is built once per instance from the external storage root.
     */
    private String picDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/a16confide/pic";


    /**
     * Starts this screen with request code 216 through startActivityForResult, so context must be
     * an Activity or the cast throws ClassCastException.
     */
    public static void start(Context context, RecordBean recordBean) {
        Intent intent = new Intent(context, PublishRecordActivity.class);
        intent.putExtra("RECORDFILEBEAN", recordBean);
        ((Activity) context).startActivityForResult(intent, 216);
    }

    /**
     * 提交的地址信息
     */
    String imgUrl;


    /**
     * Keeps the most recently started upload task; each uploadFile call replaces it.
     */
    FileUploadTask uploadTask;

    /**
     * Uploads the file at path into the named bucket, authorised with the sign string, and reports
     * progress and outcome to a PublishRecordUploadListener bound to this activity; a new
     * UploadManager is built on every call.
     */
    final void uploadFile(String path
            , String sign, String bucketName) {
        UploadManager uploadManager = new UploadManager(context, "YOUR_APP_ID", FileType.File, null);// 业务 id
        uploadTask = new FileUploadTask(Constants.appName, path,
                bucketName, null, new PublishRecordUploadListener(this));
        uploadTask.setAuth(sign);
        uploadManager.upload(uploadTask);
    }

    boolean uploading = false;

    /**
     * Decodes the file at full resolution and shows it as the cover; only file Uris work, since
     * uri.getPath() is read as a filesystem path.
     */
    private void showPreview(Uri uri) {
        //获得图片源
        Bitmap bm = BitmapFactory.decodeFile(uri.getPath());
        DebugLog.logDebug("=====" + uri.getPath());
        // 将Bitmap设定到ImageView
        liveBagView.setImageDrawable(new BitmapDrawable(bm));
    }

    /**
     * 发布mp3 到服务器。
     *
     * @param url 录音文件的路径
     */
    void publishLive(String url) {
        PublishRecordPostListener listener =
                new PublishRecordPostListener(this);

        // Starts from the device-info object that UrlProviderTool supplies and adds the title,
        // category, cover URL, the given file url, and the record's duration and size.
        JSONObject bodyBuilder = UrlProviderTool.getDeviceInfo();

        try {
            bodyBuilder.put("title", titleEdit.getText().toString());
            bodyBuilder.put("moduleId", moduleId);
            bodyBuilder.put("imgUrl", imgUrl);
            DebugLog.logDebug("url===" + imgUrl);
            bodyBuilder.put("url", url);
            bodyBuilder.put("duration", recordBean.getDuration());
            bodyBuilder.put("fileSize", recordBean.getFilesize());
        } catch (JSONException e) {
            // A JSONException is only printed, so the request is still sent with whichever fields
            // were added before it.
            e.printStackTrace();
        }

        PublishRecordPostErrorListener errorListener = new PublishRecordPostErrorListener(this);
        JsonRequest objectJsonRequest =
                VolleyRequestUtil.createJsonRequest(context, Request.Method.POST,
                        UrlProviderTool.RECORDS_URL, bodyBuilder, null,
                        listener, errorListener);
        // Tagged with this activity so that the cancelAll in onDestroy drops the request if the
        // screen closes first.
        objectJsonRequest.setTag(this);

        VolleyHelper.getRequestQueue().add(objectJsonRequest);
    }

    /**
     * Deletes only when path names an existing regular file; directories and missing paths are
     * left alone, and a failed delete is ignored.
     */
    final void deleteLocalFile(String path) {
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }

    private void initViews() {
        View titleLayout = findViewById(R.id.title_layout);
        // The cast requires the title bar's parent to be a RelativeLayout; the top margin is then
        // set to the status bar height so the bar sits below it.
        RelativeLayout.LayoutParams params =
                ((RelativeLayout.LayoutParams) titleLayout.getLayoutParams());
        params.topMargin = StatusBarUtil.getStatusBarHeight(context);
        titleLayout.setLayoutParams(params);
        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText("发布录播");
        TextView tvProtocol = (TextView) findViewById(R.id.tv_protocol);
        String hint = "我已阅读并同意<font color=#549de7>《一路倾诉直播协议》</font>";
        DebugLog.logDebug(hint);
        // Html.fromHtml renders the font tag, so the agreement name shows in its own colour;
        // tapping the text opens ProtocolActivity.
        tvProtocol.setText(Html.fromHtml(hint));
        tvProtocol.setOnClickListener(this);
        typeSelectView = (TextView) findViewById(R.id.tv_type_select);
        typeSelectView.setOnClickListener(this);
        liveBagView = (ImageView) findViewById(R.id.iv_live_bag);
        findViewById(R.id.iv_picture).setOnClickListener(this);
        findViewById(R.id.iv_photo).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        startButton = findViewById(R.id.bt_start_live);
        startButton.setOnClickListener(this);
        findViewById(R.id.iv_change_image).setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_live_title);
        titleEdit.setText(recordBean.getTitle());
        // A random cover is fetched as soon as the screen is built, so a cover exists even if the
        // user never picks one.
        loadCoverList();
    }


    /**
     * Creates picDir when needed and has the camera write to the fixed temLiveBack.jpeg, replacing
     * any earlier capture; the result comes back under code 203.
     */
    private void openCamera() {
        // 打开摄像头
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(picDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "temLiveBack.jpeg");
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 203);
    }

    private void requestCameraPermission() {
        // 打开权限
        List<String> permissionsList = new ArrayList<>();
        // The runtime check applies only from API 23; on older systems the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (permissionsList.size() != 0) {
                // Request code 10 is the one onRequestPermissionsResult waits for before opening
                // the camera.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        10);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    /**
     * Asks the server for a file upload sign with type 4 and suffix mp3 on top of the device info;
     * the answer goes to PublishRecordSubmitListener and failures go to
     * PublishRecordSubmitErrorListener.
     */
    private void requestUploadSign() {
        PublishRecordSubmitListener listener = new PublishRecordSubmitListener(this);

        JSONObject builder = UrlProviderTool.getDeviceInfo();
        try {
            builder.put("type", 4);
            builder.put("suffix", "mp3");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PublishRecordSubmitErrorListener errorListener = new PublishRecordSubmitErrorListener(this);

        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context,
                Request.Method.POST, UrlProviderTool.FILE_UPLOAD_SIGNS_URL,
                builder,
                null, listener,
                errorListener);
        // This request is tagged with context, not this, so the cancelAll(this) in onDestroy
        // covers it only when both are the same object.
        jsonRequest.setTag(context);

        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    @Override
    public void onUploadFailed() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUploadProgress(long total, long transfered) {

    }

    /**
     * Hands the image to the system crop action, asking it to write temLiveBack_cut.jpeg in
     * picDir, with the result returned under code 205.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例, 这里按屏幕比例设置
        intent.putExtra("aspectX",
                (10 * getResources().getDisplayMetrics().widthPixels) /
                        getResources().getDisplayMetrics().heightPixels
        );
        intent.putExtra("aspectY", 10);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);

        // The requested output size is the full screen size in pixels.
        intent.putExtra("outputX", getResources().getDisplayMetrics().widthPixels);
        intent.putExtra("outputY", getResources().getDisplayMetrics().heightPixels);
        File file = new File(picDir, "temLiveBack_cut.jpeg");
        DebugLog.logDebug(file.exists() + "----++---" + file.getPath());
        // A previous crop is removed first, so case 205 in onActivityResult cannot show an old
        // file as if it were the new result.
        if (file.exists()) {
            file.delete();
        }
        DebugLog.logDebug(file.exists() + "-------" + file.getPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

        intent.putExtra("outputFormat",                                //输出图片格式
                Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 205);
    }

    @Override
    public void showUploadResult(String imgUrl) {
        this.imgUrl = imgUrl;

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        requestUploadSign();
    }

    /**
     * Fetches a random cover with type=0 and mood=0; PublishRecordImageListener handles the reply.
     * It is tagged with this activity so that onDestroy cancels it.
     */
    public void loadCoverList() {
        PublishRecordImageListener listener = new
                PublishRecordImageListener(this);
        PublishRecordImageErrorListener errorListener = new PublishRecordImageErrorListener(this);

        JsonRequest jsonRequest = VolleyRequestUtil.createJsonRequest(context,
                Request.Method.GET, UrlProviderTool.RANDOM_IMAGE_URL
                        + "?type=0&mood=0", null, null,
                listener, errorListener);
        jsonRequest.setTag(this);

        VolleyHelper.getRequestQueue().add(jsonRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        DebugLog.logDebug("onActivityResultonActivityResultonActivityResult====" + requestCode);
        // Every cancelled result returns here, whatever its request code, including the category
        // screen.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            // The capture is read from the fixed file passed as EXTRA_OUTPUT, whether or not a
            // result intent comes with it.
            case 203:
                if (resultCode == RESULT_OK) {
                    File dir = new File(picDir);
                    File file = new File(dir, "temLiveBack.jpeg");
                    cropImage(Uri.fromFile(file));
                }
                break;
            // The crop is read from the fixed file, not from data, but a non-null data intent is
            // still needed; customImage is set so that start uploads this file.
            case 205:
                if (data != null) {
                    customImage = true;
                    File dir = new File(picDir);
                    File file = new File(dir, "temLiveBack_cut.jpeg");

                    showPreview(Uri.fromFile(file));
                }
                break;
            // The gallery's content Uri goes straight to cropImage; a missing data intent throws a
            // NullPointerException, which is caught and printed.
            case 204:
                try {
                    if (data.getData() != null) {
                        cropImage(data.getData());
                    }
                } catch (NullPointerException e1) {
                    e1.printStackTrace();
                }
                break;
            case 213:
                DebugLog.logDebug("RQS_LIVE_SET_TYPE");
                // The category screen answers with result code 1 and the extras "reusult_name" and
                // "reusult_id", whose spelling must match the sender; a missing id gives 0, which
                // passes the -1 check.
                if (resultCode == 1 && data != null) {
                    liveTypeName = data.getStringExtra("reusult_name");
                    moduleId = data.getIntExtra("reusult_id", 0);
                    typeSelectView.setText(liveTypeName);
                    DebugLog.logDebug("liveTypeName" + liveTypeName);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // startButton is unclickable only while a publish is in progress, because the
                // start branch disables it; in that state, back asks for confirmation through
                // BackRecordDialog instead of finishing.
                if (!startButton.isClickable()) {
                    new BackRecordDialog(context, "正在发布录音，确定退出当前发布？",
                            new PublishRecordClickListener(this)).show();
                } else {
                    finish();
                }
                break;
            case R.id.bt_start_live:
                liveTitle = titleEdit.getText().toString();
                // The category is checked before the title, and a title made only of whitespace is
                // rejected by the trim check.
                if (moduleId == -1) {
                    ToastUtils.showToast(context, "请选择分类");
                    return;
                }
                if (liveTitle.trim().length() > 0) {

                    loadingDialog.show();
                    startButton.setClickable(false);
                    // With a custom cover, the image is uploaded first and showUploadResult then
                    // requests the sign; otherwise the sign is requested directly.
                    if (customImage) {
                        File file = new File(picDir, "temLiveBack_cut.jpeg");
                        if (file.exists()) {
                            new SettingPresenter(context, this).uploadPhoto(file.getAbsolutePath());
                        } else {
                            // When the crop file has vanished, the dialog and button are restored
                            // without any message.
                            loadingDialog.dismiss();
                            startButton.setClickable(true);
                        }
                    } else {
                        requestUploadSign();
                    }
                } else {
                    ToastUtils.showToast(context, "标题不能为空");
                }

                break;
            case R.id.tv_type_select:
                // Passes the current moduleId, which is -1 if no category has been chosen yet.
                TypeSettingActivity.start(context, moduleId);
                break;
            case R.id.tv_protocol:
                // 进入协议界面
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("title", "一路倾诉直播协议");
                intent.putExtra("url", "http://static.app.example/app/pages/live-protocol.html");
                startActivity(intent);
                break;
            case R.id.iv_picture:
                Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                intent1.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                startActivityForResult(intent1, 204);
                break;
            case R.id.iv_photo:
                requestCameraPermission();
                break;
            case R.id.iv_change_image:
                // Turning back to a random cover clears the flag; the cropped file stays on disk
                // but is no longer uploaded.
                customImage = false;
                loadCoverList();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_record);
        // Tints the status bar black at an alpha of 143 out of 255, which leaves it partly
        // see-through.
        setStatusBarColor(Color.argb(143, 0, 0, 0));

        // The bean must be read before initViews, which copies its title into the edit box.
        recordBean = (RecordBean) getIntent().getSerializableExtra("RECORDFILEBEAN");

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued requests tagged with this activity so that their listeners do not run
        // after the screen is gone.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10) {
            // Starts out false when the result array is empty, so a cut-short request never opens
            // the camera.
            boolean granted = grantResults.length > 0;
            // Each result is ANDed in, so one denial fails the whole request; if both arrays are
            // empty, the request was cut short and counts as denied.
            for (int i = 0; i < permissions.length; i++) {
                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED && granted;
            }
            if (granted) {
                openCamera();
            } else {
                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }
        }
    }

}
