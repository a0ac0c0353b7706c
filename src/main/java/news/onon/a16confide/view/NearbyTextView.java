/*
 * A TextView that reports a press on its right compound drawable to a DrawableClickListener. The
 * touch is still passed on to the normal TextView handling afterwards.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class NearbyTextView extends TextView {

    private DrawableClickListener drawableListener;
    private Context context;

    public NearbyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NearbyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = this.getText();
        Paint paint = new Paint();
        float textSize = this.getTextSize();
        paint.setTextSize(textSize);
        String string = String.valueOf(text);
        int length = (int) paint.measureText(string);
        length = MeasureSpec.getSize(widthMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the listener fires when the press starts, not when the
        // finger lifts. That case falls through into the empty default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // a press on the right compound drawable counts as a click on it
                if (drawableListener != null) {
                    // Index 2 of getCompoundDrawables() is the right drawable.
                    Drawable drawableRight = getCompoundDrawables()[2];
                    // The hit area is measured from the view's right edge and ignores padding. For
                    // example, with a width of 300 and a drawable 40 wide, any press at x of 260
                    // or more counts.
                    if (drawableRight != null && event.getX() >= (getWidth() - drawableRight.getBounds().width())) {
                        drawableListener.onDrawableClick();
                    }
                }

            default:
                break;
        }

        // super is always called, so focus, selection and normal click handling still run for
        // presses on the drawable.
        return super.onTouchEvent(event);
    }


    public void setDrawableListener(DrawableClickListener drawableListener) {
        this.drawableListener = drawableListener;
    }


}
