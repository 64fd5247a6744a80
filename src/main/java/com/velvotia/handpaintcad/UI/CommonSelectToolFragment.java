/*
 * Shows the selection toolbar: eight one-shot action buttons, a rectangle-select check box, and
 * nine mutually exclusive sub-shape mode buttons. Each forwards to the host activity through
 * CADCommonSelectToolFragmentInteractionListener, which onAttach gets from the context.
 * onCreateView wires the action buttons and the check box, then initialsubshapeselect wires the
 * mode group, whose exclusivity one_unique_viewclick keeps. The host reads and sets rectangle mode
 * through isRectSelect and setRectSelect, and mirrors the filter state through
 * updateselectfilterui. All three go through getView, and only updateselectfilterui checks that
 * the view exists.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvotia.handpaintcad.Base.HideType;
import com.velvotia.handpaintcad.Base.SubSelModelType;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class CommonSelectToolFragment extends TopToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach; each click handler calls it, so taps are expected
     * only while the fragment is attached.
     */
    private CADCommonSelectToolFragmentInteractionListener mListener;

    public CommonSelectToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommonSelectToolFragment.
     */
    public static CommonSelectToolFragment newInstance(String param1, String param2) {
        CommonSelectToolFragment fragment = new CommonSelectToolFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_util_select_tool, container, false);

        //设置点击事件监听器
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the base class's setActive before dispatching. None of these buttons flips
                // its selected flag on tap, so the filter button's highlight changes only through
                // updateselectfilterui.
                setActive();

                //判断是哪个视图执行的动作
                switch (view.getId()) {
                    case R.id.imageViewSelectAll:
                        mListener.onCommonSelectToolFragmentSelectAll();
                        break;
                    case R.id.imageViewSelectAllSolid:
                        mListener.onCommonSelectToolFragmentSelectAllSolid();
                        break;
                    case R.id.imageViewSelectInverse:
                        mListener.onCommonSelectToolFragmentSelectInverse();
                        break;
                    case R.id.imageViewSelectSelectNone:
                        mListener.onCommonSelectToolFragmentSelectNone();
                        break;
                    case R.id.imageViewOperateSelectFilter:
                        mListener.onCommonOperateToolFragmentSelectFilter();
                        break;
                    case R.id.imageViewSelectHideAll:
                        // The three hide buttons share one callback and differ only in the
                        // HideType they pass.
                        mListener.onCommonSelectToolFragmentHide(HideType.HIDE_TYPE_HIDEALL);
                        break;
                    case R.id.imageViewSelectHideSel:
                        mListener.onCommonSelectToolFragmentHide(HideType.HIDE_TYPE_HIDESEL);
                        break;
                    case R.id.imageViewSelectUnHide:
                        mListener.onCommonSelectToolFragmentHide(HideType.HIDE_TYPE_UNHIDE);
                        break;
                }
            }
        };
        // Must match the ids in the switch above. Each id must also exist in the layout, or
        // findViewById returns null and the loop fails.
        int[] viewids = {R.id.imageViewSelectAll, R.id.imageViewSelectAllSolid, R.id.imageViewSelectInverse, R.id.imageViewSelectSelectNone, R.id.imageViewOperateSelectFilter, R.id.imageViewSelectHideAll, R.id.imageViewSelectHideSel, R.id.imageViewSelectUnHide};

        // 设置监听[选择框选]
        for (int idx : viewids) {
            View v = view.findViewById(idx);

            v.setOnClickListener(onClickListener); // 设置监听

            // 设置长按事件监听器
            v.setLongClickable(true);
            // The fragment itself handles long presses, so TopToolBaseFragment must implement
            // View.OnLongClickListener.
            v.setOnLongClickListener(this);

            //背景色
            v.setBackgroundResource(R.drawable.rectbuttonselectstyle);
        }

        //rect select mode[框选模式]
        CheckBox checkBoxViewUtilRectSelect = (CheckBox) view.findViewById(R.id.checkBoxViewUtilRectSelect);
        checkBoxViewUtilRectSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A programmatic setChecked, as in setRectSelect, happens while the box is not
                // pressed, so it is not forwarded. Only the user's own taps reach
                // onUtilRectSelect, which keeps host updates from echoing back.
                if(compoundButton.isPressed()) {
                    mListener.onUtilRectSelect(b);
                }
            }
        });

        //sub shape select mode[子图元选择模式]
        initialsubshapeselect(view);


        return view;
    }


    /**
     * Makes view the single selected member of views by selecting it and clearing every other
     * entry. Example: tapping Face selects Face and deselects Model, Compound and the other seven.
     * If view is not in the array, nothing changes.
     */
    private void one_unique_viewclick(View view,View[] views){
        for (View v : views) {
            if (v == view) {
                v.setSelected(true);

                //取消其它所有的选中状态
                for (View var : views) {
                    if (var != v) {
                        var.setSelected(false);
                    }
                }
                break;
            }
        }
    }
    void updateselectfilterui(boolean bfilter){
        // Returns quietly when no view exists yet or it has been destroyed, so the host may call
        // this at any point in the lifecycle.
        View localview = getView();
        if(localview!=null){
            localview.findViewById(R.id.imageViewOperateSelectFilter).setSelected(bfilter);
        }
    }

    private void initialsubshapeselect(View localview) {
        // Every id here must exist in the layout, because the setup loop below calls methods on
        // each entry without a null check.
        final View[] views = {localview.findViewById(R.id.imageViewSubSelModel), localview.findViewById(R.id.imageViewSubSelCompound), localview.findViewById(R.id.imageViewSubSelCompSolid), localview.findViewById(R.id.imageViewSubSelSolid), localview.findViewById(R.id.imageViewSubSelShell), localview.findViewById(R.id.imageViewSubSelWire), localview.findViewById(R.id.imageViewSubSelFace), localview.findViewById(R.id.imageViewSubSelEdge), localview.findViewById(R.id.imageViewSubSelPoint)};
        //设置点击事件监听器
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the highlights before notifying the host, so the group already shows the
                // new mode when the callback runs.
                one_unique_viewclick(view, views);

                //判断是哪个视图执行的动作
                switch (view.getId()) {
                    case R.id.imageViewSubSelModel:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_MODEL);
                        break;
                    case R.id.imageViewSubSelCompound:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_COMPOUND);
                        break;
                    case R.id.imageViewSubSelCompSolid:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_COMPSOLID);
                        break;
                    case R.id.imageViewSubSelSolid:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_SOLID);
                        break;
                    case R.id.imageViewSubSelShell:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_SHELL);
                        break;
                    case R.id.imageViewSubSelWire:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_WIRE);
                        break;
                    case R.id.imageViewSubSelFace:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_FACE);
                        break;
                    case R.id.imageViewSubSelEdge:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_EDGE);
                        break;
                    case R.id.imageViewSubSelPoint:
                        mListener.onUtilSelectShapeToolFragmentSubSel(SubSelModelType.SUB_SEL_MODEL_TYPE_POINT);
                        break;
                }
            }
        };

        // 设置监听
        for (View v : views) {
            v.setOnClickListener(onClickListener); // 设置监听

            // 设置长按事件监听器
            v.setLongClickable(true);
            v.setOnLongClickListener(this);

            //背景色
            v.setBackgroundResource(R.drawable.rectbuttonselectstyle);

            // Model starts selected as the default mode, but it is set directly rather than
            // through a click, so the host gets no onUtilSelectShapeToolFragmentSubSel call at
            // startup.
            if (v.getId() == R.id.imageViewSubSelModel) {
                v.setSelected(true); //默认
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // CADCommonSelectToolFragmentInteractionListener.
        mListener = (CADCommonSelectToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public boolean isRectSelect() {
        // Has no null check. getView returns null before onCreateView or after the view is
        // destroyed, so callers must only use this while the view exists.
        return ((CheckBox)getView().findViewById(R.id.checkBoxViewUtilRectSelect)).isChecked();
    }

    /**
     * Changes the box without calling onUtilRectSelect, because the change listener forwards only
     * pressed changes. It carries the same precondition on getView as isRectSelect.
     */
    public void setRectSelect(boolean bSelected) {
        ((CheckBox)getView().findViewById(R.id.checkBoxViewUtilRectSelect)).setChecked(bSelected);
    }

    public void updateshiftselectui(boolean bshiftselect){
    }

    public interface CADCommonSelectToolFragmentInteractionListener {
        void onCommonSelectToolFragmentSelectAll();

        void onCommonSelectToolFragmentSelectAllSolid();

        void onCommonSelectToolFragmentSelectInverse();

        void onCommonSelectToolFragmentSelectNone();

        void onCommonOperateToolFragmentSelectFilter();

        void onCommonSelectToolFragmentHide(HideType hideType);

        /**
         * Called only for the user's own taps on the rectangle-select box, never for
         * setRectSelect.
         */
        void onUtilRectSelect(boolean bRectSelect);

        /**
         * Receives the mode of the button just tapped, after the group has already been updated to
         * show it alone.
         */
        void onUtilSelectShapeToolFragmentSubSel(SubSelModelType subSelModelType);
    }
}
