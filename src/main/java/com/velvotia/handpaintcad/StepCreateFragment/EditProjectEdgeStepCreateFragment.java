/*
 * Steps the user through a project-edge edit: select an edge and confirm it, select a face, choose
 * a projection type, and, for the Normal type only, select an axis. The host reports each
 * selection through checkstepcreatestep with the action and whether it succeeded. This fragment
 * records the action in mStepCreateAction, switches which panel is visible and replies through
 * mListener. The chosen type is sent on its own, as an integer, the moment the user presses a
 * radio button, while the later SelectType confirmation decides whether the axis panel is needed.
 * A successful SelectAxis or SelectDir confirmation finishes the edit and resets the panels.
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
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class EditProjectEdgeStepCreateFragment extends StepCreateFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private RadioGroup mRadioGroupType;
    private LinearLayout mLinearLayoutSetting;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;
    private LinearLayout mLinearLayoutSelectAxis;
    private ImageView mImageViewSelectOk;

    public EditProjectEdgeStepCreateFragment() {
        // Fixed here so that every listener call from this fragment identifies the project-edge
        // editor.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_PROJECTEDGE;
    }

    public static EditProjectEdgeStepCreateFragment newInstance(String param1, String param2) {
        EditProjectEdgeStepCreateFragment fragment = new EditProjectEdgeStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-argument constructor was used instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_projectedge_step_create, container, false);
        mImageViewClose = view.findViewById(R.id.imageViewProjectEdgeName);
        mRadioGroupType = view.findViewById(R.id.radioGroupEditProjectEdgeType);
        mLinearLayoutSetting = view.findViewById(R.id.linearLayoutEditProjectEdgeSetting);
        mLinearLayoutObject = view.findViewById(R.id.linearLayoutProjectEdgeStepCreateObject);
        mLinearLayoutSubObject = view.findViewById(R.id.linearLayoutProjectEdgeStepCreateSubObject);
        mLinearLayoutSelectAxis = view.findViewById(R.id.linearLayoutEditProjectEdgeSelectAxis);
        mImageViewSelectOk = view.findViewById(R.id.imageViewProjectEdgeSelectOk);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewSelectOk) {
                    // The confirm reports whatever action checkstepcreatestep last stored, which
                    // is SelectEdge in the normal flow, because this button is shown only after a
                    // successful SelectEdge.
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutSubObject.setVisibility(View.VISIBLE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
        };
        ImageView[] imageViews = {
                mImageViewClose,
                mImageViewSelectOk
        };
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(listener);
        }
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkid) {
                // clearCheck in resetui fires this listener with no checked id; findViewById then
                // returns null and the change is ignored.
                View tempview = group.findViewById(checkid);
                if (tempview == null)
                    return;
                // isPressed filters out changes not made by touch, so only the user's own choice
                // reaches the host.
                if (tempview.isPressed()) {
                    int id = mRadioGroupType.getCheckedRadioButtonId();
                    // X, Y, Z, Normal and FaceNormal map to 0 through 4, and an unmatched id falls
                    // back to 0, the same as X; choosing Z, for example, sends 2.
                    int type = 0;
                    if (id == R.id.radioButtonProjectEdgeTypeX) {
                        type = 0;
                    } else if (id == R.id.radioButtonProjectEdgeTypeY) {
                        type = 1;
                    } else if (id == R.id.radioButtonProjectEdgeTypeZ) {
                        type = 2;
                    } else if (id == R.id.radioButtonProjectEdgeTypeNormal) {
                        type = 3;
                    } else if (id == R.id.radioButtonProjectEdgeTypeFaceNormal) {
                        type = 4;
                    }
                    mListener.onStepCreateFragmentSetType(mModelEditorType, type);
                }

            }
        });
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bOK) {
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_EditProjectEdge_SelectEdge) {
            // Shows the confirm button only while a valid edge is selected, and hides it again
            // after a failed pick.
            mImageViewSelectOk.setVisibility(bOK ? View.VISIBLE : View.GONE);
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_EditProjectEdge_SelectFace) {
            if (bOK) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSubObject.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_EditProjectEdge_SelectType) {
            if (bOK) {
                int id = mRadioGroupType.getCheckedRadioButtonId();
                // Only the Normal type needs an extra axis pick; for the other types the check is
                // reported and the settings panel stays visible.
                if (id == R.id.radioButtonProjectEdgeTypeNormal) {
                    mLinearLayoutSetting.setVisibility(View.GONE);
                    mLinearLayoutSelectAxis.setVisibility(View.VISIBLE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                } else {
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_EditProjectEdge_SelectAxis) {
            if (bOK) {
                // Confirm, finish and reset run in this order, so the host sees the check before
                // the finish and the panel is back at its first step afterwards.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_EditProjectEdge_SelectDir) {
            if (bOK) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }

    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
        mLinearLayoutSelectAxis.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);
        // No type stays selected for the next run; this clearing is why the radio listener guards
        // against a null view.
        mRadioGroupType.clearCheck();
    }

    @Override
    public void updateconfig() {

    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }

    @Override
    public void initialconfig(Object mObjectConfig) {

    }
}
