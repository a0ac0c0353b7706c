/*
 * Notified by DeleteConversationClickListener after a conversation row has been removed.
 */
package news.onon.a16confide.adapter;

public interface DeleteCallback {
    void onItemDeleted();
}
