/*
 * Bridges a GLSurfaceView to a native drawing engine. The constructor creates an engine handle and
 * loads it with a font path. The renderer callbacks then initialise, resize and redraw that engine
 * on the GL thread, while the many command and touch methods pass the same handle, plus their
 * arguments, to matching native methods. The result methods run the other way, handing engine
 * outcomes to the listener supplied at construction. The handle is the only state shared across
 * all of these calls, and every call relies on the constructor having already stored it.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EngineeringDrawingPageViewRender implements GLSurfaceView.Renderer {

    private static final String TAG = "模型库";
    /**
     * Opaque handle returned by cppModelLibCreate, where 0 means no engine. Only the three
     * renderer callbacks and destroy test for 0 before using it, and only destroy reassigns it
     * after the constructor.
     */
    private long engineeringDrawingPageViewer = 0L;
    /**
     * Receives every result forwarded by the callback-side methods below. It is not null-checked,
     * so a null listener fails only when the first result arrives.
     */
    private final EngineeringDrawingPageViewListener mEngineeringDrawingPageViewListener;

    /**
     * Package-private, so only classes in this package can build a renderer. Creation must come
     * before the load because the load needs the handle. Both run on the constructing thread,
     * before GLSurfaceView has made a surface.
     */
    EngineeringDrawingPageViewRender(String stringLocalFontPath, EngineeringDrawingPageViewListener
            engineeringDrawingPageViewListener) {
        mEngineeringDrawingPageViewListener = engineeringDrawingPageViewListener;
        engineeringDrawingPageViewer = cppModelLibCreate();
        cppModelLibLoad(engineeringDrawingPageViewer, stringLocalFontPath);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // GLSurfaceView calls this for each frame on its GL thread, after onSurfaceCreated and
        // onSurfaceChanged. With a 0 handle the frame is simply left undrawn.
        if (engineeringDrawingPageViewer != 0L) {
            cppModelLibRedraw(engineeringDrawingPageViewer);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Called after surface creation and on every size change. For example, rotating from
        // 1080x1920 to 1920x1080 passes the new pixel width and height straight to the engine.
        if (engineeringDrawingPageViewer != 0L) {
            cppModelLibResize(engineeringDrawingPageViewer, width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread once a GL context exists, and again if the context is recreated.
        // This is the first point where a context is current, which the constructor never has.
        if (engineeringDrawingPageViewer != 0L) {
            cppModelLibInit(engineeringDrawingPageViewer);
        }
    }

    /**
     * The callback-side methods from here to addShapeFinished only forward engine outcomes to the
     * listener. Nothing is stored or transformed on the way.
     */
    public void updateProgress(int step) {
        mEngineeringDrawingPageViewListener.updateProgress(step);
    }

    public void labelResult(int nLabelRet) {
        mEngineeringDrawingPageViewListener.labelResult(nLabelRet);
    }

    public void fillResult(int nFillRet) {
        mEngineeringDrawingPageViewListener.fillResult(nFillRet);
    }

    public void geometryResult(int nFillRet) {
        mEngineeringDrawingPageViewListener.geometryResult(nFillRet);
    }

    public void sectionResult(int retValue) {
        mEngineeringDrawingPageViewListener.sectionResult(retValue);
    }

    public void showEngineeringDrawingItemPropertyUI(String jsonResult) {
        mEngineeringDrawingPageViewListener.showEngineeringDrawingItemPropertyUI(jsonResult);
    }

    public void saveImageRet(int retValue, String retPath) {
        mEngineeringDrawingPageViewListener.saveImageRet(retValue, retPath);
    }

    /**
     * meter_per_pixel, ret and nErrCode reach the listener unchanged, so any scale conversion or
     * error mapping is left to it.
     */
    public void openModelFinished(float meter_per_pixel, int ret, int nErrCode) {
        mEngineeringDrawingPageViewListener.openModelFinished(meter_per_pixel, ret, nErrCode);
    }

    public void addShapeFinished() {
        mEngineeringDrawingPageViewListener.addShapeFinished();
    }

    /**
     * The command methods from here on call native code on the caller's thread with the stored
     * handle. Unlike the renderer callbacks, they pass the handle without testing it for 0.
     */
    public void openModel(String templatePath, String dwgPath) {
        cppOpenModel(engineeringDrawingPageViewer, templatePath, dwgPath);
    }

    /**
     * Sends labelType.ordinal(), so the engine sees the constant's position, with the first
     * constant arriving as 0. Reordering or inserting EngineeringDrawingLabelType constants
     * changes which label the engine receives.
     */
    public void engineeringDrawingLabel(EngineeringDrawingLabelType labelType) {
        cppEngineeringDrawingLaeblType(engineeringDrawingPageViewer, labelType.ordinal());
    }

    /**
     * The two-finger gesture methods carry values that are already computed: a rotation angle or
     * scale factor with its focus point, or a move distance.
     */
    public void onActionTwoFingerRotate(float angle, float focuX, float focuY) {
        cppOnActionTwoFingerRotate(engineeringDrawingPageViewer, angle, focuX, focuY);
    }

    public void onActionTwoFingerDblClk() {
        cppOnActionTwoFingerDblClk(engineeringDrawingPageViewer);
    }

    public void onActionTwoFingerMove(float disX, float disY) {
        cppOnActionTwoFingerMove(engineeringDrawingPageViewer, disX, disY);
    }

    public void onActionTwoFingerScale(float scaleFactor, float focuX, float focuY) {
        cppOnActionTwoFingerScale(engineeringDrawingPageViewer, scaleFactor, focuX, focuY);
    }

    /**
     * Raw pointer events pass the pointer id, its index within the event and the active pointer
     * count along with the coordinates. No per-pointer state is kept here across calls.
     */
    void onActionDown(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cppOnActionDown(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    void onActionDblDown(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cppOnActionDblDown(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    void onActionPointerDown(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cppOnActionPointerDown(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    void onActionMove(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cppOnActionMove(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    void onActionUp(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cppOnActionUp(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    void onActionPointerUp(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cppOnActionPointerUp(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    /**
     * A cancel is forwarded with the same five fields as an up event.
     */
    void onActionCance(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cppOnActionCance(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    /**
     * A long press goes to cppOnActionLongPress, although the Java method name is shorter.
     */
    void onLongPress(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cppOnActionLongPress(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    public void onSingleConfirmed(int pointerId, int pointerIndex, int pointerCount, float x, float y) {
        cpponSingleConfirmed(engineeringDrawingPageViewer, pointerId, pointerIndex, pointerCount, x, y);
    }

    /**
     * Label, fill, mark and geometry modes are entered and exited through separate native calls.
     * This class does not track which mode is active, so the caller must keep each enter and exit
     * paired.
     */
    public void engineeringDrawingEnterLabel() {
        cppEngineeringDrawingEnterLabel(engineeringDrawingPageViewer);
    }

    public void engineeringDrawingExitLabel() {
        cppEngineeringDrawingExitLabel(engineeringDrawingPageViewer);
    }

    /**
     * Sends the ordinal of fillType, so the order of the EngineeringDrawingFillType constants
     * decides the int the engine receives.
     */
    public void engineeringDrawingFill(EngineeringDrawingFillType fillType) {
        cppEngineeringDrawingFill(engineeringDrawingPageViewer, fillType.ordinal());
    }

    public void engineeringDrawingEnterFill() {
        cppEngineeringDrawingEnterFill(engineeringDrawingPageViewer);
    }

    public void engineeringDrawingExitFill() {
        cppEngineeringDrawingExitFill(engineeringDrawingPageViewer);
    }

    /**
     * eOrientation passes through as a raw int, with no mapping done here.
     */
    public void changeConfiguration(int eOrientation) {
        cppChangeConfiguration(engineeringDrawingPageViewer, eOrientation);
    }

    public void engineeringDrawingEnterMark() {
        cppEngineeringDrawingEnterMark(engineeringDrawingPageViewer);
    }

    public void engineeringDrawingExitMark() {
        cppEngineeringDrawingExitMark(engineeringDrawingPageViewer);
    }

    /**
     * Sends the ordinal of markType, so reordering EngineeringDrawingMarkType constants changes
     * the mark the engine applies.
     */
    public void engineeringDrawingMark(EngineeringDrawingMarkType markType) {
        cppEngineeringDrawingMark(engineeringDrawingPageViewer, markType.ordinal());
    }

    /**
     * The export takes its file type as a String, whereas saveEngineeringDrawingImage takes an
     * int. Both values go through unchanged.
     */
    public void engineeringDrawingExport(String fileType) {
        cppEngineeringDrawingExport(engineeringDrawingPageViewer, fileType);
    }

    /**
     * JSON arguments here and in the config, property and HLR methods travel as plain text. No
     * parsing or validation happens on the Java side.
     */
    public void openModelAddShape(String jsonResult) {
        cppOpenModelAddShape(engineeringDrawingPageViewer, jsonResult);
    }

    public void saveEngineeringDrawingImage(int fileType, String absPath) {
        cppSaveEngineeringDrawingImage(engineeringDrawingPageViewer, fileType, absPath);
    }

    public void applyEngineeringDrawingConfig(String jsonResult) {
        cppApplyEngineeringDrawingConfig(engineeringDrawingPageViewer, jsonResult);
    }

    public void geometryDetail() {
        cppGeometryDetail(engineeringDrawingPageViewer);
    }

    public void faceMiddleLine() {
        cppFaceMiddleLine(engineeringDrawingPageViewer);
    }

    public void lineMiddleLine() {
        cppLineMiddleLine(engineeringDrawingPageViewer);
    }

    public void engineeringDrawingEnterGeometry() {
        cppEngineeringDrawingEnterGeometry(engineeringDrawingPageViewer);
    }

    public void engineeringDrawingExitGeometry() {
        cppEngineeringDrawingExitGeometry(engineeringDrawingPageViewer);
    }

    public void engineeringDrawingSelectTemplate(String stringJsonTemplatePath) {
        cppEngineeringDrawingSelectTemplate(engineeringDrawingPageViewer, stringJsonTemplatePath);
    }

    /**
     * bGrid is sent with the JSON as a separate flag.
     */
    public void addShapeHLRModel(String jsonResult, boolean bGrid) {
        cppAddShapeHLRModel(engineeringDrawingPageViewer, jsonResult, bGrid);
    }

    public void sectionView() {
        cppSectionView(engineeringDrawingPageViewer);
    }

    public void deleteDrawingItem() {
        cppDeleteDrawingItem(engineeringDrawingPageViewer);
    }

    public void updateProperty(String jsonResult) {
        cppUpdateProperty(engineeringDrawingPageViewer, jsonResult);
    }

    /**
     * The only command that returns a value. The String from the native parser goes straight back
     * to the caller.
     */
    public String parserSymbolFromPatFile(String stringParser) {
        return cppParserSymbolFromPatFile(engineeringDrawingPageViewer, stringParser);
    }

    /**
     * Frees the native engine; the view calls it once its GL thread has stopped.
     */
    void destroy() {
        if (engineeringDrawingPageViewer != 0L) {
            cppModelLibDestroy(engineeringDrawingPageViewer);
            engineeringDrawingPageViewer = 0L;
        }
    }

    /**
     * Each native method except this one takes the handle as its first argument, and this one
     * produces the handle. The native library must already be loaded when the constructor runs, or
     * this first call throws UnsatisfiedLinkError.
     */
    private native long cppModelLibCreate();

    private native void cppModelLibDestroy(long engineeringDrawingPageViewer);

    private native boolean cppModelLibInit(long engineeringDrawingPageViewer);

    private native boolean cppModelLibLoad(long engineeringDrawingPageViewer, String stringPath);

    private native void cppModelLibRedraw(long engineeringDrawingPageViewer);

    private native void cppModelLibResize(long engineeringDrawingPageViewer, int nWidth, int nHeight);

    private native void cppOpenModel(long engineeringDrawingPageViewer, String templatePath, String dwgPath);

    private native void cppEngineeringDrawingLaeblType(long engineeringDrawingPageViewer, int labelType);

    private native void cppOnActionTwoFingerRotate(long engineeringDrawingPageViewer, float angle, float focuX, float focuY);

    private native void cppOnActionTwoFingerDblClk(long engineeringDrawingPageViewer);

    private native void cppOnActionTwoFingerMove(long engineeringDrawingPageViewer, float disX, float disY);

    private native void cppOnActionTwoFingerScale(long engineeringDrawingPageViewer, float scaleFactor, float focuX, float focuY);

    private native void cppOnActionDown(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cppOnActionDblDown(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cppOnActionPointerDown(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cppOnActionMove(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cppOnActionUp(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cppOnActionPointerUp(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cppOnActionCance(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cppOnActionLongPress(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cpponSingleConfirmed(long engineeringDrawingPageViewer, int pointerId, int pointerIndex, int pointerCount, float x, float y);

    private native void cppEngineeringDrawingEnterLabel(long engineeringDrawingPageViewer);

    private native void cppEngineeringDrawingExitLabel(long engineeringDrawingPageViewer);

    private native void cppEngineeringDrawingFill(long engineeringDrawingPageViewer, int fillType);

    private native void cppEngineeringDrawingEnterFill(long engineeringDrawingPageViewer);

    private native void cppEngineeringDrawingExitFill(long engineeringDrawingPageViewer);

    private native void cppChangeConfiguration(long engineeringDrawingPageViewer, int eOrientation);

    private native void cppEngineeringDrawingEnterMark(long engineeringDrawingPageViewer);

    private native void cppEngineeringDrawingExitMark(long engineeringDrawingPageViewer);

    private native void cppEngineeringDrawingMark(long engineeringDrawingPageViewer, int markType);

    private native void cppEngineeringDrawingExport(long engineeringDrawingPageViewer, String fileType);

    private native void cppOpenModelAddShape(long engineeringDrawingPageViewer, String jsonResult);

    private native void cppSaveEngineeringDrawingImage(long engineeringDrawingPageViewer, int fileType, String absPath);

    private native void cppApplyEngineeringDrawingConfig(long engineeringDrawingPageViewer, String jsonResult);

    private native void cppGeometryDetail(long engineeringDrawingPageViewer);

    private native void cppFaceMiddleLine(long engineeringDrawingPageViewer);

    private native void cppLineMiddleLine(long engineeringDrawingPageViewer);

    private native void cppEngineeringDrawingEnterGeometry(long engineeringDrawingPageViewer);

    private native void cppEngineeringDrawingExitGeometry(long engineeringDrawingPageViewer);

    private native void cppEngineeringDrawingSelectTemplate(long engineeringDrawingPageViewer, String stringJsonTemplatePath);

    private native void cppAddShapeHLRModel(long engineeringDrawingPageViewer, String jsonResult, boolean bGrid);

    private native void cppSectionView(long engineeringDrawingPageViewer);

    private native void cppDeleteDrawingItem(long engineeringDrawingPageViewer);

    private native void cppUpdateProperty(long engineeringDrawingPageViewer, String jsonResult);

    private native String cppParserSymbolFromPatFile(long engineeringDrawingPageViewer, String stringParser);

}
