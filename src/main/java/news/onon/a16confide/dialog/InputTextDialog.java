/*
 * Builds a text-input dialog with a send button and a paged emotion panel. It posts the typed text
 * either through a CommentPresenter or through the owning RecordReceiveActivity. Its
 * package-private fields are shared with the listener classes it creates. FaceButtonClickListener,
 * InputFocusClickListener and KeyboardStateHandler use keyboardToggling, hideTimer and
 * emotionPager to switch between the keyboard and the panel. They also close the dialog when the
 * keyboard hides on its own. showInput opens the dialog in either keyboard mode or panel mode.
 */
package news.onon.a16confide.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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

import news.onon.a16confide.Presenter.CommentPresenter;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.RecordReceiveActivity;
import news.onon.a16confide.tencent.adapter.EmotionViewpagerAdapter;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.EmotionUtil;
import news.onon.a16confide.utils.KeyboardVisibilityWatcher;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.indicater.ViewPageIndicaterEmotion;

public class InputTextDialog extends Dialog {

    Context context;
    private ImageView faceButton;
    private TextView sendButton;
    EditText inputEdit;
    private ViewPager viewPager;
    private EmotionViewpagerAdapter emotionAdapter;
    ViewPageIndicaterEmotion indicator;
    /**
     * The timer for the delayed panel show. It is replaced on every face-button tap and cancelled
     * when the field is tapped.
     */
    Timer hideTimer;
    RelativeLayout emotionPager;
    /**
     * True while the face button swaps the keyboard for the panel. KeyboardStateHandler skips
     * dismissal while it is set and clears it when the keyboard shows again.
     */
    boolean keyboardToggling=false;
    ArrayList<Bitmap> emotionBitmaps=new ArrayList<Bitmap>();
    private RelativeLayout dialogView;
    private View inputArea;
    private final RecordReceiveActivity activity;
    private int targetId;
    private boolean usePresenter;
    private int chatType;
    private CommentPresenter presenter;

    public InputTextDialog(Context context, int theme, Activity activity, Editable inputText, int sessionId, boolean usePresenter, CommentPresenter presenter, int chatType) {
        super(context, theme);
        this.chatType=chatType;
        this.targetId=sessionId;
        this.usePresenter=usePresenter;
        this.presenter=presenter;
        // The activity argument must be a RecordReceiveActivity, or this cast throws
        // ClassCastException.
        this.activity=(RecordReceiveActivity)activity;
        this.context = context;

        setContentView(R.layout.input_text_dialog);
        faceButton = (ImageView) findViewById(R.id.iv_face);
        inputArea = findViewById(R.id.rl_input);
        dialogView= (RelativeLayout) findViewById(R.id.rl_inputdlg_view);
        faceButton.setOnClickListener(new FaceButtonClickListener(this));
        indicator = (ViewPageIndicaterEmotion) findViewById(R.id.indicator_emotion);
        emotionPager = (RelativeLayout)findViewById(R.id.rl_emotion_pager);
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.setOnEditorActionListener(new SendOnEnterListener(this));
        // Restores earlier text and puts the cursor at its end, so 12 characters give selection
        // 12.
        if (inputText != null) {
            inputEdit.setText(inputText);
            inputEdit.setSelection(inputText.length());
        }
        inputEdit.setOnClickListener(new InputFocusClickListener(this));
        sendButton = (TextView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new SendClickListener2(this));
        // There is only one pack. Every id in the emotions array goes into a single int[], so the
        // indicator gets one item.
        ArrayList list = new ArrayList();
        TypedArray typedArray = this.context.getResources().obtainTypedArray(R.array.emotions);
        int[] imgs=new int[typedArray.length()];
        for(int i=0;i<typedArray.length();i++){
            // Entries that do not resolve to a resource fall back to bq001_.
            imgs[i]=typedArray.getResourceId(i, R.drawable.bq001_);
        }
        // recycle releases the TypedArray, so it must not be read after this line.
        typedArray.recycle();
        list.add(imgs);
        emotionAdapter = new EmotionViewpagerAdapter(this.context);
        emotionAdapter.setPacks(list);
        //加载表情栏基本布局
        viewPager= (ViewPager) findViewById(R.id.chat_input_viewpager);
        viewPager.setAdapter(emotionAdapter);
        viewPager.setOnPageChangeListener(new EmotionPageListener(this));
        //加载小圆点指示器
        indicator.setItemIndicaterImage(this.context.getResources().getDrawable(R.drawable.selector_emotion_indicater));
        indicator.setItemDataSize(list.size());
        //监听
        emotionAdapter.setEmotionListener(new EmotionSpanCallback(this, list));
        findViewById(R.id.rl_baseview).setOnClickListener(new DismissClickListener2(this));
        //监听键盘显示
        new KeyboardVisibilityWatcher(findViewById(R.id.rl_baseview))
                .addListener(new KeyboardStateHandler(this));
    }

    /******************************************** 发送消息的方法 *********************************************/

    void sendText(Editable text) {
        // Empty text is ignored. Otherwise the text is converted by EmotionUtil.toEmotionText.
        // usePresenter then chooses presenter.postReply with chatType and targetId, or else
        // activity.postComment with targetId and 0.
        if(text.length()!=0) {
            if (usePresenter) {
                presenter.postReply(chatType,targetId, EmotionUtil.toEmotionText(text));
            } else {
                activity.postComment(targetId, EmotionUtil.toEmotionText(text), 0);
            }
        }
    }

    /******************************************** 获取输入框内容的方法 *********************************************/

    public Editable getInputText() {
        // Logs the field's Editable and returns it.
        Editable editable = inputEdit.getText();
        DebugLog.logDebug(editable+"==text");
        return editable;
    }

    /**
     * sign true opens the dialog with the emotion panel and no keyboard. sign false focuses the
     * field and lets the delayed task show the keyboard.
     */
    public void showInput(boolean sign){
        show(); //sign为true时对应为showEmotion。
        // The keyboard request runs 500 ms after show(), on the main thread.
        inputEdit.postDelayed(new ShowKeyboardTask2(this, sign), 500);
        ViewGroup.LayoutParams layoutParams = this.emotionPager.getLayoutParams();
        // The panel takes the stored keyboard_height, so it fills the space the keyboard would.
        // With no positive stored value, the layout height stays.
        int emotionHeight=SharedPrefs.getInt2(context, "keyboard_height");
        if(emotionHeight>0) {
            layoutParams.height = emotionHeight;
            this.emotionPager.setLayoutParams(layoutParams);
            ((View) this.emotionPager.getParent()).invalidate();
        }
        if(sign) {
            // The field is made unfocusable in panel mode so that it does not bring up the
            // keyboard. InputFocusClickListener turns focus back on.
            inputEdit.setFocusable(false);
        }else{
            inputEdit.setFocusable(true);
            inputEdit.requestFocus();
        }
        this.emotionPager.setVisibility(sign?View.VISIBLE:View.INVISIBLE);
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
        DebugLog.logDebug("back--press");
        super.onBackPressed();
    }
}
