/*
 * Pairs the confide-collection and record-collection pages of a two-page pager. It forwards edit
 * actions (toggling edit mode, leaving it, select all and delete) to whichever page a tab index
 * names. setActionCallback gives both pages one selection listener, so the host hears selection
 * changes from either tab.
 */
package news.onon.a16confide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import news.onon.a16confide.adapter.base.OnSelectionChangeListener;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.fragment.collection.CollectConfindFragment;
import news.onon.a16confide.fragment.collection.CollectRecordFragment;

public class MyCollectionFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Built once with the adapter; getItem and every forwarding method use these same two
     * instances.
     */
    private CollectConfindFragment collectConfindFragment = CollectConfindFragment.newInstance(null, null);
    private CollectRecordFragment collectRecordFragment = CollectRecordFragment.newInstance(null, null);

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the confide collection and 1 the record collection, the same order the tab
        // methods use. Any other position returns null.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = collectConfindFragment;
                break;
            case 1:
                fragment = collectRecordFragment;
                break;
        }
        return fragment;
    }

    /**
     * One listener serves both tabs, so it must handle changes from whichever page is active.
     */
    public void setActionCallback(OnSelectionChangeListener listener) {
        collectConfindFragment.setListener(listener);
        collectRecordFragment.setListener(listener);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public MyCollectionFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * In this and the tab methods below, 0 targets the confide collection and 1 the record
     * collection, and other values do nothing.
     */
    public void toggleEditMode(int tab) {
        switch (tab) {
            case 0:
                collectConfindFragment.toggleEditMode();
                break;
            case 1:
                collectRecordFragment.toggleEditMode();
                break;
        }
    }

    public void exitEditMode(int tab) {
        switch (tab) {
            case 0:
                collectConfindFragment.exitEditMode();
                break;
            case 1:
                collectRecordFragment.exitEditMode();
                break;
        }
    }

    public void toggleSelectAll(int tab) {
        switch (tab) {
            case 0:
                collectConfindFragment.toggleSelectAll();
                break;
            case 1:
                collectRecordFragment.toggleSelectAll();
                break;
        }
    }

    public void deleteSelected(int position) {
        // Follows the same index rule as the tab methods: 0 deletes the confide collection's
        // selected items and 1 the record collection's.
        switch (position) {
            case 0:
                collectConfindFragment.deleteSelected();
                break;
            case 1:
                collectRecordFragment.deleteSelected();
                break;
        }
    }
}
