/*
 * Fill toolbar with a close button and two fill buttons: onCreateView wires all three to one
 * shared click listener that forwards to the host activity, captured in onAttach as an
 * EngineeringDrawingFillToolListener. The two fill buttons call the same host method and differ
 * only in the EngineeringDrawingFillType they pass, PAT or PATTERN, while close calls
 * exitFillTool. onStart places the root view at the end edge, vertically centred, with margins
 * from Util.calcLayoutValue. Buttons are usable only after onCreateView, and the listener only
 * between onAttach and onDetach.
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
import com.velvotia.handpaintcad.EngineeringDrawing.EngineeringDrawingFillType;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EngineeringDrawingFillToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EngineeringDrawingFillToolFragment extends HandPaintCADCommonFragment {
    /**
     * Found under the shared close id imageViewEngineeringDrawingClose, which the geometry
     * toolbar's layout also uses; lookups here stay within this fragment's own inflated view.
     */
    private ImageView mImageViewClose;                  // 关闭按钮
    private ImageView mImageViewPat;                    // Pat填充
    private ImageView mImageViewPattern;                // 型版填充

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity cast in onAttach and cleared in onDetach; all three button clicks call through
     * it.
     */
    private EngineeringDrawingFillToolListener mEngineeringDrawingFillToolListener;// 监听器

    public EngineeringDrawingFillToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EngineeringDrawingFillToolFragment.
     */
    public static EngineeringDrawingFillToolFragment newInstance(String param1, String param2) {
        // Values travel in the arguments Bundle because the framework re-creates fragments through
        // the empty constructor and restores only the arguments.
        EngineeringDrawingFillToolFragment fragment = new EngineeringDrawingFillToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created with the plain constructor, leaving
        // mParam1 and mParam2 null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_fill_tool, container, false);
        // 控件
        mImageViewClose = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingClose);
        mImageViewPat = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingFillToolPat);
        mImageViewPattern = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingFillToolPattern);
        // 设置事件监听
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭按钮
                if(view == mImageViewClose) {
                    mEngineeringDrawingFillToolListener.exitFillTool();
                }
                // pat填充
                else if(view == mImageViewPat) {
                    // Both fill buttons call engineeringDrawingFill; the host tells them apart
                    // only by this enum value, here PAT, and the branch below passes PATTERN.
                    mEngineeringDrawingFillToolListener.engineeringDrawingFill(EngineeringDrawingFillType.ENGINEERING_DRAWING_FILL_TYPE_PAT);
                }
                // 型版填充
                else if(view == mImageViewPattern) {
                    mEngineeringDrawingFillToolListener.engineeringDrawingFill(EngineeringDrawingFillType.ENGINEERING_DRAWING_FILL_TYPE_PATTERN);
                }
            }
        };
        // 设置按钮点击效果
        ImageView[] ImageViewArray = {mImageViewClose, mImageViewPat, mImageViewPattern};
        // Every button in the array gets the shared click listener, a long-click handler and the
        // common background drawable; a button missing from this array would not respond to
        // clicks.
        for (ImageView imageView : ImageViewArray) {
            imageView.setOnClickListener(onClickListener);
            imageView.setLongClickable(true);
            // The fragment passes itself, so it must be a View.OnLongClickListener, which it gets
            // from HandPaintCADCommonFragment since it defines no such method here.
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the hosting context implements
        // EngineeringDrawingFillToolListener.
        mEngineeringDrawingFillToolListener = (EngineeringDrawingFillToolListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity.
        mEngineeringDrawingFillToolListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView() is null before onCreateView returns a view, so the layout step is skipped in
        // that case.
        View view = getView();
        if (view != null) {
            // The cast assumes the container is a FrameLayout; other parent types supply
            // LayoutParams that would fail this cast.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // Same placement as the common toolbar: end edge, vertical centre, end margin from
                // 8 and matching top and bottom margins from 128.
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                layoutParams.setMarginEnd(Util.calcLayoutValue(8, this));
                layoutParams.topMargin = Util.calcLayoutValue(128, this);
                layoutParams.bottomMargin = Util.calcLayoutValue(128, this);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Implemented by the host activity: exitFillTool for the close button, and
     * engineeringDrawingFill carrying the chosen fill type for the two fill buttons.
     */
    public interface EngineeringDrawingFillToolListener {
        void exitFillTool();    // 退出填充

        void engineeringDrawingFill(EngineeringDrawingFillType engineeringDrawingFillType);     // 填充
    }
}
