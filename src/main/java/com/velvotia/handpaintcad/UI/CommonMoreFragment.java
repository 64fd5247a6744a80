/*
 * Shows a panel of twelve text buttons for editor tools and forwards each tap to the host activity
 * through CommonMoreFragmentListener, which onAttach gets by casting the context. onCreateView
 * inflates the layout, caches the buttons in fields, and gives them all one shared click listener.
 * That listener calls setActive, flips the selected state of the toggle-style buttons, then
 * dispatches on the view id. The host keeps those toggles in step by calling updateAnimationUI,
 * updatemodelinfoui, updateBilboardUI and hidefragment. All of these touch the cached fields, so
 * onCreateView must have run first.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.TopToolBaseFragment;
import com.velvotia.handpaintcad.BaseUI.UpdateUIInterface;
import com.velvotia.handpaintcad.FileManager.FragmentType;
import com.velvotia.handpaintcad.R;

public class CommonMoreFragment extends TopToolBaseFragment implements UpdateUIInterface {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "其它设置";

    private String mParam1;
    private String mParam2;


    /**
     * Host callbacks. Set in onAttach and cleared in onDetach, so the click handlers depend on the
     * fragment being attached when a tap arrives.
     */
    private CommonMoreFragmentListener mListener;
    /**
     * Assigned only in onCreateView; every method that reads these fields expects the view to have
     * been created.
     */
    private TextView mImageViewCommonAnimation, mImageViewCommonMaterialEdit, mImageViewCommonStyleEdit, mImageViewCommonDebug, mImageViewBilboard, mTextViewLandscape, mTextViewModelLib, mTextViewModelGenerator, mTextViewEnginnerDrawing, mTextViewImport, mTextViewExport;
    private TextView mImageViewCommonRecord;


    public CommonMoreFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CommonMoreFragment.
     */
    public static CommonMoreFragment newInstance(String param1, String param2) {
        CommonMoreFragment fragment = new CommonMoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Keeping the parameters in the arguments Bundle lets the framework recreate the fragment
        // through the empty constructor, with onCreate reading them back.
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
        View view = inflater.inflate(R.layout.fragment_commonmore, container, false);

        // Cached so the update methods can change selection later without looking the views up
        // again.
        mImageViewCommonMaterialEdit = (TextView) view.findViewById(R.id.imageViewCommonMaterialEdit);
        mImageViewCommonStyleEdit = (TextView) view.findViewById(R.id.imageViewCommonStyleEdit);
        mImageViewCommonAnimation = (TextView) view.findViewById(R.id.imageViewCommonAnimation);
        mImageViewCommonRecord = (TextView) view.findViewById(R.id.imageViewCommonRecord);
        mImageViewCommonDebug = (TextView) view.findViewById(R.id.imageViewCommonDebug);
        mImageViewBilboard = (TextView) view.findViewById(R.id.imageViewCommonBilboard);
        mTextViewLandscape = (TextView) view.findViewById(R.id.imageViewCommonLandscapePortrait);
        mTextViewModelLib = (TextView) view.findViewById(R.id.imageViewCommonModelLib);
        mTextViewModelGenerator = (TextView) view.findViewById(R.id.imageViewCommonModelLibGenerator);
        mTextViewEnginnerDrawing = (TextView) view.findViewById(R.id.imageViewCommonEngineerDrawing);

        mTextViewImport = (TextView) view.findViewById(R.id.imageViewSlideImport);
        mTextViewExport = (TextView) view.findViewById(R.id.imageViewSlideExport);

        //设置点击事件监听器
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setActive comes from TopToolBaseFragment and runs for every button before any
                // state changes.
                setActive();

                //处理切换动作
                if (view != mTextViewModelGenerator && view!=mTextViewModelLib &&
                        view!=mTextViewEnginnerDrawing &&
                        view!=mTextViewExport && view!=mTextViewImport) {
                    // All buttons except model library, model generator, engineering drawing,
                    // import and export act as toggles. Their selected flag flips before the
                    // switch runs, so the switch and the host see the new state, while the five
                    // excluded actions are not toggled here.
                    view.setSelected(!view.isSelected());
                }

                //判断是哪个视图执行的动作
                switch (view.getId()) {
                    case R.id.imageViewCommonMaterialEdit:
                        mListener.onCommonToolFragmentMaterial();
                        break;
                    case R.id.imageViewCommonStyleEdit:
                        mListener.onCommonToolFragmentStyle();
                        break;
                    case R.id.imageViewCommonAnimation:
                        mListener.onCommonToolFragmentAnimation();
                        break;
                    case R.id.imageViewCommonRecord:
                        mListener.onCommonToolFragmentRecord();
                        break;
                    case R.id.imageViewCommonDebug:
                        mListener.onCommonToolFragmentDebug();
                        break;
                    case R.id.imageViewCommonBilboard:
                        mListener.onCommonToolFragmentBilboard();
                        break;
                    case R.id.imageViewCommonLandscapePortrait:
                        // The landscape button was already flipped above, so bLandscape is the
                        // inverse of its new state. Example: starting unselected, the tap selects
                        // it, bLandscape becomes false, the label becomes strCommonMoreLandscape
                        // with the portrait-to-landscape icon, and the host receives true.
                        boolean bLandscape = !mTextViewLandscape.isSelected();
                        mTextViewLandscape.setText(bLandscape ? getString(R.string.strCommonMorePortraitscreen) : getString(R.string.strCommonMoreLandscape));

                        //设置对应的大图标
                        mTextViewLandscape.setCompoundDrawablesWithIntrinsicBounds(0, bLandscape ? R.drawable.commonmore_landscapetoportrait : R.drawable.commonmore_portraittolandscape, 0, 0);
                        // Keeps this button on the not-select drawable that the setup loop gave
                        // it, unlike the selector style used by the other buttons.
                        mTextViewLandscape.setBackgroundResource(R.drawable.rectbuttonnotselectdrawable);
                        mListener.onCommonToolFragmentLandscapePortrait(!bLandscape);
                        break;
                    case R.id.imageViewCommonModelLib:
                        mListener.onCommonToolFragmentModelLib();
                        break;
                    case R.id.imageViewCommonModelLibGenerator:
                        mListener.onCommonToolFragmentModelGenerator();
                        break;
                    case R.id.imageViewCommonEngineerDrawing:
                        mListener.onCommonToolFragmentEngineerDrawing();
                        break;
                    case R.id.imageViewSlideImport:
                        mListener.onCommonToolFragmentImport();
                        break;
                    case R.id.imageViewSlideExport:
                        mListener.onCommonToolFragmentExport();
                        break;
                }
            }
        };

        // Must list the same ids as the switch. An id left out gets no click or long-click
        // handling, and an id missing from the layout makes findViewById return null, so the loop
        // fails on it.
        int[] viewids = {R.id.imageViewCommonMaterialEdit, R.id.imageViewCommonStyleEdit, R.id.imageViewCommonAnimation, R.id.imageViewCommonRecord, R.id.imageViewCommonDebug, R.id.imageViewCommonBilboard, R.id.imageViewCommonLandscapePortrait, R.id.imageViewCommonModelLib, R.id.imageViewCommonModelLibGenerator, R.id.imageViewCommonEngineerDrawing,R.id.imageViewSlideImport,R.id.imageViewSlideExport};

        // 设置监听
        for (int idx : viewids) {
            View v = view.findViewById(idx);
            v.setOnClickListener(onClickListener); // 设置监听

            // 设置长按事件监听器
            v.setLongClickable(true);
            // The fragment itself is passed as the long-click listener, so TopToolBaseFragment
            // must implement View.OnLongClickListener. Long presses are handled there, not by
            // onClickListener.
            v.setOnLongClickListener(this);

            //背景色
            if (idx != R.id.imageViewCommonLandscapePortrait) {
                // The landscape button is excluded from the selector style because its label and
                // icon, not a selected look, show its state.
                v.setBackgroundResource(R.drawable.rectbuttonselectstyle);
            } else {
                v.setBackgroundResource(R.drawable.rectbuttonnotselectdrawable);
            }
        }


        return view;
    }

    public void updateOrientation(int recordmenuwidth, int mainfragment_left_width, int mainfragment_right_width) {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // CommonMoreFragmentListener, so only such activities can host this fragment.
        mListener = (CommonMoreFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public boolean isBillboard() {
        // Reads the flag that the click handler flips and updateBilboardUI sets, whichever
        // happened last.
        return mImageViewBilboard.isSelected();
    }

    public void updateAnimationUI(boolean bAnimated) {
        //关闭时 并且原来有设置动画
        if (mImageViewCommonAnimation.isSelected() && bAnimated == false) {
            // Only ever clears the flag. A true argument, or false when the button is already
            // unselected, leaves it as it is, so the host can turn the animation highlight off but
            // never on.
            mImageViewCommonAnimation.setSelected(bAnimated);
        }
    }

    void updatemodelinfoui(boolean bshowinfo) {
        // setSelected does not fire onClick, so host-driven updates do not echo back to the
        // listener.
        mImageViewCommonDebug.setSelected(bshowinfo);
    }

    void updateBilboardUI(boolean bBilboard) {
        mImageViewBilboard.setSelected(bBilboard);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface CommonMoreFragmentListener {
        void onCommonToolFragmentMaterial();

        void onCommonToolFragmentStyle();

        void onCommonToolFragmentAnimation();

        void onCommonToolFragmentRecord();

        void onCommonToolFragmentDebug();

        void onCommonToolFragmentBilboard();

        /**
         * Receives the landscape button's selected state after the tap has flipped it.
         */
        void onCommonToolFragmentLandscapePortrait(boolean bLandscape);

        void onCommonToolFragmentModelLib();

        void onCommonToolFragmentModelGenerator();

        void onCommonToolFragmentEngineerDrawing();

        void onCommonToolFragmentImport();

        void onCommonToolFragmentExport();

    }


    @Override
    public void hidefragment(FragmentType fragmentType){

        // Clears the button that matches a closed panel. FRAGMENT_TYPE_RESOURCES has no button
        // here and does nothing, and any unlisted type also changes nothing.
        if(fragmentType == FragmentType.FRAGMENT_TYPE_ANIMATIONEDITOR) mImageViewCommonAnimation.setSelected(false);
        else if(fragmentType == FragmentType.FRAGMENT_TYPE_MATERIALEDITOR) mImageViewCommonMaterialEdit.setSelected(false);
        else if(fragmentType == FragmentType.FRAGMENT_TYPE_STYLEEDITOR) mImageViewCommonStyleEdit.setSelected(false);
        else if(fragmentType == FragmentType.FRAGMENT_TYPE_MODELINFO) mImageViewCommonDebug.setSelected(false);
        else if(fragmentType == FragmentType.FRAGMENT_TYPE_RESOURCES) {}
        else if(fragmentType == FragmentType.FRAGMENT_TYPE_ALL) hideall();
    }

    private void hideall(){

        // Only the four panel toggles are cleared; billboard, record and landscape keep their
        // state.
        View[] views = {mImageViewCommonAnimation,mImageViewCommonMaterialEdit,mImageViewCommonStyleEdit,mImageViewCommonDebug};

        for(View view : views){
            view.setSelected(false);
        }
    }
}
