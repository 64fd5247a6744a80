/*
 * Drives a step-by-step cover-surface creation panel: three selection panels, shown one after
 * another, lead to a settings panel, and each confirm click reports progress to mListener.
 * checkstepcreatestep shows or hides each step's confirm image depending on whether the current
 * selection was accepted. The settings controls are read back into a fresh
 * ExtendSurfaceCoverSurfaceEdit, which updateconfig sends out on every user change.
 * mExtendSurfaceCoverSurfaceEdit comes from initialconfig or from JSON in updatesceneui. Its
 * per-boundary continuity list is browsed with mIntIndex, and the radio group edits the entry at
 * that index.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * A simple {@link StepCreateFragment} subclass.
 * Use the {@link ExtendSurfaceCoverSurfaceStepCreateFragment#newInstance(String, String)} factory method to
 * create an instance of this fragment.
 * 扩展面，面覆盖面
 */
public class ExtendSurfaceCoverSurfaceStepCreateFragment extends StepCreateFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag used by updatesceneui.
     */
    private static final String TAG = "覆盖曲面界面";
    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    private ImageView mImageViewOkObject;
    /**
     * Confirm images for the second and third selection steps, each paired with the panel of the
     * same suffix below.
     */
    private ImageView mImageViewOkObject_1;
    private ImageView mImageViewOkObject_2;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutObject_1;
    private LinearLayout mLinearLayoutObject_2;
    private LinearLayout mLinearLayoutSetting;

    //配置
    private CADInputSeekBar mCADInputSeekBarDegree;
    private CADInputSeekBar mCADInputSeekBarMaxDegree;
    private CADInputSeekBar mCADInputSeekBarMaxOrder;
    private CADInputSeekBar mCADInputSeekBarMaxPt;
    private CADInputSeekBar mCADInputSeekBarMaxSeg;
    private CheckBox mCheckBoxXiuJian;
    private ImageView mImageViewSettingOk;
    private CheckBox mCheckBoxKeep;
    /**
     * Model for the settings panel; null until initialconfig or updatesceneui supplies one, and
     * updateconfig passes its continuity list on by reference rather than copying it.
     */
    private ExtendSurfaceCoverSurfaceEdit mExtendSurfaceCoverSurfaceEdit;
    private RadioGroup mRadioGroupBoundaryOrder;
    private ImageView mImageViewPreContinuity;
    private TextView mTextViewContinuity;
    private ImageView mImageViewNextContinuity;
    /**
     * Zero-based position in mIntegerListContinuity; the label shows it one-based, so index 1 of 4
     * boundaries reads "2/4".
     */
    private int mIntIndex;//当前需要处理的序号

    /**
     * The editor type set here tags every listener callback this fragment makes.
     */
    public ExtendSurfaceCoverSurfaceStepCreateFragment() {
        // Required empty public constructor
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_COVERSURFACE;//覆盖曲面
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendSurfaceCoverSurfaceStepCreateFragment.
     */
    public static ExtendSurfaceCoverSurfaceStepCreateFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle so that they are restored when the system recreates the
        // fragment.
        ExtendSurfaceCoverSurfaceStepCreateFragment fragment = new ExtendSurfaceCoverSurfaceStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extendsurface_coversurfac_step_create, container, false);
        // All views are bound once here; the listeners and resetui below depend on these fields
        // being non-null.
        mImageViewClose = view.findViewById(R.id.imageViewExtendsurfaceCoverSurfaceName);
        mImageViewOkObject = view.findViewById(R.id.imageViewExtendsurfaceCoverSurfaceSelectInitialFace);
        mImageViewOkObject_1 = view.findViewById(R.id.imageViewExtendsurfaceCoverSurfaceSelectBoundEdgeFaceedge);
        mImageViewOkObject_2 = view.findViewById(R.id.imageViewExtendsurfaceCoverSurfaceSelectConstraintPntEdgeFaceedgeFace);
        mLinearLayoutObject = view.findViewById(R.id.linearLayoutExtendsurfaceCoverSurfaceStepSelectInitialFace);
        mLinearLayoutObject_1 = view.findViewById(R.id.linearLayoutExtendsurfaceCoverSurfaceStepSelectBoundEdgeFaceedge);
        mLinearLayoutObject_2 = view.findViewById(R.id.linearLayoutExtendsurfaceCoverSurfaceStepSelectConstraintPntEdgeFaceedgeFace);
        mLinearLayoutSetting = view.findViewById(R.id.linearLayoutExtendsurfaceCoverSurfaceStepCreateSetting);
        mCADInputSeekBarDegree = view.findViewById(R.id.cadInputSeekBarCoverSurfaceDegree);
        mCADInputSeekBarMaxDegree = view.findViewById(R.id.cadInputSeekBarCoverSurfaceMaxDegree);
        mCADInputSeekBarMaxOrder = view.findViewById(R.id.cadInputSeekBarCoverSurfaceMaxOrder);
        mCADInputSeekBarMaxPt = view.findViewById(R.id.cadInputSeekBarCoverSurfacePtNum);
        mCADInputSeekBarMaxSeg = view.findViewById(R.id.cadInputSeekBarCoverSurfaceMaxSeg);
        mCheckBoxXiuJian = view.findViewById(R.id.checkBoxCoverSurfaceXiuJianSurface);
        mImageViewSettingOk = view.findViewById(R.id.imageViewExtendsurfaceCoverSurfaceSettingOk);
        mCheckBoxKeep = view.findViewById(R.id.checkBoxCoverSurfaceKeep);
        mRadioGroupBoundaryOrder = view.findViewById(R.id.radioGroupBoundaryOrder);
        mImageViewPreContinuity = view.findViewById(R.id.imageViewConverSurfacePreContinuity);
        mTextViewContinuity = view.findViewById(R.id.textViewCoverSurfaceBoundContinuity);
        mImageViewNextContinuity = view.findViewById(R.id.imageViewConverSurfaceNextContinuity);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notify first, then reset, so that the next time the panel opens it starts again
                // at the first selection step.
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewOkObject) {
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutObject_1.setVisibility(View.VISIBLE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                } else if (v == mImageViewSettingOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                } else if (v == mImageViewPreContinuity) {
                    if (mExtendSurfaceCoverSurfaceEdit != null) {
                        mIntIndex--;
                        if (mIntIndex < 0) {
                            // With an empty list this yields -1, which updateContinuity shows as
                            // "0/0".
                            mIntIndex = mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.size() - 1;
                        }
                        updateContinuity();
                    }
                } else if (v == mImageViewNextContinuity) {
                    if (mExtendSurfaceCoverSurfaceEdit != null) {
                        // Wraps forward, e.g. with 3 boundaries index 2 becomes 3 and then 0; an
                        // empty list also lands on 0 and shows "0/0".
                        mIntIndex++;
                        if (mIntIndex >= mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.size()) {
                            mIntIndex = 0;
                        }
                        updateContinuity();
                    }
                } else if (v == mImageViewOkObject_1) {
                    mLinearLayoutObject_1.setVisibility(View.GONE);
                    mLinearLayoutObject_2.setVisibility(View.VISIBLE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                } else if (v == mImageViewOkObject_2) {
                    mLinearLayoutObject_2.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                }
            }
        };
        // All clickable images share one listener, which tells them apart by identity.
        ImageView[] viewlist = {mImageViewClose, mImageViewOkObject, mImageViewSettingOk, mImageViewPreContinuity, mImageViewNextContinuity, mImageViewOkObject_1, mImageViewOkObject_2};
        for (ImageView item : viewlist) {
            item.setOnClickListener(listener);
        }
        //配置
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            // Only live changes push a config; cancel and OK add nothing beyond what the change
            // events already sent.
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float changedValue) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float changedValue) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float setValue) {
            }
        };
        // All five seek bars share one listener, so any of them rebuilds the whole config.
        CADInputSeekBar[] cadInputSeekBarlist = {mCADInputSeekBarMaxSeg,
                mCADInputSeekBarMaxPt, mCADInputSeekBarMaxOrder,
                mCADInputSeekBarMaxDegree, mCADInputSeekBarDegree};
        for (CADInputSeekBar item : cadInputSeekBarlist)
            item.setListener(cadInputSeekBarListener);
        mCheckBoxXiuJian.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The isPressed check skips changes made by setChecked in initialconfig, so
                // syncing the controls from the model does not send a config back.
                if (buttonView.isPressed())
                    updateconfig();
            }
        });
        mCheckBoxKeep.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed())
                    updateconfig();
            }
        });
        mRadioGroupBoundaryOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // clearCheck in updateContinuity reports id -1, for which findViewById gives null,
                // so clearing the selection never reaches updateconfig.
                View viewById = radioGroup.findViewById(i);
                // The same press filter applies: the check() calls in updateContinuity are not
                // presses and do not write the list.
                if ((null != viewById) && viewById.isPressed())
                    updateconfig();
            }
        });
        // Puts the panels in their starting state before the view is returned.
        resetui();
        return view;
    }

    @Override

    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean result) {
        // Stored so that the next confirm click reports the step it belongs to.
        mStepCreateAction = stepCreateAction;
        // A true result shows the confirm image for that step and false hides it; an action for
        // another step changes nothing.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceCoverSurface_SelectInitialSurface) {
            mImageViewOkObject.setVisibility((result) ? View.VISIBLE : View.GONE);
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceCoverSurface_SelectBoundEdgeFaceedge) {
            mImageViewOkObject_1.setVisibility((result) ? View.VISIBLE : View.GONE);
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceCoverSurface_SelectConstraintPntEdgeFaceedgeFace) {
            mImageViewOkObject_2.setVisibility((result) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void resetui() {
        // Only the first panel is visible. Confirm images for steps one and three start visible,
        // and step two's appears only once checkstepcreatestep reports true.
        mImageViewOkObject.setVisibility(View.VISIBLE);
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutObject_1.setVisibility(View.GONE);
        mImageViewOkObject_1.setVisibility(View.GONE);
        mLinearLayoutObject_2.setVisibility(View.GONE);
        mImageViewOkObject_2.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {
        // Sends nothing while the index is outside the list, for example when the list is empty.
        if (mIntIndex < 0 || mIntIndex >= mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.size()) {
            return;
        }
        // G0 stores 0 and G1 stores 1; any other id, including none checked, stores 2.
        int checkedRadioButtonId = mRadioGroupBoundaryOrder.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.radioButtonBoundaryG0) {
            mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.set(mIntIndex, 0);
        } else if (checkedRadioButtonId == R.id.radioButtonBoundaryG1) {
            mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.set(mIntIndex, 1);
        } else {
            mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.set(mIntIndex, 2);
        }
        // Each call builds a new object from the controls' current values instead of changing the
        // held model's settings.
        ExtendSurfaceCoverSurfaceEdit extendSurfaceCoverSurfaceEdit = new ExtendSurfaceCoverSurfaceEdit();
        extendSurfaceCoverSurfaceEdit.mBooleanXiuJianSurface = mCheckBoxXiuJian.isChecked();
        extendSurfaceCoverSurfaceEdit.mBooleanKeep = mCheckBoxKeep.isChecked();
        // Float values are truncated toward zero, e.g. 3.7 becomes 3.
        extendSurfaceCoverSurfaceEdit.mIntDegree = (int) mCADInputSeekBarDegree.getFloatValue();
        extendSurfaceCoverSurfaceEdit.mIntMaxDegree = (int) mCADInputSeekBarMaxDegree.getFloatValue();
        extendSurfaceCoverSurfaceEdit.mIntMaxOrder = (int) mCADInputSeekBarMaxOrder.getFloatValue();
        // Caps max order at 6, so a seek bar value of 8 is sent as 6.
        if (extendSurfaceCoverSurfaceEdit.mIntMaxOrder > 6) {
            extendSurfaceCoverSurfaceEdit.mIntMaxOrder = 6;
        }
        extendSurfaceCoverSurfaceEdit.mIntMaxPt = (int) mCADInputSeekBarMaxPt.getFloatValue();
        extendSurfaceCoverSurfaceEdit.mIntMaxSeg = (int) mCADInputSeekBarMaxSeg.getFloatValue();
        // Shared reference: the object that is sent and the held model see the same list,
        // including the entry just set above.
        extendSurfaceCoverSurfaceEdit.mIntegerListContinuity = mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity;
        mListener.onStepCreateFragmentConfig(mModelEditorType, extendSurfaceCoverSurfaceEdit);
    }

    @Override
    public void initialconfig(Object object) {
        //同步初始化配置界面
        ExtendSurfaceCoverSurfaceEdit extendSurfaceCoverSurfaceEdit = (ExtendSurfaceCoverSurfaceEdit) object;
        mExtendSurfaceCoverSurfaceEdit = extendSurfaceCoverSurfaceEdit;
        mCheckBoxXiuJian.setChecked(extendSurfaceCoverSurfaceEdit.mBooleanXiuJianSurface);
        mCheckBoxKeep.setChecked(extendSurfaceCoverSurfaceEdit.mBooleanKeep);
        mCADInputSeekBarDegree.initialValue((float) extendSurfaceCoverSurfaceEdit.mIntDegree);
        mCADInputSeekBarMaxDegree.initialValue((float) extendSurfaceCoverSurfaceEdit.mIntMaxDegree);
        // A stored max order above 6 is shown as 2, e.g. 7 shows 2 while 6 shows 6.
        mCADInputSeekBarMaxOrder.initialValue(((float) extendSurfaceCoverSurfaceEdit.mIntMaxOrder > 6) ? 2f : (float) extendSurfaceCoverSurfaceEdit.mIntMaxOrder);
        mCADInputSeekBarMaxPt.initialValue((float) extendSurfaceCoverSurfaceEdit.mIntMaxPt);
        mCADInputSeekBarMaxSeg.initialValue((float) extendSurfaceCoverSurfaceEdit.mIntMaxSeg);

        // Each new config starts browsing at the first boundary.
        mIntIndex = 0;
        updateContinuity();
    }

    /**
     * Shows the continuity entry at mIntIndex: it clears the radio group, then checks G0 for 0, G1
     * for 1 and G2 for any other value. An empty list shows "0/0" and disables the group, and
     * without a model the group is disabled and the label is left unchanged.
     */
    private void updateContinuity() {
        String content;
        if (mExtendSurfaceCoverSurfaceEdit != null) {
            mRadioGroupBoundaryOrder.clearCheck();
            if ((mIntIndex >= 0) && (mIntIndex < mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.size())) {
                content = (mIntIndex + 1) + "/" + mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.size();
                int selectrb = mExtendSurfaceCoverSurfaceEdit.mIntegerListContinuity.get(mIntIndex);
                if (selectrb == 0) {
                    mRadioGroupBoundaryOrder.check(R.id.radioButtonBoundaryG0);
                } else if (selectrb == 1) {
                    mRadioGroupBoundaryOrder.check(R.id.radioButtonBoundaryG1);
                } else {
                    mRadioGroupBoundaryOrder.check(R.id.radioButtonBoundaryG2);
                }
                mRadioGroupBoundaryOrder.setEnabled(true);
            } else {
                content = "0/0";
                mRadioGroupBoundaryOrder.setEnabled(false);
            }
            mTextViewContinuity.setText(content);
        } else {
            mRadioGroupBoundaryOrder.setEnabled(false);
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
        // The log line uses the info object's toString.
        Log.i(TAG, "updatesceneui " + asyncSceneUIInfo);
        // mStringInfo is JSON for an ExtendSurfaceCoverSurfaceEdit; malformed JSON is printed and
        // ignored, which leaves the current model unchanged.
        if (asyncSceneUIInfo.mStringInfo != null) {
            Gson gson = new Gson();
            try {
                ExtendSurfaceCoverSurfaceEdit extendSurfaceCoverSurfaceEdit = gson.fromJson(asyncSceneUIInfo.mStringInfo, ExtendSurfaceCoverSurfaceEdit.class);
                if (extendSurfaceCoverSurfaceEdit != null) {
                    mExtendSurfaceCoverSurfaceEdit = extendSurfaceCoverSurfaceEdit;
                    // If the new list is shorter, the index moves back to 0, e.g. index 3 with a
                    // new list of size 2 becomes 0.
                    if (mIntIndex >= extendSurfaceCoverSurfaceEdit.mIntegerListContinuity.size()) {
                        mIntIndex = 0;
                    }
                    updateContinuity();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}
