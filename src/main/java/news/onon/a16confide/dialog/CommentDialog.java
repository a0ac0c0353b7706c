/*
 * Shows a titleless confirm dialog with a note, an optional title and cancel and confirm buttons,
 * and reports confirmation through a ConfirmCallback. The constructor only stores values. Views
 * are bound in onConfirm, which onCreate calls after setContentView. setCallback must be called
 * before the confirm button is pressed.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import news.onon.a16confide.R;

public class CommentDialog  extends Dialog  implements View.OnClickListener {
    private TextView titleView;
    private TextView noteView;
    private Button undoButton;
    private Button confirmButton;
    private String note;
    private ConfirmCallback callback;
    private boolean showTitle;
    private String title;

    public CommentDialog(Context context, boolean show, String title,String note) {
        super(context);
        this.showTitle= show;
        this.title=title;
        this.note=note;
    }

    /**
     * Binds the views and text. It runs from onCreate after the layout is set, so findViewById
     * finds the views. The title is made visible only when showTitle is true; otherwise the
     * layout's visibility stays.
     */
    private void onConfirm() {
        titleView= (TextView) findViewById(R.id.tv_title);
        noteView = (TextView) findViewById(R.id.tv_note);
        undoButton = (Button) findViewById(R.id.bt_undo);
        confirmButton = (Button) findViewById(R.id.bt_do);
        undoButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if(this.note!=null){
            noteView.setText(this.note);
        }
        if(showTitle){
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
    public void setCallback(ConfirmCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog first. Only bt_do then calls the callback.
        this.dismiss();
        switch (v.getId()){
            case R.id.bt_do:
                callback.onConfirm();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_comment);
        onConfirm();
    }

}
