/*
 * Edits the control points of a Bezier curve surface model one point at a time. updateproperty
 * receives the model and tag, resets the point index to the first point and shows it. The previous
 * and next arrows step the index with wrap-around. The X, Y and Z seek bars write into the model's
 * PosX, PosY and PosZ lists at that index. Each write sends a full copy of the curve as JSON to
 * the host listener, then reports the current point as selected. updateproperty must run before
 * any arrow or seek bar is used, and the curve needs at least one point.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorBezierCurveFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface
{
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private CADInputSeekBar mCADInputSeekBarPosX, mCADInputSeekBarPosY, mCADInputSeekBarPosZ;

    private ImageView mImageViewPre, mImageViewNext;

    private TextView mTextViewPos;

    /**
     * Holds the model passed to updateproperty by reference, so seek bar edits change that same
     * object's lists. PosX, PosY and PosZ are always read at one shared index, so the three lists
     * must be of equal length.
     */
    private CADModel.CADModelSurfaceBezierCurve mCadModelSurfaceCircle;

    /**
     * Zero-based index of the point being edited. It is shown one-based, so index 2 of 5 points
     * reads "3/5".
     */
    private int mIntIndex;

    public ModelEditorBezierCurveFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorBezierCurveFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ModelEditorBezierCurveFragment newInstance(String param1, String param2)
    {
        ModelEditorBezierCurveFragment fragment = new ModelEditorBezierCurveFragment();
        // Values go through the arguments bundle rather than fields, so they survive when the
        // system re-creates the fragment with the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_model_editor_beziercurve, container, false);

        mTextViewPos = (TextView)rootView.findViewById(R.id.textViewModelEditorLineIndex);

        mCADInputSeekBarPosX = (CADInputSeekBar)rootView.findViewById(R.id.cadInputSeekBarModelEditorLinePosX);
        mCADInputSeekBarPosY = (CADInputSeekBar)rootView.findViewById(R.id.cadInputSeekBarModelEditorLinePosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar)rootView.findViewById(R.id.cadInputSeekBarModelEditorLinePosZ);

        mImageViewPre = (ImageView)rootView.findViewById(R.id.imageViewModelEditorPreIndex);
        mImageViewNext = (ImageView)rootView.findViewById(R.id.imageViewModelEditorNextIndex);
        // One click listener serves both arrows and tells them apart by view identity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewNext) {
                    ModelEditorBezierCurveFragment.this.nextpoint();
                } else if (view == mImageViewPre) {
                    ModelEditorBezierCurveFragment.this.prepoint();
                }
            }
        };
        mImageViewPre.setOnClickListener(onClickListener);
        mImageViewNext.setOnClickListener(onClickListener);

        // Only live changes are acted on, because the OK and Cancel callbacks are empty. The model
        // is updated while the bar is still moving.
        CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener()
        {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float value)
            {
                if (cadInputSeekBar == mCADInputSeekBarPosX) {
                    // Writes straight into the held model at the current index, then updatemodel
                    // pushes the whole curve.
                    ModelEditorBezierCurveFragment.this.mCadModelSurfaceCircle.PosX.set(ModelEditorBezierCurveFragment.this.mIntIndex,value);
                    ModelEditorBezierCurveFragment.this.updatemodel();
                } else if (cadInputSeekBar == mCADInputSeekBarPosY) {
                    ModelEditorBezierCurveFragment.this.mCadModelSurfaceCircle.PosY.set(ModelEditorBezierCurveFragment.this.mIntIndex,value);
                    ModelEditorBezierCurveFragment.this.updatemodel();
                } else if (cadInputSeekBar == mCADInputSeekBarPosZ) {
                    ModelEditorBezierCurveFragment.this.mCadModelSurfaceCircle.PosZ.set(ModelEditorBezierCurveFragment.this.mIntIndex,value);
                    ModelEditorBezierCurveFragment.this.updatemodel();
                }
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float value)
            {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float value)
            {

            }
        };

        mCADInputSeekBarPosX.setListener(mCADInputSeekBarListener);
        mCADInputSeekBarPosY.setListener(mCADInputSeekBarListener);
        mCADInputSeekBarPosZ.setListener(mCADInputSeekBarListener);

        return rootView;
    }

    /**
     * Steps back one point, wrapping from the first to the last. With 4 points, index 0 becomes -1
     * and then 3, which shows "4/4".
     */
    private void prepoint()
    {
       this.mIntIndex = this.mIntIndex - 1;
       if (this.mIntIndex < 0)
       {
           this.mIntIndex = this.mCadModelSurfaceCircle.PosX.size() - 1;
       }
        this.showpoint();
    }
    /**
     * Steps forward, wrapping from the last to the first. With 4 points, index 3 becomes 4, which
     * is not below the size 4, so it resets to 0 and shows "1/4".
     */
    private void nextpoint()
    {
        this.mIntIndex = this.mIntIndex + 1;
        if (this.mIntIndex >= this.mCadModelSurfaceCircle.PosX.size())
        {
            this.mIntIndex = 0;
        }
        this.showpoint();
    }
    /**
     * Builds a fresh curve holding copies of the three coordinate lists and the closed flag. Gson
     * serialises it as the MODEL_TYPE_SURFACE_BEZIERCURVE parameter, which goes to the host under
     * mIntTag. The selected point is then reported again so the host sees its new coordinates.
     */
    private void updatemodel()
    {
        CADModel.CADModelSurfaceBezierCurve aModel = new CADModel.CADModelSurfaceBezierCurve();
        aModel.PosX.addAll(mCadModelSurfaceCircle.PosX);
        aModel.PosY.addAll(mCadModelSurfaceCircle.PosY);
        aModel.PosZ.addAll(mCadModelSurfaceCircle.PosZ);
        aModel.mBooleanClose = mCadModelSurfaceCircle.mBooleanClose;

        Gson mGson = new Gson();
        CADModel.CADModelEditor mCADModelEditor = new CADModel.CADModelEditor();
        mCADModelEditor.mModelType = ModelType.MODEL_TYPE_SURFACE_BEZIERCURVE;
        mCADModelEditor.mStringParameter = mGson.toJson(aModel);
        mListener.onModelEditorObjectEdit(mIntTag, mCADModelEditor);
        this.updateselectpnt();
    }
    @Override
    public void updateproperty(Object aModel, int aTag)
    {
        mCadModelSurfaceCircle = (CADModel.CADModelSurfaceBezierCurve) aModel;

        mIntTag = aTag;

        // The index restarts at the first point for every new model, so an index left over from a
        // longer curve is never used.
        mIntIndex = 0;
        this.showpoint();
    }

    private void  showpoint()
    {
        // Reads all three lists at mIntIndex. An empty curve would make get(0) throw
        // IndexOutOfBoundsException.
        String tPointName = (mIntIndex + 1) + "/" + mCadModelSurfaceCircle.PosX.size();
        Float tPosX = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        Float tPosY = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        Float tPosZ = mCadModelSurfaceCircle.PosZ.get(mIntIndex);

        mTextViewPos.setText(tPointName);
        // Loads each bar with the coordinate of the newly shown point, so the bars always reflect
        // the point named in the label.
        mCADInputSeekBarPosX.initialValue(tPosX);
        mCADInputSeekBarPosY.initialValue(tPosY);
        mCADInputSeekBarPosZ.initialValue(tPosZ);
        this.updateselectpnt();

    }
    /**
     * Sends the coordinates of the point at mIntIndex to the host together with the tag. This runs
     * both when the point changes and after every edit.
     */
    private void  updateselectpnt()
    {
        float x = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float y = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float z = mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        this.mListener.onModelEditorObjectSelectPnt(this.mIntTag, x, y, z);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CADModelEditorObjectEditListener, or this cast throws
        // ClassCastException when the fragment attaches.
        this.mListener = ((CADModelEditorObjectEditListener) context);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means the fragment no longer holds the host once detached.
        this.mListener = null;
    }
}
