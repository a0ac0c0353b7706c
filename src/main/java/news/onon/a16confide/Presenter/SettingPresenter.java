/*
 * Updates the current user's profile fields and uploads avatar and photo files. Each set* method
 * records a requestType code, wraps one field in a JSON body and sends it through postSettings, a
 * PUT to the user's URL that uses listener fields built once per presenter. An upload first POSTs
 * device info to the sign endpoint. The file itself is then sent by uploadFile or uploadFileAsync
 * through the Tencent upload SDK, using the signature and remote file name. Only the view fields
 * matching the constructor used are set; the rest stay null.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.impl.FileUploadTask;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.callback.CompositeMessageView;
import news.onon.a16confide.Presenter.callback.LoadingView;
import news.onon.a16confide.Presenter.callback.MessageView;
import news.onon.a16confide.Presenter.callback.ReportActionView;
import news.onon.a16confide.Presenter.callback.ReportView;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter {
    /**
     * Code of the last profile update started: 0 nickname, 1 sex, 2 liked modules, 3 tags, 5
     * birthday, 6 sign. It is -1 until one is made, and each later call overwrites it, even while
     * an earlier request is still pending.
     */
    int requestType = -1;
    Context context;
    ReportView reportView;
    ReportActionView reportActionView;
    LoadingView loadingView;
    MessageView messageView;
    /**
     * Task from the latest uploadFile call, kept so stopUpload can pause and cancel it.
     * uploadFileAsync keeps its task only in a local variable.
     */
    FileUploadTask uploadTask;
    /**
     * Created once per presenter and reused by every fetch and profile update, so all of those
     * requests report to the same listener objects.
     */
    private Response.Listener<JSONObject> fetchListener = new SettingDataListener(this);
    private Response.ErrorListener errorListener = new SettingErrorListener2(this);
    private Response.Listener<JSONObject> submitListener = new UserInfoResponseListener(this);

    /**
     * Each constructor sets only its own view field, leaving the other view fields null.
     */
    public SettingPresenter(Context context, ReportView reportView) {
        this.context = context;
        this.reportView = reportView;
    }

    public SettingPresenter(Context context, ReportActionView reportActionView) {
        this.context = context;
        this.reportActionView = reportActionView;
    }

    public SettingPresenter(Context context, LoadingView loadingView) {
        this.context = context;
        this.loadingView = loadingView;
    }

    /**
     * A CompositeMessageView fills both loadingView and messageView from one object.
     */
    public SettingPresenter(Context context, CompositeMessageView compositeView) {
        this.context = context;
        this.loadingView = compositeView;
        this.messageView = compositeView;
    }

    public void setNickname(String nickname) {
        requestType = 0;
        try {
            JSONObject params = new JSONObject();
            params.put("nickname", nickname);
            postSettings(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setBirthday(String birthday) {
        requestType = 5;
        try {
            JSONObject params = new JSONObject();
            params.put("birthday", birthday);
            postSettings(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The enum's value is sent, so female becomes 0 and male 1 in the body.
     */
    public void setSex(Sex sex) {
        requestType = 1;
        try {
            JSONObject params = new JSONObject();
            params.put("sex", sex.value);
            postSettings(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags and modules share fetchListener and errorListener, so replies to both arrive at the
     * same callbacks. These requests are tagged with the context rather than with this presenter.
     */
    public void loadTags() {
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                context,
                Method.GET,
                UrlProviderTool.TAGS_URL,
                null,
                null,
                fetchListener,
                errorListener);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    public void loadModules() {
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                context,
                Method.GET,
                UrlProviderTool.MODULES_URL,
                null,
                null,
                fetchListener,
                errorListener);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    public void setLikeModules(JSONArray likeModules) {
        requestType = 2;
        try {
            JSONObject params = new JSONObject();
            params.put("likeModules", likeModules);
            DebugLog.logDebug("params===" + params);
            postSettings(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setTags(JSONArray tags) {
        requestType = 3;
        try {
            JSONObject params = new JSONObject();
            params.put("tags", tags);
            postSettings(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSign(String sign) {
        requestType = 6;
        try {
            JSONObject params = new JSONObject();
            params.put("sign", sign);
            postSettings(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored user id on each call and PUTs the body to USERS_URL+"/"+id, so id 15 gives
     * USERS_URL+"/15".
     */
    private void postSettings(JSONObject params) {
        int userId = SharedPrefs.getInt2(context, Constants.userIdKey);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                context,
                Method.PUT,
                UrlProviderTool.USERS_URL + "/" + userId,
                params,
                null,
                submitListener,
                errorListener);
        DebugLog.logDebug("params" + params);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Requests an avatar upload signature, sending device info plus type 1 and suffix "jpeg". The
     * local path goes to UploadSignResponseListener, and failures go to
     * SettingFallbackErrorListener.
     */
    public void uploadAvatar(String path) {
        UploadSignResponseListener listener = new UploadSignResponseListener(this, path);
        JSONObject params = UrlProviderTool.getDeviceInfo();
        try {
            params.put("type", 1);
            params.put("suffix", "jpeg");
        } catch (JSONException e) {
            // If a put fails, the request is still sent with whatever fields were already added.
            e.printStackTrace();
        }
        Response.ErrorListener errorListener = new SettingFallbackErrorListener(this);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                this.context,
                Method.POST,
                UrlProviderTool.FILE_UPLOAD_SIGNS_URL,
                params,
                null,
                listener,
                errorListener);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * PUTs the remote image URL as headImgUrl, together with the device info fields, to the same
     * user URL that postSettings uses. It has its own listener pair and leaves requestType
     * unchanged.
     */
    public void updateHeadImage(String remoteUri) {
        Response.Listener<JSONObject> listener = new HeadImageResponseListener(this);
        Response.ErrorListener errorListener = new SettingRetryErrorListener(this);
        JSONObject params = UrlProviderTool.getDeviceInfo();
        try {
            DebugLog.logDebug(remoteUri + "url====");
            params.put("headImgUrl", remoteUri);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                this.context,
                Method.PUT,
                UrlProviderTool.USERS_URL + "/" + SharedPrefs.getInt2(context, Constants.userIdKey),
                params,
                null,
                listener,
                errorListener);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Same sign request as uploadAvatar, but with type 2, SettingUploadSignResponseListener and
     * SettingErrorListener, so photo and avatar replies are handled separately.
     */
    public void uploadPhoto(String path) {
        SettingUploadSignResponseListener listener = new SettingUploadSignResponseListener(this, path);
        JSONObject params = UrlProviderTool.getDeviceInfo();
        try {
            params.put("type", 2);
            params.put("suffix", "jpeg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response.ErrorListener errorListener = new SettingErrorListener(this);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(
                this.context,
                Method.POST,
                UrlProviderTool.FILE_UPLOAD_SIGNS_URL,
                params,
                null,
                listener,
                errorListener);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * Builds a new UploadManager on each call. It uploads the local file fileName under the remote
     * name golbalFileName into the Constants.appName bucket, using the signature as auth. The task
     * is stored in uploadTask so stopUpload can reach it, and its events go to
     * SettingUploadTaskListener.
     */
    final void uploadFile(String fileName, String sign, String golbalFileName) {
        DebugLog.logDebug("onResponse_1");
        UploadManager uploadManager = new UploadManager(this.context, "YOUR_UPLOAD_APP_ID", Const.FileType.File, null);
        uploadTask = new FileUploadTask(Constants.appName, fileName, golbalFileName, null, new SettingUploadTaskListener(this));
        uploadTask.setAuth(sign);
        uploadManager.upload(uploadTask);
    }

    /**
     * Same upload as uploadFile, but it reports to UploadListener and keeps its task in a local
     * variable that shadows the field, so stopUpload has no handle on it.
     */
    final void uploadFileAsync(String fileName, String sign, String golbalFileName) {
        UploadManager uploadManager = new UploadManager(this.context, "YOUR_UPLOAD_APP_ID", Const.FileType.File, null);
        UploadListener listener = new UploadListener(this);
        FileUploadTask uploadTask = new FileUploadTask(Constants.appName, fileName, golbalFileName, null, listener);
        uploadTask.setAuth(sign);
        uploadManager.upload(uploadTask);
    }

    /**
     * Does nothing until uploadFile has stored a task; otherwise it pauses and then cancels that
     * task.
     */
    public void stopUpload() {
        if (uploadTask != null) {
            DebugLog.logDebug("onResponse_stop====");
            uploadTask.pause();
            uploadTask.cancel();
        }
    }

    /**
     * value holds the integer sent in the "sex" field.
     */
    public enum Sex {

        female(0),male(1);
        public int value;

        Sex(int value){
            this.value = value;
        }
    }
}
