/*
 * Popup of action buttons for a chat bubble. setModel chooses which of the copy, delete, recall,
 * send and cancel buttons and their divider lines are visible. Construction inflates the layout,
 * sets a wrap-content width, a 50 dp height, focus and a transparent background, then binds the
 * views, which applies the default Model.TWO and wires the clicks. A click dismisses the popup
 * first and then forwards to the ChatActionListener.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DensityUtil;

/**
 * 聊天气泡点击时的组件
 */
public class ChatPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView copyText, deleteText, recallText, sendText, cancelText;
    private View copyLine, deleteLine, recallLine, sendLine;
    private ChatActionListener actionListener;
    private Context context;
    /**
     * Inflated once per popup with no parent; it is both the popup content and the source of every
     * bound view.
     */
    private final View contentView;
    /**
     * Only supplies the initial layout; setModel takes its own parameter and never updates this
     * field.
     */
    private Model model = Model.TWO;

    public ChatPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentView = View.inflate(context, R.layout.item_chat_pup, null);
        // setupPopup reads the context field, so context is assigned before this call.
        setupPopup(contentView);
        bindViews(contentView, context);

    }

    private void bindClickListeners() {
        copyText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        recallText.setOnClickListener(this);
        sendText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

    }

    private void setupPopup(View contentView) {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(DensityUtil.dpToPx(context, 50));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    private void bindViews(View contentView, Context context) {
        copyText = (TextView) contentView.findViewById(R.id.copy);
        deleteText = (TextView) contentView.findViewById(R.id.delete);
        recallText = (TextView) contentView.findViewById(R.id.recall);

        sendText = (TextView) contentView.findViewById(R.id.send);
        cancelText = (TextView) contentView.findViewById(R.id.cancel);

        copyLine = contentView.findViewById(R.id.cope_line);
        deleteLine = contentView.findViewById(R.id.delete_line);
        recallLine = contentView.findViewById(R.id.recall_line);

        sendLine = contentView.findViewById(R.id.send_line);
        // setModel touches every bound view, so it must run after all the findViewById calls.
        setModel(model);
        bindClickListeners();
    }

    public void setModel(Model model) {
        // In every model the delete button is visible. In the order copy, delete, recall, send,
        // cancel, each divider is shown exactly when its button is visible and another visible
        // button follows it; for example, THREE_CANCEL shows delete, recall and cancel with the
        // delete and recall lines.
        switch (model) {

            // Shows only delete and recall, with no cancel button.
            case TWO_CANCEL:
                copyText.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);
                recallText.setVisibility(View.VISIBLE);
                sendText.setVisibility(View.GONE);
                cancelText.setVisibility(View.GONE);

                copyLine.setVisibility(View.GONE);
                deleteLine.setVisibility(View.VISIBLE);

                recallLine.setVisibility(View.GONE);
                sendLine.setVisibility(View.GONE);

                break;
            case TWO:
                copyText.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);
                recallText.setVisibility(View.GONE);
                sendText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);

                copyLine.setVisibility(View.GONE);
                deleteLine.setVisibility(View.VISIBLE);

                recallLine.setVisibility(View.GONE);
                sendLine.setVisibility(View.GONE);

                break;
            case THREE_COPY:
                copyText.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                recallText.setVisibility(View.GONE);
                sendText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);

                copyLine.setVisibility(View.VISIBLE);
                deleteLine.setVisibility(View.VISIBLE);

                recallLine.setVisibility(View.GONE);
                sendLine.setVisibility(View.GONE);

                break;
            case THREE_CANCEL:
                copyText.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);
                recallText.setVisibility(View.VISIBLE);
                sendText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);

                copyLine.setVisibility(View.GONE);
                deleteLine.setVisibility(View.VISIBLE);

                recallLine.setVisibility(View.VISIBLE);
                sendLine.setVisibility(View.GONE);

                break;
            case THREE_SEND:
                copyText.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);
                recallText.setVisibility(View.GONE);
                sendText.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.VISIBLE);

                copyLine.setVisibility(View.GONE);
                deleteLine.setVisibility(View.VISIBLE);

                recallLine.setVisibility(View.GONE);
                sendLine.setVisibility(View.VISIBLE);

                break;
            case FOUR_CANCLE:
                copyText.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                recallText.setVisibility(View.VISIBLE);
                sendText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);

                copyLine.setVisibility(View.VISIBLE);
                deleteLine.setVisibility(View.VISIBLE);
                recallLine.setVisibility(View.VISIBLE);

                sendLine.setVisibility(View.GONE);
                break;
            case FOUR_SEND:
                copyText.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                recallText.setVisibility(View.GONE);
                sendText.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.VISIBLE);

                copyLine.setVisibility(View.VISIBLE);
                deleteLine.setVisibility(View.VISIBLE);

                recallLine.setVisibility(View.GONE);
                sendLine.setVisibility(View.VISIBLE);
                break;
        }

    }


    public void setActionListener(ChatActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so the cancel button, which has no case below, only closes
        // the popup.
        this.dismiss();
        switch (v.getId()) {
            // These cases require setActionListener to have been called, or they throw
            // NullPointerException.
            case R.id.copy:
                actionListener.onCopy();
                break;
            case R.id.delete:
                actionListener.onDelete();
                break;
            case R.id.recall:
                // The recall button is reported as onCancel.
                actionListener.onCancel();
                break;
            case R.id.send:
                actionListener.onSend();
                break;

        }

    }

    /**
     * The number in each name is the count of buttons that setModel shows.
     */
    public enum Model {

        /**
         * 左右2个：删除、撤回
         */
        TWO_CANCEL,
        /**
         * 左右2个
         */
        TWO,
        /**
         * 左右三分
         */
        THREE_COPY,
        /**
         * 左右三分
         */
        THREE_CANCEL,
        /**
         * 左右三分
         */
        THREE_SEND,
        /**
         * 左右四方，其中一个为取消
         */
        FOUR_CANCLE,
        /**
         * 左右四方
         */
        FOUR_SEND,

    }

}
