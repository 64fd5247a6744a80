/*
 * Right-side toolbar for the engineering drawing screen: onCreateView inflates seven buttons and
 * sends every click through one shared listener to the host, which must implement
 * EngineeringDrawingCommonToolListener and is captured in onAttach. Only the model button keeps
 * state of its own: a selected flag that it flips on each click and that the host can set through
 * updateResourceFragmentUI. onStart pins the fragment's root view to the end edge, vertically
 * centred, with margins from Util.calcLayoutValue. Calls must follow the lifecycle, because the
 * button fields are null before onCreateView and the listener is null outside onAttach to
 * onDetach.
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
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EngineeringDrawingCommonToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EngineeringDrawingCommonToolFragment extends HandPaintCADCommonFragment {
    /**
     * The model button, and the only control whose selected state this fragment changes, both on
     * click and through updateResourceFragmentUI.
     */
    private ImageView mTextViewModel;           // 模型视图
    private TextView mTextViewLandscape;        // 横板/竖版
    private ImageView mTextViewTemplate;        // 模板
    private ImageView mImageViewLabel;          // 标签
    private ImageView mImageViewFill;           // 填充
    private ImageView mImageViewAddMark;        // 添加标记
    private ImageView mImageViewAddSection;     // 添加剖视图
    private ImageView mImageViewGeometry;       // 几何元素

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments bundle in onCreate; both stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;                             // 参数

    /**
     * Host activity cast in onAttach and cleared in onDetach; every button click calls through it,
     * so clicks rely on the fragment being attached.
     */
    private EngineeringDrawingCommonToolListener mEngineeringDrawingCommonToolListener;   // 监听器

    public EngineeringDrawingCommonToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EngineeringDrawingCommonToolFragment.
     */
    public static EngineeringDrawingCommonToolFragment newInstance(String param1, String param2) {
        // Values go into the arguments Bundle rather than fields, because the framework re-creates
        // fragments through the empty constructor and restores only the arguments.
        EngineeringDrawingCommonToolFragment fragment = new EngineeringDrawingCommonToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was made with the plain constructor
        // instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_engineering_drawing_common_tool, container, false);
        // 控件
        mTextViewModel = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingCommonToolModel);
        mTextViewTemplate = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingCommonToolTemplate);
        mImageViewLabel = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingCommonToolLabel);
        mImageViewFill = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingCommonToolFill);
        mImageViewAddMark = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingCommonToolMark);
        mImageViewAddSection = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingCommonToolSection);
        mImageViewGeometry = (ImageView) view.findViewById(R.id.imageViewEngineeringDrawingCommonToolGeometry);
        mTextViewLandscape = (TextView) view.findViewById(R.id.textViewEngineeringDrawingCommonToolLandScapePortrait);
        // 设置事件监听
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 模型视图
                if(view == mTextViewModel) {
                    // Toggles the selected look on every tap (first tap on, second tap off)
                    // regardless of what openModel does; the host can overwrite it with
                    // updateResourceFragmentUI.
                    mTextViewModel.setSelected(!mTextViewModel.isSelected());
                    mEngineeringDrawingCommonToolListener.openModel();
                }
                // 模板
                else if(view == mTextViewTemplate) {
                    mEngineeringDrawingCommonToolListener.openTemplate();
                }
                // 标签
                else if(view == mImageViewLabel) {
                    mEngineeringDrawingCommonToolListener.openLabelTool();
                }
                // 填充
                else if(view == mImageViewFill) {
                    mEngineeringDrawingCommonToolListener.openFillTool();
                }
                // 添加标记
                else if(view == mImageViewAddMark) {
                    mEngineeringDrawingCommonToolListener.addMark();
                }
                // 添加剖视图
                else if(view == mImageViewAddSection) {
                    mEngineeringDrawingCommonToolListener.addSectionView();
                }
                // 添加几何元素
                else if(view == mImageViewGeometry) {
                    mEngineeringDrawingCommonToolListener.addGeometry();
                }
            }
        };
        // 设置按钮点击效果
        View[] TextViewArray = {mTextViewTemplate, mTextViewModel, mImageViewLabel, mImageViewFill, mImageViewAddMark, mImageViewAddSection, mImageViewGeometry};
        // Each button in this array gets the shared click listener, a long-click handler and the
        // same background drawable; a view left out of the array never reaches the click dispatch
        // above.
        for (View textView : TextViewArray) {
            textView.setOnClickListener(onClickListener);
            textView.setLongClickable(true);
            // Passing this requires the fragment to be a View.OnLongClickListener, which it gets
            // from its base class since it declares no such method itself.
            textView.setOnLongClickListener(this);
            textView.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement
        // EngineeringDrawingCommonToolListener, so the host activity must implement it.
        mEngineeringDrawingCommonToolListener = (EngineeringDrawingCommonToolListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released here so the fragment holds no reference to the activity once detached.
        mEngineeringDrawingCommonToolListener = null;
    }

    /**
     * 更新页面
     *
     * @param isOpen 是否打开
     */
    public void updateResourceFragmentUI(boolean isOpen) {
        // Sets rather than toggles the model button's selected state; callable only after
        // onCreateView has assigned mTextViewModel.
        mTextViewModel.setSelected(isOpen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView() is null until onCreateView has returned a view, hence the guard.
        View view = getView();
        if (view != null) {
            // The cast requires the fragment's container to be a FrameLayout; a different parent's
            // LayoutParams type would throw here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // END | CENTER_VERTICAL puts the toolbar against the end edge and centres it
                // vertically; equal top and bottom margins from the value 128 keep that centring
                // symmetric, and the end margin from 8 keeps it off the edge.
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                layoutParams.setMarginEnd(Util.calcLayoutValue(8, this));
                layoutParams.topMargin = Util.calcLayoutValue(128, this);
                layoutParams.bottomMargin = Util.calcLayoutValue(128, this);
                // Reassigning the params makes the view request a new layout, so the changed
                // gravity and margins take effect.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Callbacks the host activity implements; each button maps to one method, and openModel is
     * called only after the model button's local toggle.
     */
    public interface EngineeringDrawingCommonToolListener {
        void openModel();           // 打开模型视图

        void openTemplate();        // 打开模板

        void openLabelTool();       // 打开标签

        void openFillTool();        // 打开填充

        void addMark();             // 添加标记

        void addSectionView();      // 添加剖视图

        void addGeometry();         // 添加几何元素

        void setting();             // 设置
    }
}
