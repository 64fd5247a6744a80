/*
 * Builds a toolbar of thirteen display and camera buttons and turns each tap into a call on the
 * hosting activity's listener. Nine of them form a mode group in which one_unique_viewclick keeps
 * a single button selected, and that selection is the current camera action. The other four send
 * one-off commands: zoom all, selected shape zoom all, front view and projection type. Rotate
 * starts selected, getSingleFingleAction reads the selection back as a CameraAction, and
 * updatecameraactionui and updatecameraactionuiall let the activity change it from outside. The
 * activity is cast to the listener in onAttach and cleared in onDetach.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.HideType;
import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * Toolbar fragment with the common display and camera tools.
 * Activities that contain this fragment must implement the
 * {@link CommonDisplayToolFragment.CADCommonDisplayToolFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CommonDisplayToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CommonDisplayToolFragment extends TopToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set from the attached Context in onAttach, so the host activity must implement the interface
     * or a ClassCastException is thrown; it is null after onDetach.
     */
    private CADCommonDisplayToolFragmentInteractionListener mListener;

    public CommonDisplayToolFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommonDisplayToolFragment.
     */
    public static CommonDisplayToolFragment newInstance(String param1, String param2) {
        CommonDisplayToolFragment fragment = new CommonDisplayToolFragment();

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

    // Selects the clicked view if it belongs to the group and deselects the others
    private void one_unique_viewclick(View view,View[] views) {
        // Does nothing when view is not in views, which is how taps on the four command buttons
        // leave the mode selection alone. Example: a tap on Move in the nine-button group marks
        // Move selected, clears the other eight, and the break ends the scan.
        for (View value : views) {
            if (value == view) {
                value.setSelected(true);
                for (View value2 : views) {
                    if (value2 != value) value2.setSelected(false);
                }
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_util_display_tool, container, false);

        final View imageViewUtilDisplayAdjustZoomAll=view.findViewById(R.id.imageViewUtilDisplayAdjustZoomAll);
        final View imageViewUtilDisplaySelectShapeZoomAll=view.findViewById(R.id.imageViewUtilDisplaySelectShapeZoomAll);
        final View imageViewUtilDisplayFront=view.findViewById(R.id.imageViewUtilDisplayFront);
        final View imageViewCameraProjectionType=view.findViewById(R.id.imageViewCameraProjectionType);
        final View imageViewUtilDisplaySelectZoomAll=view.findViewById(R.id.imageViewUtilDisplaySelectZoomAll);
        final View imageViewUtilDisplaySelect=view.findViewById(R.id.imageViewUtilDisplaySelect);
        final View imageViewUtilDisplayMove=view.findViewById(R.id.imageViewUtilDisplayMove);
        final View imageViewUtilDisplayRotate=view.findViewById(R.id.imageViewUtilDisplayRotate);
        final View imageViewUtilDisplayScale=view.findViewById(R.id.imageViewUtilDisplayScale);
        final View imageViewUtilDisplayPlySelect=view.findViewById(R.id.imageViewUtilDisplayPlySelect);
        final View imageViewCameraFrontBackMove=view.findViewById(R.id.imageViewCameraFrontBackMove);
        final View imageViewCameraLeftRightMove=view.findViewById(R.id.imageViewCameraLeftRightMove);
        final View imageViewCameraUPDownMove=view.findViewById(R.id.imageViewCameraUPDownMove);
        // The mode group is the nine buttons whose selection stands for a CameraAction. The four
        // command buttons are left out so tapping them does not move the selection.
        final View[] views={imageViewUtilDisplaySelectZoomAll,imageViewUtilDisplaySelect,imageViewUtilDisplayMove,imageViewUtilDisplayRotate,imageViewUtilDisplayScale,imageViewUtilDisplayPlySelect,imageViewCameraFrontBackMove,imageViewCameraLeftRightMove,imageViewCameraUPDownMove};
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setActive, inherited from TopToolBaseFragment, runs first on every tap of any of
                // the thirteen buttons.
                setActive();

                // The selection is updated before the listener is called. A listener that calls
                // getSingleFingleAction during the callback therefore already sees the new mode.
                one_unique_viewclick(view,views);

                // Dispatch is by resource id. The first four cases are one-off commands with their
                // own callbacks, and the rest all go to onCameraToolFragmentCamera with the
                // matching CameraAction.
                switch(view.getId()) {
                    case R.id.imageViewUtilDisplayAdjustZoomAll:{
                        mListener.onCommonDisplayToolFragmentAdjustZoomAll();
                    }break;
                    case R.id.imageViewUtilDisplaySelectShapeZoomAll:{
                        mListener.onCommonDisplayToolFragmentSelectShapeZoomAll();
                    }break;
                    case R.id.imageViewUtilDisplayFront:{
                        mListener.onCommonDisplayToolFragmentFront();
                    }break;
                    case R.id.imageViewCameraProjectionType:{
                        mListener.onCameraToolFragmentProjectionType();
                    }break;
                    case R.id.imageViewUtilDisplaySelectZoomAll:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_RECTANGLEZOOM);
                    }break;
                    case R.id.imageViewUtilDisplaySelect:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_SELECT);
                    }break;
                    case R.id.imageViewUtilDisplayMove:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_MOVE);
                    }break;
                    case R.id.imageViewUtilDisplayRotate:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_ROTATE);
                    }break;
                    case R.id.imageViewUtilDisplayScale:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_SCALE);
                    }break;
                    case R.id.imageViewUtilDisplayPlySelect:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_PLYSELECT);
                    }break;
                    case R.id.imageViewCameraFrontBackMove:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_FRONTBACKMOVE);
                    }break;
                    // The left-right and up-down camera buttons send the ROTATE variants of
                    // CameraAction, which are also the values getSingleFingleAction reports for
                    // them.
                    case R.id.imageViewCameraLeftRightMove:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_LEFTRIGHTROTATE);
                    }break;
                    case R.id.imageViewCameraUPDownMove:{
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_UPDOWNROTATE);
                    }break;
                }
            }
        };
        // All thirteen buttons share the click listener and use the fragment itself as long-click
        // listener. This compiles only because the fragment is a View.OnLongClickListener through
        // TopToolBaseFragment.
        for(View viewSelect:new View[]{imageViewUtilDisplayAdjustZoomAll,imageViewUtilDisplaySelectZoomAll,imageViewUtilDisplayFront,imageViewUtilDisplaySelect,imageViewUtilDisplayMove,imageViewUtilDisplayRotate,imageViewUtilDisplayScale,imageViewUtilDisplaySelectShapeZoomAll,imageViewUtilDisplayPlySelect,imageViewCameraProjectionType,imageViewCameraFrontBackMove,imageViewCameraLeftRightMove,imageViewCameraUPDownMove}) {
            viewSelect.setOnClickListener(onClickListener);
            viewSelect.setLongClickable(true);
            viewSelect.setOnLongClickListener(this);

            viewSelect.setBackgroundResource(R.drawable.rectbuttonselectstyle);

            // Rotate starts selected, matching the CAMERA_ACTION_ROTATE that getSingleFingleAction
            // falls back to when nothing in its list is selected.
            if(viewSelect.getId()==R.id.imageViewUtilDisplayRotate){
                viewSelect.setSelected(true);
            }
        }
        return view;
    }

    /**
     * Reflects an action chosen elsewhere, but only for CAMERA_ACTION_SELECT: it selects the
     * Select button and clears the rest of the group, while any other action leaves the buttons
     * untouched. getView() must be non-null, so call it only while the fragment's view exists.
     */
    void updatecameraactionui(CameraAction cameraAction){
        final View viewctl=getView();
        final View imageViewUtilDisplaySelectZoomAll=viewctl.findViewById(R.id.imageViewUtilDisplaySelectZoomAll);
        final View imageViewUtilDisplaySelect=viewctl.findViewById(R.id.imageViewUtilDisplaySelect);
        final View imageViewUtilDisplayMove=viewctl.findViewById(R.id.imageViewUtilDisplayMove);
        final View imageViewUtilDisplayRotate=viewctl.findViewById(R.id.imageViewUtilDisplayRotate);
        final View imageViewUtilDisplayScale=viewctl.findViewById(R.id.imageViewUtilDisplayScale);
        final View imageViewUtilDisplayPlySelect=viewctl.findViewById(R.id.imageViewUtilDisplayPlySelect);
        final View imageViewCameraFrontBackMove=viewctl.findViewById(R.id.imageViewCameraFrontBackMove);
        final View imageViewCameraLeftRightMove=viewctl.findViewById(R.id.imageViewCameraLeftRightMove);
        final View imageViewCameraUPDownMove=viewctl.findViewById(R.id.imageViewCameraUPDownMove);
        final View[] views={imageViewUtilDisplaySelectZoomAll,imageViewUtilDisplaySelect,imageViewUtilDisplayMove,imageViewUtilDisplayRotate,imageViewUtilDisplayScale,imageViewUtilDisplayPlySelect,imageViewCameraFrontBackMove,imageViewCameraLeftRightMove,imageViewCameraUPDownMove};

        if(cameraAction==CameraAction.CAMERA_ACTION_SELECT){
            one_unique_viewclick(imageViewUtilDisplaySelect,views);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mListener = (CADCommonDisplayToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }

    /**
     * Reads the current mode back from the selected states, returning the first selected button in
     * the fixed order below. When none of them is selected the result is the fallback
     * CAMERA_ACTION_ROTATE.
     */
    public CameraAction getSingleFingleAction(){
        // 显示选择区域全部
        View imageViewUtilDisplaySelectZoomAll=getView().findViewById(R.id.imageViewUtilDisplaySelectZoomAll);
        // 显示缩放
        View imageViewUtilDisplayScale=getView().findViewById(R.id.imageViewUtilDisplayScale);
        // 镜头前后移动
        View imageViewCameraFrontBackMove=getView().findViewById(R.id.imageViewCameraFrontBackMove);
        // 镜头上下旋转
        View imageViewCameraUPDownMove=getView().findViewById(R.id.imageViewCameraUPDownMove);
        // 移动图纸
        View imageViewUtilDisplayMove=getView().findViewById(R.id.imageViewUtilDisplayMove);
        // 旋转图纸
        View imageViewUtilDisplayRotate=getView().findViewById(R.id.imageViewUtilDisplayRotate);
        // 左右旋转图纸
        View imageViewCameraLeftRightMove=getView().findViewById(R.id.imageViewCameraLeftRightMove);
        View imageViewUtilDisplaySelect=getView().findViewById(R.id.imageViewUtilDisplaySelect);
        View imageViewUtilDisplayPlySelect=getView().findViewById(R.id.imageViewUtilDisplayPlySelect);
        if(imageViewUtilDisplayMove.isSelected()) return CameraAction.CAMERA_ACTION_MOVE;
        if(imageViewUtilDisplayRotate.isSelected()) return CameraAction.CAMERA_ACTION_ROTATE;
        if(imageViewCameraLeftRightMove.isSelected()) return CameraAction.CAMERA_ACTION_LEFTRIGHTROTATE;
        if(imageViewUtilDisplaySelectZoomAll.isSelected()) return CameraAction.CAMERA_ACTION_RECTANGLEZOOM;
        if(imageViewUtilDisplayScale.isSelected()) return CameraAction.CAMERA_ACTION_SCALE;
        if(imageViewCameraFrontBackMove.isSelected()) return CameraAction.CAMERA_ACTION_FRONTBACKMOVE;
        if(imageViewCameraUPDownMove.isSelected()) return CameraAction.CAMERA_ACTION_UPDOWNROTATE;
        if(imageViewUtilDisplaySelect.isSelected()) return CameraAction.CAMERA_ACTION_SELECT;
        if(imageViewUtilDisplayPlySelect.isSelected()) return CameraAction.CAMERA_ACTION_PLYSELECT;

        return CameraAction.CAMERA_ACTION_ROTATE;
    }

    /**
     * Sets the mode buttons from a CameraAction given by the caller, first clearing all nine of
     * them and then selecting the one matching the action. Example: with Select selected, passing
     * CAMERA_ACTION_MOVE leaves only Move selected, and getSingleFingleAction then returns
     * CAMERA_ACTION_MOVE.
     */
    public void updatecameraactionuiall(CameraAction cameraAction){
        final View viewctl=getView();
        // 显示调整全部
        final View imageViewUtilDisplayAdjustZoomAll=viewctl.findViewById(R.id.imageViewUtilDisplayAdjustZoomAll);
        // 显示选择形状全部
        final View imageViewUtilDisplaySelectShapeZoomAll=viewctl.findViewById(R.id.imageViewUtilDisplaySelectShapeZoomAll);
        // 向前
        final View imageViewUtilDisplayFront=viewctl.findViewById(R.id.imageViewUtilDisplayFront);
        // 投影类型切换
        final View imageViewCameraProjectionType=viewctl.findViewById(R.id.imageViewCameraProjectionType);
        // 显示选择区域全部
        final View imageViewUtilDisplaySelectZoomAll=viewctl.findViewById(R.id.imageViewUtilDisplaySelectZoomAll);
        // 选择区域
        final View imageViewUtilDisplaySelect=viewctl.findViewById(R.id.imageViewUtilDisplaySelect);
        // 移动图纸
        final View imageViewUtilDisplayMove=viewctl.findViewById(R.id.imageViewUtilDisplayMove);
        // 旋转图纸
        final View imageViewUtilDisplayRotate=viewctl.findViewById(R.id.imageViewUtilDisplayRotate);
        // 缩放图纸
        final View imageViewUtilDisplayScale=viewctl.findViewById(R.id.imageViewUtilDisplayScale);
        // 平面选择
        final View imageViewUtilDisplayPlySelect=viewctl.findViewById(R.id.imageViewUtilDisplayPlySelect);
        // 前后移动图纸
        final View imageViewCameraFrontBackMove=viewctl.findViewById(R.id.imageViewCameraFrontBackMove);
        // 左右旋转图纸
        final View imageViewCameraLeftRightMove=viewctl.findViewById(R.id.imageViewCameraLeftRightMove);
        // 上下旋转图纸
        final View imageViewCameraUPDownMove=viewctl.findViewById(R.id.imageViewCameraUPDownMove);

        // Clearing before the switch keeps at most one of these nine selected, so a change from
        // Rotate to Scale does not leave Rotate selected.
        imageViewUtilDisplaySelectZoomAll.setSelected(false);
        imageViewUtilDisplayMove.setSelected(false);
        imageViewUtilDisplayRotate.setSelected(false);
        imageViewUtilDisplayScale.setSelected(false);
        imageViewCameraFrontBackMove.setSelected(false);
        imageViewCameraLeftRightMove.setSelected(false);
        imageViewCameraUPDownMove.setSelected(false);
        imageViewUtilDisplaySelect.setSelected(false);
        imageViewUtilDisplayPlySelect.setSelected(false);

        // Actions without a case here end with all nine cleared.
        switch (cameraAction) {
            case CAMERA_ACTION_RECTANGLEZOOM:{
                imageViewUtilDisplaySelectZoomAll.setSelected(true);
            }break;
            case CAMERA_ACTION_FRONTBACKMOVE:{
                imageViewCameraFrontBackMove.setSelected(true);
            }break;
            case CAMERA_ACTION_LEFTRIGHTROTATE:{
                imageViewCameraLeftRightMove.setSelected(true);
            }break;
            case CAMERA_ACTION_ROTATE:{
                imageViewUtilDisplayRotate.setSelected(true);
            }break;
            case CAMERA_ACTION_MOVE:{
                imageViewUtilDisplayMove.setSelected(true);
            }break;
            case CAMERA_ACTION_UPDOWNROTATE:{
                imageViewCameraUPDownMove.setSelected(true);
            }break;
            case CAMERA_ACTION_SCALE:{
                imageViewUtilDisplayScale.setSelected(true);
            }break;
            case CAMERA_ACTION_SELECT:{
                imageViewUtilDisplaySelect.setSelected(true);
            }break;
            case CAMERA_ACTION_PLYSELECT:{
                imageViewUtilDisplayPlySelect.setSelected(true);
            }break;
        }
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface CADCommonDisplayToolFragmentInteractionListener {
        /**
         * Only the first five methods are called from this fragment, all from the click listener.
         * The last four must still be provided by an implementing host but are not called in this
         * class.
         */
        void onCommonDisplayToolFragmentSelectShapeZoomAll();
        void onCommonDisplayToolFragmentAdjustZoomAll();
        void onCommonDisplayToolFragmentFront();
        void onCameraToolFragmentProjectionType();
        /**
         * Receives every mode change from the nine-button group, one CameraAction per tap, even
         * when the tapped mode is already selected.
         */
        void onCameraToolFragmentCamera(CameraAction cameraAction);

        void onCommonDisplayToolFragmentClip();
        void onCommonDisplayToolFragmentPointLineDefineAxes();

        void onCommonSelectToolFragmentAlignViewToAxis();

        void onCommonSelectToolFragmentHide(HideType hideType);
    }
}
