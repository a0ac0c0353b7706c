/*
 * Abstract LinearLayout base for image-based indicators. Subclasses must build their children from
 * a count, a shared image and a spacing value, while text data and selection are optional hooks
 * that do nothing unless overridden.
 */
package news.onon.a16confide.view.indicater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ImageIndicaterBase extends LinearLayout{

	public ImageIndicaterBase(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public ImageIndicaterBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageIndicaterBase(Context context) {
		super(context);
	}

	public abstract void setItemDataSize(int count) ;

	public abstract void setItemIndicaterImage(Drawable drawable);

	public abstract void setItemPadding(int padding);

	/**
	 * 数据设置
	 */
	public void setItemData(String[] data){
	}

	/**
	 * 选中设置
	 */
	public void setSelectedItem(int id){
	}
}
