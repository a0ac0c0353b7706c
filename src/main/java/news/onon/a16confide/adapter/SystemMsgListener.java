/*
 * Callbacks for a tapped message and a long-pressed message, identified by position.
 */
package news.onon.a16confide.adapter;

public interface SystemMsgListener {
    void onItemClick(int position);
    void onRemove(int position);
}
