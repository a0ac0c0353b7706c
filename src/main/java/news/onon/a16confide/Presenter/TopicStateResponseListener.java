/*
 * Handles a delete response. A nonzero code shows the server's msg as a toast and reports a topic
 * error. Code zero parses data into a TopicStateBean and passes it on with the level, topic id and
 * list position fixed at request time. Each outcome goes to topicView when it is set, and
 * otherwise to commentListView.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.google.gson.Gson;

import news.onon.a16confide.beans.TopicStateBean;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TopicStateResponseListener implements Response.Listener {
    final CommentPresenter2 presenter;
    final int level;
    final int topicId;
    final int position;

    TopicStateResponseListener(CommentPresenter2 commentPresenter2, int i, int i2, int i3) {
        presenter = commentPresenter2;
        level = i;
        topicId = i2;
        position = i3;
    }

    public void handleResponse(JSONObject jSONObject) {
        DebugLog.logVerbose(presenter.tag + jSONObject.toString());
        try {
            if (jSONObject.getInt("code") != 0) {
                // If msg is missing, getString throws before either view is told, and the catch
                // reports the error with no toast.
                ToastUtils.showToast(presenter.context, jSONObject.getString("msg"));
                if (presenter.topicView != null) {
                    presenter.topicView.onTopicError();
                } else {
                    presenter.commentListView.onTopicError();
                }
            } else {
                // level, topicId and position are deleteComment's first, third and fourth
                // arguments, given back unchanged so the view can find the affected item.
                TopicStateBean topicStateBean = new Gson().fromJson(jSONObject.getString("data"), TopicStateBean.class);
                if (presenter.topicView != null) {
                    presenter.topicView.showTopicState(level, topicId, position, topicStateBean);
                } else {
                    presenter.commentListView.showTopicState(level, topicId, position, topicStateBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (presenter.topicView != null) {
                presenter.topicView.onTopicError();
            } else {
                presenter.commentListView.onTopicError();
            }
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }
}
