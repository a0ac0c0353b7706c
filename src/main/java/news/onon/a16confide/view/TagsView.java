/*
 * A FrameLayout subclass that only forwards the two XML inflation constructors, so it arranges
 * children exactly as FrameLayout does.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TagsView extends FrameLayout {

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
