/*
 * Hosts two labelled tabs in a ViewPager fed by LiveFragmentAdapter through the child fragment
 * manager, with an indicator above it. Tab clicks go to IndicatorTabListener and page swipes go to
 * LivePageChangeListener2.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.LiveFragmentAdapter;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.fragment.live.LiveInnerFragment;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.view.indicater.ViewPagerIndicaterTwoContent;

public class LiveFragment extends BaseFragment {
  ViewPagerIndicaterTwoContent indicator;
  ViewPager viewPager;
  private LiveFragmentAdapter adapter;


  /**
   * Before onViewCreated the adapter is null and this does nothing. After that, page 0 must be a
   * LiveInnerFragment for the cast to succeed.
   */
  @Override public void refresh() {
    if (adapter != null) {
      LiveInnerFragment fragment = (LiveInnerFragment) adapter.getItem(0);
      fragment.refreshList();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_live, null);
    contentView.setPadding(0, StatusBarUtil.getStatusBarHeight(appContext), 0, 0);
    return contentView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    viewPager = (ViewPager) view.findViewById(R.id.vp_live);
    // The child fragment manager ties the pages' lifecycles to this fragment.
    adapter = new LiveFragmentAdapter(getChildFragmentManager());
    viewPager.setAdapter(adapter);
    indicator = (ViewPagerIndicaterTwoContent) view.findViewById(R.id.vpi_pager);
    indicator.setItemData(new String[] { "正在直播", "精彩录播" });
    // Tab 0 is marked selected to match the ViewPager's starting page.
    indicator.setSelectedItem(0);
    indicator.setOnItemClickListener(new IndicatorTabListener(this));
    viewPager.setOnPageChangeListener(new LivePageChangeListener2(this));
  }


}
