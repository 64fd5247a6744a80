/*
 * Routes callbacks from the editor's tool fragments and dialogs either to the OpenGL view
 * mContentView or to fragment transactions that swap the bottom toolbars. Creation and boolean
 * commands first stop the view's animation and usually leave sketch mode. They then open a step
 * editor or the step-create panel, and tell the view which shape to build. Object edits are turned
 * into JSON with Gson and handed to the view by object id. Material and style libraries live both
 * in the database and in application-wide lists held by CADApplication, and every delete or reset
 * updates both before refreshing the matching list fragment.
 */
package com.velvotia.handpaintcad.UI;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.ShapeBooleanType;
import com.velvotia.handpaintcad.Base.ShapeBuilderUIAction;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;
import com.velvotia.handpaintcad.ObjectEditor.CameraEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerEditorBasicFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObjFragment;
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
 * One activity implements every listener interface so that each hosted fragment can call back into
 * it. The methods below are those callbacks plus the private helpers they share.
 */
public class HandPaintModelActivity extends BasicActivity implements CommonToolFragment.CADCommonToolFragmentInteractionListener
        , SlideToolFragment.CADSlideToolFragmentInteractionListener
        , ModelCreateLoftToolFragment.CADModelCreateLoftToolFragmentInteractionListener
        , ModelCreateBooleanToolFragment.CADModelCreateBooleanToolFragmentInteractionListener
        , CommonViewportToolFragment.CADCommonViewPortToolFragmentInteractionListener
        , RenderSetToolFragment.CADRenderSetToolFragmentInteractionListener
        , UtilOnOffToolFragment.CADUtilOnOffToolFragmentInteractionListener,
        UtilCaptureToolFragment.CADUtilCaptureToolFragmentListener,
        AnalysisToolFragment.CADAnalysisToolFragmentInteractionListener,
        CADGLSurfaceView.CADGLSurfaceViewInteractionListener,
        LightToolFragment.CADLightToolFragmentInteractionListener,
        ModelEditToolFragment.CADModelEditToolFragmentInteractionListener,
        ModelCreateToolFragment.CADModelCreateToolFragmentInteractionListener
, ModelObjFragment.OnModelObjListFragmentInteractionListener,LayerObjFragment.OnLayerObjListFragmentInteractionListener
        ,CameraObjFragment.OnCameraObjListFragmentInteractionListener, LightObjFragment.OnLightObjListFragmentInteractionListener
        ,RightToolFragment.CADRightToolFragmentInteractionListener,
        MapObjFragment.OnMapObjListFragmentInteractionListener,
        MaterialObjFragment.OnMaterialObjListFragmentInteractionListener
, MaterialEditorDialogFragment.CADMaterialEditorDialogInteractionListener, StyleEditorDialogFragment.CADStyleEditorDialogInteractionListener
        ,StyleObjFragment.OnStyleObjListFragmentInteractionListener, ColorSelectListener,
        UploadModelAsyncTask.UploadModelListener,
        AnimationToolFragment.CADAnimationEditorFragmentInteractionListener,
        SelectMaterialFragment.OnSelectMaterialFragmentListFragmentInteractionListener
        ,LayerEditorBasicFragment.CADLayerEditorBasicFragmentInterfactionListener, LightEditorFragment.CADLightEditorFragmentInteractionListener
        ,CameraEditorFragment.CADCameraEditorFragmentInteractionListener,
        CADModelEditorObjectEditListener,
        StandardModelCreateToolFragmentListener, StyleSetListener, SelectStyleFragment.OnSelectStyleFragmentListFragmentInteractionListener,
        MainPageFragement.OnMainPageFragmentInteractionListener,
        CADSettingFragment.CADSettingFragmentInteractionListener,
        AnimationEditorDialogFragment.AnimationEditorDialogFragmentListener,
        AnimationEditorDialogSettingFragment.AnimationEditorDialogSettingListener,
        SelectCADModelFragment.OnSelectCADModelListFragmentInteractionListener,
        ExtendSurfaceCreateToolFragment.OnExtendSurfaceCreateToolFragmentListener
        ,ModelEditorFragment.CADModelEditorFragmentListener,
        SelectFilterDialogFragment.SelectFilterDialogFragmentListener,
        LoginFragment.LoginFragmentInteractionListener,
        CameraSettingFragment.CameraSettingFragmentInteractionListener,SelectLineTypeFragment.OnSelectLineTypeFragmentListFragmentInteractionListener
        ,SelectFontFragment.OnSelectFontFragmentListFragmentInteractionListener,SelectLayerFragment.OnSelectLayerFragmentListFragmentInteractionListener
, CADAPPAboutFragment.CADAppAboutFragmentInteractionListener, BottomToolBaseFragment.BottomToolBaseFragmentInteractionListener
,StepCreateFragmentInteractionListener
, StepCreateStandardModelFragment.StepCreateStandardModelFragmentInteractionListener, UpdateAppListener
, TransformOpSettingFragment.TransformOpSettingFragmentListener
        , CoordinateSystemFragment.CADCoordinateSystemFragmentInteractionListener
        , ValueTransformToolFragment.ValueTransformToolFragmentInteractionListener
        , EditGeneralModelPropertyFragment.EditGeneralModelPropertyFragmentListener
        , NurbsEditToolFragment.OnNURBSCurveEditToolFragmentListener
, GeometryConstraintToolFragment.GeometryConstraintToolFragmentInteractionListener
, StepCreateGeometryConstraintFragmentInteractionListener
, ShapeBuilderUISettingFragment.ShapeBuilderUISettingFragmentListener
, GeometryAssembleToolFragment.GeometryAssembleToolFragmentInteractionListener
, ShapeBuilderUIPntSettingFragment.ShapeBuilderUIPntSettingFragmentListener
        ,MarkEditFragment.MarkEditFragmentListener, BilboardFragment.BilboardFragmentListener
        , CommonMoreFragment.CommonMoreFragmentListener, QuickMenuFragment.QuickMenuFragmentListener
        , SelectViewPortDialogFragment.SelectViewPortDialogFragmentListener
        , ModelInfoFragment.ModelInfoFragmentListener, ModelBuilderProgressFragment.ModelBuilderProgressListener
        , CurveConvertToNURBSSettingFragment.CurveConvertToNurbsSettingListener
, TopToolBaseFragment.TopToolBaseFragmentListener, ViewCubeSettingFragment.ViewCubeSettingFragmentListener
, LoadColorLibAsyncWork.LoadColorLibListener, SettingFragment.SettingFragmentListener
        , HandPaintSaveFragment.HandPaintSaveListener{

    // Height of the common toolbar, passed to SelectColorFragment when the colour picker is
    // opened.
    private int mIntCommonToolHeight;

    // Bottom tool fragments. showstepcreatemodelfragment checks them in the order solid, surface,
    // grid, light to find the visible one and hides it while a shape is built step by step.
    // commonToolFragment is also told about sketch state through updateSketchUI.
    private CommonToolFragment commonToolFragment;
    private SurfaceToolFragment surfaceToolFragment;
    private SolidToolFragment solidToolFragment;
    private GridToolFragment gridToolFragment;
    private LightToolFragment lightToolFragment;

    // Panel shown in place of the hidden toolbar during step creation. It is handed the toolbar it
    // replaced along with the type being built.
    private StepCreateStandardModelFragment mStepCreateStandardModelFragment;

    // Rendering view that receives the model commands; most callbacks here end in a call on it.
    private CADGLSurfaceView mContentView;

    // Scene models; only its size is read here, compared against 100.
    private final List<SceneModels.SceneModel> mModelObjects;

    // Scene layers scanned before a standard model is added: an active layer that is hidden or
    // locked blocks creation.
    private final List<SceneModels.SceneLayer> mLayerObjects;

    private StyleObjFragment mStyleObjFragment;

    private MaterialObjFragment mMaterialObjFragment;

    // Maps each boolean kind to its step editor: Cut to BOOLEANSUB, Fuse to BOOLEANUNION, Common
    // to BOOLEANINTER, Section to BOOLEANMODELINTE and XOR to BOOLEANXOR. Any other value opens
    // nothing, although animation and sketch mode have already been stopped.
    @Override
    public void onModelCreateBooleanToolFragmentBoolean(ShapeBooleanType booleanType) {
        // Animation is stopped, then sketch mode is left on both the view side and the toolbar, so
        // the two agree before an editor opens.
        mContentView.animationstop();
        onCommonToolFragmentEnterExitSketch(false);
        commonToolFragment.updateSketchUI(false);
        switch (booleanType) {
            case ShapeBooleanType_Cut:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANSUB);
                break;
            case ShapeBooleanType_Fuse:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANUNION);
                break;
            case ShapeBooleanType_Common:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANINTER);
                break;
            case ShapeBooleanType_Section:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANMODELINTE);
                break;
            case ShapeBooleanType_XOR:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANXOR);
                break;
            default:
                break;
        }
    }

    // Checks the layers, then picks one of three routes. Contour and the two grid types only show
    // a prompt. Tangent lines and tangent circles open a step editor. All other types are built by
    // the view, and most of them also get the step-create panel.
    @Override
    public void onToolFragmentStandardModelCreate(CreateStandardModelType modelType) {

        // Every layer is checked. The first active layer that is hidden or locked stops the method
        // with a toast, so nothing below runs. Hidden is tested before locked, so a layer that is
        // both reports hidden.
        for(SceneModels.SceneLayer sceneLayer : mLayerObjects)
        {
            if(sceneLayer.mBooleanActived && !sceneLayer.mBooleanVisible)
            {
                Toast.makeText(this,R.string.CannotAddModelWhenHidden,Toast.LENGTH_SHORT).show();
                return;
            }
            if(sceneLayer.mBooleanActived && sceneLayer.mBooleanLock)
            {
                Toast.makeText(this,R.string.CannotAddModelWhenLock,Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // With 100 models, size() >= 100 is true and the warning toast appears; with 99 it does
        // not.
        if(mModelObjects.size() >= 100){
            Toast.makeText(this,R.string.MaxModelWarn,Toast.LENGTH_SHORT).show();
        }
        mContentView.animationstop();
        // Curve types other than the helices keep the sketch mode active
        if(modelType.ordinal() < CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_POINT.ordinal()
                || modelType.ordinal() > CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_FUNCTIONSURFACE.ordinal()
                || modelType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CYLINDERHELIX
                || modelType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CONEHELIX)
        {
            // Reached for types whose ordinal lies outside the SURFACE_POINT to
            // SURFACE_FUNCTIONSURFACE range, and for the two helix types. This relies on the
            // declaration order of CreateStandardModelType, so reordering that enum changes which
            // types leave sketch mode.
            onCommonToolFragmentEnterExitSketch(false);
            commonToolFragment.updateSketchUI(false);
        }

        if(modelType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CONTOUR)
        {
            // Contour, grid wedge and grid ply only show a localized message through
            // usagegrantedprompt; the view is not asked to create anything for them.
            usagegrantedprompt(getString(R.string.strHandpaintModelActivityContour));
        }
        else if(modelType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_WEDGE)
        {
            usagegrantedprompt(getString(R.string.strHandpaintModelActivityGridWEdge));
        }
        else if(modelType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_DPLY)
        {
            usagegrantedprompt(getString(R.string.strHandpaintModelActivityGridPly));
        }
        else if(modelType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_TAGENTLINE)
        {
            // The three tangent constructions go through showStepCreateFragment with their own
            // editor types instead of through standardmodelcreate.
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTLINE);
        }
        else if(modelType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_TAGNETTAGENTRADIUS)
        {
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTTAGENTRADIUS);
        }
        else if(modelType == CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_TAGENTTAGENTTAGENT)
        {
            showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTTAGENTTAGENT);
        }
        else
        {
            // Function curve, function surface and gray-image solid skip the step panel. Every
            // type in this branch still reaches standardmodelcreate, with an empty string as the
            // second argument.
            if((modelType != CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_FUNCTIONCURVE)&&(modelType != CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_FUNCTIONSURFACE)&&(modelType != CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_GRAYIMAGE))
            {
                showstepcreatemodelfragment(modelType);
            }
            mContentView.standardmodelcreate(modelType,"");
        }
    }

    // Opens the sub-type picker beside the surface toolbar. It passes the toolbar view's width and
    // the second entry of the position array returned for the given type. The localized title
    // doubles as the fragment tag.
    private void showCreateTypeSelectFragment(ModelType type, String tag)
    {
        int[] locs =  surfaceToolFragment.getViewPosByType(type);
        SelectCreateModelTypeFragment fragment = SelectCreateModelTypeFragment.newInstance(surfaceToolFragment.getView().getWidth(), locs[1], type);
        fragment.show(getSupportFragmentManager(), tag);
    }

    // The five pickers here differ only in the ModelType and title they pass. The free curve
    // callback instead opens its step editor directly.
    @Override
    public void onToolFragmentStandardModelCreateSelectArc() {
        showCreateTypeSelectFragment(ModelType.MODEL_TYPE_SURFACE_ARC, getString(R.string.strHandpaintModelActivityCreateArc));
    }

    @Override
    public void onToolFragmentStandardModelCreateSelectCircle() {
        showCreateTypeSelectFragment(ModelType.MODEL_TYPE_SURFACE_CIRCLE, getString(R.string.strHandpaintModelActivityCreateCircle));
    }

    @Override
    public void onToolFragmentStandardModelCreateSelectEllipse() {
        showCreateTypeSelectFragment(ModelType.MODEL_TYPE_SURFACE_ELLIPSE, getString(R.string.strHandpaintModelActivityCreateEllipse));
    }

    @Override
    public void onToolFragmentStandardModelCreateSelectHex() {
        showCreateTypeSelectFragment(ModelType.MODEL_TYPE_SURFACE_HEX, getString(R.string.strHandpaintModelActivityCreateHex));
    }

    @Override
    public void onToolFragmentStandardModelCreateSelectLine() {
        showCreateTypeSelectFragment(ModelType.MODEL_TYPE_SURFACE_LINE, getString(R.string.strHandpaintModelActivityCreateLine));
    }

    @Override
    public void onToolFragmentCreateFreeCurve() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FREECURVE);
    }

    @Override
    public void onToolFragmentStandardModelCreateSelectRectangle() {
        showCreateTypeSelectFragment(ModelType.MODEL_TYPE_SURFACE_RECTANGEL, getString(R.string.strHandpaintModelActivityCreateRectangle));
    }

    // Swaps whichever bottom toolbar is visible for the step-create panel in one transaction. If
    // none of the four is visible, an empty transaction is committed and the panel is not entered,
    // but other fragments are still hidden.
    private void showstepcreatemodelfragment(CreateStandardModelType createType)
    {
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction tansaction = fragMgr.beginTransaction();
        BottomToolBaseFragment toolfragment = null;
        if(solidToolFragment.isVisible())
        {
            toolfragment = solidToolFragment;
        }
        else if(surfaceToolFragment.isVisible())
        {
            toolfragment = surfaceToolFragment;
        }
        else if(gridToolFragment.isVisible())
        {
            toolfragment = gridToolFragment;
        }
        else if(lightToolFragment.isVisible())
        {
            toolfragment = lightToolFragment;
        }

        if(toolfragment != null) {
            tansaction.hide(toolfragment);
            tansaction.show(mStepCreateStandardModelFragment);
            // The panel receives the toolbar it replaces together with the creation type. This
            // happens before commit, so the panel is set up before the transaction is applied.
            mStepCreateStandardModelFragment.enterStepCreatemodel(toolfragment, createType);
        }

        tansaction.commit();
        // Runs after the transaction is committed, so the other fragments are hidden once the swap
        // has been queued.
        hiddenOtherFragment();
    }

    // Converts the ints sent from the view back to enums by ordinal. A value outside either enum's
    // range throws ArrayIndexOutOfBoundsException, so both sides must share the same enum order.
    @Override
    public void stepcreatenextstep(int intmodeltype,int uiaction) {
        CreateStandardModelType modeltype = CreateStandardModelType.values()[intmodeltype];
        ShapeBuilderUIAction action = ShapeBuilderUIAction.values()[uiaction];
        mStepCreateStandardModelFragment.nextStepCreateModelStep(modeltype,action);

    }

    // Uses the same ordinal conversion as stepcreatenextstep, then lets the panel complete the
    // build for that type.
    @Override
    public void stepcreatenfinish(int intmodeltype) {
        CreateStandardModelType modeltype = CreateStandardModelType.values()[intmodeltype];
        mStepCreateStandardModelFragment.stepcreatemodelfinish(modeltype);

    }

    // Close and finish both tear down the panel. Only close also calls stepcreatemodelexit on the
    // view; finish leaves the view untouched.
    @Override
    public void onStepCreateModelFragmentClose(Fragment fragment) {
        closestepcreatemodelfragment(fragment);
        mContentView.stepcreatemodelexit();
    }

    @Override
    public void onStepCreateModelFragmentFinish(Fragment fragment) {
        closestepcreatemodelfragment(fragment);
    }

    @Override
    public void showopsetting(int subType,int type,int pointCount,int sign,int sourceType,float x,float y,float z,boolean isvisible) {
        // The tag lookup keeps a second transform dialog from opening while one is present. A
        // repeated call returns without passing the new values to the open dialog.
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("几何变换");
        if(fragment != null)
        {
            return;
        }
        TransformOpSettingFragment transformOpSettingFragment = TransformOpSettingFragment.newInstance(subType,type,pointCount,sign,sourceType,x,y,z,isvisible);
        // Uses the same tag that is looked up above; the duplicate check only works while both
        // strings match.
        transformOpSettingFragment.show(getSupportFragmentManager(),"几何变换");
    }



    @Override
    public void exitshapeedit() {
        commonToolFragment.exitshapeedit();
    }


    @Override
    public void onMaterialEditorDialogSelectColor(int intColor,SelectColorType colorType) {

        // The colour type is sent as its ordinal, so SelectColorFragment must read it back using
        // the same enum order.
        SelectColorFragment fragment = SelectColorFragment.newInstance(mIntCommonToolHeight,colorType.ordinal(),intColor);
        fragment.show(getSupportFragmentManager(),"选择颜色对话框");
    }

    @Override
    public void applyCADMaterialObject(int id,CADMaterialObject cadMaterialObject) {
        // The material reaches the view as JSON for the given object id. This method assigns it,
        // while refreshCADMaterialObjct below calls refreshmaterial with the same kind of payload.
        String strMaterial = new Gson().toJson(cadMaterialObject);
        mContentView.editorassignmaterial(id,strMaterial);
    }

    @Override
    public void getSelectModelCADMaterialObject() {
        // Returns nothing itself; it only forwards the request to the view.
        mContentView.getSelectModelMaterial();
    }

    @Override
    public void refreshCADMaterialObjct(int objid,CADMaterialObject cadMaterialObject) {
        String strMaterial = new Gson().toJson(cadMaterialObject);
        mContentView.refreshmaterial(objid,strMaterial);
    }

    @Override
    public void onModelEditorObjectEditRefresh(int objid,Object cadbasicobject)
    {
        // Any edited object is passed to Gson unchanged, so its field names become the JSON keys
        // sent to objecteditrefresh.
        String jsonstr = new Gson().toJson(cadbasicobject);
        mContentView.objecteditrefresh(objid,jsonstr);
    }

    @Override
    public void prompt(String prompt) {
        usagegrantedprompt(prompt);
    }

    // Deletes the database row by id, then removes the object from the application-wide list. This
    // keeps the in-memory library in step with the database before the list fragment redraws.
    @Override
    public void onMaterialObjListFragmentInteractionDelete(CADMaterialObject cadMaterialObject) {
        HandpaintCADDBHelper dbHelper = new HandpaintCADDBHelper(this);
        dbHelper.deletematerial(cadMaterialObject.id);
        List<CADMaterialObject> materialObjects = ((CADApplication)HandPaintModelActivity.this.getApplicationContext()).getCADMaterialObjects();
        materialObjects.remove(cadMaterialObject);
        mMaterialObjFragment.updatedata();
    }

    // Asks for confirmation first; nothing changes unless the positive button is pressed.
    @Override
    public void onMaterialObjListFragmentInteractionReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CADAlertDialogStyle);
        builder.setTitle(R.string.strHandpaintModelActivityResetMateriallibrary);
        builder.setMessage(getString(R.string.strHandpaintModelActivityConfirmToReset)+"?");
        builder.setPositiveButton(R.string.strHandpaintModelActivityReset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HandpaintCADDBHelper dbHelper = new HandpaintCADDBHelper(HandPaintModelActivity.this);
                // The database is reset before the reload, so loadmaterials fills the list from
                // the reset table.
                dbHelper.resetmaterials();

                List<CADMaterialObject> materialObjects = ((CADApplication)HandPaintModelActivity.this.getApplicationContext()).getCADMaterialObjects();
                // The existing list is cleared and refilled rather than replaced. Anything else
                // holding the same list from CADApplication therefore sees the new contents.
                materialObjects.clear();
                dbHelper.loadmaterials(materialObjects);

                mMaterialObjFragment.updatedata();
            }
        });

        // The negative button has an empty handler, so pressing it only closes the dialog.
        builder.setNegativeButton(R.string.strHandpaintModelActivityCancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // An AlertDialog's buttons exist only after show(), so this colour change must come after
        // that call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    // Mirrors the material delete: the database row goes first, then the entry in the application
    // list, then the style list redraws.
    @Override
    public void onStyleObjListFragmentInteractionDelete(CADStyleObject cadStyleObject) {
        HandpaintCADDBHelper dbHelper = new HandpaintCADDBHelper(this);
        dbHelper.deletestyle(cadStyleObject.id);
        List<CADStyleObject> styleObjects = ((CADApplication)HandPaintModelActivity.this.getApplicationContext()).getCADStyleObjects();
        styleObjects.remove(cadStyleObject);
        mStyleObjFragment.updatedata();
    }

    // Same confirm, reset, clear and reload sequence as the material library, applied to styles
    // through resetstyles and loadstyles.
    @Override
    public void onStyleObjListFragmentInteractionReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CADAlertDialogStyle);
        builder.setTitle(R.string.strHandpaintModelActivityResetStylelibrary);
        builder.setMessage(getString(R.string.strHandpaintModelActivityConfirmToReset)+"?");
        builder.setPositiveButton(R.string.strHandpaintModelActivityReset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HandpaintCADDBHelper dbHelper = new HandpaintCADDBHelper(HandPaintModelActivity.this);
                dbHelper.resetstyles();

                // Cleared in place like the material list, so any holder of the shared style list
                // sees the reloaded entries.
                List<CADStyleObject> styleObjects = ((CADApplication)HandPaintModelActivity.this.getApplicationContext()).getCADStyleObjects();
                styleObjects.clear();
                dbHelper.loadstyles(styleObjects);

                mStyleObjFragment.updatedata();
            }
        });

        builder.setNegativeButton(R.string.strHandpaintModelActivityCancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show() for the same reason as in the material reset dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }


}
