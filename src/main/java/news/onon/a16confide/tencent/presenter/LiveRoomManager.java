/*
 * Runs a live room session through two layers in a fixed order: enterRoom first creates (host) or
 * joins (audience) the IM group whose id is the room number as text, and the group callbacks then
 * call onChatRoomReady or onIMRoomJoined, which enter the AV room with role-specific parameters.
 * onEnterRoomSuccess follows up with a group detail request for the same room. Leaving runs the
 * other way: quitRoom exits the AV room while inRoom is set, and otherwise goes straight to
 * clearRoomSession, which deletes or quits the group. The static flags are shared by every
 * instance, and after release the nested RoomCallback stops reaching the view but still sends host
 * broadcasts.
 */
package news.onon.a16confide.tencent.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.TIMGroupManager;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import news.onon.a16confide.beans.Room;
import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.callback.GroupMemberCallback;
import news.onon.a16confide.tencent.message.LiveInfoJson;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * 直播房间：主播先建IM聊天群(AVChatRoom，群号为房间号)再进AV房间，观众先加群再进AV房间；退出AV房间后退群(主播解散群)。
 * 进出结果和成员变化经liveCallback告诉页面(GroupMemberCallback)，主播进出房间时发送ACTION_HOST_ENTER/ACTION_HOST_LEAVE广播。
 */
public class LiveRoomManager {
    /**
     * Static, so all instances share these flags; inRoom decides whether quitRoom and release must
     * exit the AV room, and onEnterRoomFailed clears it.
     */
    static boolean imRoomReady = false;
    static boolean inRoom = false;

    final Context context;
    final RoomCallback liveCallback;
    Room liveRoom;
    final ArrayList<String> cameraIds = new ArrayList<>();
    /**
     * Identifier that isHostIn treats as the host for audience members; while it is null an
     * audience member never triggers a host broadcast.
     */
    String groupOwner;
    GroupDetailListener groupDetailListener;

    private final GroupMemberCallback view;
    private final AVRoomMulti.EventListener roomEventListener = new RoomEventListener(this);
    private int roomId;
    private boolean isHost;
    private String groupId;
    /**
     * Set once by release; every view call in RoomCallback checks it.
     */
    private boolean released = false;

    public LiveRoomManager(Context context, GroupMemberCallback view) {
        this(context, view, null);
    }

    public LiveRoomManager(Context context, GroupMemberCallback view, Room room) {
        this.context = context;
        this.view = view;
        this.liveRoom = room;
        this.liveCallback = new RoomCallback();
    }

    /**
     * 进入直播房间，主播建群，观众加群，群号为房间号
     */
    public void enterRoom(int roomId, boolean isHost, String title) {
        this.roomId = roomId;
        this.isHost = isHost;
        // The group id is the room number as text, e.g. room 1234 gives "1234"; until enterRoom
        // runs it stays null, so clearRoomSession does nothing.
        this.groupId = "" + roomId;
        if (isHost) {
            // Creates an AVChatRoom group with an empty initial member list, the title as its name
            // and groupId as the requested id.
            TIMGroupManager.getInstance().createGroup("AVChatRoom", new ArrayList<String>(), title, groupId,
                    new ChatRoomCreateCallback(this, roomId));
        } else {
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new JoinRoomCallback(this, roomId));
        }
    }

    void onChatRoomReady(int roomId) {
        enterAvRoom(roomId);
    }

    void onIMRoomJoined(int roomId) {
        enterAvRoom(roomId);
    }

    void onIMRoomFailed() {
        // The view gets the saved user status with success false.
        liveCallback.onEnterRoomResult(SharedPrefs.getInt2(context, "user-status"), false);
    }

    /**
     * 主播开麦克风并可自动建房间，观众只收听
     */
    private void enterAvRoom(int roomId) {
        AVContext avContext = LiveController.getInstance().getAvContext();
        // Without an AV context the entry is reported as a failure, so the view still receives a
        // result.
        if (avContext == null) {
            DebugLog.logDebug("enterAvRoom without av context");
            onEnterRoomFailed();
            return;
        }
        AVRoomMulti.EnterParam.Builder builder = new AVRoomMulti.EnterParam.Builder(roomId);
        if (isHost) {
            // The host may auto-create the AV room and turns on mic and speaker; the audience
            // branch never creates the room and enables only the speaker.
            builder.auth(-1L, null).avControlRole("Host").autoCreateRoom(true).isEnableMic(true).isEnableSpeaker(true);
        } else {
            builder.auth(170, null).avControlRole("NormalMember").autoCreateRoom(false).isEnableSpeaker(true);
        }
        builder.audioCategory(0);
        builder.videoRecvMode(1);
        avContext.enterRoom(roomEventListener, builder.build());
    }

    void onEnterRoomSuccess() {
        // Asks for the group details once the AV room is entered, so the listener gets the room's
        // group info.
        requestGroupDetail(roomId);
    }

    void onEnterRoomFailed() {
        // Clearing inRoom keeps quitRoom from calling exitRoom for a room that was never entered.
        inRoom = false;
        liveCallback.onEnterRoomResult(SharedPrefs.getInt2(context, "user-status"), false);
    }

    void resetRoomState() {
        cameraIds.clear();
        LiveController.getInstance().setRoom(null);
    }

    /**
     * 退出AV房间后退出聊天群，主播解散聊天群
     */
    void clearRoomSession() {
        // Nothing to leave before enterRoom has set a group id.
        if (groupId == null) {
            return;
        }
        if (isHost) {
            // The host deletes the group; an audience member only quits it.
            TIMGroupManager.getInstance().deleteGroup(groupId, new QuitRoomCallback(this));
        } else {
            TIMGroupManager.getInstance().quitGroup(groupId, new QuitMemberCallback(this));
        }
    }

    /**
     * 离开房间：在AV房间里先退出AV房间(之后退群)，否则直接退群
     */
    public void quitRoom() {
        if (inRoom) {
            LiveController.getInstance().exitRoom();
        } else {
            clearRoomSession();
        }
    }

    /**
     * 页面销毁：不再通知页面，还在房间时离开房间
     */
    public void release() {
        // Set before quitting, so callbacks fired while leaving no longer reach the view.
        released = true;
        groupDetailListener = null;
        // When the AV room was never entered, release leaves the IM group alone, because only
        // inRoom is checked.
        if (inRoom) {
            quitRoom();
        }
    }

    public void releaseRoom() {
        release();
    }

    public void setVideoLayer(View videoLayer) {
        LiveController.getInstance().createUI(context, videoLayer);
    }

    public void setVideoView(View videoView) {
        setVideoLayer(videoView);
    }

    public void setGroupInfoCallback(GroupDetailListener listener) {
        this.groupDetailListener = listener;
    }

    public String getGroupId() {
        return groupId;
    }

    public void refreshGroupInfo() {
        requestGroupDetail(roomId);
    }

    public void requestGroupDetail(int roomId) {
        // The single-entry id list is built the same way as groupId, so refreshGroupInfo queries
        // this room's group.
        TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList("" + roomId), new GroupInfoCallback(this));
    }

    /**
     * 把房间事件转给页面；成员里有主播(主播自己，或观众看到的群主)时发送主播进出广播
     */
    class RoomCallback {
        void onEndpointsEnter(String[] identifiers) {
            if (isHostIn(identifiers)) {
                // The broadcast goes out even after release; only the view call below is gated.
                context.sendBroadcast(new Intent("news.onon.a16confide.ACTION_HOST_ENTER"));
            }
            if (!released) {
                view.onAddMembers(identifiers);
            }
        }

        void onEndpointsExit(String[] identifiers) {
            if (isHostIn(identifiers)) {
                context.sendBroadcast(new Intent("news.onon.a16confide.ACTION_HOST_LEAVE"));
            }
            if (!released) {
                view.onRemoveMembers(identifiers);
            }
        }

        void onSemiAutoRecvCameraVideo(String[] identifiers) {
            if (!released) {
                view.onUpdateMembers(identifiers);
            }
        }

        void onEnterRoomResult(int userStatus, boolean success) {
            if (!released) {
                view.setGroupState(userStatus, success);
            }
        }

        void onLeaveRoomResult(int userStatus, boolean success, LiveInfoJson info) {
            if (!released) {
                view.setGroupStateWithInfo(userStatus, success, info);
            }
        }

        private boolean isHostIn(String[] identifiers) {
            // The host compares against its own saved username, and an audience member compares
            // against groupOwner.
            String host = isHost ? SharedPrefs.getString2(context, "username") : groupOwner;
            // A missing host identity or identifier array gives false.
            return host != null && identifiers != null && Arrays.asList(identifiers).contains(host);
        }
    }
}
