/*
 * Shows a floating column of dimensioning-tool buttons and turns each tap into a call on the host
 * activity, which must implement EngineeringDrawingLabelToolListener. onAttach binds that listener
 * and onDetach drops it. onCreateView looks up the eight buttons and wires one shared click
 * handler to all of them, and onStart docks the panel to the end edge. The close button maps to
 * exitLabelTool, and every other button maps to one EngineeringDrawingLabelType passed to
 * engineeringDrawingLabel. Unlike the mark tool, this panel leaves no button in a selected state
 * after a tap.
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
import com.velvotia.handpaintcad.EngineeringDrawing.EngineeringDrawingLabelType;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * 标注工具子页面
 */
public class EngineeringDrawingLabelToolFragment extends HandPaintCADCommonFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewLength;
    private ImageView mImageViewHorizontal;
    private ImageView mImageViewVertical;
    private ImageView mImageViewDiameter;
    private ImageView mImageViewRadius;
    private ImageView mImageViewAngle;
    private ImageView mImageViewPointPointPointAngle;

    /**
     * Host activity, cast in onAttach; it is null before attach and after onDetach, and every
     * button tap goes through it.
     */
    private EngineeringDrawingLabelToolListener mEngineeringDrawingLabelToolListener;

    public EngineeringDrawingLabelToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EngineeringDrawingLabelToolFragment.
     */
    public static EngineeringDrawingLabelToolFragment newInstance(String param1, String param2) {
        // The values go into an arguments Bundle rather than constructor fields, so the framework
        // can rebuild the fragment with the empty constructor and onCreate can still read them
        // back.
        EngineeringDrawingLabelToolFragment fragment = new EngineeringDrawingLabelToolFragment();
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
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_label_tool, container, false);

        mImageViewClose = view.findViewById(R.id.imageViewEngineeringDrawingClose);
        mImageViewLength = view.findViewById(R.id.imageViewEngineeringDrawingLabelToolLength);
        mImageViewHorizontal = view.findViewById(R.id.imageViewEngineeringDrawingLabelToolHorizontal);
        mImageViewVertical = view.findViewById(R.id.imageViewEngineeringDrawingLabelToolVertical);
        mImageViewDiameter = view.findViewById(R.id.imageViewEngineeringDrawingLabelToolDiameter);
        mImageViewRadius = view.findViewById(R.id.imageViewEngineeringDrawingLabelToolRadius);
        mImageViewAngle = view.findViewById(R.id.imageViewEngineeringDrawingLabelToolAngle);
        mImageViewPointPointPointAngle = view.findViewById(R.id.imageViewEngineeringDrawingLabelToolPointPointPointAngle);

        // Collects every button, close included, so the loop below gives all of them the same
        // click, long-click and background setup in one place.
        final ImageView[] imageViews = new ImageView[]{
                mImageViewClose,
                mImageViewLength,
                mImageViewHorizontal,
                mImageViewVertical,
                mImageViewDiameter,
                mImageViewRadius,
                mImageViewAngle,
                mImageViewPointPointPointAngle,
        };

        // One handler serves all buttons and tells them apart by reference equality with the
        // fields set above, so a new button needs a field, an entry in the array and a branch
        // here.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mEngineeringDrawingLabelToolListener.exitLabelTool();
                } else {
                    // Starts as LENGTH so labelType is always assigned; a view that matches no
                    // branch below would therefore still report LENGTH.
                    EngineeringDrawingLabelType labelType = EngineeringDrawingLabelType.ENGINEERING_DRAWING_LAEBL_TYPE_LENGTH;
                    if (view == mImageViewLength) {
                        labelType = EngineeringDrawingLabelType.ENGINEERING_DRAWING_LAEBL_TYPE_LENGTH;
                    } else if (view == mImageViewHorizontal) {
                        labelType = EngineeringDrawingLabelType.ENGINEERING_DRAWING_LAEBL_TYPE_HORIZONTAL;
                    } else if (view == mImageViewVertical) {
                        labelType = EngineeringDrawingLabelType.ENGINEERING_DRAWING_LAEBL_TYPE_VERTICAL;
                    } else if (view == mImageViewDiameter) {
                        labelType = EngineeringDrawingLabelType.ENGINEERING_DRAWING_LAEBL_TYPE_DIAMETER;
                    } else if (view == mImageViewRadius) {
                        labelType = EngineeringDrawingLabelType.ENGINEERING_DRAWING_LAEBL_TYPE_RADIUS;
                    } else if (view == mImageViewAngle) {
                        labelType = EngineeringDrawingLabelType.ENGINEERING_DRAWING_LAEBL_TYPE_ANGLE;
                    } else if (view == mImageViewPointPointPointAngle) {
                        labelType = EngineeringDrawingLabelType.ENGINEERING_DRAWING_LAEBL_TYPE_POINGPOINTPOINGANGLE;
                    }
                    // Only the chosen type is reported; what happens next on the drawing is up to
                    // the host activity.
                    mEngineeringDrawingLabelToolListener.engineeringDrawingLabel(labelType);
                }
            }
        };

        for (final ImageView imageView :
                imageViews) {
            imageView.setOnClickListener(onClickListener);
            imageView.setLongClickable(true);
            // Every button shares the base fragment's long-click handler, which is this fragment
            // itself.
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        return view;
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement
        // EngineeringDrawingLabelToolListener, so any activity that adds this fragment must
        // implement it.
        mEngineeringDrawingLabelToolListener = (EngineeringDrawingLabelToolListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mEngineeringDrawingLabelToolListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            // The cast assumes the root view sits in a FrameLayout; a different parent would give
            // other params and this line would throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // Docks the panel against the end edge, on the right in left-to-right layouts, and
                // centres it vertically. The equal top and bottom margins of 128, scaled by
                // Util.calcLayoutValue like the 8 end margin, limit how tall it can grow.
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                layoutParams.setMarginEnd(Util.calcLayoutValue(8, this));
// 最上边
                layoutParams.topMargin = Util.calcLayoutValue(128, this);
// 最下边
                layoutParams.bottomMargin = Util.calcLayoutValue(128, this);
                // Reassigning the params makes the view request a new layout, so the changed
                // gravity and margins take effect.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 标注工具监听器
     */
    public interface EngineeringDrawingLabelToolListener {
        /**
         * Called when the close button is tapped.
         */
        void exitLabelTool();

        /**
         * Called with the dimension type picked by any non-close button.
         */
        void engineeringDrawingLabel(EngineeringDrawingLabelType labelType);
    }
}
