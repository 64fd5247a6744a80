/*
 * Drives the panels of a multi-step 3D rotate command and reports each confirmed step and its
 * settings to the host through the inherited mListener. The host calls checkstepcreatestep with
 * the current StepCreateAction and whether that step's selection succeeded. The fragment stores
 * that action and moves the visible panel forward: shape, then base point type, then base point or
 * kept base point, then axis, start point, and finally end point with angle. Two seek bars hold
 * the copy count and angle, which updateconfig packs into a ValueTransform3dRotateEdit for the
 * host. initialconfig and updatesceneui write values back into the bars, and resetui returns to
 * the shape panel on creation, close and finish.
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
import com.velvotia.handpaintcad.StepCreateEdit.ValueTransform3dRotateEdit;

public class ValueTransform3DRotateStepCreateFragment extends StepCreateFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both arguments survive the
     * fragment being re-created.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;

    private LinearLayout mLinearLayoutSelectShape;
    private ImageView mImageViewSelectOk;

    private LinearLayout mLinearLayoutSelectBasePnt;
    private LinearLayout mLinearLayoutSelectBaseAxis;

    private LinearLayout mLinearLayoutCopy;

    private LinearLayout mLinearLayoutSelectBasePntType;
    private RadioGroup mRadioGroupType;
    private CADInputSeekBar mCADInputSeekBarCopy;

    private LinearLayout mLinearLayoutAngle;
    private ImageView mImageViewAngle;
    private CADInputSeekBar mCADInputSeekBarAngle;

    /**
     * The editor type set here is passed with every listener call, so the host can tell which
     * command sent the event.
     */
    public ValueTransform3DRotateStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DROTATE;
    }

    public static ValueTransform3DRotateStepCreateFragment newInstance(String param1, String param2) {
        ValueTransform3DRotateStepCreateFragment fragment = new ValueTransform3DRotateStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_valuetransform3drotate_step_create, container, false);

        // Every id here must exist in the inflated layout, because resetui at the end of this
        // method calls methods on these views without null checks.
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewValueTransform3DRotateName);
        mLinearLayoutObjectA = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransform3DRotateCreateObjectA);
        mLinearLayoutObjectB = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransform3DRotateCreateObjectB);

        mLinearLayoutSelectShape = (LinearLayout)view.findViewById(R.id.linearLayoutCreateValueTransform3DRotateSelectShape);
        mImageViewSelectOk = (ImageView)view.findViewById(R.id.imageViewValueTransform3DRotateSelectShapeOk);

        mLinearLayoutSelectBasePnt = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransform3DRotateBasePnt);
        mLinearLayoutSelectBaseAxis = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransform3DRotateBaseAxis);
        mLinearLayoutCopy = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransform3DRotateCopy);
        mLinearLayoutSelectBasePntType = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransform3DRotateSelectBasePntType);
        mRadioGroupType = (RadioGroup)view.findViewById(R.id.radioGroupValueTransform3DRotateBasePntType);

        mCADInputSeekBarCopy = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarValueTransform3DCopy);

        mLinearLayoutAngle = (LinearLayout)view.findViewById(R.id.linearLayoutValueTransform3DRotateAngle);
        mImageViewAngle = (ImageView)view.findViewById(R.id.imageViewValueTransform3DAngle);
        mCADInputSeekBarAngle = (CADInputSeekBar)view.findViewById(R.id.cadInputSeekBarValueTransform3DAngle);

        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    // The host is told to close before the panels are reset, so the next time the
                    // fragment opens it starts again at shape selection.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewSelectOk) {
                    // Confirms the shape step with the action last passed to checkstepcreatestep,
                    // then opens the copy count bar and the base point type chooser.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutCopy.setVisibility(View.VISIBLE);
                    mLinearLayoutSelectShape.setVisibility(View.GONE);
                    mLinearLayoutSelectBasePntType.setVisibility(View.VISIBLE);
                }  else if (v == mImageViewAngle) {
                    // updateconfig runs first so the host holds the latest copy count and angle
                    // before it gets the check-ok and finish calls.
                    updateconfig();
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        // The loop bound of 3 must match the array length; a new button must be added to both.
        ImageView[] imageViews = {mImageViewClose, mImageViewSelectOk, mImageViewAngle};
        for (int i=0; i< 3; i++) {
            imageViews[i].setOnClickListener(onClickListener);
        }
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                if (radioButton == null) {
                    return;
                }else {
                    // only react to user presses, not to programmatic changes such as clearCheck()
                    if (radioButton.isPressed()) {
                        // The host gets type 0 when the select-base button is checked and 1 for
                        // any other button in the group.
                        if (mRadioGroupType.getCheckedRadioButtonId() == R.id.radioButtonValueTransform3DRotateSelectBase) {
                            mListener.onStepCreateFragmentSetType(mModelEditorType, 0);
                        } else {
                            mListener.onStepCreateFragmentSetType(mModelEditorType, 1);
                        }
                    }
                }
            }
        });

        // Only value changes push the config to the host; cancel and OK on either bar do nothing
        // here, and the final push happens when the angle button is pressed.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar v, float a) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar v, float a) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar v, float a) {

            }
        };
        mCADInputSeekBarCopy.setListener(cadInputSeekBarListener);
        mCADInputSeekBarAngle.setListener(cadInputSeekBarListener);
        // Sets the first visible state, with only the shape panel shown and no radio button
        // checked.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean ok) {
        mStepCreateAction = stepcreateaction;
        // The action is stored before branching, so the OK and angle click handlers send this step
        // back to the host.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DRotate_SelectShape) {
            mImageViewSelectOk.setVisibility(ok? View.VISIBLE : View.GONE);
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DRotate_SelectBasePntType) {
            if (ok) {
                // The base point panel opens only for the select-base choice. For the other choice
                // the host next reports SelectKeepBasePnt, which goes straight to the axis panel.
                if (mRadioGroupType.getCheckedRadioButtonId() == R.id.radioButtonValueTransform3DRotateSelectBase) {
                    mLinearLayoutSelectBasePnt.setVisibility(View.VISIBLE);
                }
                mLinearLayoutSelectBasePntType.setVisibility(View.GONE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DRotate_SelectBasePntType_SelectBasePnt) {
            if (ok) {
                // Once a base point is picked, its panel gives way to the axis panel.
                mLinearLayoutSelectBasePnt.setVisibility(View.GONE);
                mLinearLayoutSelectBaseAxis.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DRotate_SelectBasePntType_SelectKeepBasePnt) {
            if (ok) {
                // The kept base point branch shows the axis panel without hiding any panel, since
                // the base point panel was never opened on this path.
                mLinearLayoutSelectBaseAxis.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DRotate_SelectRotateAxis) {
            if (ok) {
                // A confirmed axis opens panel A, which is the start point step.
                mLinearLayoutSelectBaseAxis.setVisibility(View.GONE);
                mLinearLayoutObjectA.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }

        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DRotate_SelectStartPnt) {
            if (ok) {
                // After the start point, panels B and angle appear together; the user finishes
                // through the angle image rather than another host step.
                mLinearLayoutObjectA.setVisibility(View.GONE);
                mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                mLinearLayoutAngle.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ValueTransform_3DRotate_SelectEndPnt) {

        }
    }

    @Override
    public void resetui() {
        mLinearLayoutSelectShape.setVisibility(View.VISIBLE);
        mLinearLayoutSelectBasePntType.setVisibility(View.GONE);
        mLinearLayoutSelectBasePnt.setVisibility(View.GONE);
        mLinearLayoutSelectBaseAxis.setVisibility(View.GONE);
        mLinearLayoutObjectA.setVisibility(View.GONE);
        mLinearLayoutObjectB.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);
        mLinearLayoutCopy.setVisibility(View.GONE);
        mLinearLayoutAngle.setVisibility(View.GONE);
        mRadioGroupType.clearCheck();
    }

    @Override
    public void updateconfig() {
        // A new edit object is built on each call, so the host gets a fresh one each time. The
        // copy count is cut to an int, so a bar value of 2.7 is sent as 2.
        ValueTransform3dRotateEdit valueTransform3dRotateEdit = new ValueTransform3dRotateEdit();
        valueTransform3dRotateEdit.mIntCopy = (int)mCADInputSeekBarCopy.getFloatValue();
        valueTransform3dRotateEdit.mFloatAngle = mCADInputSeekBarAngle.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, valueTransform3dRotateEdit);
    }

    @Override
    public void initialconfig(Object configobject) {
        // configobject must be a ValueTransform3dRotateEdit, or the cast throws
        // ClassCastException.
        ValueTransform3dRotateEdit valueTransform3dRotateEdit = (ValueTransform3dRotateEdit) configobject;
        mCADInputSeekBarCopy.initialValue(valueTransform3dRotateEdit.mIntCopy);
        mCADInputSeekBarAngle.initialValue(valueTransform3dRotateEdit.mFloatAngle);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {
        // Only the angle bar follows scene updates; the copy count keeps its current value.
        mCADInputSeekBarAngle.initialValue(info.mFloatValue);
    }
}
