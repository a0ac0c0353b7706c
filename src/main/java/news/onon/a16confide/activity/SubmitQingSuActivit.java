/*
 * Screen for composing and publishing a post as either text or a recorded voice clip, with a
 * square background image and settings for visibility, anonymity and replies. onCreate reads mood,
 * type and channel from the Intent, or from a SubmitDraftBean when activity_type is -1, finds the
 * views, and then applyInputMode shows the text or voice controls and installs their listeners.
 * Text posts go from buildSubmitJson straight to ConfidePresenter.submitConfide. Voice posts are
 * first uploaded by UploadPresenter and then submitted from onSecondFileUploaded. The background
 * comes from a bundled default, from a camera or gallery image passed through the system crop
 * activity and uploaded, or from a random-image request. The presenters report back through the
 * StatusView and EditView methods, which hide the shared WaitDialog and either finish the screen
 * or show an error.
 */
package news.onon.a16confide.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import news.onon.a16confide.Presenter.ConfidePresenter;
import news.onon.a16confide.Presenter.UploadPresenter;
import news.onon.a16confide.Presenter.callback.EditView;
import news.onon.a16confide.Presenter.callback.StatusView;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.live_setting.TypeSettingActivity;
import news.onon.a16confide.beans.SubmitDraftBean;
import news.onon.a16confide.dialog.IntCallback;
import news.onon.a16confide.dialog.PublicityDialog;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.FileUtil;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.OnCompleteListener;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.VoiceSendingView;
import news.onon.a16confide.view.TextCountWatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements StatusView and EditView so the two presenters, both created with this activity, can
 * report upload, submit, draft and random-image results back here.
 */
public class SubmitQingSuActivit extends BaseSentorActivity implements View.OnClickListener, StatusView
        , EditView {
    /**
     * Request code for TypeSettingActivity; its result is accepted only with result code 1, not
     * RESULT_OK.
     */
    private final int REQUEST_TYPE_CODE = 100;//跳转到选择分类页面的requestCode
    public final String resultNameKey = "reusult_name";//返回的分类名字
    public final String resultIdKey = "reusult_id";//返回的分类id
    public final String idKey = "id";//传递过去的分类id
    /**
     * TYPE_TEXT and TYPE_VOICE are the two values of submitType and of the "type" field sent with
     * a post; any other value leaves the screen without a send handler.
     */
    public final int TYPE_TEXT = 0;//发布文字
    public final int TYPE_VOICE = 1;//发布语音
    /**
     * File URI the camera app writes to; it is set in openCamera and read back when the
     * cameraRequest result arrives.
     */
    private Uri cameraUri;
    String tag = SubmitQingSuActivit.class.getSimpleName();
    private ImageView titleBackView;//返回按钮
    private TextView titleRightView;//发送按钮
    private EditText titleEdit;//标题
    private EditText contentEdit;//文本内容
    private TextView wordCountView;//文本字数统计
    private Button voiceRecordButton;//发布语音的按钮，用来调用录音功能
    private LinearLayout voiceLayout;//发布语音播放功能的父布局
    private TextView voiceTimeView;//显示语音时长的布局
    TextView voicePlayView;//语音播放按钮
    private ImageView voiceRefreshView;//重新播放语音
    private ImageView voiceDeleteView;//删除语音
    /**
     * Local path of the finished recording, or empty when there is none. validateSubmit, the back
     * arrow's draft check and uploadVoice all read it, and it holds the uploaded path only while
     * the submit JSON is built.
     */
    String voiceUrl = "";//语音地址
    private ImageView cameraView;//调用相机
    private ImageView pictureView;//调用系统图库
    private ImageView randomPictureView;//调用接口随机获取图片
    private TextView classifyView;
    private TextView moodView;//心情或者分类
    TextView publicityView;//公开
    ToggleButton submitToggle;
    private ToggleButton replyToggle;
    /**
     * Created while the activity is constructed, on the main thread, so runnables posted to it may
     * touch views.
     */
    Handler uiHandler = new Handler();
    private WaitDialog waitDialog;
    private VoiceSendingView voiceSendingView;
    /**
     * isRecording decides whether the record button starts or stops a recording; recordStarted
     * records whether the recorder actually started, and it gates stopRecording.
     */
    private boolean isRecording = false;
    private int activityType;
    private int channelId = 1;//普通发表
    /**
     * Overwritten in onCreate from the Intent (default 0) or from the draft; 0 shows the category
     * picker, while 1 and 2 show a mood icon.
     */
    private int mood = -1;
    /**
     * -1 means no category is chosen; a channel 4 post cannot be sent until TypeSettingActivity
     * returns an id.
     */
    private int moduleId = -1;//分类


    /**
     * Set in onCreate from the "type" extra, which defaults to TYPE_VOICE.
     */
    int submitType = -1;//文本或者语音
    private boolean recordStarted = false;
    /**
     * Whole seconds, truncated: a 2.7 s recording stores 2.
     */
    private int voiceDuration = 0;
    private File recordFile;
    /**
     * Millisecond wall-clock times taken around the recorder; their difference drives both the
     * too-short check and voiceDuration.
     */
    private long recordStartTime;
    private long recordEndTime;
    private AnimationDrawable voiceAnimation;// 播放语音时的动画
    /**
     * Playback state for playVoice: playPaused marks a paused player that the next tap resumes,
     * and playRestart forces the next call to start from the beginning.
     */
    private boolean playPaused = false;
    private boolean playRestart = false;

    //request
    public final int pickImageRequest = 120;
    /**
     * Request codes for gallery and camera results; crop results use the literal 205, and
     * permission requests use 10 for the camera and 11 for recording.
     */
    public final int cameraRequest = 110;

    /**
     * Index from 0 to 2 into the icon array in publicityCallback, also sent as "visible".
     */
    int visible = 0;//全部可见
    boolean anonymous = false;//不是匿名
    boolean replyDisabled = false;//允许回复
    /**
     * Created in initData and used for submits, drafts and random images; voicePresenter is
     * created lazily and uploads both voice clips and cropped images.
     */
    ConfidePresenter submitPresenter;
    private UploadPresenter voicePresenter;
    private RelativeLayout submitUpLayout;
    /**
     * Copy of the bundled default background kept on external storage.
     */
    private File backgroundFile;
    ImageView backgroundView;
    /**
     * A new instance is created for every recording in startRecording.
     */
    private com.czt.mp3recorder.MP3Recorder recorder;
    /**
     * Receives the choice from PublicityDialog, and onCreate also calls it to restore a draft's
     * saved value. ids must be 0, 1 or 2, because it indexes a three-element icon array and any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    IntCallback publicityCallback = new IntCallback() {
        @Override
        public void accept(int ids) {
            visible = ids;

            int[] publicityStatus = {R.mipmap.public_all, R.mipmap.public_self, R.mipmap.public_friend};
            publicityView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, getResources().getDrawable(publicityStatus[ids]), null);
        }
    };
    private String selectedTypeName;
    /**
     * Path sent as backgroundImg: the local default file from loadBackground, or whatever
     * showBackground receives from an upload or a draft; it stays null if the asset copy failed.
     */
    String backgroundPath;

    /**
     * Creates the dialog lazily and skips show() when it is already visible, so repeated calls
     * from several flows still leave only one dialog up.
     */
    final void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(context);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    /**
     * Dismisses the shared dialog, and does nothing if none was ever created.
     */
    final void hideLoading() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * The channel hint switch reads the channelId field rather than a parameter, so onCreate must
     * set channelId first; channels other than 2 and 4 keep the layout's hint.
     */
    private void applyInputMode(int mood, int submitType, int activityType) {
        switch (channelId) {
            case 2:
                contentEdit.setHint("喜事就跟大家分享，喜上加喜，资源共享~");
                break;
            case 4:
                contentEdit.setHint("遇见志同道合的人，写给懂你的人看~");
                break;
        }
        // Only mood 0 makes moodView a clickable category picker, which opens TypeSettingActivity
        // through onClick; moods 1 and 2 only show an icon, and any other value leaves moodView as
        // laid out.
        switch (mood) {
            case 0:
                classifyView.setText("分类:");
                moodView.setText("");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moodView.getLayoutParams();
                params.rightMargin = DensityUtil.dpToPx(context, 15);
                moodView.setLayoutParams(params);
                moodView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 10));
                moodView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.in_r), null);
                moodView.setOnClickListener(this);
                break;
            case 2:
                classifyView.setText("心情:");
                moodView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.happy_big), null);
                break;
            case 1:
                classifyView.setText("心情:");
                moodView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.sad_big), null);
                break;
        }
        // Listeners, the send button's included, are installed only for the two known types; with
        // any other submitType the send button does nothing.
        switch (submitType) {
            case TYPE_TEXT:
                contentEdit.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                voiceRecordButton.setVisibility(View.GONE);
                wordCountView.setVisibility(View.VISIBLE);
                setupListeners(submitType);
                break;
            case TYPE_VOICE:
                contentEdit.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.GONE);
                wordCountView.setVisibility(View.GONE);
                voiceRecordButton.setVisibility(View.VISIBLE);
                //录音功能在点击按钮的事件中触发
                setupListeners(submitType);

                break;
        }
    }

    /**
     * Installs the shared image buttons and the send handler, then either the voice controls or
     * the text counter, depending on the type passed in.
     */
    private void setupListeners(int submitType) {
        cameraView.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        randomPictureView.setOnClickListener(this);
        // Titles are capped at 22 characters as they are typed.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)}); // 对文本输入位数进行限制
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the title keyboard closes the keyboard instead of moving focus.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoftInputView();
                    return true;
                }
                return false;
            }
        });
        // The click listener captures the submitType argument, which is the same value
        // applyInputMode received from the field.
        titleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is submitted directly. Voice is uploaded first, and the actual submit
                // happens in onSecondFileUploaded once the upload returns a path.
                if (validateSubmit()) {
                    switch (submitType) {
                        case TYPE_TEXT:
                            JSONObject object = buildSubmitJson();
                            if (object != null) {
                                // Normally already created in initData; it is created here too so
                                // a send never reaches a null presenter.
                                if (submitPresenter == null) {
                                    submitPresenter = new ConfidePresenter(context, SubmitQingSuActivit.this);
                                }
                                submitPresenter.submitConfide(object);
                            }
                            break;
                        case TYPE_VOICE:
                            // 如果submitType为1,即发布语音,就触发语音上传接口
                            uploadVoice();
                            break;
                    }
                }
            }
        });
        publicityView.setOnClickListener(this);
        if (submitType == TYPE_VOICE) {
            voiceRecordButton.setOnClickListener(this);
            voicePlayView.setOnClickListener(this);
            voiceRefreshView.setOnClickListener(this);
            voiceDeleteView.setOnClickListener(this);
        } else if (submitType == TYPE_TEXT) {
            // Watches the content field and passes 140 as the limit shown through wordCountView.
            TextCountWatcher watcher = new TextCountWatcher(context, contentEdit, wordCountView, 140);
            contentEdit.addTextChangedListener(watcher);
            contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideSoftInputView();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Must run after initViews, because applyInputMode and loadBackground use the views found
     * there.
     */
    private void initData() {
        applyInputMode(mood, submitType, activityType);
        submitPresenter = new ConfidePresenter(context, this);
        loadBackground() ;
    }

    /**
     * On the first run, copies the bundled qs_background.png into local_qs_background.jpeg, and
     * reuses that file on later runs; when the copy succeeds, backgroundPath names a file that
     * exists.
     */
    private void loadBackground() {
        File backgroundDir = new File(Environment.getExternalStorageDirectory(), "a16confide/msgqs");
        if (!backgroundDir.exists()) {
            backgroundDir.mkdirs();
        }
        backgroundFile = new File(backgroundDir, "local_qs_background.jpeg");
        if (backgroundFile.exists()) {
            backgroundPath = backgroundFile.getAbsolutePath();
            loadImage(backgroundView, backgroundPath);
        } else {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = getAssets().open("qs_background.png");
                fileOutputStream = new FileOutputStream(backgroundFile);
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteCount);
                }
                backgroundPath = backgroundFile.getAbsolutePath();
                loadImage(backgroundView, backgroundPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a fixed URI for cutmsg.jpeg, the crop output. cropImage passes true so a stale crop
     * from an earlier attempt is deleted first; onActivityResult passes false so the new result
     * can be read.
     */
    private Uri cropImageUri(boolean needDelete) {
        File routeAudio = new File(Environment.getExternalStorageDirectory() + "/a16confide/msgqs");
        if (!routeAudio.exists()) {
            routeAudio.mkdirs();
        }
        if (needDelete) {
            File jpegFile = new File(routeAudio, "cutmsg.jpeg");
            if (jpegFile.exists()) {
                jpegFile.delete();
            }
        }
        return Uri.parse("file:///" + routeAudio.getAbsolutePath() + "/cutmsg.jpeg");
    }

    /**
     * Makes the upper area square by setting its height to the screen width, e.g. 1080 px on a
     * 1080 px wide display; cropImage then requests output the size of the background view.
     */
    private void initViews() {
        submitUpLayout = (RelativeLayout) findViewById(R.id.submit_up);
        int width = ((WindowManager) getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = submitUpLayout.getLayoutParams();
        layoutParams.height = width;
        submitUpLayout.setLayoutParams(layoutParams);
        titleBackView = (ImageView) findViewById(R.id.title_back);
        titleBackView.setOnClickListener(this);
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        titleRightView = (TextView) findViewById(R.id.title_right);
        backgroundView = (ImageView) findViewById(R.id.iv_submit_bg_msg);
        titleEdit = (EditText) findViewById(R.id.et_submit_title);
        contentEdit = (EditText) findViewById(R.id.et_submit_content);
        wordCountView = (TextView) findViewById(R.id.tv_submit_count);
        voiceRecordButton = (Button) findViewById(R.id.bt_submit_voice_record);
        voiceLayout = (LinearLayout) findViewById(R.id.ll_content_voice);
        voiceTimeView = (TextView) findViewById(R.id.tv_voice_time);
        voicePlayView = (TextView) findViewById(R.id.tv_voice_play);
        voiceRefreshView = (ImageView) findViewById(R.id.iv_voice_refresh);
        voiceDeleteView = (ImageView) findViewById(R.id.iv_voice_delete);
        cameraView = (ImageView) findViewById(R.id.submit_camera);
        pictureView = (ImageView) findViewById(R.id.submit_picture);
        randomPictureView = (ImageView) findViewById(R.id.submit_random_picture);
        classifyView = (TextView) findViewById(R.id.tv_submit_classify);
        moodView = (TextView) findViewById(R.id.tv_submit_mood);
        publicityView = (TextView) findViewById(R.id.tv_submit_publicity);//公开设置
        submitToggle = (ToggleButton) findViewById(R.id.tb_submit);
        replyToggle = (ToggleButton) findViewById(R.id.tb_reply);
        // The toggles only copy their state into anonymous and replyDisabled, which
        // buildSubmitJson and saveDraft read.
        submitToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    anonymous = true;
                } else {
                    anonymous = false;
                }
            }
        });
        replyToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    replyDisabled = true;
                } else {
                    replyDisabled = false;
                }
            }
        });

    }

    /**
     * The checks run in a fixed order and only the first failure shows a toast: a missing category
     * on channel 4, then an empty trimmed title for text, an empty voiceUrl for voice, and finally
     * empty trimmed content for text. A voice post needs no title.
     */
    final boolean validateSubmit() {
        boolean result = true;
        if (channelId == 4 && moduleId == -1) {
            //需要选择分类
            ToastUtils.showToast(context, "请选择分类");
            result = false;
        } else if (submitType == TYPE_TEXT && TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            ToastUtils.showToast(context, "标题不能为空");
            result = false;
        } else if (submitType == TYPE_VOICE && TextUtils.isEmpty(voiceUrl)) {
            //如果submitType为1,即发布语音,就判断语音路径是否为空
            ToastUtils.showToast(context, "倾诉的语音内容不能为空");
            result = false;
        } else if (submitType == TYPE_TEXT && TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            //如果submitType为0,即发布文字,就判断文字内容是否为空
            ToastUtils.showToast(context, "倾诉内容不能为空");
            result = false;
        }
        return result;
    }

    /**
     * Below Android 6.0, permissions are granted at install time, so recording starts at once.
     * Otherwise the missing permissions are requested with code 11, and recording continues from
     * onRequestPermissionsResult only if all of them are granted.
     */
    private void checkRecordPermission() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 11);
            } else {
                startRecording();
            }

        } else {
            startRecording();
        }
    }

    /**
     * Same pattern as checkRecordPermission, with request code 10 and openCamera as the next step.
     */
    private void checkCameraPermission() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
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

    /**
     * Shows the loading dialog, which stays up through the upload and the submit that follows;
     * onSecondFileUploadFailed or the submit callbacks hide it.
     */
    final void uploadVoice() {
        showLoading();
        if (voicePresenter == null) {
            voicePresenter = new UploadPresenter(context, this);
        }
        voicePresenter.uploadVoice(voiceUrl);
        DebugLog.logVerbose(tag + "上传语音文件"  + voiceUrl);
    }

    /**
     * Saves every setting the user can see, including the local voice path, so onCreate can
     * rebuild the screen when opened with activity_type -1; onDraftSaving then hides the dialog
     * and finishes.
     */
    private void saveDraft() {
        showLoading();
        SubmitDraftBean bean = new SubmitDraftBean();
        bean.setChannelId(channelId);
        bean.setMood(mood);
        bean.setModuleId(moduleId);
        bean.setType(submitType);
        bean.setTitle(titleEdit.getText().toString());
        bean.setContent(contentEdit.getText().toString());
        bean.setVoiceUrl(voiceUrl);
        bean.setVoiceDuration(voiceDuration);
        bean.setBackgroundImg(backgroundPath);
        bean.setVisible(visible);
        bean.setAnonymous(anonymous);
        bean.setReplyDisabled(replyDisabled);
        submitPresenter.saveDraft(bean);
    }

    /**
     * Does nothing unless the recorder reported a successful start. The voice panel appears only
     * for recordings of at least one whole second: 999 ms gives 0 and is rejected, while 1500 ms
     * gives 1 and is kept.
     */
    final void stopRecording() {
        if (recordStarted) {
            voiceSendingView.stopTiming();
            voiceSendingView.setVisibility(View.GONE);
            voiceSendingView.stopAnimation();
            if (recorder != null) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                recorder.stop();
                recordEndTime = System.currentTimeMillis();
                // Integer division truncates, so anything under 1000 ms counts as too short.
                if ((recordEndTime - recordStartTime) / 1000 < 1) {
                    // 录音时间太短
                    ToastUtils.showToast(context, "录音时间太短,请重新录制");
                    voiceRecordButton.setText("点击录音");
                    isRecording = false;
                } else {
                    voiceUrl = recordFile.getAbsolutePath();
                    // Uses the same truncated seconds as the check above, e.g. 3400 ms stores 3.
                    voiceDuration = (int) (recordEndTime - recordStartTime) / 1000;
                    voiceLayout.setVisibility(View.VISIBLE);
                    voiceTimeView.setText(TimeFormatUtils.formatVoiceDuration((recordEndTime - recordStartTime) / 1000));

                    // With the record button hidden, the user must delete the clip before
                    // recording again.
                    voiceRecordButton.setVisibility(View.GONE);
                    isRecording = false;
                }
            }

        }
    }


    /**
     * Files are named by the 14-digit start timestamp, so two recordings started within the same
     * second would use the same name.
     */
    private void startRecording() {
        File routeVoice = new File(Environment.getExternalStorageDirectory(),
                "a16confide/record_qs");
        if (!routeVoice.exists()) {
            routeVoice.mkdirs();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String recordName = format.format(new Date());
        recordFile = new File(routeVoice, recordName + ".mp3");
        recorder = new com.czt.mp3recorder.MP3Recorder(context, recordFile);
        try {
            // The start time is taken just before start(), so the measured length includes the
            // recorder's startup.
            recordStartTime = System.currentTimeMillis();
            recordStarted = recorder.start();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // A false return leaves the UI unchanged and isRecording false, so the next tap tries
            // again.
            if (!recordStarted) {
                return;
            }
        } catch (IllegalStateException | IOException e) {
            recordStarted = false;
            Log.e("16confide", e.toString());
            e.printStackTrace();
            ToastUtils.showToast(context, "录音异常");
            return;
        }
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.startAnimation();
        voiceSendingView.setEventListener(new SubmitQingSuRetryListener(this));
        // When the view's timer ends, onAutoStop stops the recording the same way a second tap on
        // the button does.
        voiceSendingView.startLimitTiming(20, context);
        voiceRecordButton.setText("点击停止录音");
        isRecording = true;
    }

    /**
     * The result comes back with pickImageRequest and goes on to cropping.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, pickImageRequest);
    }

    /**
     * Does nothing if no app can take pictures. Any earlier submit_bg_msg.jpeg is deleted first,
     * so the file read after capture is the new shot.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File dir = new File(FileUtil.getBaseDir(), "submit_bg_msg.jpeg");
            if (dir.exists()) {
                dir.delete();
            }
            if (dir != null) {
                cameraUri = Uri.fromFile(dir);
            }
            // Asks the camera to write the full image to this file rather than return a thumbnail.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(takePictureIntent, cameraRequest);
        }
    }

    /**
     * Channels 1, 2 and 4 carry either voiceUrl with voiceDuration or content, depending on
     * submitType, and channel 4 also carries moduleId; other channels get neither. Title and
     * backgroundImg are added only when they are non-empty. Returns null if any put throws.
     */
    final JSONObject buildSubmitJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("channelId", channelId);
            object.put("type", submitType);
            switch (channelId) {
                case 1:
                case 2:
                    if (submitType == TYPE_VOICE) {
                        //如果发表的是语音,那么保存语音保存的地址和语音时长
                        object.put("voiceUrl", voiceUrl);
                        object.put("voiceDuration", voiceDuration);
                    } else if (submitType == TYPE_TEXT) {
                        //如果发表的是文字,那么保存文字内容contentEdit
                        object.put("content", contentEdit.getText().toString());
                    }
                    break;
                case 4:
                    object.put("moduleId", moduleId);
                    if (submitType == TYPE_VOICE) {
                        //如果发表的是语音,那么保存语音保存的地址和语音时长
                        object.put("voiceUrl", voiceUrl);
                        object.put("voiceDuration", voiceDuration);
                    } else if (submitType == TYPE_TEXT) {
                        //如果发表的是文字,那么保存文字内容contentEdit
                        object.put("content", contentEdit.getText().toString());
                    }
                    break;

            }
            object.put("mood", mood);//情绪分类
            if (!TextUtils.isEmpty(titleEdit.getText())) {
                object.put("title", titleEdit.getText());
            }
            if (!TextUtils.isEmpty(backgroundPath)) {
                object.put("backgroundImg", backgroundPath);
            }
            object.put("visible", visible);
            object.put("isAnonymous", anonymous);
            object.put("isReplyDisabled", replyDisabled);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    //隐藏加载框
    @Override
    public void onRandomImageFailed() {
        hideLoading();
    }

    @Override
    public void onUploadProgress(long currentSize, long totalSize) {
    }

    /**
     * Sends the image to the system crop activity for a square 16:16 crop sized to the background
     * view, written to cutmsg.jpeg; the result arrives with request code 205.
     */
    public void cropImage(Uri sourceUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 16);
        intent.putExtra("outputX", backgroundView.getWidth());
        intent.putExtra("outputY", backgroundView.getHeight());
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("output", cropImageUri(true));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 205);
    }
    /**
     * Any URL starting with "http", https included, is loaded through Glide; anything else is
     * decoded as a local file, and a file that cannot be decoded leaves the current image in
     * place.
     */
    public void loadImage(final ImageView image, String url) {
        if (url.startsWith("http")) {
            image.getDrawable();
            Glide.with(context)
                    .load(url)
                    .into(backgroundView);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }
        }
    }
    /**
     * Posts the toast through uiHandler so callers on other threads can use it.
     */
    public void showText(final String tips) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(context, tips);
            }
        });
    }


    /**
     * Acts as a three-way toggle on one button: while playing and not restarting it pauses, when
     * paused and not restarting it resumes, and otherwise it plays voicePath from the start. For
     * example, play, tap, tap gives start, pause, resume.
     */
    public void playVoice(String voicePath, final AnimationDrawable mAnimationDrawable) {
        if (MediaPlayerManager.getInstance().isPlaying() && playRestart == false) {
            MediaPlayerManager.getInstance().getPlayer().pause();
            mAnimationDrawable.selectDrawable(0);
            mAnimationDrawable.stop();
            playPaused = true;
            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.suspended), null);

        } else if (playPaused == true && playRestart == false) {
            MediaPlayerManager.getInstance().getPlayer().start();
            mAnimationDrawable.start();
            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play), null);

        } else {
            MediaPlayerManager.getInstance().playPath(voicePath);
            mAnimationDrawable.start();
            playRestart = false;
            // When playback ends, the animation returns to its first frame and playPaused is
            // cleared, so the next tap starts over instead of resuming.
            MediaPlayerManager.getInstance().setCompletionCallback(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    mAnimationDrawable.selectDrawable(0);
                    mAnimationDrawable.stop();
                    playPaused = false;

                }
            });

            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play), null);
        }
    }

    //关闭窗口
    @Override
    public void onConfideSubmitted() {
        // If the loading dialog is up, the toast, result code 201 and finish wait until it is
        // dismissed; otherwise they run at once.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ToastUtils.showToast(context, "发布成功");
                    setResult(201);
                    finish();
                }
            });
            waitDialog.dismiss();
        } else {
            ToastUtils.showToast(context, "发布成功");
            setResult(201);
            finish();
        }
    }

    //上传的语音文件地址
    @Override
    public void onSecondFileUploaded(String voicePath) {
        // The upload reports the uploaded voice path here. It stands in for the local recording
        // path only while the JSON is built, so the submitted voiceUrl is the uploaded one.
        String localVoiceUrl = voiceUrl;
        voiceUrl = voicePath;
        JSONObject object = buildSubmitJson();
        // Restoring the local path keeps it available for drafts, for validation and for a new
        // upload if the user sends again after a failed submit.
        voiceUrl = localVoiceUrl;
        if (submitPresenter == null) {
            submitPresenter = new ConfidePresenter(context, this);
        }
        submitPresenter.submitConfide(object);

    }

    @Override
    public void clearStatus() {
        // Runs on the UI thread, returns to MainActivity and closes this screen.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                startActivity(new Intent(SubmitQingSuActivit.this, MainActivity.class));
                finish();
            }
        });
    }

    //设置背景图
    @Override
    public void showBackground(String mes) {
        // Always hides the loading dialog; a null path keeps the current background and
        // backgroundPath.
        hideLoading();
        if (mes != null) {
            backgroundPath = mes;
            loadImage(backgroundView, mes);
        }
    }

    @Override
    public void onFirstFileUploadFailed() {
        hideLoading();
    }

    /**
     * Both upload failures are handled the same way: only the dialog is hidden, with no toast.
     */
    @Override
    public void onSecondFileUploadFailed() {
        onFirstFileUploadFailed();
    }

    //上传的背景图地址
    @Override
    public void onFirstFileUploaded(final String url) {
        // Posting to uiHandler moves showBackground, which touches views, onto the main thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                showBackground(url);
            }
        });
    }

    @Override
    public void onConfideSubmitFailed() {
        hideLoading();
        ToastUtils.showToast(context, "网络异常，请重新发布");
    }

    /**
     * Hides the keyboard only when some view has focus, because the window token comes from that
     * view.
     */
    private void hideSoftInputView() {
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Called after saveDraft; the screen closes once the draft is stored.
     */
    @Override
    public void onDraftSaving() {
        hideLoading();
        finish();
    }

    /**
     * Stops playback, rewinds the animation and shows the paused icon. onPause and the delete
     * button also call it, so a clip does not keep playing after the screen is hidden or its file
     * is removed.
     */
    @Override
    protected void onSensorReady() {
        playPaused = false;
        MediaPlayerManager.getInstance().stop();
        if (voiceAnimation != null) {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
        }
        if (voicePlayView != null) {
            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.mipmap.suspended), null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择分类
        if (requestCode == REQUEST_TYPE_CODE && resultCode == 1) {
            // TypeSettingActivity reports with result code 1; without data the current selection
            // is kept.
            if (data == null) {
                return;
            }
            // moduleId is overwritten on every result of this request, and a returned -1 leaves
            // the label unchanged.
            moduleId = data.getIntExtra(resultIdKey, -1);
            if (moduleId != -1) {
                selectedTypeName = data.getStringExtra(resultNameKey);
                moodView.setText(selectedTypeName);
                moodView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.in_r), null);
                moodView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 10));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moodView.getLayoutParams();
                params.rightMargin = DensityUtil.dpToPx(context, 15);
                moodView.setLayoutParams(params);
            }
        }
         //相机取景
        if (resultCode == RESULT_OK && requestCode == cameraRequest) {
            // The camera app wrote the capture to cameraUri, so that file is cropped directly.
            if (cameraUri.getPath() == null) {
                ToastUtils.showToast(context, "找不到图片地址");
                return;
            }
            File file = new File(cameraUri.getPath());
            DebugLog.logVerbose(tag + "相机保存的地址" + cameraUri.toString() + file.length());
            cropImage(cameraUri);
        }
        if (resultCode == RESULT_OK && requestCode == pickImageRequest) {
            // FileUtil resolves the gallery result to a file path; if it cannot, the result is
            // dropped without a message.
            String realPath = FileUtil.getRealPathFromIntent(context, data);
            if (realPath == null) {
                return;
            }
            cropImage(Uri.fromFile(new File(realPath)));
        }
        //图片剪切
        if (requestCode == 205 && resultCode == RESULT_OK) {
            // Reads the crop output without deleting it and passes its path to
            // UploadPresenter.uploadImage.
            Uri imgUri = cropImageUri(false);
            DebugLog.logVerbose(tag + "图片剪切的地址" + cropImageUri(false));
            if (voicePresenter == null) {
                voicePresenter = new UploadPresenter(context, this);
            }
            // waitDialog is created in onCreate, so it exists here. showBackground hides it when
            // the upload returns.
            waitDialog.show();
            voicePresenter.uploadImage(imgUri.getPath());
        }
    }


    /**
     * Does not call saveDraft; only the title back arrow leads to saving a draft.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Leaving saves a draft only when there is something to keep: content text for a
                // text post, or a recorded clip for a voice post. A title alone is not enough.
                switch (submitType) {
                    case TYPE_TEXT:
                        if (!TextUtils.isEmpty(contentEdit.getText())) {
                            saveDraft();
                        } else {
                            finish();
                        }
                        break;
                    case TYPE_VOICE:
                        if (!TextUtils.isEmpty(voiceUrl)) {
                            saveDraft();
                        } else {
                            finish();
                        }
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            // The same button starts and stops a recording; a recording can also stop through the
            // view's timer.
            case R.id.bt_submit_voice_record:
                if (isRecording == false) {
                    checkRecordPermission();
                } else {
                    stopRecording();
                }
                break;
            case R.id.tv_voice_play:
                // 语音播放
                voiceAnimation = (AnimationDrawable) voiceTimeView.getCompoundDrawables()[0];
                if (!TextUtils.isEmpty(recordFile.getAbsolutePath())) {
                    playVoice(recordFile.getAbsolutePath(), voiceAnimation);
                }
                break;
            case R.id.iv_voice_refresh:
                // Setting playRestart and clearing playPaused forces playVoice into its
                // play-from-start branch, even while audio is playing.
                playRestart = true;
                playPaused = false;
                //语音重播,重新获取动画资源
                voiceAnimation = (AnimationDrawable) voiceTimeView.getCompoundDrawables()[0];
                if (!TextUtils.isEmpty(recordFile.getAbsolutePath())) {
                    playVoice(recordFile.getAbsolutePath(), voiceAnimation);
                }
                break;
            case R.id.iv_voice_delete:
                // 语音删除,清除语音路径和语音时长信息，并显示录音控件
                onSensorReady();
                File file = new File(recordFile.getAbsolutePath());
                DebugLog.logVerbose(tag + "删除之前" + file.toString());
                if (file.exists()) {
                    file.delete();
                }
                // Clearing voiceUrl makes validateSubmit refuse to send and stops the back arrow
                // from saving a draft.
                voiceUrl = "";
                DebugLog.logVerbose(tag + "删除之后" + file.toString());
                voiceDuration = 0;
                voiceLayout.setVisibility(View.GONE);
                voiceRecordButton.setText("点击录音");
                voiceRecordButton.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_camera:
                checkCameraPermission();
                break;
            case R.id.submit_picture:
                pickImage();
                break;
            case R.id.submit_random_picture:
                //随机请求图片一张
                if (submitPresenter != null) {
                    // The loading dialog is shown once the request is made; onRandomImageFailed
                    // hides it on failure.
                    submitPresenter.loadRandomImage(0,mood);
                    showLoading();
                }
                break;
            //跳转到选择分类页面
            case R.id.tv_submit_mood:
                Intent intent = new Intent(context, TypeSettingActivity.class);
                startActivityForResult(intent, REQUEST_TYPE_CODE);
                break;
            case R.id.tv_submit_publicity:
                // 选择可见性
                PublicityDialog publicityDialog = new PublicityDialog(context, publicityCallback);
                publicityDialog.show();
                Window window = publicityDialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int width = ((WindowManager) getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

                attributes.gravity = Gravity.BOTTOM;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.width = width;
                window.setAttributes(attributes);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on while the user composes; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(View.inflate(context, R.layout.activity_qingsu_submit, null));
        // 设置界面内容为提交活动布局
        activityType = getIntent().getIntExtra("activity_type", 0);
        //判断符合哪个情绪状态
        mood = getIntent().getIntExtra("mood", 0);
        //提交类型:0是文本,1是语音
        submitType = getIntent().getIntExtra("type", 1);
        channelId = getIntent().getIntExtra("channelId", 1);
        //草稿箱打开(activity_type为-1):用草稿保存的值
        SubmitDraftBean bean = (SubmitDraftBean) getIntent().getSerializableExtra("bean");
        // When the screen is opened from drafts, bean must be present. Its category fields replace
        // the Intent values before initViews and initData run, so applyInputMode builds the layout
        // for the draft.
        if (activityType == -1) {
            mood = bean.getMood();
            submitType = bean.getType();
            channelId = bean.getChannelId();
            moduleId = bean.getModuleId();
        }
        // Created before initData, so the crop flow in onActivityResult can call waitDialog.show()
        // directly.
        waitDialog = new WaitDialog(context);
        initViews();
        initData();
        // Text, voice and settings are restored only after initData, because the views and the
        // default background must exist first; a draft background then replaces the default, and a
        // null one keeps it.
        if (activityType == -1) {
            titleEdit.setText(bean.getTitle());
            contentEdit.setText(bean.getContent());
            voiceUrl = bean.getVoiceUrl();
            voiceDuration = bean.getVoiceDuration();
            if (submitType == TYPE_VOICE) {
                // recordFile is rebuilt from the saved path so that play and delete work on the
                // draft clip.
                recordFile = new File(voiceUrl);
                voiceLayout.setVisibility(View.VISIBLE);
                voiceTimeView.setText(TimeFormatUtils.formatVoiceDuration(voiceDuration));
                voiceRecordButton.setVisibility(View.GONE);
            }
            showBackground(bean.getBackgroundImg());
            publicityCallback.accept(bean.getVisible());
            if (bean.isAnonymous()) {
                submitToggle.toggleOn();
            }
            if (bean.isReplyDisabled()) {
                replyToggle.toggleOn();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled and any active recording is stopped before the
        // activity goes away.
        if (voicePresenter != null) {
            voicePresenter.cancelRequests();
        }
        if (submitPresenter != null) {
            submitPresenter.cancelRequests();
        }
        if (isRecording) {
            stopRecording();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        // Stops any playback whenever the screen leaves the foreground.
        onSensorReady();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: results [GRANTED, DENIED] leave feature false, and the && keeps it false for
        // every later entry.
        boolean feature = grantResults.length > 0;
        if (requestCode == 10) {
            // feature stays true only if every returned result is granted. Empty arrays count as
            // denied.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && feature) {
                    feature = true;
                } else {
                    feature = false;
                }

            }
            if (feature) {
                openCamera();
            } else {
                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }

        }
        if (requestCode == 11) {
            // Applies the same all-granted rule as request 10; recording starts only if every
            // permission requested in checkRecordPermission was granted.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && feature) {
                    feature = true;
                } else {
                    feature = false;
                }

            }
            if (feature) {
                startRecording();
            } else {
                ToastUtils.showToast(context, "权限未通过，该功能不能使用");
            }

        }
    }
}
