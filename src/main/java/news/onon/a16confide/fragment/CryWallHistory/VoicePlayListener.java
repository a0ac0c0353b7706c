/*
 * Forwards a voice tap on a history row to the fragment. It records the row's icon as playingView,
 * takes the AnimationDrawable from the time view's left compound drawable, and calls playVoice
 * with the item's voice URL and position.
 */
package news.onon.a16confide.fragment.CryWallHistory;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.adapter.HistoryItemActionListener;
import news.onon.a16confide.beans.CryWallHistoryBean;

class VoicePlayListener implements HistoryItemActionListener {
     final CrytWallHistoryFragment fragment;

     VoicePlayListener(CrytWallHistoryFragment crytWallHistoryFragment) {
         this.fragment = crytWallHistoryFragment;
     }

     @Override
     public void onItemAction(int position, CryWallHistoryBean item, ImageView iconView, TextView timeView) {
         this.fragment.playingView = iconView;
         AnimationDrawable animationDrawable = (AnimationDrawable) timeView.getCompoundDrawables()[0];
         this.fragment.playVoice(iconView, timeView, animationDrawable, item.getVoiceUrl(), position);
     }
 }
