/*
 * Holds one process-wide live session: the AV context wrapper, the room currently joined, the
 * video UI built on the live page, and the room listeners. login stops any previous context before
 * it configures and starts the new account. logout runs release, forgets the room and stops the
 * context. The page calls createUI, then pause and resume with its own lifecycle, and release when
 * it closes. Member events from the room go through showVideo to the UI and end in the listener
 * callbacks.
 */
package news.onon.a16confide.tencent.Controller;

import android.content.Context;
import android.view.View;

import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;
import com.tencent.av.sdk.AVVideoCtrl;

import java.util.ArrayList;

/**
 * 直播控制单例：用IM账号启动AV上下文(AVController)，保存当前房间，管理视频层(AVUIControl)和房间监听。
 * ImSession在启动时init，登录时login，注销时logout。
 */
public class LiveController {
    /**
     * Stays null until init runs, so getInstance returns null before that and callers such as
     * AvController check for it.
     */
    private static LiveController instance;

    private final AVController avController;
    private AVUIControl uiControl;
    private AVRoomMulti room;
    private final ArrayList<LiveRoomListener> roomListeners = new ArrayList<>();
    private String selfIdentifier;
    /**
     * -1 means not logged in; logout sets it back to -1.
     */
    private int loginStatus = -1;

    private LiveController(Context context) {
        this.avController = new AVController(context);
    }

    public static void init(Context context) {
        if (instance == null) {
            // Prefers the application context, so the long-lived singleton does not keep the
            // caller's Activity. Once an instance exists, later calls are ignored.
            instance = new LiveController(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static LiveController getInstance() {
        return instance;
    }

    /**
     * 用IM账号和签名启动AV上下文。之前登录的上下文先停掉，新的上下文用这个账号启动(换了账号、改了密码后也是)。
     * 登录状态是startIfIdle的结果：0开始启动
     */
    public void login(int appid, String accountType, String identifier, String userSig) {
        selfIdentifier = identifier;
        // Stopping first means a new account or signature never reuses the previous context.
        avController.stop();
        avController.configure(appid, accountType, identifier, userSig);
        loginStatus = avController.startIfIdle();
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /**
     * 注销：退出房间，停止并销毁AV上下文
     */
    public void logout() {
        release();
        room = null;
        avController.stop();
        loginStatus = -1;
    }

    public boolean getIsInStartContext() {
        return avController.isStarting();
    }

    public AVContext getAvContext() {
        return avController.getContext();
    }

    public AVContext getAVContext() {
        return getAvContext();
    }

    public AVVideoCtrl getVideoCtrl() {
        AVContext avContext = getAvContext();
        return avContext != null ? avContext.getVideoCtrl() : null;
    }

    public void setRoom(AVRoomMulti room) {
        this.room = room;
    }

    public AVRoomMulti getRoom() {
        return room;
    }

    public void exitRoom() {
        AVContext avContext = getAvContext();
        if (avContext != null) {
            avContext.exitRoom();
        }
    }

    /**
     * 还在房间时退出房间，并不再保存房间
     */
    public void disconnect() {
        if (room != null) {
            exitRoom();
        }
        // The room is cleared in both cases, so a second call does nothing further.
        room = null;
    }

    /**
     * 关闭本机摄像头的视频流
     */
    public void stopStream() {
        AVVideoCtrl videoCtrl = getVideoCtrl();
        // Turns the camera off only when it is on, using the id of the camera in use.
        if (videoCtrl != null && videoCtrl.isCameraOn()) {
            videoCtrl.enableCamera(videoCtrl.getCameraId(), false, null);
        }
    }

    /**
     * 在直播页面的视频层上建立视频界面
     */
    public void createUI(Context context, View videoLayer) {
        if (uiControl != null) {
            // Only one UI exists at a time: the previous one is released before the new video
            // layer is wrapped.
            uiControl.release();
        }
        uiControl = new AVUIControl(context, videoLayer, this);
    }

    public void pause() {
        if (uiControl != null) {
            uiControl.onPause();
        }
    }

    public void resume() {
        if (uiControl != null) {
            uiControl.onResume();
        }
    }

    /**
     * 释放视频界面和房间监听，AV上下文保留到注销或下一次登录
     */
    public void release() {
        if (uiControl != null) {
            uiControl.release();
            uiControl = null;
        }
        // Listeners are dropped here as well, so a page that opens again must add its listener
        // again.
        roomListeners.clear();
    }

    public void setRoomListener(LiveRoomListener listener) {
        // Replaces every registered listener with this one.
        roomListeners.clear();
        roomListeners.add(listener);
    }

    public void addRoomListener(LiveRoomListener listener) {
        // A listener already in the list, by equals, is not added twice.
        if (!roomListeners.contains(listener)) {
            roomListeners.add(listener);
        }
    }

    public void setSelfIdentifier(String identifier) {
        this.selfIdentifier = identifier;
    }

    public void showLocalVideo(boolean show, String identifier) {
        // Records the local user's identifier before showing its video.
        selfIdentifier = identifier;
        showVideo(show, identifier);
    }

    public void showRemoteVideo(boolean show, String identifier, int videoSrcType) {
        showVideo(show, identifier);
    }

    public void updateMemberState(boolean hasVideo, String identifier, int videoSrcType) {
        showRemoteVideo(hasVideo, identifier, videoSrcType);
    }

    /**
     * 成员就绪时通知房间监听
     */
    public void notifyMember(boolean ready, String identifier) {
        if (ready) {
            // Iterates over a copy, so a listener may add or remove listeners during the callback
            // without a ConcurrentModificationException. A member that is not ready notifies
            // nobody.
            for (LiveRoomListener listener : new ArrayList<>(roomListeners)) {
                listener.onLiveReady();
            }
        }
    }

    /**
     * 去掉成员的视频，最后一个去掉后通知房间为空
     */
    public void removeMember(String identifier) {
        showVideo(false, identifier);
        // Checked after this member's video is hidden: when there is no UI, or its identifier list
        // is empty, every listener gets onRoomEmpty.
        if (uiControl == null || uiControl.identifiers.isEmpty()) {
            for (LiveRoomListener listener : new ArrayList<>(roomListeners)) {
                listener.onRoomEmpty();
            }
        }
    }

    private void showVideo(boolean show, String identifier) {
        // With a null identifier or no UI, showing or hiding does nothing.
        if (uiControl != null && identifier != null) {
            uiControl.setVideo(show, identifier);
        }
    }
}
