/*
 * Callback receiving a tapped wall cell's position and the entry shown there.
 */
package news.onon.a16confide.adapter;

import news.onon.a16confide.beans.CryWallBean;

public interface OnCryWallClickListener {
    void onCryWallClick(int position,CryWallBean cryWallBean);
}
