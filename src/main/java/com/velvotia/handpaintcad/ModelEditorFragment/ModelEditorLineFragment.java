/*
 * Edits a polyline model one point at a time: a stepper chooses the point, and three seek bars
 * show and change its X, Y and Z. updateproperty must run after onCreateView to load the object
 * and show its first point. Each seek-bar change writes into the loaded lists, then updatemodel
 * sends a JSON copy of the line to the listener from onAttach and re-reports the selected point.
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

public class ModelEditorLineFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;

    private ImageView mImageViewPre;
    private ImageView mImageViewNext;
    private TextView mTextViewPos;
    private int mIntIndex;
    /**
     * The object passed to updateproperty itself, not a copy, so seek-bar edits change the
     * caller's lists directly.
     */
    private CADModel.CADModelSurfaceLine mCadModelSurfaceCircle;


    public ModelEditorLineFragment() {
        // Required empty public constructor
    }

    public static ModelEditorLineFragment newInstance(String param1, String param2) {
        ModelEditorLineFragment fragment = new ModelEditorLineFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_editor_line, container, false);
        mTextViewPos = (TextView) view.findViewById(R.id.textViewModelEditorLineIndex);
        mCADInputSeekBarPosX = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosX);
        mCADInputSeekBarPosY = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosZ);
        mImageViewPre = (ImageView) view.findViewById(R.id.imageViewModelEditorPreIndex);
        mImageViewNext = (ImageView) view.findViewById(R.id.imageViewModelEditorNextIndex);
        // Dispatches by view identity. Only the arrows step the index, and any other view falls
        // through both branches.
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
        mCADInputSeekBarPosX.setOnClickListener(onClickListener);
        mCADInputSeekBarPosY.setOnClickListener(onClickListener);
        mCADInputSeekBarPosZ.setOnClickListener(onClickListener);
        // Writes the new value into the list at mIntIndex for the axis whose bar changed, then
        // resends the whole line. OK and Cancel take no action.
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
        return view;
    }

    /**
     * Wraps to the last point. With 3 points, index 0 becomes -1 and then 2.
     */
    private void prepoint() {
        mIntIndex--;
        if (mIntIndex < 0)
            mIntIndex = mCadModelSurfaceCircle.PosX.size() - 1;
        showpoint();
    }

    /**
     * Wraps to the first point. With 3 points, index 2 becomes 3 and then 0.
     */
    private void nextpoint() {
        mIntIndex++;
        if (mIntIndex >= mCadModelSurfaceCircle.PosX.size())
            mIntIndex = 0;
        showpoint();
    }

    /**
     * Shows the one-based position (index 0 of 3 as "1/3"), loads the bars with that point's
     * coordinates, and reports it as selected.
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
     * Sends the current point to the listener under mIntTag so it can be marked in the view.
     */
    private void updateselectpnt() {
        float x = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float y = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float z = mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        mListener.onModelEditorObjectSelectPnt(mIntTag, x, y, z);
    }

    /**
     * Copies the three lists and the closed flag into a new line object. The editor message is a
     * JSON snapshot, not the object held here.
     */
    private void updatemodel() {
        CADModel.CADModelSurfaceLine cadModelSurfaceLine = new CADModel.CADModelSurfaceLine();
        cadModelSurfaceLine.PosX.addAll(mCadModelSurfaceCircle.PosX);
        cadModelSurfaceLine.PosY.addAll(mCadModelSurfaceCircle.PosY);
        cadModelSurfaceLine.PosZ.addAll(mCadModelSurfaceCircle.PosZ);
        cadModelSurfaceLine.mBooleanClose = mCadModelSurfaceCircle.mBooleanClose;
        Gson gson = new Gson();
        CADModel.CADModelEditor cadModelEditor = new CADModel.CADModelEditor();
        cadModelEditor.mModelType = ModelType.MODEL_TYPE_SURFACE_LINE;
        cadModelEditor.mStringParameter = gson.toJson(cadModelSurfaceLine);
        mListener.onModelEditorObjectEdit(mIntTag, cadModelEditor);
        updateselectpnt();
    }

    @Override
    public void updateproperty(Object modelobject, int intTag) {
        mCadModelSurfaceCircle = (CADModel.CADModelSurfaceLine) modelobject;
        mIntTag = intTag;
        mIntIndex = 0;
        showpoint();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CADModelEditorObjectEditListener; otherwise this cast
        // throws ClassCastException.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, any callback that reaches mListener would meet null.
        mListener = null;
    }
}
