/*
 * Drives the step-by-step UI for creating a constant X-distance constraint. The user first picks a
 * type on a radio group, and the host then confirms each step through checkstepcreatestep, which
 * changes which selection panel is visible. The line type shows one edge panel and finishes after
 * one confirmed step. The two-point type shows a first-vertex panel, then a second-vertex panel,
 * and finishes after that. Every outcome goes out through the inherited mListener, tagged with
 * mGeometryConstraintType. resetui returns the views to the type choice after a close or a finish,
 * and it needs onCreateView to have bound the view fields first.
 */
package com.velvotia.handpaintcad.GeometryConstraintFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

/**
 * 几何约束。
 */
public class GeometryConstraintXConstantDistanceToOriginStepCreateFragment extends StepCreateGeometryConstraintFragment {


    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Close button; a click tells the listener the step UI was closed and then resets the views.
     */
    private ImageView mImageViewClose;
    /**
     * These three panels are shown one at a time by checkstepcreatestep, and resetui hides all of
     * them.
     */
    private LinearLayout mLinearLayoutSelectFirstVertext;
    private LinearLayout mLinearLayoutSelectSecondVertext;
    private LinearLayout mLinearLayoutSelectEdge;

    /**
     * Type choice; at the SelectType step, its checked id decides whether the edge panel or the
     * first-vertex panel appears.
     */
    private RadioGroup mRadioGroupType;

    /**
     * The framework recreates fragments through this no-argument constructor, so setting the
     * constraint type here covers every instance, not only the ones built by newInstance.
     */
    public GeometryConstraintXConstantDistanceToOriginStepCreateFragment() {
        // Required empty public constructor

        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstXDistance;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeometryConstraintXConstantDistanceToOriginStepCreateFragment.
     */
    public static GeometryConstraintXConstantDistanceToOriginStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintXConstantDistanceToOriginStepCreateFragment fragment = new GeometryConstraintXConstantDistanceToOriginStepCreateFragment();
        // Keeping the strings in the arguments bundle rather than only in fields lets them survive
        // the fragment being recreated; onCreate reads them back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor, and then both
        // fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_xconstantdistance_step_create, container, false);

        // All lookups must finish before resetui runs below, because resetui dereferences these
        // fields.
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintXConstantDistanceName);
        mLinearLayoutSelectEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintXConstantDistanceStepSelectEdge);
        mLinearLayoutSelectFirstVertext = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintXConstantDistanceStepSelectFirstVertext);
        mLinearLayoutSelectSecondVertext = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintXConstantDistanceStepSelectSecondVertext);

        mRadioGroupType = (RadioGroup) view.findViewById(R.id.radioGroupXConstantDistanceType);

        // One handler is shared by the views in the array below and tells them apart by identity,
        // so a view added to the array does nothing until it gets its own branch.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    // Resetting after the close notice means the next opening starts at the type
                    // choice with no button checked.
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {mImageViewClose};
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            imageView.setOnClickListener(onClickListener);
        }

        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // resetui's clearCheck also fires this listener, with id -1, and findViewById
                // gives null for that id; the null and isPressed tests let only a user's tap reach
                // mListener.
                final View radioButton = group.findViewById(checkedId);
                if (radioButton != null && radioButton.isPressed()) {
                    int selectedId = group.getCheckedRadioButtonId();
                    // The line button sends type 0 and the two-point button sends type 1; for
                    // example, tapping the two-point button calls
                    // onStepCreateFragmentSetType(mGeometryConstraintType, 1).
                    if (selectedId == R.id.radioButtonXConstantDistanceLine) {
                        // 直线。
                        mListener.onStepCreateFragmentSetType(mGeometryConstraintType, 0);

                    } else if (selectedId == R.id.radioButtonXConstantDistanceTwoPointOnTwoEdge) {
                        // 绑定两点。
                        mListener.onStepCreateFragmentSetType(mGeometryConstraintType, 1);
                    }
                }
            }
        });

        // The fragment starts with the radio group shown, all selection panels hidden and nothing
        // checked.
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction action, boolean ok) {
        // The action is stored even when ok is false, but the views change only when a step is
        // confirmed.
        mConstraintAction = action;

        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectType) {
            if (ok) {
                mRadioGroupType.setVisibility(View.GONE);

                // If no button is checked here, neither panel appears, yet the listener is still
                // told the type step was accepted.
                int selectedId = mRadioGroupType.getCheckedRadioButtonId();
                if (selectedId == R.id.radioButtonXConstantDistanceLine) {
                    // 直线。
                    mLinearLayoutSelectEdge.setVisibility(View.VISIBLE);
                } else if (selectedId == R.id.radioButtonXConstantDistanceTwoPointOnTwoEdge) {
                    // 绑定两点。
                    mLinearLayoutSelectFirstVertext.setVisibility(View.VISIBLE);
                }

                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectEdge) {
            if (ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);

                // The line path ends here: once the edge is confirmed, the constraint is finished
                // and the UI goes back to the type choice.
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectFirstVertext) {
            if (ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);

                // Swapping the panels moves the prompt from the first vertex to the second.
                mLinearLayoutSelectFirstVertext.setVisibility(View.GONE);
                mLinearLayoutSelectSecondVertext.setVisibility(View.VISIBLE);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectSecondVertext) {
            if (ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);

                // The second vertex ends the two-point path in the same way that the edge ends the
                // line path.
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // Puts the views back to the first step: type group shown and every selection panel
        // hidden, whichever path was taken.
        mRadioGroupType.setVisibility(View.VISIBLE);
        mLinearLayoutSelectFirstVertext.setVisibility(View.GONE);
        mLinearLayoutSelectSecondVertext.setVisibility(View.GONE);
        mLinearLayoutSelectEdge.setVisibility(View.GONE);

        // Clearing the check fires the radio listener with id -1, which it ignores, so a reset
        // never sends a type to mListener.
        mRadioGroupType.clearCheck();
    }

    /**
     * These three hooks are empty in this fragment, so configuration and scene updates leave its
     * views unchanged.
     */
    @Override
    public void initialconfig(Object param) {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }

    @Override
    public void updateconfig() {

    }
}
