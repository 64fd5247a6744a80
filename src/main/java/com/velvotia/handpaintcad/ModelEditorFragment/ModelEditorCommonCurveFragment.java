/*
 * Shows the editable properties of a CADModel.CADModelCommonCurve in a fragment, one control point
 * and one knot at a time. After onAttach stores the host as the edit listener and onCreateView
 * binds the views, updateproperty loads a curve, resets both cursors and fills the point panel,
 * the knot panel, the degree bar and the switches. The four arrow buttons step the point or knot
 * cursor forward or back with wrap-around. Every point shown is also reported to the listener as
 * the selected point, so updateproperty must run before any arrow press and while the fragment is
 * attached.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;

public class ModelEditorCommonCurveFragment extends ModelEditorBaseFragment  implements ModelEditorModelPropertyInterface{
    private static final String TAG = "一般曲线模型编辑器";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewNext;
    private ImageView mImageViewPre;

    private CADInputSeekBar mCADInputSeekBarWeight;
    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;
    private CADInputSeekBar mCADInputSeekBarKnot;
    private CADInputSeekBar mCADInputSeekBarMulti;
    private CADInputSeekBar mCADInputSeekBarDegree;

    /**
     * Zero-based cursor shared by the parallel PosX, PosY, PosZ and mWeight lists; it is shown
     * one-based.
     */
    private int mIntIndex;
    /**
     * Zero-based cursor shared by the parallel mKnot and mMult lists.
     */
    private int mIntKnotIndex;

    private TextView mTextViewPos;
    private TextView mTextViewKnotIndex;

    private SwitchCompat mSwitchCompatPeriod;
    private SwitchCompat mSwitchCompatRational;
    private SwitchCompat mSwitchCompatClose;

    private ImageView mImageViewNextKnot;
    private ImageView mImageViewPreKnot;

    /**
     * Curve set by updateproperty; the stepping and show methods read it, so it must be set before
     * they run.
     */
    private CADModel.CADModelCommonCurve mCadModelSurfaceCircle;


    public ModelEditorCommonCurveFragment() {
        // Required empty public constructor
    }


    /**
     * The two strings go into the arguments bundle, so they survive the fragment being recreated;
     * onCreate reads them back.
     */
    public static ModelEditorCommonCurveFragment newInstance(String param1, String param2) {
        ModelEditorCommonCurveFragment fragment = new ModelEditorCommonCurveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = (View) inflater.inflate(R.layout.fragment_model_editor_commoncurve, container, false);


        mTextViewPos = (TextView) view.findViewById(R.id.textViewModelEditorLineIndex);

        mCADInputSeekBarWeight = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosCommonNURBSCurveWeight);
        mCADInputSeekBarPosX = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosX);
        mCADInputSeekBarPosY = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLinePosZ);
        mImageViewPre = (ImageView) view.findViewById(R.id.imageViewModelEditorPreIndex);
        mImageViewNext = (ImageView) view.findViewById(R.id.imageViewModelEditorNextIndex);

        mSwitchCompatPeriod = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurveperiod);
        mSwitchCompatRational = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurverational);
        mSwitchCompatClose = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurveclose);
        mCADInputSeekBarDegree = (CADInputSeekBar) view.findViewById(R.id.cadinputseekbarcommonnurbscurvedegree);
        mCADInputSeekBarKnot = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLineKnot);
        mCADInputSeekBarMulti = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorLineMulti);
        mImageViewPreKnot = (ImageView) view.findViewById(R.id.imageViewModelEditorPreKnotIndex);
        mImageViewNextKnot = (ImageView) view.findViewById(R.id.imageViewModelEditorNextKnotIndex);
        mTextViewKnotIndex = (TextView) view.findViewById(R.id.textViewModelEditorLineKnotIndex);

        // One listener serves all four arrows and picks the action by comparing the clicked view's
        // identity with each stored ImageView.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewNext)
                {
                    ModelEditorCommonCurveFragment.this.nextpoint();

                }else if(v == mImageViewPre)
                {
                    ModelEditorCommonCurveFragment.this.prepoint();
                }else if(v == mImageViewNextKnot)
                {
                    ModelEditorCommonCurveFragment.this.nextknot();
                }else if(v == mImageViewPreKnot)
                {
                    ModelEditorCommonCurveFragment.this.preknot();
                }
            }
        };
        mImageViewPre.setOnClickListener(onClickListener);
        mImageViewNext.setOnClickListener(onClickListener);

        mImageViewNextKnot.setOnClickListener(onClickListener);
        mImageViewPreKnot.setOnClickListener(onClickListener);

        // The switches only display the curve's flags; updateproperty sets their checked state,
        // and being disabled keeps the user from toggling them.
        mSwitchCompatPeriod.setEnabled(false);
        mSwitchCompatRational.setEnabled(false);
        mSwitchCompatClose.setEnabled(false);

        return view;
    }

    private void updatemodel(boolean recreate)
    {

    }

    /**
     * Stepping back from the first point wraps to the last: with 4 points, index 0 becomes -1 and
     * is reset to 3. This assumes PosX holds at least one point.
     */
    private void prepoint(){
        mIntIndex--;
        if(mIntIndex < 0)
        {
            mIntIndex = mCadModelSurfaceCircle.PosX.size() - 1;
        }
        showpoint();
    }

    /**
     * Stepping past the last point wraps to the first: with 4 points, index 3 becomes 4 and is
     * reset to 0.
     */
    private void nextpoint(){
        mIntIndex ++;
        if(mIntIndex >= mCadModelSurfaceCircle.PosX.size())
        {
            mIntIndex = 0;
        }
        showpoint();
    }

    /**
     * Same wrap as prepoint, applied to the knot cursor and sized by mKnot.
     */
    private void preknot(){
        mIntKnotIndex --;
        if(mIntKnotIndex < 0)
        {
            mIntKnotIndex = mCadModelSurfaceCircle.mKnot.size() - 1;
        }
        showknot();
    }

    /**
     * Same wrap as nextpoint, applied to the knot cursor and sized by mKnot.
     */
    private void nextknot() {
        mIntKnotIndex++;
        if(mIntKnotIndex >= mCadModelSurfaceCircle.mKnot.size())
        {
            mIntKnotIndex = 0;
        }
        showknot();
    }

    @Override
    public void updateproperty(Object object, int tag)
    {
        // The cast requires object to be a CADModelCommonCurve, otherwise a ClassCastException is
        // thrown.
        mCadModelSurfaceCircle = (CADModel.CADModelCommonCurve) object;
        mIntTag = tag;
        // Both cursors restart at zero because the new curve may have fewer points or knots than
        // the previous one.
        mIntIndex = 0;
        mIntKnotIndex = 0;
        // showpoint also calls the listener through updateselectpnt, so this needs an attached
        // fragment.
        showpoint();
        showknot();

        mSwitchCompatRational.setChecked(mCadModelSurfaceCircle.mCheckRational);
        mSwitchCompatPeriod.setChecked(mCadModelSurfaceCircle.mPeriodic);
        mSwitchCompatClose.setChecked(mCadModelSurfaceCircle.mBooleanClose);

        mCADInputSeekBarDegree.initialValue(mCadModelSurfaceCircle.mIntDegree);

    }

    private void showpoint()
    {
        // Evaluated left to right, mIntIndex + 1 is integer addition before the string join: index
        // 2 of 5 points gives "3/5".
        String string = mIntIndex + 1 + "/" + mCadModelSurfaceCircle.PosX.size();
        float x = mCadModelSurfaceCircle.PosX.get(mIntIndex).floatValue();
        float y = mCadModelSurfaceCircle.PosY.get(mIntIndex).floatValue();
        float z = mCadModelSurfaceCircle.PosZ.get(mIntIndex).floatValue();

        mTextViewPos.setText(string);

        mCADInputSeekBarPosX.initialValue(x);
        mCADInputSeekBarPosY.initialValue(y);
        mCADInputSeekBarPosZ.initialValue(z);
        // The weight is read at the same index, so mWeight must be at least as long as PosX.
        mCADInputSeekBarWeight.initialValue(mCadModelSurfaceCircle.mWeight.get(mIntIndex).floatValue());

        updateselectpnt();
    }

    private void showknot()
    {
        // Same one-based label as the point panel, for example "1/7" for the first of seven knots.
        String string = mIntKnotIndex + 1 + "/" + mCadModelSurfaceCircle.mKnot.size();
        float k = mCadModelSurfaceCircle.mKnot.get(mIntKnotIndex).floatValue();
        // The multiplicity is read as an int and widened to float for the seek bar; mMult must be
        // at least as long as mKnot.
        float m = mCadModelSurfaceCircle.mMult.get(mIntKnotIndex).intValue();
        mCADInputSeekBarKnot.initialValue(k);
        mCADInputSeekBarMulti.initialValue(m);

        mTextViewKnotIndex.setText(string);
    }

    private void updateselectpnt()
    {
        // Re-reads the current point's coordinates so the listener can mark it, using the curve's
        // tag.
        float fx = mCadModelSurfaceCircle.PosX.get(mIntIndex).floatValue();
        float fy = mCadModelSurfaceCircle.PosY.get(mIntIndex).floatValue();
        float fz = mCadModelSurfaceCircle.PosZ.get(mIntIndex).floatValue();
        // mListener is non-null only between onAttach and onDetach.
        mListener.onModelEditorObjectSelectPnt(mIntTag, fx, fy, fz);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to implement CADModelEditorObjectEditListener,
        // otherwise attaching throws a ClassCastException.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the detached fragment from holding on to its former host.
        mListener = null;
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Only logs the change; nothing is refreshed when the fragment is shown or hidden.
        Log.i(TAG , TAG + " onHiddenChanged");
    }
}
