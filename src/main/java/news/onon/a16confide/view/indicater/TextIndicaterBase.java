/*
 * Abstract LinearLayout base for text tab indicators. Subclasses must supply label data and
 * selection handling, while the size, image and padding setters are optional and do nothing by
 * default.
 */
package news.onon.a16confide.view.indicater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class TextIndicaterBase extends LinearLayout{

	public TextIndicaterBase(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	public TextIndicaterBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 数据设置
	 */
	public abstract void setItemData(String[] data);

	/**
	 * 选中设置
	 */
	public abstract void setSelectedItem(int id);
	
	
	/** 抽象出来一些可选的方法 */
	public void setItemDataSize(int size){
	}
	
	/**
	 * Does nothing unless a subclass overrides it.
	 */
	public void setItemIndicaterImage(Drawable dra){
	}
	
	public void setItemPadding(int padding){
	}
}
