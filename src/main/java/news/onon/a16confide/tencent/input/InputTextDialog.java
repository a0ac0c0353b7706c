/*
 * Dialog for composing a short chat message from text and emotion images, which is turned into a
 * message and passed to an AvController. The constructor inflates the layout, wires
 * package-private listeners that read and write the dialog's shared fields (inputEdit,
 * emotionPager, hideTimer, ignoreDismiss), and builds one emotion pack from a resource array.
 * showInput opens the dialog and, after a delay, shows either the keyboard or the emotion panel;
 * the dialog closes when the keyboard hides unless the face button set ignoreDismiss. Sending
 * splits the Editable into text and face elements around its image spans.
 */
package news.onon.a16confide.tencent.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.Timer;

import news.onon.a16confide.R;
import news.onon.a16confide.tencent.adapter.EmotionViewpagerAdapter;
import news.onon.a16confide.tencent.presenter.AvController;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.KeyboardVisibilityWatcher;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.indicater.ViewPageIndicaterEmotion;

public class InputTextDialog extends Dialog{

    private EmotionViewpagerAdapter adapter;
    private int pageIndex = 0;
    private ImageView faceButton;
    private View inputContainer;
    private TextView sendButton;
    private RelativeLayout inputDialogView;
    /**
     * Used by the listeners for toasts and for creating ImageSpans.
     */
    Context context;
    EditText inputEdit;
    RelativeLayout emotionPager;
    private ViewPager emotionViewPager;
    ViewPageIndicaterEmotion emotionIndicator;
    private AvController  messageSender;
    /**
     * Delays showing the emotion panel after the keyboard hides; EmojiButtonListener replaces it
     * and InputClickListener cancels it.
     */
    Timer hideTimer;
    /**
     * Set when the face button hides the keyboard so the dialog stays open; KeyboardStateListener
     * clears it when the keyboard shows again.
     */
    boolean ignoreDismiss = false;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Holds the pending ShowKeyboardTask from showInput; it is cancelled by the next showInput and
     * by dismiss.
     */
    private Timer keyboardTimer;

    /**
     * A non-null text restores earlier input with the cursor at its end, and sender receives every
     * message built by sendEditable.
     */
    public InputTextDialog(Context context, int theme, AvController sender, Activity activity, Editable text) {
        super(context,theme);
        this.context = context;
        this.messageSender = sender;
        setContentView(R.layout.input_text_dialog);

        faceButton = (ImageView) findViewById(R.id.iv_face);
        inputContainer = findViewById(R.id.rl_input);
        inputDialogView = (RelativeLayout) findViewById(R.id.rl_inputdlg_view);

        faceButton.setOnClickListener(new EmojiButtonListener(this));
        emotionIndicator = (ViewPageIndicaterEmotion)findViewById(R.id.indicator_emotion);
        emotionPager = (RelativeLayout)findViewById(R.id.rl_emotion_pager);
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.addTextChangedListener(new InputLengthWatcher(this));

        // The length watcher is already attached, so restored text longer than 20 characters is
        // truncated right here.
        if(text != null){
            inputEdit.setText(text);
            inputEdit.setSelection(text.length());
        }

        inputEdit.setOnClickListener(new InputClickListener(this));

        sendButton = (TextView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new SendClickListener(this));


        // 表情
        ArrayList<Object> packs = new ArrayList<>();
        // Each entry of the emotions array becomes a drawable resource id, with bq001_ as the
        // fallback when an entry has none; the resulting int[] is the only pack.
        TypedArray ar = context.getResources().obtainTypedArray(R.array.emotions);
        int len = ar.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ar.getResourceId(i, R.drawable.bq001_);
        }
        // A TypedArray must be recycled once it has been read.
        ar.recycle();
        packs.add(resIds);
        adapter = new EmotionViewpagerAdapter(context);
        adapter.setPacks(packs);
        emotionViewPager = (ViewPager) findViewById(R.id.chat_input_viewpager);
        emotionViewPager.setAdapter(adapter);

        emotionViewPager.setOnPageChangeListener(new EmotionPageListener(this));

        Resources resources = context.getResources();
        emotionIndicator.setItemIndicaterImage(resources.getDrawable(R.drawable.selector_emotion_indicater));
        // The indicator is sized from the number of packs, which is one here.
        emotionIndicator.setItemDataSize(packs.size());
        // The listener gets the same packs list as the adapter, so the pack index it receives maps
        // to the same int[].
        adapter.setEmotionListener(new EmotionSelectListener(this, packs));

        findViewById(R.id.rl_baseview).setOnClickListener(new DismissClickListener(this));
        // The watcher on the same base view reports keyboard show and hide to
        // KeyboardStateListener, which may dismiss the dialog.
        KeyboardVisibilityWatcher visibilityWatcher = new KeyboardVisibilityWatcher(findViewById(R.id.rl_baseview));
        visibilityWatcher.addListener(new KeyboardStateListener(this));
    }

    // Splits the text into text and face elements around the emotion spans
    void sendEditable(Editable text){
        // Empty text produces no message.
        if(text.length() == 0){
            return;
        }
        TIMMessage msg = new TIMMessage();
        msg.setSender(SharedPrefs.getString2(context, "username"));
        // The walk below expects the spans in text order and without overlap, so that the
        // positions only move forward.
        ImageSpan spans[] = text.getSpans(0, text.length(), ImageSpan.class);
        DebugLog.logDebug("spans==" + spans.length);
        int currentPosition = 0;
        for(ImageSpan span : spans){
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Text between the end of the previous span and the start of this one becomes a text
            // element.
            if(currentPosition < start){
                TIMTextElem elem = new TIMTextElem();
                CharSequence subSquence = text.subSequence(currentPosition, start);
                elem.setText(subSquence.toString());
                msg.addElement(elem);

            }

            TIMFaceElem elem = new TIMFaceElem();
            CharSequence subSquence = text.subSequence(start, end);
            // The covered text is the decimal emotion position and the face index sent is one
            // higher: "ab" + span "7" + "c" yields text "ab", face 8, text "c".
            int emotionInde = Integer.parseInt(subSquence.toString());
            elem.setIndex(emotionInde+1);
            msg.addElement(elem);

            currentPosition = end;
        }
        // Text after the last span, or the whole text when there are no spans, becomes a final
        // text element.
        if(currentPosition < text.length()){
            TIMTextElem elem = new TIMTextElem();
            CharSequence subSquence = text.subSequence(currentPosition, text.length());
            elem.setText(subSquence.toString());
            msg.addElement(elem);

        }

        msg.setPriority(TIMMessagePriority.Normal);

        messageSender.sendMessage(msg);
    }

    /**
     * Returns the field's own Editable rather than a string snapshot, with its spans intact.
     */
    public Editable getInputText(){
        Editable text = inputEdit.getText();
        DebugLog.logDebug(text + "==text");
        return text;
    }


    /**
     * Shows the dialog and, 500 ms later, focuses the field and raises the keyboard unless
     * emotionShow is true.
     */
    public void showInput(boolean emotionShow){
        show();
        if(keyboardTimer != null){
            keyboardTimer.cancel();
        }
        Timer timer = new Timer();
        keyboardTimer = timer;
        timer.schedule(new ShowKeyboardTask(this,emotionShow), 500);

        // The panel takes the last stored keyboard height so that swapping keyboard and panel
        // keeps the same height; with no positive stored value, the layout height stays as it is.
        ViewGroup.LayoutParams layoutParams = emotionPager.getLayoutParams();
        int lastKeyboardHeight = SharedPrefs.getInt2(context, "keyboard_height");
        if(lastKeyboardHeight > 0){
            layoutParams.height = lastKeyboardHeight;
            emotionPager.setLayoutParams(layoutParams);
            ((View)emotionPager.getParent()).invalidate();
        }

        // With the panel shown, the field is made non-focusable so it does not pull up the
        // keyboard; InputClickListener makes it focusable again.
        if(emotionShow){
            inputEdit.setFocusable(false);
        }else{
            inputEdit.setFocusable(true);
            inputEdit.requestFocus();
        }
        emotionPager.setVisibility(emotionShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Cancels a keyboard show that is still pending, so it does not fire after the dialog has
        // closed.
        if(keyboardTimer != null){
            keyboardTimer.cancel();
            keyboardTimer = null;
        }
        super.dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        DebugLog.logDebug("event====" + event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Dismissing first clears the keyboard timer before the default back handling runs.
        dismiss();
        DebugLog.logDebug("back--press");
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DebugLog.logDebug("event=ee===" + event);
        return super.onKeyDown(keyCode, event);
    }
}
