/*
 * Side panel that shows two child fragments, one for HLR entries and one for model entries, as
 * pages of a ViewPager with icon tabs. onCreateView creates both children and the pager.
 * updateSelectShapeHLRModel later forwards the two lists to them, so it must only be called after
 * the view exists. onStart places the panel against the start edge of a FrameLayout parent with a
 * fixed width and vertical margins. The tab views use the fragment as their long-click listener
 * and carry content descriptions.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelHLREntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelModelEntity;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectHLRModelToCreateFromShapeFragment extends HandPaintCADCommonFragment{

    private static final String TAG = "根据选择的形状创建HLR和模型";

    public SelectHLRModelToCreateFromShapeFragment() {
        // Required empty public constructor
    }

    public static SelectHLRModelToCreateFromShapeFragment newInstance(String param1, String param2) {
        SelectHLRModelToCreateFromShapeFragment fragment = new SelectHLRModelToCreateFromShapeFragment();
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
    /**
     * Raw value that onStart doubles to 256 for both the top and the bottom margin. Unlike the
     * width and left margin, it is not passed through Util.calcLayoutValue.
     */
    private int mIntTopMargin = 128;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View root = inflater.inflate(R.layout.fragment_select_h_l_r_model_to_create_from_shape, container, false);
        tabLayout = (TabLayout) root.findViewById(R.id.tabLayoutSelectHLRModelToCreate);
        final ViewPager viewPager = (ViewPager) root.findViewById(R.id.viewPagerSelectHLRModelToCreate);
        // Page order fixes tab order: index 0 is HLR and index 1 is model, matching the icon and
        // description arrays below.
        final List<Fragment> fragmentList = new ArrayList<>();
        mEngineeringDrawingHLRFragment = new EngineeringDrawingHLRFragment();
        mEngineeringDrawingModelFragment = new EngineeringDrawingModelFragment();
        fragmentList.add(mEngineeringDrawingHLRFragment);
        fragmentList.add(mEngineeringDrawingModelFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        // The adapter simply returns the prebuilt instances from the list.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), 0) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the page restored by the child fragment manager when one exists, so the
                // fields are pointed at the pages actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentList.set(position, fragment);
                if (fragment instanceof EngineeringDrawingHLRFragment) {
                    mEngineeringDrawingHLRFragment = (EngineeringDrawingHLRFragment) fragment;
                } else if (fragment instanceof EngineeringDrawingModelFragment) {
                    mEngineeringDrawingModelFragment = (EngineeringDrawingModelFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Creates one tab per adapter page, so getTabAt below returns a tab only for indexes 0 and
        // 1. Both arrays must stay the same length as the page list.
        tabLayout.setupWithViewPager(viewPager);

        String[] contentDescription = new String[]{
                "切换到投影列表",
                "切换到模型列表",
        };

        int[] idsImageView = new int[]{
                R.drawable.engineering_drawing_resource_hlr,
                R.drawable.engineering_drawing_resource_model,
        };
        for (int intTempIndex = 0; intTempIndex < idsImageView.length; intTempIndex++) {
            tabLayout.getTabAt(intTempIndex).setIcon(idsImageView[intTempIndex]);
            // Padding and long-click handling are set on each tab's own view, and the fragment
            // itself receives the long clicks.
            tabLayout.getTabAt(intTempIndex).view.setPadding(4,0,4,0);
            tabLayout.getTabAt(intTempIndex).view.setLongClickable(true);
            tabLayout.getTabAt(intTempIndex).view.setOnLongClickListener(this);
            tabLayout.getTabAt(intTempIndex).view.setContentDescription(contentDescription[intTempIndex]);
        }

        return root;
    }
    private EngineeringDrawingHLRFragment mEngineeringDrawingHLRFragment;
    private EngineeringDrawingModelFragment mEngineeringDrawingModelFragment;

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG,"onStart 1");
        View view = getView();
        if(view != null){
            Log.i(TAG,"onStart 2");
            // The cast assumes a FrameLayout parent and fails with any other type. The log lines
            // show how far the method got. Example: with mIntTopMargin at 128, the top and bottom
            // margins are 256 each, and vertical centre gravity places the panel between them.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            if(layoutParams != null){
                Log.i(TAG,"onStart 3");
                layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                layoutParams.width = Util.calcLayoutValue(188,this);
                layoutParams.topMargin = mIntTopMargin * 2;
                layoutParams.bottomMargin = mIntTopMargin * 2;
                layoutParams.leftMargin = Util.calcLayoutValue(192,this);
                view.setLayoutParams(layoutParams);
                Log.i(TAG,"onStart 4");
            }
            Log.i(TAG,"onStart 5");
        }
        Log.i(TAG,"onStart 6");
    }

    public void updateSelectShapeHLRModel(List<ShapeHLRModelHLREntity> arrayListHLREntityPath,List<ShapeHLRModelModelEntity> arrayListModelPath){
        // Throws NullPointerException if called before onCreateView, because both child fields are
        // assigned only there.
        mEngineeringDrawingHLRFragment.updateSelectShapeHLR(arrayListHLREntityPath);
        mEngineeringDrawingModelFragment.updateSelectShapeModel(arrayListModelPath);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TabLayout tabLayout;
}
