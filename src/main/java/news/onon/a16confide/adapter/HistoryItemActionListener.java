/*
 * Called when a voice row's play icon is tapped, with the row's position and bean and the icon and
 * duration views to update.
 */
package news.onon.a16confide.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.beans.CryWallHistoryBean;

public interface HistoryItemActionListener {
    void onItemAction(int position, CryWallHistoryBean item, ImageView playIcon, TextView duration);
}
