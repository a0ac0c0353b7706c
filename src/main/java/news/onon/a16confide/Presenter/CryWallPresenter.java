/*
 * Loads the wall list from WAILING_WALLS_URL with a GET request and delivers it to the view.
 * CryWallResponseListener passes the "data" string back to parseList, which deserializes it with
 * Gson and CryWallTypeToken. Error responses and nonzero codes end in showEmptyCryWall.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.List;

import news.onon.a16confide.Presenter.callback.CryWallView;
import news.onon.a16confide.beans.CryWallBean;
import news.onon.a16confide.utils.UrlProviderTool;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class CryWallPresenter {

    CryWallView listener;
    private Context context;
    /**
     * Used by the response listener as the prefix of its log line.
     */
    String tag = CryWallPresenter.class.getSimpleName();
    public CryWallPresenter(Context c,CryWallView lis){
        this.context = c;
        this.listener = lis;
    }

    final void parseList(String response){
        List<CryWallBean> list = new Gson().fromJson(response,new CryWallTypeToken(this).getType());
        listener.showCryWall(list);
    }

    public void loadCryWall() {
        JsonRequest objectRequest = VolleyRequestUtil.createJsonRequest(
                context,
                Request.Method.GET,
                UrlProviderTool.WAILING_WALLS_URL,
                null,
                null,
                new CryWallResponseListener(this),
                new CryWallErrorListener(this)
        );
        // Tagging with this presenter lets cancelRequests remove exactly this presenter's pending
        // requests from the shared queue.
        objectRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(objectRequest);
    }

    public void cancelRequests(){
        VolleyHelper.getRequestQueue().cancelAll(this);
    }
}
