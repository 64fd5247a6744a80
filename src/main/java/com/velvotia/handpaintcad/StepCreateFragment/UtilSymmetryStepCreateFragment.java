/*
 * Runs the two-panel side panel for the symmetry editing step. The user first picks a shape on the
 * object panel and confirms it, then chooses an axis, a copy flag and a min/mid/max value on the
 * settings panel. Every settings change rebuilds a SymmetryEdit from the widgets in updateconfig
 * and sends it to mListener, tagged with mModelEditorType. initialconfig does the reverse and
 * writes an edit back into the widgets, while checkstepcreatestep records the current step action
 * and decides whether the confirm button shows. Close and finish both report to mListener, then
 * resetui returns to the object panel, and onCreateView must run before any of these because they
 * use the views it binds.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.Base.SymmetryType;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.SymmetryEdit;

public class UtilSymmetryStepCreateFragment extends StepCreateFragment
{
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same strings, or getString
     * finds no entry and the params come back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    // UI
    private ImageView mImageViewClose;
    /**
     * mImageViewSetOk finishes the step from the settings panel. mImageViewSelectOk is the
     * object-panel confirm button, which resetui hides until checkstepcreatestep reports a checked
     * shape.
     */
    private ImageView mImageViewSetOk;
    private ImageView mImageViewSelectOk;

    // setting
    private CheckBox mCheckBox;
    private RadioButton mRadioButtonX;
    private RadioButton mRadioButtonY;
    private RadioButton mRadioButtonZ;
    private RadioButton mRadioButtonXY;
    private RadioButton mRadioButtonXZ;
    private RadioButton mRadioButtonYZ;
    private RadioGroup mRadioGroupValue;
    // LinearLayout
    private LinearLayout mLinearLayoutObject;
    /**
     * The object panel and the settings panel are shown one at a time: resetui shows the object
     * panel, and a select-ok click swaps to the settings panel.
     */
    private LinearLayout mLinearLayoutSetting;

    public UtilSymmetryStepCreateFragment()
    {
        // Set in the constructor so the type is fixed before any callback, because every call to
        // mListener passes this value.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SYMMETRY;
    }

    /**
     * Fragment factory: the strings travel in the arguments Bundle so they are still there when
     * the system recreates the fragment through the no-argument constructor.
     */
    public static UtilSymmetryStepCreateFragment newInstance(String param1, String param2)
    {
        UtilSymmetryStepCreateFragment fragment = new UtilSymmetryStepCreateFragment();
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
        // getArguments is null when the fragment was built with the bare constructor instead of
        // newInstance, and the params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_utilsymmetry_step_create, container, false);

        // UI
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewUtilSymmetryName);
        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutUtilSymmetryStepCreateObject);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutStepUtilSymmetrySetting);
        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewStepUtilSymmetrySetOk);
        mImageViewSelectOk = (ImageView)view.findViewById(R.id.imageViewUtilSymmetryObjectSelect);

        // listener
        final View.OnClickListener stepOnClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // One listener serves all three step buttons and tells them apart by object
                // identity.
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if (view == mImageViewSetOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }else if (view == mImageViewSelectOk){
                    // shape 选择ok
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    // Pushes the current widget state right after confirming, so the receiver has
                    // a config matching the settings panel as soon as it opens, before the user
                    // touches any control.
                    updateconfig();
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }
            }
        };
        ImageView[] imageViews = {
                mImageViewClose, mImageViewSetOk, mImageViewSelectOk
        };
        for (int index = 0; index < imageViews.length; index++) {
            imageViews[index].setOnClickListener(stepOnClickListener);
        }

        // setting
        mCheckBox = (CheckBox)view.findViewById(R.id.checkBoxSymmetryCopy);
        mRadioButtonX = (RadioButton)view.findViewById(R.id.radioButtonSymmetryAxisX);
        mRadioButtonY = (RadioButton)view.findViewById(R.id.radioButtonSymmetryAxisY);
        mRadioButtonZ = (RadioButton)view.findViewById(R.id.radioButtonSymmetryAxisZ);
        mRadioButtonXY = (RadioButton)view.findViewById(R.id.radioButtonSymmetryAxisXY);
        mRadioButtonXZ = (RadioButton)view.findViewById(R.id.radioButtonSymmetryAxisXZ);
        mRadioButtonYZ = (RadioButton)view.findViewById(R.id.radioButtonSymmetryAxisYZ);
        // 值
        mRadioGroupValue = (RadioGroup)view.findViewById(R.id.radioGroupUtilSymmetryToolValue);
        mRadioGroupValue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                RadioButton radioButton = group.findViewById(checkedId);
                // isPressed filters out changes made in code, such as mRadioGroupValue.check in
                // initialconfig, so loading a config does not echo it back through updateconfig;
                // only a user tap sends an update.
                if (radioButton.isPressed()) {
                    updateconfig();
                }
            }
        });


        // Shared by the six axis buttons and the copy checkbox. For the checkbox,
        // uniqueradiobuttoncheck finds no match and leaves the axes alone, so only updateconfig
        // runs.
        final View.OnClickListener symmetryRadioListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                uniqueradiobuttoncheck(view);
                updateconfig();
            }
        };
        mRadioButtonX.setOnClickListener(symmetryRadioListener);
        mRadioButtonY.setOnClickListener(symmetryRadioListener);
        mRadioButtonZ.setOnClickListener(symmetryRadioListener);
        mRadioButtonXY.setOnClickListener(symmetryRadioListener);
        mRadioButtonXZ.setOnClickListener(symmetryRadioListener);
        mRadioButtonYZ.setOnClickListener(symmetryRadioListener);
        mCheckBox.setOnClickListener(symmetryRadioListener);

        // Starts on the object-selection panel with the confirm button hidden.
        resetui();
        return view;
    }
    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean isChecked) {
        mStepCreateAction = action;
        // Every action is stored, but only the select-shape action touches the confirm button,
        // showing it while isChecked is true; other actions leave its visibility as it was.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateSymmetry_SelectShape) {
            mImageViewSelectOk.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);
    }
    @Override
    public void updateconfig() {
        SymmetryEdit edit = new SymmetryEdit();
        // The default of 1 is always overwritten by the chain below. Any id other than Min or Mid
        // ends as 2, including Max and the -1 that getCheckedRadioButtonId returns when nothing is
        // checked.
        edit.mIntValueType = 1;
        final int noteColorRadioButtonID = mRadioGroupValue.getCheckedRadioButtonId();
        if (noteColorRadioButtonID == R.id.radioButtonUtilSymmetryToolValueMin) {
            edit.mIntValueType = 0;
        }else if (noteColorRadioButtonID == R.id.radioButtonUtilSymmetryToolValueMid) {
            edit.mIntValueType = 1;
        }else {
            edit.mIntValueType = 2;
        }

        edit.mBooleanCopy = mCheckBox.isChecked();

        // If no axis button is checked, mSymmetryType keeps whatever a new SymmetryEdit holds.
        if (mRadioButtonX.isChecked()) {
            edit.mSymmetryType = SymmetryType.SYMMETRY_TYPE_X;
        }else if (mRadioButtonY.isChecked()) {
            edit.mSymmetryType = SymmetryType.SYMMETRY_TYPE_Y;
        }else if (mRadioButtonZ.isChecked()) {
            edit.mSymmetryType = SymmetryType.SYMMETRY_TYPE_Z;
        }else if (mRadioButtonXY.isChecked()) {
            edit.mSymmetryType = SymmetryType.SYMMETRY_TYPE_XY;
        }else if (mRadioButtonXZ.isChecked()) {
            edit.mSymmetryType = SymmetryType.SYMMETRY_TYPE_XZ;
        }else if (mRadioButtonYZ.isChecked()) {
            edit.mSymmetryType = SymmetryType.SYMMETRY_TYPE_YZ;
        }

        // A fresh SymmetryEdit is built and sent on every call; the fragment keeps no reference to
        // it.
        mListener.onStepCreateFragmentConfig(mModelEditorType, edit);
    }
    @Override
    public void initialconfig(final Object object) {
        // The object must be a SymmetryEdit, or the cast throws ClassCastException.
        SymmetryEdit edit = (SymmetryEdit)object;
        mCheckBox.setChecked(edit.mBooleanCopy);
        // Mirrors updateconfig: 0 selects Min, 1 selects Mid, and any other value, for example 7,
        // selects Max.
        if (edit.mIntValueType == 0) {
            mRadioGroupValue.check(R.id.radioButtonUtilSymmetryToolValueMin);
        }else if (edit.mIntValueType == 1) {
            mRadioGroupValue.check(R.id.radioButtonUtilSymmetryToolValueMid);
        }else {
            mRadioGroupValue.check(R.id.radioButtonUtilSymmetryToolValueMax);
        }

        // Each button is set from its own equality test, so at most one axis ends checked, and all
        // six are cleared when the type matches none of them.
        mRadioButtonX.setChecked(edit.mSymmetryType == SymmetryType.SYMMETRY_TYPE_X);
        mRadioButtonY.setChecked(edit.mSymmetryType == SymmetryType.SYMMETRY_TYPE_Y);
        mRadioButtonZ.setChecked(edit.mSymmetryType == SymmetryType.SYMMETRY_TYPE_Z);
        mRadioButtonXY.setChecked(edit.mSymmetryType == SymmetryType.SYMMETRY_TYPE_XY);
        mRadioButtonXZ.setChecked(edit.mSymmetryType == SymmetryType.SYMMETRY_TYPE_XZ);
        mRadioButtonYZ.setChecked(edit.mSymmetryType == SymmetryType.SYMMETRY_TYPE_YZ);
    }
    @Override
    public void updatesceneui(final AsyncSceneUIInfo info) {

    }
    // keeps exactly one axis radio button checked: the clicked one
    private void uniqueradiobuttoncheck(final View checkview) {
        // Example: clicking Y unchecks X, Y, Z, XY, XZ and YZ and then rechecks Y, so a previously
        // checked X ends unchecked. A view not in this array, such as mCheckBox, changes nothing.
        RadioButton[] checkradiobutton = new RadioButton[] {
                mRadioButtonX, mRadioButtonY, mRadioButtonZ, mRadioButtonXY, mRadioButtonXZ, mRadioButtonYZ
        };
        RadioButton radioButton = null;
        for (int index = 0; index < checkradiobutton.length; index++) {
            if (checkradiobutton[index] == checkview) {
                radioButton = checkradiobutton[index];
                break;
            }
        }
        if (radioButton != null) {
            for (int index = 0; index < checkradiobutton.length; index++) {
                checkradiobutton[index].setChecked(false);
            }
            radioButton.setChecked(true);
        }
    }
}
