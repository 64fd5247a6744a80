/*
 * Drives the step-by-step UI for creating a constant Y-distance constraint, and mirrors the
 * X-distance fragment with Y layout ids. A radio group picks the type, line or two points. Then
 * checkstepcreatestep, called by the host with each step's action and an ok flag, hides the group
 * and walks through the edge panel or the two vertex panels. It reacts to the
 * CONSTXDISTANCETOORIGIN action values. Accepted steps, finishes, type choices and closes are all
 * reported to the inherited mListener with mGeometryConstraintType, and resetui restores the type
 * choice. The view fields are bound in onCreateView, so resetui relies on that call having run.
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
public class GeometryConstraintYConstantDistanceToOriginStepCreateFragment extends StepCreateGeometryConstraintFragment {


    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Close button; a tap reports the close and returns the views to the type choice.
     */
    private ImageView mImageViewClose;
    /**
     * Selection panels; at most one of them is visible at a time after the type step.
     */
    private LinearLayout mLinearLayoutSelectFirstVertext;
    private LinearLayout mLinearLayoutSelectSecondVertext;
    private LinearLayout mLinearLayoutSelectEdge;

    /**
     * Its checked button is read twice: once when the user taps it, to send the type, and again at
     * the SelectType step, to choose the next panel.
     */
    private RadioGroup mRadioGroupType;

    /**
     * The framework rebuilds fragments through this constructor, so the Y-distance type is set
     * here and every instance carries it.
     */
    public GeometryConstraintYConstantDistanceToOriginStepCreateFragment() {
        // Required empty public constructor

        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstYDistance;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GeometryConstraintYConstantDistanceToOriginStepCreateFragment.
     */
    public static GeometryConstraintYConstantDistanceToOriginStepCreateFragment newInstance(String param1, String param2) {
        GeometryConstraintYConstantDistanceToOriginStepCreateFragment fragment = new GeometryConstraintYConstantDistanceToOriginStepCreateFragment();
        // The bundle keeps both strings across recreation of the fragment; onCreate copies them
        // into the fields.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example after using the bare constructor, both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_yconstantdistance_step_create, container, false);

        // The lookups come before resetui is called below, because resetui would otherwise
        // dereference null fields.
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewGeometryConstraintYConstantDistanceName);
        mLinearLayoutSelectEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintYConstantDistanceStepSelectEdge);
        mLinearLayoutSelectFirstVertext = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintYConstantDistanceStepSelectFirstVertext);
        mLinearLayoutSelectSecondVertext = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintYConstantDistanceStepSelectSecondVertext);

        mRadioGroupType = (RadioGroup) view.findViewById(R.id.radioGroupYConstantDistanceType);

        // The handler compares the clicked view by identity, so only the close image acts on it
        // even though any view in the array gets it.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    // Resetting here means that reopening the fragment shows the type choice again
                    // rather than a half-finished step.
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
                // clearCheck in resetui fires this listener too, with id -1 and a null view; the
                // null and isPressed tests pass only a user's tap on to mListener.
                final View radioButton = group.findViewById(checkedId);
                if (radioButton != null && radioButton.isPressed()) {
                    int selectedId = group.getCheckedRadioButtonId();
                    // The line button maps to type 0 and the two-point button to type 1, so a tap
                    // on the line button calls
                    // onStepCreateFragmentSetType(mGeometryConstraintType, 0).
                    if (selectedId == R.id.radioButtonYConstantDistanceLine) {
                        // 直线。
                        mListener.onStepCreateFragmentSetType(mGeometryConstraintType, 0);

                    } else if (selectedId == R.id.radioButtonYConstantDistanceTwoPointOnTwoEdge) {
                        // 绑定两点。
                        mListener.onStepCreateFragmentSetType(mGeometryConstraintType, 1);
                    }
                }
            }
        });

        // The fragment opens at the type choice, with every selection panel hidden.
        resetui();

        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction action, boolean ok) {
        // The action is recorded before the branches, so a step reported with ok false is stored
        // but leaves the views unchanged.
        mConstraintAction = action;

        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectType) {
            if (ok) {
                mRadioGroupType.setVisibility(View.GONE);

                // The group has just been hidden, but its checked id is still readable; with
                // nothing checked, no panel is shown, while the listener is still notified.
                int selectedId = mRadioGroupType.getCheckedRadioButtonId();
                if (selectedId == R.id.radioButtonYConstantDistanceLine) {
                    // 直线。
                    mLinearLayoutSelectEdge.setVisibility(View.VISIBLE);
                } else if (selectedId == R.id.radioButtonYConstantDistanceTwoPointOnTwoEdge) {
                    // 绑定两点。
                    mLinearLayoutSelectFirstVertext.setVisibility(View.VISIBLE);
                }

                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectEdge) {
            if (ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);

                // On the line path the edge is the last step, so the constraint finishes and the
                // views reset.
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectFirstVertext) {
            if (ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);

                // Hiding the first-vertex panel and showing the second moves the prompt on.
                mLinearLayoutSelectFirstVertext.setVisibility(View.GONE);
                mLinearLayoutSelectSecondVertext.setVisibility(View.VISIBLE);
            }
        } else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_CONSTXDISTANCETOORIGIN_SelectSecondVertext) {
            if (ok) {
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType, mConstraintAction);

                // The second vertex is the last step of the two-point path, so it finishes the
                // constraint just as the edge does on the line path.
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        // Restores the first step whatever path was taken: the group is shown and all selection
        // panels are hidden.
        mRadioGroupType.setVisibility(View.VISIBLE);
        mLinearLayoutSelectFirstVertext.setVisibility(View.GONE);
        mLinearLayoutSelectSecondVertext.setVisibility(View.GONE);
        mLinearLayoutSelectEdge.setVisibility(View.GONE);

        // The listener fired by this clear finds no view for id -1, so no type is sent to
        // mListener.
        mRadioGroupType.clearCheck();
    }

    /**
     * These hooks are empty here, so neither configuration nor scene updates change this
     * fragment's views.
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
