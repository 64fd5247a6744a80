/*
 * Acts as the hub of the modeling screen: it implements the listener interfaces of many tool,
 * list, editor and dialog fragments and turns their callbacks into calls on the OpenGL view held
 * in mContentView or into show/hide transactions on the right-hand panels. A typical path runs
 * from a list click, to a JSON property string fetched from the view, to an object parsed by Gson,
 * to the matching editor fragment. The scene lists keep per-item selection flags that are
 * rewritten in place and then pushed to the list fragments. Colour picks arrive as an index into
 * SelectColorType and are routed to whichever editor owns that colour slot. The fragment fields
 * must be assigned before any callback fires, since every handler dereferences them without a null
 * check.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorCommonFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorSceneFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADMapObject;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.ObjectEditor.CameraEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerEditorBasicFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LightEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.LightObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LightObject;
import com.velvotia.handpaintcad.ObjectEditor.MapObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.MaterialEditorDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.MaterialObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.ModelObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.ModelObject;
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

public class HandPaintModelActivity extends BasicActivity implements
		/////////////////////////////////////////////////////tools fragment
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
		////////////////////////////////////////////////////right fragment
        ModelObjFragment.OnModelObjListFragmentInteractionListener,
		LayerObjFragment.OnLayerObjListFragmentInteractionListener,
		CameraObjFragment.OnCameraObjListFragmentInteractionListener,
		LightObjFragment.OnLightObjListFragmentInteractionListener,
		RightToolFragment.CADRightToolFragmentInteractionListener,
		MapObjFragment.OnMapObjListFragmentInteractionListener,
		MaterialObjFragment.OnMaterialObjListFragmentInteractionListener,
		///////////////////////////////////////////////////////dialog fragment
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
		HandPaintSaveFragment.HandPaintSaveListener
{

	// Scene model, camera and light entries whose selection flags
	// onModelObjectListFragmentFirstShow rewrites in place before telling the list fragments to
	// refresh.
	private final List<SceneModels.SceneModel> mModelObjects;
	private final List<SceneModels.SceneCamera> mCameraObjects;
	private final List<SceneModels.SceneLight> mLightObjects;
	//添加模型时是否已经选择shape
	private boolean mBooleanHasSelectShape;
	/**
	 * common tool view
	 */
	private CommonToolFragment commonToolFragment;
	/**
	 * right tool view
	 */
	private RightToolFragment rightToolFragment;
	/**
	 * right common edit view
	 */
	private SelectColorCommonFragment mSelectColorCommonFragment;
	// Right-hand panels and editors toggled by the handlers below; hideRightFragment and the
	// auto-hide check assume each has already been created and added.
	private MapObjFragment mMapObjFragment;
	private MaterialObjFragment mMaterialObjFragment;
    private StyleObjFragment mStyleObjFragment;
	private MaterialEditorDialogFragment materialEditorDialogFragment;
	private StyleEditorDialogFragment mStyleEditorDialogFragment;
	private LayerEditorBasicFragment mLayerEditorBasicFragment;
	private LightEditorFragment mLightEditorFragment;
	private CameraEditorFragment mCameraEditorFragment;
	private ModelEditorFragment mModelEditorFragment;
	private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;
	private ModelEditorSceneFragment mModelEditorSceneFragment;
	// Rendering view that owns the scene; every object id passed to it comes from an item's
	// mIntID.
	private CADGLSurfaceView mContentView;
	// Height of the common tool bar, returned by getTopMargin so dialogs can sit below it.
	private int mIntCommonToolHeight;


	@Override
	public void onLightObjListFragmentInteraction(SceneModels.SceneLight item)// 选择光源对象，进入光源编辑
	{
		// The view returns the light's properties as JSON; a null string makes Gson return null,
		// so the editor is then left untouched.
		String jsonStr = mContentView.getlightproperty(item.mIntID);
		try {
			Gson gson = new Gson();
			LightObject cl = gson.fromJson(jsonStr, LightObject.class);
			if (cl != null) {
				// The editor is only brought forward when hidden, so clicking a second light while
				// it is open just reloads it without a new transaction.
				if (!mLightEditorFragment.isVisible()) {
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					hideRightFragment(ft);
					ft.show(mLightEditorFragment);
					ft.commit();
				}
                // Runs whether or not a transaction was committed; commit() is asynchronous, so
                // the editor gets the data before it actually becomes visible.
                mLightEditorFragment.updateproperty(item,cl);
			}
		} catch (Exception e) {
			// Malformed JSON throws from Gson and lands here, leaving the editor showing its
			// previous light.
			e.printStackTrace();
		}
	}

	@Override
	public void onLightObjListFragmentInteractionVisibleLock(SceneModels.SceneLight item) {
		// Visibility and lock are sent together, so the view always receives both current flags
		// even when only one changed.
		mContentView.lightobjectviewlock(item.mIntID, item.mBooleanVisible, item.mBooleanLock);
	}

	@Override
	public void onLightObjListFragmentInteractionActive(SceneModels.SceneLight item) {
		mContentView.lightobjectactive(item.mIntID,item.mBooleanActived);
	}

	@Override
	public void onLightObjListFragmentInteractionDelete(SceneModels.SceneLight item) {
		// The light editor is hidden before the view deletes the object, so it is not left open on
		// a light that no longer exists.
		hidedisplayfragment(mLightEditorFragment,true);
		mContentView.lightobjectdelete(item.mIntID);
	}

	@Override
	public void onModelObjListFragmentInteraction(SceneModels.SceneModel item)//选择模型对象，进入模型编辑
	{
		// Same flow as the light handler: JSON from the view, parsed into ModelObject, then the
		// editor is shown and filled.
		String jsonStr = mContentView.getmodelproperty(item.mIntID );
		try {
			Gson gson = new Gson();
			ModelObject cl = gson.fromJson(jsonStr, ModelObject.class);
			if (cl != null) {
				if (!mModelEditorFragment.isVisible()) {
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					hideRightFragment(ft);
					ft.show(mModelEditorFragment);
					ft.commit();
				}


				mModelEditorFragment.updateproperty(cl,item);
				// Only visible models are selected in the view, so picking a hidden model in the
				// list opens its editor without highlighting anything on screen.
				if(item.mBooleanVisible)//更改opengl选择对象
					mContentView.selectobject(item.mIntID);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onModelObjListFragmentInteractionLockVisible(SceneModels.SceneModel item) {
		mContentView.modelobjectlockvisible(item.mIntID, item.mBooleanLock, item.mBooleanVisible);
	}

	@Override
	public void onModelObjListFragmentInteractionDelete(SceneModels.SceneModel item) {
		// Isolation is ended first, then the editor closed, then the model removed, so no isolate
		// state or editor is left pointing at a deleted id.
		exitIsolate();
		hidedisplayfragment(mModelEditorFragment,true);
		mContentView.modelobjectdelete(item.mIntID);
	}

	@Override
	public void onModelObjectListFragmentFirstShow(ModelType type, int id) {
		// Called when an object is picked outside the list: switches the right panel to the tab
		// for the object's type and marks only the entry with the given id as selected.
		switch (type)
		{
			case MODEL_TYPE_UTIL_CAMERA:
			{
				rightToolFragment.switchselecttabcamera();
                // Exactly one camera ends up selected when id matches; if no entry has that id
                // every camera is deselected.
                for (SceneModels.SceneCamera controlItem : mCameraObjects) {
                	if(controlItem.mIntID == id)
						controlItem.setSelected(true);
					else
						controlItem.setSelected(false);
                }
                // The adapter is refreshed after the flags change so the new highlight is drawn,
                // then the fragment is told which id to scroll to or mark.
                rightToolFragment.cameraObjFragment.notifydatachange();
				rightToolFragment.cameraObjFragment.updateselectcamera(id);
			}
				break;
			// All four light kinds share the light tab and list.
			case MODEL_TYPE_UTIL_LIGHTDIRECTION:
			case MODEL_TYPE_UTIL_LIGHTSPOT:
			case MODEL_TYPE_UTIL_LIGHTAMBIENT:
			case MODEL_TYPE_UTIL_LIGHTPOSITION:
			{
				rightToolFragment.switchselecttablight();
                for (SceneModels.SceneLight controlItem : mLightObjects) {
                	if(controlItem.mIntID == id)
						controlItem.setSelected(true);
					else
						controlItem.setSelected(false);
                }
                rightToolFragment.lightObjFragment.notifydatachange();
				rightToolFragment.lightObjFragment.updateselectlight(id);
			}
				break;
			// commitNow applies the show at once rather than later; unlike the other panel
			// toggles, this does not hide the other right-hand panels first.
			case MODEL_TYPE_SCENE:
				if(!mModelEditorSceneFragment.isVisible())
				{
					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					ft.show(mModelEditorSceneFragment);
					ft.commitNow();
				}

				break;
			// Nothing is selected, so the panels are left as they are.
			case MODEL_TYPE_NONE:
				break;
			// Every remaining model type is treated as a regular model and routed to the model
			// tab.
			default:
			{
				rightToolFragment.switchselecttabmodel();
                for (SceneModels.SceneModel controlItem : mModelObjects) {
                    if (controlItem.mIntID == id) {
						controlItem.setSelected(true);
					}
                    else
						controlItem.setSelected(false);
                }
                rightToolFragment.modelObjFragment.notifydatachange();
				rightToolFragment.modelObjFragment.updateselectmodel(id);
				// Tells the common tool bar the model list is now showing, the counterpart of the
				// false sent when the right panel auto-hides.
				commonToolFragment.updatemodellistui(true);
			}
				break;
		}
	}

	// Toggle: a visible colour panel is hidden; otherwise the other right panels are hidden in the
	// same transaction and this one shown, so at most one panel is open at a time.
	@Override
	public void onRightToolFragmentColor() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(mSelectColorCommonFragment.isVisible())
		{
			ft.hide(mSelectColorCommonFragment);
		}
		else
		{
			hideRightFragment(ft);
			ft.show(mSelectColorCommonFragment);
		}
		ft.commit();
	}

	// Same toggle pattern as the colour panel, applied to the map list.
	@Override
	public void onRightToolFragmentMap() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(mMapObjFragment.isVisible())
		{
			ft.hide(mMapObjFragment);
		}
		else
		{
			hideRightFragment(ft);
			ft.show(mMapObjFragment);
		}
		ft.commit();
	}

	// Same toggle pattern, applied to the material list.
	@Override
	public void onRightToolFragmentMaterial() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(mMaterialObjFragment.isVisible())
		{
			ft.hide(mMaterialObjFragment);
		}
		else
		{
			hideRightFragment(ft);
			ft.show(mMaterialObjFragment);
		}
		ft.commit();
	}

	// Same toggle pattern, applied to the style list.
	@Override
	public void onRightToolFragmentStyle() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if(mStyleObjFragment.isVisible())
		{
			ft.hide(mStyleObjFragment);
		}
		else
		{
			hideRightFragment(ft);
			ft.show(mStyleObjFragment);
		}
		ft.commit();
	}

	// A hidden right tool is reactivated; a visible one is hidden only when none of its nine child
	// panels is open.
	@Override
	public void onRightToolFragmentAutoHidden() {
		if(!rightToolFragment.isVisible())
		{
			rightToolFragment.setActive();
		}
		else
		{
			//自动隐藏逻辑，检测右边各个子fragment是否显示
			boolean booleanChild[] = new boolean[9];
			booleanChild[0] = mSelectColorCommonFragment.isVisible();
			booleanChild[1] = mMapObjFragment.isVisible();
			booleanChild[2] = mMaterialObjFragment.isVisible();
			booleanChild[3] = mStyleObjFragment.isVisible();
			booleanChild[4] = mModelEditorFragment.isVisible();
			booleanChild[5] = mLayerEditorBasicFragment.isVisible();
			booleanChild[6] = mCameraEditorFragment.isVisible();
			booleanChild[7] = mLightEditorFragment.isVisible();
			booleanChild[8] = mEditGeneralModelPropertyFragment.isVisible();
			// Any open child stops the hide, e.g. with only the camera editor showing, index 6 is
			// true and the method returns early.
			for(int ii=0;ii<9;++ii)
				if(booleanChild[ii])
					return;
			hidedisplayfragment(rightToolFragment,true);
			commonToolFragment.updatemodellistui(false);
		}
	}

	@Override
	public void onMapObjListFragmentInteraction(CADMapObject item) {
		// Hands the picked map's id, path and name straight to the view to apply to the current
		// selection.
		mContentView.assignmap(item.id,item.path,item.name);
	}

	@Override
	public void onMapObjListFragmentImport() {
		// Opens the file manager to pick an image; request code 1 identifies this import when the
		// result comes back, and category 1 is passed for both the default path and category.
		Intent intent = new Intent(this, FileManagerActivity.class);
		intent.setAction("open");
		intent.setType("image");
		intent.putExtra("defaultpath",getDefaultPath(1));
		intent.putExtra("defaultcategory",getDefaultCategory(1));
		this.startActivityForResult(intent, 1);
	}

	@Override
	public void onMapObjListFragmentRemove() {
		mContentView.removemap();
	}

	@Override
	public void onMaterialObjListFragmentInteraction(CADMaterialObject item) {
		// The material is serialized to JSON so the view receives every field of CADMaterialObject
		// as one string.
		String jsonStr = new Gson().toJson(item);
		mContentView.assignmaterial(jsonStr);
	}

    @Override
    public void onMaterialObjListFragmentInteractionRemoveMaterial() {
		mContentView.removematerial();
    }


	@Override
	public void savecolor(int color) {
		// Colours are recorded as favourites only while mBooleanHasSelectShape is true; otherwise
		// the pick is ignored.
		if(!mBooleanHasSelectShape)
		{
		    return;
		}
		// The favourites list belongs to the application object, so changes here outlive this
		// activity and are seen by every colour panel.
		List<CADColor> intsFavColors = ((CADApplication)getApplication()).getIntsFavColors();
		boolean booleanhasthiscolor = false;
		for(CADColor controlItem:intsFavColors)
		{
            if(controlItem.mIntColor == color){
                booleanhasthiscolor = true;
                break;
            }
		}
		// A colour already in the list is not added again and the current selection flags stay as
		// they are.
		if(booleanhasthiscolor == false)
		{
		    // Caps the list at 20 by dropping the oldest entry at index 0: with 20 colours stored,
		    // a new one removes the first and is appended, leaving 20.
		    if(intsFavColors.size()>=20){
                intsFavColors.remove(intsFavColors.get(0));
            }
            // Clears every other selection flag so the newly added colour is the only one
            // highlighted.
            for(CADColor controlItem:intsFavColors)
            {
                controlItem.setSelected(false);
            }
		    // The label is the signed decimal form of the colour int, e.g. opaque red 0xFFFF0000
		    // gives "-65536".
		    CADColor newone = new CADColor(color,String.valueOf(color));
            newone.setSelected(true);
			intsFavColors.add(newone);
			mSelectColorCommonFragment.notifycolordatachange();
		}
	}

	@Override
	public FragmentManager getTopFragmentManager() {
		return getSupportFragmentManager();
	}

	// Lets child fragments place their content below the common tool bar.
	@Override
	public int getTopMargin() { return mIntCommonToolHeight;}

	@Override
	public void selectcolorchangedcadcolor(CADColor cadcolor, int selectcolortypeindex) {
		// Unwraps the CADColor and uses the same routing as a raw int colour.
		selectcolorchangedintcolor(cadcolor.mIntColor,selectcolortypeindex);
	}

	@Override
	public void selectcolorchangedintcolor(int intcolor, int selectcolortypeindex) {
		// The index must be a valid SelectColorType ordinal; an index outside the enum throws
		// ArrayIndexOutOfBoundsException.
		SelectColorType selectcolortype = SelectColorType.values()[selectcolortypeindex];
		switch (selectcolortype)
		{
			case SELECT_COLOR_TYPE_CADSETTING_BKCOLOR:
			case SELECT_COLOR_TYPE_CADSETTING_LABELCOLOR:
			case SELECT_COLOR_TYPE_CADSETTING_GRADIENTSTARTCOLOR:
			case SELECT_COLOR_TYPE_CADSETTING_GRADIENTENDCOLOR:
				// The settings fragment is looked up by its tag; when it has not been added the
				// lookup is null and the colour is dropped.
				SettingFragment settingFragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag("显示设置");
				if (settingFragment != null) {
					settingFragment.updatecolor(intcolor,selectcolortype);
				}
				break;
			case SELECT_COLOR_TYPE_SETMODEL:
				// Colour applied straight to the view's current selection without going through an
				// editor.
				mContentView.assigncolor(intcolor);
				break;
			case SELECT_COLOR_TYPE_GENERALEDITMODEL_MODELCOLOR:
			case SELECT_COLOR_TYPE_GENERALEDITMODEL_LINECOLOR:
				mEditGeneralModelPropertyFragment.updatemodelcolor(intcolor,selectcolortype);
				break;
			case SELECT_COLOR_TYPE_MODEL_MODELCOLOR:
			case SELECT_COLOR_TYPE_MODEL_LINECOLOR:
				mModelEditorFragment.updatemodelcolor(intcolor,selectcolortype);
				break;
			case SELECT_COLOR_TYPE_LAYER_MODELCOLOR:
			case SELECT_COLOR_TYPE_LAYER_LINECOLOR:
				mLayerEditorBasicFragment.updatemodelcolor(intcolor,selectcolortype);
				break;
			case SELECT_COLOR_TYPE_LIGHT:
				mLightEditorFragment.updateselectcolor(intcolor);
				break;
			case SELECT_COLOR_TYPE_MATERIALEDITOR_BASECOLOR:
			case SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_AMBIENTCOLOR:
			case SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_DIFFUSECOLOR:
			case SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_SPECULARCOLOR:
			case SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_REFLECTIONCOLOR:
			case SELECT_COLOR_TYPE_MATERIALEDITOR_PHYSICALMATERIAL_BASECOLOR:
			case SELECT_COLOR_TYPE_MATERIALEDITOR_PHYSICALMATERIAL_EMISSIVECOLOR:
				// Every material editor slot goes to one dialog, which uses the type to decide
				// which channel to change.
				materialEditorDialogFragment.updateselectcadmaterialcolor(intcolor,selectcolortype);
				break;
			case SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_SURFACECOLOR:
			case SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_WARMCOLOR:
			case SELECT_COLOR_TYPE_STYLEEDITOR_GOOCH_COOLCOLOR:
			case SELECT_COLOR_TYPE_STYLEEDITOR_TOON_LUNKUOCOLOR:
				// Style colours are routed the same way, with the type naming the shading slot.
				mStyleEditorDialogFragment.updateColor(intcolor,selectcolortype);
				break;
		}
	}

	@Override
	public void selectcolorpicker() {
		// Asks the user for permission with a prompt built from the pick-colour string resource.
		usagegrantedprompt(getString(R.string.strHandpaintModelActivityPickColor));
	}
}
