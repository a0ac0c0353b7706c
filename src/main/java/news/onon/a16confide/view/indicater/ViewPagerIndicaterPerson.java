/*
 * Two-label indicator inflated from layout_indicater_person that can follow a ViewPager. Label
 * taps go through PersonClickListener to the PersonItemClickListener as 0 or 1. Page changes reach
 * setSelectedItem through the PersonPageChangeListener added in setViewPager, so the selected
 * label follows the pager.
 */
package news.onon.a16confide.view.indicater;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import news.onon.a16confide.R;

public class ViewPagerIndicaterPerson extends news.onon.a16confide.view.TextIndicaterBase{

	/**
	 * Package-private so PersonClickListener can match the tapped view's id against it.
	 */
	TextView leftText;
	private TextView rightText;
	protected PersonItemClickListener listener ;
	private Context context;
	View.OnClickListener clickListener = new PersonClickListener(this);
	public ViewPagerIndicaterPerson(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		init();
	}

	private void init() {
		View.inflate(context, R.layout.layout_indicater_person, this);
		leftText = (TextView) findViewById(R.id.tv_left);
		rightText = (TextView) findViewById(R.id.tv_right);
	}

	public ViewPagerIndicaterPerson(Context context) {
		super(context);
		this.context = context ;
		init();
	}

	public ViewPagerIndicaterPerson(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context ;
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// While a listener is set, every draw attaches the shared click handler to both labels
		// again.
		super.onDraw(canvas);
		if(listener != null){
			rightText.setOnClickListener(clickListener );
			leftText.setOnClickListener(clickListener );
		}
	}

	@Override
	public void setItemData(String[] data) {
		if(null == data || data.length != 2 )
			throw new IllegalStateException("data'size is't two!");
		leftText.setText(data[0]);
		rightText.setText(data[1]);
	}

	public void setOnItemClickListener(PersonItemClickListener l){
		// Click handlers are attached only when the new listener is non-null.
		listener = l;
		if(listener != null){
			rightText.setOnClickListener(clickListener );
			leftText.setOnClickListener(clickListener );
		}
	}

	@Override
	public void setSelectedItem(int id) {
		// Page index 0 selects the left label and 1 the right; any other index selects neither.
		leftText.setSelected( id == 0);
		rightText.setSelected( id == 1);


	}
	/**
	 * Hands vp a PersonPageChangeListener whose onPageSelected(index) calls setSelectedItem with that index.
	 */
	public void setViewPager(ViewPager vp){
		// This adds a listener rather than replacing one, so each call registers another. Tapping
		// a label only notifies the item listener and does not move the pager here.
		vp.addOnPageChangeListener(new PersonPageChangeListener(this));
	}
}
