/*
 * Shows a user's two content pages in a pager: the qingsu list at position 0 and the live records
 * at position 1. Both pages are built for one user id, with a flag for whether the profile is the
 * viewer's own. The host drives both pages through this adapter: clearData followed by setData
 * refills them, setKeyword passes search text, setSelectMode toggles their header sections, and
 * getListViews exposes both pull-to-refresh lists in page order.
 */
package news.onon.a16confide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import news.onon.a16confide.beans.QingSuListBean;
import news.onon.a16confide.beans.RecordBean;
import news.onon.a16confide.fragment.PsersonLiveFragment.PersonLiveFragment;
import news.onon.a16confide.fragment.PsersonLiveFragment.PersonQingsuFragment;

public class PersonLiveAdapter extends FragmentPagerAdapter {
    private boolean selectMode = false;
    private final PersonLiveFragment personLiveFragment;
    private final PersonQingsuFragment personQingsuFragment;

    public PersonLiveAdapter(FragmentManager fm, boolean myself, int userId) {
        super(fm);
        personLiveFragment = PersonLiveFragment.newInstance(myself, userId);
        personQingsuFragment = PersonQingsuFragment.newInstance(myself, userId);
    }

    /**
     * POSITION_NONE tells the pager that every page has changed, so notifyDataSetChanged makes it
     * re-add each page instead of keeping the current views.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The qingsu page comes first and the live page second, the reverse of the field order.
        // Any other position returns null.
        switch (position) {
            case 0:
                fragment = personQingsuFragment;
                break;
            case 1:
                fragment = personLiveFragment;
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Array order matches page positions: index 0 is the qingsu page's list and index 1 the live
     * page's.
     */
    public PullToRefreshListView[] getListViews() {
        return new PullToRefreshListView[]{personQingsuFragment.getListView(),
                personLiveFragment.getListView()};
    }

    /**
     * Empties both pages' lists, so a reload's setData does not append to the old rows.
     */
    public void clearData() {
        // A page whose adapter is still null is skipped.
        if (personQingsuFragment.adapter != null) {
            personQingsuFragment.adapter.setItems(new ArrayList<QingSuListBean>());
        }
        if (personLiveFragment.adapter != null) {
            personLiveFragment.adapter.setData(new ArrayList<RecordBean>());
        }
    }

    /**
     * Both pages append, so a fresh load needs clearData first.
     */
    public void setData(ArrayList<QingSuListBean> beans, ArrayList<RecordBean> records) {
        personQingsuFragment.appendComments(beans);
        personLiveFragment.appendRecords(records);
    }

    /**
     * The same keyword goes to both pages.
     */
    public void setKeyword(String keyWordString) {
        if (personLiveFragment != null && personQingsuFragment != null) {
            personLiveFragment.setSignText(keyWordString);
            personQingsuFragment.setSignText(keyWordString);
        }
    }

    /**
     * One flag switches the live page's header and the qingsu page's live-room section together.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (personLiveFragment != null && personQingsuFragment != null) {
            personLiveFragment.setHeaderVisible(selectMode);
            personQingsuFragment.setLiveRoomVisible(selectMode);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
