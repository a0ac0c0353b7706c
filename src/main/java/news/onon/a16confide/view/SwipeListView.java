/*
 * A ListView that watches its own touch stream. When a finger moves diagonally past the system
 * edge slop, it asks its adapter to close every open swipe row. The event is then passed on for
 * normal scrolling. The down position is saved on ACTION_DOWN and compared on each ACTION_MOVE.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import news.onon.a16confide.tencent.adapter.FriendListAdapter;

public class SwipeListView extends ListView  {

	  private Context context;


	public SwipeListView(Context context) {
	    this(context, null, 0);
	  }

	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		edgeSlop = ViewConfiguration.get(this.context).getScaledEdgeSlop();
	}

	public void closeAllSwipes() {
	    if (getAdapter() != null) {
	      // The adapter must be a FriendListAdapter; any other adapter type makes this cast throw.
	      FriendListAdapter adapter = (FriendListAdapter) getAdapter();
	      adapter.closeAllSwipes();
	    }
	}
	
	int downX;
	int downY;
	
	int edgeSlop;
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    switch (ev.getAction()) {
	      case MotionEvent.ACTION_DOWN:
		        downX = (int) ev.getX();
		        downY = (int) ev.getY();
		        
		      break;
	      case MotionEvent.ACTION_MOVE:
		        int moveX = (int) ev.getX();
		        int moveY = (int) ev.getY();
		        // 手指斜向移动超过边缘阈值时收起所有侧滑项
		        if (Math.abs(downX - moveX) > edgeSlop && Math.abs(moveY - downY) > edgeSlop) {
		          // With an edge slop of 24 px, a move of 30 px right and 30 px down closes the
		          // rows, while 30 px right and 5 px down does not.
		          closeAllSwipes();
		        }

	      default:
	        break;
	    }
	    
		return super.onTouchEvent(ev);
	}
	
}
