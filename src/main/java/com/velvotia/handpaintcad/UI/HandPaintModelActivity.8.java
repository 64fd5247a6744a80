/*
 * Routes callbacks from the tool, object-list and editor fragments this activity listens to,
 * either into the custom surface view held in mContentView or into other fragments. Model-edit and
 * loft requests are turned into a ModelEditorType and handed to showStepCreateFragment, while a
 * few request types go to usagegrantedprompt with a label instead. Conversion requests either call
 * mContentView.convert directly or go to the same prompt. Camera and layer list taps ask the view
 * for a JSON property string, parse it with Gson, reveal the matching editor fragment in the
 * right-hand area and pass it the parsed object. The change, delete and visibility/lock callbacks
 * forward the item's mIntID to the view, and the layer callbacks first call exitIsolate.
 */
package com.velvotia.handpaintcad.UI;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.ConvertType;
import com.velvotia.handpaintcad.Base.ModelCreateLoftType;
import com.velvotia.handpaintcad.Base.ModelEditType;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.ObjectEditor.CameraEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObject;
import com.velvotia.handpaintcad.ObjectEditor.LayerEditorBasicFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObject;
import com.velvotia.handpaintcad.ObjectEditor.LightEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.LightObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.MapObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.MaterialEditorDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.MaterialObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.ModelObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.NurbsEditToolFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectFontFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectLayerFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectLineTypeFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectMaterialFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectStyleFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleEditorDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleSetListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateFragment.ModelBuilderProgressFragment;
import com.velvotia.handpaintcad.Upload.UploadModelAsyncTask;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.google.gson.Gson;
import java.util.List;

/**
 * Implements every listener interface of the fragments it hosts, so each fragment calls back into
 * this one activity. The activity then either forwards the request to mContentView or swaps which
 * fragments are visible.
 */
public class HandPaintModelActivity extends BasicActivity implements
        CommonToolFragment.CADCommonToolFragmentInteractionListener,
        SlideToolFragment.CADSlideToolFragmentInteractionListener,
        ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener,
        ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener,
        CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener,
        RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener,
        UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener,
        UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener,
        AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener,
        CADGLSurfaceView.CADGLSurfaceViewInteractionListener,
        LightToolFragment.CADLightToolFragmentInteractionListener,
        ModelEditToolFragment.CADModelEditToolFragmentInteractionListener,
        ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener,
        ModelObjFragment.OnModelObjListFragmentInteractionListener,
        LayerObjFragment.OnLayerObjListFragmentInteractionListener,
        CameraObjFragment.OnCameraObjListFragmentInteractionListener,
        LightObjFragment.OnLightObjListFragmentInteractionListener,
        RightToolFragment.CADRightToolFragmentInteractionListener,
        MapObjFragment.OnMapObjListFragmentInteractionListener,
        MaterialObjFragment.OnMaterialObjListFragmentInteractionListener,
        MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener,
        StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener,
        StyleObjFragment.OnStyleObjListFragmentInteractionListener,
        ColorSelectListener,
        UploadModelAsyncTask.UploadModelListener,
        AnimationToolFragment.CADAnimationEditorFragmentInteractionListener,
        SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener,
        LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener,
        LightEditorFragment.CADLightEditorFragmentInteractionListener,
        CameraEditorFragment.CADCameraEditorFragmentInteractionListener,
        CADModelEditorObjectEditListener,
        StandardModelCreateToolFragmentListener,
        StyleSetListener,
        SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener,
        MainPageFragement.OnMainPageFragmentInteractionListener,
        CADSettingFragment.CADSettingFragmentInteractionListener,
        AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener,
        AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener,
        SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener,
        ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener,
        ModelEditorFragment.CADModelEditorFragmentListener,
        SelectFilterDialogFragment.SelectFilterDialogFragmentListener,
        LoginFragment.LoginFragmentInteractionListener,
        CameraSettingFragment.CameraSettingFragmentInteractionListener,
        SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener,
        SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener,
        SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener,
        CADAPPAboutFragment.CADAppAboutFragmentInteractionListener,
        BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener,
        StepCreateFragmentInteractionListener,
        StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener,
        UpdateAppListener,
        TransformOpSettingFragment.TransformOpSettingFragmentListener,
        CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener,
        ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener,
        EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener,
        NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener,
        GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener,
        StepCreateGeometryConstraintFragmentInteractionListener,
        ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener,
        GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener,
        ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener,
        MarkEditFragment.MarkEditFragmentListener,
        BilboardFragment.BilboardFragmentListener,
        CommonMoreFragment.CommonMoreFragmentListener,
        QuickMenuFragment.QuickMenuFragmentListener,
        SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener,
        ModelInfoFragment.ModelInfoFragmentListener,
        ModelBuilderProgressFragment.ModelBuilderProgressListener,
        CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener,
        TopToolBaseFragment.TopToolBaseFragmentListener,
        ViewCubeSettingFragment.ViewCubeSettingFragmentListener,
        LoadColorLibAsyncWork.LoadColorLibListener,
        SettingFragment.SettingFragmentListener,
        HandPaintSaveFragment.HandPaintSaveListener{
    //region fragment相关
    private CommonToolFragment commonToolFragment;
    // Shown again whenever a bottom toolbar reports that it closed, so the slide toolbar comes
    // back in that toolbar's place.
    private SlideToolFragment slideToolFragment;
    //endregion
    //region 基础相关
    private CADGLSurfaceView mContentView; //自己封装的VIEW
    // Compared by reference in onCloseToolBar: only when this exact instance is the one closing
    // does the view's assembleexit run.
    private GeometryAssembleToolFragment mGeometryAssembleToolFragment;
    // Shown on demand and refilled with parsed camera properties when a camera row is tapped, and
    // hidden before a camera is deleted.
    private CameraEditorFragment mCameraEditorFragment;
    // Read for its size by the add-layer callback, which refuses to add a layer once the list
    // holds 20 or more entries.
    private final List<SceneModels.SceneLayer> mLayerObjects;
    // The layer counterpart of mCameraEditorFragment: shown and refilled when a layer row is
    // tapped, and hidden before that layer is deleted.
    private LayerEditorBasicFragment mLayerEditorBasicFragment;
    //endregion
    @Override
    public void onModelEditTooLFragmentEdit(ModelEditType type, String param)
    {
        // Runs before the switch for every edit type, including the types that only reach
        // usagegrantedprompt and any type the switch does not list.
        mContentView.animationstop();
        // Each listed edit type maps to one ModelEditorType for showStepCreateFragment, for
        // example MODEL_EDIT_TYPE_DAOJIAO opens MODEL_EDITOR_TYPE_EDGECHAMFER. The param argument
        // is never read here, and a type with no case does nothing after the animation stop.
        switch (type)
        {
            case MODEL_EDIT_TYPE_ZHUIDUBIANXING:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FACEZHUIDU);
                break;
            case MODEL_EDIT_TYPE_YUANJIAO:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDGEFILLET);
                break;
            case MODEL_EDIT_TYPE_DAOJIAO:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDGECHAMFER);

                break;
            case MODEL_EDIT_TYPE_YUANJIAO3D:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDGEFILLET3D);
                break;
            case MODEL_EDIT_TYPE_DAOJIAO3D:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDGECHAMFER3D);


                break;
            case MODEL_EDIT_TYPE_XIFENPINGMIAN:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FACEXIFEN);

                break;
            case MODEL_EDIT_TYPE_FENGDONG:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FILLHOLE);

                break;
            case MODEL_EDIT_TYPE_SHANCHUZIMOXING:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_REMOVESUBSHAPE);

                break;
            case MODEL_EDIT_TYPE_BIANJINURBSCURVE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE);
                break;
            case MODEL_EDIT_TYPE_BIANJINURBSCURVE_ADDPOLE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_ADDPOLE);
                break;
            case MODEL_EDIT_TYPE_BIANJINURBSCURVE_REMOVEPOLE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_REMOVEPOLE);

                break;
            case MODEL_EDIT_TYPE_BIANJINURBSCURVE_RECONSTRUCT:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSCURVE_RECONSTRUCT);

                break;
            case MODEL_EDIT_TYPE_BIANJINURBSSURFACE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE);

                break;
            case MODEL_EDIT_TYPE_BIANJINURBSSURFACE_ADDPOLE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_ADDPOLE);

                break;
            case MODEL_EDIT_TYPE_BIANJINURBSSURFACE_REMOVEPOLE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_REMOVEPOLE);
                break;
            case MODEL_EDIT_TYPE_BIANJINURBSSURFACE_RECONSTRUCT:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_RECONSTRUCT);

                break;
            case MODEL_EDIT_TYPE_LASHENFANGYANG:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FEATMAKEPRISM);

                break;
            case MODEL_EDIT_TYPE_XUANZHUANFANGYANG:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FEATMAKEREVOL);
                break;
            case MODEL_EDIT_TYPE_GUANDAOFANGYANG:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FACEPIPELOFT);
                break;
            case MODEL_EDIT_TYPE_RIBFANGYANG:
                // Unlike the other prompt branches, this label is a fixed literal rather than a
                // string resource, so it is not localised.
                usagegrantedprompt("Rib");
                break;
            case MODEL_EDIT_TYPE_JIANBIANFANGYANG:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FEATFACEDRAFT);

                break;
            case MODEL_EDIT_TYPE_QIAOJIE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_QIAOJIE);

                break;
            case MODEL_EDIT_TYPE_MULTIPOINTFUSION:
                usagegrantedprompt(getString(R.string.strHandpaintModelActivityMultiPointFuse));
                break;
            case MODEL_EDIT_TYPE_QIEJIAO:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VERTEXTQIEJIAO);
                break;
            case MODEL_EDIT_TYPE_FACEINSERT:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FACEINSERT);
                break;
            case MODEL_EDIT_TYPE_EDGEXIUJIANFACE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_XIUJIANFACE);
                break;
            case MODEL_EDIT_TYPE_BAOLUO:
                usagegrantedprompt(getString(R.string.strHandpaintModelActivityEnvelope));
                break;
            // The braces only scope the case body. It behaves the same as the unbraced cases
            // around it.
            case MODEL_EDIT_TYPE_BIANJINURBSSURFACE_CONNECTEDGE: {
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CONNECTEDGE);
                break;
            }
            // Sits between two surface-editing types that do open step-creation fragments, yet
            // this one only reaches the prompt.
            case MODEL_EDIT_TYPE_BIANJINURBSSURFACE_CONNECTSURFACE:
                usagegrantedprompt(getString(R.string.strHandpaintModelActivityConnectSurface));
                break;
            case MODEL_EDIT_TYPE_BIANJINURBSSURFACE_COVERSURFACE: {
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_COVERSURFACE);
                break;
            }
            case MODEL_EDIT_TYPE_REPLACEFACE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_REPLACEFACE);
                break;
            case MODEL_EDIT_TYPE_REMOVECHARACTER:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_REMOVECHARACTER);
                break;
        }
    }
    // Handles loft requests from the create-loft toolbar. It stops animation, leaves sketch mode
    // and then opens the step-creation fragment for the chosen loft kind.
    @Override
    public void onModelCreateLoftToolFragmentAction(ModelCreateLoftType type)
    {
        mContentView.animationstop();
        // Sketch mode is left in two steps: first through the same handler the common toolbar
        // uses, then by telling commonToolFragment to redraw its sketch controls as off. The loft
        // step therefore always starts outside sketch mode.
        onCommonToolFragmentEnterExitSketch(false);
        commonToolFragment.updateSketchUI(false);
        // An if-else chain with no final else. A loft type not listed here still stops animation
        // and leaves sketch mode, but opens nothing.
        if(type==ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_ROTATIONLOFT)
        {
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_ROTATIONLOFT);
        }
        else if(type==ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_STRAIGHTLOFT)
        {
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_STRAIGHTLOFT);
        }
        else if(type==ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_PIPELOFT)
        {

            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_PIPELOFT);
        }
        else if(type==ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_DRAFTLOFT)
        {
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_DRAFTLOFT);
        }
        else if(type==ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_BOUNDARYLOFT)
        {
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_BOUNDARYLOFT);
        }
        else if(type==ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_PATHLOFT)
        {
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_LOFT_TYPE_PATHLOFT);
        }
        else if(type==ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_GRADUALLOFT)
        {
            // The enum names differ between the two types here: MODEL_CREATE_LOFT_TYPE_GRADUALLOFT
            // opens MODEL_EDITOR_TYPE_GRADUALPATHLOFT, not a MODEL_EDITOR_LOFT_TYPE_ value.
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_GRADUALPATHLOFT);
        }
        else if(type==ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_GUIDELINELOFT)
        {
            // Guide-line loft also uses a MODEL_EDITOR_TYPE_ value rather than the
            // MODEL_EDITOR_LOFT_TYPE_ family used by the first six branches.
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_LOFT_GUIDELINELOFT);

        }

    }



    // Splits conversion types into two groups. The ones the view converts directly are sent to
    // mContentView.convert, and the rest go to usagegrantedprompt with a localised label. A type
    // with no case is ignored.
    @Override
    public void onConvertToolFragmentConvert(ConvertType type)
    {
        switch (type) {
            // These seven cases fall through to one shared body. Each passes its own type with an
            // empty second argument, so all seven convert through the same view call.
            case CONVERT_TYPE_NURBSTOGRID:
            case CONVERT_TYPE_SURFACETOGRID:
            case CONVERT_TYPE_SOLIDTOGRID:
            case CONVERT_TYPE_SOLIDTOSURFACE:
            case CONVERT_TYPE_SURFACETONURBS:
            case CONVERT_TYPE_NURBSCURVETOARCS:
            case CONVERT_TYPE_CURVETONURBS:{
                mContentView.convert(type,"");
            }break;
            // The reverse directions, grid to surface, grid to solid and surface to solid, are not
            // converted here and only reach the prompt.
            case CONVERT_TYPE_GRIDTOSURFACE:{
                usagegrantedprompt(getString(R.string.strHandpaintModelActivityGridToSurface));
            }break;
            case CONVERT_TYPE_GRIDTOSOLID:{
                usagegrantedprompt(getString(R.string.strHandpaintModelActivityGridToSolid));
            }break;
            case CONVERT_TYPE_SURFACETOSOLID:{
                usagegrantedprompt(getString(R.string.strHandpaintModelActivitySurfaceToSolid));
            }break;
        }
    }
    // Called by a bottom toolbar when it closes. It swaps that toolbar back out for the slide
    // toolbar and ends assemble mode if the assemble toolbar was the one closing.
    @Override
    public void onCloseToolBar(BottomToolBaseFragment mComponentFragment)
    {
        // Showing the slide toolbar and hiding the closing one are committed in one transaction,
        // so both visibility changes apply together.
        FragmentTransaction ft= getSupportFragmentManager().beginTransaction();
        ft.show(slideToolFragment);
        ft.hide(mComponentFragment);
        ft.commit();
        // A reference comparison, so it only matches the exact fragment instance held in
        // mGeometryAssembleToolFragment.
        if(mComponentFragment==mGeometryAssembleToolFragment)
        {
            mContentView.assembleexit();
        }
    }
    // Fills the camera editor from the view's current data for the tapped camera rather than from
    // the list item's fields. The item itself is still passed along with the parsed object.
    @Override
    public void onCameraObjListFragmentInteraction(SceneModels.SceneCamera item)
    {
        // The camera's properties arrive as a JSON string from the view, looked up by the item's
        // integer id.
        String result = mContentView.getcameraproperty(item.mIntID);
        try
        {
            // Parse errors are caught below and only printed, leaving the editor unchanged. A null
            // parse result skips both showing and updating the editor.
            CameraObject cameraObject = new Gson().fromJson(result,CameraObject.class);
            if(cameraObject!=null)
            {
                // A show transaction is built only when the editor is not already visible.
                // Repeated taps while it is open therefore do not re-run hideRightFragment on the
                // other right-hand panels.
                if(!mCameraEditorFragment.isVisible())
                {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    hideRightFragment(ft);
                    ft.show(mCameraEditorFragment);
                    ft.commit();
                }
                // Runs whether the editor was just revealed or already visible, so tapping another
                // camera refreshes an open editor in place.
                mCameraEditorFragment.updateproperty(item,cameraObject);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onCameraObjListFragmentInteractionChange(SceneModels.SceneCamera item)
    {
        // Only the item's id is passed. The view decides what switching to that camera means.
        mContentView.changecamera(item.mIntID);
    }

    @Override
    public void onCameraObjListFragmentInteractionDelete(SceneModels.SceneCamera item)
    {
        // The editor is hidden before the view deletes the camera, so it does not stay open
        // showing a camera that no longer exists.
        hidedisplayfragment(mCameraEditorFragment,true);
        mContentView.cameraobjectdelete(item.mIntID);

    }

    @Override
    public void onCameraObjListFragmentInteractionVisibleLock(SceneModels.SceneCamera item)
    {
        // Sends the item's current visible and lock flags together with its id. The list fragment
        // must already have toggled these fields on the item before this callback runs.
        mContentView.cameraobjectvisibleLock(item.mIntID,item.mBooleanVisible,item.mBooleanLock);
    }
    @Override
    public void onLayerObjListFragmentInteraction(SceneModels.SceneLayer item)
    {
        // Same pattern as the camera tap: the view returns the layer's properties as JSON, keyed
        // by mIntID, and Gson turns them into a LayerObject.
        String result = mContentView.getlayerproperty(item.mIntID);
        // Declared before the try but only read inside it. If parsing throws or returns null, the
        // layer editor is neither shown nor updated.
        LayerObject layerObject = null;
        try
        {
            layerObject = new Gson().fromJson(result,LayerObject.class);
            if(layerObject!=null)
            {
                // As with the camera editor, a transaction is built only when the editor is
                // hidden. The later updateproperty call refreshes it either way.
                if(!mLayerEditorBasicFragment.isVisible())
                {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    hideRightFragment(ft);
                    ft.show(mLayerEditorBasicFragment);
                    ft.commit();
                }
                mLayerEditorBasicFragment.updateproperty(item,layerObject);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onLayerObjListFragmentInteractionChange(SceneModels.SceneLayer item)
    {
        // Isolation is exited before switching layers. The layer callbacks that change the scene
        // all call exitIsolate before calling into the view.
        exitIsolate();
        mContentView.changelayer(item.mIntID);
    }

    @Override
    public void onLayerObjListFragmentInteractionAdd()
    {
        // Caps the scene at 20 layers using the size of mLayerObjects. With 19 entries a layer is
        // added, while with 20 or more a short toast is shown and the view is never called.
        if(mLayerObjects.size()>=20)
        {
            Toast.makeText(this,R.string.MaxLayerLimit,Toast.LENGTH_SHORT).show();
            return;
        }
        mContentView.layeraddlayer();
    }
    @Override
    public void onLayerObjListFragmentInteractionDelete(SceneModels.SceneLayer item)
    {
        // The layer editor is hidden and isolation exited before the delete reaches the view,
        // matching the camera delete path.
        hidedisplayfragment(mLayerEditorBasicFragment,true);
        exitIsolate();
        mContentView.layerobjectdelete(item.mIntID);
    }

    @Override
    public void onLayerObjListFragmentInteractionViewLock(SceneModels.SceneLayer item)
    {
        exitIsolate();
        // Forwards the item's visible and lock flags with its id, after leaving isolation so the
        // change is not applied inside an isolated view.
        mContentView.layerobjectviewlock(item.mIntID,item.mBooleanVisible,item.mBooleanLock);
    }


}
