/*
 * Runs the two-panel side panel for the transform editing step. After the user confirms a shape on
 * the object panel, the settings panel offers seek bars for translate, rotate and scale on each
 * axis, plus a copy count. Any seek bar change rebuilds a TransformEdit from all ten bars in
 * updateconfig and sends it to mListener, tagged with mModelEditorType. initialconfig writes a
 * TransformEdit back into the bars, and both resetui and the reset button take their default
 * values from a freshly constructed TransformEdit. checkstepcreatestep controls the confirm
 * button, while close and finish report to mListener and return to the object panel.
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
import com.velvotia.handpaintcad.StepCreateEdit.TransformEdit;

public class UtilTransformEditStepCreateFragment extends StepCreateFragment
{
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same strings, or getString
     * finds no entry and the params come back null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    // UI
    private ImageView mImageViewClose;
    private ImageView mImageViewSetOk;
    /**
     * mImageViewSelectOk is hidden by resetui until checkstepcreatestep reports a checked shape.
     * mImageViewReset has its own listener rather than the shared step listener.
     */
    private ImageView mImageViewSelectOk;
    private ImageView mImageViewReset;

    // setting
    private CADInputSeekBar mCADInputSeekBarTranslateX;
    private CADInputSeekBar mCADInputSeekBarTranslateY;
    private CADInputSeekBar mCADInputSeekBarTranslateZ;

    private CADInputSeekBar mCADInputSeekBarRotateX;
    private CADInputSeekBar mCADInputSeekBarRotateY;
    private CADInputSeekBar mCADInputSeekBarRotateZ;

    private CADInputSeekBar mCADInputSeekBarScaleX;
    private CADInputSeekBar mCADInputSeekBarScaleY;
    private CADInputSeekBar mCADInputSeekBarScaleZ;

    /**
     * A CADInputSeekBar like the others; updateconfig truncates its float value to the int copy
     * count.
     */
    private CADInputSeekBar mEditTextCopyNum;
    // LinearLayout
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSetting;

    public UtilTransformEditStepCreateFragment()
    {
        // Fixed in the constructor because every call to mListener passes it.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_TRANSFORMEDIT;
    }

    /**
     * Fragment factory: the strings travel in the arguments Bundle so they are still there when
     * the system recreates the fragment through the no-argument constructor.
     */
    public static UtilTransformEditStepCreateFragment newInstance(String param1, String param2)
    {
        UtilTransformEditStepCreateFragment fragment = new UtilTransformEditStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the bare constructor, and the
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_utiltransformedit_step_create, container, false);
        // UI
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewUtilTransformEditName);
        mLinearLayoutObject = (LinearLayout)view.findViewById(R.id.linearLayoutUtilTransformEditStepCreateObject);
        mLinearLayoutSetting = (LinearLayout)view.findViewById(R.id.linearLayoutStepUtilSymmetrySetting);
        mImageViewSetOk = (ImageView)view.findViewById(R.id.imageViewStepUtilSymmetrySetOk);
        mImageViewSelectOk = (ImageView)view.findViewById(R.id.imageViewUtilTransformEditSelect);

        // listener
        final View.OnClickListener stepOnClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // One listener serves close, finish and confirm, and tells them apart by object
                // identity.
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }else if (view == mImageViewSetOk){
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }else if (view == mImageViewSelectOk){
                    // shape 选择ok
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    // Pushes the current bar values as soon as the shape is confirmed, so the
                    // receiver has a config matching the settings panel before any bar moves.
                    updateconfig();
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutSetting.setVisibility(View.VISIBLE);
                }
            }
        };
        // The reset button is not in this array and gets a separate listener below.
        ImageView[] imageViews = {
                mImageViewClose, mImageViewSetOk, mImageViewSelectOk
        };
        for (int index = 0; index < imageViews.length; index++) {
            imageViews[index].setOnClickListener(stepOnClickListener);
        }

        // setting
        mCADInputSeekBarTranslateX = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorTranslateX);
        mCADInputSeekBarTranslateY = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorTranslateY);
        mCADInputSeekBarTranslateZ = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorTranslateZ);

        mCADInputSeekBarRotateX = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorRotateX);
        mCADInputSeekBarRotateY = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorRotateY);
        mCADInputSeekBarRotateZ = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorRotateZ);

        mCADInputSeekBarScaleX = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorScaleX);
        mCADInputSeekBarScaleY = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorScaleY);
        mCADInputSeekBarScaleZ = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorScaleZ);

        mEditTextCopyNum = (CADInputSeekBar)view.findViewById(R.id.idTransformEditorCopyNumber);

        // reset
        mImageViewReset = (ImageView)view.findViewById(R.id.imageViewEditroTransformReset);

        // listener
        final CADInputSeekBarListener transformInputSeekBarListener = new CADInputSeekBarListener()
        {
            // Only live changes push a config. OK and cancel are ignored here, so the receiver has
            // already seen the values from the last change event.
            @Override
            public void onInputMultiSeekBarOK(final CADInputSeekBar cadInputSeekBar, final float value)
            {
            }
            @Override
            public void onInputMultiSeekBarCancel(final CADInputSeekBar cadInputSeekBar, final float value)
            {

            }
            @Override
            public void onInputMultiSeekBarChange(final CADInputSeekBar cadInputSeekBar, final float value)
            {
                // Every change sends all ten values, not only the bar that moved, so the receiver
                // always gets a complete transform.
                updateconfig();
            }
        };
        // The same listener goes to every bar because updateconfig reads them all and ignores
        // which bar reported the change.
        mCADInputSeekBarTranslateX.setListener(transformInputSeekBarListener);
        mCADInputSeekBarTranslateY.setListener(transformInputSeekBarListener);
        mCADInputSeekBarTranslateZ.setListener(transformInputSeekBarListener);
        mCADInputSeekBarRotateX.setListener(transformInputSeekBarListener);
        mCADInputSeekBarRotateY.setListener(transformInputSeekBarListener);
        mCADInputSeekBarRotateZ.setListener(transformInputSeekBarListener);
        mCADInputSeekBarScaleX.setListener(transformInputSeekBarListener);
        mCADInputSeekBarScaleY.setListener(transformInputSeekBarListener);
        mCADInputSeekBarScaleZ.setListener(transformInputSeekBarListener);
        mEditTextCopyNum.setListener(transformInputSeekBarListener);
        // reset listener
        mImageViewReset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // This test always passes, since the listener is attached only to mImageViewReset.
                // initialconfig only moves the bars back to the defaults; the updateconfig call
                // that follows is what tells mListener, and without it the scene would keep the
                // old transform while the bars show the defaults.
                if (view == mImageViewReset) {
                    // set
                    TransformEdit transformEdit = new TransformEdit();
                    // reset ui
                    initialconfig(transformEdit);
                    // updateconfig
                    updateconfig();
                }
            }
        });
        // Starts on the object-selection panel with the confirm button hidden and every bar at its
        // default.
        resetui();
        return view;
    }
    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean isChecked) {
        mStepCreateAction = action;
        // Every action is stored, but only the select-shape action touches the confirm button,
        // showing it while isChecked is true.
        if (mStepCreateAction == StepCreateAction.StepCreateAction_UtilCreateTransformEdit_SelectShape) {
            mImageViewSelectOk.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void resetui() {
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSetting.setVisibility(View.GONE);
        mImageViewSelectOk.setVisibility(View.GONE);
        // Puts every bar back to the TransformEdit defaults, like the reset button, but sends no
        // config to mListener.
        TransformEdit transformEdit = new TransformEdit();
        mCADInputSeekBarTranslateX.initialValue(transformEdit.mFloatMoveX);
        mCADInputSeekBarTranslateY.initialValue(transformEdit.mFloatMoveY);
        mCADInputSeekBarTranslateZ.initialValue(transformEdit.mFloatMoveZ);
        mCADInputSeekBarScaleX.initialValue(transformEdit.mFloatScaleX);
        mCADInputSeekBarScaleY.initialValue(transformEdit.mFloatScaleY);
        mCADInputSeekBarScaleZ.initialValue(transformEdit.mFloatScaleZ);
        mCADInputSeekBarRotateX.initialValue(transformEdit.mFloatRotateX);
        mCADInputSeekBarRotateY.initialValue(transformEdit.mFloatRotateY);
        mCADInputSeekBarRotateZ.initialValue(transformEdit.mFloatRotateZ);
        mEditTextCopyNum.initialValue(transformEdit.mIntCopyNumber);
    }
    @Override
    public void updateconfig()
    {
        TransformEdit transformEdit = new TransformEdit();
        // Reads every bar on each call, so the edit reflects the whole panel regardless of which
        // bar changed; a new TransformEdit is sent each time.
        transformEdit.mFloatMoveX = mCADInputSeekBarTranslateX.getFloatValue();
        transformEdit.mFloatMoveY = mCADInputSeekBarTranslateY.getFloatValue();
        transformEdit.mFloatMoveZ = mCADInputSeekBarTranslateZ.getFloatValue();
        transformEdit.mFloatScaleX = mCADInputSeekBarScaleX.getFloatValue();
        transformEdit.mFloatScaleY = mCADInputSeekBarScaleY.getFloatValue();
        transformEdit.mFloatScaleZ = mCADInputSeekBarScaleZ.getFloatValue();
        transformEdit.mFloatRotateX = mCADInputSeekBarRotateX.getFloatValue();
        transformEdit.mFloatRotateY = mCADInputSeekBarRotateY.getFloatValue();
        transformEdit.mFloatRotateZ = mCADInputSeekBarRotateZ.getFloatValue();
        // The int cast truncates toward zero, for example 2.9 gives 2 and -1.5 gives -1.
        transformEdit.mIntCopyNumber = (int)mEditTextCopyNum.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType, transformEdit);
    }
    @Override
    public void initialconfig(final Object object) {
        // The object must be a TransformEdit, or the cast throws ClassCastException. The fields
        // map to the same bars that updateconfig reads, so a config written here and read back
        // round-trips, apart from copy-number truncation.
        TransformEdit transformEdit = (TransformEdit)object;

        mCADInputSeekBarTranslateX.initialValue(transformEdit.mFloatMoveX);
        mCADInputSeekBarTranslateY.initialValue(transformEdit.mFloatMoveY);
        mCADInputSeekBarTranslateZ.initialValue(transformEdit.mFloatMoveZ);
        mCADInputSeekBarScaleX.initialValue(transformEdit.mFloatScaleX);
        mCADInputSeekBarScaleY.initialValue(transformEdit.mFloatScaleY);
        mCADInputSeekBarScaleZ.initialValue(transformEdit.mFloatScaleZ);
        mCADInputSeekBarRotateX.initialValue(transformEdit.mFloatRotateX);
        mCADInputSeekBarRotateY.initialValue(transformEdit.mFloatRotateY);
        mCADInputSeekBarRotateZ.initialValue(transformEdit.mFloatRotateZ);
        mEditTextCopyNum.initialValue(transformEdit.mIntCopyNumber);
    }
    @Override
    public void updatesceneui(final AsyncSceneUIInfo info) {

    }
}
