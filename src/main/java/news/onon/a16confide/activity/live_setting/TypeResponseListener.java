/*
 * Parses the category list reply. On code 0, each entry of data becomes a LikeBean that is
 * appended to the activity's types and handed to the adapter; any other code is ignored.
 */
package news.onon.a16confide.activity.live_setting;

import com.android.volley.Response;

import news.onon.a16confide.beans.LikeBean;
import news.onon.a16confide.utils.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class TypeResponseListener implements Response.Listener {

    final TypeSettingActivity activity;

    TypeResponseListener(TypeSettingActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(JSONObject jsObject) {
        DebugLog.logDebug("type==" + jsObject);
        try {
            switch (jsObject.getInt("code")) {
                case 0:
                    JSONArray datas = jsObject.getJSONArray("data");
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject data = (JSONObject) datas.get(i);
                        LikeBean bean = new LikeBean();
                        // imgurl is optional, but name and id are required and throw if absent.
                        if (data.has("imgurl")) {
                            bean.setImgurl(data.getString("imgurl"));
                        }
                        bean.setName(data.getString("name"));
                        bean.setId(data.getInt("id"));
                        activity.types.add(bean);
                        // The adapter receives the same list after each append, so it ends up
                        // holding every parsed entry.
                        activity.adapter.setTypes(activity.types);
                    }
                    break;
                default:

                    break;
            }
        } catch (JSONException e) {
            // Parsing stops at the first bad entry; beans already appended stay in the list and
            // the adapter.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

}
