/*
 * Bottom toolbar with five boolean shape operations. Each button tap sends one ShapeBooleanType to
 * the host activity, which must implement CADModelCreateBooleanToolFragmentInteractionListener.
 * onAttach stores the host, onCreateView wires the buttons from an id list and passes the close
 * button to the base class, and onDetach drops the host reference.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ShapeBooleanType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class ModelCreateBooleanToolFragment extends BottomToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach by an unchecked cast and cleared in onDetach. Taps use it without a null
     * check, so they rely on the fragment being attached.
     */
    private CADModelCreateBooleanToolFragmentInteractionListener mListener;


    public ModelCreateBooleanToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelCreateBooleanToolFragment.
     */
    public static ModelCreateBooleanToolFragment newInstance(String param1, String param2) {
        ModelCreateBooleanToolFragment fragment = new ModelCreateBooleanToolFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_create_boolean_tool, container, false);

        View.OnClickListener menuOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps the tapped id to an operation: union sends Fuse, intersection sends Common,
                // subtraction sends Cut, XOR sends XOR and edge intersection sends Section. An id
                // with no case matches nothing and sends nothing.
                switch (v.getId()) {
                    case R.id.imageViewBooleanUnion:
                        mListener.onModelCreateBooleanToolFragmentBoolean(ShapeBooleanType.ShapeBooleanType_Fuse);
                        break;
                    case R.id.imageViewBooleanInter:
                        mListener.onModelCreateBooleanToolFragmentBoolean(ShapeBooleanType.ShapeBooleanType_Common);
                        break;
                    case R.id.imageViewBooleanSub:
                        mListener.onModelCreateBooleanToolFragmentBoolean(ShapeBooleanType.ShapeBooleanType_Cut);
                        break;
                    case R.id.imageViewBooleanXOR:
                        mListener.onModelCreateBooleanToolFragmentBoolean(ShapeBooleanType.ShapeBooleanType_XOR);
                        break;
                    case R.id.imageViewBooleanEdgeInter:
                        mListener.onModelCreateBooleanToolFragmentBoolean(ShapeBooleanType.ShapeBooleanType_Section);
                        break;
                }

            }
        };


        {
            // Every id here gets the click listener, long-click handling by this fragment and the
            // shared selection background. A button takes effect only when its id is both in this
            // list and in the switch.
            int[] ids =
                    {
                            R.id.imageViewBooleanUnion,
                            R.id.imageViewBooleanInter,
                            R.id.imageViewBooleanSub,
                            R.id.imageViewBooleanEdgeInter,
                            R.id.imageViewBooleanXOR,
                    };
            for (int id : ids) {
                ImageView imageView = ((ImageView) view.findViewById(id));
                imageView.setOnClickListener(menuOnClickListener);
                imageView.setLongClickable(true);
                // Passing this compiles only because BottomToolBaseFragment is a
                // View.OnLongClickListener.
                imageView.setOnLongClickListener(this);
                imageView.setBackgroundResource(R.drawable.buttonselectstyle);
            }
        }

        // Hands the inflated view and the close button id to the base class's initial.
        initial(view, R.id.imageViewBottomToolBarClose);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not the listener type throws a ClassCastException at attach time.
        mListener = (CADModelCreateBooleanToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface CADModelCreateBooleanToolFragmentInteractionListener {
        void onModelCreateBooleanToolFragmentBoolean(ShapeBooleanType eShapeBooleanType);

    }
}
