/*
 * Shows the dialog_exchanghint layout with DialogStyle, with a close icon and a confirm button.
 * Both dismiss the dialog, and only the confirm button then calls the ExchangeCallback. Views are
 * bound in onCreate, so the callback should be set before the dialog is shown.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import news.onon.a16confide.R;

public class ExchangeHintDialog extends Dialog implements View.OnClickListener {

    private Button confirmButton;
    private ExchangeCallback callback;
    private ImageView closeIcon;

    public ExchangeHintDialog(Context context) {
        super(context, R.style.DialogStyle);
    }


    public void setCallback(ExchangeCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the id check, so the close icon only closes the dialog.
        this.dismiss();
        switch (v.getId()){
            case R.id.bt_full_data:
                callback.onConfirm();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchanghint);
        closeIcon= (ImageView) findViewById(R.id.iv_tanchu_qx);
        confirmButton = (Button) findViewById(R.id.bt_full_data);
        closeIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

}
