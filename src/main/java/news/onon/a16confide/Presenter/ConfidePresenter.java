/*
 * Drives the confide editing screen: it fetches a random background image, posts a finished
 * confide and saves drafts in the background. Each network request is tagged with the presenter
 * itself, so cancelRequests drops them all together. Replies come back through listener classes
 * that call the shared EditView. Drafts go to one MessageDao created per presenter, which
 * DraftSubmitTask uses off the main thread.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.Presenter.callback.EditView;
import news.onon.a16confide.beans.SubmitDraftBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfidePresenter
{

    /**
     * Package-private so the response and error listeners can prefix their log lines with it.
     */
    String TAG = ConfidePresenter.class.getSimpleName();
    private Context context;
    /**
     * Package-private so the listeners and DraftSubmitTask can call back into the view directly.
     */
    EditView view;
    final MessageDao draftStore;

    public ConfidePresenter(Context context1, EditView editview)
    {
        context = context1;
        view = editview;
        draftStore = new MessageDao(context1);
    }

    public void cancelRequests()
    {
        // Cancels only the requests tagged with this instance, meaning those queued by
        // loadRandomImage and submitConfide.
        VolleyHelper.getRequestQueue().cancelAll(this);
    }

    //参数为 -1 时不传该字段
    public void loadRandomImage(int i, int j)
    {
        try
        {
            JSONObject jsonobject = new JSONObject();
            // For example, loadRandomImage(2, -1) sends {"type":2} with no "mood" field, and (-1,
            // -1) sends an empty object.
            if (i != -1)
            {
                jsonobject.put("type", i);
            }
            if (j != -1)
            {
                jsonobject.put("mood", j);
            }
            JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.GET, UrlProviderTool.RANDOM_IMAGE_URL_2, jsonobject, null, new RandomImageResponseListener(this), new RandomImageErrorListener(this));
            // The tag is what lets cancelRequests find this request later.
            request.setTag(this);
            VolleyHelper.getRequestQueue().add(request);
        }
        catch (JSONException jsonexception)
        {
            // If building the parameters throws, no request is queued and the view is not told.
            jsonexception.printStackTrace();
            DebugLog.logVerbose((new StringBuilder()).append(TAG).append("获得随机图片失败").toString());
        }
    }

    /**
     * Saving runs on an AsyncTask. The view hears onDraftSaving before the write starts.
     */
    public void saveDraft(SubmitDraftBean submitdraftbean)
    {
        (new DraftSubmitTask(this, submitdraftbean)).execute(new Object[0]);
    }

    public void submitConfide(JSONObject jsonobject)
    {
        // The caller's JSON is posted as it is; nothing here checks its fields.
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.POST, UrlProviderTool.CONFIDES_URL, jsonobject, null, new ConfideResponseListener(this), new ConfideErrorListener(this));
        request.setTag(this);
        VolleyHelper.getRequestQueue().add(request);
    }
}
