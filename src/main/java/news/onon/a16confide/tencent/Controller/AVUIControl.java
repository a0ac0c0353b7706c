package news.onon.a16confide.tencent.Controller;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.av.opengl.GraphicRendererMgr;
import com.tencent.av.opengl.gesturedetectors.MoveGestureDetector;
import com.tencent.av.opengl.ui.GLView;

import java.util.ArrayList;

/**
 * 视频层：在直播页面的视频层上放一个SurfaceView，里面有4个GLView。0号是大画面，1到3号是叠在角上的小画面；
 * identifiers的第i个成员的视频显示在glViews[i]。手势由TouchListener、GestureListener和MoveListener处理。
 */
class AVUIControl {
    /** 小画面停靠的角：0左上，1右上，2左下，3右下 */
    static final int POSITION_TOP_LEFT = 0;
    static final int POSITION_TOP_RIGHT = 1;
    static final int POSITION_BOTTOM_LEFT = 2;
    static final int POSITION_BOTTOM_RIGHT = 3;

    interface FlingListener {
        void onFlingUp();

        void onFlingDown();
    }

    final Context context;
    final LiveController sdkControl;
    final GraphicRendererMgr renderMgr = new GraphicRendererMgr();
    final GLView[] glViews = new GLView[4];
    final ArrayList<String> identifiers = new ArrayList<>();
    int targetIndex = -1;
    GestureDetector gestureDetector;
    MoveGestureDetector moveDetector;
    FlingListener flingListener;
    boolean isSurfaceCreated = false;
    boolean moved = false;
    int position = POSITION_TOP_RIGHT;

    private final View videoLayer;
    private final SurfaceView surfaceView;
    private boolean paused = false;
    private int width;
    private int height;

    AVUIControl(Context context, View videoLayer, LiveController sdkControl) {
        this.context = context;
        this.videoLayer = videoLayer;
        this.sdkControl = sdkControl;
        TouchListener touchListener = new TouchListener(this);
        for (int i = 0; i < glViews.length; i++) {
            glViews[i] = new GLView();
            glViews[i].setVisibility(View.INVISIBLE);
            glViews[i].setOnTouchListener(touchListener);
        }
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        moveDetector = new MoveGestureDetector(context, new MoveListener(this));

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dispatchTouch(event);
            }
        });
        surfaceView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                width = right - left;
                height = bottom - top;
                layoutViews();
            }
        });
        if (videoLayer instanceof ViewGroup) {
            ((ViewGroup) videoLayer).addView(surfaceView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 触摸先交给最上面的、包含触点的小画面，再到大画面；没有画面接收时targetIndex为-1
     */
    boolean dispatchTouch(MotionEvent event) {
        boolean handled = false;
        targetIndex = -1;
        for (int i = glViews.length - 1; i >= 0 && !handled; i--) {
            handled = glViews[i].dispatchTouchEvent(event);
        }
        moveDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 打开或关闭一个成员的视频；第一个打开的在大画面
     */
    void setVideo(boolean show, String identifier) {
        int index = identifiers.indexOf(identifier);
        if (show && index < 0 && identifiers.size() < glViews.length) {
            identifiers.add(identifier);
        } else if (!show && index >= 0) {
            identifiers.remove(index);
        }
        renderMgr.setRender(identifier, show && !paused);
        for (int i = 0; i < glViews.length; i++) {
            glViews[i].setVisibility(i < identifiers.size() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 交换两个画面里的成员
     */
    void switchVideo(int index1, int index2) {
        if (index1 < identifiers.size() && index2 < identifiers.size()) {
            String identifier = identifiers.get(index1);
            identifiers.set(index1, identifiers.get(index2));
            identifiers.set(index2, identifier);
        }
    }

    int getPosition() {
        return position;
    }

    /**
     * 拖动小画面超过视频层四分之一宽(高)时换到那一边的角，否则停在开始时的角
     */
    int computePosition(int initial, int startX, int startY, int endX, int endY) {
        int column = initial % 2;
        int row = initial / 2;
        if (endX - startX > width / 4) {
            column = 1;
        } else if (startX - endX > width / 4) {
            column = 0;
        }
        if (endY - startY > height / 4) {
            row = 1;
        } else if (startY - endY > height / 4) {
            row = 0;
        }
        return row * 2 + column;
    }

    void applyPosition(int position) {
        this.position = position;
        moved = false;
        layoutViews();
    }

    void moveView(int dx, int dy) {
        Rect bounds = glViews[1].getBounds();
        glViews[1].layout(bounds.left + dx, bounds.top + dy, bounds.right + dx, bounds.bottom + dy);
    }

    /**
     * 大画面占满；小画面为四分之一宽高，从停靠的角开始竖着排
     */
    private void layoutViews() {
        glViews[0].layout(0, 0, width, height);
        int smallWidth = width / 4;
        int smallHeight = height / 4;
        boolean right = position % 2 == 1;
        boolean bottom = position / 2 == 1;
        for (int i = 1; i < glViews.length; i++) {
            int left = right ? width - smallWidth : 0;
            int top = bottom ? height - smallHeight * i : smallHeight * (i - 1);
            glViews[i].layout(left, top, left + smallWidth, top + smallHeight);
        }
    }

    void onPause() {
        paused = true;
        renderMgr.clearRender();
    }

    void onResume() {
        paused = false;
        for (String identifier : identifiers) {
            renderMgr.setRender(identifier, true);
        }
    }

    void release() {
        renderMgr.clearRender();
        identifiers.clear();
        if (videoLayer instanceof ViewGroup) {
            ((ViewGroup) videoLayer).removeView(surfaceView);
        }
    }
}
