/*
 * Chat input bar with a text field, a send button and an emoji panel, which is a ViewPager of
 * emotion drawables with an indicator. switchStatus moves between the text keyboard, the emoji
 * panel and a collapsed state, but only the first change from NO is allowed without a stored login
 * flag. The panel and pager heights come from a stored keyboard height. The ActionCallback given
 * to setView receives panel-size notices and send clicks, so it must be set before switching to
 * TEXT or FACE or clicking send.
 */
package news.onon.a16confide.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.tencent.adapter.EmotionViewpagerAdapter;
import news.onon.a16confide.tencent.callback.ActionCallback;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.utils.ToastUtils;
import news.onon.a16confide.view.indicater.ViewPageIndicaterEmotion;

public class InputLiveView extends RelativeLayout implements View.OnClickListener

{
	EditText  editText    ;

	LinearLayout   faceLayout ;

	private EmotionViewpagerAdapter emotionAdapter ;

	private TextView   sendButton   ;

	private ViewPager  viewPager    ;

	ViewPageIndicaterEmotion indicator ;

	private InputMethodManager inputMethodManager ;

	private ImageView  faceButton        ;
	private final View rootView ;
	private       String   viewTag = "inputview";

	/**
	 * Tracks panel visibility separately from status; FACE uses it to toggle the panel.
	 */
	boolean faceVisible = false ;

	/**
	 * Starts at NO, which is what lets the first switch pass the login gate.
	 */
	private ViewStype status = ViewStype.NO ;

	Context context ;

	public InputLiveView(Context context, AttributeSet attrs)
	{

		super(context, attrs);

		this.context = context ;

		// Inflating with this as root makes rootView this layout; its window token is used to hide
		// the keyboard.
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_chat_live_input, this);

		initViews();

	}

	private void initViews()
	{
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		viewPager = (ViewPager) findViewById(R.id.chat_input_viewpager);
		editText = (EditText) findViewById(R.id.et_input);
		editText.setHint("写出你想说的话...");
		editText.setHintTextColor(getResources().getColor(R.color.color_4_999));
		editText.setTextColor(getResources().getColor(R.color.color_2_333));
		sendButton = (TextView) findViewById(R.id.tv_send);


		faceButton = (ImageView) findViewById(R.id.iv_face);

		faceLayout = (LinearLayout) findViewById(R.id.chat_input_facell);



		indicator = (ViewPageIndicaterEmotion) findViewById(R.id.chat_input_indicator);


		editText.clearFocus();

		editText.setOnFocusChangeListener(new InputFocusListener(this));
		faceButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		ArrayList<Object> packs = new ArrayList<Object>();

		// Collects the emotions array as drawable ids, using bq001_ for any entry without a
		// resource, and recycles the array afterwards.
		TypedArray a2 = context.getResources().obtainTypedArray(R.array.emotions);
		int len = a2.length();
		int[] simlingEmo = new int[len];

		for (int i = 0; i < a2.length(); i++) {
			simlingEmo[i] = a2.getResourceId(i, R.drawable.bq001_);
		}
		a2.recycle();
		// A single pack, so the indicator is given a size of 1.
		packs.add(simlingEmo);
		emotionAdapter = new EmotionViewpagerAdapter(context);

		// 设置数据
		emotionAdapter.setPacks(packs);
		// 适配viewpager

		viewPager = (ViewPager) findViewById(R.id.chat_input_viewpager);
		viewPager.setAdapter(emotionAdapter);
		viewPager.setOnPageChangeListener(new InputPagerListener(this));
		indicator.setItemIndicaterImage(context.getResources().getDrawable(R.drawable.selector_emotion_indicater));
		indicator.setItemDataSize(packs.size());

		emotionAdapter.setEmotionListener(new FaceSpanListener(this, packs));

		ViewGroup.LayoutParams layoutParams = faceLayout.getLayoutParams();

		// A missing keyboard_height key yields 0; the pager is set 10 dp shorter than the panel.
		layoutParams.height = SharedPrefs.getInt2(context, "keyboard_height");
		faceLayout.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams layoutParams1 = viewPager.getLayoutParams();
		layoutParams1.height = SharedPrefs.getInt2(context, "keyboard_height") - DensityUtil.dpToPx(context, 10);
		viewPager.setLayoutParams(layoutParams1);
	}

	/**
	 * 清空
	 */
	public void clearInput()
	{
		editText.setText("");

	}

	/**
	 * 切换输入状态：文字键盘、表情面板或全部收起
	 *
	 * @param viewStype
	 */
	public void switchStatus(ViewStype viewStype)
	{

		// Example: when the user is not logged in and status is NO, switching to TEXT succeeds and
		// sets status to TEXT; any later switch then shows the toast and leaves status unchanged.
		if (this.status == ViewStype.NO || SharedPrefs.getBoolean2(context, Constants.bLoginKey)){
			this.status = viewStype;
			switch (viewStype) {
				case TEXT:
					faceLayout.setVisibility(View.GONE);
					faceVisible = false ;
					// Reports a 240 dp size to the callback before asking the keyboard to show.
					sendListener.onSelect(DensityUtil.dpToPx(context,240F));

					if (editText.requestFocus()) {
						// 弹出键盘
						View view = ((Activity)getContext()).getCurrentFocus();
						InputMethodManager imm = (InputMethodManager) getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
					}
					break;
				case FACE:
					editText.clearFocus();
					// A second FACE while the panel is open collapses it and reports the same 240
					// dp size.
					if (faceVisible){
						// 收起表情面板
						sendListener.onSelect(DensityUtil.dpToPx(context,240F));
						faceLayout.setVisibility(View.GONE);
						faceVisible = false ;

					}else {
						// Otherwise the keyboard is hidden and ShowKeyboardTask runs 200 ms later;
						// faceVisible is not changed here.
						if (!inputMethodManager.isActive()) {// 现在键盘没弹出
							faceLayout.setVisibility(View.VISIBLE);
							faceVisible = true ;
						} else {
							inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
							rootView.postDelayed(new ShowKeyboardTask(this), 200L);
						}
					}

					break;
				case NO:
					editText.clearFocus();
				{
					// Collapses both the keyboard and the panel, and marks the panel as hidden.
					inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
					faceLayout.setVisibility(View.GONE);
					faceVisible = false ;
				}
				break;
			}
		}else {
			ToastUtils.showToast(context,"用户评论,请先进行登录");
		}
	}

	public EditText getEditText()
	{
		return editText;
	}

	public ViewStype getStatus()
	{
		return status;
	}

	public Editable getText()
	{
		return editText.getText();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {

			case R.id.iv_face:
				switchStatus(ViewStype.FACE);
				break;
			case R.id.tv_send:
				// The send button only notifies the callback's onCancel; reading and clearing the
				// text are left to the caller.
				this.sendListener.onCancel();
				break;
			default:
				break;
		}

	}

	/**
	 * 设置样式
	 *
	 * @param viewStype
	 */
	public void setModel(ViewStype viewStype)
	{
		// Same as switchStatus, including the login gate.
		switchStatus(viewStype);
	}

	ActionCallback sendListener ;

	public void setView(ActionCallback sendListener)
	{

		this.sendListener = sendListener ;
	}

	/**
	 * TEXT is the keyboard, FACE the emoji panel, and NO both collapsed.
	 */
	public enum ViewStype {

		TEXT ,

		FACE ,

		NO   ,

	}

}
