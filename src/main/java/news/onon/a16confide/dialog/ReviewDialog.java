/*
 * Untitled result dialog after an upload is submitted for review. The two-argument constructor
 * picks a success or failure message and button label, and the button only closes the dialog in
 * either case.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import news.onon.a16confide.R;

/**
 *
 * 提交审核结果弹窗
 */
public class ReviewDialog extends Dialog {


    /**
     * Defaults to false; only the two-argument constructor sets it and fills the views.
     */
    private boolean succeeded;

    /**
     * Used alone, this shows the layout's own texts with no handler on the button.
     */
    public ReviewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        setContentView(R.layout.layout_dialog_review);
    }

    public ReviewDialog(Context context, boolean b) {
        this(context);
        this.succeeded = b;
        setupViews();
    }

    private void setupViews() {
        TextView textView = (TextView) findViewById(R.id.tv_note_succ);
        TextView submitButton = (TextView) findViewById(R.id.bt_sure);
        if (succeeded) {
            // Html.fromHtml renders the font tag, so only the one word is shown in the red colour.
            textView.setText(Html.fromHtml
                    ("提交<font color=#e75454>成功</font>，将有工作人员进行审核，审核结果将以通知的形式发给您，请注意查收！"));
            submitButton.setText("确定");
        } else {
            textView.setText(Html.fromHtml
                    ("提交<font color=#e75454>失败</font>，请确认身份证正面和反面上传内容是否正确！"));
            // Despite the retry label, the button only dismisses; any retry must be started by the
            // caller.
            submitButton.setText("重试一次");
        }
        submitButton.setOnClickListener(new ReviewDismissListener(this));
    }
}
