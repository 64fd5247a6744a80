/*
 * Edits an interpolated NURBS curve through a form with three parts: a point stepper with X/Y/Z
 * seek bars for the current control point, seek bars for the begin and end vectors, and a radio
 * group for the parametrization type. updateproperty loads a model object and writes into the
 * views, so it must run after onCreateView. onAttach must have set the listener before any edit
 * arrives. Each user change goes into the loaded object's lists, then updatemodel sends a JSON
 * snapshot of the whole curve to the listener and re-reports the current point.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorInterpolateNurbsCurveFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    /**
     * Bundle keys used by newInstance to store its two strings and by onCreate to read them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;

    private CADInputSeekBar mCADInputSeekBarBeginX;
    private CADInputSeekBar mCADInputSeekBarBeginY;
    private CADInputSeekBar mCADInputSeekBarBeginZ;
    private CADInputSeekBar mCADInputSeekBarEndX;
    private CADInputSeekBar mCADInputSeekBarEndY;
    private CADInputSeekBar mCADInputSeekBarEndZ;

    private ImageView mImageViewPre;
    private ImageView mImageViewNext;
    private TextView mTextViewPos;
    /**
     * Zero-based index of the point shown in the stepper, used for PosX, PosY and PosZ alike.
     * prepoint and nextpoint keep it in 0..size-1, so the three lists must be the same length.
     */
    private int mIntIndex;
    /**
     * Holds the very object passed to updateproperty, cast but not copied, so position edits
     * change that caller's lists in place.
     */
    private CADModel.CADModelSurfaceInterpolateNurbsCurve mCadModelSurfaceCircle;
    private RadioGroup mRadioGroupNodeType;

    public ModelEditorInterpolateNurbsCurveFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments set here survive fragment recreation, unlike constructor parameters, which is why
     * the constructor stays empty.
     */
    public static ModelEditorInterpolateNurbsCurveFragment newInstance(String param1, String param2) {
        ModelEditorInterpolateNurbsCurveFragment fragment = new ModelEditorInterpolateNurbsCurveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_model_editor_interpolatenurbscurve, container, false);
        mRadioGroupNodeType = (RadioGroup) view.findViewById(R.id.radioGroupModelEditorInterpolateNURBSCurveNodeType);
        mTextViewPos = (TextView) view.findViewById(R.id.textViewModelEditorLineIndex);
        mCADInputSeekBarPosX = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosX);
        mCADInputSeekBarPosY = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosZ);
        mImageViewPre = (ImageView) view.findViewById(R.id.imageViewModelEditorPreIndex);
        mImageViewNext = (ImageView) view.findViewById(R.id.imageViewModelEditorNextIndex);
        mCADInputSeekBarBeginX = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorInternurbscurvebeginvecx);
        mCADInputSeekBarBeginY = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorInternurbscurvebeginvecy);
        mCADInputSeekBarBeginZ = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorInternurbscurvebeginvecz);
        mCADInputSeekBarEndX = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorInternurbscurveendvecx);
        mCADInputSeekBarEndY = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorInternurbscurveendvecy);
        mCADInputSeekBarEndZ = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorInternurbscurveendvecz);
        // One listener serves both arrows and tells them apart by view identity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewNext)
                    nextpoint();
                else if (v == mImageViewPre)
                    prepoint();
            }
        };
        mImageViewPre.setOnClickListener(onClickListener);
        mImageViewNext.setOnClickListener(onClickListener);
        // Shared by all nine seek bars. Position bars store the value at mIntIndex in the matching
        // list. Begin and end bars match no branch, because updatemodel reads their current values
        // itself. Either way the full curve is resent on every change.
        CADInputSeekBarListener inputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value) {
                if (cadInputSeekBar == mCADInputSeekBarPosX) {
                    mCadModelSurfaceCircle.PosX.set(mIntIndex, value);
                } else if (cadInputSeekBar == mCADInputSeekBarPosY) {
                    mCadModelSurfaceCircle.PosY.set(mIntIndex, value);
                } else if (cadInputSeekBar == mCADInputSeekBarPosZ) {
                    mCadModelSurfaceCircle.PosZ.set(mIntIndex, value);

                }
                updatemodel();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value) {

            }
        };
        mCADInputSeekBarPosX.setListener(inputSeekBarListener);
        mCADInputSeekBarPosY.setListener(inputSeekBarListener);
        mCADInputSeekBarPosZ.setListener(inputSeekBarListener);
        mCADInputSeekBarBeginX.setListener(inputSeekBarListener);
        mCADInputSeekBarBeginY.setListener(inputSeekBarListener);
        mCADInputSeekBarBeginZ.setListener(inputSeekBarListener);
        mCADInputSeekBarEndX.setListener(inputSeekBarListener);
        mCADInputSeekBarEndY.setListener(inputSeekBarListener);
        mCADInputSeekBarEndZ.setListener(inputSeekBarListener);
        RadioGroup.OnCheckedChangeListener onBackgroundRGBAChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isPressed passes only user taps: the check() calls in updateproperty also fire
                // this listener, and without the filter loading a model would immediately send an
                // edit back. Every branch calls updatemodel, which reads the checked id on its
                // own.
                if (group.findViewById(checkedId).isPressed()) {
                    if (checkedId == R.id.radioButtonModelEditorInterpolateNURBSCurveNodeTypeChordLength) {
                        updatemodel();
                    } else if (checkedId == R.id.radioButtonModelEditorInterpolateNURBSCurveNodeTypeIsoParametric) {
                        updatemodel();
                    } else if (checkedId == R.id.radioButtonModelEditorInterpolateNURBSCurveNodeTypeCentripetal) {
                        updatemodel();
                    }
                }
            }
        };
        mRadioGroupNodeType.setOnCheckedChangeListener(onBackgroundRGBAChangeListener);
        return view;
    }

    /**
     * Steps back and wraps. With 4 points, index 0 becomes -1 and then 3.
     */
    private void prepoint() {
        mIntIndex--;
        if (mIntIndex < 0)
            mIntIndex = mCadModelSurfaceCircle.PosX.size() - 1;
        showpoint();
    }

    /**
     * Steps forward and wraps. With 4 points, index 3 becomes 4 and then 0.
     */
    private void nextpoint() {
        mIntIndex++;
        if (mIntIndex >= mCadModelSurfaceCircle.PosX.size())
            mIntIndex = 0;
        showpoint();
    }

    /**
     * Builds a fresh object from the current lists, the closed flag, the radio choice and the six
     * vector bars. The edit listener gets a snapshot independent of the object held here.
     */
    private void updatemodel() {
        CADModel.CADModelSurfaceInterpolateNurbsCurve cadModelSurfaceInterpolateNurbsCurve = new CADModel.CADModelSurfaceInterpolateNurbsCurve();
        cadModelSurfaceInterpolateNurbsCurve.PosX.addAll(mCadModelSurfaceCircle.PosX);
        cadModelSurfaceInterpolateNurbsCurve.PosY.addAll(mCadModelSurfaceCircle.PosY);
        cadModelSurfaceInterpolateNurbsCurve.PosZ.addAll(mCadModelSurfaceCircle.PosZ);
        cadModelSurfaceInterpolateNurbsCurve.mBooleanClose = mCadModelSurfaceCircle.mBooleanClose;
        // Mapping: chord length is 0, centripetal is 1, and anything else, including no checked
        // button (-1), is 2. updateproperty maps the same numbers back, with iso-parametric for
        // every value besides 0 and 1.
        int id = mRadioGroupNodeType.getCheckedRadioButtonId();
        if (id == R.id.radioButtonModelEditorInterpolateNURBSCurveNodeTypeChordLength) {
            cadModelSurfaceInterpolateNurbsCurve.mApproxParametrizationType = 0;
        } else if (id == R.id.radioButtonModelEditorInterpolateNURBSCurveNodeTypeCentripetal) {
            cadModelSurfaceInterpolateNurbsCurve.mApproxParametrizationType = 1;
        } else {
            cadModelSurfaceInterpolateNurbsCurve.mApproxParametrizationType = 2;
        }

        cadModelSurfaceInterpolateNurbsCurve.mFloatBeginVecX = mCADInputSeekBarBeginX.getFloatValue();
        cadModelSurfaceInterpolateNurbsCurve.mFloatBeginVecY = mCADInputSeekBarBeginY.getFloatValue();
        cadModelSurfaceInterpolateNurbsCurve.mFloatBeginVecZ = mCADInputSeekBarBeginZ.getFloatValue();
        cadModelSurfaceInterpolateNurbsCurve.mFloatEndVecX = mCADInputSeekBarEndX.getFloatValue();
        cadModelSurfaceInterpolateNurbsCurve.mFloatEndVecY = mCADInputSeekBarEndY.getFloatValue();
        cadModelSurfaceInterpolateNurbsCurve.mFloatEndVecZ = mCADInputSeekBarEndZ.getFloatValue();

        // The editor message carries the model type and the curve serialized as a JSON string, and
        // mIntTag tells the listener which object was edited.
        Gson gson = new Gson();
        CADModel.CADModelEditor cadModelEditor = new CADModel.CADModelEditor();
        cadModelEditor.mModelType = ModelType.MODEL_TYPE_SURFACE_INTERPOLATIONNURBSCURVE;
        cadModelEditor.mStringParameter = gson.toJson(cadModelSurfaceInterpolateNurbsCurve);
        mListener.onModelEditorObjectEdit(mIntTag, cadModelEditor);
        // Re-reports the current point so the selection marker follows the edited coordinates.
        updateselectpnt();
    }


    @Override
    public void updateproperty(Object modelobject, int intTag) {
        mCadModelSurfaceCircle = (CADModel.CADModelSurfaceInterpolateNurbsCurve) modelobject;
        mIntTag = intTag;
        mIntIndex = 0;
        showpoint();
        if (mCadModelSurfaceCircle.mApproxParametrizationType == 0) {
            mRadioGroupNodeType.check(R.id.radioButtonModelEditorInterpolateNURBSCurveNodeTypeChordLength);
        } else if (mCadModelSurfaceCircle.mApproxParametrizationType == 1) {
            mRadioGroupNodeType.check(R.id.radioButtonModelEditorInterpolateNURBSCurveNodeTypeCentripetal);
        } else {
            mRadioGroupNodeType.check(R.id.radioButtonModelEditorInterpolateNURBSCurveNodeTypeIsoParametric);
        }
        mCADInputSeekBarBeginX.initialValue(mCadModelSurfaceCircle.mFloatBeginVecX);
        mCADInputSeekBarBeginY.initialValue(mCadModelSurfaceCircle.mFloatBeginVecY);
        mCADInputSeekBarBeginZ.initialValue(mCadModelSurfaceCircle.mFloatBeginVecZ);
        mCADInputSeekBarEndX.initialValue(mCadModelSurfaceCircle.mFloatEndVecX);
        mCADInputSeekBarEndY.initialValue(mCadModelSurfaceCircle.mFloatEndVecY);
        mCADInputSeekBarEndZ.initialValue(mCadModelSurfaceCircle.mFloatEndVecZ);
    }

    /**
     * The label is one-based. Index 2 of 5 points shows "3/5".
     */
    private void showpoint() {
        String pos = "" + (mIntIndex + 1) + "/" + mCadModelSurfaceCircle.PosX.size();
        float x = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float y = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float z = mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        mTextViewPos.setText(pos);
        mCADInputSeekBarPosX.initialValue(x);
        mCADInputSeekBarPosY.initialValue(y);
        mCADInputSeekBarPosZ.initialValue(z);
        updateselectpnt();
    }

    /**
     * Sends the coordinates at mIntIndex to the listener so the matching point is marked as
     * selected.
     */
    private void updateselectpnt() {
        float x = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float y = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float z = mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        mListener.onModelEditorObjectSelectPnt(mIntTag, x, y, z);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CADModelEditorObjectEditListener; otherwise this cast
        // throws ClassCastException when the fragment attaches.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. Edits or point changes after this would call through a null listener.
        mListener = null;
    }
}
