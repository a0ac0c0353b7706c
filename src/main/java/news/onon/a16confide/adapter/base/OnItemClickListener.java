/*
 * Receives the position of a row tapped outside edit mode.
 */
package news.onon.a16confide.adapter.base;

public interface OnItemClickListener {
    void onItemClick(int position);
}
