/*
 * Defines a coordinate system in three selection steps: the origin O, then the X direction, then
 * the Y direction. The host reports each selection through checkstepcreatestep. A checked
 * selection for the current step hides that step's panel and shows the next, then reports the step
 * to mListener. After the Y selection the fragment reports CheckOk, then Finish, then resets to
 * the O panel. Steps advance on selection alone, and the Close icon is the only click target.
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

public class CoordinateSystemOXYStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String                  mParam1;
    private String                  mParam2;

    private ImageView               mImageViewClose;
    private LinearLayout            mLinearLayoutSelectO;
    private LinearLayout            mLinearLayoutSelectX;
    private LinearLayout            mLinearLayoutSelectY;

    /**
     * Sets the editor type in the constructor used for recreation, so every callback carries the
     * OXY-coordinate type.
     */
    public CoordinateSystemOXYStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_OXYCOORDINATE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CoordinateSystemOXYStepCreateFragment.
     */
    public static CoordinateSystemOXYStepCreateFragment newInstance(String param1, String param2) {
        CoordinateSystemOXYStepCreateFragment fragment = new CoordinateSystemOXYStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_coordinate_system_oxy, container, false);
        // resetui and checkstepcreatestep dereference these panels, so they must not run before
        // this lookup.
        mImageViewClose = view.findViewById(R.id.imageViewCoordinateSystemOXYName);
        mLinearLayoutSelectO = view.findViewById(R.id.linearLayoutCoordinateSystemOXYStepCreateObjectO);
        mLinearLayoutSelectX = view.findViewById(R.id.linearLayoutCoordinateSystemOXYStepCreateObjectX);
        mLinearLayoutSelectY = view.findViewById(R.id.linearLayoutCoordinateSystemOXYStepCreateObjectY);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close is reported first, then the panels return to the O-selection state.
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView []    allImageView = {
                mImageViewClose
        };
        // The loop bound 1 must match the array length if more icons are added.
        for (int i = 0;i < 1;i++) {
            allImageView[i].setOnClickListener(listener);
        }
        // Starts the fresh view on the O panel, with the X and Y panels hidden.
        resetui();
        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean checked) {
        this.mStepCreateAction = action;
        // In the O and X steps the panels are swapped before CheckOk is sent, so the host already
        // sees the next panel when the callback arrives.
        if (this.mStepCreateAction == StepCreateAction.StepCreateAction_CoordinateSystem_OXYDefine_SelectO) {
            // An unchecked report leaves the panels unchanged, so the user stays on the current
            // step until a selection is confirmed.
            if (checked) {
                mLinearLayoutSelectO.setVisibility(View.GONE);
                mLinearLayoutSelectX.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (this.mStepCreateAction == StepCreateAction.StepCreateAction_CoordinateSystem_OXYDefine_SelectX) {
            // Reporting X while the O panel is still showing would hide the X panel and reveal Y,
            // leaving O visible too, because this branch does not hide O.
            if (checked) {
                mLinearLayoutSelectX.setVisibility(View.GONE);
                mLinearLayoutSelectY.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (this.mStepCreateAction == StepCreateAction.StepCreateAction_CoordinateSystem_OXYDefine_SelectY) {
            // Final step: CheckOk is reported, then Finish, then resetui brings back the O panel
            // for the next definition.
            if (checked) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }

        }
    }

    @Override
    public void resetui() {
        // Exactly one panel is visible at a time, and resetui restores the first one.
        mLinearLayoutSelectO.setVisibility(View.VISIBLE);
        mLinearLayoutSelectX.setVisibility(View.GONE);
        mLinearLayoutSelectY.setVisibility(View.GONE);
    }

    /**
     * No settings widgets exist for this tool, so there is no configuration to push or load.
     */
    @Override
    public void updateconfig() {

    }

    @Override
    public void initialconfig(Object config) {

    }
}
