/*
 * Runs the identity-card photo flow. requestSignAndUpload asks the server for an upload sign.
 * ImageSignResponseListener then calls uploadFile, and the upload library reports through
 * ImageUploadTaskListener. That listener's success message reaches UploadHandler2, which calls
 * submitCardPhoto with the uploaded file's URL. requestUploadInfo sends the final application
 * submit. The handler, context and view fields are package-private because those listener classes
 * read them directly.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.impl.FileUploadTask;

import news.onon.a16confide.Constants;
import news.onon.a16confide.Presenter.callback.CountdownView;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadPresenter
{

    /**
     * Upload callbacks post results here, so submitCardPhoto and the failure toast run on this
     * handler's looper thread.
     */
    Handler handler;
    Context context;
    CountdownView view;

    public ImageUploadPresenter(Context context1, CountdownView countdownview)
    {
        // UploadHandler2 binds to the current thread's Looper, so the presenter must be built on a
        // Looper thread, normally the main one; otherwise Handler construction throws.
        handler = new UploadHandler2(this);
        context = context1;
        view = countdownview;
    }

    final void uploadFile(String s, String s1, String s2, boolean flag)
    {
        // A new UploadManager is built for each file.
        UploadManager uploadmanager = new UploadManager(context, "YOUR_APP_ID", Const.FileType.File, null);
        // s is the local file path and s2 the filename the server chose. The listener carries the
        // side flag through to the result.
        FileUploadTask task = new FileUploadTask(Constants.appName, s, s2, null, new ImageUploadTaskListener(this, flag));
        // s1 is the sign from the server, used as the task's authorization.
        task.setAuth(s1);
        uploadmanager.upload(task);
    }

    /**
     * Final step of the application: a PUT to the anchor application URL with "op" 3 added to the
     * device info.
     */
    public void requestUploadInfo()
    {
        SubmitResponseListener submitresponselistener = new SubmitResponseListener(this);
        NetworkErrorListener2 networkerrorlistener2 = new NetworkErrorListener2(this);
        JSONObject jsonobject = UrlProviderTool.getDeviceInfo();
        try
        {
            jsonobject.put("op", 3);
        }
        catch (JSONException jsonexception)
        {
            // On failure the request is still sent, without the "op" field.
            jsonexception.printStackTrace();
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.PUT, UrlProviderTool.ANCHOR_APPLICATION_URL, jsonobject, null, submitresponselistener, networkerrorlistener2);
        // Tagged with the context rather than this presenter, so cancelling by this context's tag
        // drops these requests.
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    public void uploadPicture(String s, boolean flag)
    {
        // Same as requestSignAndUpload with the same arguments.
        requestSignAndUpload(s, flag);
    }

    public void requestSignAndUpload(String s, boolean flag)
    {
        ImageSignResponseListener imagesignresponselistener = new ImageSignResponseListener(this, s, flag);
        JSONObject jsonobject = UrlProviderTool.getDeviceInfo();
        try
        {
            // "type" 5 and "suffix" "jpeg" are added to the device info. If put throws, the
            // request is still sent with whatever fields were set.
            jsonobject.put("type", 5);
            jsonobject.put("suffix", "jpeg");
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        ImageErrorListener imageerrorlistener = new ImageErrorListener(this);
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.FILE_UPLOAD_SIGNS_URL, jsonobject, null, imagesignresponselistener, imageerrorlistener);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * flag true means the front side: the field is cardFrontPhoto with CardFrontResponseListener.
     * false means the back side: cardBackPhoto with CardBackResponseListener. Both go with "op" 2.
     */
    public void submitCardPhoto(String s, boolean flag)
    {
        Response.Listener<JSONObject> cardbackresponselistener;
        CardFrontResponseListener cardfrontresponselistener = new CardFrontResponseListener(this);
        cardbackresponselistener = new CardBackResponseListener(this);
        CardErrorListener carderrorlistener = new CardErrorListener(this);
        JSONObject jsonobject = UrlProviderTool.getDeviceInfo();
        try
        {
            jsonobject.put("op", 2);
            if (flag)
            {
                jsonobject.put("cardFrontPhoto", s);
            }else
            {
                jsonobject.put("cardBackPhoto", s);
            }
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        if (flag)
        {
            // Both listeners are built on each call; the front one replaces the back one only when
            // flag is set.
            cardbackresponselistener = cardfrontresponselistener;
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.PUT, UrlProviderTool.ANCHOR_APPLICATION_URL, jsonobject, null, cardbackresponselistener, carderrorlistener);
        request.setTag(context);
        VolleyHelper.getRequestQueue().add(request);
    }
}
