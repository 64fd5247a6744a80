/*
 * Shows a side-panel dialog with two setting pages, ViewCubeSettingFragment and
 * CADSettingFragment, in a ViewPager joined to a TabLayout. onCreateView builds both pages and
 * passes the first argument on to the CAD page. onStart pins the window to the end edge at full
 * screen height. updatecolor and updatepath send results on to the CAD page, so they only work
 * after onCreateView has created it. When the dialog is dismissed, the host activity is told
 * through SettingFragmentListener, which it must implement.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends HandPaintCommonDialogFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADSettingFragment mCADSettingFragment;
    private ViewCubeSettingFragment mViewCubeSettingFragment;

    /**
     * The page and title lists run in parallel: the title at index i labels the page at index i.
     */
    private List<Fragment> mFragments=new ArrayList<Fragment>();
    private List<String> mStringsTitle=new ArrayList<>();

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private SettingFragmentListener mSettingFragmentListener;
    public SettingFragment() {
        // Required empty public constructor
    }


    public static SettingFragment newInstance(String param1, String param2) {
        SettingFragment fragment = new SettingFragment();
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
        View view= inflater.inflate(R.layout.fragment_setting, container, false);
        mViewPager=view.findViewById(R.id.viewPagerSetting);
        mTabLayout=view.findViewById(R.id.tabLayoutSetting);

        //添加页面控制
        mViewCubeSettingFragment= ViewCubeSettingFragment.newInstance("","");
        // The CAD page receives this dialog's first argument; the view-cube page receives empty
        // strings.
        mCADSettingFragment=CADSettingFragment.newInstance(mParam1,"");

        mFragments.add(mViewCubeSettingFragment);
        mFragments.add(mCADSettingFragment);

        mStringsTitle.add(getString(R.string.strSettingFragmentConfig));
        mStringsTitle.add(getString(R.string.strSettingFragmentDisplay));

        // The child fragment manager is used because the pages are nested inside this dialog
        // fragment; the chosen behavior also resumes off-screen pages and tells them whether they
        // are visible through setUserVisibleHint.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A page restored by the child fragment manager takes the place of the new one.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment instanceof CADSettingFragment) mCADSettingFragment = (CADSettingFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }


            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mStringsTitle.get(position);
            }
        });
        // Builds one tab for each adapter page and labels it with getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;


            // The width is 30% of the screen width but never below 512 px; a 1080 px screen gives
            // 324, so 512 is used, while a 2560 px screen gives 768.
            params.width = Math.max((int) (getResources().getDisplayMetrics().widthPixels * 0.3), 512);
            // Full screen height, so the panel covers the whole end edge.
            params.height = getResources().getDisplayMetrics().heightPixels;
            window.setAttributes(params);
        }

    }

    /**
     * Throws NullPointerException if called before onCreateView has created the CAD page.
     */
    public void updatecolor(int color,SelectColorType colorType){
        mCADSettingFragment.updatecolor(color,colorType);
    }
    public void updatepath(String filensme,SelectFileType selectFileType){
        mCADSettingFragment.updatepath(filensme,selectFileType);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from a tap outside, the back button or code, and uses
        // the listener set in onAttach.
        mSettingFragmentListener.finishSetting();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // SettingFragmentListener.
        mSettingFragmentListener =(SettingFragmentListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSettingFragmentListener=null;
    }

    //执行设置动作
    public interface SettingFragmentListener{
        /**
         * Called from onDismiss once the settings dialog has closed.
         */
        public void finishSetting();
    }
}
