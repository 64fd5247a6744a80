/*
 * Shows a single-step prompt for defining a coordinate system from one selected shape. The host
 * reports the selection through checkstepcreatestep. A successful selection reports check-ok and
 * then finish to mListener, and the close icon reports close, so either way the step ends after
 * one call. resetui has no body, so the view keeps whatever state it has between uses, and the
 * calls to it after view creation and after each step change nothing.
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

public class CoordinateSystemShapeStepCreateFragment extends StepCreateFragment {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelect;

    private String mParam1;
    private String mParam2;

    public CoordinateSystemShapeStepCreateFragment() {
        // Tags every listener call from this fragment with the shape-coordinate editor type,
        // starting from construction.
        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_SHAPECOORDINATE;
    }

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CoordinateSystemShapeStepCreateFragment.
     */
    public static CoordinateSystemShapeStepCreateFragment newInstance(String param1, String param2) {
        CoordinateSystemShapeStepCreateFragment fragment = new CoordinateSystemShapeStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, and both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_coordinate_system_shape, container, false);
        mImageViewClose = (ImageView) v.findViewById(R.id.imageViewCoordinateSystemShapeName);

        mLinearLayoutSelect = (LinearLayout) v.findViewById(R.id.linearLayoutCoordinateSystemShapeStepCreateObject);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close is the only icon wired to this listener, so it is the only click here that
                // reaches the host.
                if(v==mImageViewClose){
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = {mImageViewClose
                };

        for (ImageView imageView:imageViews){
            imageView.setOnClickListener(listener);
        }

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

    }

    @Override
    public void resetui() {

    }

    @Override
    public void checkstepcreatestep(StepCreateAction action,boolean ok) {
        // The action is stored even when ok is false. A failed selection sends nothing to the
        // listener, which leaves the step open for another try.
        mStepCreateAction = action;
        if(mStepCreateAction == StepCreateAction.StepCreateAction_CoordinateSystem_ShapeDefine_Select){
            if(ok){
                // Check-ok goes out before finish, so the host hears of the accepted selection
                // before the step ends.
                mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
                mListener.onStepCreateFragmentFinish(mModelEditorType);
                resetui();
            }
        }
    }
}
