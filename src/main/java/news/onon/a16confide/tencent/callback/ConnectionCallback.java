/*
 * Two-event callback: an integer count through onUnread, and a no-argument onClear.
 */
package news.onon.a16confide.tencent.callback;

public interface ConnectionCallback {
    void onUnread(int count);
    void onClear();
}
