package news.onon.a16confide.view;

import android.view.View;

/**
 * Opens the emotion panel of InputView once the keyboard has gone (posted 200 ms after hiding it).
 */
class ShowFaceRunnable implements Runnable {
    final InputView inputView;

    ShowFaceRunnable(InputView view) {
        inputView = view;
    }

    @Override
    public void run() {
        inputView.addLayout.setVisibility(View.GONE);
        inputView.faceLayout.setVisibility(View.VISIBLE);
        inputView.faceShown = true;
        inputView.addShown = false;
    }
}
