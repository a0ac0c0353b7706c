/*
 * Screen for composing a wall post as either text (type 0) or a recorded voice clip (type 1),
 * chosen by the "type" extra that start puts in the intent. For voice posts one button runs the
 * permission check, startRecording and stopRecording, which fill voicePath and voiceDuration. The
 * kept clip can then be played, paused, replayed or deleted through the shared MediaPlayerManager.
 * validateInput, uploadVoice, buildPublishJson and several fields are package-visible rather than
 * private. The upload and submit presenters report back through the LoadView and StatusView
 * callbacks, and an upload's returned url replaces voicePath before the submit runnable is posted.
 */
package news.onon.a16confide.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import news.onon.a16confide.Presenter.SubmitPresenter;
import news.onon.a16confide.Presenter.UploadPresenter;
import news.onon.a16confide.Presenter.callback.LoadView;
import news.onon.a16confide.Presenter.callback.StatusView;
import news.onon.a16confide.R;
import news.onon.a16confide.dialog.IntCallback;
import news.onon.a16confide.dialog.PublicityDialog;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.TextCountWatcher;
import news.onon.a16confide.view.VoiceSendingView;

import org.json.JSONException;
import org.json.JSONObject;

public class CryWallEditActivity extends BaseSentorActivity implements View.OnClickListener, LoadView, StatusView {

    /**
     * Target of the current or last recording; replaced by each startRecording and read again by
     * play, replay and delete.
     */
    private File recordFile;
    private EditText titleEdit;
    private RadioGroup moodGroup;
    private RadioButton moodOneButton;
    private RadioButton moodTwoButton;
    private EditText contentEdit;
    private TextView contentCountView;
    private LinearLayout voiceLayout;
    private TextView voiceTimeView;
    TextView voicePlayView;
    private ImageView voiceRefreshView;
    private ImageView voiceDeleteView;
    private com.czt.mp3recorder.MP3Recorder recorder;
    /**
     * Wall-clock times in milliseconds around a recording; their difference decides whether the
     * clip is kept and gives its length.
     */
    private long recordStartTime;
    private long recordEndTime;
    /**
     * paused marks a clip paused mid-way so the next play tap resumes it; replaying forces
     * togglePlayback to restart from the beginning.
     */
    private boolean paused = false;
    private boolean replaying = false;
    /**
     * recordStarted holds what the recorder's start returned and gates stopRecording; recording
     * tells the record button whether a tap should start or stop.
     */
    private boolean recordStarted = false;
    private boolean recording = false;
    private Button submitVoiceButton;
    private UploadPresenter uploadPresenter;
    /**
     * Length of the kept clip in whole seconds; 0 together with an empty voicePath means there is
     * no voice content.
     */
    private int voiceDuration = 0;
    /**
     * Mood code sent with the post; -1 until validateInput maps a checked radio button to 2 or 1.
     */
    private int mood = -1;

    ToggleButton submitToggle;
    private ToggleButton replyToggle;


    /**
     * This class only reads these three when building the publish JSON; they start at 0 and false.
     */
    int visible = 0;
    boolean isAnonymous = false;
    boolean isReplyDisabled = false;
    WaitDialog waitDialog;
    SubmitPresenter publishPresenter;
    TextView publicityView;
    int type;
    /**
     * Local path of the kept recording, later overwritten by the uploaded url; emptied again when
     * the clip is deleted.
     */
    String voicePath;
    private VoiceSendingView voiceSendingView;
    private AnimationDrawable playAnimation;
    /**
     * Submit and failure runnables from the upload callbacks are posted through this handler
     * instead of running inside the callback.
     */
    Handler handler = new EditHandler(this);

    /**
     * Launches the editor with the post kind in the "type" extra; initData reads it with 0 as
     * default, so a missing extra opens a text post.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, CryWallEditActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole editor; onDestroy clears the flag.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cry_wall_edit);
        setStatusBarColor(getResources().getColor(R.color.color_8_e75454));
        // initData must run first because initViews chooses the layout from type.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A recording still running when the screen closes is stopped, which also keeps the clip
        // if it lasted at least a second.
        if (recording) stopRecording();
        super.onDestroy();

    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        waitDialog = new WaitDialog(context);
        publishPresenter = new SubmitPresenter(context, this);
    }

    private void initViews() {

        ((TextView) findViewById(R.id.title_center)).setText("我要说");
        TextView commit = (TextView) findViewById(R.id.title_right);
        commit.setOnClickListener(new EditSubmitClickListener(this));
        commit.setText("发布");
        findViewById(R.id.title_back).setOnClickListener(this);
        titleEdit = (EditText) findViewById(R.id.et_crywall_edit_title);
        // Titles are capped at 22 characters for both post kinds.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
        moodGroup = (RadioGroup) findViewById(R.id.rg_crywall_mood);
        moodOneButton = (RadioButton) findViewById(R.id.cb_crywall_mood_one);
        moodTwoButton = (RadioButton) findViewById(R.id.cb_crywall_mood_two);
        publicityView = (TextView) findViewById(R.id.tv_crywall_publicity);
        publicityView.setOnClickListener(this);
        submitToggle = (ToggleButton) findViewById(R.id.tb_crywall_tb_submit);
        replyToggle = (ToggleButton) findViewById(R.id.tb_crywall_reply);
        submitToggle.setOnToggleChanged(new EditFirstToggleListener(this));
        replyToggle.setOnToggleChanged(new EditSecondToggleListener(this));
        voiceLayout = (LinearLayout) findViewById(R.id.ll_content_voice);
        voiceTimeView = (TextView) findViewById(R.id.tv_voice_time);
        voicePlayView = (TextView) findViewById(R.id.tv_voice_play);
        voiceRefreshView = (ImageView) findViewById(R.id.iv_voice_refresh);
        voiceDeleteView = (ImageView) findViewById(R.id.iv_voice_delete);
        submitVoiceButton = (Button) findViewById(R.id.bt_submit_voice_record);
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        contentEdit = (EditText) findViewById(R.id.et_crywall_edit_content);
        contentCountView = (TextView) findViewById(R.id.tv_content_count);


        // type 0: text post, type 1: voice post
        if (type == 0) {

            contentEdit.setVisibility(View.VISIBLE);
            contentCountView.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
            submitVoiceButton.setVisibility(View.GONE);
            // Content gets a counter tied to a limit of 140 through the watcher, shown in
            // contentCountView.
            TextCountWatcher countWatcher = new TextCountWatcher(context, contentEdit, contentCountView, 140);
            contentEdit.addTextChangedListener(countWatcher);
            contentEdit.setOnEditorActionListener(new EditEnterKeyListener(this));

        } else if (type == 1) {

            contentEdit.setVisibility(View.GONE);
            contentCountView.setVisibility(View.GONE);
            // Voice posts start with only the record button; voiceLayout appears once
            // stopRecording keeps a clip.
            voiceLayout.setVisibility(View.GONE);
            submitVoiceButton.setVisibility(View.VISIBLE);
            submitVoiceButton.setOnClickListener(this);
            voicePlayView.setOnClickListener(this);
            voiceRefreshView.setOnClickListener(this);
            voiceDeleteView.setOnClickListener(this);

        }
    }

    /**
     * Asks for microphone and external storage access on Android 6.0 and later; with both already
     * granted, or on older versions where they come with install, it records at once. A request
     * goes out under code 11, which onRequestPermissionsResult matches.
     */
    private void checkPermissions() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) permissionList.add(Manifest.permission.RECORD_AUDIO);
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionList.size() != 0) requestPermissions(permissionList.toArray(new String[permissionList.size()]), 11);
            else startRecording();
        } else {
            startRecording();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: a text post
     * needs a non-blank title, then non-blank content; a voice post fails only when voicePath is
     * empty and voiceDuration is 0. Only when those pass is the mood read, so mood is set as a
     * side effect of a passing content check.
     */
    final boolean validateInput() {
        boolean verified = true;
        if (type == 0 && TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            verified = false;
            ToastUtils.showToast(context, "发布的标题不能为空,请输入标题");
        } else if (type == 0 && TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            verified = false;
            ToastUtils.showToast(context, "发布的内容不能为空,请输入内容");
        } else if (type == 1 && TextUtils.isEmpty(voicePath) && voiceDuration == 0) {
            verified = false;
            ToastUtils.showToast(context, "发布的语音内容不能为空");
        } else {
            int moodId =  moodGroup.getCheckedRadioButtonId();
            // mood_one maps to code 2 and mood_two to 1; with neither checked, mood keeps its
            // earlier value, which is -1 until a mood has been chosen once.
            if (moodId == R.id.cb_crywall_mood_one) mood = 2;
            else if (moodId == R.id.cb_crywall_mood_two) mood = 1;
            if (mood == -1) {
                verified = false;
                ToastUtils.showToast(context, "请选择发布的心情");
            }
        }
        return verified;
    }

    final void uploadVoice() {
        DebugLog.logVerbose("CryWallEditActivity上传语音文件");
        if (uploadPresenter == null) uploadPresenter = new UploadPresenter(context, this);
        // At this point voicePath is the local file. onSecondFileUploaded overwrites it with the
        // returned url, and buildPublishJson sends whatever voicePath holds when it runs.
        uploadPresenter.uploadVoice(voicePath);
    }

    /**
     * Builds the request body from the current fields; voice posts include a title only when it is
     * not empty. For a type other than 0 or 1 only the type key is set, and on JSONException the
     * partly filled object is still returned.
     */
    final JSONObject buildPublishJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            switch (type) {
                case 0:
                    object.put("type", type);
                    object.put("title", titleEdit.getText());
                    object.put("content", contentEdit.getText());
                    object.put("mood", mood);
                    object.put("visible", visible);
                    object.put("isAnonymous", isAnonymous);
                    object.put("isReplyDisabled", isReplyDisabled);
                    break;
                case 1:
                    object.put("type", type);
                    if (!TextUtils.isEmpty(titleEdit.getText())) object.put("title", titleEdit.getText());
                    DebugLog.logVerbose("CryWallDditActivity语音----上传地址" + voicePath);
                    object.put("voiceUrl", voicePath);
                    object.put("voiceDuration", voiceDuration);
                    object.put("mood", mood);
                    object.put("visible", visible);
                    object.put("isAnonymous", isAnonymous);
                    object.put("isReplyDisabled", isReplyDisabled);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    protected void onPause() {
        // Playback is stopped and the play controls reset before the activity pauses.
        onSensorReady();
        super.onPause();
    }

    @Override
    protected void onSensorReady() {
        MediaPlayerManager.getInstance().stop();
        paused = false;
        if (playAnimation != null) {
            playAnimation.selectDrawable(0);
            playAnimation.stop();
        }
        if (voicePlayView != null) voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.suspended), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11) {
            // record only when every requested permission was granted
            boolean allGranted = grantResults.length > 0;
            for (int i = 0; i < permissions.length; i++) {
                // Any entry not granted turns allGranted false for good; an empty result, as when
                // the request is cancelled, never passes.
                if (!(grantResults[i] == PackageManager.PERMISSION_GRANTED && allGranted)) allGranted = false;
            }
            if (allGranted) startRecording();
            else ToastUtils.showToast(context, "权限未通过，该功能不能使用");
        }
    }

    private void startRecording() {
        // Creates the record_kq folder under external storage if needed; the file is named by the
        // current time to the second as a 14-digit stamp plus .mp3, so two starts in the same
        // second reuse one name.
        File baseFile = new File(Environment.getExternalStorageDirectory(), "a16confide/record_kq");
        if (!baseFile.exists()) baseFile.mkdirs();

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String fileDate = format.format(new Date());
        recordFile = new File(baseFile, fileDate + ".mp3");
        recorder = new com.czt.mp3recorder.MP3Recorder(context, recordFile);
        try {
            recordStartTime = System.currentTimeMillis();
            // When start returns false the method returns before any UI change, leaving recording
            // false so the next tap tries again.
            recordStarted = recorder.start();
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (!recordStarted) {
                return;
            }
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "录音异常");
            return;
        }
        // The UI switches to recording mode only after a successful start.
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.startAnimation();
        voiceSendingView.setEventListener(new EditReloadCallback(this));
        voiceSendingView.startLimitTiming(20, context);
        submitVoiceButton.setText("点击停止录音");
        recording = true;
    }

    /**
     * Does nothing unless the recorder reported a successful start. Otherwise it hides the sending
     * view, stops the recorder and measures the clip: under 1000 ms it is rejected and the button
     * reset, leaving voicePath and voiceDuration as they were; otherwise the file path and length
     * are stored and the playback row replaces the record button.
     */
    final void stopRecording() {
        if (recordStarted) {
            voiceSendingView.stopTiming();
            voiceSendingView.setVisibility(View.GONE);
            voiceSendingView.stopAnimation();
            if (recorder != null) {
                recorder.stop();
                recordEndTime = System.currentTimeMillis();
                if (recordEndTime - recordStartTime < 1000) {
                    ToastUtils.showToast(context, "录音时间太短,请重新录制");
                    submitVoiceButton.setText("点击录音");
                    recording = false;
                } else {
                    voicePath = recordFile.getAbsolutePath();
                    // The cast applies before the division, so 3500 ms becomes 3 seconds;
                    // fractions are dropped.
                    voiceDuration = (int) (recordEndTime - recordStartTime) / 1000;
                    voiceLayout.setVisibility(View.VISIBLE);
                    voiceTimeView.setText(TimeFormatUtils.formatVoiceDuration((recordEndTime - recordStartTime) / 1000));
                    submitVoiceButton.setVisibility(View.GONE);
                    recording = false;
                }
            }
        }
    }

    /**
     * Chooses among three actions: pause if the shared player is playing and no replay was asked
     * for; resume if an earlier pause is pending; otherwise play audioUri from the start and
     * register a completion callback. The refresh button sets replaying to force the last branch,
     * which then clears it. The icon shows play while audio runs and suspended when paused.
     */
    public void togglePlayback(String audioUri, AnimationDrawable animationDrawable) {
        if (MediaPlayerManager.getInstance().isPlaying() && !replaying) {
            MediaPlayerManager.getInstance().getPlayer().pause();
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
            paused = true;
            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.suspended), null);
        } else if (paused && !replaying) {
            MediaPlayerManager.getInstance().getPlayer().start();
            animationDrawable.start();
            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play), null);
        } else {
            MediaPlayerManager.getInstance().playPath(audioUri);
            animationDrawable.start();
            replaying = false;
            MediaPlayerManager.getInstance().setCompletionCallback(new EditSuspendAnimationCallback(this, animationDrawable));
            voicePlayView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play), null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_submit_voice_record:
                // The same button starts recording, after the permission check, or stops it,
                // depending on recording.
                if (!recording) checkPermissions();
                else stopRecording();
                break;
            case R.id.tv_crywall_publicity:
                PublicityDialog publicityDialog = new PublicityDialog(context, publishListener);
                publicityDialog.show();
                // Window attributes are changed after show so the dialog sits at the bottom, spans
                // the full display width and wraps its height.
                Window publicDialogWindow = publicityDialog.getWindow();
                WindowManager.LayoutParams lp = publicDialogWindow.getAttributes();
                int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                lp.gravity = Gravity.BOTTOM;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = width;
                publicDialogWindow.setAttributes(lp);
                break;
            case R.id.tv_voice_play:
                // The play animation is the left compound drawable of the duration label, shared
                // by the play and refresh buttons.
                playAnimation = (AnimationDrawable) voiceTimeView.getCompoundDrawables()[0];
                if (!TextUtils.isEmpty(recordFile.getAbsolutePath())) togglePlayback(recordFile.getAbsolutePath(), playAnimation);
                break;
            case R.id.iv_voice_refresh:
                paused = false;
                replaying = true;
                playAnimation = (AnimationDrawable) voiceTimeView.getCompoundDrawables()[0];
                if (!TextUtils.isEmpty(recordFile.getAbsolutePath())) togglePlayback(recordFile.getAbsolutePath(), playAnimation);
                break;
            case R.id.iv_voice_delete:
                // Playback is stopped before the file is removed, and clearing voicePath and
                // voiceDuration makes validateInput reject a voice post until a new clip is kept.
                onSensorReady();
                File audioFile = new File(recordFile.getAbsolutePath());
                if (audioFile.exists()) audioFile.delete();
                voicePath = "";
                voiceDuration = 0;
                voiceLayout.setVisibility(View.GONE);
                submitVoiceButton.setText("点击录音");
                submitVoiceButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showToast(context, "发布成功");
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.setOnDismissListener(new EditDismissFinishListener(this));
            waitDialog.dismiss();
        } else finish();
    }

    @Override
    public void onUploadProgress(long current, long total) {
    }

    @Override
    public void onFirstFileUploaded(String message) {
    }

    @Override
    public void onSecondFileUploaded(String url) {
        DebugLog.logVerbose("CryWallEditActivity上传到服务器的地址" + url);
        // The submit step is posted through handler rather than run inside this callback.
        voicePath = url;
        handler.post(new EditSubmitRunnable(this));
    }

    @Override
    public void onFirstFileUploadFailed() {
    }

    @Override
    public void clearStatus() {
    }

    @Override
    public void onSecondFileUploadFailed() {
        // Upload failure is likewise handled by a runnable posted to handler.
        handler.post(new VoiceUploadFailedRunnable(this));
    }

    @Override
    public void onSubmitFailure() {
        ToastUtils.showToast(context, "网络异常,哭墙信息发布失败");
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Receives results from the publicity dialog opened by tapping publicityView.
     */
    IntCallback publishListener = new EditPrivacyChangeListener(this);
}
