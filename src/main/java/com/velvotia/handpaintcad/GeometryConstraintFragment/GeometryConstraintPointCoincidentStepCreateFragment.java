/*
 * Runs the two-pick flow for a point-coincident constraint by choosing point A, then point B, with
 * each pick confirmed from outside through checkstepcreatestep. Each confirmation is passed back
 * through the inherited listener tagged with the coincident type. The final one also sends finish
 * and returns the panels to the first step. The two layouts found in onCreateView carry the only
 * state, and resetui and checkstepcreatestep use them, so the view must exist before either is
 * called.
 */
package com.velvotia.handpaintcad.GeometryConstraintFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class GeometryConstraintPointCoincidentStepCreateFragment extends StepCreateGeometryConstraintFragment
{
    
    // 功能描述: 几何约束点重合StepCreate界面事件监听器

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate; null if the fragment was built without newInstance or
     * the key was missing.
     */
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;

    /**
     * Fixing the type here means it is in place before onCreate, and every notification from this
     * fragment is tagged as coincident even after a framework recreate.
     */
    public GeometryConstraintPointCoincidentStepCreateFragment()
    {
        // Required public no-arg constructor
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Coincident;
    }

    /**
     * Arguments go in a bundle rather than fields, because the framework restores the bundle with
     * the fragment and onCreate reads it back in both cases.
     */
    public static GeometryConstraintPointCoincidentStepCreateFragment newInstance(String param1, String param2)
    {
        GeometryConstraintPointCoincidentStepCreateFragment fragment = new GeometryConstraintPointCoincidentStepCreateFragment();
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
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_pointcoincident_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewGeometryConstraintPointCoincidentName);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintPointCoincidentStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintPointCoincidentStepCreateSubObject);
        // 绑定点击监听器
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Only the close image triggers this; closing notifies the host before resetui so
                // the panels are back at point A if the fragment is shown again.
                if (v == mImageViewClose)
                {
                    // 通知关闭当前StepCreate
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    // 重置StepCreate界面状态
                    resetui();
                }
            }
        };
        // All views here share the close listener, and the identity check inside it picks what
        // each one does.
        View[] buttons = { mImageViewClose };
        for (int i=0;i<buttons.length;++i)
        {
            buttons[i].setOnClickListener(closeClickListener);
        }

        // 更新StepCreate界面状态
        resetui();

        // resetui has already put the point A panel up, and it had to run after the findViewById
        // calls because it dereferences those layouts.
        return view;
    }

    @Override
    public void initialconfig(Object config)
    {

    }

    @Override
    public void updateconfig()
    {

    }

    @Override
    public void checkstepcreatestep(StepCreateGeometryConstraintAction action, boolean ischecked)
    {
        // Stored for any action and any ischecked value; an unmatched action or an unchecked call
        // leaves the panels unchanged.
        mConstraintAction = action;
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_POINTCOINCIDENT_SELECTPOINTA)
        {
            if (ischecked)
            {
                // 通知选中点A已完成
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);

                // After point A is reported, the A panel is hidden and the B panel shown; a
                // repeated A confirmation just repeats the notification.
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        }
        else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_POINTCOINCIDENT_SELECTPOINTB)
        {
            // Point B confirmed: CheckOk comes before Finish, and resetui then shows the A panel
            // again for the next constraint.
            if (ischecked)
            {
                // 通知选中点B已完成
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);
                // 通知已完成创建几何约束
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);

                // 重置StepCreate界面状态
                resetui();
            }
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo asyncSceneUIInfo)
    {

    }

    @Override
    public void resetui()
    {
        // Point A panel visible, point B panel hidden. The two fields are null until onCreateView
        // binds them.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
    }

}
