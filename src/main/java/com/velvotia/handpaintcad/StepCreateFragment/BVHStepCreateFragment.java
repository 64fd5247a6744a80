/*
 * Single-step step-create panel for MODEL_EDITOR_TYPE_BVH with a close icon and an OK icon. Both
 * icons report to the inherited mListener, tagged with mModelEditorType. The OK icon stays hidden
 * until checkstepcreatestep reports the select step as valid, and every finish or close calls
 * resetui to hide it again. No settings object is built, so the config and scene hooks are empty.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class BVHStepCreateFragment extends StepCreateFragment {

    private ImageView mImageViewClose;
    private ImageView mImageViewOk;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Fixing the editor type here makes every listener call from this panel carry
     * MODEL_EDITOR_TYPE_BVH.
     */
    public BVHStepCreateFragment() {

        mModelEditorType = ModelEditorType.MODEL_EDITOR_TYPE_BVH;
    }

    /**
     * Packs both strings into the argument bundle, and onCreate reads them back. Android keeps the
     * arguments across fragment re-creation.
     */
    public static BVHStepCreateFragment newInstance(String param1, String param2) {
        BVHStepCreateFragment fragment = new BVHStepCreateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the plain constructor was used instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment_view = inflater.inflate(R.layout.fragment_bvh_step_create, container, false);

        mImageViewClose = (ImageView)fragment_view.findViewById(R.id.imageViewUnionAllEdgeStepCreateClose);
        mImageViewOk = (ImageView)fragment_view.findViewById(R.id.imageViewUnionAllEdgeStepCreateOk);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK reports finish and close reports close. Both then hide OK, so the panel
                // returns to the select state.
                if(v == mImageViewOk)
                {
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
                else if(v == mImageViewClose)
                {
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
            }
        };

        ImageView[] imageViews = new ImageView[] { mImageViewClose, mImageViewOk };

        for (ImageView imageView : imageViews)
        {
            imageView.setOnClickListener(clickListener);
        }
        // OK starts hidden, so finish can't be pressed until a valid selection is reported.
        resetui();
        return fragment_view;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction mAction, boolean ok)
    {
        mStepCreateAction = mAction;
        // For any other action this method only records mStepCreateAction. For the select action,
        // ok=true shows OK and false hides it.
        if(mStepCreateAction == StepCreateAction.StepCreateAction_CreateBVH_Select)
        {
            mImageViewOk.setVisibility(ok ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void resetui()
    {
        mImageViewOk.setVisibility(View.GONE);
    }

    @Override
    public void updateconfig() {

    }
    @Override
    public void initialconfig(Object obj)
    {

    }
    @Override
    public void updatesceneui(AsyncSceneUIInfo viewPos)
    {

    }
}
