/*
 * Drives the add-pole step of a NURBS surface edit, which moves from a surface-selection panel to
 * a settings panel with a U/V choice and a position seek bar. Every user change to those controls
 * builds a fresh EditNurbsSurfaceAddPoleEdit in updateconfig and sends it to mListener with this
 * fragment's editor type. Values flow back into the controls through initialconfig, from a stored
 * edit, and updatesceneui, from the scene. Close and OK both notify the listener and call resetui
 * so the next use starts at surface selection. onCreateView must run before any other method here,
 * because they all use the views it binds.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsSurfaceAddPoleEdit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewSetOk;
    
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;

    private RadioGroup mRadioGroup;
    private CADInputSeekBar mSeekBarSize;

    /**
     * Every listener call made by this fragment passes mModelEditorType, so the receiver can tell
     * which editor sent the close, finish, check or config event.
     */
    public NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment() {
        // Required public no-argument constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_ADDPOLE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment.
     */
    public static NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment newInstance(String param1, String param2) {
        NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment fragment = new NurbsEditEditNurbsSurfaceAddPoleStepCreateFragment();
        // The strings go into the argument bundle, so they are still available when the system
        // re-creates the fragment and are read back in onCreate.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There are no arguments when the fragment is built with the plain constructor instead of
        // newInstance; in that case both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nurbsedit_editnurbssurfaceaddpole_step_create, container, false);

        // resetui, updateconfig, initialconfig and updatesceneui all use these views without null
        // checks, so they depend on this method having run first.
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewNurbsEditEditNurbsSurfaceAddPoleName);

        mLinearLayoutSelectFace = (LinearLayout)view.findViewById(R.id.linearLayoutNurbsEditEditNurbsSurfaceAddPoleStepCreateObject);
        mLinearLayoutValue = (LinearLayout)view.findViewById(R.id.linearLayoutNurbsEditEditNurbsSurfaceAddPoleSetting);

        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewNurbsEditEditNurbsSurfaceAddPoleSetOk);

        mRadioGroup = (RadioGroup)view.findViewById(R.id.radioGroupNurbsEditEditNurbsSurfaceAddPoleUVU);
        mSeekBarSize = (CADInputSeekBar)view.findViewById(R.id.seekBarNurbsEditEditNurbsSurfaceAddPoleUVPosition);
         // One handler serves both icons and tells them apart by identity; any other view that is
         // given this handler does nothing.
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
        // Only live changes are reported, and each one rebuilds and resends the whole config; OK
        // and cancel add nothing beyond that.
        mSeekBarSize.setListener(new CADInputSeekBarListener() {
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

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // isPressed is true only while the user is touching the button, so the check()
                // calls in initialconfig do not send a config back to the listener.
                if (radioGroup.findViewById(i).isPressed()) {
                    updateconfig();
                }
            }
        });

        // A new view always opens on the selection panel, whatever state the previous view was in.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction ,boolean isok) {
        mStepCreateAction = stepCreateAction;
        // Only a successful surface selection advances the UI. The check-ok event is sent first,
        // then the current control values, so the listener has a config before the settings panel
        // appears. The position step and failed checks change nothing.
        if (mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsSurfaceAddPole_SelectSurface) {
            if (isok) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                updateconfig();
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);
            }
        }
        else if (mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsSurfaceAddPole_SelectPosition) {
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        EditNurbsSurfaceAddPoleEdit edit = new EditNurbsSurfaceAddPoleEdit();
        // Any checked id other than the U button maps to 1, including the case where no button is
        // checked; for example, V checked gives mIntUV = 1.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonNurbsEditEditNurbsSurfaceAddPoleUVU) {
            edit.mIntUV = 0;
        } else {
            edit.mIntUV = 1;
        }

        edit.mFloatPosition = mSeekBarSize.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType, edit);
    }


    @Override
    public void initialconfig(Object config) {
        // The cast throws ClassCastException if the caller passes any other config type.
        EditNurbsSurfaceAddPoleEdit edit = (EditNurbsSurfaceAddPoleEdit)config;
        // This mirrors updateconfig: 0 selects U and any other value selects V. A stored 2 would
        // therefore show V and be sent back as 1.
        if (edit.mIntUV == 0) {
            mRadioGroup.check(R.id.radioButtonNurbsEditEditNurbsSurfaceAddPoleUVU);
        } else {
            mRadioGroup.check(R.id.radioButtonNurbsEditEditNurbsSurfaceAddPoleUVV);
        }

        mSeekBarSize.initialValue(edit.mFloatPosition);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {
        // Scene updates change only the position; the U/V choice keeps whatever the user last
        // picked.
        mSeekBarSize.initialValue(info.mFloatValue);
    }

}
