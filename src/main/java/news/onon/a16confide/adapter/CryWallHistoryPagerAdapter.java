/*
 * Supplies a view pager with two fixed history pages, each a CrytWallHistoryFragment built with a
 * different URL and index. instantiateItem records the fragment the FragmentManager actually
 * attached at each position. getFragment prefers that record and falls back to the pre-built
 * instance when the page has not been instantiated yet.
 */
package news.onon.a16confide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import news.onon.a16confide.fragment.CryWallHistory.CrytWallHistoryFragment;
import news.onon.a16confide.utils.UrlProviderTool;

public class CryWallHistoryPagerAdapter extends FragmentPagerAdapter {
    private final CrytWallHistoryFragment firstFragment = CrytWallHistoryFragment.newInstance(UrlProviderTool.COMMENT_WAILING_WALL_URL, 0);
    private final CrytWallHistoryFragment secondFragment = CrytWallHistoryFragment.newInstance(UrlProviderTool.USER_WAILING_WALL_URL, 1);
    /**
     * Maps each position to the fragment the framework returned. After a state restore this can be
     * a restored fragment rather than firstFragment or secondFragment.
     */
    private final SparseArray<Fragment> instantiatedFragments = new SparseArray<>();

    public CryWallHistoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position other than 0 gets secondFragment.
        if (position == 0) {
            fragment = firstFragment;
        } else {
            fragment = secondFragment;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super reuses a fragment already attached under this position's tag and calls getItem
        // only when none exists.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        instantiatedFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public int getFragmentCount() {
        return getCount();
    }

    public Fragment getFragment(int position) {
        Fragment fragment = instantiatedFragments.get(position);
        return fragment != null ? fragment : getItem(position);
    }

}
