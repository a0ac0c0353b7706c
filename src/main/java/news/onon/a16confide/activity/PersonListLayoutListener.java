/*
 * After the person list is first laid out, sizes the error view to fill the space the list leaves
 * below its header, shows the error header, and then unregisters.
 */
package news.onon.a16confide.activity;

import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import news.onon.a16confide.utils.DebugLog;

class PersonListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonActivity activity;

    PersonListLayoutListener(PersonActivity personActivity) {
        this.activity = personActivity;
    }

    @Override
    public void onGlobalLayout() {
        int ptrMeasureHeight = this.activity.listView.getMeasuredHeight();
        int headViewMeasureHeight = this.activity.headerView.getMeasuredHeight();
        // The height is the list height minus the header height. For example, an 1800 px list with
        // a 700 px header gives an error view 1100 px tall.
        int errorViewHeight = ptrMeasureHeight - headViewMeasureHeight;
        // The height is overwritten next.
        AbsListView.LayoutParams errorViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        errorViewParams.height = errorViewHeight;
        this.activity.errorView.setLayoutParams(errorViewParams);
        DebugLog.logVerbose("?????111111111" + errorViewHeight + "--" + ptrMeasureHeight + "--" + headViewMeasureHeight);
        // The error header is shown only after the error view has its height, using the arguments
        // false and true.
        this.activity.showErrorHeader(false, true);
        // Unregistering makes this sizing run once instead of on every layout pass.
        this.activity.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
