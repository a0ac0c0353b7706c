/*
 * Fetches a page of a user's wall history with a GET request and hands the parsed list to the
 * view. loadHistory builds the URL and queues the request, and CryWallHistoryResponseListener
 * calls back into parseHistory with the "data" string, while errors go to showEmpty. The op value
 * travels unchanged from loadHistory through the listener to showHistory.
 */
package news.onon.a16confide.Presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.util.List;

import news.onon.a16confide.Presenter.callback.CryWallHistoryView;
import news.onon.a16confide.beans.CryWallHistoryBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.VolleyHelper;
import news.onon.a16confide.utils.VolleyRequestUtil;

public class CryWallHistoryPresenter {

    CryWallHistoryView listener;
    private Context context;
    public CryWallHistoryPresenter(Context c,CryWallHistoryView lis){
        this.context = c;
        this.listener = lis;
    }

    final void parseHistory(String response,int op){
        List<CryWallHistoryBean> list = new Gson().fromJson(response,new CryWallHistoryTypeToken(this).getType());
        listener.showHistory(list, op);
    }

    public void loadHistory(int offset,int limit,int uid,int op,String baseUrl) {
        String request = baseUrl+uid;
        // A zero offset or limit leaves that parameter out. For example, offset 2, limit 10 and
        // uid 7 give baseUrl+"7?p=2&c=10", while offset 0 and limit 10 give baseUrl+"7?c=10".
        if(offset!=0){
            request+="?p="+offset;
        }
        if(limit!=0&&offset==0){
            request+= "?c="+limit;
        }
        else if(limit!=0&&offset!=0){
            request+="&c="+limit;
        }
        DebugLog.logVerbose("CryWallHistoryPersenter调用的地址"+request);
        JsonRequest objectRequest = VolleyRequestUtil.createJsonRequest(
                context,
                Request.Method.GET,
                request,
                null,
                null,
                new CryWallHistoryResponseListener(this,op),
                new CryWallHistoryErrorListener(this)
        );
        objectRequest.setTag(this);
        VolleyHelper.getRequestQueue().add(objectRequest);
    }
}
