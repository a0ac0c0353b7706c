package news.onon.a16confide.view;

import android.view.View;

/**
 * Opens the add panel (image, photo) of InputView once the keyboard has gone (posted 200 ms after
 * hiding it).
 */
class ShowAddRunnable implements Runnable {
    final InputView inputView;

    ShowAddRunnable(InputView view) {
        inputView = view;
    }

    @Override
    public void run() {
        inputView.faceLayout.setVisibility(View.GONE);
        inputView.addLayout.setVisibility(View.VISIBLE);
        inputView.addShown = true;
        inputView.faceShown = false;
    }
}
