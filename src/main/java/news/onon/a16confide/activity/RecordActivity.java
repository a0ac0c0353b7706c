/*
 * Drives a voice-recording screen that mixes microphone input with up to two background music
 * tracks through one AudioRecorder. Taps arrive in onClick or in small listener objects given this
 * activity, and they update the UI and the recorder together. The micOpen, musicPlaying, recording
 * and bgMusic selection flags are shared state that decides which recorder calls each tap makes,
 * so the flags and the recorder must be changed together. Music picked in a separate chooser
 * screen returns through onActivityResult and is loaded into track slot 1 or 2. Handler messages
 * run the timer and are removed in onDestroy.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import news.onon.a16confide.Presenter.AudioRecorder;
import news.onon.a16confide.R;
import news.onon.a16confide.dialog.NoteRecordDialog;
import news.onon.a16confide.dialog.RegainRecordDialog;
import news.onon.a16confide.dialog.SaveRecordDialog;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.WaveView;

/**
 * Handles most taps on this screen itself. The flags below are package-private, and the listener
 * and handler objects created here each receive this activity.
 */
public class RecordActivity extends BaseActivity
        implements View.OnClickListener {

    private View recordLayout;
    private View iconView;
    private TextView musicType1Text,musicType2Text;

    /**
     * True while the microphone is part of the capture. Together with musicPlaying it picks one of
     * four states, and each state gets its own note text and recorder calls.
     */
    boolean micOpen = false;
    /**
     * Only read in the code here. When true, pausing the mic keeps capture running on the music
     * alone instead of pausing.
     */
    boolean musicPlaying = false;
    ImageView recordControl;
    TextView noteText;
    View layoutBgMusic1, layoutBgMusic2;
    View cycleButton1, cycleButton2;
    TextView volumText, volumSizeText;
    ImageView musicControl1, musicControl2;
    ProgressBar musicProgress1, musicProgress2;
    TextView durationText;
    TextView bgMusic1Text,bgMusic2Text;
    TextView saveRecordText, pauseRecordText;
    private View volumLayout;
    private View bgMusicButton1, bgMusicButton2;
    long startTime = 0;
    int recordSeconds = 0;
    /**
     * Built with this activity, so messages must be cleared in onDestroy to stop it from working
     * on a finished screen.
     */
    Handler handler = new RecordTimerHandler(this);
    private View listenControls;
    TextView playingTimeText;
    boolean pendingSave;
    boolean pendingDiscard;
    /**
     * Both flags pick the track passed to setActiveTrack. If both are true, track 2 is set last
     * and wins.
     */
    boolean bgMusic2Selected;
    boolean bgMusic1Selected;

    /**
     * The screen's own view of whether capture is running. It is kept apart from
     * audioRecorder.isRecording(), which reports the recorder's state.
     */
    boolean recording = false;
    ImageView regainRecordControl;
    SeekBar resultProgressBar;
    private WaveView waveView;
    private View testHearView;
    AudioRecorder audioRecorder;
    private View volumControlLayout;
    private SeekBar mediaVolumSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Created before initViews so that any listener built there already finds a recorder on
        // the activity.
        audioRecorder  = new AudioRecorder(context);
        setStatusBarColor(Color.BLACK);

        // Without a wired headset, speaker output can leak into the microphone, so a notice dialog
        // is shown. The screen still opens either way.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean headsetPlugged = audioManager.isWiredHeadsetOn();
        if(!headsetPlugged){
            NoteRecordDialog noteRecordDialog = new NoteRecordDialog(context);
            noteRecordDialog.show();
        }

        initViews();
    }

    /**
     * Binds every view and attaches listeners. Both music panels inflate the same child ids, so
     * each lookup is scoped to its own panel root to get that panel's copy.
     */
    private void initViews() {
        resultProgressBar = findViewById(R.id.result_play_progress);
        resultProgressBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this));
        listenControls = findViewById(R.id.rl_listen_ctrl);
        playingTimeText = (TextView) findViewById(R.id.tv_playingtime);
        durationText = (TextView) findViewById(R.id.tv_duration);
        waveView = findViewById(R.id.wv_wave);
        testHearView = findViewById(R.id.tv_test_hear);
        testHearView.setOnClickListener(RecordActivity.this);
        volumLayout = findViewById(R.id.rl_volum);
        iconView = findViewById(R.id.iv_icon);
        iconView.setOnClickListener(RecordActivity.this);
        recordLayout =findViewById(R.id.rl_record);
        pauseRecordText = (TextView) findViewById(R.id.tv_pause_record);
        pauseRecordText.setOnClickListener(RecordActivity.this);
        saveRecordText = (TextView) findViewById(R.id.tv_save_record);
        saveRecordText.setOnClickListener(RecordActivity.this);
        volumControlLayout = findViewById(R.id.layout_volum_ctrl);
        // The volume panel starts hidden. The iv_icon and rl_volum taps later swap it with the
        // record panel.
        volumControlLayout.setVisibility(View.GONE);
        volumSizeText=(TextView) findViewById(R.id.tv_volum_size);
        volumText = (TextView) findViewById(R.id.tv_volum);
        mediaVolumSeekBar = (SeekBar) findViewById(R.id.media_volum_progress);
        mediaVolumSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        bgMusicButton1 = findViewById(R.id.rv_bg_music_1);
        bgMusicButton2 = findViewById(R.id.rv_bg_music_2);
        bgMusicButton1.setOnClickListener(this);
        bgMusicButton2.setOnClickListener(this);
        noteText = (TextView) findViewById(R.id.tv_note);
        recordControl = (ImageView) findViewById(R.id.iv_record_ctrl);
        recordControl.setOnClickListener(RecordActivity.this);
        regainRecordControl = (ImageView) findViewById(R.id.iv_regain_record);
        regainRecordControl.setOnClickListener(RecordActivity.this);
        bgMusic1Text = (TextView) findViewById(R.id.tv_bg_music_1);
        bgMusic2Text = (TextView) findViewById(R.id.tv_bg_music_2);
        layoutBgMusic1 = findViewById(R.id.layout_bg_music_1);
        layoutBgMusic2 = findViewById(R.id.layout_bg_music_2);
        cycleButton1 = layoutBgMusic1.findViewById(R.id.iv_cycle);
        cycleButton1.setOnClickListener(new ChannelToggleClickListener(RecordActivity.this));
        cycleButton2 = layoutBgMusic2.findViewById(R.id.iv_cycle);
        cycleButton2.setOnClickListener(new SecondChannelToggleClickListener(RecordActivity.this));
        musicProgress1 = (ProgressBar) layoutBgMusic1.findViewById(R.id.pb_progress);
        musicType1Text = (TextView) layoutBgMusic1.findViewById(R.id.tv_music_type);
        musicControl1 = (ImageView) layoutBgMusic1.findViewById(R.id.iv_ctrl);
        musicControl1.setOnClickListener(new MicToggleClickListener(RecordActivity.this));
        musicProgress2 = (ProgressBar) layoutBgMusic2.findViewById(R.id.pb_progress);
        musicType2Text = (TextView) layoutBgMusic2.findViewById(R.id.tv_music_type);
        musicControl2 = (ImageView) layoutBgMusic2.findViewById(R.id.iv_ctrl);
        musicControl2.setOnClickListener(new MusicToggleClickListener(RecordActivity.this));

        // The music panels and the volume entry stay hidden until onActivityResult loads a track
        // into a slot.
        volumLayout.setVisibility(View.GONE);
        volumLayout.setOnClickListener(this);
        layoutBgMusic1.setVisibility(View.GONE);
        layoutBgMusic2.setVisibility(View.GONE);
        layoutBgMusic1.setOnClickListener(this);
        layoutBgMusic2.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request code 214 with result code 1. Any other pair, such as a cancelled
        // chooser, is ignored.
        if(requestCode == 214&&resultCode == 1){
            String musicName = data.getStringExtra("music_name");
            String url = data.getStringExtra("music_url");
            // The returned position maps to a track slot as position + 1: 0 loads slot 1 and 1
            // loads slot 2. A missing extra defaults to 0, and any other value changes nothing.
            int selectPosition = data.getIntExtra("selecte_position",0);
            switch (selectPosition){
                case 0:
                    musicType1Text.setText(musicName);
                    layoutBgMusic1.setVisibility(View.VISIBLE);
                    volumLayout.setVisibility(View.VISIBLE);
                    bgMusic1Text.setVisibility(View.GONE);
                    DebugLog.logDebug("music_url_1=="+url);
                    audioRecorder.loadTrack(url,1);
                    break;
                case 1:
                    musicType2Text.setText(musicName);
                    layoutBgMusic2.setVisibility(View.VISIBLE);
                    volumLayout.setVisibility(View.VISIBLE);
                    bgMusic2Text.setVisibility(View.GONE);
                    DebugLog.logDebug("music_url_2=="+url);
                    audioRecorder.loadTrack(url,2);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Progress updates are turned off before recording stops, then super finishes the screen.
        audioRecorder.setProgressEnabled(false);
        audioRecorder.stopRecording();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        audioRecorder.setProgressEnabled(false);
        audioRecorder.stopRecording();
        // Clears the pending timer messages (1 and 2) so none run after the screen is gone.
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Resumes after a pause. It hides the playback controls, restores the pause icon and
            // text, and resumes the recorder in a mode chosen by micOpen and musicPlaying.
            case R.id.iv_regain_record:
                // Set before the branches, so it stays true even on the mic-off, no-music path
                // where the recorder is actually paused.
                recording = true;
                audioRecorder.setProgressEnabled(false);
                resultProgressBar.setProgress(0);
                listenControls.setVisibility(View.GONE);
                regainRecordControl.setVisibility(View.GONE);
                durationText.setVisibility(View.VISIBLE);
                Drawable drawable= getResources().getDrawable(R.mipmap.luyin_stop);
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable gets
                // its own intrinsic size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                pauseRecordText.setCompoundDrawables(null, drawable, null, null);
                pauseRecordText.setText("暂停");
                audioRecorder.setProgressEnabled(false);
                if(micOpen){
                    if(musicPlaying){
                        noteText.setText("麦克风正在录制中，配乐已调低");
                        audioRecorder.setMicEnabled(true);
                        audioRecorder.resumeRecording();
                    }else{
                        noteText.setText("麦克风正在录制中");
                        audioRecorder.setMicEnabled(true);
                        audioRecorder.resumeRecording();
                    }
                }else{
                    if(musicPlaying){
                        noteText.setText("麦克风未开启，正在录制配乐");
                        // With music only, the selected slot is made active before resuming. If
                        // both slots are selected, slot 2 ends up active.
                        if(bgMusic1Selected){
                            audioRecorder.setActiveTrack(1);
                        }
                        if(bgMusic2Selected){
                            audioRecorder.setActiveTrack(2);
                        }
                        audioRecorder.setMicEnabled(false);
                        audioRecorder.resumeRecording();
                    }else{
                        noteText.setText("录音已暂停");
                        audioRecorder.pauseRecording();
                    }
                }
                // Turns the music controls back on, undoing the disabled state set when recording
                // was paused.
                musicControl1.setClickable(true);
                musicControl2.setClickable(true);
                musicControl1.setBackgroundResource(R.drawable.bg_record_ctrl);
                musicControl2.setBackgroundResource(R.drawable.bg_record_ctrl);
                break;
            case R.id.iv_icon:
                // Shows the record panel and hides the volume panel. rl_volum below does the
                // opposite.
                recordLayout.setVisibility(View.VISIBLE);
                volumControlLayout.setVisibility(View.GONE);
                break;
            case R.id.rv_bg_music_1:
            // Slot 1 opens the chooser with position 0 from both its add button and its panel.
            // Position 0 matches case 0 in onActivityResult.
            case R.id.layout_bg_music_1:
                ToastUtils.showToast(context,"选择音乐");
                BackMusicChoiceActivity.start(context, 0);
                break;
            case R.id.rv_bg_music_2:
                BackMusicChoiceActivity.start(context, 1);
                ToastUtils.showToast(context,"选择音乐");
                break;
            // Slot 2 passes position 1, which matches case 1 in onActivityResult.
            case R.id.layout_bg_music_2:
                ToastUtils.showToast(context,"选择音乐");
                BackMusicChoiceActivity.start(context, 1);
                break;
            case R.id.rl_volum:
                recordLayout.setVisibility(View.GONE);
                volumControlLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_record_ctrl:
                DebugLog.logDebug("recording"+recording+"micOpen"+micOpen);
                // While not recording, a tap with the mic off turns the mic on and starts capture.
                // With the mic on, the tap turns the mic off and recording stays stopped.
                if(!recording){
                    recording = true;
                    if(!micOpen){
                        micOpen = true;
                        recordControl.setImageResource(R.mipmap.my_luyin1);
                        recordControl.setBackgroundResource(R.drawable.bg_record_solid);
                        saveRecordText.setVisibility(View.VISIBLE);
                        pauseRecordText.setVisibility(View.VISIBLE);
                        noteText.setText("麦克风正在录制中");
                        audioRecorder.setMicEnabled(true);
                        // With only the mic enabled, track 0 is stopped before capture resumes.
                        audioRecorder.stopTrack(0);
                        audioRecorder.resumeRecording();

                        // Only starts the recorder if it is not already running, so a second tap
                        // doesn't start a second capture.
                        if(!audioRecorder.isRecording()){
                            audioRecorder.startRecording();
                        }
                        // message 2 drives the recording timer
                        if(!handler.hasMessages(2)){
                            handler.sendEmptyMessage(2);
                        }
                    }else{
                        // This branch also sets recording back to false, so the next tap comes
                        // back through the not-recording path.
                        recording = false;
                        micOpen = false;
                        audioRecorder.setMicEnabled(false);
                        recordControl.setImageResource(R.mipmap.my_luyin);
                        recordControl.setBackgroundResource(R.drawable.bg_record_frame);
                    }
                }else{
                   // During capture, the tap switches the mic off. With music playing, capture
                   // goes on with music only. Without music, there is nothing left to capture, so
                   // the recorder is paused and recording becomes false.
                   if(micOpen){
                       micOpen =false;
                       recordControl.setImageResource(R.mipmap.my_luyin);
                       recordControl.setBackgroundResource(R.drawable.bg_record_frame);
                       if(musicPlaying){
                           noteText.setText("麦克风未开启，正在录制配乐");
                           audioRecorder.setMicEnabled(false);
                       }else{
                           noteText.setText("录音已暂停");
                           recording = false;
                           audioRecorder.pauseRecording();
                       }
                   }else{
                       // Switches the mic back on during capture. With music, the selected slot is
                       // made active before the mic is enabled. Without music, track 0 is stopped,
                       // as on the first start.
                       micOpen=true;
                       recordControl.setImageResource(R.mipmap.my_luyin1);
                       recordControl.setBackgroundResource(R.drawable.bg_record_solid);
                       if(musicPlaying){
                           noteText.setText("麦克风正在录制中,配乐已调低");
                           if(bgMusic1Selected){
                               audioRecorder.setActiveTrack(1);
                           }
                           if(bgMusic2Selected){
                               audioRecorder.setActiveTrack(2);
                           }
                           audioRecorder.setMicEnabled(true);
                           audioRecorder.resumeRecording();
                       }else{
                           noteText.setText("麦克风正在录制中");
                           audioRecorder.setMicEnabled(true);
                           audioRecorder.stopTrack(0);
                           audioRecorder.resumeRecording();
                       }
                   }
               }
                break;
            case R.id.tv_pause_record:
                if(recording){
                    // Pause here
                    recording=false;
                    regainRecordControl.setVisibility(View.VISIBLE);
                    listenControls.setVisibility(View.VISIBLE);
                    // Starts the playback label at zero against the current elapsed text. For
                    // example, a durationText of "01:23" gives "00:00/01:23".
                    playingTimeText.setText("00:00/" + durationText.getText());
                    durationText.setVisibility(View.INVISIBLE);
                    // After a pause the same button changes into re-record, so the next tap takes
                    // the else branch and asks for confirmation.
                    pauseRecordText.setText("重录");
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.luyin_chonglu);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    pauseRecordText.setCompoundDrawables(null, drawable1, null, null);
                    noteText.setText("恢复录制");
                    // While paused, the music controls are disabled and grayed so the tracks can't
                    // be changed. The regain action turns them back on.
                    musicControl1.setClickable(false);
                    musicControl2.setClickable(false);
                    musicControl1.setBackgroundResource(R.drawable.bg_record_ctrl_disable);
                    musicControl2.setBackgroundResource(R.drawable.bg_record_ctrl_disable);
                    audioRecorder.pauseRecording();
                }else {
                    // Reset here
                    RegainRecordDialog regainRecordDialog = new RegainRecordDialog(context, new ResetRecordConfirmListener(this));
                    regainRecordDialog.show();
                }
                break;
            case R.id.tv_save_record:
                // The default name uses the current time to the minute, with hyphens in place of
                // colons. Two saves started in the same minute get the same suggested name.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm", Locale.CHINA);
                String defaultName = format.format(new Date());
                SaveRecordDialog saveRecordDialog = new SaveRecordDialog(context, defaultName, new SaveRecordConfirmListener(this));
                saveRecordDialog.show();
                break;
            case R.id.tv_test_hear:
                // If progress updates are on, this tap toggles live monitoring on the recorder.
                // Otherwise the recorder is released, message 3 is sent to the handler, and the
                // view is marked selected.
                if(audioRecorder.isProgressEnabled()){
                    boolean onMonitor = !audioRecorder.isMonitoring();
                    audioRecorder.setMonitoring(onMonitor);
                    testHearView.setSelected(false);
                } else {
                    audioRecorder.release();
                    handler.sendEmptyMessage(3);
                    testHearView.setSelected(true);
                }
                break;
            default:
                break;
        }
    }
}
