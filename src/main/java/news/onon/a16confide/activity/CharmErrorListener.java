package news.onon.a16confide.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any network failure of a charm load only ends the loading state. This matches what
 * CharmResponseListener does on a server or parse error.
 */
class CharmErrorListener implements Response.ErrorListener {
	CharmErrorListener(CharmActivity activity) {
		this.activity = activity;
	}
	
	final CharmActivity activity;
	
	@Override
	public void onErrorResponse(VolleyError error) {
	    activity.onLoadFinished();
	}
	
}
