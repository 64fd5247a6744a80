/*
 * Shows a bottom tool bar of image buttons for model creation and related display operations, and
 * forwards each tap to the hosting activity. onAttach casts the host context to
 * CADModelCreateToolFragmentInteractionListener and onDetach clears it, so taps reach the host
 * only while the fragment is attached. onCreateView inflates the layout and gives every button in
 * a fixed id list the same click listener, the inherited long-click handler and a selector
 * background. It then hands the view and the close-button id to the base class's initial. The
 * click listener maps the view id either to a ModelCreateType or to one of four dedicated
 * callbacks, and makes exactly one listener call per tap.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ModelCreateType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * A simple Fragment subclass.
 * Activities that contain this fragment must implement the
 * {@link CADModelCreateToolFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ModelCreateToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ModelCreateToolFragment extends BottomToolBaseFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * both sides must use the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment was built with the
     * no-argument constructor and no arguments were set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Host activity, cast in onAttach and set to null in onDetach; every click path dereferences
     * it.
     */
    private CADModelCreateToolFragmentInteractionListener mListener;

    /**
     * Android re-creates fragments through this public no-argument constructor, which is why data
     * travels in the arguments Bundle rather than in constructor parameters.
     */
    public ModelCreateToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelCreateToolFragment.
     */
    public static ModelCreateToolFragment newInstance(String param1, String param2) {
        ModelCreateToolFragment fragment = new ModelCreateToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // setArguments keeps the Bundle with the fragment, so the values survive re-creation and
        // are read again in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when setArguments was never called, for example when the
        // constructor is used directly; the fields then keep their null defaults, and getString
        // also yields null for an absent key.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View _view = inflater.inflate(R.layout.fragment_model_create_tool, container, false);
        // One listener instance serves all buttons and tells them apart only by view id.
        View.OnClickListener _clickListner = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Fallback type, sent only if the id matches no case; every id registered below
                // has a case, and imageViewCreateTOSOLID selects this same value explicitly.
                ModelCreateType _type = ModelCreateType.MODEL_CREATE_TYPE_TOSOLID;
                // Cases that break only pick a type and share the single call after the switch;
                // cases that return make their own listener call and skip that shared call.
                switch (view.getId())  {
                    case R.id.imageViewCreateNIUQUMOXING:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_NIUQUMOXING;
                        break;
                    case R.id.imageViewCreateKONGXINSHITI:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_KONGXINSHITI;
                        break;
                    case R.id.imageViewCreatePENGZHANG:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_PENGZHANG;
                        break;
                    case R.id.imageViewCreateKE:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_SOLIDOFFSET;
                        break;
                    case R.id.imageViewCreateOffsetCurveOnSurface:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_CURVEONSURFACEOFFSET;
                        break;
                    case R.id.imageViewCreateFUJIAMOXING:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_FUJIAMOXING;
                        break;
                    case R.id.imageViewCreateTOSOLID:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_TOSOLID;
                        break;
                    case R.id.imageViewCreateLUJINGFENBU:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_LUJINGFENBU;
                        break;
                    case R.id.imageViewCreateLUJINFUZHI:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_LUJINFUZHI;
                        break;
                    case R.id.imageViewCreateZHENLIEFUZHI:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_ZHENLIEFUZHI;
                        break;
                    case R.id.imageViewCreateFENLIZIMOXING:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_FENLIZIMOXING;
                        break;
                    case R.id.imageViewCreateCHOUQUBIAN:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_CHOUQUBIAN;
                        break;
                    case R.id.imageViewCreateCHOUQUBIANJIE:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_CHOUQUBIANJIE;
                        break;
                    case R.id.imageViewCreateBAOZHANTU:
                        _type =ModelCreateType.MODEL_CREATE_TYPE_BAOZHANTU;
                        break;
                    case  R.id.imageViewCreateSmooth:
                        _type = ModelCreateType.MODEL_CREATE_TYPE_SMOOTH;
                        break;
                    case R.id.imageViewCreateDingjudengfen:
                        _type = ModelCreateType.MODEL_CREATE_TYPE_DENGJUDENGFEN;
                        break;
                    case R.id.imageViewCreateDingshudengfen:
                        _type = ModelCreateType.MODEL_CREATE_TYPE_DENGSHUDENGFEN;
                        break;
                    // These four ids are not model creation: each goes to its own interface method
                    // and returns, so onModelCreateToolFragmentCreate is not also called for them.
                    case R.id.imageViewOperateEditTransofrm:
                        mListener.onCommonOperateToolFragmentEditTransform();
                        return ;
                    case R.id.imageViewOperateRotateAxis:
                        mListener.onCommonOperateToolFragmentRotateAxis();
                        return ;
                    case R.id.imageViewCommonAlign:
                        mListener.onCommonDisplayAlign();
                        return ;
                    case R.id.imageViewUtilSym:
                        mListener.onCommonDisplaySymmetry();
                        return ;
                    // From here on each case calls onModelCreateToolFragmentCreate itself and
                    // returns; the effect equals setting _type and breaking, e.g. a tap on
                    // imageViewCreateBVH sends MODEL_CREATE_TYPE_BVH exactly once.
                    case R.id.imageViewCreateZhongZhouXian:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_ZHONGZHOUXIAN);
                        return ;
                    case R.id.imageViewCreateQieXianZhiXian:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_QIEXIANZHIXIAN);
                        return ;
                    case R.id.imageViewCreateChuiXianZhiXian:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_CHUIXIANZHIXIAN);
                        return ;
                    case R.id.imageViewCreateProjectPoint:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_PROJECTPOINT);
                        return ;
                    case R.id.imageViewCreateBVH:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_BVH);
                        return ;
                    case R.id.imageViewCreateParameterSpace:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_PARAMETERSPACE);
                        return ;
                    case R.id.imageViewCreateExtractCtrlPt:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_EXTRACTCTRLPT);
                        return ;
                    case R.id.imageViewCreateCurveOnFace:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_CURVEONSURFACE);
                        return ;
                    case R.id.imageViewCreateSurfaceChuiXianZhiXian:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_SURFACECHUIXIANZHIXIAN);
                        return ;
                    case R.id.imageViewThickenFace:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_THICKENFACE);
                        return ;
                    case R.id.imageViewCreateMakeHole:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_MAKEHOLE);
                        return ;
                    case R.id.imageViewEditModelTOUYINGFENGEMIAN:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_TOUYINGFENGEMIAN);
                        return ;
                    case R.id.imageViewCreateWireframeSolid:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_WIREFRAMESOLID);
                        return ;
                    case R.id.imageViewCreateGeodesic:
                        mListener.onModelCreateToolFragmentCreate(ModelCreateType.MODEL_CREATE_TYPE_GEODESIC);
                        return ;
                }
                // Reached only through the break cases; for imageViewCreateKE, for example, _type
                // is MODEL_CREATE_TYPE_SOLIDOFFSET by this point.
                mListener.onModelCreateToolFragmentCreate(_type);
            }
        };
        // Every button wired in the loop below; an id listed here must also have a case in the
        // switch, or a tap on it sends the fallback TOSOLID type, so a new button belongs in both
        // places.
        int[] _imageviews = {R.id.imageViewCreateNIUQUMOXING,
                R.id.imageViewCreateKONGXINSHITI,
                R.id.imageViewCreatePENGZHANG,
                R.id.imageViewCreateKE,
                R.id.imageViewCreateOffsetCurveOnSurface,
                R.id.imageViewCreateFUJIAMOXING,
                R.id.imageViewCreateTOSOLID,
                R.id.imageViewCreateLUJINGFENBU,
                R.id.imageViewCreateLUJINFUZHI,
                R.id.imageViewCreateZHENLIEFUZHI,
                R.id.imageViewCreateFENLIZIMOXING,
                R.id.imageViewCreateCHOUQUBIAN,
                R.id.imageViewCreateCHOUQUBIANJIE,
                R.id.imageViewCreateBAOZHANTU,
                R.id.imageViewCreateSmooth,
                R.id.imageViewCreateDingjudengfen,
                R.id.imageViewCreateDingshudengfen,
                R.id.imageViewOperateEditTransofrm,
                R.id.imageViewOperateRotateAxis,
                R.id.imageViewCommonAlign,
                R.id.imageViewUtilSym,
                R.id.imageViewCreateZhongZhouXian,
                R.id.imageViewCreateQieXianZhiXian,
                R.id.imageViewCreateChuiXianZhiXian,
                R.id.imageViewCreateProjectPoint,
                R.id.imageViewCreateBVH,
                R.id.imageViewCreateParameterSpace,
                R.id.imageViewCreateExtractCtrlPt,
                R.id.imageViewCreateCurveOnFace,
                R.id.imageViewCreateSurfaceChuiXianZhiXian,
                R.id.imageViewThickenFace,
                R.id.imageViewCreateMakeHole,
                R.id.imageViewEditModelTOUYINGFENGEMIAN,
                R.id.imageViewCreateWireframeSolid,
                R.id.imageViewCreateGeodesic};
        for (int _i = 0; _i < _imageviews.length;++_i) {
            // The lookup result is cast and used without a null check, so each id must exist in
            // fragment_model_create_tool as an ImageView or this loop throws.
            ImageView _imageView = (ImageView) _view.findViewById(_imageviews[_i]);
            _imageView.setOnClickListener(_clickListner);
            _imageView.setLongClickable(true);
            // The fragment itself, through BottomToolBaseFragment, handles long clicks for all
            // buttons; setLongClickable on the line before makes each view deliver them.
            _imageView.setOnLongClickListener(this);
            _imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        // Passes the inflated view and the close button id to the base class, after all buttons
        // are wired.
        initial(_view,R.id.imageViewBottomToolBarClose);
        return _view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement the
        // interface, so every host activity must implement it.
        mListener = (CADModelCreateToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached activity from being held; clicks reach the
        // host only between onAttach and onDetach.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface CADModelCreateToolFragmentInteractionListener {
        /**
         * Receives every creation tap, whether the type came through the shared call after the
         * switch or from a case that calls it directly.
         */
        void  onModelCreateToolFragmentCreate(ModelCreateType modelCreateType);
        /**
         * These four are called by the edit-transform, rotate-axis, align and symmetry buttons
         * respectively, one call per tap and never together with onModelCreateToolFragmentCreate.
         */
        void  onCommonOperateToolFragmentEditTransform();
        void  onCommonOperateToolFragmentRotateAxis();
        void  onCommonDisplayAlign();
        void  onCommonDisplaySymmetry();
    }
}
