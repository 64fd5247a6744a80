/*
 * Draws a horizontal frame ruler with key-frame markers and a cursor on the current frame, and
 * lets the user pick a frame by touch. The ruler is drawn once into an offscreen bitmap. The
 * bitmap is created on the first onDraw after the view has a width, and redrawn by
 * initialAnimationFrameProgress. Each onDraw then copies it and adds the cursor. Touch, preframe,
 * nextframe and setframe all move mIntCurrentFrame through setframe, which redraws the view and
 * reports the frame to the listener.
 */
package com.velvotia.handpaintcad.Animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationFrameProgressView extends View {
    private static final String TAG = "动画帧视图";
    /**
     * Offscreen cache of the static ruler, so ticks and labels are not redrawn on every cursor
     * move.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mPaint;

    private List<Integer> mIntegersKeyFrame=new ArrayList<>();  //制定关键帧位置列表
    /**
     * Fraction of the view height used by the ruler band. Key-frame markers take the upper half of
     * that band, and short ticks reach half of it.
     */
    private float mIntGridHeight=0.5f;   //格子高度比例

    private int mIntWidth = 0;
    private int mIntHeight = 0;
    /**
     * Pixels kept free at each side, so the first and last ticks are not clipped by the border.
     */
    private int mIntWidthOffset=5;  //宽度偏差
    /**
     * Number of frame positions, one more than the frame value passed in, so frames 0 through
     * frame are all shown.
     */
    private int mIntFrameNumber=0;
    private int mIntCurrentFrame=0;
    private boolean mBooleanSelectEnable=true;  //是否可选择

    private AnimationFrameProgressViewListener mAnimationFrameProgressViewListener;

    public AnimationFrameProgressView(Context context) {
        super(context);
        initial();
    }

    public AnimationFrameProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial();
    }

    public AnimationFrameProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initial();
    }

    public AnimationFrameProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initial();
    }

    private void initial() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(1);
    }

    private void renderbackground() {
        if (mIntWidth > 0) {
            // Also skipped until onDraw has measured the view and created mCanvas, because the
            // width is only set there.
            if (mIntFrameNumber <= 0)
                return;
            mCanvas.save();

            // Clears the old ruler before redrawing, so a smaller frame count leaves no leftover
            // ticks.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            int lastcolor=mPaint.getColor();
            float mFloatGridHeight= mIntGridHeight *mIntHeight;
            mPaint.setColor(Color.BLACK);
            mCanvas.drawLine(0,0,mIntWidth,0,mPaint); //顶部
            mCanvas.drawLine(0,mFloatGridHeight,mIntWidth,mFloatGridHeight,mPaint); //格子分隔线
            mCanvas.drawLine(0,mIntHeight,mIntWidth,mIntHeight,mPaint); //底部
            mCanvas.drawLine(0,0,0,mIntHeight,mPaint); //竖部
            mCanvas.drawLine(mIntWidth,0,mIntWidth,mIntHeight,mPaint); //竖部

            mCanvas.translate(mIntWidthOffset,0);

            // Example: width 1010 and offset 5 leave 1000 px; with 101 frames each step is about
            // 9.9 px.
            float spacing = (mIntWidth-mIntWidthOffset*2) * 1.0f / mIntFrameNumber;
            float spacingOffset=mFloatGridHeight *0.5f;

            // Under 50 frames every frame gets a tick, and the short-circuit keeps i % FrameStep2
            // from running with FrameStep2 = 0. Example with 101 frames: FrameStep2 = 2 and
            // FrameStep5 = 5, so even frames get ticks and frames divisible by 10 get a long tick
            // and a number.
            boolean p_boolMIntFrameNumberLess50=mIntFrameNumber<50;
            int FrameStep2=mIntFrameNumber/50;
            int FrameStep5=Math.max(1, mIntFrameNumber/20);

            for (int i = 0; i < mIntFrameNumber; i++)
            {
                float mFloatX=i * spacing;
                // Key frames get a 10 px wide black block in the upper half of the band, drawn
                // under any tick.
                if (mIntegersKeyFrame.contains(i))
                {
                    mPaint.setColor(Color.BLACK);
                    RectF mRectF=new RectF(mFloatX-5,0,mFloatX+5,0+mFloatGridHeight*0.5f);
                    mCanvas.drawRect(mRectF,mPaint);
                }

                if (p_boolMIntFrameNumberLess50||i%FrameStep2 == 0) {
                    if (i%FrameStep5 == 0) {
                        mPaint.setColor(Color.BLACK);
                        mCanvas.drawLine(mFloatX, 0, mFloatX, mFloatGridHeight, mPaint);
                        mPaint.setColor(Color.BLACK);
                        mCanvas.drawText(String.valueOf(i), mFloatX, mFloatGridHeight, mPaint);
                    } else {
                        mPaint.setColor(Color.BLACK);
                        mCanvas.drawLine(mFloatX, 0, mFloatX, spacingOffset, mPaint);
                    }
                }
            }

            mPaint.setColor(lastcolor);

            mCanvas.restore();
        }
    }

    void initialAnimationFrameProgress(int frame,int selectFrame,List<Integer> keyFrame,float gridHeight) {
        mIntegersKeyFrame.clear();
        mIntegersKeyFrame.addAll(keyFrame);
        mIntFrameNumber = frame+1;
        mIntCurrentFrame=selectFrame;
        mIntGridHeight =gridHeight;

        renderbackground();

        // Notifies the listener even when the bitmap could not be drawn yet, so the selected frame
        // is reported right away.
        if (mAnimationFrameProgressViewListener != null) {
            mAnimationFrameProgressViewListener.updateSelectFrame(selectFrame);
        }
    }

    void refresh()
    {
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The size is captured only once, when the first non-zero width is seen; the bitmap is
        // built at that size and the ruler is rendered immediately.
        if (mIntWidth <= 0 && getWidth() > 0) {
            mIntWidth = getWidth();
            mIntHeight = getHeight();

            if (mBitmap == null) {
                mBitmap = Bitmap.createBitmap(mIntWidth, mIntHeight, Bitmap.Config.ARGB_8888);
            }

            if (mCanvas == null) {
                mCanvas = new Canvas(mBitmap);
            }

            renderbackground();
        }

        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);

            mPaint.setStrokeWidth(2);
            mPaint.setColor(Color.BLACK);

            // Uses the same spacing and offset as renderbackground, so the 2 px cursor lines up
            // with the tick of the current frame.
            float spacing = (mIntWidth-mIntWidthOffset*2) * 1.0f / mIntFrameNumber;
            float spacingOffset = mIntCurrentFrame * spacing ;

            canvas.drawLine(spacingOffset+mIntWidthOffset,0,spacingOffset+mIntWidthOffset,mIntHeight*1.0f,mPaint);

            mPaint.setStrokeWidth(1);
        }
    }

    public int getCurrentFrame()
    {
        return mIntCurrentFrame;
    }

    public void preframe()
    {
        // Wraps around: before frame 0 comes the last frame, and after the last frame comes 0.
        mIntCurrentFrame--;
        if (mIntCurrentFrame<0)
            mIntCurrentFrame=mIntFrameNumber-1;
        setframe(mIntCurrentFrame);
    }

    public void nextframe()
    {
        mIntCurrentFrame++;
        if (mIntCurrentFrame==mIntFrameNumber)
            mIntCurrentFrame=0;
        setframe(mIntCurrentFrame);
    }

    /**
     * The value is not clamped; the caller must pass a frame from 0 to mIntFrameNumber - 1.
     */
    public void setframe(int frame)
    {
        mIntCurrentFrame=frame;

        refresh();

        if (mAnimationFrameProgressViewListener != null) {
            mAnimationFrameProgressViewListener.updateSelectFrame(mIntCurrentFrame);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBooleanSelectEnable) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }

            // Selection happens on press, not on release. Example with spacing 10 and offset 5: x
            // = 28 gives 23, between frame 2 at 20 and frame 3 at 30, and 3 < 7 picks frame 2. A
            // tie goes to the later frame.
            if (action == MotionEvent.ACTION_DOWN) {
                float mX = event.getX();
                float mY = event.getY();

                // Presses outside the view height or inside the side insets are passed on without
                // changing the frame.
                if (mY < 0 || mY >= mIntHeight)
                    return super.onTouchEvent(event);

                if (mX < mIntWidthOffset || mX > (mIntWidth - mIntWidthOffset))
                    return super.onTouchEvent(event);

                float spacing = (mIntWidth-mIntWidthOffset*2) * 1.0f / mIntFrameNumber;
                float p_flaotCheckX = mX - mIntWidthOffset;

                int mIntLeftFrameIndex=Math.min((int)(p_flaotCheckX/spacing), mIntFrameNumber-1);
                float mFloatLeftX=mIntLeftFrameIndex*spacing;

                int mIntNextFrameIndex=Math.min(mIntLeftFrameIndex+1, mIntFrameNumber-1);
                float mFloatNextX=mIntNextFrameIndex*spacing;

                float mFloatOffsetLeftX= Math.abs(mFloatLeftX-p_flaotCheckX);
                float mFloatOffsetNextX= Math.abs(mFloatNextX-p_flaotCheckX);

                if (mFloatOffsetLeftX<mFloatOffsetNextX)
                    setframe(mIntLeftFrameIndex);
                else
                    setframe(mIntNextFrameIndex);
            }
        }

        // Always returns the superclass result, so this view does not claim the touch stream for
        // itself.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setAnimationFrameProgressViewListener(AnimationFrameProgressViewListener animationFrameProgressViewListener) {
        mAnimationFrameProgressViewListener = animationFrameProgressViewListener;
    }

    public void setselectenable(boolean mode) {
        mBooleanSelectEnable = mode;
    }

    public interface AnimationFrameProgressViewListener{
        void updateSelectFrame(int frameIndex);
    }
}
