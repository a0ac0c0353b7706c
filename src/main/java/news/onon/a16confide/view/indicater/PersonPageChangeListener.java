package news.onon.a16confide.view.indicater;

import android.support.v4.view.ei;

/**
 * Keeps the owner's tab selection in step with the page index passed to b.
 */
class PersonPageChangeListener implements ei {
	final ViewPagerIndicaterPerson owner;

	PersonPageChangeListener(ViewPagerIndicaterPerson viewpagerindicaterperson) {
		this.owner = viewpagerindicaterperson;
	}

	@Override
	public void a(int state) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	/**
	 * Selects the tab matching index; only 0 and 1 highlight a tab.
	 */
	@Override
	public void b(int index) {
		owner.setSelectedItem(index);
	}
}
