/*
 * A single-method callback that runs when a dialog's confirm button is pressed.
 */
package news.onon.a16confide.dialog;

public interface ConfirmCallback {
    void onConfirm();
}
