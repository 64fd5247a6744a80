/*
 * Builds a settings panel for the CAD view. It copies the host's display state into toggle views,
 * radio groups and seek bars, and reports each user change back through a listener interface. The
 * host activity must implement ViewCubeSettingFragmentListener: onAttach captures it and fetches
 * the CADConfig, and onCreateView wires every control and then seeds it through updateUI. Most
 * toggles are TextViews whose selected flag is flipped on click and then forwarded, so the view's
 * selection is the toggle's only local record. Radio groups check isPressed so that programmatic
 * checks during setup are not echoed back to the host.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.OnOffUtilType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.SelectFilterInfo;
import com.velvotia.handpaintcad.Base.ViewPortType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.R;

import java.util.Iterator;

/**
 * ViewCube setting fragment
 */
public class ViewCubeSettingFragment extends HandPaintCommonDialogFragment {

    /**
     * Callback contract the host activity must implement; onAttach casts the attaching context to
     * it, so any other context type throws ClassCastException.
     */
    public interface ViewCubeSettingFragmentListener {
        /**
         * Receives the new on/off state of one of the five overlay toggles, read after that view's
         * selection has been flipped.
         */
        void onOnOffToolFragment(OnOffUtilType onOffUtilType, boolean opening);

        /**
         * Called on every change of the grid size seek bar, not only when the value is confirmed.
         */
        void onUtilGridToolFragmentGridSize(float gridSize);

        void onUtilCaptureAdjustGrid(boolean adjustGrid);

       /**
        * Fired once per tap on a viewport button; these buttons keep no selection state of their
        * own.
        */
       void onCommonViewPortToolFragmentViewPort(ViewPortType viewPortType);

        /**
         * Takes no argument, so the host decides the new clip state while this panel only flips
         * its own button's selection.
         */
        void onCommonDisplayToolFragmentClip();

        /**
         * Read once in updateUI to seed the clip plane button's selection.
         */
        boolean hasClipplane();

        /**
         * The first four flags mirror the individual type buttons and SelectMore mirrors the all
         * button; after updateSelectType, SelectMore is true exactly when the other four are
         * false.
         */
        void onSelectType(boolean bNearPoint, boolean bNearEdge, boolean bNearFace, boolean bNearSolid, boolean SelectMore);

        void onViewCubeSettingTwoFingerRotate(boolean twoFingerRotate);

        void onCameraSettingFragmentProjectionType(ProjectionType projectionType);

        /**
         * show face edge or not
         * @param showFaceEdge face edge flag
         */
        void showFaceEdge(boolean showFaceEdge);

        /**
         * is default light on
         * @return true-on
         */
        boolean isdefaultlighton();

        /**
         * turn on/off default light
         * @param lighton true-on
         */
        void turnOnOffDefaultLight(boolean lighton);

        /**
         * show quick menu
         * @param showQuickMenu quick menu flag
         */
        void showQuickMenu(boolean showQuickMenu);

        /**
         * change curvature type
         */
        void changeCurvatureType(int type);

        /**
         * update pointer point offset
         */
        void updatePointerPointOffset(float seekbarvalue);

        /**
         * get ui status
         */
        CADConfig getUIStatus();


        /**
         * Supplies the starting value of the pointer offset seek bar and is read inside
         * onCreateView, so the listener must already be attached by then.
         */
        int getPicktolerance();
    }

    /**
     * Log tag for the per-filter trace written in updateUI.
     */
    private static final String TAG = "显示设置";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Assigned in onAttach and cleared in onDetach; every handler below dereferences it directly,
     * so they rely on the fragment being attached when they fire.
     */
    private ViewCubeSettingFragmentListener mViewCubeSettingFragmentListener;

    /**
     * Copied from the arguments bundle in onCreate and stays null when no arguments were set.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Grid size seek bar, seeded twice: first with a density-based default in onCreateView, then
     * with mCADConfig.gridSize in updateUI.
     */
    private CADInputSeekBar mCadInputSeekBar;
    private CADInputSeekBar mCADInputSeekBarPointerPointOffset;
    private RadioGroup mRadioGroupProjectionType;

    /**
     * The face/wireframe, quick menu and default light toggles share one click listener that tells
     * them apart by object identity.
     */
    private TextView mSwitchCompatFaceEedge;//面/线框
    private TextView mSwitchCompatQuickMenu;//快捷菜单
    private TextView mSwitchDefaultLight;//默认光源


    private TextView mTextViewClipplane;
    private TextView mImageViewAdjustGrid;
    private TextView mTextViewTwoFingerRotate;

    private RadioGroup mRadioGroupCurvatureType;
    private RadioButton mRadioButtonCurvatureMin;
    private RadioButton mRadioButtonCurvatureMax;
    private RadioButton mRadioButtonCurvatureMean;
    private RadioButton mRadioButtonCurvatureGaussian;

    /**
     * Select type toggles; handlers keep the all button exclusive of the four individual types
     * through updateSelectType.
     */
    private TextView mImageViewSelectPoint;
    private TextView mImageViewSelectEdge;
    private TextView mImageViewSelectFace;
    private TextView mImageViewSelectSolid;
    private TextView mImageViewSelectAll;

    /**
     * UI status object returned by getUIStatus in onAttach; the curvature listener writes
     * mIntCurvatureType into it directly before also notifying the host.
     */
    private CADConfig mCADConfig;

    public ViewCubeSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ViewCubeSettingFragment.
     */
    public static ViewCubeSettingFragment newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle so that they survive re-creation of the
        // fragment; onCreate reads them back.
        ViewCubeSettingFragment fragment = new ViewCubeSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance, which leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_cube_setting, container, false);

        //Middle axis, view cube, grid, reference image, select information
        View.OnClickListener im_clickListener_on = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flip first, then read, so opening is the new state: tapping a deselected grid
                // toggle sends ON_OFF_UTIL_TYPE_GRID with opening true.
                v.setSelected(!v.isSelected());
                boolean opening = v.isSelected();

                // Dispatches by view id; an id without a case is flipped visually but reports
                // nothing.
                switch (v.getId()) {
                    case R.id.imageViewOnOffCenterAxis:
                        mViewCubeSettingFragmentListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_CENTERAXIS, opening);
                        break;

                    case R.id.imageViewOnOffCube:
                        mViewCubeSettingFragmentListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_CUBE, opening);
                        break;

                    case R.id.imageViewOnOffGrid:
                        mViewCubeSettingFragmentListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_GRID, opening);
                        break;

                    case R.id.imageViewOnOffRefImage:
                        mViewCubeSettingFragmentListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_REFIMAGE, opening);
                        break;

                    case R.id.imageViewOnOffSelectInfo:
                        mViewCubeSettingFragmentListener.onOnOffToolFragment(OnOffUtilType.ON_OFF_UTIL_TYPE_SELECTINFO, opening);
                        break;
                }
            }
        };

        // All five overlay toggles share the listener above, so adding a toggle means adding its
        // id here and a matching case there.
        for (int onOffViewId : new int[]{R.id.imageViewOnOffCenterAxis,
                R.id.imageViewOnOffCube, R.id.imageViewOnOffGrid, R.id.imageViewOnOffRefImage,
                R.id.imageViewOnOffSelectInfo}) {
            View on_off_TextView = view.findViewById(onOffViewId);
            on_off_TextView.setOnClickListener(im_clickListener_on);

            on_off_TextView.setLongClickable(true);
            // Long clicks go to the fragment itself, so the base dialog fragment must implement
            // View.OnLongClickListener.
            on_off_TextView.setOnLongClickListener(this);
            on_off_TextView.setBackgroundResource(R.drawable.rectbuttonselectstyle_transparent);
        }

        //tick adjustment
        mImageViewAdjustGrid = (TextView) view.findViewById(R.id.imageViewUtilCaptureGridPointAdjust);
        mImageViewAdjustGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip happens before the callback, so onUtilCaptureAdjustGrid always receives
                // the state after the tap.
                v.setSelected(!v.isSelected());
                if (v == mImageViewAdjustGrid) {
                    mViewCubeSettingFragmentListener.onUtilCaptureAdjustGrid(mImageViewAdjustGrid.isSelected());
                }
            }
        });

        mImageViewAdjustGrid.setLongClickable(true);
        mImageViewAdjustGrid.setOnLongClickListener(this);
        mImageViewAdjustGrid.setBackgroundResource(R.drawable.rectbuttonselectstyle_transparent);

        //Grid dimension adjustment
        mCadInputSeekBar = (CADInputSeekBar) view.findViewById(R.id.seekBarUtilGridSize);

        // The default scales with screen density rounded up and then multiplied by 5: a density of
        // 2.75 gives ceil 3 and a size of 15. updateUI at the end of this method replaces it with
        // the configured grid size.
        int DEFALUT_GRID_SIZE = (int) Math.ceil(getResources()
                .getDisplayMetrics().density) * 5;
        mCadInputSeekBar.initialValue(DEFALUT_GRID_SIZE);
        mCadInputSeekBar.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar view, float value) {
                // Every intermediate value goes straight to the host. The OK and cancel callbacks
                // are empty, so cancelling does not revert what was already sent.
                mViewCubeSettingFragmentListener.onUtilGridToolFragmentGridSize(value);
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar view, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar view, float value) {

            }
        });

        mCADInputSeekBarPointerPointOffset = (CADInputSeekBar) view.findViewById(R.id.seekBarPointerPointDistance);
        // Depends on onAttach having set the listener; the fragment lifecycle runs onAttach before
        // onCreateView.
        mCADInputSeekBarPointerPointOffset.initialValue(mViewCubeSettingFragmentListener.getPicktolerance());
        mCADInputSeekBarPointerPointOffset.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar view, float value) {
                // Every change of the pointer offset is forwarded immediately, as with the grid
                // size bar.
                mViewCubeSettingFragmentListener.updatePointerPointOffset(value);
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar view, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar view, float value) {

            }
        });

        //Projection type
        mRadioGroupProjectionType = (RadioGroup) view.findViewById(R.id.radioGroupProjectionType);
        mRadioGroupProjectionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View radioButton = group.findViewById(checkedId);
                ProjectionType type = ProjectionType.PROJECTION_TYPE_ORTHOGONAL;
                // isPressed separates a user tap from the programmatic check in updateUI, so
                // seeding the group does not report the projection back. Any checked id other than
                // the perspective button maps to orthogonal.
                if (radioButton.isPressed()) {
                    if (checkedId == R.id.radioButtonCADSettingProjectTypePerspective) {
                        type = ProjectionType.PROJECTION_TYPE_PERSPECTIVE;
                    }
                    mViewCubeSettingFragmentListener.onCameraSettingFragmentProjectionType(type);
                }
            }
        });

        mSwitchCompatQuickMenu = view.findViewById(R.id.imageViewQuickMenuTool);//快捷菜单
        mSwitchCompatFaceEedge = view.findViewById(R.id.imageViewQuickMenuModelEdge);//面/线框
        mSwitchDefaultLight = view.findViewById(R.id.imageViewQuickMenuDefaultLight);//默认光源

        CompoundButton.OnCheckedChangeListener im_clickListener_check = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isPressed()) {
                    mViewCubeSettingFragmentListener.showFaceEdge(mSwitchCompatFaceEedge.isSelected());
                }
            }
        };

        CompoundButton.OnCheckedChangeListener im_clickListener_check_quickmenu = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isPressed()) {
                    mViewCubeSettingFragmentListener.showQuickMenu(mSwitchCompatQuickMenu.isSelected());
                }
            }
        };


        View.OnClickListener im_clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip, then dispatch by identity; each callback receives the state after the
                // flip, so a selected light toggle tapped sends false.
                v.setSelected(!v.isSelected());
                if (v == mSwitchCompatFaceEedge) {
                    boolean faceEdge = mSwitchCompatFaceEedge.isSelected();
                    mViewCubeSettingFragmentListener.showFaceEdge(faceEdge);
                } else if (v == mSwitchCompatQuickMenu) {
                    boolean quickMenu = mSwitchCompatQuickMenu.isSelected();
                    mViewCubeSettingFragmentListener.showQuickMenu(quickMenu);
                }else if (v == mSwitchDefaultLight) {
                    boolean lighton = mSwitchDefaultLight.isSelected();
                    mViewCubeSettingFragmentListener.turnOnOffDefaultLight(lighton);
                }
            }

        };
        // These three toggles get the shared click listener, fragment-level long clicks and the
        // transparent selector background.
        for (TextView textview : new TextView[]{mSwitchCompatFaceEedge, mSwitchCompatQuickMenu, mSwitchDefaultLight}) {
            textview.setOnClickListener(im_clickListener);

            textview.setLongClickable(true);
            textview.setOnLongClickListener(this);
            textview.setBackgroundResource(R.drawable.rectbuttonselectstyle_transparent);
        }

        //Viewport
        View.OnClickListener im_clickListener_viewport = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each viewport id maps to exactly one ViewPortType; an unlisted id does nothing.
                switch (v.getId()) {
                    case R.id.imageViewViewportFront:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_FRONT);
                        break;
                    case R.id.imageViewViewportBack:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_BACK);
                        break;
                    case R.id.imageViewViewportTop:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_TOP);
                        break;
                    case R.id.imageViewViewportBottom:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_BOTTOM);
                        break;
                    case R.id.imageViewViewportLeft:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_LEFT);
                        break;
                    case R.id.imageViewViewportRight:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_RIGHT);
                        break;
                    case R.id.imageViewEastSouthAxo:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_EastSouthAxo);
                        break;
                    case R.id.imageViewWestSouthAxo:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_WestSouthAxo);
                        break;
                    case R.id.imageViewEastNorthAxo:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_EastNorthAxo);
                        break;
                    case R.id.imageViewWestNorthAxo:
                        mViewCubeSettingFragmentListener.onCommonViewPortToolFragmentViewPort(ViewPortType.VIEW_PORT_TYPE_WestNorthAxo);
                        break;
                }
            }
        };

        // The order of ids does not matter, because the listener switches on the id of the tapped
        // view.
        for (int viewpoint_id : new int[]{R.id.imageViewViewportLeft, R.id.imageViewViewportRight,
                R.id.imageViewViewportTop, R.id.imageViewViewportBottom, R.id.imageViewViewportFront,
                R.id.imageViewViewportBack, R.id.imageViewEastSouthAxo, R.id.imageViewWestSouthAxo,
                R.id.imageViewEastNorthAxo, R.id.imageViewWestNorthAxo}) {
            View ImageView = view.findViewById(viewpoint_id);
            ImageView.setOnClickListener(im_clickListener_viewport);

            ImageView.setLongClickable(true);
            ImageView.setOnLongClickListener(this);
            ImageView.setBackgroundResource(R.drawable.rectbuttonselectstyle_transparent);
        }

        //Select type
        View.OnClickListener im_clickListener_selecttype = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flip happens first, so the checks below and updateSelectType see the new
                // state.
                v.setSelected(!v.isSelected());

                // An individual type that has just become selected clears the all button.
                // Deselecting a type leaves all untouched, and updateSelectType turns it back on
                // if no type is left.
                if (v != mImageViewSelectAll) {
                    do {
                        if (v.isSelected()) {
                            mImageViewSelectAll.setSelected(false);
                            break;
                        }
                    } while (false);

                }

                // Trace: with only Point selected, tapping Point deselects it, nothing is left, so
                // all is reselected and onSelectType receives four false flags and SelectMore
                // true.
                updateSelectType();
            }

        };
        for (int viewSelectTypeID : new int[]{R.id.imageViewSelectTypePoint,
                R.id.imageViewSelectTypeEdge, R.id.imageViewSelectTypeFace,
                R.id.imageViewSelectTypeSolid, R.id.imageViewSelectTypeAll}) {
            // Button references are captured by id in this loop, because updateSelectType and
            // updateUI read and set each of them later.
            TextView ImageView = view.findViewById(viewSelectTypeID);
            ImageView.setOnClickListener(im_clickListener_selecttype);
            if (viewSelectTypeID == R.id.imageViewSelectTypePoint) {
                mImageViewSelectPoint = ImageView;
            }
            if (viewSelectTypeID == R.id.imageViewSelectTypeEdge) {
                mImageViewSelectEdge = ImageView;
            }
            if (viewSelectTypeID == R.id.imageViewSelectTypeFace) {
                mImageViewSelectFace = ImageView;
            }
            if (viewSelectTypeID == R.id.imageViewSelectTypeSolid) {
                mImageViewSelectSolid = ImageView;
            }
            if (viewSelectTypeID == R.id.imageViewSelectTypeAll) {
                mImageViewSelectAll = ImageView;
            }

            ImageView.setLongClickable(true);
            ImageView.setOnLongClickListener(this);
            ImageView.setBackgroundResource(R.drawable.rectbuttonselectstyle_transparent);
        }

        //Clipping plane
        mTextViewClipplane = (TextView) view.findViewById(R.id.imageViewClipplane);
        View.OnClickListener im_clickListener_clipplane = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewClipplane:
                        // Only the local selection is toggled here; the host gets no state, and on
                        // the next open updateUI reseeds the button from hasClipplane.
                        mTextViewClipplane.setSelected(!mTextViewClipplane.isSelected());
                        mViewCubeSettingFragmentListener.onCommonDisplayToolFragmentClip();
                        break;
                }
            }
        };
        mTextViewClipplane.setOnClickListener(im_clickListener_clipplane);

        mTextViewClipplane.setLongClickable(true);
        mTextViewClipplane.setOnLongClickListener(this);
        mTextViewClipplane.setBackgroundResource(R.drawable.rectbuttonselectstyle_transparent);
        //Two-finger rotation
        mTextViewTwoFingerRotate = (TextView) view.findViewById(R.id.imageViewTwoFingerRotate);
        View.OnClickListener im_clickListener_twofingerrotate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewTwoFingerRotate:
                        // Flip, then forward the new state of two-finger rotation.
                        v.setSelected(!v.isSelected());
                        mViewCubeSettingFragmentListener.onViewCubeSettingTwoFingerRotate(v.isSelected());
                        break;
                }
            }
        };
        mTextViewTwoFingerRotate.setOnClickListener(im_clickListener_twofingerrotate);

        mTextViewTwoFingerRotate.setLongClickable(true);
        mTextViewTwoFingerRotate.setOnLongClickListener(this);
        mTextViewTwoFingerRotate.setBackgroundResource(R.drawable.rectbuttonselectstyle_transparent);

        // 曲率显示类型
        mRadioGroupCurvatureType = (RadioGroup) view.findViewById(R.id.radioGroupCADSettingCurvatureType);
        // The four curvature buttons are kept as fields so that both the listener and the initial
        // checks can compare against them by identity.
        mRadioButtonCurvatureMin = (RadioButton) view.findViewById(R.id.radioButtonCADSettingCurvatureTypeMin);
        mRadioButtonCurvatureMax = (RadioButton) view.findViewById(R.id.radioButtonCADSettingCurvatureTypeMax);
        mRadioButtonCurvatureMean = (RadioButton) view.findViewById(R.id.radioButtonCADSettingCurvatureTypeMean);
        mRadioButtonCurvatureGaussian = (RadioButton) view.findViewById(R.id.radioButtonCADSettingCurvatureTypeGaussian);
        mRadioGroupCurvatureType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                View radioButton = group.findViewById(checkedId);

                // findViewById can return null for a cleared group, and isPressed skips the
                // setChecked calls below so they are not echoed to the host.
                if (radioButton != null && radioButton.isPressed()) {
                    if (radioButton == mRadioButtonCurvatureMin) {
                        // Curvature codes: min 0, max 1, mean 2, Gaussian 3; the same mapping is
                        // used when seeding the buttons below.
                        mCADConfig.mIntCurvatureType = 0;
                    } else if (radioButton == mRadioButtonCurvatureMax) {
                        mCADConfig.mIntCurvatureType = 1;
                    } else if (radioButton == mRadioButtonCurvatureMean) {
                        mCADConfig.mIntCurvatureType = 2;
                    } else if (radioButton == mRadioButtonCurvatureGaussian) {
                        mCADConfig.mIntCurvatureType = 3;
                    }

                    // The host is told after the config field is written, so both carry the same
                    // code.
                    mViewCubeSettingFragmentListener.changeCurvatureType(mCADConfig.mIntCurvatureType);
                }
            }
        });
        // Seeding happens after the listener is attached but passes the isPressed guard untouched;
        // a stored code outside 0 to 3 leaves no button checked.
        mRadioButtonCurvatureMin.setChecked(mCADConfig.mIntCurvatureType == 0);
        mRadioButtonCurvatureMax.setChecked(mCADConfig.mIntCurvatureType == 1);
        mRadioButtonCurvatureMean.setChecked(mCADConfig.mIntCurvatureType == 2);
        mRadioButtonCurvatureGaussian.setChecked(mCADConfig.mIntCurvatureType == 3);
        // Must run after every field above is assigned, since updateUI reads all of them.
        updateUI(view);
        return view;
    }


    /**
     * Enforces that all is selected exactly when no individual type is, then reports the result.
     * If all is selected, the four types are cleared; if none is selected, all is turned on.
     * Tapping all while Edge is selected therefore clears Edge, and tapping a selected all
     * reselects it, because nothing else is on.
     */
    private void updateSelectType() {
        if (mImageViewSelectAll.isSelected()) {
            mImageViewSelectPoint.setSelected(false);
            mImageViewSelectEdge.setSelected(false);
            mImageViewSelectFace.setSelected(false);
            mImageViewSelectSolid.setSelected(false);
        } else {
            if (!(mImageViewSelectPoint.isSelected()
                    || mImageViewSelectEdge.isSelected()
                    || mImageViewSelectFace.isSelected()
                    || mImageViewSelectSolid.isSelected())) {
                mImageViewSelectAll.setSelected(true);
            }
        }

        // The flags are read only after the normalization above, so the host never receives all
        // together with an individual type.
        boolean bNearPoint = mImageViewSelectPoint.isSelected();
        boolean bNearEdge = mImageViewSelectEdge.isSelected();
        boolean bNearFace = mImageViewSelectFace.isSelected();
        boolean bNearSolid = mImageViewSelectSolid.isSelected();
        boolean SelectMore = mImageViewSelectAll.isSelected();

        mViewCubeSettingFragmentListener.onSelectType(bNearPoint, bNearEdge, bNearFace, bNearSolid, SelectMore);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is the host context itself, so the host must implement the interface.
        mViewCubeSettingFragmentListener = (ViewCubeSettingFragmentListener) context;
        // The config is fetched once per attach, and onCreateView reads it without a null check,
        // so getUIStatus must not return null.
        mCADConfig = mViewCubeSettingFragmentListener.getUIStatus();
    }

    private void updateUI(View view) {

        // Seeds the five overlay toggles from the config; setSelected fires no click listeners, so
        // nothing is reported back.
        view.findViewById(R.id.imageViewOnOffCenterAxis).setSelected(mCADConfig.booleanMiddleAxis);
        view.findViewById(R.id.imageViewOnOffCube).setSelected(mCADConfig.booleanViewCube);
        view.findViewById(R.id.imageViewOnOffGrid).setSelected(mCADConfig.booleanGrid);
        view.findViewById(R.id.imageViewOnOffRefImage).setSelected(mCADConfig.mBooleanRefImageView);
        view.findViewById(R.id.imageViewOnOffSelectInfo).setSelected(mCADConfig.booleanSelectInfo);

        view.findViewById(R.id.imageViewUtilCaptureGridPointAdjust).setSelected(mCADConfig.booleanAdjust);

        // Any projection other than orthogonal checks the perspective button; isPressed is false
        // here, so the group listener stays silent.
        if (mCADConfig.projectionType == ProjectionType.PROJECTION_TYPE_ORTHOGONAL) {
            mRadioGroupProjectionType.
                    check(R.id.radioButtonCADSettingProjectTypeOrthogonal);
        } else {
            mRadioGroupProjectionType.
                    check(R.id.radioButtonCADSettingProjectTypePerspective);
        }

        //Modify the default display of the ruler size
        mCadInputSeekBar.initialValue((float) mCADConfig.gridSize);

        // Face edge and quick menu come from the config, while the default light state below is
        // asked from the host.
        mSwitchCompatFaceEedge.setSelected(mCADConfig.mIntShowFaceEdge);
        mSwitchCompatQuickMenu.setSelected(mCADConfig.mIntShowQuickMenu);

        mSwitchDefaultLight.setSelected(mViewCubeSettingFragmentListener.isdefaultlighton());

        boolean bNearPoint = false;//Calculate selection information button opening
        boolean bNearEdge = false;
        boolean bNearFace = false;
        boolean bNearSolid = false;
        // The application object must be a CADApplication, because its select filter list is the
        // source for the select type buttons.
        Context context = getActivity().getApplicationContext();
        CADApplication myApp = (CADApplication) context;

        // Collects which of the four button groups has at least one selected filter; a group stays
        // false when none of its filters is selected.
        Iterator<SelectFilterInfo> iterator = myApp.getSelectFilterInfos().iterator();
        while (iterator.hasNext()) {
            SelectFilterInfo selectFilterInfo = iterator.next();
            boolean hide_selected = selectFilterInfo.isSelected();

            // Logs each filter's selection flag and type string under TAG.
            Log.i(TAG, "选择模型类型 " + hide_selected + " " + selectFilterInfo.mStringType);
            // Several filter types fold into one button: edge and wire into Edge, face and shell
            // into Face, and solid, compsolid and compound into Solid. Other filter types are
            // ignored.
            switch (selectFilterInfo.mSelectFilterType) {
                case SELECT_FILTER_TYPE_VERTEXT:
                    if (hide_selected) {
                        bNearPoint = true;
                    }
                    break;

                case SELECT_FILTER_TYPE_EDGE:
                case SELECT_FILTER_TYPE_WIRE: {
                    if (hide_selected) {
                        bNearEdge = true;
                    }
                    break;
                }

                case SELECT_FILTER_TYPE_FACE:
                case SELECT_FILTER_TYPE_SHELL: {
                    if (hide_selected) {
                        bNearFace = true;
                    }
                    break;
                }

                case SELECT_FILTER_TYPE_SOLID:
                case SELECT_FILTER_TYPE_COMPSOLID:
                case SELECT_FILTER_TYPE_COMPOUND: {
                    if (hide_selected) {
                        bNearSolid = true;
                    }
                    break;
                }
            }
        }

        // All is shown both when no group is on and when all four are on. Example: with only face
        // and edge filters selected, check_all is false and only the Face and Edge buttons light
        // up; with none selected, check_all is true.
        boolean check_all = (!bNearPoint && !bNearEdge && !bNearFace && !bNearSolid) //Nothing is on record by default all are selected
                                ||
                          (bNearPoint && bNearEdge && bNearFace && bNearSolid); //Everything is selected, and all is selected


        mImageViewSelectAll.setSelected(check_all);

        // When all is shown, each individual button is cleared, so the panel opens in the same
        // normalized state that updateSelectType keeps.
        boolean checkSolid = check_all ? false : bNearSolid;
        mImageViewSelectSolid.setSelected(checkSolid);

        boolean checkFace = check_all ? false : bNearFace;
        mImageViewSelectFace.setSelected(checkFace);

        boolean checkEdge = check_all ? false : bNearEdge;
        mImageViewSelectEdge.setSelected(checkEdge);

        boolean checkPoint = check_all ? false : bNearPoint;
        mImageViewSelectPoint.setSelected(checkPoint);


        // Clip plane selection is asked from the host rather than the config, matching the clip
        // handler, which sends no state.
        mTextViewClipplane.setSelected(mViewCubeSettingFragmentListener.hasClipplane());

        mTextViewTwoFingerRotate.setSelected(mCADConfig.mBooleanTwoFingerRotate);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference releases the host activity; handlers that fire after this point
        // would find the listener null.
        mViewCubeSettingFragmentListener = null;
    }

}
