/*
 * Single-method callback; onDrawableClick has no arguments, so the listener learns only that a
 * click happened.
 */
package news.onon.a16confide.view;

/**
 * NearbyTextView 右侧图标被点击时回调。
 */
public interface DrawableClickListener {
    void onDrawableClick();
}
