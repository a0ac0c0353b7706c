package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddQingsuErrorListener implements Response.ErrorListener {
    final AddQingsuActivity activity;

    AddQingsuErrorListener(AddQingsuActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors on the add screen are dropped without feedback.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
