package news.onon.a16confide.view;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.SharedPrefs;

class CommentCheckListener implements RadioGroup.OnCheckedChangeListener {
  final CommentPopupWindow popup;
  final Context context;

  CommentCheckListener(CommentPopupWindow commentpopupwindow, Context context1) {
    super();
    popup = commentpopupwindow;
    context = context1;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    DebugLog.logVerbose(this + "选中的button" + checkedId);
    //获取第几个button
    View button = group.findViewById(checkedId);
    // Stores the child position rather than the view id, because the popup restores the choice
    // with getChildAt.
    int index = group.indexOfChild(button);
    SharedPrefs.putInt2(context, "comment", index);
    // popup.listener must be set here; the popup closes after every choice.
    popup.listener.onSelected(index);
    popup.dismiss();
  }
}
