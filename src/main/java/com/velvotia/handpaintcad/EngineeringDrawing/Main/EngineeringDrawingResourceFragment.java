/*
 * Hosts a side panel with a tab strip over a ViewPager whose only page is an
 * EngineeringDrawingShapeFragment built from the shape map given to the constructor. onCreateView
 * creates that page, links the pager to the tabs and gives each tab an icon, padding, the base
 * long-click handler and a content description. onStart then docks the panel to the start edge.
 * The owner reaches the page through updateSelectShape and isSelectShapeHLRModelShape, which both
 * delegate to it and so need onCreateView to have run first.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelHLREntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelModelEntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelShapeEntity;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工程图资源子页面
 */
public class EngineeringDrawingResourceFragment extends HandPaintCADCommonFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Base value for the top and bottom margins set in onStart, where it is doubled.
     */
    private int mIntTopMargin = 128;

    /**
     * Shape map from the constructor, handed unchanged to the shape page.
     */
    private Map<String, ShapeHLRModelShapeEntity> mShapeHLRModelShapeEntities;
    /**
     * Set only in onCreateView; the two delegating methods at the end depend on it.
     */
    private EngineeringDrawingShapeFragment mEngineeringDrawingShapeFragment;

    private TabLayout tabLayout;

    public EngineeringDrawingResourceFragment() {
    }

    public EngineeringDrawingResourceFragment(final Map<String, ShapeHLRModelShapeEntity> shapeHLRModelShapeEntities,
                                              final Map<String, List<ShapeHLRModelHLREntity>> shapeHLRModelHLREntities,
                                              final Map<String, List<ShapeHLRModelModelEntity>> shapeHLRModelModelEntities) {
        // Kept for onCreateView, which builds the shape page from it.
        mShapeHLRModelShapeEntities = shapeHLRModelShapeEntities;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EngineeringDrawingResourceFragment.
     */
    public static EngineeringDrawingResourceFragment newInstance(String param1, String param2) {
        // Builds the fragment with all three maps null, so the shape page it later creates
        // receives a null map.
        EngineeringDrawingResourceFragment fragment = new EngineeringDrawingResourceFragment(null,
                null, null);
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
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_resource, container, false);

        tabLayout = view.findViewById(R.id.tabLayoutEngineeringDrawingResource);

        ViewPager viewPager = view.findViewById(R.id.viewPagerEngineeringDrawing);
        final List<Fragment> fragmentList = new ArrayList<>();

        mEngineeringDrawingShapeFragment = new EngineeringDrawingShapeFragment(mShapeHLRModelShapeEntities);
        fragmentList.add(mEngineeringDrawingShapeFragment);

        // Pages are returned from fragmentList by position, so the number and order of tabs follow
        // that list. BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint
        // notifications for the pages.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (item instanceof EngineeringDrawingShapeFragment) {
                    mEngineeringDrawingShapeFragment = (EngineeringDrawingShapeFragment) item;
                }
                return item;
            }
        };

        viewPager.setAdapter(fragmentPagerAdapter);

        // setupWithViewPager creates one tab per page, and the loop below fetches those tabs by
        // index.
        tabLayout.setupWithViewPager(viewPager);

        // Entries line up by index with tabIcon and with the pages. Neither array may be longer
        // than the page list, because getTabAt(i) is dereferenced without a null check.
        String tabTitle[] = new String[]{
                "切换到形状列表",
        };

        int tabIcon[] = new int[]{
                R.drawable.engineering_drawing_resource_shape,
        };

        for (int i = 0; i < tabTitle.length; i++) {
            tabLayout.getTabAt(i).setIcon(tabIcon[i]);
            // Padding of 4 left and right, 0 top and bottom, is passed in raw units without
            // Util.calcLayoutValue.
            tabLayout.getTabAt(i).view.setPadding(4, 0, 4, 0);
            tabLayout.getTabAt(i).view.setLongClickable(true);
            tabLayout.getTabAt(i).view.setOnLongClickListener(this);
            // The title is set only as the content description, never as visible tab text.
            tabLayout.getTabAt(i).view.setContentDescription(tabTitle[i]);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            // The cast assumes the root view's parent is a FrameLayout; any other parent would
            // make it throw.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
// 最上边
                layoutParams.topMargin = mIntTopMargin * 2;
// 最下边
                layoutParams.bottomMargin = mIntTopMargin * 2;
                // A width of 188 scaled by Util.calcLayoutValue; together with START gravity this
                // gives a fixed-width strip on the start edge.
                layoutParams.width = Util.calcLayoutValue(188, this);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 更新选择的形状
     */
    public void updateSelectShape() {
        // Delegates to the shape page, so it may only be called after onCreateView has created
        // that page.
        mEngineeringDrawingShapeFragment.updateSelectShape();
    }

    /**
     * 獲取點擊的是否是形狀
     */
    public boolean isSelectShapeHLRModelShape(MotionEvent motionEvent) {
        // Asks the shape page whether the touch event hit a shape; like updateSelectShape, it
        // needs onCreateView to have run.
        return mEngineeringDrawingShapeFragment.isSelect(motionEvent);
    }
}
