/*
 * Cycles a list of strings through two stacked TextViews. On each tick the hidden line gets the
 * next entry and slides up into place while the shown line slides out. When the slide ends, the
 * entry is copied back to the shown line and the spare is hidden again. setList resets to entry 0,
 * start begins the timed task, and detaching and reattaching pause and resume it.
 */
package news.onon.a16confide.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚动公告栏：一次显示一条公告，每隔3秒向上滚出下一条，循环播放。
 * The shown line carries its list position as its tag, so a click listener can tell which notice
 * was tapped.
 */
public class ScrollBanner extends FrameLayout {

    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private final TextView currentText;
    private final TextView nextText;
    private ArrayList<String> list = new ArrayList<>();
    private int position = 0;
    private boolean started = false;
    private View.OnClickListener itemClickListener;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // If start was never called or the list holds fewer than two entries, the task returns
            // without reposting, so cycling resumes only through start.
            if (!started || list.size() < 2) {
                return;
            }
            // Wraps to the first entry after the last, e.g. position 2 of 3 gives 0.
            int next = (position + 1) % list.size();
            showAt(nextText, next);
            // The banner's height is the slide distance: the next line starts one height below and
            // the current line leaves one height above.
            int h = getHeight();
            nextText.setTranslationY(h);
            nextText.setVisibility(VISIBLE);
            currentText.animate().translationY(-h).setDuration(ANIM_DURATION).start();
            nextText.animate().translationY(0).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // position advances only when the slide ends, and the lines swap back so
                    // currentText holds the shown entry for the next tick.
                    position = next;
                    showAt(currentText, position);
                    currentText.setTranslationY(0);
                    nextText.setVisibility(INVISIBLE);
                }
            }).start();
            // Reposts from the start of each slide, so ticks keep a 3 s pace and the 500 ms
            // animation ends well before the next one.
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentText = createLine(context);
        nextText = createLine(context);
        nextText.setVisibility(INVISIBLE);
        addView(currentText);
        addView(nextText);
    }

    private TextView createLine(Context context) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        // itemClickListener is read on each tap, so it can be set at any time after construction.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });
        return textView;
    }

    private void showAt(TextView textView, int index) {
        textView.setText(list.get(index));
        textView.setTag(index);
    }

    public void setList(ArrayList<String> list) {
        this.list = list == null ? new ArrayList<String>() : list;
        position = 0;
        // Stops any slide in flight and puts the lines back at rest, so a new list never shows a
        // half-moved old entry.
        currentText.animate().cancel();
        nextText.animate().cancel();
        currentText.setTranslationY(0);
        nextText.setVisibility(INVISIBLE);
        if (this.list.isEmpty()) {
            currentText.setText("");
            currentText.setTag(null);
        } else {
            showAt(currentText, 0);
        }
    }

    /** Starts (or restarts) the cycling; a list of one line just stays shown. */
    public void start() {
        // Removing first keeps at most one pending tick, however often start is called.
        removeCallbacks(scrollTask);
        started = true;
        postDelayed(scrollTask, INTERVAL);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending tick while off screen; started stays set so onAttachedToWindow can
        // resume it.
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }
}
