/*
 * Runs the MODEL_EDITOR_TYPE_SURFACECHUIXIANZHIXIAN panel through three groups shown one at a
 * time: edge, then tangent vertex, then end vertex with a length seek bar. Stages advance only
 * when checkstepcreatestep is called with a true state for the current action, and each advance
 * also sends CheckOk to mListener. Moving the seek bar sends a new SurfaceChuiXianZhiXianEdit
 * through onStepCreateFragmentConfig. initialconfig and updatesceneui push values back into the
 * seek bar. Close or OK notifies mListener and then resets to the edge group. Every view-touching
 * method depends on the fields bound in onCreateView.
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
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.SurfaceChuiXianZhiXianEdit;

public class CreateSurfaceChuiXianZhixianStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObjectEdge;
    private LinearLayout mLinearLayoutObjectTagentVertext;
    private LinearLayout mLinearLayoutObjectEndVertext;
    private CADInputSeekBar mCADInputSeekBarLength;
    private ImageView mImageViewOk;

    public CreateSurfaceChuiXianZhixianStepCreateFragment() {
        // Required empty public constructor
        super();
        // mListener callbacks from this fragment identify it by this type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SURFACECHUIXIANZHIXIAN;
    }

    /**
     * The arguments Bundle carries both strings to onCreate and is kept when the framework
     * recreates the fragment.
     */
    public static CreateSurfaceChuiXianZhixianStepCreateFragment newInstance(String param1, String param2) {
        CreateSurfaceChuiXianZhixianStepCreateFragment fragment = new CreateSurfaceChuiXianZhixianStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance, getArguments is null and both params keep their null default.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vCreateSurfaceChuiXianZhixianStepCreate = inflater.inflate(R.layout.fragment_createsurfacechuixianzhixian_step_create, container, false);
        // Each cast and lookup expects the id to exist in the inflated layout. If an id is
        // missing, findViewById returns null and the first use of that field throws.
        mImageViewClose = vCreateSurfaceChuiXianZhixianStepCreate.findViewById(R.id.imageViewChuiXianZhiXianName);
        mLinearLayoutObjectEdge = (LinearLayout) vCreateSurfaceChuiXianZhixianStepCreate.findViewById(R.id.linearLayoutChuiXianZhiXianStepCreateObjectEdge);
        mLinearLayoutObjectTagentVertext = (LinearLayout) vCreateSurfaceChuiXianZhixianStepCreate.findViewById(R.id.linearLayoutChuiXianZhiXianStepCreateObject);
        mLinearLayoutObjectEndVertext = (LinearLayout) vCreateSurfaceChuiXianZhixianStepCreate.findViewById(R.id.linearLayoutSurfaceChuiXianZhiXianStepCreateObjectValue);
        mCADInputSeekBarLength = (CADInputSeekBar) vCreateSurfaceChuiXianZhixianStepCreate.findViewById(R.id.cadInputSeekBarSurfaceChuiXianZhiXianLength);
        mImageViewOk = vCreateSurfaceChuiXianZhixianStepCreate.findViewById(R.id.imageViewSurfaceChuiXianZhiXianSettingOk);

        // Close and OK share this listener, which checks the clicked view by reference.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    // resetui runs after the listener call, so the next showing of the panel
                    // starts back at the edge group.
                    resetui();
                } else if (v == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] allImageViews = {
                mImageViewClose,
                mImageViewOk,
        };
        for (ImageView imageView : allImageViews) {
            imageView.setOnClickListener(mOnClickListener);
        }

        // Only changes are acted on, and each one sends the full config. The OK and Cancel
        // callbacks are left empty.
        mCADInputSeekBarLength.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar seekBar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar seekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar seekBar, float value) {
            }
        });

        // The starting visibility is set in code instead of relying on the layout, leaving only
        // the edge group visible.
        resetui();
        return vCreateSurfaceChuiXianZhixianStepCreate;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean mBooleanState) {
        // This is stored before the branch, so a false state still updates the current action.
        this.mStepCreateAction = mStepCreateAction;
        // For example, DefineTangentVertext with true hides the tangent group, shows the
        // end-vertex group and sends CheckOk. Any false state changes no visibility.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_SurfaceChuiXianZhiXian_SelectEdge) {
            if (mBooleanState) {
                mLinearLayoutObjectEdge.setVisibility(View.GONE);
                mLinearLayoutObjectTagentVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_SurfaceChuiXianZhiXian_DefineTangentVertext) {
            if (mBooleanState) {
                mLinearLayoutObjectTagentVertext.setVisibility(View.GONE);
                mLinearLayoutObjectEndVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_SurfaceChuiXianZhiXian_DefineEndVertext) {

        }
    }

    @Override
    public void resetui() {
        mLinearLayoutObjectEdge.setVisibility(View.VISIBLE);
        mLinearLayoutObjectTagentVertext.setVisibility(View.GONE);
        mLinearLayoutObjectEndVertext.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // The edit is created again on every change, and its length is set from the seek bar's
        // current float.
        SurfaceChuiXianZhiXianEdit mCLCADTriangleEdit = new SurfaceChuiXianZhiXianEdit();
        mCLCADTriangleEdit.mDoubleLength = mCADInputSeekBarLength.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, mCLCADTriangleEdit);
    }

    @Override
    public void initialconfig(Object mStepCreateEdit) {
        // The cast throws ClassCastException when any other edit type is passed.
        SurfaceChuiXianZhiXianEdit mCLCADTriangleEdit = (SurfaceChuiXianZhiXianEdit) mStepCreateEdit;
        mCADInputSeekBarLength.initialValue(mCLCADTriangleEdit.mDoubleLength);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mSceneEditAsyncUIInfo) {
        // The length display is set from the scene info's float value.
        mCADInputSeekBarLength.initialValue(mSceneEditAsyncUIInfo.mFloatValue);
    }

}
