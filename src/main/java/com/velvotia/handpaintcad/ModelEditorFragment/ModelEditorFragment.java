/*
 * Shows and edits the common properties of one selected scene model: name, model and line colour,
 * line width, transparency, line type, material, style, layer, visibility and lock. It also swaps
 * in a child editor for the model's geometry, chosen by model type. The host calls updateproperty
 * with a ModelObject and its SceneModel; that fills the common widgets, then picks a child editor
 * and a CADModel class from the model type's ordinal, parses the creator JSON into that class and
 * passes the result to the child. Every widget change runs editmodel, which copies widget state
 * back into the shared ModelObject and reports it through CADModelEditorFragmentListener. Picker
 * results return through the update* methods, which patch the ModelObject and call editmodel
 * again. The host context must implement the listener, because onAttach casts it.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.LineType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.RightEditorBaseFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;
import com.velvotia.handpaintcad.ObjectEditor.ModelObject;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ModelEditorFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorFragment extends RightEditorBaseFragment {

    private EditText editTextName;
    private CADInputSeekBar seekBarLineWidth;
    private CADInputSeekBar seekBarTransparence;
    private Button buttonlinecolor;
    private Button buttonmodelcolor;
    /**
     * The lock and visible icons keep their flags only in their selected state; editmodel reads
     * the flags back from isSelected rather than from the model.
     */
    private ImageView imageViewLock;
    private ImageView imageViewView;
    private TextView textViewMaterial;
    private ImageView imageViewMaterial;
    private TextView mTextViewStyle;
    private ImageView mImageViewStyle;

    private ImageView mImageViewCopy;
    private ImageView mImageViewDelete;

    /**
     * Scene entry of the model being edited; only its mIntID is read, as the id passed with each
     * listener call about this model.
     */
    private SceneModels.SceneModel mSceneModel;
    /**
     * The model being edited. The click handlers, the update* methods and editmodel all write into
     * this one object and pass the same reference back to the host.
     */
    private ModelObject mModelObject;

    /**
     * Calls editmodel after each edit of the name field; updatebasicproperty detaches it while
     * loading a name, so loading is not reported as an edit.
     */
    private TextWatcher textWatcher;

    /**
     * Child editors, one per model type, all created once in initialmodeleditorui and reused;
     * updateproperty places the one matching the model type into the idModelEditorAdLayout
     * container.
     */
    private ModelEditorBoxFragment mModelEditorBoxFragment;
    private ModelEditorSphereFragment mModelEditorSphereFragment;
    private ModelEditorCylinderFragment mModelEditorCylinderFragment;
    private ModelEditorConeFragment mModelEditorConeFragment;
    private ModelEditorTorusFragment mModelEditorTorusFragment;
    private ModelEditorWEdgeFragment mModelEditorWEdgeFragment;

    private ModelEditorDPlyFragment mModelEditorDPlyFragment;
    private ModelEditorDTxtFragment mModelEditorDTxtFragment;
    private ModelEditorGrayImageFragment mModelEditorGrayImageFragment;

    private ModelEditorCircleFragment mModelEditorCircleFragment;
    private ModelEditorEllipseFragment mModelEditorEllipseFragment;

    private ModelEditorCylinderHelixFragment mModelEditorCylinderHelixFragment;
    private ModelEditorConeHelixFragment mModelEditorConeHelixFragment;
    private ModelEditorPlaneHelixFragment mModelEditorPlaneHelixFragment;

    private ModelEditorPyramidFragment mModelEditorPyramidFragment;
    private ModelEditorNEdgePyramidFragment mModelEditorNEdgePyramidFragment;
    private ModelEditorRegularPolyHedronFragment mModelEditorRegularPolyHedronFragment;

    private ModelEditorRectangleFragment mModelEditorRectangleFragment;
    private ModelEditorStartPtWidthLengthRectangleFragment mStartPtWidthLengthRectangleFragment;
    private ModelEditorMiddlePtWidthLengthRectangleFragment mMiddlePtWidthLengthRectangleFragment;
    private ModelEditorHexFragment mModelEditorHexFragment;
    private ModelEditorTagentHexFragment mModelEditorTagentHexFragment;
    private ModelEditorEdgeHexFragment mModelEditorEdgeHexFragment;
    private ModelEditorPlaneFragment mModelEditorPlaneFragment;
    private ModelEditorNURBSPlaneFragment mModelEditorNURBSPlaneFragment;
    private ModelEditorBezierCurveFragment mModelEditorBezierCurveFragment;
    private ModelEditorNurbsCurveFragment mModelEditorNurbsCurveFragment;
    private ModelEditorFunctionSurfaceFragment mModelEditorFunctionSurfaceFragment;
    private ModelEditorFunctionCurveFragment mModelEditorFunctionCurveFragment;
    private ModelEditorInterpolateNurbsCurveFragment mModelEditorInterpolateNurbsCurveFragment;
    private ModelEditorPointFragment mModelEditorPointFragment;
    private ModelEditorLineFragment mModelEditorLineFragment;
    private ModelEditorCommonNurbsCurveFragment mModelEditorCommonNurbsCurveFragment;
    private ModelEditorCommonNurbsSurfaceFragment mModelEditorCommonNurbsSurfaceFragment;
    private ModelEditorArcFragment mModelEditorArcFragment;
    private ModelEditorCommonCurveFragment mModelEditorCommonCurveFragment;
    private ModelEditorSurfacePlyLineFragment mModelEditorSurfacePlyLineFragment;
    private ImageView mImageViewLayer;
    private TextView mTextViewLayer;
    private TextView mTextViewLineType;
    private ImageView mImageViewLineType;

    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "模型编辑工具栏";
    private String mParam1;
    private String mParam2;

    public ModelEditorFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static ModelEditorFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle set with setArguments, so the framework keeps them when it
        // recreates the fragment.
        ModelEditorFragment fragment = new ModelEditorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Host callbacks, valid only between onAttach and onDetach; every click, seek bar and edit
     * path calls through this field.
     */
    private CADModelEditorFragmentListener mListener;

    /**
     * Callbacks the host implements. The Show* methods ask it to open a picker, and the result
     * comes back through the matching update* method here. The Edit* methods deliver changed
     * properties keyed by the scene model id. getlayername turns a layer id into display text.
     */
    public interface CADModelEditorFragmentListener {
        void onModelEditorBasicFragmentEditModelProperty(int id, ModelObject modelObject);
        void onModelEditorBasicFragmentEditModelShowSelectColor(int color, SelectColorType type);
        void onModelEditorBasicFragmentEditModelShowSelectMaterial(String material);
        void onModelEditorBasicFragmentEditModelShowSelectStyle(String styleid);
        void onModelEditorBasicFragmentEditModelShowSelectLineType(LineType linetype);
        void onModelEditorBasicFragmentEditModelVisible(int id, ModelObject modelObject);
        void onModelEditorBasicFragmentEditModelLock(int id, ModelObject modelObject);

        void onModelEditorBasicFragmentEditModelShowSelectLayer(int layerid);

        void onModelEditorFragmentCopy(int id);
        void onModelEditorFragmentDelete(int id);

        String getlayername(int intLayer);
    }

    /**
     * Finds the common property widgets in the inflated view and wires them to the name watcher,
     * one shared click listener and one shared seek bar listener. It must run before
     * updatebasicproperty, which reads all of these fields.
     */
    private void initialbasicui(View view)
    {

        mImageViewCopy = view.findViewById(R.id.imageViewModelEditorCopy);
        mImageViewDelete = view.findViewById(R.id.imageViewModelEditorDelete);

        imageViewView = view.findViewById(R.id.imageViewModelEditorView);
        imageViewLock =  view.findViewById(R.id.imageViewModelEditorLock);
        editTextName = view.findViewById(R.id.editTextModelEditorNameValue);
        buttonmodelcolor = view.findViewById(R.id.buttonModelEditorBasicModelColor);
        buttonlinecolor = view.findViewById(R.id.buttonModelEditorBasicLineColor);
        textViewMaterial = view.findViewById(R.id.textViewModelEditorBasicMaterialValue);
        imageViewMaterial = view.findViewById(R.id.imageViewModelEditorMaterial);

        mTextViewStyle = view.findViewById(R.id.textViewModelEditorBasicStyleValue);
        mImageViewStyle = view.findViewById(R.id.imageViewModelEditorStyle);

        mTextViewLayer = view.findViewById(R.id.textViewModelEditorBasicLayer);
        mImageViewLayer = view.findViewById(R.id.imageViewModelEditorLayerSelect);

        mTextViewLineType = view.findViewById(R.id.textViewModelEditorBasicLineType);
        mImageViewLineType = view.findViewById(R.id.imageViewModelEditorBasicLineTypeSelect);


        seekBarLineWidth = view.findViewById(R.id.seekBarModelEditorLineWidth);
        seekBarTransparence = view.findViewById(R.id.seekBarModelEditorTransparence);



        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change to the name, even a single typed character, sends the whole model to
                // the host.
                editmodel();
            }
        };

        // One listener serves every clickable view and tells them apart by identity. Material,
        // style, line type and layer each have a label and an icon that open the same picker.
        View.OnClickListener onclicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Colour buttons send the current colour and the slot being chosen; the picked
                // colour returns through updatemodelcolor with the same SelectColorType.
                if(view == buttonlinecolor)
                {
                    mListener.onModelEditorBasicFragmentEditModelShowSelectColor(mModelObject.mIntlinecolor, SelectColorType.SELECT_COLOR_TYPE_MODEL_LINECOLOR);
                }
                else if(view == buttonmodelcolor)
                {
                    mListener.onModelEditorBasicFragmentEditModelShowSelectColor(mModelObject.mIntmodelcolor, SelectColorType.SELECT_COLOR_TYPE_MODEL_MODELCOLOR);
                }
                else if(view == imageViewView)
                {
                    // Flips the icon's selected state, copies it into the model and tells the host
                    // at once; a later editmodel reads the same state back from the icon.
                    view.setSelected(!view.isSelected());
                    mModelObject.mBooleanVisible = view.isSelected();
                    mListener.onModelEditorBasicFragmentEditModelVisible(mSceneModel.mIntID, mModelObject);
                }
                else if(view == imageViewLock)
                {
                    // The lock icon is toggled the same way, and its new state is copied into
                    // mBooleanLock before the host is called.
                    view.setSelected(!view.isSelected());
                    mModelObject.mBooleanLock = view.isSelected();
                    mListener.onModelEditorBasicFragmentEditModelLock(mSceneModel.mIntID, mModelObject);
                }
                else if(view == mImageViewCopy)
                {
                    // Copy and delete pass only the scene model id; the host acts on the model
                    // itself.
                    mListener.onModelEditorFragmentCopy(mSceneModel.mIntID);
                }
                else if(view == mImageViewDelete)
                {
                    mListener.onModelEditorFragmentDelete(mSceneModel.mIntID);
                }
                else if(view == textViewMaterial || view == imageViewMaterial)
                {
                    // The picker receives the current material JSON string; the chosen material
                    // returns through updatemodelmaterial.
                    mListener.onModelEditorBasicFragmentEditModelShowSelectMaterial(mModelObject.mStringmaterial);
                }
                else if(view == mTextViewStyle || view == mImageViewStyle)
                {
                    // mStringshader holds the style as JSON, the same form
                    // updateselectcadstyleobject writes.
                    mListener.onModelEditorBasicFragmentEditModelShowSelectStyle(mModelObject.mStringshader);
                }
                else if(view == mTextViewLineType || view == mImageViewLineType)
                {
                    // The line type picker's answer returns as a label string through
                    // updatemodellinetype.
                    mListener.onModelEditorBasicFragmentEditModelShowSelectLineType(mModelObject.mLineType);
                }
                else if(view == mTextViewLayer || view == mImageViewLayer)
                {
                    // The picker receives the current layer id; the chosen layer returns through
                    // updatemodellayer.
                    mListener.onModelEditorBasicFragmentEditModelShowSelectLayer(mModelObject.mIntLayer);
                }
            }
        };
        imageViewMaterial.setOnClickListener(onclicklistener);
        buttonlinecolor.setOnClickListener(onclicklistener);
        buttonmodelcolor.setOnClickListener(onclicklistener);

        textViewMaterial.setOnClickListener(onclicklistener);
        imageViewView.setOnClickListener(onclicklistener);
        imageViewLock.setOnClickListener(onclicklistener);
        mImageViewDelete.setOnClickListener(onclicklistener);
        mImageViewCopy.setOnClickListener(onclicklistener);

        mTextViewStyle.setOnClickListener(onclicklistener);
        mImageViewStyle.setOnClickListener(onclicklistener);

        mTextViewLineType.setOnClickListener(onclicklistener);
        mImageViewLineType.setOnClickListener(onclicklistener);

        mTextViewLayer.setOnClickListener(onclicklistener);
        mImageViewLayer.setOnClickListener(onclicklistener);

        // Both seek bars share this listener. Only live changes are handled; the OK and Cancel
        // callbacks do nothing.
        CADInputSeekBarListener listener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                // Transparency outside 0..100 is pushed back to the limit on the bar itself
                // through initialValue, so an input of 130 calls initialValue(100) and -5 calls
                // initialValue(0). The local result is not passed on, because editmodel reads the
                // value from the bar.
                if(cadInputSeekBar == seekBarTransparence)
                {
                    float result = value;
                    if(result > 100)
                    {
                        result = 100;
                        seekBarTransparence.initialValue(result);
                    }
                    if(result < 0)
                    {
                        result = 0;
                        seekBarTransparence.initialValue(result);
                    }
                }

                // Runs for either bar, so a line width change also goes straight to the host.
                editmodel();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {

            }
        };

        seekBarLineWidth.setListener(listener);
        seekBarTransparence.setListener(listener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The common widgets and all child editors are ready before the view is returned, so
        // updateproperty can run as soon as the view exists.
        View view = inflater.inflate(R.layout.fragment_model_editor, container, false);
        initialbasicui(view);
        initialmodeleditorui();
        return view;
    }

    /**
     * Builds one instance of every type-specific editor up front. Each is attached to the
     * container only later, in updateproperty, and the same instance is reused whenever its type
     * is shown again.
     */
    private void initialmodeleditorui()
    {
        mModelEditorBoxFragment = ModelEditorBoxFragment.newInstance("", "");
        mModelEditorSphereFragment = ModelEditorSphereFragment.newInstance("", "");
        mModelEditorCylinderFragment = ModelEditorCylinderFragment.newInstance("", "");
        mModelEditorConeFragment = ModelEditorConeFragment.newInstance("", "");
        mModelEditorTorusFragment = ModelEditorTorusFragment.newInstance("", "");
        mModelEditorWEdgeFragment = ModelEditorWEdgeFragment.newInstance("", "");

        mModelEditorDPlyFragment = ModelEditorDPlyFragment.newInstance("", "");
        mModelEditorDTxtFragment = ModelEditorDTxtFragment.newInstance("", "");
        mModelEditorGrayImageFragment = ModelEditorGrayImageFragment.newInstance("", "");

        mModelEditorCircleFragment = ModelEditorCircleFragment.newInstance("", "");
        mModelEditorEllipseFragment = ModelEditorEllipseFragment.newInstance("", "");
        mModelEditorRectangleFragment = ModelEditorRectangleFragment.newInstance("", "");
        mStartPtWidthLengthRectangleFragment = ModelEditorStartPtWidthLengthRectangleFragment.newInstance("", "");
        mMiddlePtWidthLengthRectangleFragment = ModelEditorMiddlePtWidthLengthRectangleFragment.newInstance("", "");

        mModelEditorHexFragment = ModelEditorHexFragment.newInstance("", "");
        mModelEditorTagentHexFragment = ModelEditorTagentHexFragment.newInstance("", "");
        mModelEditorEdgeHexFragment = ModelEditorEdgeHexFragment.newInstance("", "");

        mModelEditorPlaneFragment = ModelEditorPlaneFragment.newInstance("", "");
        mModelEditorNURBSPlaneFragment = ModelEditorNURBSPlaneFragment.newInstance("", "");

        mModelEditorCylinderHelixFragment = ModelEditorCylinderHelixFragment.newInstance("", "");
        mModelEditorConeHelixFragment = ModelEditorConeHelixFragment.newInstance("", "");
        mModelEditorPlaneHelixFragment = ModelEditorPlaneHelixFragment.newInstance("", "");


        mModelEditorPyramidFragment = ModelEditorPyramidFragment.newInstance("", "");
        mModelEditorNEdgePyramidFragment = ModelEditorNEdgePyramidFragment.newInstance("", "");
        mModelEditorRegularPolyHedronFragment = ModelEditorRegularPolyHedronFragment.newInstance("", "");

        mModelEditorFunctionSurfaceFragment = ModelEditorFunctionSurfaceFragment.newInstance("", "");
        mModelEditorFunctionCurveFragment = ModelEditorFunctionCurveFragment.newInstance("", "");
        mModelEditorNurbsCurveFragment = ModelEditorNurbsCurveFragment.newInstance("", "");
        mModelEditorInterpolateNurbsCurveFragment = ModelEditorInterpolateNurbsCurveFragment.newInstance("", "");
        mModelEditorBezierCurveFragment = ModelEditorBezierCurveFragment.newInstance("", "");

        mModelEditorArcFragment = ModelEditorArcFragment.newInstance("", "");

        mModelEditorPointFragment = ModelEditorPointFragment.newInstance("", "");
        mModelEditorLineFragment = ModelEditorLineFragment.newInstance("", "");
        mModelEditorCommonNurbsCurveFragment = ModelEditorCommonNurbsCurveFragment.newInstance("", "");
        mModelEditorCommonNurbsSurfaceFragment = ModelEditorCommonNurbsSurfaceFragment.newInstance("", "");
        mModelEditorCommonCurveFragment = ModelEditorCommonCurveFragment.newInstance("", "");
        mModelEditorSurfacePlyLineFragment = ModelEditorSurfacePlyLineFragment.newInstance("", "");


    }

    /**
     * Stores the chosen style as JSON in mStringshader, shows its name and reports the change.
     */
    public void updateselectcadstyleobject(CADStyleObject cadStyleObject)
    {
        Gson gson = new Gson();
        mModelObject.mStringshader = gson.toJson(cadStyleObject);
        mTextViewStyle.setText(cadStyleObject.name);
        editmodel();
    }

    /**
     * Shows a model: stores the model and its scene entry, fills the common widgets, then shows
     * the matching child editor. The second parameter is the SceneModel, whose mIntID keys all
     * later callbacks.
     */
    public void updateproperty(ModelObject mModelObject, SceneModels.SceneModel intID) {
        Log.i(TAG, "打开模型编辑器 " + (mModelObject == null ? null : mModelObject.mModelType));
        this.mModelObject = mModelObject;
        this.mSceneModel = intID;
        if(mModelObject != null)
        {
            updatebasicproperty();
        }

        // With no model, any child editor still in the container is removed, so no type-specific
        // editor stays on screen.
        if(mModelObject == null)
        {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            Fragment fragment =  getChildFragmentManager().findFragmentById(R.id.idModelEditorAdLayout);
            if(fragment != null)
            {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
        }
        else
        {
            // 显示控件
            ModelEditorBaseFragment modelEditorBaseFragment = null;
            // The class that the model's creator JSON is parsed into. It stays null for ordinals
            // without a case, such as 10 or 31, and the container is then emptied below.
            Class modelcreator = null;
            // case labels are ModelType ordinals
            switch (mModelObject.mModelType.ordinal())
            {
                // Each case pairs a child editor with its creator class. The pair must match,
                // because the parsed object is handed to that editor's updateproperty; a new model
                // type needs a case here that sets both.
                case 0:
                    modelEditorBaseFragment = mModelEditorBoxFragment;
                    modelcreator = CADModel.CADModelSolidCube.class;
                    break;
                case 1:
                    modelEditorBaseFragment = mModelEditorCylinderFragment;
                    modelcreator = CADModel.CADModelSolidCylinder.class;
                    break;
                case 2:
                    modelEditorBaseFragment = mModelEditorSphereFragment;
                    modelcreator = CADModel.CADModelSolidSphere.class;
                    break;
                case 3:
                    modelEditorBaseFragment = mModelEditorWEdgeFragment;
                    modelcreator = CADModel.CADModelSolidWEdge.class;
                    break;
                case 4:
                    modelEditorBaseFragment = mModelEditorTorusFragment;
                    modelcreator = CADModel.CADModelSolidTorus.class;
                    break;
                case 5:
                    modelEditorBaseFragment = mModelEditorConeFragment;
                    modelcreator = CADModel.CADModelSolidCone.class;
                    break;
                case 8:
                    modelEditorBaseFragment = mModelEditorDPlyFragment;
                    modelcreator = CADModel.CADModelSolidDPly.class;
                    break;
                case 9:
                    modelEditorBaseFragment = mModelEditorDTxtFragment;
                    modelcreator = CADModel.CADModelSolidTxt.class;
                    break;
                case 6:
                    modelEditorBaseFragment = mModelEditorPyramidFragment;
                    modelcreator = CADModel.CADModelSolidPyramid.class;
                    break;
                // Labels are not in numeric order (52 sits beside 6); the switch selects by value,
                // so their order has no effect.
                case 52:
                    modelEditorBaseFragment = mModelEditorNEdgePyramidFragment;
                    modelcreator = CADModel.CADModelSolidNEdgePyramid.class;
                    break;
                case 7:
                    modelEditorBaseFragment = mModelEditorRegularPolyHedronFragment;
                    modelcreator = CADModel.CADModelSolidRegularPolyHedron.class;
                    break;
                case 11:
                    modelEditorBaseFragment = mModelEditorGrayImageFragment;
                    modelcreator = CADModel.CADModelSolidGrayImage.class;
                    break;
                case 12:
                    modelEditorBaseFragment = mModelEditorPointFragment;
                    modelcreator = CADModel.CADModelSurfacePoint.class;
                    break;
                case 13:
                    modelEditorBaseFragment = mModelEditorLineFragment;
                    modelcreator = CADModel.CADModelSurfaceLine.class;
                    break;
                case 14:
                    modelEditorBaseFragment = mModelEditorSurfacePlyLineFragment;
                    modelcreator = CADModel.CADModelSurfacePPly.class;
                    break;
                case 15:
                    modelEditorBaseFragment = mModelEditorArcFragment;
                    modelcreator = CADModel.CADModelSurfaceArc.class;
                    break;
                case 16:
                    modelEditorBaseFragment = mModelEditorCircleFragment;
                    modelcreator = CADModel.CADModelSurfaceCircle.class;
                    break;
                case 17:
                    modelEditorBaseFragment = mModelEditorEllipseFragment;
                    modelcreator = CADModel.CADModelSurfaceEllipse.class;
                    break;
                case 18:
                    modelEditorBaseFragment = mModelEditorRectangleFragment;
                    modelcreator = CADModel.CADModelSurfaceRectangle.class;
                    break;
                case 50:
                    modelEditorBaseFragment = mStartPtWidthLengthRectangleFragment;
                    modelcreator = CADModel.CADModelSurfaceStartPtWidthLengthRectangle.class;
                    break;
                case 51:
                    modelEditorBaseFragment = mMiddlePtWidthLengthRectangleFragment;
                    modelcreator = CADModel.CADModelSurfaceMiddlePtWidthLengthRectangle.class;
                    break;
                case 19:
                    modelEditorBaseFragment = mModelEditorHexFragment;
                    modelcreator = CADModel.CADModelSurfaceHex.class;
                    break;
                case 48:
                    modelEditorBaseFragment = mModelEditorEdgeHexFragment;
                    modelcreator = CADModel.CADModelSurfaceEdgeHex.class;
                    break;
                case 49:
                    modelEditorBaseFragment = mModelEditorTagentHexFragment;
                    modelcreator = CADModel.CADModelSurfaceTagentHex.class;
                    break;
                case 20:
                    modelEditorBaseFragment = mModelEditorCylinderHelixFragment;
                    modelcreator = CADModel.CADModelSurfaceCylinderHelix.class;
                    break;
                case 22:
                    modelEditorBaseFragment = mModelEditorPlaneHelixFragment;
                    modelcreator = CADModel.CADModelSurfacePlaneHelix.class;
                    break;
                case 21:
                    modelEditorBaseFragment = mModelEditorConeHelixFragment;
                    modelcreator = CADModel.CADModelSurfaceConeHelix.class;
                    break;
                case 23:
                    modelEditorBaseFragment = mModelEditorPlaneFragment;
                    modelcreator = CADModel.CADModelSurfacePlane.class;
                    break;
                case 24:
                    modelEditorBaseFragment = mModelEditorBezierCurveFragment;
                    modelcreator = CADModel.CADModelSurfaceBezierCurve.class;
                    break;
                case 25:
                    modelEditorBaseFragment = mModelEditorNurbsCurveFragment;
                    modelcreator = CADModel.CADModelSurfaceNurbsCurve.class;
                    break;
                case 28:
                    modelEditorBaseFragment = mModelEditorCommonNurbsCurveFragment;
                    modelcreator = CADModel.CADModelSurfaceCommonNurbsCurve.class;
                    break;
                case 26:
                    modelEditorBaseFragment = mModelEditorInterpolateNurbsCurveFragment;
                    modelcreator = CADModel.CADModelSurfaceInterpolateNurbsCurve.class;
                    break;
                case 27:
                    modelEditorBaseFragment = mModelEditorNURBSPlaneFragment;
                    modelcreator = CADModel.CADModelSurfaceNurbsSurface.class;
                    break;
                case 29:
                    modelEditorBaseFragment = mModelEditorFunctionCurveFragment;
                    modelcreator = CADModel.CADModelSurfaceFunctionCurve.class;
                    break;
                case 30:
                    modelEditorBaseFragment = mModelEditorFunctionSurfaceFragment;
                    modelcreator = CADModel.CADModelSurfaceFunctionSurface.class;
                    break;
                case 45:
                    modelEditorBaseFragment = mModelEditorCommonCurveFragment;
                    modelcreator = CADModel.CADModelCommonCurve.class;
                    break;
                case 44:
                    modelEditorBaseFragment = mModelEditorCommonNurbsSurfaceFragment;
                    modelcreator = CADModel.CADModelCommonSurfae.class;
            }

            // Only JsonSyntaxException from parsing is caught and logged; in that case the
            // container keeps whichever child editor it already held.
            try
            {
                if(modelcreator != null)
                {
                    Gson gson = new Gson();
                    // Parses the stored creator JSON into the selected class. If Gson yields null,
                    // for example for a null JSON string, no child editor is shown or updated.
                    Object object = gson.fromJson(mModelObject.mStringModelCreator, modelcreator);
                    if(object != null) {
                        // A common surface with mIntVPoleSize below 1 (for example 0), and a
                        // common curve with an empty PosX list, have nothing to edit: the
                        // container is emptied and the method returns before any child is updated.
                        if (modelcreator == CADModel.CADModelCommonSurfae.class) {
                            if (((CADModel.CADModelCommonSurfae) object).mIntVPoleSize < 1) {
                                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.idModelEditorAdLayout);
                                if(fragment != null)
                                {
                                    fragmentTransaction.remove(fragment);
                                }
                                fragmentTransaction.commit();
                                return;
                            }
                        }
                        else if(modelcreator == CADModel.CADModelCommonCurve.class)
                        {
                            if(((CADModel.CADModelCommonCurve) object).PosX.size() < 1)
                            {
                                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.idModelEditorAdLayout);
                                if(fragment != null)
                                {
                                    fragmentTransaction.remove(fragment);
                                }
                                fragmentTransaction.commit();
                                return;
                            }
                        }
                        // A different editor in the container is removed and replaced by the
                        // chosen one. If that same instance is already shown, nothing is replaced,
                        // its view is kept, and only the updateproperty call below refreshes it.
                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        Fragment fragment =  getChildFragmentManager().findFragmentById(R.id.idModelEditorAdLayout);
                        if(fragment != null)
                        {
                            if(fragment != modelEditorBaseFragment)
                            {
                                fragmentTransaction.remove(fragment);
                                if(modelEditorBaseFragment != null)
                                {
                                    fragmentTransaction.replace(R.id.idModelEditorAdLayout, modelEditorBaseFragment);
                                }
                            }

                        }
                        else
                        {
                            if(modelEditorBaseFragment != null)
                            {
                                fragmentTransaction.replace(R.id.idModelEditorAdLayout, modelEditorBaseFragment);
                            }
                        }

                        // commitNow applies the change at once, so the child is attached before it
                        // gets updateproperty. The cast requires every editor chosen in the switch
                        // to implement ModelEditorModelPropertyInterface.
                        fragmentTransaction.commitNow();

                        ((ModelEditorModelPropertyInterface)modelEditorBaseFragment).updateproperty(object, mSceneModel.mIntID);


                    }
                }
                else
                {

                    // For model types with no case, the container is emptied through a plain
                    // commit, which the framework applies later rather than at once.
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    Fragment fragment =  getChildFragmentManager().findFragmentById(R.id.idModelEditorAdLayout);
                    if(fragment != null)
                    {
                        fragmentTransaction.remove(fragment);
                    }

                    fragmentTransaction.commit();
                }
            }
            catch (JsonSyntaxException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the colour to the slot named by selectColorType and tints the matching button. Any
     * other type changes no colour but still calls editmodel.
     */
    public void updatemodelcolor(int color, SelectColorType selectColorType)
    {
        if(selectColorType == SelectColorType.SELECT_COLOR_TYPE_MODEL_MODELCOLOR)
        {
            mModelObject.mIntmodelcolor = color;
            buttonmodelcolor.setBackgroundColor(mModelObject.mIntmodelcolor);
        }
        else if(selectColorType == SelectColorType.SELECT_COLOR_TYPE_MODEL_LINECOLOR)
        {
            mModelObject.mIntlinecolor = color;
            buttonlinecolor.setBackgroundColor(mModelObject.mIntlinecolor);
        }
        editmodel();
    }

    /**
     * Stores the chosen material as JSON, the same form updatebasicproperty parses back into
     * CADMaterialObject.
     */
    public void updatemodelmaterial(CADMaterialObject cadMaterialObject)
    {
        Gson gson = new Gson();
        mModelObject.mStringmaterial = gson.toJson(cadMaterialObject);
        textViewMaterial.setText(cadMaterialObject.name);
        editmodel();
    }

    /**
     * Only the label changes here; editmodel turns the label text back into a LineType. The string
     * must equal one of the four line type strings, or mLineType keeps its old value.
     */
    public void updatemodellinetype(String linetype)
    {
        mTextViewLineType.setText(linetype);
        editmodel();
    }

    /**
     * Forwards the chosen font file only while the text editor child is attached and visible, so a
     * font chosen for another view has no effect.
     */
    public void updatemodelfont(String file)
    {
        if(mModelEditorDTxtFragment.isAdded() && mModelEditorDTxtFragment.isVisible())
        {
            mModelEditorDTxtFragment.updatefont(file);
        }
    }

    /**
     * Forwards the chosen image only while the gray image editor child is attached and visible.
     */
    public void updateModelImage(SelectFileType selectFileType, String imagefile)
    {
        if(mModelEditorGrayImageFragment.isAdded() && mModelEditorGrayImageFragment.isVisible())
        {
            mModelEditorGrayImageFragment.updateImage(selectFileType, imagefile);
        }
    }


    /**
     * Shows the layer's name and stores its id in the model before reporting.
     */
    public void updatemodellayer(SceneModels.SceneLayer sceneLayer)
    {
        mTextViewLayer.setText(sceneLayer.mStringName);
        mModelObject.mIntLayer = sceneLayer.mIntID;
        editmodel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (CADModelEditorFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once the fragment is detached from it.
        mListener = null;
    }


    /**
     * Copies the model's values into the common widgets. The name is set with the watcher removed,
     * so loading a model does not itself call editmodel.
     */
    private void updatebasicproperty()
    {
        buttonmodelcolor.setBackgroundColor(mModelObject.mIntmodelcolor);
        buttonlinecolor.setBackgroundColor(mModelObject.mIntlinecolor);

        seekBarLineWidth.initialValue(mModelObject.mIntlinewidth);
        seekBarTransparence.initialValue(mModelObject.mIntTransparence);

        editTextName.removeTextChangedListener(textWatcher);
        editTextName.setText(mModelObject.mStringname);
        editTextName.addTextChangedListener(textWatcher);

        // The list order must follow LineType ordinals, because the label is picked by
        // mLineType.ordinal(); ordinal 2, for example, shows strLineTypeSolidDot. editmodel maps
        // the same four strings back.
        List<String> strArr = new ArrayList<>();
        strArr.add(getString(R.string.strLineTypeSolid));
        strArr.add(getString(R.string.strLineTypeDash));
        strArr.add(getString(R.string.strLineTypeSolidDot));
        strArr.add(getString(R.string.strLineTypeSolidDotDash));

        mTextViewLineType.setText(strArr.get(mModelObject.mLineType.ordinal()));

        imageViewView.setSelected(mModelObject.mBooleanVisible);
        imageViewLock.setSelected(mModelObject.mBooleanLock);

        // Material and style are stored as JSON. A null parse result clears its label; a parse
        // failure is logged and leaves the remaining labels as they were.
        try {
            Gson gson = new Gson();
            CADMaterialObject object = gson.fromJson(mModelObject.mStringmaterial, CADMaterialObject.class);
            if(object != null) {
                textViewMaterial.setText(object.name);
            }
            else
            {
                textViewMaterial.setText("");
            }
            CADStyleObject styleObject = gson.fromJson(mModelObject.mStringshader, CADStyleObject.class);
            if(styleObject != null)
            {
                mTextViewStyle.setText(styleObject.name);
            }
            else
            {
                mTextViewStyle.setText("");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // The host resolves the layer id to the name shown.
        mTextViewLayer.setText(mListener.getlayername(mModelObject.mIntLayer));
    }

    /**
     * Rebuilds the common properties from the widgets, not from the model fields, and reports the
     * whole model. It returns early when no model is set or the view does not exist yet, which
     * covers widget callbacks that fire before updateproperty.
     */
    private void editmodel()
    {
        if(mModelObject == null)
            return;
        if(getView() == null)
            return;

        String strSolid = getString(R.string.strLineTypeSolid);
        String strDash = getString(R.string.strLineTypeDash);
        String strSolidDot = getString(R.string.strLineTypeSolidDot);
        String strSolidDotDash = getString(R.string.strLineTypeSolidDotDash);

        // Name, lock and visible come from the widgets, so the widgets are the source of truth for
        // these values.
        mModelObject.mStringname = editTextName.getText().toString();
        mModelObject.mBooleanLock = imageViewLock.isSelected();
        mModelObject.mBooleanVisible = imageViewView.isSelected();

        // The line type is found by comparing the label with the localised strings; a label that
        // matches none leaves mLineType unchanged.
        String strLineType = mTextViewLineType.getText().toString();
        if(strLineType.equals(strSolid))
        {
            mModelObject.mLineType = LineType.Aspect_TOL_SOLID;
        }
        else if(strLineType.equals(strDash))
        {
            mModelObject.mLineType = LineType.Aspect_TOL_DASH;
        }
        else if(strLineType.equals(strSolidDot))
        {
            mModelObject.mLineType = LineType.Aspect_TOL_DOT;
        }
        else if(strLineType.equals(strSolidDotDash))
        {
            mModelObject.mLineType = LineType.Aspect_TOL_DOTDASH;
        }

        // Float seek bar values are truncated toward zero by the int cast, so 2.7 becomes 2.
        mModelObject.mIntlinewidth = (int)seekBarLineWidth.getFloatValue();
        mModelObject.mIntTransparence = (int)seekBarTransparence.getFloatValue();

        // Reports using the id of the scene model stored by updateproperty.
        mListener.onModelEditorBasicFragmentEditModelProperty(mSceneModel.mIntID, mModelObject);
    }


}
