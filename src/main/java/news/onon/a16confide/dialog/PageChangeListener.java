package news.onon.a16confide.dialog;

import android.support.v4.view.ei;

class PageChangeListener implements ei {

    PageChangeListener(InputTextDialog2 dialog) {
        this.owner = dialog;
    }


    final InputTextDialog2 owner;

    @Override
    public void a(int value) {
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
    }

    /**
     * Keeps the indicator's selected item on the position passed in.
     */
    @Override
    public void b(int position) {
       owner.emotionIndicator.setSelectedItem(position);
    }
}
