/*
 * Message tab: inflates a layout holding a view pager and a two-item indicator, and pads it below
 * the status bar. onViewCreated then connects the pager to a MessageFragmentAdapter built on the
 * child fragment manager. The indicator starts on item 0 and sends clicks to MsgIndicatorListener,
 * which is given this fragment.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.MessageFragmentAdapter;
import news.onon.a16confide.fragment.BaseFragment;
import news.onon.a16confide.utils.StatusBarUtil;
import news.onon.a16confide.view.NoSlideViewpager;
import news.onon.a16confide.view.indicater.ViewPagerIndicaterTwoContent;

public class MsgFragment extends BaseFragment {
    private String logTag=MsgFragment.class.getSimpleName();

    private MessageFragmentAdapter pagerAdapter;
    ViewPagerIndicaterTwoContent indicator;
    NoSlideViewpager viewPager;

    /**
     * New instance with the given arguments.
     */
    public static MsgFragment newInstance(String param1, String param2) {
        MsgFragment instance = new MsgFragment();

        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout root's own layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_message, null);

        view.setPadding(0, StatusBarUtil.getStatusBarHeight(appContext),0,0);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (NoSlideViewpager) view.findViewById(R.id.vp_message);
        // The child fragment manager makes the page fragments children of this fragment rather
        // than of the activity.
        pagerAdapter = new MessageFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        indicator = (ViewPagerIndicaterTwoContent) view.findViewById(R.id.vpi_pager);
        // Two labels give the indicator items 0 and 1; item 0 is selected at start.
        indicator.setItemData(new String[]{"私信", "消息"});
        indicator.setSelectedItem(0);
        indicator.setOnItemClickListener(new MsgIndicatorListener(this));
    }
}
