/*
 * Lists selectable HLR shape models in a vertical RecyclerView and forwards the one the user picks
 * to the host activity. The model list can arrive through updateSelectShapeModel either before or
 * after the view exists. It is always kept in mShapeHLRModelModelEntities and pushed to the
 * adapter at once if there is one; otherwise onCreateView hands it over when it builds the
 * adapter. Row taps come back through the adapter's interaction listener, which this fragment
 * implements, and are passed on to shapeHLRModelAddModel on the host.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelModelEntity;
import com.velvotia.handpaintcad.R;

import java.util.List;

/**
 * <p>形状 HLR 模型模型选择</p>
 * Use the {@link EngineeringDrawingModelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EngineeringDrawingModelFragment extends HandPaintCADBaseFragment implements ShapeHLRModelModelRecyclerViewAdapter.ShapeHLRModelShapeModelInteractionListener{
    private static final String TAG = "形状\\HLR\\模型选择页面";

    private RecyclerView mRecyclerViewModel;
    private ShapeHLRModelModelRecyclerViewAdapter mShapeHLRModelModelRecyclerViewAdapter;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Latest list given to updateSelectShapeModel; it is still null if onCreateView runs before
     * any update.
     */
    private List<ShapeHLRModelModelEntity> mShapeHLRModelModelEntities;

    /**
     * Host activity, set in onAttach and cleared in onDestroy rather than onDetach.
     */
    private ShapeHLRModelFragmentListener mShapeHLRModelFragmentListener;

    public EngineeringDrawingModelFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host activity implements
        // ShapeHLRModelFragmentListener.
        mShapeHLRModelFragmentListener = (ShapeHLRModelFragmentListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShapeHLRModelFragmentListener = null;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EngineeringDrawingModelFragment.
     */
    public static EngineeringDrawingModelFragment newInstance(String param1, String param2) {
        EngineeringDrawingModelFragment fragment = new EngineeringDrawingModelFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_shape_h_l_r_model_model, container, false);

        // Set the adapter
        mRecyclerViewModel = view.findViewById(R.id.recyclerViewShapeHLRModelModel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerViewModel.setLayoutManager(linearLayoutManager);
        // The fragment itself is the adapter's selection callback, which routes row taps to
        // onShapeHLRModelShapeModelSelect.
        mShapeHLRModelModelRecyclerViewAdapter = new ShapeHLRModelModelRecyclerViewAdapter(this);
        // Hands over any list that arrived before the view existed, so an early update is not
        // lost.
        mShapeHLRModelModelRecyclerViewAdapter.updateData(mShapeHLRModelModelEntities);
        mRecyclerViewModel.setAdapter(mShapeHLRModelModelRecyclerViewAdapter);

        return view;
    }
// 通过该Fragment 所在Activity来同步实现 形状 HLR 模型 选择的点击回调
    @Override
    public void onShapeHLRModelShapeModelSelect(ShapeHLRModelModelEntity item) {
        // Passes the picked model straight to the host; nothing is stored here.
        mShapeHLRModelFragmentListener.shapeHLRModelAddModel(item);
    }

    /**
     * 更新选择的模型
     */
    public void updateSelectShapeModel(List<ShapeHLRModelModelEntity> shapeHLRModelModelEntities) {
        // Stored first so a later onCreateView also receives it.
        mShapeHLRModelModelEntities = shapeHLRModelModelEntities;
        // The adapter is null until onCreateView runs; until then only the field is updated.
        if (mShapeHLRModelModelRecyclerViewAdapter != null) {
            mShapeHLRModelModelRecyclerViewAdapter.updateData(mShapeHLRModelModelEntities);
            mShapeHLRModelModelRecyclerViewAdapter.notifydatachange();
        }
    }
}
