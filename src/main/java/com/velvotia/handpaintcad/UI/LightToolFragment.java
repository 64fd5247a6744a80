/*
 * Builds a bottom tool bar with four light icons and two camera icons. A shared click listener
 * sends a light tap to the host as a CreateStandardModelType and a camera tap as a CameraAction,
 * through CADLightToolFragmentInteractionListener. Long clicks and the close button go to
 * BottomToolBaseFragment. The host is cast in onAttach and cleared in onDetach.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * A simple {@link BottomToolBaseFragment} subclass.
 * Use the {@link LightToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LightToolFragment extends BottomToolBaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Host activity set in onAttach and nulled in onDetach. The click listener uses it without a
     * null check.
     */
    private CADLightToolFragmentInteractionListener mListener;

    public LightToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LightToolFragment.
     */
    public static LightToolFragment newInstance(String param1, String param2) {
        // Both strings ride in the arguments Bundle so they survive fragment recreation.
        LightToolFragment fragment = new LightToolFragment();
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
        View view = inflater.inflate(R.layout.fragment_light_tool, container, false);
        // Dispatches to two different host methods. The four light ids call
        // onLightToolFragmentLight, and the two camera ids call onCameraToolFragmentCamera. For
        // example, imageViewCameraSave leads to onCameraToolFragmentCamera(CAMERA_ACTION_SAVE). An
        // id with no case produces no callback.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.imageViewLightAmbient:
                        mListener.onLightToolFragmentLight(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_LIGHTAMBIENT);
                        break;
                    case R.id.imageViewLightDir:
                        mListener.onLightToolFragmentLight(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_LIGHTDIRECTION);
                        break;
                    case R.id.imageViewLightPostion:
                        mListener.onLightToolFragmentLight(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_LIGHTPOSITION);
                        break;
                    case R.id.imageViewLightSpot:
                        mListener.onLightToolFragmentLight(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_LIGHTSPOT);
                        break;
                    case R.id.imageViewCameraAdd:
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_ADD);
                        break;
                    case R.id.imageViewCameraSave:
                        mListener.onCameraToolFragmentCamera(CameraAction.CAMERA_ACTION_SAVE);
                        break;
                }
            }
        };
        // The six ids must all be present in fragment_light_tool, or findViewById returns null and
        // the loop throws. Adding an icon needs a matching switch case too.
        int iResouceIDes[] = {
                R.id.imageViewLightAmbient, R.id.imageViewLightDir, R.id.imageViewLightPostion, R.id.imageViewLightSpot,
                R.id.imageViewCameraAdd, R.id.imageViewCameraSave
        };
        for (int iResouceID : iResouceIDes){
            ImageView imageView = (ImageView) view.findViewById(iResouceID);
            imageView.setOnClickListener(mOnClickListener);
            imageView.setLongClickable(true);
            // The long-click listener is this fragment, relying on BottomToolBaseFragment
            // implementing View.OnLongClickListener.
            imageView.setOnLongClickListener(this);
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        // The base class receives the root view and the close button's id.
        initial(view, R.id.imageViewBottomToolBarClose);

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement
        // CADLightToolFragmentInteractionListener.
        mListener = (CADLightToolFragmentInteractionListener) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface CADLightToolFragmentInteractionListener {
        /**
         * Receives the light kind as a CreateStandardModelType value.
         */
        void onLightToolFragmentLight(CreateStandardModelType uiTag);

        /**
         * Receives CAMERA_ACTION_ADD or CAMERA_ACTION_SAVE from the two camera icons.
         */
        void onCameraToolFragmentCamera(CameraAction cameraAction);
    }

    public void updatecameraactionui(CameraAction cameraAction) {
    }

}
