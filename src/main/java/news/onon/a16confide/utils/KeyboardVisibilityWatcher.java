/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible frame on each global layout pass. It tells registered listeners about each
 * change. It registers itself with the view tree observer in its constructor and never
 * unregisters. keyboardVisible holds the last reported state, so listeners hear only transitions
 * and not every layout pass.
 */
package news.onon.a16confide.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean keyboardVisible;
    private int keyboardHeight;
    private final View rootView;
    /**
     * Null entries are allowed and are skipped when notifying.
     */
    private final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();
	
	/**
	 * Attaches the watcher to the given root view (e.g. the activity window). The watcher itself
	 * will be kept alive as long as the root view is alive.
	 */
	public KeyboardVisibilityWatcher(View rootView) {
		this(rootView, false);
	}

	/**
	 * Pass true when the keyboard may already be open, so the first layout pass does not report it
	 * as newly shown.
	 */
	public KeyboardVisibilityWatcher(View rootView, boolean keyboardVisible) {
		this.rootView = rootView;
		this.keyboardVisible = keyboardVisible;
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}
	
	private void notifyKeyboardHidden() {
		for (KeyboardListener listener : listeners) {
			if (listener != null) {
				listener.onKeyboardHidden();
			}
		}
	}

	private void notifyKeyboardShown(int height) {
		keyboardHeight = height;
		for (KeyboardListener listener: listeners) {
			if (listener != null) {
				listener.onKeyboardShown(height);
			}
		}
	}

	public void addListener(KeyboardListener listener) {
		listeners.add(listener);
	}
	
	@Override
	public void onGlobalLayout() {
		Rect rect = new Rect();
		rootView.getWindowVisibleDisplayFrame(rect);

		int screenHeight = rootView.getRootView().getHeight();
		int visibleRootViewHeight = rect.bottom - rect.top;

		int heightDifference = screenHeight - visibleRootViewHeight;
		// With a root height of 1920 and a visible frame of 1100, the difference of 820 reports
		// shown(820). A difference of exactly 100 changes nothing in either state.
		if (!keyboardVisible && heightDifference > 100) {
			keyboardVisible = true;
			notifyKeyboardShown(heightDifference);
		}
		else if (keyboardVisible && heightDifference < 100) {
			keyboardVisible = false;
			notifyKeyboardHidden();
		}
	}

}
