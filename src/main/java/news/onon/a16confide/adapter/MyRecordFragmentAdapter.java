/*
 * Backs a two-tab pager of the user's records, with published records at position 0 and
 * unpublished ones at 1, and tab titles from a parallel array. Both page fragments are made once
 * with the adapter. getItem hands them to the pager, and the other methods call straight into them
 * to switch edit mode, select all, delete, reload, or read the unpublished page's used percentage.
 */
package news.onon.a16confide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import news.onon.a16confide.adapter.base.OnSelectionChangeListener;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.fragment.record.PublishedFragment;
import news.onon.a16confide.fragment.record.UnPublishFragment;

public class MyRecordFragmentAdapter extends FragmentStatePagerAdapter {

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 and 1 would run past the array; getCount of 2 keeps the pager inside
        // it.
        return titles[position];
    }

    /**
     * Indexed by position, so the titles must stay in the same order as getItem's cases.
     */
    private String[] titles = new String[]{"已发布", "未发布"};

    private PublishedFragment publishedFragment = PublishedFragment.newInstance(null, null);
    private UnPublishFragment unPublishFragment = UnPublishFragment.newInstance(null, null);

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null.
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = publishedFragment;
                break;
            case 1:
                fragment = unPublishFragment;
                break;
        }
        return fragment;
    }

    /**
     * Both pages share one item listener, so it receives events from either tab.
     */
    public void setActionCallback(OnSelectionChangeListener listener) {
        publishedFragment.setItemListener(listener);
        unPublishFragment.setItemListener(listener);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public MyRecordFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Here and in the tab methods below, tab 0 is the published page and tab 1 the unpublished
     * one. Other tab values do nothing.
     */
    public void toggleEditMode(int tab) {
        switch (tab) {
            case 0:
                publishedFragment.toggleEditMode();
                break;
            case 1:
                unPublishFragment.toggleEditMode();
                break;
        }
    }

    /**
     * Always reads the unpublished page's used percentage, whichever tab is showing.
     */
    public float getProgress() {
        return unPublishFragment.getUsedPercent();
    }

    /**
     * Only the unpublished page reloads; the published page has its own reloadPublished.
     */
    public void reloadUnPublished(){
        unPublishFragment.reloadRecords();
    }

    public void exitEditMode(int tab) {
        switch (tab) {
            case 0:
                publishedFragment.exitEditMode();
                break;
            case 1:
                unPublishFragment.exitEditMode();
                break;
        }
    }

    /**
     * Reloads the published page only.
     */
    public void reloadPublished(){
        publishedFragment.reload();
    }

    public void toggleSelectAll(int tab) {
        switch (tab) {
            case 0:
                publishedFragment.toggleSelectAll();
                break;
            case 1:
                unPublishFragment.toggleSelectAll();
                break;
        }
    }

    public void deleteSelected(int position) {
        // Follows the tab rule: 0 deletes the published page's selected records and 1 the
        // unpublished page's.
        switch (position) {
            case 0:
                publishedFragment.deleteSelected();
                break;
            case 1:
                unPublishFragment.deleteSelected();
                break;
        }
    }
}
