/*
 * Callbacks for the soft keyboard appearing, with its height in pixels, and disappearing.
 */
package news.onon.a16confide.utils;

public interface KeyboardListener {
	void onKeyboardShown(int keyboardHeight);
	void onKeyboardHidden();

}
