/*
 * When an indicator tab is tapped, selects that tab and moves the message pager to the same index,
 * so each id works as both tab index and page index.
 */
package news.onon.a16confide.fragment.mianfragment;

import news.onon.a16confide.view.indicater.TwoContentItemClickListener;

class MsgIndicatorListener implements TwoContentItemClickListener{

	final MsgFragment fragment;

	MsgIndicatorListener(MsgFragment msgFragment){
		fragment=msgFragment;
	}

	@Override
	public void onItemClick(int id) {
		fragment.indicator.setSelectedItem(id);
		fragment.viewPager.setCurrentItem(id);
	}
}
