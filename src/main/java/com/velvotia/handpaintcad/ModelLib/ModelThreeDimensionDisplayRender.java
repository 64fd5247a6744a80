/*
 * Wraps a handle to a native model-library viewer and forwards GLSurfaceView renderer callbacks,
 * touch points, picking, model opening and view reset to native methods that take that handle. The
 * constructor creates the native viewer and starts its load before any GL callback can arrive.
 * Surface creation, resize and redraw therefore always reach an instance that already exists.
 * updateProgress and loadFinished pass loading progress and completion on to the listener given at
 * construction.
 */
package com.velvotia.handpaintcad.ModelLib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ModelThreeDimensionDisplayRender implements GLSurfaceView.Renderer {
    private static final String TAG = "模型库";
    private final ModelThreeDimensionDisplayJNIListener mModelThreeDimensionDisplayListener;
    /**
     * Native viewer handle, where 0 means none exists; the guarded methods below skip the native
     * call while it is 0.
     */
    private long modelLibViewer = 0;

    ModelThreeDimensionDisplayRender(ModelThreeDimensionDisplayGLSurfaceView view, ModelThreeDimensionDisplayJNIListener mModelThreeDimensionDisplayListener) {
        this.mModelThreeDimensionDisplayListener = mModelThreeDimensionDisplayListener;
        // Creation must come first because cppModelLibLoad and every later native call need the
        // returned handle.
        modelLibViewer = cppModelLibCreate();
        cppModelLibLoad(modelLibViewer);
    }

    public void onDrawFrame(GL10 gl) {
        // GLSurfaceView calls this on its GL thread once per frame; nothing is drawn until a
        // viewer handle exists.
        if (modelLibViewer != 0) cppModelLibRedraw(modelLibViewer);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Passes the new surface size in pixels so the native side can set its viewport.
        if (modelLibViewer != 0) cppModelLibResize(modelLibViewer, width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (modelLibViewer != 0) cppModelLibInit(modelLibViewer);
    }


    /**
     * Each touch point carries an id, so add, update and remove calls for the same contact refer
     * to one point on the native side.
     */
    public void onAddTouchPoint(int id, float x, float y) {
        if (modelLibViewer != 0) cppAddTouchPoint(modelLibViewer, id, x, y);
    }
    public void onUpdateTouchPoint(int id, float x, float y) {
        if (modelLibViewer != 0) cppUpdateTouchPoint(modelLibViewer, id, x, y);
    }
    public void onRemoveTouchPoint(int id) {
        if (modelLibViewer != 0) cppRemoveTouchPoint(modelLibViewer, id);
    }

    /**
     * Screen coordinates are handed to the native viewer, which does the picking.
     */
    public void onSelectInViewer(float x, float y) {
        if (modelLibViewer != 0) cppSelectInViewer(modelLibViewer, x, y);
    }

    /**
     * Frees the native viewer; the view calls it once its GL thread has stopped.
     */
    void destroy() {
        if (modelLibViewer != 0) cppModelLibDestroy(modelLibViewer);
        modelLibViewer = 0;
    }

    private native void cppSelectInViewer(long modelLibViewer, float x, float y);

    private native void cppAddTouchPoint(long modelLibViewer, int id, float x, float y);

    private native void cppUpdateTouchPoint(long modelLibViewer, int id, float x, float y);

    private native void cppRemoveTouchPoint(long modelLibViewer, int id);


    private native long cppModelLibCreate();

    private native void cppModelLibDestroy(long modelLibViewer);

    private native void cppModelLibResize(long modelLibViewer, int width, int height);

    private native boolean cppModelLibInit(long modelLibViewer);

    private native boolean cppModelLibRedraw(long modelLibViewer);

    private native boolean cppModelLibLoad(long modelLibViewer);

    void updateProgress(int i) {
        mModelThreeDimensionDisplayListener.updateProgress(i);
    }

    void loadFinished() {
        mModelThreeDimensionDisplayListener.loadFinished();
    }

    public void openModel(String path) {
        cppOpenModel(modelLibViewer, path);
    }

    private native void cppOpenModel(long modelLibViewer, String path);

    public void resetView() {
        cppResetView(modelLibViewer);
    }

    private native void cppResetView(long modelLibViewer);
}
