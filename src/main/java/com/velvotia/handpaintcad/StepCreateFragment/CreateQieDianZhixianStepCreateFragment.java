/*
 * Runs a three-stage input panel for the MODEL_EDITOR_TYPE_QIEXIANZHIXIAN editor: first the edge
 * group, then the tangent-vertex group, then the end-vertex group with a length seek bar. It moves
 * from one stage to the next only when checkstepcreatestep reports success for the current action.
 * Each length change builds a new QieXianZhiXianEdit and hands it to
 * mListener.onStepCreateFragmentConfig. initialconfig and updatesceneui write values back into the
 * seek bar. All view fields are bound in onCreateView, so checkstepcreatestep, resetui,
 * updateconfig, initialconfig and updatesceneui must run only after the view exists.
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
import com.velvotia.handpaintcad.StepCreateEdit.QieXianZhiXianEdit;

public class CreateQieDianZhixianStepCreateFragment extends StepCreateFragment {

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

    public CreateQieDianZhixianStepCreateFragment() {
        // Required empty public constructor
        super();
        // This type is passed with every mListener callback this fragment makes.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_QIEXIANZHIXIAN;
    }

    /**
     * The two strings go into the arguments Bundle, and onCreate reads them back. The framework
     * keeps arguments when it recreates the fragment, so the values survive recreation.
     */
    public static CreateQieDianZhixianStepCreateFragment newInstance(String param1, String param2) {
        CreateQieDianZhixianStepCreateFragment fragment = new CreateQieDianZhixianStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor instead of
        // newInstance. In that case mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vCreateQieDianZhixianStepCreate = inflater.inflate(R.layout.fragment_createqiedianzhixian_step_create, container, false);
        mImageViewClose = vCreateQieDianZhixianStepCreate.findViewById(R.id.imageViewQieDianZhiXianName);
        mLinearLayoutObjectEdge = (LinearLayout) vCreateQieDianZhixianStepCreate.findViewById(R.id.linearLayoutQieDianZhiXianStepCreateObjectEdge);
        mLinearLayoutObjectTagentVertext = (LinearLayout) vCreateQieDianZhixianStepCreate.findViewById(R.id.linearLayoutQieDianZhiXianStepCreateObject);
        mLinearLayoutObjectEndVertext = (LinearLayout) vCreateQieDianZhixianStepCreate.findViewById(R.id.linearLayoutQieDianZhiXianStepCreateObjectValue);
        mCADInputSeekBarLength = (CADInputSeekBar) vCreateQieDianZhixianStepCreate.findViewById(R.id.cadInputSeekBarQieDianZhiXianLength);
        mImageViewOk = vCreateQieDianZhixianStepCreate.findViewById(R.id.imageViewQieDianZhiXianSettingOk);

        // A single listener serves both images and tells them apart by comparing view identity.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    // mListener is told first, then resetui puts the panel back on the edge stage
                    // for its next use. OK does the same below.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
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

        // Only the change callback acts. Every change sends a complete config, and OK and Cancel
        // on the seek bar do nothing.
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

        // Visibility is forced here, so a freshly inflated view always starts with only the edge
        // group shown, whatever the layout XML says.
        resetui();
        return vCreateQieDianZhixianStepCreate;
    }


    @Override
    public void checkstepcreatestep(StepCreateAction mStepCreateAction, boolean mBooleanState) {
        // The action is stored even when mBooleanState is false, so it always holds the latest
        // step reported.
        this.mStepCreateAction = mStepCreateAction;
        // For example, SelectEdge with true hides the edge group, shows the tangent group and
        // sends CheckOk. With false, nothing changes except the stored action.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_QieXianZhiXian_SelectEdge) {
            if (mBooleanState) {
                mLinearLayoutObjectEdge.setVisibility(View.GONE);
                mLinearLayoutObjectTagentVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_QieXianZhiXian_DefineTangentVertext) {
            if (mBooleanState) {
                mLinearLayoutObjectTagentVertext.setVisibility(View.GONE);
                mLinearLayoutObjectEndVertext.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_QieXianZhiXian_DefineEndVertext) {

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
        // A new edit object is built on every call, so nothing carries over between updates except
        // what the seek bar currently shows.
        QieXianZhiXianEdit mCLCADTriangleEdit = new QieXianZhiXianEdit();
        mCLCADTriangleEdit.mDoubleLength = mCADInputSeekBarLength.getFloatValue();
        mListener.onStepCreateFragmentConfig(mModelEditorType, mCLCADTriangleEdit);
    }

    @Override
    public void initialconfig(Object mStepCreateEdit) {
        // If the caller passes any other edit type, this cast throws ClassCastException.
        QieXianZhiXianEdit mCLCADTriangleEdit = (QieXianZhiXianEdit) mStepCreateEdit;
        mCADInputSeekBarLength.initialValue(mCLCADTriangleEdit.mDoubleLength);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mSceneEditAsyncUIInfo) {
        // The seek bar takes its value from the float in the async scene info, not from an edit
        // object.
        mCADInputSeekBarLength.initialValue(mSceneEditAsyncUIInfo.mFloatValue);
    }

}
