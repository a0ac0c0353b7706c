/*
 * Enables the reply screen's send button, titleRight, only while the input holds text.
 * afterTextChanged sets the button's clickability, background and selected state together, and the
 * other two callbacks do nothing.
 */
package news.onon.a16confide.activity;

import android.text.Editable;
import android.text.TextWatcher;

import news.onon.a16confide.R;

class ReplyTextWatcher implements TextWatcher {

    final ReplyActivity activity;

    ReplyTextWatcher(ReplyActivity replyActivity){
        this.activity = replyActivity;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts whitespace, so a single space already enables sending; clearing the box
        // back to empty disables it.
        if (s.length() > 0) {
            activity.titleRight.setClickable(true);
            activity.titleRight.setBackgroundResource(R.drawable.shape_chat_bt_send);
            activity.titleRight.setSelected(true);
        } else {
            activity.titleRight.setClickable(false);
            activity.titleRight.setBackgroundResource(R.drawable.shape_side_gray_bg_whiel);
            activity.titleRight.setSelected(false);
        }
    }
}
