/*
 * Volley error listener that answers any failed request by calling PersonLiveFragment.refreshList,
 * without inspecting the error.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.android.volley.VolleyError;

class PersonLiveErrorListener implements com.android.volley.Response.ErrorListener {
    final PersonLiveFragment fragment;

    PersonLiveErrorListener(PersonLiveFragment personLiveFragment) {
        this.fragment = personLiveFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshList();
    }
}
