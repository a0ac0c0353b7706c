/*
 * Callback with a single execute method that takes no arguments and returns nothing.
 */
package news.onon.a16confide.listeners;

public interface ActionCallback {

    void execute();
}
