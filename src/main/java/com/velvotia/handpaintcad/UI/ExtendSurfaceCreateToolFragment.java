/*
 * Shows a bottom tool bar of image buttons and turns each tap into a typed callback on the host
 * Activity. onAttach casts the host to OnExtendSurfaceCreateToolFragmentListener and keeps it in
 * listener. onCreateView binds twenty-one ImageViews from the layout and gives them all one shared
 * click handler. That handler matches the tapped view by reference and calls the listener with
 * either an ExtendSurfaceType or a ModelCreateType constant. onDestroy clears the listener, so any
 * callback depends on onAttach having run first.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ExtendSurfaceType;
import com.velvotia.handpaintcad.Base.ModelCreateType;
import com.velvotia.handpaintcad.Base.ModelEditType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * Long presses go to this fragment itself, because onCreateView passes this to
 * setOnLongClickListener, so BottomToolBaseFragment must implement View.OnLongClickListener.
 */
public class ExtendSurfaceCreateToolFragment extends BottomToolBaseFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both sides must use these
     * same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDestroy; the click handler calls it without a null check.
     */
    private OnExtendSurfaceCreateToolFragmentListener listener;

    /**
     * The framework recreates fragments through this no-argument constructor, so any setup must
     * come through the arguments Bundle, not constructor parameters.
     */
    public ExtendSurfaceCreateToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ExtendSurfaceCreateToolFragment.
     */
    public static ExtendSurfaceCreateToolFragment newInstance(String param1, String param2) {
        // Arguments stored with setArguments survive recreation, unlike plain fields set on the
        // instance.
        ExtendSurfaceCreateToolFragment fragment = new ExtendSurfaceCreateToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the bare constructor has no arguments, and then both params stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Each field is filled in onCreateView and later compared by reference in the click handler,
     * so it must be the same object that is registered in allTypeButtons.
     */
    private ImageView mImageViewBound;
    private ImageView mImageViewWangge;
    private ImageView mImageViewXiujian;
    private ImageView mImageViewXiubu;
    private ImageView mImageViewYanshen;
    private ImageView mImageViewUVFenge;
    private ImageView mImageViewZaoxing;
    private ImageView mImageViewCreateLIANGDIANLIANXIAN;
    private ImageView mImageViewCreateBINTOFACE;
    private ImageView mImageViewCreateBINTOHoleFACE;
    private ImageView mImageViewCreateExtractUV;
    private ImageView mImageViewLIANJIECurve;
    private ImageView mImageViewSplitCurve;
    private ImageView mImageViewLiangdianSplitCurve;
    private ImageView mImageViewTrimEdge;
    private ImageView mImageViewUnionEdge;
    private ImageView mImageViewInverseCurve;
    private ImageView mImageViewTagentFace;
    private ImageView mImageViewEdgeLashen;
    private ImageView mImageViewNSurface;
    private ImageView mImageViewFlattenFace;

    /**
     * The host Activity must implement all three methods; the click handler here calls only the
     * first two.
     */
    public interface OnExtendSurfaceCreateToolFragmentListener {
        void onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType sType);
        void onModelCreateToolFragmentCreate(ModelCreateType cType);
        void onModelEditTooLFragmentEdit(ModelEditType sType, String message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_extend_surface_create_tool, container, false);
        // Every id must exist in R.layout.fragment_extend_surface_create_tool, because a missing
        // one leaves a null field and the loop below then throws NullPointerException.
        mImageViewBound = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolBound);
        mImageViewWangge = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolWangGe);
        mImageViewXiubu = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolXiuBu);
        mImageViewXiujian = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolXiuJian);
        mImageViewYanshen = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolYanShen);
        mImageViewUVFenge = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolUVFenge);
        mImageViewZaoxing = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolZaoXing);
        mImageViewSplitCurve = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceSplitCurve);
        mImageViewLiangdianSplitCurve = (ImageView)view.findViewById(R.id.imageViewCreateLiangDianFenGeXian);
        mImageViewTrimEdge = (ImageView)view.findViewById(R.id.imageViewCreateTrimEdge);
        mImageViewCreateExtractUV = (ImageView)view.findViewById(R.id.imageViewCreateExtractUV);
        mImageViewCreateLIANGDIANLIANXIAN = (ImageView)view.findViewById(R.id.imageViewCreateLIANGDIANLIANXIAN);
        mImageViewCreateBINTOFACE = (ImageView)view.findViewById(R.id.imageViewCreateBINTOFACE);
        mImageViewCreateBINTOHoleFACE = (ImageView)view.findViewById(R.id.imageViewCreateBINTOHoleFACE);
        mImageViewLIANJIECurve = (ImageView) view.findViewById(R.id.imageViewLIANJIECurve);
        mImageViewInverseCurve = (ImageView)view.findViewById(R.id.imageViewInverseCurve);
        mImageViewUnionEdge = (ImageView) view.findViewById(R.id.imageViewCreateUnionAllLine);
        mImageViewTagentFace = (ImageView)view.findViewById(R.id.imageViewLIANJIESurface);
        mImageViewEdgeLashen = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolEdgeYanShen);
        mImageViewNSurface = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolNSurface);
        mImageViewFlattenFace = (ImageView)view.findViewById(R.id.imageViewExtendSurfaceToolFlattenSurface);
        // One handler serves all buttons, and the if-chain picks the action, so a new button needs
        // both a branch here and an entry in allTypeButtons.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses reference equality against the bound fields, so branch order only
                // matters if two fields hold the same view; a view with no branch is ignored
                // without any callback.
                if (view == mImageViewBound) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_BOUND);
                } else if (view == mImageViewWangge) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_WANGGE);
                } else if (view == mImageViewXiubu) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_XIUBU);
                } else if (view == mImageViewXiujian) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_XIUJIAN);
                } else if (view == mImageViewYanshen) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_YANSHEN);
                } else if (view == mImageViewUVFenge) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_UVFENGE);
                } else if (view == mImageViewZaoxing) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_ZAOXING);
                } else if (view == mImageViewSplitCurve) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_SPLITCURVE);
                } else if (view == mImageViewLiangdianSplitCurve) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_TWOPOINTSPLITCURVE);
                } else if (view == mImageViewTrimEdge) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_TRIMEDGE);
                } else if (view == mImageViewCreateBINTOFACE) {
                    // These six buttons go to onModelCreateToolFragmentCreate with a
                    // ModelCreateType, while the others use
                    // onExtendSurfaceCreateToolFragmentCreate with an ExtendSurfaceType.
                    listener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_BINTOFACE);
                } else if (view == mImageViewCreateBINTOHoleFACE) {
                    listener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_BINTOHOLEFACE);
                } else if (view == mImageViewCreateExtractUV) {
                    listener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_EXTRACTUV);
                } else if (view == mImageViewLIANJIECurve) {
                    listener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_LIANJIECURVE);
                } else if (view == mImageViewCreateLIANGDIANLIANXIAN) {
                    listener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_LIANGDIANLIANXIAN);
                } else if (view == mImageViewUnionEdge) {
                    listener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_UNIONALLEDGE);
                } else if (view == mImageViewInverseCurve) {
                    // The inverse-curve, tangent-face, edge, N-surface and flatten buttons come
                    // after the model-create group but still send ExtendSurfaceType values.
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_INVERSECURVE);
                } else if (view == mImageViewTagentFace) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_TAGENTSURFACE);
                } else if (view == mImageViewEdgeLashen) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_EDGELASHEN);
                } else if (view == mImageViewNSurface) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_NSURFACE);
                } else if (view == mImageViewFlattenFace) {
                    listener.onExtendSurfaceCreateToolFragmentCreate(ExtendSurfaceType.EXTEND_SURFACE_TYPE_FLATTENSURFACE);
                }
            }
        };
        // Only views in this array get listeners and the selector background, so a bound button
        // left out never responds; the order here is independent of the dispatch order.
        ImageView allTypeButtons[] = new ImageView[] {mImageViewBound, mImageViewWangge, mImageViewXiubu, mImageViewXiujian,
                mImageViewYanshen, mImageViewZaoxing, mImageViewUVFenge, mImageViewCreateExtractUV,
                mImageViewCreateLIANGDIANLIANXIAN, mImageViewCreateBINTOFACE, mImageViewCreateBINTOHoleFACE, mImageViewLIANJIECurve,
                mImageViewSplitCurve, mImageViewLiangdianSplitCurve, mImageViewInverseCurve, mImageViewTrimEdge, mImageViewUnionEdge, mImageViewTagentFace, mImageViewEdgeLashen,
                mImageViewNSurface, mImageViewFlattenFace};
        for (ImageView imageView : allTypeButtons) {
            // Taps go to the shared handler above.
            imageView.setOnClickListener(onClickListener);
            // setLongClickable together with the listener on the next line lets a long press reach
            // the fragment separately from a tap.
            imageView.setLongClickable(true);
            imageView.setOnLongClickListener(this);
            // The same background resource is applied to every tool button, so they all share one
            // selector style.
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        // 自定义点击事件 id
        initial(view, R.id.imageViewBottomToolBarClose);
        // The root returned here has not been attached yet, because inflate was called with
        // attachToRoot false, so the framework adds it to the container.
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnExtendSurfaceCreateToolFragmentListener, otherwise this cast
        // throws ClassCastException while the fragment is being attached.
        listener = (OnExtendSurfaceCreateToolFragmentListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, listener is null, so the handler can only call it while the fragment is
        // between onAttach and onDestroy.
        listener = null;
    }
}
