/*
 * Builds one pager page per module. setModules copies the given modules and creates an AddFragment
 * for each one, and getCount, getItem and getPageTitle then read the two parallel lists by the
 * same index. Both lists must keep the same length and order, which holds because setModules
 * rebuilds them together.
 */
package news.onon.a16confide.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.beans.ModuleBean;
import news.onon.a16confide.fragment.AddQingsu.AddFragment;

public class AddQingsuAdapter extends FragmentPagerAdapter {

    public AddQingsuAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The page list: getCount and getPageTitle read it by the same index that getItem uses on
     * fragments.
     */
    List<ModuleBean> modules = new ArrayList<>();
    List<AddFragment> fragments = new ArrayList<>();


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return modules.get(position).getName();
    }
    /**
     * 初始化所有viewpager
     */
    public void setModules(List<ModuleBean> modules) {
        // Clearing both lists first means a second call replaces the pages rather than adding to
        // them.
        this.modules.clear();
        this.fragments.clear();
        this.modules.addAll(modules);
        for (int i = 0; i < modules.size(); i++) {
            Bundle bundle = new Bundle();
            // Each fragment receives its module only as this "moduleId" argument.
            bundle.putInt("moduleId", modules.get(i).getId());
            AddFragment fragment = new AddFragment();
            fragment.setArguments(bundle);
            this.fragments.add(fragment);
        }

        notifyDataSetChanged();
    }
}
