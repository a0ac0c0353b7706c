/*
 * Keeps the banner indicator in step with the pager by selecting the matching indicator item on
 * each page change; the scroll and state callbacks are left empty.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.support.v4.view.ViewPager;

class LivePageChangeListener implements ViewPager.OnPageChangeListener {

	final LiveAndRecordFragment fragment;

	LivePageChangeListener(LiveAndRecordFragment liveAndRecordFragment){
		fragment=liveAndRecordFragment;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		fragment.indicator.setSelectedItem(arg0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
