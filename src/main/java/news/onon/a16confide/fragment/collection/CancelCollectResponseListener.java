/*
 * Handles the JSON reply to a request that removes items from a CollectRecordFragment's list. On
 * code 0 it removes the captured items from the fragment's adapter. If the adapter is then empty,
 * it advances the fragment's page counter and loads that page. Any other code shows the server's
 * msg text, and a parse failure shows a fixed toast.
 */
package news.onon.a16confide.fragment.collection;

import com.android.volley.Response;

import java.util.ArrayList;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CancelCollectResponseListener implements Response.Listener {
    final CollectRecordFragment fragment;
    /**
     * Items removed from the adapter only after the server answers with code 0.
     */
    final ArrayList collectList;

    CancelCollectResponseListener(CollectRecordFragment collectrecordfragment, ArrayList arraylist) {
        fragment = collectrecordfragment;
        collectList = arraylist;
    }

    public void handleResponse(JSONObject jsonobject) {
        DebugLog.logDebug(jsonobject.toString());
        try {
            switch (jsonobject.getInt("code")) {
                case 0:
                    ToastUtils.showToast(CollectRecordFragment.appContext, "\u53D6\u6D88\u6536\u85CF\u6210\u529F");
                    fragment.adapter.removeItems(collectList);
                    // Nothing left on this page: load the next one
                    if (fragment.adapter.getItems().size() == 0) {
                        // The counter is bumped before loadPage, so the fragment's page field
                        // matches the page just requested.
                        fragment.page++;
                        fragment.loadPage(fragment.page);
                    }
                    break;

                default:
                    // A reply without msg throws JSONException here, which falls through to the
                    // fixed parse-error toast below.
                    ToastUtils.showToast(CollectRecordFragment.appContext, jsonobject.getString("msg"));
                    break;
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            ToastUtils.showToast(CollectRecordFragment.appContext, "\u6570\u636E\u89E3\u6790\u5F02\u5E38");
        }
    }

    @Override
    public void onResponse(Object obj) {
        // Volley hands over an Object; the cast needs the request to have been built to deliver a
        // JSONObject, or it throws ClassCastException.
        handleResponse((JSONObject) obj);
    }
}
