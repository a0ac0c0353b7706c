/*
 * Copies the adapter's selection count into two flags on the activity and then refreshes the
 * delete controls.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.adapter.base.OnSelectionChangeListener;

class QingsuSelectionListener implements OnSelectionChangeListener {
    final MyQingsuActivity activity;

    QingsuSelectionListener(MyQingsuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int selectedSize) {
        // allSelected is true only when the count equals the adapter count, for example 5 of 5.
        // hasChecked is true for any non-zero count, so 0 of 0 sets both allSelected and
        // hasChecked as shown.
        if (this.activity.adapter.getCount() == selectedSize) {
            this.activity.allSelected = true;
        } else {
            this.activity.allSelected = false;
        }
        if (selectedSize == 0) {
            this.activity.hasChecked = false;
        } else {
            this.activity.hasChecked = true;
        }
        this.activity.updateDeleteState();
    }
}
