/*
 * Receives the number of selected items after each selection change.
 */
package news.onon.a16confide.adapter.base;

public interface OnSelectionChangeListener {
    void onSelectionChanged(int selectedCount);
}
