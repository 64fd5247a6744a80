/*
 * Drives the steps of an edge fillet edit: the panel first asks for one edge, then a second, then
 * shows a value slider and two direction check boxes. The host advances it by calling
 * checkstepcreatestep with the current action and whether the pick succeeded. The fragment answers
 * through the inherited mListener with check, config, finish or close calls, each tagged with
 * mModelEditorType. Whenever the slider or either check box changes, updateconfig packs all three
 * current values into a fresh EdgeFilletEdit and sends it, so the host always gets a complete
 * configuration. The views must be bound in onCreateView before any other method here runs.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.EdgeFilletEdit;

public class EditFilletStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectEdgeFirst;
    private LinearLayout mLinearLayoutSelectEdgeSecond;
    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewOk;

    private CADInputSeekBar mCADInputSeekBarValue;
    private CheckBox mCheckBoxFirstEdgeDir;
    private CheckBox mCheckBoxSecondEdgeDir;

    public EditFilletStepCreateFragment() {
        // Set in the constructor so that every listener call from this fragment identifies the
        // fillet editor.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDGEFILLET;
    }


    public static EditFilletStepCreateFragment newInstance(String param1, String param2) {
        EditFilletStepCreateFragment fragment = new EditFilletStepCreateFragment();
        // The strings travel in the argument Bundle, which is kept across fragment re-creation and
        // read back in onCreate.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the no-argument constructor instead
        // of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_fillet_step_create, container, false);
        mImageViewClose = view.findViewById(R.id.imageViewEditFilletName);
        mCADInputSeekBarValue = view.findViewById(R.id.cadInputSeekBarEditFilletStepCreateValue);
        mLinearLayoutSelectEdgeFirst = view.findViewById(R.id.linearLayoutEditFilletStepSelectVertextOrEdgeFirst);
        mLinearLayoutSelectEdgeSecond = view.findViewById(R.id.linearLayoutEditFilletStepSelectVertextOrEdgeSecond);
        mLinearLayoutValue = view.findViewById(R.id.linearLayoutEditFilletStepCreateValue);
        mImageViewOk = view.findViewById(R.id.imageViewEditFilletStepCreateOk);

        mCheckBoxFirstEdgeDir = view.findViewById(R.id.checkBoxFilletFirstEdgeDir);
        mCheckBoxSecondEdgeDir = view.findViewById(R.id.checkBoxFilletSecondEdgeDir);

        // One shared handler: both buttons notify the host first and then call resetui, so the
        // panel returns to the first-edge step whether the edit was dropped or applied.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewOk) {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {
                mImageViewClose,
                mImageViewOk
        };
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(listener);
        }

        mCADInputSeekBarValue.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar mmCADInputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar mmCADInputSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar mmCADInputSeekBar, float value) {
                // Only live slider changes push a config; the cancel and OK callbacks do nothing
                // in this fragment.
                updateconfig();
            }
        });
        mCheckBoxFirstEdgeDir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateconfig();
            }
        });
        mCheckBoxSecondEdgeDir.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateconfig();
            }
        });
        // Must come after every findViewById above, because resetui dereferences those fields.
        resetui();
        return view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bOK) {
        mStepCreateAction = stepCreateAction;
        // A false bOK only records the action; the panels stay as they are so the same pick can be
        // tried again.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeFirst) {
            if (bOK) {
                mLinearLayoutSelectEdgeFirst.setVisibility(View.GONE);
                mLinearLayoutSelectEdgeSecond.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_EdgeFillet_SelectEdgeSecond) {
            if (bOK) {
                mLinearLayoutSelectEdgeSecond.setVisibility(View.GONE);
                mLinearLayoutValue.setVisibility(View.VISIBLE);
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                // Sends the current slider and check box values as soon as the value panel
                // appears, before the user touches anything.
                updateconfig();
            }
        }
    }

    @Override
    public void resetui() {
        // Only panel visibility is reset; the slider value and check box states stay as they were.
        mLinearLayoutSelectEdgeFirst.setVisibility(View.VISIBLE);
        mLinearLayoutSelectEdgeSecond.setVisibility(View.GONE);
        mLinearLayoutValue.setVisibility(View.GONE);
        // Close is the only button resetui shows explicitly; OK keeps whatever visibility the
        // layout gives it.
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateconfig() {
        // A new object is built on every call, so the host never receives the same instance twice;
        // the seek bar's float value is stored into mIntSize.
        EdgeFilletEdit mEdgeFilletEdit = new EdgeFilletEdit();
        mEdgeFilletEdit.mIntSize = mCADInputSeekBarValue.getFloatValue();
        mEdgeFilletEdit.mBooleanFirstEdgeDir = mCheckBoxFirstEdgeDir.isChecked();
        mEdgeFilletEdit.mBooleanSecondEdgeDir = mCheckBoxSecondEdgeDir.isChecked();
        mListener.onStepCreateFragmentConfig(mModelEditorType, mEdgeFilletEdit);
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo) {

    }

    @Override
    public void initialconfig(Object mObjectConfig) {
        // Any other config type throws ClassCastException, and null throws NullPointerException
        // when mIntSize is read.
        EdgeFilletEdit mEdgeFilletEdit = (EdgeFilletEdit) mObjectConfig;
        mCADInputSeekBarValue.initialValue(mEdgeFilletEdit.mIntSize);
        // Changing a box's checked state fires its change listener and therefore also sends a
        // config through updateconfig.
        mCheckBoxFirstEdgeDir.setChecked(mEdgeFilletEdit.mBooleanFirstEdgeDir);
        mCheckBoxSecondEdgeDir.setChecked(mEdgeFilletEdit.mBooleanSecondEdgeDir);
    }
}
