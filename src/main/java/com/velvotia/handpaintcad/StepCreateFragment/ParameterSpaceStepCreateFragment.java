/*
 * Guides the parameter-space step through its stages: select a surface, choose a conversion
 * direction, then select curves of the matching kind. The host reports each stage's outcome
 * through checkstepcreatestep, which hides the finished stage's layout, shows the next one and
 * confirms back with onStepCreateFragmentCheckOk. A touch on a radio button sends the direction to
 * the host, 1 for parameter to space and 0 for space to parameter. The add buttons return to the
 * type choice for another round, and Close resets everything to the surface stage.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

/**
 * The view fields are assigned only in onCreateView, so every callback that touches layouts needs
 * the view to exist first.
 */
public class ParameterSpaceStepCreateFragment extends StepCreateFragment {

    /**
     * This is the log tag for the step and type messages below.
     */
    private static final String TAG = "参数空间";

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectSurface;
    private LinearLayout mLinearLayoutType;         //选择的类型

    private ImageView mImageViewAddCurve;
    private ImageView mImageViewAddParameterCurve;

    private LinearLayout mLinearLayoutSelectCurve;
    private LinearLayout mLinearLayoutSelectParameterCurve;

    private RadioGroup mRadioGroupType;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public ParameterSpaceStepCreateFragment() {
        // Every listener call passes this editor type, so the host can route callbacks to the
        // parameter-space step.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_PARAMETERSPACE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ParameterSpaceStepCreateFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static ParameterSpaceStepCreateFragment newInstance(String param1, String param2) {
        // The parameters are stored in the arguments Bundle so that onCreate can read them back
        // after recreation.
        ParameterSpaceStepCreateFragment fragment = new ParameterSpaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the plain constructor is used, and the parameters then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_parameterspace_step_create, container, false);

        mImageViewClose = v.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);
        mImageViewAddCurve = v.findViewById(R.id.imageViewParameterSpaceAddCurve);
        mImageViewAddParameterCurve = v.findViewById(R.id.imageViewParameterSpaceAddParameterCurve);

        mRadioGroupType = v.findViewById(R.id.radioGroupParameterSpaceType);

        mLinearLayoutSelectSurface = v.findViewById(R.id.linearLayoutParameterSelectSurface);

        mLinearLayoutType = v.findViewById(R.id.linearLayoutParameterSpaceType);

        mLinearLayoutSelectCurve = v.findViewById(R.id.linearLayoutParameterSpaceSelectCurve);
        mLinearLayoutSelectParameterCurve = v.findViewById(R.id.linearLayoutParameterSpaceSelectParameterCurve);

        // Each add button confirms the current step with the host, shows the type choice again
        // with no selection, and hides its own curve-selection layout so another curve can be
        // added. Close notifies the host and resets all layouts.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewAddCurve) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutType.setVisibility(View.VISIBLE);
                    mRadioGroupType.clearCheck();
                    mLinearLayoutSelectCurve.setVisibility(View.GONE);
                } else if(v == mImageViewAddParameterCurve) {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutType.setVisibility(View.VISIBLE);
                    mRadioGroupType.clearCheck();
                    mLinearLayoutSelectParameterCurve.setVisibility(View.GONE);
                }
                else if(v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };


        ImageView imageViews[] = new ImageView[]{
                mImageViewClose,
                mImageViewAddCurve,
                mImageViewAddParameterCurve
        };

        for(int i = 0;i < imageViews.length;i++) {
            imageViews[i].setOnClickListener(l);
        }

        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View rb = group.findViewById(checkedId);

                // clearCheck fires this listener with an id of -1, for which findViewById returns
                // null. That case is skipped, so clearing the group never sends a type.
                if(rb != null) {
                    // isPressed is true only for a touch, so only a user's choice sends the
                    // direction to the host. For example, touching Parameter to Space sends 1.
                    if(rb.isPressed()) {
                        Log.i(TAG,"选择类型");

                        // type 1: parameter to space, type 0: space to parameter
                        if(checkedId == R.id.radioButtonParameterSpaceParameterToSpace) {
                            mListener.onStepCreateFragmentSetType(mModelEditorType,1);
                        }
                        else if(checkedId == R.id.radioButtonParameterSpaceSpaceToParameter) {
                            mListener.onStepCreateFragmentSetType(mModelEditorType,0);
                        }
                    }
                }
            }
        });
        //初始化
        resetui();
        return v;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bOK) {
        Log.i(TAG,"步骤 " + stepCreateAction.toString() + " " + bOK);
        mStepCreateAction = stepCreateAction;
        // A successful surface selection hides the surface layout and opens the type choice with
        // nothing checked. The host is confirmed only after the layouts change.
        if(stepCreateAction == StepCreateAction.StepCreateAction_CreateParameterSpace_Select) {
            if(bOK) {
                mLinearLayoutSelectSurface.setVisibility(View.GONE);
                mLinearLayoutType.setVisibility(View.VISIBLE);
                mRadioGroupType.clearCheck();
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }
        else if(stepCreateAction == StepCreateAction.StepCreateAction_CreateParameterSpace_Type) {
            // The radio choice at the moment the host confirms decides which curve layout appears.
            // If nothing is checked, neither layout appears, yet the host is still confirmed.
            if(bOK) {
                mLinearLayoutType.setVisibility(View.GONE);

                int i = mRadioGroupType.getCheckedRadioButtonId();
                if(i == R.id.radioButtonParameterSpaceParameterToSpace) {
                    mLinearLayoutSelectParameterCurve.setVisibility(View.VISIBLE);
                }
                else if(i == R.id.radioButtonParameterSpaceSpaceToParameter) {
                    mLinearLayoutSelectCurve.setVisibility(View.VISIBLE);
                }
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        }
        else if(stepCreateAction == StepCreateAction.StepCreateAction_CreateParameterSpace_SelectCurve) {
            // A successful curve selection reveals the matching add button, which lets the user
            // start another round.
            if(bOK) {
                mImageViewAddCurve.setVisibility(View.VISIBLE);
            }
        }
        else if(stepCreateAction == StepCreateAction.StepCreateAction_CreateParameterSpace_SelectParameterCurve) {
            if(bOK) {
                mImageViewAddParameterCurve.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetui() {
        // clearCheck runs first. Because the cleared id yields a null view in the listener,
        // resetting sends no type to the host.
        mRadioGroupType.clearCheck();
        mLinearLayoutSelectSurface.setVisibility(View.VISIBLE);
        mLinearLayoutType.setVisibility(View.GONE);
        mLinearLayoutSelectCurve.setVisibility(View.GONE);
        mLinearLayoutSelectParameterCurve.setVisibility(View.GONE);

        mImageViewAddCurve.setVisibility(View.GONE);

        mImageViewAddParameterCurve.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
    }

    @Override
    public void initialconfig(Object object) {
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {
    }
}
