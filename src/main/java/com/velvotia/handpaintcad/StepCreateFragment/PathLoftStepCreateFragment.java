/*
 * Drives the on-screen panel for building a path loft in two selection steps, pick the profile
 * shape and then the path, plus three options: solid, keep, and where the curve starts. The host
 * reports each selection through checkstepcreatestep, which moves the panel from the shape prompt
 * to the path prompt. Every user change to an option calls updateconfig, which packs all current
 * values into a ModelPathLoftEdit for the inherited listener. initialconfig pushes saved values
 * back into the controls. Ok and Close both notify the listener and then return the panel to its
 * starting layout through resetui.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ModelPathLoftEdit;

public class PathLoftStepCreateFragment extends StepCreateFragment
{
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    /**
     * Option controls: updateconfig reads their states into a ModelPathLoftEdit, and initialconfig
     * sets them from one.
     */
    private SwitchCompat mSwitchCompatSolid;
    private RadioGroup mRadioGroupPosition;
    private ImageView mImageViewOk;

    /**
     * Step prompts. resetui shows the shape prompt and settings and hides the path prompt.
     * checkstepcreatestep swaps the shape prompt for the path prompt after a good shape selection,
     * then hides the path prompt after a good path selection.
     */
    private LinearLayout mLinearLayoutSelectPath;
    private LinearLayout mLinearLayoutSelectShape;
    private LinearLayout mLinearLayoutSet;

    private CheckBox mCheckBoxKeep;

    public PathLoftStepCreateFragment()
    {
        // The editor type is passed with every listener callback, so the host can tell which tool
        // is reporting.
        this.mModelEditorType=ModelEditorType.MODEL_EDITOR_LOFT_TYPE_PATHLOFT;
    }

    /**
     * Stores both strings in the arguments Bundle under the keys that onCreate reads.
     */
    public static PathLoftStepCreateFragment newInstance(String param1, String param2)
    {
        PathLoftStepCreateFragment fragment = new PathLoftStepCreateFragment();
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
        // Arguments are absent when the fragment was built with the bare constructor; both strings
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_path_loft_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewPathLoftStepCreateClose);

        mSwitchCompatSolid = (SwitchCompat)view.findViewById(R.id.switchPathLoftStepCreateSolid);

        mRadioGroupPosition=(RadioGroup)view.findViewById(R.id.radioGroupPathLoftStepCreatePosition);

        mImageViewOk=(ImageView)view.findViewById(R.id.imageViewPathLoftStepCreateOk);

        mLinearLayoutSelectPath = (LinearLayout)view.findViewById(R.id.linearLayoutPathLoftStepCreateSelectPath);
        mLinearLayoutSelectShape = (LinearLayout)view.findViewById(R.id.linearLayoutPathLoftStepCreateSelectShape);
        mLinearLayoutSet = (LinearLayout)view.findViewById(R.id.linearLayoutPathLoftStepCreateSet);

        mCheckBoxKeep=(CheckBox)view.findViewById(R.id.checkBoxStepCreateKeep);

        // Ok and Close both end the tool through the inherited listener and then call resetui, so
        // a reopened panel starts again at the shape step with Mid selected.
        View.OnClickListener onClickListener =new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if(view==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if(view==mImageViewOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView ivs[]=new ImageView[]{
                mImageViewOk,mImageViewClose
        };
        for (int i=0;i<ivs.length;i++)
        {
            ivs[i].setOnClickListener(onClickListener);
        }

        mSwitchCompatSolid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed is true only while the user is touching the control. Programmatic
                // setChecked calls, such as those in initialconfig, therefore do not echo a config
                // back to the listener.
                if(compoundButton.isPressed())
                {
                    updateconfig();
                }

            }
        });
        mRadioGroupPosition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id i is resolved to its button to ask whether a touch caused the
                // change. The check calls in resetui and initialconfig thus pass without
                // triggering updateconfig.
                RadioButton radioButton = radioGroup.findViewById(i);
                if(radioButton.isPressed())
                {
                    updateconfig();
                }
            }
        });

        mCheckBoxKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(compoundButton.isPressed())
                {
                    updateconfig();
                }
            }
        });



        // Runs after the listeners are attached, so its check(Mid) reaches the radio listener and
        // is filtered out by the isPressed guard.
        resetui();

        return view;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction,boolean result)
    {
        // The action is recorded even when result is false. A failed step changes no visibility
        // and sends no CheckOk, so the user stays on the same prompt.
        mStepCreateAction=stepCreateAction;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_PathLoft_SelectEdge)
        {
            if(result)
            {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mLinearLayoutSelectShape.setVisibility(View.GONE);
                mLinearLayoutSelectPath.setVisibility(View.VISIBLE);
            }
        }else if(mStepCreateAction==StepCreateAction.StepCreateAction_PathLoft_SelectPath)
        {
            if(result) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSelectPath.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void resetui()
    {
        mLinearLayoutSelectPath.setVisibility(View.GONE);
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mLinearLayoutSet.setVisibility(View.VISIBLE);
        // Mid is the default start point, which updateconfig maps to 1.
        mRadioGroupPosition.check(R.id.radioButtonPathLoftStepCreateMid);
    }

    @Override
    public void updateconfig()
    {
        // A new object is filled from every control on each change, so the listener always
        // receives the whole configuration, not only the option that changed.
        ModelPathLoftEdit modelPathLoftEdit=new ModelPathLoftEdit();
        modelPathLoftEdit.mBooleanSolid=mSwitchCompatSolid.isChecked();
        modelPathLoftEdit.mBooleanKeep=mCheckBoxKeep.isChecked();

        int id = mRadioGroupPosition.getCheckedRadioButtonId();
        // Mid gives 1, Start gives 0, and any other id, End included, gives 2. For example,
        // tapping Start sends mIntCurveStartPoint 0.
        if(id==R.id.radioButtonPathLoftStepCreateMid)
        {
            modelPathLoftEdit.mIntCurveStartPoint=1;
        }else if(id==R.id.radioButtonPathLoftStepCreateStart)
        {
            modelPathLoftEdit.mIntCurveStartPoint=0;
        }else
        {
            modelPathLoftEdit.mIntCurveStartPoint=2;
        }
        mListener.onStepCreateFragmentConfig(mModelEditorType,modelPathLoftEdit);
    }

    @Override
    public void initialconfig(Object object)
    {
        // The caller must pass a ModelPathLoftEdit. Any other type throws ClassCastException, and
        // null throws NullPointerException at the first field read.
        ModelPathLoftEdit modelPathLoftEdit=(ModelPathLoftEdit)object;
        // Reverses the mapping in updateconfig. A value outside 0 to 2 leaves the current radio
        // selection unchanged.
        switch(modelPathLoftEdit.mIntCurveStartPoint)
        {
            case 0:
                {
                    mRadioGroupPosition.check(R.id.radioButtonPathLoftStepCreateStart);
                    break;
                }
            case 1:
                {
                    mRadioGroupPosition.check(R.id.radioButtonPathLoftStepCreateMid);
                    break;
                }
            case 2:
                {
                    mRadioGroupPosition.check(R.id.radioButtonPathLoftStepCreateEnd);
                    break;
                }
            default:
                break;
        }
        // These setChecked calls fire the listeners, but the isPressed guard keeps them from
        // calling updateconfig.
        mSwitchCompatSolid.setChecked(modelPathLoftEdit.mBooleanSolid);
        mCheckBoxKeep.setChecked(modelPathLoftEdit.mBooleanKeep);
    }
    /**
     * Scene updates are ignored by this panel.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo)
    {

    }
}
