/*
 * Abstract LinearLayout base for text indicators. Subclasses must supply setItemData and
 * setSelectedItem, while the padding, indicator image and item size setters are empty hooks they
 * may override.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class TextIndicaterBase extends LinearLayout {

	public TextIndicaterBase(Context context) { 
		super(context);
	}
	
	public TextIndicaterBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TextIndicaterBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public abstract void setItemData(String[] itemData);
	
	public abstract void setSelectedItem(int position);
	
	public void setItemPadding(int padding) {}
	
	public void setItemIndicaterImage(Drawable drawable) {}
	
	public void setItemDataSize(int size) {}

}
