/*
 * Runs the two-stage panel for removing a pole from a NURBS surface: the user first picks a
 * surface, then chooses a U or V direction and a position. The host reports step results through
 * checkstepcreatestep. Once the surface selection succeeds, the panel swaps the select-face layout
 * for the value layout and pushes the current settings. After that, each change to the radio group
 * or seek bar rebuilds an EditNurbsSurfaceRemovePoleEdit in updateconfig and hands it to
 * mListener, while initialconfig and updatesceneui write values back into the controls. Close and
 * OK notify the listener, then resetui returns the panel to its first stage.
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
import com.velvotia.handpaintcad.StepCreateEdit.EditNurbsSurfaceRemovePoleEdit;

/**
 * The view fields are assigned only in onCreateView, so resetui, updateconfig and initialconfig
 * need the view to exist before they are called.
 */
public class NurbsEditEditNurbsSurfaceRemovePoleStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectFace;

    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewSetOk;
    private RadioGroup mRadioGroup;
    private CADInputSeekBar mSeekBarSize;

    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public NurbsEditEditNurbsSurfaceRemovePoleStepCreateFragment() {
        // Every listener call from this fragment passes this fixed editor type, so the host can
        // tell which edit the callbacks belong to.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDITNURBSSURFACE_REMOVEPOLE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NurbsEditEditNurbsSurfaceRemovePoleStepCreateFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static NurbsEditEditNurbsSurfaceRemovePoleStepCreateFragment newInstance(String param1, String param2) {
        // The parameters travel in the arguments Bundle rather than in fields, so onCreate can
        // read them back after the framework recreates the fragment.
        NurbsEditEditNurbsSurfaceRemovePoleStepCreateFragment fragment = new NurbsEditEditNurbsSurfaceRemovePoleStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the no-argument constructor
        // instead of newInstance; the parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_nurbsedit_editnurbssurfaceremovepole_step_create, container, false);
        mImageViewClose = v.findViewById(R.id.imageViewNurbsEditEditNurbsSurfaceRemovePoleName);
        mLinearLayoutSelectFace = v.findViewById(R.id.linearLayoutNurbsEditEditNurbsSurfaceRemovePoleStepCreateObject);

        mLinearLayoutValue = v.findViewById(R.id.linearLayoutNurbsEditEditNurbsSurfaceRemovePoleSetting);
        mImageViewSetOk = v.findViewById(R.id.imageViewNurbsEditEditNurbsSurfaceRemovePoleSetOk);
        mRadioGroup = v.findViewById(R.id.radioGroupNurbsEditEditNurbsSurfaceRemovePoleUVU);
        mSeekBarSize = v.findViewById(R.id.seekBarNurbsEditEditNurbsSurfaceRemovePoleUVPosition);

        // One listener serves both buttons and tells them apart by reference. In both cases the
        // host is notified first, and resetui then takes the panel back to surface selection.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if(v == mImageViewSetOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView imageViews[] = new ImageView[]{
                mImageViewClose,
                mImageViewSetOk,
        };

        for(int i = 0;i < imageViews.length;i++) {
            imageViews[i].setOnClickListener(l);
        }
        // Only live changes act here: every move of the seek bar sends a freshly built
        // EditNurbsSurfaceRemovePoleEdit to the host through updateconfig.
        CADInputSeekBarListener seekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {

            }
        };

        mSeekBarSize.setListener(seekBarListener);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb = group.findViewById(checkedId);
                // isPressed is true only for a check made by touch, so the check calls made in
                // initialconfig do not echo the value back to the host through updateconfig.
                if(rb.isPressed()) {
                    updateconfig();
                }
            }
        });

        //初始化
        resetui();
        return v;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bOK) {
        mStepCreateAction = stepCreateAction;
        // On a successful surface selection the host is told first. The current direction and
        // position are then sent, so the edit starts with the values shown, and only after that is
        // the value panel revealed. A failed selection leaves the select-face panel in place.
        if(mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsSurfaceRemovePole_SelectSurface) {
            if(bOK) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                updateconfig();
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);
            }
        } else if(mStepCreateAction == StepCreateAction.StpeCreateAction_EditNurbsSurfaceRemovePole_SelectPosition) {

        }
    }

    @Override
    public void resetui() {
        // This returns to the first stage. The radio choice and seek bar value are left as they
        // were, so the next session starts from the last settings.
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {

        EditNurbsSurfaceRemovePoleEdit config = new EditNurbsSurfaceRemovePoleEdit();
        // Any id other than the U button maps to 1, including -1 when nothing is checked. For
        // example, U checked gives mIntUV 0, and V or no selection gives 1.
        int radioButtonId = mRadioGroup.getCheckedRadioButtonId();
        if(radioButtonId == R.id.radioButtonNurbsEditEditNurbsSurfaceRemovePoleUVU) {
            config.mIntUV = 0;
        }
        else {
            config.mIntUV = 1;
        }
        // The position is taken directly from the seek bar's float value, with no scaling.
        config.mFloatPosition = mSeekBarSize.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType,config);
    }

    @Override
    public void initialconfig(Object object) {
        // The object must be an EditNurbsSurfaceRemovePoleEdit, or the cast throws
        // ClassCastException. Any mIntUV other than 0 selects the V button.
        EditNurbsSurfaceRemovePoleEdit config = (EditNurbsSurfaceRemovePoleEdit)object;
        if(config.mIntUV == 0) {
            mRadioGroup.check(R.id.radioButtonNurbsEditEditNurbsSurfaceRemovePoleUVU);
        }
        else {
            mRadioGroup.check(R.id.radioButtonNurbsEditEditNurbsSurfaceRemovePoleUVV);
        }

        mSeekBarSize.initialValue(config.mFloatPosition);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {
        // Only the position is synced from the scene; the U/V choice is left alone and nothing is
        // sent back to the host here.
        mSeekBarSize.initialValue(info.mFloatValue);
    }
}
