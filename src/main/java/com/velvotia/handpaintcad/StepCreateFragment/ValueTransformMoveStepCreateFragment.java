/*
 * Runs the step-by-step panel for a move operation: select shapes, confirm, pick a start point,
 * then pick an end point. The host calls checkstepcreatestep with each step and its validity, and
 * the fragment swaps the visible section and reports back through mListener. Unlike the scale
 * panel, a valid end point finishes the operation at once, with no final button. resetui restores
 * shape selection when the view is built, on close and on finish.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class ValueTransformMoveStepCreateFragment extends StepCreateFragment {
    private static final String  ARG_PARAM1                                  = "param1";
    private static final String  ARG_PARAM2                                  = "param2";
    private              String  mParam1;
    private              String  mParam2;
    private              ImageView mImageViewClose;
    private ImageView mImageViewSelectOk;
    private LinearLayout mLinearLayoutObjectA;
    private LinearLayout mLinearLayoutObjectB;
    private LinearLayout mLinearLayoutSelectShape;
    /**
     * Tags every listener call from this fragment with the move editor type.
     */
    public ValueTransformMoveStepCreateFragment ()
    {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_VALUETRANSFORMMOVE;
    }

    /**
     * Stores both strings in the arguments Bundle so they survive re-creation; onCreate reads them
     * back.
     */
    public static ValueTransformMoveStepCreateFragment newInstance (String param1, String param2)
    {
        ValueTransformMoveStepCreateFragment fragment = new ValueTransformMoveStepCreateFragment ();
        Bundle                               args     = new Bundle ();
        args.putString (ARG_PARAM1, param1);
        args.putString (ARG_PARAM2, param2);
        fragment.setArguments (args);
        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        if (getArguments () != null) {
            mParam1 = getArguments ().getString (ARG_PARAM1);
            mParam2 = getArguments ().getString (ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View retView = inflater.inflate (R.layout.fragment_valuetransformmove_step_create, container, false);

        mImageViewClose          = (ImageView) retView.findViewById (R.id.imageViewValueTransformMoveName);
        mLinearLayoutObjectA     = (LinearLayout) retView.findViewById (R.id.linearLayoutValueTransformMoveCreateObjectA);
        mLinearLayoutObjectB     = (LinearLayout) retView.findViewById (R.id.linearLayoutValueTransformMoveCreateObjectB);
        mLinearLayoutSelectShape = (LinearLayout) retView.findViewById (R.id.linearLayoutCreateValueTransformMoveSelectShape);
        mImageViewSelectOk       = (ImageView) retView.findViewById (R.id.imageViewValueTransformMoveSelectShapeOk);

        // One listener handles close and shape-OK by comparing view references.
        View.OnClickListener onClickListener = new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose (mModelEditorType);
                    resetui ();
                }
                else {
                    if (v == mImageViewSelectOk) {
                        // Confirms the step stored by the last checkstepcreatestep call, then
                        // moves on to start-point picking.
                        mListener.onStepCreateFragmentCheckOk (mModelEditorType, mStepCreateAction);
                        mLinearLayoutSelectShape.setVisibility (View.GONE);
                        mLinearLayoutObjectA.setVisibility (View.VISIBLE);
                    }
                }
            }
        };

        mImageViewClose.setOnClickListener (onClickListener);
        mImageViewSelectOk.setOnClickListener (onClickListener);

        resetui ();
        return retView;
    }

    /**
     * Stores the step for later OK clicks, then advances the panel on a valid step. Unknown steps
     * only update mStepCreateAction.
     */
    @Override
    public void checkstepcreatestep (StepCreateAction stepAction, boolean isValid)
    {
        mStepCreateAction = stepAction;
        if (stepAction == StepCreateAction.StepCreateAction_ValueTransform_Move_SelectShape) {
            // The shape OK button is visible only while the selection is valid.
            int imageViewSelectOkVisible = isValid ? View.VISIBLE : View.GONE;
            mImageViewSelectOk.setVisibility (imageViewSelectOkVisible);
        }
        else {
            if (stepAction == StepCreateAction.StepCreateAction_ValueTransform_Move_SelectStartPnt) {
                if (isValid == true) {
                    // A valid start point swaps object A for the end-point section and is
                    // confirmed at once.
                    mLinearLayoutObjectA.setVisibility (View.GONE);
                    mLinearLayoutObjectB.setVisibility (View.VISIBLE);

                    mListener.onStepCreateFragmentCheckOk (mModelEditorType, mStepCreateAction);
                }
            }
            else {
                if (stepAction == StepCreateAction.StepCreateAction_ValueTransform_Move_SelectEndPnt) {
                    if (isValid == true) {
                        // The order matters: confirm the end point, finish the operation, then
                        // reset the panel for the next use.
                        mListener.onStepCreateFragmentCheckOk (mModelEditorType, mStepCreateAction);
                        mListener.onStepCreateFragmentFinish (mModelEditorType);
                        resetui ();
                    }
                }
            }
        }
    }

    @Override
    public void resetui ()
    {
        // Shows only the shape-selection section, with its OK button hidden until a valid
        // selection is reported.
        mLinearLayoutSelectShape.setVisibility (View.VISIBLE);
        mLinearLayoutObjectA.setVisibility (View.GONE);
        mLinearLayoutObjectB.setVisibility (View.GONE);

        mImageViewSelectOk.setVisibility (View.GONE);
    }

    /**
     * Empty: this panel sends no config object, and initialconfig and updatesceneui likewise
     * ignore their input.
     */
    @Override
    public void updateconfig ()
    {

    }

    @Override
    public void initialconfig (Object viewConfig)
    {

    }

    @Override
    public void updatesceneui (AsyncSceneUIInfo asyncSceneUIInfo)
    {

    }
}
