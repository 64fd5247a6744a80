/*
 * Runs a two-phase editing step: the user first picks a face, then sets a length and a continus
 * choice for each of four directions on tabbed pages. When checkstepcreatestep reports a
 * successful face pick, the face-selection panel is swapped for the value panel. Any change on a
 * tab calls back into updateConfig, which reads all four tabs, stores a fresh
 * ExtendSurfaceLashenEdit and passes it to mListener. initialconfig must supply an
 * ExtendSurfaceLashenEdit before the tab pages request their starting values, because
 * initialConfig reads its fields. Close and confirm both notify mListener and return the view to
 * face selection.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.StepCreateEdit.ExtendSurfaceLashenEdit;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the ExtendSurfaceLaShenValueListener for all four tab pages and tells them apart by
 * object identity.
 */
public class ExtendSurfaceFaceLaShenStepCreateFragment extends StepCreateFragment implements ExtendSurfaceLaShenValueFragment.ExtendSurfaceLaShenValueListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private LinearLayout mLinearLayoutSelectFace;
    private LinearLayout mLinearLayoutValue;
    private ImageView mImageViewSetOk;

    /**
     * Tab N reads and writes the fields ending in N of the ExtendSurfaceLashenEdit, so the order
     * of these fragments fixes the direction each one controls.
     */
    private ExtendSurfaceLaShenValueFragment mExtendSurfaceLaShenValueFragment1;
    private ExtendSurfaceLaShenValueFragment mExtendSurfaceLaShenValueFragment2;
    private ExtendSurfaceLaShenValueFragment mExtendSurfaceLaShenValueFragment3;
    private ExtendSurfaceLaShenValueFragment mExtendSurfaceLaShenValueFragment4;

    /**
     * Holds either the object passed to initialconfig or the last one built by updateConfig; the
     * tabs take their starting values from it.
     */
    private ExtendSurfaceLashenEdit mExtendSurfaceLashenEdit;

    /**
     * The editor type is sent with every listener call so the host can tell which tool produced
     * the event.
     */
    public ExtendSurfaceFaceLaShenStepCreateFragment() {
        super();
        mModelEditorType=ModelEditorType.MODEL_EDITOR_TYPE_EXTENDSURFACE_LASHEN;
    }

    public static ExtendSurfaceFaceLaShenStepCreateFragment newInstance(String param1, String param2) {
        ExtendSurfaceFaceLaShenStepCreateFragment fragment = new ExtendSurfaceFaceLaShenStepCreateFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_extendsurface_facelashen_step_create, container, false);

        mImageViewClose = (ImageView)rootView.findViewById(R.id.imageViewExtendSurfaceFaceLaShenName);
        mLinearLayoutSelectFace =(LinearLayout)rootView.findViewById(R.id.linearLayoutExtendSurfaceFaceLaShenStepCreateObject);
        mLinearLayoutValue = (LinearLayout)rootView.findViewById(R.id.linearLayoutExtendSurfaceFaceLaShenSetting);
        mImageViewSetOk =(ImageView)rootView.findViewById(R.id.imageViewExtendSurfaceFaceLaShenSetOk);

        // One listener serves both buttons and picks the action by comparing the clicked view with
        // the stored fields.
        View.OnClickListener buttonClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view==mImageViewClose)
                {
                    // The host is told first, then resetui puts the panels back, so the next use
                    // of this fragment starts at face selection.
                    mListener.onStepCreateFragmentClose(mModelEditorType);
                    resetui();
                }
                else if(view==mImageViewSetOk)
                {
                    // Confirm takes the same path as close but reports a finish instead, which
                    // also leaves the fragment ready for a new face pick.
                    mListener.onStepCreateFragmentFinish(mModelEditorType);
                    resetui();
                }
            }
        };

        // The loop bound of 2 has to match the array length when buttons are added or removed.
        ImageView button[]={mImageViewClose,mImageViewSetOk};
        for(int i=0;i<2;i++)
        {
            button[i].setOnClickListener(buttonClick);
        }
        TabLayout tabLayout=(TabLayout)rootView.findViewById(R.id.tabLayoutFaceLaShen);
        ViewPager viewPager=(ViewPager)rootView.findViewById(R.id.viewPagerFaceLaShen);
        List<String>stringList=new ArrayList<String>();
        // Each title is the shared label plus a digit, added in the same order as fragmentList, so
        // tab 1 shows page 0 and tab 4 shows page 3.
        stringList.add(getString(R.string.strExtendSurfaceLaShenFaceDirection)+"1");
        stringList.add(getString(R.string.strExtendSurfaceLaShenFaceDirection)+"2");
        stringList.add(getString(R.string.strExtendSurfaceLaShenFaceDirection)+"3");
        stringList.add(getString(R.string.strExtendSurfaceLaShenFaceDirection)+"4");

        List<Fragment>fragmentList=new ArrayList<Fragment>();
        // Passing this lets every page report changes and ask for initial values through the
        // listener interface.
        mExtendSurfaceLaShenValueFragment1 =new ExtendSurfaceLaShenValueFragment(this);
        mExtendSurfaceLaShenValueFragment2 =new ExtendSurfaceLaShenValueFragment(this);
        mExtendSurfaceLaShenValueFragment3 =new ExtendSurfaceLaShenValueFragment(this);
        mExtendSurfaceLaShenValueFragment4 =new ExtendSurfaceLaShenValueFragment(this);

        fragmentList.add(mExtendSurfaceLaShenValueFragment1);
        fragmentList.add(mExtendSurfaceLaShenValueFragment2);
        fragmentList.add(mExtendSurfaceLaShenValueFragment3);
        fragmentList.add(mExtendSurfaceLaShenValueFragment4);

        // The adapter hands out the prebuilt fragments by position. The ViewPager creates page
        // views only as it needs them, so a tab that hasn't been built yet returns its getter
        // defaults, 0 and 1, when updateConfig reads it.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return stringList.get(position);
            }
        });

        // The tabs are generated from getPageTitle, so their labels come from stringList.
        tabLayout.setupWithViewPager(viewPager);

        // Leaves the new view in the face-selection state, with the value panel hidden.
        resetui();
        return rootView;
    }

    @Override
    public void checkstepcreatestep(StepCreateAction action, boolean isOk) {
        // The action is stored every time, but the panels switch only on a successful face
        // selection; any other action or a failed check leaves them as they are.
        mStepCreateAction =action;
        if(mStepCreateAction==StepCreateAction.StepCreateAction_ExtendSurfaceLaShen_SelectFace &&isOk)
        {
            mListener.onStepCreateFragmentCheckOk(mModelEditorType,mStepCreateAction);
            updateconfig();
            // From here on the user sees only the four-direction value tabs until close or confirm
            // calls resetui.
            mLinearLayoutValue.setVisibility(View.VISIBLE);
            mLinearLayoutSelectFace.setVisibility(View.GONE);
        }
    }

    @Override
    public void updatesceneui(AsyncSceneUIInfo sceneUIInfo){


    }

    @Override
    public void updateconfig(){

    }

    /**
     * A new object is built on every change, so a reference the listener kept from an earlier call
     * does not change. For example, if tab 2 shows length 5.0 with its third radio button checked,
     * the result has mFloatLength2 = 5.0 and mIntContinus2 = 3.
     */
    public void updateConfig(){
        ExtendSurfaceLashenEdit extendSurfaceLashenEdit=new ExtendSurfaceLashenEdit();
        extendSurfaceLashenEdit.mFloatLength1= mExtendSurfaceLaShenValueFragment1.getValue_Length();
        extendSurfaceLashenEdit.mIntContinus1=mExtendSurfaceLaShenValueFragment1.getValue_Continus();

        extendSurfaceLashenEdit.mFloatLength2= mExtendSurfaceLaShenValueFragment2.getValue_Length();
        extendSurfaceLashenEdit.mIntContinus2=mExtendSurfaceLaShenValueFragment2.getValue_Continus();

        extendSurfaceLashenEdit.mFloatLength3= mExtendSurfaceLaShenValueFragment3.getValue_Length();
        extendSurfaceLashenEdit.mIntContinus3=mExtendSurfaceLaShenValueFragment3.getValue_Continus();

        extendSurfaceLashenEdit.mFloatLength4= mExtendSurfaceLaShenValueFragment4.getValue_Length();
        extendSurfaceLashenEdit.mIntContinus4=mExtendSurfaceLaShenValueFragment4.getValue_Continus();

        mExtendSurfaceLashenEdit =extendSurfaceLashenEdit;
        mListener.onStepCreateFragmentConfig(mModelEditorType, extendSurfaceLashenEdit);
    }

    @Override
    public void resetui(){
        mLinearLayoutSelectFace.setVisibility(View.VISIBLE);
        mLinearLayoutValue.setVisibility(View.GONE);
        mImageViewClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void initialconfig(Object object){
        mExtendSurfaceLashenEdit =(ExtendSurfaceLashenEdit) object;
    }

    @Override
    public void initialConfig(ExtendSurfaceLaShenValueFragment extendSurfaceLaShenValueFragment) {
        if(extendSurfaceLaShenValueFragment==mExtendSurfaceLaShenValueFragment1)
        {
            mExtendSurfaceLaShenValueFragment1.initialConfig(mExtendSurfaceLashenEdit.mFloatLength1,mExtendSurfaceLashenEdit.mIntContinus1);
        }
        else if(extendSurfaceLaShenValueFragment==mExtendSurfaceLaShenValueFragment2)
        {
            mExtendSurfaceLaShenValueFragment2.initialConfig(mExtendSurfaceLashenEdit.mFloatLength2,mExtendSurfaceLashenEdit.mIntContinus2);
        }
        else if(extendSurfaceLaShenValueFragment==mExtendSurfaceLaShenValueFragment3)
        {
            mExtendSurfaceLaShenValueFragment3.initialConfig(mExtendSurfaceLashenEdit.mFloatLength3,mExtendSurfaceLashenEdit.mIntContinus3);
        }
        else if(extendSurfaceLaShenValueFragment==mExtendSurfaceLaShenValueFragment4)
        {
            mExtendSurfaceLaShenValueFragment4.initialConfig(mExtendSurfaceLashenEdit.mFloatLength4,mExtendSurfaceLashenEdit.mIntContinus4);
        }
    }
}
