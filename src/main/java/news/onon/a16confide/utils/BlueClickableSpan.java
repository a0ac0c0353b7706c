/*
 * A clickable text span that colors its text with a fixed color resource and, when tapped, hands
 * the start, end and tag it was given to a listener. Callers set the range, tag and listener
 * before attaching it.
 */
package news.onon.a16confide.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import news.onon.a16confide.R;

public class BlueClickableSpan extends ClickableSpan {

	private Context context;
	private String text;
	private String tag;
	private OnResultListener listener;
	private int start;
	private int end;

	public BlueClickableSpan(Context context, String text) {
		super();
		this.context = context;
		this.text = text;
	}
	public void setEnd(int end) {
		this.end = end;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setListener(OnResultListener listener) {
		this.listener = listener;
	}

	public void setStart(int start) {
		this.start = start;
	}

	@Override
	public void onClick(View widget) {
		DebugLog.logVerbose("BlueClickableSpan点击了@");
		if(listener != null) {
			listener.onResult(start, end, tag);
		}
	}

	/**
	 * Overrides without calling super, so the default link underline is not applied and only the
	 * text color changes.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(R.color.color_9_549de7));
	}
	
	

}
