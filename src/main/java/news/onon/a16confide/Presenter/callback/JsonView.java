/*
 * Receives a raw JSONObject result, or a signal that getting one failed.
 */
package news.onon.a16confide.Presenter.callback;

import org.json.JSONObject;

public interface JsonView {
    void onJsonError();

    void showJson(JSONObject jSONObject);
}
