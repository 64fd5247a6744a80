/*
 * Bottom toolbar offering eight loft operations. Each button tap sends one ModelCreateLoftType to
 * the host activity, which must implement CADModelCreateLoftToolFragmentInteractionListener.
 * onAttach stores that host, onCreateView builds the buttons from an id list and passes the close
 * button to the base class, and onDetach clears the reference. The only state is the listener, so
 * taps work only while the fragment is attached.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ModelCreateLoftType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

public class ModelCreateLoftToolFragment extends BottomToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Assigned in onAttach through an unchecked cast and reset to null in onDetach. The click
     * handler calls it without a null check.
     */
    private CADModelCreateLoftToolFragmentInteractionListener mListener;


    public ModelCreateLoftToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelCreateLoftToolFragment.
     */
    public static ModelCreateLoftToolFragment newInstance(String param1, String param2) {
        ModelCreateLoftToolFragment fragment = new ModelCreateLoftToolFragment();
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
        View view = inflater.inflate(R.layout.fragment_model_create_loft_tool, container, false);

        View.OnClickListener menuOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each case pairs one button id with one loft type, for example
                // imageViewLoftPipeLoft sends MODEL_CREATE_LOFT_TYPE_PIPELOFT. An id with no case
                // falls out of the switch and sends nothing.
                switch (v.getId()) {
                    case R.id.imageViewLoftStraightLoft:
                        mListener.onModelCreateLoftToolFragmentAction(ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_STRAIGHTLOFT);
                        break;
                    case R.id.imageViewLoftPipeLoft:
                        mListener.onModelCreateLoftToolFragmentAction(ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_PIPELOFT);
                        break;
                    case R.id.imageViewLoftRotateLoft:
                        mListener.onModelCreateLoftToolFragmentAction(ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_ROTATIONLOFT);
                        break;
                    case R.id.imageViewLoftDraftLoft:
                        mListener.onModelCreateLoftToolFragmentAction(ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_DRAFTLOFT);
                        break;
                    case R.id.imageViewLoftPathLoft:
                        mListener.onModelCreateLoftToolFragmentAction(ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_PATHLOFT);
                        break;
                    // This id has no Loft prefix, unlike its neighbours, and it must match the
                    // layout exactly or findViewById in the loop returns null.
                    case R.id.imageViewGradualLoft:
                        mListener.onModelCreateLoftToolFragmentAction(ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_GRADUALLOFT);
                        break;
                    case R.id.imageViewLoftBoundaryLoft:
                        mListener.onModelCreateLoftToolFragmentAction(ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_BOUNDARYLOFT);
                        break;
                    case R.id.imageViewLoftGuidelineLoft:
                        mListener.onModelCreateLoftToolFragmentAction(ModelCreateLoftType.MODEL_CREATE_LOFT_TYPE_GUIDELINELOFT);
                        break;
                }

            }
        };


        {
            // The list must hold the same eight ids as the switch. An id listed here but missing
            // there does nothing when tapped, and a case missing here never fires because its
            // button gets no listener.
            int[] ids =
                    {
                            R.id.imageViewLoftStraightLoft,
                            R.id.imageViewLoftPipeLoft,
                            R.id.imageViewLoftRotateLoft,
                            R.id.imageViewLoftDraftLoft,
                            R.id.imageViewLoftPathLoft,
                            R.id.imageViewGradualLoft,
                            R.id.imageViewLoftBoundaryLoft,
                            R.id.imageViewLoftGuidelineLoft
                    };
            for (int id : ids) {
                // The cast and the calls that follow assume every id exists in
                // fragment_model_create_loft_tool as an ImageView; a missing id throws a
                // NullPointerException.
                ImageView imageView = ((ImageView) view.findViewById(id));
                imageView.setOnClickListener(menuOnClickListener);
                imageView.setLongClickable(true);
                // Passing this compiles only because BottomToolBaseFragment is a
                // View.OnLongClickListener, so the base class handles long presses on all eight
                // buttons.
                imageView.setOnLongClickListener(this);
                imageView.setBackgroundResource(R.drawable.buttonselectstyle);
            }
        }

        // Hands the inflated view and the close button id to the base class's initial before the
        // view is returned.
        initial(view, R.id.imageViewBottomToolBarClose);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a CADModelCreateLoftToolFragmentInteractionListener fails here with a
        // ClassCastException.
        mListener = (CADModelCreateLoftToolFragmentInteractionListener) context;
    }

    public interface CADModelCreateLoftToolFragmentInteractionListener {
        void onModelCreateLoftToolFragmentAction(ModelCreateLoftType eModelCreateLoftType);

    }

}
