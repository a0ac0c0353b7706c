package news.onon.a16confide.activity;

import java.util.List;

import news.onon.a16confide.beans.CharmBean;

/**
 * Applies a page of charm data on the UI thread. The pull-to-refresh indicator is ended even when
 * the adapter is null, so the header never stays spinning.
 */
class CharmListUpdateRunnable implements Runnable {
	CharmListUpdateRunnable(CharmActivity activity, List<CharmBean> data) {
		this.activity = activity;
		this.data = data;
	}
	
	final CharmActivity activity;
	final List<CharmBean> data;

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
		if (activity.adapter != null) {
			activity.adapter.appendCharms(data);
		}
	}
}
