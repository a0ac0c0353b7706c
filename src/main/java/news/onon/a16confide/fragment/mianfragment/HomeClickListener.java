/*
 * Handles every click on the home screen in one listener, choosing the action from an int tag
 * stored under R.id.view_tag_kind on the clicked view. Kind 1 tells the five center tiles apart by
 * view id and opens a list, exchange, posting or wall screen. Kind 2 looks up an article by a
 * position tag and either opens it as a web page or asks the fragment to load a record. Kind 3
 * hands a Room to the fragment and starts its permission check.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.content.Intent;
import android.view.View;

import news.onon.a16confide.R;
import news.onon.a16confide.activity.AddQingsuActivity;
import news.onon.a16confide.activity.ArticleActivity;
import news.onon.a16confide.activity.CryWallActivity;
import news.onon.a16confide.activity.ExchangeActivity;
import news.onon.a16confide.activity.QingSuListActivity;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.utils.DebugLog;

class HomeClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed to int, so a view without it throws NullPointerException here; every
        // view given this listener needs the kind tag set.
        int kind = (int) v.getTag(R.id.view_tag_kind);
        switch (kind) {
            // Kind 0 only logs; nothing is opened.
            case 0:
                DebugLog.logDebug("search");
                break;
            case 1:
                DebugLog.logDebug("centerview");
                switch (v.getId()) {
                    // The two upper tiles open the same list screen and differ only in their
                    // extras: mood 1 and channelId 1 on the left, mood 2 and channelId 2 on the
                    // right.
                    case R.id.iv_left_up:
                        DebugLog.logDebug("left_up");
                        Intent i = new Intent(HomeFragment.appContext, QingSuListActivity.class);
                        i.putExtra("mood", 1);
                        i.putExtra("channelId", 1);
                        fragment.startActivity(i);
                        break;
                    case R.id.iv_right_up:
                        DebugLog.logDebug("right_up");
                        i = new Intent(HomeFragment.appContext, QingSuListActivity.class);
                        i.putExtra("mood", 2);
                        i.putExtra("channelId", 2);
                        fragment.startActivity(i);
                        break;
                    case R.id.iv_left_down:
                        DebugLog.logDebug("left_down");
                        i = new Intent(HomeFragment.appContext, ExchangeActivity.class);
                        fragment.startActivity(i);
                        break;
                    case R.id.iv_right_down:
                        // The right-down tile opens the posting screen with mood 0 and channelId
                        // 4.
                        i = new Intent(HomeFragment.appContext, AddQingsuActivity.class);
                        i.putExtra("mood", 0);
                        i.putExtra("channelId", 4);
                        fragment.startActivity(i);
                        DebugLog.logDebug("right_down");
                        break;
                    case R.id.iv_center:
                        DebugLog.logDebug("iv_center");
                        fragment.startActivity(new Intent(HomeFragment.appContext, CryWallActivity.class));
                        break;
                }
                break;
            case 2:
                // The position tag is passed unchanged to adapter.getArticle, so it must be an
                // index into the adapter's articles.
                int position = (int) v.getTag(R.id.view_tag_position);
                DebugLog.logDebug("article==" + (position - 3) + "");
                // Type 0 articles open in the web page screen with their page URL and title; any
                // other type is treated as a record, and its record id goes to the fragment's
                // loadRecordInfo.
                if (fragment.adapter.getArticle(position).getType() == 0) {
                    Intent intent = new Intent(HomeFragment.appContext, ArticleActivity.class);
                    intent.putExtra("ARTICLEURL", fragment.adapter.getArticle(position).getPageUrl());
                    intent.putExtra("TITLE", fragment.adapter.getArticle(position).getTitle());
                    HomeFragment.appContext.startActivity(intent);
                } else {
                    int id = fragment.adapter.getArticle(position).getRecordId();
                    DebugLog.logDebug("recordId==" + id);
                    fragment.loadRecordInfo(id);
                }
                break;
            case 3:
                DebugLog.logDebug("notice");
                // The Room is stored on the fragment first, so it is already set when
                // checkPermissions runs.
                Room room = (Room) v.getTag(R.id.tag_first);
                fragment.room = room;
                fragment.checkPermissions();
                break;
        }
    }
}
