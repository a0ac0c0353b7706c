/*
 * Serves a fixed two-page pager: position 0 is a LiveInnerFragment and position 1 a
 * RecordFragment. Each fragment is created once with the adapter and returned on every getItem
 * call.
 */
package news.onon.a16confide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.fragment.live.LiveInnerFragment;
import news.onon.a16confide.fragment.live.RecordFragment;

public class LiveFragmentAdapter extends FragmentStatePagerAdapter {

    private final LiveInnerFragment liveFragment = LiveInnerFragment.newInstance(null, null);
    private final RecordFragment recordFragment = RecordFragment.newInstance(null, null);


    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions other than 0 and 1 return null; getCount of 2 keeps the pager from asking for
        // them.
        switch (position) {
            case 0:
                fragment = liveFragment;
                break;
            case 1:
                fragment = recordFragment;
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return 2;
    }

    public LiveFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
