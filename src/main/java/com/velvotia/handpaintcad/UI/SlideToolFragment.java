/*
 * Provides a vertical strip of tool icons pinned to the end edge of its FrameLayout parent. Every
 * icon shares one click handler, which first asks the host to clear its UI and then calls the host
 * callback that matches the icon's id. The host is the activity, cast to
 * CADSlideToolFragmentInteractionListener in onAttach. A size callback from the top toolbar sets
 * the strip's top and bottom margins, and resize applies them whenever the fragment starts or the
 * size changes.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.BaseUI.UpdateUIInterface;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

/**
 * A simple fragment subclass.
 * Use the {@link SlideToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SlideToolFragment extends HandPaintCADCommonFragment implements UpdateUIInterface, UpdateTopToolBaseFragmentSizeListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Every tool icon, built in onCreateView. The loop there gives the same listeners and
     * background to each entry, so an icon left out of this array gets no click handling.
     */
    private View[] mViews;
    /**
     * Half of the top and bottom margin. It starts at 128 and is replaced by parentHeight when
     * updatesize runs.
     */
    private int mIntTopMargin = 128;
    /**
     * One field per icon. Each is found by id in onCreateView and has a matching case in the click
     * switch.
     */
    private ImageView mImageViewCoordinateSystem,mImageViewSlideSolid,mImageViewSlideSurface,mImageViewExtendSurface,mImageViewEditNURBS,
            mImageViewSlideGrid,
            mImageViewSlideModel,mImageViewSlideLoft,mImageViewSlideBoolean,mImageViewSlideModelEdit,mImageViewSlideAnalysis, mImageViewSlideRender, mImageViewSlideAnimation,mImageViewSlideLight,mImageViewSlideValueTransform,mImageViewSlideConstraint,mImageViewSlideAssemble,
            mImageViewSlideImportExport;


    public SlideToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SlideToolFragment.
     */
    public static SlideToolFragment newInstance(String param1, String param2) {
        SlideToolFragment fragment = new SlideToolFragment();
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
        View view = inflater.inflate(R.layout.fragment_slide_tool, container, false);
        // Each id here must also appear in the click switch, or clicking that icon only clears the
        // host UI.
        mImageViewCoordinateSystem = (ImageView) view.findViewById(R.id.imageViewSlideCoordinateSystem);
        mImageViewSlideSolid = (ImageView) view.findViewById(R.id.imageViewSlideSolid);
        mImageViewSlideSurface = (ImageView) view.findViewById(R.id.imageViewSlideSurface);
        mImageViewExtendSurface =(ImageView) view.findViewById(R.id.imageViewSurfaceNURBSExtendSurface);
        mImageViewEditNURBS=(ImageView) view.findViewById(R.id.imageViewSurfaceNURBSEditNURBS);
        mImageViewSlideGrid = (ImageView) view.findViewById(R.id.imageViewSlideGrid);
        mImageViewSlideModel = (ImageView) view.findViewById(R.id.imageViewSlideModel);
        mImageViewSlideLoft = (ImageView) view.findViewById(R.id.imageViewSlideLoft);
        mImageViewSlideBoolean = (ImageView) view.findViewById(R.id.imageViewSlideBoolean);
        mImageViewSlideModelEdit = (ImageView) view.findViewById(R.id.imageViewSlideModelEdit);
        mImageViewSlideAnalysis = (ImageView) view.findViewById(R.id.imageViewSlideAnalysis);
        mImageViewSlideLight=(ImageView) view.findViewById(R.id.imageViewSlideLight);
        mImageViewSlideRender = (ImageView) view.findViewById(R.id.imageViewSlideRender);
        mImageViewSlideAnimation = (ImageView) view.findViewById(R.id.imageViewSlideAnimation);
        mImageViewSlideValueTransform=(ImageView) view.findViewById(R.id.imageViewValueTransform);
        mImageViewSlideConstraint=(ImageView) view.findViewById(R.id.imageViewValueConstraint);
        mImageViewSlideAssemble= (ImageView) view.findViewById(R.id.imageViewValueAssemble);
        mImageViewSlideImportExport = (ImageView) view.findViewById(R.id.imageViewSlideImportExport);

        // The order of this array has no effect on dispatch, which is done by view id.
        mViews = new View[]{mImageViewCoordinateSystem,
                mImageViewSlideSolid,mImageViewSlideSurface,mImageViewExtendSurface,mImageViewEditNURBS, mImageViewSlideGrid,
                mImageViewSlideModel, mImageViewSlideLoft, mImageViewSlideBoolean, mImageViewSlideModelEdit,
                mImageViewSlideAnalysis, mImageViewSlideLight,mImageViewSlideRender, mImageViewSlideAnimation,
                mImageViewSlideValueTransform,mImageViewSlideConstraint,
                mImageViewSlideAssemble, mImageViewSlideImportExport
        };

        // One listener serves every icon, and the clicked view's id selects the host callback.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This call comes before the tool-specific callback, so the host always gets the
                // clear request before the new tool opens. Clicking after onDetach throws, because
                // mListener is then null.
                mListener.onSlideToolFragmentClearUI();
                unique_viewclick(v, mViews);
                // Ids with no case fall through silently after the clear call.
                switch (v.getId()) {
                    case R.id.imageViewSlideCoordinateSystem:
                        mListener.onSlideToolFragmentCoordinateSystem();
                        break;
                    case R.id.imageViewSlideSolid:
                        mListener.onSlideToolFragmentSolid();
                        break;
                    case R.id.imageViewSlideSurface:
                        mListener.onSlideToolFragmentSurface();
                        break;
                    case R.id.imageViewSurfaceNURBSExtendSurface:
                        mListener.onSlideToolFragmentExtendSurface();
                        break;
                    case R.id.imageViewSurfaceNURBSEditNURBS:
                        mListener.onSlideToolFragmentEditNURBS();
                        break;
                    case R.id.imageViewSlideGrid:
                        mListener.onSlideToolFragmentGrid();
                        break;
                    case R.id.imageViewSlideModel:
                        mListener.onSlideToolFragmentModel();
                        break;
                    case R.id.imageViewSlideLoft:
                        mListener.onSlideToolFragmentLoft();
                        break;
                    case R.id.imageViewSlideBoolean:
                        mListener.onSlideToolFragmentBoolean();
                        break;
                    case R.id.imageViewSlideModelEdit:
                        mListener.onSlideToolFragmentModelEdit();
                        break;
                    case R.id.imageViewSlideAnalysis:
                        mListener.onSlideToolFragmentAnalysis();
                        break;
                    case R.id.imageViewSlideLight:
                        mListener.onSlideToolFragmentLight();
                        break;
                    case R.id.imageViewSlideRender:
                        mListener.onSlideToolFragmentRender();
                        break;
                    case R.id.imageViewSlideAnimation:
                        mListener.onSlideToolFragmentAnimation();
                        break;
                    case R.id.imageViewValueTransform:
                        mListener.onSlideToolFragmentValueTransform();
                        break;
                    case R.id.imageViewValueConstraint:
                        mListener.onSlideToolFragmentConstraint();
                        break;
                    case R.id.imageViewValueAssemble:
                        mListener.onSlideToolFragmentAssemble();
                        break;
                    case R.id.imageViewSlideImportExport:
                        mListener.onSlideToolFragmentImportExport();
                        break;
                }
            }
        };
        // Applies the shared click listener, long-click handling and selection background to every
        // icon in mViews.
        for (View iter : mViews) {
            iter.setOnClickListener(onClickListener);
            iter.setLongClickable(true);
            // Long clicks go to the fragment itself, which must therefore be a
            // View.OnLongClickListener through its base class or interfaces.
            iter.setOnLongClickListener(this);
            iter.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        return view;
    }

    /**
     * The view is attached and has layout params by now, so resize can apply the current margin.
     */
    @Override
    public void onStart() {
        super.onStart();
        resize();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CADSlideToolFragmentInteractionListener, or attaching
        // throws ClassCastException.
        mListener = (CADSlideToolFragmentInteractionListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Called by the top toolbar with its size. Only parentHeight is used: it becomes the margin
     * base, and the strip is moved at once.
     */
    @Override
    public void updatesize(int parentWidth, int parentHeight, int parentContentWidth, int parentContentHeight) {
        mIntTopMargin = parentHeight;
        resize();
    }

    @Override
    public void hidefragment(FragmentType theOtherFragmentType) {
    }

    /**
     * Does nothing until the view exists and has layout params, so a call made before onCreateView
     * only stores the margin for later.
     */
    private void resize() {
        View view = getView();
        if (view != null) {
            // The cast requires the parent container to be a FrameLayout, because other parents
            // give different LayoutParams classes.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.END;
                // Both margins are twice the base. For example, a parentHeight of 64 gives 128 px
                // at the top and at the bottom, while the default base of 128 gives 256 px each.
                layoutParams.topMargin = mIntTopMargin * 2;
                layoutParams.bottomMargin = mIntTopMargin * 2;
                // End margin is the value Util.calcLayoutValue returns for 8.
                layoutParams.setMarginEnd(Util.calcLayoutValue(8, this));
                view.setLayoutParams(layoutParams);
            }
        }
    }

    private void unique_viewclick(View v, View[] views) {

    }

    /**
     * Host callbacks. This is null outside the onAttach–onDetach window.
     */
    private CADSlideToolFragmentInteractionListener mListener;

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface CADSlideToolFragmentInteractionListener {
        /**
         * Each tool callback matches one icon's case in the click switch.
         */
        void onSlideToolFragmentCoordinateSystem();
        void onSlideToolFragmentSolid();
        void onSlideToolFragmentSurface();
        void onSlideToolFragmentExtendSurface();
        void onSlideToolFragmentEditNURBS();
        void onSlideToolFragmentGrid();
        void onSlideToolFragmentModel();
        void onSlideToolFragmentImportExport();
        void onSlideToolFragmentLoft();
        void onSlideToolFragmentBoolean();
        void onSlideToolFragmentModelEdit();
        void onSlideToolFragmentAnalysis();
        void onSlideToolFragmentLight();
        void onSlideToolFragmentRender();
        void onSlideToolFragmentAnimation();
        void onSlideToolFragmentValueTransform();
        void onSlideToolFragmentConstraint();
        void onSlideToolFragmentAssemble();
        /**
         * Called before every tool callback, on every icon click.
         */
        void onSlideToolFragmentClearUI();
    }
}
