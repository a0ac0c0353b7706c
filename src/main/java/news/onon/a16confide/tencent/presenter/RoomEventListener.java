/*
 * Receives audio/video room events and turns them into app state. Entering sets the static
 * LiveRoomManager.inRoom flag, and exiting or disconnecting clears it and resets the owner's room
 * state, play status and session. Endpoint updates go to liveCallback, or, for camera changes, out
 * as broadcasts carrying the affected ids. The owner's liveCallback and context are read on each
 * event, so they may be replaced between events.
 */
package news.onon.a16confide.tencent.presenter;

import android.content.Intent;
import android.util.Log;

import com.tencent.av.sdk.AVRoomMulti;

import java.util.ArrayList;

import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.tencent.message.ChatConfig;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class RoomEventListener implements AVRoomMulti.EventListener {
    final LiveRoomManager owner;
    RoomEventListener(LiveRoomManager owner) {
        this.owner = owner;
    }
    @Override
    public void onEndpointsUpdateInfo(int quality, String[] update_list) {
        Log.d( "dami","onEndpointsUpdateInfo. eventid = "+quality);
        // The value of quality picks the event kind: 1 and 2 go to liveCallback, 3 and 4 become
        // broadcasts, and any other value is ignored.
        switch (quality) {
            case 1: {//成员进入
                Log.i("dami", "stepin id  "  + update_list.length);

                // Skipped when no liveCallback is set.
                if (owner.liveCallback != null) {
                    owner.liveCallback.onEndpointsEnter(update_list);
                }

                break;
            }
            case 2://成员退出
                owner.liveCallback.onEndpointsExit(update_list);
                break;
            case 3: {//有摄像头视频
                // cameraIds is cleared before being refilled, so after this event it holds exactly
                // update_list; for example, ids "a","b" followed by an event with "c" leave only
                // "c".
                owner.cameraIds.clear();
                for (String id : update_list) {
                    owner.cameraIds.add(id);
                    Log.i("dami", "camera id "  + id);
                }

                Intent intent = new Intent("news.onon.a16confide.ACTION_CAMERA_OPEN_IN_LIVE");
                intent.putStringArrayListExtra("ids", owner.cameraIds);
                // owner.context must be non-null here, and the broadcast goes out even when
                // update_list is empty.
                owner.context.sendBroadcast(intent);

                break;
            }
            case 4: {//无摄像头视频

                // The closed ids go into a fresh list, and owner.cameraIds is left as it was.
                ArrayList<String> ids = new ArrayList<>();
                String ids_str = "";
                for (String id : update_list) {
                    ids.add(id);
                    ids_str = ids_str + " " + id;
                }
                Intent intent = new Intent("news.onon.a16confide.ACTION_CAMERA_CLOSE_IN_LIVE");
                intent.putStringArrayListExtra("ids", ids);
                owner.context.sendBroadcast(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRoomDisconnect(int errorCode) {
        // Cleanup runs in the same order as onExitRoomComplete (flag, room state, play status 0,
        // session), and this path also reports a leave result of true.
        LiveRoomManager.inRoom = false;
        owner.resetRoomState();
        ChatConfig.setPlayStatus(0);
        owner.clearRoomSession();
        DebugLog.logDebug("--start--onRoomDisconnect");
        if (owner.liveCallback != null) {

            owner.liveCallback.onLeaveRoomResult(
                    SharedPrefs.getInt2(owner.context, "user-status"), true, null);
        }

    }

    @Override
    public void onPrivilegeDiffNotify(int presence) {

    }

    @Override
    public void onSemiAutoRecvCameraVideo(String[] update_list) {
        owner.liveCallback.onSemiAutoRecvCameraVideo(update_list);
    }

    @Override
    public void onEnterRoomComplete(int result) {
        DebugLog.logDebug("--start--onEnterRoomComplete" + result);
        if (result == 0) {
            // The controller's room is stored from its AV context before inRoom is set and
            // onEnterRoomSuccess runs, so both see the stored room; the enter result is reported
            // only when both liveCallback and context exist.
            LiveController.getInstance().setRoom(LiveController.getInstance().getAvContext().getRoom());
            LiveRoomManager.inRoom = true;
            owner.onEnterRoomSuccess();
            if (owner.liveCallback != null && owner.context!= null) {
                owner.liveCallback.onEnterRoomResult(
                        SharedPrefs.getInt2(owner.context, "user-status"), true);
            }

        } else {
            // Any non-zero result goes to onEnterRoomFailed without setting inRoom or calling
            // liveCallback.
            owner.onEnterRoomFailed();
        }
    }

    @Override
    public void onExitRoomComplete() {
        // No leave result is reported here, unlike onRoomDisconnect.
        LiveRoomManager.inRoom = false;
        owner.resetRoomState();
        ChatConfig.setPlayStatus(0);
        owner.clearRoomSession();
    }
    @Override
    public void onRoomEvent(int event, int subcode, Object obj) {
        DebugLog.logDebug("--start--onRoomEvent" + event + subcode + obj);
    }
    @Override
    public void onCameraSettingNotify(int width, int height, int frameRate) {

    }
}
