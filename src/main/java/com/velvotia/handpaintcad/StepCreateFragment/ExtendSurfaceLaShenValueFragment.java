/*
 * Shows one direction's settings: a length seek bar and a radio group with three continus choices.
 * Each user change calls the listener's updateConfig, so the parent reads every page again. Once
 * its view is built, the page asks the listener for starting values, and the listener answers by
 * calling initialConfig. The getters return defaults until onCreateView has run.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;

public class ExtendSurfaceLaShenValueFragment extends HandPaintCADBaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in the constructor, or taken from the parent fragment or activity when the system
     * recreates the page; every change report and the request for starting values go through it.
     */
    private ExtendSurfaceLaShenValueListener mExtendSurfaceLaShenValueListener;

    private CADInputSeekBar mCADInputSeekBarLength;
    private RadioGroup mRadioGroupContinus;

    public ExtendSurfaceLaShenValueFragment() {
        super();
    }

    public ExtendSurfaceLaShenValueFragment(ExtendSurfaceLaShenValueListener extendSurfaceLaShenValueListener) {
        super();
        mExtendSurfaceLaShenValueListener =extendSurfaceLaShenValueListener;
    }

    public static ExtendSurfaceLaShenValueFragment newInstance(String param1, String param2) {
        ExtendSurfaceLaShenValueFragment fragment = new ExtendSurfaceLaShenValueFragment(null);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mExtendSurfaceLaShenValueListener == null) {
            if (getParentFragment() instanceof ExtendSurfaceLaShenValueListener) {
                mExtendSurfaceLaShenValueListener = (ExtendSurfaceLaShenValueListener) getParentFragment();
            } else if (getActivity() instanceof ExtendSurfaceLaShenValueListener) {
                mExtendSurfaceLaShenValueListener = (ExtendSurfaceLaShenValueListener) getActivity();
            }
        }
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_extend_surface_la_shen_value, container, false);

        mCADInputSeekBarLength=(CADInputSeekBar)rootView.findViewById(R.id.cadInputSeekBarExtendSurfaceLashenLength);
        mRadioGroupContinus=(RadioGroup)rootView.findViewById(R.id.radioGroupExtendSurfaceLashenContinus);

        // Any movement of the seek bar triggers an update at once, while the OK and cancel events
        // are ignored.
        mCADInputSeekBarLength.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar bar, float value) {
                updateconfig();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar bar, float value) {
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar bar, float value) {
            }
        });

        mRadioGroupContinus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                View rbt=radioGroup.findViewById(checkId);
                // Only a change made by a pressed button counts, so the programmatic check() calls
                // in initialConfig don't send an update back to the parent.
                if(rbt.isPressed())
                {
                    updateconfig();
                }
            }
        });

        // Posting delays the request until onCreateView has returned and the view fields are set,
        // so the listener's initialConfig call can safely reach them.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                mExtendSurfaceLaShenValueListener.initialConfig(ExtendSurfaceLaShenValueFragment.this);
            }
        });
        return rootView;
    }


    /**
     * Values 1, 2 and 3 each select the matching radio button; any other value leaves the current
     * selection unchanged.
     */
    public void initialConfig(float length,int intContinus){
            mCADInputSeekBarLength.initialValue(length);
            if(intContinus==1)
            {
                mRadioGroupContinus.check(R.id.radioButtonExtendSurfaceLashenContinus1);
            }
            else if(intContinus==2)
            {
                mRadioGroupContinus.check(R.id.radioButtonExtendSurfaceLashenContinus2);
            }
            else if(intContinus==3)
            {
                mRadioGroupContinus.check(R.id.radioButtonExtendSurfaceLashenContinus3);
            }
        }
    private void updateconfig(){
        mExtendSurfaceLaShenValueListener.updateConfig();
    }



    /**
     * Returns 0 while the seek bar does not exist yet, for example for a tab page the ViewPager
     * hasn't built.
     */
    public float getValue_Length(){
        if(mCADInputSeekBarLength ==null)
        {
            return 0;
        }
        return mCADInputSeekBarLength.getFloatValue();
    }

    /**
     * Returns 1 before the view exists. After that, button 1 gives 1 and button 2 gives 2, and
     * anything else gives 3, including no selection, where getCheckedRadioButtonId returns -1.
     */
    public int getValue_Continus(){

        if(mRadioGroupContinus ==null)
        {
            return 1;
        }
        int radioButtonId=mRadioGroupContinus.getCheckedRadioButtonId();
        if(radioButtonId==R.id.radioButtonExtendSurfaceLashenContinus1)
        {
            return 1;
        }
        else if(radioButtonId==R.id.radioButtonExtendSurfaceLashenContinus2)
        {
            return 2;
        }
        else {
            return 3;
        }


    }


    /**
     * The two-way contract with the parent: the page reports changes and asks for starting values,
     * and the parent reads its getters and pushes values back.
     */
    public interface  ExtendSurfaceLaShenValueListener{
        void updateConfig();
        void initialConfig(ExtendSurfaceLaShenValueFragment extendSurfaceLaShenValueFragment);
    }
}
