/*
 * Shows the shape entities from a map given at construction as a vertical list, with a button that
 * asks the host to add a shape. The host activity must implement ShapeHLRModelFragmentListener,
 * because onAttach casts the context to it. Item selections come from the adapter through
 * onShapeHLRModelShapeShapeSelect and are forwarded to the host. The host can call
 * updateSelectShape to refresh the list and isSelect to test whether a touch falls on it.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelShapeEntity;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 模型形状文件管理器主页面fragment
 */
public class EngineeringDrawingShapeFragment extends HandPaintCADBaseFragment implements
        ShapeHLRModelShapeRecyclerViewAdapter.ShapeHLRModelShapeShapeInteractionListener {
    private final static String TAG = "形状\\HLR\\模型选择页面";
    /**
     * Stored only to be passed to the adapter in onCreateView; the fragment itself never reads or
     * changes its entries.
     */
    private Map<String, ShapeHLRModelShapeEntity> mShapeHLRModelShapeEntities;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView mRecyclerViewShape;
    private ImageView mImageViewAddShape;
    private ShapeHLRModelFragmentListener mShapeHLRModelFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement ShapeHLRModelFragmentListener.
        mShapeHLRModelFragmentListener = (ShapeHLRModelFragmentListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared in onDestroy, so click and selection callbacks that arrive afterwards would
        // throw NullPointerException.
        mShapeHLRModelFragmentListener = null;
    }

    public EngineeringDrawingShapeFragment() {
        this(new LinkedHashMap<>());
    }

    public EngineeringDrawingShapeFragment(Map<String, ShapeHLRModelShapeEntity> shape_entities) {
        mShapeHLRModelShapeEntities = shape_entities;
    }

    /**
     * Passes a null map, so a list built this way depends on how
     * ShapeHLRModelShapeRecyclerViewAdapter handles null entities.
     */
    public static EngineeringDrawingShapeFragment newInstance(String param1, String param2) {
        EngineeringDrawingShapeFragment fragment = new EngineeringDrawingShapeFragment(null);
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

    private ShapeHLRModelShapeRecyclerViewAdapter mShapeHLRModelShapeRecyclerViewAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shape_h_l_r_model_shape, container, false);
        mRecyclerViewShape = view.findViewById(R.id.recyclerViewShapeHLRModelShape);
        mImageViewAddShape = view.findViewById(R.id.imageViewShapeHLRModelAddShape); //添加形状到编辑窗口
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewShape.setLayoutManager(gridLayoutManager);
        // This fragment is the adapter's interaction listener, so item taps arrive at
        // onShapeHLRModelShapeShapeSelect.
        mShapeHLRModelShapeRecyclerViewAdapter = new ShapeHLRModelShapeRecyclerViewAdapter(mShapeHLRModelShapeEntities, this);
        mRecyclerViewShape.setAdapter(mShapeHLRModelShapeRecyclerViewAdapter);
        //添加模型到窗口
        mImageViewAddShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding is left entirely to the host; the list is not changed here.
                mShapeHLRModelFragmentListener.shapeHLRModelAddShape();
            }
        });
        mImageViewAddShape.setBackgroundResource(R.drawable.buttonselectstyle);
        return view;
    }

    @Override
    public void onShapeHLRModelShapeShapeSelect(ShapeHLRModelShapeEntity itemEntity) {
        // Passes the tapped entity through unchanged; the host decides what selecting it means.
        mShapeHLRModelFragmentListener.shapeHLRModelShapeShapeSelect(itemEntity);
    }

    /**
     * 更新当前选中项
     */
    public void updateSelectShape(){
        // The adapter exists only after onCreateView, so a refresh requested before the view is
        // built is ignored instead of throwing.
        if (mShapeHLRModelShapeRecyclerViewAdapter != null){
            mShapeHLRModelShapeRecyclerViewAdapter.notifydatachange();
        }
    }

    /**
     * 判断当前手势是否位于形状列表中
     */
    public boolean isSelect(MotionEvent event){
        // Hit-tests against the list view with Util.inRangeOfView; mRecyclerViewShape is assigned
        // in onCreateView, so this is only meaningful after the view exists.
        if (Util.inRangeOfView(mRecyclerViewShape, event)){
            return true;
        }
        return false;
    }
}
