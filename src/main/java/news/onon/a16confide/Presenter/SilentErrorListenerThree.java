/*
 * Volley error listener for CommentPresenter requests; a failure produces no toast, log or view
 * update, and the presenter is only stored.
 */
package news.onon.a16confide.Presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SilentErrorListenerThree implements Response.ErrorListener {

    final CommentPresenter presenter;

    SilentErrorListenerThree(CommentPresenter commentPresenter) {
        presenter = commentPresenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // errors are ignored
    }
}
