/*
 * Top toolbar fragment that turns taps on eight text buttons into calls on a listener supplied by
 * the host. onAttach casts the host context to EngineeringDrawingTopCommonToolListener, and
 * onDetach clears that reference. onCreateView wires one shared click listener to every button,
 * sets the fragment as the long-click listener, and queues a size report. onStart pins the view to
 * the top centre of its FrameLayout parent. The orientation button keeps its own toggle state in
 * View.isSelected.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class EngineeringDrawingTopCommonToolFragment extends HandPaintCADCommonFragment{

    /**
     * Host callback set in onAttach and cleared in onDetach. The click handlers and the posted
     * size report call it without a null check, so they must run while the fragment is attached.
     */
    private EngineeringDrawingTopCommonToolFragment.EngineeringDrawingTopCommonToolListener mEngineeringDrawingCommonToolListener;

    public EngineeringDrawingTopCommonToolFragment() {
        // Required empty public constructor
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stores both strings in the arguments Bundle so that onCreate can read them back when the
     * framework recreates the fragment through the empty constructor.
     */
    public static EngineeringDrawingTopCommonToolFragment newInstance(String param1, String param2) {
        EngineeringDrawingTopCommonToolFragment fragment = new EngineeringDrawingTopCommonToolFragment();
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
        final View root = inflater.inflate(R.layout.fragment_engineering_drawing_topcommon_tool, container, false);
        // Although some fields are named as image views, every control is cast to TextView, so the
        // layout must declare these ids as TextView or a subclass.
        mImageViewFullScreen = (TextView) root.findViewById(R.id.textViewEngineeringDrawingCommonToolFullScreen);
        mImageViewImport = (TextView) root.findViewById(R.id.textViewEngineeringDrawingCommonToolImport);
        mImageViewExport = (TextView) root.findViewById(R.id.textViewEngineeringDrawingCommonToolExport);
        mImageViewSetting = (TextView) root.findViewById(R.id.textViewEngineeringDrawingCommonToolSetting);
        mTextViewLandscape = (TextView) root.findViewById(R.id.textViewEngineeringDrawingCommonToolLandScapePortrait);
        mImageViewShare = (TextView) root.findViewById(R.id.textViewEngineeringDrawingCommonToolShare);
        mTextViewGoToBuilder = (TextView) root.findViewById(R.id.textViewEngineeringDrawingCommonToolBuild);
        mTextViewDelete = (TextView) root.findViewById(R.id.textViewEngineeringDrawingCommonToolDelete);

        // One listener serves all eight buttons and picks the action by comparing the clicked
        // view's identity with the stored fields.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewShare){
                    mEngineeringDrawingCommonToolListener.shareEngineeringDrawing();
                }else if(v == mTextViewLandscape){
                    // The selection flag is the only record of the orientation choice. Example:
                    // from unselected, a tap makes it selected and isPortrait becomes false. The
                    // second label and the portraittolandscape icon are then shown, and
                    // landscapePortrait receives true. A second tap reverses all of this and
                    // passes false.
                    mTextViewLandscape.setSelected(mTextViewLandscape.isSelected() == true ? false : true);
                    boolean isPortrait = mTextViewLandscape.isSelected() == true ? false : true;
                    mTextViewLandscape.setText(isPortrait == true ? "竖屏" : "横屏");
                    mTextViewLandscape.setCompoundDrawablesWithIntrinsicBounds(0,isPortrait == true ? R.drawable.commonmore_landscapetoportrait : R.drawable.commonmore_portraittolandscape, 0, 0);
                    // The argument is the negation of isPortrait, which equals the button's new
                    // selected state.
                    mEngineeringDrawingCommonToolListener.landscapePortrait(isPortrait == true ? false : true);
                }else if(v == mImageViewFullScreen){
                    mEngineeringDrawingCommonToolListener.fullscreen();
                }else if(v == mImageViewImport){
                    mEngineeringDrawingCommonToolListener.importEngineeringDrawing();
                }else if(v == mImageViewExport){
                    mEngineeringDrawingCommonToolListener.exportEngineeringDrawing();
                }else if(v == mImageViewSetting){
                    mEngineeringDrawingCommonToolListener.setting();
                }else if(v == mTextViewGoToBuilder){
                    mEngineeringDrawingCommonToolListener.backToBuilder();
                }else if(v == mTextViewDelete){
                    mEngineeringDrawingCommonToolListener.deleteDrawingItem();
                }
            }
        };

        // Every button gets identical wiring. A new button must be added both here and to the
        // dispatch above to do anything.
        View[] views = {
                mImageViewShare,
                mImageViewFullScreen,
                mImageViewImport,
                mImageViewExport,
                mImageViewSetting,
                mTextViewLandscape,
                mTextViewGoToBuilder,
                mTextViewDelete
        };

        for(int intTempIndex = 0 ; intTempIndex < views.length ; intTempIndex++){
            View view = views[intTempIndex];
            view.setOnClickListener(onClickListener);
            view.setLongClickable(true);
            // The fragment itself is passed as the long-click listener, so
            // HandPaintCADCommonFragment must implement View.OnLongClickListener.
            view.setOnLongClickListener(this);
            view.setBackgroundResource(R.drawable.buttonselectstyle);
        }

        // Queued instead of read right away, because the freshly inflated view has not been laid
        // out yet and getWidth and getHeight would still return 0.
        root.post(new Runnable() {
            @Override
            public void run() {
                int wight = root.getWidth();
                int height = root.getHeight();
                mEngineeringDrawingCommonToolListener.onTopCommonToolFragmentSize(wight,height);
            }
        });
        return root;
    }

    public void onAttach(Context context){
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement the interface.
        mEngineeringDrawingCommonToolListener = (EngineeringDrawingTopCommonToolFragment.EngineeringDrawingTopCommonToolListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mEngineeringDrawingCommonToolListener = null;
    }

    /**
     * openModel is declared here, but no button in this toolbar calls it.
     */
    public interface EngineeringDrawingTopCommonToolListener{
        public void openModel();
        public void shareEngineeringDrawing();
        public void deleteDrawingItem();
        public void backToBuilder();
        public void fullscreen();
        public void landscapePortrait(boolean isPortrait);
        public void importEngineeringDrawing();
        public void exportEngineeringDrawing();
        public void setting();
        public void onTopCommonToolFragmentSize(int intWidth,int intHeight);
    }

    private TextView mImageViewFullScreen;
    private TextView mImageViewImport;
    private TextView mImageViewExport;
    private TextView mImageViewSetting;
    private TextView mTextViewLandscape;
    private TextView mImageViewShare;
    private TextView mTextViewGoToBuilder;
    private TextView mTextViewDelete;

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if(view != null){
            // The cast assumes the container is a FrameLayout and throws ClassCastException for
            // any other parent type. Gravity and the top margin are applied in code on every
            // start.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            if(layoutParams != null){
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = Util.calcLayoutValue(8,this);
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
