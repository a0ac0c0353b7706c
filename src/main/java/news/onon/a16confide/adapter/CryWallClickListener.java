/*
 * Handles a tap on one wall cell by passing its fixed position and the entry at that position,
 * looked up at click time, to the adapter's OnCryWallClickListener.
 */
package news.onon.a16confide.adapter;

import android.view.View;

import news.onon.a16confide.view.SafeClickListener2;

class CryWallClickListener extends SafeClickListener2 {
    final CryWallAdapter adapter;
    final int position;

    CryWallClickListener(CryWallAdapter cryWallAdapter, int i) {
        this.adapter = cryWallAdapter;
        this.position = i;
    }

    @Override
    public void onSafeClick(View v) {
        adapter.listener.onCryWallClick(position,adapter.cryWalls.get(position));
    }
}
