/*
 * Builds a bottom toolbar of eight plain command buttons: move, rotate and scale in 2D and 3D, 3D
 * align, and a symmetry-axis command. Unlike the top toolbars, a tap does not toggle any
 * selection. The shared click handler maps the button id to one no-argument call on
 * ValueTransformToolFragmentInteractionListener. The host activity is cast to that interface in
 * onAttach and released in onDetach.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class ValueTransformToolFragment extends BottomToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ValueTransformToolFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;

    public ValueTransformToolFragment() {
        // Required empty public constructor
    }

    public static ValueTransformToolFragment newInstance(String param1, String param2) {
        ValueTransformToolFragment fragment = new ValueTransformToolFragment();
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
        final View view = inflater.inflate(R.layout.fragment_value_transform_tool, container, false);
        // Each tap fires its command once, and ids without a case are ignored. A switch on R.id
        // values requires them to be compile-time constants.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewValueTransformTranslate:
                        mListener.onValueTransformToolFragmentMove();
                        break;
                    case R.id.imageViewValueTransformRotate:
                        mListener.onValueTransformToolFragmentRotate();
                        break;
                    case R.id.imageViewValueTransformScale:
                        mListener.onValueTransformToolFragmentScale();
                        break;
                    case R.id.imageViewUtilSymAxis:
                        mListener.onCommonDisplaySymmetryAxis();
                        break;
                    case R.id.imageViewValueTransformTranslate3D:
                        mListener.onValueTransformToolFragment3DMove();
                        break;
                    case R.id.imageViewValueTransformRotate3D:
                        mListener.onValueTransformToolFragment3DRotate();
                        break;
                    case R.id.imageViewValueTransformScale3D:
                        mListener.onValueTransformToolFragment3DScale();
                        break;
                    case R.id.imageViewValueTransformAlign:
                        mListener.onValueTransformToolFragment3DAlign();
                        break;

                }
            }
        };
        // These are the ids wired below. Each must name an ImageView in the layout: the cast in
        // the loop throws ClassCastException for another widget type, and a missing id gives null.
        int cubes[] = new int[]{
                R.id.imageViewValueTransformAlign,
                R.id.imageViewValueTransformTranslate3D,
                R.id.imageViewValueTransformTranslate,

                R.id.imageViewValueTransformRotate3D,
                R.id.imageViewValueTransformRotate,

                R.id.imageViewValueTransformScale3D,
                R.id.imageViewValueTransformScale,
                R.id.imageViewUtilSymAxis,
        };
        for (int i = 0; i < cubes.length; i++) {
            ImageView temp = (ImageView) view.findViewById(cubes[i]);
            temp.setOnClickListener(onClickListener);
            temp.setLongClickable(true);
            // this serves as the long-click listener, so the base class must implement
            // View.OnLongClickListener.
            temp.setOnLongClickListener(this);
            temp.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        // Passes the inflated view and the close button's id to the base class's initial method.
        initial(view, R.id.imageViewBottomToolBarClose);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the host through getContext() after super.onAttach has run. The cast throws
        // ClassCastException unless the host implements the interface.
        mListener = (ValueTransformToolFragmentInteractionListener) getContext();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached activity.
        mListener = null;
    }


    /**
     * One callback per button. None of them takes arguments, so the fragment sends no geometry or
     * selection with the command.
     */
    public interface ValueTransformToolFragmentInteractionListener {
        void onValueTransformToolFragmentMove();

        void onValueTransformToolFragmentRotate();

        void onValueTransformToolFragmentScale();

        void onValueTransformToolFragment3DMove();

        void onValueTransformToolFragment3DRotate();

        void onValueTransformToolFragment3DScale();

        void onValueTransformToolFragment3DAlign();

        void onCommonDisplaySymmetryAxis();
    }
}
