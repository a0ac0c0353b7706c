/*
 * Activity that prepares a live broadcast: on creation it wires a camera surface and creates the
 * chat group for its room id, and its other methods enter the audio/video room as host or viewer,
 * announce the broadcast start to the server, start the audio service and request a multi-video
 * stream. The room listener, the group callback and the stream callback each receive the activity
 * itself, so they can reach its package-visible fields and methods.
 */
package news.onon.a16confide.tencent.Views;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.TIMGroupManager;
import com.tencent.av.TIMAvManager;
import com.tencent.av.sdk.AVContext;
import com.tencent.av.sdk.AVRoomMulti;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.BaseActivity;
import news.onon.a16confide.tencent.Controller.LiveController;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSendActivity1 extends BaseActivity {
    private SurfaceView surfaceView;
    Camera camera;
    /**
     * Used as the chat group id in onCreate and in the PUT path of sendStartRequest.
     */
    int roomId = 10071;
    boolean isStarted = false;
    /**
     * Built when the field is initialised, so one listener instance serves every enterRoom call of
     * this activity.
     */
    private AVRoomMulti.EventListener roomListener = new LiveSendRoomEventListener(this);

    // the live room's chat group is an AVChatRoom named after the room id
    private void createChatGroup(final int peerId, String str){
        // The group is created with no initial members, and peerId becomes its group id as a
        // decimal string, so 10071 gives "10071".
        List<String> memberInfoList = new ArrayList<>();
        TIMGroupManager.getInstance().createGroup("AVChatRoom",memberInfoList,str, peerId +"",new LiveSendEnterRoomCallback(this, peerId));
    }

    void joinLiveRoom(int roomID,boolean isHost) {
        DebugLog.logDebug(isHost+"createlive joinLiveRoom enterAVRoom "+roomID);
        AVContext avContext = LiveController.getInstance().getAvContext();
        AVRoomMulti.EnterParam.Builder b = new AVRoomMulti.EnterParam.Builder(roomID);
        if(isHost){// the host creates the room and enables microphone and speaker
            b.auth(-1L, null)
                    .avControlRole("Host")
                    .autoCreateRoom(true)
                    .isEnableMic(true)
                    .isEnableSpeaker(true);
            b.audioCategory(1);
            b.videoRecvMode(0);
        } else{// a viewer only joins an existing room
            b.auth(170, null)
                    .avControlRole("NormalMember")
                    .autoCreateRoom(false)
                    .isEnableSpeaker(true);
            b.videoRecvMode(0);
        }
        b.audioCategory(0);
        b.videoRecvMode(1);

        // If the AV context is not ready, the built parameters are dropped and no room is entered,
        // with no error reported.
        if(avContext != null)
            avContext.enterRoom(roomListener, b.build());
    }

    final void doNothing(){

    }

    void sendStartRequest(String avIdSelected){
        Response.Listener<JSONObject> startResponseListener = new LiveSendNotifyListener(this);

        Response.ErrorListener startResponseErrListener = new LiveSendNotifyErrorListener(this);


        // Body fields: action start, the title, type from the STARTPARAM_5 intent extra (0 when
        // absent), the background image URL and isSave false.
        JSONObject jsonbody = new JSONObject();
        try {
            jsonbody.put("action", "start");
            jsonbody.put("title", "ddddddddddddddddddddddddddd");
            jsonbody.put("type", getIntent().getIntExtra("STARTPARAM_5", 0));

            String imageUrl = "http://cdn.example/images/background1.jpg";
            if(imageUrl!=null){
                jsonbody.put("backgroundImgUrl", "http://cdn.example/images/background1.jpg");
            }
            jsonbody.put("isSave", false);
            JsonRequest<JSONObject> jsonRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.PUT, UrlProviderTool.LIVES_URL + "/" + roomId, jsonbody, null, startResponseListener, startResponseErrListener);
            // Tagged with the activity so Volley's cancelAll with this activity can match the
            // request.
            jsonRequest.setTag(this);
            VolleyHelper.getRequestQueue().add(jsonRequest);


        } catch (JSONException e) {
            // A JSONException while building the body is only printed, and no request is queued.
            e.printStackTrace();

        }


    }

    final void startAudioService(){
        // Each link of the chain is checked, so the audio service starts only when the controller,
        // its AV context and its audio control all exist; otherwise nothing happens.
        if (LiveController.getInstance() != null && LiveController.getInstance().getAvContext() != null && LiveController.getInstance().getAvContext().getAudioCtrl() != null) {
            LiveController.getInstance().getAvContext().getAudioCtrl().startTRAEService();
        }
    }

    public void startMultiVideoStream(TIMAvManager.StreamParam streamParam,int groupId){
        // The group id serves as both the room id and the relation id of the stream request.
        TIMAvManager.RoomInfo roomInfo = TIMAvManager.getInstance().new RoomInfo();
        roomInfo.setRoomId(groupId);
        roomInfo.setRelationId(groupId);
        streamParam.setSdkType(TIMAvManager.SDKType.IOTCamara);
        if (TIMAvManager.getInstance() != null) {
            TIMAvManager.getInstance().requestMultiVideoStreamerStart(roomInfo, streamParam, new LiveSendStreamUrlCallback(this));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_send1);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The push-buffers type is the one older Android camera previews required; newer Android
        // versions set it on their own.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new LiveSendSurfaceCallback(this));

        // The chat group is requested as soon as the layout is ready, before this activity enters
        // any room.
        createChatGroup(roomId, "titme");
    }

}
