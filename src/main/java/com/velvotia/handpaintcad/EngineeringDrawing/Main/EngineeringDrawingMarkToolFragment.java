/*
 * Shows a floating column of annotation-tool buttons, reports each tap to the host activity
 * through EngineeringDrawingMarkToolListener, and keeps the tapped tool visibly selected. onAttach
 * binds the listener and onDetach clears it. onCreateView finds the ten buttons and gives them one
 * shared click handler, and onStart docks the panel to the end edge. A tap on close calls
 * exitMarkTool, and any other tap calls engineeringDrawingMark with the matching
 * EngineeringDrawingMarkType. Either way, changeMarkTool then updates the selected flags, so at
 * most one button shows as selected.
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
import com.velvotia.handpaintcad.EngineeringDrawing.EngineeringDrawingMarkType;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * 标记工具子页面
 */
public class EngineeringDrawingMarkToolFragment extends HandPaintCADCommonFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewClose;
    private ImageView mImageViewText;
    private ImageView mImageViewSymbol;
    private ImageView mImageViewLine;
    private ImageView mImageViewCircle;
    private ImageView mImageViewImage;
    private ImageView mImageViewRectangle;
    private ImageView mImageViewEllipse;
    private ImageView mImageViewBallonMark;
    private ImageView mImageViewTable;

    /**
     * Host activity, set in onAttach and cleared in onDetach; both callbacks in the click handler
     * go through it.
     */
    private EngineeringDrawingMarkToolListener mEngineeringDrawingMarkToolListener;

    public EngineeringDrawingMarkToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EngineeringDrawingMarkToolFragment.
     */
    public static EngineeringDrawingMarkToolFragment newInstance(String param1, String param2) {
        // Packs the two values into the arguments Bundle so they survive the framework re-creating
        // the fragment through the empty constructor; onCreate reads them back.
        EngineeringDrawingMarkToolFragment fragment = new EngineeringDrawingMarkToolFragment();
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
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_mark_tool, container, false);

        mImageViewClose = view.findViewById(R.id.imageViewEngineeringDrawingClose);
        mImageViewText = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolText);
        mImageViewSymbol = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolSymbol);
        mImageViewLine = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolLine);
        mImageViewCircle = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolCircle);
        mImageViewImage = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolImage);
        mImageViewRectangle = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolRectangle);
        mImageViewEllipse = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolEllipse);
        mImageViewBallonMark = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolBalloonMark);
        mImageViewTable = view.findViewById(R.id.imageViewEngineeringDrawingMarkToolTable);

        // Every button, close included, gets the same click, long-click and background setup in
        // the loop below.
        final ImageView[] imageViews = new ImageView[]{
                mImageViewClose,
                mImageViewText,
                mImageViewSymbol,
                mImageViewLine,
                mImageViewCircle,
                mImageViewImage,
                mImageViewRectangle,
                mImageViewEllipse,
                mImageViewBallonMark,
                mImageViewTable
        };

        // One handler serves all ten buttons and identifies the source by reference equality with
        // the fields, so a new tool needs a field, array entries here and in changeMarkTool, and a
        // branch below.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewClose) {
                    mEngineeringDrawingMarkToolListener.exitMarkTool();
                } else {
                    // Starts as BALLOONMARK so the variable is always assigned; a view that
                    // matches no branch below would report a balloon mark.
                    EngineeringDrawingMarkType engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_BALLOONMARK;
                    if (view == mImageViewText) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_TEXT;
                    } else if (view == mImageViewSymbol) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_SYMBOL;
                    } else if (view == mImageViewLine) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_LINE;
                    } else if (view == mImageViewCircle) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_CIRCLE;
                    } else if (view == mImageViewImage) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_IMAGE;
                    } else if (view == mImageViewRectangle) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_RECTANGLE;
                    } else if (view == mImageViewEllipse) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_ELLIPSE;
                    } else if (view == mImageViewBallonMark) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_BALLOONMARK;
                    } else if (view == mImageViewTable) {
                        engineeringDrawingMarkType = EngineeringDrawingMarkType.ENGINEERING_DRAWING_MARK_TYPE_TABLE;
                    }
                    // Only the chosen mark type is reported; the host decides what the tool then
                    // does on the drawing.
                    mEngineeringDrawingMarkToolListener.engineeringDrawingMark(engineeringDrawingMarkType);
                }
                // Runs after the listener call for both close and tool taps, so tapping close also
                // clears any selected tool.
                changeMarkTool(view);
            }
        };

        for (final ImageView imageView :
                imageViews) {
            imageView.setOnClickListener(onClickListener);

            imageView.setLongClickable(true);
            // Long clicks on every button go to the base fragment's handler, which is this
            // fragment itself.
            imageView.setOnLongClickListener(this);

            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        return view;
    }

    /**
     * Makes btn the only selected button. Every button is cleared first, then btn is set, unless
     * it is the close button, in which case none stays selected. For example, tapping Line while
     * Text is selected leaves only Line selected, and tapping close afterwards leaves none. The
     * array is rebuilt from the fields on each call, so it always matches the views from the
     * latest onCreateView.
     */
    private void changeMarkTool(View btn) {
        final ImageView[] imageViews = new ImageView[]{
                mImageViewClose,
                mImageViewText,
                mImageViewSymbol,
                mImageViewLine,
                mImageViewCircle,
                mImageViewImage,
                mImageViewRectangle,
                mImageViewEllipse,
                mImageViewBallonMark,
                mImageViewTable
        };
// 全都置为未选中状态
        for (final ImageView imageView :
                imageViews) {
            // Clearing all buttons first keeps the selection single; setting btn alone would leave
            // the previous tool selected as well.
            imageView.setSelected(false);
        }
// 如果选中的不是关闭按钮
        if (btn != mImageViewClose) {
// 设置选中状态
            btn.setSelected(true);
        }
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement
        // EngineeringDrawingMarkToolListener, so every activity that adds this fragment must
        // implement it.
        mEngineeringDrawingMarkToolListener = (EngineeringDrawingMarkToolListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mEngineeringDrawingMarkToolListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) {
            // The cast assumes the root view's parent is a FrameLayout; any other parent's params
            // would make it throw.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // Docks the panel at the end edge, centred vertically, with the end, top and
                // bottom margins scaled through Util.calcLayoutValue from 8, 128 and 128.
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                layoutParams.setMarginEnd(Util.calcLayoutValue(8, this));
// 最上边
                layoutParams.topMargin = Util.calcLayoutValue(128, this);
// 最下边
                layoutParams.bottomMargin = Util.calcLayoutValue(128, this);
                // Reassigning the params triggers a new layout, so the gravity and margins apply.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 标记工具监听器
     */
    public interface EngineeringDrawingMarkToolListener {
        /**
         * Called when the close button is tapped.
         */
        void exitMarkTool();

        /**
         * Called with the mark type for any non-close button.
         */
        void engineeringDrawingMark(EngineeringDrawingMarkType engineeringDrawingMarkType);
    }
}
