/*
 * Records audio to an MP3 file, lets the user play back what has been captured while recording is
 * paused, and offers retake and save actions. onCreate picks a timestamped file in an app folder
 * on external storage and prepares the recorder and a MediaPlayer. The record button then moves
 * the recorder through start, pause and resume. Listening, retaking and saving are gated by the
 * isRecording flag, which is set only from the result of the recorder's start(). Progress updates
 * go through a handler that is sent messages 1 and 2, and onDestroy clears that handler before
 * releasing the player and stopping the recorder.
 */
package news.onon.a16confide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import news.onon.a16confide.R;
import news.onon.a16confide.dialog.BackRecordDialog;
import news.onon.a16confide.dialog.NoteRecordDialog;
import news.onon.a16confide.dialog.RegainRecordDialog;
import news.onon.a16confide.dialog.SaveRecordDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

public class SampleRecordActivity extends BaseActivity implements View.OnClickListener {

    TextView listenButton;

    TextView retakeButton;
    TextView saveButton;
    TextView playingTimeText;

    TextView durationText;
    ImageView regainButton;
    ImageView recordButton;
    SeekBar progressBar;

    File recordFile;
    File recordDir;

    String filePath;

    com.czt.mp3recorder.MP3Recorder mp3Recorder;
    MediaPlayer player;

    /**
     * Tells the listen button whether to resume the player where it stopped or to reload the file
     * and play from the start.
     */
    boolean playbackPaused;
    boolean recordPaused = false;  // flag for pause recording / start recording

    View listenControls;

    private boolean isRecording = false;

    private SaveRecordDialog saveDialog;

    int playbackState = -1;

    Handler progressHandler = new SampleRecordHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen from turning off while this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_sample_record);
        setStatusBarColor(Color.BLACK);

        // The folder and any missing parents are created only when the folder does not already
        // exist.
        recordDir = new File(Environment.getExternalStorageDirectory(), "a16confide/record");

        if(!recordDir.exists())
            recordDir.mkdirs();

        // The file name is the local time to the second as 14 digits, with .mp3 appended; the file
        // stays the same for the life of this activity.
        String date=new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());

        recordFile = new File(recordDir, date+".mp3");

        filePath = recordFile.getAbsolutePath();
        mp3Recorder = new com.czt.mp3recorder.MP3Recorder(context, recordFile);

        player = new MediaPlayer();
        player.setOnCompletionListener(new SampleRecordCompletionListener(this));

        AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // When no wired headset is plugged in, NoteRecordDialog is shown before the views are set
        // up.
        boolean b = am.isWiredHeadsetOn();
        if(!b) {
            NoteRecordDialog noteRecordDialog = new NoteRecordDialog(context);
            noteRecordDialog.show();
        }

        initViews();
    }



    /**
     * isFile already rules out a missing path, and a directory at that path is left alone.
     */
    void deleteRecordFile(String filePath){
        File file=new File(filePath);
        if(file.isFile()&&file.exists())
            file.delete();
    }

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);

        progressBar = (SeekBar) findViewById(R.id.result_play_progress);

        listenButton = (TextView) findViewById(R.id.tv_test_hear);
        listenButton.setOnClickListener(this);
        playingTimeText = (TextView) findViewById(R.id.tv_playingtime);
        durationText = (TextView) findViewById(R.id.tv_duration);
        recordButton = (ImageView) findViewById(R.id.iv_record_ctrl);
        recordButton.setOnClickListener(this);

        regainButton = (ImageView) findViewById(R.id.iv_regain_record);
        regainButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.tv_save_record);
        saveButton.setOnClickListener(this);
        retakeButton = (TextView) findViewById(R.id.tv_pause_record);
        retakeButton.setOnClickListener(this);
        retakeButton.setText("重录");


        Drawable rerecord = getResources().getDrawable(R.mipmap.luyin_chonglu);

        // setCompoundDrawables needs bounds, so they are taken from the drawable's minimum size
        // before it is placed above the text.
        rerecord.setBounds(0, 0, rerecord.getMinimumWidth(), rerecord.getMinimumHeight());
        retakeButton.setCompoundDrawables(null, rerecord, null, null);

        listenControls = findViewById(R.id.rl_listen_ctrl);

        progressBar.setOnSeekBarChangeListener(new SampleRecordSeekBarListener(this));

    }

    @Override
    public void onBackPressed() {

        // While mp3Recorder.isRecording() is true, back opens BackRecordDialog instead of leaving.
        if (mp3Recorder.isRecording()) {
            BackRecordDialog backDialog = new BackRecordDialog(context, new SampleRecordStopClickListener(this));
            backDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.title_back:
                onBackPressed();

                break;

            case R.id.iv_record_ctrl:


                // Three branches: isRecording() false calls start(), isPause() true calls resume(), and any other case
                // calls pause(). Retake and save appear, and isRecording becomes true, only when start()
                // returns true.
                if (!mp3Recorder.isRecording()) {

                    try {
                        // start() can throw IOException; in that case the toast reports failure
                        // and isRecording keeps its previous value.
                        isRecording = mp3Recorder.start();

                        if (isRecording) {
                            retakeButton.setVisibility(View.VISIBLE);
                            saveButton.setVisibility(View.VISIBLE);

                            // Message 1 is sent only here, when recording first starts
                            // successfully.
                            progressHandler.sendEmptyMessage(1);
                            // 开始录音
                            recordButton.setImageResource(R.mipmap.my_luyin1);
                            recordButton.setBackgroundResource(R.drawable.bg_record_solid);

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(context, "录音启动失败");
                    }
                } else if (mp3Recorder.isPause()) {
                    recordPaused = false;
                    // 恢复录音
                    mp3Recorder.resume();
                    recordButton.setImageResource(R.mipmap.my_luyin1);
                    recordButton.setBackgroundResource(R.drawable.bg_record_solid);
                    listenControls.setVisibility(View.GONE);

                    durationText.setVisibility(View.VISIBLE);

                    if (player.isPlaying()) {
                        player.pause();
                    }

                    listenButton.setSelected(false);
                    playbackPaused = false;
                    player.seekTo(0);
                    progressBar.setProgress(0);
                    playingTimeText.setText("00:00/" + durationText.getText());

                } else {
                    // 暂停录音
                    recordPaused = true;
                    // Pausing shows the listen controls and hides the running duration, so the
                    // playback controls are visible only while recording is paused.
                    mp3Recorder.pause();
                    recordButton.setImageResource(R.mipmap.my_luyin);
                    recordButton.setBackgroundResource(R.drawable.bg_record_frame);

                    listenControls.setVisibility(View.VISIBLE);

                    durationText.setVisibility(View.GONE);

                }



                break;
            case R.id.tv_test_hear:

                if (isRecording) {
                    DebugLog.logDebug("isPausePaly=====" + playbackPaused + "isPlaying===" + player.isPlaying());

                    // The selected state flips on every tap, following play and pause.
                    listenButton.setSelected(!listenButton.isSelected());

                    if (player.isPlaying()) {
                        player.pause();
                        playbackPaused = true;
                    } else {
                        // A player paused by this button resumes where it stopped. Otherwise the
                        // file is reloaded from disk, so playback includes everything recorded up
                        // to the latest pause.
                        boolean pausePlay = playbackPaused;

                        if (pausePlay) {
                            player.start();
                        } else {
                            // If loading the file throws, the trace is printed, and the flag reset
                            // and progress message below still run.
                            try {
                                player.stop();
                                player.reset();
                                player.setDataSource(filePath);
                                player.prepare();
                                player.start();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            playbackPaused = false;

                            // Checking hasMessages keeps a second message 2 from being queued
                            // while one is already pending.
                            if (!progressHandler.hasMessages(2))
                                progressHandler.sendEmptyMessage(2);
                        }

                    }
                }
                break;

            case R.id.tv_pause_record:
                // 重录
                if (isRecording) {
                    // pause record
                    mp3Recorder.pause();
                    RegainRecordDialog regainDialog = new RegainRecordDialog(context, new SampleRecordRestartListener(this));
                    regainDialog.show();
                }
                break;

            case R.id.tv_save_record:

                if (isRecording) {
                    // pause record
                    mp3Recorder.pause();

                    // A minute-precision timestamp, with a hyphen between hours and minutes, is
                    // given to both the dialog and its save listener, so both use the same string.
                    String date = new SimpleDateFormat("yyyy-MM-dd HH-mm", Locale.CHINA).format(new Date());
                    saveDialog = new SaveRecordDialog(context, date, new SampleRecordSaveClickListener(this, date));
                    saveDialog.setOnDismissListener(new SampleRecordDismissListener(this));

                    saveDialog.show();
                }
                break;

        }


    }

    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException; the result comes back under request code 217.
     */
    public static void start(Context context) {

        Intent recordIntent = new Intent(context, SampleRecordActivity.class);

        ((Activity) context).startActivityForResult(recordIntent, 217);
    }
    @Override
    protected void onDestroy() {

        // Every pending message and callback is removed first, so no queued progress update runs
        // against the player after it is released.
        progressHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
            player.release();
        }

        if (mp3Recorder != null)
            mp3Recorder.stop();
        
        super.onDestroy();
    }
}
