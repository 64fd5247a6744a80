/*
 * Hosts the OpenGL ES 2.0 surface of the model generator. It picks an EGL config and context,
 * forwards touch input and generation requests to the renderer on the GL thread, and relays
 * progress and completion reports back to the hosting context. Every renderer call goes through
 * queueEvent, so it runs on the render thread, and is paired with requestRender because the view
 * draws only on request. updateProgress and generateFinished wrap their arguments in a Message,
 * and MainHandler delivers them to the ModelGeneratorInteractionListener on the handler's thread.
 * A single-finger touch that barely moves becomes a selection request.
 */
package com.velvotia.handpaintcad.ModelGenerator;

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

public class ModelGeneratorGLSurfaceView  extends GLSurfaceView implements ModelGeneratorJNIListener {

    /**
     * Created in the layout constructor. Each view holds its own handler, which reports to its own
     * listener.
     */
    private MainHandler mMainHandler;

    // an instance of the Renderer used to display the presentation
    private ModelGeneratorGLSurfaceViewRender myRenderer;

    private ModelGeneratorInteractionListener mModelGeneratorInteractionListener;

    /**
     * Callbacks that the hosting Context must implement. The layout constructor casts the context
     * to this type, and MainHandler calls it.
     */
    public interface ModelGeneratorInteractionListener {
        void generateFinishedModelGenerator(int generatetype);
        void updateProgressModelGenerator(int generatetype, int progress);
    }

    private static class ConfigChooser implements EGLConfigChooser {
        /**
         * Reads EGL errors until the queue reports EGL_SUCCESS, logging each one, so later checks
         * start from an empty error state.
         */
        private void popEglErrors(EGL10 egl) {
            while (true) {
                final int aError = egl.eglGetError();
                if (aError == EGL10.EGL_SUCCESS) {
                    break;
                }
                OcctJniLogger.postMessage("EGL Error: " + String.format("0x%x", aError));
            }
        }

        private void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attributes = {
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
                    0x3039, // EGL_BIND_TO_TEXTURE_RGB
                    0x303A, // EGL_BIND_TO_TEXTURE_RGBA
                    0x303B, // EGL_MIN_SWAP_INTERVAL
                    0x303C, // EGL_MAX_SWAP_INTERVAL
                    EGL10.EGL_LUMINANCE_SIZE,
                    EGL10.EGL_ALPHA_MASK_SIZE,
                    EGL10.EGL_COLOR_BUFFER_TYPE,
                    EGL10.EGL_RENDERABLE_TYPE,
                    0x3042 // EGL_CONFORMANT
            };
            // Each name matches the attribute at the same index, so both arrays must keep the same
            // length and order or the log labels shift.
            String[] names = {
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
            int[] value = new int[1];
            for (int i = 0; i < attributes.length; i++) {
                int attribute = attributes[i];
                String name = names[i];
                // A failed query leaves an EGL error behind, which is drained and logged before
                // the next attribute is read.
                if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
                    OcctJniLogger.postMessage(String.format("  %s: %d\n", name, value[0]));
                } else {
                    popEglErrors(egl);
                }
            }
        }

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            // Asks for 8-bit RGB, no alpha, a 24-bit depth buffer, an 8-bit stencil buffer and ES
            // 2 rendering. Only the first matching config is requested.
            int[] anAttribList = {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 0,
                    EGL10.EGL_DEPTH_SIZE, 24,
                    EGL10.EGL_STENCIL_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, 4, // EGL_OPENGL_ES2_BIT
                    EGL10.EGL_NONE
            };

            EGLConfig[] anEGLConfigs = new EGLConfig[1];
            int[] aNbConfig = new int[1];
            // eglChooseConfig can succeed with zero matches and leave the slot null, which is why
            // the slot is also checked.
            if (egl.eglChooseConfig(display, anAttribList, anEGLConfigs, 1, aNbConfig)
                    && anEGLConfigs[0] != null) {
                return anEGLConfigs[0];
            }

            // retry with a 16-bit depth buffer
            anAttribList[9] = 16;
            // Index 9 is the value after EGL_DEPTH_SIZE (pairs start at index 0: red 0-1, green
            // 2-3, blue 4-5, alpha 6-7, depth 8-9), so the assignment above lowers the depth from
            // 24 to 16. Errors left by the first attempt are cleared before the retry.
            popEglErrors(egl);
            if (egl.eglChooseConfig(display, anAttribList, anEGLConfigs, 1, aNbConfig)
                    && anEGLConfigs[0] != null) {
                return anEGLConfigs[0];
            }

            OcctJniLogger.postMessage("Error: eglChooseConfig() has failed!");
            // A null result here makes ContextFactory.createContext return null as well.
            return null;
        }
    }

    private static class ContextFactory implements EGLContextFactory {
        // EGL_CONTEXT_CLIENT_VERSION
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            // No context can be made without a config, for example when chooseConfig returned
            // null.
            if (eglConfig == null)
                return null;

            // Drains earlier errors silently so that the loop after eglCreateContext logs only
            // errors from that call.
            while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
            }
            // Client version 2 requests an OpenGL ES 2.0 context, matching the ES2 renderable bit
            // asked for in ConfigChooser.
            int[] aContextAttrs = {
                    EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL10.EGL_NONE
            };
            EGLContext anEglContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, aContextAttrs);
            // Errors are only logged here. Whatever eglCreateContext produced is returned either
            // way.
            while (true) {
                final int anErrorCode = egl.eglGetError();
                if (anErrorCode == EGL10.EGL_SUCCESS) {
                    break;
                }
                OcctJniLogger.postMessage("Error: eglCreateContext() " + String.format("0x%x", anErrorCode));
            }
            return anEglContext;
        }

        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    public ModelGeneratorGLSurfaceView(Context context) {
        super(context);
    }

    // constructor used for inflating used the application layout
    public ModelGeneratorGLSurfaceView(Context context, AttributeSet attrib) {
        // Factory and chooser must be set before setRenderer, which GLSurfaceView enforces.
        // Preserving the context on pause keeps GL resources alive across pause and resume.
        super(context, attrib);

        // enable OpenGL ES 2.0
        setPreserveEGLContextOnPause(true);
        setEGLContextFactory(new ContextFactory());
        setEGLConfigChooser(new ConfigChooser());

        // The view is passed for both constructor arguments. Because it implements
        // ModelGeneratorJNIListener, the renderer can reach its updateProgress and
        // generateFinished.
        myRenderer = new ModelGeneratorGLSurfaceViewRender(this, this);
        setRenderer(myRenderer);
        // Frames are drawn only when requestRender is called, which is why every queued change in
        // this class is followed by one.
        setRenderMode(RENDERMODE_WHEN_DIRTY);

        // The hosting Context must implement ModelGeneratorInteractionListener, or this cast
        // throws ClassCastException.
        mModelGeneratorInteractionListener = (ModelGeneratorInteractionListener)context;
        // A Handler made this way binds to the looper of the thread running the constructor.
        // During layout inflation that is the UI thread, so listener calls happen there.
        mMainHandler = new MainHandler();
    }

    /**
     * Queued so the renderer's state changes only on the GL thread. requestRender inside the
     * runnable then draws the reset view.
     */
    public void modelLibResetView() {
        queueEvent(new Runnable()
        { @Override public void run()
        {
            myRenderer.resetView();
            requestRender();
        }});

    }

    /**
     * The JSON text is passed to the renderer unchanged, on the GL thread. Results come back
     * through updateProgress and generateFinished.
     */
    public void generateGear(final String _gearJsonParameter) {
        queueEvent(new Runnable()
        { @Override public void run()
        {
            myRenderer.generateGear(_gearJsonParameter);
            requestRender();
        }});
    }

    /**
     * Works the same way as generateGear, but for bolt parameters.
     */
    public void generateBolt(final String _boltJsonParameter) {
        queueEvent(new Runnable()
        { @Override public void run()
        {
            myRenderer.generateBolt(_boltJsonParameter);
            requestRender();
        }});
    }


    /**
     * Packs the values into a Bundle under "type" and "progress" and posts it to MainHandler,
     * which reads the same keys. The listener therefore runs on the handler's thread, not the
     * caller's.
     */
    @Override
    public void updateProgress(int generatetype, int progress) {
        Message _uiMessage = new Message();
        _uiMessage.obj = ModelGeneratorUIHandleMessageType.MODEL_GENERATOR_UI_HANDLE_MESSAGE_TYPE_GENERATEPROGRESS;
        Bundle _msgBundle = new Bundle();
        _msgBundle.putInt("type", generatetype);
        _msgBundle.putInt("progress", progress);
        _uiMessage.setData(_msgBundle);
        mMainHandler.sendMessage(_uiMessage);
    }

    /**
     * Uses the same hand-off for completion, sending only "type".
     */
    @Override
    public void generateFinished(int generatetype) {
        Message _uiMessage = new Message();
        _uiMessage.obj = ModelGeneratorUIHandleMessageType.MODEL_GENERATOR_UI_HANDLE_MESSAGE_TYPE_GENERATECOMPLETE;
        Bundle _msgBundle = new Bundle();
        _msgBundle.putInt("type", generatetype);
        _uiMessage.setData(_msgBundle);
        mMainHandler.sendMessage(_uiMessage);

    }

    /**
     * Holds the position of a possible tap. It is set when a single finger goes down and cleared
     * by a second finger or by movement past the threshold. If it is still set when a finger
     * lifts, a selection is requested.
     */
    private PointF    mySelectPoint = null;
    /**
     * Never changed in this class, so the tap threshold stays at 5 pixels.
     */
    private float     myScreenDensity = 1.0f;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int anAction = event.getActionMasked();
        switch (anAction) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN: {
                final int anIndex = event.getActionIndex();
                final int aPointerId = event.getPointerId(anIndex);
                final PointF aPnt = new PointF(event.getX(anIndex), event.getY(anIndex));
                // A second finger cancels any tap in progress, so multi-finger gestures never
                // select.
                if (event.getPointerCount() == 1) {
                    mySelectPoint = aPnt;
                } else {
                    mySelectPoint = null;
                }

                // The renderer tracks touches by pointer id rather than index, because indices
                // shift when other fingers lift.
                queueEvent(new Runnable() { @Override public void run() {
                    myRenderer.onAddTouchPoint(aPointerId, aPnt.x, aPnt.y);
                }});

                requestRender();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int aNbPoints = event.getPointerCount();
                // A move event carries every active pointer, so each one is forwarded.
                for (int anIter = 0; anIter < aNbPoints; ++anIter) {
                    final int aPntId = event.getPointerId(anIter);
                    final PointF aPnt = new PointF(event.getX(anIter), event.getY(anIter));
                    queueEvent(new Runnable() { @Override public void run() {
                        myRenderer.onUpdateTouchPoint(aPntId, aPnt.x, aPnt.y);
                    }});
                }

                if (mySelectPoint != null) {
                    // With density 1.0 the threshold is 5. A drift of (3, 6) exceeds it on y and
                    // cancels the tap, while (4, -4) keeps it.
                    final float aSelThreshold = 5.0f * myScreenDensity;
                    final int anIndex = event.getActionIndex();
                    final PointF aPnt = new PointF(event.getX(anIndex) - mySelectPoint.x, event.getY(anIndex) - mySelectPoint.y);
                    if (Math.abs(aPnt.x) > aSelThreshold || Math.abs(aPnt.y) > aSelThreshold) {
                        mySelectPoint = null;
                    }
                }

                requestRender();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Runs on any finger lift and on cancel. On a lift, the selection is queued before
                // the pointer is removed, so the renderer handles them in that order.
                if (mySelectPoint != null && anAction != MotionEvent.ACTION_CANCEL) {
                    final float aSelX = mySelectPoint.x;
                    final float aSelY = mySelectPoint.y;

                    queueEvent(new Runnable() { @Override public void run() {
                        myRenderer.onSelectInViewer(aSelX, aSelY);
                    }});
                }

                mySelectPoint = null;
                final int anIndex = event.getActionIndex();
                final int aPointerId = event.getPointerId(anIndex);
                final PointF aPnt = new PointF(event.getX(anIndex), event.getY(anIndex));
                queueEvent(new Runnable() { @Override public void run() {
                    myRenderer.onRemoveTouchPoint(aPointerId);
                }});

                requestRender();
                break;
            }
            default: {
                requestRender();
                break;
            }
        }
        return true;
    }

    /**
     * Runs on the looper it was created on and turns each Message back into a listener call.
     * msg.obj carries the message type and the Bundle carries the values.
     */
    class MainHandler extends android.os.Handler{

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle _bundle = msg.getData();
            ModelGeneratorUIHandleMessageType _modelLibUIHandleMessageType = (ModelGeneratorUIHandleMessageType)msg.obj;
            int _generatetype= 0;
            switch (_modelLibUIHandleMessageType) {
                case MODEL_GENERATOR_UI_HANDLE_MESSAGE_TYPE_GENERATECOMPLETE:
                    _generatetype = _bundle.getInt("type");
                    mModelGeneratorInteractionListener.generateFinishedModelGenerator(_generatetype);
                    break;
                case MODEL_GENERATOR_UI_HANDLE_MESSAGE_TYPE_GENERATEPROGRESS:

                    _generatetype = _bundle.getInt("type");
                    int _generateprogress = _bundle.getInt("progress");
                    mModelGeneratorInteractionListener.updateProgressModelGenerator(_generatetype, _generateprogress);
                    break;
                default:
                    break;
            }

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
