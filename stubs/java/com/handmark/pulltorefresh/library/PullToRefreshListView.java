/*
 * Stand-in for the Handmark/chrisbanes Android-PullToRefresh library (PullToRefreshListView, 2.1.1
 * API). Only the members the app calls: a PullToRefreshBase around a plain ListView, with the
 * adapter and list listeners passed through to it, and the loading-header row at position 0.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // like the library's list-view extras: its loading-header frame (empty here) is the list's
        // first header row, so the adapter's rows start at list position 1
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (list.getCount() == 0) {
            return true;
        }
        if (list.getFirstVisiblePosition() <= 0) {
            View first = list.getChildAt(0);
            return first == null || first.getTop() >= list.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int count = list.getCount();
        if (count == 0) {
            return true;
        }
        if (list.getLastVisiblePosition() >= count - 1) {
            View last = list.getChildAt(list.getChildCount() - 1);
            return last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return false;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}
