/*
 * Holds the behaviour shared by the step-by-step creation panels. It binds the hosting context as
 * the interaction listener on attach, swallows touches on its root view, and places that root as a
 * floating panel whose position follows the host's orientation. Subclasses set mModelEditorType in
 * their constructors and implement the five abstract hooks through which the host drives each
 * step.
 */
package com.velvotia.handpaintcad.StepCreateFragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.StepCreateEdit.AsyncSceneUIInfo;
import com.velvotia.handpaintcad.UI.StepCreateFragmentInteractionListener;
import com.velvotia.handpaintcad.Util.Util;

public abstract class StepCreateFragment extends HandPaintCADCommonFragment {

    protected ModelEditorType mModelEditorType;
    protected StepCreateAction mStepCreateAction;
    private static final String TAG = "分步骤建模窗口";
    protected StepCreateFragmentInteractionListener mListener;


    public StepCreateFragment() {
        // Required empty public constructor

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consume touches so they do not reach the views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement StepCreateFragmentInteractionListener, otherwise
        // attaching throws ClassCastException.
        mListener = (StepCreateFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment no longer refers to the host once it has been detached.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because by then the root view exists; getView returns null before
        // onCreateView has run.
        resize();
    }

    /**
     * Edits the root's existing FrameLayout params in place, so the fragment must sit in a
     * FrameLayout container, or the cast throws. Landscape docks the panel at the end edge,
     * vertically centred, with 64 top and bottom and 8 on the right; portrait docks it at the
     * bottom, horizontally centred, with 64 on each side and 8 below. Each value passes through
     * Util.calcLayoutValue first.
     */
    private void resize(){
        View view = getView();
        if (view == null) return;
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams)view.getLayoutParams();
        if (layoutparams == null) return;
        if(mListener.isLandscape()){
            layoutparams.gravity = Gravity.END|Gravity.CENTER_VERTICAL;
            layoutparams.rightMargin = Util.calcLayoutValue(8, this);
            layoutparams.bottomMargin = Util.calcLayoutValue(64, this);
            layoutparams.topMargin = Util.calcLayoutValue(64, this);
        }else{
            layoutparams.gravity =  Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
            layoutparams.leftMargin = Util.calcLayoutValue(64, this);
            layoutparams.rightMargin = Util.calcLayoutValue(64, this);
            layoutparams.bottomMargin = Util.calcLayoutValue(8, this);
        }
        view.setLayoutParams(layoutparams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG,"屏幕发生变化 分步骤建模窗口resize");
        // Reapplies the placement because a configuration change can flip isLandscape without the
        // fragment being restarted.
        resize();
    }


    /**
     * The host calls these hooks: checkstepcreatestep reports whether a step succeeded,
     * initialconfig seeds the controls from an edit object, updateconfig pushes the current
     * control values, and resetui returns the panel to its first stage.
     */
    public abstract void updatesceneui(AsyncSceneUIInfo mAsyncSceneUIInfo);
    public abstract void  checkstepcreatestep(StepCreateAction mStepCreateAction,boolean bSucceed);
    public abstract void updateconfig();
    public abstract void initialconfig(Object object);
    public abstract void resetui();

}
