/*
 * Edits a general NURBS curve model one control point and one knot at a time. Arrow views step
 * through the points (X, Y, Z, weight) and the knots (value, multiplicity), wrapping at both ends.
 * Seek bar edits write straight into the lists of the held model. updatemodel then copies the
 * model into a new curve, serializes it to JSON with Gson inside an editor record, and hands it to
 * the attached listener. updateproperty must run after the view exists and before any input,
 * because every handler reads mCadModelSurfaceCircle and the index fields it resets.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorCommonNurbsCurveFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {

    // 调试信息
    private static final String TAG = "一般NURBS曲线模型编辑器";

    /**
     * Bundle keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // 点校正
    private ImageView mImageViewPre;
    private ImageView mImageViewNext;
    private String mParam1;
    private String mParam2;
    // 控制点数据输入框
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;
    private CADInputSeekBar mCADInputSeekBarWeight;
    private SwitchCompat mSwitchCompatRational;
    private SwitchCompat mSwitchCompatPeriod;
    private SwitchCompat mSwitchCompatClose;
    private CADInputSeekBar mCADInputSeekBarDegree;
    private CADInputSeekBar mCADInputSeekBarKnot;
    private CADInputSeekBar mCADInputSeekBarMulti;
    private ImageView mImageViewPreKnot;
    private ImageView mImageViewNextKnot;
    private TextView mTextViewPos;
    private TextView mTextViewKnotIndex;
    /**
     * Index of the shown control point into PosX, PosY, PosZ and mWeight. prepoint and nextpoint
     * wrap it to stay within 0..size-1, and updateproperty resets it to 0.
     */
    private int mIntIndex;
    /**
     * Index into mKnot and mMult, which are read in parallel at the same position.
     */
    private int mIntKnotIndex;
    /**
     * The model passed to updateproperty, kept by reference. The seek bar handler's set calls
     * therefore change that same object for every holder of it.
     */
    private CADModel.CADModelSurfaceCommonNurbsCurve mCadModelSurfaceCircle;

    public ModelEditorCommonNurbsCurveFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the arguments Bundle, which onCreate reads back when the fragment
     * is created.
     */
    public static ModelEditorCommonNurbsCurveFragment newInstance(String param1, String param2) {
        ModelEditorCommonNurbsCurveFragment fragment = new ModelEditorCommonNurbsCurveFragment();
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

    /**
     * One click listener serves all four arrow views, and one seek bar listener serves five seek
     * bars. The knot and multiplicity bars get no listener, so here they only display values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View ViewRoot = inflater.inflate(R.layout.fragment_model_editor_commonnurbscurve, container, false);
        // 点索引显示框
        mTextViewPos = (TextView) ViewRoot.findViewById(R.id.textViewModelEditorLineIndex);
        //位置系数
        mCADInputSeekBarPosX = (CADInputSeekBar) ViewRoot.findViewById(R.id.cadInputSeekBarModelEditorLinePosX);
        mCADInputSeekBarPosY = (CADInputSeekBar) ViewRoot.findViewById(R.id.cadInputSeekBarModelEditorLinePosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar) ViewRoot.findViewById(R.id.cadInputSeekBarModelEditorLinePosZ);
        mCADInputSeekBarWeight = (CADInputSeekBar) ViewRoot.findViewById(R.id.cadInputSeekBarModelEditorLinePosCommonNURBSCurveWeight);
        // 前一个点后一个点
        mImageViewPre = (ImageView) ViewRoot.findViewById(R.id.imageViewModelEditorPreIndex);
        mImageViewNext = (ImageView) ViewRoot.findViewById(R.id.imageViewModelEditorNextIndex);
        mSwitchCompatPeriod = (SwitchCompat) ViewRoot.findViewById(R.id.switchcommonnurbscurveperiod);
        mSwitchCompatRational = (SwitchCompat) ViewRoot.findViewById(R.id.switchcommonnurbscurverational);
        mSwitchCompatClose = (SwitchCompat) ViewRoot.findViewById(R.id.switchcommonnurbscurveclose);
        mCADInputSeekBarDegree = (CADInputSeekBar) ViewRoot.findViewById(R.id.cadinputseekbarcommonnurbscurvedegree);
        mCADInputSeekBarKnot = (CADInputSeekBar) ViewRoot.findViewById(R.id.cadInputSeekBarModelEditorLineKnot);
        mCADInputSeekBarMulti = (CADInputSeekBar) ViewRoot.findViewById(R.id.cadInputSeekBarModelEditorLineMulti);
        mImageViewPreKnot = (ImageView) ViewRoot.findViewById(R.id.imageViewModelEditorPreKnotIndex);
        mImageViewNextKnot = (ImageView) ViewRoot.findViewById(R.id.imageViewModelEditorNextKnotIndex);
        mTextViewKnotIndex = (TextView) ViewRoot.findViewById(R.id.textViewModelEditorLineKnotIndex);
        // 点索引按钮
        View.OnClickListener OnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches by view identity, since one listener instance is shared by all four
                // arrows.
                if (v == mImageViewNext) {
                    nextpoint();
                } else if (v == mImageViewPre) {
                    prepoint();
                } else if (v == mImageViewNextKnot) {
                    nextknot();
                } else if (v == mImageViewPreKnot) {
                    preknot();
                }
            }
        };
        // 向上一个向下一个
        mImageViewPre.setOnClickListener(OnClickListener);
        mImageViewNext.setOnClickListener(OnClickListener);
        mImageViewNextKnot.setOnClickListener(OnClickListener);
        mImageViewPreKnot.setOnClickListener(OnClickListener);
        // 位置系数变化监听器
        CADInputSeekBarListener inputSeekBarListener = new CADInputSeekBarListener() {

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float floatValue) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float floatValue) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float floatValue) {
                // Each coordinate branch overwrites the value at mIntIndex and sends a plain edit,
                // not a refresh.
                if (cadInputSeekBar == mCADInputSeekBarPosX) {
                    mCadModelSurfaceCircle.PosX.set(mIntIndex, floatValue);
                    updatemodel(false);
                } else if (cadInputSeekBar == mCADInputSeekBarPosY) {
                    mCadModelSurfaceCircle.PosY.set(mIntIndex, floatValue);
                    updatemodel(false);
                } else if (cadInputSeekBar == mCADInputSeekBarPosZ) {
                    mCadModelSurfaceCircle.PosZ.set(mIntIndex, floatValue);
                    updatemodel(false);
                } else if (cadInputSeekBar == mCADInputSeekBarWeight) {
                    // Clamps the weight from below, so an input of 0 or -2 is stored as 0.001 and
                    // the stored weight stays positive.
                    if (floatValue < 1.0e-3) {
                        floatValue = (float) 1.0e-3;
                    }
                    mCadModelSurfaceCircle.mWeight.set(mIntIndex, floatValue);
                    updatemodel(false);
                } else if (cadInputSeekBar == mCADInputSeekBarDegree) {
                    // Compares only the truncated integer with the current degree. With degree 3,
                    // an input of 3.7 gives false and a plain edit, while 4.1 gives true and a
                    // refresh.
                    boolean Refresh = (mCadModelSurfaceCircle.mIntDegree != (int) floatValue);
                    mCadModelSurfaceCircle.mIntDegree = (int) floatValue;
                    updatemodel(Refresh);
                }
            }
        };
        // 设置监听器
        mCADInputSeekBarPosX.setListener(inputSeekBarListener);
        mCADInputSeekBarPosY.setListener(inputSeekBarListener);
        mCADInputSeekBarPosZ.setListener(inputSeekBarListener);
        mCADInputSeekBarWeight.setListener(inputSeekBarListener);
        mCADInputSeekBarDegree.setListener(inputSeekBarListener);
        // 有理、周期、闭合开关的监听器（未设置到开关上）
        CompoundButton.OnCheckedChangeListener CheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        };
        // 禁用各个SwitchCompat
        mSwitchCompatPeriod.setEnabled(false);
        mSwitchCompatRational.setEnabled(false);
        mSwitchCompatClose.setEnabled(false);
        return ViewRoot;
    }

    /**
     * Steps back one point, wrapping from the first to the last: with 5 points, index 0 becomes 4.
     * An empty list yields index -1, and the lookup in showpoint throws.
     */
    private void prepoint() {
        mIntIndex--;
        if (mIntIndex < 0) {
            mIntIndex = mCadModelSurfaceCircle.PosX.size() - 1;
        }
        showpoint();
    }

    /**
     * Steps forward one point, wrapping past the last back to 0: with 5 points, index 4 becomes 0.
     */
    private void nextpoint() {
        mIntIndex++;
        if (mIntIndex >= mCadModelSurfaceCircle.PosX.size()) {
            mIntIndex = 0;
        }
        showpoint();
    }

    /**
     * Steps back over mKnot with the same wrap rule. mMult is read at the same index, so it must
     * be at least as long as mKnot.
     */
    private void preknot() {
        mIntKnotIndex--;
        if (mIntKnotIndex < 0) {
            mIntKnotIndex = mCadModelSurfaceCircle.mKnot.size() - 1;
        }
        showknot();
    }

    /**
     * Steps forward over mKnot, wrapping to 0 past the last entry.
     */
    private void nextknot() {
        mIntKnotIndex++;
        if (mIntKnotIndex >= mCadModelSurfaceCircle.mKnot.size()) {
            mIntKnotIndex = 0;
        }
        showknot();
    }

    /**
     * Builds a separate curve whose lists are filled with addAll from the held model. The
     * serialized snapshot is taken from these copied lists.
     */
    private void updatemodel(boolean Refresh) {
        CADModel.CADModelSurfaceCommonNurbsCurve curve = new CADModel.CADModelSurfaceCommonNurbsCurve();
        curve.PosX.addAll(mCadModelSurfaceCircle.PosX);
        curve.PosY.addAll(mCadModelSurfaceCircle.PosY);
        curve.PosZ.addAll(mCadModelSurfaceCircle.PosZ);
        // The close flag comes from the model, while period and rational come from the disabled
        // switches, which updateproperty set from the same model.
        curve.mBooleanClose = mCadModelSurfaceCircle.mBooleanClose;
        curve.mPeriodic = mSwitchCompatPeriod.isChecked();
        curve.mCheckRational = mSwitchCompatRational.isChecked();
        // Takes the degree from the seek bar's current value, truncated to int, rather than from
        // the model field.
        curve.mIntDegree = (int) mCADInputSeekBarDegree.getFloatValue();
        curve.mKnot.addAll(mCadModelSurfaceCircle.mKnot);
        curve.mWeight.addAll(mCadModelSurfaceCircle.mWeight);
        curve.mMult.addAll(mCadModelSurfaceCircle.mMult);
        Gson gson = new Gson();
        CADModel.CADModelEditor editor = new CADModel.CADModelEditor();
        editor.mModelType = ModelType.MODEL_TYPE_SURFACE_NURBSCURVECOMMON;
        // The whole curve travels as a JSON string tagged with
        // MODEL_TYPE_SURFACE_NURBSCURVECOMMON, so the receiver must parse it back as this curve
        // type.
        editor.mStringParameter = gson.toJson(curve);
        // 数据刷新
        if (Refresh) {
            mListener.onModelEditorObjectEditRefresh(mIntTag, editor);
        } else {
            mListener.onModelEditorObjectEdit(mIntTag, editor);
        }
        // Re-sends the selected point after each edit, so the receiver gets the coordinates just
        // written.
        updateselectpnt();
    }

    // 模型更新
    @Override
    public void updateproperty(Object model, int intindex) {
        mCadModelSurfaceCircle = (CADModel.CADModelSurfaceCommonNurbsCurve) model;
        mIntTag = intindex;
        mIntIndex = 0;
        mIntKnotIndex = 0;
        showpoint();
        showknot();
        // No check-change handler is attached to these switches, so setting them triggers no edit.
        mSwitchCompatRational.setChecked(mCadModelSurfaceCircle.mCheckRational);
        mSwitchCompatPeriod.setChecked(mCadModelSurfaceCircle.mPeriodic);
        mSwitchCompatClose.setChecked(mCadModelSurfaceCircle.mBooleanClose);
        // The degree bar is loaded last. Its value is what updatemodel reads as the degree on the
        // next edit.
        mCADInputSeekBarDegree.initialValue((float) mCadModelSurfaceCircle.mIntDegree);
    }

    private void showpoint() {
        // Shows a 1-based position against the count, for example "1/5" for index 0 of five
        // points.
        String text = "" + (mIntIndex + 1) + "/" + mCadModelSurfaceCircle.PosX.size();
        float floatPosX = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float floatPosY = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float floatPosZ = mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        mTextViewPos.setText(text);
        mCADInputSeekBarPosX.initialValue(floatPosX);
        mCADInputSeekBarPosY.initialValue(floatPosY);
        mCADInputSeekBarPosZ.initialValue(floatPosZ);
        // mWeight is indexed like the position lists, so it must hold one weight per control
        // point.
        mCADInputSeekBarWeight.initialValue(mCadModelSurfaceCircle.mWeight.get(mIntIndex));
        // Showing a point also reports it as selected, so stepping with the arrows moves the
        // selection.
        updateselectpnt();
    }

    private void showknot() {
        // Uses the same 1-based "n/count" label format as the point display, here counted over
        // mKnot.
        String textknot = "" + (mIntKnotIndex + 1) + "/" + mCadModelSurfaceCircle.mKnot.size();
        float floatKnot = mCadModelSurfaceCircle.mKnot.get(mIntKnotIndex);
        float floatMulti = mCadModelSurfaceCircle.mMult.get(mIntKnotIndex);
        mCADInputSeekBarKnot.initialValue(floatKnot);
        mCADInputSeekBarMulti.initialValue(floatMulti);
        mTextViewKnotIndex.setText(textknot);
    }

    // 更新选中点坐标
    private void updateselectpnt() {
        float floatPosX = mCadModelSurfaceCircle.PosX.get(mIntIndex);
        float floatPosY = mCadModelSurfaceCircle.PosY.get(mIntIndex);
        float floatPosZ = mCadModelSurfaceCircle.PosZ.get(mIntIndex);
        mListener.onModelEditorObjectSelectPnt(mIntTag, floatPosX, floatPosY, floatPosZ);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting Context must implement CADModelEditorObjectEditListener, or the cast throws
        // when the fragment is attached.
        this.mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so any edit or selection callback after this point would find no
        // listener.
        this.mListener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, TAG + " onHiddenChanged");
    }
}
