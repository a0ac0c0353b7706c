/*
 * Presents two PeopleNearbyFragment pages, built with indexes 0 and 1, in a state-saving pager.
 * updatePositions pushes one sort type and location filter to both pages at once.
 */
package news.onon.a16confide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import news.onon.a16confide.fragment.exchange.PeopleNearbyFragment;

public class ExchangeFragmentAdapter extends FragmentStatePagerAdapter{


    private final PeopleNearbyFragment firstFragment = PeopleNearbyFragment.newInstance(0,null);
    private final PeopleNearbyFragment secondFragment = PeopleNearbyFragment.newInstance(1,null);

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Positions other than 0 and 1 return null; getCount of 2 keeps the pager within that
        // range.
        switch (position){
            case 0:
                fragment = firstFragment;
                break;
            case 1:
                fragment = secondFragment;
                break;
        }
        return fragment;
    }
    
    public void updatePositions(int sortType,int location){
        if(firstFragment != null && secondFragment != null){
            // Both pages get the same sortType and location, so each lists people under the same
            // filter.
            firstFragment.setFilter(sortType,location);
            secondFragment.setFilter(sortType,location);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    public ExchangeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }



}
