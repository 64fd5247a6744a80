/*
 * Bridges an OpenGL surface to a native model viewer that is held as a long handle. The
 * constructor creates and loads the viewer. GLSurfaceView then drives it on its GL thread through
 * onSurfaceCreated (init), onSurfaceChanged (resize) and onDrawFrame (redraw). Touch, selection,
 * model opening, view reset and gear or bolt generation are forwarded with the same handle.
 * Progress and completion reports go back out through the JNI listener.
 */
package com.velvotia.handpaintcad.ModelGenerator;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ModelGeneratorGLSurfaceViewRender implements GLSurfaceView.Renderer {

    private final static String TAG = "模型生成器";

    /**
     * Native handle returned by cppModelGeneratorCreate; 0 means no viewer exists, and the GL,
     * touch and selection methods skip the native call in that case.
     */
    private long modelGeneratorViewer = 0L;

    private final ModelGeneratorJNIListener mModelGeneratorListener;

    ModelGeneratorGLSurfaceViewRender(ModelGeneratorGLSurfaceView modelGeneratorGLSurfaceView, ModelGeneratorJNIListener listener) {

        mModelGeneratorListener = listener;

        // The handle must exist before any GL callback arrives, so creation and load happen here
        // on the constructing thread, while init runs later on the GL thread.
        modelGeneratorViewer = cppModelGeneratorCreate();
        cppModelGeneratorLoad(modelGeneratorViewer);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (modelGeneratorViewer != 0L) {
            cppModelGeneratorRedraw(modelGeneratorViewer);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (modelGeneratorViewer != 0L) {
            cppModelGeneratorResize(modelGeneratorViewer, width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (modelGeneratorViewer != 0L) {
            cppModelGeneratorInit(modelGeneratorViewer);
        }
    }

    /**
     * pointer_id keys each touch, so later update and remove calls must pass the same id to refer
     * to the same point.
     */
    public void onAddTouchPoint(int pointer_id, float x, float y) {
        if (modelGeneratorViewer != 0L) {
            cppAddTouchPoint(modelGeneratorViewer, pointer_id, x, y);
        }
    }

    public void onUpdateTouchPoint(int pointer_id, float x, float y) {
        if (modelGeneratorViewer != 0L) {
            cppUpdateTouchPoint(modelGeneratorViewer, pointer_id, x, y);
        }
    }

    public void onRemoveTouchPoint(int pointer_id) {
        if (modelGeneratorViewer != 0L) {
            cppRemoveTouchPoint(modelGeneratorViewer, pointer_id);
        }
    }

    public void onSelectInViewer(float x, float y) {
        if (modelGeneratorViewer != 0L) {
            cppSelectInViewer(modelGeneratorViewer, x, y);
        }
    }

    /**
     * The listener runs on whatever thread calls this method, because no thread switch happens
     * here.
     */
    void updateProgress(int progess, int index) {
        mModelGeneratorListener.updateProgress(progess, index);
    }

    void generateFinished(int index) {
        mModelGeneratorListener.generateFinished(index);
    }

    public void openModel(String path) {
        cppOpenModel(modelGeneratorViewer, path);
    }

    public void resetView() {
        cppResetView(modelGeneratorViewer);
    }

    /**
     * The parameter text is passed to native code without being parsed or checked on the Java
     * side.
     */
    public void generateGear(String gearParameterString) {
        cppModelGeneratorGenerateGear(modelGeneratorViewer, gearParameterString);
    }

    public void generateBolt(String boltParameterString) {
        cppModelGeneratorGenerateBolt(modelGeneratorViewer, boltParameterString);
    }

    /**
     * Frees the native viewer; the view calls it once its GL thread has stopped.
     */
    void destroy() {
        if (modelGeneratorViewer != 0L) {
            cppModelGeneratorDestroy(modelGeneratorViewer);
            modelGeneratorViewer = 0L;
        }
    }

    /**
     * Every native method takes the handle as hWnd; all of them are private, so Java callers reach
     * them only through the public and package methods above.
     */
    private native long cppModelGeneratorCreate();

    private native boolean cppModelGeneratorLoad(long hWnd);

    private native boolean cppModelGeneratorInit(long hWnd);

    private native void cppModelGeneratorResize(long hWnd, int width, int height);

    private native boolean cppModelGeneratorRedraw(long hWnd);

    private native void cppOpenModel(long hWnd, String path);

    private native void cppModelGeneratorDestroy(long hWnd);

    private native void cppAddTouchPoint(long hWnd, int pointer_id, float x, float y);

    private native void cppUpdateTouchPoint(long hWnd, int pointer_id, float x, float y);

    private native void cppRemoveTouchPoint(long hWnd, int pointer_id);

    private native void cppSelectInViewer(long hWnd, float x, float y);

    private native void cppResetView(long hWnd);

    private native void cppModelGeneratorGenerateGear(long hWnd, String gearParameterString);

    private native void cppModelGeneratorGenerateBolt(long hWnd, String boltParameterString);
}
