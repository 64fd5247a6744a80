/*
 * Runs a two-step object selection: the object panel comes first, then the sub-object panel. The
 * first confirm reports CheckOk with the current action to mListener and switches panels. The
 * second confirm finishes the operation, and close cancels it; both then rewind through resetui.
 * The host controls confirm visibility per step through checkstepcreatestep. This editor has no
 * settings, so the config methods do nothing.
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ExtendSurfaceEdgeLaShenStepCreateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ExtendSurfaceEdgeLaShenStepCreateFragment extends StepCreateFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutObjectSub;
    private ImageView mImageViewOkObject;
    private ImageView mImageViewOkSubObject;
    private ImageView mImageViewClose;

    /**
     * Android's no-argument constructor fixes the editor type as MODEL_EDITOR_TYPE_EDGELASHEN for
     * every listener call.
     */
    public ExtendSurfaceEdgeLaShenStepCreateFragment() {
        // Required empty public constructor
        this.mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_EDGELASHEN;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendSurfaceEdgeLaShenStepCreateFragment.
     */
    public static ExtendSurfaceEdgeLaShenStepCreateFragment newInstance(String param1, String param2) {
        // Storing the strings in the arguments Bundle keeps them across recreation; onCreate reads
        // them back.
        ExtendSurfaceEdgeLaShenStepCreateFragment fragment = new ExtendSurfaceEdgeLaShenStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was made without arguments, both fields keep their null defaults.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extendsurface_edgelashen_step_create, container, false);
        // The close control is looked up by the id imageViewExtendSurfaceEdgeLaShenName; it must
        // exist in the layout for the listener loop to succeed.
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceEdgeLaShenName);
        mImageViewOkObject = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceEdgeLaShenObjectOk);
        mImageViewOkSubObject = (ImageView) view.findViewById(R.id.imageViewExtendSurfaceEdgeLaShenObjectOkSub);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutExtendSurfaceEdgeLaShenStepCreateObject);
        mLinearLayoutObjectSub = (LinearLayout) view.findViewById(R.id.linearLayoutExtendSurfaceEdgeLaShenStepCreateSubObject);



        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close notifies the host and rewinds to the object panel.
                if (view == mImageViewClose) {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                } else if (view == mImageViewOkObject) {
                    // This forwards the action last stored by checkstepcreatestep, normally
                    // SelectAObject, before switching to the sub-object panel.
                    mListener.onStepCreateFragmentCheckOk(mModelEditorType, mStepCreateAction);
                    mLinearLayoutObject.setVisibility(View.GONE);
                    mLinearLayoutObjectSub.setVisibility(View.VISIBLE);
                } else if (view == mImageViewOkSubObject) {
                    // The second confirm finishes directly without a CheckOk call for
                    // SelectBObject.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }

            }
        };

        // All three buttons share one listener, which identifies them by reference.
        for (ImageView paramImage : new ImageView[]{mImageViewClose, mImageViewOkObject,mImageViewOkSubObject}) {
            paramImage.setOnClickListener(onClickListener);
        }




        // This ensures a new view starts on the object panel with both confirm buttons hidden.
        resetui();
        return view;
    }

    @Override
    public void updateconfig() {

    }
    @Override
    public  void  initialconfig( Object object){

    }

    @Override
    public void checkstepcreatestep(StepCreateAction stepCreateAction, boolean bshow) {
        // The action is recorded even when it matches neither branch below.
        this.mStepCreateAction = stepCreateAction;
        // Example: checkstepcreatestep with SelectAObject and true shows the first confirm, and
        // SelectBObject with false hides the second.
        if(stepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceEdgeLaShen_SelectAObject){
           mImageViewOkObject.setVisibility(bshow?View.VISIBLE: View.GONE);
        } else if(stepCreateAction == StepCreateAction.StepCreateAction_ExtendSurfaceEdgeLaShen_SelectBObject){
            mImageViewOkSubObject.setVisibility(bshow?View.VISIBLE: View.GONE);
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo) {
    }

    @Override
    public void resetui() {
        // Both confirm buttons are hidden, so the host must enable them again for each step;
        // mStepCreateAction is not cleared.
        mImageViewOkSubObject.setVisibility(View.GONE);
        mImageViewOkObject.setVisibility(View.GONE);
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutObjectSub.setVisibility(View.GONE);
    }
}
