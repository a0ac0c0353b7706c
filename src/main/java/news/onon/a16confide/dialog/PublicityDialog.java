package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import news.onon.a16confide.R;

/**
 * 可见范围选择：公开(0)、仅好友可见(1)、仅自己可见(2)，选中后把值交给callback并关闭。
 * 调用方在show()之后把窗口放到底部并铺满宽度。
 */
public class PublicityDialog extends Dialog implements View.OnClickListener {

	private IntCallback callback;

	public PublicityDialog(Context context, IntCallback callback) {
		super(context, R.style.DialogStyle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_dialog_publicity);
		this.callback = callback;
		findViewById(R.id.tv_public_all).setOnClickListener(this);
		findViewById(R.id.tv_public_friend).setOnClickListener(this);
		findViewById(R.id.tv_public_self).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
			case R.id.tv_public_all:
				callback.accept(0);
				break;
			case R.id.tv_public_friend:
				callback.accept(1);
				break;
			case R.id.tv_public_self:
				callback.accept(2);
				break;
		}
	}
}
