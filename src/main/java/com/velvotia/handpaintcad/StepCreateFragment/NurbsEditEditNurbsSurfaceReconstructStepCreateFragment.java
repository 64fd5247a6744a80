/*
 * Drives the reconstruct step for a NURBS surface, which starts on a surface-selection panel and,
 * once the selection is confirmed, shows settings for the U and V degree, the U and V
 * control-point counts, and closed/periodic flags for each direction. Each user change rebuilds a
 * complete EditNurbsSurfaceReconstructEdit from all eight controls and sends it to mListener, so
 * the listener always receives a full snapshot rather than just the one value that changed.
 * initialconfig loads a stored edit into the controls, and updatesceneui loads the four numeric
 * values reported by the scene. Close and OK notify the listener and reset to the selection panel.
 * onCreateView must run before any other method, because they all use the views it binds.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsSurfaceReconstructEdit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NurbsEditEditNurbsSurfaceReconstructStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NurbsEditEditNurbsSurfaceReconstructStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewSetOk;
    
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;

    private CADInputSeekBar mSeekBarDegreeU;
    private CADInputSeekBar mSeekBarDegreeV;
    private CADInputSeekBar mSeekBarPtU;
    private CADInputSeekBar mSeekBarPtV;
    private CheckBox mCheckBoxUClosed;
    private CheckBox mCheckBoxUPeriodic;
    private CheckBox mCheckBoxVClosed;
    private CheckBox mCheckBoxVPeriodic;

    /**
     * The editor type set here goes with every event this fragment sends, so the listener can tell
     * reconstruct events apart from those of other step fragments.
     */
    public NurbsEditEditNurbsSurfaceReconstructStepCreateFragment() {
        // Required public no-argument constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_RECONSTRUCT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NurbsEditEditNurbsSurfaceReconstructStepCreateFragment.
     */
    public static NurbsEditEditNurbsSurfaceReconstructStepCreateFragment newInstance(String param1, String param2) {
        NurbsEditEditNurbsSurfaceReconstructStepCreateFragment fragment = new NurbsEditEditNurbsSurfaceReconstructStepCreateFragment();
        // Both strings are kept in the argument bundle, so they survive re-creation of the
        // fragment and are restored in onCreate.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the plain constructor is used, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nurbsedit_editnurbssurfacereconstruct_step_create, container, false);

        // The later methods dereference every view bound here without checks, so calling them
        // before onCreateView would throw NullPointerException.
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewNurbsEditEditNurbssurfaceReconstructName);

        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutNurbsEditEditNurbssurfaceReconstructStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutNurbsEditEditNurbssurfaceReconstructSetting);
        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewNurbsEditEditNurbssurfaceReconstructSetOk);

        mSeekBarDegreeU = (CADInputSeekBar)view.findViewById(R.id.seekBarNurbsEditEditNurbssurfaceReconstructDegreeU);
        mSeekBarDegreeV = (CADInputSeekBar)view.findViewById(R.id.seekBarNurbsEditEditNurbssurfaceReconstructDegreeV);
        mSeekBarPtU = (CADInputSeekBar)view.findViewById(R.id.seekBarNurbsEditEditNurbssurfaceReconstructControlPtU);
        mSeekBarPtV = (CADInputSeekBar)view.findViewById(R.id.seekBarNurbsEditEditNurbssurfaceReconstructControlPtV);
        mCheckBoxUClosed = (CheckBox) view.findViewById(R.id.checkBoxSurfaceReconstructUClose);
        mCheckBoxUPeriodic = (CheckBox) view.findViewById(R.id.checkBoxSurfaceReconstructUPeriodic);
        mCheckBoxVClosed = (CheckBox) view.findViewById(R.id.checkBoxSurfaceReconstructVClose);
        mCheckBoxVPeriodic = (CheckBox) view.findViewById(R.id.checkBoxSurfaceReconstructVPeriodic);

         // One handler serves both the close and OK icons and tells them apart by identity. Each
         // path reports to the listener and then calls resetui, so reopening the panel starts
         // again at surface selection.
         View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewSetOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        mImageViewClose.setOnClickListener(listener);
        mImageViewSetOk.setOnClickListener(listener);
        // Each seek bar reports only live changes, and each change resends all eight settings
        // through updateconfig. Nothing extra happens on OK or cancel, so the listener already has
        // the latest values by then.
        mSeekBarDegreeU.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar sender, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar sender, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar sender, float value) {

            }
        });
        mSeekBarDegreeV.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar sender, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar sender, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar sender, float value) {

            }
        });
        mSeekBarPtU.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar sender, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar sender, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar sender, float value) {

            }
        });
        mSeekBarPtV.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar sender, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar sender, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar sender, float value) {

            }
        });

        // One handler serves all four check boxes. isPressed limits it to changes made by the
        // user's touch, so the setChecked calls in initialconfig do not echo a config back to the
        // listener.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    updateconfig();
                }
            }
        };
        mCheckBoxUClosed.setOnCheckedChangeListener(checkedChangeListener);
        mCheckBoxUPeriodic.setOnCheckedChangeListener(checkedChangeListener);
        mCheckBoxVClosed.setOnCheckedChangeListener(checkedChangeListener);
        mCheckBoxVPeriodic.setOnCheckedChangeListener(checkedChangeListener);

        // A freshly inflated view always opens in the selection state, with the settings hidden.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction ,boolean isok) {
        mStepCreateAction = stepCreateAction;
        // Only a confirmed surface selection advances the UI. The check-ok event comes first, then
        // the current settings are sent, and only then is the settings panel shown; other actions
        // and failed checks change nothing.
        if (mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsSurfaceReconstruct_SelectSurface) {
            if (isok) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                updateconfig();
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetui() {
        // The selection panel comes back, the settings panel is hidden and the close icon stays
        // visible, which is the starting state for the next surface pick.
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        EditNurbsSurfaceReconstructEdit edit = new EditNurbsSurfaceReconstructEdit();
        // The cast to int truncates toward zero, so a seek bar value of 3.7 is sent as degree 3
        // and -0.5 as 0.
        edit.mIntDegreeU = (int)mSeekBarDegreeU.getFloatValue();
        edit.mIntDegreeV = (int)mSeekBarDegreeV.getFloatValue();
        edit.mIntPtsU = (int)mSeekBarPtU.getFloatValue();
        edit.mIntPtsV = (int)mSeekBarPtV.getFloatValue();
        // The flags are copied exactly as shown, so closed and periodic can both be set for the
        // same direction.
        edit.mBooleanUClosed = mCheckBoxUClosed.isChecked();
        edit.mBooleanUPeriodic = mCheckBoxUPeriodic.isChecked();
        edit.mBooleanVClosed = mCheckBoxVClosed.isChecked();
        edit.mBooleanVPeriodic = mCheckBoxVPeriodic.isChecked();

        mListener.onStepCreateFragmentConfig(mModelEditorType, edit);
    }


    @Override
    public void initialconfig(Object config) {
        // The cast throws ClassCastException for any other config type; the object's fields are
        // only read here, never changed.
        EditNurbsSurfaceReconstructEdit edit = (EditNurbsSurfaceReconstructEdit)config;

        // The integer fields are passed straight to the seek bars, so a config that has been
        // through updateconfig comes back as the same whole numbers.
        mSeekBarDegreeU.initialValue(edit.mIntDegreeU);
        mSeekBarDegreeV.initialValue(edit.mIntDegreeV);
        mSeekBarPtU.initialValue(edit.mIntPtsU);
        mSeekBarPtV.initialValue(edit.mIntPtsV);
        // setChecked here fires the shared change listener, but the isPressed check stops it from
        // calling updateconfig.
        mCheckBoxUClosed.setChecked(edit.mBooleanUClosed);
        mCheckBoxUPeriodic.setChecked(edit.mBooleanUPeriodic);
        mCheckBoxVClosed.setChecked(edit.mBooleanVClosed);
        mCheckBoxVPeriodic.setChecked(edit.mBooleanVPeriodic);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {
        // The scene values map in this order: mFloatValue to U points, mFloatValue1 to V points,
        // mFloatValue2 to U degree and mFloatValue3 to V degree. This is not the order of the
        // fields in the edit, and the check boxes are left unchanged.
        mSeekBarPtU.initialValue(info.mFloatValue);
        mSeekBarPtV.initialValue(info.mFloatValue1);
        mSeekBarDegreeU.initialValue(info.mFloatValue2);
        mSeekBarDegreeV.initialValue(info.mFloatValue3);
    }

}
