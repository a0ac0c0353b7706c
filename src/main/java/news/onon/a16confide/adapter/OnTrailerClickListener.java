/*
 * Callback receiving the Trailer chosen by a tap, as forwarded by TrailerClickListener.
 */
package news.onon.a16confide.adapter;

import news.onon.a16confide.beans.Trailer;

public interface OnTrailerClickListener {
    void onTrailerClick(Trailer trailer);
}
