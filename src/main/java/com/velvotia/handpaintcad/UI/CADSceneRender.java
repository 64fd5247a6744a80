/*
 * Bridges an Android GLSurfaceView to a native CAD viewer, which it reaches through an address
 * kept as a long. The constructor creates and loads the native viewer only when the activity
 * reports its native libraries as loaded. After that, the GL callbacks draw, resize and initialise
 * through that address. Almost every other method forwards one UI action to a matching native
 * call, sending enum constants as their ordinal ints. A second group of methods does no native
 * work and only relays scene notifications to the CADSceneRenderInteractionListener given at
 * construction. The native address and the listener are the only state the two groups share.
 */
package com.velvotia.handpaintcad.UI;

import android.opengl.GLSurfaceView;

import com.velvotia.handpaintcad.Animation.AnimationKeyFrame;
import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.CaptureType;
import com.velvotia.handpaintcad.Base.ConvertType;
import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.GeometryAssembleType;
import com.velvotia.handpaintcad.Base.HideType;
import com.velvotia.handpaintcad.Base.ImportExportType;
import com.velvotia.handpaintcad.Base.LableType;
import com.velvotia.handpaintcad.Base.MarkType;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.OnOffUtilType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.RenderSetType;
import com.velvotia.handpaintcad.Base.ShapeBuilderUIAction;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.Base.SubSelModelType;
import com.velvotia.handpaintcad.Base.UIOperateType;
import com.velvotia.handpaintcad.Base.ViewPortType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintAction;
import com.velvotia.handpaintcad.Util.OcctJniLogger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 场景渲染
 */
class CADSceneRender implements GLSurfaceView.Renderer {

    private final static String TAG = "场景渲染";
    /**
     * Native viewer address from cppCreate, or 0 when no native viewer exists. It is assigned only
     * in the constructor. Only the constructor and the three GL callbacks test it for 0. Every
     * other wrapper passes it to native code unchecked, so those calls reach the native side even
     * when it is 0.
     */
    private long myCppViewer = 0;

    /**
     * Set once in the constructor and never checked for null. A null listener makes
     * onSurfaceCreated and every relay method below throw NullPointerException the first time they
     * run.
     */
    private CADSceneRenderInteractionListener mListener;

    /**
     * Callback surface the renderer reports scene events through. onSurfaceCreated and
     * initialfontlibrary are called by this class itself. Each of the rest has a relay method
     * below of the same or a near name that forwards its arguments unchanged.
     */
    interface CADSceneRenderInteractionListener{
        /**
         * Called last in the renderer's onSurfaceCreated, after native init succeeded, the font
         * library path was delivered and cppNewScene ran. It is never called when cppInit returns
         * false or the native address is 0.
         */
        void onSurfaceCreated();
        // get font library path
        void initialfontlibrary(String folder);

        /**
         * The relay createobject passes its String here unchanged; createlight and createcamera
         * work the same way.
         */
        void createobject(String type);
        void createlight(String type);
        void createcamera(String type);
        /**
         * Reached through the relay named createlayer, not through a method named addlayer.
         */
        void addlayer(String type);

        // show modelui
        void showmodelui(int index, int value);
        /**
         * Takes one String. Its layout is set by whoever calls the relay showmultimodelui, not by
         * this class.
         */
        void showmultimodelui(String str);

        void showmodelanimationui();

        // async scene data to ui
        void asyncscenedatatoui(String str);
        /**
         * asyncscenedatatoui, asyncparamtoui and asyncscenegridtoui are each reached only through
         * their same-named relay methods. The grid one carries a double, not a String.
         */
        void asyncparamtoui(String str);
        void asyncscenegridtoui(double size);
        //checke step create step
        void checkstepcreatestep(int index1, int index2, boolean alternative);
        /**
         * Same shape as checkstepcreatestep, used for the geometry-constraint step flow instead of
         * the model step flow.
         */
        void checkstepcreategeometryconstraintstep(int index1, int index2, boolean alternative);
        // finish current step, create next step
        void stepcreatenextstep(int index1, int index2);
        //finish create
        void stepcreatenfinish(int index1);
        // show op seting
        void showopsetting(int index1, int id, int index2, int index3, int index4, float value1, float value2, float value3, boolean alternative);
        /**
         * The relay showshapebuilderui keeps this exact argument order, so the ints and floats
         * must stay in these positions on both sides.
         */
        void showshapebuilderui(int index1, int index2, float value1, float value2, float value3, int index3, int index4,boolean showvalue2);
        /**
         * Ten numeric arguments and a flag in a fixed order. The relay showshapebuilderpntui
         * copies them positionally, so reordering here means changing that relay too.
         */
        void showshapebuilderpntui(int index,float value1, float value2, float value3,float value4, float value5, float value6,int index1,int index2, int index3,boolean ok);

        /**
         * Reached through the relay UpdateAssembleUI. The capitalisation differs between the two
         * names.
         */
        void updateassembleui(String str);
        /**
         * Reached through the relay CalUpdateAssemble, which passes its result flag and state int
         * in the same order.
         */
        void callupdateassemble(boolean res, int state);

        /**
         * Reached through the relay ShowPrompt.
         */
        void showPrompt(String str);
        //进入草图模式通知
        void notifyEnterSketch();
        //退出草图模式通知
        void notifyExitSketch();

        /**
         * Takes a name string and an int state. The relay updateModelBuilderProgress passes them
         * in that order.
         */
        void updateModelBuilderProgress(String str, int state);

        // 设定viewcube
        void showViewCubeSetting();

        /**
         * Reached through the relay updateClipplaneUI, which passes the checked flag unchanged.
         */
        void updateClipplaneUI(boolean checked);

        //退出UI
        void exitshapeedit();
        /**
         * The relay exitgeometryedit calls this method, so the spelling here must stay as written
         * unless both are renamed together.
         */
        void exitgemoetryedit();
    }

    /**
     * Stores the listener before any native work, so the relay methods work even when the native
     * side never loads. If the natives are not loaded, or cppCreate returns 0, the address stays 0
     * and cppLoad is skipped. The boolean from cppLoad is ignored, so a failed load still leaves a
     * nonzero address.
     */
    CADSceneRender(String fontFolderPath, CADSceneRenderInteractionListener listener) {
        mListener = listener;
        // 这里使用myCppViewer记录native层的对象地址

        if(HandPaintModelActivity.areNativeLoaded) {
            // Calling cppCreate when the native libraries are not loaded would throw
            // UnsatisfiedLinkError, which is why it sits behind areNativeLoaded.
            myCppViewer = cppCreate();
            if (myCppViewer != 0)
                cppLoad(myCppViewer, fontFolderPath);
        }


    }

    /**
     *使用场景渲染连接OCC
     */
    private native long cppCreate();

    /**
     * 初始化渲染
     *
     * @param fontfolder 字库路径
     */
    private native boolean cppLoad(long cppViewer, String fontfolder);

    /**
     * cppRedraw, cppResize, cppInit and cppNewScene are the only natives called from GLSurfaceView
     * callbacks, which GLSurfaceView runs on its own rendering thread.
     */
    private native void cppRedraw(long cppViewer);

    /**
     * Its boolean result is ignored in onSurfaceCreated.
     */
    private native boolean cppNewScene(long cppViewer);

    private native boolean cppInit(long cppViewer);

    private native void cppResize(long cppViewer, int width, int height);

    /**
     * cppDestroy takes the viewer address like every other native here; destroy calls it.
     */
    private native void cppDestroy(long cppViewer);

    /**
     * Frees the native viewer; the view calls it once its GL thread has stopped.
     */
    public void destroy() {
        if (myCppViewer != 0) {
            cppDestroy(myCppViewer);
            myCppViewer = 0;
        }
    }

    /**
     * Returns the font library path that onSurfaceCreated hands to the listener.
     */
    private native String cppgetfontlibray(long cppViewer);

    //场景鼠标化手势等操作
    private native void cppOnActionDown(long cppViewer, int phase, int type, int mods, float wx, float wy);
    private native void cppOnActionDblDown(long cppViewer, int phase, int type, int mods, float wx, float wy);
    private native void cppOnActionPointerDown(long cppViewer, int phase, int type, int mods, float wx, float wy);
    private native void cppOnActionMove(long cppViewer, int phase, int type, int mods, float wx, float wy);
    private native void cppOnActionUp(long cppViewer, int phase, int type, int mods, float wx, float wy);
    private native void cppOnActionPointerUp(long cppViewer, int phase, int type, int mods, float wx, float wy);
    private native void cppOnActionCance(long cppViewer, int phase, int type, int mods, float wx, float wy);
    /**
     * The two-finger natives take no phase/type/mods arguments, unlike the single-pointer natives
     * above them.
     */
    private native void cppOnActionTwoFingerRotate(long cppViewer, float wx, float wy, float da);
    private native void cppOnActionTwoFingerDblClk(long cppViewer);
    private native void cppOnActionTwoFingerMove(long cppViewer, float dx, float dy);
    /**
     * Takes three scale values; the wrapper onActionTwoFingerScale passes them through
     * positionally.
     */
    private native void cppOnActionTwoFingerScale(long cppViewer, float scale, float scale2, float scale3);
    private native void cppOnActionLongPress(long cppViewer, int phase, int type, int mods, float wx, float wy);

    //文件打开、保存、上传
    private native void cppOnActionOpen(long cppviewer, String filepath);
    private native void cppOnActionSave(long cppviewer, String filepath);
    private native void cppsaveas(long cppviewer, String filepath);
    private native void cppsave(long cppviewer);
    /**
     * Both upload natives return a String that the Java wrappers hand straight back to the caller.
     */
    private native String cppOnActionUploadall(long cppviewer, String urlpath, String name);
    private native String cppOnActionUploadsel(long cppviewer, String urlpath, String name);


    //编辑Edit相关操作
    private native void cppOnActionUndo(long cppviewer);
    private native void cppOnActionRedo(long cppviewer);
    private native void cppOnActionDelete(long cppviewer);

    //视口缩放等相关调整
    private native void cppOnActionAdjustZoomAll(long cppviewer);
    private native void cppOnActionSelectShapeAdjustZoomAll(long cppviewer);


    //选择所有形状
    private native void cppOnActionSelectSelectAll(long cppviewer);
    private native void cppOnActionSelectSelectNone(long cppviewer);
    private native void cppOnActionSelectSelectInverse(long cppviewer);

    /**
     * Result is returned unchanged by getModels.
     */
    private native String cppOnActionGetModels(long cppviewer);
    private native void cppmark(long cppviewer, int type);
    private native void cpprecord(long cppviewer, boolean start, String filepath);
    private native void cpprecordframe(long cppviewer);
    private native void cppsaveimage(long cppviewer, String filepath);
    /**
     * The int is an OnOffUtilType ordinal and the boolean comes from the wrapper's checked
     * argument.
     */
    private native void cpponoffutil(long cppviewer, int type, boolean showview);       //onoff控制选项
    private native void cpputilselectshape(long cppviewer, int type);
    private native void cppgridsize(long cppviewer, float size);
    /**
     * The int is an AnalysisType ordinal; the String result goes back to the caller of analysis.
     */
    private native String cppanalysis(long cppviewer, int type);
    private native void cppcamera(long cppviewer, int type);
    private native void cpplight(long cppviewer, int type);
    private native void cpphide(long cppviewer, int type);
    private native void cppOnActionModel(long cppviewer, int type, String shapename);
    private native void cppconvert(long cppviewer, int type, String shapename);
    private native void cppimportexport(long cppviewer, int type, String filepath);

    private native void cppassignmap(long cppviewer, String type, String pic1, String pic2);
    private native void cppassignmaterial(long cppviewer, String name);
    private native void cppassigncolor(long cppviewer, int color);
    private native void cppassignstyle(long cppviewer, String name);
    /**
     * The String carries the key-frame data passed to animationaddkeyframe; the int is an
     * AnimationKeyFrameType ordinal.
     */
    private native void cppanimationaddkeyframe(long cppviewer, int type, String matrix);
    private native void cppanimationdeletekeyframe(long cppviewer, int type, int index);
    private native void cppanimationstart(long cppviewer);
    /**
     * The float result is returned unchanged by animationupdate.
     */
    private native float cppanimationupdate(long cppviewer);
    private native void cppanimationpause(long cppviewer);
    private native void cppanimationstop(long cppviewer);
    private native boolean cppisanimationcomplete(long cppviewer);
    private native void cppconfiganimation(long cppviewer, int index, int type, boolean checked);
    private native String cppgetSelectModelAnimation(long cppviewer);
    private native String cppgetSceneAnimation(long cppviewer);


    private native String cppgetmodelproperty(long cppviewer, int index);
    private native String cppgetlayerproperty(long cppviewer, int index);
    private native String cppgetcameraproperty(long cppviewer, int index);
    private native String cppgetlightproperty(long cppviewer, int index);
    private native String cppgetselectmodelsizeinfo(long cppviewer);
    private native void cppeditoredit(long cppviewer, int type, String param);
    private native void cppeditorcancel(long cppviewer, int type);
    private native void cppeditorapply(long cppviewer, int type);
    private native void cppeditorenter(long cppviewer, int type, String param);
    private native void cppobjectedit(long cppviewer, int index, String param);
    private native void cpplayerobjectdelete(long cppviewer, int index);
    private native void cpplayeraddlayer(long cppviewer);
    private native void cpplightedit(long cppviewer, int index, String param);
    private native void cppcameraedit(long cppviewer, int index, String param);
    private native void cppchangecamera(long cppviewer, int index);
    private native void cppchangelayer(long cppviewer, int index);
    private native void cppeditmodelproperty(long cppviewer, int index, String param);
    private native void cppeditlayerproperty(long cppviewer, int index, String param);
    /**
     * The parameter order is index, a, b. The Java wrapper layerobjectviewlock fills a and b in
     * swapped order; see that method.
     */
    private native void cpplayerobjectviewlock(long cppviewer, int index, boolean a,boolean b);
    /**
     * Natively the order is visible then checked, while the Java wrapper modelobjectlockvisible
     * takes checked before visible.
     */
    private native void cppmodelobjectlockvisible(long cppviewer, int index, boolean visible, boolean checked);
    private native void cppmodelobjectdelete(long cppviewer, int index);
    private native void cppcameraobjectdelete(long cppviewer, int index);
    private native void cppcameraobjectvisiblelock(long cppviewer, int index, boolean visible, boolean lock);
    private native void cpplightobjectviewlock(long cppviewer, int index, boolean a, boolean b);
    private native void cpplightobjectactive(long cppviewer, int index, boolean checked);
    private native void cpplightobjectdelete(long cppviewer, int index);
    private native void cppgridadsorption(long cppviewer, boolean ongrid);
    private native void cpprenderset(long cppviewer, int type);
    private native void cppviewport(long cppviewer, int type);
    private native void cpplabel(long cppviewer, int type);
    private native void cppcommonoperatetransform(long cppviewer, int type);
    private native void cppcommonoperateeditgeometry(long cppviewer, boolean checked);
    private native String cppgetSelectModelMaterial(long cppviewer);
    private native void cpprefreshmaterial(long cppviewer, int type, String param);
    private native String cppgetSelectModelStyle(long cppviewer);
    private native void cpprefreshstyle(long cppviewer, int type, String param);
    private native void cppapplycadsetting(long cppviewer, String str);
    private native boolean cpphasmodify(long cppviewer);
    private native boolean cpphassaved(long cppviewer);
    private native void cppnewhandpaint(long cppviewer);
    private native String cppgetscenestatus(long cppviewer);
    private native String cppgetsavedpath(long cppviewer);
    private native void cppselectfilter(long cppviewer, String filtertext);
    private native void cppcaptureType(long cppviewer, int type, boolean checked);
    private native void cppselectobject(long cppviewer, int index);
    private native void cppprojectiontype(long cppviewer, int type);
    /**
     * Takes two ProjectionType ordinals, source then target. It returns a String that
     * convertcamera hands back.
     */
    private native String cppconvertcamera(long cppviewer, String name, int type1, int type2);
    private native void cppsetdefaultlight(long cppviewer, boolean whiteLight);
    private native void cppalignviewtoaxis(long cppviewer);
    private native void cppremovestyle(long cppviewer);
    private native void cppremovemap(long cppviewer);
    private native void cppremovematerial(long cppviewer);
    private native void cppcaptureclearorall(long cppviewer, boolean capture);
    private native void cppcapturesnaplock(long cppviewer, boolean capture);
    private native void cppcaptureadjustgrid(long cppviewer, boolean capture);
    private native void cppcaptureaxis(long cppviewer, boolean bCaptureAxis);
    private native void cppviewrefimage(long cppviewer, String filepath);
    private native void cpplayerdownunion(long cppviewer, int index, int index1);
    /**
     * Shares its name with the Java wrapper uioperate. The two differ only in their first
     * parameter, a long address versus a UIOperateType.
     */
    private native void uioperate(long cppviewer, int optype, int param);
    private native void cppeditorassignmaterial(long cppviewer, int index, String filepath);
    private native void cppeditorassignstyle(long cppviewer, int index, String filepath);
    private native void cpppointlinedefineaxes(long cppviewer);
    private native void cppupdateuiparam(long cppviewer, int type);
    private native void cppaddclipplane(long cppviewer);
    private native void cppStepCreateEnter(long cppviewer, int editpointtype, String filepath);
    private native void cppStepCreateCheckOk(long cppviewer, int editpointtype, int stepcreateActionType);
    private native void cppStepCreateExit(long cppviewer, int editpointtype);
    private native void cppStepCreateFinish(long cppviewer, int editpointtype);
    private native void cppStepCreateCheckOkSetValue(long cppviewer, int editpointtype, int stepcreateActionType,  float value);
    private native void cppstepcreategeometryconstraintenter(long cppviewer, int editpointtype, String filepath);
    private native void cppstepcreategeometryconstraintok(long cppviewer, int editpointtype, int geometryconstraintActionType);
    private native void cppstepcreategeometryconstraintexit(long cppviewer, int editpointtype);
    private native void cppstepcreategeometryconstraintfinish(long cppviewer, int editpointtype);
    private native void cppStepCreateGeometryConstraintCheckOkSetValue(long cppviewer, int editpointtype, int nextstep,   float value);
    private native void cppStepCreateGeometryConstraintDefineEdge(long cppviewer, int editpointtype, int nextstep);
    private native void cppStepCreateGeometryConstraintDefineSelectEdge(long cppviewer, int editpointtype, int nextstep);
    private native void cppStepCreateDefineEdge(long cppviewer, int editpointtype, int nextstep);
    private native void cppStepCreateDefineSelectEdge(long cppviewer, int editpointtype, int nextstep);
    private native void cppStepCreateGeometryConstraintFragmentConfig(long cppviewer, int editpointtype, String filepath);
    private native void cppStepCreateGeometryConstraintFragmentSetType(long cppviewer, int editpointtype, int nextstep);
    private native void cppStepCreateFragmentConfig(long cppviewer, int editpointtype, String filepath);
    private native void cppStepCreateFragmentSetType(long cppviewer, int editpointtype, int nextstep);
    private native void cpponSingleConfirmed(long cppviewer, int phase,int type, int mods, float wx, float wy);
    private native void cppeditnurbscurve(long cppviewer, String filepath);
    private native void cppeditnurbssurface(long cppviewer, String filepath);
    private native void cppOnActionLongPressRelease(long cppviewer);
    private native void cppstepcreatemodelexit(long cppviewer);
    private native void cppstepcreatemodelcomplete(long cppviewer);
    /**
     * The last boolean is named divided here. The wrapper settransformpara fills it from its own
     * ok argument.
     */
    private native void cppsettransformpara(long cppviewer, int editeddN, int codeRefer, int codeOrigin,  float cValues1,  float cValues2,  float cValues3,boolean divided );
    private native void cppdefinecoordinatesystemworld(long cppviewer);
    private native void cppdefinecoordinatesystemscreen(long cppviewer);
    private native void cppdefinecoordinatesystemlocal(long cppviewer);
    private native void cppcopyselectmodel(long cppviewer);
    private native void cppgeneralmodeldelete(long cppviewer, String textures);
    private native void cppgeneralmodeledit(long cppviewer, String textures, String textures1);
    private native void cppgeneralmodelcopy(long cppviewer, String textures);
    private native void cppeditmodelpropertyselectpnt(long cppviewer, int index, float x, float y, float z);
    private native void cppeditmodelpropertyexit(long cppviewer);
    private native void cppinversefaceu(long cppviewer);
    private native void cppinversefacev(long cppviewer);
    private native void cppstepcreatemodelsetvalue(long cppviewer, float result);
    private native void cppstepcreatemodelsetpos(long cppviewer,float x, float y, float z, int state);
    private native void cppstepcreatemodelsetposok(long cppviewer,float x, float y, float z, int state);
    private native void cppstepcreatemodelsetvalueok(long cppviewer, float result);
    private native void cppSetShapeBuilderPara(long cppviewer,  int createindex, int Index, float value1, float value2, float value3);
    private native void cppconstraintclear(long cppviewer);
    private native void cppconstraintauto(long cppviewer, boolean bAutoAttachFace);
    private native void cppassembleexit(long cppviewer);
    private native void cppassembleenter(long cppviewer);
    private native void cppassembleclear(long cppviewer);
    private native void cppassemble(long cppviewer, int type);
    private native void cppupdatecallassemble(long cppviewer, boolean add, int index);
    /**
     * The int before the flag is named nextstep and the flag state. The wrapper
     * SetShapeBuilderPntPara fills them from index and ok.
     */
    private native void cppSetShapeBuilderPntPara(long cppviewer,  int editpointtype,float x, float y, float z,float x1, float y1, float z1,int nextstep,boolean state);
    private native void cppStepCreateModelCheck(long cppviewer, boolean state);
    private native void cppApplylabelSetting(long cppviewer, String stringList);
    private native String cppGetMarkInfo(long cppviewer, int index);
    private native void cppSetMarkInfo(long cppviewer, int index, String stringList);
    private native void cppStepCreateModelType(long cppviewer, int type);
    private native void cppChangeConfiguration(long cppviewer, int index);
    private native void cppclearCADAnimation(long cppviewer);
    private native String cppcalcNewPosFromNewDelta(long cppviewer, String str);
    private native String cppcalcNewDeltaFromNewPos(long cppviewer, String str);
    private native void cppSelectModelLibModel(long cppviewer, String str);
    private native void cppgenerateModelFromModelGenerator(long cppviewer, int index, String str);
    private native void cppExitSketch(long cppviewer);
    private native void cppEnterSketch(long cppviewer);
    /**
     * cppModelBuilderProgressCancel, cppSelectAllSolid, cppEvalFormulaValue and cppIsolateModel
     * are declared public, so other classes can call them directly with any address, not only
     * through the wrappers.
     */
    public native void cppModelBuilderProgressCancel(long cppviewer);
    public native void cppSelectAllSolid(long cppviewer);
    public native String cppEvalFormulaValue(long cppViewer, String formula);
    public native void cppIsolateModel(long cppViewer);
    /**
     * Returns a String that setSelectShapeToEngineeringDrawing hands back unchanged.
     */
    private native String cppSetSelectShapeToEngineeringDrawing(long cppViewer);




    /**
     * GLSurfaceView calls this once per frame. The 0 check turns drawing into a no-op when no
     * native viewer exists.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // 在这里实现绘制
        if (myCppViewer != 0)
            cppRedraw(myCppViewer);
    }

    /**
     * Width and height are the surface size in pixels as GLSurfaceView reports them; they are
     * passed to native code without any scaling.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // 在这里实现绘制窗口缩放时的逻辑

        if (myCppViewer != 0)
            cppResize(myCppViewer, width, height);
    }


    /**
     * GLSurfaceView calls this when its surface and GL context are created. Everything after
     * cppInit runs only if cppInit returns true.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // 在这里实现绘制窗口初始化时的逻辑

        if (myCppViewer != 0)
            if (cppInit(myCppViewer)) {
                // The font library path is read only after a successful init.
                String strfontlibrary = cppgetfontlibray(myCppViewer);
                // The path reaches the listener before the new scene is created, so the UI side
                // gets the font location first.
                mListener.initialfontlibrary(strfontlibrary);
                // Creates the scene; its boolean result is not checked, so onSurfaceCreated still
                // fires if this fails.
                cppNewScene(myCppViewer);
                // Reported last, so the listener can rely on init having succeeded and cppNewScene
                // having run.
                mListener.onSurfaceCreated();
            }

    }

    /**
     * Native上的消息层接口
     *
     * @param msg：CPP的消息层信息
     * @return 0
     */
    int postMessage(String msg) {
        // Hands the message text to OcctJniLogger and always returns 0 whatever the text is.
        OcctJniLogger.postMessage(msg);
        return 0;
    }

    /**
     * Unlike the GL callbacks, none of the gesture wrappers below checks the address for 0.
     */
    public void onActionTwoFingerRotate(float wx, float wy, float da) // 旋转视角
    {
        cppOnActionTwoFingerRotate(myCppViewer, wx, wy, da);
    }

    public void onActionTwoFingerDblClk() {
        cppOnActionTwoFingerDblClk(this.myCppViewer);
    }

    public void onActionTwoFingerMove(float dx, float dy) {
        cppOnActionTwoFingerMove(this.myCppViewer, dx, dy);
    }

    /**
     * All three scale factors pass through in the same positions, with no clamping or conversion
     * in Java.
     */
    public void onActionTwoFingerScale(float scale, float scale2, float scale3) {
        cppOnActionTwoFingerScale(this.myCppViewer, scale, scale2, scale3);
    }

    /**
     * The Java parameters are named type and action, but they fill the native phase and type
     * slots. The first argument is what native code sees as phase. The same mapping holds for
     * every single-pointer wrapper down to onLongPress.
     */
    void onActionDown(int type, int action, int mods, float wx, float wy) {
        cppOnActionDown(this.myCppViewer, type, action, mods, wx, wy);
    }

    void onActionDblDown(int type, int action, int mods, float wx, float wy) {
        cppOnActionDblDown(this.myCppViewer, type, action, mods, wx, wy);
    }

    void onActionPointerDown(int type, int action, int mods, float wx, float wy) {
        cppOnActionPointerDown(this.myCppViewer, type, action, mods, wx, wy);
    }

    void onActionMove(int type, int action, int mods, float wx, float wy) {
        cppOnActionMove(this.myCppViewer, type, action, mods, wx, wy);
    }

    void onActionUp(int type, int action, int mods, float wx, float wy) {
        cppOnActionUp(this.myCppViewer, type, action, mods, wx, wy);
    }

    void onActionPointerUp(int type, int action, int mods, float wx, float wy) {
        cppOnActionPointerUp(this.myCppViewer, type, action, mods, wx, wy);
    }

    /**
     * Forwards to cppOnActionCance; the spelling of both names is kept as is.
     */
    void onActionCance(int type, int action, int mods, float wx, float wy) {
        cppOnActionCance(this.myCppViewer, type, action, mods, wx, wy);
    }
    /**
     * Reports the press only. The matching release is sent separately through onLongPressRelease.
     */
    void onLongPress(int type, int action, int mods, float wx, float wy) {
        cppOnActionLongPress(this.myCppViewer, type, action, mods, wx, wy);
    }

    /**
     * onActionOpen and onActionSave both pass the path string through unchanged; no file checks
     * happen in Java.
     */
    void onActionOpen(String filepath) {
        cppOnActionOpen(this.myCppViewer, filepath);
    }

    void onActionSave(String filepath) {
        cppOnActionSave(this.myCppViewer, filepath);
    }

    /**
     * Returns whatever String cppOnActionUploadall produces. onActionUploadsel below does the same
     * for cppOnActionUploadsel.
     */
    String onActionUploadall(String urlpath, String name) {
        return cppOnActionUploadall(this.myCppViewer, urlpath, name);
    }
    String onActionUploadsel(String urlpath, String name) {
        return cppOnActionUploadsel(this.myCppViewer, urlpath, name);
    }

    void onActionUndo() {
        cppOnActionUndo(this.myCppViewer);
    }

    void onActionRedo() {
        cppOnActionRedo(this.myCppViewer);
    }

    void onActionDelete() {
        cppOnActionDelete(this.myCppViewer);
    }

    void onActionAdjustZoomAll() {
        cppOnActionAdjustZoomAll(this.myCppViewer);
    }

    void onActionSelectShapeAdjustZoomAll() {
        cppOnActionSelectShapeAdjustZoomAll(this.myCppViewer);
    }

    /**
     * selectall, selectnone and selectinverse pass only the viewer address.
     */
    void selectall() {
        cppOnActionSelectSelectAll(myCppViewer);
    }

    void selectnone() {
        cppOnActionSelectSelectNone(myCppViewer);
    }

    void selectinverse() {
        cppOnActionSelectSelectInverse(myCppViewer);
    }

    /**
     * Sends the enum ordinal, not the constant. Reordering or inserting MarkType constants changes
     * the number native code receives. The same holds for every wrapper below that calls
     * ordinal().
     */
    void mark(MarkType markas) {
        cppmark(myCppViewer, markas.ordinal());
    }

    /**
     * The begin flag and path are passed together. recordframe sends no path of its own.
     */
    void record(boolean begin, String filepath) {
        cpprecord(myCppViewer, begin, filepath);
    }

    void recordframe() {
        cpprecordframe(myCppViewer);
    }

    void saveimage(String filepath) {
        cppsaveimage(myCppViewer, filepath);
    }

    /**
     * The Java checked flag fills the native showview parameter.
     */
    void onoffutil(OnOffUtilType type, boolean checked) {
        cpponoffutil(myCppViewer, type.ordinal(), checked);
    }

    void utilselectshape(SubSelModelType type) {
        cpputilselectshape(myCppViewer, type.ordinal());
    }

    void gridsize(float value) {
        cppgridsize(myCppViewer, value);
    }

    /**
     * Returns the native result string for the AnalysisType given by its ordinal.
     */
    String analysis(AnalysisType type) {
        return cppanalysis(myCppViewer, type.ordinal());
    }

    void camera(CameraAction type) {
        cppcamera(myCppViewer, type.ordinal());
    }

    /**
     * Takes a CreateStandardModelType, the same enum standardModel uses, not a light-specific
     * enum.
     */
    void light(CreateStandardModelType type) {
        cpplight(myCppViewer, type.ordinal());
    }

    void hide(HideType type) {
        cpphide(myCppViewer, type.ordinal());
    }

    /**
     * The CreateStandardModelType ordinal and the parameter string go to cppOnActionModel.
     */
    void standardModel(CreateStandardModelType type, String param) {
        cppOnActionModel(myCppViewer, type.ordinal(), param);
    }

    void convert(ConvertType type, String param) {
        cppconvert(myCppViewer, type.ordinal(), param);
    }

    void importexport(ImportExportType type, String param) {
        cppimportexport(myCppViewer, type.ordinal(), param);
    }

    /**
     * All three strings pass through unchanged, in the same order.
     */
    void assignmap(String type, String param1, String param2) {
        cppassignmap(myCppViewer, type, param1, param2);
    }

    void assignmaterial(String name) {
        cppassignmaterial(myCppViewer, name);
    }

    /**
     * The color int is passed as is; no channel layout is set in Java.
     */
    void assigncolor(int color) {
        cppassigncolor(myCppViewer, color);
    }

    void assignstyle(String name) {
        cppassignstyle(myCppViewer, name);
    }

    /**
     * The key-frame kind travels as the AnimationKeyFrameType ordinal, next to the parameter
     * string.
     */
    void animationaddkeyframe(AnimationKeyFrame.AnimationKeyFrameType type, String param) {
        cppanimationaddkeyframe(myCppViewer, type.ordinal(), param);
    }

    void animationstart() {
        cppanimationstart(myCppViewer);
    }

    /**
     * Returns the float from cppanimationupdate without changing it.
     */
    float animationupdate() {
        return cppanimationupdate(myCppViewer);
    }

    void animationpause() {
        cppanimationpause(myCppViewer);
    }

    void animationstop() {
        cppanimationstop(myCppViewer);
    }

    /**
     * Passes back the boolean from cppisanimationcomplete.
     */
    boolean isanimationcomplete() {
        return cppisanimationcomplete(myCppViewer);
    }

    // get from scene

    String getmodelproperty(int index) {
        // The index goes to native code unchecked; there are no bounds checks in Java for any of
        // the property getters.
        return cppgetmodelproperty(myCppViewer, index);
    }

    String getlayerproperty(int index) {
        return cppgetlayerproperty(myCppViewer, index);
    }

    String getcameraproperty(int index) {
        return cppgetcameraproperty(myCppViewer, index);
    }

    String getlightproperty(int index) {
        return cppgetlightproperty(myCppViewer, index);
    }


    /**
     * From here to exitgeometryedit the methods do no native work; each calls one listener method
     * with its arguments unchanged.
     */
    void createobject(String param) {
        mListener.createobject(param);
    }

    /**
     * Forwards to the listener's addlayer, so the relay name and the callback name differ.
     */
    void createlayer(String param) {
        mListener.addlayer(param);
    }

    void createlight(String param) {
        mListener.createlight(param);
    }

    void createcamera(String param) {
        mListener.createcamera(param);
    }

    /**
     * type fills the listener's index parameter and shape fills its value parameter.
     */
    void showmodelui(int type, int shape) {
        mListener.showmodelui(type, shape);
    }

    void showmultimodelui(String str) {
        mListener.showmultimodelui(str);
    }

    void showmodelanimationui() {
        mListener.showmodelanimationui();
    }

    void asyncscenedatatoui(String str) {
        mListener.asyncscenedatatoui(str);
    }

    void asyncparamtoui(String str) {
        mListener.asyncparamtoui(str);
    }

    void asyncscenegridtoui(double size) {
        mListener.asyncscenegridtoui(size);
    }

    /**
     * The flag becomes the listener's alternative argument.
     */
    void checkstepcreatestep(int index1, int index2, boolean flag) {
        mListener.checkstepcreatestep(index1, index2, flag);
    }

    void checkstepcreategeometryconstraintstep(int index1, int index2, boolean flag) {
        mListener.checkstepcreategeometryconstraintstep(index1, index2, flag);
    }

    void stepcreatenextstep(int index1, int index2) {
        mListener.stepcreatenextstep(index1, index2);
    }

    void stepcreatenfinish(int index1) {
        mListener.stepcreatenfinish(index1);
    }

    /**
     * The argument named index6 is passed second, into the listener's id slot, so the positions
     * here are not in name order.
     */
    void showopsetting(int index1, int index6, int index2, int index3, int index4, float value1, float value2, float value3, boolean flag) {
        mListener.showopsetting(index1, index6, index2, index3, index4, value1, value2, value3, flag);
    }

    void showshapebuilderui(int index1, int index2, float value1, float value2, float value3, int index3, int index4,boolean showvalue2) {
        mListener.showshapebuilderui(index1, index2, value1, value2, value3,index3, index4,showvalue2);
    }

    void showshapebuilderpntui(int index,float value1, float value2, float value3,float value4, float value5, float value6,int index1,int index2, int index3,boolean ok) {
        mListener.showshapebuilderpntui(index,value1, value2, value3,value4, value5, value6,index1,index2,index3,ok);
    }
    /**
     * Capitalised relay that forwards to the listener's updateassembleui.
     */
    void UpdateAssembleUI(String str)
    {
        mListener.updateassembleui(str);
    }
    /**
     * Capitalised relay that forwards to the listener's callupdateassemble.
     */
    void CalUpdateAssemble(boolean res,int state)
    {
        mListener.callupdateassemble(res,state);
    }

    /**
     * Forwards the prompt text to the listener's showPrompt.
     */
    void ShowPrompt(String str){
        mListener.showPrompt(str);
    }

    void notifyEnterSketch(){
        mListener.notifyEnterSketch();
    }

    void notifyExitSketch(){
        mListener.notifyExitSketch();
    }

    /**
     * The name and value go to the listener's string and state parameters.
     */
    void updateModelBuilderProgress(String name, int value){
        mListener.updateModelBuilderProgress(name, value);
    }

    // 设定view cube 参数
    void showViewCubeSetting(){
        mListener.showViewCubeSetting();
    }

    void updateClipplaneUI(boolean checked){
        mListener.updateClipplaneUI(checked);
    }

    void exitshapeedit(){
        mListener.exitshapeedit();
    }

    /**
     * Forwards to the listener method spelled exitgemoetryedit.
     */
    void exitgeometryedit(){
        mListener.exitgemoetryedit();
    }

    /**
     * From here on the methods again forward to native code through the stored address.
     */
    void layeraddlayer() {
        cpplayeraddlayer(myCppViewer);
    }

    /**
     * The int and string go to cppeditmodelproperty in the same order.
     */
    void editmodelproperty(int type, String s) {
        cppeditmodelproperty(myCppViewer, type, s);
    }

    void editlayerproperty(int type, String s) {
        cppeditlayerproperty(myCppViewer, type, s);
    }

    void gridadsorption(boolean ongrid) {
        cppgridadsorption(myCppViewer, ongrid);
    }

    /**
     * type fills the native index parameter.
     */
    void objectedit(int type, String s) {
        cppobjectedit(myCppViewer, type, s);
    }


    /**
     * The index goes through unchanged, as it does in changecamera.
     */
    void changelayer(int index) {
        cppchangelayer(myCppViewer, index);
    }


    /**
     * lightedit and cameraedit both pass an int and a string in the same order as their natives.
     */
    void lightedit(int type, String s) {
        cpplightedit(myCppViewer, type, s);
    }

    void cameraedit(int type, String s) {
        cppcameraedit(myCppViewer, type, s);
    }

    void changecamera(int index) {
        cppchangecamera(myCppViewer, index);
    }


    /**
     * Returns the String from cppgetselectmodelsizeinfo unchanged.
     */
    String getselectmodelsizeinfo() {
        return cppgetselectmodelsizeinfo(myCppViewer);
    }

    /**
     * editoredit, editorcancel, editorapply and editorenter all identify the editor by
     * ModelEditorType ordinal.
     */
    void editoredit(ModelEditorType type, String s) {
        cppeditoredit(myCppViewer, type.ordinal(), s);
    }

    void editorcancel(ModelEditorType type) {
        cppeditorcancel(myCppViewer, type.ordinal());
    }

    void editorapply(ModelEditorType type) {
        cppeditorapply(myCppViewer, type.ordinal());
    }

    void editorenter(ModelEditorType type, String s) {
        cppeditorenter(myCppViewer, type.ordinal(), s);
    }

    /**
     * renderset, viewport and label each send a single enum ordinal.
     */
    void renderset(RenderSetType rendertype) {
        cpprenderset(myCppViewer, rendertype.ordinal());
    }

    void viewport(ViewPortType viewtype) {
        cppviewport(myCppViewer, viewtype.ordinal());
    }

    void label(LableType lableType) {
        cpplabel(myCppViewer, lableType.ordinal());
    }

    /**
     * Takes a raw int rather than an enum, so there is no Java-side check on which values are
     * valid.
     */
    public void commonoperatetransform(int type) {
        cppcommonoperatetransform(myCppViewer, type);
    }

    /**
     * Passes the flag straight to cppcommonoperateeditgeometry.
     */
    public void commonoperateeditgeometry(boolean checked) {
        cppcommonoperateeditgeometry(myCppViewer, checked);
    }

    /**
     * getSelectModelMaterial and getSelectModelStyle each return the native String unchanged.
     */
    String getSelectModelMaterial() {
        return cppgetSelectModelMaterial(myCppViewer);
    }

    /**
     * The int comes before the string, matching the native order.
     */
    void refreshmaterial(int type, String s) {
        cpprefreshmaterial(myCppViewer, type, s);
    }

    String getSelectModelStyle() {
        return cppgetSelectModelStyle(myCppViewer);
    }

    /**
     * The Java order is (string, type) but the native order is (type, string). The wrapper swaps
     * them, so callers use the Java order shown here.
     */
    void refreshstyle(String s, int type) {
        cpprefreshstyle(myCppViewer, type, s);
    }

    /**
     * Passes the settings string straight to cppapplycadsetting.
     */
    void applycadsetting(String str) {
        cppapplycadsetting(myCppViewer, str);
    }

    /**
     * hasmodify and hassaved are separate native queries, and both pass back a boolean.
     */
    boolean hasmodify() {
        return cpphasmodify(myCppViewer);
    }
    boolean hassaved() {
        return cpphassaved(myCppViewer);
    }


    /**
     * Returns the String from cppOnActionGetModels.
     */
    String getModels() {
        return cppOnActionGetModels(myCppViewer);
    }

    void newhandpaint() {
        cppnewhandpaint(myCppViewer);
    }

    /**
     * Takes no path, unlike onActionSave and onActionSaveAs.
     */
    void save() {
        cppsave(myCppViewer);
    }

    String getscenestatus() {
        return cppgetscenestatus(myCppViewer);
    }

    /**
     * getSelectModelAnimation and getSceneAnimation return native strings unchanged.
     */
    String getSelectModelAnimation() {
        return cppgetSelectModelAnimation(myCppViewer);
    }

    String getSceneAnimation() {
        return cppgetSceneAnimation(myCppViewer);
    }

    /**
     * All three arguments go to cppconfiganimation in the same order.
     */
    void configanimation(int index, int type, boolean checked) {
        cppconfiganimation(myCppViewer, index, type, checked);
    }

    /**
     * The AnimationKeyFrameType ordinal identifies the key-frame kind and the index selects the
     * entry within it.
     */
    void animationdeletekeyframe(AnimationKeyFrame.AnimationKeyFrameType type, int index) {
        cppanimationdeletekeyframe(myCppViewer, type.ordinal(), index);
    }

    /**
     * Java takes checked before visible, while native takes visible before checked. The wrapper
     * reorders them, so callers must follow this method's own order.
     */
    void modelobjectlockvisible(int type, boolean checked, boolean visible) {
        cppmodelobjectlockvisible(myCppViewer, type, visible, checked);
    }

    /**
     * modelobjectdelete and layerobjectdelete each pass a single index, unchecked.
     */
    void modelobjectdelete(int index) {
        cppmodelobjectdelete(myCppViewer, index);
    }
    void layerobjectdelete(int index) {
        cpplayerobjectdelete(myCppViewer, index);
    }
    /**
     * Passes b into the native a slot and a into the b slot. lightobjectviewlock below keeps them
     * in order, so the two wrappers are not symmetric.
     */
    void layerobjectviewlock(int index, boolean a,boolean b) {
        cpplayerobjectviewlock(myCppViewer, index, b,a);
    }


    void cameraobjectdelete(int index) {
        cppcameraobjectdelete(myCppViewer, index);
    }

    /**
     * visible and lock keep the same order as cppcameraobjectvisiblelock.
     */
    void cameraobjectvisiblelock(int index, boolean visible, boolean lock) {
        cppcameraobjectvisiblelock(myCppViewer, index, visible, lock);
    }
    /**
     * a and b keep their order here, unlike layerobjectviewlock.
     */
    void lightobjectviewlock(int index, boolean a,boolean b) {
        cpplightobjectviewlock(myCppViewer, index, a,b);
    }

    /**
     * The checked flag goes straight to cpplightobjectactive.
     */
    void lightobjectactive(int index, boolean checked) {
        cpplightobjectactive(myCppViewer, index, checked);
    }
    void lightobjectdelete(int index) {
        cpplightobjectdelete(myCppViewer, index);
    }


    /**
     * Saves to the given path through cppsaveas, a different native from the one onActionSave
     * uses.
     */
    void onActionSaveAs(String filepath) {
        cppsaveas(myCppViewer, filepath);
    }


    /**
     * Overloads the native uioperate. Java picks this one because its first argument is a
     * UIOperateType, whose ordinal is then sent.
     */
    void uioperate(UIOperateType optype, int param) {
        uioperate(myCppViewer, optype.ordinal(), param);
    }

    /**
     * Passes the image path to cppviewrefimage unchanged.
     */
    void viewrefimage(String imgpath) {
        cppviewrefimage(myCppViewer, imgpath);
    }


    /**
     * Returns the String from cppgetsavedpath.
     */
    String getsavedpath(){
        return cppgetsavedpath(myCppViewer);
    }


    /**
     * Passes the filter text to cppselectfilter unchanged.
     */
    void selectfilter(String filtertext){
        cppselectfilter(myCppViewer, filtertext);
    }

    /**
     * Sends the CaptureType ordinal together with the checked flag to cppcaptureType.
     */
    void capture(CaptureType type,boolean checked){
        cppcaptureType(myCppViewer, type.ordinal(), checked);
    }

    /**
     * Sends the ProjectionType ordinal to cppprojectiontype.
     */
    void projectiontype(ProjectionType type){
        cppprojectiontype(myCppViewer, type.ordinal());
    }

    /**
     * Passes the flag straight to cppsetdefaultlight.
     */
    public void setdefaultlight(boolean WhiteLights)
    {
        cppsetdefaultlight(myCppViewer, WhiteLights);
    }

    /**
     * Both projection types go as ordinals, source then target, and the native String is returned.
     */
    public String convertcamera(String param,ProjectionType fromtype, ProjectionType totype)
    {
        return cppconvertcamera(myCppViewer, param, fromtype.ordinal(),  totype.ordinal());
    }

    /**
     * alignviewtoaxis, removestyle and removemap pass only the viewer address.
     */
    public void alignviewtoaxis()
    {
        cppalignviewtoaxis(myCppViewer);
    }

    public void removestyle()
    {
         cppremovestyle(myCppViewer);
    }

    public void removemap(){ cppremovemap(myCppViewer); }

    /**
     * The flag is passed to cppcaptureclearorall unchanged.
     */
    public void captureclearorall(boolean a)
    {
        cppcaptureclearorall(myCppViewer,a);
    }

    /**
     * capturesnaplock and captureadjustgrid each pass one flag to their own native.
     */
    public void capturesnaplock(boolean iscap)
    {
        cppcapturesnaplock(myCppViewer,iscap);
    }
    public void captureadjustgrid(boolean iscap)
    {
        cppcaptureadjustgrid(myCppViewer,iscap);

    }

    //上移下移
    public void layerdownunion(int index, int index2){
        // Both indices pass through in the same order.
        cpplayerdownunion(myCppViewer,index,index2);
    }


    /**
     * Passes only the viewer address to cppremovematerial.
     */
    public void removematerial()
    {
        cppremovematerial(myCppViewer);
    }

    /**
     * editorassignmaterial and editorassignstyle take a raw int index, not a ModelEditorType.
     */
    public void editorassignmaterial(int index, String path) {
        cppeditorassignmaterial(myCppViewer, index, path);
    }

    public void editorassignstyle(int index, String path) {
        cppeditorassignstyle(myCppViewer, index, path);
    }


    /**
     * Passes only the viewer address to cpppointlinedefineaxes.
     */
    public void pointlinedefineaxes() {
        cpppointlinedefineaxes(myCppViewer);
    }

    /**
     * The int goes into the native type parameter.
     */
    public void updateuiparam(int param) {
        cppupdateuiparam(myCppViewer, param);
    }

    /**
     * Passes only the viewer address to cppaddclipplane.
     */
    public void addclipplane() {
        cppaddclipplane(myCppViewer);
    }

    /**
     * The StepCreate wrappers send the ModelEditorType ordinal first. Where present, the
     * StepCreateAction ordinal comes second, so both enums' constant order is part of the native
     * contract.
     */
    public void StepCreateEnter(ModelEditorType type,String param) {
        cppStepCreateEnter(myCppViewer, type.ordinal(), param);
    }

    public void StepCreateCheckOk(ModelEditorType type,StepCreateAction action) {
        cppStepCreateCheckOk(myCppViewer, type.ordinal(), action.ordinal());
    }

    public void StepCreateExit(ModelEditorType type) {
        cppStepCreateExit(myCppViewer, type.ordinal());
    }

    public void StepCreateFinish(ModelEditorType type)
    {
        cppStepCreateFinish(myCppViewer,type.ordinal());
    }

    /**
     * Same as StepCreateCheckOk with a float value appended after the action ordinal.
     */
    public void StepCreateCheckOk_SetValue(ModelEditorType type,StepCreateAction action,float value)
    {
        cppStepCreateCheckOkSetValue(myCppViewer,type.ordinal(),action.ordinal(),value);
    }

    /**
     * StepCreateDefineEdge and StepCreateDefineSelectEdge send the action ordinal into the native
     * nextstep slot.
     */
    public void StepCreateDefineEdge(ModelEditorType type,StepCreateAction action)
    {
        cppStepCreateDefineEdge(myCppViewer,type.ordinal(),action.ordinal());
    }

    public void StepCreateDefineSelectEdge(ModelEditorType type,StepCreateAction action)
    {
        cppStepCreateDefineSelectEdge(myCppViewer,type.ordinal(),action.ordinal());
    }

    public void onSingleConfirmed(int type, int action, int mods, float wx, float wy)
    {
        cpponSingleConfirmed(myCppViewer, type,action, mods, wx,wy);
    }

    /**
     * editnurbscurve and editnurbssurface each pass one string to their own native.
     */
    public void editnurbscurve(String stringList) {
        cppeditnurbscurve(myCppViewer, stringList);
    }

    public void editnurbssurface(String stringList) {
        cppeditnurbssurface(myCppViewer, stringList);
    }

    /**
     * Counterpart of onLongPress; it sends no coordinates.
     */
    public void onLongPressRelease(){
        cppOnActionLongPressRelease(myCppViewer);
    }

    /**
     * stepcreatemodelexit and stepcreatemodelcomplete pass only the viewer address.
     */
    public void stepcreatemodelexit(){
        cppstepcreatemodelexit(myCppViewer);
    }

    public void stepcreatemodelcomplete() {
        cppstepcreatemodelcomplete(myCppViewer);
    }

    /**
     * Takes a string parameter, while StepCreateFragmentSetType below takes a raw int that fills
     * the native nextstep slot.
     */
    public void StepCreateFragmentConfig(ModelEditorType type,String param) {
        cppStepCreateFragmentConfig(myCppViewer, type.ordinal(), param);
    }

    public void StepCreateFragmentSetType(ModelEditorType type,int param) {
        cppStepCreateFragmentSetType(myCppViewer, type.ordinal(), param);
    }

    /**
     * type, index1 and index2 fill editeddN, codeRefer and codeOrigin, and ok fills divided.
     */
    public void settransformpara(int type, int index1, int index2, float value1, float value2, float value3,boolean ok) {
    cppsettransformpara(myCppViewer, type, index1, index2, value1,value2,value3,ok);
    }

    /**
     * The three definecoordinatesystem methods differ only in which native they call.
     */
    public void definecoordinatesystemworld(){
        cppdefinecoordinatesystemworld(myCppViewer);
    }

    public void definecoordinatesystemscreen(){
        cppdefinecoordinatesystemscreen(myCppViewer);
    }

    public void definecoordinatesystemlocal(){
        cppdefinecoordinatesystemlocal(myCppViewer);
    }

    /**
     * The index goes straight to cppselectobject.
     */
    public void selectobject(int i) {
        cppselectobject(myCppViewer,i);
    }

    /**
     * Passes the flag to cppcaptureaxis.
     */
    public void captureaxis(boolean iscap)
    {
        cppcaptureaxis(myCppViewer,iscap);
    }

    /**
     * Passes only the viewer address to cppcopyselectmodel.
     */
    public void copyselectmodel() {
    cppcopyselectmodel(myCppViewer);
    }

    /**
     * The general-model methods pass their strings straight through; generalmodeledit keeps its
     * two strings in order.
     */
    public void generalmodeldelete(String modelall) {
    cppgeneralmodeldelete(myCppViewer,modelall);
    }

    public void generalmodeledit(String modelall, String modelall1) {
        cppgeneralmodeledit(myCppViewer,modelall,modelall1);
    }

    public void generalmodelcopy(String modelall) {
        cppgeneralmodelcopy(myCppViewer,modelall);
    }

    /**
     * type fills the native index parameter, followed by the three floats in order.
     */
    public void editmodelpropertyselectpnt(int type, float v, float v1, float v2) {
        cppeditmodelpropertyselectpnt(myCppViewer,type,v,v1,v2);
    }

    /**
     * Passes only the viewer address to cppeditmodelpropertyexit.
     */
    public void editmodelpropertyexit() {
        cppeditmodelpropertyexit(myCppViewer);
    }

    /**
     * inversefaceu and inversefacev each pass only the viewer address.
     */
    public void inversefaceu() {
        cppinversefaceu(myCppViewer);
    }

    public void inversefacev() {
        cppinversefacev(myCppViewer);
    }

    public void stepcreatemodelsetvalue(ShapeBuilderUIAction actiontype,float value) {
        cppstepcreatemodelsetvalue(myCppViewer,value);
    }

    public void stepcreatemodelsetpos(ShapeBuilderUIAction actiontype, float value, float value1, float value2, int index) {
        cppstepcreatemodelsetpos(myCppViewer,value,value1,value2,index);
    }

    public void stepcreatemodelsetposok(ShapeBuilderUIAction actiontype, float value, float value1, float value2, int index) {
        cppstepcreatemodelsetposok(myCppViewer,value,value1,value2,index);
    }

    public void stepcreatemodelsetvalueok(ShapeBuilderUIAction actiontype, float value) {

         cppstepcreatemodelsetvalueok(myCppViewer,value);
    }

    /**
     * The geometry-constraint wrappers send the GeometryConstraintType ordinal first and, where
     * present, the StepCreateGeometryConstraintAction ordinal second.
     */
    public void StepCreateGeometryConstraintEnter(GeometryConstraintType type, String name) {
        cppstepcreategeometryconstraintenter(myCppViewer,type.ordinal(),name);
    }

    public void StepCreateGeometryConstraintOK(GeometryConstraintType type, StepCreateGeometryConstraintAction action) {
       cppstepcreategeometryconstraintok(myCppViewer,type.ordinal(),action.ordinal());
    }

    public void StepCreateGeometryConstraintExit(GeometryConstraintType type) {
        cppstepcreategeometryconstraintexit(myCppViewer,type.ordinal());
    }

    public void StepCreateGeometryConstraintFinish(GeometryConstraintType type) {
        cppstepcreategeometryconstraintfinish(myCppViewer,type.ordinal());
    }


    /**
     * Adds the float value after the two ordinals.
     */
    public void StepCreateGeometryConstraintCheckOk_SetValue(GeometryConstraintType type,StepCreateGeometryConstraintAction action,float value)
    {
        cppStepCreateGeometryConstraintCheckOkSetValue(myCppViewer,type.ordinal(),action.ordinal(),value);
    }

    /**
     * The action ordinal fills the native nextstep slot, as it does in
     * StepCreateGeometryConstraintDefineSelectEdge.
     */
    public void StepCreateGeometryConstraintDefineEdge(GeometryConstraintType type,StepCreateGeometryConstraintAction action)
    {
        cppStepCreateGeometryConstraintDefineEdge(myCppViewer,type.ordinal(),action.ordinal());
    }

    public void StepCreateGeometryConstraintDefineSelectEdge(GeometryConstraintType type,StepCreateGeometryConstraintAction action)
    {
        cppStepCreateGeometryConstraintDefineSelectEdge(myCppViewer,type.ordinal(),action.ordinal());
    }

    public void StepCreateGeometryConstraintFragmentConfig(GeometryConstraintType type,String param) {
        cppStepCreateGeometryConstraintFragmentConfig(myCppViewer, type.ordinal(), param);
    }

    /**
     * The raw int fills the native nextstep slot.
     */
    public void StepCreateGeometryConstraintFragmentSetType(GeometryConstraintType type,int param) {
        cppStepCreateGeometryConstraintFragmentSetType(myCppViewer, type.ordinal(), param);
    }

    /**
     * type and index1 fill createindex and Index, followed by the three floats in order.
     */
    public void SetShapeBuilderPara(int type, int index1, float value1, float value2, float value3) {
    cppSetShapeBuilderPara(myCppViewer,type,index1,value1,value2,value3);
    }

    /**
     * Passes only the viewer address to cppconstraintclear.
     */
    public void constraintclear() {
        cppconstraintclear(myCppViewer);
    }

    /**
     * The flag fills the native bAutoAttachFace parameter.
     */
    public void constraintauto(boolean autoattach) {
        cppconstraintauto(myCppViewer,autoattach);
    }

    /**
     * assembleexit, assembleenter and assembleclear pass only the viewer address.
     */
    public void assembleexit() {
        cppassembleexit(myCppViewer);
    }

    public void assembleenter() {
        cppassembleenter(myCppViewer);
    }

    public void assembleclear() {
        cppassembleclear(myCppViewer);
    }

    /**
     * Sends the GeometryAssembleType ordinal.
     */
    public void assemble(GeometryAssembleType type) {
        cppassemble(myCppViewer,type.ordinal());
    }

    /**
     * add and index keep their order.
     */
    public void updatecallassemble(boolean add,int index) {
        cppupdatecallassemble(myCppViewer,add,index);
    }
    /**
     * The six floats keep their order, and index and ok fill the native nextstep and state slots.
     */
    public void SetShapeBuilderPntPara(int type,float value1, float value2, float value3,float value4, float value5, float value6,int index,boolean ok)
    {
        cppSetShapeBuilderPntPara(myCppViewer,type,value1,value2,value3,value4,value5,value6,index,ok);
    }

    /**
     * Passes the flag to cppStepCreateModelCheck.
     */
    public void stepCreateModelCheck(boolean state) {
    cppStepCreateModelCheck(myCppViewer,state);
    }
    public void applylabelsetting(String stringList) {
        cppApplylabelSetting(myCppViewer,stringList);
    }

    /**
     * getMarkInfo and setMarkInfo pass the same int selector; setMarkInfo also sends its string.
     */
    public String getMarkInfo(int typeinfo) {
        return cppGetMarkInfo(myCppViewer,typeinfo);
    }

    public void setMarkInfo(int typeinfo, String stringList) {
        cppSetMarkInfo(myCppViewer,typeinfo,stringList);
    }

    /**
     * The raw int goes straight to cppStepCreateModelType.
     */
    public void stepcreatemodeltype(int param) {
    cppStepCreateModelType(myCppViewer,param);
    }

    /**
     * The int parameter is named stringList1 but is passed to cppChangeConfiguration as an int
     * index.
     */
    public void changeConfiguration(int stringList1) {
    cppChangeConfiguration(myCppViewer,stringList1);
    }

    public void clearCADAnimation() {
        cppclearCADAnimation(myCppViewer);
    }

    /**
     * calcNewPosFromNewDelta and calcNewDeltaFromNewPos are the two directions of one conversion.
     * Each takes a string and returns the native String unchanged.
     */
    public String calcNewPosFromNewDelta(String delta) {
       return cppcalcNewPosFromNewDelta(myCppViewer,delta);
    }

    public String calcNewDeltaFromNewPos(String pos) {
        return cppcalcNewDeltaFromNewPos(myCppViewer,pos);
    }

    /**
     * Passes the string to cppSelectModelLibModel.
     */
    public void selectModelLibModel(String param)
    {
        cppSelectModelLibModel(myCppViewer, param);
    }

    /**
     * The generator type int comes before the parameter string.
     */
    public void generateModelFromModelGenerator(int generatorType, String param)
    {
        cppgenerateModelFromModelGenerator(myCppViewer, generatorType, param);
    }

    //草图绘制完成,退出草图模式
    public void exitSketch(){
        cppExitSketch(myCppViewer);
    }

    //进入草图模式
    public void enterSketch(){
        cppEnterSketch(myCppViewer);
    }

    //建模进度线程中的按钮操作
    public void modelBuilderProgressCancel(){cppModelBuilderProgressCancel(myCppViewer);}

    //全选所有实体
    public void selectAllSolid(){cppSelectAllSolid(myCppViewer);}

    /**
     * Returns the native String for the given formula text; Java does no parsing of its own.
     */
    public String evalFormulaValue(String formula){
        return cppEvalFormulaValue(myCppViewer, formula);
    }

    /**
     * Passes only the viewer address to cppIsolateModel.
     */
    public void isolateModel(){cppIsolateModel(myCppViewer);}

    /**
     * Takes no arguments besides the stored address and returns the native String.
     */
    public String setSelectShapeToEngineeringDrawing(){
        return cppSetSelectShapeToEngineeringDrawing(myCppViewer);
    }




}
