/*
 * Guides the curve-on-surface editor through picking a face, then picking points on it, then
 * confirming. The host reports picks through checkstepcreatestep. A successful face pick swaps the
 * face prompt for the point prompt and confirms the step through the inherited mListener. A
 * successful point pick only reveals the OK icon, leaving it to the user to finish. OK finishes
 * and close cancels, and both, like view creation, call resetui to show the face prompt and hide
 * the point prompt and OK.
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

public class CurveOnSurfaceStepCreateFragment extends StepCreateFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewOk;
    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutSelectPtOnFace;

    private String mParam1;
    private String mParam2;

    /**
     * Fixed at construction, so all listener calls carry MODEL_EDITOR_TYPE_CURVEONSURFACE.
     */
    public CurveOnSurfaceStepCreateFragment() {
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_CURVEONSURFACE;
    }

    public static CurveOnSurfaceStepCreateFragment newInstance(String param1, String param2) {
        CurveOnSurfaceStepCreateFragment fragment = new CurveOnSurfaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initialconfig(Object editconfig) {

    }

    @Override
    public void updateconfig() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_curveonsurface_step_create, container, false);

        // The views under these ids act as this panel's close and OK buttons.
        mImageViewClose = view.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);

        mImageViewOk = view.findViewById(R.id.imageViewUnionAllEdgeStepCreateOk);

        mLinearLayoutSelectFace = view.findViewById(R.id.linearLayoutCurveOnSurfaceSelectFace);
        mLinearLayoutSelectPtOnFace = view.findViewById(R.id.linearLayoutCurveOnSurfaceSelectPtOnFace);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK is visible only after a successful point pick, so finishing always needs a
                // face and at least one point.
                if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (v == mImageViewClose) {
                    // Close cancels at any stage and resets, so a reopened panel starts again at
                    // face selection.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };
        // Both buttons share one handler, which tells them apart by reference.
        ImageView[] imageViews = new ImageView[]{mImageViewClose, mImageViewOk};
        for (int i = 0; i < imageViews.length; i ++) {
            imageViews[i].setOnClickListener(onClickListener);
        }

        // Runs after all lookups, since resetui changes both layouts and the OK icon.
        resetui();
        return view;
    }
    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncsceneuiinfo) {

    }
    @Override
    public void checkstepcreatestep(StepCreateAction stepcreateaction, boolean success) {
        // Stored for every report before the branch, so it always reflects the latest step.
        this.mStepCreateAction = stepcreateaction;
        if (stepcreateaction == StepCreateAction.StepCreateAcion_CreateCurveOnSurface_SelectObject) {
            // A failed face pick changes nothing and the face prompt stays up.
            if (success) {
                mLinearLayoutSelectFace.setVisibility(View.GONE);
                mLinearLayoutSelectPtOnFace.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (stepcreateaction == StepCreateAction.StepCreateAcion_CreateCurveOnSurface_SelectPnt) {
            // Point picks are not passed to onStepCreateFragmentCheckOk. A success only shows OK,
            // repeated successes keep it visible, and a failure leaves it as it was.
            if (success) {
                mImageViewOk.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void resetui() {
        // Starting state: face prompt shown, point prompt and OK hidden.
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutSelectPtOnFace.setVisibility(View.GONE);
        mImageViewOk.setVisibility(View.GONE);
    }
}
