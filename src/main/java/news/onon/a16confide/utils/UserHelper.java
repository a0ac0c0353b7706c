package news.onon.a16confide.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;

import java.util.ArrayList;

import news.onon.a16confide.activity.ReportActivity;
import news.onon.a16confide.beans.QingSuListCommentBean;
import news.onon.a16confide.dialog.ICallbackResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 倾诉的举报与删除
 */
public class UserHelper {

    /**
     * isDelete 为 false 时打开举报页（举报类型 2 为倾诉）；为 true 时删除这条倾诉
     * （DELETE confides?ids=），成功后回传一个空的评论列表。
     */
    public static void showReportIssue(final Context context, int topicId, boolean isDelete, final ICallbackResult callback) {
        if (!isDelete) {
            ReportActivity.start(context, topicId, 2);
            return;
        }
        JsonRequest request = VolleyRequestUtil.createJsonRequest(context, Request.Method.DELETE,
                UrlProviderTool.CONFIDES_URL + "?ids=" + topicId, null, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("code") == 0) {
                                ToastUtils.showToast(context, "删除成功");
                                callback.OnBackResult(new ArrayList<QingSuListCommentBean>());
                            } else {
                                ToastUtils.showToast(context, response.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showToast(context, "网络异常");
                    }
                });
        VolleyHelper.addRequest(request, context);
    }
}
