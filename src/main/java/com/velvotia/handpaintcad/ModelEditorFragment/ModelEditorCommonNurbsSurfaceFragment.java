/*
 * Shows one NURBS surface read-only and lets the user step through its grid of poles and its U and
 * V knot lists. The arrow buttons move four wrap-around cursors and then refresh the widgets from
 * the surface model. Every time a pole is shown, its coordinates go to the host listener, so the
 * selected point can be highlighted. The order of calls matters: onAttach supplies mListener,
 * onCreateView binds the views and arrows, and updateproperty must load a surface before any arrow
 * is tapped, because every navigation method reads sizes and lists from that model.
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
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.ObjectEditor.CADModelEditorObjectEditListener;
import com.velvotia.handpaintcad.R;

/**
 * Use the {@link ModelEditorCommonNurbsSurfaceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditorCommonNurbsSurfaceFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {
    private static final String TAG = "一般NURBS曲面模型编辑器";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set only by updateproperty, and null until then; showpoint, showknot and every arrow handler
     * read pole counts, knot lists and coordinates from it.
     */
    private CADModel.CADModelCommonSurfae mCADModelCommonSurfae;

    private CADInputSeekBar mCADInputSeekBarPosX;
    private CADInputSeekBar mCADInputSeekBarPosY;
    private CADInputSeekBar mCADInputSeekBarPosZ;
    private CADInputSeekBar mCADInputSeekBarWeight;
    private TextView mTextViewPosU;
    private TextView mTextViewPosV;
    private ImageView mImageViewPreU;
    private ImageView mImageViewNextU;
    private ImageView mImageViewPreV;
    private ImageView mImageViewNextV;
    private ImageView mImageViewPreKnotU;
    private ImageView mImageViewNextKnotU;
    private ImageView mImageViewPreKnotV;
    private ImageView mImageViewNextKnotV;
    private SwitchCompat mSwitchCompatPeriodU;
    private SwitchCompat mSwitchCompatRationalU;
    private SwitchCompat mSwitchCompatCloseU;
    private CADInputSeekBar mCADInputSeekBarDegreeU;
    private CADInputSeekBar mCADInputSeekBarKnotU;
    private CADInputSeekBar mCADInputSeekBarMultiU;
    private TextView mTextViewKnotIndexU;
    private SwitchCompat mSwitchCompatPeriodV;
    private SwitchCompat mSwitchCompatRationalV;
    private SwitchCompat mSwitchCompatCloseV;
    private CADInputSeekBar mCADInputSeekBarDegreeV;
    private CADInputSeekBar mCADInputSeekBarKnotV;
    private CADInputSeekBar mCADInputSeekBarMultiV;
    private TextView mTextViewKnotIndexV;

    /**
     * Zero-based cursors. The pole cursors stay within 0 and the U or V pole count minus one, and
     * the knot cursors stay within the size of mUKnot or mVKnot, because every step wraps around.
     */
    private int mIntIndexU = 0;
    private int mIntKnotIndexU = 0;
    private int mIntIndexV = 0;
    private int mIntKnotIndexV = 0;

    public ModelEditorCommonNurbsSurfaceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditorCommonNurbsSurfaceFragment.
     */
    public static ModelEditorCommonNurbsSurfaceFragment newInstance(String param1, String param2) {
        ModelEditorCommonNurbsSurfaceFragment fragment = new ModelEditorCommonNurbsSurfaceFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_model_editor_commonnurbssurface, container, false);

        mCADInputSeekBarWeight = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorCommonSurfaceLinePosWeight);

        mCADInputSeekBarPosX = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorCommonSurfaceLinePosX);
        mCADInputSeekBarPosY = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorCommonSurfaceLinePosY);
        mCADInputSeekBarPosZ = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorCommonSurfaceLinePosZ);

        mTextViewPosU = (TextView) view.findViewById(R.id.textViewModelEditorCommonSurfaceLineIndexU);
        mImageViewPreU = (ImageView) view.findViewById(R.id.imageViewModelEditorCommonSurfacePreIndexU);
        mImageViewNextU = (ImageView) view.findViewById(R.id.imageViewModelEditorCommonSurfaceNextIndexU);

        mSwitchCompatPeriodU = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurveperiodU);
        mSwitchCompatRationalU = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurverationalU);
        mSwitchCompatCloseU = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurvecloseU);

        mCADInputSeekBarDegreeU = (CADInputSeekBar) view.findViewById(R.id.cadinputseekbarcommonnurbscurvedegreeU);

        mCADInputSeekBarKnotU = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorCommonSurfaceLineKnotU);
        mCADInputSeekBarMultiU = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorCommonSurfaceLineMultiU);

        mImageViewPreKnotU = (ImageView) view.findViewById(R.id.imageViewModelEditorCommonSurfacePreKnotIndexU);
        mImageViewNextKnotU = (ImageView) view.findViewById(R.id.imageViewModelEditorCommonSurfaceNextKnotIndexU);
        mTextViewKnotIndexU = (TextView) view.findViewById(R.id.textViewModelEditorCommonSurfaceLineKnotIndexU);

        mTextViewPosV = (TextView) view.findViewById(R.id.textViewModelEditorCommonSurfaceLineIndexV);
        mImageViewPreV = (ImageView) view.findViewById(R.id.imageViewModelEditorCommonSurfacePreIndexV);
        mImageViewNextV = (ImageView) view.findViewById(R.id.imageViewModelEditorCommonSurfaceNextIndexV);

        mSwitchCompatPeriodV = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurveperiodV);
        mSwitchCompatRationalV = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurverationalV);
        mSwitchCompatCloseV = (SwitchCompat) view.findViewById(R.id.switchcommonnurbscurvecloseV);

        mCADInputSeekBarDegreeV = (CADInputSeekBar) view.findViewById(R.id.cadinputseekbarcommonnurbscurvedegreeV);

        mCADInputSeekBarKnotV = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorCommonSurfaceLineKnotV);
        mCADInputSeekBarMultiV = (CADInputSeekBar) view.findViewById(R.id.cadInputSeekBarModelEditorCommonSurfaceLineMultiV);

        mImageViewPreKnotV = (ImageView) view.findViewById(R.id.imageViewModelEditorCommonSurfacePreKnotIndexV);
        mImageViewNextKnotV = (ImageView) view.findViewById(R.id.imageViewModelEditorCommonSurfaceNextKnotIndexV);
        mTextViewKnotIndexV = (TextView) view.findViewById(R.id.textViewModelEditorCommonSurfaceLineKnotIndexV);

        // One listener serves all eight arrows and chooses the action by comparing the clicked
        // view with each stored field by identity; a view not in the chain does nothing.
        View.OnClickListener v2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewPreU) {
                    preupoint();
                } else if (view == mImageViewNextU) {
                    nextupoint();
                } else if (view == mImageViewPreV) {
                    prevpoint();
                } else if (view == mImageViewNextV) {
                    nextvpoint();
                } else if (view == mImageViewPreKnotU) {
                    preuknot();
                } else if (view == mImageViewNextKnotU) {
                    nextuknot();
                } else if (view == mImageViewPreKnotV) {
                    prevknot();
                } else if (view == mImageViewNextKnotV) {
                    nextvknot();
                }
            }
        };

        // Collects the arrows so the shared listener can be attached in one loop; every id must
        // exist in the layout, otherwise findViewById returns null and the loop fails.
        ImageView[] imageViews = new ImageView[]{
                mImageViewPreU,
                mImageViewNextU,
                mImageViewPreV,
                mImageViewNextV,
                mImageViewPreKnotU,
                mImageViewNextKnotU,
                mImageViewPreKnotV,
                mImageViewNextKnotV,
        };

        for (int i1 = 0; i1 < imageViews.length; i1++) {
            imageViews[i1].setOnClickListener(v2);
        }

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        };

        // The flags are collected only so they can be disabled together; updateproperty can still
        // set their checked state, because setChecked works on a disabled switch.
        SwitchCompat[] switchCompats = new SwitchCompat[]{
                mSwitchCompatCloseU,
                mSwitchCompatCloseV,

                mSwitchCompatPeriodU,
                mSwitchCompatPeriodV,

                mSwitchCompatRationalU,
                mSwitchCompatRationalV
        };

        // The surface flags are shown read-only
        for (SwitchCompat switchCompat : switchCompats) {
            switchCompat.setEnabled(false);
        }

        return view;
    }

    /**
     * Steps the U pole cursor back and wraps from the first pole to the last; with mIntUPoleSize
     * 4, index 0 becomes 3. The V cursor is left alone, so the selection moves along one grid
     * line.
     */
    private void preupoint() {
        mIntIndexU--;
        if (mIntIndexU < 0) {
            mIntIndexU = mCADModelCommonSurfae.mIntUPoleSize - 1;
        }
        showpoint();
    }

    /**
     * Steps the U pole cursor forward and wraps past the end; with mIntUPoleSize 4, index 3
     * becomes 0.
     */
    private void nextupoint() {
        mIntIndexU++;
        if (mIntIndexU >= mCADModelCommonSurfae.mIntUPoleSize) {
            mIntIndexU = 0;
        }
        showpoint();
    }

    /**
     * Steps the U knot cursor back and wraps to the last knot; showknot then redraws both the U
     * and V knot rows.
     */
    private void preuknot() {
        mIntKnotIndexU--;
        if (mIntKnotIndexU < 0) {
            mIntKnotIndexU = mCADModelCommonSurfae.mUKnot.size() - 1;
        }
        showknot();
    }

    /**
     * Steps the U knot cursor forward and wraps from the last knot back to index 0.
     */
    private void nextuknot() {
        mIntKnotIndexU++;
        if (mIntKnotIndexU >= mCADModelCommonSurfae.mUKnot.size()) {
            mIntKnotIndexU = 0;
        }
        showknot();
    }

    /**
     * Same as preupoint, but for the V direction, bounded by mIntVPoleSize.
     */
    private void prevpoint() {
        mIntIndexV--;
        if (mIntIndexV < 0) {
            mIntIndexV = mCADModelCommonSurfae.mIntVPoleSize - 1;
        }
        showpoint();
    }

    /**
     * Same as nextupoint, but wraps at mIntVPoleSize.
     */
    private void nextvpoint() {
        mIntIndexV++;
        if (mIntIndexV >= mCADModelCommonSurfae.mIntVPoleSize) {
            mIntIndexV = 0;
        }
        showpoint();
    }

    /**
     * Steps the V knot cursor back and wraps to the last entry of mVKnot.
     */
    private void prevknot() {
        mIntKnotIndexV--;
        if (mIntKnotIndexV < 0) {
            mIntKnotIndexV = mCADModelCommonSurfae.mVKnot.size() - 1;
        }
        showknot();
    }

    /**
     * Steps the V knot cursor forward and wraps to 0 at the size of mVKnot.
     */
    private void nextvknot() {
        mIntKnotIndexV++;
        if (mIntKnotIndexV >= mCADModelCommonSurfae.mVKnot.size()) {
            mIntKnotIndexV = 0;
        }
        showknot();
    }

    @Override
    public void updateproperty(Object o, int tag) {
        mCADModelCommonSurfae = (CADModel.CADModelCommonSurfae) o;
        // mIntTag is passed back with every select-point call so the host knows which object is
        // meant.
        mIntTag = tag;

        // The cursors must be reset before showpoint and showknot run: a cursor left over from a
        // larger surface could be past the end of this surface's lists.
        mIntIndexU = 0;
        mIntKnotIndexU = 0;

        mIntIndexV = 0;
        mIntKnotIndexV = 0;

        // showpoint also calls updateselectpnt, so loading a surface at once reports pole (1,1) to
        // the listener.
        showpoint();
        showknot();

        // The flags and degrees are written only here on load; the arrow handlers never refresh
        // them.
        mSwitchCompatRationalU.setChecked(mCADModelCommonSurfae.mUCheckRational);
        mSwitchCompatPeriodU.setChecked(mCADModelCommonSurfae.mUPeriodic);
        mSwitchCompatCloseU.setChecked(mCADModelCommonSurfae.mBooleanUClose);
        mCADInputSeekBarDegreeU.initialValue(mCADModelCommonSurfae.mIntUDegree);

        mSwitchCompatRationalV.setChecked(mCADModelCommonSurfae.mVCheckRational);
        mSwitchCompatPeriodV.setChecked(mCADModelCommonSurfae.mVPeriodic);
        mSwitchCompatCloseV.setChecked(mCADModelCommonSurfae.mBooleanVClose);
        mCADInputSeekBarDegreeV.initialValue(mCADModelCommonSurfae.mIntVDegree);

    }

    private void showpoint() {

        // The labels are one-based; a U cursor of 2 on a surface with 5 U poles shows "3/5".
        String tabu = (mIntIndexU + 1) + "/" + mCADModelCommonSurfae.mIntUPoleSize;
        String tabv = (mIntIndexV + 1) + "/" + mCADModelCommonSurfae.mIntVPoleSize;

        // Poles are stored row by row: U index first, then V index
        int tag=mIntIndexU*mCADModelCommonSurfae.mIntVPoleSize+mIntIndexV;

        // The flat index is shared by PosX, PosY, PosZ and mWeight. For example, U cursor 2, V
        // cursor 1 and mIntVPoleSize 4 give 2*4+1 = 9.
        float posx = mCADModelCommonSurfae.PosX.get(tag).floatValue();
        float posy = mCADModelCommonSurfae.PosY.get(tag).floatValue();
        float posz = mCADModelCommonSurfae.PosZ.get(tag).floatValue();

        mTextViewPosU.setText(tabu);
        mTextViewPosV.setText(tabv);
        mCADInputSeekBarPosX.initialValue(posx);
        mCADInputSeekBarPosY.initialValue(posy);
        mCADInputSeekBarPosZ.initialValue(posz);

        // The weight comes from the same flat index as the coordinates, so it always belongs to
        // the displayed pole.
        mCADInputSeekBarWeight.initialValue(mCADModelCommonSurfae.mWeight.get(tag).floatValue());

        // Runs after the widgets are filled, so the highlighted point matches what is on screen.
        updateselectpnt();
    }

    private void showknot() {

        // Both knot rows are redrawn on every call, whichever arrow was tapped.
        String tabu = (mIntKnotIndexU + 1) + "/" + mCADModelCommonSurfae.mUKnot.size();

        float knotvalue = mCADModelCommonSurfae.mUKnot.get(mIntKnotIndexU).floatValue();
        // The multiplicity is read as an integer and widened to float for the seek bar; a
        // multiplicity of 3 is shown as 3.0.
        float multvalue = mCADModelCommonSurfae.mUMult.get(mIntKnotIndexU).intValue();

        mCADInputSeekBarKnotU.initialValue(knotvalue);
        mCADInputSeekBarMultiU.initialValue(multvalue);
        mTextViewKnotIndexU.setText(tabu);

        String tabv = (mIntKnotIndexV + 1) + "/" + mCADModelCommonSurfae.mVKnot.size();

        float knotvvalue = mCADModelCommonSurfae.mVKnot.get(mIntKnotIndexV).floatValue();
        float multvvalue = mCADModelCommonSurfae.mVMult.get(mIntKnotIndexV).intValue();

        mCADInputSeekBarKnotV.initialValue(knotvvalue);
        mCADInputSeekBarMultiV.initialValue(multvvalue);
        mTextViewKnotIndexV.setText(tabv);
    }

    private void updatemodel(boolean iskeepknot) {
    }

    private void updateselectpnt() {
        // Uses the same row-by-row formula as showpoint; the two must stay identical, or the
        // highlighted point will not match the displayed one.
        int tag=mIntIndexU*mCADModelCommonSurfae.mIntVPoleSize+mIntIndexV;

        float posx = mCADModelCommonSurfae.PosX.get(tag).floatValue();
        float posy = mCADModelCommonSurfae.PosY.get(tag).floatValue();
        float posz = mCADModelCommonSurfae.PosZ.get(tag).floatValue();
        // Needs mListener, so it works only between onAttach and onDetach.
        mListener.onModelEditorObjectSelectPnt(this.mIntTag, posx, posy, posz);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity must implement CADModelEditorObjectEditListener, otherwise this cast
        // throws ClassCastException when the fragment attaches.
        mListener = (CADModelEditorObjectEditListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the Activity once it is detached.
        mListener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs the visibility change; the displayed state is not refreshed here.
        Log.i(TAG, TAG + " onHiddenChanged");
    }
}
