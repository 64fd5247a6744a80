package com.velvotia.handpaintcad.UI;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvotia.handpaintcad.AimModelGallery.AimModelGalleryActivity;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorDialogSettingFragment;
import com.velvotia.handpaintcad.Animation.AnimationEditorSetting;
import com.velvotia.handpaintcad.Animation.AnimationKeyFrame;
import com.velvotia.handpaintcad.Animation.AnimationToolFragment;
import com.velvotia.handpaintcad.Animation.SceneAnimationKeyFrame;
import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.Base.AssembleType;
import com.velvotia.handpaintcad.Base.AsyncParamInfo;
import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.CaptureType;
import com.velvotia.handpaintcad.Base.ConvertType;
import com.velvotia.handpaintcad.Base.CoordinateSystemAction;
import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.ExtendSurfaceType;
import com.velvotia.handpaintcad.Base.GeometryAssembleType;
import com.velvotia.handpaintcad.Base.HideType;
import com.velvotia.handpaintcad.Base.ImportExportType;
import com.velvotia.handpaintcad.Base.LableType;
import com.velvotia.handpaintcad.Base.LineType;
import com.velvotia.handpaintcad.Base.LoginInfo;
import com.velvotia.handpaintcad.Base.MarkInfo;
import com.velvotia.handpaintcad.Base.MarkType;
import com.velvotia.handpaintcad.Base.ModelCreateEditConfigLoader;
import com.velvotia.handpaintcad.Base.ModelCreateLoftType;
import com.velvotia.handpaintcad.Base.ModelCreateType;
import com.velvotia.handpaintcad.Base.ModelEditType;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.OnOffUtilType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.RenderSetType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.SelectFilterInfo;
import com.velvotia.handpaintcad.Base.SelectFilterInfoSetting;
import com.velvotia.handpaintcad.Base.SelectFilterType;
import com.velvotia.handpaintcad.Base.SelectSceneModelKind;
import com.velvotia.handpaintcad.Base.SelectSceneModelType;
import com.velvotia.handpaintcad.Base.SelectStyleType;
import com.velvotia.handpaintcad.Base.ShapeBooleanType;
import com.velvotia.handpaintcad.Base.ShapeBuilderUIAction;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.Base.UIOperateType;
import com.velvotia.handpaintcad.Base.ViewPortType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.ColorSelectListener;
import com.velvotia.handpaintcad.BaseUI.SelectColorCommonFragment;
import com.velvotia.handpaintcad.BaseUI.SelectColorFragment;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.FileManager.FileManagerActivity;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.ConstraintCreateEditConfigLoader;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintAction;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragment;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintFragmentInteractionListener;
import com.velvotia.handpaintcad.Login.GetTokenInfo;
import com.velvotia.handpaintcad.Login.LoginFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorFragment;
import com.velvotia.handpaintcad.ModelEditorFragment.ModelEditorSceneFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADMapObject;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;
import com.velvotia.handpaintcad.ObjectEditor.CameraEditorFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.CameraObject;
import com.velvotia.handpaintcad.ObjectEditor.LayerEditorBasicFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObject;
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
import com.velvotia.handpaintcad.ObjectEditor.SelectFontType;
import com.velvotia.handpaintcad.ObjectEditor.SelectLayerFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectLayerType;
import com.velvotia.handpaintcad.ObjectEditor.SelectLineType;
import com.velvotia.handpaintcad.ObjectEditor.SelectLineTypeFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectMaterialFragment;
import com.velvotia.handpaintcad.ObjectEditor.SelectMaterialType;
import com.velvotia.handpaintcad.ObjectEditor.SelectStyleFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleEditorDialogFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.StyleSetListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateFragment.ModelBuilderProgressFragment;
import com.velvotia.handpaintcad.StepCreateFragment.StepCreateFragment;
import com.velvotia.handpaintcad.Upload.UploadModelAsyncTask;
import com.velvotia.handpaintcad.Upload.UploadModelProp;
import com.velvotia.handpaintcad.Upload.UploadReturnMessage;
import com.velvotia.handpaintcad.Upload.WorkProgressFragment;
import com.velvotia.handpaintcad.Util.CADFontLibrary;
import com.velvotia.handpaintcad.Util.FileUtils;
import com.velvotia.handpaintcad.Util.HandPaintApkUpgradeInfo;
import com.velvotia.handpaintcad.Util.ProviderTools;
import com.velvotia.handpaintcad.Util.ScreenUtils;
import com.velvotia.handpaintcad.Util.SoftKeyBoardListener;
import com.velvotia.handpaintcad.Util.UpdateAppListener;
import com.velvotia.handpaintcad.Util.Util;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 主页面 (main page). Common interface: the activity implements one listener interface per tool,
 * editor, dialog and async task and for the GL view, and each interface in the implements list is
 * a callback contract this activity fulfils, so one activity instance is the single callback
 * target of all of them: every action from any panel arrives in this one class, and the fragments
 * report to it rather than to each other. The methods of each listed interface must be available
 * on this class before it compiles. Removing an interface breaks any component that casts its
 * host activity to that interface (and removes the need for its callbacks); adding a new tool
 * fragment usually means adding its listener here and implementing its callbacks in this class.
 * The methods below are those callbacks plus the private helpers they share. Most are thin
 * adapters: each callback either forwards the request or edit to mContentView, changes mCADConfig
 * followed by applycadsetting, or shows, updates or hides another fragment or opens a new dialog
 * fragment, and the activity decides which other fragment or surface call should follow; this
 * class is where a fragment's request meets the surface view, the database and the app-wide lists.
 * All callbacks are served from the same fields, so any handler can change panel visibility or
 * scene state that another handler relies on, and the save callback, the permission dialog and
 * the config methods all share the fields declared further down. The editor fields are reused
 * across callbacks, so a callback that uses one expects that editor to have been set up already.
 * <p>
 * Hosts the hand-paint modelling screen: a CADGLSurfaceView for the 3D scene plus many tool
 * fragments and dialogs. The activity implements every listener interface those fragments, dialogs
 * and async tasks call back into, so it is their one shared callback target. onCreate must run its
 * steps in order: load the config, apply the language, load the native libraries, set up the
 * window and layout, find the GL view, create the fragments, and only then hand them to
 * StepCreateUIManager. The lifecycle methods then pass pause and resume on to the GL view, and a
 * later onStart can run the surface set-up again.
 * <p>
 * Handles the save flow of the hand-paint modelling screen and keeps its display settings between
 * runs. A save request from the save dialog closes that dialog, builds a ".aim" path in the model
 * folder (adding a time suffix when the name is taken), then either writes through the GL view at
 * once or, if storage write access is missing, stores the path and asks the user for access.
 * Storage access is checked and requested one way on Android 11 and later and another way below
 * it. Settings sit in a private SharedPreferences file: loadCADConfig reads them into the shared
 * CADConfig object and saveCADConfig writes them back under the same keys. Full-screen mode is
 * reapplied after creation and on every window focus change.
 * <p>
 * Acts as the central hub of the hand-paint CAD screen. It receives the callbacks of every tool,
 * editor and list fragment through the listener interfaces it implements. Once per process it
 * loads the "cad" native library and keeps the result in static fields shared by every instance.
 * initialFragment builds all panels and adds them to one container in a single transaction. Only
 * the common toolbar, the slide toolbar and, if the configuration allows, the quick menu start out
 * visible. Later callbacks show, hide or open these panels; for example, the home button hides the
 * right panel and opens the main page dialog.
 * <p>
 * Serves as the one listener for the CAD screen's many toolbar, editor and dialog fragments. It
 * switches which panels are shown through FragmentTransactions and passes model actions to the
 * CADGLSurfaceView held in mContentView. Most panel handlers use one toggle pattern: if the target
 * is visible, hide it; otherwise clear the right-side panels, hide the resource panel and show the
 * target, all in one committed transaction. Slide-toolbar buttons go through
 * showslidetoolfragment. Full-screen mode records the panels it hid in mFragmentsFullscreenHide.
 * Save goes through mContentView or a save dialog, and upload builds an UploadModelProp for an
 * UploadModelAsyncTask that carries the login token.
 * <p>
 * Hosts the CAD drawing surface (mContentView) together with dozens of toolbar, panel and editor
 * fragments, and implements each fragment's listener interface so that their callbacks arrive
 * here. Commands such as undo, redo, delete and upload go on to the surface view, while JSON
 * strings coming back from the view are parsed with Gson and handed to the fragment that shows
 * them. The four scene lists are shared state: they are emptied and refilled in place, and then
 * the matching list fragment under rightToolFragment is told to redraw. Size changes of the common
 * toolbar are sent to every panel and tool fragment, and visibility changes of the right-hand
 * panels are batched into a single fragment transaction. Most callbacks use the fragment fields
 * without a null check, so those fields must be assigned before the callbacks fire.
 * <p>
 * Hosts the hand-painted CAD modelling screen and acts as the single listener for dozens of tool,
 * editor and dialog fragments. Most callbacks either forward a command straight to the
 * CADGLSurfaceView held in mContentView, or open a step-by-step editor through
 * showStepCreateFragment for actions that need several picks. Some callbacks also update the
 * shared CADConfig, swap fragment visibility, or start FileManagerActivity or
 * AimModelGalleryActivity for a result under request codes 5, 6 and 18. Engine calls assume
 * mContentView, mCADConfig and the other fragment fields are set before any callback arrives.
 * <p>
 * Acts as the central host that many tool, panel and dialog fragments, and the drawing surface,
 * call back into, forwarding their requests to the CADGLSurfaceView held in mContentView and
 * keeping the other panels in step. The model-info panel is shown in one fragment transaction that
 * hides the right-hand panels and closes the editor panels of commonToolFragment. Font names and
 * configuration pass through Gson as JSON. Camera and light requests are capped by the sizes of
 * mCameraObjects and mLightObjects. Model-create requests are mapped to step-by-step editor flows,
 * and every accepted request first stops any running animation.
 * <p>
 * Routes callbacks from the tool, object-list and editor fragments this activity listens to,
 * either into the custom surface view held in mContentView or into other fragments. Model-edit and
 * loft requests are turned into a ModelEditorType and handed to showStepCreateFragment, while a
 * few request types go to usagegrantedprompt with a label instead. Conversion requests either call
 * mContentView.convert directly or go to the same prompt. Camera and layer list taps ask the view
 * for a JSON property string, parse it with Gson, reveal the matching editor fragment in the
 * right-hand area and pass it the parsed object. The change, delete and visibility/lock callbacks
 * forward the item's mIntID to the view, and the layer callbacks first call exitIsolate.
 * <p>
 * Acts as the hub of the modeling screen: it implements the listener interfaces of many tool,
 * list, editor and dialog fragments and turns their callbacks into calls on the OpenGL view held
 * in mContentView or into show/hide transactions on the right-hand panels. A typical path runs
 * from a list click, to a JSON property string fetched from the view, to an object parsed by Gson,
 * to the matching editor fragment. The scene lists keep per-item selection flags that are
 * rewritten in place and then pushed to the list fragments. Colour picks arrive as an index into
 * SelectColorType and are routed to whichever editor owns that colour slot. The fragment fields
 * must be assigned before any callback fires, since every handler dereferences them without a null
 * check.
 * <p>
 * Acts as the main modelling screen: it receives callbacks from the many tool, list, editor and
 * dialog fragments and turns them into calls on the CADGLSurfaceView held in mContentView, often
 * as JSON built with Gson. Scene state lives in four lists of models, layers, cameras and lights,
 * which the getters hand out by reference so fragments work on the same objects. Touches are
 * screened in dispatchTouchEvent: on each ACTION_DOWN, any object editor touched outside its own
 * view and outside its list in rightToolFragment is hidden and that list's selection is cleared.
 * Upload progress and completion callbacks drive mWorkProgressFragment. Selection dialogs are
 * shown under fixed string tags, and the same tags are used to hide them again.
 * <p>
 * Hosts the main modelling screen. It receives callbacks from its many tool, editor and picker
 * fragments and turns them into calls on the drawing surface held in mContentView, usually as JSON
 * strings made with Gson. It also routes picker results back to whichever editor asked for them.
 * Pickers are opened with an enum ordinal, and the same ordinal comes back in the callback to
 * choose the target editor. Results from other screens arrive in onActivityResult keyed by request
 * code; most then also record a default path. Copy and delete requests stop the animation first
 * and check object-count limits from the shared scene lists.
 * <p>
 * The main CAD modelling activity. It implements the callback interfaces of the many tool, editor,
 * dialog and list fragments it hosts, and turns those callbacks into calls on one
 * CADGLSurfaceView. Most requests to open, generate, import, export or snapshot a model are
 * wrapped in Runnables and posted through mHandler with mIntPostDelayTime, so the view work runs
 * in a later handler message instead of inside the fragment callback. Display and input settings
 * live in one shared CADConfig, which callbacks change and then push whole through
 * applycadsetting. The default folder and file-manager category for each path type are kept in the
 * "HandPaintCAD" SharedPreferences file, with built-in fallbacks when nothing is stored.
 * <p>
 * Routes callbacks from the editor's tool fragments and dialogs either to the OpenGL view
 * mContentView or to fragment transactions that swap the bottom toolbars. Creation and boolean
 * commands first stop the view's animation and usually leave sketch mode. They then open a step
 * editor or the step-create panel, and tell the view which shape to build. Object edits are turned
 * into JSON with Gson and handed to the view by object id. Material and style libraries live both
 * in the database and in application-wide lists held by CADApplication, and every delete or reset
 * updates both before refreshing the matching list fragment.
 * <p>
 * Hosts the CADGLSurfaceView and serves as the one listener for the many tool, editor, list and
 * dialog fragments, turning their callbacks into calls on the surface view, on
 * HandpaintCADDBHelper, on the object lists held by CADApplication, or into dialogs and intents.
 * Library edits follow a fixed order: change the database, mirror the change in the shared
 * in-memory list, then call updatedata on the list fragment that shows it. Style objects are
 * serialized to JSON with Gson before the surface view receives them. Actions that replace the
 * scene go through saveAndNewEvent, which offers to save unsaved changes before
 * saveAndNewEventOperate runs the chosen action. An empty mStringSavePath means the current scene
 * has no file yet, and sharing is refused in that state.
 * <p>
 * The main modelling activity acts as one hub between the many tool and editor fragments and the
 * OpenGL scene view held in mContentView. Most fragment callbacks go straight to a matching scene
 * call, while scene callbacks such as asyncSceneUI and checkStepCreateStep are turned from raw
 * ints or JSON into enums and sent back to the right fragment. Fragments are swapped with
 * FragmentManager transactions that hide one panel and show another, so a panel that is closed is
 * kept rather than removed. External files from other apps are opened only after a
 * storage-permission check that differs by Android version, with the pending Uri kept on the
 * application object until it is used or dropped.
 * <p>
 * Connects the CAD drawing surface (mContentView) to the many tool, editor and dialog fragments
 * around it. Callbacks from the surface arrive as JSON strings (selection, mark info, assemble
 * types, async parameters) or plain values (build progress). They are parsed with Gson and sent to
 * the matching fragment, which is shown or hidden through fragment transactions. Calls the other
 * way, from fragments, are mostly forwarded to mContentView. The fragment fields, mModelObjects,
 * mCADConfig and mIntCommonToolHeight are read without null checks, so they must be set before any
 * of these callbacks run.
 * <p>
 * The activity is the host that receives callbacks from many tool, editor, dialog and settings
 * fragments and passes them on to the drawing surface held in mContentView. Settings callbacks
 * replace the shared mCADConfig, save it with saveCADConfig, and then send a Gson JSON copy to the
 * surface. Animation callbacks turn key frames into JSON and keep the animation dialog, the
 * animation tool panel and the surface in step. File selection opens FileManagerActivity with a
 * request code that records what the chosen image is for. Panels are shown and hidden through
 * FragmentManager transactions, so the fragment fields must be set before any of these callbacks
 * can run.
 * <p>
 * Serves as the app's main modelling screen and the single listener for its many tool, editor,
 * dialog and login fragments, turning their callbacks into calls on the CADGLSurfaceView engine
 * view or on other editor fragments. Fragment visibility is changed through support-fragment
 * transactions: tool panels are toggled or forced shown or hidden, and dialogs are looked up by
 * tag and dismissed once a choice is made. Step-by-step creation swaps a parent panel for its
 * StepCreateFragment, loads the saved config for that editor type, and passes it as JSON to the
 * engine. The config, layer list and step-create manager are shared state that many callbacks read
 * or change in place.
 * <p>
 * Routes callbacks from the app's many tool, editor and dialog fragments into the GL content view,
 * which does the model work, so most methods here just forward their arguments to mContentView.
 * Value-transform tool buttons each open the step-create flow with a matching ModelEditorType.
 * hiddenOtherFragment and undoHiddenOtherFragment must be called as a pair: the first hides the
 * quick menu and switches the common tool to resource-only mode while recording what it hid, and
 * the second shows those fragments again. Orientation changes are passed to the view and to any
 * visible menus once the new layout can be measured. Two helpers map integer file-dialog types to
 * preference key names.
 */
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
		HandPaintSaveFragment.HandPaintSaveListener,
		ImportExportToolFragment.CADImportExportToolFragmentInteractionListener
{


    // Assigned in onCreate from R.id.CADGLSurfaceView. onPause and onResume dereference it without
    // a null check, so they depend on onCreate having finished, which the Android lifecycle
    // ensures.
    // The GL view that does the actual model save or save-as when given a path.
    // Target of the model-side calls in this class: assembleenter/assembleexit, hassaved/save and
    // getSelectModelAnimation.
    // The drawing surface that receives edit and upload commands and that calls back into the
    // CADGLSurfaceView listener methods of this class.
    // Rendering view that receives every engine command issued by the callbacks below; each
    // callback dereferences it without a null check.
    // Rendering surface that receives the actual scene commands (camera, light, axis alignment,
    // animation stop). The handlers below only decide whether to forward a request and which
    // panels to show around it.
    //自己封装的VIEW
	// Rendering view that owns the scene; every object id passed to it comes from an item's
	// mIntID.
    // Rendering view that receives every scene command; methods here assume it is already set when
    // callbacks arrive.
    // Drawing surface that receives every scene edit, copy, delete and conversion request built
    // here.
    // Rendering view that receives every model, viewport, selection, setting and import/export
    // command issued from this activity.
    // Rendering view that receives the model commands; most callbacks here end in a call on it.
    // Target of nearly every scene command; each delegating callback dereferences it without a
    // null check.
    // Drawing surface that produces the JSON callbacks handled here and receives forwarded
    // requests such as convert, cancel and formula evaluation.
    // Almost every callback forwards to this surface without checking for null, so it must be
    // created before any fragment can call back.
    // Engine view that receives every geometry, camera, selection and step-create command; its
    // size also positions popup panels.
    // Surface view that receives nearly every forwarded call and is also used to post deferred
    // work and to convert layout values.
    private CADGLSurfaceView mContentView;
    // Solid sub-toolbar. Like the other tool fragments below, it is created in initialFragment and
    // added hidden, so it must be shown explicitly before the user can see it.
    private SolidToolFragment solidToolFragment;
    // Surface sub-toolbar, added hidden right after the solid sub-toolbar in the same transaction.
    private SurfaceToolFragment surfaceToolFragment;
    /**
     * 通用底部工具条对话框
     */
    // These fragment fields are used without null checks in hideAllFragment and in the toggle
    // handlers below, which call isVisible() on them. All of them must be assigned before any
    // toolbar callback arrives, or a NullPointerException follows.
	/**
	 * common tool view
	 */
    // Bottom tool fragments. showstepcreatemodelfragment checks them in the order solid, surface,
    // grid, light to find the visible one and hides it while a shape is built step by step.
    // commonToolFragment is also told about sketch state through updateSketchUI.
    private CommonToolFragment commonToolFragment;
    /**
     * 幻灯片工具条对话框
     */
    // Shown again whenever a bottom toolbar reports that it closed, so the slide toolbar comes
    // back in that toolbar's place.
    // onAnimationEditorFragmentClose shows this fragment again, and showslidetoolfragment hides
    // it.
    private SlideToolFragment slideToolFragment;
    /**
     * Grid Tools
     */
    private GridToolFragment gridToolFragment;
    /**
     * 模型创建，布尔工具条对话框
     */
    private ModelCreateBooleanToolFragment modelCreateBooleanToolFragment;
    /**
     * 模型创建，放样工具条对话框
     */
    private ModelCreateLoftToolFragment modelCreateLoftToolFragment;
    /**
     * 渲染设置工具栏
     */
    private RenderSetToolFragment renderSetToolFragment;
    /**
     * 坐标原点相关操作
     */
    private CoordinateSystemFragment coordinateSystemFragment;
    /**
     * 分析工具条对话框
     */
    // Fragment references kept for the life of the activity; onCommonToolFragmentSize sends
    // toolbar sizes to most of them, and hideRightFragment toggles the right-hand panels among
    // them.
    private AnalysisToolFragment analysisToolFragment;
    /**
     * 灯光工具条对话框
     */
    private LightToolFragment lightToolFragment;
    /**
     * 模型编辑工具条对话框
     */
    private ModelEditToolFragment modelEditToolFragment;
    /**
     * 模型创建工具条对话框
     */
    private ModelCreateToolFragment modelCreateToolFragment;
    /**
     * 地图设置列表
     */
	// Right-hand panels and editors toggled by the handlers below; hideRightFragment and the
	// auto-hide check assume each has already been created and added.
    // List fragment that importNewMapFromFile refreshes with updatedata() after adding a map. That
    // method dereferences it, so it must be set before a map import runs.
    private MapObjFragment mMapObjFragment;
    /**
     * 材质编辑对话框
     */
    private MaterialEditorDialogFragment materialEditorDialogFragment;
    /**
     * 材质设置列表
     */
    private MaterialObjFragment mMaterialObjFragment;
    /**
     * 绘图风格列表
     */
    private StyleObjFragment mStyleObjFragment;
    /**
     * 关键帧动画底部工具条
     */
    private AnimationToolFragment mAnimationToolFragment;
    /**
     * Common select color fragment. 通用的颜色选择对话框
     */
	/**
	 * right common edit view
	 */
    private SelectColorCommonFragment mSelectColorCommonFragment;
    /**
     * Layer Editor, 图层编辑
     */
    // The layer counterpart of mCameraEditorFragment: shown and refilled when a layer row is
    // tapped, and hidden before that layer is deleted.
    /** 图层编辑界面 */
    private LayerEditorBasicFragment mLayerEditorBasicFragment;
    /**
     * Light Editor, 编辑场景中的灯光
     */
    private LightEditorFragment mLightEditorFragment;
    /**
     * Camera Editor, 编辑场景中的摄像机
     */
    // Shown on demand and refilled with parsed camera properties when a camera row is tapped, and
    // hidden before a camera is deleted.
    // Editor fragments kept for the life of the activity. Picker and result callbacks write into
    // them, and delete callbacks hide them.
    private CameraEditorFragment mCameraEditorFragment;
    /**
     * Style 编辑对话框
     */
    private StyleEditorDialogFragment mStyleEditorDialogFragment;
    /**
     * Animation Editor Key Frames
     */
    // This dialog receives animation settings and the scene model the user picks. It is used
    // without a null check, so it must exist before those callbacks fire.
    private AnimationEditorDialogFragment mAnimationEditorDialogFragment;
    // A separate instance from mModelEditorSceneFragment. Both are added to the same container and
    // hidden, and this one reports back through CADModelEditorFragmentListener.
    /** 模型编辑界面 */
    private ModelEditorFragment mModelEditorFragment;
    /**
     * 基本模型编辑
     */
    private ModelEditorSceneFragment mModelEditorSceneFragment;
    /**
     * 进度对话框
     */
    private WorkProgressFragment mWorkProgressFragment;
    /**
     * 编辑通用模型属性
     */
    /** 模型属性编辑界面 */
    private EditGeneralModelPropertyFragment mEditGeneralModelPropertyFragment;
    // NURBS curve edit toolbar; this activity also receives its events through the
    // OnNURBSCurveEditToolFragmentListener interface.
    private NurbsEditToolFragment mNurbsEditToolFragment;
    /**
     * 右侧工具栏
     */
	/**
	 * right tool view
	 */
    private RightToolFragment rightToolFragment;
    /**
     * Fragment for Step Create Standard Model
     */
    // Panel shown in place of the hidden toolbar during step creation. It is handed the toolbar it
    // replaced along with the type being built.
    private StepCreateStandardModelFragment mStepCreateStandardModelFragment;
    // Geometry constraint toolbar, hidden at start; its events come in through
    // GeometryConstraintToolFragmentInteractionListener.
    // Geometry Constraint
    // Constraint tool panel that showstepcreateconstraintfragment hides while a step-by-step
    // constraint editor is shown.
    // Shown again whenever a step-create geometry-constraint panel is hidden, so the user returns
    // to the constraint tool list.
    private GeometryConstraintToolFragment mGeometryConstraintToolFragment;
    // Geometry assemble toolbar, hidden at start; its events come in through
    // GeometryAssembleToolFragmentInteractionListener.
    // Geometry Assemble
    // Compared by reference in onCloseToolBar: only when this exact instance is the one closing
    // does the view's assembleexit run.
    private GeometryAssembleToolFragment mGeometryAssembleToolFragment;
    private ImportExportToolFragment mImportExportToolFragment;
    /**
     * Mark 标签
     */
    private MarkEditFragment mMarkEditFragment;

    // Request codes that tell apart the results of the file manager and helper activities this
    // screen starts. They must stay distinct from each other, and from the permission codes at 140
    // and 141, because all of them share one int space.
    public final int OpenFileManagerActivityCodeOpenImagePath=1;
    public final int OpenFileManagerActivityCodeSaveImagePath=2;
    public final int OpenFileManagerActivityCodeOpenModelPath=3;
    public final int OpenFileManagerActivityCodeOpenImportPath=5;
    public final int OpenFileManagerActivityCodeSaveExportPath=6;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_DIFFUSE=7;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_NORMAL=8;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_METAL=9;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_AO=10;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap_BUMP=11;
    public final int OpenFileManagerActivityCodeImportPBRStyleMap=12;
    private final int OpenFileManagerActivityCodeImportCADSetingBKImage=13;
    private final int OpenFileManagerActivityCodeImportCADSetingRefImage=14;
    private final int OpenFileManagerActivityCodeEditMarkSelectImage=15;
    private final int OpenFileManagerActivityCodeBilboardSelectImage=16;
    private final int OpenFileManagerActivitySolidGrayImage=17;
    private final int SelectModelFromAIMModelGallery=18;
    private final int SelectModelFromModelLibActivity=19;
    private final int CreateModelFromModelGeneratorActivity=20;
    private final int EngineeringDrawingActivity=21;
    // Permission request codes for external read and write access. They use the same numbering as
    // the activity request codes above, so 22 and 23 must not be reused there.
    private final int AskForExternalFileReadPermissionCode=22;
    private final int AskForExternalFileWritePermissionCode=23;

    // Created when the activity is constructed, so the object already exists when onCreate calls
    // loadCADConfig and then passes it to changelanguage.
    // Shared settings object that loadCADConfig fills and saveCADConfig stores; it must be
    // non-null before either method is called.
    /**
     * CAD 系统的配置管理类
     */
    // Shared configuration; updateui writes the current projection type into it.
    // Shared display settings whose toggle flags are updated by onOnOffToolFragment; only the
    // reference-image flag is persisted from there.
    // Shared settings object. Each setter callback below changes one field and then reapplies the
    // entire object.
    // Shared settings object; asyncSceneGridToUI writes the grid size from the scene into it.
    // Display configuration, serialized to JSON for the settings dialog and read for the
    // two-finger rotate flag.
    // This config is shared by every settings callback. Most callbacks replace it and then call
    // saveCADConfig, but the grid and capture callbacks change single fields in place without
    // saving.
    // UI settings object returned to fragments by getUIStatus and changed in place by the toggle
    // callbacks before being reapplied.
    private CADConfig mCADConfig=new CADConfig();
    // Created in initialFragment and added hidden near the end of the tool panels, so it starts
    // invisible until a callback shows it.
    private CommonMoreFragment mCommonMoreFragment;
    /**
     * Bilboard 广告牌设置
     */
    // Billboard panel toggled by onCommonToolFragmentBilboard, which calls isVisible on it
    // directly, so it must be assigned before that callback can fire.
    private BilboardFragment mBilboardFragment=null;
    /**
     * 模型属性 Model Info
     */
    // Panel that shows analysis results. updateModelInfo makes it visible on demand and passes it
    // every new result.
    private ModelInfoFragment mModelInfoFragment;
    /**
     * 模型创建， 扩面工具条对话框
     */
    private ExtendSurfaceCreateToolFragment extendSurfaceCreateToolFragment;
    /**
     * 模型构建进度显示
     */
    // Package-private, unlike its neighbours; onCommonToolFragmentSize sets its top margin from
    // the toolbar height.
    /*控制mModelBuilderProgressFragment*/
    ModelBuilderProgressFragment mModelBuilderProgressFragment;
    /**
     * 快捷菜单
     */
    // Package-private, unlike the other panels; it is the last entry in hideAllFragment's array,
    // so the quick menu is hidden in full-screen too.
    // Package-private, unlike its neighbours. Camera handling pushes the current action into this
    // menu so its buttons match the state of the tool fragment.
    // Quick menu panel; the camera-action handlers update its UI so it shows the same active
    // action as the light tool panel.
    // applycadsetting shows or hides this fragment according to the quick-menu flag in the config.
    QuickMenuFragment mQuickMenuFragment;
    // Value-transform toolbar, created with empty arguments and hidden at start.
    private ValueTransformToolFragment mValueTransformToolFragment;


    // The four scene lists are final: each reference is fixed for the activity's lifetime, and
    // only their contents change. Code that keeps a reference to one of them sees later updates.
    // Only its size is used here: upLoadAIMModel passes mModelObjects.size() as the first
    // UploadModelAsyncTask constructor argument.
    // These four lists are final and are never replaced; updatescenelist clears and refills them
    // in place, so the same list objects stay in use across scene updates.
	// Scene model, camera and light entries whose selection flags
	// onModelObjectListFragmentFirstShow rewrites in place before telling the list fragments to
	// refresh.
    // The final keyword fixes only the references; the getters return these same lists, so changes
    // made by fragments and the selection resets in checkactiondownObjEditor are seen by every
    // holder.
    // Scene lists read only for their size here, to enforce the copy limits for models, lights and
    // cameras.
    // Scene models; only its size is read here, compared against 100.
    // Scene models that updatemodelproperty searches by mIntID to find the one whose property
    // panel should be refreshed.
    private final List<SceneModels.SceneModel> mModelObjects=new ArrayList();
    // Read for its size by the add-layer callback, which refuses to add a layer once the list
    // holds 20 or more entries.
    // Scene layers scanned before a standard model is added: an active layer that is hidden or
    // locked blocks creation.
    // Scene layer list handed out by getlayers as this same reference, so fragments and this
    // activity share one list.
    private final List<SceneModels.SceneLayer> mLayerObjects=new ArrayList<SceneModels.SceneLayer>();
    // Only the size of this list is read here. Camera add and save are refused once it holds 20 or
    // more entries. The list is final, so its contents may change but the reference never does.
    private final List<SceneModels.SceneCamera> mCameraObjects=new ArrayList<SceneModels.SceneCamera>();
    // The size of this list caps light creation at six. For example, with 6 entries every
    // new-light request only shows a toast.
    private final List<SceneModels.SceneLight> mLightObjects=new ArrayList<SceneModels.SceneLight>();


    // Value reported by hasClipplane when callers ask whether a clip plane is active.
    // Set only through updateClipplaneUI with the value the caller reports.
    private boolean mBooleanHasClipplane=false;

    // Holds the hasselectshape flag passed to updateui.
	//添加模型时是否已经选择shape
    // Whether the scene currently has a selected shape; canIsolate returns it directly, so the
    // quick menu's isolate option depends on its being kept current.
    private boolean mBooleanHasSelectShape=false;

    // Set to true by onCommonToolFragmentFullScreen, right after hideAllFragment has hidden every
    // visible panel.
    // True while in fullscreen mode; ondbclk uses it to decide whether a double-click leaves
    // fullscreen or is passed on.
    // When true, finishSetting leaves the common tool bar hidden after a settings dialog closes.
    private boolean mBooleanFullScreen=false;

    // Both paths start as empty strings rather than null, so string methods can be called on them
    // before any save has set a value.
        // Holds the last path given to saveAIMModelFile, and is set only after the view's save or
        // save-as call has returned.
    // Copied into UploadModelProp.handpaintaimpath when an upload is built.
    // Path of the saved model file; uploadMethod derives the upload file names from it, and an
    // empty value stops the upload and shows a toast.
    // Path handed to the AIM model gallery as "selectModelPath"; it is not assigned by the code
    // shown here.
    // Path of the model most recently opened through openCADModelFile. It is written just before
    // the view opens that file.
    // Path of the current scene file; newHandPaintScene sets it to the empty string, and
    // onMainPageShare calls isEmpty on it directly, so it must never be null when sharing is
    // requested.
    private String mStringSavePath="";
    // Path of a save held back until storage access is granted; an empty string means no save is
    // waiting.
    // Target path read by the delayed save task when it runs, not when it is posted, so a value
    // set later still takes effect.
    private String mStringToBeSavePath="";


    // While this stays false, onStart skips onSurfaceCreated, so the first start after creation
    // does not run the surface set-up from here. Once it is true, every later onStart, such as
    // returning from another activity, runs onSurfaceCreated again.
    // Set to true in onSurfaceCreated; nothing in this class sets it back to false.
    private boolean mBooleanHasInitialSurface=false;
    // Copied from the defaultLightOnOff argument of updateui.
    private boolean mBooleanDefaultLightOnOff=true;

    // onEditToolFragmentSave sets this to false before opening the dialog, and saveCADModelFile
    // passes it to HandPaintSaveFragment.newInstance.
    //是否是另存为
    // Set to true by onMainPageSaveAs just before saveCADModelFile runs.
    private boolean mBooleanSaveAs=false;

    // Refilled on each hideAllFragment call with exactly the fragments that were visible at that
    // moment. It is package-private.
    // Fragments hidden on entering fullscreen; ondbclk shows them again and clears the list, so
    // after leaving fullscreen it is empty.
    List<Fragment> mFragmentsFullscreenHide=new ArrayList<>();
    // Final and created with the activity. onCreate gives it its parent fragments and then loads
    // its tool properties.
    // Finds step-create fragments by editor type and applies scene state pushed through
    // asyncSceneUI.
    // Maps a ModelEditorType to its StepCreateFragment, the parent panel that fragment replaces,
    // and the config class used to load saved settings.
    private final StepCreateUIManager mStepCreateUIManager=new StepCreateUIManager();
    // Maps each GeometryConstraintType to its step-create fragment and to the class of its edit
    // config; both lookups may return null.
    // Finds the step-create geometry-constraint fragment for a given constraint type, so the
    // matching panel can be hidden when it closes or finishes.
    // Finds the step-by-step constraint fragment for a given GeometryConstraintType when the
    // surface reports a step result.
    private final GeometryConstraintUIManager mGeometryConstraintUIManager=new GeometryConstraintUIManager();

    // Last common toolbar size reported to onCommonToolFragmentSize; the height also sets the
    // progress fragment's margin.
	// Height of the common tool bar, returned by getTopMargin so dialogs can sit below it.
    // Passed unchanged as the first argument to SelectColorFragment.newInstance by both
    // select-colour callbacks.
    // Height passed to every SelectColorFragment that this activity opens.
    // Toolbar height passed to updateUIParam after a model file is opened.
    // Height of the common toolbar, passed to SelectColorFragment when the colour picker is
    // opened.
    // Height of the common tool bar, passed to the color dialog and to updateUIParam after a new
    // scene.
    // Height of the common tool bar, used as the unit for the prompt's top margin and passed to
    // the color picker dialog.
    // Size handed with the on-screen anchor position to a popup fragment's updatesize when
    // changedisplayfragment shows it; the value comes from code not shown here.
    private int mIntCommonToolHeight=60;
    // Width and height handed to the more-menu fragment's updatesize on orientation change,
    // alongside the space measured from the more button.
    private int mIntCommonToolWidth=60;

    private static final String TAG ="手绘建模主界面" ;

    // The no-argument Handler binds to the looper of the thread that constructs the activity. That
    // is the main thread, so anything posted through it runs on the UI thread.
    // Queue for the deferred view operations. It must be non-null before any open, import, export,
    // generate or save-image method is called.
    private Handler mHandler=new Handler();
    // Base delay in milliseconds; file opens use it in full and the write-permission save uses a
    // quarter of it.
    // Delay in milliseconds for the posted Runnables. Even at 0, postDelayed queues the Runnable,
    // so it runs only after the current message finishes.
    // Base delay in milliseconds; onSurfaceCreated waits a quarter of it before opening a file
    // handed in from another app.
    private int mIntPostDelayTime=1000;

    // Last assemble-type set received by updateassembleui, kept so the assemble tool UI is rebuilt
    // only when the set really changes.
    private AssembleType mAssembleType=null;

    // Fragments hidden by hiddenOtherFragment, kept so undoHiddenOtherFragment can show them
    // again; it is emptied after every restore, so each hide/restore pair starts from an empty
    // list.
    private final List<Fragment> mFragmentOtherFragmentToHidden=new ArrayList<>();

    // Public static constants, so other classes can use the same dialog title text without holding
    // an instance of this activity.
    public static final String ChangeLanguageFragmentTitle="切换语言";
    public static final String SelectModelTitle="选择模型对话框";
    public static final String MainPageTitle="首页对话框";
    public static final String CADSettingTitle="配置对话框";
    public static final String SelectColorTitle="选择颜色对话框";
    public static final String AnimationSettingTitle="动画设置对话框";
    public static final String SelectStyleTitle="选择样式对话框";
    public static final String SelectMaterialTitle="选择材质对话框";
    public static final String SelectLineTypeTitle="选择线型对话框";
    public static final String SelectFontTitle="选择字体对话框";
    public static final String SelectLayerTitle="选择图层对话框";
    public static final String SelectFilterTitle="选择过滤器对话框";
    public static final String ShapeBuilderUITitle="标准模型参数对话框";
    public static final String ShapeBuilderPntUITitle="标准模型顶点参数对话框";
    public static final String SaveHandPaintTitle="保存";

    public static final String TransformOpSettingTitle="几何变换";
    public static final String CurveConvertToNurbsSettingTitle="曲线转为NURBS设置";


    public static final String ArrayCopyTitle="阵列复制对话框";

    public static final String ShareTitle="分享对话框";
    public static final String LoginTitle="登录对话框";

    public static final String ViewCubeSettingTitle="显示设置";
    public static final String SelectViewPortDialogFragmentTitle="选择视图";

    public static final String CameraSettingTitle="相机设置对话框";
    public static final String SelectSingleFingerActionFragmentTitle="选择单指操作类型";

    public static final String CaptureAxisTypeTitle="极轴捕捉";

    // These static fields live as long as the process, not a single activity instance. Their
    // values therefore carry over when the activity is destroyed and created again, such as on
    // rotation.
    // These four fields are static, so they are shared by every instance of this activity in the
    // process. A recreated activity sees the result of the first load attempt and does not load
    // again.
    public static boolean areNativeLoaded = false;
    // Set before the load is attempted. A failed attempt therefore is never retried while the
    // process lives.
    public static boolean wasNativesLoadCalled = false;

    // When loadNatives returns false, onCreate passes this string to printShortInfo to show the
    // failure to the user.
    // Holds the error text from a failed load. It stays "" after a success, because only one
    // attempt is ever made per process.
    public static String nativeFailed="";
    // Holds the "Info:" text from the successful load. It stays empty if loading failed.
    public static String nativeLoaded="";

    // Only calls super. Because setIntent is not called, getIntent keeps returning the Intent that
    // first started the activity, not this new one.
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }


    // The numbered log lines trace how far onStart gets. If onSurfaceCreated throws, the log shows
    // 3 but not 4.
    @Override
    protected void onStart()
    {
        Log.i(TAG,"onsurfacecreated onStart 1");
        super.onStart();
        Log.i(TAG,"onsurfacecreated onStart 2");
        if(mBooleanHasInitialSurface)
        {
            Log.i(TAG,"onsurfacecreated onStart 3");
            onSurfaceCreated();
            Log.i(TAG,"onsurfacecreated onStart 4");
        }

    }



    // super.onPause runs first, then the GL view is paused, so rendering stops whenever the
    // activity leaves the foreground.
    @Override
    protected void onPause()
    {
        super.onPause();
        mContentView.onPause();

    }

    // The mirror of onPause: the GL view is resumed after super.onResume, so rendering starts
    // again each time the activity returns to the foreground.
    @Override
    protected void onResume()
    {
        super.onResume();
        mContentView.onResume();

    }


    @Override
    protected void onStop()
    {
        super.onStop();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG,"手绘建模启动分析 onCreate 1");
        super.onCreate(savedInstanceState);
        // The config is loaded before changelanguage reads mCADConfig. Both calls run before
        // setContentView, so any language change is in place before the layout is inflated.
        loadCADConfig();
        changelanguage(mCADConfig);
        // A native load failure does not stop creation. The activity goes on building its UI and
        // only shows the nativeFailed text, so later native calls still have to cope with the
        // libraries being absent.
        if(!loadNatives())
        {
            printShortInfo(this,nativeFailed);
        }
        // Android requires requestWindowFeature to be called before setContentView; calling it
        // afterwards throws an AndroidRuntimeException. That is why it sits between the native
        // loading and the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_hand_paint_model);

        // getSupportActionBar returns null when the theme provides no action bar. The check avoids
        // a NullPointerException in that case.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().hide();
        }

        // The cast requires the view with id CADGLSurfaceView in activity_hand_paint_model to be a
        // CADGLSurfaceView or a subclass of it. Any other type throws a ClassCastException here.
        mContentView=(CADGLSurfaceView) findViewById(R.id.CADGLSurfaceView);
        //initial Fragments
        initialFragment();
        // Must come after initialFragment, because it reads ten of the fragment fields that
        // initialFragment assigns. Passing them before that call would hand the manager unset
        // fields.
        mStepCreateUIManager.initialStepCreateFragmentParent(modelCreateLoftToolFragment,modelCreateBooleanToolFragment,modelCreateToolFragment
                ,modelEditToolFragment,extendSurfaceCreateToolFragment,mValueTransformToolFragment,analysisToolFragment,coordinateSystemFragment,mNurbsEditToolFragment,surfaceToolFragment);
        // Runs after the parent fragments are registered, so loading the step-create tool
        // properties has the fragments available.
        mStepCreateUIManager.loadStepCreateUIToolProp();
        mGeometryConstraintUIManager.initialStepCreateGeometryConstraintFragment(getSupportFragmentManager());

        // keep the window full screen whenever the soft keyboard shows or hides
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height)
            {
                // Both callbacks ignore the keyboard height and just apply ScreenUtils.fullScreen
                // to the window again. Only the show or hide change matters here, not the
                // keyboard's size.
                ScreenUtils.fullScreen(HandPaintModelActivity.this.getWindow());
            }

            @Override
            public void keyBoardHide(int height) {
                ScreenUtils.fullScreen(HandPaintModelActivity.this.getWindow());

            }
        });



    }

        // Called with the bare file name the user typed in the save dialog; the name gets no
        // extension or folder here, because those are added below.
        @Override
        public void handPaintSave(String s) {
            Fragment tmpFragment;
            // The tag must match the one the save dialog was shown under, or the dialog stays
            // open; the cast assumes whatever is found under that tag is a DialogFragment.
            tmpFragment = getSupportFragmentManager().findFragmentByTag("\u4fdd\u5b58");
            if (tmpFragment != null) {
                ((DialogFragment)tmpFragment).dismiss();
            }


            // check whether the same file name exists.
            String strSavePathTemp = Util.getCADModelPath(this) + File.separator + s;
            // The extension is kept apart from the stem so that a time suffix can be put between
            // them when a file with that name already exists.
            String strSavePathTail = ".aim";
            String strSavePath = strSavePathTemp + strSavePathTail;
            File tmpFile = new File(strSavePath);
            if ( tmpFile.exists() )   {
                // Example: typing "part" gives "<model folder>/part.aim"; if that file exists, the
                // path becomes "<model folder>/part" followed by the text from
                // Util.getformattime() and then ".aim". The new name is not checked again, so it
                // is unique only if that text differs from any earlier one.
                strSavePath = strSavePathTemp+ Util.getformattime() + strSavePathTail;
            }


            // Access is checked before any write. With access, the pending path is cleared so that
            // no earlier deferred save stays recorded, and the file is written at once.
            if ( checkWriteExternalFilePermission() ) {
                mStringToBeSavePath = "";
                saveAIMModelFile(strSavePath);

            } else {
                // Without access nothing is written now; the full resolved path, suffix included,
                // is kept in mStringToBeSavePath while the user is asked for access.
                mStringToBeSavePath = strSavePath;
                showAskExternalFileWritePermissionDlg();
            }


        }

        // code below responding to "Save" related actions
        private void saveAIMModelFile(String strSavePath) {

            // mkdir creates only the last folder of the path, so the save works only if the parent
            // of the model folder already exists.
            String strSaveFolderPath = Util.getCADModelPath(this);
            File file = new File(strSaveFolderPath);
            if(!file.exists())
            {
                file.mkdir();
            }
            // The mBooleanSaveAs flag decides which view action gets the path; it starts false, so
            // a plain save is done unless something sets it first.
            if(mBooleanSaveAs){
                mContentView.onActionSaveAs(strSavePath);
            }else {
                mContentView.onActionSave(strSavePath);
            }

            mStringSavePath = strSavePath ;
            return ;
        }



        // Explains why write access is needed. The positive button starts the platform's request
        // for access, and the negative button only shows a toast, so the deferred path stays
        // stored but no write happens.
        private void showAskExternalFileWritePermissionDlg() {

            AlertDialog.Builder builder = new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle);
            builder.setTitle(R.string.strHandpaintModelActivityAskForExternalFileWritePermission);
            builder.setMessage(getString(R.string.strHandpaintModelActivityAskForExternalFileWritePermissionPrompt));

            builder.setPositiveButton(R.string.strHandpaintModelActivityAskForExternalFileWritePermissionOk, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // From Android 11 (API 30) all-files access cannot be asked for as a runtime
                    // permission; the user has to turn it on in a settings screen, which is opened
                    // here for this package through a "package:" URI.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        // Both branches use request code 23, so the outcome comes back with that
                        // code whichever way access was asked for.
                        startActivityForResult(intent, 23);
                    } else { //below 11
                        String[] permissions = new String[1];
                        permissions[0] = WRITE_EXTERNAL_STORAGE;
                        // On older versions WRITE_EXTERNAL_STORAGE is a normal runtime permission,
                        // so the system permission dialog is shown instead of a settings screen.
                        ActivityCompat.requestPermissions(HandPaintModelActivity.this, permissions, 23);
                    }
                }
            });


            builder.setNegativeButton(R.string.strHandpaintModelActivityAskForExternalFileWritePermissionCanel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(HandPaintModelActivity.this, getString(R.string.strPermissionConfirmStorageWritePermissionNotOk), Toast.LENGTH_LONG).show();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            {
                // AlertDialog.getButton returns a button only once the dialog has been shown,
                // which is why the color is set after show() and not on the builder.
                Button btn_ok = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btn_ok.setTextColor(Color.BLUE);
            }


            return ;
        }


        // Follows the same version split as the request dialog: on Android 11 and later it reports
        // whether all-files access is on, and below that whether WRITE_EXTERNAL_STORAGE has been
        // granted. Otherwise it returns false.
        private boolean checkWriteExternalFilePermission() {
            boolean bReturn = false;

            // permission check
            int iWriteExternalFilePermission;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {// Android 11 and above
                bReturn = Environment.isExternalStorageManager();

            }
            else
            {//below 11
                // permission check
                iWriteExternalFilePermission = ContextCompat.checkSelfPermission(HandPaintModelActivity.this, WRITE_EXTERNAL_STORAGE);

                if ( iWriteExternalFilePermission == PackageManager.PERMISSION_GRANTED ) {
                    bReturn = true;
                } else {
                    bReturn = false;
                }
            }

            return  bReturn;


        }


    // Each read falls back to the field's current value, so a key that was never stored leaves the
    // CADConfig default in place. A first run therefore keeps every default.
    private void loadCADConfig()
    {
        SharedPreferences preferences = getSharedPreferences("CADConfig",MODE_PRIVATE);

        mCADConfig.mIntBKColor = preferences.getInt("BKColor", mCADConfig.mIntBKColor);
        mCADConfig.mIntGradientStartColor = preferences.getInt("GradientStartColor", mCADConfig.mIntGradientStartColor);
        mCADConfig.mIntGradientEndColor = preferences.getInt("GradientEndColor",mCADConfig.mIntGradientEndColor);
        mCADConfig.mIntBKType = preferences.getInt("BKType",mCADConfig.mIntBKType);

        // Despite its name, the reference image position is stored and read as a string, and
        // saveCADConfig writes it back with putString; changing one type without the other would
        // throw a ClassCastException when the preference is read.
        mCADConfig.mIntRefImagePosition = preferences.getString("RefImagePosition",mCADConfig.mIntRefImagePosition);
        mCADConfig.mFloatRefImageScale = preferences.getFloat("RefImageScale",mCADConfig.mFloatRefImageScale);
        // keep the reference image scale at a usable minimum
        if (mCADConfig.mFloatRefImageScale < 0.01) {
            mCADConfig.mFloatRefImageScale = 0.01f;
        }

        mCADConfig.mBooleanRefImageView = preferences.getBoolean("RefImageView",mCADConfig.mBooleanRefImageView);

        mCADConfig.mIntRefImageRotateType = preferences.getInt("RefImageRotateType",mCADConfig.mIntRefImageRotateType);
        mCADConfig.mIntDigitalInputType = preferences.getInt("DigitalInputType",mCADConfig.mIntDigitalInputType);

        mCADConfig.mStringLanguage = preferences.getString("Language",mCADConfig.mStringLanguage);

        // Display density is always set to 1.0 here and is never read from or written to
        // preferences.
        mCADConfig.mFloatDisplayDensity = 1.0f;

        // The system directory is rebuilt from the app's private files folder on every load, with
        // a trailing separator, and is not stored in preferences.
        mCADConfig.mStringSystemDir = this.getFilesDir().getAbsolutePath() + File.separator;

        // Despite the Int prefix, ShowFaceEdge and ShowQuickMenu are booleans in both the load and
        // save methods.
        mCADConfig.mIntShowFaceEdge = preferences.getBoolean("ShowFaceEdge", mCADConfig.mIntShowFaceEdge);

        mCADConfig.mIntShowQuickMenu = preferences.getBoolean("ShowQuickMenu",mCADConfig.mIntShowQuickMenu);
        mCADConfig.mIntCurvatureType = preferences.getInt("CurvatureType",mCADConfig.mIntCurvatureType);

        mCADConfig.mFloatLabelLength = preferences.getFloat("LabelLength",mCADConfig.mFloatLabelLength);
        mCADConfig.mFloatLabelArrowLength = preferences.getFloat("LabelArrowLength",mCADConfig.mFloatLabelArrowLength);
        mCADConfig.mFloatLabelArrowTailLength = preferences.getFloat("LabelArrowTailLength",mCADConfig.mFloatLabelArrowTailLength);
        mCADConfig.mFloatLabelTxtHeight = preferences.getFloat("LabelTxtHeight",mCADConfig.mFloatLabelTxtHeight);
        mCADConfig.mFloatLabelLayout = preferences.getFloat("LabelLayout",mCADConfig.mFloatLabelLayout);
        mCADConfig.mBooleanLabelUnit = preferences.getBoolean("LabelUnit",mCADConfig.mBooleanLabelUnit);
        mCADConfig.mBooleanLabelDisplay = preferences.getBoolean("LabelDisplay",mCADConfig.mBooleanLabelDisplay);
        mCADConfig.mIntLabelColor = preferences.getInt("LabelColor",mCADConfig.mIntLabelColor);
        mCADConfig.mBooleanTwoFingerRotate = preferences.getBoolean("TwoFingerRotate",mCADConfig.mBooleanTwoFingerRotate);
        mCADConfig.mPointerPointOffset = preferences.getInt("PointerPointOffset",mCADConfig.mPointerPointOffset);





    }

    // Writes back every preference key that loadCADConfig reads, with the same names and types; a
    // key added on one side only would either never be stored or never be restored.
    private void saveCADConfig()
    {
        SharedPreferences preferences = getSharedPreferences("CADConfig",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("BKColor",mCADConfig.mIntBKColor);
        editor.putInt("GradientStartColor", mCADConfig.mIntGradientStartColor);
        editor.putInt("GradientEndColor",mCADConfig.mIntGradientEndColor);
        editor.putInt("BKType",mCADConfig.mIntBKType);

        editor.putString("RefImagePosition",mCADConfig.mIntRefImagePosition);
        editor.putFloat("RefImageScale",mCADConfig.mFloatRefImageScale);
        editor.putBoolean("RefImageView",mCADConfig.mBooleanRefImageView);
        editor.putInt("RefImageRotateType",mCADConfig.mIntRefImageRotateType);
        editor.putString("Language",mCADConfig.mStringLanguage);

        editor.putInt("DigitalInputType",mCADConfig.mIntDigitalInputType);
        editor.putBoolean("ShowFaceEdge",mCADConfig.mIntShowFaceEdge);

        editor.putBoolean("ShowQuickMenu",mCADConfig.mIntShowQuickMenu);
        editor.putInt("CurvatureType",mCADConfig.mIntCurvatureType);


        editor.putFloat("LabelLength",mCADConfig.mFloatLabelLength);
        editor.putFloat("LabelArrowLength",mCADConfig.mFloatLabelArrowLength);
        editor.putFloat("LabelArrowTailLength",mCADConfig.mFloatLabelArrowTailLength);
        editor.putFloat("LabelTxtHeight",mCADConfig.mFloatLabelTxtHeight);
        editor.putFloat("LabelLayout",mCADConfig.mFloatLabelLayout);
        editor.putBoolean("LabelUnit",mCADConfig.mBooleanLabelUnit);
        editor.putBoolean("LabelDisplay",mCADConfig.mBooleanLabelDisplay);
        editor.putInt("LabelColor",mCADConfig.mIntLabelColor);
        editor.putBoolean("TwoFingerRotate",mCADConfig.mBooleanTwoFingerRotate);
        editor.putInt("PointerPointOffset",mCADConfig.mPointerPointOffset);

        // apply() commits the change in memory at once and writes to disk in the background, so
        // the caller is not blocked, but there is no result to report a failed write.
        editor.apply();

    }

    // Full-screen mode is set once the activity has been created, so that the window exists when
    // its decor is changed.
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ScreenUtils.fullScreen(this.getWindow());
    }

    // Full-screen mode is set again on every focus change, gained or lost, because dialogs and
    // other windows that take focus can bring the system bars back.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ScreenUtils.fullScreen(getWindow());
    }

    // Shows a toast through the application context, so the toast is not tied to the given
    // activity instance. Despite the method name, the duration is Toast.LENGTH_LONG. The activity
    // argument must not be null, because getApplicationContext is called on it.
    public static void printShortInfo(final Activity activity, final CharSequence info) {
        Toast.makeText(activity.getApplicationContext(), info, Toast.LENGTH_LONG).show();
    }

    // Tries to load one native library and records the outcome as text instead of throwing. On
    // Android, System.loadLibrary("cad") looks for libcad.so. On success it appends an "Info:"
    // line to loaded and returns true. On UnsatisfiedLinkError or SecurityException it appends an
    // "Error:" message with the exception text to failed and returns false. Any other throwable is
    // not caught and reaches the caller.
    private static boolean loadLibVerbose(final String name, final StringBuilder loaded,
                                          final StringBuilder failed) {
        // Starts as true and is cleared only in the two catch blocks, so a normal return from
        // loadLibrary means success.
        boolean res = true;
        try {
            System.loadLibrary(name);
            loaded.append("Info:  native library \"" + name + "\" has been loaded" + "\n");
        } catch (final UnsatisfiedLinkError e) {
            // The message ends with the exception text and no trailing newline, unlike the success
            // line, so a later message appended to the same builder would run on from it.
            failed.append("Error: native library \"" + name + "\" is unavailable:\n  " + e.getMessage());
            res = false;
        } catch (final SecurityException e) {
            failed.append("Error: native library \"" + name + "\" can not be loaded for security reasons:\n  " + e.getMessage());
            res = false;
        }
        return res;
    }

    // Loads the native libraries once and returns whether they are available. Trace: on the first
    // call wasNativesLoadCalled is false, so it becomes true and "cad" is loaded. If that works,
    // nativeLoaded gets the Info line and the method returns true. Every later call returns the
    // cached areNativeLoaded without touching System.loadLibrary. If the first load fails, both
    // strings are saved, areNativeLoaded is false, and every later call returns false at once.
    public boolean loadNatives() {
        // Returns early on repeated calls. This keeps System.loadLibrary from running again and
        // keeps the stored strings from being overwritten.
        if (wasNativesLoadCalled) {
            return areNativeLoaded;
        }
        wasNativesLoadCalled = true;
        final StringBuilder loaded = new StringBuilder();
        final StringBuilder failed = new StringBuilder();

        // Load native libraries by name.
        if (!loadLibVerbose("cad", loaded, failed)) {
            // Both builders are copied to the static strings before returning, so callers can show
            // which libraries loaded and why one failed.
            nativeLoaded = loaded.toString();
            nativeFailed = failed.toString();
            areNativeLoaded = false;
            return false;
        }

        // Only the success text is stored here, and nativeFailed keeps its initial value.
        nativeLoaded = loaded.toString();
        areNativeLoaded = true;
        return true;
    }

    // Creates every panel fragment, then adds all of them to R.id.fullscreen_content in one
    // transaction. mCADConfig must already be set when this runs, because the quick menu step
    // reads it. Calling this twice would add a second set of fragments to the container and
    // replace the field references, leaving the first set attached without a reference.
    private void initialFragment() {
        // The common bottom toolbar. It is one of the few fragments left visible after the
        // transaction.
        commonToolFragment = CommonToolFragment.newInstance("", "");
        mCommonMoreFragment = CommonMoreFragment.newInstance("", "");

        //初始化动画编辑对话框
        mAnimationEditorDialogFragment = AnimationEditorDialogFragment.newInstance("", "");

        //初始化材质编辑对话框
        materialEditorDialogFragment = MaterialEditorDialogFragment.newInstance("", "");

        //初始化风格编辑对话框
        mStyleEditorDialogFragment = StyleEditorDialogFragment.newInstance("", "");

        //初始化幻灯片工具栏
        slideToolFragment = SlideToolFragment.newInstance("", "");

        //初始化分析工具栏
        analysisToolFragment = AnalysisToolFragment.newInstance("", "");

        //初始化坐标原点相关的操作对话框
        coordinateSystemFragment = CoordinateSystemFragment.newInstance("", "");

        // 初始化Grid Tools Dialog
        gridToolFragment = GridToolFragment.newInstance("", "");

        //初始化灯光设置
        lightToolFragment = LightToolFragment.newInstance("", "");

        //初始化模型创建，布尔
        modelCreateBooleanToolFragment = ModelCreateBooleanToolFragment.newInstance("", "");

        //初始化模型创建，放样
        modelCreateLoftToolFragment = ModelCreateLoftToolFragment.newInstance("", "");

        //初始化模型创建
        modelCreateToolFragment = ModelCreateToolFragment.newInstance("", "");

        //初始化模型编辑
        modelEditToolFragment = ModelEditToolFragment.newInstance("", "");

        //初始化扩面工具条对话框
        extendSurfaceCreateToolFragment = ExtendSurfaceCreateToolFragment.newInstance("", "");

        //初始化渲染工具条对话框
        renderSetToolFragment = RenderSetToolFragment.newInstance("", "");

        //初始化动画工具条对话框
        mAnimationToolFragment = AnimationToolFragment.newInstance("", "");

        //初始化Solid子工具条对话框
        solidToolFragment = SolidToolFragment.newInstance("", "");

        //初始化Surface子工具条对话框
        surfaceToolFragment = SurfaceToolFragment.newInstance("", "");

        // Value Transform
        mValueTransformToolFragment = ValueTransformToolFragment.newInstance("", "");

        // NURBS Curve Edit
        mNurbsEditToolFragment = NurbsEditToolFragment.newInstance("", "");

        // Geometry Constraint
        mGeometryConstraintToolFragment = GeometryConstraintToolFragment.newInstance("", "");

        // Geometry Assemble
        mGeometryAssembleToolFragment = GeometryAssembleToolFragment.newInstance("", "");

        // Import / Export
        mImportExportToolFragment = ImportExportToolFragment.newInstance("", "");

        //初始化右侧图层工具栏
        rightToolFragment = RightToolFragment.newInstance("", "");

        //初始化地图设置对话框
        mMapObjFragment = MapObjFragment.newInstance(1);

        //初始化绘图风格设置对话框
        mStyleObjFragment = StyleObjFragment.newInstance(1);

        //初始化材质设置对话框
        mMaterialObjFragment = MaterialObjFragment.newInstance(3);

        //初始化颜色对话框
        mSelectColorCommonFragment = SelectColorCommonFragment.newInstance(0xff0000ff, SelectColorType.SELECT_COLOR_TYPE_SETMODEL.ordinal(), false);

        //初始化模型属性对话框
        mModelInfoFragment = ModelInfoFragment.newInstance("", "");

        //初始化基本模型编辑
        mModelEditorSceneFragment = ModelEditorSceneFragment.newInstance("", "");

        //初始化模型编辑
        mModelEditorFragment = ModelEditorFragment.newInstance("", "");

        //初始化Layer Editor Basic
        mLayerEditorBasicFragment = LayerEditorBasicFragment.newInstance("", "");

        // 初始化Camera Editor
        mCameraEditorFragment = CameraEditorFragment.newInstance("", "");

        // 初始化Light Editor
        mLightEditorFragment = LightEditorFragment.newInstance("", "");

        //初始化Mark Edit
        mMarkEditFragment = MarkEditFragment.newInstance("", "");

        //初始化快捷菜单
        mQuickMenuFragment = QuickMenuFragment.newInstance("", "");

        //初始化WorkProgressFragment Fragment
        mWorkProgressFragment = WorkProgressFragment.newInstance("", "");

        //初始化Model Builder Progress Fragment
        mModelBuilderProgressFragment = ModelBuilderProgressFragment.newInstance("", "");

        // 初始化Step Create Standard
        mStepCreateStandardModelFragment = StepCreateStandardModelFragment.newInstance("", "");

        // 初始化Edit General Model Property
        mEditGeneralModelPropertyFragment = EditGeneralModelPropertyFragment.newInstance("", "");

        // 初始化Bilboard
        mBilboardFragment = BilboardFragment.newInstance("", "");

        //Fragment 事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All fragments share one container. Fragments added later are placed above earlier ones,
        // so the order of the add calls decides which visible panels draw on top. For example, the
        // quick menu and the progress fragments sit above the tool panels.
        transaction.add(R.id.fullscreen_content, commonToolFragment);

        // Each panel is added and then hidden at once in the same transaction. Its view exists but
        // is not shown, so callbacks can later reveal it with show instead of adding it again.
        transaction.add(R.id.fullscreen_content, mAnimationToolFragment);
        transaction.hide(mAnimationToolFragment);

        transaction.add(R.id.fullscreen_content, materialEditorDialogFragment);
        transaction.hide(materialEditorDialogFragment);

        transaction.add(R.id.fullscreen_content, mStyleEditorDialogFragment);
        transaction.hide(mStyleEditorDialogFragment);

        // Added without hide, so the slide toolbar is visible at start together with the common
        // toolbar.
        transaction.add(R.id.fullscreen_content, slideToolFragment);

        transaction.add(R.id.fullscreen_content, solidToolFragment);
        transaction.hide(solidToolFragment);

        transaction.add(R.id.fullscreen_content, surfaceToolFragment);
        transaction.hide(surfaceToolFragment);

        transaction.add(R.id.fullscreen_content, mValueTransformToolFragment);
        transaction.hide(mValueTransformToolFragment);

        transaction.add(R.id.fullscreen_content, mNurbsEditToolFragment);
        transaction.hide(mNurbsEditToolFragment);

        transaction.add(R.id.fullscreen_content, mGeometryConstraintToolFragment);
        transaction.hide(mGeometryConstraintToolFragment);

        transaction.add(R.id.fullscreen_content, mGeometryAssembleToolFragment);
        transaction.hide(mGeometryAssembleToolFragment);

        transaction.add(R.id.fullscreen_content, mImportExportToolFragment);
        transaction.hide(mImportExportToolFragment);

        transaction.add(R.id.fullscreen_content, gridToolFragment);
        transaction.hide(gridToolFragment);

        transaction.add(R.id.fullscreen_content, coordinateSystemFragment);
        transaction.hide(coordinateSystemFragment);

        transaction.add(R.id.fullscreen_content, modelCreateBooleanToolFragment);
        transaction.hide(modelCreateBooleanToolFragment);

        transaction.add(R.id.fullscreen_content, modelCreateLoftToolFragment);
        transaction.hide(modelCreateLoftToolFragment);

        transaction.add(R.id.fullscreen_content, modelCreateToolFragment);
        transaction.hide(modelCreateToolFragment);

        transaction.add(R.id.fullscreen_content, modelEditToolFragment);
        transaction.hide(modelEditToolFragment);

        transaction.add(R.id.fullscreen_content, extendSurfaceCreateToolFragment);
        transaction.hide(extendSurfaceCreateToolFragment);

        transaction.add(R.id.fullscreen_content, analysisToolFragment);
        transaction.hide(analysisToolFragment);

        transaction.add(R.id.fullscreen_content, lightToolFragment);
        transaction.hide(lightToolFragment);

        transaction.add(R.id.fullscreen_content, renderSetToolFragment);
        transaction.hide(renderSetToolFragment);

        // The "more" panel is added after the tool panels, so when shown it lies above them in the
        // container.
        transaction.add(R.id.fullscreen_content, mCommonMoreFragment);
        transaction.hide(mCommonMoreFragment);

        // The right-side panel is hidden at start; onCommonToolFragmentHome also hides it again
        // through hideRightFragment.
        transaction.add(R.id.fullscreen_content, rightToolFragment);
        transaction.hide(rightToolFragment);

        transaction.add(R.id.fullscreen_content, mMapObjFragment);
        transaction.hide(mMapObjFragment);

        transaction.add(R.id.fullscreen_content, mStyleObjFragment);
        transaction.hide(mStyleObjFragment);

        transaction.add(R.id.fullscreen_content, mMaterialObjFragment);
        transaction.hide(mMaterialObjFragment);

        // The shared colour picker is created once with a model-colour type and reused. It starts
        // hidden, like the editors.
        transaction.add(R.id.fullscreen_content, mSelectColorCommonFragment);
        transaction.hide(mSelectColorCommonFragment);

        transaction.add(R.id.fullscreen_content, mModelInfoFragment);
        transaction.hide(mModelInfoFragment);

        transaction.add(R.id.fullscreen_content, mModelEditorSceneFragment);
        transaction.hide(mModelEditorSceneFragment);

        transaction.add(R.id.fullscreen_content, mModelEditorFragment);
        transaction.hide(mModelEditorFragment);

        transaction.add(R.id.fullscreen_content, mLayerEditorBasicFragment);
        transaction.hide(mLayerEditorBasicFragment);

        transaction.add(R.id.fullscreen_content, mCameraEditorFragment);
        transaction.hide(mCameraEditorFragment);

        transaction.add(R.id.fullscreen_content, mLightEditorFragment);
        transaction.hide(mLightEditorFragment);

        transaction.add(R.id.fullscreen_content, mMarkEditFragment);
        transaction.hide(mMarkEditFragment);

        /* 初始化时添加, 根据配置决定是否隐藏 */
        transaction.add(R.id.fullscreen_content, mQuickMenuFragment);
        // The field is read as a boolean. When it is false, the quick menu is hidden in the same
        // transaction, so it never appears even briefly.
        if (!mCADConfig.mIntShowQuickMenu)
            transaction.hide(mQuickMenuFragment);

        // The progress fragments are added near the end, so when shown they cover the tool panels
        // added earlier.
        transaction.add(R.id.fullscreen_content, mWorkProgressFragment);
        transaction.hide(mWorkProgressFragment);

        transaction.add(R.id.fullscreen_content, mModelBuilderProgressFragment);
        transaction.hide(mModelBuilderProgressFragment);

        // The animation key-frame editor is created early in initialFragment but added late, so it
        // draws above most other panels when shown.
        transaction.add(R.id.fullscreen_content, mAnimationEditorDialogFragment);
        transaction.hide(mAnimationEditorDialogFragment);

        transaction.add(R.id.fullscreen_content, mStepCreateStandardModelFragment);
        transaction.hide(mStepCreateStandardModelFragment);

        transaction.add(R.id.fullscreen_content, mEditGeneralModelPropertyFragment);
        transaction.hide(mEditGeneralModelPropertyFragment);

        transaction.add(R.id.fullscreen_content, mBilboardFragment);
        transaction.hide(mBilboardFragment);

        // All the adds and hides above take effect together when this transaction runs. commit
        // schedules the work instead of doing it at once, so the fragments are not attached yet
        // when this method returns. Calling commit after the activity state has been saved throws
        // IllegalStateException.
        transaction.commit();
    }

    // Handles the home button of the common toolbar. It first commits a transaction that hides the
    // right panel. It then shows a newly created MainPageFragement as a dialog tagged "首页对话框". A
    // new dialog instance is created on every press.
    @Override
    public void onCommonToolFragmentHome() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The transaction is passed in so the right-panel changes are committed together by the
        // commit on the next line.
        hideRightFragment(transaction);
        transaction.commit();
        // DialogFragment.show commits its own transaction, separate from the one above. The tag
        // lets the fragment manager find this dialog later.
        MainPageFragement.newInstance("", "").show(getSupportFragmentManager(), "首页对话框");
    }

    // 操作类型
    // Names the action to run once the save prompt is resolved; saveAndNewEventOperate runs
    // exactly one action per value.
    // Passed to saveAndNewEvent to say which action follows the save prompt; onBackPressed uses
    // EXIT.
    /**
     * Tells saveAndNewEvent which follow-up action to take; onEditToolFragmentOpen passes
     * SAVE_AND_NEW_EVENT_TYPE_OPEN.
     */
    private enum SaveAndNewEventType {
        /**新建 */
        SAVE_AND_NEW_EVENT_TYPE_NEW,
        /**进入文件管理界面 */
        SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER,
        /**打开模型 */
        SAVE_AND_NEW_EVENT_TYPE_OPEN,
        /**退出程序 */
        SAVE_AND_NEW_EVENT_TYPE_EXIT,
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragment() {
        // A single transaction, so all the hides take effect together in one commit instead of
        // panel by panel.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Lists every panel that full-screen should hide; a panel left out stays on screen in
        // full-screen. Every element must be non-null, because the loop calls isVisible() on each
        // one.
        Fragment[] fragments = {mAnimationToolFragment, materialEditorDialogFragment, mStyleEditorDialogFragment, mCommonMoreFragment, analysisToolFragment,
                coordinateSystemFragment, gridToolFragment, lightToolFragment, modelCreateBooleanToolFragment, modelCreateLoftToolFragment, modelCreateToolFragment, modelEditToolFragment,
                extendSurfaceCreateToolFragment, renderSetToolFragment, mAnimationEditorDialogFragment, solidToolFragment, surfaceToolFragment, mValueTransformToolFragment,
                mNurbsEditToolFragment, mGeometryConstraintToolFragment, mGeometryAssembleToolFragment, mImportExportToolFragment, mModelInfoFragment, mModelEditorSceneFragment, mMapObjFragment,
                mStyleObjFragment, mMaterialObjFragment, mSelectColorCommonFragment, mModelEditorFragment, mLightEditorFragment, mLayerEditorBasicFragment, mCameraEditorFragment, commonToolFragment,
                rightToolFragment, slideToolFragment, mQuickMenuFragment};
        // Cleared first so the list holds only this call's hidden panels. For example, if only
        // commonToolFragment, slideToolFragment and rightToolFragment are showing, the list ends
        // with exactly those three.
        mFragmentsFullscreenHide.clear();
        for (Fragment fragment : fragments) {
            // Only visible fragments are recorded and hidden; already hidden ones are skipped, so
            // they are not added to the list.
            if (fragment.isVisible()) {
                mFragmentsFullscreenHide.add(fragment);
                ft.hide(fragment);
            }
        }
        // The commit schedules the hides. assembleexit is then called on the view, the counterpart
        // of the assembleenter call in onSlideToolFragmentAssemble, so full-screen also closes
        // assemble mode.
        ft.commit();
        mContentView.assembleexit();
    }

    // Interface with Common toolbar
    // 更多
    @Override
    public void onCommonToolMore() {
        // The More button defers to changedisplayfragment with mCommonMoreFragment instead of
        // building its own transaction.
        changedisplayfragment(mCommonMoreFragment);
    }

    // Interface with Common toolbar
    // 样式
    @Override
    public void onCommonToolFragmentStyle() {
        // Toggle for the style editor. A second tap only hides it. Opening it also clears
        // right-side panels and the resource panel, so the editor does not overlap them.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // isVisible() reads the state before this transaction is committed, so the toggle decides
        // on what is currently on screen.
        if (mStyleEditorDialogFragment.isVisible()) {
            ft.hide(mStyleEditorDialogFragment);
        } else {
            hideRightFragment(ft);
            // When the resource panel is closed this way, commonToolFragment is told through
            // updatemodellistui(false), which keeps its model-list state in step with the panel.
            if (rightToolFragment.isVisible()) {
                ft.hide(rightToolFragment);
                commonToolFragment.updatemodellistui(false);
            }
            ft.show(mStyleEditorDialogFragment);
        }
        ft.commit();
    }

    // Interface with Common toolbar
    // 材质
    @Override
    public void onCommonToolFragmentMaterial() {
        // Material editor toggle with the same steps as the style editor: hide if shown, otherwise
        // clear right-side and resource panels first.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (materialEditorDialogFragment.isVisible()) {
            ft.hide(materialEditorDialogFragment);
        } else {
            hideRightFragment(ft);
            if (rightToolFragment.isVisible()) {
                ft.hide(rightToolFragment);
                commonToolFragment.updatemodellistui(false);
            }
            ft.show(materialEditorDialogFragment);
        }
        ft.commit();
    }

    // Interface with Common toolbar
    // 动画
    @Override
    public void onCommonToolFragmentAnimation() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The animation editor toggle does not call hideRightFragment or touch the resource panel,
        // unlike the style and material toggles.
        if (mAnimationEditorDialogFragment.isVisible()) {
            ft.hide(mAnimationEditorDialogFragment);
        } else {
            ft.show(mAnimationEditorDialogFragment);
            // Called at once, while the show is still only queued in the transaction, so the view
            // is asked for the selected model's animation before the panel is on screen.
            mContentView.getSelectModelAnimation();
            // If the animation tool panel is showing, it is swapped back to the slide toolbar, so
            // the animation tool and the animation editor are not open together.
            if (mAnimationToolFragment.isVisible()) {
                ft.show(slideToolFragment);
                ft.hide(mAnimationToolFragment);
            }
        }
        ft.commit();
    }

    // Interface with Common toolbar
    // 录制
    @Override
    public void onCommonToolFragmentRecord() {
        // Recording only shows usagegrantedprompt with the record message; nothing is passed to
        // the view here.
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityRecord));
    }

    // Interface with Common toolbar
    // 全屏
    @Override
    public void onCommonToolFragmentFullScreen() {
        // The toast is shown before the panels disappear. The flag is set last, after
        // hideAllFragment has filled mFragmentsFullscreenHide.
        Toast.makeText(this, R.string.strHandpaintModelActivityFullscreen, Toast.LENGTH_LONG).show();
        hideAllFragment();
        mBooleanFullScreen = true;
    }

    // Interface with Common toolbar
    // Toggle the model info panel
    @Override
    public void onCommonToolFragmentDebug() {
        // Same toggle pattern as the style and material editors, applied to mModelInfoFragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mModelInfoFragment.isVisible()) {
            ft.hide(mModelInfoFragment);
        } else {
            hideRightFragment(ft);
            if (rightToolFragment.isVisible()) {
                ft.hide(rightToolFragment);
                commonToolFragment.updatemodellistui(false);
            }
            ft.show(mModelInfoFragment);
        }
        ft.commit();
    }


    // Interface with Common toolbar
    // 资源
    @Override
    public void onCommonToolFragmentResources() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // hideRightFragment runs on both branches, so opening and closing the resource panel both
        // clear right-side editors. Unlike the editor toggles, this path does not call
        // updatemodellistui.
        hideRightFragment(ft);
        if (rightToolFragment.isVisible()) {
            ft.hide(rightToolFragment);
        } else {
            ft.show(rightToolFragment);
            // setReadyStatus is called only when the panel is being shown, queued in the same
            // transaction.
            rightToolFragment.setReadyStatus();
        }
        ft.commit();
    }

    // Interface with Common toolbar
    // Hide the "more" fragment
    @Override
    public void onCommonToolFragmentClearUI() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A one-element array, so this handler only hides the More panel, and only if it is
        // visible.
        Fragment[] fragments = {mCommonMoreFragment};
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    // Interface with Slide toolbar
    // 实体
    @Override
    public void onSlideToolFragmentSolid() {
        // Each slide-toolbar button passes its own panel to showslidetoolfragment; the handlers
        // below differ only in the fragment they pass and in any extra step after it.
        showslidetoolfragment(solidToolFragment);
    }

    // Interface with Slide toolbar
    // 曲面
    @Override
    public void onSlideToolFragmentSurface() {
        showslidetoolfragment(surfaceToolFragment);
    }

    // Interface with Slide toolbar
    // 网格
    @Override
    public void onSlideToolFragmentGrid() {
        showslidetoolfragment(gridToolFragment);
    }

    // Interface with Slide toolbar
    // 造型
    @Override
    public void onSlideToolFragmentModel() {
        showslidetoolfragment(modelCreateToolFragment);
    }

    // Interface with Slide toolbar
    // 放样
    @Override
    public void onSlideToolFragmentLoft() {
        showslidetoolfragment(modelCreateLoftToolFragment);
    }

    // Interface with Slide toolbar
    // 布尔
    @Override
    public void onSlideToolFragmentBoolean() {
        showslidetoolfragment(modelCreateBooleanToolFragment);
    }

    // Interface with Slide toolbar
    // 编辑
    @Override
    public void onSlideToolFragmentModelEdit() {
        showslidetoolfragment(modelEditToolFragment);
    }

    @Override
    public void onSlideToolFragmentAnalysis() {
        showslidetoolfragment(analysisToolFragment);
    }

    @Override
    public void onSlideToolFragmentLight() {
        showslidetoolfragment(lightToolFragment);
    }

    @Override
    public void onSlideToolFragmentRender() {
        showslidetoolfragment(renderSetToolFragment);
    }

    @Override
    public void onSlideToolFragmentAnimation() {
        showslidetoolfragment(mAnimationToolFragment);
        // The animation panel also calls hiddenOtherFragment after showslidetoolfragment.
        hiddenOtherFragment();
    }

    @Override
    public void onSlideToolFragmentExtendSurface() {
        showslidetoolfragment(extendSurfaceCreateToolFragment);
    }

    @Override
    public void onSlideToolFragmentCoordinateSystem() {
        showslidetoolfragment(coordinateSystemFragment);
    }

    @Override
    public void onSlideToolFragmentValueTransform() {
        showslidetoolfragment(mValueTransformToolFragment);
    }

    @Override
    public void onSlideToolFragmentEditNURBS() {
        showslidetoolfragment(mNurbsEditToolFragment);
    }

    @Override
    public void onSlideToolFragmentConstraint() {
        showslidetoolfragment(mGeometryConstraintToolFragment);
    }

    @Override
    public void onSlideToolFragmentAssemble() {
        showslidetoolfragment(mGeometryAssembleToolFragment);
        // Assemble mode is entered on the view after its panel is shown; hideAllFragment calls
        // assembleexit to leave it.
        mContentView.assembleenter();
    }

    // Interface with Slide toolbar
    // Hide all slide tool fragments
    @Override
    public void onSlideToolFragmentClearUI() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides the slide tool panels together with the animation editor dialog.
        // mGeometryConstraintToolFragment and mGeometryAssembleToolFragment are not in this array,
        // so this call leaves their visibility as it is.
        Fragment[] fragments = {analysisToolFragment, coordinateSystemFragment, gridToolFragment, lightToolFragment, modelCreateBooleanToolFragment,
                modelCreateLoftToolFragment, modelCreateToolFragment, modelEditToolFragment, extendSurfaceCreateToolFragment, renderSetToolFragment,
                mAnimationEditorDialogFragment, solidToolFragment, surfaceToolFragment, mValueTransformToolFragment, mAnimationToolFragment,
                mNurbsEditToolFragment};
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
        // After the commit, commonToolFragment.hidefragment receives
        // FRAGMENT_TYPE_ANIMATIONEDITOR, since the animation editor was among the panels just
        // hidden.
        commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_ANIMATIONEDITOR);
    }

    private void saveCADModelFile() {
        // 保存文件名以日期命名
        HandPaintSaveFragment.newInstance(getString(R.string.strHandpaintModelActivityHandPaint) + Util.getformattime(), mBooleanSaveAs).show(getSupportFragmentManager(), "保存");
    }

    private void upLoadAIMModel(String modelName, UploadReturnMessage returnMessage) {
        // 上传
        UploadModelProp uploadModelProp = new UploadModelProp();
        // The local save path comes from this activity; cover, model, material and map paths come
        // from the returned UploadReturnMessage.
        uploadModelProp.handpaintaimpath = mStringSavePath;
        uploadModelProp.coverpath = returnMessage.coverpath;
        uploadModelProp.objpath = returnMessage.modelpath;
        uploadModelProp.materialpath = returnMessage.material;
        // returnMessage.maps can be null; the guard then leaves mapspath as it is instead of
        // calling addAll with null.
        if (null != returnMessage.maps) {
            uploadModelProp.mapspath.addAll(returnMessage.maps);
        }
        // The place field always gets the same localized string resource, whatever the model.
        uploadModelProp.place = getString(R.string.strHandpaintModelActivityGuangzhouHuangPu);

        // The one modelName argument fills both info and modelname.
        uploadModelProp.info = modelName;
        uploadModelProp.modelname = uploadModelProp.info;
        uploadModelProp.hasmaterial = returnMessage.hasmaterial;
        uploadModelProp.modelfiletype = 1;
        uploadModelProp.hasmaps = returnMessage.hasmaps;
        // The upload endpoint is read from the uploadmodelurl string resource.
        String uploadModelPath = getResources().getString(R.string.uploadmodelurl);

        // The result of checkLoginStatus is dereferenced at once; its token type and token go to
        // the task as separate constructor arguments.
        LoginInfo loginInfo = checkLoginStatus();
        String tokenType = loginInfo.mStringTokenType;
        String token = loginInfo.mStringToken;
        UploadModelAsyncTask modelAsyncTask = new UploadModelAsyncTask(mModelObjects.size(), uploadModelPath, token, tokenType, this, uploadModelProp);
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets the upload run in parallel instead of
        // queueing on AsyncTask's default serial executor. The activity is passed as
        // UploadModelListener to receive the result.
        modelAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

    }

    // 上传全部模型
    @Override
    public void onEditToolFragmentUploadall() {
        // Both upload buttons show the same usagegrantedprompt message; neither calls
        // upLoadAIMModel from here.
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityUpload));
    }

    // 上传选中模型
    @Override
    public void onEditToolFragmentUploadsel() {
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityUpload));
    }

    // Interface with Edit toolbar
    // 保存
    public void onEditToolFragmentSave() {
        // A file that has already been saved is written again through mContentView.save().
        // Otherwise the save dialog opens as a plain save, not save-as.
        if (mContentView.hassaved()) {
            mContentView.save();
        } else {
            mBooleanSaveAs = false;
            saveCADModelFile();
        }
    }

    // Interface with Edit toolbar
    // 打开
    @Override
    public void onEditToolFragmentOpen() {
        // Open goes through saveAndNewEvent with the OPEN type, so the same save-and-new handling
        // runs before a file is opened.
        saveAndNewEvent(SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_OPEN);
    }

    // Builds three output paths that share one base name in the upload directory, then asks the
    // surface view to write them. When ifUploadRealtime is true the view's uploadall path is used,
    // otherwise uploadsel.
    private void uploadMethod(boolean ifUploadRealtime) {
        // An empty save path means there is no file name to derive, so a short toast from a string
        // resource is shown instead.
        if (!mStringSavePath.isEmpty()) {
            int index = mStringSavePath.lastIndexOf("/");
            int indexLastPoint = mStringSavePath.lastIndexOf(".");
            // Takes the text between the last '/' and the last '.', dropping both directory and
            // extension. For example, "/data/models/part.cad" gives the slash at index 12 and the
            // dot at index 17, so substring(13, 17) yields "part".
            String filename = mStringSavePath.substring(index + 1, indexLastPoint);
            String dirPath = Util.getCADUploadPath(this);
            // All three targets share the base name, e.g. "part" gives part.obj, part.jpg and
            // part.mtl under the upload directory.
            String objpath = dirPath + File.separator + filename + ".obj";
            String jpgpath = dirPath + File.separator + filename + ".jpg";
            String mtlpath = dirPath + File.separator + filename + ".mtl";
            if (ifUploadRealtime) {
                mContentView.uploadall(filename, objpath, jpgpath, mtlpath);
            } else {
                mContentView.uploadsel(filename, objpath, jpgpath, mtlpath);
            }
        } else {
            Toast.makeText(this, R.string.strHandpaintModelActivitySaveToUpload, Toast.LENGTH_SHORT).show();
        }
    }

    // Receives the upload reply: data is parsed as an UploadReturnMessage, and only a savestatus
    // of 0 passes the original info and the parsed reply on to upLoadAIMModel. Any other status
    // does nothing.
    @Override
    public void upLoadModel(String info, String data) {
        try {
            Gson gson = new Gson();
            UploadReturnMessage uploadReturnMessage = gson.fromJson(data, UploadReturnMessage.class);
            // Gson returns null for empty input, so an empty reply is ignored rather than
            // dereferenced.
            if (null != uploadReturnMessage) {
                if (uploadReturnMessage.savestatus == 0) {
                    upLoadAIMModel(info, uploadReturnMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    // Forwards the animation progress value unchanged to the animation tool fragment.
    @Override
    public void updateAnimationProgress(float progress) {
        mAnimationToolFragment.updateanimateprogress(progress);
    }

    // The right tool panel is shown for every model type except MODEL_TYPE_SCENE and hidden for
    // scenes. The isVisible checks keep redundant show or hide operations out of the transaction.
    @Override
    public void showModelUI(int typename, ModelType modelType) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(modelType!=ModelType.MODEL_TYPE_SCENE)
        {
            if( !rightToolFragment.isVisible()) {
                fragmentTransaction.show(rightToolFragment);
            }
        }
        else
        {
            if( rightToolFragment.isVisible()) {
                fragmentTransaction.hide(rightToolFragment);
            }
        }

        // The secondary panels are hidden in the same transaction, so the panel switch and the
        // cleanup are applied together.
        hideRightFragment(fragmentTransaction);
        // commitNow applies the transaction at once, so visibility has already changed when
        // setModelInfo runs on the next line.
        fragmentTransaction.commitNow();
        rightToolFragment.setModelInfo(modelType, typename);
    }

    // Adds a hide operation for each secondary panel that is visible. It does not commit, so the
    // caller must commit the transaction it passes in. For the colour, map, material and style
    // lists it also tells rightToolFragment which FragmentType was closed; for model info,
    // material editor and style editor it tells mCommonMoreFragment.
    private void hideRightFragment(FragmentTransaction fragmentTransaction) {
        // The mark editor has no owner to notify, so it is only hidden.
        if (mMarkEditFragment.isVisible()) {
            fragmentTransaction.hide(mMarkEditFragment);
        }
        if (mSelectColorCommonFragment.isVisible()) {
            fragmentTransaction.hide(mSelectColorCommonFragment);
            rightToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_SELECTCOLOR);
        }
        if (mMapObjFragment.isVisible()) {
            fragmentTransaction.hide(mMapObjFragment);
            rightToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_SELECTMAP);
        }
        if (mMaterialObjFragment.isVisible()) {
            fragmentTransaction.hide(mMaterialObjFragment);
            rightToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_SELECTMATERIAL);
        }
        if (mStyleObjFragment.isVisible()) {
            fragmentTransaction.hide(mStyleObjFragment);
            rightToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_SELECTSTYLE);
        }

        // Like the mark editor, the scene editor panel is hidden without notifying another
        // fragment.
        if (mModelEditorSceneFragment.isVisible()) {
            fragmentTransaction.hide(mModelEditorSceneFragment);
        }
        if (mModelInfoFragment.isVisible()) {
            fragmentTransaction.hide(mModelInfoFragment);
            mCommonMoreFragment.hidefragment(FragmentType.FRAGMENT_TYPE_MODELINFO);
        }
        if (materialEditorDialogFragment.isVisible()) {
            fragmentTransaction.hide(materialEditorDialogFragment);
            mCommonMoreFragment.hidefragment(FragmentType.FRAGMENT_TYPE_MATERIALEDITOR);
        }
        if (mStyleEditorDialogFragment.isVisible()) {
            fragmentTransaction.hide(mStyleEditorDialogFragment);
            mCommonMoreFragment.hidefragment(FragmentType.FRAGMENT_TYPE_STYLEEDITOR);
        }
    }

    // Parses the material JSON chosen in the selection list into a CADMaterialObject and passes it
    // to the material editor dialog. A null result or a parse exception leaves the dialog
    // unchanged.
    @Override
    public void getselectmaterial(String materialinfo) {
        try {
            Gson gson = new Gson();
            CADMaterialObject cadMaterialObject = gson.fromJson(materialinfo, CADMaterialObject.class);
            if (null != cadMaterialObject) {
                materialEditorDialogFragment.updateselectcadmaterialobject(cadMaterialObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Works the same way as getselectmaterial, but for styles: JSON goes to a CADStyleObject and
    // then to the style editor dialog.
    @Override
    public void getselectstyle(String styleinfo) {
        try {
            Gson gson = new Gson();
            CADStyleObject cadStyleObject = gson.fromJson(styleinfo, CADStyleObject.class);
            if (null != cadStyleObject) {
                mStyleEditorDialogFragment.updateselectcadstyleobject(cadStyleObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The projection type goes into the shared config, the six scene flags go to the common
    // toolbar, and two flags are kept in fields. The handpaintname string is not read here.
    @Override
    public void updateui(boolean canredo, boolean canundo, boolean hasselectshape, boolean hasAisDimension, boolean hasAisConstraint, boolean hasAisMark,String handpaintname,ProjectionType projectionType,boolean defaultLightOnOff) {
        mCADConfig.projectionType = projectionType;
        this.mBooleanHasSelectShape = hasselectshape;
        commonToolFragment.updateui(canredo, canundo, hasselectshape, hasAisDimension, hasAisConstraint, hasAisMark);
        this.mBooleanDefaultLightOnOff = defaultLightOnOff;
    }

    // Rebuilds the model, layer, light and camera lists from one JSON snapshot of the scene. An
    // empty string returns at once and leaves all four lists as they were.
    @Override
    public void updatescenelist(String data) {
        if (data.isEmpty()) {
            return;
        }
        try {
            Gson gson = new Gson();
            // The four ID lists are local holders for the parsed sub-lists.
            List<SceneModels.SceneModel> listModelIDs = null;
            List<SceneModels.SceneLayer> listLayerIDs = null;
            List<SceneModels.SceneLight> listLightIDs = null;
            List<SceneModels.SceneCamera> listCameraIDs = null;

            SceneModels sceneModels = gson.fromJson(data, SceneModels.class);

            // If parsing yields null, all four lists keep their previous contents. A parse
            // exception also leaves them untouched, because the clears below have not run yet.
            if (null != sceneModels) {
                // All four lists are cleared before any is refilled, so a snapshot that omits a
                // section leaves that list empty rather than stale.
                mModelObjects.clear();
                mLayerObjects.clear();
                mLightObjects.clear();
                mCameraObjects.clear();
                listModelIDs = sceneModels.mSceneModelIDS;
                if (null != listModelIDs) {
                    mModelObjects.addAll(listModelIDs);
                }
                // When rightToolFragment is null, only the model list is refilled, and the layer,
                // light and camera lists stay empty after the clears above.
                if (null != rightToolFragment) {
                    // Each list fragment is notified right after its own list is filled, so it
                    // redraws with the new contents.
                    rightToolFragment.modelObjFragment.notifydatachange();

                    //layer
                    listLayerIDs = sceneModels.mSceneLayerIDS;
                    if (null != listLayerIDs) {
                        mLayerObjects.addAll(listLayerIDs);
                    }
                    rightToolFragment.layerObjFragment.notifydatachange();

                    //Light
                    listLightIDs = sceneModels.mSceneLightIDS;
                    if (null != listLightIDs) {
                        mLightObjects.addAll(listLightIDs);
                    }
                    rightToolFragment.lightObjFragment.notifydatachange();

                    //Camera
                    listCameraIDs = sceneModels.mSceneCameraIDS;
                    if (null != listCameraIDs) {
                        mCameraObjects.addAll(listCameraIDs);
                    }
                    rightToolFragment.cameraObjFragment.notifydatachange();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parses a single AnimationKeyFrame for the selected model and gives it to the animation
    // editor dialog to initialise its fields.
    @Override
    public void updatemodelanimation(String data) {
        try {
            Gson gson = new Gson();
            AnimationKeyFrame animationKeyFrame = gson.fromJson(data, AnimationKeyFrame.class);
            mAnimationEditorDialogFragment.initialSelectModelAnimation(animationKeyFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parses a JSON array of scene key frames and hands the list to the animation tool fragment.
    @Override
    public void updatesceneanimation(String data) {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type
            // List<SceneAnimationKeyFrame>, which a plain class literal cannot express because of
            // type erasure. Without it, Gson would build a list of generic maps.
            List<SceneAnimationKeyFrame> sceneAnimationKeyFrameList = gson.fromJson(data, new TypeToken<List<SceneAnimationKeyFrame>>() {
            }.getType());
            mAnimationToolFragment.initialSceneAnimation(sceneAnimationKeyFrameList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Forwards undo from the edit toolbar straight to the surface view.
    @Override
    public void onEditToolFragmentUndo() {
        mContentView.onEditToolFragmentUndo();
    }

    // Forwards redo to the surface view's matching handler.
    @Override
    public void onEditToolFragmentRedo() {
        mContentView.onEditToolFragmentReod();
    }

    // Forwards delete of the current selection to the surface view.
    @Override
    public void onEditToolFragmentDelete() {
        mContentView.onEditToolFragmentDelete();
    }

    // Forwards copy of the current selection to the surface view.
    @Override
    public void onEditToolFragmentCopy() {
        mContentView.copyselectmodel();
    }




    //CommonToolFragmentSize
    @Override
    public void onCommonToolFragmentSize(int width, int height) {
        // The first group holds the right-hand panels and editors. Each gets updatesize with the
        // toolbar width and height and zero for the last two arguments.
        UpdateTopToolBaseFragmentSizeListener[] updateTopToolBaseFragmentSizeListeners
                = new UpdateTopToolBaseFragmentSizeListener[]{rightToolFragment
                , mLayerEditorBasicFragment
                , mModelEditorFragment
                , mLightEditorFragment
                , mCameraEditorFragment
                , mSelectColorCommonFragment
                , mMapObjFragment
                , mMaterialObjFragment
                , mStyleObjFragment
                , materialEditorDialogFragment
                , mStyleEditorDialogFragment
                , mModelInfoFragment
                , mModelEditorSceneFragment
                , mEditGeneralModelPropertyFragment
                , mCommonMoreFragment
                , slideToolFragment
        };

        // Null entries are skipped, so a fragment field that is not yet assigned does not throw.
        for (UpdateTopToolBaseFragmentSizeListener it : updateTopToolBaseFragmentSizeListeners) {
            if (null != it) {
                it.updatesize(width, height, 0, 0);
            }
        }
        // The second group holds the tool fragments and gets the same call with the same arguments
        // as the first group.
        UpdateTopToolBaseFragmentSizeListener[] updateTopToolBaseFragmentSizeListeners2
                = new UpdateTopToolBaseFragmentSizeListener[]{
                analysisToolFragment
                , coordinateSystemFragment
                , gridToolFragment
                , lightToolFragment
                , modelCreateBooleanToolFragment
                , modelCreateLoftToolFragment
                , modelCreateToolFragment
                , modelEditToolFragment
                , extendSurfaceCreateToolFragment
                , mNurbsEditToolFragment
                , renderSetToolFragment
                , solidToolFragment
                , surfaceToolFragment
                , mValueTransformToolFragment
                , mGeometryConstraintToolFragment
                , mGeometryAssembleToolFragment
                , mImportExportToolFragment
        };

        for (UpdateTopToolBaseFragmentSizeListener it : updateTopToolBaseFragmentSizeListeners2) {
            if (null != it) {
                it.updatesize(width, height, 0, 0);
            }
        }
        // The surface view receives only the height.
        mContentView.updateUIParam(height);
        this.mIntCommonToolHeight = height;
        this.mIntCommonToolWidth = width;
        // The progress fragment sits three toolbar heights from the top; for example, a height of
        // 120 gives a margin of 360.
        mModelBuilderProgressFragment.setIntTopMargin(mIntCommonToolHeight*3);

    }

    // Opens FileManagerActivity in "save" mode with a suggested bitmap path. The path is the image
    // directory plus a resource prefix plus the formatted time, ending in ".bmp".
    @Override
    public void onEditToolFragmentSaveImage() {
        Intent intent = new Intent(this, FileManagerActivity.class);
        intent.setAction("save");
        String formattime = Util.getformattime();
        String path = Util.getCADImagePath(this)+ File.separator+ getString(R.string.strHandpaintModelActivityImage)+formattime+".bmp";
        // The path is passed as the intent data with "bmp" as the type.
        intent.setDataAndType(Uri.parse(path), "bmp");
        // The key 2 used for the default path and category is the same value as the request code
        // below, so all three refer to the image-save case.
        intent.putExtra("defaultpath", getDefaultPath(2));
        intent.putExtra("defaultcategory", getDefaultCategory(2));
        // The result comes back through onActivityResult with request code 2.
        startActivityForResult(intent, 2);
    }

    // Rebuilds the stored login from the private "LoginInfo" preferences. Missing keys default to
    // empty strings and 0, so a user who has never logged in gets a LoginInfo with an empty email
    // and token and zero times. Token expiry is not checked here.
    @Override
    public LoginInfo checkLoginStatus() {
        SharedPreferences shareLogin = getSharedPreferences("LoginInfo",
                Context.MODE_PRIVATE);
        String email = shareLogin.getString("Email", "");
        String token = shareLogin.getString("Token", "");
        String refreshToken=shareLogin.getString("RefreshToken","");
        String tokenType=shareLogin.getString("TokenType","");
        long expireIn=shareLogin.getLong("ExpireIn",0);
        long lastLoginTime=shareLogin.getLong("LastLogin",0);

        LoginInfo loginInfo=new LoginInfo();
        loginInfo.mStringEmail=email;
        loginInfo.mStringToken=token;
        loginInfo.mStringRefreshToken=refreshToken;
        loginInfo.mStringTokenType=tokenType;
        loginInfo.mLongExpireInTimeSecond=expireIn;
        loginInfo.mLongLastLoginTimeMillisSecond=lastLoginTime;
        return loginInfo;
    }

    // The flag is set before the call so that saveCADModelFile can tell a save-as apart from a
    // plain save.
    @Override
    public void onMainPageSaveAs() {
        mBooleanSaveAs=true;
        saveCADModelFile();
    }

    // Shows the language chooser as a dialog fragment, using a fixed string as its fragment tag.
    @Override
    public void onMainPageChangeLanguage() {
        new ChangeLanguageFragment().show(this.getSupportFragmentManager(), "切换语言");
    }

    // Writes the login fields into the private "LoginInfo" preferences file under fixed keys; any
    // code that reads them back has to use the same key names and the same String/long types.
    // apply() queues the write in the background and returns at once, so a read in the same
    // process sees the new values but a crash right after may lose them.
    public void saveLoginStatus(LoginInfo info)
    {
        SharedPreferences loginStatus = getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginStatus.edit();
        editor.putString("Email", info.mStringEmail);
        editor.putString("Token", info.mStringToken);
        editor.putString("TokenType", info.mStringTokenType);
        editor.putString("RefreshToken", info.mStringRefreshToken);
        editor.putLong("ExpireIn", info.mLongExpireInTimeSecond);
        editor.putLong("LastLogin", info.mLongLastLoginTimeMillisSecond);
        editor.apply();
    }

    // Does nothing when the manager has no fragment for the given type. Otherwise it swaps the
    // tool panel for the step fragment, loads the saved edit config, hands it to the fragment, and
    // tells the engine to enter constraint creation with that config as JSON.
    private void showstepcreateconstraintfragment(GeometryConstraintType geometryConstraintType)
    {
        StepCreateGeometryConstraintFragment stepCreateGeometryConstraintFragment =
                mGeometryConstraintUIManager.findStepCreateGeometryConstraintFragment(geometryConstraintType);
        if(stepCreateGeometryConstraintFragment != null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.hide(mGeometryConstraintToolFragment);
            fragmentTransaction.show(stepCreateGeometryConstraintFragment);
            // commitNow applies the hide/show synchronously, so the step fragment is already shown
            // when initialconfig is called on it a few lines below.
            fragmentTransaction.commitNow();

            // When no edit class exists for the type, this initial value is what the engine
            // receives, with no serialized config.
            String stringEditConfigJson = new String();
            Class<?> cls = mGeometryConstraintUIManager.findStepCreateGeometryConstraintEditClass(geometryConstraintType);
            if(cls != null){
                // The loaded object is used twice: the fragment gets the object itself, and the
                // engine gets a Gson JSON copy of the same values, so the two start from identical
                // settings.
                Object configObject = ConstraintCreateEditConfigLoader.load(geometryConstraintType, cls, this);
                stepCreateGeometryConstraintFragment.initialconfig(configObject);
                stringEditConfigJson = new Gson().toJson(configObject);
            }
            // Enter must come before CheckOk; the follow-up check passes the NONE action, so it
            // only asks the engine to evaluate the current step without advancing it.
            mContentView.StepCreateGeometryConstraintEnter(
                    geometryConstraintType, stringEditConfigJson);
            mContentView.StepCreateGeometryConstraintCheckOk(
                    geometryConstraintType, StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_NONE);
        }
    }

    // Adds a clip plane in one engine call; unlike align or symmetry, no step editor is opened.
    @Override
    public void onCommonDisplayToolFragmentClip() {
        mContentView.addclipplane();
    }

    @Override
    public void onCommonDisplayAlign() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ALIGN);
    }

    @Override
    public void onCommonDisplaySymmetry() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SYMMETRY);
    }

    @Override
    public void onCommonDisplaySymmetryAxis() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SYMMETRYAXIS);
    }

    // Forwards the auto-constraint toggle state unchanged to the engine.
    @Override
    public void onGeometryConstraintToolFragmentConstraintAuto(boolean checked) {
        mContentView.constraintauto(checked);
    }

    @Override
    public void onGeometryConstraintToolFragmentConstraint(GeometryConstraintType geometryConstraintType) {
        showstepcreateconstraintfragment(geometryConstraintType);
    }

    @Override
    public void onGeometryConstraintToolFragmentConstraintClear() {
        mContentView.constraintclear();
    }

    @Override
    public void onCommonOperateToolFragmentEditTransform() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TRANSFORMEDIT);
    }

    // The geometry-transform setting dialog is looked up by its tag and dismissed if open.
    // Geometry editing is switched off before the new transform mode is set, so the two modes are
    // never active together.
    @Override
    public void onCommonOperateToolFramgnetTransform(int commonoperatetransform) {
        DialogFragment transformOpSettingFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("几何变换");
        if (transformOpSettingFragment != null) {
            transformOpSettingFragment.dismiss();
        }
        mContentView.commonoperateeditgeometry(false);
        mContentView.commonoperatetransform(commonoperatetransform);
    }

    @Override
    public void onCommonOperateToolFragmentRotateAxis() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ROTATEAXIS);
    }

    // Mirror of the transform callback: the transform mode is reset to 0 first, then geometry
    // editing is set to the requested state, which keeps the two modes exclusive in the engine.
    @Override
    public void onCommonOperateToolFragmentEditGeometry(boolean enable) {
        DialogFragment transformOpSettingFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("几何变换");
        if (transformOpSettingFragment != null) {
            transformOpSettingFragment.dismiss();
        }
        mContentView.commonoperatetransform(0);
        mContentView.commonoperateeditgeometry(enable);
    }

    @Override
    public void onRenderSetToolFragmentSet(RenderSetType renderSetType) {
        mContentView.renderset(renderSetType);
    }

    // World, screen and local frames are switched immediately in the engine; move, rotate and the
    // shape, OXY and point-edge definitions need user picks and so open step editors. Any other
    // action falls through the switch and does nothing.
    @Override
    public void onCoordinateSystemFragmentAction(CoordinateSystemAction coordinateSystemAction) {
        switch(coordinateSystemAction){
            case COORDINATE_SYSTEM_ACTION_WORLD:
                mContentView.definecoordinatesystemworld();
                break;
            case COORDINATE_SYSTEM_ACTION_SCREEN:
                mContentView.definecoordinatesystemscreen();
                break;
            case COORDINATE_SYSTEM_ACTION_LOCAL:
                mContentView.definecoordinatesystemlocal();
                break;
            case COORDINATE_SYSTEM_ACTION_MOVE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MOVECOORDINATE);
                break;
            case COORDINATE_SYSTEM_ACTION_ROTATE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ROTATECOORDINATE);
                break;
            case COORDINATE_SYSTEM_ACTION_SHAPEDEFINE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SHAPECOORDINATE);
                break;
            case COORDINATE_SYSTEM_ACTION_0XYDEFINE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_OXYCOORDINATE);
                break;
            case COORDINATE_SYSTEM_ACTION_POINTEDGEDEFINE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_POINTEDGECOORDINATE);
                break;
        }
    }

    // Each toggle updates its matching CADConfig flag, but only the reference-image toggle calls
    // saveCADConfig, so the other flags persist only if something else saves the config later. The
    // engine is notified for every type, including ones the switch does not list.
    @Override
    public void onOnOffToolFragment(OnOffUtilType onOffUtilType, boolean checked) {
        switch (onOffUtilType){
            case ON_OFF_UTIL_TYPE_CUBE:
                mCADConfig.booleanViewCube = checked;
                break;
            case ON_OFF_UTIL_TYPE_CENTERAXIS:
                mCADConfig.booleanMiddleAxis = checked;
                break;
            case ON_OFF_UTIL_TYPE_GRID:
                mCADConfig.booleanGrid = checked;
                break;
            case ON_OFF_UTIL_TYPE_SELECTINFO:
                mCADConfig.booleanSelectInfo = checked;
                break;
            case ON_OFF_UTIL_TYPE_REFIMAGE:
                mCADConfig.mBooleanRefImageView = checked;
                saveCADConfig();
                break;
        }
        mContentView.onoffutil(onOffUtilType, checked);
    }

    // Running animation is stopped before entering mark mode so the scene is static while the user
    // places the mark.
    @Override
    public void onMarkToolFragmentMark(MarkType type) {
        mContentView.animationstop();
        mContentView.mark(type);
    }

    // Same order as marking: stop the animation first, then enter label mode.
    @Override
    public void onLabelToolFragmentLabel(LableType type) {
        mContentView.animationstop();
        mContentView.label(type);
    }

    // Measurement types and repair need picks on the model, so they open a step editor; info,
    // surface, zebra, curve analysis and clear are handled by the engine in one call. A type
    // missing from the switch is ignored.
    @Override
    public void onAnalysisToolFragmentAnalysis(AnalysisType analysisType) {
        switch(analysisType) {
            case ANALYSIS_TYPE_MEASUREVERTEXT:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVERTEXT);
                break;
            case ANALYSIS_TYPE_MEASURELENGTH:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASURELENGTH);
                break;
            case ANALYSIS_TYPE_MEASUREANGLE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREANGLE);
                break;
            case ANALYSIS_TYPE_MEASURERADIUS:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASURERADIUS);
                break;
            case ANALYSIS_TYPE_MEASUREDISTANCE:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDISTANCE);
                break;
            case ANALYSIS_TYPE_MEASUREDIAMETER:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDIAMETER);
                break;
            case ANALYSIS_TYPE_MEASUREAREA:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREAREA);
                break;
            case ANALYSIS_TYPE_MEASUREVOLUME:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVOLUME);
                break;
            case ANALYSIS_TYPE_MODELINFO:
            case ANALYSIS_TYPE_MODELRENDERINFO:
            case ANALYSIS_TYPE_RENDERINFO:
            case ANALYSIS_TYPE_FILEINFO:
            case ANALYSIS_TYPE_SURFACE:
            case ANALYSIS_TYPE_ZEBRA:
            case ANALYSIS_TYPE_CURVE:
            case ANALYSIS_TYPE_CLEAR:
                mContentView.analysis(analysisType);
                break;
            case ANALYSIS_TYPE_REPAIR:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_REPAIRSHAPE);
                break;
        }
    }

    // Flips the billboard panel's visibility based on its current state. commit() is asynchronous,
    // so a second tap before the transaction runs reads the old visibility.
    @Override
    public void onCommonToolFragmentBilboard() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(mBilboardFragment.isVisible()){
            fragmentTransaction.hide(mBilboardFragment);
        }else{
            fragmentTransaction.show(mBilboardFragment);
        }
        fragmentTransaction.commit();
    }

    // Requests the opposite orientation to the current one: true gives portrait, false gives
    // landscape.
    @Override
    public void onCommonToolFragmentLandscapePortrait(boolean isLandscape) {
        if(isLandscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    // Routed through onBackPressed so leaving from the toolbar follows the same path as the system
    // back key.
    @Override
    public void onCommonToolFragmentExit() {
        this.onBackPressed();
    }

    // Model library, generator and engineering drawing only show the usage prompt with their own
    // localized label; nothing else happens in these callbacks.
    @Override
    public void onCommonToolFragmentModelLib() {
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityModelLibrary));
    }

    @Override
    public void onCommonToolFragmentModelGenerator() {
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityGenerator));
   }

    @Override
    public void onCommonToolFragmentEngineerDrawing() {
        usagegrantedprompt(getString(R.string.strHandpaintModelActivityEngineering));
    }

    // Builds a comma-separated extension list, ending with a trailing comma, as the MIME type for
    // the file manager: "brep,iges,step,obj,stl,glb,x3d,dwg,". Request code 5 is used both for the
    // result and for the default path and category lookups, so onActivityResult must match 5 to
    // handle the chosen import file.
    @Override
    public void onCommonToolFragmentImport() {
        StringBuilder intentImportType = new StringBuilder();
        intentImportType.append("brep");
        intentImportType.append(",");
        intentImportType.append("iges");
        intentImportType.append(",");
        intentImportType.append("step");
        intentImportType.append(",");
        intentImportType.append("obj");
        intentImportType.append(",");
        intentImportType.append("stl");
        intentImportType.append(",");
        intentImportType.append("glb");
        intentImportType.append(",");
        intentImportType.append("x3d");
        intentImportType.append(",");
        intentImportType.append("dwg");
        intentImportType.append(",");
        Intent fileManagerIntent = new Intent(this, FileManagerActivity.class);
        fileManagerIntent.setAction("open");
        fileManagerIntent.setType(intentImportType.toString());
        // The same code passed to startActivityForResult selects the remembered folder and
        // category, so import and export can keep separate last locations.
        fileManagerIntent.putExtra("defaultpath", getDefaultPath(5));
        fileManagerIntent.putExtra("defaultcategory", getDefaultCategory(5));
        startActivityForResult(fileManagerIntent, 5);
    }

    // Stops the animation, then opens the file manager in save mode with a suggested name built
    // from the export folder, a localized model label and the formatted current time, so repeated
    // exports get distinct default names. The format list matches import but leaves out dwg, and
    // the result arrives under request code 6.
    @Override
    public void onCommonToolFragmentExport() {
        mContentView.animationstop();
        String formatTime = Util.getformattime();
        StringBuilder intentExportType = new StringBuilder();
        intentExportType.append("brep");
        intentExportType.append(",");
        intentExportType.append("iges");
        intentExportType.append(",");
        intentExportType.append("step");
        intentExportType.append(",");
        intentExportType.append("obj");
        intentExportType.append(",");
        intentExportType.append("stl");
        intentExportType.append(",");
        intentExportType.append("glb");
        intentExportType.append(",");
        intentExportType.append("x3d");
        intentExportType.append(",");
        Intent fileManagerIntent = new Intent(this, FileManagerActivity.class);
        fileManagerIntent.setAction("save");
        // The suggested file path travels as the intent's data Uri while the allowed formats
        // travel as its type.
        fileManagerIntent.setDataAndType(Uri.parse(Util.getCADExportPath(this) + File.separator +
                getString(R.string.strHandpaintModelActivityModel) + formatTime) , intentExportType.toString());
        fileManagerIntent.putExtra("defaultpath", getDefaultPath(6));
        fileManagerIntent.putExtra("defaultcategory", getDefaultCategory(6));
        startActivityForResult(fileManagerIntent, 6);
    }

    // Entering a sketch first forces an orthogonal projection and move-only camera so drawing
    // happens on a flat, non-rotating view, then tells the engine. Exiting only restores rotate
    // mode before leaving the sketch; the projection stays as it was set.
    @Override
    public void onCommonToolFragmentEnterExitSketch(boolean enter) {
        if(enter){
            this.onCameraSettingFragmentProjectionType(ProjectionType.PROJECTION_TYPE_ORTHOGONAL);
            this.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_MOVE);
            mContentView.enterSketch();
        }else{
            this.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_ROTATE);
            mContentView.exitSketch();
        }
    }

    // Opens the gallery with the current save path preselected; its result comes back under
    // request code 18.
    @Override
    public void onCommonToolFragmentAIMModelGallery() {
        Intent intent = new Intent(this, AimModelGalleryActivity.class);
        intent.putExtra("selectModelPath", mStringSavePath);
        startActivityForResult(intent, 18);
    }

    // Saving from the common toolbar reuses the edit toolbar's save path, so both buttons behave
    // the same.
    @Override
    public void onCommonToolFragmentSave() {
        this.onEditToolFragmentSave();
    }

    @Override
    public void updateModelInfo(AnalysisType type, String Json) {//更新模型信息
        // The layout switch runs only when the panel is hidden. Repeated results while it is open
        // skip the transaction and just refresh the content on the last line of the method.
        if(!this.mModelInfoFragment.isVisible()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // rightToolFragment is hidden only if currently visible. hideRightFragment then adds
            // hides for the other right-side panels to the same transaction, so all changes appear
            // in one step when it is committed.
            if(rightToolFragment.isVisible()){
                transaction.hide(rightToolFragment);
            }
            hideRightFragment(transaction);
            transaction.show(mModelInfoFragment);
            transaction.commit();
            // The animation, material, style and resource editors are closed through
            // commonToolFragment so they do not overlap the info panel. These calls sit outside
            // the fragment transaction, which has already been committed at this point.
            commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_ANIMATIONEDITOR);
            commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_MATERIALEDITOR);
            commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_STYLEEDITOR);
            commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_RESOURCES);
            // Tells the more-menu that the model-info panel is now open, so its toggle shows the
            // right state.
            mCommonMoreFragment.updatemodelinfoui(true);
        }
        // Runs on every call, whether or not the panel was just shown, so the panel always shows
        // the latest type and JSON.
        this.mModelInfoFragment.updatemodelinfo(type,Json);
    }

    @Override
    public void initialfontlibrary(String font) { //初始化字体库
        // Any failure, such as malformed JSON or a null list, is only printed. Parsing happens
        // before the shared list is cleared, so if the JSON cannot be parsed, the previous font
        // list stays in place.
        try{
            Gson gson = new Gson();
            // Gson returns null for null input. Reading mStringsFonts from that null then throws,
            // and the catch block handles it.
            CADFontLibrary fontLibrary=   gson.fromJson(font,CADFontLibrary.class);
            // The font-name list is owned by the application object, so it outlives this activity
            // and is shared by everything that reads it. It is filled in place with clear plus
            // addAll, so code holding the same list reference sees the new names.
            List<String>str = ((CADApplication)getApplicationContext()).getStringsFonts();
            str.clear();
            str.addAll(fontLibrary.mStringsFonts);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public String getconfig() { //获取配置
        // A new Gson instance serializes the current mCADConfig on each call, so the returned JSON
        // reflects the fields at the moment of the call. If mCADConfig were null, Gson would
        // return the text "null".
        Gson gson = new Gson();
        return gson.toJson(mCADConfig);
    }

    @Override
    public void onCameraToolFragmentCamera(CameraAction action) {//相机相关
        // ADD and SAVE share the same limit: with 20 or more cameras they show a toast and return
        // before any animation is stopped or panel is changed. With 19 cameras the request goes
        // on. SELECT and every other action skip the check.
        if(action == CameraAction.CAMERA_ACTION_ADD){
            if(mCameraObjects.size()>=20) {
                Toast.makeText(this, R.string.MaxCamerLimit, Toast.LENGTH_SHORT).show();
                return;
            }
            // For ADD the animation is stopped here and again just after the branches. Stopping
            // twice is harmless because the common call covers every action that passes the
            // checks.
            this.mContentView.animationstop();
        }else if(action == CameraAction.CAMERA_ACTION_SAVE)
        {
            if (mCameraObjects.size() >= 20) {
                Toast.makeText(this, R.string.MaxCamerLimit, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else if(action == CameraAction.CAMERA_ACTION_SELECT){

        }
        // Every accepted camera action stops animation before the view acts on it, so the camera
        // change does not compete with a running animation.
        mContentView.animationstop();
        // Only ADD opens the step-by-step creation panel, using the camera creation type. SAVE and
        // SELECT act directly.
        if(action == CameraAction.CAMERA_ACTION_ADD)
            this.showstepcreatemodelfragment(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_CAMERA);
        // Both tool panels are updated with the action before the view performs it, so their
        // button state matches the request even while the view is still handling it.
        lightToolFragment.updatecameraactionui(action);
        mQuickMenuFragment.updateCameraActionUI(action);
        mContentView.camera(action);
    }

    @Override
    public void onCommonSelectToolFragmentAlignViewToAxis() { //轴对齐相关
        // Pure pass-through to the surface view. No panel state changes.
        this.mContentView.alignviewtoaxis();
    }


    @Override
    public void onCommonDisplayToolFragmentPointLineDefineAxes() { //定义坐标系
        // Pure pass-through to the surface view, which carries out the point-and-line axis
        // definition.
        this.mContentView.pointlinedefineaxes();
    }

    @Override
    public void onLightToolFragmentLight(CreateStandardModelType type) {
        // Creation is refused once six or more lights exist. The check comes before stopping the
        // animation, so a refused request leaves the scene untouched.
        if(mLightObjects.size()>=6) {
            Toast.makeText(this, R.string.MaxLightLimit, Toast.LENGTH_SHORT).show();
            return;
        }
        mContentView.animationstop();
        // The step panel for the given light type is shown before the view starts the light
        // creation, so the panel is already in place when the view begins the process.
        showstepcreatemodelfragment(type);
        mContentView.light(type);
    }

    @Override
    public void onModelCreateToolFragmentCreate(ModelCreateType type) {
        // The animation is stopped for every type, including those that then do nothing, so even
        // an unmatched or ignored type halts a running animation.
        this.mContentView.animationstop();
        // Each create type is mapped to an editor type for showStepCreateFragment. The two names
        // do not always match, for example TOUYINGFENGEMIAN opens PROJECTEDGE and CHOUQUBIAN opens
        // EXTRACTEDGE, so a new type needs its own explicit branch.
        if(type == ModelCreateType.MODEL_CREATE_TYPE_ZHENLIEFUZHI){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ARRAYCOPY);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_KONGXINSHITI){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_HOLLOWSOLID);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_FUJIAMOXING){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_COMBINE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_LUJINFUZHI){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_COPYONCURVE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_SOLIDOFFSET){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SOLIDOFFSET);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CURVESURFACEOFFSET){
            // no action for this type
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_FENLIZIMOXING){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SEPERATESUBSHAPE);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_PINGMIANCAIJIAN){
            // Plane clip is the only type routed through updatemodelcreateeditor instead of the
            // step-create panel.
            this.updatemodelcreateeditor(ModelEditorType.MODEL_EDITOR_TYPE_PLANECLIP);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_NIUQUMOXING){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_NIUQUMOXING);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_PENGZHANG) {
            // PENGZHANG does not start a flow here. It only passes its own string resource to
            // usagegrantedprompt, the same path used by SMOOTH and GEODESIC below.
            this.usagegrantedprompt(getString(R.string.strHandpaintModelActivityPengzhang));
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_BAOZHANTU){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BAOZHATU);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_SMOOTH){
            this.usagegrantedprompt(getString(R.string.strHandpaintModelActivitySmoothModel));
        } else if(type == ModelCreateType.MODEL_CREATE_TYPE_LUJINGFENBU){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ALIGNONCURVE);
        } else if(type == ModelCreateType.MODEL_CREATE_TYPE_LIANJIECURVE){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CONNECTEDGETOCURVE);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_DENGJUDENGFEN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_DENGJUDENGFEN);
        }else if(type == ModelCreateType.MODEL_CREATE_TYPE_DENGSHUDENGFEN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_DENGSHUDENGFEN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_EXTRACTUV){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTUV);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_TOSOLID){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TOSOLID);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CHOUQUBIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTEDGE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CHOUQUBIANJIE){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTBOUND);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_BINTOFACE){
            // Both BINTOFACE and BINTOHOLEFACE map to the extend-surface family of editor types,
            // and so does LIANGDIANLIANXIAN further down.
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEPLANE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_BINTOHOLEFACE){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_CREATEHOLEPLANE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_LIANGDIANLIANXIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_LIANGDIANLIANXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_LIANGXIANJIAODIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_LIANGXIANJIAODIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_ZHONGZHOUXIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_ZHONGZHOUXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_QIEXIANZHIXIAN){
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_QIEXIANZHIXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_MIANSHANGDINGDIAN) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MIANSHANGDINGDIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_UNIONALLEDGE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_UNIONALLEDGE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CHUIXIANZHIXIAN) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CHUIXIANZHIXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_PROJECTPOINT) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_PROJECTPOINT);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_BVH) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_BVH);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_PARAMETERSPACE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_PARAMETERSPACE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_EXTRACTCTRLPT) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTRACTCTRLPT);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CURVEONSURFACE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CURVEONSURFACE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_SURFACECHUIXIANZHIXIAN) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SURFACECHUIXIANZHIXIAN);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_THICKENFACE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_THICKENFACE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_MAKEHOLE) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_MAKEHOLE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_TOUYINGFENGEMIAN) {
            // The create-type name and the editor type differ here: this create type opens the
            // PROJECTEDGE editor.
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_PROJECTEDGE);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_WIREFRAMESOLID) {
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_WIREFRAMESOLID);
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_GEODESIC) {
            // Like PENGZHANG and SMOOTH, this only shows a prompt built from its string resource.
            this.usagegrantedprompt(getString(R.string.strHandpaintModelActivityGeodesic));
        }
        else if(type == ModelCreateType.MODEL_CREATE_TYPE_CURVEONSURFACEOFFSET) {
            // Last mapped type. Any type with no branch falls through with only the animation
            // stopped.
            this.showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_CURVEONSURFACEOFFSET);
        }
    }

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



    // Splits conversion types into three groups. The ones the view converts directly are sent to
    // mContentView.convert, curve to NURBS opens its settings dialog, and the rest go to
    // usagegrantedprompt with a localised label. A type with no case is ignored.
    @Override
    public void onConvertToolFragmentConvert(ConvertType type)
    {
        switch (type) {
            // These six cases fall through to one shared body. Each passes its own type with an
            // empty second argument, so all six convert through the same view call.
            case CONVERT_TYPE_NURBSTOGRID:
            case CONVERT_TYPE_SURFACETOGRID:
            case CONVERT_TYPE_SOLIDTOGRID:
            case CONVERT_TYPE_SOLIDTOSURFACE:
            case CONVERT_TYPE_SURFACETONURBS:
            case CONVERT_TYPE_NURBSCURVETOARCS:{
                mContentView.convert(type,"");
            }break;
            // Curve to NURBS first asks for the method and tolerance; curveConvertToNurbsSetting
            // converts.
            case CONVERT_TYPE_CURVETONURBS:{
                CurveConvertToNURBSSettingFragment.newInstance("", "").show(getSupportFragmentManager(), CurveConvertToNurbsSettingTitle);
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
			storefavcolor();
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


    // Selection payload that is serialized to JSON by Gson, whose default naming uses the field
    // names as keys, e.g. {"selectmodelids":[3,7],"selectmodeltypes":[1,1],"selectmarks":[]};
    // renaming a field changes the JSON that mContentView receives.
    // Gson target for the selection JSON in showmultimodelui. selectmodeltypes[i] holds the
    // ModelType ordinal of selectmodelids[i], so the two lists must stay the same length and
    // order.
    // Three separate lists of integers, each starting empty, for selected model ids, model types
    // and marks; nothing here keeps their lengths in step.
    static class SelectModels {
        List<Integer> selectmodelids = new ArrayList<>();
        List<Integer> selectmodeltypes = new ArrayList<>();
        List<Integer> selectmarks = new ArrayList<>();
    }

    // Asks for confirmation first; only the positive button touches the database, and Cancel does
    // nothing.
    @Override
    public void onFavColorFragmentReset() {
          AlertDialog.Builder builder = new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle);
        builder.setTitle(R.string.strHandpaintModelActivityResetFavColorLibrary);
        builder.setMessage(getString(R.string.strHandpaintModelActivityConfirmToReset) + "?");
        builder.setPositiveButton(R.string.strHandpaintModelActivityReset, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Steps run in order: reset the stored favourites, empty the application-wide
                // list, reload it from the database, then refresh the colour fragment so it shows
                // the new contents.
                HandpaintCADDBHelper handpaintCADDBHelper = new HandpaintCADDBHelper(HandPaintModelActivity.this);
                handpaintCADDBHelper.resetfavcolors();
                List<CADColor> intsFavColors = ((CADApplication) getApplicationContext()).getIntsFavColors();
                // Clearing before loadfavcolors ensures the shared list holds only what the reload
                // puts in, not old entries followed by new ones.
                intsFavColors.clear();
                handpaintCADDBHelper.loadfavcolors(intsFavColors);
                  // Assumes mSelectColorCommonFragment is set by the time the user confirms.
                  mSelectColorCommonFragment.notifycolordatachange();
            }
        });
        builder.setNegativeButton(R.string.strHandpaintModelActivityCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // getButton returns null until the dialog has been shown, so the colour is set after
        // show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    // 获取模型列表
    public List<SceneModels.SceneModel> getModelObjects() {
        return mModelObjects;
    }

    public List<SceneModels.SceneLayer> getLayerObjects() {
        return mLayerObjects;
    }

    public List<SceneModels.SceneCamera> getCameraObjects() {
        return mCameraObjects;
    }

    public List<SceneModels.SceneLight> getLightObjects() {
        return mLightObjects;
    }


    // May be called from the upload task's worker thread, so the Toast and the fragment
    // transaction are posted to the UI thread.
    @Override
    public void uploadfinish(final String msg) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
                  Toast.makeText(HandPaintModelActivity.this, msg, Toast.LENGTH_SHORT).show();
                  // Hides the progress fragment only if it is visible, so a finish with no
                  // progress shown just shows the message.
                  if(mWorkProgressFragment.isVisible()) {
                    FragmentTransaction fragmenttran = getSupportFragmentManager().beginTransaction();
                    fragmenttran.hide(mWorkProgressFragment);
                    fragmenttran.commit();
                }
            }
        });
    }

    // Shows the progress fragment the first time it is hidden, then passes every value on to it,
    // so repeated calls update one panel and do not stack transactions.
    @Override
    public void uploadprogress(int progress) {
          if(mWorkProgressFragment.isHidden()) {
            FragmentTransaction fragmenttran = getSupportFragmentManager().beginTransaction();
            fragmenttran.show(mWorkProgressFragment);
            fragmenttran.commitNow();
        }
        mWorkProgressFragment.updateprogress(progress);
    }

      @Override
    public void onStyleObjListFragmentInteraction(CADStyleObject item) {
          assignstyle(item);
    }

    @Override
    public void onStyleObjListFragmentInteractionRemove() {
          mContentView.removestyle();
    }

    @Override
    public void onAnimationEditorFragmentStart() {
          mContentView.animationstart();
    }

    @Override
    public void onAnimationEditorFragmentStop() {
          mContentView.animationstop();
    }

    // Frame stepping is not forwarded to mContentView; the localized frame label goes to
    // usagegrantedprompt instead, and the next-frame callback below does the same.
    @Override
    public void onAnimationEditorFragmentPreFrame() {
          usagegrantedprompt(getString(R.string.strHandpaintModelActivityPreFrame));
    }

    @Override
    public void onAnimationEditorFragmentNextFrame() {
          usagegrantedprompt(getString(R.string.strHandpaintModelActivityNextFrame));
    }

    // Hides a resource editor fragment when a touch falls outside its view; a touch inside, or an
    // already hidden fragment, leaves it alone.
    private void checkactiondownResourceEditor(Fragment frag, MotionEvent ev)
    {
        if(!Util.inRangeOfView(frag.getView(), ev)) {
            if(frag.isVisible()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.hide(frag);
                ft.commit();
            }
        }
    }

    // Hides an object editor when a touch lands outside it and outside the matching object list
    private void checkactiondownObjEditor(Fragment frag, int actiontype, MotionEvent ev)
    {
        // Editors that were never created stay null, so they are skipped here.
        if(null==frag)
        {
            return;
        }
        // Touches inside the editor's own view never close it.
        if(!Util.inRangeOfView(frag.getView(), ev)) {
            boolean bbranch;
            // actiontype picks which list in rightToolFragment also counts as inside: 0 models, 1
            // layers, 2 cameras, 3 lights; a touch on that list keeps the editor open so another
            // item can be picked.
            if(0==actiontype) {
                bbranch = !rightToolFragment.isselmodellist(ev);
            }
            else if(1==actiontype) {
                bbranch = !rightToolFragment.issellayerlist(ev);
            }
            else if(2==actiontype) {
                bbranch = !rightToolFragment.isselcameralist(ev);
            }
            else if(3==actiontype) {
                bbranch = !rightToolFragment.issellightlist(ev);
            }
            else
            {
                // Any other actiontype (4 for the general property editor) has no matching list,
                // so every outside touch closes it.
                bbranch = true;
            }
            // Before hiding, the matching scene list has all selection flags cleared and its list
            // fragment is told to redraw, so the list and the hidden editor agree that nothing is
            // selected; type 4 clears nothing.
            if(bbranch) {
                if(frag.isVisible()) {
                    if(0==actiontype)
                    {
                        for(SceneModels.SceneModel model : mModelObjects)
                        {
                            model.setSelected(false);
                        }
                        rightToolFragment.modelObjFragment.notifydatachange();
                    }
                    else if(1==actiontype)
                    {
                        for(SceneModels.SceneLayer layer : mLayerObjects)
                        {
                            layer.setSelected(false);
                        }
                        rightToolFragment.layerObjFragment.notifydatachange();
                    }
                    else if(2==actiontype)
                    {
                        for(SceneModels.SceneCamera camera : mCameraObjects)
                        {
                            camera.setSelected(false);
                        }
                        rightToolFragment.cameraObjFragment.notifydatachange();
                    }
                    else if(3==actiontype)
                    {
                        for(SceneModels.SceneLight light : mLightObjects)
                        {
                            light.setSelected(false);
                        }
                        rightToolFragment.lightObjFragment.notifydatachange();
                    }
                    // The transaction is built only when frag.isVisible(), so closing an editor
                    // that is already hidden does not repeat the selection reset.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.hide(frag);
                    ft.commit();
                    // Only the model editor tells the view that property editing has ended; the
                    // other editor types hide without notifying mContentView.
                    if(0==actiontype) {
                        mContentView.editmodelpropertyexit();
                    }
                }
            }
        }
    }

    // Hides every dialog registered under these tags; the names must match exactly the tags passed
    // to show() elsewhere.
    private void checkactiondownDialogFragment()
    {
        String cadstrings[] = {
                "选择颜色对话框",
                "选择材质对话框",
                "选择样式对话框",
                "选择模型对话框",
                "配置对话框",
                "登录对话框",
                "首页对话框",
                "选择过滤器对话框",
                "分享对话框",
                "动画设置对话框",
                "阵列复制对话框",
                "相机设置对话框",
                "几何变换",
                "极轴捕捉",
                "标准模型参数对话框",
                "标准模型顶点参数对话框",
                "选择单指操作类型",
                "选择视图",
                "曲线转为NURBS设置",
                "显示设置"
        };
        // The bound 20 equals the array's length, so adding a tag also requires raising it, or the
        // new entry is skipped.
        for(int i = 0; i< 20; i++)
        {
            hidedialogfragment(cadstrings[i]);
        }
    }

    // Screens touches before any view gets them, so an outside tap closes editors even when it
    // lands on the GL view or another fragment.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
          // Only the first finger going down is checked; moves and lifts pass straight through.
          if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The five editors are checked one after another, so one touch can close several of
            // them at once.
            checkactiondownObjEditor(mModelEditorFragment, 0, ev);
            checkactiondownObjEditor(mLayerEditorBasicFragment, 1, ev);
            checkactiondownObjEditor(mCameraEditorFragment, 2, ev);
            checkactiondownObjEditor(mLightEditorFragment, 3, ev);
            checkactiondownObjEditor(mEditGeneralModelPropertyFragment, 4, ev);
        }
        // The event is always passed on, so closing an editor never consumes the tap that caused
        // it.
        return super.dispatchTouchEvent(ev);
    }

    // The edited ModelObject goes to the view as a JSON string together with the model id, not as
    // a Java object.
    @Override
    public void onModelEditorBasicFragmentEditModelProperty(int modelid, ModelObject modelobject) {
          Gson gson = new Gson();
        String json = gson.toJson(modelobject);
        mContentView.editmodelproperty(modelid, json);
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectColor(int operatetype, SelectColorType colortype) {
          // The colour type is passed as its enum ordinal, so reordering SelectColorType changes
          // the value the dialog receives.
          SelectColorFragment colorfragment = SelectColorFragment.newInstance(mIntCommonToolHeight, colortype.ordinal(), operatetype);
        colorfragment.show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectMaterial(String materialname) {
          // The material name argument is not used; the dialog is told only that it serves the
          // model editor, via the ordinal of SELECT_MATERIAL_TYPE_MODELOBJ, and the general editor
          // variants below differ only in the type passed.
          SelectMaterialFragment surfacefragment = SelectMaterialFragment.newInstance(SelectMaterialType.SELECT_MATERIAL_TYPE_MODELOBJ.ordinal());
        surfacefragment.show(getSupportFragmentManager(), "选择材质对话框");
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectLineType(LineType lt) {
          SelectLineTypeFragment linetypefragment = SelectLineTypeFragment.newInstance(SelectLineType.SELECT_LINE_TYPE_MODELOBJ.ordinal());
        // Shown under a tag that is not in the list hidden by checkactiondownDialogFragment.
        linetypefragment.show(getSupportFragmentManager(), "选择线型对话框");
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectStyle(String stylename) {
          SelectStyleFragment stylefragment = SelectStyleFragment.newInstance(SelectStyleType.SELECT_STYLE_TYPE_MODELOBJ.ordinal());
        stylefragment.show(getSupportFragmentManager(), "选择样式对话框");
    }

    @Override
    public void onModelEditorBasicFragmentEditModelShowSelectLayer(int layerid) {
          SelectLayerFragment layerfragment = SelectLayerFragment.newInstance(SelectLayerType.SELECT_LAYER_TYPE_MODELOBJ.ordinal());
        layerfragment.show(getSupportFragmentManager(), "选择图层对话框");
    }

    // Copies the whole current selection by sending its JSON form to the view.
    @Override
    public void onEditGeneralModelPropertyFragmentCopy(SelectModels selectmodels) {
        Gson gson = new Gson();
        String json = gson.toJson(selectmodels);
        mContentView.generalmodelcopy(json);
    }

    // Order here is: stop any running animation, hide the general property editor, then send the
    // delete request.
    @Override
    public void onEditGeneralModelPropertyFragmentDelete(SelectModels selectmodels) {
        mContentView.animationstop();
        hidedisplayfragment(mEditGeneralModelPropertyFragment, true);
        Gson gson = new Gson();
        String json = gson.toJson(selectmodels);
        mContentView.generalmodeldelete(json);
    }

    // Two JSON strings are sent: the selection and the property values to apply to every model in
    // it.
    @Override
    public void onEditGeneralModelPropertyFragmentEditModelProperty(SelectModels selectmodels, ModelObject modelobject)
    {
        Gson gson = new Gson();
        String selectmodelsjson = gson.toJson(selectmodels);
        String modelobjectjson = gson.toJson(modelobject);
        mContentView.generalmodeledit(selectmodelsjson, modelobjectjson);
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectColor(int operatetype, SelectColorType colortype)
    {
        SelectColorFragment colorfragment = SelectColorFragment.newInstance(mIntCommonToolHeight, colortype.ordinal(), operatetype);
        colorfragment.show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectMaterial(String materialname)
    {
        SelectMaterialFragment surfacefragment = SelectMaterialFragment.newInstance(SelectMaterialType.SELECT_MATERIAL_TYPE_GENERALEDITMODEL.ordinal());
        surfacefragment.show(getSupportFragmentManager(), "选择材质对话框");
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectLineType(LineType lt)
    {
        SelectLineTypeFragment linetypefragment = SelectLineTypeFragment.newInstance(SelectLineType.SELECT_LINE_TYPE_GENERALEDITMODEL.ordinal());
        linetypefragment.show(getSupportFragmentManager(), "选择线型对话框");
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectStyle(String stylename)
    {
        SelectStyleFragment stylefragment = SelectStyleFragment.newInstance(SelectStyleType.SELECT_STYLE_TYPE_GENERALEDITMODEL.ordinal());
        stylefragment.show(getSupportFragmentManager(), "选择样式对话框");
    }

    @Override
    public void onEditGeneralModelPropertyFragmentEditModelShowSelectLayer(int layerid)
    {
        SelectLayerFragment layerfragment = SelectLayerFragment.newInstance(SelectLayerType.SELECT_LAYER_TYPE_GENERALEDITMODEL.ordinal());
        layerfragment.show(getSupportFragmentManager(), "选择图层对话框");
    }

    // Linear search of mLayerObjects by id; with duplicate ids the first layer in list order wins.
    @Override
    public String getlayername(int layerid) {
        for(SceneModels.SceneLayer layer : mLayerObjects) {
            if(layer.mIntID == layerid) {
                return layer.mStringName;
            }
        }
        // An unknown id yields an empty string, not null, so callers can display the result
        // directly.
        return "";
    }

    @Override
    public void onSelectStyleFragmentListFragmentInteraction(CADStyleObject item, int ordinal) {
        // The ordinal is the one given to SelectStyleFragment.newInstance when the picker was
        // opened. For example, SELECT_STYLE_TYPE_LAYER from the layer editor comes back here and
        // reaches mLayerEditorBasicFragment. An ordinal outside the enum throws
        // ArrayIndexOutOfBoundsException.
        SelectStyleType selectStyleType = SelectStyleType.values()[ordinal];
        switch (selectStyleType) {
            case SELECT_STYLE_TYPE_STYLEEDITOR: {
                // Requires the style editor dialog to have been created; a null field here would
                // throw.
                mStyleEditorDialogFragment.updateselectcadstyleobject(item);
            }
            break;
            case SELECT_STYLE_TYPE_MODELOBJ: {
                mModelEditorFragment.updateselectcadstyleobject(item);
            }
            break;
            case SELECT_STYLE_TYPE_LAYER: {
                mLayerEditorBasicFragment.updateselectcadstyleobject(item);
            }
            break;
            case SELECT_STYLE_TYPE_GENERALEDITMODEL:{
                mEditGeneralModelPropertyFragment.updateselectcadstyleobject(item);
            }
            break;
            default:
                break;
        }
        // Uses the same tag as the show call that opened the style picker, so the picker closes
        // whichever branch ran, including the default.
        hidedialogfragment("选择样式对话框");
    }

    @Override
    public void onSelectMaterialFragmentListFragmentInteraction(CADMaterialObject item, int ordinal) {
        // Same round trip as the style picker: SelectMaterialType's ordinal goes out through
        // SelectMaterialFragment.newInstance and returns here to pick the receiving editor.
        SelectMaterialType selectMaterialType = SelectMaterialType.values()[ordinal];
        switch (selectMaterialType) {
            case SELECT_MATERIAL_TYPE_MODELOBJ: {
                mModelEditorFragment.updatemodelmaterial(item);
            }
            break;
            case SELECT_MATERIAL_TYPE_LAYEROBJ: {
                mLayerEditorBasicFragment.updatemodelmaterial(item);
            }
            break;
            case SELECT_MATERIAL_TYPE_MATERIALEDITOR: {
                // The material editor imports the chosen material; the other editors apply it as
                // the model's material.
                materialEditorDialogFragment.importselectcadmaterial(item);
            }
            break;
            case SELECT_MATERIAL_TYPE_GENERALEDITMODEL:{
                mEditGeneralModelPropertyFragment.updatemodelmaterial(item);
            }
            break;
            default:
                break;
        }
        // Closes the picker by the tag it was shown with.
        hidedialogfragment("选择材质对话框");
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerProperty(int layerindex , LayerObject layerObject) {

        //序列化，然后更新
        Gson gson = new Gson();
        // Gson serializes the whole layer object, so every field it holds reaches the surface
        // view, not only the one changed.
        String str = gson.toJson(layerObject);
        mContentView.editlayerproperty(layerindex , str);
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerShowSelectColor(int layerindex ,SelectColorType selectColorType) {
        // The colour type's ordinal and the layer index travel into the colour picker so its
        // result can be matched to this layer.
        SelectColorFragment.newInstance(mIntCommonToolHeight, selectColorType.ordinal() , layerindex).show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerShowSelectMaterial(String layerguid) {
        // Opens the material picker tagged for layers; its choice returns through
        // onSelectMaterialFragmentListFragmentInteraction to the layer editor.
        SelectMaterialFragment.newInstance(SelectMaterialType.SELECT_MATERIAL_TYPE_LAYEROBJ.ordinal()).show(getSupportFragmentManager(), "选择材质对话框");
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerShowSelectStyle(String layerguid) {
        // Its result comes back through onSelectStyleFragmentListFragmentInteraction with the
        // layer ordinal.
        SelectStyleFragment.newInstance(SelectStyleType.SELECT_STYLE_TYPE_LAYER.ordinal()).show(getSupportFragmentManager(), "选择样式对话框");
    }

    @Override
    public void onLayerEditorBasicFragmentEditLayerShowSelectLineType(LineType currentlinetype) {
        // Opens the line-type picker tagged for layers.
        SelectLineTypeFragment.newInstance(SelectLineType.SELECT_LINE_TYPE_LAYER.ordinal()).show(getSupportFragmentManager(), "选择线型对话框");
    }

    @Override
    public void onLightEditorFragmentEditLight(int lightindex, String lightobjectall) {
        // The light data arrives already serialized by the editor, so it is passed through
        // unchanged.
        mContentView.editlightproperty(lightindex,lightobjectall);
    }

    @Override
    public void onLightEditorFragmentSelectColor(int lightindex, SelectColorType selectlayercolor) {
        // Reuses the shared colour picker, carrying the light index in place of a layer index.
        SelectColorFragment.newInstance(mIntCommonToolHeight, selectlayercolor.ordinal() , lightindex).show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onLightEditorFragmentViewLock(int objecttype, boolean objectvisible, boolean objectlock) {
        mContentView.lightobjectviewlock(objecttype,objectvisible,objectlock);
    }

    @Override
    public void onLightEditorFragmentCopy(int objecttype) {

        // Caps lights at six. With six or more present, a toast is shown and the method returns
        // before the animation is stopped or any copy is sent.
        if(mLightObjects.size()>=6){
            Toast.makeText(HandPaintModelActivity.this, R.string.MaxLightLimit, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops the animation before the copy request is sent to the surface view.
        mContentView.animationstop();
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_COPYLIGHT,objecttype);
    }

    @Override
    public void onLightEditorFragmentDelete(int objecttype) {
        mContentView.animationstop();
        // Hides the light editor before the delete is sent, so it is not left showing the light
        // being removed.
        hidedisplayfragment(mLightEditorFragment,true);
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_DELETELIGHT,objecttype);
    }

    @Override
    public void onModelEditorFragmentCopy(int objecttype) {
        if(mModelObjects.size()>=100){
            Toast.makeText(HandPaintModelActivity.this, R.string.MaxModelWarn, Toast.LENGTH_SHORT).show();
        }
        // Stops the animation and leaves isolate mode before the copy is sent.
        mContentView.animationstop();
        exitIsolate();

        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_COPYMODLE,objecttype);
    }

    @Override
    public void onModelEditorFragmentDelete(int objecttype) {
        mContentView.animationstop();
        // Order is: stop the animation, hide the editor, leave isolate mode, then send the delete
        // to the surface view.
        hidedisplayfragment(mModelEditorFragment,true);
        exitIsolate();
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_DELETEMODLE,objecttype);
    }

    @Override
    public void onModelEditorBasicFragmentEditModelVisible(int modelindex, ModelObject modelobjectall) {
        exitIsolate();
        // Sends both flags from the full model object whichever one changed; the argument order
        // here is lock, then visible.
        mContentView.modelobjectlockvisible(modelindex, modelobjectall.mBooleanLock, modelobjectall.mBooleanVisible);
    }

    @Override
    public void onModelEditorBasicFragmentEditModelLock(int modelindex, ModelObject modelobjectall) {
        exitIsolate();
        // Same call as the visibility change, so lock and visibility always update together.
        mContentView.modelobjectlockvisible(modelindex, modelobjectall.mBooleanLock, modelobjectall.mBooleanVisible);
    }

    @Override
    public void onLayerEditorBasicFragmentDelete(int objecttype) {
        mContentView.animationstop();
        // Same order as the model delete: animation stopped, editor hidden, isolate mode left,
        // then the delete is sent.
        hidedisplayfragment(mLayerEditorBasicFragment,true);
        exitIsolate();
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_DELETELAYER,objecttype);
    }

    @Override
    public void onCameraEditorCopyCamera(int objecttype) {

        // Caps cameras at twenty. Once the list size reaches twenty, a toast is shown and the
        // method returns with nothing copied.
        if(mCameraObjects.size()>=20){
            Toast.makeText(HandPaintModelActivity.this, R.string.MaxCamerLimit, Toast.LENGTH_SHORT).show();
            return;
        }
        mContentView.animationstop();
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_COPYCAMERA,objecttype);
    }

    @Override
    public void onCameraEditorDeleteCamera(int objecttype) {
        mContentView.animationstop();
        // Hides the camera editor before the camera it shows is removed.
        hidedisplayfragment(mCameraEditorFragment,true);
        mContentView.uioperate(UIOperateType.UI_OPERATE_TYPE_DELETECAMERA,objecttype);
    }

    @Override
    public void onCameraEditorConvertCamera(SceneModels.SceneCamera camera, CameraObject cameraObject, ProjectionType oldtype, ProjectionType newtype) {

        //序列化，然后更新
        Gson gson = new Gson();
        // The camera is serialized, converted between projection types by the surface view, then
        // parsed back into a new CameraObject.
        String str = gson.toJson(cameraObject);

        //转换
        str =  mContentView.convertcamera(str,oldtype,newtype);

        //反序列化
        try {
            // A parse failure lands in the catch block below, and the editor is left as it was.
            CameraObject cameraObjectreturn = gson.fromJson(str, CameraObject.class);
            if(cameraObjectreturn != null){
                // When the camera editor is hidden, one transaction hides the right-side panels
                // and shows it, so only the editor is visible before it is filled.
                if(!mCameraEditorFragment.isVisible()){
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    hideRightFragment(transaction);
                    transaction.show(mCameraEditorFragment);
                    transaction.commit();
                }
                // Fills the editor with the converted values while keeping the original scene
                // camera.
                mCameraEditorFragment.updateproperty(camera,cameraObjectreturn);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void onCameraEditorEditCamera(int cameraindex, String cameraobjectall) {
        // The camera data arrives as a string built by the editor and is forwarded as is.
        mContentView.cameraedit(cameraindex,cameraobjectall);
    }

    @Override
    public void onCameraEditorCameraEdit(int cameraindex, CameraObject cameraobjectall) {
        // Argument order here is visible, then lock, the reverse of the model call.
        mContentView.cameraobjectvisibleLock(cameraindex,cameraobjectall.mBooleanVisible,cameraobjectall.mBooleanLock);
    }

    @Override
    public void onModelEditorObjectEdit(int modelindex, Object modeldetailobject) {
        //序列化修改的model功能类
        Gson gson = new Gson();
        // Gson's toJson(Object) serializes by the runtime class, so whatever detail type the
        // editor passes is written in full.
        String str = gson.toJson(modeldetailobject);
        mContentView.objectedit(modelindex,str);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes 22 and 23 match the ones onActivityResult checks, so a permission answer
        // from either route ends in the same read or write handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(22 == requestCode){
            processAskForExternalFileReadPermission();
        }
        else if(23 == requestCode){
            processAskForExternalFileWritePermission();
        }
    }

    //ACTIVITY返回回调函数
    //图片：7、8、9、10、11，选择填图
    //模型库：19，选择后展示
    //打开模型：3、18
    //模型导入：5
    //模型导出：6
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The permission codes are checked before the RESULT_OK test, so they are handled whatever
        // result the returning screen reports.
        if(22 == requestCode){
            processAskForExternalFileReadPermission();
            return;
        }
        else if(23 == requestCode){
            processAskForExternalFileWritePermission();
            return;
        }

        if (resultCode == RESULT_OK && data != null) {
            // Model-library results carry their parameters as extras rather than a Uri. They
            // return early, so no default path is saved for them.
            if(requestCode == 19){
                Bundle bundle = data.getExtras();

                String stringModelLibpara = bundle.getString("modelLibPara");

                openModelLibFile(stringModelLibpara);
                return;
            }

            // Generated-model results also read extras, a type int and a parameter string, and
            // skip the default-path bookkeeping.
            if(requestCode == 20){
                Bundle bundle = data.getExtras();

                int intGearType = bundle.getInt("modelGeneratorType");
                String stringGearParameter = bundle.getString("modelGeneratorPara");


                openGenerateModel(intGearType, stringGearParameter );
                return;
            }

            Uri uri = data.getData();
            if (uri != null) {
                // Uses only the raw path part of the Uri; the action and MIME type are read for
                // the import and export cases below.
                String path = uri.getPath();
                String action = data.getAction();
                String type = data.getType();
                switch (requestCode) {
                    //背景地图：1，选择后传入参数，然后展示
                    case 1: {
                        importNewMapFromFile(path);
                    }
                    break;
                    case 2: {
                        saveSceneToImageFile(path);
                    }
                    break;
                    case 3: {
                        // Codes 3 and 18 both open a model file and wait the full post delay.
                        openCADModelFile(path , mIntPostDelayTime);
                    }
                    break;
                    case 5: {
                        //打开CAD文件
                        if(action != null && action.equals("open")){
                            if(type != null){
                                //通过mime的type判断文件类型并打开
                                importModelFromFile(type , path);
                            }
                        }
                    }
                    break;
                    case 6: {
                        // Export runs only when the returning screen set the action to "save" and
                        // supplied a MIME type; otherwise nothing is written.
                        if(action != null && action.equals("save")){
                            if(type != null){
                                exportModelToFile(type , path);
                            }
                        }
                    }
                    break;
                    //贴图文件统一按12保存默认路径
                    case 7: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_DIFFUSEMAP);
                        // The rewritten code is what saveDefaultPath and saveDefaultCategory
                        // receive below, so all five texture kinds share one remembered folder.
                        requestCode = 12;
                    }
                    break;
                    case 8: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_NORMALMAP);
                        requestCode = 12;
                    }
                    break;
                    case 9: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_METALMAP);
                        requestCode = 12;
                    }
                    break;
                    case 10: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_AOMAP);
                        requestCode = 12;
                    }
                    break;
                    case 11: {
                        mStyleEditorDialogFragment.updatefile(path , SelectFileType.SELECT_FILE_TYPE_BUMPMAP);
                        requestCode = 12;
                    }
                    break;
                    //显示设置，更新相应的图片
                    case 13: {
                        // The settings fragment is found by tag. If it is no longer attached, the
                        // lookup is null and the picked image is ignored.
                        SettingFragment m = (SettingFragment) getSupportFragmentManager().findFragmentByTag("显示设置");

                        if(m != null){
                            m.updatepath(path , SelectFileType.SELECT_FILE_TYPE_CADSETTING_BKIMAGE);
                        }
                    }
                    break;

                    case 14: {
                        SettingFragment m = (SettingFragment) getSupportFragmentManager().findFragmentByTag("显示设置");
                        if(m != null){
                            m.updatepath(path , SelectFileType.SELECT_FILE_TYPE_CADSETTING_REFIMAGE);
                        }
                    }
                    break;

                    case 15: {
                        // Hands the image path to the mark editor, which must already exist.
                        mMarkEditFragment.setSelectImagePath(path);
                    }
                    break;
                    case 16: {
                        mBilboardFragment.setSelectImagePath(path);
                    }
                    break;
                    case 17:{
                        // Sets the chosen image on the model editor as its solid gray image.
                        mModelEditorFragment.updateModelImage(SelectFileType.SELECT_FILE_TYPE_SOLIDGRAYIMAGE_IMAGE , path);
                    }
                    break;
                    case 18:{
                        openCADModelFile(path , mIntPostDelayTime);
                    }
                    break;

                    default:
                        break;
                }

                //保存
                saveDefaultPath(requestCode,path);
                Bundle bundle = data.getExtras();
                if(bundle != null){
                    // Bundle.getInt returns 0 when the "defaultcategory" key is absent, so 0 is
                    // stored in that case.
                    saveDefaultCategory(requestCode,bundle.getInt("defaultcategory"));
                }

            }
        }
    }

    // Called both after the permission dialog and after returning from another screen with code
    // 23.
    private void processAskForExternalFileWritePermission() {

        //检查权限是否允许
        boolean booleanIsOk = checkWriteExternalFilePermission();

        if(booleanIsOk)
        {
            //执行相关操作
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveAIMModelFile(mStringToBeSavePath);
                }
            }, mIntPostDelayTime / 4);
        }
        else
        {
            // When write permission is still missing, only a long toast is shown and nothing is
            // saved.
            Toast.makeText(HandPaintModelActivity.this, getString(R.string.strPermissionConfirmStorageWritePermissionNotOk), Toast.LENGTH_LONG).show();
        }
    }

    // Defers model generation and passes type and parameter string to the view unchanged.
    private void openGenerateModel(final int type, final String stringGearParameter){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.generateModelFromModelGenerator(type, stringGearParameter);
            }
        }, mIntPostDelayTime);
    }

    private void openModelLibFile(final String path){
        File file = new File(path);

        // If the library file is missing, the method returns quietly and posts nothing.
        if(!file.exists()){
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.selectModelLibModel(path);
            }
        }, mIntPostDelayTime);
    }

    // An unknown format name falls back to STL.
    private void exportModelToFile(final String formatName,final String path){

        // The entries of formatNames and importExportTypes are paired by index, so "x3d" at index
        // 6 selects the VRML export type. Matching is exact and case-sensitive, so "OBJ" matches
        // nothing and exports as STL.
        String[] formatNames = new String[]{"brep", "iges", "step", "obj", "stl", "glb", "x3d"};
        ImportExportType[] importExportTypes = new ImportExportType[]{ImportExportType.IMPORT_EXPORT_TYPE_EXPORTBREP,
                ImportExportType.IMPORT_EXPORT_TYPE_EXPORTIGES, ImportExportType.IMPORT_EXPORT_TYPE_EXPORTSTEP,
                ImportExportType.IMPORT_EXPORT_TYPE_EXPORTOBJ, ImportExportType.IMPORT_EXPORT_TYPE_EXPORTSTL,
                ImportExportType.IMPORT_EXPORT_TYPE_EXPORTGLB, ImportExportType.IMPORT_EXPORT_TYPE_EXPORTVRML};

        int i = 0;
        ImportExportType importExportType = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTSTL;
        for (String formatstring:formatNames){
            if(formatstring.equals(formatName)){
                importExportType = importExportTypes[i];
                break;
            }
            i++;
        }

        // This copy exists because the anonymous Runnable can only capture effectively final
        // locals, and importExportType is reassigned in the loop.
        final ImportExportType finalImportExportType = importExportType;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.importexport(finalImportExportType, path);
            }
        }, mIntPostDelayTime);
    }

    // An unknown format name falls back to STL.
    private void importModelFromFile(final String formatName,final String path){

        // This uses the same index pairing as the export table but has eight entries. "dwg" at
        // index 7 appears only here, so "dwg" imports as DWG, while the export method would send
        // the same name to STL.
        String[] formatNames = new String[]{"brep", "iges", "step", "obj", "stl", "glb", "x3d", "dwg"};
        ImportExportType[] importExportTypes = new ImportExportType[]{ImportExportType.IMPORT_EXPORT_TYPE_IMPORTBREP,
                ImportExportType.IMPORT_EXPORT_TYPE_IMPORTIGES, ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTEP,
                ImportExportType.IMPORT_EXPORT_TYPE_IMPORTOBJ, ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTL,
                ImportExportType.IMPORT_EXPORT_TYPE_IMPORTGLB, ImportExportType.IMPORT_EXPORT_TYPE_IMPORTVRML,
                ImportExportType.IMPORT_EXPORT_TYPE_IMPORTDWG};

        int i = 0;
        ImportExportType importExportType = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTL;
        for (String formatstring:formatNames){
            if(formatstring.equals(formatName)){
                importExportType = importExportTypes[i];
                break;
            }
            i++;
        }

        final ImportExportType finalImportExportType = importExportType;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.importexport(finalImportExportType, path);
            }
        }, mIntPostDelayTime);
    }

    /**
     * Opens a CAD model file, deferred through mHandler when delayTime is positive.
     * @param path
     * @param delayTime
     */
    private void openCADModelFile(final String path, long delayTime){

        // These numbered log messages trace how far the open got before returning or failing.
        Log.i("手绘建模主界面","openCADModelFile 1 " + path);
        File file = new File(path);
        Log.i("手绘建模主界面","openCADModelFile 2");
        // A missing file returns before exitIsolate, so the view state is left untouched.
        if(!file.exists()){
            Log.i("手绘建模主界面","openCADModelFile 3");
            return;
        }

        Log.i("手绘建模主界面","openCADModelFile 4");

        // This runs before either branch, so isolate mode is left at once even when the actual
        // open is deferred.
        exitIsolate();

        // A delayTime above 0 posts the open. Zero or a negative value runs it synchronously on
        // the calling thread.
        if(delayTime > 0){
            mHandler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    Log.i("手绘建模主界面","openCADModelFile 5");
                    // The save path is set before the view call, so it already names the new file
                    // while openCADModelFile runs.
                    mStringSavePath = path;
                    Log.i("手绘建模主界面","openCADModelFile 6");
                    mContentView.openCADModelFile(path);
                    Log.i("手绘建模主界面","openCADModelFile 7");
                    // Both branches reapply the toolbar height after every open.
                    mContentView.updateUIParam(mIntCommonToolHeight);
                    Log.i("手绘建模主界面","openCADModelFile 8");
                }
            },delayTime);
        }else{
            Log.i("手绘建模主界面","openCADModelFile 5");
            mStringSavePath = path;
            Log.i("手绘建模主界面","openCADModelFile 6");
            mContentView.openCADModelFile(path);
            Log.i("手绘建模主界面","openCADModelFile 7");
            mContentView.updateUIParam(mIntCommonToolHeight);
            Log.i("手绘建模主界面","openCADModelFile 8");
        }
    }

    // Defers the snapshot of the current scene to the given path.
    private void saveSceneToImageFile(final String path) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.saveimage(path);
            }
        }, mIntPostDelayTime);
    }

    private void importNewMapFromFile(String filePath) {

        // Application-wide map list. The new entry is appended to it in place, so every holder of
        // this list sees the addition.
        List<CADMapObject> cadMapObjects = ((CADApplication) this.getApplication()).getCADMapObjects();

        HandpaintCADDBHelper handpaintCADDBHelper = new HandpaintCADDBHelper(this);
        // The file name is the text after the last separator, so "/sdcard/maps/wood.png" gives
        // "wood.png". With no separator, lastIndexOf returns -1, +1 gives 0, and the whole path
        // becomes the name.
        String destinationFileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);

        String newFilePathString = handpaintCADDBHelper.getStringMapDir() + destinationFileName;
        // Copies the file into the map directory. On failure the method returns before any change
        // to the list, the fragment or the database.
        boolean success = Util.copyFile(filePath, newFilePathString);

        if (!success) {
            return;
        }

        String newMapId = handpaintCADDBHelper.getnewmapid();

        // The first and last constructor arguments are both the copied path inside the map
        // directory, never the source path.
        CADMapObject newMapObject = new CADMapObject(newFilePathString, destinationFileName, newMapId, newFilePathString);

        // The in-memory list is updated and the fragment refreshed before the database row is
        // written by addmap.
        cadMapObjects.add(newMapObject);
        mMapObjFragment.updatedata();
        handpaintCADDBHelper.addmap(newMapObject);
    }

    @Override
    public boolean hasClipplane(){
        return mBooleanHasClipplane;
    }

    private void saveDefaultPath(int defaultPathType, String path) {

        // Path types above 15 are never stored, so getDefaultPath always returns the getPathPath
        // fallback for them. Type 17, for example, always yields the image folder.
        if(defaultPathType > 15){
            return;
        }

        // Stores the folder, not the file: "/sdcard/CAD/part.step" becomes "/sdcard/CAD". The path
        // must contain a separator, or substring(0, -1) throws StringIndexOutOfBoundsException.
        String directoryPath = path.substring(0, path.lastIndexOf(File.separator));

        SharedPreferences sharedPreferences = getSharedPreferences("HandPaintCAD", MODE_PRIVATE);

        String pathKey = getPathKey(defaultPathType);
        // apply() commits in the background, but later reads in this process already see the new
        // value.
        sharedPreferences.edit().putString(pathKey, directoryPath).apply();
    }

    // Types above 15 have no category key of their own, except 17, so they are not stored.
    private void saveDefaultCategory(int defaultPathType, int defaultCategoryType) {
        if(defaultPathType > 15 && defaultPathType != 17){
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("HandPaintCAD", MODE_PRIVATE);

        String categoryKey = getCategoryKey(defaultPathType);

        sharedPreferences.edit().putInt(categoryKey, defaultCategoryType).apply();
    }


    private String getDefaultPath(int defaultPathType) {
        SharedPreferences sharedPreferences = getSharedPreferences("HandPaintCAD", MODE_PRIVATE);

        String pathKey = getPathKey(defaultPathType);
        // This fallback is used only while the key for this type has never been written.
        String defaultPath = getPathPath(defaultPathType);

        return sharedPreferences.getString(pathKey, defaultPath);
    }



    private int getDefaultCategory(int defaultPathType) {
        SharedPreferences sharedPreferences = getSharedPreferences("HandPaintCAD", MODE_PRIVATE);

        // The fallback category is a file-manager type ordinal: 1, 2 and 17 map to image; 3 maps
        // to model; 5 and 6 map to export. Any other type gets 0, the ordinal of the first
        // constant. The grouping mirrors getPathPath.
        int defaultCategory = 0;
        if(   defaultPathType == 1 ||
                defaultPathType == 2){
            defaultCategory = FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_IMAGE.ordinal();
        }else if(defaultPathType == 3){
            defaultCategory = FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_MODEL.ordinal();
        }else if(defaultPathType == 5 ||
                defaultPathType == 6){
            defaultCategory = FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_EXPORT.ordinal();
        }else if(defaultPathType == 17){
            defaultCategory = FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_IMAGE.ordinal();
        }

        String categoryKey = getCategoryKey(defaultPathType);
        // A stored category always overrides the fallback computed above.
        return sharedPreferences.getInt(categoryKey, defaultCategory);
    }

    private String getPathPath(int defaultPathType) {

        // The model folder is the fallback for every type not matched below, so the explicit
        // type-3 branch yields the same value.
        String defaultPath = Util.getCADModelPath(this);

        if(   defaultPathType == 1 ||
                defaultPathType == 2){
            defaultPath = Util.getCADImagePath(this);
        }else if(defaultPathType == 3){
            defaultPath = Util.getCADModelPath(this);
        }else if(defaultPathType == 5 ||
                defaultPathType == 6){
            defaultPath = Util.getCADExportPath(this);
        }else if(defaultPathType == 17){
            defaultPath = Util.getCADImagePath(this);
        }

        return defaultPath;
    }



    @Override
    public void onCommonViewPortToolFragmentViewPort(ViewPortType viewPortType) {
        mContentView.viewport(viewPortType);

        // After the viewport changes, the dialog registered under this tag is dismissed if it is
        // present. Whatever is registered under the tag must be a SettingFragment, or the cast
        // throws ClassCastException.
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("显示设置");
        if(dialogFragment != null){
            SettingFragment cadSettingFragment = (SettingFragment) dialogFragment;
            cadSettingFragment.dismiss();
        }
    }

    @Override
    public void onSelectType(boolean isSelectVertex,boolean isSelectEdge,
                             boolean isSelectFace, boolean isSelectBody,
                             boolean isSelectAll) {
        CADApplication applicationContext = (CADApplication) ((CADApplication) getApplicationContext());
        // The flags below change these shared list objects in place, so the new selection persists
        // in the application for later readers.
        List<SelectFilterInfo> selectFilterInfos = applicationContext.getSelectFilterInfos();

        for(SelectFilterInfo selectFilterInfo:selectFilterInfos){

            // isSelectAll overrides the four other flags and marks every entry selected, including
            // NONE. The second loop then drops NONE again.
            if(isSelectAll){
                selectFilterInfo.setSelected(true);
            }else{

                // Outside select-all, each flag drives a group: vertex sets VERTEXT; edge sets
                // EDGE and WIRE; face sets FACE and SHELL; body sets SOLID, COMPSOLID and
                // COMPOUND. Types outside these groups keep their previous state. For example,
                // with only edge true, EDGE and WIRE turn on and the other grouped types turn off.
                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_VERTEXT){
                    if(isSelectVertex){
                        selectFilterInfo.setSelected(true);
                    }else {
                        selectFilterInfo.setSelected(false);
                    }
                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_EDGE){
                    if(isSelectEdge){
                        selectFilterInfo.setSelected(true);
                    }else {
                        selectFilterInfo.setSelected(false);
                    }
                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_WIRE){
                    if(isSelectEdge){
                        selectFilterInfo.setSelected(true);
                    }else {
                        selectFilterInfo.setSelected(false);
                    }
                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_FACE){
                    if(isSelectFace){
                        selectFilterInfo.setSelected(true);
                    } else {
                        selectFilterInfo.setSelected(false);
                    }

                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_SHELL){
                    if(isSelectFace){
                        selectFilterInfo.setSelected(true);
                    } else {
                        selectFilterInfo.setSelected(false);
                    }
                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_SOLID){
                    if(isSelectBody){
                        selectFilterInfo.setSelected(true);
                    }else {
                        selectFilterInfo.setSelected(false);
                    }

                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_COMPSOLID){
                    if(isSelectBody){
                        selectFilterInfo.setSelected(true);
                    } else {
                        selectFilterInfo.setSelected(false);
                    }

                }

                if(selectFilterInfo.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_COMPOUND){
                    if(isSelectBody){
                        selectFilterInfo.setSelected(true);
                    } else {
                        selectFilterInfo.setSelected(false);
                    }
                }

            }
        }

        // Rebuilds the active-type list from the just-updated entries, skipping NONE and anything
        // unselected.
        SelectFilterInfoSetting selectFilterInfoSetting = new SelectFilterInfoSetting();

        for(SelectFilterInfo selectFilterInfo:applicationContext.getSelectFilterInfos()){
            if(selectFilterInfo.mSelectFilterType != SelectFilterType.SELECT_FILTER_TYPE_NONE
                    && selectFilterInfo.isSelected()){
                selectFilterInfoSetting.mSelectFilterTypes.add(selectFilterInfo.mSelectFilterType);
            }
        }

        selectFilterInfoSetting.mSelectFilterTypes.size();
        // The view receives the filter as Gson JSON of the setting object, not as Java objects.
        String selectFilterSetting = new Gson().toJson(selectFilterInfoSetting);
        mContentView.selectfilter(selectFilterSetting);

    }

    @Override
    public void onViewCubeSettingTwoFingerRotate(boolean needTwoFingerRotate) {
        // Only the two-finger-rotate field changes; every other CADConfig field is resent
        // unchanged.
        mCADConfig.mBooleanTwoFingerRotate = needTwoFingerRotate;
        applycadsetting(mCADConfig);
    }

    @Override
    public void changeCurvatureType(int curvatureTyep) {
        // The curvature type is stored as given, without range checking, before the whole config
        // is reapplied.
        mCADConfig.mIntCurvatureType = curvatureTyep;
        applycadsetting(mCADConfig);
    }

    @Override
    public int getPicktolerance() {
        // The same field serves as the pick tolerance read here and the pointer offset written by
        // updatePointerPointOffset.
        return mCADConfig.mPointerPointOffset;
    }

    @Override
    public void updatePointerPointOffset(float value) {
        // The cast truncates toward zero: 2.9 becomes 2 and -1.7 becomes -1. Getters therefore
        // only ever see whole numbers.
        mCADConfig.mPointerPointOffset = (int) value;
        // Reapplies the whole config at once, so the new offset takes effect immediately.
        applycadsetting(mCADConfig);
    }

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

    // Removal order is database first, then the shared list, then the fragment refresh, so the
    // list view never shows a map the store no longer holds. List.remove relies on equals; if item
    // is not in the list, the list is left unchanged.
    @Override
    public void onMapObjListFragmentDelete(CADMapObject item) {
        new HandpaintCADDBHelper(this).deletemap(item.id);
        ((CADApplication)getApplicationContext()).getCADMapObjects().remove(item);
        mMapObjFragment.updatedata();
    }

    @Override
    public void onMapObjListFragmentReset() {
        // The reset runs only from the positive button. The button color is set after show()
        // because AlertDialog creates its buttons when the dialog is shown.
        new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle).setTitle(R.string.strHandpaintModelActivityResetTexturelibrary)
                .setMessage(getString(R.string.strHandpaintModelActivityConfirmToReset) + " ? ")
                .setPositiveButton(R.string.strHandpaintModelActivityReset, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Restores the map library in the database, then rebuilds the in-memory
                        // list from it.
                        HandpaintCADDBHelper database = new HandpaintCADDBHelper(HandPaintModelActivity.this);
                        database.resetmaps();
                        List<CADMapObject> cadMapObjects = ((CADApplication)getApplicationContext()).getCADMapObjects();
                        // Clears the shared list in place rather than replacing it, so every
                        // holder of this same list reference sees the reloaded maps.
                        cadMapObjects.clear();
                        database.loadmaps(cadMapObjects);
                        mMapObjFragment.updatedata();
                    }
                })
                .setNegativeButton(R.string.strHandpaintModelActivityCancel, new DialogInterface.OnClickListener() {
                    // Cancel does nothing beyond the dialog's default dismissal.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    @Override
    public void onModelEditorObjectSelectFontType(String strFontType) {
        // strFontType is not used; the ordinal given to the dialog marks the model-editor context
        // for the font choice.
        SelectFontFragment.newInstance(SelectFontType.SELECT_FONT_TYPE_DTXTMODELEDITOR.ordinal())
                .show(getSupportFragmentManager(), "选择字体对话框");
    }

    @Override
    public void onModelEditorObjectSelectPnt(int index, float x, float y, float z) {
        // Passes the picked point index and coordinates straight to the surface view's property
        // editor.
        mContentView.editmodelpropertyselectpnt(index, x, y, z);
    }

    @Override
    public void onModelEditorObjectSelectImage(String strImagePath) {
        // strImagePath is ignored; selectpath opens a chooser for the solid gray image file type.
        selectpath(SelectFileType.SELECT_FILE_TYPE_SOLIDGRAYIMAGE_IMAGE);
    }

    @Override
    public void importCADMaterialObjectFromLib() {
        // Opens the library picker in material-editor mode; the chosen material comes back through
        // the listener callbacks, not as a return value here.
        SelectMaterialFragment.newInstance(SelectMaterialType.SELECT_MATERIAL_TYPE_MATERIALEDITOR.ordinal())
                .show(getSupportFragmentManager(), "选择材质对话框");
    }

    @Override
    public void exportCADMaterialObjectToLib(CADMaterialObject item) {
        // Adds a copy of the edited material to the library under a fresh id, leaving the caller's
        // item untouched.
        HandpaintCADDBHelper database = new HandpaintCADDBHelper(this);
        List<CADMaterialObject> cadMaterialObjects = ((CADApplication)getApplicationContext()).getCADMaterialObjects();
        // The clone receives the new id, name and selection state, so those edits do not reach
        // item.
        CADMaterialObject newcadMaterialObject = (CADMaterialObject)item.clone();
        newcadMaterialObject.id = database.getnewmaterialid();
        // The new id is appended to the name; for example "Steel" with new id 42 becomes
        // "Steel42", which keeps repeated exports of one material distinct.
        newcadMaterialObject.name = String.format(Locale.getDefault(), "%s%s", newcadMaterialObject.name, newcadMaterialObject.id);
        newcadMaterialObject.setSelected(false);
        // Added to the shared list before the database, and both before updatedata, so the
        // refreshed list already contains the new entry.
        cadMaterialObjects.add(newcadMaterialObject);
        database.addmaterial(newcadMaterialObject);
        mMaterialObjFragment.updatedata();
    }

    @Override
    public void applyCADStyleObject(int index, CADStyleObject item) {
        // Gson writes every non-static, non-transient field of item, and the surface view gets
        // that JSON together with the editor index.
        Gson gson = new Gson();
        String styles = gson.toJson(item);
        mContentView.editorassignstyle(index, styles);
    }

    // Same serialization as applyCADStyleObject but without an index, applying the style through
    // the surface view's general assignstyle entry point.
    private void assignstyle(CADStyleObject item) {
        Gson gson = new Gson();
        String styles = gson.toJson(item);
        mContentView.assignstyle(styles);
    }

    @Override
    public void getSelectModelCADStyleObject() {
        // Returns nothing; the surface view is only asked to produce the selected model's style.
        mContentView.getSelectModelStyle();
    }

    @Override
    public void importCADStyleObjectFromLib() {
        // Style library picker in style-editor mode; the selection comes back through the
        // OnSelectStyleFragment listener.
        SelectStyleFragment.newInstance(SelectStyleType.SELECT_STYLE_TYPE_STYLEEDITOR.ordinal())
                .show(getSupportFragmentManager(), "选择样式对话框");
    }

    @Override
    public void exportCADStyleObjectToLib(CADStyleObject item) {
        // Mirrors exportCADMaterialObjectToLib: clone, fresh id, name plus id, unselected, added
        // to the shared list, then the database, then the fragment refresh.
        HandpaintCADDBHelper database = new HandpaintCADDBHelper(this);
        List<CADStyleObject> cadStyleObjects = ((CADApplication)getApplicationContext()).getCADStyleObjects();
        CADStyleObject newcadStyleObject = (CADStyleObject)item.clone();
        newcadStyleObject.id = database.getnewstyleid();
        // The name comes from item rather than from the clone; for a style "Thin" and new id 7 the
        // result is "Thin7".
        newcadStyleObject.name = String.format(Locale.getDefault(), "%s%s", item.name, newcadStyleObject.id);
        newcadStyleObject.setSelected(false);
        cadStyleObjects.add(newcadStyleObject);
        database.addstyle(newcadStyleObject);
        mStyleObjFragment.updatedata();
    }


    // Re-sends the whole style as JSON keyed by id, so the surface view gets every field again,
    // not just the changed ones.
    @Override
    public void onStyleSetRefresh(int id, CADStyleObject item) {
        Gson gson = new Gson();
        String styles = gson.toJson(item);
        mContentView.refreshstyle(id, styles);
    }

    @Override
    public void onStyleSelectColor(int index, SelectColorType type) {
        // The color dialog receives the tool height, the color type ordinal and the style index,
        // and reports back through ColorSelectListener.
        SelectColorFragment.newInstance(mIntCommonToolHeight, type.ordinal(), index)
                .show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void onStyleSelectImage(SelectFileType type) {
        // the request code tells which map the chosen image is for
        int requestCode = 7;
        // Any type not listed keeps 7; for example SELECT_FILE_TYPE_METALMAP gives 9 and
        // SELECT_FILE_TYPE_BUMPMAP gives 11.
        switch (type){
            case SELECT_FILE_TYPE_NORMALMAP:
                requestCode = 8;
                break;
            case SELECT_FILE_TYPE_METALMAP:
                requestCode = 9;
                break;
            case SELECT_FILE_TYPE_AOMAP:
                requestCode = 10;
                break;
            case SELECT_FILE_TYPE_BUMPMAP:
                requestCode = 11;
                break;
            default:
                break;
        }
        // Whatever the map type, the chooser starts from the path and category looked up with 12;
        // only the request code differs.
        Intent intent = new Intent(HandPaintModelActivity.this, FileManagerActivity.class);
        intent.setAction("open");
        intent.setType("image");
        intent.putExtra("defaultpath", getDefaultPath(12));
        intent.putExtra("defaultcategory", getDefaultCategory(12));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onMainPageOpenCADNetAIWeb() {
        // Opens the page from the cadmainpage string resource in whatever app handles ACTION_VIEW
        // for that URI.
        Uri uri = Uri.parse(getString(R.string.cadmainpage));
        Intent webintent = new Intent();
        webintent.setAction("android.intent.action.VIEW");
        webintent.setData(uri);
        startActivity(webintent);
    }

    @Override
    public void onMainPageNew() {
        // Routed through saveAndNewEvent so unsaved changes are offered for saving before the
        // scene is cleared.
        saveAndNewEvent(SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_NEW);
    }

    // Saving an unsaved scene reuses the edit tool's save handler instead of a separate save path.
    private void savehandpaint() {
        onEditToolFragmentSave();
    }

    private void newHandPaintScene()
    {
        // The path is cleared first so that sharing reports the new scene as unsaved until it is
        // stored.
        mStringSavePath = "";
        mContentView.newhandpaint();
        // Re-applies the tool height to the surface view after the new scene is created.
        mContentView.updateUIParam(mIntCommonToolHeight);
    }

    @Override
    public void onMainPageSetting() {
        // The settings entry opens CADAPPInfoFragment with two empty arguments.
        CADAPPInfoFragment.newInstance("", "")
                .show(getSupportFragmentManager(), "配置对话框");
    }

    @Override
    public void onMainPageQA() {
        //#转到网站
        Uri uri = Uri.parse(getString(R.string.cadinfomainpage));
        Intent webintent = new Intent();
        webintent.setAction("android.intent.action.VIEW");
        webintent.setData(uri);
        startActivity(webintent);
    }

    @Override
    public void onMainPageUserLogo() {
        // A valid login leads to the site's logged-in page; otherwise the login dialog is shown
        // instead.
        LoginInfo loginInfo = checkLoginStatus();
        if(loginInfo.checkisvalid())
        {
            //#转到网站
            Uri uri = Uri.parse(getString(R.string.cadmainpagelogin));
            Intent webintent = new Intent();
            webintent.setAction("android.intent.action.VIEW");
            webintent.setData(uri);
            startActivity(webintent);
        }
        else {
            login();
        }
    }

    @Override
    public void onMainPageUserName() {
        LoginInfo loginInfo = checkLoginStatus();
        // When logged in, tapping the name offers logout; when not, it opens login, the same
        // fallback as onMainPageUserLogo.
        if(loginInfo.checkisvalid()) {
            new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle).setTitle(R.string.strHandpaintModelActivityLogout)
                    .setMessage(R.string.strHandpaintModelActivityConfirmToLogout)
                    .setPositiveButton(R.string.strHandpaintModelActivityLogout, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Clears the login data and persists the cleared state, so later
                            // checkLoginStatus calls report no login.
                            loginInfo.clear();
                            saveLoginStatus(loginInfo);

                        }
                    })
                    .setNegativeButton(R.string.strHandpaintModelActivityCancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        }
        else {
            login();
        }
    }

    private void login() {
        // A new LoginFragment is created each time; the result arrives through
        // LoginFragmentInteractionListener.
        new LoginFragment().show(getSupportFragmentManager(), "登录对话框");
    }

    @Override
    public void onMainPageShare() {
        // Sharing needs a file on disk, so an unsaved scene (empty path) only shows a toast asking
        // to save first.
        if(!mStringSavePath.isEmpty()) {
            shareOneFile(mStringSavePath, getString(R.string.strHandpaintModelActivityShare));
            return;
        }
        else {
            Toast.makeText(this, R.string.strHandpaintModelActivitySaveToShare,
                    Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onMainPageFileManager() {
        // Like onMainPageNew, opening the file manager first offers to save unsaved changes.
        saveAndNewEvent(SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER);
    }

    // Three outcomes: no changes runs the action at once; giving up edits runs it without saving;
    // choosing save on a scene that already has a file saves it and then runs the action.
    private void saveAndNewEvent(SaveAndNewEventType newtype) {
        if(mContentView.hasmodify()) {
            {
                new AlertDialog.Builder(HandPaintModelActivity.this, R.style.CADAlertDialogStyle).setTitle(R.string.strHandpaintModelActivityNewModel)
                        .setMessage(R.string.strHandpaintModelActivityConfirmToSave)
                        .setPositiveButton(R.string.strHandpaintModelActivitySaveModel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // A scene that has never been saved has no target file, so the
                                // save flow of savehandpaint is started and newtype is not run
                                // from this dialog.
                                if(mContentView.hassaved()) {
                                    mContentView.save();
                                    saveAndNewEventOperate(newtype);
                                }
                                else
                                {
                                    SaveAndNewEventType saveAndNewEventType = SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_NEW;
                                    savehandpaint();
                                }
                            }
                        })
                        .setNegativeButton(R.string.strHandpaintModelActivityGiveupEdit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Discards edits by running the action without calling save.
                                saveAndNewEventOperate(newtype);
                            }
                        }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            }
        }
        else
        {
            // Nothing modified, so no prompt is needed.
            saveAndNewEventOperate(newtype);
        }
    }

    private void saveAndNewEventOperate(SaveAndNewEventType newtype) {
        // Dispatches on the enum; each value maps to exactly one scene or app action.
        if(newtype == SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_NEW)
            newHandPaintScene();
        else if(newtype == SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_FILEMANAGER)
            openFileManager();
        else if(newtype == SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_OPEN)
            openHandPaintFromFileManager();
        else if(newtype == SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_EXIT)
            exitApp();
    }

    private void exitApp() {
        // Ends the app by killing its own process.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        super.onBackPressed();
    }

    private void openHandPaintFromFileManager() {
        // Opens the chooser filtered to type "aim", with defaults looked up with 3 and request
        // code 3.
        Intent intent = new Intent(HandPaintModelActivity.this, FileManagerActivity.class);
        intent.setAction("open");
        intent.setType("aim");
        intent.putExtra("defaultpath", getDefaultPath(3));
        intent.putExtra("defaultcategory", getDefaultCategory(3));
        startActivityForResult(intent, 3);
    }

    private void openFileManager() {
        // Same as openHandPaintFromFileManager but with no type filter, so it browses all files;
        // both return results under request code 3.
        Intent intent = new Intent(HandPaintModelActivity.this, FileManagerActivity.class);
        intent.setAction("open");
        intent.putExtra("defaultpath", getDefaultPath(3));
        intent.putExtra("defaultcategory", getDefaultCategory(3));
        startActivityForResult(intent, 3);
    }

    @Override
    public void onSurfaceCreated() {
        // Records that the GL surface exists before any deferred file open is scheduled.
        mBooleanHasInitialSurface = true;
        // Only schedules work when a URI was handed to the application; otherwise creating the
        // surface does nothing more.
        if(((CADApplication)getApplication()).getUriOpen() != null) {
            //#gltf wglbtf由分享或其他来源，在此处有可能为空
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The URI is read again inside the runnable because it can change or be
                    // cleared during the delay, so only the value current at run time is opened.
                    Uri uri = ((CADApplication)getApplication()).getUriOpen();
                    if(uri != null) {
                        // Opening needs read permission for external files; without it the
                        // permission dialog is shown and the file is not opened here.
                        if(checkReadExternalFilePermission()) {
                            openCADModelFileFromOtherApp(uri);
                            ((CADApplication)getApplication()).setUriOpen(null);
                        }
                        else
                            showAskExternalFileReadPermissionDlg();
                    }
                }
            }, mIntPostDelayTime / 4);
        }
    }

    // Builds and shows the dialog that explains why storage access is needed; accepting starts the
    // request for the running Android version, declining only shows a toast.
    private void showAskExternalFileReadPermissionDlg()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CADAlertDialogStyle);

        alertDialogBuilder.setTitle(R.string.strHandpaintModelActivityAskForExternalFileReadPermission);

        String strMsg = getString(R.string.strHandpaintModelActivityAskForExternalFileReadPermissionPrompt);

        alertDialogBuilder.setMessage(strMsg);

        alertDialogBuilder.setPositiveButton(R.string.strHandpaintModelActivityAskForExternalFileReadPermissionOk, new DialogInterface.OnClickListener(){

            public void onClick(DialogInterface dialog,int arg1){

                // From Android 11 (API 30) a general storage read permission is not enough, so the
                // user is sent to the system "all files access" screen for this package; older
                // versions use the runtime READ_EXTERNAL_STORAGE request.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    // Both branches use request code 22, but the answer comes back through
                    // different callbacks: an activity result here, a permission result in the
                    // other branch.
                    startActivityForResult(intent, 22);
                }
                else {
                    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(HandPaintModelActivity.this, permissions, 22);
                }
            }

        });

        alertDialogBuilder.setNegativeButton(R.string.strHandpaintModelActivityAskForExternalFileReadPermissionCanel,
                new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog,int arg1){

                        // Declining leaves the pending Uri on the application untouched; it is
                        // cleared once opened or when the permission result is processed.
                        Toast.makeText(HandPaintModelActivity.this,
                                getString(R.string.strPermissionConfirmStoragePermissionNotOk),
                                Toast.LENGTH_LONG).show();
                    }

                });
        AlertDialog alert = alertDialogBuilder.create();

        alert.show();

        // getButton is called after show because AlertDialog creates its buttons only when it is
        // shown; before that the call gives null.
        Button buttonPos = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPos.setTextColor(Color.BLUE);
    }


    // Finishes a pending open-from-another-app request once the permission result is known: opens
    // the stored Uri if access is now granted, otherwise shows the "permission not granted" toast.
    public void processAskForExternalFileReadPermission()
    {
        CADApplication application = (CADApplication)this.getApplication();

        if(checkReadExternalFilePermission())
        {
            Uri uri = application.getUriOpen();

            openCADModelFileFromOtherApp(uri);

            // The pending Uri is cleared in both branches, so a later call will not reopen or
            // retry the same file.
            application.setUriOpen(null);
        }
        else {
            application.setUriOpen(null);

            Toast.makeText(this,
                    getString(R.string.strPermissionConfirmStoragePermissionNotOk),
                    Toast.LENGTH_LONG).show();
        }
    }

    // Uses the same version split as the request dialog: on API 30 and up it asks whether the app
    // is external storage manager, below that it checks the READ_EXTERNAL_STORAGE grant.
    private boolean checkReadExternalFilePermission()
    {
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.R)
        {
            return Environment.isExternalStorageManager();
        }
        else {

            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    // Turns a content Uri from another app into a file-system path and opens it as a CAD model;
    // when neither resolver finds a path, nothing is opened and only the log line records it.
    private void openCADModelFileFromOtherApp(Uri uri)
    {
        // The provider-based lookup is tried first; FileUtils.getFilePathByUri is only a fallback
        // when that gives null.
        String pathOpen = ProviderTools.getFPUriToPath(this, uri);
        if(pathOpen == null)
        {
            pathOpen = FileUtils.getFilePathByUri(this, uri);
        }
        Log.i("手绘建模主界面", "onsurfacecreated 7 " +
                ((pathOpen != null) ? pathOpen : "空"));
        if(pathOpen != null)
        {
            Log.i("手绘建模主界面", "onsurfacecreated 8");
            // The second argument is passed as the constant 0L for files opened this way.
            openCADModelFile(pathOpen, 0L);
            Log.i("手绘建模主界面", "onsurfacecreated 9");
        }
        Log.i("手绘建模主界面", "onsurfacecreated 10");
    }


    // Double-click handler: returns true when it used the event to leave fullscreen, false
    // otherwise so the caller can treat it as an ordinary double-click.
    @Override
    public boolean ondbclk()
    {
        if(mBooleanFullScreen){
            if (!mFragmentsFullscreenHide.isEmpty()) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                // All hidden fragments are shown in one transaction, so the panels come back
                // together in one commit.
                final FragmentTransaction tran = fragmentManager.beginTransaction();
                for(Fragment f: mFragmentsFullscreenHide){
                    tran.show(f);
                }
                // The list is cleared before commit so the next fullscreen entry starts with an
                // empty list and stale fragments are not shown again.
                mFragmentsFullscreenHide.clear();
                tran.commit();
            }
            mBooleanFullScreen = false;
            return true;
        }
        return false;
    }

    // Receives scene state from the GL view as JSON, decodes it into AsyncSceneUIInfo, lets the
    // step-create manager update its fragment, and for measurement modes also shows the measured
    // text in the model info panel.
    @Override
    public void asyncSceneUI(String str){
        // A null string is ignored; a JSON parse error, or an mIntType outside the ModelEditorType
        // range, throws inside the try and only prints a stack trace.
        if (str != null) {
            try {
                AsyncSceneUIInfo sceneUIInfo = new Gson().fromJson(str, AsyncSceneUIInfo.class);
                if (sceneUIInfo != null) {
                    // mIntType is an enum ordinal, so its order must match ModelEditorType; for
                    // example, if it equals the ordinal of MODEL_EDITOR_TYPE_MEASURELENGTH, the
                    // chain below calls updateModelInfo with ANALYSIS_TYPE_MEASURELENGTH and
                    // mStringInfo.
                    ModelEditorType modelEditorType = ModelEditorType.values()[sceneUIInfo.mIntType];
                    // The manager is always told first, for every editor type; the measurement
                    // branches below only add the info-panel update.
                    mStepCreateUIManager.asyncSceneUI(modelEditorType, sceneUIInfo, getSupportFragmentManager());

                    // Each measurement editor type maps to the AnalysisType of the same name; any
                    // other type gets no info-panel update.
                    if (modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREANGLE) {
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREANGLE, sceneUIInfo.mStringInfo);
                    }
                    else if (modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASURELENGTH) {
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASURELENGTH, sceneUIInfo.mStringInfo);
                    }
                    else if (modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVERTEXT) {
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREVERTEXT, sceneUIInfo.mStringInfo);
                    }
                    else if (modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREAREA) {
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREAREA, sceneUIInfo.mStringInfo);
                    }
                    else if(modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREVOLUME){
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREVOLUME, sceneUIInfo.mStringInfo);
                    }
                    else if(modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASURERADIUS){
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASURERADIUS, sceneUIInfo.mStringInfo);
                    }
                    else if(modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDIAMETER){
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREDIAMETER, sceneUIInfo.mStringInfo);
                    }
                    else if(modelEditorType == ModelEditorType.MODEL_EDITOR_TYPE_MEASUREDISTANCE){
                        updateModelInfo(AnalysisType.ANALYSIS_TYPE_MEASUREDISTANCE, sceneUIInfo.mStringInfo);
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Only stores the scene's grid size in the shared config; no fragment is refreshed here.
    @Override
    public void asyncSceneGridToUI(double gridsize){
        mCADConfig.gridSize = gridsize;
    }

    // Scene callback that marks a step of a step-create operation as passed or failed; both ints
    // are enum ordinals and are not range-checked, so a bad value throws
    // ArrayIndexOutOfBoundsException here.
    @Override
    public void checkStepCreateStep(int intType, int intaction, boolean bok) {
        ModelEditorType type = ModelEditorType.values()[intType];
        StepCreateAction action = StepCreateAction.values()[intaction];
        StepCreateFragment fragment = mStepCreateUIManager.findStepCreateFragment(type, getSupportFragmentManager());
        // If no step-create fragment exists for that editor type, the result is dropped.
        if (fragment != null) {
            fragment.checkstepcreatestep(action, bok);
        }
    }

    // Cancel path: the scene leaves the constraint operation first, then the panel is swapped
    // back; unlike onStepCreateFragmentFinish, no config is saved.
    @Override
    public void onStepCreateFragmentClose(GeometryConstraintType type) {
        mContentView.StepCreateGeometryConstraintExit(type);
        showhidestepcreategeometryconstraintfragment(type);
    }

    // Hides the step-create panel for the given constraint type and shows the constraint tool
    // panel again; if no panel is found, neither change happens.
    private void showhidestepcreategeometryconstraintfragment(GeometryConstraintType type) {
        StepCreateGeometryConstraintFragment fragment = mGeometryConstraintUIManager.findStepCreateGeometryConstraintFragment(type);
        if (fragment != null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction tran = fragmentManager.beginTransaction();
            tran.hide(fragment);
            tran.show(mGeometryConstraintToolFragment);
            tran.commit();
        }
    }

    // Commit path: the scene finishes the operation, the panel is swapped back, and then the
    // config loader's save runs for this type; only this path calls save.
    @Override
    public void onStepCreateFragmentFinish(GeometryConstraintType type) {
        mContentView.StepCreateGeometryConstraintFinish(type);
        showhidestepcreategeometryconstraintfragment(type);
        ConstraintCreateEditConfigLoader.save(type, HandPaintModelActivity.this);
    }

    @Override
    public void onStepCreateFragmentCheckOk(GeometryConstraintType type, StepCreateGeometryConstraintAction action){
        mContentView.StepCreateGeometryConstraintCheckOk(type, action);
    }

    @Override
    public void onStepCreateFragmentCheckOk_SetValue(GeometryConstraintType type, StepCreateGeometryConstraintAction action, float fValue){
        mContentView.StepCreateGeometryConstraintCheckOk_SetValue(type, action, fValue);
    }


    @Override
    public void onStepCreateFragmentDefineEdge(GeometryConstraintType type, StepCreateGeometryConstraintAction action){
        mContentView.StepCreateGeometryConstraintDefineEdge(type, action);
    }

    @Override
    public void onStepCreateFragmentSelectEdge(GeometryConstraintType type, StepCreateGeometryConstraintAction action){
        mContentView.StepCreateGeometryConstraintDefineSelectEdge(type, action);

    }

    // Serializes the fragment's config object to JSON once and passes the same string to both the
    // scene and the config loader's edit, so both get identical settings.
    @Override
    public void onStepCreateFragmentConfig(GeometryConstraintType type, Object configInfo) {
        String s = new Gson().toJson(configInfo);
        mContentView.StepCreateGeometryConstraintFragmentConfig(type, s);
        ConstraintCreateEditConfigLoader.edit(type, s);
    }

    @Override
    public void onStepCreateFragmentSetType(GeometryConstraintType type, int nGeoType){
        mContentView.StepCreateGeometryConstraintFragmentSetType(type, nGeoType);
    }



    // Passes shape-builder layout values straight to the scene; bok is forwarded unchanged and not
    // checked here.
    @Override
    public void setshapebuilderpara(int shaptBuilderType, int shapeCount, float  startX, float  startY, float  length, boolean bok)
    {
        mContentView.SetShapeBuilderPara(shaptBuilderType, shapeCount, startX, startY, length, bok);
    }

    @Override
    public void onGeometryAssembleToolFragmentAssemble(GeometryAssembleType type)
    {
        mContentView.assemble(type);
    }

    @Override
    public void onGeometryAssembleToolFragmentAssembleClear()
    {
        mContentView.assembleclear();
    }

    // Start and end points are passed as separate x, y, z floats in that order, followed by the
    // point count.
    @Override
    public void setshapebuilderpntpara(int shaptBuilderType, float  startX, float  startY, float  startZ,float  endX, float  endY, float  endZ, int pntnumber, boolean bok)
    {
        mContentView.SetShapeBuilderPntPara(shaptBuilderType,
                startX, startY, startZ,
                endX, endY, endZ,
                pntnumber, bok);
    }

    // Both position and delta conversions are string in, string out; the text format is set by the
    // scene view, and this method only passes it through.
    @Override
    public String calcNewDeltaFromNewPos(String source)
    {
        return mContentView.calcNewDeltaFromNewPos(source);
    }


    @Override
    public String calcNewPosFromDelta(String source)
        {
            return mContentView.calcNewPosFromDelta(source);
        }

    // Applies the edited mark to the scene before hiding the editor panel, so the new mark is
    // already set when the panel closes.
    @Override
    public void onMarkEditFragmentSetMarkInfo(int markIndex, MarkInfo markInfo)
    {
        mContentView.setMarkInfo(markIndex, markInfo);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction tran = fragmentManager.beginTransaction();
        tran.hide(mMarkEditFragment);
        tran.commit();
    }

    // Hides the billboard panel and then tells the "more" panel that the billboard is off, so its
    // toggle matches the hidden state.
    @Override
    public void closeBilboard()
    {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction tran = fragmentManager.beginTransaction();

        tran.hide(mBilboardFragment);

        tran.commit();
        mCommonMoreFragment.updateBilboardUI(false);
    }

    // Starts file selection tagged with the billboard file type, so the chosen file is routed to
    // the billboard.
    @Override
    public void selectFileToBilboard()
    {
        selectpath(SelectFileType.SELECT_FILE_TYPE_BILBOARD_SELECTFILE);
    }

    @Override
    public void quickMenuIsolate()
    {
        mContentView.isolateModel();
    }

    // Stops any running animation before changing the camera action, refreshes both panels'
    // camera-action UI, and only then applies the rotate action to the scene.
    @Override
    public void quickMenuDisplayRotate()
    {
        CameraAction cameraAction = CameraAction.CAMERA_ACTION_ROTATE;

        mContentView.animationstop();
        lightToolFragment.updatecameraactionui(cameraAction);
        mQuickMenuFragment.updateCameraActionUI(cameraAction);
        mContentView.camera(cameraAction);
    }

    // Same order as quickMenuDisplayRotate, but with the left-right rotate action.
    @Override
    public void quickMenuDisplayLeftRightRotate()
    {
        CameraAction cameraAction = CameraAction.CAMERA_ACTION_LEFTRIGHTROTATE;
        mContentView.animationstop();
        lightToolFragment.updatecameraactionui(cameraAction);
        mQuickMenuFragment.updateCameraActionUI(cameraAction);
        mContentView.camera(cameraAction);
    }

    // Tells the quick menu whether isolate is available, based only on mBooleanHasSelectShape.
    @Override
    public boolean canIsolate()
    {
        return mBooleanHasSelectShape;
    }

    // Returns the size of the default display, not the GL view's own size; a new Point is filled
    // on each call.
    @Override
    public Point getViewSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    @Override
    public void quickMenuSelectSelectAll()
    {
        mContentView.selectall();
    }

    // Inverts the current selection in the scene.
    @Override
    public void quickMenuSelectFanXuan()
    {
        mContentView.selectinverse();
    }

    // Hides the selected shapes; quickMenuSelectShowAll uses the same hide call with
    // HIDE_TYPE_UNHIDE to bring hidden shapes back.
    @Override
    public void quickMenuSelectHide()
    {
        mContentView.hide(HideType.HIDE_TYPE_HIDESEL);
    }

    @Override
    public void quickMenuSelectShowAll()
    {
        mContentView.hide(HideType.HIDE_TYPE_UNHIDE);
    }

    @Override
    public void closeModelInfoFragment() {
        // 如果打开的话，直接关掉
        if (mModelInfoFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mModelInfoFragment);
            transaction.commit();
            mCommonMoreFragment.updatemodelinfoui(false);
        }
    }

    @Override
    public void modelBuilderProgressCancel() {
        // Passes the cancel from the progress panel to the surface, which owns the running build.
        mContentView.modelBuilderProgressCancel();
    }

    public String evalFormulaValue(String formulaValue) {
        // The surface evaluates the formula text and returns the result as a string.
        return mContentView.evalFormulaValue(formulaValue);
    }

    /* for curve convert to nurbs */
    @Override
    public void curveConvertToNurbsSetting(CurveConvertToNURBSType mCurveConvertToNURBSType, float mFloatCurveConvertToNURBSParameter) {
        // Packs the chosen NURBS conversion type as its enum ordinal together with its parameter,
        // so the surface receives both as one JSON object.
        ConverParam mConverParam = new ConverParam();
        mConverParam.mIntCurveConvertToNURBSType = mCurveConvertToNURBSType.ordinal();
        mConverParam.mFloatCurveConvertToNURBSParameter = mFloatCurveConvertToNURBSParameter;
        Gson gson = new Gson();
        mContentView.convert(ConvertType.CONVERT_TYPE_CURVETONURBS, gson.toJson(mConverParam));

        // Looks up the settings dialog by the tag it was shown with. The tag string must match the
        // one used at show time, or the dialog stays open.
        DialogFragment mCurveConvertToNURBSSettingFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("曲线转为NURBS设置");

        // The dialog may already be gone from the manager, so the dismiss only runs when it was
        // found.
        if (mCurveConvertToNURBSSettingFragment != null)
            mCurveConvertToNURBSSettingFragment.dismiss();
    }

    @Override
    public void needAutoHiddenFragment(TopToolBaseFragment mTopToolBaseFragment) {
        // The visibility result here is not used by the rest of the method.
        mCommonMoreFragment.isVisible();

        // Only the more menu auto-hides: the check compares references, so any other top tool
        // fragment passed in is left as it is.
        if (mTopToolBaseFragment == mCommonMoreFragment) {
            hidedisplayfragment(mTopToolBaseFragment, true);

            /*修改mCommonMoreFragment的状态*/
            commonToolFragment.updateCommonToolUI(false);
        }
    }

    @Override
    public void finishSetting() {
        //显示底层的主器件
        if (!mBooleanFullScreen)
            hidedisplayfragment(commonToolFragment, false);

    }

    @Override
    public void showmultimodelui(String json) {
        // Gson returns null for null input, so the null check below also covers an empty callback.
        final SelectModels models = new Gson().fromJson(json, SelectModels.class);

        if (models != null) {

            // Proceeds only when at least one model or at least one mark is selected.
            if (models.selectmodelids != null && !models.selectmodelids.isEmpty() || models.selectmarks != null && !models.selectmarks.isEmpty()) {

                // Routing: one model opens the single-model UI, several models open the shared
                // property panel, and no models with marks opens the mark editor.
                int selectmodesize = models.selectmodelids.size();

                // Type index 0 belongs to id index 0. The stored ordinal must be a valid ModelType
                // index, or values() throws.
                if (selectmodesize == 1)
                    showModelUI(models.selectmodelids.get(0), ModelType.values()[models.selectmodeltypes.get(0)]);
                else if (selectmodesize > 1) {
                    /*编辑多个模型，暂时禁止对光源，照相机进行编辑*/
                    for (int i = 0; i < models.selectmodelids.size(); i++) {
                        int modeltype = models.selectmodeltypes.get(i);
                        if (ModelType.values()[modeltype].
                                equals(ModelType.MODEL_TYPE_UTIL_LIGHTAMBIENT) || ModelType.values()[modeltype].
                                equals(ModelType.MODEL_TYPE_UTIL_LIGHTDIRECTION) || ModelType.values()[modeltype].
                                equals(ModelType.MODEL_TYPE_UTIL_LIGHTPOSITION) || ModelType.values()[modeltype].
                                equals(ModelType.MODEL_TYPE_UTIL_LIGHTSPOT) || ModelType.values()[modeltype]
                                .equals(ModelType.MODEL_TYPE_UTIL_CAMERA)) {
                            return;
                        }
                    }

                    // The first selected model's properties fill the shared panel, while the full
                    // SelectModels is passed along with them so edits can cover every selected id.
                    int selectid = models.selectmodelids.get(0);
                    String generalproperty = mContentView.getmodelproperty(selectid);
                    try {
                        /*模型的基本信息*/
                        final ModelObject modelobject = new Gson().fromJson(generalproperty, ModelObject.class);

                        if (modelobject != null) {

                            // First transaction: make the right tool visible and let
                            // hideRightFragment add its changes to the same transaction.
                            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

                            if (!rightToolFragment.isVisible())
                                mFragmentTransaction.show(rightToolFragment);

                            hideRightFragment(mFragmentTransaction);
                            // commitNow applies those changes at once, so the second transaction
                            // starts from a settled layout instead of being queued behind the
                            // first.
                            mFragmentTransaction.commitNow();

                            mFragmentTransaction = getSupportFragmentManager().beginTransaction();

                            mFragmentTransaction.show(mEditGeneralModelPropertyFragment);

                            /*更新基本信息*/
                            mEditGeneralModelPropertyFragment.updategeneralproperty(modelobject, models);

                            // Marks the model list button in the common tool bar as active while
                            // the shared panel is shown.
                            commonToolFragment.updatemodellistui(true);

                            // The show is committed only after the panel has received its data.
                            mFragmentTransaction.commit();
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else if (models.selectmarks.size() >= 1) {
                    int selectmarkid = models.selectmarks.get(0);

                    showMarkEditUI(selectmarkid);
                }
            }
        }
    }


    private void showMarkEditUI(int markid) {
        // The surface returns the mark's data as JSON, and that JSON is parsed into MarkInfo
        // below.
        String markinfo = mContentView.getMarkInfo(markid);

        try {
            final MarkInfo info = new Gson().fromJson(markinfo, MarkInfo.class);
            if (info != null) {
                // The layout is rearranged only when the mark editor is not yet open. If it is
                // already showing, only its content is updated at the end.
                if (!mMarkEditFragment.isVisible()) {
                    FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();

                    //隐藏右侧fragment
                    if (rightToolFragment.isVisible()) {
                        // The right tool and the model info panel are hidden together with the
                        // right lists, so the mark editor is the only right-side panel left.
                        mFragmentTransaction.hide(rightToolFragment);
                    }

                    if (mModelInfoFragment.isVisible()) {
                        mFragmentTransaction.hide(mModelInfoFragment);
                    }

                    //隐藏右侧列表
                    hideRightFragment(mFragmentTransaction);

                    //显示标注编辑主ui
                    mFragmentTransaction.show(mMarkEditFragment);

                    // Other editors are closed only after the transaction is committed, so no two
                    // editors remain open together.
                    mFragmentTransaction.commit();

                    /*隐藏动画编辑模式*/
                    commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_ANIMATIONEDITOR);

                    /*隐藏材料编辑器*/
                    commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_MATERIALEDITOR);

                    /*隐藏风格编辑器*/
                    commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_STYLEEDITOR);

                    /*隐藏资源编辑器*/
                    commonToolFragment.hidefragment(FragmentType.FRAGMENT_TYPE_RESOURCES);

                    /*更新模型项目信息点击状态*/
                    mCommonMoreFragment.updatemodelinfoui(false);
                }
                // Runs for a newly opened editor and for one that was already open, so selecting
                // another mark refreshes the panel in place.
                mMarkEditFragment.updatemodelinfo(markid, info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatemodelproperty(String generalproperty, int modelid) {
        // Linear search by id. The first model with a matching id gets the update and the loop
        // stops. When no id matches, nothing happens.
        int modelsize = mModelObjects.size();
        for (int i = 0; i < modelsize; i++) {
            if (mModelObjects.get(i).mIntID == modelid) {
                final ModelObject modelobject = new Gson().fromJson(generalproperty, ModelObject.class);

                // A JSON string that parses to null leaves the editor unchanged.
                if (modelobject != null)
                    mModelEditorFragment.updateproperty(modelobject, mModelObjects.get(i));
                break;
            }
        }
    }

    @Override
    public void asyncparamtoui(String json) {
        if (json != null) {
            try {
                final AsyncParamInfo info = new Gson().fromJson(json, AsyncParamInfo.class);
                // The parameters are forwarded only while the standard model step panel is
                // visible. Otherwise they are dropped and not kept for later.
                if (info != null && mStepCreateStandardModelFragment.isVisible()) {
                    // Passes the absolute position (PosX..PosZ) and the relative position
                    // (RelPosX..RelPosZ) as separate values.
                    mStepCreateStandardModelFragment.asyncparamtoui(info.PosX, info.PosY, info.PosZ, info.RelPosX, info.RelPosY, info.RelPosZ);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void exitgeometryedit() {
        mGeometryConstraintToolFragment.exiteditgeometry();
    }

    @Override
    public void checkstepcreategeometryconstraintstep(int constraintype, int stepindex, boolean finish) {
        // Both ints are enum ordinals from the surface and must be in range for their enums.
        GeometryConstraintType type = GeometryConstraintType.values()[constraintype];
        StepCreateGeometryConstraintAction action = StepCreateGeometryConstraintAction.values()[stepindex];
        StepCreateGeometryConstraintFragment fragment = mGeometryConstraintUIManager.findStepCreateGeometryConstraintFragment(type);

        // The manager may have no step fragment for this constraint type, and in that case the
        // step result is ignored.
        if (fragment != null) {
            fragment.checkstepcreatestep(action, finish);
        }
    }

    @Override
    public void showshapebuilderui(int shapetype, int shapesubtype, float mFloatUAxisLength, float mFloatVAxisLength, float mFloatZAxisLength, int mIntUCtrlPointNum, int mIntVCtrlPointNum, boolean mBooleanIsClosed) {
        // A new dialog is created on every call, built from the surface's shape parameters, and
        // shown under a fixed tag.
        ShapeBuilderUISettingFragment mShapeBuilderUISettingFragment = ShapeBuilderUISettingFragment.newInstance(shapetype, shapesubtype, mFloatUAxisLength, mFloatVAxisLength, mFloatZAxisLength,
                mIntUCtrlPointNum, mIntVCtrlPointNum, mBooleanIsClosed);
        mShapeBuilderUISettingFragment.show(getSupportFragmentManager(), "标准模型参数对话框");
    }

    @Override
    public void updateassembleui(String assembletype) {
        AssembleType assembleType = null;
        try {
            // Malformed JSON is logged and treated like no assemble type at all.
            assembleType = new Gson().fromJson(assembletype, AssembleType.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null result refreshes the tool only if a set was stored before, which clears the old
        // UI. When both are null, nothing is called.
        if (assembleType == null) {
            if (mAssembleType != null) {
                mGeometryAssembleToolFragment.updateassembleui(assembleType);
            }
        } else {
            // First non-null set after none: always refresh.
            if (mAssembleType == null) {
                mAssembleType = assembleType;
                mGeometryAssembleToolFragment.updateassembleui(assembleType);
            } else {
                // Both sets are copied into lists so that a null type list on either side counts
                // as empty. A null list compared with an empty one then gives no refresh.
                List<String> befortypes = new ArrayList<>();
                List<String> aftertypes = new ArrayList<>();
                if (mAssembleType.mAssembleTypes != null) {
                    for (String type : mAssembleType.mAssembleTypes)
                        befortypes.add(type);
                }
                if (assembleType.mAssembleTypes != null) {
                    for (String after : assembleType.mAssembleTypes)
                        aftertypes.add(after);
                }
                // Refreshes once when the size or any position differs. For example, stored
                // ["A","B"] and new ["A","C"] have equal size, differ at index 1, and refresh
                // once. ["A","B"] against ["A","B"] makes no call.
                if (befortypes.size() != aftertypes.size()) {
                    mGeometryAssembleToolFragment.updateassembleui(assembleType);
                } else {
                    for (int i = 0; i < befortypes.size(); i++) {
                        if (!TextUtils.equals(befortypes.get(i), aftertypes.get(i))) {
                            mGeometryAssembleToolFragment.updateassembleui(assembleType);
                            break;
                        }
                    }
                }
            }
        }
        // Always stores the latest result, including null, so the next call compares against it.
        mAssembleType = assembleType;
    }

    @Override
    public void updatecallassemble(boolean mccall, int index) {
        // Forwards the assemble tool's choice and index to the surface.
        mContentView.updatecallassemble(mccall, index);
    }

    @Override
    public void showshapebuilderpntui(int shapetype, float mFloatZAxisLength, float mFloatUAxisLength, float mFloatVAxisLength, float mFloatSpanAngle, float mFloatRadiusFromCenter, float mFloatRadius, int mIntUCtrlPointNum, int mIntVCtrlPointNum, int mIntZCtrlPointNum, boolean mBooleanIsClosed) {
        // Same pattern as showshapebuilderui, but for the point-based shape parameters dialog.
        ShapeBuilderUIPntSettingFragment mShapeBuilderUIPntSettingFragment
            = ShapeBuilderUIPntSettingFragment.newInstance(shapetype, mFloatZAxisLength, mFloatUAxisLength, mFloatVAxisLength,
            mFloatSpanAngle, mFloatRadiusFromCenter, mFloatRadius, mIntUCtrlPointNum, mIntVCtrlPointNum, mIntZCtrlPointNum, mBooleanIsClosed);
        mShapeBuilderUIPntSettingFragment.show(getSupportFragmentManager(), "标准模型顶点参数对话框");
    }

    @Override
    public void notifyEnterSketch() {
        // Entering and leaving sketch mode runs the same handler as the common tool button, then
        // updates that button so it matches.
        onCommonToolFragmentEnterExitSketch(true);
        commonToolFragment.updateSketchUI(true);
    }

    @Override
    public void notifyExitSketch() {
        onCommonToolFragmentEnterExitSketch(false);
        commonToolFragment.updateSketchUI(false);
    }

    @Override
    public void updateModelBuilderProgress(String msg, int percent) {
        // Shows the panel before the update for any value below 100 and hides it after the update
        // at 100 or more. For example, 40 shows the panel and displays 40, and 100 displays 100
        // and then hides the panel.
        if (percent < 100) {
            if (!mModelBuilderProgressFragment.isVisible()) {
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.show(mModelBuilderProgressFragment);
                // commitNow makes the panel visible at once, so the next progress call sees the
                // right isVisible state and does not show it again.
                mFragmentTransaction.commitNow();
            }
        }

        // Runs for every percent value, so the final value is delivered before the panel is
        // hidden.
        mModelBuilderProgressFragment.updateprogress(msg, percent);


        if (percent >= 100) {
            if (mModelBuilderProgressFragment.isVisible()) {
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.hide(mModelBuilderProgressFragment);
                mFragmentTransaction.commitNow();
            }
        }
    }

    //显示设置界面
    @Override
    public void showViewCubeSetting() {
        // Hides the common tool bar while the dialog is open. finishSetting brings it back
        // afterwards unless full-screen is on.
        hidedisplayfragment(commonToolFragment, true);
        // Passes the current configuration as JSON. The second argument is an empty string.
        SettingFragment mSettingFragment = SettingFragment.newInstance(new Gson().toJson(mCADConfig), "");
        mSettingFragment.show(getSupportFragmentManager(), "显示设置");
    }

    @Override
    public void updateClipplaneUI(boolean mUpdate) {
        // Only stores the flag.
        mBooleanHasClipplane = mUpdate;
    }

    @Override
    public boolean getTwoFingerRotate() {
        // The surface asks this on each check, so a change to mCADConfig takes effect at once.
        return mCADConfig.mBooleanTwoFingerRotate;
    }

    @Override
    public void showPrompt(String msg) {
        // -1 is Snackbar.LENGTH_SHORT
        Snackbar mSnackbar = Snackbar.make(findViewById(R.id.fullscreen_content),
                msg, -1);
        // The Snackbar is anchored to the full-screen content view, and its view is then restyled
        // and moved.
        View view = mSnackbar.getView();

        view.setBackgroundResource(R.drawable
                .dialogfragmentbackgroundstyle_transparent);

        // New FrameLayout params keep the view's width and height but replace its gravity and
        // margins, moving the prompt from its default place to the top centre.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(view.getLayoutParams().width, view.getLayoutParams().height);

        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity
                .TOP;

        // Places the prompt three tool bar heights below the top. With a 40 px bar, the top margin
        // is 120 px.
        params.topMargin = mIntCommonToolHeight * 3;

        view.setLayoutParams(params);
        TextView mTextView = (TextView) view.findViewById(R
                .id.snackbar_text);
        mTextView.setText(msg);
        mTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        mTextView.setGravity(Gravity.CENTER);
        // Long messages are cut to one line, which keeps the prompt the height of a single line
        // with the warning icon at its left.
        mTextView.setMaxLines(1);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable

                .showprompt_warning, 0, 0, 0);
        mSnackbar.show();
    }

    /*选择颜色*/
    @Override
    public void selectcolor(int curselectcolor, SelectColorType selectColorType) {
        // Passes the tool bar height, the color target as its enum ordinal and the current color,
        // so the dialog can start from that color. A new dialog is shown on each call.
        SelectColorFragment mSelectColorFragment = SelectColorFragment.newInstance(mIntCommonToolHeight, selectColorType.ordinal(), curselectcolor);
        mSelectColorFragment.show(getSupportFragmentManager(), "选择颜色对话框");
    }

    @Override
    public void selectpath(SelectFileType type) {
        Intent intent = new Intent(HandPaintModelActivity.this, FileManagerActivity.class);
        // The action and the image type are set the same way for every selection type. Only the
        // request code and the two defaults change.
        intent.setAction("open");
        intent.setType("image");
        // If the type matches no case, these starting values are kept. The file manager is then
        // still launched, with request code 0, an empty path and category 0.
        int getresultcode = 0;
        String defaultpath = "";
        int defaultcategory = 0;
        switch (type){
            case SELECT_FILE_TYPE_EDITMARK_SELECTIMAGE:
                getresultcode = 15;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_BILBOARD_SELECTFILE:
                getresultcode = 16;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_SOLIDGRAYIMAGE_IMAGE:
                getresultcode = 17;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_DIFFUSEMAP:
                getresultcode = 7;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_NORMALMAP:
                // Example: SELECT_FILE_TYPE_NORMALMAP gives code 8, so the defaults come from
                // getDefaultPath(8) and getDefaultCategory(8), and the result comes back under 8.
                getresultcode = 8;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_METALMAP:
                getresultcode = 9;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_AOMAP:
                getresultcode = 10;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_BUMPMAP:
                getresultcode = 11;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_CADSETTING_BKIMAGE:
                getresultcode = 13;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            case SELECT_FILE_TYPE_CADSETTING_REFIMAGE:
                getresultcode = 14;
                defaultpath = getDefaultPath(getresultcode);
                defaultcategory = getDefaultCategory(getresultcode);
                break;
            default:
                break;
        }
        // Both extras are always attached, even when the default branch has left them at their
        // starting values.
        intent.putExtra("defaultpath", defaultpath);
        intent.putExtra("defaultcategory", defaultcategory);
        startActivityForResult(intent, getresultcode);
    }
    @Override
    public void applycadsetting(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
        Gson gs = new Gson();
        String json = gs.toJson(mCADConfig);
        mContentView.setTwoFingerRotate(config.mBooleanTwoFingerRotate);
        mContentView.applycadsetting(json);
        // A transaction is started only when the fragment's visibility differs from the flag. If
        // the menu is already in the requested state, nothing is committed.
        if (config.mIntShowQuickMenu && !mQuickMenuFragment.isVisible()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(mQuickMenuFragment);
            transaction.commit();
        } else if (!config.mIntShowQuickMenu && mQuickMenuFragment.isVisible()){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.hide(mQuickMenuFragment);
            transaction.commit();
        }
    }

    @Override
    public void onAnimationEditorDialogSetting(int startindex, int rate, boolean effectallmodel) {
        mAnimationEditorDialogFragment.configanimation(startindex, rate, effectallmodel);
        mAnimationToolFragment.configanimation(startindex, rate, effectallmodel);
        mContentView.configanimation(startindex, rate, effectallmodel);
    }

    @Override
    public void viewrefimage(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
        Gson gs = new Gson();
        String json = gs.toJson(mCADConfig);
        mContentView.viewrefimage(json);
        mContentView.onoffutil(OnOffUtilType.ON_OFF_UTIL_TYPE_REFIMAGE, config.mBooleanRefImageView);
    }

    @Override
    public void changelanguage(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
        Locale locale = MyContextWrapper.locale(mCADConfig.mStringLanguage);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config1 = resources.getConfiguration();
        // The local is named config1 so that it does not hide the CADConfig parameter called
        // config.
        config1.setLocale(locale);
        resources.updateConfiguration(config1, dm);
    }

    @Override
    public void changedigitalinputtye(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
    }

    @Override
    public void changelabelsetting(CADConfig config) {
        mCADConfig = config;
        saveCADConfig();
        Gson gs = new Gson();
        String json = gs.toJson(mCADConfig);
        mContentView.applylabelsetting(json);
    }

    @Override
    public void setdefaultlight(boolean turnon) {
        mContentView.setdefaultlight(turnon);
    }
    @Override
    public boolean isdefaultlighton() {
        // The value comes from a field that setdefaultlight does not write.
        return mBooleanDefaultLightOnOff;
    }

    @Override
    public void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationScaleKeyFrame scalekeyframe) {
        Gson gs = new Gson();
        String json = gs.toJson(scalekeyframe);
        mContentView.animationaddkeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Scale, json);
    }

    @Override
    public void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationRotateKeyFrame rotatekeyframe) {
        Gson gs = new Gson();
        String json = gs.toJson(rotatekeyframe);
        mContentView.animationaddkeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Rotate, json);
    }

    @Override
    public void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationTranslateKeyFrame translatekeyframe, int frametime) {
        mContentView.animationdeletekeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Translate, frametime);
    }

    @Override
    public void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationRotateKeyFrame rotatekeyframe, int frametime) {
        mContentView.animationdeletekeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Rotate, frametime);
    }

    @Override
    public void onAnimationEditorDialogFragmentDeleteKeyFrame(AnimationKeyFrame.AnimationScaleKeyFrame scalekeyframe, int frametime) {
        mContentView.animationdeletekeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Scale, frametime);
    }

    @Override
    public void onAnimationEditorDialogFragmentSelectModel(SelectSceneModelType selectSceneModelType, SelectSceneModelKind selectSceneModelKind) {
        SelectCADModelFragment fragment = SelectCADModelFragment.newInstance(selectSceneModelKind, selectSceneModelType);
        fragment.show(getSupportFragmentManager(), "选择模型对话框");
    }

    @Override
    public void onAnimationEditorDialogFragmentAddKeyFrame(AnimationKeyFrame.AnimationTranslateKeyFrame translatekeyframe) {
        Gson gs = new Gson();
        String json = gs.toJson(translatekeyframe);
        mContentView.animationaddkeyframe(AnimationKeyFrame.AnimationKeyFrameType.ANIMATION_KEY_FRAME_TYPE_Translate, json);
    }

    @Override
    public String getmodelname(int modelid) {
        String modelinfo = mContentView.getmodelproperty(modelid);
        Gson gs = new Gson();
        ModelObject object = null;
        try{
            object = gs.fromJson(modelinfo, ModelObject.class);
            if (object != null) {
                return object.mStringname;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onAnimationEditorFragmentSetting(AnimationEditorSetting animsetting) {
        mContentView.animationstop();
        AnimationEditorDialogSettingFragment fragment = AnimationEditorDialogSettingFragment.newInstance(animsetting);
        fragment.show(getSupportFragmentManager(), "动画设置对话框");
    }

    @Override
    public void onAnimationEditorFragmentRefreshAnimation() {
        // Nothing is returned here. The refresh only asks the surface to report the scene
        // animation again.
        mContentView.getSceneAnimation();
    }

    @Override
    public void clearAnimation() {
        // The animation is cleared first and then the selected model's animation is requested
        // again, so the reported state reflects the clear.
        mContentView.clearCADAnimation();
        mContentView.getSelectModelAnimation();
    }

    @Override
    public void onAnimationEditorFragmentClose() {
        // Showing the slide tool and hiding the animation tool happen in a single transaction, so
        // both changes are applied together. Other hidden panels are restored afterwards.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.show(slideToolFragment);
        transaction.hide(mAnimationToolFragment);
        transaction.commit();
        undoHiddenOtherFragment();
    }

    @Override
    public void onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType type) {
        // dispatch on the position of the surface type in its enum
        switch (type.ordinal()){
            case 0:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_WANGGE);
                break;
            case 3:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_XIUBU);
                break;
            case 5:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_XIUJIAN);
                break;
            case 6:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_LASHEN);
                break;
            // Positions 7 and 8 both open the MODEL_EDITOR_TYPE_EXTENDSURFACE_ZAOXING editor.
            case 7:
            case 8:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_ZAOXING);
                break;
            case 9:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_BOUND);
                break;
            case 10:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_SPLITCURVE);
                break;
            case 11:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_INVERSEEDGE);
                break;
            case 12:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_LIANGDIANFENGEXIAN);
                break;
            case 13:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TRIMEDGE);
                break;
            case 14:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_TAGENTSURFACE);
                break;
            case 15:
                // Positions 15 and 16 act on the surface at once instead of opening a step-by-step
                // editor.
                mContentView.inversefaceu();
                break;
            case 16:
                mContentView.inversefacev();
                break;
            case 17:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_SWUNGSURFACE);
                break;
            case 18:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_EDGELASHEN);
                break;
            case 19:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_NSURFACE);
                break;
            case 20:
                showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_FLATTENSURFACE);
                break;
            case 21:
                // Positions 21 and 22 only show a prompt with a string resource. No editor is
                // opened.
                usagegrantedprompt(getString(R.string.strHandpaintModelActivitySmoothCurve));
                break;
            case 22:
                usagegrantedprompt(getString(R.string.strHandpaintModelActivitySmoothSurface));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectCADModelListFragmentInteraction(SceneModels.SceneModel scenemodel,
                                                        SelectSceneModelKind selectSceneModelKind) {
        // The kind value is passed back with the model, so the dialog can tell which of its
        // selection slots the model fills.
        mAnimationEditorDialogFragment.setselectmodel(selectSceneModelKind, scenemodel);
    }

    @Override
    public void onUtilGridToolFragmentGridSize(float gridsize) {
        // The new size goes to the surface and into the config field, but it is not saved here. It
        // is written only when saveCADConfig next runs.
        mContentView.gridsize(gridsize);
        mCADConfig.gridSize = gridsize;
    }

    @Override
    public void onUtilGridToolFragmentGridAdsorption(boolean onoff) {
        // Grid snapping is passed to the surface only. The config is not changed.
        mContentView.gridadsorption(onoff);
    }

    @Override
    public void onUtilGridToolFragmentCapture(CaptureType captureType, boolean onoff) {
        // Each capture type is switched on or off on its own. The call below changes all of them
        // at once.
        mContentView.capture(captureType, onoff);
    }

    @Override
    public void onUtilGridToolFragmentCaptureClearOrAll(boolean onoff) {
        // A single flag either clears or enables every capture type on the surface.
        mContentView.captureclearorall(onoff);
    }

    @Override
    public void onUtilCaptureSnapLock(boolean locksnap) {
        mContentView.capturesnaplock(locksnap);
    }

    @Override
    public void onUtilCaptureAdjustGrid(boolean booleanAdjust) {
        // Like the grid size, this value is stored in the config without being saved, and then
        // applied to the surface.
        mCADConfig.booleanAdjust = booleanAdjust;
        mContentView.captureadjustgrid(booleanAdjust);
    }

    @Override
    public void onUtilCaptureAxis(boolean off) {
        // The flag is passed through exactly as received.
        mContentView.captureaxis(off);
    }
    // The slide tool is hidden in its own transaction before changedisplayfragment shows the
    // target fragment. The more-menu is then told that the animation interface is no longer
    // active.
    private void showslidetoolfragment(Fragment toFragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(this.slideToolFragment);
        transaction.commit();
        changedisplayfragment(toFragment);
        mCommonMoreFragment.updateAnimationUI(false);
    }

    /**
     * 改变显示某个fragment，实现点击一次显示，点击二次隐藏的功能
     * @param fragment 改变显示的fragment
     */
    private void changedisplayfragment(Fragment fragment) {
        // Toggles the fragment, so one tap shows it and a second tap hides it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isVisible()) {
            transaction.hide(fragment);
        } else {
            transaction.show(fragment);
            // A resid of 0 means no anchor view, so the fragment is shown without being resized or
            // placed.
            int resid=0,x=0,y=0;
            if(fragment==mCommonMoreFragment) {
                resid=R.id.imageViewCommonMore;
            }
            // Example: an anchor at screen x=100 that is 40 wide gives x=140, and the popup gets
            // the content width minus 140 as its room to the right, with y as its top; the
            // fragment must implement UpdateTopToolBaseFragmentSizeListener or the cast throws.
            if(resid>0) {
                int[] location = new int[]{0, 0};
                findViewById(resid).getLocationOnScreen(location);
                x = location[0]+findViewById(resid).getWidth();
                y = location[1];
                ((UpdateTopToolBaseFragmentSizeListener) fragment).updatesize(mIntCommonToolWidth,
                        mIntCommonToolHeight, mContentView.getWidth() - x, y);
            }
        }
        // Plain commit throws IllegalStateException if it runs after the activity state is saved,
        // unlike hidedisplayfragment, which uses commitAllowingStateLoss.
        transaction.commit();
    }

    /**
     * 隐藏或显示界面
     * @param fragment 界面对象
     * @param hidden 是否隐藏
     */
    private void hidedisplayfragment(Fragment fragment, boolean hidden) {
        // A transaction is committed only when the requested state differs from the current one,
        // so repeat calls do nothing.
        if (hidden && fragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        } else if (!hidden && !fragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    // Unsaved changes send the user to the save prompt with the EXIT action; otherwise the app
    // exits at once.
    @Override
    public void onBackPressed() {
        if(mContentView.hasmodify()) {
            saveAndNewEvent(SaveAndNewEventType.SAVE_AND_NEW_EVENT_TYPE_EXIT);
        } else {
            exitApp();
        }
    }

    /**存储收藏颜色 */
    private void storefavcolor() {
        // Writes the application-wide favourite colour array to the database through the helper,
        // so a change made in memory is only stored when this runs.
        HandpaintCADDBHelper dbHelper = new HandpaintCADDBHelper(this);
        dbHelper.updatefavcolor(((CADApplication) getApplicationContext()).getIntsFavColors());
    }

    // Collects every selected filter type except SELECT_FILTER_TYPE_NONE into a
    // SelectFilterInfoSetting and sends it to the engine as JSON; if none is selected the engine
    // gets an empty type list.
    @Override
    public void onSelectFilterDialogFragmentSelectType() {
        SelectFilterInfoSetting selectFilterInfoSetting = new SelectFilterInfoSetting();
        for (SelectFilterInfo selectFilterInfo : ((CADApplication) getApplicationContext()).getSelectFilterInfos()) {
            if (selectFilterInfo.mSelectFilterType != SelectFilterType.SELECT_FILTER_TYPE_NONE && selectFilterInfo.isSelected()) {
                selectFilterInfoSetting.mSelectFilterTypes.add(selectFilterInfo.mSelectFilterType);
            }
        }
        selectFilterInfoSetting.mSelectFilterTypes.size();
        String json = new Gson().toJson(selectFilterInfoSetting);
        mContentView.selectfilter(json);
    }

    @Override
    public void onLoginFragmentRegister() {
        // Opens the registration page from a string resource in whatever app handles ACTION_VIEW
        // for that URI.
        Uri uri = Uri.parse(getString(R.string.cadmainpagelogin));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    // Builds and saves the login record from the token response: the expiry is 86400 seconds,
    // which is 24 hours, counted from the login time in milliseconds taken here, with the refresh
    // token stored beside the access token.
    @Override
    public void onLoginFragmentLoginSucess(GetTokenInfo tokenInfo, String email) {
        LoginInfo loginInfo = new LoginInfo();
        // The expiry is a fixed value rather than one read from tokenInfo.
        loginInfo.mLongExpireInTimeSecond = 86400L;
        loginInfo.mStringEmail = email;
        loginInfo.mStringToken = tokenInfo.data.token;
        loginInfo.mStringRefreshToken = tokenInfo.data.refreshToken;
        loginInfo.mLongLastLoginTimeMillisSecond = System.currentTimeMillis();
        loginInfo.mStringTokenType = "Bearer";
        saveLoginStatus(loginInfo);
    }

    @Override
    public void onLoginFragmentLoginFail() {
        // The current record is cleared and saved back, which overwrites any stored token and
        // email after a failed login.
        LoginInfo loginInfo = checkLoginStatus();
        loginInfo.clear();
        saveLoginStatus(loginInfo);
    }

    // Stops any running animation before changing the projection, then closes the display settings
    // dialog if it is open; a fragment under that tag must be a SettingFragment.
    @Override
    public void onCameraSettingFragmentProjectionType(ProjectionType type) {
        mContentView.animationstop();
        mContentView.projectiontype(type);
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("显示设置");
        if (dialogFragment != null) {
            ((SettingFragment) dialogFragment).dismiss();
        }
    }

    @Override
    public CADConfig getUIStatus() {
        return mCADConfig;
    }

    // Changes the shared config in place and reapplies the whole config, so other fields are
    // reapplied with their current values too.
    @Override
    public void showFaceEdge(boolean show) {
        mCADConfig.mIntShowFaceEdge = show;
        applycadsetting(mCADConfig);
    }

    // Same pattern as showFaceEdge: set one flag, then reapply the full config.
    @Override
    public void showQuickMenu(boolean show) {
        mCADConfig.mIntShowQuickMenu = show;
        applycadsetting(mCADConfig);
    }

    @Override
    public void turnOnOffDefaultLight(boolean on) {
        mContentView.setdefaultlight(on);
    }

    @Override
    public void onSelectFontFragmentListFragmentInteraction(String item, int dateType) {
        // dateType is an ordinal into SelectFontType; a value out of range throws
        // ArrayIndexOutOfBoundsException, and other valid types change nothing but still close the
        // dialog.
        switch (SelectFontType.values()[dateType]) {
            case SELECT_FONT_TYPE_DTXTMODELEDITOR: {
                mModelEditorFragment.updatemodelfont(item);
                break;
            }
        }
        // The font dialog is closed after any choice, whether or not a case matched.
        hidedialogfragment("选择字体对话框");
    }

    @Override
    public void onSelectLineTypeFragmentListFragmentInteraction(String item, int dateType) {
        // dateType picks which editor gets the line type: the model editor, the layer editor or
        // the general property editor; that editor fragment must already be set.
        switch (SelectLineType.values()[dateType]) {
            case SELECT_LINE_TYPE_MODELOBJ: {
                mModelEditorFragment.updatemodellinetype(item);
                break;
            }
            case SELECT_LINE_TYPE_LAYER: {
                mLayerEditorBasicFragment.updatemodellinetype(item);
                break;
            }
            case SELECT_LINE_TYPE_GENERALEDITMODEL: {
                mEditGeneralModelPropertyFragment.updatemodellinetype(item);
                break;
            }
        }
        hidedialogfragment("选择线型对话框");
    }


    @Override
    public void onSelectLayerFragmentListFragmentInteraction(SceneModels.SceneLayer item, int dateType) {
        // Routes the chosen layer to the model editor or the general property editor by the
        // SelectLayerType ordinal; the layer dialog is closed afterwards in every case.
        switch (SelectLayerType.values()[dateType]) {
            case SELECT_LAYER_TYPE_MODELOBJ: {
                mModelEditorFragment.updatemodellayer(item);
                break;
            }
            case SELECT_LAYER_TYPE_GENERALEDITMODEL: {
                mEditGeneralModelPropertyFragment.updatemodellayer(item);
                break;
            }
        }
        hidedialogfragment("选择图层对话框");
    }

    // Does nothing when no fragment carries the tag, so it can be called when the dialog is
    // already closed.
    private void hidedialogfragment(String tag) {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public List<SceneModels.SceneLayer> getlayers() {
        return mLayerObjects;
    }

    // Passes the version string to the config dialog only while it is open; a fragment under that
    // tag must be a CADAPPInfoFragment.
    @Override
    public void getnewappversion(String version) {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("配置对话框");
        if (dialogFragment != null) {
            ((CADAPPInfoFragment) dialogFragment).updateversion(version);
        }
    }

    @Override
    public void checkupdate(HandPaintApkUpgradeInfo handPaintApkUpgradeInfo) {
        // Only a null upgrade info is handled here, by a no-upgrade-needed toast; a non-null one
        // produces no action in this method.
        if (handPaintApkUpgradeInfo == null) {
            //弹出无需升级的提示框
            Toast.makeText(HandPaintModelActivity.this, R.string.strHandpaintModelActivityHandPaintNoNeedToUpgrade, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAppAboutFragmentCopy(String text) {
        // getSystemService can return null, so the clip is only set, and the toast only shown,
        // when a clipboard manager exists.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label comes from a string resource; the toast joins the success text, the
        // copied text and the paste hint.
        ClipData data = ClipData.newPlainText(getString(R.string.strHandpaintModelActivityHandPaint), text);
        if (cm != null) {
            cm.setPrimaryClip(data);
            Toast.makeText(HandPaintModelActivity.this, getString(R.string.strHandpaintModelActivityCopySuccess) + text + getString(R.string.strHandpaintModelActivityPaste),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAppAboutFragmentOpenLink(String link) {
        Uri uri = Uri.parse(link);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    // The qq argument is not used; a fixed key string is passed to joinQQGroup.
    @Override
    public void onAppAboutFragmentOpenQQ(String qq) {
        joinQQGroup("QQ_GROUP_KEY_PLACEHOLDER");
    }

    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to the end of a fixed URI; the intent sets only data, so the system
        // picks the handling app from that URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        // startActivity throws when no installed app can handle the URI; the catch swallows it so
        // the screen keeps running with no message.
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
        }
    }

    /**
     * 隐藏步骤创建UI，恢复显示其父界面
     */
    private void showHideStepCreateFragment(ModelEditorType type) {
        // Undoes showStepCreateFragment: the step panel is hidden, its parent panel is shown
        // again, and the panels hidden on entry are restored; if either fragment cannot be found
        // nothing changes.
        Fragment fragment = mStepCreateUIManager.findStepCreateFragmentParent(type);
        StepCreateFragment stepCreateFragment = mStepCreateUIManager.findStepCreateFragment(type, getSupportFragmentManager());
        if (stepCreateFragment != null && fragment != null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.hide(stepCreateFragment);
            transaction.show(fragment);
            transaction.commit();
            undoHiddenOtherFragment();
        }
    }
    /**
     * 显示步骤创建UI，并进入步骤创建
     */
    private void showStepCreateFragment(ModelEditorType type) {
        Log.i("手绘建模主界面","分步骤建模工具UI设置页面 showStepCreateFragment 1");
        Fragment fragment = mStepCreateUIManager.findStepCreateFragmentParent(type);
        Log.i("手绘建模主界面","分步骤建模工具UI设置页面 showStepCreateFragment 2");
        StepCreateFragment stepCreateFragment = mStepCreateUIManager.findStepCreateFragment(type, getSupportFragmentManager());
        Log.i("手绘建模主界面","分步骤建模工具UI设置页面 showStepCreateFragment 3");
        // Both the parent panel and the step fragment must exist; otherwise step creation is not
        // entered and the engine is not told.
        if (fragment != null && stepCreateFragment != null) {
            Log.i("手绘建模主界面","分步骤建模工具UI设置页面 showStepCreateFragment 4");
                   FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.show(stepCreateFragment);
            // commitNow runs the swap at once, so the step fragment is visible before its config
            // is set and the engine enters step mode.
            transaction.commitNow();
            Class createclass = mStepCreateUIManager.findStepCreateModelEditClass(type);
            // With no config class for this type, the engine gets an empty JSON string and the
            // fragment gets no initial config.
            String json = "";
            if (createclass != null) {
                // The same loaded config object fills the fragment's controls and, as JSON, starts
                // the engine, so both begin from the same values.
                Object config = ModelCreateEditConfigLoader.load(type, createclass, this);
                stepCreateFragment.initialconfig(config);
                json = new Gson().toJson(config);
            }
            mContentView.StepCreateEnter(type, json);
            // Right after entering, an initial check with StepCreateAction_None is sent to the
            // engine before any user action.
            mContentView.StepCreateCheckOk(type, StepCreateAction.StepCreateAction_None);
            hiddenOtherFragment();
        }

    }

    @Override
    public void onStepCreateFragmentClose(ModelEditorType type) {
        // The engine leaves step mode first, then the UI goes back to the parent panel, and
        // nothing is saved on close.
        mContentView.StepCreateExit(type);
        showHideStepCreateFragment(type);
    }

    @Override
    public void onStepCreateFragmentFinish(ModelEditorType type) {
        //步骤创建完成时，调用引擎中的步骤控制器
        mContentView.StepCreateFinish(type);
        // Finishing restores the same UI as closing, then stores the type's config so the next
        // entry loads these values.
        showHideStepCreateFragment(type);
        //步骤创建完成时，立即更新配置文件中的配置
        ModelCreateEditConfigLoader.save(type, this);
    }

    // Forwards the confirm action for the current step unchanged.
    @Override
    public void onStepCreateFragmentCheckOk(ModelEditorType type, StepCreateAction action) {
        //点击“确定”按钮
        mContentView.StepCreateCheckOk(type, action);
    }

    // Like onStepCreateFragmentCheckOk but also passes the numeric value entered for the step.
    @Override
    public void onStepCreateFragmentCheckOk_SetValue(ModelEditorType type, StepCreateAction action, float value) {
        //点击“确定”按钮，并设置值
        mContentView.StepCreateCheckOk_SetValue(type, action, value);
    }

    // Forwards an edge definition request for the step to the engine.
    @Override
    public void onStepCreateFragmentDefineEdge(ModelEditorType type, StepCreateAction action) {
        //定义边
        mContentView.StepCreateDefineEdge(type, action);
    }

    // Forwards an edge selection request for the step to the engine.
    @Override
    public void onStepCreateFragmentSelectEdge(ModelEditorType type, StepCreateAction action) {
        mContentView.StepCreateDefineSelectEdge(type, action);
    }
    @Override
    public void onStepCreateFragmentConfig(ModelEditorType type,Object config) {
        //修改配置数值后调用
        String json = new Gson().toJson(config);
        // The same JSON goes to the engine and into the loader's stored config; it is written out
        // by save when the step finishes.
        mContentView.StepCreateFragmentConfig(type,json);
        ModelCreateEditConfigLoader.edit(type, json);
    }

    // Forwards an integer type choice for the current step to the engine with no UI change.
    @Override
    public void onStepCreateFragmentSetType(ModelEditorType type, int value) {
        mContentView.StepCreateFragmentSetType(type, value);
    }

    @Override
    public boolean isLandscape() {
        // Reads the current resource configuration each call, so it reflects the orientation after
        // a rotation.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // Hides the step-create fragment, shows the fragment to return to, then restores whatever
    // hiddenOtherFragment hid. This transaction uses commit, which is queued, while the restore
    // uses commitNow, which runs at once.
    private void closestepcreatemodelfragment(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(mStepCreateStandardModelFragment);
        ft.show(f);
        ft.commit();

        undoHiddenOtherFragment();
    }

    // The fragment argument is not used; completion is only reported to the view.
    @Override
    public void onStepCreateModelFragmentComplete(Fragment f) {
        mContentView.stepcreatemodelcomplete();
    }

    // Each step-create callback below passes its arguments unchanged to the same-named view method
    // and adds no logic of its own. Action, position, plane index and value are interpreted by the
    // view.
    @Override
    public void onStepCreateModelFragmentCheck(boolean isCheck) {
        mContentView.stepCreateModelCheck(isCheck);
    }

    @Override
    public void onStepCreateModelFragmentValue(ShapeBuilderUIAction action, float value) {
        mContentView.stepcreatemodelsetvalue(action, value);
    }

    @Override
    public void onStepCreateModelFragmentSetPos(ShapeBuilderUIAction action, float x, float y, float z, int planeindex) {
        mContentView.stepcreatemodelsetpos(action, x, y, z, planeindex);
    }

    @Override
    public void onStepCreateModelFragmentPosOk(ShapeBuilderUIAction action, float x, float y, float z, int planeindex) {
        mContentView.stepcreatemodelsetposok(action, x, y, z, planeindex);
    }

    @Override
    public void onStepCreateModelFragmentValueOk(ShapeBuilderUIAction action, float value) {
        mContentView.stepcreatemodelsetvalueok(action, value);
    }

    @Override
    public void onStepCreateModelFragmentType(int value) {
        mContentView.stepcreatemodeltype(value);
    }

    // Method names differ (settransformpars here, settransformpara on the view), but all seven
    // arguments keep their order.
    @Override
    public void settransformpars(int operation, int mode, int acc, float para1, float para2, float para3, boolean recordoplocation) {
        mContentView.settransformpara(operation, mode, acc, para1, para2, para3, recordoplocation);
    }

    // Each value-transform entry only selects an editor type for showStepCreateFragment; the 2D
    // and 3D variants of move, rotate and scale use separate types.
    @Override
    public void onValueTransformToolFragment3DAlign() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DALIGN);
    }

    @Override
    public void onValueTransformToolFragmentMove() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMMOVE);
    }

    @Override
    public void onValueTransformToolFragment3DMove() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DMOVE);
    }

    @Override
    public void onValueTransformToolFragmentRotate() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMROTATE);
    }

    @Override
    public void onValueTransformToolFragment3DRotate() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DROTATE);
    }

    @Override
    public void onValueTransformToolFragmentScale() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMSCALE);
    }

    @Override
    public void onValueTransformToolFragment3DScale() {
        showStepCreateFragment(ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DSCALE);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Deferred with post so the work runs on the UI thread after this callback returns, by
        // which time the views have laid out for the new configuration and screen positions can be
        // read.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                // 0 = landscape, 1 = portrait
                int orientation;
                // Converts the platform orientation to the 0/1 code the view and menus take; any
                // value other than landscape, including undefined, is treated as portrait.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    orientation = 0;
                    mContentView.changeConfiguration(0);
                } else {
                    orientation = 1;
                    mContentView.changeConfiguration(1);
                }

                // Only a visible menu is updated; a hidden one is left with its old orientation.
                if (mQuickMenuFragment.isVisible()) {
                    mQuickMenuFragment.updateOrientation(orientation);
                }

                if (mCommonMoreFragment.isVisible()) {
                    // Anchors the more menu at the top-right corner of the more button. For
                    // example, a button at x=900 with width 60 gives x=960, and the space passed
                    // on is the screen width, converted by Util.calcLayoutValue, minus 960.
                    int[] location = new int[]{0, 0};

                    // The lookup is repeated for the width below; both calls return the same view.
                    findViewById(R.id.imageViewCommonMore).getLocationOnScreen(location);

                    int x = location[0];

                    x += findViewById(R.id.imageViewCommonMore).getWidth();

                    int y = location[1];

                    mCommonMoreFragment.updateOrientation(orientation, x, y);
                    mCommonMoreFragment.updatesize(mIntCommonToolWidth, mIntCommonToolHeight, Util.calcLayoutValue(newConfig.screenWidthDp, mContentView) - x, y);
                }
            }
        });
    }

    @Override
    public Context getContext() {
        // Lets fragments that only hold a listener reference get a Context; the activity itself is
        // returned.
        return this;
    }

    // Delegates to the quick menu, which must already exist because no null check is made.
    void exitIsolate() {
        mQuickMenuFragment.exitIsolate();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Both state callbacks only call super; the activity adds no state of its own to the
        // bundles.
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    private void usagegrantedprompt(String usage) {
        // Inserts the given usage text into a format resource and shows it as a short toast.
        Toast.makeText(this, String.format(getString(R.string.strHandpaintModelActivityToolToBeUnLocked), usage), Toast.LENGTH_SHORT).show();
    }

    // The common tool is not hidden but switched to resource-only mode, and is not recorded; only
    // the quick menu goes into the list. A second call before the restore adds nothing, because
    // the quick menu is no longer visible. commitNow applies the hide before the caller goes on.
    private void hiddenOtherFragment() {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        if (commonToolFragment.isVisible()) {
            commonToolFragment.showResourceUIOnly(true);
        }

        if (mQuickMenuFragment.isVisible()) {
            mFragmentOtherFragmentToHidden.add(mQuickMenuFragment);

            ft.hide(mQuickMenuFragment);
        }

        ft.commitNow();
    }

    // Resource-only mode is cleared whether or not hiddenOtherFragment enabled it. Recorded
    // fragments are shown only if still hidden, then the list is cleared after the synchronous
    // commit.
    private void undoHiddenOtherFragment() {
        commonToolFragment.showResourceUIOnly(false);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();

        for (Fragment fragment : mFragmentOtherFragmentToHidden) {
            if (!fragment.isVisible()) {
                ft.show(fragment);
            }
        }

        ft.commitNow();

        mFragmentOtherFragmentToHidden.clear();
    }

    private void updatemodelcreateeditor(ModelEditorType modelEditorType) {
    }

    // Preference key of the default category for a file dialog type
    private String getCategoryKey(int type) {
        // Types without a case, such as 4 or 7, fall back to the same key as type 1.
        switch (type) {
            case 1:
                return "openimagepathdefaultcategory";
            case 2:
                return "saveimagepathdefaultcategory";
            case 3:
                return "openmodelpathdefaultcategory";
            case 5:
                return "openimportpathdefaultcategory";
            case 6:
                return "saveexportpathdefaultcategory";
            case 12:
                return "importpbrstylemapcategory";
            case 13:
                return "importcadsettingbkimagecategory";
            case 14:
                return "importcadsettingrefimagecategory";
            case 15:
                return "editmarkselectimagecategory";
            case 17:
                return "solidgrayimagecategory";
            default:
                return "openimagepathdefaultcategory";
        }
    }

    // Preference key of the last used path for a file dialog type
    private String getPathKey(int type) {
        // Takes the same type codes as getCategoryKey; unknown types again fall back to type 1's
        // key.
        switch (type) {
            case 1:
                return "saveimagepath";
            case 2:
                return "openimagepath";
            case 3:
                return "openmodelpath";
            case 5:
                return "importmodelpath";
            case 6:
                return "exportmodelpath";
            case 12:
                return "importpbrstylemappath";
            case 13:
                return "importcadsettingbkimagepath";
            case 14:
                return "importcadsettingrefimagepath";
            case 15:
                return "editmarkselectimage";
            case 17:
                return "solidgrayimage";
            default:
                return "saveimagepath";
        }
    }

    @Override
    public void updatesaveasresult(String fullname) {

    }

    @Override
    public void onMainPageUserGuide() {

    }


    @Override
    public void onAppAboutFragmentUpdate() {

    }


    @Override
    public void loadColorsComplete() {

    }

    @Override
    public void createCamera(String name) {

    }

    @Override
    public void createLayer(String name) {

    }

    @Override
    public void createLight(String name) {

    }

    @Override
    public void createObject(String object) {

    }

    @Override
    public void initialonoffui() {

    }




    @Override
    public void onAppAboutFragmentNewVersion() {

    }

    @Override
    public void onSlideToolFragmentImportExport() {
        showslidetoolfragment(mImportExportToolFragment);
    }

    // A format icon of the import/export tool bar opens the file manager for that one format, as
    // onCommonToolFragmentImport and onCommonToolFragmentExport do for all formats; the chosen file
    // comes back under request code 5 (import) or 6 (export).
    @Override
    public void onImportExportToolFragmentImportExport(ImportExportType type) {
        String[] formatNames = new String[]{"brep", "iges", "step", "obj", "stl", "glb", "x3d"};
        boolean export = type.name().startsWith("IMPORT_EXPORT_TYPE_EXPORT");
        String formatName = type == ImportExportType.IMPORT_EXPORT_TYPE_IMPORTDWG ? "dwg" : formatNames[type.ordinal() % 7];
        Intent fileManagerIntent = new Intent(this, FileManagerActivity.class);
        if (export) {
            mContentView.animationstop();
            fileManagerIntent.setAction("save");
            fileManagerIntent.setDataAndType(Uri.parse(Util.getCADExportPath(this) + File.separator +
                    getString(R.string.strHandpaintModelActivityModel) + Util.getformattime()), formatName);
        } else {
            fileManagerIntent.setAction("open");
            fileManagerIntent.setType(formatName);
        }
        int requestCode = export ? 6 : 5;
        fileManagerIntent.putExtra("defaultpath", getDefaultPath(requestCode));
        fileManagerIntent.putExtra("defaultcategory", getDefaultCategory(requestCode));
        startActivityForResult(fileManagerIntent, requestCode);
    }
}
