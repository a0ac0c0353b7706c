/*
 * Holds one Volley request queue for the whole app, created lazily from the context given to init.
 * init must run before any request is added, or getRequestQueue throws. addRequest sets a retry
 * policy and a tag, and cancelRequests later drops every queued request carrying that tag.
 */
package news.onon.a16confide.utils;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyHelper {

    public static RequestQueue requestQueue;
    private static Context appContext;
    /**
     * Passed to Volley as the maximum number of retries, so a timed-out request is sent at most
     * twice.
     */
    private static int retryCount = 1;// 异常重试次数
    private static VolleyHelper instance;

    public static synchronized VolleyHelper getInstance() {
        if (instance == null) {
            instance = new VolleyHelper();
        }
        return instance;
    }

    public void addToRequestQueue(Request<?> request) {
        getRequestQueue().add(request);
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            if (appContext != null) {
                requestQueue = Volley.newRequestQueue(appContext);
            } else {
                throw new NullPointerException(
                        "Context is null.Please use application init it");
            }
        }
        return requestQueue;
    }

    /**
     * Only stores the context. The queue is created on first use, and a later init does not
     * rebuild a queue that already exists.
     */
    public static void init(Context pContext) {
        appContext = pContext;
    }

    public static void addRequest(Request<?> request, Object obj) {
        if (request == null || obj == null)
            throw new NullPointerException("request or obj is null.");
        // Starts with a 10000 ms timeout. With multiplier 1.0, Volley adds the current timeout to
        // itself before the retry, so the second attempt waits up to 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                retryCount, 1.0f));
        // The tag is what cancelRequests matches on.
        request.setTag(obj);
        getRequestQueue().add(request);
    }

    public void cancelRequests(Object obj) {
        getRequestQueue().cancelAll(obj);
    }
}
