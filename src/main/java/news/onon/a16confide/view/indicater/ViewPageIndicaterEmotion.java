/*
 * Centered row of indicator images, one per item. setItemDataSize rebuilds the children from the
 * current image and spacing, tags each with its index and selects the first. Taps forward that
 * index to the EmotionItemClickListener if one is set. setSelectedItem toggles each child's
 * selected state, so a state-aware drawable shows the current item.
 */
package news.onon.a16confide.view.indicater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import news.onon.a16confide.R;

public class ViewPageIndicaterEmotion extends ImageIndicaterBase implements View.OnClickListener {

	protected EmotionItemClickListener listener;
	private Context context;
	private Drawable indicaterImage ;
	/**
	 * Split evenly into left and right margins. A value of 20 gives 10px per side and 20px between
	 * neighbours, and integer division turns 15 into 7 plus 7.
	 */
	private int padding =20; // default:20px
	public ViewPageIndicaterEmotion(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewPageIndicaterEmotion(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ViewPageIndicaterEmotion(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		this.setGravity(Gravity.CENTER);
		this.setBackgroundColor(Color.TRANSPARENT);
	}

	private void addItemView(int position, ViewGroup.LayoutParams params) {
		ImageView itemView = new ImageView(context);
		itemView.setLayoutParams(params);
		itemView.setTag(position);
		itemView.setOnClickListener(this);
		if(indicaterImage!=null) {
			// A new Drawable from the constant state gives each ImageView its own instance, so
			// selected state is drawn per view. Without a constant state, the one drawable is
			// shared.
			Drawable.ConstantState state = indicaterImage.getConstantState();
			itemView.setImageDrawable(state != null ? state.newDrawable(context.getResources()) : indicaterImage);
		}
		this.addView(itemView);
	}

	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick((Integer) v.getTag());
		}
	}

	/**
	 * The image and padding are read here, so set them first. A size of 0 leaves the row empty,
	 * and the selection call then does nothing.
	 */
	public void setItemDataSize(int size) {
		this.removeAllViews();
		for (int i = 0; i < size; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = padding/2;
			params.rightMargin = padding/2;
			addItemView(i, params);
		}
		setSelectedItem(0);
	}

	public void setItemIndicaterImage(Drawable dra) {
		this.indicaterImage = dra ;
	}

	public void setItemPadding(int padding) {
		this.padding = padding;
	}

	public void setSelectedItem(int id) {
		// 负责颜色设置：
		int childNums = getChildCount();

		for (int i = 0; i < childNums; i++) {
			View view = getChildAt(i);
			// An out-of-range id simply leaves every child unselected.
			view.setSelected(id == i);
		}
	}

	public void setOnItemClickListener(EmotionItemClickListener l){
		this.listener = l ;
	}
}
