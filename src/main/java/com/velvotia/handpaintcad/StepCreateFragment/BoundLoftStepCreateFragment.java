/*
 * Drives a boundary-loft step with a single selection stage, offering a surface type choice, solid
 * and first-edge switches, and a keep checkbox. The host reports selections through
 * checkstepcreatestep, which shows the Next icon only while something is selected. Every user-made
 * change to the radio group, either switch or the checkbox goes through updateconfig. That method
 * builds a ModelBoundaryLoftEdit from the widgets and hands it to mListener. initialconfig loads a
 * stored edit back into the widgets. Next and Close both reset the panel before they notify the
 * host.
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
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ModelBoundaryLoftEdit;

public class BoundLoftStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String                  mParam1;
    private String                  mParam2;

    private ImageView               mImageViewClose;
    private ImageView               mImageViewNext;
    private RadioGroup              mRadioGroupType;
    private SwitchCompat            mSwitchCompatFirstEdge;
    private SwitchCompat            mSwitchCompatSolid;
    private LinearLayout            mLinearLayoutNext;
    private LinearLayout            mLinearLayoutFirstEdge;
    private LinearLayout            mLinearLayoutSolid;
    private LinearLayout            mLinearLayoutType;
    private CheckBox                mCheckBoxKeep;


    /**
     * Sets the editor type in the constructor the framework uses for recreation, so callbacks
     * always carry the boundary-loft type.
     */
    public BoundLoftStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_LOFT_TYPE_BOUNDARYLOFT;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BoundLoftStepCreateFragment.
     */
    public static BoundLoftStepCreateFragment newInstance(String param1, String param2) {
        // The framework keeps the arguments bundle across recreation, and onCreate reads the
        // values back from it.
        BoundLoftStepCreateFragment fragment = new BoundLoftStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_bound_loft_step_create, container, false);

        // resetui, updateconfig, initialconfig and checkstepcreatestep all dereference these
        // fields, so none of them may run before this lookup.
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewBoundLoftStepCreateClose);
        mImageViewNext = (ImageView)view.findViewById(R.id.imageViewBoundLoftStepCreateNext);
        mRadioGroupType = (RadioGroup)view.findViewById(R.id.radioGroupBoundLoftStepCreateType);
        mSwitchCompatFirstEdge = (SwitchCompat)view.findViewById(R.id.switchBoundLoftStepCreateFirstEdge);
        mSwitchCompatSolid = (SwitchCompat)view.findViewById(R.id.switchBoundLoftStepCreateSolid);
        mLinearLayoutNext = (LinearLayout)view.findViewById(R.id.linearLayoutBoundLoftStepCreateNext);
        mLinearLayoutFirstEdge = (LinearLayout)view.findViewById(R.id.linearLayoutBoundLoftStepCreateFirstEdge);
        mLinearLayoutSolid = (LinearLayout)view.findViewById(R.id.linearLayoutBoundLoftStepCreateSolid);
        mLinearLayoutType = (LinearLayout)view.findViewById(R.id.linearLayoutBoundLoftStepCreateType);
        mCheckBoxKeep = view.findViewById(R.id.checkBoxStepCreateKeep);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resetui runs before the host is told, so the Next icon is hidden and the type
                // reset to ruled surface before onStepCreateFragmentFinish is called.
                if (view == mImageViewNext) {
                    resetui();
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                } else if (view == mImageViewClose) {
                    resetui();
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                }
            }
        };
        // Only the Close and Next icons take clicks; the remaining controls report through the
        // change listeners below.
        mImageViewClose.setOnClickListener(listener);
        mImageViewNext.setOnClickListener(listener);

        // One listener is shared by both switches; the isPressed filter keeps programmatic
        // setChecked calls from initialconfig out of updateconfig.
        CompoundButton.OnCheckedChangeListener  ontonListeler = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    updateconfig();
                }
            }
        };
        mSwitchCompatSolid.setOnCheckedChangeListener(ontonListeler);
        mSwitchCompatFirstEdge.setOnCheckedChangeListener(ontonListeler);

        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // When the group is cleared the id is -1, which matches no view, so the lookup
                // yields null and the method returns without pushing a config.
                View    choseView = radioGroup.findViewById(i);
                if (choseView == null) {
                    return;
                }
                // The check made in resetui and initialconfig also reaches this listener, but its
                // button is not pressed, so only a user tap pushes the new type.
                if (choseView.isPressed()) {
                    updateconfig();

                }
            }
        });
        // The keep checkbox has the same touch-only rule as the switches.
        mCheckBoxKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    updateconfig();
                }
            }
        });

        // Puts the fresh view into its start state: Next hidden, all option rows visible and ruled
        // surface selected.
        resetui();
        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean checked) {
        this.mStepCreateAction = action;
        // Only the selection action changes the UI; a checked selection shows Next and an
        // unchecked one hides it, and any other action is only recorded.
        if (this.mStepCreateAction == StepCreateAction.StepCreateAction_BoundLoft_SelectObject) {
            mImageViewNext.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void resetui() {
        // The switch and checkbox states are left untouched here; only initialconfig and user taps
        // change them.
        mImageViewNext.setVisibility(View.GONE);
        mLinearLayoutFirstEdge.setVisibility(View.VISIBLE);
        mLinearLayoutSolid.setVisibility(View.VISIBLE);
        mLinearLayoutType.setVisibility(View.VISIBLE);
        // This check is programmatic, so the radio listener sees an unpressed button and does not
        // call updateconfig.
        mRadioGroupType.check(R.id.radioButtonBoundLoftStepCreateRuleSurface);
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on each call from the current widget state.
        ModelBoundaryLoftEdit   modelBoundaryLoftEdit = new ModelBoundaryLoftEdit();
        modelBoundaryLoftEdit.mBooleanRepeateFirst = mSwitchCompatFirstEdge.isChecked();
        modelBoundaryLoftEdit.mBooleanSolid = mSwitchCompatSolid.isChecked();
        modelBoundaryLoftEdit.mBooleanKeep = mCheckBoxKeep.isChecked();
        // Ruled surface maps to 0 and any other id maps to 1, including -1 for an empty group;
        // choosing the smooth-surface button therefore sends type 1.
        int i = mRadioGroupType.getCheckedRadioButtonId();
        if (i == R.id.radioButtonBoundLoftStepCreateRuleSurface) {
            modelBoundaryLoftEdit.mIntType = 0;
        } else {
            modelBoundaryLoftEdit.mIntType = 1;
        }
        mListener.onStepCreateFragmentConfig(mModelEditorType, modelBoundaryLoftEdit);
    }

    @Override
    public void initialconfig(Object config) {
        ModelBoundaryLoftEdit   modelBoundaryLoftEdit = (ModelBoundaryLoftEdit)config;
        // The reverse mapping treats 0 as ruled and every other value as smooth, so a stored type
        // 2 is shown as smooth and written back as 1 on the next change.
        if (modelBoundaryLoftEdit.mIntType == 0) {
            mRadioGroupType.check(R.id.radioButtonBoundLoftStepCreateRuleSurface);
        } else {
            mRadioGroupType.check(R.id.radioButtonBoundLoftStepCreateSmoothSurface);
        }
        // These setChecked calls fire the change listeners, but no view is pressed, so loading a
        // config never pushes it back through updateconfig.
        mSwitchCompatSolid.setChecked(modelBoundaryLoftEdit.mBooleanSolid);
        mSwitchCompatFirstEdge.setChecked(modelBoundaryLoftEdit.mBooleanRepeateFirst);
        mCheckBoxKeep.setChecked(modelBoundaryLoftEdit.mBooleanKeep);
    }
}
