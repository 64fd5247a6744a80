/*
 * Shows one group of standard-shape creation buttons, chosen by the model type passed in, and
 * reports the tapped button to the host activity as a CreateStandardModelType before closing
 * itself. newInstance packs two window offsets and the model type's ordinal into the arguments,
 * and onCreate reads them back. onCreateView reveals the matching button group and wires every
 * button to shared click and long-click handlers. onStart then places the dialog window at the
 * stored offsets. The host activity must implement StandardModelCreateToolFragmentListener,
 * because onAttach casts the context to it and both the click handler and onStart call it.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

public class SelectCreateModelTypeFragment extends HandPaintCommonDialogFragment {

    /**
     * Horizontal window offset, copied into the window's params.x in onStart.
     */
    private int mParam1;
    /**
     * Vertical window offset, copied into the window's params.y in onStart.
     */
    private int mParam2;
    /**
     * Kept when no arguments are supplied; it matches none of the switch cases in onCreateView, so
     * no group is made visible there.
     */
    private ModelType mModelType=ModelType.MODEL_TYPE_CURVE;

    /**
     * Valid only between onAttach and onDetach; the click handler and onStart both call it without
     * a null check.
     */
    private StandardModelCreateToolFragmentListener mListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the ModelType as its ordinal int rather than the enum itself.
     */
    private static final String ARG_PARAM3 = "param3";

    private ImageView mImageViewArcSandian;
    private ImageView mImageViewArcXiangqie;
    private ImageView mImageViewArcCenterStartStop;
    private ImageView mImageViewArcStartStopRadius;

    private ImageView mImageViewCircleRadius;
    private ImageView mImageViewCircleDiameter;
    private ImageView mImageViewCircleSandian;
    private ImageView mImageViewCircleTagentTagentRadius;
    private ImageView mImageViewCircleTagentTagentTagent;
    private ImageView mImageViewCircleCenterDiameter;

    private ImageView mImageViewEllipseJuxing;
    private ImageView mImageViewEllipseSandian;

    private ImageView mImageViewHexNeijie;
    private ImageView mImageViewHexWaiqie;
    private ImageView mImageViewHexEdge;

    private ImageView mImageViewTwoPointLine;
    private ImageView mImageViewTagentLine;
    private ImageView mImageViewLineCenterLength;

    private ImageView mImageViewRectangleStartPt;
    private ImageView mImageViewRectangleMiddlePt;

    /**
     * The framework recreates fragments through this no-argument constructor, so all setup values
     * travel in the arguments Bundle instead.
     */
    public SelectCreateModelTypeFragment() {
        // Required empty public constructor
    }

    /**
     * The ModelType is stored by ordinal, so the order of its constants must match when it is read
     * back; a constant at position 2 is stored as 2 and restored through values()[2].
     */
    public static SelectCreateModelTypeFragment newInstance(int param1, int param2,ModelType modelType) {
        SelectCreateModelTypeFragment fragment = new SelectCreateModelTypeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3,modelType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            // An ordinal outside the range of ModelType.values() throws
            // ArrayIndexOutOfBoundsException here.
            mModelType=ModelType.values()[getArguments().getInt(ARG_PARAM3)];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves the dialog fragment to attach the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_select_create_model_type, container, false);

        // Only the layout group for the passed type is made visible; every other group keeps
        // whatever visibility the layout gives it.
        switch (mModelType){
            case MODEL_TYPE_SURFACE_ARC:
                view.findViewById(R.id.linearLayoutSelectCreateModelTypeArc).setVisibility(View.VISIBLE);
                break;
            case MODEL_TYPE_SURFACE_CIRCLE:
                view.findViewById(R.id.linearLayoutSelectCreateModelTypeCircle).setVisibility(View.VISIBLE);
                break;
            case MODEL_TYPE_SURFACE_ELLIPSE:
                view.findViewById(R.id.linearLayoutSelectCreateModelTypeEllipse).setVisibility(View.VISIBLE);
                break;
            case MODEL_TYPE_SURFACE_HEX:
                view.findViewById(R.id.linearLayoutSelectCreateModelTypeHex).setVisibility(View.VISIBLE);
                break;
            case MODEL_TYPE_SURFACE_LINE:
                view.findViewById(R.id.linearLayoutSelectCreateModelTypeLine).setVisibility(View.VISIBLE);
                break;
            case MODEL_TYPE_SURFACE_RECTANGEL:
                view.findViewById(R.id.linearLayoutSelectCreateModelTypeRectangle).setVisibility(View.VISIBLE);
                break;
        }

        // Every button is looked up and wired, whichever group is shown, so buttons in hidden
        // groups are still fully set up.
        mImageViewArcSandian=view.findViewById(R.id.imageViewSelectCreateModelTypeArcSandian);
        mImageViewArcXiangqie=view.findViewById(R.id.imageViewSelectCreateModelTypeArcXiangqie);
        mImageViewCircleRadius=view.findViewById(R.id.imageViewSelectCreateModelTypeCircleBanjing);
        mImageViewCircleDiameter=view.findViewById(R.id.imageViewSelectCreateModelTypeCircleZhijing);
        mImageViewCircleSandian=view.findViewById(R.id.imageViewSelectCreateModelTypeSandian);
        mImageViewEllipseJuxing=view.findViewById(R.id.imageViewSelectCreateModelTypeEllipseJuxing);
        mImageViewEllipseSandian=view.findViewById(R.id.imageViewSelectCreateModelTypeEllipseSandian);
        mImageViewHexNeijie=view.findViewById(R.id.imageViewSelectCreateModelTypeHexNeijie);
        mImageViewHexWaiqie=view.findViewById(R.id.imageViewSelectCreateModelTypeHexWaiqie);
        mImageViewHexEdge=view.findViewById(R.id.imageViewSelectCreateModelTypeHexEdge);

        mImageViewArcCenterStartStop=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeCenterStartStop);
        mImageViewArcStartStopRadius=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeCenterStartStopRadius);

        mImageViewTwoPointLine=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeLinePoints);
        mImageViewTagentLine=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeTagentLine);

        mImageViewCircleTagentTagentRadius=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeCircleTagentTagentRadius);
        mImageViewCircleTagentTagentTagent=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeCircleTagentTagentTagent);

        mImageViewCircleCenterDiameter=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeCircleCenterDiameter);

        mImageViewLineCenterLength=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeCenterLengthLine);

        mImageViewRectangleStartPt=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeRectangleStartPtRectangle);
        mImageViewRectangleMiddlePt=(ImageView)view.findViewById(R.id.imageViewSelectCreateModelTypeRectangleMiddlePtRectangle);

        // The array exists only so the loop below can apply the same listeners and background to
        // every button; a new button has to be added here and also to the id switch in onClick.
        ImageView[] imageViews=new ImageView[]{mImageViewArcSandian,mImageViewArcXiangqie,
                mImageViewCircleRadius,mImageViewCircleDiameter,mImageViewCircleSandian,
                mImageViewEllipseJuxing,mImageViewEllipseSandian,
                mImageViewHexNeijie,mImageViewHexWaiqie,mImageViewHexEdge,
                mImageViewArcCenterStartStop,mImageViewArcStartStopRadius,
                mImageViewTwoPointLine,mImageViewTagentLine,
                mImageViewCircleTagentTagentRadius,mImageViewCircleTagentTagentTagent,
                mImageViewLineCenterLength,
                mImageViewCircleCenterDiameter,
                mImageViewRectangleStartPt,mImageViewRectangleMiddlePt
        };
        // One shared listener maps the tapped view's id to the creation type sent to the host.
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.imageViewSelectCreateModelTypeArcSandian:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_SANDIAN);
                        break;
                    case R.id.imageViewSelectCreateModelTypeArcXiangqie:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_XIANGQIE);
                        break;
                    case R.id.imageViewSelectCreateModelTypeCircleBanjing:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_BANJING);
                        break;
                    case R.id.imageViewSelectCreateModelTypeCircleZhijing:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_ZHIJING);
                        break;
                    case R.id.imageViewSelectCreateModelTypeSandian:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_SANDIAN);
                        break;
                    case R.id.imageViewSelectCreateModelTypeEllipseJuxing:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ELLIPSE_JUXING);
                        break;
                    case R.id.imageViewSelectCreateModelTypeEllipseSandian:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ELLIPSE_LIANGDIAN);
                        break;
                    case R.id.imageViewSelectCreateModelTypeHexNeijie:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_HEX_NEIQIE);
                        break;
                    case R.id.imageViewSelectCreateModelTypeHexWaiqie:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_HEX_WAIQIE);
                        break;
                    case R.id.imageViewSelectCreateModelTypeHexEdge:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_HEX_EDGE);
                        break;
                    case R.id.imageViewSelectCreateModelTypeCenterStartStop:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_MIDSTARTEND);
                        break;
                    case R.id.imageViewSelectCreateModelTypeCenterStartStopRadius:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_STARTSTOPRADIUS);
                        break;
                    case R.id.imageViewSelectCreateModelTypeLinePoints:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_LINE);
                        break;
                    case R.id.imageViewSelectCreateModelTypeTagentLine:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_TAGENTLINE);
                        break;
                    case R.id.imageViewSelectCreateModelTypeCircleTagentTagentRadius:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_TAGNETTAGENTRADIUS);
                        break;
                    case R.id.imageViewSelectCreateModelTypeCircleTagentTagentTagent:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_TAGENTTAGENTTAGENT);
                        break;
                    case R.id.imageViewSelectCreateModelTypeCircleCenterDiameter:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_CENTERDIAMETER);
                        break;
                    case R.id.imageViewSelectCreateModelTypeCenterLengthLine:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CENTERLENGTHLINE);
                        break;
                    case R.id.imageViewSelectCreateModelTypeRectangleStartPtRectangle:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_STARTPTWIDTHLENGTHRECTANGEL);
                        break;
                    case R.id.imageViewSelectCreateModelTypeRectangleMiddlePtRectangle:
                        mListener.onToolFragmentStandardModelCreate(CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_MIDDLEPTWIDTHLENGTHRECTANGEL);
                        break;
                }
                // The dialog closes after any click, including an id the switch does not handle.
                dismiss();
            }
        };

        // A long press shows a toast with the button's content description followed by a help
        // string.
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every button needs a content description in the layout, because it is turned
                // into text with toString().
                String str =v.getContentDescription().toString()+"\r\n"+"\r\n"+getString(R.string.stringgethelpinfo);
                Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so the normal click, which would create
                // a shape and dismiss the dialog, does not follow it.
                return true;
            }
        };

        for( ImageView imageView:imageViews){
            imageView.setOnClickListener(listener);
            imageView.setLongClickable(true);
            imageView.setOnLongClickListener(longClickListener);
            // Gives every button the same background drawable.
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is showing, which is why the positioning happens
        // in onStart rather than onCreateView.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // With top-end gravity, x counts inward from the end edge and y down from the top
            // edge.
            params.x=mParam1;
            params.y=mParam2;
            if (mListener.isLandscape()){
                params.gravity = Gravity.END | Gravity.TOP;
            }else{
                params.gravity = Gravity.END | Gravity.TOP;
            }
            Log.i("选择标准模型类型", "设置尺寸" + mParam1 + " " + mParam2);
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement the listener
        // interface.
        mListener=(StandardModelCreateToolFragmentListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference so the detached fragment does not hold it.
        mListener=null;
    }

}
