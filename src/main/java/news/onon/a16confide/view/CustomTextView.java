/*
 * TextView that measures normally, then replaces its height with an estimate. The text's pixel
 * width divided by the available width gives a line count, which is multiplied by the font's line
 * height, and the compound padding is added. The available width is the screen width minus the
 * parent's padding and this view's own padding.
 */
package news.onon.a16confide.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 按文字所占行数测量高度的自定义TextView组件
 */

public class CustomTextView extends TextView {
    /**
     * Set only by the three-argument constructor, which the one-argument constructor also reaches;
     * the two-argument constructor leaves it at 0.
     */
    private float screenWidth = 0;

    public CustomTextView(Context context) {
        this(context, null, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be an Activity, or this cast throws.
        WindowManager wm = ((Activity) context).getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    private float measureTextHeight(String text) {
        // The parent must be a LinearLayout for this cast.
        LinearLayout mLayout = (LinearLayout) getParent();
        float mLeft = mLayout.getPaddingLeft();
        float mRight = mLayout.getPaddingRight();
        float mAvailable = screenWidth - mLeft - mRight - this.getPaddingLeft() - this.getPaddingRight();

        float mSh = 0f;
        float textLength = this.getPaint().measureText(text);
        // Example: text 500 px wide in 200 px of space gives ceil(2.5) = 3 lines; word wrapping
        // and explicit newlines are not considered.
        int lines = (int) Math.ceil(textLength / mAvailable);

        mSh = (this.getPaint().getFontMetrics().descent - this.getPaint().getFontMetrics().ascent) * lines;

        return mSh;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before the text has a layout, the normal measured height is kept.
        if (getLayout() != null) {

            int h = (int) Math.ceil(measureTextHeight(this.getText().toString()));
            int t = h + this.getCompoundPaddingTop() + this.getCompoundPaddingBottom();
            this.setMeasuredDimension(this.getMeasuredWidth(), t);
        }

    }

}
