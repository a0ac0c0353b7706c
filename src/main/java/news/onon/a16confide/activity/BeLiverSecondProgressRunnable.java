/*
 * Shows upload progress for the back image on the UI thread, hiding the right plus icon and
 * setting the percentage.
 */
package news.onon.a16confide.activity;

import android.view.View;

class BeLiverSecondProgressRunnable implements Runnable {
	BeLiverSecondProgressRunnable(BeLiverActivity activity, long current, long total) {
		this.activity = activity;
		this.current = current;
		this.total = total;
	}
	
	final BeLiverActivity activity;
	final long current;
	
	final long total;

	@Override
	public void run() {
		activity.plusRightView.setVisibility(View.GONE);
		// The long product is formed before the division, so 300 of 1200 gives 25. A total of zero
		// throws ArithmeticException.
		activity.backImageView.setProgress((int) (current * 100 / total));
	}
}
