/*
 * Hosts six colour-picking pages (default, RGB, HSL, Chinese, CSS, favourites) in a tabbed
 * ViewPager, topped by a swatch button showing the current colour, plus eyedropper and confirm
 * buttons. The pages are built in onCreateView from the starting colour and type and are handed
 * the same ColorSelectListener. When a page changes the colour it calls updatecolor, which stores
 * it, repaints the swatch and pushes it to the other pages. The confirm button reports that stored
 * colour to the listener. The fragment docks at the side of a FrameLayout or centres itself inside
 * SelectColorFragment when used as a dialog, and can be resized through updatesize.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.UpdateTopToolBaseFragmentSizeListener;
import com.velvotia.handpaintcad.Util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectColorCommonFragment extends HandPaintCADBaseFragment implements UpdateTopToolBaseFragmentSizeListener {
    private static final String TAG = "选择颜色";
    private Button mButtonSelectColor; //选择颜色按钮
    private ImageView mImageButtonPick; //吸色按钮
    private ImageView mImageButtonSelect; //选择颜色按钮
    private DefaultColSelFragment mDefaultColSelFragment; //默认颜色选择Fragment
    private RGBColSelFragment mRGBColSelFragment; //RGB颜色选择Fragment
    private HSLColSelFragment mHSLColSelFragment; //HSL颜色选择Fragment
    private ChineseColorFragment mChineseColSelFragment; //中国风颜色选择Fragment
    private CSSColorFragment mCSS3ColSelFragment; //CSS颜色选择Fragment
    private FavColorFragment mFavColorFragment; //收藏夹颜色选择Fragment
    /**
     * Passed unchanged to every page at creation and handed back to the listener along with the
     * chosen colour; nothing here interprets its value.
     */
    private int mIntType = 0; //选择颜色类别
    /**
     * Holds the starting colour until updatecolor replaces it; the top swatch shows it and the
     * confirm button reports it.
     */
    private int mIntColor = Color.BLUE; //初始添加颜色，默认为蓝色
    private ColorSelectListener mColorSelectListener; //颜色选择监听
    /**
     * Picks the layout branch in resize: true centres the view, while false docks it at the start
     * side with margins.
     */
    private boolean mBooleanIsDialog = false; //是否是选择对话框
    /**
     * Only updatesize changes this; resize doubles it for both the top and bottom margins.
     */
    private int mIntTopMargin = 128;

    /**
     * Used by the fragment manager when it recreates the picker; it starts from the field defaults.
     */
    public SelectColorCommonFragment() {
    }

    //构造方法
    public SelectColorCommonFragment(int color, int type, boolean isdialog) {
        mIntType = type;
        mIntColor = color;
        mBooleanIsDialog = isdialog;
    }

    public static SelectColorCommonFragment newInstance(int color, int type, boolean isdialog) {
        SelectColorCommonFragment selectColorCommonFragment = new SelectColorCommonFragment(color, type, isdialog);
        return selectColorCommonFragment;
    }

    //Fragment生命周期
    @Override
    public void onStart() {
        super.onStart();
        // The layout params exist only once the view sits in its parent, so sizing happens at
        // start; before onCreateView, getView is null and resize does nothing.
        resize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View thisfragmentview = inflater.inflate(R.layout.selectcolorfragmentview, container, false);
        //TabLayout/ViewPage:颜色类型
        TabLayout tabLayout = thisfragmentview.findViewById(R.id.colseltablayout);
        ViewPager viewPager = thisfragmentview.findViewById(R.id.colselviewpager);

        // Titles must stay in the same order as fragmentList, because getPageTitle and getItem
        // share one index for each of the six tabs.
        final List<String> stringList = new ArrayList<>();
        stringList.add(getContext().getString(R.string.ColorTypeDefault));
        stringList.add(getContext().getString(R.string.ColorTypeRGB));
        stringList.add(getContext().getString(R.string.ColorTypeHSL));
        stringList.add(getContext().getString(R.string.ColorTypeChinese));
        stringList.add(getContext().getString(R.string.ColorTypeCSS));
        stringList.add(getContext().getString(R.string.ColorTypeFav));
        final List<Fragment> fragmentList = new ArrayList<>();
        mDefaultColSelFragment = DefaultColSelFragment.newInstance(mIntColor, mIntType);
        mRGBColSelFragment = RGBColSelFragment.newInstance(mIntColor, mIntType);
        mHSLColSelFragment = HSLColSelFragment.newInstance(mIntColor, mIntType);
        mChineseColSelFragment = ChineseColorFragment.newInstance(mIntColor, mIntType);
        mCSS3ColSelFragment = CSSColorFragment.newInstance(mIntColor, mIntType);
        mFavColorFragment = FavColorFragment.newInstance(mIntColor, mIntType);
        fragmentList.add(mDefaultColSelFragment);
        fragmentList.add(mRGBColSelFragment);
        fragmentList.add(mHSLColSelFragment);
        fragmentList.add(mChineseColSelFragment);
        fragmentList.add(mCSS3ColSelFragment);
        fragmentList.add(mFavColorFragment);

        // This must come after the pages are built, because setIntType dereferences every page
        // field.
        setIntType(mIntType);

        // The listener is copied into the pages at this moment, so one set later through
        // setSelectColorButtonListener reaches only this fragment's own buttons. onAttach runs
        // before this point, so a host that implements the interface is already in place.
        mDefaultColSelFragment.setSelectColorButtonListener(mColorSelectListener);
        mHSLColSelFragment.setSelectColorButtonListener(mColorSelectListener);
        mRGBColSelFragment.setSelectColorButtonListener(mColorSelectListener);
        mChineseColSelFragment.setSelectColorButtonListener(mColorSelectListener);
        mCSS3ColSelFragment.setSelectColorButtonListener(mColorSelectListener);
        mFavColorFragment.setSelectColorButtonListener(mColorSelectListener);

        // FragmentPagerAdapter calls getItem only when the child manager has no page for that
        // position yet. BEHAVIOR_SET_USER_VISIBLE_HINT keeps every page fully resumed and signals
        // the visible page through setUserVisibleHint.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(this.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return stringList.get(position);
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter); //ViewPage设置适配器
        // Builds one tab per adapter page, labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        //选择颜色按钮（顶部）
        mButtonSelectColor = thisfragmentview.findViewById(R.id.buttonDefaultColSel);
        mButtonSelectColor.setBackgroundColor(mIntColor);

        //吸色按钮
        mImageButtonPick = thisfragmentview.findViewById(R.id.defaultcolse_btn_pick);
        //选择颜色按钮（底部）
        mImageButtonSelect = thisfragmentview.findViewById(R.id.imageButtonSelectColorSelect);
        // One listener serves both image buttons and tells them apart by comparing view identity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据点击的View回调监听
                if (v == mImageButtonPick) {
                    if (mColorSelectListener != null) {
                        mColorSelectListener.selectcolorpicker(); //传递给监听执行吸色
                    }
                } else if (v == mImageButtonSelect) {
                    if (mColorSelectListener != null) {
                        // Sends the last stored colour and the type, then asks for the colour to
                        // be saved; both calls are skipped when no listener is set.
                        mColorSelectListener.selectcolorchangedintcolor(mIntColor, mIntType); //传递给监听选择的颜色
                        mColorSelectListener.savecolor(mIntColor); //保存颜色
                    }
                }
            }
        };
        mImageButtonPick.setOnClickListener(onClickListener);
        mImageButtonSelect.setOnClickListener(onClickListener);
        mImageButtonPick.setBackgroundResource(R.drawable.buttonselectstyle_transparent);
        mImageButtonSelect.setBackgroundResource(R.drawable.buttonselectstyle_transparent);

        return thisfragmentview;
    }

    //设置选择颜色类别
    private void setIntType(int IntType) {
        Log.i(TAG, "设置选择颜色ID " + IntType);
        mIntType = IntType;
        mChineseColSelFragment.setIntType(mIntType);
        mHSLColSelFragment.setIntType(mIntType);
        mDefaultColSelFragment.setIntType(mIntType);
        mRGBColSelFragment.setIntType(mIntType);
        mCSS3ColSelFragment.setIntType(mIntType);
    }

    //更新该页面上的各种Fragment的颜色
    public void updatecolor(int intColor, SelectColorFragmentListener selectColorFragmentListener) {
        mIntColor = intColor;
        mButtonSelectColor.setBackgroundColor(mIntColor);
        //除了传递监听接口实例的Fragment外，全部更新颜色
        List<SelectColorFragmentListener> selectColorFragmentListenerList = new ArrayList<>();
        selectColorFragmentListenerList.add(mRGBColSelFragment);
        selectColorFragmentListenerList.add(mHSLColSelFragment);
        selectColorFragmentListenerList.add(mChineseColSelFragment);
        selectColorFragmentListenerList.add(mCSS3ColSelFragment);
        selectColorFragmentListenerList.add(mDefaultColSelFragment);

        if (selectColorFragmentListener != null) {
            // List.remove(Object) matches with equals, and Fragment equality is identity, so only
            // that exact instance is skipped; an object not in the list removes nothing.
            selectColorFragmentListenerList.remove(selectColorFragmentListener);
        }

        for (SelectColorFragmentListener colorFragmentListener : selectColorFragmentListenerList) {
            colorFragmentListener.updateselectcolor(mIntColor);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host context that implements the interface replaces any listener set before attach;
        // otherwise the earlier one stays.
        if (context instanceof ColorSelectListener) {
            mColorSelectListener = (ColorSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // This clears whichever listener was set, including one passed in through the setter, so
        // clicks after detach call nothing.
        mColorSelectListener = null;
    }

    public void notifycolordatachange() {
        // Forwards only to the favourites page, and only works after onCreateView has created it.
        mFavColorFragment.notifycolordatachange();
    }

    @Override
    public void updatesize(int actionid, int topmargin, int xoffset, int yoffset) {
        // Only the top margin is used; the action id and both offsets are ignored here.
        mIntTopMargin = topmargin;
        resize();
    }

    private void resize() {
        View v = getView();
        if (v != null) {
            // The cast requires the parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
            if (layoutParams != null) {
                if (!mBooleanIsDialog) {
                    layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    layoutParams.width = Util.calcLayoutValue(304, this);
                    // With the default of 128, both the top and bottom margins become 256.
                    layoutParams.topMargin = mIntTopMargin * 2;
                    layoutParams.bottomMargin = mIntTopMargin * 2;
                    layoutParams.leftMargin = Util.calcLayoutValue(160, this);
                } else {
                    // In dialog mode only gravity and width are set; the dialog window's own
                    // height comes from SelectColorFragment.
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.width = Util.calcLayoutValue(304, this);

                }
                v.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * This must be called before onCreateView for the pages to receive the listener.
     */
    public void setSelectColorButtonListener(ColorSelectListener colorSelectListener) {
        mColorSelectListener = colorSelectListener;
    }
}
