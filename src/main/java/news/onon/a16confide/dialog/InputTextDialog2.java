/*
 * Dialog holding a text field, a send button and a one-page emotion pager. The constructor runs
 * init, which inflates the layout, restores any passed text with the cursor at its end, builds the
 * emotion pack from a resource array and attaches listener objects that receive this dialog.
 * Package-private fields such as inputEdit, emotionPager, hideTimer and emotionOpened are shared
 * with those helper classes, which read and change them. Callers open the dialog through
 * showDialog, which sizes the panel to a stored keyboard height and chooses between keyboard focus
 * and the emotion panel.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;

import news.onon.a16confide.R;
import news.onon.a16confide.tencent.adapter.EmotionViewpagerAdapter;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.KeyboardVisibilityWatcher;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.indicater.ViewPageIndicaterEmotion;

public class InputTextDialog2 extends Dialog {

    private View inputLayout;

    /**
     * Package-private so the emotion helper classes in this package can change its visibility.
     */
    RelativeLayout emotionPager;
    EditText inputEdit;
    private TextView sendButton;
    private ImageView faceButton;
    private ViewPager emotionViewPager;
    private EmotionViewpagerAdapter emotionAdapter;
    ViewPageIndicaterEmotion emotionIndicator;
    /**
     * Holds the pending Timer for showing the emotion panel; the face-button listener cancels and
     * replaces it on each click.
     */
    Timer hideTimer;
    private RelativeLayout inputDialogView;
    boolean emotionOpened = false;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();

    Context context;
    private EditableListener listener;

    public InputTextDialog2(Context context, int theme, Editable msg, EditableListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        // Runs after context and listener are assigned, because init reads context to load
        // resources.
        init(msg);
    }

    private void init(Editable msg) {
        setContentView(R.layout.input_text_dialog);
        faceButton = findViewById(R.id.iv_face);
        inputLayout = findViewById(R.id.rl_input);
        inputDialogView = findViewById(R.id.rl_inputdlg_view);
        faceButton.setOnClickListener(new EmotionButtonListener(InputTextDialog2.this));
        emotionIndicator = findViewById(R.id.indicator_emotion);
        emotionPager = findViewById(R.id.rl_emotion_pager);

        inputEdit = findViewById(R.id.et_input);
        inputEdit.setOnEditorActionListener(new EnterKeyListener(InputTextDialog2.this));

        // A null message leaves the field empty; otherwise the cursor goes to the end, for example
        // position 2 for "hi".
        if (msg != null){
            inputEdit.setText(msg);
            inputEdit.setSelection(msg.length());
        }
        inputEdit.setOnClickListener(new ShowInputClickListener(InputTextDialog2.this));
        sendButton = findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new SendClickListener(InputTextDialog2.this));

        // Gets exactly one element, the int array of emotion drawable ids, so the indicator below
        // is given a size of 1.
        ArrayList<Object> emotionBeans = new ArrayList<>();

        TypedArray t = context.getResources().obtainTypedArray(R.array.emotions);
        int[] emotions = new int[t.length()];
        for (int i = 0; i < t.length(); i++) {
            // Entries that are not resource references fall back to bq001_.
            int resId = t.getResourceId(i, R.drawable.bq001_);
            emotions[i] = resId;
        }
        // The ids are copied into the int array first, because the TypedArray must not be used
        // after recycle.
        t.recycle();
        emotionBeans.add(emotions);

        emotionAdapter = new EmotionViewpagerAdapter(context);
        emotionAdapter.setPacks(emotionBeans);
        emotionViewPager = findViewById(R.id.chat_input_viewpager);
        emotionViewPager.setAdapter(emotionAdapter);
        emotionViewPager.setOnPageChangeListener(new PageChangeListener(InputTextDialog2.this));
        Drawable indicator = context.getResources().getDrawable(R.drawable.selector_emotion_indicater);
        emotionIndicator.setItemIndicaterImage(indicator);
        emotionIndicator.setItemDataSize(emotionBeans.size());

        // The span filler receives the same pack list that the adapter displays, so both use the
        // same index order.
        emotionAdapter.setEmotionListener(new EmojiSpanFiller(InputTextDialog2.this,emotionBeans));

        findViewById(R.id.rl_baseview).setOnClickListener(new DismissClickListener(InputTextDialog2.this));

        // Watches the root view for keyboard show and hide and reports them to InputStateListener.
        KeyboardVisibilityWatcher watcher = new KeyboardVisibilityWatcher(findViewById(R.id.rl_baseview));
        watcher.addListener(new InputStateListener(InputTextDialog2.this));
    }

    /**
     * Called with the field's text; empty text is dropped and nothing is sent when no listener was
     * given.
     */
    void notifySend(Editable s) {
        if (s.length() != 0 && listener != null) {
            listener.onTextChanged(s);
        }
    }

    /**
     * Returns the live Editable, so later edits in the field also show up in the returned object.
     */
    public Editable getInputText() {
        Editable text = inputEdit.getText();
        DebugLog.logDebug(text + "==text");
        return text;
    }

    public void setHintText(String hintText) {
        inputEdit.setHint(hintText);
    }

    /**
     * Shows the dialog first so the views are attached; the keyboard task is posted to run later,
     * after the layout and focus changes below.
     */
    public void showDialog(final boolean isEmotion) {
        this.show();
        // The task runs 200 ms later on the main thread.
        inputEdit.postDelayed(new ShowKeyboardTask(this, isEmotion), 200L);
        // Size the emotion panel to the last stored keyboard height
        ViewGroup.LayoutParams layoutParams = emotionPager.getLayoutParams();
        // A stored height of 0 or less leaves the panel at its layout height; a positive one, such
        // as 600, sets the panel to 600 px so it replaces the keyboard without moving the input
        // bar.
        int height = SharedPrefs.getInt2(context,"keyboard_height");
        if (height > 0){
            layoutParams.height = height;
            emotionPager.setLayoutParams(layoutParams);
            ((View)emotionPager.getParent()).invalidate();
        }

        // Opening on the emotion panel keeps the field from taking focus; opening for typing gives
        // it focus so the keyboard has a target.
        if (isEmotion) {
            inputEdit.setFocusable(false);
        } else {
            inputEdit.setFocusable(true);
            inputEdit.requestFocus();
        }
        // INVISIBLE rather than GONE keeps the panel's space in the layout, so the input bar stays
        // at the same height whichever mode opens.
        int visible = isEmotion ? View.VISIBLE : View.INVISIBLE;
        emotionPager.setVisibility(visible);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
