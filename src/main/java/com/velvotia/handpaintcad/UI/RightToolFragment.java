/*
 * Builds the right-hand tool panel: four toggle buttons for colour, map, material and style that
 * report taps to the hosting activity, and a tabbed pager of model, layer, camera and light list
 * fragments. The host must implement CADRightToolFragmentInteractionListener; onAttach stores it
 * and onDetach clears it. Every button tap or programmatic tab switch calls setActive, which
 * restarts a one-minute countdown on a shared Handler; if it runs out while the panel is shown,
 * the listener is told to auto-hide it. resize recomputes the layout margins, both on start and
 * whenever updatesize reports a new height, and touch tests are passed on to the child list
 * fragments.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.BaseUI.UpdateUIInterface;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.ObjectEditor.CameraObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LayerObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.LightObjFragment;
import com.velvotia.handpaintcad.ObjectEditor.ModelObjFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the long-click listener for its buttons and tabs through its inherited handler, and
 * takes top-bar size updates through updatesize.
 */
public class RightToolFragment extends HandPaintCADCommonFragment implements
        UpdateUIInterface,
        UpdateTopToolBaseFragmentSizeListener {

    /**
     * Bundle keys under which newInstance stores the two string arguments that onCreate reads back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Child list fragments, created in onCreateView and replaced by the pages that the child
     * fragment manager restores, when the pager shows them; the issel and set methods below
     * dereference them, so they must not be called before the view has been created.
     */
    LayerObjFragment layerObjFragment;
    ModelObjFragment modelObjFragment;
    LightObjFragment lightObjFragment;
    CameraObjFragment cameraObjFragment;

    /**
     * Kept so the switchselecttab methods can select tabs by index: 0 model, 1 layer, 2 camera, 3
     * light, matching the pager order.
     */
    TabLayout tabLayout;

    /**
     * Host callback, set in onAttach and nulled in onDetach; the timer callback checks it for null
     * because it can fire after detach.
     */
    private CADRightToolFragmentInteractionListener mListener;

    /**
     * Base unit for the vertical margins; resize doubles it, so the default 128 gives 256 above
     * and below until updatesize replaces it.
     */
    private int mIntTopMargin = 128;



    /**
     * Holds at most one pending auto-hide callback, because autoHideFragment clears all its
     * messages before posting; it is bound to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();

    public RightToolFragment() {
        // Required empty public constructor
    }

    public static RightToolFragment newInstance(String param1, String param2) {
        RightToolFragment fragment = new RightToolFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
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
     * Makes the views in bs act like a radio group that can be emptied: tapping the selected view
     * clears it, tapping another selects it and clears the rest. Example: with Color selected,
     * tapping Map leaves only Map selected; tapping Map again leaves none. A view not in bs
     * changes nothing.
     */
    private void unique_viewclick(View view, View[] bs)
    {
        for (View b : bs)
        {
            if (b == view)
            {
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);

                    for (View bb : bs)
                        if (bb != view)
                            bb.setSelected(false);
                }
                break;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_right_tool, container, false);


        tabLayout = (TabLayout) view.findViewById(R.id.tabLayoutList);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPagerList);

        ImageButton imageButtonColor = (ImageButton) view.findViewById(R.id.imageButtonColor);
        ImageButton imageButtonMap = (ImageButton) view.findViewById(R.id.imageButtonMap);
        ImageButton imageButtonMaterial = (ImageButton) view.findViewById(R.id.imageButtonMaterial);
        ImageButton imageButtonStyle = (ImageButton) view.findViewById(R.id.imageButtonStyle);

        View[] bs = {imageButtonColor, imageButtonMap, imageButtonMaterial, imageButtonStyle};

        // One listener shared by all four buttons, dispatching on the view id to the matching host
        // callback; it relies on mListener being set, which onAttach ensures while the fragment is
        // attached.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any button tap counts as activity and restarts the auto-hide countdown before
                // the selection state changes.
                setActive();
                unique_viewclick(v, bs);

                switch (v.getId())
                {

                    case R.id.imageButtonColor:
                        mListener.onRightToolFragmentColor();
                        break;

                    case R.id.imageButtonMap:
                        mListener.onRightToolFragmentMap();
                        break;
                    case R.id.imageButtonMaterial:
                        mListener.onRightToolFragmentMaterial();
                        break;
                    case R.id.imageButtonStyle:
                        mListener.onRightToolFragmentStyle();
                        break;
                    default:
                        break;

                }

            }
        };

        // Each button gets the shared click listener, this fragment as its long-click listener and
        // a common background drawable.
        ImageButton[] ibs = {imageButtonColor, imageButtonMap, imageButtonMaterial, imageButtonStyle};

        for (ImageButton ib : ibs) {
            ib.setOnClickListener(l);
            ib.setLongClickable(true);
            ib.setOnLongClickListener(this);
            ib.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        // The order of pages here fixes the tab indices: model 0, layer 1, camera 2, light 3; the
        // icon and description arrays below and the switchselecttab methods rely on it.
        final List<Fragment> fragmentList = new ArrayList<>();

        modelObjFragment = ModelObjFragment.newInstance(1);
        layerObjFragment = LayerObjFragment.newInstance(1);
        cameraObjFragment = CameraObjFragment.newInstance(1);
        lightObjFragment = LightObjFragment.newInstance(1);

        fragmentList.add(modelObjFragment);
        fragmentList.add(layerObjFragment);
        fragmentList.add(cameraObjFragment);
        fragmentList.add(lightObjFragment);

        // Pages come from the prebuilt list through the child fragment manager, so they are nested
        // under this fragment; BEHAVIOR_SET_USER_VISIBLE_HINT selects the pager's older
        // visibility-hint behaviour.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentList.set(position, fragment);
                if (fragment instanceof ModelObjFragment) modelObjFragment = (ModelObjFragment) fragment;
                else if (fragment instanceof LayerObjFragment) layerObjFragment = (LayerObjFragment) fragment;
                else if (fragment instanceof CameraObjFragment) cameraObjFragment = (CameraObjFragment) fragment;
                else if (fragment instanceof LightObjFragment) lightObjFragment = (LightObjFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page; it must run before the loop below, which reads those
        // tabs through getTabAt.
        tabLayout.setupWithViewPager(viewPager);


        String[] contentDescriptions = {
                getString(R.string.strRightToolFragmentChangeToModelList),
                getString(R.string.strRightToolFragmentChangeToLayerList),
                getString(R.string.strRightToolFragmentChangeToCameraList),
                getString(R.string.strRightToolFragmentChangeToLightList)};

        int[] imageList = {R.drawable.right_model, R.drawable.right_layer, R.drawable.right_camera, R.drawable.right_light};
        // The fixed count 4 must equal fragmentList.size(); with fewer tabs getTabAt would return
        // null.
        for (int i = 0; i < 4/*tab count*/; i++) {
            tabLayout.getTabAt(i).setIcon(imageList[i]);
            //设置tab间的padding值
            tabLayout.getTabAt(i).view.setPadding(4, 0, 4, 0);
            // Tabs also route long presses to this fragment and carry a description for
            // accessibility.
            tabLayout.getTabAt(i).view.setLongClickable(true);
            tabLayout.getTabAt(i).view.setOnLongClickListener(this);
            tabLayout.getTabAt(i).view.setContentDescription(contentDescriptions[i]);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked, so a host that does not implement the interface fails here with a
        // ClassCastException.
        mListener = (CADRightToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Passes the touch test to the model list fragment; the next three methods do the same for the
     * layer, light and camera lists.
     */
    public boolean isselmodellist(MotionEvent event)
    {
        return modelObjFragment.isselmodellist(event);
    }

    public boolean issellayerlist(MotionEvent event)
    {
        return layerObjFragment.issellayerlist(event);
    }

    public boolean issellightlist(MotionEvent event)
    {
        return lightObjFragment.issellightlist(event);
    }

    public boolean isselcameralist(MotionEvent event)
    {
        return cameraObjFragment.isselcameralist(event);
    }


    /**
     * Brings the model tab forward and restarts the auto-hide countdown; if the tab is already
     * selected nothing happens, so the countdown is not restarted either. The next three methods
     * do the same for indices 1, 2 and 3.
     */
    public void switchselecttabmodel()
    {
      if (!tabLayout.getTabAt(0).isSelected())
      {
          tabLayout.getTabAt(0).select();
          setActive();
      }
    }

    public void switchselecttablayer()
    {
        if (!tabLayout.getTabAt(1).isSelected())
        {
            tabLayout.getTabAt(1).select();
            setActive();
        }
    }

    public void switchselecttabcamera()
    {
        if (!tabLayout.getTabAt(2).isSelected())
        {
            tabLayout.getTabAt(2).select();
            setActive();
        }
    }

    public void switchselecttablight()
    {
        if (!tabLayout.getTabAt(3).isSelected())
        {
            tabLayout.getTabAt(3).select();
            setActive();
        }
    }


    /**
     * Clears the selected state of the button that matches fragmentType, so it no longer shows as
     * active once its panel is gone; any other type, or a missing view, leaves everything
     * unchanged.
     */
    @Override
    public void hidefragment(FragmentType fragmentType) {
        View view = getView();
        if (view != null)
        {
            ImageButton ib = null;
            if (fragmentType == FragmentType.FRAGMENT_TYPE_SELECTSTYLE)
                ib = view.findViewById(R.id.imageButtonStyle);
            else if (fragmentType == FragmentType.FRAGMENT_TYPE_SELECTMATERIAL)
                ib = view.findViewById(R.id.imageButtonMaterial);
            else if (fragmentType == FragmentType.FRAGMENT_TYPE_SELECTCOLOR)
                ib = getView().findViewById(R.id.imageButtonColor);
            else if (fragmentType == FragmentType.FRAGMENT_TYPE_SELECTMAP)
                ib = view.findViewById(R.id.imageButtonMap);

            if (ib != null)
                ib.setSelected(false);
        }
    }


    /**
     * Passes through to the model list fragment; like setReadyStatus it requires onCreateView to
     * have run.
     */
    public void setModelInfo(ModelType modelType, int nIndex) {
        modelObjFragment.setModelInfo(modelType, nIndex);
    }

    public void setReadyStatus() {
        modelObjFragment.setReadyStatus();
    }

    /**
     * Marks user activity by restarting the one-minute auto-hide countdown.
     */
    public void setActive() {
        autoHideFragment(false);
    }



    /**
     * Places the panel at the start edge, vertically centred, with top and bottom margins of twice
     * mIntTopMargin and a width that Util.calcLayoutValue derives from 156. Example: updatesize
     * with fullheight 100 gives margins of 200 each. Nothing happens until the view exists and has
     * layout params, and the cast assumes they are FrameLayout params.
     */
    private void resize() {
        View view = getView();
        if (view != null)
        {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (flp != null) {
                flp.gravity = Gravity.START | Gravity.CENTER;
                flp.topMargin = mIntTopMargin * 2;
                flp.bottomMargin = mIntTopMargin * 2;
                flp.width = Util.calcLayoutValue(156, this);

                // Reassigning the params makes the view request a new layout with the changed
                // values.
                view.setLayoutParams(flp);
            }
        }

    }

    /**
     * Only fullheight is used; the other three sizes are ignored.
     */
    @Override
    public void updatesize(int actionbarheight, int fullheight, int half, int quarter) {
        mIntTopMargin = fullheight;
        resize();
    }

    /**
     * Applies the sizing each time the fragment starts, using the last value from updatesize or
     * the default.
     */
    @Override
    public void onStart() {
        super.onStart();
        resize();
    }

    // Hides the fragment after a minute without interaction unless it is already hidden
    private void autoHideFragment(boolean hidden) {
        // Cancels any pending auto-hide first, so repeated activity only postpones it and hiding
        // the fragment stops the countdown.
        handler.removeCallbacksAndMessages(null);
        // Only a visible fragment gets a new countdown, of 60 000 ms.
        if (!hidden)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null)
                        mListener.onRightToolFragmentAutoHidden();
                }
            }, 1000 * 60);
    }

    /**
     * Showing the fragment starts the countdown and hiding it cancels it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        autoHideFragment(hidden);
    }


    /**
     * Host callbacks: one per tool button, plus one telling the host that the delay passed with no
     * activity.
     */
    public interface CADRightToolFragmentInteractionListener {
        void onRightToolFragmentColor();

        void onRightToolFragmentMap();

        void onRightToolFragmentMaterial();

        void onRightToolFragmentStyle();

        void onRightToolFragmentAutoHidden();
    }
}
