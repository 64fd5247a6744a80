/*
 * Two-stage step-create panel for MODEL_EDITOR_TYPE_BOOLEANINTER. The select stage shows an OK
 * icon only while checkstepcreatestep reports a valid object selection. Pressing it asks mListener
 * to check the action and switches at once to a settings layout holding a keep switch and a
 * tolerance seek bar. A change to either control, or the setting action arriving through
 * checkstepcreatestep, rebuilds a BooleanInterEdit from both controls and pushes it to the
 * listener. Create-OK finishes, close cancels, and both reset to the select stage; initialconfig
 * loads the controls from a stored BooleanInterEdit.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.BooleanInterEdit;

public class BooleanInterStepCreateFragment extends StepCreateFragment
{

    private ImageView mImageViewClose;
    private ImageView mImageViewSelectOk;
    private ImageView mImageViewCreateOK;

    private SwitchCompat mSwitchCompatKeep;
    private CADInputSeekBar mCADInputSeekBarTolerance;
    private LinearLayout mLinearLayoutSetting;
    private LinearLayout mLinearLayoutSelect;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public BooleanInterStepCreateFragment() {

        // Fixed editor type that every listener call from this panel carries.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_BOOLEANINTER;
    }


    public static BooleanInterStepCreateFragment newInstance(String param1, String param2) {
        BooleanInterStepCreateFragment fragment = new BooleanInterStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the plain constructor was used instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment_view = inflater.inflate(R.layout.fragment_boolean_inter_step_create, container, false);

        mImageViewClose = (ImageView)fragment_view.findViewById(R.id.imageViewBooleanInterStepCreateClose);
        mImageViewSelectOk = (ImageView)fragment_view.findViewById(R.id.imageViewBooleanInterStepCreateOk);
        mImageViewCreateOK = (ImageView)fragment_view.findViewById(R.id.imageViewBooleanInterOk);

        mSwitchCompatKeep = (SwitchCompat)fragment_view.findViewById(R.id.switchBooleanInterSettingkeep);
        mCADInputSeekBarTolerance = (CADInputSeekBar)fragment_view.findViewById(R.id.cadInputSeekBarBooleanInterTolerance);
        mLinearLayoutSetting = (LinearLayout)fragment_view.findViewById(R.id.linearLayoutBooleanInterSetting);
        mLinearLayoutSelect = (LinearLayout)fragment_view.findViewById(R.id.linearLayoutBooleanInterSelect);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The layouts swap right here on click, whatever the listener does with the check
                // request, unlike panels that wait for checkstepcreatestep.
                if(v == mImageViewSelectOk)
                {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                    mLinearLayoutSelect.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }
                else if (v == mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(v == mImageViewCreateOK)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = new ImageView[] { mImageViewClose, mImageViewSelectOk, mImageViewCreateOK};

        for (ImageView imageView : imageViews)
        {
            imageView.setOnClickListener(clickListener);
        }

        mSwitchCompatKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes made in code, such as setChecked in initialconfig,
                // so loading a stored config does not push it straight back to the listener.
                if(buttonView.isPressed())
                {
                    updateconfig();
                }
            }
        });

        mCADInputSeekBarTolerance.setListener(new CADInputSeekBarListener() {

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float currentProgress) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float currentProgress) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float currentProgress) {

            }
        });

        // The panel starts in the select stage.
        resetui();
        return fragment_view;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction mAction, boolean check)
    {
        mStepCreateAction = mAction;
        // For the setting action the check flag is ignored and the current control values are
        // pushed once, which gives the listener a config before either control changes. Other
        // actions apart from select only record mStepCreateAction.
        if(mStepCreateAction == StepCreateAction.StepCreateAction_BooleanInter_SelectObject)
        {
            mImageViewSelectOk.setVisibility(check ? View.VISIBLE : View.GONE);
        }
        else if(mStepCreateAction == StepCreateAction.StepCreateAction_BooleanInter_Setting)
        {
            updateconfig();
        }
    }
    @Override
    public void resetui()
    {
        // Returns to the select stage with select-OK hidden. The switch and the bar keep their
        // current values.
        mImageViewSelectOk.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
    }
    @Override
    public void updateconfig()
    {
        BooleanInterEdit booleanInterEdit = new BooleanInterEdit();
        booleanInterEdit.mBooleanKeep = mSwitchCompatKeep.isChecked();
        // The seek-bar value is cast to float before it is stored.
        booleanInterEdit.mDoubleTolerance = (float)mCADInputSeekBarTolerance.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType,booleanInterEdit);
    }

    @Override
    public void initialconfig(Object obj)
    {
        // Expects a BooleanInterEdit; any other type throws ClassCastException. The switch
        // listener ignores this setChecked because the button is not pressed.
        BooleanInterEdit booleanInterEdit = (BooleanInterEdit)obj;
        mSwitchCompatKeep.setChecked(booleanInterEdit.mBooleanKeep);
        mCADInputSeekBarTolerance.initialValue(booleanInterEdit.mDoubleTolerance);
    }


    @Override
    public void updatesceneui(AsyncSceneUIInfo viewPos)
    {

    }
}
