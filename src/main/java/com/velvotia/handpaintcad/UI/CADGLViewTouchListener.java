/*
 * Tells single taps from double taps by counting ACTION_DOWN events within a short delay, and
 * passes moves and lifts straight to a CADGLViewTouchListenerCallBack. Each down adds to
 * clickCount and posts a delayed check; when the check runs, a count of 1 becomes onActionDown and
 * a count of 2 becomes onActionDblDown, then every pending check is removed and the count goes
 * back to zero.
 */
package com.velvotia.handpaintcad.UI;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Be the custom touchlistener and implement the clicklistener.
 * 本类实现了touch的各个方法，主要还是为了检测双击，双击的时候onDblDown,其余onUp, onDonw,onMove
 */
public class CADGLViewTouchListener implements View.OnTouchListener
{
    private static final String TAG = "CAD视图触摸监听器";
    private CADGLViewTouchListenerCallBack myClickCallBack;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the listener, so it
     * must be built on a thread with a looper, such as the UI thread.
     */
    private Handler handler;
    /**
     * Shared by onTouch and the posted runnables; only the runnable resets it.
     */
    private int clickCount = 0;
    /**
     * Window of the platform double-tap timeout: a second down must arrive before the first check
     * runs to count as a double.
     */
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();//连击监测延迟（毫秒）

    //传递callback过来接收,分发onDblDTouch事件给mainView类用户点击双击了。
    public CADGLViewTouchListener(CADGLViewTouchListenerCallBack clickCallBack)
    {
        myClickCallBack = clickCallBack;
        handler = new Handler();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        boolean result = false;
        // The switch uses the raw action; a secondary pointer's down or up carries its index in
        // the upper bits and so falls through to default.
        int action = event.getAction();
        // Coordinates of the pointer this event is about; for a move the index is 0, so the first
        // pointer is reported.
        final int aPointerIndex = event.getActionIndex();
        final int aPointerId = event.getPointerId(aPointerIndex);
        final int aMaskedAction = event.getActionMasked();
        final float aX = event.getX(aPointerIndex);
        final float aY = event.getY(aPointerIndex);

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                Log.i(TAG, "-------------------------------------------------按下");
                // Example: a down at time t sets the count to 1 and the check at t+DOUBLE_TAP_TIMEOUT
                // calls onActionDown; a second down before then sets it to 2, and the first check
                // calls onActionDblDown.
                clickCount++;

                // 延迟后按计数区分单击和双击
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (clickCount == 1) {
                            // Values are those captured from the down that posted this check, so a
                            // double tap reports the first touch's coordinates.
                            myClickCallBack.onActionDown(aPointerId, aPointerIndex,aMaskedAction,aX,aY);
                        } else if (clickCount == 2) {
                            myClickCallBack.onActionDblDown(aPointerId, aPointerIndex,aMaskedAction,aX,aY);
                        }
                        // Removes every pending message on this handler, including the second
                        // down's check, so one double tap gives exactly one callback.
                        handler.removeCallbacksAndMessages(null);
                        clickCount = 0;
                    }
                }, DOUBLE_TAP_TIMEOUT);

                // Returning true for the down keeps the rest of the gesture coming to this
                // listener.
                result = true;
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                Log.i(TAG,"-------------------------------------------------移动");
                // Moves are passed on at once, not delayed like downs.
                myClickCallBack.onActionMove(aPointerId, aPointerIndex,aMaskedAction,aX,aY);
               break;
            }

            case MotionEvent.ACTION_UP:
            {
                Log.i(TAG,"-------------------------------------------------弹起");
                // performClick runs the view's click handling and accessibility events before the
                // lift is passed to the callback.
                v.performClick();
                myClickCallBack.onActionUp(aPointerId, aPointerIndex,aMaskedAction,aX,aY);


                break;
            }
            default:

                break;
        }
        return result;
    }
    /**
     * Callback for MyClickCallBack
     */
    //定义接口，给点击双击时方法注入
    public interface  CADGLViewTouchListenerCallBack
    {
        /**
         * This listener calls onActionDown, onActionDblDown, onActionMove and onActionUp, and the
         * parameter named actionIndex receives getActionMasked().
         */
        void onActionDblDown(int pointID, int pointIndex, int actionIndex, float x, float y);
        void onActionDown(int pointID, int pointIndex, int actionIndex, float x, float y);
        void onActionUp(int pointID, int pointIndex, int actionIndex, float x, float y);
        void onActionCance(int pointID, int pointIndex, int actionIndex, float x, float y);
        void onActionPointerDown(int pointID, int pointIndex, int actionIndex, float x, float y);
        void onActionPointerUp(int pointID, int pointIndex, int actionIndex, float x, float y);
        void onActionMove(int pointID, int pointIndex, int actionIndex, float x, float y);
    }
}
