/*
 * Runs the step-by-step panel for a 3D scale operation. The user selects shapes, picks a
 * base-point type, picks the needed points, sets the copy count, scale and direction, and confirms
 * with the scale OK button. The host reports each step through checkstepcreatestep, and the
 * fragment shows or hides sections and answers through mListener. Seek-bar and direction changes
 * go through updateconfig, which sends a new ValueTransform3DScaleEdit; initialconfig loads such
 * an object back into the controls. resetui returns the panel to shape selection and runs when the
 * view is built, on close and on finish.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ValueTransform3DScaleEdit;

public class ValueTransform3DScaleStepCreateFragment extends StepCreateFragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String  ARG_PARAM1                                  = "param1";
    private static final String  ARG_PARAM2                                  = "param2";
    private              String  mParam1;
    private              String  mParam2;
    private              ImageView mImageViewClose;
    private ImageView mImageViewSelectOk;
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;
    private LinearLayout mLinearLayoutSelectShape;
    private LinearLayout mLinearLayoutSelectBasePnt;
    private LinearLayout mLinearLayoutType;
    private LinearLayout mLinearLayoutCopy;
    private ImageView mImageViewScaleOk;

    private RadioGroup mRadioGroup;
    private CADInputSeekBar mCADInputSeekBar;
    private CADInputSeekBar mCADInputSeekBarScale;

    private RadioButton mRadioButtonDirX;
    private RadioButton mRadioButtonDirY;
    private RadioButton mRadioButtonDirZ;
    private RadioButton mRadioButtonDirXYZ;

    /**
     * Sets mModelEditorType, which every listener call passes so the host can tell which editor is
     * reporting.
     */
    public ValueTransform3DScaleStepCreateFragment ()
    {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORM3DSCALE;
    }

    /**
     * Puts both strings in the arguments Bundle rather than in fields, so Android keeps them when
     * it re-creates the fragment; onCreate reads them out again.
     */
    public static ValueTransform3DScaleStepCreateFragment newInstance (String param1, String param2)
    {
        ValueTransform3DScaleStepCreateFragment fragment = new ValueTransform3DScaleStepCreateFragment ();
        Bundle                                  args     = new Bundle ();
        args.putString (ARG_PARAM1, param1);
        args.putString (ARG_PARAM2, param2);
        fragment.setArguments (args);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance.
        if (getArguments () != null) {
            mParam1 = getArguments ().getString (ARG_PARAM1);
            mParam2 = getArguments ().getString (ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View retView = inflater.inflate (R.layout.fragment_valuetransform3dscale_step_create, container, false);

        mImageViewClose           = (ImageView) retView.findViewById (R.id.imageViewValueTransform3DScaleName);
        mLinearLayoutObjectA      = (LinearLayout) retView.findViewById (R.id.linearLayoutValueTransform3DScaleCreateObjectA);
        mLinearLayoutObjectB      = (LinearLayout) retView.findViewById (R.id.linearLayoutValueTransform3DScaleCreateObjectB);
        mLinearLayoutSelectShape  = (LinearLayout) retView.findViewById (R.id.linearLayoutCreateValueTransform3DScaleSelectShape);
        mImageViewSelectOk        = (ImageView) retView.findViewById (R.id.imageViewValueTransform3DScaleSelectShapeOk);

        mLinearLayoutSelectBasePnt = (LinearLayout) retView.findViewById (R.id.linearLayoutValueTransform3DScaleSelectBasePnt);

        mLinearLayoutType = (LinearLayout) retView.findViewById (R.id.linearLayoutValueTransform3DScaleSelectBasePntType);
        mLinearLayoutCopy = (LinearLayout) retView.findViewById (R.id.linearLayoutValueTransform3DScaleCopy);
        mRadioGroup       = (RadioGroup) retView.findViewById (R.id.radioGroupValueTransform3DScaleBasePntType);
        mCADInputSeekBar  = (CADInputSeekBar) retView.findViewById (R.id.cadInputSeekBarValueTransform3DCopy);

        mImageViewScaleOk       = (ImageView) retView.findViewById (R.id.imageViewTransform3DScaleOk);
        mCADInputSeekBarScale   = (CADInputSeekBar) retView.findViewById (R.id.cadInputSeekBarValueTransform3DScale);

        mRadioButtonDirX   = (RadioButton) retView.findViewById (R.id.radioButtonValueTransform3DScaleDirX);
        mRadioButtonDirY   = (RadioButton) retView.findViewById (R.id.radioButtonValueTransform3DScaleDirY);
        mRadioButtonDirZ   = (RadioButton) retView.findViewById (R.id.radioButtonValueTransform3DScaleDirZ);
        mRadioButtonDirXYZ = (RadioButton) retView.findViewById (R.id.radioButtonValueTransform3DScaleDirXYZ);

        // One listener serves all three buttons and tells them apart by reference.
        View.OnClickListener onClickListener = new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose (mModelEditorType);
                    // Reset after notifying, so the panel starts again at shape selection when it
                    // is next shown.
                    resetui ();
                }
                else {
                    if (v == mImageViewSelectOk) {
                        // Passes the step stored by the last checkstepcreatestep call, then moves
                        // on to the base-point type and copy sections.
                        mListener.onStepCreateFragmentCheckOk (mModelEditorType, mStepCreateAction);
                        mLinearLayoutSelectShape.setVisibility (View.GONE);
                        mLinearLayoutType.setVisibility (View.VISIBLE);
                        mLinearLayoutCopy.setVisibility (View.VISIBLE);
                    }
                    else {
                        if (v == mImageViewScaleOk) {
                            // The order matters: confirm the current step, then finish, then clear
                            // the UI for the next use.
                            mListener.onStepCreateFragmentCheckOk (mModelEditorType, mStepCreateAction);
                            mListener.onStepCreateFragmentFinish (mModelEditorType);
                            resetui ();
                        }
                    }
                }
            }
        };

        mImageViewClose.setOnClickListener (onClickListener);
        mImageViewSelectOk.setOnClickListener (onClickListener);
        mImageViewScaleOk.setOnClickListener (onClickListener);

        mRadioGroup.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener ()
        {
            @Override
            public void onCheckedChanged (RadioGroup group, int checkedId)
            {
                // When the group is cleared, as resetui does with clearCheck, the id matches no
                // child, so no type is sent.
                if (group.findViewById (checkedId) == null) {
                    return;
                }
                // Sends type 0 for the select-base button and 1 for any other checked button.
                if (mRadioGroup.getCheckedRadioButtonId () == R.id.radioButtonValueTransform3DScaleSelectBase) {
                    mListener.onStepCreateFragmentSetType (mModelEditorType, 0);
                }
                else {
                    mListener.onStepCreateFragmentSetType (mModelEditorType, 1);
                }
            }
        });

        // Both seek bars share this listener, and any value change rebuilds and resends the whole
        // config. Cancel and OK are ignored.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener () {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float val) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float val) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float val) {

            }
        };

        mCADInputSeekBar.setListener (cadInputSeekBarListener);
        mCADInputSeekBarScale.setListener (cadInputSeekBarListener);

        View.OnClickListener listener = new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Acts only while the view is in the pressed state, meaning on a touch. Clicks
                // that arrive without a press are ignored.
                if(v.isPressed()) {
                    // The four direction buttons are kept exclusive by hand here, and then the new
                    // direction is sent.
                    uniqueradiobuttoncheck (v);
                    updateconfig ();
                }
            }
        };

        mRadioButtonDirX.setOnClickListener (listener);
        mRadioButtonDirY.setOnClickListener (listener);
        mRadioButtonDirZ.setOnClickListener (listener);
        mRadioButtonDirXYZ.setOnClickListener (listener);

        // Puts the freshly inflated view into its starting, shape-selection state.
        resetui ();
        return retView;
    }

    /**
     * Stores stepAction so later OK clicks can report it, then moves the visible section forward
     * for a valid step. An unknown step only updates mStepCreateAction. Apart from the shape step,
     * an invalid step changes nothing.
     */
    @Override
    public void checkstepcreatestep (StepCreateAction stepAction, boolean isValid)
    {
        mStepCreateAction = stepAction;
        if (stepAction == StepCreateAction.StepCreateAction_ValueTransform_3DScale_SelectShape) {
            // During shape selection, the OK button is shown only while the current selection is
            // valid, and hides again if it turns invalid.
            int imageViewSelectOkVisible = isValid ? View.VISIBLE : View.GONE;
            mImageViewSelectOk.setVisibility (imageViewSelectOkVisible);
        }
        else
        {
            // Once a valid base point is picked, the base-point section gives way to the
            // start-point section (object A) and the step is confirmed at once.
            if(stepAction == StepCreateAction.StepCreateAction_ValueTransform_3DScale_SelectBasePntType_SelectBasePnt)
            {
                if(isValid == true)
                {
                    mLinearLayoutSelectBasePnt.setVisibility(View.GONE);
                    mLinearLayoutObjectA.setVisibility(View.VISIBLE);
                    mListener.onStepCreateFragmentCheckOk (mModelEditorType, mStepCreateAction);
                }
            }
            else
            {
                // A valid start point swaps object A for the end-point section (object B).
                if(stepAction == StepCreateAction.StepCreateAction_ValueTransform_3DScale_SelectStartPnt)
                {
                    if(isValid == true)
                    {
                        mLinearLayoutObjectA.setVisibility(View.GONE);
                        mLinearLayoutObjectB.setVisibility(View.VISIBLE);
                        mListener.onStepCreateFragmentCheckOk (mModelEditorType, mStepCreateAction);
                    }
                }
                else
                {
                    if(stepAction == StepCreateAction.StepCreateAction_ValueTransform_3DScale_SelectEndPnt)
                    {
                        // A valid end point only reveals the scale OK button. Finishing waits for
                        // the user to click it.
                        if(isValid == true)
                        {
                            mImageViewScaleOk.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        if(stepAction == StepCreateAction.StepCreateAction_ValueTransform_3DScale_SelectBasePntType)
                        {
                            if(isValid == true)
                            {
                                // The base-point picker is shown only for the select-base choice.
                                // For any other type, only the type section is hidden and the
                                // host's next step leads on.
                                if(mRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonValueTransform3DScaleSelectBase) {
                                    mLinearLayoutSelectBasePnt.setVisibility(View.VISIBLE);
                                }
                                mLinearLayoutType.setVisibility(View.GONE);
                                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                            }
                        }
                        else
                        {
                            // The keep-base-point path goes straight to the start-point section
                            // and skips base-point picking.
                            if(stepAction == StepCreateAction.StepCreateAction_ValueTransform_3DScale_SelectBasePntType_SelectKeepBasePnt)
                            {
                                if(isValid == true) {
                                    mLinearLayoutObjectA.setVisibility(View.VISIBLE);

                                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores the shape-selection layout and clears the base-point type. Seek-bar values and
     * direction buttons keep their state.
     */
    @Override
    public void resetui ()
    {
        mLinearLayoutSelectShape.setVisibility (View.VISIBLE);
        mLinearLayoutObjectA.setVisibility (View.GONE);
        mLinearLayoutObjectB.setVisibility (View.GONE);
        mLinearLayoutSelectBasePnt.setVisibility (View.GONE);

        mImageViewSelectOk.setVisibility (View.GONE);

        mLinearLayoutType.setVisibility (View.GONE);
        mLinearLayoutCopy.setVisibility (View.GONE);

        mImageViewScaleOk.setVisibility (View.GONE);

        // The listener's null check absorbs the change event this clear fires, so no type is sent.
        mRadioGroup.clearCheck ();
    }

    @Override
    public void updateconfig ()
    {
        // A new edit object is built on every call, so the listener always gets a full snapshot of
        // copy count, scale and direction.
        ValueTransform3DScaleEdit valueTransform3DScaleEdit = new ValueTransform3DScaleEdit ();
        // The cast truncates toward zero, so a seek-bar value of 2.9 gives 2 copies.
        valueTransform3DScaleEdit.mIntCopy                  = (int) mCADInputSeekBar.getFloatValue ();
        valueTransform3DScaleEdit.mFloatScale               = mCADInputSeekBarScale.getFloatValue ();
        // Direction codes are X=0, Y=1, Z=2 and XYZ=3. With no button checked the default is 0,
        // which reads the same as X.
        valueTransform3DScaleEdit.mIntDir = 0;
        if(mRadioButtonDirX.isChecked()) {
            valueTransform3DScaleEdit.mIntDir = 0;
        }
        else if(mRadioButtonDirY.isChecked()) {
            valueTransform3DScaleEdit.mIntDir = 1;
        }
        else if(mRadioButtonDirZ.isChecked()) {
            valueTransform3DScaleEdit.mIntDir = 2;
        }
        else if(mRadioButtonDirXYZ.isChecked()) {
            valueTransform3DScaleEdit.mIntDir = 3;
        }

        mListener.onStepCreateFragmentConfig (mModelEditorType, valueTransform3DScaleEdit);
    }

    @Override
    public void initialconfig (Object viewConfig)
    {
        // Any object that is not a ValueTransform3DScaleEdit throws ClassCastException here.
        ValueTransform3DScaleEdit valueTransform3DScaleEdit = (ValueTransform3DScaleEdit) viewConfig;
        mCADInputSeekBar.initialValue (valueTransform3DScaleEdit.mIntCopy);
        mCADInputSeekBarScale.initialValue (valueTransform3DScaleEdit.mFloatScale);

        // Clears all four buttons first so at most one ends up checked. An mIntDir outside 0..3
        // leaves all of them unchecked, and updateconfig then reads that back as 0.
        mRadioButtonDirX.setChecked(false);
        mRadioButtonDirY.setChecked(false);
        mRadioButtonDirZ.setChecked(false);
        mRadioButtonDirXYZ.setChecked(false);

        switch (valueTransform3DScaleEdit.mIntDir) {
            case 0:
                mRadioButtonDirX.setChecked(true);
                break;
            case 1:
                mRadioButtonDirY.setChecked(true);
                break;
            case 2:
                mRadioButtonDirZ.setChecked(true);
                break;
            case 3:
                mRadioButtonDirXYZ.setChecked(true);
                break;
        }
    }

    @Override
    public void updatesceneui (AsyncSceneUIInfo asyncSceneUIInfo)
    {
        // Only the scale value is taken from the scene. Copy count and direction stay unchanged.
        mCADInputSeekBarScale.initialValue (asyncSceneUIInfo.mFloatValue);
    }

    /**
     * Makes the clicked direction button the only checked one. For example, clicking Y while X is
     * checked unchecks X and checks Y. A view that is not one of the four leaves every button as
     * it was.
     */
    private void uniqueradiobuttoncheck (View v) {
        RadioButton astemp[] = {mRadioButtonDirX, mRadioButtonDirY, mRadioButtonDirZ, mRadioButtonDirXYZ};

        RadioButton as = null;
        for(int i = 0; i < 4; i ++) {
            if(astemp[i] == v) {
                as = astemp[i];
                break;
            }
        }

        if(as != null) {
            for (int i = 0; i < 4; i++) {
                astemp[i].setChecked(false);
            }

            as.setChecked(true);
        }
    }
}
