/*
 * Shows a bottom tool bar of image buttons for model editing and reports each tap to the hosting
 * activity as a ModelEditType. The host is cast to CADModelEditToolFragmentInteractionListener in
 * onAttach and released in onDetach. onCreateView inflates the layout and gives each button in a
 * fixed id list the shared click listener, the inherited long-click handler and a selector
 * background. It passes the view with its close-button id to the base class's initial. Every tap
 * ends in a single onModelEditTooLFragmentEdit call with an empty method string.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ModelEditType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * A simple Fragment subclass.
 * Activities that contain this fragment must implement the
 * {@link CADModelEditToolFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ModelEditToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelEditToolFragment extends BottomToolBaseFragment {
    /**
     * Keys shared by newInstance and onCreate for the two argument strings; changing one side
     * alone loses the values.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the arguments, null when none were set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Host set in onAttach and cleared in onDetach; the click listener calls it on every tap.
     */
    private  CADModelEditToolFragmentInteractionListener mListener;

    /**
     * Kept public and argument-free so the framework can re-create the fragment; values go through
     * the arguments Bundle instead.
     */
    public ModelEditToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelEditToolFragment.
     */
    public static ModelEditToolFragment newInstance(String param1, String param2) {
        ModelEditToolFragment fragment = new ModelEditToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Storing the Bundle with setArguments makes it survive re-creation; onCreate reads it
        // back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers fragments created without arguments; getString yields null for an absent key, so
        // the fields may stay null either way.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View _view = inflater.inflate(R.layout.fragment_model_edit_tool, container, false);
        // Single listener shared by all edit buttons, dispatching on view id.
        View.OnClickListener _clickListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fallback, used only when no case matches; every registered id has a case, and
                // imageViewEditModelFENGDONG chooses the same value explicitly.
                ModelEditType _editType = ModelEditType.MODEL_EDIT_TYPE_FENGDONG;
                // Every case only picks a type and breaks, with no early return, so each tap makes
                // exactly one listener call after the switch.
                switch (v.getId()) {
                    case R.id.imageViewEditModelZHUIDUBIANXING:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_ZHUIDUBIANXING;
                        break;
                    case R.id.imageViewEditModelYUANJIAO:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_YUANJIAO;
                        break;
                    case R.id.imageViewEditModelDAOJIAO:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_DAOJIAO;
                        break;
                    case R.id.imageViewEditModelFENGDONG:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_FENGDONG;
                        break;
                    case R.id.imageViewEditModelSHANCHUZIMOXING:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_SHANCHUZIMOXING;
                        break;
                    case R.id.imageViewEditModelQIAOJIE:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_QIAOJIE;
                        break;
                    case R.id.imageViewEditModelRIBFANGYANG:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_RIBFANGYANG;
                        break;
                    case R.id.imageViewEditModelGUANDAOFANGYANG:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_GUANDAOFANGYANG;
                        break;
                    case R.id.imageViewEditModelXUANZHUANFANGYANG:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_XUANZHUANFANGYANG;
                        break;
                    case R.id.imageViewEditModelLASHENFANGYANG:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_LASHENFANGYANG;
                        break;
                    case R.id.imageViewEditModelYUANJIAO3D:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_YUANJIAO3D;
                        break;
                    case R.id.imageViewEditModelDAOJIAO3D:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_DAOJIAO3D;
                        break;
                    case R.id.imageViewEditModelBAOLUO:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_BAOLUO;
                        break;
                    // Id name and enum name differ here: imageViewEditModelInsertFace maps to
                    // MODEL_EDIT_TYPE_FACEINSERT.
                    case R.id.imageViewEditModelInsertFace:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_FACEINSERT;
                        break;
                    case R.id.imageViewEditModelEDGEXIUJIANFACE:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_EDGEXIUJIANFACE;
                        break;
                    case R.id.imageViewEditModelQiejiao:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_QIEJIAO;
                        break;
                    case R.id.imageViewEditModelRemoveCharacter:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_REMOVECHARACTER;
                        break;
                    case R.id.imageViewEditModelReplaceFace:
                        _editType = ModelEditType.MODEL_EDIT_TYPE_REPLACEFACE;
                        break;
                }
                // The second argument is always the empty string from this fragment; e.g. a tap on
                // imageViewEditModelQiejiao sends MODEL_EDIT_TYPE_QIEJIAO with "".
                mListener.onModelEditTooLFragmentEdit(_editType,"");
            }
        };
        // Ids wired below; their order differs from the switch, but only membership matters
        // because dispatch is by id, and an id added here needs a matching case or it sends the
        // fallback.
        int[] _imageviews = {
                R.id.imageViewEditModelZHUIDUBIANXING,
                R.id.imageViewEditModelYUANJIAO,
                R.id.imageViewEditModelDAOJIAO,
                R.id.imageViewEditModelFENGDONG,
                R.id.imageViewEditModelSHANCHUZIMOXING,
                R.id.imageViewEditModelLASHENFANGYANG,
                R.id.imageViewEditModelXUANZHUANFANGYANG,
                R.id.imageViewEditModelGUANDAOFANGYANG,
                R.id.imageViewEditModelRIBFANGYANG,
                R.id.imageViewEditModelQIAOJIE,
                R.id.imageViewEditModelQiejiao,
                R.id.imageViewEditModelInsertFace,
                R.id.imageViewEditModelEDGEXIUJIANFACE,
                R.id.imageViewEditModelBAOLUO,
                R.id.imageViewEditModelYUANJIAO3D,
                R.id.imageViewEditModelDAOJIAO3D,
                R.id.imageViewEditModelRemoveCharacter,
                R.id.imageViewEditModelReplaceFace};
        for (int _i = 0; _i < _imageviews.length;++_i) {
            // Each id must resolve to an ImageView in fragment_model_edit_tool, because the result
            // is cast and used with no null check.
            ImageView _imageView = (ImageView) _view.findViewById(_imageviews[_i]);
            _imageView.setOnClickListener(_clickListner);
            _imageView.setLongClickable(true);
            // Long clicks go to the fragment itself, whose handler comes from
            // BottomToolBaseFragment.
            _imageView.setOnLongClickListener(this);
            _imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        // Base-class setup with the close button id, run after the buttons are wired.
        initial(_view,R.id.imageViewBottomToolBarClose);
        return _view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host implements the edit listener interface.
        mListener = (CADModelEditToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released on detach; the listener is only set while the fragment is attached.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface CADModelEditToolFragmentInteractionListener {
        /**
         * Sole callback of this tool bar: the chosen edit type plus a method string, which this
         * fragment always passes as empty.
         */
        void  onModelEditTooLFragmentEdit(ModelEditType modelEditType,String method);
    }
}
