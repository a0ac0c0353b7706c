/*
 * Runs the personal-info screen. refreshUserInfo fills account, nickname, sex, birthday, likes,
 * tags, sign, identity and avatar from SharedPrefs, and an anchor status of 2 reveals the sign and
 * identity rows. Edits open per-field setting activities. Results for request codes 207–211 with
 * result code 1 re-read just that field. The avatar flow goes from a popup to the camera (203,
 * after permission request 10) or the gallery (204), then to the system crop (205), and
 * uploadAvatar uploads the cropped file through SettingPresenter. Pending requests tagged with
 * context are cancelled, and the upload is stopped, on back and title_back.
 */
package news.onon.a16confide.activity.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.SettingPresenter;
import news.onon.a16confide.Presenter.callback.LoadingView;
import news.onon.a16confide.Presenter.callback.ReportView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.dialog.PhotoPopup;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.FileUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.view.RoundProgressBar;
import news.onon.a16confide.view.wheelview.ScreenInfo;
import news.onon.a16confide.view.wheelview.WheelMain;

public class EditMySettingActivity extends BaseActivity implements View.OnClickListener, LoadingView {
    private TextView accountText;
    private TextView nicknameText;
    private TextView sexText;
    TextView birthdayText;
    private TextView likeTypesText;
    private TextView tagsText;
    private TextView signText;
    private TextView identityText;
    private ImageView headImage;
    private View identityLayout;
    private View signLayout;

    private SettingPresenter settingPresenter;
    PhotoPopup avatarPopup;
    RoundProgressBar uploadProgressBar;
    /**
     * The camera writes temUserhead.jpeg into tempPicDir, and the crop writes userhead.jpeg into
     * picDir; onActivityResult reads those same fixed names back.
     */
    private String tempPicDir = Environment.getExternalStorageDirectory() + "/a16confide/temPic";
    private String picDir = Environment.getExternalStorageDirectory() + "/a16confide/pic";
    boolean uploading = false;

    /**
     * Handed to each new SettingPresenter that uploadAvatar creates, so upload progress and
     * results arrive through it.
     */
    private ReportView settingCallback = new AvatarUploadListener(this);

    /**
     * Decodes the cropped file and saves it again under "temfront" plus a timestamp. It shows that
     * copy in headImage at once and uploads that path. Each call replaces settingPresenter, so
     * stopUpload on back reaches only the latest upload.
     */
    private void uploadAvatar(Uri fileUri) {
        Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath());
        String path = FileUtil.saveBitmap(context, "temfront" + TimeFormatUtils.getCurrentTimestamp(), bitmap);
        com.bumptech.glide.Glide.with(context).load(path).centerCrop().into(headImage);
        settingPresenter = new SettingPresenter(context, settingCallback);
        settingPresenter.uploadAvatar(path);
    }

    private void initViews() {
        findViewById(R.id.title_center_iv).setVisibility(View.GONE);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_birthday_set).setOnClickListener(this);
        findViewById(R.id.tv_sign).setOnClickListener(this);
        findViewById(R.id.tv_name).setOnClickListener(this);
        findViewById(R.id.tv_sex).setOnClickListener(this);
        findViewById(R.id.tv_tag).setOnClickListener(this);
        findViewById(R.id.tv_like).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center_tv)).setText("个人信息");
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        uploadProgressBar = (RoundProgressBar) findViewById(R.id.rpb_upload_image);
        headImage = (ImageView) findViewById(R.id.ci_headimg);
        headImage.setOnClickListener(this);
        accountText = (TextView) findViewById(R.id.tv_acount);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        sexText = (TextView) findViewById(R.id.tv_sex_r);
        likeTypesText = (TextView) findViewById(R.id.tv_like_types);
        tagsText = (TextView) findViewById(R.id.tv_tags);
        signText = (TextView) findViewById(R.id.tv_sign_r);
        identityText = (TextView) findViewById(R.id.tv_identy);
        identityLayout = findViewById(R.id.rl_identy);
        signLayout = findViewById(R.id.rl_sign);

        // Runs last because it writes into every view looked up above.
        refreshUserInfo();


    }

    private void refreshUserInfo() {
        // Only anchor status 2 shows the sign and identity rows; any other value, including an
        // unset one, hides both.
        if (SharedPrefs.getInt2(context, Constants.anchorStatusKey) == 2) {
            signLayout.setVisibility(View.VISIBLE);
            identityLayout.setVisibility(View.VISIBLE);
        } else {
            signLayout.setVisibility(View.GONE);
            identityLayout.setVisibility(View.GONE);
        }

        String birthday = SharedPrefs.getString2(context, Constants.birthdayKey);
        birthdayText.setText(birthday);

        // The numeric id becomes text by concatenation with an empty string, so 1024 shows as
        // "1024".
        String user_Id = SharedPrefs.getInt2(context, Constants.userIdKey) + "";
        accountText.setText(user_Id);
        String nickname = SharedPrefs.getString2(context, "nickname");
        nicknameText.setText(nickname);

        int sex = SharedPrefs.getInt2(context, Constants.sexKey);
        // Sex 0 shows 女 and any other value shows 男.
        String sexString = sex == 0 ? "女" : "男";
        sexText.setText(sexString);

        refreshLikeTypes();

        refreshTags();

        String sign = SharedPrefs.getString2(context, Constants.signKey);
        signText.setText(sign);

        String name = SharedPrefs.getString2(context, "anchorname");
        String no = SharedPrefs.getString2(context, "anchorcardno");
        identityText.setText(name + "  " + no);

        String headImgUrl = SharedPrefs.getString2(context, Constants.headImgUrlKey);
        DebugLog.logDebug("string" + headImgUrl);
        com.bumptech.glide.Glide.with(context).load(headImgUrl)
                .centerCrop().placeholder(R.mipmap.touxiang1).into(headImage);

    }

    /**
     * Tags are laid out on at most two lines. Fewer than five are joined by tabs on one line. With
     * five or more, the first four go on line one and the rest on line two; for example
     * [a,b,c,d,e,f] becomes "a\tb\tc\td\ne\tf". An empty array leaves the current text unchanged.
     */
    private void refreshTags() {
        String tags = SharedPrefs.getString2(context, Constants.tagsKey);
        DebugLog.logDebug("tags==" + tags);
        JSONArray jsonArray = JSONArray.parseArray(tags);
        StringBuffer stringBuffer = new StringBuffer();
        if (jsonArray.size() > 0) {
            if (jsonArray.size() < 5) {
                for (int i = 0; i < jsonArray.size() - 1; i++) {
                    stringBuffer.append(jsonArray.get(i).toString() + "\t");
                }
                stringBuffer.append(jsonArray.get(jsonArray.size() - 1));
            } else {
                for (int i = 0; i < 3; i++) {
                    stringBuffer.append(jsonArray.get(i).toString() + "\t");
                }
                stringBuffer.append(jsonArray.get(3) + "\n");
                for (int i = 4; i < jsonArray.size() - 1; i++) {
                    stringBuffer.append(jsonArray.get(i).toString() + "\t");
                }
                stringBuffer.append(jsonArray.get(jsonArray.size() - 1));
            }
            tagsText.setText(stringBuffer);
        }
    }

    /**
     * Joins the like types with tabs, so [x,y] becomes "x\ty". An empty array leaves the current
     * text unchanged.
     */
    private void refreshLikeTypes() {
        String likeTypes = SharedPrefs.getString2(context, Constants.likeTypesKey);
        JSONArray jsonArray = JSONArray.parseArray(likeTypes);
        if (jsonArray.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < jsonArray.size() - 1; i++) {
                stringBuffer.append(jsonArray.get(i).toString() + "\t");
            }
            stringBuffer.append(jsonArray.get(jsonArray.size() - 1));
            likeTypesText.setText(stringBuffer);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 203:
                // The photo is read back from the file openCamera passed as EXTRA_OUTPUT, whether
                // or not a data intent comes with it.
                if (resultCode == RESULT_OK) {
                    File file = new File(tempPicDir, "temUserhead.jpeg");
                    Uri uri = Uri.fromFile(file);
                    cropImage(uri);
                }
                break;
            // When the gallery is cancelled, data is null and the NullPointerException from
            // getData is caught, so nothing is cropped.
            case 204:
                try {
                    Uri selectedImage = data.getData();
                    cropImage(selectedImage);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            // Only data is checked, not resultCode. The image is read from the fixed output file
            // that cropImage passed as EXTRA_OUTPUT.
            case 205:
                if (data != null) uploadAvatar(Uri.fromFile(new File(picDir, "userhead.jpeg")));
                break;
            // Result code 1 means the setting screen saved a change. Each case re-reads only its
            // own field from SharedPrefs instead of refreshing the whole screen.
            case 207:
                if (resultCode == 1) {
                    refreshLikeTypes();
                }
                break;
            case 209:
                if (resultCode == 1) {
                    nicknameText.setText(SharedPrefs.getString2(context, "nickname"));
                }
                break;
            case 210:
                if (resultCode == 1) {
                    refreshTags();
                }
                break;
            case 208:
                if (resultCode == 1) {
                    int sex = SharedPrefs.getInt2(context, Constants.sexKey);
                    String sexString = sex == 0 ? "女" : "男";
                    sexText.setText(sexString);

                }
                break;
            case 211:
                if (resultCode == 1) {
                    signText.setText(SharedPrefs.getString2(context, Constants.signKey));
                }
            default:
                break;
        }
    }

    /**
     * Asks the system crop activity for a 1:1 image sized to headImage's current width and height.
     * Its output goes to picDir/userhead.jpeg (the directory is created if needed), the file the
     * 205 case reads. The uri parameter is reused to hold that output location.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", headImage.getWidth());
        intent.putExtra("outputY", headImage.getHeight());
        File selectedFile = new File(picDir);
        if (!selectedFile.exists()) {
            selectedFile.mkdirs();
        }
        File selectedImageFile = new File(selectedFile, "userhead.jpeg");
        uri = Uri.fromFile(selectedImageFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//注意这里与上一步的保存路径需相同

        startActivityForResult(intent, 205);

    }

    @Override
    public void onBackPressed() {
        // Back does the same cleanup as title_back, cancelling tagged requests and any running
        // avatar upload before leaving.
        VolleyHelper.getRequestQueue().cancelAll(context);
        if (settingPresenter != null) settingPresenter.stopUpload();
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                VolleyHelper.getRequestQueue().cancelAll(context);
                if (settingPresenter != null) settingPresenter.stopUpload();
                this.finish();
                break;
            case R.id.ci_headimg:
                showAvatarPopup();
                break;
            case R.id.tv_name:
                SettingNicknameActivity.start(context, true);
                break;
            case R.id.tv_sex:
                SettingSexActivity.start(context, true);
                break;
            case R.id.tv_birthday_set:
                showBirthdayPicker();
                break;
            case R.id.tv_like:
                SettingLikeActivity.start(context, true);
                break;
            case R.id.tv_tag:
                SettingTagActivity.startForResult(context, true);
                break;
            case R.id.tv_sign:
                SettingSignActivity.start(context, true);
                break;
        }
    }


    /**
     * Shows a full-width date wheel popup at the bottom of the screen and dims the window to alpha
     * 0.6 while it is open. The dismiss, cancel and confirm listeners each receive the popup, and
     * the confirm listener also receives the wheel to read the picked date.
     */
    private void showBirthdayPicker() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.layout_date_popup, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScreenInfo screenInfo = new ScreenInfo(this);
        WheelMain wheelMain = new WheelMain(popupWindowView, true);
        wheelMain.screenHeight = screenInfo.getScreenHeight();
        wheelMain.initDate(1990, 0, 1);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // tagsText serves only as the anchor whose window the popup attaches to; Gravity.BOTTOM
        // with zero offsets pins it to the bottom edge.
        popupWindow.showAtLocation(tagsText, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new EditSettingDismissListener(this, popupWindow));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        TextView cancle = (TextView) popupWindowView.findViewById(R.id.tv_cancle);
        TextView ensure = (TextView) popupWindowView.findViewById(R.id.tv_ensure);
        cancle.setOnClickListener(new PopupCancelClickListener(this, popupWindow));
        ensure.setOnClickListener(new PickerConfirmListener(this, wheelMain, popupWindow));
    }

    /**
     * A fresh PhotoPopup is built on each tap, and PhotoPickListener receives the camera or
     * gallery choice.
     */
    private void showAvatarPopup() {
        avatarPopup = null;
        avatarPopup = new PhotoPopup(context, new PhotoPickListener(this));
        avatarPopup.showAtLocation(headImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Creates tempPicDir if needed and tells the camera app to write to temUserhead.jpeg, the file
     * the 203 result reads back.
     */
    private void openCamera() {
        Intent getImageFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File selectedFile = new File(tempPicDir);
        if (!selectedFile.exists()) {
            selectedFile.mkdirs();
        }
        File file = new File(selectedFile, "temUserhead" + ".jpeg");
        Uri photoUri = Uri.fromFile(file);
        getImageFromCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                photoUri);
        startActivityForResult(getImageFromCamera, 203);
    }

    /**
     * Required by LoadingView; the screen needs no action when loading ends.
     */
    @Override
    public void onLoadingFinished() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);

        // Set after setContentView and before initViews fills the views.
        setStatusBarColor(getResources().getColor(R.color.color_6_ddd));
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyHelper.getRequestQueue().cancelAll(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10) {
            boolean isGranted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && isGranted) {
                    isGranted = true;
                } else {
                    isGranted = false;
                }
            }
            if (isGranted) {
                openCamera();
            } else {

                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }
        }
    }

    /**
     * On Android M and later only CAMERA is checked. If it is already granted the camera opens
     * directly; otherwise request 10 is sent and onRequestPermissionsResult opens the camera.
     * Before M the permission is granted at install time, so the camera opens at once.
     */
    final void requestCameraPermission() {
        List<String> permissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

        if (permissions.size() != 0) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), 10);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }
}
