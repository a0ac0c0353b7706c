/*
 * Runs a live room's chat group and media through the IM and AV SDKs. It filters incoming group
 * messages to its groupId and reports entries, exits and every message to the page through
 * ChatEventCallback. It builds userAction notices as JSON custom elements and sends them to the
 * group. It switches the mic and camera through the AVContext held by LiveController. joinGroup
 * must set the group before sends work, since they are dropped without one. startSession or setup
 * starts message delivery, and destroy or release stops it. The pause fields let resumeCapture
 * restore the mic and camera as they were.
 */
package news.onon.a16confide.tencent.presenter;

import android.content.Context;

import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;
import com.tencent.av.TIMAvManager;
import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.av.sdk.AVView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.callback.ChatEventCallback;
import news.onon.a16confide.utils.DebugLog;

/**
 * 直播间的聊天和音视频：收发聊天群消息(文字、表情，以及userAction通知：1进入 2退出 6禁言 7关注 8取消关注 9喜欢)，
 * 主播的麦克风、摄像头、录制，观众请求成员视频。结果经ChatEventCallback告诉页面。
 */
public class AvController {
    /** 禁言时长(秒)，直播期间有效 */
    private static final long SILENCE_SECONDS = 24 * 60 * 60;

    /**
     * Bridge from room events to the page: the anonymous implementation built in the constructor
     * passes each call on to ChatEventCallback.
     */
    interface RoomListener {
        void onMemberSilenced(String groupId, String identifier);

        void onViewChanged(boolean isLocal, String identifier);
    }

    final Context context;
    final RoomListener roomListener;
    /**
     * Picks FRONT_CAMERA or BACK_CAMERA in pauseCapture and openCamera.
     */
    boolean frontCamera = true;

    private final ChatEventCallback view;
    /**
     * Null until joinGroup; while it is null, incoming messages are skipped and group sends are
     * dropped.
     */
    private String groupId;
    /**
     * Set by startRecord and read by stopRecordAndExit, which has no room id parameter.
     */
    private int recordRoomId;
    /**
     * The wanted mic state, kept even while capture is paused.
     */
    private boolean micOn = false;
    private boolean capturePaused = false;
    /**
     * Whether pauseCapture turned the camera off, so that resumeCapture reopens it only in that
     * case.
     */
    private boolean cameraBeforePause = false;
    private boolean listening = false;
    /**
     * The latest notice sent; refreshChat clears it once the queue is empty.
     */
    private TIMMessage lastNotice;
    /**
     * Notices waiting to be shown, oldest first.
     */
    private final List<TIMMessage> pendingNotices = new ArrayList<>();
    /**
     * One listener instance, so removeMessageListener in destroy can remove the exact object that
     * was added.
     */
    private final TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> messages) {
            return onGroupMessages(messages);
        }
    };

    public AvController(Context context, ChatEventCallback view) {
        this.context = context;
        this.view = view;
        this.roomListener = new RoomListener() {
            @Override
            public void onMemberSilenced(String groupId, String identifier) {
                // A silenced member is reported to the page as a kick result.
                AvController.this.view.onKickResult(identifier, groupId);
            }

            @Override
            public void onViewChanged(boolean isLocal, String identifier) {
                // A view change is reported through onSendResult, with the local flag and
                // identifier.
                AvController.this.view.onSendResult(isLocal, identifier);
            }
        };
    }

    /**
     * 开始接收聊天群消息，重复调用只注册一次
     */
    public void startSession() {
        // The flag keeps the listener registered only once, however often startSession or setup is
        // called.
        if (!listening) {
            TIMManager.getInstance().addMessageListener(messageListener);
            listening = true;
        }
    }

    /**
     * 主播：接收消息，麦克风状态取房间当前状态
     */
    public void setup() {
        startSession();
        AVAudioCtrl audioCtrl = getAudioCtrl();
        if (audioCtrl != null) {
            // Starts from the mic state the room already has, so a later resume restores that
            // state.
            micOn = audioCtrl.isMicOn();
        }
    }

    public void joinGroup(String groupId) {
        this.groupId = groupId;
        // Replaces any group event listener set before, so only the latest group's tips are
        // handled.
        TIMManager.getInstance().setGroupEventListener(new GroupTipsListener(this, groupId));
    }

    public void enterGroup(String groupId) {
        joinGroup(groupId);
    }

    public void destroy() {
        if (listening) {
            TIMManager.getInstance().removeMessageListener(messageListener);
            listening = false;
        }
        // Cleared even when no message listener was registered.
        TIMManager.getInstance().setGroupEventListener(null);
    }

    public void release() {
        destroy();
        AVAudioCtrl audioCtrl = getAudioCtrl();
        if (audioCtrl != null) {
            // Turns the mic off but leaves micOn unchanged.
            audioCtrl.enableMic(false);
        }
    }

    /**
     * 只处理本直播群的消息：进入/退出通知更新成员，所有消息都显示
     */
    private boolean onGroupMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            TIMConversation conversation = message.getConversation();
            // Messages from other conversations, or all messages before a group is joined, are
            // skipped.
            if (groupId == null || conversation == null || !groupId.equals(conversation.getPeer())) {
                continue;
            }
            // 1 reports an entry with the sender's profile, 2 a departure; every message from the
            // group is then shown, notices included.
            int userAction = getUserAction(message);
            if (userAction == 1) {
                view.onMemberEntered(message.getSender(), message.getSenderProfile());
            } else if (userAction == 2) {
                view.onMemberLeft(message.getSender(), "");
            }
            view.onNewMessage(message);
        }
        // Returning false lets later listeners, such as ImEventManager, get the same messages.
        return false;
    }

    /**
     * Returns userAction from the first custom element whose data parses as UTF-8 JSON with that
     * key; a failure is logged and the next custom element is tried. With none found it returns 0.
     * Example: data {"userAction":2} gives 2.
     */
    private static int getUserAction(TIMMessage message) {
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem element = message.getElement(i);
            if (element != null && element.getType() == TIMElemType.Custom) {
                try {
                    return new JSONObject(new String(((TIMCustomElem) element).getData(), "UTF-8")).getInt("userAction");
                } catch (UnsupportedEncodingException | JSONException e) {
                    DebugLog.logDebug("custom message " + e.getMessage());
                }
            }
        }
        return 0;
    }

    /**
     * Produces one custom element with data such as {"userAction":7,"actionParam":""} as UTF-8
     * bytes and an empty description.
     */
    private static TIMMessage buildActionMessage(int userAction, String actionParam) {
        JSONObject json = new JSONObject();
        try {
            json.put("userAction", userAction);
            json.put("actionParam", actionParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TIMCustomElem elem = new TIMCustomElem();
        try {
            elem.setData(json.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        elem.setDesc("");
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return message;
    }

    /**
     * Without a group the send is only logged and the callback is never called.
     */
    private void sendToGroup(TIMMessage message, TIMValueCallBack callback) {
        if (groupId == null) {
            DebugLog.logDebug("send without group");
            return;
        }
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(message, callback);
    }

    /**
     * 发送文字/表情消息，发送成功后自己的消息也显示
     */
    public void sendMessage(TIMMessage message) {
        // The own message is shown only once the send succeeds, through onTextMessageSent.
        sendToGroup(message, new SendTextMsgCallback(this));
    }

    void onTextMessageSent(TIMMessage message) {
        view.onNewMessage(message);
    }

    /**
     * 发送userAction通知，发送后(无论成败)显示在自己的消息列表
     */
    public void sendMessage(int userAction, String actionParam) {
        TIMMessage message = buildActionMessage(userAction, actionParam);
        // lastNotice is recorded even when no group is set.
        lastNotice = message;
        if (groupId != null) {
            // A notice is queued only when a group is set, because otherwise sendToGroup drops it
            // and nothing would ever take it off the queue.
            pendingNotices.add(message);
        }
        sendToGroup(message, new RefreshChatCallback(this));
    }

    void refreshChat() {
        // Each call shows and removes the oldest queued notice. With an empty queue the call does
        // nothing.
        if (!pendingNotices.isEmpty()) {
            view.onNewMessage(pendingNotices.remove(0));
            if (pendingNotices.isEmpty()) {
                lastNotice = null;
            }
        }
    }

    public void sendFollowMessage() {
        // 7 is the follow notice.
        sendMessage(7, "");
    }

    /**
     * 取消关注后刷新：发送取消关注通知
     */
    public void refresh() {
        // 8 is the unfollow notice.
        sendMessage(8, "");
    }

    public void sendLikeMessage() {
        // 9 is the like notice.
        sendMessage(9, "");
    }

    void sendGroupCmd(int userAction, String actionParam) {
        // Sends like sendCustomMessage, but through a callback that reports the result.
        sendToGroup(buildActionMessage(userAction, actionParam), new SendMsgToastCallback(this));
    }

    public void sendCustomMessage(int userAction, String actionParam) {
        sendToGroup(buildActionMessage(userAction, actionParam), new IgnoreSendCallback(this));
    }

    void sendCustomCmd(int userAction, String actionParam, String peer) {
        // Sent one-to-one to peer, so it does not need groupId.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer)
                .sendMessage(buildActionMessage(userAction, actionParam), new IgnoreSendCallback(this));
    }

    /**
     * 主播禁言成员，成功后发送禁言通知(userAction 6)
     */
    public void removeMember(String identifier, String role) {
        // Silences the member for SILENCE_SECONDS, which is 86400 seconds, in the current group.
        TIMGroupManager.getInstance().modifyGroupMemberInfoSetSilence(groupId, identifier, SILENCE_SECONDS,
                new MuteCallback(this, identifier, groupId));
    }

    private static AVContext getAvContext() {
        // Null when LiveController is not initialised or has no context; every mic and camera
        // method then leaves the hardware untouched.
        return LiveController.getInstance() != null ? LiveController.getInstance().getAvContext() : null;
    }

    private static AVAudioCtrl getAudioCtrl() {
        AVContext avContext = getAvContext();
        return avContext != null ? avContext.getAudioCtrl() : null;
    }

    private static AVVideoCtrl getVideoCtrl() {
        return LiveController.getInstance() != null ? LiveController.getInstance().getVideoCtrl() : null;
    }

    public boolean isMicOn() {
        return micOn;
    }

    /**
     * 记下麦克风开关；暂停直播时先不打开，恢复时按此打开
     */
    public void enableMic(boolean enable) {
        // Stored before the pause check, so resumeCapture can apply it. Example: while paused,
        // enableMic(true) sets micOn but leaves the mic off; resumeCapture then opens it.
        micOn = enable;
        AVAudioCtrl audioCtrl = getAudioCtrl();
        if (audioCtrl != null && !capturePaused) {
            audioCtrl.enableMic(enable);
        }
    }

    public void openMic() {
        enableMic(true);
    }

    public void closeMic() {
        enableMic(false);
    }

    void enableUpstream() {
        openMic();
    }

    void disableUpstream() {
        closeMic();
    }

    /**
     * 暂停直播：关麦克风和摄像头
     */
    public void pauseCapture() {
        // Set first, so enableMic calls made while paused only record the wanted state.
        capturePaused = true;
        AVAudioCtrl audioCtrl = getAudioCtrl();
        if (audioCtrl != null) {
            audioCtrl.enableMic(false);
        }
        AVVideoCtrl videoCtrl = getVideoCtrl();
        // False when there is no video control, so resumeCapture then opens no camera.
        cameraBeforePause = videoCtrl != null && videoCtrl.isCameraOn();
        if (cameraBeforePause) {
            videoCtrl.enableCamera(frontCamera ? AVVideoCtrl.FRONT_CAMERA : AVVideoCtrl.BACK_CAMERA, false, null);
        }
    }

    public void resumeCapture() {
        capturePaused = false;
        // Applies the recorded mic state now that the paused flag is off.
        enableMic(micOn);
        if (cameraBeforePause) {
            openCamera();
        }
    }

    private void openCamera() {
        AVVideoCtrl videoCtrl = getVideoCtrl();
        if (videoCtrl != null) {
            // The camera id follows frontCamera and is passed to the callback along with the
            // request.
            int camera = frontCamera ? AVVideoCtrl.FRONT_CAMERA : AVVideoCtrl.BACK_CAMERA;
            videoCtrl.enableCamera(camera, true, new EnableCameraCallback(this, camera));
        }
    }

    /**
     * 视频层建好后主播打开摄像头
     */
    public void onSurfaceCreated() {
        openCamera();
    }

    public void handleSurfaceCreated() {
        onSurfaceCreated();
    }

    public void onCameraOpened(ArrayList<String> identifiers) {
        requestRemoteViews(identifiers);
    }

    /**
     * 请求这些成员的摄像头视频，结果经roomListener.onViewChanged显示
     */
    public void requestRemoteViews(ArrayList<String> identifiers) {
        AVContext avContext = getAvContext();
        AVRoomMulti room = avContext != null ? avContext.getRoom() : null;
        // Without a room or identifiers no request is sent.
        if (room == null || identifiers.isEmpty()) {
            return;
        }
        // One AVView for each identifier, in the same order, each asking for the big camera view.
        AVView[] views = new AVView[identifiers.size()];
        for (int i = 0; i < views.length; i++) {
            views[i] = new AVView();
            views[i].videoSrcType = AVView.VIDEO_SRC_TYPE_CAMERA;
            views[i].viewSizeType = AVView.VIEW_SIZE_TYPE_BIG;
        }
        room.requestViewList(identifiers.toArray(new String[identifiers.size()]), views, views.length,
                new RequestViewListCallback(this));
    }

    /**
     * 开始录制本房间
     */
    public void startRecord(TIMAvManager.RecordParam recordParam, int roomId) {
        // Kept so that stopRecordAndExit can stop the same room.
        recordRoomId = roomId;
        TIMAvManager.getInstance().requestMultiVideoRecorderStart(roomInfo(roomId), recordParam, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                DebugLog.logDebug("startRecord error " + code + desc);
            }

            @Override
            public void onSuccess() {
                DebugLog.logDebug("startRecord success");
            }
        });
    }

    /**
     * 停止录制，录制的文件名经onRecordStopped交给页面
     */
    public void stopRecord(int roomId) {
        TIMAvManager.getInstance().requestMultiVideoRecorderStop(roomInfo(roomId), new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int code, String desc) {
                DebugLog.logDebug("stopRecord error " + code + desc);
                view.onRecordStopped(false, null);
            }

            @Override
            public void onSuccess(List<String> files) {
                view.onRecordStopped(true, files);
            }
        });
    }

    /**
     * 停止录制(不上报文件)后退出房间
     */
    public void stopRecordAndExit() {
        // The room is left whether stopping succeeds or fails, and the returned file names are not
        // passed on.
        TIMAvManager.getInstance().requestMultiVideoRecorderStop(roomInfo(recordRoomId), new TIMValueCallBack<List<String>>() {
            @Override
            public void onError(int code, String desc) {
                exitRoom(true);
            }

            @Override
            public void onSuccess(List<String> files) {
                exitRoom(true);
            }
        });
    }

    private static TIMAvManager.RoomInfo roomInfo(int roomId) {
        // RoomInfo is an inner class, so it is created through the TIMAvManager instance; the
        // relation id is set to the same room id.
        TIMAvManager.RoomInfo roomInfo = TIMAvManager.getInstance().new RoomInfo();
        roomInfo.setRoomId(roomId);
        roomInfo.setRelationId(roomId);
        return roomInfo;
    }

    /**
     * 主播退出房间；sendNotice为true时先发送退出通知。退出AV房间后LiveRoomManager退群并通知页面
     */
    public void exitRoom(boolean sendNotice) {
        if (sendNotice) {
            // The departure notice (userAction 2) is only started here; leaving the room does not
            // wait for it to finish sending.
            sendMessage(2, "");
        }
        // Unlike the media helpers, this line needs LiveController to be initialised.
        LiveController.getInstance().exitRoom();
    }

    /**
     * 观众离开房间；sendNotice为true时先发送退出通知
     */
    public void quitRoom(boolean sendNotice) {
        // Does the same as exitRoom.
        exitRoom(sendNotice);
    }
}
