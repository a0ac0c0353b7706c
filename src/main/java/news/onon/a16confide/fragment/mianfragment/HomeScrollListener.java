/*
 * Tints the status bar from the home list's scroll position. On each scroll event it reads the
 * layout manager again and turns the first item's offset into a light gray whose alpha rises from
 * 0 to 250. It stores that color on the fragment, then has MainActivity apply it.
 */
package news.onon.a16confide.fragment.mianfragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import news.onon.a16confide.activity.MainActivity;

class HomeScrollListener extends RecyclerView.OnScrollListener {
	private int scrolledDistance;
	private int itemHeight;
	private View firstView;
	final HomeFragment fragment;
	private LinearLayoutManager layoutManager;

	HomeScrollListener(HomeFragment homeFragment){
		fragment=homeFragment;
	}

	// Fades the bar color in while the first item scrolls out of view
	private int computeToolbarAlpha() {
		int i = layoutManager.findFirstVisibleItemPosition();
		int color;
		if (i == 0) {
			firstView=layoutManager.findViewByPosition(i);
			itemHeight=(firstView.getHeight());
			// With i fixed at 0, the distance is just -top: a 400px first item whose top is at
			// -100 gives 100.
			scrolledDistance=(i * itemHeight - firstView.getTop());
			if (scrolledDistance < itemHeight) {
				// Alpha grows linearly to 250: 100 of 400px gives (int)(250*0.25)=62. Past the
				// full height, or once item 0 is off screen, alpha stays 250.
				int alpha=(int) (250 * ((scrolledDistance+0.0) / itemHeight));
				color=Color.argb(alpha,250,250,250);
			}else {
				color=Color.argb(250,250,250,250);
			}

		} else {
			color=Color.argb(250,250,250,250);
		}
		return color;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		layoutManager= (LinearLayoutManager)recyclerView.getLayoutManager();
		fragment.setStatusBarColor(computeToolbarAlpha());
		((MainActivity) fragment.getContext()).setStatusBarColor(fragment.getStatusBarColor());
	}
}
