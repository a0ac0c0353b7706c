/*
 * TextView that always reports itself as focused, whatever its real focus state, so TextView logic
 * that checks isFocused treats it as focused. The constructors only pass their arguments through.
 */
package news.onon.a16confide.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class FrcusableTextView extends TextView {

    public FrcusableTextView(Context context) {
        super(context);
    }

    public FrcusableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrcusableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument superclass constructor exists from API 21 on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FrcusableTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // 始终视为已获得焦点
    @Override
    public boolean isFocused() {
        return true;
    }
}
