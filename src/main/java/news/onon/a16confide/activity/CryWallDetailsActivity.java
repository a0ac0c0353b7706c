/*
 * Shows one post's details: the poster's avatar, name, time and mood, a title with either text or
 * a voice clip, and a pull-up list of comments. The launching intent supplies the post bean;
 * readIntentExtras reads it, initViews finds the views, and bindDetails fills them and picks the
 * list mode. CommentPresenter2 loads, posts and deletes comments and calls back into the ReplyView
 * and CommentListView methods, which update the adapter and the comment count. Voice playback
 * shares the MediaPlayerManager singleton, and the proximity sensor and headset receiver switch
 * the audio between loudspeaker and earpiece between onResume and onPause.
 */
package news.onon.a16confide.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.adapter.QingSuDetailsAdapter;
import news.onon.a16confide.beans.CommentBean;
import news.onon.a16confide.beans.CommentSubBean;
import news.onon.a16confide.beans.CryWallDetailsBean;
import news.onon.a16confide.beans.TopicStateBean;
import news.onon.a16confide.dialog.CommentDialog;
import news.onon.a16confide.dialog.InputTextDialog2;
import news.onon.a16confide.dialog.WaitDialog;
import news.onon.a16confide.Presenter.CommentPresenter2;
import news.onon.a16confide.Presenter.callback.CommentListView;
import news.onon.a16confide.Presenter.callback.ReplyView;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.TimeFormatUtils;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;

/**
 * Receives proximity readings, view clicks, pull-to-refresh events and presenter callbacks, all on
 * this one instance.
 */
public class CryWallDetailsActivity extends Activity implements SensorEventListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener, ReplyView, CommentListView {
    View headerView;
    PullToRefreshListView listView;
    private CryWallDetailsBean detailBean;
    WaitDialog loadingDialog;
    private int targetWailingId;
    InputTextDialog2 inputDialog;
    CommentPresenter2 presenter;
    private boolean isSelf = false;
    Context context = this;
    private QingSuDetailsAdapter commentAdapter;
    private int startType;
    Editable commentInput;
    RelativeLayout contentLayout;
    RelativeLayout detailsLayout;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView timeText;
    private ImageView moodImage;
    private LinearLayout voiceLayout;
    private TextView titleText;
    private TextView contentText;
    private TextView voiceTimeText;
    TextView voicePlayText;
    private TextView chatCountText;
    private TextView reportText;
    private ImageView refreshIcon;
    private ImageView refreshWordIcon;
    private ImageView backButton;
    private ImageView commentButton;
    private AudioManager audioManager;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private View detailsButtonView;
    private AnimationDrawable voiceAnimation;
    private boolean isVoicePlaying = false;
    private boolean isVoicePaused = false;
    int unusedFlag = 1;
    int unusedIndex;
    WindowManager windowManager;
    View extraHeaderView;
    /**
     * Built with this activity; registered for headset plug broadcasts in onResume and
     * unregistered in onPause.
     */
    BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);

    /**
     * The extra keys must match those read in readIntentExtras, and context must be an Activity,
     * because the cast before overridePendingTransition throws otherwise.
     */
    public static void start2(Context context, CryWallDetailsBean crywalldetailsbean, int targetWailingId, int startType) {
        Intent starter = new Intent(context, CryWallDetailsActivity.class);
        starter.putExtra("crywalldetailsbean", crywalldetailsbean);
        starter.putExtra("targetWailingId", targetWailingId);
        starter.putExtra("startType", startType);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Fills the top bar and header from the bean. Mood 0 hides the icon and 1 and 2 pick an image;
     * any other value leaves the icon as it was. Type 0 shows text and type 1 shows the voice row.
     * The list mode comes from the reply flag first, then from whether the bean has any comments.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void bindDetails(CryWallDetailsBean db) {
        com.bumptech.glide.Glide.with(context).load(db.getHeadImgUrl()).centerCrop().placeholder(R.mipmap.news_touxiang_ggjx).error(R.mipmap.news_touxiang_ggjx).into(avatarImage);
        nameText.setText(db.getNickname());
        timeText.setText(db.getCreateTime());
        switch (db.getMood()) {
            case 0:
                moodImage.setVisibility(View.GONE);
                break;
            case 1:
                moodImage.setVisibility(View.VISIBLE);
                moodImage.setImageResource(R.mipmap.sad_big);
                break;
            case 2:
                moodImage.setVisibility(View.VISIBLE);
                moodImage.setImageResource(R.mipmap.happy_big);
                break;
        }
        titleText.setText(db.getTitle());
        if (db.getType() == 0) {
            contentText.setText(db.getContent());
            contentText.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.GONE);
        } else if (db.getType() == 1) {
            contentText.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
            showVoiceDuration(db);
        }
        chatCountText.setText(db.getCommentCount() + "");
        if (db.isReplyDisabled()) {
            updateListMode(false, true);
        } else if (db.getComments().size() == 0) {
            updateListMode(true, true);
        } else {
            updateListMode(false, false);
            this.commentAdapter.setComments(db.getComments());
        }
    }

    /**
     * Registers a layout listener on the header's tree observer; each call adds another listener
     * and none is removed here.
     */
    private void waitForLayout(boolean isSpecialSize) {
        ViewTreeObserver vto = headerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new DetailsNoWordHeaderListener(this, isSpecialSize));
    }

    /**
     * Creates a new dialog on each call, replacing the field, and stretches it to the full display
     * width before showing it. The submit callback carries pageType, topicId and commentId, so the
     * callback can tell a top-level comment from a reply.
     */
    private void showInputDialog(boolean isReply, int commentId, int topicId, int pageType, String userName) {
        inputDialog = new InputTextDialog2(context, R.style.inputdialog, commentInput, new DetailsCommentSubmitCallback(this, pageType, topicId, commentId));
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = inputDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        inputDialog.getWindow().setAttributes(p);
        inputDialog.setCancelable(true);
        inputDialog.showDialog(isReply);
        inputDialog.setOnDismissListener(new DetailsDismissSyncListener(this));
    }

    /**
     * With replies disabled, pulling is turned off and the list padding is cleared. Otherwise
     * extraHeaderView is removed if set, pulling from the end loads more comments, and 60 dp of
     * bottom padding is left under the last row.
     */
    private void updateListMode(boolean isSpecial, boolean replyDisabled) {
        if (replyDisabled) {
            waitForLayout(isSpecial);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            listView.getRefreshableView().setPadding(0, 0, 0, 0);
        } else {
            if (extraHeaderView != null)
                listView.getRefreshableView().removeHeaderView(extraHeaderView);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            listView.getRefreshableView().setPadding(0, 0, 0, DensityUtil.dpToPx(context, 60.0F));
        }
    }

    /**
     * readIntentExtras must run before initViews, because initViews reads isSelf and startType.
     * bindDetails must come last, because it writes into the views that initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cry_wall_details);
        readIntentExtras();
        initViews();
        audioManager = ((AudioManager) getSystemService("audio"));
        sensorManager = ((SensorManager) getSystemService("sensor"));
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        bindDetails(detailBean);
    }

    /**
     * Only voice posts reach this, so the play and refresh controls get their click listener only
     * when a clip is shown.
     */
    private void showVoiceDuration(CryWallDetailsBean db) {
        voiceTimeText.setText(TimeFormatUtils.formatVoiceDuration(db.getVoiceDuration()));
        voicePlayText.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
        refreshWordIcon.setOnClickListener(this);
    }

    // Routes audio to the loudspeaker or the earpiece; left alone while a wired headset is plugged in.
    void setSpeakerOn(boolean isOn) {
        if (audioManager.isWiredHeadsetOn()) {
            return;
        }
        if (isOn) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } else {
            // For the earpiece, MODE_IN_COMMUNICATION is used on API 11 and up and MODE_IN_CALL on
            // older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * Some views are looked up on the activity and others on the inflated header, because the
     * header is not part of the content view until the list adds it.
     */
    private void initViews() {
        listView = ((PullToRefreshListView) findViewById(R.id.pull_refresh_list));
        commentAdapter = new QingSuDetailsAdapter(context, this);
        commentAdapter.setAdmin(isSelf);
        commentAdapter.setTransparentBackground(true);
        commentAdapter.setUserClickListener(new DetailsPersonClickListener(this));
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        // The header is added before setAdapter; older ListView versions reject addHeaderView once
        // an adapter is set.
        headerView = (View.inflate(context, R.layout.layout_crywall_details_content_up, null));
        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(commentAdapter);

        contentLayout = ((RelativeLayout) findViewById(R.id.rl_crywall_content));
        detailsLayout = ((RelativeLayout) findViewById(R.id.rl_crywall_details));
        avatarImage = ((ImageView) findViewById(R.id.iv_crywall_details_headmsg));
        avatarImage.setOnClickListener(this);
        nameText = ((TextView) findViewById(R.id.tv_crywall_deatils_username));
        timeText = ((TextView) findViewById(R.id.tv_crywall_details_time));
        moodImage = ((ImageView) findViewById(R.id.iv_crywall_details_mood));
        voiceLayout = ((LinearLayout) headerView.findViewById(R.id.ll_content_voice));
        voiceTimeText = ((TextView) headerView.findViewById(R.id.tv_voice_time));
        voicePlayText = ((TextView) headerView.findViewById(R.id.tv_voice_play));
        refreshIcon = ((ImageView) headerView.findViewById(R.id.iv_refresh));
        refreshWordIcon = ((ImageView) headerView.findViewById(R.id.iv_refresh_word));
        titleText = ((TextView) headerView.findViewById(R.id.tv_crywall_content_title));
        contentText = ((TextView) headerView.findViewById(R.id.tv_crywall_content_content));
        chatCountText = ((TextView) headerView.findViewById(R.id.tv_crywall_content_chatcount));
        reportText = ((TextView) headerView.findViewById(R.id.tv_crywall_content_report));
        reportText.setOnClickListener(this);
        detailsButtonView = findViewById(R.id.crywall_details_button);
        backButton = ((ImageView) findViewById(R.id.iv_crywall_back));
        // startType 1 swaps the back arrow for a close icon; the click still goes to the same back
        // handler.
        if (startType == 1)
            backButton.setImageResource(R.mipmap.close_wall);
        commentButton = ((ImageView) findViewById(R.id.iv_crywall_comment));
        backButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        initLayoutListener();
    }

    /**
     * Observes detailsLayout, the top bar, rather than the list header that waitForLayout
     * observes.
     */
    private void initLayoutListener() {
        ViewTreeObserver vto = detailsLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new DetailsLayoutListener(this));
    }

    /**
     * The bean extra must be present, because getWailingUserId is called on it right away. isSelf
     * is true when the post's user id equals the stored user id, and the adapter gets that value
     * as its admin flag. Missing int extras default to 0.
     */
    private void readIntentExtras() {
        loadingDialog = new WaitDialog(context);
        presenter = new CommentPresenter2(context, this, this);
        detailBean = ((CryWallDetailsBean) getIntent().getSerializableExtra("crywalldetailsbean"));
        isSelf = (detailBean.getWailingUserId() == SharedPrefs.getInt(context, Constants.userIdKey));
        targetWailingId = getIntent().getIntExtra("targetWailingId", 0);
        startType = getIntent().getIntExtra("startType", 0);
    }


    /**
     * Loads the page after the adapter's last comment id. The result returns through
     * showCommentList or onCommentsEmpty, and both end the refresh animation.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        presenter.loadComments(UrlProviderTool.WAILING_WALLS_URL, commentAdapter.getLastId(), 0, detailBean.getWailingId(),0);
    }

    @Override
    public void onCommentsEmpty() {
        listView.onRefreshComplete();
    }

    /**
     * Returns result code 203 with the launching intent, the same as the back button in onClick,
     * so the caller sees one result for both ways out.
     */
    @Override
    public void onBackPressed() {
        setResult(203, getIntent());
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * One handler for every clickable view; it dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // finish is called before overridePendingTransition so the close has no animation.
            case R.id.iv_crywall_back:
                setResult(203, getIntent());
                finish();
                overridePendingTransition(0, 0);
                break;
            // A guest gets a login prompt. If replies are blocked, a toast is shown and no dialog
            // opens. Otherwise the input dialog opens for a top-level comment on targetWailingId
            // with page type 0.
            case R.id.iv_crywall_comment:
                boolean isLogin = SharedPrefs.getBoolean(context, Constants.bLoginKey);
                if (!isLogin) {
                    CommentDialog commentDialog = new CommentDialog(context, false, "", context.getResources().getString(R.string.note_unload));
                    commentDialog.setCallback(new DetailsLoginCallback(this));
                    commentDialog.show();
                } else if (detailBean.isReplyDisabled()) {
                    ToastUtils.showToast(context, "用户禁止回复");
                } else {
                    showInputDialog(false, 0, targetWailingId, 0, "");
                }
                break;
            case R.id.tv_crywall_content_report:
                ReportActivity.start(context, targetWailingId, 4);
                break;
            // Anonymous posts open no profile. Poster type 0 opens PersonActivity and type 1 opens
            // PersonLiveActivity. A user id of 0 or any other type does nothing.
            case R.id.iv_crywall_details_headmsg:
                if (detailBean.isAnonymous())
                    return;
                if (detailBean.getWailingUserType() == 0) {
                    if (detailBean.getWailingUserId() != 0)
                        PersonActivity.start(context, detailBean.getWailingUserId(), detailBean.getNickname());
                } else if (detailBean.getWailingUserType() == 1) {
                    if (detailBean.getWailingUserId() != 0)
                        PersonLiveActivity.launch(context, detailBean.getWailingUserId(), detailBean.getNickname());
                }
                break;
            // The first compound drawable of the duration text must be an AnimationDrawable, or
            // this cast throws; with no voice URL nothing plays.
            case R.id.tv_voice_play:
                voiceAnimation = ((AnimationDrawable) voiceTimeText.getCompoundDrawables()[0]);
                if (!TextUtils.isEmpty(detailBean.getVoiceUrl())) {
                    toggleVoice(detailBean.getVoiceUrl(), voiceAnimation);
                }
                break;
            // Setting isVoicePlaying to false and isVoicePaused to true makes both of
            // toggleVoice's first two tests fail, so the clip always restarts from the beginning.
            case R.id.iv_refresh:
                isVoicePlaying = false;
                isVoicePaused = true;
                voiceAnimation = ((AnimationDrawable) voiceTimeText.getCompoundDrawables()[0]);
                if (!TextUtils.isEmpty(detailBean.getVoiceUrl())) {
                    toggleVoice(detailBean.getVoiceUrl(), voiceAnimation);
                }
                break;
            case R.id.iv_refresh_word:
                VoiceTextActivity.start(context, 1, targetWailingId);
                break;
        }
    }

    // Pauses a running clip, resumes a paused one, or starts playback from the beginning.
    public void toggleVoice(String voiceUrl, AnimationDrawable adAnimationDrawable) {
        // Example with fresh flags: the first tap falls to the last branch and starts the clip,
        // clearing isVoicePaused. The second tap finds the player playing and pauses it, setting
        // isVoicePlaying to true. The third tap finds it not playing with isVoicePlaying true and
        // isVoicePaused false, so it resumes.
        if (MediaPlayerManager.getInstance().isPlaying() && !isVoicePaused) {
            MediaPlayerManager.getInstance().getPlayer().pause();
            adAnimationDrawable.selectDrawable(0);
            adAnimationDrawable.stop();
            isVoicePlaying = true;
            voicePlayText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.suspended_l), null);
        } else if ((isVoicePlaying) && (!isVoicePaused)) {
            MediaPlayerManager.getInstance().getPlayer().start();
            adAnimationDrawable.start();
            voicePlayText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play_l), null);
        } else {
            MediaPlayerManager.getInstance().playUri(context, Uri.parse(voiceUrl));
            adAnimationDrawable.start();
            isVoicePaused = false;
            MediaPlayerManager.getInstance().setCompletionCallback(new DetailsSuspendAnimationCallback(this, adAnimationDrawable));
            voicePlayText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.play_l), null);
        }
    }

    /**
     * Clears isVoicePlaying so the next tap starts the clip again rather than resuming it. The
     * null checks cover the case where nothing was ever tapped: voiceAnimation is set only by a
     * click, and voicePlayText exists only after initViews.
     */
    final void resetVoicePlayback() {
        isVoicePlaying = false;
        MediaPlayerManager.getInstance().stop();
        if (voiceAnimation != null) {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
        }
        if (voicePlayText != null) {
            voicePlayText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.suspended), null);
        }
    }

    /**
     * Cancels this activity's pending VolleyHelper requests before teardown.
     */
    @Override
    protected void onDestroy() {
        VolleyHelper.getInstance().cancelRequests(this);
        super.onDestroy();
    }


    /**
     * Appends the next page after the existing rows, then ends the pull-to-refresh state.
     */
    @Override
    public void showCommentList(List<CommentBean> comments, int commentCount) {
        commentAdapter.appendComments(comments);
        listView.onRefreshComplete();
    }

    /**
     * With a headset plugged in, the normal route is used. Otherwise the stored earpiece
     * preference decides: loudspeaker when the preference is off.
     */
    @Override
    protected void onResume() {
        if (audioManager.isWiredHeadsetOn()) {
            resetAudioRoute();
        } else {
            setSpeakerOn(!SharedPrefs.getBoolean(context, Constants.earphoneModeKey));
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        context.registerReceiver(headsetReceiver, filter);
        // The receiver and the sensor listener registered here are removed in onPause, so
        // registration stays paired across resume cycles.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        super.onResume();
    }

    /**
     * Undoes each step of onResume. Resetting to MODE_NORMAL here leaves no in-call audio mode
     * behind, and for voice posts the clip is stopped so it does not keep playing in the
     * background.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(headsetReceiver);
        sensorManager.unregisterListener(this);
        resetAudioRoute();
        if ((detailBean != null) && (detailBean.getType() == 1))
            resetVoicePlayback();
        super.onPause();
    }

    /**
     * Puts the audio manager back to normal mode with the loudspeaker off; onResume uses it with a
     * headset and onPause uses it always.
     */
    public void resetAudioRoute() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }

    // Uses the loudspeaker only when nothing is near the proximity sensor and earpiece mode is off.
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Example: with a maximum range of 5, a reading of 5 means nothing is near and the
        // loudspeaker is used, while a reading of 0 switches to the earpiece. The earpiece
        // preference overrides both cases.
        float value = event.values[0];

        if (SharedPrefs.getBoolean(context, Constants.earphoneModeKey)) {
            setSpeakerOn(false);
        } else if (value >= proximitySensor.getMaximumRange()) {
            setSpeakerOn(true);
        } else {
            setSpeakerOn(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Reply failure: closes the loading dialog if it is open and shows an error toast.
     */
    @Override
    public void onCommentError() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(context, "回复评论失败");
    }

    /**
     * Top-level post failure; loadingDialog is created in readIntentExtras, so it exists by the
     * time this runs.
     */
    @Override
    public void onPostError() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(context, "评论提交失败");
    }

    /**
     * Reply success. The JSON body is parsed into a sub-comment, the count is refreshed when the
     * response carries a topic state, and the reply goes under the comment whose id arrives as
     * topicId.
     */
    @Override
    public void onCommentPosted(int pageType, int topicId, String content) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(context, "回复评论成功");
        // Gson throws here if content is not valid JSON for CommentSubBean.
        CommentSubBean newComment = new Gson().fromJson(content, CommentSubBean.class);

        TopicStateBean topicStateBean = newComment.getTopicState();
        if (topicStateBean != null) {
            chatCountText.setText("" + topicStateBean.getCommentCount());
        }
        commentAdapter.addSubComment(topicId, newComment);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * The second argument picks the page: 0 opens PersonActivity, 1 opens PersonLiveActivity, and
     * any other value does nothing.
     */
    @Override
    public void openUserPage(int userId, int targetWailingId, String nickName) {
        if (targetWailingId == 0) {
            PersonActivity.start(context, userId, nickName);
        } else if (targetWailingId == 1) {
            PersonLiveActivity.launch(context, userId, nickName);
        }
    }

    /**
     * Top-level comment success. Here the count goes through DensityUtil.formatCount, while the
     * other callbacks show the raw number.
     */
    @Override
    public void showPostedComment(String newCommentId, int userId, int targetWailingId, CommentBean comment) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(context, "评论提交成功");
        TopicStateBean ts = comment.getTopicState();
        if (ts != null) {
            chatCountText.setText(DensityUtil.formatCount(ts.getCommentCount()));
        }
        // Once the adapter holds a row, the list leaves the empty mode: extraHeaderView is
        // removed, pulling is enabled and the bottom padding returns.
        commentAdapter.addExtraComment(comment);
        if (commentAdapter.getCount() != 0)
            updateListMode(false, false);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Deletion success. topicId selects what was removed: 1 removes a comment at pageType, 2
     * removes a sub-comment using pageType and topicType, and other values remove nothing.
     */
    @Override
    public void showTopicState(int topicId, int pageType, int topicType, TopicStateBean ts) {
        DebugLog.logDebug("CryWallDetailsActivity删除评论陈成功");
        if (ts != null) {
            chatCountText.setText("" + ts.getCommentCount());
        }
        if (topicId == 1) {
            commentAdapter.removeComment(pageType);
        } else if (topicId == 2) {
            commentAdapter.removeSubComment(pageType, topicType);
        }
        // When the last row is gone, the list goes back to the empty mode that bindDetails uses
        // for a post with no comments.
        if (commentAdapter.getCount() == 0)
            updateListMode(true, true);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation first; the callback keeps all four ids so it can send the delete once
     * the dialog is confirmed.
     */
    @Override
    public void confirmDeleteComment(int topicId, int pageType, int topicType, int commentId) {
        CommentDialog dialog = new CommentDialog(context, false, "", context.getResources().getString(R.string.hint_delete_comment));
        dialog.setCallback(new DetailsRetryCallback(this, topicId, pageType, topicType, commentId));
        dialog.show();
    }

    /**
     * Deletion failure; the list and the count stay unchanged.
     */
    @Override
    public void onTopicError() {
        ToastUtils.showToast(context, "删除评论失败");
        DebugLog.logDebug("CryWallDetailsActivity删除评论陈失败");
    }

    /**
     * Passes pageType as the dialog's comment id and targetCommentId as its topic id, with page
     * type 1, so the submit callback handles the text as a reply rather than a top-level comment.
     */
    @Override
    public void openReplyInput(int pageType, int targetCommentId, String userName) {
        showInputDialog(false, pageType, targetCommentId, 1, userName);
    }
}
