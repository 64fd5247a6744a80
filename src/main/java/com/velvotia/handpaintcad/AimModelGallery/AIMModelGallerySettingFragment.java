/*
 * Shows a small dialog, anchored by its bottom-end corner, where the user picks one of six gallery
 * sort orders and toggles a like filter. newInstance packs the anchor x and y, the initial sort
 * ordinal and the like flag into arguments. onCreate unpacks them, and onCreateView positions the
 * window, marks the matching image as selected and wires one click listener to all seven images.
 * Every tap refreshes the highlights and reports the current sort type and like state to the host,
 * which must implement AIMModelGallerySettingListener because onAttach casts the context to it.
 * Dismissing the dialog always calls exitSetting on that host.
 */
package com.velvotia.handpaintcad.AimModelGallery;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;

import java.util.HashMap;
import java.util.Map;

public class AIMModelGallerySettingFragment extends HandPaintCommonDialogFragment {
    private final static String TAG = "AIMModelGallery Setting 设置";


    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    private final static String ARG_PARAM3 = "param3";
    private final static String ARG_PARAM4 = "param4";

    /**
     * Maps each sort type to its image. Every entry of mAimModelSortTypes needs a key here, or the
     * highlight loops throw a NullPointerException.
     */
    private final Map<AIMModelSortType, ImageView> mAIMModelSortTypeImageViewMap = new HashMap<>();

    /**
     * Anchor point handed to setPosition; resize turns it into offsets from the window's
     * bottom-end corner.
     */
    private int mParam1;
    private int mParam2;

    private AIMModelSortType mSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_DOWNUP;

    /**
     * Used as an index into AIMModelSortType.values(), so it must lie from 0 to 5 or onCreateView
     * throws ArrayIndexOutOfBoundsException.
     */
    private int mParam3;
    private boolean mBooleanParam4;

    /**
     * Set in onAttach and cleared in onDetach. resize, sortAIMModelGallery and onDismiss call it
     * without a null check, so they rely on the fragment being attached.
     */
    private AIMModelGallerySettingListener mAIMModelGallerySettingListener;
    private boolean mBooleanIsLike = false;
    private ImageView mImageViewLike;
    private AIMModelSortType[] mAimModelSortTypes;

    public AIMModelGallerySettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the constructor so the values survive fragment re-creation through the
     * arguments bundle. param3 is a sort ordinal and param4 is the initial like state.
     */
    public static AIMModelGallerySettingFragment newInstance(int param1, int param2, int param3, boolean param4) {
        AIMModelGallerySettingFragment fragment = new AIMModelGallerySettingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        args.putBoolean(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep 0 and false, so the dialog anchors at (0, 0) and
        // starts on NAME_DOWNUP, ordinal 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
            mParam3 = getArguments().getInt(ARG_PARAM3);
            mBooleanParam4 = getArguments().getBoolean(ARG_PARAM4);
        }
    }

    @Override
    public boolean canEnterFullScreen() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_a_i_m_model_gallery_setting, container, false);

        // Positioning at this point needs getDialog() to return a dialog and the listener from
        // onAttach to be set, because resize reads the window size through it.
        setPosition(mParam1, mParam2);
        mSortType = AIMModelSortType.values()[mParam3];
        mBooleanIsLike = mBooleanParam4;
        ImageView imageViewSortDownUpName = (ImageView) view.findViewById(R.id.imageViewAIMModelGallerySortDownUpName);
        ImageView imageViewSortDownUpSize = (ImageView) view.findViewById(R.id.imageViewAIMModelGallerySortDownUpSize);
        ImageView imageViewSortDownUpTime = (ImageView) view.findViewById(R.id.imageViewAIMModelGallerySortDownUpTime);
        ImageView imageViewSortUpDownName = (ImageView) view.findViewById(R.id.imageViewAIMModelGallerySortUpDownName);
        ImageView imageViewSortUpDownSize = (ImageView) view.findViewById(R.id.imageViewAIMModelGallerySortUpDownSize);
        ImageView imageViewSortUpDownTime = (ImageView) view.findViewById(R.id.imageViewAIMModelGallerySortUpDownTime);

        mImageViewLike = (ImageView) view.findViewById(R.id.imageViewModelGallerySettingLike);

        mAimModelSortTypes = new AIMModelSortType[]{
                AIMModelSortType.AIM_MODEL_SORT_TYPE_NAME_DOWNUP,
                AIMModelSortType.AIM_MODEL_SORT_TYPE_SIZE_DOWNUP,
                AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_DOWNUP,
                AIMModelSortType.AIM_MODEL_SORT_TYPE_NAME_UPDOWN,
                AIMModelSortType.AIM_MODEL_SORT_TYPE_SIZE_UPDOWN,
                AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_UPDOWN
        };

        mAIMModelSortTypeImageViewMap.put(AIMModelSortType.AIM_MODEL_SORT_TYPE_NAME_DOWNUP, imageViewSortDownUpName);
        mAIMModelSortTypeImageViewMap.put(AIMModelSortType.AIM_MODEL_SORT_TYPE_SIZE_DOWNUP, imageViewSortDownUpSize);
        mAIMModelSortTypeImageViewMap.put(AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_DOWNUP, imageViewSortDownUpTime);
        mAIMModelSortTypeImageViewMap.put(AIMModelSortType.AIM_MODEL_SORT_TYPE_NAME_UPDOWN, imageViewSortUpDownName);
        mAIMModelSortTypeImageViewMap.put(AIMModelSortType.AIM_MODEL_SORT_TYPE_SIZE_UPDOWN, imageViewSortUpDownSize);
        mAIMModelSortTypeImageViewMap.put(AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_UPDOWN, imageViewSortUpDownTime);

        // Only the image of the current sort type is marked selected; the other five are cleared.
        for (AIMModelSortType aimModelSortType : mAimModelSortTypes) {
            mAIMModelSortTypeImageViewMap.get(aimModelSortType).setSelected(aimModelSortType == mSortType);
        }

        mImageViewLike.setSelected(mBooleanParam4);

        // One shared listener dispatches on view id. A sort image replaces mSortType, while the
        // like image flips its own selected state; both paths then report through
        // sortAIMModelGallery.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.imageViewAIMModelGallerySortDownUpName:
                        mSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_NAME_DOWNUP;
                        sortAIMModelGallery();
                        break;
                    case R.id.imageViewAIMModelGallerySortDownUpSize:
                        mSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_SIZE_DOWNUP;
                        sortAIMModelGallery();
                        break;
                    case R.id.imageViewAIMModelGallerySortDownUpTime:
                        mSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_DOWNUP;
                        sortAIMModelGallery();
                        break;
                    case R.id.imageViewAIMModelGallerySortUpDownName:
                        mSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_NAME_UPDOWN;
                        sortAIMModelGallery();
                        break;
                    case R.id.imageViewAIMModelGallerySortUpDownSize:
                        mSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_SIZE_UPDOWN;
                        sortAIMModelGallery();
                        break;
                    case R.id.imageViewAIMModelGallerySortUpDownTime:
                        mSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_UPDOWN;
                        sortAIMModelGallery();
                        break;
                    case R.id.imageViewModelGallerySettingLike:
                        // The logged value is the state before the toggle below.
                        Log.i(TAG, "选中" + mImageViewLike.isSelected());
                        mImageViewLike.setSelected(!mImageViewLike.isSelected());

                        sortAIMModelGallery();
                        break;
                }
            }
        };

        ImageView[] imageViews = new ImageView[]{
                imageViewSortDownUpName,
                imageViewSortDownUpSize,
                imageViewSortDownUpTime,
                imageViewSortUpDownName,
                imageViewSortUpDownSize,
                imageViewSortUpDownTime,
                mImageViewLike};

        for (ImageView imageView : imageViews)
            imageView.setOnClickListener(onClickListener);

        return view;
    }

    /**
     * Refreshes the six highlights for mSortType, then hands the host both the sort type and the
     * like image's selected state. The host therefore always receives the full setting, not only
     * the part that changed.
     */
    private void sortAIMModelGallery() {
        for (AIMModelSortType aimModelSortType : mAimModelSortTypes) {
            mAIMModelSortTypeImageViewMap.get(aimModelSortType).setSelected(aimModelSortType == mSortType);
        }
        mAIMModelGallerySettingListener.sortAIMModelGallery(mSortType, mImageViewLike.isSelected());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only forwards to resize; (x, y) is where the dialog's bottom-end corner should land.
     */
    public void setPosition(int x, int y) {
        resize(x, y);
    }

    private void resize(int x, int y) {
        Window window = getDialog().getWindow();
        // With no window nothing is moved, and the dialog keeps its default placement.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.END;
            // If getWindowSize returns {1920, 1080} and the anchor is (1500, 900), params.x
            // becomes 420 and params.y becomes 180. The dialog's end edge then sits 420 in from
            // the window's end and its bottom 180 up, which puts its corner at (1500, 900).
            int[] windowSize = mAIMModelGallerySettingListener.getWindowSize();
            // offset measured from the bottom-end corner of the window
            params.x = windowSize[0] - x;
            params.y = windowSize[1] - y;
            window.setAttributes(params);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // AIMModelGallerySettingListener.
        mAIMModelGallerySettingListener = (AIMModelGallerySettingListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAIMModelGallerySettingListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether or not a sort was chosen, so the host always learns
        // that the setting dialog closed.
        mAIMModelGallerySettingListener.exitSetting();
    }

    /**
     * Host callbacks: sortAIMModelGallery receives each change, getWindowSize supplies the size
     * used to place the dialog, and exitSetting fires on dismissal.
     */
    public interface AIMModelGallerySettingListener {
        void sortAIMModelGallery(AIMModelSortType sortType, boolean booleanHasLike);

        int[] getWindowSize();

        void exitSetting();
    }
}
