/*
 * Serves a fixed pair of pages: the personal letter list at position 0 and the letter chat at
 * position 1.
 */
package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import news.onon.a16confide.tencent.fragment.LetterChatFragment;
import news.onon.a16confide.tencent.fragment.PersonalLetterFragment;

/**
 * description:  私信fragment的adapter
 */

public class LetterFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Both fragments are built once along with the adapter, and getItem hands back these same
     * instances. Because of that, the listeners wired in the constructor stay attached.
     */
    private PersonalLetterFragment personalFragment=PersonalLetterFragment.newInstance(null,null);
    private LetterChatFragment chatFragment=LetterChatFragment.newInstance((String)null, (String)null);
    Context context;


    public LetterFragmentAdapter(FragmentManager fm){
        super(fm);
        personalFragment.setListener(new LetterCallback(this));
        chatFragment.setTitleBackListener(new LetterClickListener(this));
    }

    /**
     * Only this constructor sets context.
     */
    public LetterFragmentAdapter(FragmentManager fm,Context context){
        this(fm);
        this.context=context;
    }
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment=null;
        // Positions other than 0 and 1 return null; getCount keeps the pager to those two.
        switch (position){
            case 0:
                fragment=personalFragment;
                break;
            case 1:
                fragment=chatFragment;
                break;
        }
        return fragment;
    }

}
