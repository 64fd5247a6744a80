/*
 * Shows a draggable floating quick menu that starts as one icon and expands into a ring of eight
 * command icons. onCreateView positions the drag view from the listener's reported view size,
 * builds the ring icons and wires their clicks, and each icon's index tag selects the listener
 * call to make. A single tap on the collapsed icon expands the ring, and a double tap toggles
 * between the two rotate modes. Every interaction restarts a five-second timer on the shared
 * handler that collapses the ring again. The host context must implement
 * QuickMenuFragmentListener, because onAttach casts it and every action calls it.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

//快捷菜单
public class QuickMenuFragment extends HandPaintCADCommonFragment {
    private static final String TAG = "快捷菜单";

    private final int mIntIconCircleRadiusDP = 56;//圆半径 dp
    private final int mIntIconSizeDP = 40;  // 图标尺寸 dp

    /**
     * Holds the dp value until onCreateView replaces it with the result of Util.calcLayoutValue;
     * showRadiusIcon and updateOrientation read the replaced value.
     */
    private int mIntIconCircleRadius = mIntIconCircleRadiusDP;//圆半径

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;//参数1
    private String mParam2; //参数2
    private ImageView imageViewFirst;
    private FrameLayout mFrameLayout1;
    private ImageView mImageViewLeftRightRotate;
    private ImageView mImageViewRotate, mImageViewIsolate;
    private QuickMenuFragmentListener mQuickMenuFragmentListener;
    /**
     * Carries only the auto-collapse runnable, so autoHideFragment can clear it with
     * removeCallbacksAndMessages(null) without touching other posted work.
     */
    private Handler handler = new Handler();

    public QuickMenuFragment() {
        // Required empty public constructor
    }

    public static QuickMenuFragment newInstance(String param1, String param2) {
        QuickMenuFragment fragment = new QuickMenuFragment();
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
        // The listener is already set here because onAttach runs before onCreateView, and
        // getViewSize below depends on it.
        View mView = inflater.inflate(R.layout.fragment_quick_menu_host, container, false);
        mIntIconCircleRadius = Util.calcLayoutValue(mIntIconCircleRadiusDP, this);
        int iconSize = Util.calcLayoutValue(mIntIconSizeDP, this), mIntDragViewWidth, mIntDragViewHight;
        int iconPadding = iconSize / 5;
        DragView dvQuickMenu = mView.findViewById(R.id.dragViewquickMenuHost);
        // The drag view is a square of side 3R + iconSize/2, where R is the ring radius in pixels,
        // so it can hold the ring of icon margins computed in showRadiusIcon.
        mIntDragViewWidth = mIntDragViewHight = mIntIconCircleRadius * 3 + iconSize / 2;

        Point point = mQuickMenuFragmentListener.getViewSize();

        // Centres the square at three quarters of the width and one quarter of the height. For
        // example, with a 1200x800 view size and a side of 300, the bounds are left 750, top 50,
        // right 1050, bottom 350.
        dvQuickMenu.addDragView(R.layout.fragment_quick_menu, point.x * 3 / 4 - mIntDragViewWidth / 2,
                point.y * 1 / 4 - mIntDragViewHight / 2, point.x * 3 / 4 + mIntDragViewWidth / 2,
                point.y * 1 / 4 + mIntDragViewHight / 2, true, false);

        // The order sets each icon's tag index, which the click switch uses. iconIds and
        // descriptions must stay the same length and order, because descriptions[i] is read for
        // each iconIds[i].
        int[] iconIds = {R.drawable.slidetoolbar_close, R.drawable.quickmenu_gulimoshi,
                R.drawable.util_xuanze_selectall, R.drawable.util_select_fanxuan, R.drawable.util_xuanze_yincangxuanzhong,
                R.drawable.util_xuanze_quxiaoyincang, R.drawable.cad_xianshi_rotate,
                R.drawable.util_camera_leftrightrotate};


        String[] descriptions = {getString(R.string.strQuickMenuClose), getString(R.string.strQuickMenuIsoloate),
                getString(R.string.strQuickMenuSelectAll), getString(R.string.strQuickMenuInverseSelect),
                getString(R.string.strQuickMenuHiddenSelect), getString(R.string.strQuickMenuUnhidden),
                getString(R.string.strQuickMenuRotate), getString(R.string.strQuickMenuHorizontalRotate)};


        imageViewFirst = dvQuickMenu.findViewById(R.id.imageViewQuickFirst);
        mFrameLayout1 = dvQuickMenu.findViewById(R.id.frameLayoutQuickMenu1);
        // The ring starts collapsed, so only the single icon shows until it is tapped.
        mFrameLayout1.setVisibility(View.GONE);

        View.OnClickListener imageViewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the icon's loop index set below, so case numbers match positions in
                // iconIds.
                int tag = (int) v.getTag();
                // Any ring click restarts the five-second collapse timer.
                setActive();
                switch (tag) {
                    case 0:
                        mFrameLayout1.setVisibility(View.GONE);
                        imageViewFirst.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // Isolate is switched on only when the listener allows it. Switching it
                        // off always goes through, and quickMenuIsolate is called in both
                        // directions, so that call acts as a toggle.
                        if (!v.isSelected()) {
                            if (mQuickMenuFragmentListener.canIsolate()) {
                                v.setSelected(!v.isSelected());
                                mQuickMenuFragmentListener.quickMenuIsolate();
                            }
                        } else {
                            v.setSelected(!v.isSelected());
                            mQuickMenuFragmentListener.quickMenuIsolate();
                        }
                        break;
                    case 2:
                        mQuickMenuFragmentListener.quickMenuSelectSelectAll();
                        break;
                    case 3:
                        mQuickMenuFragmentListener.quickMenuSelectFanXuan();
                        break;
                    case 4:
                        mQuickMenuFragmentListener.quickMenuSelectHide();
                        break;
                    case 5:
                        mQuickMenuFragmentListener.quickMenuSelectShowAll();
                        break;
                    case 6:
                        mQuickMenuFragmentListener.quickMenuDisplayRotate();
                        break;
                    case 7:
                        mQuickMenuFragmentListener.quickMenuDisplayLeftRightRotate();
                        break;
                    default:
                        break;

                }

            }
        };
        ImageView iv;
        for (int i = 0; i < iconIds.length; i++) {
            iv = new ImageView(getContext());


            iv.setBackgroundResource(R.drawable.whitedialogfragmentbackgroundstyle);  // 设置背景
            // 设置图标
            iv.setImageResource(iconIds[i]);
            // 设置图标尺寸
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iconSize, iconSize);
            lp.topMargin = 0;
            lp.leftMargin = 0;
            iv.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            // Adding at index i keeps child order equal to the tag, which showRadiusIcon relies on
            // when it places child 0 in the centre.
            mFrameLayout1.addView(iv, i, lp);
            iv.setTag(i);
            iv.setContentDescription(descriptions[i]);
            iv.setOnClickListener(imageViewClickListener);
            iv.setLongClickable(true);
            iv.setOnLongClickListener(this);
            iv.setBackgroundResource(R.drawable.buttonselectstyle_round);
            iv.setSelected(false);

            // These three icons are kept so that rotate-mode and isolate selection can be changed
            // from outside the click listener.
            if (i == 7) {
                mImageViewLeftRightRotate = iv;
            }
            if (i == 6) {
                mImageViewRotate = iv;
            }
            //孤立
            if (i == 1) {
                mImageViewIsolate = iv;
            }


        }

        final int doubleClickTimeout = ViewConfiguration.getDoubleTapTimeout();
        // A one-element array lets the anonymous listener and the runnable share and change a
        // counter.
        final int[] firstClick = {0};
        imageViewFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActive();

                // Only the first tap schedules the check. Further taps within the double-tap
                // timeout just raise the count that the runnable reads.
                if (++firstClick[0] == 1) {
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            // Two or more taps in the window count as a double tap, which toggles
                            // the rotate mode. One tap expands the ring. The counter is reset
                            // afterwards so the next tap starts a new window.
                            if (firstClick[0] >= 2) {
                                changeRotateSceneType();
                            } else {
                                imageViewFirst.setVisibility(View.GONE);
                                showRadiusIcon(0);
                            }
                            firstClick[0] = 0;
                        }
                    };
                    // The runnable is posted on the view, not on handler, so autoHideFragment's
                    // removeCallbacksAndMessages does not cancel a pending tap check.
                    getView().postDelayed(r, doubleClickTimeout);
                }

            }
        });

        // 初始化菜单状态
        mImageViewRotate.setSelected(true);
        return mView;
    }

    /**
     * Flips the selection between the two rotate icons and tells the listener which mode is now
     * active.
     */
    private void changeRotateSceneType() {
        if (mImageViewLeftRightRotate.isSelected()) {
            mImageViewLeftRightRotate.setSelected(false);
            mImageViewRotate.setSelected(true);
            mQuickMenuFragmentListener.quickMenuDisplayRotate();
        } else {
            mImageViewLeftRightRotate.setSelected(true);
            mImageViewRotate.setSelected(false);
            mQuickMenuFragmentListener.quickMenuDisplayLeftRightRotate();
        }
    }


    private void showRadiusIcon(int tag) {
        // Expanding the ring starts the collapse countdown.
        autoHideFragment(false);
        ViewGroup viewGroup;
        if (tag == 0) {
            mFrameLayout1.setVisibility(View.VISIBLE);
            viewGroup = mFrameLayout1;
        } else {
            viewGroup = mFrameLayout1;
        }
        // 设置每个图标位置
        int totalChildren = viewGroup.getChildCount();
        // Child 0, the close icon, sits in the centre, so the remaining children share the full
        // circle. With eight children, each of the seven ring icons is 2π/7 apart.
        double eachAngle = Math.PI * 2 / (totalChildren - 1); // 每个图标分配到的角度
        int tmpLeft, tmpTop; // 临时变量 偏移量
        double degree; // 当前图标的角度
        View child;

        for (int i = 0; i < totalChildren; ++i) {
            child = viewGroup.getChildAt(i);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

            // Margins measure from the container's top-left corner, so the centre of the circle is
            // (R, R).
            tmpLeft = tmpTop = mIntIconCircleRadius;
            if (i != 0) {
                // Subtracting π/2 puts child 1 at the top. There the angle is -π/2, giving left =
                // R + R·0 = R and top = R - R = 0. Later children then follow clockwise in screen
                // coordinates.
                degree = (i - 1) * eachAngle - Math.PI / 2; // 计算角度

                tmpLeft += tmpLeft * Math.cos(degree);
                tmpTop += tmpTop * Math.sin(degree);
            }

            lp.setMargins(tmpLeft, tmpTop, 0, 0);
        }
    }

    // 绑定监听器
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement the listener
        // interface.
        mQuickMenuFragmentListener = (QuickMenuFragment.QuickMenuFragmentListener) context;
    }

    // 解绑监听器
    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, any action that reaches the listener would find it null.
        mQuickMenuFragmentListener = null;
    }

    /**
     * Syncs the rotate icons with a camera action set elsewhere. Both are cleared first, so any
     * other action leaves neither selected.
     */
    public void updateCameraActionUI(CameraAction cameraAction) {
        // 重置按钮状态
        mImageViewLeftRightRotate.setSelected(false);
        mImageViewRotate.setSelected(false);

        switch (cameraAction) {
            case CAMERA_ACTION_ROTATE:
                mImageViewRotate.setSelected(true);
                break;
            case CAMERA_ACTION_LEFTRIGHTROTATE:
                mImageViewLeftRightRotate.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Clears any pending collapse first, so repeated activity keeps pushing the collapse back.
     * When isISOLATE is true, it only cancels and schedules nothing.
     */
    private void autoHideFragment(boolean isISOLATE) {
        handler.removeCallbacksAndMessages(null);
        if (isISOLATE) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFrameLayout1.setVisibility(View.GONE);
                imageViewFirst.setVisibility(View.VISIBLE);
            }
        }, 5000);
    }

    public void setActive() {
        autoHideFragment(false);
    }

    public interface QuickMenuFragmentListener {
        void quickMenuDisplayRotate();

        void quickMenuDisplayLeftRightRotate();

        void quickMenuSelectSelectAll();

        void quickMenuSelectFanXuan();

        void quickMenuSelectHide();

        void quickMenuSelectShowAll();

        void quickMenuIsolate();

        boolean canIsolate();

        Point getViewSize();
    }

    /**
     * Ends isolation only if the isolate icon is selected, calling the same toggle the icon uses,
     * so an inactive isolate is never toggled on.
     */
    public void exitIsolate() {
        if (mImageViewIsolate.isSelected()) {
            mImageViewIsolate.setSelected(false);
            mQuickMenuFragmentListener.quickMenuIsolate();
        }
    }

    /**
     * Re-centres the drag view after a size change using the same placement formula as
     * onCreateView, passing only the new left and top. It does nothing when no view exists yet.
     */
    public void updateOrientation(int iConfigOrientation) {
        View mView = getView();
        if (mView == null) {
            return;
        }
        int iconSize = Util.calcLayoutValue(mIntIconSizeDP, this), mIntDragViewWidth, mIntDragViewHight;
        DragView dvQuickMenu = mView.findViewById(R.id.dragViewquickMenuHost);
        mIntDragViewWidth = mIntDragViewHight = mIntIconCircleRadius * 3 + iconSize / 2;

        Point point = mQuickMenuFragmentListener.getViewSize();

        dvQuickMenu.resizeDragView(R.layout.fragment_quick_menu, point.x * 3 / 4 - mIntDragViewWidth / 2,
                point.y * 1 / 4 - mIntDragViewHight / 2);

    }
}
