/*
 * Play button handler shared by all RecordAdapter rows: it reads the row index from the plain view
 * tag and passes it to playPosition.
 */
package news.onon.a16confide.adapter;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final RecordAdapter adapter;

    PlayClickListener(RecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int clickPosition = (int) view.getTag();
        adapter.playPosition(clickPosition);
    } }
