/*
 * A chat input bar that lets the user type, record voice or open an emoji or attachment panel, and
 * passes send, gallery and photo actions to a ChatInputListener. It inflates its layout into
 * itself and binds every child in initViews. After that, setViewStyle is the one place that
 * changes panel state: it shows or hides the face and add panels, keeps faceShown and addShown in
 * step, and opens or closes the soft keyboard. When the keyboard is active, the panel is not shown
 * right away; a runnable is posted to run 200 ms later. setView must be called before send,
 * gallery or photo is clicked, because onClick calls chatListener directly.
 */
package news.onon.a16confide.view;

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

import news.onon.a16confide.R;
import news.onon.a16confide.tencent.adapter.EmotionViewpagerAdapter;
import news.onon.a16confide.tencent.callback.ChatInputListener;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.indicater.ViewPageIndicaterEmotion;

/**聊天输入框
 */
public class InputView extends RelativeLayout implements View.OnClickListener {

    /**
     * Inflating with this as the parent returns the parent, so this is the view itself. Its window
     * token is used to hide the keyboard, and its handler runs the delayed panel runnables.
     */
    private final View rootView;

    EditText inputText;
    private TextView voiceButton;
    private ImageView voiceIcon;
    private ImageView keyboardIcon;
    private ImageView faceIcon;
    ImageView addIcon;
    TextView sendButton;
    LinearLayout faceLayout;
    private ViewPager emotionPager;
    ViewPageIndicaterEmotion indicator;
    LinearLayout addLayout;
    private LinearLayout imageLayout;
    private LinearLayout photoLayout;
    private EmotionViewpagerAdapter emotionAdapter;
    private InputMethodManager inputMethodManager;
    /**
     * Records the last style given to setViewStyle, starting at NO before any call.
     */
    private ViewStype viewStyle = ViewStype.NO;
    private String tag = "inputview";
    /**
     * These flags track which bottom panel is open. Every branch of setViewStyle sets at most one
     * of them to true, and FACE and MSG read them to decide whether a second tap should close the
     * panel.
     */
    boolean faceShown = false;
    boolean addShown = false;
    ChatInputListener chatListener;
    Context context;


    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_chat_input, this);
        initViews();

    }


    private void initViews() {

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputText = (EditText) findViewById(R.id.chat_input_et_write);
        voiceButton = (TextView) findViewById(R.id.chat_input_bt_videc);
        voiceButton.setOnClickListener(this);
        voiceIcon = (ImageView) findViewById(R.id.chat_input_mg_videc);
        keyboardIcon = (ImageView) findViewById(R.id.chat_input_mg_word);
        faceIcon = (ImageView) findViewById(R.id.chat_input_mg_face);
        addIcon = (ImageView) findViewById(R.id.chat_input_mg_add);
        sendButton = (TextView) findViewById(R.id.chat_input_send);
        faceLayout = (LinearLayout) findViewById(R.id.chat_input_facell);
        emotionPager = (ViewPager) findViewById(R.id.chat_input_viewpager);
        indicator = (ViewPageIndicaterEmotion) findViewById(R.id.chat_input_indicator);
        addLayout = (LinearLayout) findViewById(R.id.chat_input_add);
        imageLayout = (LinearLayout) findViewById(R.id.btn_image);
        photoLayout = (LinearLayout) findViewById(R.id.btn_photo);
        // The watcher, the focus listener and the voice touch listener each get this view, so they
        // can reach its package-visible fields.
        inputText.addTextChangedListener(new InputTextWatcher(this));
        inputText.setOnFocusChangeListener(new InputFocusListener2(this));
        voiceIcon.setOnClickListener(this);
        keyboardIcon.setOnClickListener(this);
        faceIcon.setOnClickListener(this);
        addIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        voiceButton.setOnTouchListener(new VoiceTouchListener(this));
        // Each entry is one emoji pack stored as an int[] of drawable ids. Only one pack is built
        // here, so the indicator below gets a size of 1.
        ArrayList<Object> packs = new ArrayList<Object>();

        TypedArray array = context.getResources().obtainTypedArray(R.array.emotions);

        int[] emotions = new int[array.length()];
        for (int j = 0; j < array.length(); j++) {

            // Entries that are not resource references fall back to the first emoji drawable, so
            // the array never holds a 0 id.
            emotions[j] = array.getResourceId(j, R.drawable.bq001_);
        }
        // The TypedArray is released once its ids have been copied into the plain int array; it is
        // not read after this.
        array.recycle();
        packs.add(emotions);
        emotionAdapter = new EmotionViewpagerAdapter(context);
        emotionAdapter.setPacks(packs);
        emotionPager = (ViewPager) findViewById(R.id.chat_input_viewpager);

        emotionPager.setAdapter(emotionAdapter);
        emotionPager.setOnPageChangeListener(new EmotionPageListener(this));

        indicator.setItemIndicaterImage(context.getResources().getDrawable(R.drawable.selector_emotion_indicater));
        indicator.setItemDataSize(packs.size());
        emotionAdapter.setEmotionListener(new EmotionAdapterListener(this, packs));
        // The same LayoutParams object is given to both faceLayout and addLayout, so both panels
        // always have the same height. A later height change through either one changes both.
        ViewGroup.LayoutParams params = faceLayout.getLayoutParams();

        // fall back to 200dp until the keyboard height has been stored
        if (SharedPrefs.getInt2(context, "keyboard_height") == 0) {
            params.height = DensityUtil.dpToPx(context, 200f);
        } else {
            params.height = SharedPrefs.getInt2(context, "keyboard_height");
        }
        faceLayout.setLayoutParams(params);
        addLayout.setLayoutParams(params);
        ViewGroup.LayoutParams pagerParams = emotionPager.getLayoutParams();
        // The pager is 10dp shorter than its panel. For example, with nothing stored, the panel
        // gets dpToPx(200) and the pager gets dpToPx(200) minus dpToPx(10).
        if (SharedPrefs.getInt2(context, "keyboard_height") == 0) {

            pagerParams.height = DensityUtil.dpToPx(context, 200f) - DensityUtil.dpToPx(context, 10f);
        } else {
            pagerParams.height = SharedPrefs.getInt2(context, "keyboard_height") - DensityUtil.dpToPx(context, 10f);
        }
        emotionPager.setLayoutParams(pagerParams);
    }


    public void clearInput() {
        inputText.setText("");
    }

    /**
     * The style is applied on every call, even if it is the same as the current one. FACE and MSG
     * act as toggles: calling either one while its panel is open closes both panels.
     */
    public void setViewStyle(ViewStype viewStyle) {
        this.viewStyle = viewStyle;
        switch (viewStyle) {
            case TEXT:
                faceLayout.setVisibility(GONE);

                addLayout.setVisibility(GONE);
                addShown = false;
                faceShown = false;
                // The keyboard is asked to show only if the field actually took focus.
                if (inputText.requestFocus()) {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
                }

                break;
            case FACE:

                // Focus is cleared first so the text field does not bring the keyboard back while
                // the panel is opening.
                inputText.clearFocus();
                DebugLog.logVerbose(tag + "表情是否显示" + faceShown);
                if (faceShown) {
                    faceLayout.setVisibility(GONE);
                    addLayout.setVisibility(GONE);
                    addShown = false;
                    faceShown = false;
                    break;
                }
                DebugLog.logVerbose(tag + "键盘是否显示" + inputMethodManager.isActive());
                // isActive() is used as the test for an open keyboard. If it is true, the keyboard
                // is hidden and ShowFaceRunnable is posted 200 ms later, and the panel is not
                // shown here.
                if (inputMethodManager.isActive()) {

                    inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    rootView.postDelayed(new ShowFaceRunnable(this), 200);
                } else {

                    addLayout.setVisibility(GONE);
                    faceLayout.setVisibility(VISIBLE);
                    DebugLog.logVerbose(tag + "表情显示");
                    faceShown = true;
                    addShown = false;
                }
                break;
            // This branch mirrors FACE for the attachment panel, using addShown and
            // ShowAddRunnable.
            case MSG:
                inputText.clearFocus();
                if (addShown) {
                    faceLayout.setVisibility(GONE);
                    addLayout.setVisibility(GONE);
                    addShown = false;
                    faceShown = false;

                    break;
                }

                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    rootView.postDelayed(new ShowAddRunnable(this), 200);


                } else {
                    addLayout.setVisibility(VISIBLE);
                    faceLayout.setVisibility(GONE);
                    addShown = true;
                    faceShown = false;
                }
                break;
            // This state closes everything: focus, keyboard and both panels.
            case NO:
                inputText.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                faceLayout.setVisibility(GONE);
                addLayout.setVisibility(GONE);
                addShown = false;
                faceShown = false;
                break;
        }

    }

    public Editable getText() {
        return inputText.getText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Voice mode swaps the text field for the voice button and the voice icon for the
            // keyboard icon, then closes all panels through NO.
            case R.id.chat_input_mg_videc:
                inputText.setVisibility(GONE);
                voiceButton.setVisibility(VISIBLE);
                voiceIcon.setVisibility(GONE);
                keyboardIcon.setVisibility(VISIBLE);
                faceLayout.setVisibility(GONE);
                addLayout.setVisibility(GONE);
                setViewStyle(ViewStype.NO);
                break;
            // This reverses voice mode and moves focus back to the text field with the keyboard.
            case R.id.chat_input_mg_word:
                keyboardIcon.setVisibility(GONE);
                voiceButton.setVisibility(GONE);
                voiceIcon.setVisibility(VISIBLE);
                inputText.setVisibility(VISIBLE);
                setViewStyle(ViewStype.TEXT);
                break;
            // The text field is made visible again before FACE runs, so picking emoji from voice
            // mode still has a field to insert into.
            case R.id.chat_input_mg_face:
                DebugLog.logVerbose(tag + "点击表情按钮");
                voiceIcon.setVisibility(VISIBLE);
                keyboardIcon.setVisibility(GONE);
                inputText.setVisibility(VISIBLE);
                voiceButton.setVisibility(GONE);
                setViewStyle(ViewStype.FACE);

                break;
            case R.id.chat_input_send:
                chatListener.sendInputMessage();
                break;
            case R.id.chat_input_mg_add:
                DebugLog.logVerbose(tag + "点击添加图片按钮");
                setViewStyle(ViewStype.MSG);
                break;
            case R.id.btn_image:
                chatListener.openGallery();
                break;
            case R.id.btn_photo:
                chatListener.takePhoto();
                break;
        }
    }

    /**
     * The listener must be set before a send, gallery or photo click reaches onClick.
     */
    public void setView(ChatInputListener listener) {
        chatListener = listener;

    }

    public enum ViewStype {
        TEXT, FACE, MSG, NO;
    }
}
