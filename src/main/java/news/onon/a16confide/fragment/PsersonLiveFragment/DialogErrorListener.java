/*
 * Volley error listener for PersonLiveFragment that closes the fragment's loading dialog when the
 * dialog exists and is showing; nothing else happens on error.
 */
package news.onon.a16confide.fragment.PsersonLiveFragment;

import com.android.volley.VolleyError;

class DialogErrorListener implements com.android.volley.Response.ErrorListener {
    final PersonLiveFragment fragment;

    DialogErrorListener(PersonLiveFragment personLiveFragment) {
        this.fragment = personLiveFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
