/*
 * Stand-in for the daimajia AndroidSwipeLayout library (com.daimajia.swipe.adapters.BaseSwipeAdapter),
 * which is not on Maven Central. Only the members the app uses: a BaseAdapter that builds a row
 * once with generateView and fills it with fillValues on every bind.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** Id of the SwipeLayout inside the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Creates a new row; fillValues fills it afterwards. */
    public abstract View generateView(int position, ViewGroup parent);

    /** Binds the item at this position into a row made by generateView. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        }
        fillValues(position, view);
        return view;
    }
}
