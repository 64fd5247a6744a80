/*
 * Shows a bottom toolbar of fifteen render-setting buttons and reports each tap to the host as a
 * RenderSetType. onCreateView looks up every button from a fixed id list and gives each the same
 * click listener. That listener maps the tapped view's id to one RenderSetType and calls
 * onRenderSetToolFragmentSet on the host. Long clicks go to the base fragment as the long-click
 * listener, and initial wires the shared close button. The host context must implement
 * CADRenderSetToolFragmentInteractionListener, because onAttach casts it and every click calls it.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.RenderSetType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

//渲染设置拾取器

public class RenderSetToolFragment extends BottomToolBaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private CADRenderSetToolFragmentInteractionListener mListener;

    public RenderSetToolFragment() {
        // Required empty public constructor
    }

    public static RenderSetToolFragment newInstance(String param1, String param2) {
        RenderSetToolFragment fragment = new RenderSetToolFragment();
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
        View mView = inflater.inflate(R.layout.fragment_render_set_tool, container, false);

        View.OnClickListener imageViewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case forwards exactly one RenderSetType. An id not listed here falls to
                // default and is ignored.
                switch (v.getId()) {
                    case R.id.imageViewRenderColorMode:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_COLORMODE);
                        break;
                    case R.id.imageViewRenderPlaneMode:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_PLANEMODE);
                        break;
                    case R.id.imageViewRenderGMode:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_GOUAUNDMODE);
                        break;
                    case R.id.imageViewRenderPMode:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_PHONGMODE);
                        break;
                    case R.id.imageViewRenderPBRMode:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_PBRMODE);
                        break;
                    case R.id.imageViewRenderPBRFacetMode:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_PBRFACTMODE);
                        break;
                    case R.id.imageViewRenderHLR:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_HLR);
                        break;
                    case R.id.imageViewRenderRT:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_RT);
                        break;
                    case R.id.imageViewRenderShadow:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_RTSHADOW);
                        break;
                    case R.id.imageViewRenderReflect:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_RTREFLECT);
                        break;
                    case R.id.imageViewRenderAnti:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_RTANTI);
                        break;
                    case R.id.imageViewRenderWireframeStyle:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_WIREFRAMESTYLE);
                        break;
                    case R.id.imageViewRenderShadedStyle:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_SHADEDSTYLE);
                        break;
                    case R.id.imageViewRenderCartoonStyle:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_CARTOONSTYLE);
                        break;
                    case R.id.imageViewRenderXRayStyle:
                        mListener.onRenderSetToolFragmentSet(RenderSetType.RENDER_SET_TYPE_XRAYSTYLE);
                        break;
                    default:
                        break;
                }
            }
        };

        // Only ids in this array get the click listener. A button must be listed both here and in
        // the switch to have any effect, and every id must exist in the layout, or findViewById
        // returns null and setOnClickListener throws.
        int[] iIntButtons = {R.id.imageViewRenderColorMode, R.id.imageViewRenderPlaneMode, R.id.imageViewRenderGMode,
                R.id.imageViewRenderPMode, R.id.imageViewRenderPBRMode, R.id.imageViewRenderPBRFacetMode,
                R.id.imageViewRenderHLR, R.id.imageViewRenderRT, R.id.imageViewRenderShadow,
                R.id.imageViewRenderReflect, R.id.imageViewRenderAnti, R.id.imageViewRenderWireframeStyle,
                R.id.imageViewRenderShadedStyle, R.id.imageViewRenderCartoonStyle, R.id.imageViewRenderXRayStyle};
        ImageView iv;
        for (int i = 0; i < iIntButtons.length; i++) {
            iv = mView.findViewById(iIntButtons[i]);
            iv.setOnClickListener(imageViewClickListener);

            iv.setLongClickable(true);
            // The fragment itself is the long-click handler, which the base class supplies.
            iv.setOnLongClickListener(this);

            iv.setBackgroundResource(R.drawable.buttonselectstyle);  // 设置背景
        }

        // 初始化通用控件
        initial(mView, R.id.imageViewBottomToolBarClose);

        return mView;
    }

    // 绑定监听器
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement the interface.
        // onAttach runs before onCreateView, so the listener is set before any click can arrive.
        mListener = (CADRenderSetToolFragmentInteractionListener) context;
    }

    // 解绑监听器
    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference lets the detached host be released. Any click handled after this
        // would find the listener null.
        mListener = null;
    }

    // 监听器
    public interface CADRenderSetToolFragmentInteractionListener {
        /**
         * Called once per tap with the type matching the tapped button. Applying the setting is
         * left to the implementing host.
         */
        void onRenderSetToolFragmentSet(RenderSetType renderSetType);
    }
}
