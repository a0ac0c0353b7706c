/*
 * Serves a fixed two-page pager: position 0 is a MailFragment and position 1 a
 * NotificationFragment. Both are made once with the adapter and returned again on each getItem
 * call.
 */
package news.onon.a16confide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.fragment.message.MailFragment;
import news.onon.a16confide.fragment.message.NotificationFragment;

public class MessageFragmentAdapter extends FragmentStatePagerAdapter {

    private final MailFragment mailFragment = MailFragment.newInstance(null, null);
    private final NotificationFragment notificationFragment = NotificationFragment.newInstance(null, null);
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions other than 0 and 1 return null; getCount of 2 keeps the pager inside that
        // range.
        switch (position) {
            case 0:
                fragment = mailFragment;
                break;
            case 1:
                fragment = notificationFragment;
                break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        return 2;
    }

    public MessageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
