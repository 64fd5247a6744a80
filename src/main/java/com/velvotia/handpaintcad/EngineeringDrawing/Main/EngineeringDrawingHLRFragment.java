/*
 * Shows a vertical list of ShapeHLRModelHLREntity items in a RecyclerView and forwards a picked
 * item to the host activity, which must implement ShapeHLRModelFragmentListener. The list comes
 * from outside through updateSelectShapeHLR, which may run before or after the view exists: it
 * always stores the list, and pushes it to the adapter only once onCreateView has built one.
 * onCreateView in turn hands the adapter whatever list was stored earlier. The adapter reports
 * picks back to this fragment, which relays them as shapeHLRModelAddHLR.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelHLREntity;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EngineeringDrawingHLRFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EngineeringDrawingHLRFragment extends HandPaintCADBaseFragment implements ShapeHLRModelHLRRecyclerViewAdapter.ShapeHLRModelShapeHLRInteractionListener {
    /**
     * Log tag; the fragment code does not use it.
     */
    private static final String TAG = "形状\\HLR\\模型选择页面";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView mRecyclerViewHLR;                                    // Recycler View
    private ShapeHLRModelHLRRecyclerViewAdapter mShapeHLRModelHLRRecyclerViewAdapter; // 适配器

    /**
     * Set only by updateSelectShapeHLR; null until that method runs, and kept so a later
     * onCreateView can fill a new adapter with it.
     */
    private List<ShapeHLRModelHLREntity> mShapeHLRModelHLREntities;   // 数据集
    /**
     * Host activity cast in onAttach; cleared in onDestroy, not in onDetach, and used for every
     * selection callback.
     */
    private ShapeHLRModelFragmentListener mShapeHLRModelFragmentListener;           // 监听器

    public EngineeringDrawingHLRFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the hosting context implements
        // ShapeHLRModelFragmentListener.
        mShapeHLRModelFragmentListener = (ShapeHLRModelFragmentListener)context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the host reference when the fragment is destroyed.
        mShapeHLRModelFragmentListener = null;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EngineeringDrawingHLRFragment.
     */
    public static EngineeringDrawingHLRFragment newInstance(String param1, String param2) {
        // The framework re-creates fragments through the empty constructor and restores only this
        // arguments Bundle, so parameters live here.
        EngineeringDrawingHLRFragment fragment = new EngineeringDrawingHLRFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without newInstance, leaving both
        // parameter fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shape_h_l_r_model_hlr, container, false);
        // LinearLayoutManager with default settings lays the items out as a single vertical list.
        mRecyclerViewHLR = view.findViewById(R.id.recyclerViewShapeHLRModelHLR);
        // 设置layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 设置RecyclerView
        mRecyclerViewHLR.setLayoutManager(linearLayoutManager);
        // 设置适配器
        mShapeHLRModelHLRRecyclerViewAdapter = new ShapeHLRModelHLRRecyclerViewAdapter(this);
        // 更新数据集
        mShapeHLRModelHLRRecyclerViewAdapter.updateData(mShapeHLRModelHLREntities);
        // 设置适配器
        mRecyclerViewHLR.setAdapter(mShapeHLRModelHLRRecyclerViewAdapter);
        return view;
    }

    /**
     * Relays the picked entity to the host unchanged; depends on the listener set in onAttach and
     * cleared only in onDestroy.
     */
    @Override
    public void onShapeHLRModelShapeHLRSelect(ShapeHLRModelHLREntity ShapeHLRModelHLREntity) {
        // 触发监听器（增加选择模型）
        mShapeHLRModelFragmentListener.shapeHLRModelAddHLR(ShapeHLRModelHLREntity);
    }

    /**
     * 更新HLR数据
     *
     * @param shapeHLRModelShapeHLREntities 数据集
     */
    public void updateSelectShapeHLR(List<ShapeHLRModelHLREntity> shapeHLRModelShapeHLREntities){
        // The list is stored first so it survives until onCreateView when the view does not exist
        // yet.
        mShapeHLRModelHLREntities = shapeHLRModelShapeHLREntities;
        // The adapter exists only after onCreateView, so before that the list is just kept and
        // applied when the view is built.
        if(mShapeHLRModelHLRRecyclerViewAdapter != null) {
            mShapeHLRModelHLRRecyclerViewAdapter.updateData(mShapeHLRModelHLREntities);
            // After updateData, notifydatachange is called on the adapter so the RecyclerView
            // shows the new list.
            mShapeHLRModelHLRRecyclerViewAdapter.notifydatachange();
        }
    }
}
