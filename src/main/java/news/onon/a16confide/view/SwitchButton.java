/*
 * Draws a pill-shaped on/off switch and handles its touch gestures itself. onMeasure stores the
 * size, and onDraw paints the track and a white thumb from the checked flag plus the current drag
 * offset. onTouchEvent turns a short tap or a finished drag into a new checked value. A press only
 * starts a gesture when it lands over the thumb's end of the track, and after each completed
 * gesture the registered listener receives the resulting state.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import news.onon.a16confide.R;

public class SwitchButton extends View {

	
	 // 用于绘制控件
    private Paint paint;
    // 控件的宽度
    private int viewWidth;
    // 控件的高度
    private int viewHeight;
    // 滑块中心的x坐标，滑块总是以中心为准滑动
    private int thumbCenter;
    // 开关中间的矩形
    private RectF rect;
    private Context context;
    // 当前开关的状态
    boolean checked = true;
    // 在滑动过程中滑块x坐标的偏移量
    private int dragOffset;
    // 在响应滑动事件时，接触手指时的那个x坐标的值
    private int pressOffset = 0;
    // 响应了按下事件时自动记录的一个时间戳
    private long pressTime = 0;
    // 当有点击事件发生时，记录手指接触时的x坐标
    private float downX;
    // 当有点击事件发生时，记录手指接触时的y坐标
    private float downY;
    // 开关状态发生改变时的监听器
    OnSwitchChangedListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint();
        // 设置了一个onClickListener()方法只是为了让整个开关能够变为可点击的状态，而不需要去模拟onClick的事件
        this.setOnClickListener(new SwitchClickListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When checked, the thumb rests at the left end in the blue colour, otherwise at the right
        // end in grey; with a 100 by 40 view the resting centres are x = 20 and x = 80.
        if (checked) {
            // 滑块常态时的x坐标
            thumbCenter = viewHeight / 2;

            paint.setColor(context.getResources().getColor(R.color.blue_day));
        } else { // 开启状态
            // 滑块常态时的x坐标
            thumbCenter = viewWidth - viewHeight / 2;
            // 此状态下使用灰色
            paint.setColor(0xff888888);
        }
        paint.setStyle(Paint.Style.FILL);
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 开关中间的矩形
        rect = new RectF(viewHeight / 2, 0, viewWidth - viewHeight / 2, viewHeight);
        // 先画开关两边的圆形，这个圆的半径是控件高度的一半
        canvas.drawCircle(viewHeight / 2, viewHeight / 2, viewHeight / 2, paint);
        canvas.drawCircle(viewWidth - viewHeight / 2, viewHeight / 2, viewHeight / 2, paint);
        // 画开关中间的矩形
        canvas.drawRect(rect, paint);
        // 画滑块
        paint.setColor(Color.WHITE);
        // 使用dragOffset来修改滑块的中心点
        canvas.drawCircle(thumbCenter + dragOffset, viewHeight / 2, viewHeight / 2 - 2, paint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are stored directly whatever the mode, so drawing uses whatever space the
        // parent offers, while super.onMeasure still records the measured dimension.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 滑块常态时的x坐标
        if (checked) {
            thumbCenter = viewHeight / 2;
        } else { // 开启状态
            thumbCenter = viewWidth - viewHeight / 2;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 获取开始时间
            pressTime = System.currentTimeMillis();
            downX = event.getX();
            downY = event.getY();
            // 判断点击按下位置是主要在滑块上发生的才记录pressOffset
            if (thumbCenter == viewHeight / 2 && downX < viewHeight || thumbCenter == viewWidth - viewHeight
                    / 2 && downX > viewWidth - viewHeight) {
                // 获取手指刚好触碰滑块时手指位置的x坐标，相对整个控件的offset
                int tempPressOffset = (int) downX;
                pressOffset = tempPressOffset;
            } else {
                // Returning false for a press away from the thumb's side means the view gets no
                // further events from this gesture; with width 100 and height 40, a left-resting
                // thumb accepts presses only where x < 40.
                return false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // 重新获取手指当前的位置
            int curPressOffset = (int) event.getX();
            // 计算滑块滑动的距离
            dragOffset = curPressOffset - pressOffset;
            // Only drags toward the other end are drawn: rightward while checked, leftward while
            // unchecked. The offset is clamped to the travel distance of width minus height, 60 px
            // for a 100 by 40 view, so the thumb stops at the far end.
            if (checked && dragOffset > 0 || !checked && dragOffset < 0) {
                // 处理超出父控件边界的情况
                if (Math.abs(dragOffset) > viewWidth - viewHeight) {
                    if (dragOffset > 0)
                        dragOffset = viewWidth - viewHeight;
                    else
                        dragOffset = viewHeight - viewWidth;
                }
                // 刷新
                invalidate();
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            // 获取手指离开时的时间，这里估计手指点击屏幕的时间不会超过0.5秒，
            // 如果点击的时间超过0.5秒，可能就被误判为滑动状态了，暂时不处理这样的情况。
            long nowTime = System.currentTimeMillis();
            // 获取手指按下与抬起的时间差
            long differTime = nowTime - pressTime;
            // 获取手指抬起时的x坐标
            float upX = event.getX();
            float upY = event.getY();
            // 如果两次接点的坐标差小于10像素，并且接触按下的时间小于0.5秒，就判断为点击事件，
            // 下面根据开关的当前状态来修改滑块的位置
            if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10 && differTime < 500) {
                checked = !checked;
                dragOffset = 0;
                if (listener != null)
                    listener.onSwitchChanged(checked);
                invalidate();
            } else {
                // 如果滑块的中心x的位置超过控件宽度的一半
                if (thumbCenter + dragOffset > viewWidth / 2) {
                    // For a 100 px wide view, a thumb resting at 20 and dragged 35 px ends at 55,
                    // past the midpoint 50, so the switch becomes unchecked; the listener is
                    // called here even when the state did not change.
                    checked = false;
                } else {
                    checked = true;
                }
                dragOffset = 0;
                invalidate();
                if (listener != null)
                    listener.onSwitchChanged(checked);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            // 手势被父控件拦截时，滑块回到当前状态对应的位置
            dragOffset = 0;
            invalidate();
            break;
        }
        return true;
    }


	public void setOnCheckChangeListener(OnSwitchChangedListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops notifications.
        this.listener = listener;
	}

	public void setButtonColor(int id) {
	}

	public void setOnMyClickListener(EmptyCallback emptyCallback) {
		
	}

}
