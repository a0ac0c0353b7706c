/*
 * Posts a caller-built JSON body to the wailing-walls URL as a single Volley request. Its outcome
 * goes to CryWallEditResponseListener and CryWallEditErrorListener, both given this presenter,
 * whose package-private view field they can reach.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;

import news.onon.a16confide.Presenter.callback.LoadView;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

import org.json.JSONObject;

public class SubmitPresenter {
    private Context context;
    LoadView view;

    public SubmitPresenter(Context context, LoadView loadView) {
        view = loadView;
        this.context = context;
    }

    public void submitJson(JSONObject jSONObject) {
        JsonRequest createJsonRequest = VolleyRequestUtil.createJsonRequest(this.context, Request.Method.POST, UrlProviderTool.WAILING_WALLS_URL, jSONObject, null, new CryWallEditResponseListener(this), new CryWallEditErrorListener(this));
        // Tagging with this presenter lets a cancelAll(this) on the shared queue drop the request.
        createJsonRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(createJsonRequest);
    }
}
