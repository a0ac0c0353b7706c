package news.onon.a16confide.view.indicater;

import android.support.v4.view.ViewPager;

/**
 * Keeps the owner's tab selection in step with the page index passed to onPageSelected.
 */
class PersonPageChangeListener implements ViewPager.OnPageChangeListener {
	final ViewPagerIndicaterPerson owner;

	PersonPageChangeListener(ViewPagerIndicaterPerson viewpagerindicaterperson) {
		this.owner = viewpagerindicaterperson;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	/**
	 * Selects the tab matching index; only 0 and 1 highlight a tab.
	 */
	@Override
	public void onPageSelected(int index) {
		owner.setSelectedItem(index);
	}
}
