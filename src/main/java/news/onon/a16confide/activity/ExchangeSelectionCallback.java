/*
 * Passes a filter choice, as its group and child positions, straight to ExchangeActivity's adapter
 * through updatePositions.
 */
package news.onon.a16confide.activity;

import news.onon.a16confide.dialog.FilterCallback;

class ExchangeSelectionCallback implements FilterCallback {
    final ExchangeActivity activity;

    ExchangeSelectionCallback(ExchangeActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onFilterSelected(int groupPosition, int childPosition) {
        this.activity.adapter.updatePositions(groupPosition, childPosition);
    }
}
