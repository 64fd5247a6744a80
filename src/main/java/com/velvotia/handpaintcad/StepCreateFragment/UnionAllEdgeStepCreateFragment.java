/*
 * Collects two vertex picks, then three tolerance values and a smooth switch, for the
 * union-all-edge operation. The host reports each pick through checkstepcreatestep. A confirmed
 * first pick swaps the A prompt for the B prompt. A confirmed second pick sends check-ok, pushes
 * the current tolerances as a first config and opens the settings panel. After that, each seek-bar
 * change or switch tap rebuilds a UnionAllEdgeEdit from the three seek bars and sends it to the
 * listener. The ok icon finishes and the close icon cancels, and both rewind to the A prompt
 * through resetui.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.UnionAllEdgeEdit;

public class UnionAllEdgeStepCreateFragment extends StepCreateFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "曲线转为NURBS";

    private ImageView mImageViewClose;
    /**
     * The three tolerance inputs share one listener; whichever one changes, all three values are
     * read and sent together.
     */
    private CADInputSeekBar mCADInputSeekBarTolerance1;
    private CADInputSeekBar mCADInputSeekBarTolerance2;
    private CADInputSeekBar mCADInputSeekBarTolerance3;
    private ImageView mImageViewSetOk;

    /**
     * Three panels shown one at a time: the A prompt, the B prompt, then the settings.
     */
    private LinearLayout mLinearLayoutSelectA;
    private LinearLayout mLinearLayoutSelectB;
    private LinearLayout mLinearLayoutSetting;
    private SwitchCompat mSwitchCompatSmooth;

    private String mParam1;
    private String mParam2;


    public UnionAllEdgeStepCreateFragment() {
        // Tags all listener calls from this fragment with the union-all-edge editor type.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_UNIONALLEDGE;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static UnionAllEdgeStepCreateFragment newInstance(String param1, String param2) {
        UnionAllEdgeStepCreateFragment fragment = new UnionAllEdgeStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments mean the fragment was built without newInstance; the params then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View thisView = inflater.inflate(R.layout.fragment_extendsurface_unionalledge_step_create, container, false);
        mImageViewClose = thisView.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);
        mCADInputSeekBarTolerance1 = thisView.findViewById(R.id.cadInputSeekBarUnionAllEdgeTolerance1);
        mCADInputSeekBarTolerance2 = thisView.findViewById(R.id.cadInputSeekBarUnionAllEdgeTolerance2);
        mCADInputSeekBarTolerance3 = thisView.findViewById(R.id.cadInputSeekBarUnionAllEdgeTolerance3);
        mImageViewSetOk = thisView.findViewById(R.id.imageViewUnionAllEdgeOk);
        mLinearLayoutSelectA = thisView.findViewById(R.id.linearLayoutUnionAllEdgeSelectA);
        mLinearLayoutSelectB = thisView.findViewById(R.id.linearLayoutUnionAllEdgeSelectB);
        mLinearLayoutSetting = thisView.findViewById(R.id.linearLayoutBooleanUnioSetting);
        mSwitchCompatSmooth = thisView.findViewById(R.id.switchUnionAllEdgeSmooth);


        View.OnClickListener stepCreateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (v == mImageViewSetOk) {
                    // Sends finish only; check-ok for both vertex steps was already sent from
                    // checkstepcreatestep.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };
        ImageView[] imageViews = {mImageViewClose, mImageViewSetOk};
        int imageViewCount = imageViews.length;
        int imageViewIndex;
        for (imageViewIndex = 0; imageViewIndex < imageViewCount; imageViewIndex++) {
            imageViews[imageViewIndex].setOnClickListener(stepCreateClickListener);
        }

        CADInputSeekBarListener CADInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputMultiSeekBar, float progress) {
                // Runs for every change, not only on release, so the listener gets a config for
                // each intermediate value.
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputMultiSeekBar, float progress) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputMultiSeekBar, float progress) {

            }
        };
        mCADInputSeekBarTolerance1.setListener(CADInputSeekBarListener);
        mCADInputSeekBarTolerance2.setListener(CADInputSeekBarListener);
        mCADInputSeekBarTolerance3.setListener(CADInputSeekBarListener);

        mSwitchCompatSmooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic setChecked calls, so only a user tap triggers
                // updateconfig.
                if (buttonView.isPressed()) {
                    updateconfig();
                }
            }
        });

        resetui();
        return thisView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean outbool) {
        // Stored even when outbool is false; an unconfirmed pick leaves the current prompt visible
        // for another try.
        mStepCreateAction = stepCreateAction;
        if (mStepCreateAction == StepCreateAction.StepCreateAction_UnionALLEdge_SelectVertextA) {
            if (outbool == true) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                mLinearLayoutSelectA.setVisibility(View.GONE);
                mLinearLayoutSelectB.setVisibility(View.VISIBLE);
            }
        } else if (mStepCreateAction == StepCreateAction.StepCreateAction_UnionALLEdge_SelectVertextB) {
            if (outbool == true) {
                mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                // Sending the config right after the second pick gives the listener the seek bars'
                // starting values before the user changes any of them.
                updateconfig();
                mLinearLayoutSelectB.setVisibility(View.GONE);
                mLinearLayoutSetting.setVisibility(View.VISIBLE);
            }
        }
    }

    public void resetui() {
        // Rewinds to the A prompt; it runs on view creation, close and finish, so every session
        // starts with the first pick.
        mLinearLayoutSelectA.setVisibility(View.VISIBLE);
        mLinearLayoutSelectB.setVisibility(View.GONE);
        mLinearLayoutSetting.setVisibility(View.GONE);
    }

    public void updateconfig() {
        // Each call builds a new edit object; the fragment keeps no reference to configs it has
        // already sent.
        UnionAllEdgeEdit allEdgeEdit = new UnionAllEdgeEdit();

        // Example: seek bars at 0.1, 0.2 and 0.3 yield an edit whose three tolerances are 0.1, 0.2
        // and 0.3, in the same order.
        allEdgeEdit.mDoubleTolerance1 = mCADInputSeekBarTolerance1.getFloatValue();
        allEdgeEdit.mDoubleTolerance2 = mCADInputSeekBarTolerance2.getFloatValue();
        allEdgeEdit.mDoubleTolerance3 = mCADInputSeekBarTolerance3.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType, allEdgeEdit);
    }

    public void initialconfig(Object config) {
        // Config must be a UnionAllEdgeEdit; any other type throws ClassCastException, and null
        // fails on the first field read. Only the tolerances are loaded, so the switch keeps its
        // current state.
        UnionAllEdgeEdit allEdgeEdit = (UnionAllEdgeEdit) config;
        mCADInputSeekBarTolerance1.initialValue(allEdgeEdit.mDoubleTolerance1);
        mCADInputSeekBarTolerance2.initialValue(allEdgeEdit.mDoubleTolerance2);
        mCADInputSeekBarTolerance3.initialValue(allEdgeEdit.mDoubleTolerance3);
    }

    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {

    }
}
