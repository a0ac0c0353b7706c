package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.SharedPrefs;

/**
 * 评论选择弹窗
 */
public class CommentPopupWindow extends PopupWindow {
  OnCommentSelectedListener listener;

  public CommentPopupWindow(Context context) {
    super(context);
    View view = View.inflate(context, R.layout.item_comment_pup, null);

    initContent(view);
    initCommentSelector(view, context);
  }

  private void initContent(View view) {
    setContentView(view);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    // 实例化一个ColorDrawable颜色为透明
    ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
    // A background drawable, even a transparent one, lets an outside touch or the back key dismiss
    // the focusable popup.
    setBackgroundDrawable(dw);
  }

  private void initCommentSelector(View view, Context context) {
    // The saved value picks a radio child by position and must be a valid child index;
    // CommentCheckListener writes the same "comment" key.
    int buttonID = SharedPrefs.getInt2(context, "comment");
    RadioGroup group = (RadioGroup) view.findViewById(R.id.radio);
    ((RadioButton) group.getChildAt(buttonID)).setChecked(true);
    // The listener is attached after the saved choice is checked, so restoring it does not call
    // onSelected.
    group.setOnCheckedChangeListener(new CommentCheckListener(this, context));
  }

  /**
   * Must be set before the user picks an option, since CommentCheckListener calls it directly.
   */
  public void setOnCommentSelectedListener(OnCommentSelectedListener l) {
    listener = l;
  }
}
