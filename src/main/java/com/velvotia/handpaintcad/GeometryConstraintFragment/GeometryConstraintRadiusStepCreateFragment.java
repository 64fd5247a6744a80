/*
 * Runs a single-pick flow for a radius constraint: one selection panel is shown. When the host
 * confirms the edge pick through checkstepcreatestep, the fragment reports the pick, then finish,
 * then resets. Close requests also go through the inherited listener, tagged with the radius type
 * set in the constructor. resetui only makes the panel visible again, so onCreateView must have
 * bound it first.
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

public class GeometryConstraintRadiusStepCreateFragment extends StepCreateGeometryConstraintFragment
{
    
    // 功能描述: 几何约束半径约束StepCreate界面事件监听器

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set from the argument bundle in onCreate; null when there were no arguments or a key was
     * missing.
     */
    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectFirstEdge;


    /**
     * Presets the radius type so that notifications are tagged correctly from the first call,
     * including when the framework recreates the fragment through this constructor.
     */
    public GeometryConstraintRadiusStepCreateFragment()
    {
        // Required public no-arg constructor
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstRadius;
    }

    /**
     * The strings go into the argument bundle, which outlives a recreate, and onCreate reads them
     * back from there.
     */
    public static GeometryConstraintRadiusStepCreateFragment newInstance(String param1, String param2)
    {
        GeometryConstraintRadiusStepCreateFragment fragment = new GeometryConstraintRadiusStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_radius_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewGeometryConstraintLengthName);
        mLinearLayoutSelectFirstEdge = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintLengthStepSelectFirstEdge);

        // 绑定点击监听器
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity check against the close image; the host is told to close before resetui
                // restores the panel.
                if (v == mImageViewClose)
                {
                    // 通知关闭当前StepCreate
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    // 重置StepCreate界面状态
                    resetui();
                }
            }
        };
        // Views in this array share the close listener above, which switches on the clicked view.
        View[] buttons = { mImageViewClose };
        for (int i=0;i<buttons.length;++i)
        {
            buttons[i].setOnClickListener(closeClickListener);
        }

        // 更新StepCreate界面状态
        resetui();

        // The returned view already has the panel visible, because resetui ran after the lookup it
        // depends on.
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
        // Stored whatever the action or flag; only the LENGTH_SelectEdge action with ischecked
        // true acts.
        mConstraintAction = action;
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_LENGTH_SelectEdge)
        {
            // The one edge pick both confirms and completes the constraint, so CheckOk and Finish
            // go out back to back before resetui.
            if (ischecked)
            {
                // 通知选中边元素已完成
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
        // Visibility of this one panel is the only step state; the field is null until
        // onCreateView binds it.
        mLinearLayoutSelectFirstEdge.setVisibility(View.VISIBLE);
    }

}
