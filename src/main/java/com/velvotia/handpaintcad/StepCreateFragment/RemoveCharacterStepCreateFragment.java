/*
 * Drives a two-stage panel for removing a feature from a model. In the first stage the host
 * reports the selection through checkstepcreatestep, which shows the stage's Ok only after a
 * successful select. Tapping that Ok switches to a settings stage whose single checkbox, when the
 * user toggles it, sends a RemoveCharacterEdit through updateconfig. The settings Ok finishes the
 * tool and Close cancels it. Both notify the inherited listener and then call resetui to return to
 * the selection stage.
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
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class RemoveCharacterStepCreateFragment extends StepCreateFragment
{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    /**
     * Ok of the settings stage, which finishes the tool; mImageViewOk belongs to the selection
     * stage and only advances to settings.
     */
    private ImageView mImageViewSettingOk;

    private String mParam1;
    private String mParam2;

    /**
     * Its state becomes mBooleanCreateNegativeVolume in updateconfig.
     */
    private CheckBox mCheckBoxCreate;

    private LinearLayout mLinearLayoutSelect;
    private LinearLayout mLinearLayoutSetting;

    /**
     * The editor type is passed with every listener callback, so the host can tell which tool is
     * reporting.
     */
    public RemoveCharacterStepCreateFragment() {
        mModelEditorType=ModelEditorType.MODEL_EDITOR_TYPE_REMOVECHARACTER;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RemoveCharacterStepCreateFragment.
     */
    public static RemoveCharacterStepCreateFragment newInstance(String param1, String param2) {
        // Stores both strings in the arguments Bundle under the keys that onCreate reads.
        RemoveCharacterStepCreateFragment fragment = new RemoveCharacterStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_removecharacter_step_create, container, false);

        mImageViewClose=(ImageView)view.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);
        mImageViewOk=(ImageView)view.findViewById(R.id.imageViewUnionAllEdgeStepCreateOk);

        mImageViewSettingOk=(ImageView)view.findViewById(R.id.imageViewRemoveCharacterStepCreateOk);

        mCheckBoxCreate=(CheckBox)view.findViewById(R.id.checkBoxRemoveCharacterStepCreateCreateNegativeVolume);

        mLinearLayoutSelect=(LinearLayout)view.findViewById(R.id.linearLayoutRemoveCharacterSelect);
        mLinearLayoutSetting=(LinearLayout)view.findViewById(R.id.linearLayoutRemoveCharacterSetting);

        View.OnClickListener onClickListener=new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The selection-stage Ok only swaps layouts and tells the listener nothing. The
                // finish callback comes later, from mImageViewSettingOk.
                if(view==mImageViewOk)
                {
                    mLinearLayoutSelect.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }else if(view==mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if(view==mImageViewSettingOk)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView ivs[]=new ImageView[]{mImageViewClose,mImageViewOk,mImageViewSettingOk};
        for(int i=0;i<ivs.length;i++)
        {
            ivs[i].setOnClickListener(onClickListener);
        }
        // The isPressed guard passes only touch-driven toggles, so setChecked in initialconfig
        // does not send the config straight back.
        mCheckBoxCreate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(compoundButton.isPressed())
                {
                    updateconfig();
                }
            }
        });

        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction,boolean result)
    {
        mStepCreateAction=stepCreateAction;
        // The Ok visibility follows each result: a later failed select hides Ok again, so the user
        // cannot advance on a bad selection.
        if(mStepCreateAction==StepCreateAction.StepCreateAction_RemoveCharacter_Select)
        {
            mImageViewOk.setVisibility(result?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void resetui()
    {
        // Returns to the selection stage with its Ok hidden until checkstepcreatestep reports a
        // successful select.
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);

        mImageViewOk.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig()
    {
        // A new object is built on each toggle from the checkbox's current state and handed to the
        // listener.
        RemoveCharacterEdit removeCharacterEdit=new RemoveCharacterEdit();

        removeCharacterEdit.mBooleanCreateNegativeVolume=mCheckBoxCreate.isChecked();

        mListener.onStepCreateFragmentConfig(mModelEditorType,removeCharacterEdit);
    }

    @Override
    public void initialconfig(Object object)
    {
        // The caller must pass a RemoveCharacterEdit. Another type throws ClassCastException, and
        // null throws NullPointerException at the field read.
        RemoveCharacterEdit removeCharacterEdit=(RemoveCharacterEdit)object;

        mCheckBoxCreate.setChecked(removeCharacterEdit.mBooleanCreateNegativeVolume);
    }

    /**
     * Scene updates are ignored by this panel.
     */
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo)
    {

    }
}
