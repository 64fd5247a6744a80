/*
 * Dialog that lets the user switch the camera between orthogonal and perspective projection and
 * reports each choice to the host. The current type travels in the arguments bundle as its enum
 * ordinal and is rebuilt in onCreate. onCreateView then checks the matching radio button and
 * listens for presses, calling onCameraSettingFragmentProjectionType. The host activity supplies
 * that callback by implementing the interface; it is captured in onAttach and cleared in onDetach.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

public class CameraSettingFragment extends HandPaintCommonDialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private CameraSettingFragmentInteractionListener mCameraSettingFragmentInteractionListener;
    private ProjectionType mParam1;
    private String mParam2;
    private RadioGroup mRadioGroupProjectionType;

    public CameraSettingFragment() {
        // Required empty public constructor
    }

    public static CameraSettingFragment newInstance(ProjectionType intType, String param2) {
        CameraSettingFragment fragment = new CameraSettingFragment();
        Bundle args = new Bundle();
        // Stored as an ordinal and turned back with values() in onCreate, so ordinal 1 becomes
        // values()[1]; the enum's order must stay the same on both sides.
        args.putInt(ARG_PARAM1, intType.ordinal());
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mParam1 stays null, so onCreateView checks the perspective button.
            mParam1 = ProjectionType.values()[getArguments().getInt(ARG_PARAM1)];
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_camera_setting, container, false);
        mRadioGroupProjectionType = (RadioGroup) view.findViewById(R.id.radioGroupProjectionType);
        // This first check runs before the listener is attached, so it is not reported to the
        // host.
        if(mParam1==ProjectionType.PROJECTION_TYPE_ORTHOGONAL){
            mRadioGroupProjectionType.check(R.id.radioButtonCADSettingProjectTypeOrthogonal);
        }else{
            mRadioGroupProjectionType.check(R.id.radioButtonCADSettingProjectTypePerspective);
        }
        mRadioGroupProjectionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Defaults to orthogonal, and only the perspective button's id switches it, so any
                // other checked id reports orthogonal.
                ProjectionType intProjectionType=ProjectionType.PROJECTION_TYPE_ORTHOGONAL;
                // Calling check() from code leaves the button unpressed, so only user taps reach
                // the host.
                if(radioGroup.findViewById(i).isPressed()){
                    if(i==R.id.radioButtonCADSettingProjectTypePerspective){
                        intProjectionType=ProjectionType.PROJECTION_TYPE_PERSPECTIVE;
                    }
                    mCameraSettingFragmentInteractionListener.onCameraSettingFragmentProjectionType(intProjectionType);
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, or this cast throws ClassCastException.
        mCameraSettingFragmentInteractionListener = (CameraSettingFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCameraSettingFragmentInteractionListener = null;
    }

    public interface CameraSettingFragmentInteractionListener {
        void onCameraSettingFragmentProjectionType(ProjectionType intprojectType);
    }
}
