/*
 * Bottom toolbar fragment for animation playback. Its six image buttons forward start, stop, step,
 * settings and close requests to the hosting activity through
 * CADAnimationEditorFragmentInteractionListener, while an AnimationFrameProgressView shows the
 * current frame against the key frame positions. The fragment keeps the latest frame count, FPS
 * and loop flag in mAnimationSetting and the key frame numbers in mIntegersKeyFrame. Both are
 * pushed into the progress view whenever the host calls initialSceneAnimation or configanimation.
 * Those calls and updateanimateprogress reach the progress view directly, so the host must make
 * them only after onCreateView has run.
 */
package com.velvotia.handpaintcad.Animation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AnimationToolFragment.CADAnimationEditorFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AnimationToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AnimationToolFragment extends HandPaintCADBaseFragment {

    private static final String TAG="动画工具栏";
    public interface CADAnimationEditorFragmentInteractionListener {
        void onAnimationEditorFragmentNextFrame();
        void onAnimationEditorFragmentPreFrame();
        void onAnimationEditorFragmentStart();
        void onAnimationEditorFragmentStop();
        void onAnimationEditorFragmentSetting(AnimationEditorSetting animationEditorSetting);
        void onAnimationEditorFragmentRefreshAnimation();
        void onAnimationEditorFragmentClose();
    }

    /**
     * showAnimationSet hands this same object to the listener, so the host sees and can change
     * these values directly.
     */
    private AnimationEditorSetting mAnimationSetting=new AnimationEditorSetting();//保存最新动画设定
    /**
     * Holds frame numbers only. initialSceneAnimation rebuilds it, and configanimation reuses it,
     * so reconfiguring keeps the markers.
     */
    private List<Integer> mIntegersKeyFrame=new ArrayList<>(); //保存关键帧

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADAnimationEditorFragmentInteractionListener mListener;

    private ImageView mImageViewStart,mImageViewStop,mImageViewNextFrame,mImageViewPreFrame,mImageViewAnimation,mImageViewClose;
    private AnimationFrameProgressView mAnimationFrameProgressView;

    public AnimationToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AnimationToolFragment.
     */
    public static AnimationToolFragment newInstance(String param1, String param2) {
        AnimationToolFragment fragment = new AnimationToolFragment();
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

        View view = inflater.inflate(R.layout.fragment_animation_tool, container, false);

        mAnimationFrameProgressView =(AnimationFrameProgressView)view.findViewById(R.id.idAnimationFrameProgressView);
        // Built from whatever setting and key frame list exist when the view is created, with 0 in
        // the slot where configanimation passes getCurrentFrame().
        mAnimationFrameProgressView.initialAnimationFrameProgress(mAnimationSetting.mIntFrame,0,mIntegersKeyFrame,0.5f);
        mAnimationFrameProgressView.setselectenable(false);


        mImageViewStart=(ImageView)view.findViewById(R.id.imageButtonAnimationToolStart);
        mImageViewStop=(ImageView)view.findViewById(R.id.imageButtonAnimationToolStop);
        mImageViewPreFrame=(ImageView)view.findViewById(R.id.imageButtonAnimationToolPreFrame);
        mImageViewNextFrame=(ImageView)view.findViewById(R.id.imageButtonAnimationToolNextFrame);
        mImageViewAnimation=(ImageView)view.findViewById(R.id.imageViewAnimationEditorAnimation);
        mImageViewClose=(ImageView)view.findViewById(R.id.imageViewAnimationEditorClose);

        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One listener serves every button and picks the action by comparing identity with
                // the stored views. A new button therefore needs both an entry in the buttons
                // array and a branch here.
                if(v==mImageViewStart)
                {
                    mListener.onAnimationEditorFragmentStart();
                }else if(v==mImageViewStop){
                    mListener.onAnimationEditorFragmentStop();
                } else if(v==mImageViewPreFrame)
                {
                    // The progress view is stepped before the host is told, so the host's handler
                    // runs after the on-screen frame has already moved.
                    mAnimationFrameProgressView.preframe();
                    mListener.onAnimationEditorFragmentPreFrame();
                }else if(v==mImageViewNextFrame)
                {
                    mAnimationFrameProgressView.nextframe();
                    mListener.onAnimationEditorFragmentNextFrame();
                }else if(v==mImageViewAnimation)
                {
                    showAnimationSet();
                } else if(v==mImageViewClose)
                {
                    mListener.onAnimationEditorFragmentClose();
                }
            }
        };

        //        绑定按钮事件
        ImageView buttons[]={mImageViewStart,mImageViewStop,mImageViewPreFrame,mImageViewNextFrame,mImageViewAnimation,mImageViewClose};
        for(int i=0;i<buttons.length;i++)
        {
            buttons[i].setOnClickListener(onClickListener);
        }

       return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //修正布局到底部
        View view =getView();
        if(view!=null) {
            // The cast assumes the parent is a FrameLayout; otherwise it throws
            // ClassCastException. The null check skips the adjustment when the view has no layout
            // parameters.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (lp != null) {
                // Pins the toolbar to the bottom centre, with equal side margins that
                // Util.calcLayoutValue derives from 128.
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                lp.leftMargin = Util.calcLayoutValue(128, this);
                lp.rightMargin = Util.calcLayoutValue(128, this);
                view.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface, or this cast throws
        // ClassCastException on attach.
        mListener=(CADAnimationEditorFragmentInteractionListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener=null;
    }

    public void updateanimateprogress(float progress)
    {
        // Progress is multiplied by the FPS rate and truncated toward zero. For example, 2.5 at 24
        // FPS gives frame 60, while 2.49 gives 59 because 59.76 is truncated.
        int currentFrame=(int)(progress*mAnimationSetting.mIntFPS);
        mAnimationFrameProgressView.setframe(currentFrame);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        view.setOnTouchListener(new View.OnTouchListener ()  {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes every touch on the toolbar's background, so touches do
                // not fall through to views underneath.
                return true;
            }
        });
    }

    public void initialSceneAnimation(List<SceneAnimationKeyFrame> sceneAnimationKeyFrames) {
        Log.i(TAG,"加载动画关键帧 1");

        // The list is cleared before the null check, so a null argument removes all key frame
        // markers instead of keeping the old ones.
        mIntegersKeyFrame.clear();

        if(sceneAnimationKeyFrames!=null)
        {
            Log.i(TAG,"加载动画关键帧 2");

            for (SceneAnimationKeyFrame sceneAnimationKeyFrame : sceneAnimationKeyFrames) {
                // Only frame numbers are kept. The per-type counts in each SceneAnimationKeyFrame
                // are dropped, and duplicate frames stay as separate entries.
                mIntegersKeyFrame.add(sceneAnimationKeyFrame.mIntFrame);
            }

            Log.i(TAG,"加载动画关键帧 3");
        }
        // Passes 0 in the slot where configanimation passes getCurrentFrame(), so loading new key
        // frames resets the position. refresh follows to redraw.
        mAnimationFrameProgressView.initialAnimationFrameProgress(mAnimationSetting.mIntFrame,0,mIntegersKeyFrame,0.5f);
        Log.i(TAG,"加载动画关键帧 4");
        mAnimationFrameProgressView.refresh();
        Log.i(TAG,"加载动画关键帧 5");
    }

    public void configanimation(int intFrame, int intFPS, boolean booleanRecycle) {

        Log.i(TAG,"配置动画工具栏 1"+" "+intFrame+" "+intFPS);

        // The new values are stored before the view is rebuilt, so the progress range uses the new
        // frame count. mIntFPS is the rate that updateanimateprogress later multiplies by.
        mAnimationSetting.mIntFrame=intFrame;
        mAnimationSetting.mIntFPS=intFPS;
        mAnimationSetting.mBooleanRecycle=booleanRecycle;

        Log.i(TAG,"配置动画工具栏 2"+" "+intFrame+" "+intFPS);
        // Keeps the current frame and the existing key frame markers while changing only the total
        // frame count.
        mAnimationFrameProgressView.initialAnimationFrameProgress(mAnimationSetting.mIntFrame,
                mAnimationFrameProgressView.getCurrentFrame(),mIntegersKeyFrame,0.5f);
        Log.i(TAG,"配置动画工具栏 3"+" "+intFrame+" "+intFPS);

        mAnimationFrameProgressView.refresh();
        Log.i(TAG,"配置动画工具栏 4"+" "+intFrame+" "+intFPS);

    }

    private void showAnimationSet() {
        // Opening settings is left entirely to the host, which receives the live setting object
        // rather than a copy.
        mListener.onAnimationEditorFragmentSetting(mAnimationSetting);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only showing the toolbar, not hiding it, asks the host to refresh the animation.
        if(!hidden)
        {
            mListener.onAnimationEditorFragmentRefreshAnimation();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
