/*
 * Handles a one-step coordinate-system move in which a single selection completes the whole step.
 * The host reports the selection through checkstepcreatestep. A checked selection is confirmed and
 * finished at once through mListener, with no OK icon or settings panel in between. The only
 * control is a Close icon, which reports the close and then calls resetui. resetui, updateconfig
 * and initialconfig are empty because nothing here holds state between selections.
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

public class CoordinateSystemMoveStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String                  mParam1;
    private String                  mParam2;

    private ImageView               mImageViewClose;
    private LinearLayout            mLinearLayoutSelect;


    /**
     * Sets the editor type in the constructor used for recreation, so every callback carries the
     * move-coordinate type.
     */
    public CoordinateSystemMoveStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_MOVECOORDINATE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CoordinateSystemMoveStepCreateFragment.
     */
    public static CoordinateSystemMoveStepCreateFragment newInstance(String param1, String param2) {
        CoordinateSystemMoveStepCreateFragment fragment = new CoordinateSystemMoveStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_coordinate_system_move, container, false);
        // These fields are assigned only here, so any click handling depends on onCreateView
        // having run first.
        mImageViewClose = view.findViewById(R.id.imageViewCoordinateSystemMoveName);
        mLinearLayoutSelect = view.findViewById(R.id.linearLayoutCoordinateSystemMoveStepCreateObject);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close is reported before resetui; resetui does nothing here, so the order has no
                // visible effect.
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
        resetui();
        return view;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean checked) {
        this.mStepCreateAction = action;
        // Only a checked selection on this action does anything, and it reports CheckOk, then
        // Finish, then resets; an unchecked report or any other action is only recorded in
        // mStepCreateAction.
        if (this.mStepCreateAction == StepCreateAction.StepCreateAction_CoordinateSystem_Move_Select) {
            if (checked) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void initialconfig(Object config) {

    }
}
