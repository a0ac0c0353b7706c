/*
 * A callback that receives a single int value, named order.
 */
package news.onon.a16confide.dialog;

public interface IntCallback {
    void accept(int order);
}
