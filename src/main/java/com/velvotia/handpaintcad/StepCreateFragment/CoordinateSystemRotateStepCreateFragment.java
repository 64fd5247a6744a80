/*
 * Lets the user set rotations about X, Y and Z with three seek bars and sends each change to
 * mListener as a CoordinateSystemRotateEdit. Any seek-bar movement calls updateconfig, which reads
 * all three current values, so the listener always gets the full triple rather than just the axis
 * that moved. The settings icon finishes the step and the close icon cancels it. Both then call
 * resetui, which does nothing here, so the seek bars keep their values between uses.
 * checkstepcreatestep only records the action, so pick results never move this fragment forward.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.CoordinateSystemRotateEdit;

public class CoordinateSystemRotateStepCreateFragment extends StepCreateFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private ImageView mImageViewSetting;
    private CADInputSeekBar mCADInputSeekBarX;
    private CADInputSeekBar mCADInputSeekBarY;
    private CADInputSeekBar mCADInputSeekBarZ;

    private String mParam1;
    private String mParam2;

    public CoordinateSystemRotateStepCreateFragment() {
        // Tags every listener call from this fragment with the rotate-coordinate editor type,
        // starting from construction.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_ROTATECOORDINATE;
    }

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CoordinateSystemRotateStepCreateFragment.
     */
    public static CoordinateSystemRotateStepCreateFragment newInstance(String param1, String param2) {
        CoordinateSystemRotateStepCreateFragment fragment = new CoordinateSystemRotateStepCreateFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_coordinate_system_rotate, container, false);
        mImageViewClose = (ImageView) v.findViewById(R.id.imageViewCoordinateSystemRotateName);
        mImageViewSetting = (ImageView) v.findViewById(R.id.imageViewCreateCoordinateSysteRotateStepCreateSet);
        mCADInputSeekBarX = (CADInputSeekBar) v.findViewById(R.id.cadInputSeekBarRotateX);
        mCADInputSeekBarY = (CADInputSeekBar) v.findViewById(R.id.cadInputSeekBarRotateY);
        mCADInputSeekBarZ = (CADInputSeekBar) v.findViewById(R.id.cadInputSeekBarRotateZ);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v==mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(v==mImageViewSetting){
                    // The settings icon only reports finish. The values the listener holds are
                    // those sent by the last seek-bar change, and none have been sent if no bar
                    // was moved.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {mImageViewClose,
                mImageViewSetting
        };

        for (ImageView imageView:imageViews){
            imageView.setOnClickListener(listener);
        }

        CADInputSeekBarListener listener1 = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar view, float percent) {
                // The percent argument is ignored and updateconfig re-reads every bar's float
                // value. For example, moving Y to 30 while X sits at 0 and Z at 90 sends 0, 30,
                // 90.
                updateconfig();
            }

            // Cancel and OK from a seek bar send nothing, so only live changes reach the listener.
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar view, float value) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar view, float value) {

            }
        };
        // One listener is shared by all three bars because updateconfig never needs to know which
        // bar changed.
        mCADInputSeekBarX.setListener(listener1);
        mCADInputSeekBarY.setListener(listener1);
        mCADInputSeekBarZ.setListener(listener1);

        resetui();

        return v;
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo info) {

    }

    @Override
    public void initialconfig(Object config) {

    }

    @Override
    public void updateconfig() {
        // A fresh edit object is built on every call, so each config handed to the listener is a
        // separate object from the ones sent before.
        CoordinateSystemRotateEdit edit = new CoordinateSystemRotateEdit();
        edit.mFloatX = mCADInputSeekBarX.getFloatValue();
        edit.mFloatY = mCADInputSeekBarY.getFloatValue();
        edit.mFloatZ = mCADInputSeekBarZ.getFloatValue();

        mListener.onStepCreateFragmentConfig(mModelEditorType,edit);
    }

    @Override
    public void resetui() {

    }

    @Override
    public void checkstepcreatestep(StepCreateAction action,boolean ok) {
        mStepCreateAction = action;
    }
}
