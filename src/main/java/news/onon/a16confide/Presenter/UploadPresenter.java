/*
 * Uploads an image or a voice recording in two steps. First a POST to FILE_UPLOAD_SIGNS_URL asks
 * for a signature and a remote file name. Then uploadFileIndexed sends the local file with them
 * through the Tencent upload SDK; for images, UploadResponseListener makes that call with index 0.
 * Requests go through a VolleyHelper owned by this presenter and are tagged with it, so
 * cancelRequests can drop them.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.impl.FileUploadTask;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.callback.StatusView;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPresenter {
    StatusView listener;
    Context context;
    String tag = UploadPresenter.class.getSimpleName();
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the presenter.
     */
    Handler handler = new UploadHandler(this);
    private final VolleyHelper requestManager;

    public UploadPresenter(Context c, StatusView lis){
        this.context = c;
        this.listener = lis;
        this.requestManager = new VolleyHelper();
    }

    public void uploadImage(String path) {
        Response.Listener<JSONObject> listener = new UploadResponseListener(this,path);
        JSONObject params = UrlProviderTool.getDeviceInfo();
        try {
            // Type 2 with suffix "jpeg" requests an image signature; uploadVoice uses type 3 with
            // "mp3".
            params.put("type", 2);
            params.put("suffix", "jpeg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.ErrorListener errorListener = new UploadErrorListener(this);

        JsonRequest request = VolleyRequestUtil.createJsonRequest(this.context, Method.POST, UrlProviderTool.FILE_UPLOAD_SIGNS_URL, params, null, listener,errorListener);
        this.requestManager.addRequest(request,this);
    }

    public void uploadVoice(String filePath) {
        // A null filePath throws here, before any request is built.
        DebugLog.logVerbose(tag + "上传语音路径---" + filePath.toString());
        SignResponseListener listener = new SignResponseListener(this,filePath);
        JSONObject params = UrlProviderTool.getDeviceInfo();
        try {
            params.put("type", 3);
            params.put("suffix", "mp3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.ErrorListener errorListener = new SignErrorListener(this);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(this.context, Method.POST, UrlProviderTool.FILE_UPLOAD_SIGNS_URL, params, null, listener,errorListener);
        this.requestManager.addRequest(request,this);
    }

    /**
     * Makes a new UploadManager on each call. fileName is the local path, golbalFileName is the
     * remote name from the signature reply, and index is handed to UploadTaskListener.
     */
    final void uploadFileIndexed(String fileName, String sign, String golbalFileName,int index){
        UploadManager mUploadManager = new UploadManager(this.context, "YOUR_UPLOAD_APP_ID", Const.FileType.File,null);
        DebugLog.logVerbose(tag + Thread.currentThread().getName() + golbalFileName + "---" + fileName);
        FileUploadTask uploadTask = new FileUploadTask(Constants.appName, fileName, golbalFileName, null, new UploadTaskListener(this,index));
        uploadTask.setAuth(sign);
        mUploadManager.upload(uploadTask);
    }

    /**
     * Cancels only the Volley requests tagged with this presenter; uploads already handed to
     * UploadManager are outside that queue.
     */
    public void cancelRequests(){
        this.requestManager.cancelRequests(this);
    }


}
