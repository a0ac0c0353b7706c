/*
 * Relays a tap on a ViewPagerIndicaterTwoContent label as 0 for the left label or 1 for the right
 * to the owner's listener.
 */
package news.onon.a16confide.view.indicater;

import android.view.View;

import news.onon.a16confide.utils.DebugLog;

class TwoContentClickListener implements View.OnClickListener {
	final ViewPagerIndicaterTwoContent owner;

	TwoContentClickListener(ViewPagerIndicaterTwoContent viewpagerindicaterperson) {
		this.owner = viewpagerindicaterperson;
	}

	@Override
	public void onClick(View view) {
			// Only leftText's id produces 0; any other id produces 1.
			owner.listener.onItemClick( view.getId() == owner.leftText.getId()? 0 : 1);
		DebugLog.logDebug("position==");
	}
}
