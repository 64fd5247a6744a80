/*
 * Hosts an OpenGL ES 2 view that draws a model through a renderer and redraws only on request.
 * Calls from the UI thread, such as open, reset and touches, are queued to the GL thread with
 * queueEvent and followed by requestRender. Progress and completion from the renderer side arrive
 * through the JNI listener methods, are wrapped in Messages and posted to a Handler, so the host's
 * listener runs on the thread that built the view. The host Context must implement the interaction
 * interface, because the constructor casts it. Nested helpers choose the EGL config, falling back
 * from a 24-bit to a 16-bit depth buffer, and create the context.
 */
package com.velvotia.handpaintcad.ModelLib;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velvotia.handpaintcad.Util.OcctJniLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ModelThreeDimensionDisplayGLSurfaceView extends GLSurfaceView implements ModelThreeDimensionDisplayJNIListener {

    private ModelThreeDimensionDisplayRender myRenderer;
    /**
     * Down position of a one-finger touch that may still become a tap; null means no tap is
     * pending.
     */
    private PointF mySelectPoint = null;
    /**
     * Never changed from 1.0, so the tap dead zone works out to 5 pixels.
     */
    private float myScreenDensity = 1.0f;
    private ModelThreeDimensionDisplayInteractionListener mModelThreeDimensionDisplayInteractionListener;
    /**
     * Set in the constructor, so it is bound to the Looper of the thread that builds the view.
     */
    private MainHandler mMainHandler;

    public ModelThreeDimensionDisplayGLSurfaceView(Context context) {
        super(context);
    }

    /**
     * Callbacks to the host; updateProgress and loadFinished arrive through the handler, while
     * selectModelLibModel runs on the caller's thread.
     */
    public interface ModelThreeDimensionDisplayInteractionListener {
        void updateProgress(int progress);
        void loadFinished();
        void selectModelLibModel(String modelLibFile);
    }

    /**
     * The EGL context factory and config chooser must be set before setRenderer, because
     * GLSurfaceView rejects them once a renderer is in place.
     */
    public ModelThreeDimensionDisplayGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPreserveEGLContextOnPause(true);

        setEGLContextFactory(new ContextFactory());
        setEGLConfigChooser(new ConfigChooser());

        myRenderer = new ModelThreeDimensionDisplayRender(this, this);
        setRenderer(myRenderer);
        // Frames are drawn only after requestRender, which is why every change below asks for one.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Throws ClassCastException if the hosting Context does not implement the interaction
        // interface.
        mModelThreeDimensionDisplayInteractionListener = (ModelThreeDimensionDisplayInteractionListener) context;
        mMainHandler = new MainHandler();
    }

    public void selectModelLibModel(String modelLibFile) {
        mModelThreeDimensionDisplayInteractionListener.selectModelLibModel(modelLibFile);
    }

    /**
     * The reset runs on the GL thread, where the renderer's GL state lives, and asks for a frame
     * once it is done.
     */
    public void modelLibResetView() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.resetView();
                requestRender();
            }
        });
    }

    /**
     * The path is passed to the renderer on the GL thread; the result comes back later through
     * updateProgress and loadFinished.
     */
    public void openModel(String pathModelFile) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.openModel(pathModelFile);
                requestRender();
            }
        });
    }

    @Override
    public void updateProgress(int progress) {
        Message message = new Message();
        message.obj = ModelLibUIHandleMessageType.MODEL_LIB_UI_HANDLE_MESSAGE_TYPE_LOADPROGRESS;
        Bundle bundle = new Bundle();
        bundle.putInt("progress", progress);
        message.setData(bundle);
        mMainHandler.sendMessage(message);
    }

    @Override
    public void loadFinished() {
        Message message = new Message();
        message.obj = ModelLibUIHandleMessageType.MODEL_LIB_UI_HANDLE_MESSAGE_TYPE_LOADCOMPLETE;
        Bundle bundle = new Bundle();
        message.setData(bundle);
        mMainHandler.sendMessage(message);
    }

    /**
     * Sorts messages by the kind in obj, which must be a ModelLibUIHandleMessageType or the cast
     * fails; a missing "progress" value reads as 0.
     */
    class MainHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch ((ModelLibUIHandleMessageType) msg.obj){
                case MODEL_LIB_UI_HANDLE_MESSAGE_TYPE_LOADPROGRESS:
                    int progress = bundle.getInt("progress", 0);
                    mModelThreeDimensionDisplayInteractionListener.updateProgress(progress);
                    break;
                case MODEL_LIB_UI_HANDLE_MESSAGE_TYPE_LOADCOMPLETE:
                    mModelThreeDimensionDisplayInteractionListener.loadFinished();
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Only a lone first finger is a tap candidate; a second finger clears it.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int aPointerIndex = event.getActionIndex();
                final int aPointerId = event.getPointerId(aPointerIndex);
                final PointF aPnt = new PointF(event.getX(aPointerIndex), event.getY(aPointerIndex));

                if (event.getPointerCount() == 1) {
                    mySelectPoint = aPnt;
                } else {
                    mySelectPoint = null;
                }

                // Plain values are copied out first because the MotionEvent is recycled after this
                // method returns and cannot be read later on the GL thread.
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        myRenderer.onAddTouchPoint(aPointerId, aPnt.x, aPnt.y);
                    }
                });

                requestRender();

                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // On a lift, the selection is queued before the touch point is removed, and queued
                // events run in order, so the renderer sees the select first.
                if (mySelectPoint != null && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                    final float aSelX = mySelectPoint.x;
                    final float aSelY = mySelectPoint.y;

                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            myRenderer.onSelectInViewer(aSelX, aSelY);
                        }
                    });
                }

                mySelectPoint = null;
                final int aPointerIndex = event.getActionIndex();
                final int aPointerId = event.getPointerId(aPointerIndex);
                final PointF aPnt = new PointF(event.getX(aPointerIndex), event.getY(aPointerIndex));

                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        myRenderer.onRemoveTouchPoint(aPointerId);
                    }
                });

                requestRender();

                return true;
            }
            // Every active pointer gets its position updated on the GL thread.
            case MotionEvent.ACTION_MOVE: {
                final int aNbPointers = event.getPointerCount();
                for (int i = 0; i < aNbPointers; ++i) {
                    final int aPointerId = event.getPointerId(i);
                    final PointF aPnt = new PointF(event.getX(i), event.getY(i));

                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            myRenderer.onUpdateTouchPoint(aPointerId, aPnt.x, aPnt.y);
                        }
                    });
                }

                if (mySelectPoint != null) {
                    float aDeadZone = 5.0f * myScreenDensity;

                    // With a single pointer, the action index of a move is 0, which is the tap
                    // finger. For example, a down at (100,100) and a move to (103,106) give dy 6 >
                    // 5, so the tap is cancelled.
                    int aPointerIndex = event.getActionIndex();
                    PointF aPnt = new PointF(event.getX(aPointerIndex) - mySelectPoint.x,
                            event.getY(aPointerIndex) - mySelectPoint.y);

                    if (Math.abs(aPnt.x) > aDeadZone || Math.abs(aPnt.y) > aDeadZone)
                        mySelectPoint = null;
                }

                requestRender();

                return true;
            }
            default: {
                requestRender();

                return true;
            }
        }
    }

    private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {

        /**
         * Reads and logs EGL errors until the error queue reports success.
         */
        private void popEglErrors(EGL10 egl) {
            for (;;) {
                int anEglError = egl.eglGetError();
                if (anEglError == EGL10.EGL_SUCCESS) break;
                OcctJniLogger.postMessage("EGL Error: " + String.format("0x%x", anEglError));
            }
        }

        /**
         * Logs every attribute of a config. The two arrays are parallel, so they must keep the
         * same length and order, or names will not match their values or the loop will overrun.
         * Attributes the driver rejects are skipped after their errors are cleared.
         */
        private void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] anArgs = {
                    EGL10.EGL_BUFFER_SIZE,
                    EGL10.EGL_ALPHA_SIZE,
                    EGL10.EGL_BLUE_SIZE,
                    EGL10.EGL_GREEN_SIZE,
                    EGL10.EGL_RED_SIZE,
                    EGL10.EGL_DEPTH_SIZE,
                    EGL10.EGL_STENCIL_SIZE,
                    EGL10.EGL_CONFIG_CAVEAT,
                    EGL10.EGL_CONFIG_ID,
                    EGL10.EGL_LEVEL,
                    EGL10.EGL_MAX_PBUFFER_HEIGHT,
                    EGL10.EGL_MAX_PBUFFER_PIXELS,
                    EGL10.EGL_MAX_PBUFFER_WIDTH,
                    EGL10.EGL_NATIVE_RENDERABLE,
                    EGL10.EGL_NATIVE_VISUAL_ID,
                    EGL10.EGL_NATIVE_VISUAL_TYPE,
                    0x3030, // EGL_PRESERVED_RESOURCES
                    EGL10.EGL_SAMPLES,
                    EGL10.EGL_SAMPLE_BUFFERS,
                    EGL10.EGL_SURFACE_TYPE,
                    EGL10.EGL_TRANSPARENT_TYPE,
                    EGL10.EGL_TRANSPARENT_RED_VALUE,
                    EGL10.EGL_TRANSPARENT_GREEN_VALUE,
                    EGL10.EGL_TRANSPARENT_BLUE_VALUE,
                    0x3039,
                    0x303A,
                    0x303B,
                    0x303C,
                    0x303D,
                    0x303E,
                    0x303F,
                    0x3040,
                    0x3042
            };

            String[] anArgNames = {
                    "EGL_BUFFER_SIZE",
                    "EGL_ALPHA_SIZE",
                    "EGL_BLUE_SIZE",
                    "EGL_GREEN_SIZE",
                    "EGL_RED_SIZE",
                    "EGL_DEPTH_SIZE",
                    "EGL_STENCIL_SIZE",
                    "EGL_CONFIG_CAVEAT",
                    "EGL_CONFIG_ID",
                    "EGL_LEVEL",
                    "EGL_MAX_PBUFFER_HEIGHT",
                    "EGL_MAX_PBUFFER_PIXELS",
                    "EGL_MAX_PBUFFER_WIDTH",
                    "EGL_NATIVE_RENDERABLE",
                    "EGL_NATIVE_VISUAL_ID",
                    "EGL_NATIVE_VISUAL_TYPE",
                    "EGL_PRESERVED_RESOURCES",
                    "EGL_SAMPLES",
                    "EGL_SAMPLE_BUFFERS",
                    "EGL_SURFACE_TYPE",
                    "EGL_TRANSPARENT_TYPE",
                    "EGL_TRANSPARENT_RED_VALUE",
                    "EGL_TRANSPARENT_GREEN_VALUE",
                    "EGL_TRANSPARENT_BLUE_VALUE",
                    "EGL_BIND_TO_TEXTURE_RGB",
                    "EGL_BIND_TO_TEXTURE_RGBA",
                    "EGL_MIN_SWAP_INTERVAL",
                    "EGL_MAX_SWAP_INTERVAL",
                    "EGL_LUMINANCE_SIZE",
                    "EGL_ALPHA_MASK_SIZE",
                    "EGL_COLOR_BUFFER_TYPE",
                    "EGL_RENDERABLE_TYPE",
                    "EGL_CONFORMANT"
            };

            int[] aValue = new int[1];
            for (int i = 0; i < anArgs.length; ++i) {
                int anAttribute = anArgs[i];
                String anAttributeName = anArgNames[i];

                if (egl.eglGetConfigAttrib(display, config, anAttribute, aValue)) {
                    OcctJniLogger.postMessage(String.format("  %s: %d\n", anAttributeName, aValue[0]));
                } else {
                    popEglErrors(egl);
                }
            }
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            // attempt to find a simple config
            int[] aDispAttrs = new int[] {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 0,
                    EGL10.EGL_DEPTH_SIZE, 24,
                    EGL10.EGL_STENCIL_SIZE, 8,
                    0x3040 /*EGL_RENDERABLE_TYPE*/, 0x0004 /*EGL_OPENGL_ES2_BIT*/,
                    EGL10.EGL_NONE
            };

            int[] aNbConf = new int[1];
            EGLConfig[] aConfs = new EGLConfig[1];
            // A null first slot also catches a call that succeeds but matches nothing. Index 9 is
            // the value after EGL_DEPTH_SIZE, since pairs sit at 0–1 red, 2–3 green, 4–5 blue, 6–7
            // alpha and 8–9 depth.
            if (!egl.eglChooseConfig(display, aDispAttrs, aConfs, 1, aNbConf) || aConfs[0] == null) {
                // fall back to a 16-bit depth buffer
                aDispAttrs[9] = 16;
                popEglErrors(egl);
                if (!egl.eglChooseConfig(display, aDispAttrs, aConfs, 1, aNbConf) || aConfs[0] == null) {
                    OcctJniLogger.postMessage("Error: eglChooseConfig() has failed!");
                    return null;
                }
            }
            return aConfs[0];
        }
    }

    /**
     * Creates an ES 2 context by passing client version 2 in the attribute list.
     */
    private static class ContextFactory implements EGLContextFactory {
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            // A null config, which the chooser returns when both tries fail, gives no context at
            // all.
            if (eglConfig == null)
                return null;

            // clear any previous EGL errors
            while (egl.eglGetError() != EGL10.EGL_SUCCESS) {}
            // Old errors are cleared just above, so the loop below reports only errors raised by
            // eglCreateContext.
            int[] aContextAttr = {
                    EGL_CONTEXT_CLIENT_VERSION, 2, // create GL ES 2+ context
                    EGL10.EGL_NONE
            };

            // Errors are only logged; the context is returned as-is, even if creation failed.
            EGLContext aContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, aContextAttr);
            for (;;) {
                int anEglError = egl.eglGetError();
                if (anEglError == EGL10.EGL_SUCCESS) break;

                OcctJniLogger.postMessage("Error: eglCreateContext() " + String.format("0x%x", anEglError));
            }
            return aContext;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // super stops the GL thread, so the native viewer is freed after its last frame.
        super.onDetachedFromWindow();
        if (myRenderer != null) {
            myRenderer.destroy();
        }
    }
}
