/*
 * Runs a one-to-one chat screen with the friend passed in the launching intent, built around a
 * ChatConversation that sends messages and reports back through the MessageCallback methods
 * onMessage, onMessages and onDraft. onCreate reads the friend, then wires the list, adapter and
 * input view, and creates the conversation only when the friend has a non-empty username. Pulling
 * the list down asks the conversation for older messages anchored on the first shown message, and
 * the results are prepended. The input view drives text sending, voice recording and photo
 * capture, and the camera path first asks for runtime permissions. onPause marks messages read and
 * saves or clears the draft, and onDestroy stops the conversation.
 */
package news.onon.a16confide.tencent.Views;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseSentorActivity;
import news.onon.a16confide.beans.MyFriendBean;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.callback.ChatInputListener;
import news.onon.a16confide.tencent.callback.MessageCallback;
import news.onon.a16confide.tencent.message.ChatMessage;
import news.onon.a16confide.tencent.message.ChatMessageConverter;
import news.onon.a16confide.tencent.message.DraftTextConverter;
import news.onon.a16confide.tencent.message.ImageMessage;
import news.onon.a16confide.tencent.message.VoiceMessage;
import news.onon.a16confide.tencent.presenter.ChatConversation;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.FileUtil;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.InputView;
import news.onon.a16confide.view.VoiceSendingView;

/**
 * 类的用途:       会话界面
 */
public class ChatActivity extends BaseSentorActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, ChatInputListener, MessageCallback {
    /**
     * Read from the "friend" intent extra in initData; initViews depends on it being non-null,
     * which onCreate guarantees by returning early.
     */
    private MyFriendBean friend;
    /**
     * Uri of the fixed output file that openCamera hands to the camera app; onActivityResult reads
     * its path to send the captured photo.
     */
    private Uri captureUri;
    InputView inputView;
    /**
     * Created only when the username is non-empty, so most uses check it for null first.
     */
    private ChatConversation conversation;
    private PullToRefreshListView listView;
    private ChatMessageAdapter adapter;
    private String TAG = "ChatActivity";
    private Context context = this;
    /**
     * Temporary MP3 file for the current recording, created in cacheDir by startRecording and sent
     * by path in stopRecording.
     */
    private File audioFile;
    /**
     * Set to null whenever startRecording fails, which makes stopRecording hide the overlay
     * without sending anything.
     */
    private com.czt.mp3recorder.MP3Recorder recorder;
    /**
     * Wall-clock start of the recording; stopRecording subtracts it from recordEndTime to get the
     * duration in whole seconds.
     */
    private long recordStartTime;
    private long recordEndTime;
    private boolean recording;
    /**
     * Set in onCreate before any recording can start; startRecording creates its temp files here.
     */
    private File cacheDir;
    private TextView titleView;
    private VoiceSendingView voiceSendingView;
    private String username;
    private int permissionRequestCount = 0;


    public static void start(Context context, MyFriendBean friend)
    {
        // Puts the friend under the same "friend" key that initData reads back with
        // getSerializableExtra.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("friend",friend);
        context.startActivity(intent);
    }

    /**
     * 发送指定路径的图片消息
     * @param path
     */
    private void sendImage(String path)
    {
        // A null path, for example when a gallery result cannot be resolved to a file, sends
        // nothing.
        if(path!=null)
        {
            ImageMessage imageMessage = new ImageMessage(path);
            conversation.sendMessage(imageMessage.getMessage());
        }

    }

    private void initData() {
        friend = (MyFriendBean) getIntent().getSerializableExtra("friend");
        // Finishing does not stop onCreate from running on, so onCreate checks friend again and
        // returns before initViews.
        if(friend==null)
        {
            finish();
        }else {
            username=friend.getUsername();
            titleView = (TextView) findViewById(R.id.title_center);
            String nickname = friend.getNickname();
            titleView.setText(nickname);
            // Sex 0 puts the famale icon to the right of the title; any other value uses the male
            // icon.
            if(friend.getSex()==0){
                titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.famale),null);

            }else{
                titleView.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.male),null);

            }
        }

    }

    private void initViews() {
        findViewById(R.id.title_back).setOnClickListener(this);
        voiceSendingView = (VoiceSendingView)findViewById(R.id.voice_sending);
        listView = (PullToRefreshListView) findViewById(R.id.chat_listview);
        inputView = (InputView) findViewById(R.id.inputview);
        inputView.setView(this);
        // Normal transcript mode scrolls to new items only when the list is already at the bottom.
        listView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        adapter = new ChatMessageAdapter(context);
        // Gives the adapter the friend's avatar, nickname, type and id so it can render the other
        // side's rows.
        adapter.setChatInfo(friend.getHeadImgUrl(),friend.getNickname(),friend.getType(),friend.getId());
        listView.setAdapter(adapter);
        listView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        if (!TextUtils.isEmpty(username)) {
            // Message callbacks start only after start(); without a username there is no
            // conversation, and touch handling on the list is not installed either.
            conversation = new ChatConversation(this,username, TIMConversationType.C2C);
            conversation.start();
            listView.getRefreshableView().setOnTouchListener(new InputTouchListener(this));
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Skips the whole capture when no app can handle the camera intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            FileUtil.createTempFile(FileUtil.FileType.IMG);
            // Every capture writes to the same submit_bg_msg.jpeg, so each new photo overwrites
            // the last one.
            File sdcardDir= new File(Environment.getExternalStorageDirectory()+"/a16confide/msgqs");
            if (!sdcardDir.exists()) {
                sdcardDir.mkdirs();
            }
            File sdFile=new File(sdcardDir,"submit_bg_msg.jpeg");
            File files = sdFile;
            if (files != null) {
                captureUri = Uri.fromFile(files);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            // Request code 100 is matched in onActivityResult to send the photo from captureUri.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");// 相片类型
        // Request code 200 marks a gallery pick in onActivityResult.
        startActivityForResult(intent, 200);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no conversation or no shown messages there is no anchor for paging, so the pull
        // ends at once with a toast.
        if(conversation==null||adapter==null||adapter.getCount()==0){
            listView.onRefreshComplete();
            ToastUtils.showToast(context,"没有更多数据");
            return;
        }
        // The oldest shown message is the anchor; the older batch arrives later through
        // onMessages, which also ends the refresh animation.
        TIMMessage timMessage = adapter.getMessages().get(0).getMessage();
        conversation.loadMessages(timMessage);
    }

    @Override
    public void onMessage(TIMMessage message) {
        if(message==null){
            adapter.notifyDataSetChanged();
        }else{
            DebugLog.logVerbose("ChatActivity___是否收到了消息——单条添加"+message.getElement(0).getType());
            TIMElemType elemType = message.getElement(0).getType();
            if(elemType==TIMElemType.Custom)
            {
                TIMCustomElem element = (TIMCustomElem) message.getElement(0);
                // Custom elements described as "livemsg" are dropped without being shown.
                if(element.getDesc().equals("livemsg"))
                {

                }else{
                    ChatMessage chatMessage = ChatMessageConverter.convert(message);
                    adapter.addMessage(chatMessage);
                    listView.getRefreshableView().setSelection(adapter.getMessages().size() - 1);
                    // Inside the Custom branch elemType is always Custom, so this revokes every
                    // custom message that did not come from this user after it has been added.
                    if(!chatMessage.isSelf()&&elemType==TIMElemType.Custom)
                    {
                        adapter.revokeMessage(message);
                    }
                }
            }else{
                ChatMessage chatMessage = ChatMessageConverter.convert(message);
                adapter.addMessage(chatMessage);
                listView.getRefreshableView().setSelection(adapter.getMessages().size() - 1);
            }
        }
    }

    @Override
    public void onDraft(TIMMessageDraft draft) {
        // Appends the restored draft text to whatever is already in the input box.
        inputView.getText().append(DraftTextConverter.fromElems(draft.getElems(), this));
    }
    @Override
    public void onMessages(List<TIMMessage> timMessages) {
        // Ends the pull-to-refresh animation first, whatever the outcome.
        listView.onRefreshComplete();
        DebugLog.logVerbose("ChatAcitivity__timMessages"+timMessages.size());
        // An empty batch only shows a toast when messages are already on screen; on a first load
        // it falls through and sets an empty list.
        if(timMessages.size()==0&&adapter.getCount()!=0){
            ToastUtils.showToast(context,"没有更多的数据");

        }else {
            List<ChatMessage> chatMessages = new ArrayList<>();
            int count = 0;
            for(int i=0;i<timMessages.size();i++)
            {
                TIMMessage timMessage = timMessages.get(i);
                DebugLog.logVerbose("ChatAcitivity__timMessages"+timMessage.status());
                // Null entries and messages with status HasDeleted are skipped, so count can be
                // smaller than the batch size.
                if(timMessage!=null&&timMessage.status()!= TIMMessageStatus.HasDeleted) {
                    ChatMessage chatMessage = ChatMessageConverter.convert(timMessage);
                    count++;
                    chatMessages.add(chatMessage);
                }
            }
            DebugLog.logVerbose("ChatAcitivity__messageList"+chatMessages.size());
            if (adapter.getCount() == 0) {
                // Both branches reverse the batch, so the adapter gets the messages in the
                // opposite order from how loadMessages delivered them.
                Collections.reverse(chatMessages);
                adapter.setMessages(chatMessages);
                listView.getRefreshableView().setSelection(count);
            } else {
                Collections.reverse(chatMessages);
                adapter.prependMessages(chatMessages);
                // Keeps the view near its old place: if 15 older messages are prepended, selection
                // 14 is the last new one, just above the previous top message.
                listView.getRefreshableView().setSelection(chatMessages.size()-1);
            }
        }

    }

    @Override
    public void takePhoto() {
        // The camera opens only after the permission check passes, either right away or in
        // onRequestPermissionsResult.
        checkPermissions();

    }

    @Override
    public void sendInputMessage() {
        if(!TextUtils.isEmpty(inputView.getText())) {
            // The converter is built from the text before clearInput empties the box.
            DraftTextConverter converter = new DraftTextConverter(inputView.getText());
            inputView.clearInput();
            DebugLog.logVerbose("ChatAcitivity__messageList"+adapter.getMessages().size());
            if (conversation != null) {
                conversation.sendMessage(converter.getMessage());
            }
        }
    }


    @Override
    public void startRecording() {
        // Stops any voice playback so it is not recorded or left running during the recording.
        if(MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.getInstance().stop();
        }
        try {
            // If the temp file cannot be created, recording does not start.
            audioFile = File.createTempFile(String.valueOf(FileUtil.FileType.AUDIO), null, cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logVerbose(TAG+"录音文件创建报异常");
            recorder = null;
            return;
        }
        recorder = new com.czt.mp3recorder.MP3Recorder(context,audioFile);
        try {
            recordStartTime = System.currentTimeMillis();
            // The start time is taken just before start(), so the measured duration includes the
            // recorder's start-up time.
            recording = recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            recorder = null;
            return;
        }
        // The overlay and timer only appear once the recorder has started without an exception.
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.startTiming();
        voiceSendingView.startAnimation();
        DebugLog.logVerbose(TAG+"录音开始");
    }

    @Override
    public void stopRecording() {
        DebugLog.logVerbose(TAG+"录音结束");
        voiceSendingView.stopTiming();
        voiceSendingView.setVisibility(View.GONE);
        voiceSendingView.stopAnimation();
        if(recorder!=null) {
            recordEndTime = System.currentTimeMillis();
            recorder.stop();
            // Integer division gives whole seconds: 999 ms becomes 0 and is rejected as too short,
            // while 2500 ms becomes 2 and is sent as a 2-second voice message.
            int recordTime = (int) ((recordEndTime - recordStartTime) / 1000);
            if (recordTime < 1) {
                ToastUtils.showToast(context,"时间太短,请重新录音");
            } else {
                VoiceMessage voiceMessage = new VoiceMessage(recordTime, audioFile.getPath());
                TIMSoundElem elem = (TIMSoundElem) voiceMessage.getMessage().getElement(0);
                conversation.sendMessage(voiceMessage.getMessage());
            }
        }
    }

    @Override
    public void onRefresh()
    {
        // This no-argument refresh only ends the list's refresh animation.
        listView.onRefreshComplete();
    }

    //兼容6.0以上权限请求
    public void checkPermissions()
    {
        List<String> permissions=new ArrayList<>();
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
        {
            // Both READ_PHONE_STATE and CAMERA are needed; only the ones not yet granted are
            // requested, under request code 100.
            if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if(checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.CAMERA);
            }
            if(permissions.size()!=0)
            {

                requestPermissions(permissions.toArray(new String[permissions.size()]),100);
            }else{
                openCamera();
            }
        }else{
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the camera capture; the photo is read from the file behind captureUri, since
        // the camera app writes there.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            DebugLog.logVerbose(TAG+"CAPTURE__CODE");
            if (resultCode == RESULT_OK && captureUri != null) {
                sendImage(captureUri.getPath());

            }
        }
        if (requestCode == 200)
        {
            DebugLog.logVerbose(TAG+"IMAGE_CODE");
            if (resultCode == RESULT_OK && data != null) {
                // FileUtil turns the picked content into a file path; a null path is ignored by
                // sendImage.
                sendImage(FileUtil.getRealPathFromIntent(this, data));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while chatting; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View inflate = View.inflate(context, R.layout.activity_chat, null);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // Top padding equal to the status bar height keeps the layout from drawing under the
        // coloured status bar.
        inflate.setPadding(0, statusBarHeight, 0, 0);
        setContentView(inflate);
        setStatusBarColor(getResources().getColor(R.color.color_8_e75454));
        cacheDir = FileUtil.getBaseDir();
        initData();
        // Needed because initData only calls finish() for a missing friend, and initViews would
        // then read the null friend.
        if (friend == null) {
            return;
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(conversation!=null) {
            // Stops conversation callbacks before the activity goes away.
            conversation.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if(MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.getInstance().stop();
        }
        if (conversation != null) {
            // Marks the conversation read each time the screen is left.
            conversation.readMessages();
            if (TextUtils.isEmpty(inputView.getText())) {
                // Saving a null draft clears any earlier draft, so an empty input box leaves no
                // draft behind.
                conversation.saveDraft(null);
            } else {
                DraftTextConverter converter = new DraftTextConverter(inputView.getText());
                conversation.saveDraft(converter.getMessage());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionRequestCount++;
        DebugLog.logVerbose("已经申请到照相的权限");
        if(requestCode == 100)
        {
            // Checks both permissions again rather than reading grantResults, so the camera opens
            // only if READ_PHONE_STATE and CAMERA are both held.
            if(grantResults.length > 0 && checkSelfPermission(Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED&&checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            {
                openCamera();
            }else{
                ToastUtils.showToast(context,"权限未通过，该功能不能使用");
            }
        }
    }
}
