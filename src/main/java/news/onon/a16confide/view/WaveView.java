/*
 * A SurfaceView for a waveform. init sizes a column grid and a paint for vertical lines. onMeasure
 * records the view size, an amplitude scale and the surface holder. The samples list starts empty.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;

import news.onon.a16confide.R;

/**
 * 波形图
 */
public class WaveView extends SurfaceView {

	private int lineWidth = 5; //竖线宽度
	
	private int lineSpacing = 5; //竖线间隔

	private int columnCount; //波形图可以展示多少竖线的个数
	
	private Paint paint;
	
	private ArrayList<Short> samples;
	
	private SurfaceHolder  holder;
	
	/** 增幅比例 */
	private float amplitudeScale;
	
	/*取整个View的宽*/
	private int width;
	
	/*取整个View的高*/
	private int height;
	
	public WaveView(Context context) {
		super(context);
		init();
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public WaveView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		samples = new ArrayList<Short>();
		// The column count uses the screen width, not the view width: on a 1080 px wide screen,
		// 1080 / (5 + 5) gives 108 lines.
		columnCount = getResources().getDisplayMetrics().widthPixels / (lineSpacing + lineWidth);
		paint = new Paint();
		paint.setColor(getResources().getColor(R.color.color_6_ddd));
		paint.setStrokeWidth(lineWidth);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		height = View.MeasureSpec.getSize(heightMeasureSpec);
		width = View.MeasureSpec.getSize(widthMeasureSpec);
		// Integer division runs before the float assignment, so a height of 350 gives (350 - 100)
		// / 100 = 2, not 2.5.
		amplitudeScale = (height - 100) / 100;
		holder = getHolder();
	}

}
