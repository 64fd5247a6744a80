/*
 * Gathers the picks for a distance constraint in two modes, point-to-edge and point-to-point,
 * chosen with a radio group. A user's choice in the group goes to the host at once as a numeric
 * type. When the host then confirms the type step, the group is hidden and the first panel of the
 * chosen mode is shown. Each later confirmed pick is passed on through the inherited listener and
 * moves to the next panel of that mode's pair. The last pick sends finish and resets. All step
 * state is panel visibility plus the radio selection, and resetui restores both, so the views from
 * onCreateView must exist first.
 */
package com.velvotia.handpaintcad.GeometryConstraintFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;

public class GeometryConstraintPointToEdgeDistanceStepCreateFragment extends StepCreateGeometryConstraintFragment
{
    
    // 功能描述: 几何约束点到线距离约束StepCreate界面事件监听器

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;

    /**
     * Panel pair for the point-to-edge mode: point A first, then edge B.
     */
    private LinearLayout mLinearLayoutObject;
    private LinearLayout mLinearLayoutSubObject;

    /**
     * Panel pair for the point-to-point mode: point A first, then point B.
     */
    private LinearLayout mLinearLayoutType2Object;
    private LinearLayout mLinearLayoutType2SubObject;

    /**
     * Holds the mode choice; its checked id is read again when the type step is confirmed, so the
     * selection must survive until then.
     */
    private RadioGroup mRadioGroupType;

    /**
     * Sets the distance type before any lifecycle call, so every notification, including the
     * numeric mode, is tagged with it even after a recreate.
     */
    public GeometryConstraintPointToEdgeDistanceStepCreateFragment()
    {
        // Required public no-arg constructor
        mGeometryConstraintType = GeometryConstraintType.GEOMETRY_CONSTRAINT_TYPE_ConstDistance;
    }

    /**
     * The framework keeps the argument bundle across recreation, which is why onCreate reads the
     * strings from there rather than from fields.
     */
    public static GeometryConstraintPointToEdgeDistanceStepCreateFragment newInstance(String param1, String param2)
    {
        GeometryConstraintPointToEdgeDistanceStepCreateFragment fragment = new GeometryConstraintPointToEdgeDistanceStepCreateFragment();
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
        View view = inflater.inflate(R.layout.fragment_geometryconstraint_pointtoedgedistance_step_create, container, false);

        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewGeometryConstraintPointToEdgeDistanceName);

        mLinearLayoutObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintPointToEdgeDistancePointEdgeObjectA);
        mLinearLayoutSubObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintPointToEdgeDistancePointEdgeObjectB);

        mLinearLayoutType2Object = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintPointToEdgeDistancePointPointObjectA);
        mLinearLayoutType2SubObject = (LinearLayout) view.findViewById(R.id.linearLayoutGeometryConstraintPointToEdgeDistancePointPointObjectB);

        mRadioGroupType = (RadioGroup)view.findViewById(R.id.radioGroupPointToEdgeDistanceType);

        // 绑定点击监听器
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close notifies the host first, then resetui shows the radio group again with
                // nothing checked, so a reopened view asks for the mode afresh.
                if (v == mImageViewClose)
                {
                    // 通知关闭当前StepCreate
                    mListener.onStepCreateFragmentClose(mGeometryConstraintType);
                    // 重置StepCreate界面状态
                    resetui();
                }
            }
        };
        // Each view in this array shares the close listener; the identity check above decides the
        // action per view.
        View[] buttons = { mImageViewClose  };
        for (int i=0;i<buttons.length;++i)
        {
            buttons[i].setOnClickListener(closeClickListener);
        }

        // 绑定RadioGroupType选中改变监听器
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Only user taps reach the host. clearCheck in resetui also fires this listener with
            // checkedId -1, for which findViewById returns null, and isPressed is true only while
            // the button is being touched.
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                View rb = group.findViewById(checkedId);
                // 仅处理用户点击引起的选中改变
                if (rb != null && rb.isPressed())
                {
                    // 获取当前选中的RadioButton
                    int index = group.getCheckedRadioButtonId();
                    // Point-to-edge sends type 0 and point-to-point sends type 1; any other id
                    // sends nothing.
                    if (index == R.id.radioButtonPointToEdgeDistancePointEdge)
                    {
                        // 将当前所选类型通知给父类
                        mListener.onStepCreateFragmentSetType(mGeometryConstraintType,0);
                    }
                    else if (index == R.id.radioButtonPointToEdgeDistancePointPoint)
                    {
                        // 将当前所选类型通知给父类
                        mListener.onStepCreateFragmentSetType(mGeometryConstraintType,1);
                    }
                }
            }
        });

        // 更新StepCreate界面状态
        resetui();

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
        mConstraintAction = action;
        // Example: with point-to-point checked, SelectType hides the group and shows the
        // point-to-point A panel. POINTPOINT_SELECTPOINTA swaps it for the B panel.
        // POINTPOINT_SELECTPOINTB sends CheckOk and Finish, and resetui brings back the group with
        // nothing checked.
        if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_POINTTOEDGEDISTANCE_SelectType)
        {
            if (ischecked)
            {
                // 隐藏类型选择RadioGroup
                mRadioGroupType.setVisibility(View.GONE);

                // With nothing checked the id is -1, so neither mode panel is shown, yet the
                // confirmation below is still sent. On this step the panel change comes before the
                // notification, unlike the later steps.
                int index = mRadioGroupType.getCheckedRadioButtonId();
                if (index == R.id.radioButtonPointToEdgeDistancePointEdge)
                {
                    // 显示点到边的点A界面
                    mLinearLayoutObject.setVisibility(View.VISIBLE);
                }
                else if (index == R.id.radioButtonPointToEdgeDistancePointPoint)
                {
                    // 显示点到点的点A界面
                    mLinearLayoutType2Object.setVisibility(View.VISIBLE);
                }

                // 将选中类型通知给父类
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);
            }
        }
        else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_POINTTOEDGEDISTANCE_SELECTPOINTA)
        {
            // Point-to-edge point A: after notifying, the A panel is swapped for the edge B panel.
            if (ischecked)
            {
                // 通知选中点A已完成
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);
                // 隐藏点A界面
                mLinearLayoutObject.setVisibility(View.GONE);
                // 显示边B界面
                mLinearLayoutSubObject.setVisibility(View.VISIBLE);
            }
        }
        else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_POINTTOEDGEDISTANCE_SELECTEDGEB)
        {
            // Edge B is the last point-to-edge pick, so CheckOk, Finish and resetui run in that
            // order.
            if (ischecked)
            {
                // 通知选中边B已完成
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);
                // 通知已完成创建几何约束
                mListener.onStepCreateFragmentFinish(mGeometryConstraintType);

                // 重置StepCreate界面状态
                resetui();
            }
        }
        else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_POINTTOEDGEDISTANCE_POINTPOINT_SELECTPOINTA)
        {
            // Point-to-point point A: after notifying, the second pair's A panel gives way to its
            // B panel.
            if (ischecked)
            {
                // 通知选中点A已完成
                mListener.onStepCreateFragmentCheckOk(mGeometryConstraintType,mConstraintAction);
                // 隐藏点A界面
                mLinearLayoutType2Object.setVisibility(View.GONE);
                // 显示点B界面
                mLinearLayoutType2SubObject.setVisibility(View.VISIBLE);
            }
        }
        else if (mConstraintAction == StepCreateGeometryConstraintAction.STEP_CREATE_GEOMETRY_CONSTRAINT_ACTION_POINTTOEDGEDISTANCE_POINTPOINT_SELECTPOINTB)
        {
            // Point B ends the point-to-point mode the same way edge B ends the other: confirm,
            // finish, reset.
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
        // Back to the mode choice: group shown, all four panels hidden, selection cleared.
        // clearCheck fires the change listener, but its null and isPressed tests keep that from
        // reaching the host.
        mRadioGroupType.setVisibility(View.VISIBLE);
        mLinearLayoutObject.setVisibility(View.GONE);
        mLinearLayoutSubObject.setVisibility(View.GONE);
        mLinearLayoutType2Object.setVisibility(View.GONE);
        mLinearLayoutType2SubObject.setVisibility(View.GONE);
        // 取消选中所有RadioButton
        mRadioGroupType.clearCheck();

    }

}
