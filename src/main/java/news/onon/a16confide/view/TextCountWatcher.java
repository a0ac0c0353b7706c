/*
 * Shows the typed length as "typed/limit" after every edit. Text over the limit is cut back to the
 * limit with a toast, and that cut fires this watcher again, which then refreshes the counter.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import news.onon.a16confide.utils.ToastUtils;

/**
 * 字数统计：counter 显示 "已输入/上限"，超过上限的部分被截掉并提示。
 * E.g. limit 140 with 12 chars typed shows "12/140".
 */
public class TextCountWatcher implements TextWatcher {
    private final Context context;
    private final EditText editText;
    private final TextView counter;
    private final int maxLength;

    public TextCountWatcher(Context context, EditText editText, TextView counter, int maxLength) {
        this.context = context;
        this.editText = editText;
        this.counter = counter;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            ToastUtils.showToast(context, "最多可以输入" + maxLength + "个字");
            // setText re-enters this watcher, which then sees exactly maxLength.
            editText.setText(s.subSequence(0, maxLength));
            // The caret goes to the end of the kept text; maxLength must not exceed what the field
            // can hold.
            editText.setSelection(maxLength);
            return;
        }
        // Counts UTF-16 chars as given by length(), not visible characters.
        counter.setText(s.length() + "/" + maxLength);
    }
}
