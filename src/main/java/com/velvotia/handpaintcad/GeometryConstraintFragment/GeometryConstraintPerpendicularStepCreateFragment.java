/*
 * Runs the two-pick flow for a perpendicular constraint by swapping between two panels as each
 * pick is confirmed. The host reports progress through checkstepcreatestep. This fragment passes
 * each confirmed pick, the finish and any close request back through the inherited listener, and
 * every call carries the constraint type set in the constructor. Step state lives only in view
 * visibility: resetui shows the first-pick panel and hides the second. For that reason both
 * resetui and checkstepcreatestep need the layouts bound in onCreateView first.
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

public class GeometryConstraintPerpendicularStepCreateFragment extends StepCreateGeometryConstraintFragment
{
    
    // 功能描述: 几何约束垂直StepCreate界面事件监听器

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the argument bundle in onCreate; stays null when no arguments were set or a key
     * is absent, since Bundle.getString returns null for a missing key.
     */
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;

    /**
     * Sets the constraint type before any lifecycle call, so every listener call from this
     * instance carries the perpendicular type, including after the framework recreates the
     * fragment through this constructor.
     */
    public GeometryConstraintPerpendicularStepCreateFragment()
    {
        // Required public no-arg constructor
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_Perpenducal;
    }

    /**
     * Packs both strings into the argument bundle, which the framework keeps with the fragment, so
     * onCreate reads them back both on first creation and after a recreate.
     */
    public static GeometryConstraintPerpendicularStepCreateFragment newInstance(String param1, String param2)
    {
        GeometryConstraintPerpendicularStepCreateFragment fragment = new GeometryConstraintPerpendicularStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_perpendicular_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewGeometryConstraintPendicularName);
        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintPendicularStepCreateObject);
        mLinearLayoutSubObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintPendicularStepCreateSubObject);
        // 绑定点击监听器
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Identity check picks the action for the clicked view, because every view in the
                // array below shares this one listener. The host is told to close first, then the
                // panels go back to the first step so the next use starts fresh.
                if (v == mImageViewClose)
                {
                    // 通知关闭当前StepCreate
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);

                    // 重置StepCreate界面状态
                    resetui();
                }
            }
        };
        // Every view listed here gets the same close listener; a view added to this array is
        // routed through the identity check above.
        View[] buttons = { mImageViewClose };
        for (int i=0;i<buttons.length;++i)
        {
            buttons[i].setOnClickListener(closeClickListener);
        }

        // 更新StepCreate界面状态
        resetui();

        // The returned view already shows the first-pick panel because resetui ran after the
        // lookups; calling it before them would dereference null layouts.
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
        // The action is stored even when ischecked is false or matches neither branch; in those
        // cases nothing else changes.
        mConstraintAction = action;
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_PENDICULAR_SELECTPOINTA)
        {
            if (ischecked)
            {
                // 通知选中第一个元素已完成
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);

                // Runs only after the host has heard of the first pick: the first panel is hidden
                // and the second-pick panel takes its place.
                mLinearLayoutObject.setVisibility(View.GONE);
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        }
        else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_PENDICULAR_SELECTPOINTB)
        {
            // Second pick confirmed: CheckOk, then Finish, then resetui, so the panel is back at
            // the first step for another constraint without the host resetting it.
            if (ischecked)
            {
                // 通知选中第二个元素已完成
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
        // Visibility is the whole step state: first panel shown, second hidden. Both fields are
        // null until onCreateView has run.
        mLinearLayoutObject.setVisibility(View.VISIBLE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
    }

}
