/*
 * Geometry toolbar with a close button and three geometry actions (detail, face middle line, line
 * middle line). onCreateView wires all four to one shared click listener, and each click calls a
 * distinct method on the host activity, captured in onAttach as an
 * EngineeringDrawingGeometryToolListener. onStart docks the root view at the end edge, vertically
 * centred, with margins from Util.calcLayoutValue. The button fields exist only after
 * onCreateView, and the listener only between onAttach and onDetach, so clicks depend on both.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EngineeringDrawingGeometryToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EngineeringDrawingGeometryToolFragment extends HandPaintCADCommonFragment {
    /**
     * Found under imageViewEngineeringDrawingClose, the same id the fill toolbar uses; each
     * fragment searches only its own inflated layout, so the two do not clash.
     */
    private ImageView mImageViewClose;                  // 关闭按钮
    private ImageView mImageViewDetail;                 // 详图
    private ImageView mImageViewFaceMiddleLine;         // 面中线
    private ImageView mImageViewLineMiddleLine;         // 线中线

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity cast in onAttach and cleared in onDetach; each of the four buttons calls one
     * of its methods.
     */
    private EngineeringDrawingGeometryToolListener mEngineeringDrawingGeometryToolListener;// 监听器

    public EngineeringDrawingGeometryToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EngineeringDrawingGeometryToolFragment.
     */
    public static EngineeringDrawingGeometryToolFragment newInstance(String param1, String param2) {
        // Parameters go into the arguments Bundle, which the framework restores when it re-creates
        // the fragment through the empty constructor; fields set any other way would be lost.
        EngineeringDrawingGeometryToolFragment fragment = new EngineeringDrawingGeometryToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance, getArguments() is null and both parameter fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_geometry_tool, container, false);
        // 控件
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingClose);
        mImageViewDetail = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingGeometryToolDetail);
        mImageViewFaceMiddleLine = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingGeometryToolFaceMiddleLine);
        mImageViewLineMiddleLine = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingGeometryToolLineMiddleLine);
        // 设置事件监听
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭按钮
                if(view == mImageViewClose) {
                    // Close only notifies the host; this fragment does not remove itself, so
                    // hiding or removing it is left to the host.
                    mEngineeringDrawingGeometryToolListener.exitGeometryTool();
                }
                // 详图
                else if(view == mImageViewDetail) {
                    // Detail, face middle line and line middle line each call their own host
                    // method with no arguments, so the host decides what each action does.
                    mEngineeringDrawingGeometryToolListener.engineeringDrawingGeometryDetail();
                }
                // 面中线
                else if(view == mImageViewFaceMiddleLine) {
                    mEngineeringDrawingGeometryToolListener.engineeringDrawingGeometryFaceMiddleLine();
                }
                // 线中线
                else if(view == mImageViewLineMiddleLine) {
                    mEngineeringDrawingGeometryToolListener.engineeringDrawingGeometryLineMiddleLine();
                }
            }
        };
        // 设置按钮点击效果
        ImageView[] ImageViewArray = {mImageViewClose, mImageViewDetail, mImageViewFaceMiddleLine, mImageViewLineMiddleLine};
        // Applies the shared click listener, long-click handling and the common background to all
        // four buttons; any button missing from this array would ignore clicks.
        for (ImageView imageView : ImageViewArray) {
            imageView.setOnClickListener(onClickListener);
            imageView.setLongClickable(true);
            // this must be a View.OnLongClickListener, which the fragment inherits from
            // HandPaintCADCommonFragment because it declares no handler itself.
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with ClassCastException unless the hosting context implements
        // EngineeringDrawingGeometryToolListener.
        mEngineeringDrawingGeometryToolListener = (EngineeringDrawingGeometryToolListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no activity reference outlives the attachment.
        mEngineeringDrawingGeometryToolListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView() returns null until onCreateView has produced a view; the guard skips placement
        // in that case.
        View view = getView();
        if (view != null) {
            // Requires the container to be a FrameLayout; the cast fails for any other parent's
            // LayoutParams.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // Docks the toolbar at the end edge, centred vertically, with an end margin from 8
                // and equal top and bottom margins from 128, the same as the other two toolbars.
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                layoutParams.setMarginEnd(Util.calcLayoutValue(8, this));
                layoutParams.topMargin = Util.calcLayoutValue(128, this);
                layoutParams.bottomMargin = Util.calcLayoutValue(128, this);
                // Setting the params back makes the view request a layout so the new gravity and
                // margins are applied.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Implemented by the host activity; exitGeometryTool for the close button and one method for
     * each geometry action.
     */
    public interface EngineeringDrawingGeometryToolListener {
        void exitGeometryTool();    // 退出几何工具

        void engineeringDrawingGeometryDetail();                        // 详图

        void engineeringDrawingGeometryFaceMiddleLine();                // 面中线

        void engineeringDrawingGeometryLineMiddleLine();                // 线中线
    }
}
