/*
 * Drives the screen where a user applies to host live streams. It tracks four prerequisites:
 * identity verified, phone bound, and the front and back ID photos uploaded. It submits through
 * ImageUploadPresenter only when all four hold. Tapping an ID image sets frontSide and opens
 * PhotoPopup. The photo then comes from the camera (request 203, after the permission check with
 * code 10) or from the picker (204), passes through the system crop (205), and ends in
 * handlePhoto, which uploads it. Every step of that chain reads frontSide, so it must not change
 * until the crop result returns. Upload progress and submission results come back through the
 * CountdownView callbacks.
 */
package news.onon.a16confide.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.Presenter.ImageUploadPresenter;
import news.onon.a16confide.Presenter.callback.CountdownView;
import news.onon.a16confide.dialog.PhotoPopup;
import news.onon.a16confide.dialog.ReviewDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.FileUtil;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.view.ProcessImageView;

public class BeLiverActivity extends BaseActivity implements View.OnClickListener, CountdownView {
    /**
     * Which ID side the current capture targets; true selects the front. onClick sets it, and
     * openCamera, getImageUri, onActivityResult and handlePhoto all read it.
     */
    private boolean frontSide = true;
    private boolean authDone = false;
    private boolean bindDone = false;
    /**
     * Set from the launch extras when a card image URL is already present, or by
     * onFrontCardSubmitted and onBackCardSubmitted.
     */
    private boolean frontUploaded = false;
    private boolean backUploaded = false;
    ProcessImageView backImageView, frontImageView;
    private TextView authText, bindPhoneText;
    private Button reviewButton;
    PopupWindow photoPopup;
    private ImageUploadPresenter imageUploadPresenter;
    private String photoPath;
    View plusRightView,plusLeftView;

    /**
     * Gives the crop output path, front.jpeg or back.jpeg directly under external storage, chosen
     * by the frontSide field. cropImage writes here and case 205 reads the same URI back, so both
     * must run with the same frontSide.
     */
    private Uri getImageUri(boolean front) {
        String fileName = frontSide ? "front.jpeg" : "back.jpeg";
        String url = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + fileName;
        return Uri.parse(url);
    }

    /**
     * The photo is copied under a timestamped name in the app's own cache, so a later crop that
     * rewrites front.jpeg or back.jpeg leaves the uploaded file as it was. The camera and crop
     * files in shared storage are deleted once read. The boolean tells the presenter which side
     * this is.
     */
    private void handlePhoto(Uri data) {
        Bitmap photo = BitmapFactory.decodeFile(data.getPath());
        new File(data.getPath()).delete();
        new File(Environment.getExternalStorageDirectory(), frontSide ? "id_image_font.jpeg" : "id_image_back.jpeg").delete();
        if (frontSide) {
            photoPath = FileUtil.saveBitmapWithName(context, context.getCacheDir().getPath(), "temfront" + TimeFormatUtils.getCurrentTimestamp(), photo);
            com.bumptech.glide.Glide.with(context).load(photoPath).into(frontImageView);
            imageUploadPresenter.uploadPicture(photoPath, true);
        } else {
            photoPath = FileUtil.saveBitmapWithName(context, context.getCacheDir().getPath(), "temback" + TimeFormatUtils.getCurrentTimestamp(), photo);
            com.bumptech.glide.Glide.with(context).load(photoPath).into(backImageView);
            imageUploadPresenter.uploadPicture(photoPath, false);
        }
    }

    private void initViews() {
        findViewById(R.id.title_right).setVisibility(View.GONE);
        plusRightView=findViewById(R.id.iv_plus_right);
        plusLeftView=findViewById(R.id.iv_plus_left);
        authText = (TextView) findViewById(R.id.tv_auth);
        TextView centerTitle = (TextView) findViewById(R.id.title_center);
        centerTitle.setText("开启直播");
        TextView protocol = (TextView) findViewById(R.id.tv_protocol);
        protocol.setText(Html.fromHtml("同意<font color=#549de7>《主播相关条款》</font>"));
        protocol.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        bindPhoneText = (TextView) findViewById(R.id.tv_bind_phone);
        // The launching screen passes the prerequisite states as extras. STARTPARAM_1 and
        // STARTPARAM_2 are the auth and bind flags. A finished step is restyled and gets no click
        // listener, so it cannot be started again.
        bindDone = getIntent().getBooleanExtra("STARTPARAM_2", false);
        if (bindDone) {
            setBindDone();
        } else {
            bindPhoneText.setOnClickListener(this);
        }
        authDone = getIntent().getBooleanExtra("STARTPARAM_1", false);
        if (authDone) {
            setAuthDone();
        } else {
            authText.setOnClickListener(this);
        }
        frontImageView = (ProcessImageView) findViewById(R.id.iv_id_image_front);
        backImageView = (ProcessImageView) findViewById(R.id.iv_id_image_back);
        reviewButton = (Button) findViewById(R.id.bt_start_review);
        // A non-empty URL means that side is already on the server, so its flag is set and its
        // plus hint is hidden. STARTPARAM_4 fills the back view and STARTPARAM_3 fills the front
        // view.
        String leftImage = getIntent().getStringExtra("STARTPARAM_4");
        if (!TextUtils.isEmpty(leftImage)) {
            backUploaded = true;
            plusRightView.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).load(leftImage).placeholder(R.mipmap.id_r).into(backImageView);
        }

        String rightImage = getIntent().getStringExtra("STARTPARAM_3");
        if (!TextUtils.isEmpty(rightImage)) {
            frontUploaded = true;
            plusLeftView.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).load(rightImage).
                    placeholder(R.mipmap.id_f).into(frontImageView);
        }
        backImageView.setOnClickListener(this);
        frontImageView.setOnClickListener(this);
        reviewButton.setOnClickListener(this);
    }

    final void checkCameraPermission() {
        // request permissions
        List<String> permissionList = new ArrayList<>();
        // Before Android 6.0 the permission is granted at install, so the camera opens at once.
        // Request code 10 must match the case in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (permissionList.size() != 0) { // 没有权限
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 10);
            } else { // 全部都有权限
                openCamera();
            }
        } else {
            // 直接跳转到相机
            openCamera();
        }
    }

    private void showPhotoPopup() {
        // A new popup is built on each tap. The back image view only supplies the window to attach
        // to, so the popup sits at the bottom centre whichever side was tapped.
        photoPopup = null;
        photoPopup = new PhotoPopup(context, new BeLiverPickListener(BeLiverActivity.this));
        photoPopup.showAtLocation((View) findViewById(R.id.iv_id_image_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The capture is written to id_image_font.jpeg or id_image_back.jpeg in the external storage
     * root. Case 203 rebuilds the same names and handlePhoto deletes them, so all three places
     * must stay in step.
     */
    private void openCamera() {
        // open the camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // put an extra output uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory()
                , frontSide ? "id_image_font.jpeg" : "id_image_back.jpeg")));
        // start with result
        startActivityForResult(intent, 203);
    }

    /**
     * Marks identity as done with a check icon, a red frame and red text, and turns off clicks.
     * setBounds is required because setCompoundDrawables draws with the drawable's own bounds,
     * which start empty.
     */
    private void setAuthDone() {
        authText.setText("已认证");
        Drawable selectDrawable = getResources().getDrawable(R.mipmap.my_att_xuanzhong);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        authText.setCompoundDrawables(selectDrawable, null, null, null);
        authText.setBackgroundResource(R.drawable.bg_red_frame);
        authText.setTextColor(getResources().getColor(R.color.color_8_e75454));
        authText.setClickable(false);
    }

    /**
     * Gives the phone-binding row the same styling and lock as setAuthDone.
     */
    private void setBindDone() {
        bindPhoneText.setText("已绑定");
        Drawable selectDrawable = getResources().getDrawable(R.mipmap.my_att_xuanzhong);
        selectDrawable.setBounds(0, 0, selectDrawable.getMinimumWidth(), selectDrawable.getMinimumHeight());
        bindPhoneText.setCompoundDrawables(selectDrawable, null, null, null);
        bindPhoneText.setBackgroundResource(R.drawable.bg_red_frame);
        bindPhoneText.setTextColor(getResources().getColor(R.color.color_8_e75454));
        bindPhoneText.setClickable(false);
    }

    @Override
    public void showFrontUploadProgress(long remain, long total) {
        // Posted with runOnUiThread so the view update runs on the main thread, whatever thread
        // the presenter reports from.
        runOnUiThread(new BeLiverProgressRunnable(this, total, remain));
    }

    /**
     * Sends the picture to the system crop action at a 14:10 ratio. The output is sized to the
     * front image view's current width and height for both sides and written to getImageUri. The
     * result comes back as request 205.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 14);
        intent.putExtra("aspectY", 10);
        intent.putExtra("outputX", frontImageView.getWidth());
        intent.putExtra("outputY", frontImageView.getHeight());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri(frontSide));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 205);//设置裁剪参数显示图片至ImageView
    }

    @Override
    public void showBackUploadProgress(long elapsed, long total) {
        runOnUiThread(new BeLiverSecondProgressRunnable(this, total, elapsed));
    }

    @Override
    public void onApplicationSubmitted() {
        ReviewDialog reviewDialog = new ReviewDialog(context, true);
        reviewDialog.show();
        reviewDialog.setOnDismissListener(new BeLiverDismissListener(this));
    }

    @Override
    public void onFrontCardSubmitted() {
        // Together with backUploaded, authDone and bindDone, this flag gates the review button.
        frontUploaded = true;
    }

    @Override
    public void onBackCardSubmitted() {
        backUploaded = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 203:
                // With EXTRA_OUTPUT the photo is already in the file; the returned intent may be
                // null or not. Any successful capture goes on to cropping.
                if (resultCode == RESULT_OK) {
                    DebugLog.logDebug("data=====" + resultCode);
                    File temp = new File(Environment.getExternalStorageDirectory() + "/" + (frontSide ? "id_image_font.jpeg" : "id_image_back.jpeg"));
                    cropImage(Uri.fromFile(temp));
                }
                break;
            // The chosen image's URI goes straight to cropping. If the picker returns no intent,
            // getData throws, the exception is caught, and nothing else happens.
            case 204:
                try {
                    cropImage(data.getData());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // A crop counts as finished only when the result intent is non-null. The cropped file
            // is read from getImageUri, not from the intent.
            case 205:
                if (data != null) {
                    handlePhoto(getImageUri(frontSide));
                }
                break;
            // BindPhoneActivity starts with result 1 and sets 0 on success. A 0 is read as success
            // for both request 201 and 202; any other code leaves the row unchanged.
            case 201:
                if (resultCode == 0) {
                    setAuthDone();
                    authDone = true;
                }
                break;
            case 202:
                if (resultCode == 0) {
                    setBindDone();
                    bindDone = true;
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
            case R.id.tv_protocol:
                Intent intent = new Intent(context, ProtocolActivity.class);
                intent.putExtra("title", "一路倾诉直播协议");
                intent.putExtra("url", "http://static.example/app/pages/live-protocol.html");
                startActivity(intent);
                break;
            case R.id.tv_auth:
                Intent intent2 = new Intent(context, AuthActivity.class);
                startActivityForResult(intent2, 201);
                break;
            case R.id.tv_bind_phone:
                Intent intent3 = new Intent(context, BindPhoneActivity.class);
                startActivityForResult(intent3, 202);
                break;
            case R.id.iv_id_image_back:
                frontSide = false;
                showPhotoPopup();
                break;
            case R.id.iv_id_image_front:
                frontSide = true;
                showPhotoPopup();
                break;
            case R.id.bt_start_review:
                // The presenter's requestUploadInfo runs only when all four prerequisites hold;
                // otherwise the user gets a toast asking for complete content.
                if (authDone && bindDone && frontUploaded && backUploaded) {
                    imageUploadPresenter.requestUploadInfo();
                } else {
                    ToastUtils.showToast(context, "请确认内容完整");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
        setContentView(R.layout.activity_be_liver);
        imageUploadPresenter = new ImageUploadPresenter(context, this);
        // The caller receives result 1 unless it is replaced before the screen closes.
        setResult(1);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued Volley requests tagged with this activity, so no response is delivered
        // after it is destroyed.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag starts false when grantResults is empty, as for an interrupted request, so that
        // case counts as denied.
        boolean flag = grantResults.length > 0;
        switch (requestCode) {
            case 10:
                for (int i = 0; i < permissions.length; i++) {
                    // The camera opens only if every requested permission
                    // was granted.
                    flag = grantResults[i] == PackageManager.PERMISSION_GRANTED && flag;
                }
                if (flag) {
                    // 通过了权限，打开相机,获取照片
                    openCamera();
                } else {
                    ToastUtils.showToast(context, "权限未通过，该功能不能使用");
                }
                break;
        }
    }
}
