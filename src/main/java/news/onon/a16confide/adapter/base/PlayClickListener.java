/*
 * Forwards a play control tap to ConfideAdapter.onPlayClick, which reads the position and label
 * tags from the tapped view.
 */
package news.onon.a16confide.adapter.base;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final ConfideAdapter adapter;

    PlayClickListener(ConfideAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        adapter.onPlayClick(view);
    }

}
