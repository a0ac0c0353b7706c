/*
 * Volley listener for a CommentPresenter request that carries a list position, a group id and a
 * comment id; on success it tells the view to show counts for that item.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;

import news.onon.a16confide.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class CodeResultListener implements Response.Listener {

    final CommentPresenter presenter;
    final int position;
    final int groupId;
    final int commentId;

    CodeResultListener(CommentPresenter commentPresenter, int position, int groupId, int commentId) {
        presenter = commentPresenter;
        this.position = position;
        this.groupId = groupId;
        this.commentId = commentId;
    }

    /**
     * Only code 0 reaches showCounts; any other code, or a reply without an integer "code",
     * returns without touching the view.
     */
    public void handleCodeResponse(JSONObject jsonobject) {
        int code;
        try {
            code = jsonobject.getInt("code");
            DebugLog.logDebug((new StringBuilder()).append("dededededelllldedeldel").append(jsonobject).toString());
            if (code != 0)
                return;
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            return;
        }
        presenter.view.showCounts(position, groupId, commentId);
    }

    @Override
    public void onResponse(Object obj) {
        handleCodeResponse((JSONObject) obj);
    }
}
