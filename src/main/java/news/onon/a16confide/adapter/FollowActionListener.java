/*
 * Callbacks from the follow list: onFollowRequested comes from the follow button with the button
 * views to update, and onFollowChanged from a tap on the row itself.
 */
package news.onon.a16confide.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import news.onon.a16confide.beans.FollowBean;

public interface FollowActionListener {
    void onFollowRequested(RelativeLayout followLayout, ImageView followIcon, CheckBox checkBox, int position, FollowBean followItem);

    void onFollowChanged(int position, FollowBean followItem);
}
