/*
 * Builds the main top toolbar: it inflates a row of buttons, wires each to one shared click
 * listener that first updates button selection states and then forwards the action to the host
 * activity through CADCommonToolFragmentInteractionListener. The host is captured in onAttach and
 * cleared in onDetach, so every click and the posted size report rely on the fragment being
 * attached. Other code drives the buttons back through hidefragment, updateui, updatemodellistui,
 * updateSketchUI, updateCommonToolUI and showResourceUIOnly, which only touch views found in
 * onCreateView and so must run after it. onStart repositions the whole toolbar at the top centre
 * of its FrameLayout parent.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.BaseUI.MultiSelectedStatusTextView;
import com.velvotia.handpaintcad.BaseUI.UpdateUIInterface;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class CommonToolFragment extends HandPaintCADCommonFragment implements UpdateUIInterface {
    private static final String TAG = "OcctJni_Viewer";
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    /**
     * View references are filled in onCreateView and stay null until then; every public update
     * method dereferences them without checks.
     */
    private TextView mImageViewCommonHome;
    private TextView mImageViewCommonFullscreen;
    private TextView mImageViewCommonResources;
    private TextView mImageViewExit;
    private TextView mTextViewEnterSketch;
    private TextView mTextViewAIMModelGallery;
    private TextView mTextViewSave;

    private TextView mImageViewEditUndo;
    private TextView mImageViewEditRedo;
    private TextView mImageViewEditDelete;
    /**
     * The transform button has its own click handler in initialTransformUI instead of the shared
     * one, because its state has more than two values.
     */
    private MultiSelectedStatusTextView mImageViewTransformEdit;
    private TextView mImageViewCopy;

    private TextView mTextViewMore;

    /**
     * Set from the host Context in onAttach and nulled in onDetach; all click handlers call it
     * without a null check.
     */
    private CADCommonToolFragmentInteractionListener mListener;

    public CommonToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommonToolFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static CommonToolFragment newInstance(String param1, String param2) {
        CommonToolFragment fragment = new CommonToolFragment();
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

    /**
     * Runs the selection bookkeeping for every click before onClick dispatches to the listener, so
     * the listener sees the already-updated selected state.
     */
    private void viewclick(View view){
        chaneui_viewclick(view);
        changesystem_viewclick(view);
    }

    /**
     * Toggles the clicked view only if it is in the group, and first deselects every other member,
     * giving radio-like behaviour where at most one member stays selected. If the view is not in
     * the group nothing changes. Example: with group {More} and a click on More, More flips from
     * unselected to selected; a click on Home leaves More untouched.
     */
    private void unique_viewclick(View view,View[] array) {
        boolean daypress_button = false;
        for(View item_button:array){
            if(item_button == view){
                daypress_button = true;
                break;
            }
        }
        if(daypress_button) {
            for (View item_button : array) {
               if(item_button != view){
                   item_button.setSelected(false);
               }
            }
            view.setSelected(!view.isSelected());
        }
    }

    /**
     * Clears the selected state of the seven navigation-style buttons; the edit buttons (undo,
     * redo, delete, copy, transform) and More are not touched.
     */
    private void hideall(){
        View[] array = {mImageViewCommonHome,mImageViewCommonFullscreen,mImageViewCommonResources,mImageViewExit,
                mTextViewEnterSketch,mTextViewAIMModelGallery,mTextViewSave};
        for(View button_object:array){
            button_object.setSelected(false);
        }
    }
    /**
     * Flips the selection of the clicked view only when it belongs to the group; unlike
     * unique_viewclick it leaves the other members alone.
     */
    private void single_viewclick(View view,View[] array) {
        for(View iterator_button:array){
            if(iterator_button == view){
                iterator_button.setSelected(!iterator_button.isSelected());
            }
        }
    }

    /**
     * 这个函数处理ui 相关的设置
     * @param view
     */
    private void chaneui_viewclick(View view){

        // Each call uses a one-element group, so More and Resources each simply toggle on their
        // own click and are independent of each other.
        unique_viewclick(view,new View[]{mTextViewMore});
        unique_viewclick(view,new View[]{mImageViewCommonResources});


        single_viewclick(view,new View[]{});
    }

    /**
     * 这个函数处理系统相关的设置
     * @param view
     */
    private void changesystem_viewclick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_common_tool, container, false);
        // One listener serves all twelve plain buttons; the switch on the view id picks which host
        // callback to fire, and ids not listed are ignored.
        View.OnClickListener onClickListener = new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                viewclick(view);

                switch (view.getId()) {
                    case R.id.imageViewCommonHome:
                        mListener.onCommonToolFragmentHome();
                        break;
                    case R.id.imageViewCommonFullscreen:
                        mListener.onCommonToolFragmentFullScreen();
                        break;
                    case R.id.imageViewCommonResources:
                        mListener.onCommonToolFragmentResources();
                        break;

                    case R.id.imageViewEditUndo:
                        mListener.onEditToolFragmentUndo();
                        break;
                    case R.id.imageViewEditRedo:
                        mListener.onEditToolFragmentRedo();
                        break;
                    case R.id.imageViewEditDelete:
                        mListener.onEditToolFragmentDelete();
                        break;

                    case R.id.imageViewEditCopy:
                        mListener.onEditToolFragmentCopy();
                        break;

                    case R.id.imageViewCommonExit:
                        mListener.onCommonToolFragmentExit();
                        break;

                    case R.id.imageViewCommonMore:

                        // The host is told to clear its UI before being asked to show the More
                        // panel, so the panel opens on a cleared screen.
                        mListener.onCommonToolFragmentClearUI();
                        mListener.onCommonToolMore();
                        break;

                    case R.id.imageViewCommonAimModelGallery:
                        mListener.onCommonToolFragmentAIMModelGallery();
                        break;
                    case R.id.imageViewCommonSave:
                        mListener.onCommonToolFragmentSave();
                        break;

                    case R.id.imageViewOperateEnterSketch:
                        // The sketch button keeps its own toggle here rather than in viewclick;
                        // the new state is read back and passed so the host knows whether to enter
                        // (true) or exit (false) sketch mode.
                        view.setSelected(!view.isSelected());
                        mListener.onCommonToolFragmentEnterExitSketch(view.isSelected());
                        break;
                }
            }
        };

        mImageViewCommonHome = view.findViewById(R.id.imageViewCommonHome);
        mImageViewCommonFullscreen = view.findViewById(R.id.imageViewCommonFullscreen);
        mImageViewCommonResources = view.findViewById(R.id.imageViewCommonResources);

        mImageViewEditUndo = view.findViewById(R.id.imageViewEditUndo);
        mImageViewEditRedo = view.findViewById(R.id.imageViewEditRedo);
        mImageViewEditDelete = view.findViewById(R.id.imageViewEditDelete);
        mImageViewTransformEdit = view.findViewById( R.id.imageViewOperateTransform);
        mImageViewCopy = view.findViewById(R.id.imageViewEditCopy);
        mImageViewExit = view.findViewById(R.id.imageViewCommonExit);


        mTextViewMore = view.findViewById(R.id.imageViewCommonMore);
        mTextViewEnterSketch = view.findViewById(R.id.imageViewOperateEnterSketch);

        mTextViewAIMModelGallery = view.findViewById(R.id.imageViewCommonAimModelGallery);
        mTextViewSave = view.findViewById(R.id.imageViewCommonSave);

        //初始化每个基础功能的点击布局
        for (View imageview :
                new View[]{mImageViewCommonHome,mImageViewCommonFullscreen,
                        mImageViewCommonResources,
                        mImageViewEditUndo, mImageViewEditRedo, mImageViewEditDelete, mImageViewCopy,
                        mImageViewExit,mTextViewMore,

                        mTextViewEnterSketch,
                        mTextViewAIMModelGallery,mTextViewSave}) {

            // this fragment is used as the long-click listener, so HandPaintCADCommonFragment must
            // implement View.OnLongClickListener for this to compile.
            imageview.setOnClickListener(onClickListener);
            imageview.setLongClickable(true);
            imageview.setOnLongClickListener(this);
            // All buttons share the same selectable rectangle background so their selected state
            // is visible.
            imageview.setBackgroundResource(R.drawable.rectbuttonselectstyle);
        }
        // Set up after the loop because the transform view is excluded from the shared listener
        // above.
        initialTransformUI();



        // Deferred to the view's message queue so the width and height are read after this method
        // returns and the view has been laid out, rather than the zero size an unmeasured view
        // reports.
        view.post(new Runnable() {
            @Override
            public void run() {
                int width = view.getWidth();
                int height = view.getHeight();
                mListener.onCommonToolFragmentSize(width, height);
            }
        });


        showGuideView();

        return view;
    }

    /**
     * Gives the transform button a three-way click: the new state is mapped to index 2 when the
     * view reports second-selected, 1 when only selected, and 0 otherwise, and that index goes to
     * the host.
     */
    private void initialTransformUI(){


        mImageViewTransformEdit.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                Log.i(TAG,"onClick 1");
                // When the view is already second-selected, a click clears the selection; in every
                // other state it sets selected.
                if(mImageViewTransformEdit.isSecondSelected()){
                    mImageViewTransformEdit.setSelected(false);


                }
                else{
                    mImageViewTransformEdit.setSelected(true);

                }
                Log.i(TAG,"onClick 2 " + mImageViewTransformEdit.isSecondSelected() + mImageViewTransformEdit.isSelected());
                // The index is computed after setSelected so it reflects the state produced by
                // this click, with second-selected taking priority over plain selected.
                int clickindex = 0;
                if(mImageViewTransformEdit.isSecondSelected()){

                    clickindex = 2;
                }
                else if(mImageViewTransformEdit.isSelected()){

                    clickindex = 1;
                }
                mListener.onCommonOperateToolFramgnetTransform(clickindex);

            }
        });

        mImageViewTransformEdit.setLongClickable(true);
        mImageViewTransformEdit.setOnLongClickListener(this);
        mImageViewTransformEdit.setBackgroundResource(R.drawable.rectbuttonselectstyle);

    }

    @Override
    public void onStart() {
        super.onStart();

        //调整通用工具界面的位置，显示在屏幕中间，并且靠上一些。
        View view = getView();
        if (view != null) {
            // The cast requires the fragment to be placed in a FrameLayout container; any other
            // parent's LayoutParams would throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                // Margins are converted through Util.calcLayoutValue so the 8 top and 128 side
                // values scale with this fragment's context instead of being raw pixels.
                layoutParams.topMargin = Util.calcLayoutValue(8, this);
                layoutParams.leftMargin = Util.calcLayoutValue(128, this);
                layoutParams.rightMargin = Util.calcLayoutValue(128, this);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface, otherwise this cast throws
        // ClassCastException during attach.
        mListener = (CADCommonToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void showGuideView() {
    }

    @Override
    public void hidefragment(FragmentType type) {

        if(type == FragmentType.FRAGMENT_TYPE_RESOURCES){

            mImageViewCommonResources.setSelected(false);
        }
        else if(type == FragmentType.FRAGMENT_TYPE_ALL){
            hideall();
        }
    }

    /**
     * Lets the host mirror the open or closed state of its model list onto the Resources button.
     */
    void updatemodellistui(boolean selected){

        mImageViewCommonResources.setSelected(selected);

    }

    /**
     * Enables the edit buttons from the scene status the host passes on: delete is available
     * whenever the engine reports a selected shape or a dimension, constraint or mark
     * (hasselectshape, hasAisDimension, hasAisConstraint, hasAisMark), while transform and copy
     * need a selected shape.
     */
    void updateui(boolean redoStatus,boolean undoStatus,boolean selectStatus,boolean dimensionStatus,boolean constraintStatus,
                  boolean markStatus){
        mImageViewEditRedo.setEnabled(redoStatus);
        mImageViewEditUndo.setEnabled(undoStatus);
        mImageViewEditDelete.setEnabled( selectStatus || dimensionStatus ||constraintStatus ||markStatus);
        mImageViewTransformEdit.setEnabled(selectStatus);

        mImageViewCopy.setEnabled(selectStatus);

    }

    public  void exitshapeedit(){
        mImageViewTransformEdit.setSelected(false);
    }

    public void updateSketchUI(boolean selected){

        mTextViewEnterSketch.setSelected(selected);

    }

    /**
     * Sets the More button's selected state from outside, for example when the host closes the
     * More panel itself.
     */
    public void updateCommonToolUI(boolean enable){

        mTextViewMore.setSelected(enable);
    }
    /**
     * With show true every button except Resources, plus the divider, is set to GONE and the
     * toolbar moves to the top-left; with false they return to VISIBLE and the toolbar is centred
     * again. The divider lookup calls getView() directly, so this must run while the view exists.
     */
    public void showResourceUIOnly(boolean show){

        View[] objects = new View[] {mImageViewCommonHome,mImageViewCommonFullscreen,
                mImageViewEditUndo, mImageViewEditRedo, mImageViewEditDelete, mImageViewTransformEdit, mImageViewCopy,
                mImageViewExit,mTextViewMore, mTextViewEnterSketch,
                mTextViewAIMModelGallery,mTextViewSave, getView().findViewById(R.id.dividerCommonToolCommon) };
        for (View object:objects){
            object.setVisibility(show ? View.GONE : View.VISIBLE);
        }

        View view = getView();
        if (view != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.TOP | ( show ? Gravity.START : Gravity.CENTER_HORIZONTAL);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Callbacks the host activity must implement; each maps to one toolbar button, plus
     * onCommonToolFragmentSize, which reports the laid-out toolbar size once after creation.
     */
    public interface CADCommonToolFragmentInteractionListener {
        void onCommonToolFragmentHome();
        void onCommonToolFragmentFullScreen();
        void onCommonToolFragmentResources();
        void onCommonToolFragmentExit();
        void onCommonToolFragmentAIMModelGallery();
        void onCommonToolFragmentSave();
        void onEditToolFragmentUndo();
        void onEditToolFragmentRedo();
        void onEditToolFragmentDelete();
        /**
         * index is 0, 1 or 2 as computed in initialTransformUI.
         */
        void onCommonOperateToolFramgnetTransform(int index);
        void onEditToolFragmentCopy();
        void onCommonToolFragmentEnterExitSketch(boolean enter);
        void onCommonToolMore();
        void onCommonToolFragmentClearUI();
        void onCommonToolFragmentSize(int w,int h);
    }
}
