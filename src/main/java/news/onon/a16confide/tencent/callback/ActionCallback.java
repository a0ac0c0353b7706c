/*
 * Callback reporting either a cancellation or the index of the selected choice.
 */
package news.onon.a16confide.tencent.callback;

public interface ActionCallback {
    void onCancel();
    void onSelect(int index);
}
