/*
 * Composite layout that inflates five images, four corner images around a center one, and applies
 * a configurable gap as margins on the left-hand images. It intercepts every touch for itself,
 * installs its own PressTouchListener during measuring and rejects any other click or touch
 * listener on itself. Item clicks are instead attached to the five child images. getViewAt maps a
 * point to the image under it: a circle around the middle selects the center, then four padded
 * quadrants separated by the gap.
 */
package news.onon.a16confide.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.HashMap;

import news.onon.a16confide.R;

/**
 * 中间一张、四角各一张的图片组件
 */

public class CenterView extends RelativeLayout{
	/**
	 * Created on the first setTag(int, Object) call and null until then; a repeated key overwrites
	 * the earlier entry.
	 */
	HashMap<Integer,Object> tagMap;

	/**
	 * Built in the field initializer, before any constructor body runs, and the only listener
	 * setOnTouchListener accepts.
	 */
	private View.OnTouchListener touchListener = new PressTouchListener(this);
	/**
	 * In pixels; stays 0 when the one-argument constructor is used.
	 */
	private float space;// 左右上下空隙
	private ImageView leftUpImage, leftDownImage, rightUpImage, rightDownImage, centerImage;
	private Context context;

	@SuppressLint("Recycle")
	public CenterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.centervew_space);
		// 读取图片间隔
		space = a.getDimension(0, 0);
		a.recycle();
		// Must run after space is read, because initViews copies space into the image margins.
		initViews();
	}

	@SuppressLint("Recycle")
	public CenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.centervew_space);
		// 读取图片间隔
		space = a.getDimension(0, 0);
		a.recycle();
		initViews();
	}

	public CenterView(Context context) {
		super(context);
		this.context = context;
		this.initViews();
	}

	/**
	 * Example with no padding, a 400 by 400 widget, a center image 100 wide and space 10: (230,
	 * 220) gives 900 + 400 ≤ 2500, so the center wins; otherwise quadrants are 195 wide, so x
	 * between 205 and 400 is the right column and points in the gap or on an edge return null.
	 */
	final View getViewAt(float x, float y) {


		View result = null;
		int centerSize = centerImage.getWidth();
		int widgetWidth = this.getWidth();
		int widgetHeight = this.getHeight();

		double centerX = Math.pow(x - widgetWidth / 2, 2); // 到中心点的水平距离平方
		double centerY = Math.pow(y - widgetHeight / 2, 2);

		double centerZ = Math.pow(centerSize / 2, 2);
		if (centerX + centerY <= centerZ) {// 夹在中间的圆圈里面
			result = centerImage;
		} else {

			int paddingLeft = this.getPaddingLeft();
			int paddingTop = this.getPaddingTop();
			int paddingRight = this.getPaddingRight();
			int paddingBottom = this.getPaddingBottom();
			// 获取四个区域的宽高
			int width = (int) ((this.getWidth() - paddingLeft - paddingRight - space) / 2f);
			int height = (int) ((this.getHeight() - paddingTop - paddingBottom - space) / 2f);

			if (x - paddingLeft > 0 && x - paddingLeft < width) {// 在最左边的位子
				if (y > paddingTop && y < height + paddingTop) {// 夹在在左上角的位子
					result = leftUpImage;
				} else if (height + space + paddingTop < y && y < this.getHeight() - paddingBottom) {// 夹在在左下角的位子

					result = leftDownImage;
				}
			} else if (paddingLeft + space + width < x && x < this.getWidth() - paddingRight) {
				if (y > paddingTop && y < height + paddingTop) {// 夹在在右上角的位子
					result = rightUpImage;
				} else if (height + space + paddingTop < y && y < this.getHeight() - paddingBottom) {// 夹在在右下角的位子
					result = rightDownImage;
				}
			}
		}

		return result;



	}


	private void initViews() {
		// Inflating with this as the root attaches the children to this view, so view is this
		// layout.
		View view = inflate(context, R.layout.centerviewlayout, this);
		leftUpImage = (ImageView) view.findViewById(R.id.iv_left_up);
		leftDownImage = (ImageView) view.findViewById(R.id.iv_left_down);
		rightUpImage = (ImageView) view.findViewById(R.id.iv_right_up);
		rightDownImage = (ImageView) view.findViewById(R.id.iv_right_down);
		centerImage = (ImageView) view.findViewById(R.id.iv_center);

		// Casts assume the corner images sit in LinearLayouts; the right margins separate the two
		// columns and the upper-left bottom margin separates the rows.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftUpImage.getLayoutParams();
		layoutParams.rightMargin = (int) space;
		layoutParams.bottomMargin = (int) space;
		leftUpImage.setLayoutParams(layoutParams);
		layoutParams = (LinearLayout.LayoutParams) leftDownImage.getLayoutParams();
		layoutParams.rightMargin = (int) space;
		leftDownImage.setLayoutParams(layoutParams);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true routes every touch to this view, so children never receive touches
		// directly.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The width is forced to the full screen width whatever the parent asks, and the height is
		// left unconstrained.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Passes the internal listener, which the overridden setOnTouchListener accepts; this runs
		// on every measure pass.
		this.setOnTouchListener(touchListener);
	}

	public void setBackImages(int[] images) {

	}

	@Override
	public void setOnClickListener(OnClickListener clickListener) {
		// Always throws; clicks are set per image through setOnItemClickListener.
		throw new IllegalStateException("setOnClickListener不可再设置监听!");

	}

	OnClickListener clickListener;

	/**
	 * 设置图片的监听事件
	 *
	 * @param clickListener
	 */
	public void setOnItemClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
		leftUpImage.setOnClickListener(clickListener);
		leftDownImage.setOnClickListener(clickListener);
		rightUpImage.setOnClickListener(clickListener);
		rightDownImage.setOnClickListener(clickListener);
		centerImage.setOnClickListener(clickListener);
	}

	@Override
	public void setOnTouchListener(OnTouchListener onTouchListener) {
		// Any listener other than the internal one, null included, throws.
		if (!this.touchListener.equals(onTouchListener)) {
			throw new IllegalStateException("setOnTouchListener不可再设置监听!");
		}
		super.setOnTouchListener(touchListener);
	}

	/**
	 * 设置图片之间的间隔
	 *
	 * @param space
	 */
	public void setSpace(int space) {
		// Also updates the gap that getViewAt uses; the new margins are applied through
		// setLayoutParams.
		this.space = space;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftUpImage.getLayoutParams();
		layoutParams.rightMargin = space;
		layoutParams.bottomMargin = space;
		leftUpImage.setLayoutParams(layoutParams);
		layoutParams = (LinearLayout.LayoutParams) leftDownImage.getLayoutParams();
		layoutParams.rightMargin = space;
		leftDownImage.setLayoutParams(layoutParams);

	}

	/**
	 * @see #setTag(Object)
	 * @see #setTag(int, Object)
	 */
	@Override
	public void setTag(int key, Object tag) {
		// The tag is stored both by the superclass and in tagMap.
		super.setTag(key, tag);
		if (tagMap == null) {
			tagMap = new HashMap<Integer,Object>();
		}
		tagMap.put(key,tag);
	}
}
