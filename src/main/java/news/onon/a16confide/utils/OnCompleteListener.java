/*
 * Single-method callback that signals that an operation has completed; it carries no data.
 */
package news.onon.a16confide.utils;

public interface OnCompleteListener {
    public void onComplete();
}
