/*
 * Settings screen that edits the host's CADConfig: background type, colors and image, the
 * reference image's page, rotation, scale and visibility, and the UI language. The config is
 * taken from the host once in onCreate and then changed in place, and every edit sends the whole
 * object to the host activity through CADSettingFragmentInteractionListener. Color and file choices are handed
 * to the host through selectcolor and selectpath, and the chosen values come back through
 * updatecolor and updatepath. Widgets are filled from the config after most of their listeners are
 * attached, so those listeners skip any change whose button is not pressed.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADCommonFragment;
import com.velvotia.handpaintcad.Config.CADConfig;
import com.velvotia.handpaintcad.R;

import java.util.List;

public class CADSettingFragment extends HandPaintCADCommonFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "系统设置";

    private String mParam1;
    private String mParam2;
    private CADSettingFragmentInteractionListener mListener;
    /**
     * The host's settings, shared by all handlers and sent whole to the host on each change;
     * onCreateView needs it non-null.
     */
    private CADConfig mCADSetting;
    private Button mButtonBKColor;
    private Button mButtonGradientStartColor;
    private Button mButtonGradientEndColor;
    private TextView mTextViewImagePath;
    private RadioButton mRadioButtonBKColor;
    private RadioButton mRadioButtonGradientBK;
    private RadioButton mRadioButtonImage;

    private ImageView mImageViewRefresh;
    private ImageView mImageViewLoad;

    private RadioGroup mRadioGroupRotate;
    private RadioGroup mRadioGroupLanguage;
    private CADInputSeekBar mCADInputSeekBarScale;
    private SwitchCompat mSwitchShowRefImage;
    private RecyclerView mRecyclerViewRefImage;

    /**
     * Tracks which reference-image page is current; updaterefimagesetting and updatepath both
     * index mStringsRefImage with its position.
     */
    private CADPagerSnapHelper mSnapHelper;

    /**
     * Same list instance that the adapter displays, so replacing an entry here and notifying the
     * adapter changes the page shown.
     */
    private List<String> mStringsRefImage;

    public CADSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Both params are only stored.
     */
    public static CADSettingFragment newInstance(String param1, String param2) {
        CADSettingFragment fragment = new CADSettingFragment();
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
        // The host's own config, the object the view-cube page changes too, so an edit on one
        // page does not send the other page's older values.
        mCADSetting = mListener.getUIStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_c_a_d_setting, container, false);
        // Background controls are set up before the reference-image ones; both read mCADSetting,
        // so onCreate must already have parsed it.
        initialbksetting(view);
        initialrefimage(view);
        return view;
    }

    private void initialrefimage(View view) {
        mRecyclerViewRefImage = (RecyclerView) view.findViewById(R.id.recyclerViewCADSettingRefImage);
        mSwitchShowRefImage = (SwitchCompat) view.findViewById(R.id.switchCADSettingRefImage);
        mRadioGroupRotate = (RadioGroup) view.findViewById(R.id.radioGroupCADSettingRefImageRotate);
        mCADInputSeekBarScale = (CADInputSeekBar) view.findViewById(R.id.cadinputseekbarcadsettingrefimagescale);
        mImageViewLoad = (ImageView) view.findViewById(R.id.imageViewCADSettingRefImageLoad);
        mImageViewRefresh = (ImageView) view.findViewById(R.id.imageViewCADSettingRefImageRefresh);
        mRadioGroupLanguage = (RadioGroup) view.findViewById(R.id.radioGroupCADSettingLanguage);

        // Only user-initiated changes (pressed) update the setting
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    updaterefimagesetting();
                }
            }
        };
        mSwitchShowRefImage.setOnCheckedChangeListener(listener);

        mRadioGroupRotate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Calling check() from code also fires this listener; requiring the newly checked
                // button to be pressed stops the initial check further down from sending the
                // loaded value back to the host.
                if (radioGroup.findViewById(i).isPressed()) {
                    updaterefimagesetting();
                }
            }
        });

        // Checked before its listener is attached, so this first selection never runs
        // updatelanguage; any value other than Chinese or English, including the fr that
        // updatelanguage writes, selects the French button.
        if (mCADSetting.mStringLanguage.equals("Chinese")) {
            mRadioGroupLanguage.check(R.id.radioButtonCADSettingLanguageCN);
        } else if (mCADSetting.mStringLanguage.equals("English")) {
            mRadioGroupLanguage.check(R.id.radioButtonCADSettingLanguageEN);
        } else {
            mRadioGroupLanguage.check(R.id.radioButtonCADSettingLanguageFrench);
        }

        mRadioGroupLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.findViewById(i).isPressed()) {
                    updatelanguage();
                }
            }
        });

        // Unlike the switch and the radio groups, every scale change is forwarded with no pressed
        // check; OK and cancel do nothing.
        CADInputSeekBarListener cadInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float v) {
                updaterefimagesetting();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float v) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float v) {

            }
        };
        mCADInputSeekBarScale.setListener(cadInputSeekBarListener);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh sends the current reference-image setting again; load asks the host for
                // a file, and its path comes back through updatepath with the REFIMAGE type.
                if (view == mImageViewRefresh) {
                    updaterefimagesetting();
                } else if (view == mImageViewLoad) {
                    mListener.selectpath(SelectFileType.SELECT_FILE_TYPE_CADSETTING_REFIMAGE);
                }
            }
        };

        mImageViewRefresh.setOnClickListener(onClickListener);
        mImageViewLoad.setOnClickListener(onClickListener);

        // Requires the application object to be a CADApplication.
        mStringsRefImage = ((CADApplication) getContext().getApplicationContext()).getStringsRefImage();

        // Looks up the saved image path in the list: with [a, b, c] and a saved b the index is 1,
        // while a saved z runs the loop to 3, which the check below resets to 0.
        int intPosition = 0;
        for (String intRefImagePosition : mStringsRefImage) {
            if (intRefImagePosition.equals(mCADSetting.mIntRefImagePosition)) {
                break;
            }
            intPosition++;
        }
        // Fall back to the first image when the saved one is not in the list
        if (intPosition >= mStringsRefImage.size()) {
            intPosition = 0;
        }

        CADSettingRefImageRecyclerViewAdapter cadSettingRefImageRecyclerViewAdapter = new CADSettingRefImageRecyclerViewAdapter(mStringsRefImage);

        // A horizontal list with a pager snap shows one image per page; the snap helper starts at
        // the same index the list scrolls to, so getIntPosition matches the visible page before
        // any fling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewRefImage.setLayoutManager(linearLayoutManager);
        mSnapHelper = new CADPagerSnapHelper(intPosition);
        mSnapHelper.attachToRecyclerView(mRecyclerViewRefImage);
        mRecyclerViewRefImage.setAdapter(cadSettingRefImageRecyclerViewAdapter);
        mRecyclerViewRefImage.scrollToPosition(intPosition);

        mCADInputSeekBarScale.initialValue(mCADSetting.mFloatRefImageScale);

        mSwitchShowRefImage.setChecked(mCADSetting.mBooleanRefImageView);

        // Rotate codes: 0 normal, 1 left 180, 2 left 90, 3 right 90, 4 up-down, and anything else
        // left-right; updaterefimagesetting must keep the same mapping.
        if (mCADSetting.mIntRefImageRotateType == 0) {
            mRadioGroupRotate.check(R.id.radioButtonCADSettingRefImageRotateNormal);
        } else if (mCADSetting.mIntRefImageRotateType == 1) {
            mRadioGroupRotate.check(R.id.radioButtonCADSettingRefImageRotateLeft180);
        } else if (mCADSetting.mIntRefImageRotateType == 2) {
            mRadioGroupRotate.check(R.id.radioButtonCADSettingRefImageRotateLeft90);
        } else if (mCADSetting.mIntRefImageRotateType == 3) {
            mRadioGroupRotate.check(R.id.radioButtonCADSettingRefImageRotateRight90);
        } else if (mCADSetting.mIntRefImageRotateType == 4) {
            mRadioGroupRotate.check(R.id.radioButtonCADSettingRefImageUpDown);
        } else {
            mRadioGroupRotate.check(R.id.radioButtonCADSettingRefImageLeftRight);
        }

    }

    private void updatelabelsetting() {
        mListener.changelabelsetting(mCADSetting);
    }

    /**
     * The French button stores fr while the other two store Chinese or English; the whole config
     * then goes to the host.
     */
    private void updatelanguage() {
        int intRadioButtonId = mRadioGroupLanguage.getCheckedRadioButtonId();
        if (intRadioButtonId == R.id.radioButtonCADSettingLanguageCN) {
            mCADSetting.mStringLanguage = "Chinese";
        } else if (intRadioButtonId == R.id.radioButtonCADSettingLanguageEN) {
            mCADSetting.mStringLanguage = "English";
        } else {
            mCADSetting.mStringLanguage = "fr";
        }
        mListener.changelanguage(mCADSetting);
    }

    /**
     * Reads rotation, scale, page and visibility from the widgets into mCADSetting and sends it
     * with viewrefimage; for example, with the left 90 button checked the rotate type becomes 2.
     */
    private void updaterefimagesetting() {

        int intRadioButtonId = mRadioGroupRotate.getCheckedRadioButtonId();
        int intRotateType = 0;
        if (intRadioButtonId == R.id.radioButtonCADSettingRefImageRotateNormal) {
            intRotateType = 0;
        } else if (intRadioButtonId == R.id.radioButtonCADSettingRefImageRotateLeft90) {
            intRotateType = 2;
        } else if (intRadioButtonId == R.id.radioButtonCADSettingRefImageRotateLeft180) {
            intRotateType = 1;
        } else if (intRadioButtonId == R.id.radioButtonCADSettingRefImageRotateRight90) {
            intRotateType = 3;
        } else if (intRadioButtonId == R.id.radioButtonCADSettingRefImageUpDown) {
            intRotateType = 4;
        } else if (intRadioButtonId == R.id.radioButtonCADSettingRefImageLeftRight) {
            intRotateType = 5;
        } else {
            intRotateType = 0;
        }
        mCADSetting.mIntRefImageRotateType = intRotateType;
        mCADSetting.mFloatRefImageScale = mCADInputSeekBarScale.getFloatValue();
        // A scale below 0.01 stops before the host is told, although rotation and scale are
        // already written to mCADSetting; with 0.005 nothing is sent and the page and switch
        // fields keep their old values.
        if (mCADSetting.mFloatRefImageScale < 0.01f) {
            return;
        }
        // The stored path comes from the snap helper's recorded page, not from the list's scroll
        // state.
        mCADSetting.mIntRefImagePosition = mStringsRefImage.get(mSnapHelper.getIntPosition());
        mCADSetting.mBooleanRefImageView = mSwitchShowRefImage.isChecked();
        mListener.viewrefimage(mCADSetting);
    }

    /**
     * Shows the saved colors as button backgrounds and the image path as text, then checks the
     * radio button for mIntBKType: 0 solid color, 1 gradient, anything else image.
     */
    private void initialbksetting(View view) {

        mButtonBKColor = (Button) view.findViewById(R.id.buttonCADSettingColor);
        mButtonGradientStartColor = (Button) view.findViewById(R.id.buttonCADSettingGradientStartColor);
        mButtonGradientEndColor = (Button) view.findViewById(R.id.buttonCADSettingGradientEndColor);
        mTextViewImagePath = (TextView) view.findViewById(R.id.textViewCADSettingBackgroundImagePath);
        mRadioButtonBKColor = (RadioButton) view.findViewById(R.id.radioButtonCADSettingBKColor);
        mRadioButtonGradientBK = (RadioButton) view.findViewById(R.id.radioButtonCADSettingGradientColor);
        mRadioButtonImage = (RadioButton) view.findViewById(R.id.radioButtonCADSettingBKImage);

        mButtonBKColor.setBackgroundColor(mCADSetting.mIntBKColor);
        mButtonGradientStartColor.setBackgroundColor(mCADSetting.mIntGradientStartColor);
        mButtonGradientEndColor.setBackgroundColor(mCADSetting.mIntGradientEndColor);
        mTextViewImagePath.setText(mCADSetting.mStringBKImagePath);
        if (mCADSetting.mIntBKType == 0) {
            mRadioButtonBKColor.setChecked(true);
            mRadioButtonGradientBK.setChecked(false);
            mRadioButtonImage.setChecked(false);
        } else if (mCADSetting.mIntBKType == 1) {
            mRadioButtonBKColor.setChecked(false);
            mRadioButtonGradientBK.setChecked(true);
            mRadioButtonImage.setChecked(false);
        } else {
            mRadioButtonBKColor.setChecked(false);
            mRadioButtonGradientBK.setChecked(false);
            mRadioButtonImage.setChecked(true);
        }

        // Tapping a color button opens the host's picker with the current color; the result
        // returns through updatecolor tagged with the same SelectColorType.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mButtonBKColor) {
                    mListener.selectcolor(mCADSetting.mIntBKColor, SelectColorType.SELECT_COLOR_TYPE_CADSETTING_BKCOLOR);
                } else if (view == mButtonGradientStartColor) {
                    mListener.selectcolor(mCADSetting.mIntGradientStartColor, SelectColorType.SELECT_COLOR_TYPE_CADSETTING_GRADIENTSTARTCOLOR);
                } else if (view == mButtonGradientEndColor) {
                    mListener.selectcolor(mCADSetting.mIntGradientEndColor, SelectColorType.SELECT_COLOR_TYPE_CADSETTING_GRADIENTENDCOLOR);
                } else if (view == mTextViewImagePath) {
                    mListener.selectpath(SelectFileType.SELECT_FILE_TYPE_CADSETTING_BKIMAGE);
                }
            }
        };

        mButtonBKColor.setOnClickListener(onClickListener);
        mButtonGradientStartColor.setOnClickListener(onClickListener);
        mButtonGradientEndColor.setOnClickListener(onClickListener);
        mTextViewImagePath.setOnClickListener(onClickListener);

        // The three background radio buttons are not in a RadioGroup, so they are kept exclusive by hand
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the pressed button acts; the setChecked(false) calls on the other two fire
                // this listener again, but those buttons are not pressed, so the branch is
                // skipped.
                if (compoundButton.isPressed()) {
                    if (compoundButton == mRadioButtonBKColor) {
                        mRadioButtonGradientBK.setChecked(false);
                        mRadioButtonImage.setChecked(false);
                        mCADSetting.mIntBKType = 0;
                        applycadsetting();
                    } else if (compoundButton == mRadioButtonGradientBK) {
                        mRadioButtonBKColor.setChecked(false);
                        mRadioButtonImage.setChecked(false);
                        mCADSetting.mIntBKType = 1;
                        applycadsetting();
                    } else if (compoundButton == mRadioButtonImage) {
                        mRadioButtonBKColor.setChecked(false);
                        mRadioButtonGradientBK.setChecked(false);
                        mCADSetting.mIntBKType = 2;
                        applycadsetting();
                    }
                }
            }
        };
        mRadioButtonBKColor.setOnCheckedChangeListener(listener);
        mRadioButtonGradientBK.setOnCheckedChangeListener(listener);
        mRadioButtonImage.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface, or this cast throws ClassCastException
        // when the fragment attaches.
        mListener = (CADSettingFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; the handlers above call mListener without a null check, so they must
        // run only while the fragment is attached.
        mListener = null;
    }

    /**
     * Takes colors picked by the host, and the type says which field to update. Background and
     * gradient colors refresh their button and go through applycadsetting, label color goes
     * through changelabelsetting instead, and other types are ignored.
     */
    void updatecolor(int intcolor, SelectColorType selectColorType) {
        if (selectColorType == SelectColorType.SELECT_COLOR_TYPE_CADSETTING_BKCOLOR) {
            mButtonBKColor.setBackgroundColor(intcolor);
            mCADSetting.mIntBKColor = intcolor;
            Log.i(TAG, "设置页面 更新颜色 " + intcolor);
            applycadsetting();
        } else if (selectColorType == SelectColorType.SELECT_COLOR_TYPE_CADSETTING_GRADIENTSTARTCOLOR) {
            mButtonGradientStartColor.setBackgroundColor(intcolor);
            mCADSetting.mIntGradientStartColor = intcolor;
            applycadsetting();
        } else if (selectColorType == SelectColorType.SELECT_COLOR_TYPE_CADSETTING_GRADIENTENDCOLOR) {
            mButtonGradientEndColor.setBackgroundColor(intcolor);
            mCADSetting.mIntGradientEndColor = intcolor;
            applycadsetting();
        } else if (selectColorType == SelectColorType.SELECT_COLOR_TYPE_CADSETTING_LABELCOLOR) {
            mCADSetting.mIntLabelColor = intcolor;
            updatelabelsetting();
        }
    }

    private void applycadsetting() {
        mListener.applycadsetting(mCADSetting);
    }

    /**
     * Takes chosen files. A background image updates the path text and applies the config; a
     * reference image replaces the path at the current page in the list shared with the adapter,
     * redraws that page and sends the reference-image setting again.
     */
    void updatepath(String filepath, SelectFileType selectFileType) {
        if (selectFileType == SelectFileType.SELECT_FILE_TYPE_CADSETTING_BKIMAGE) {
            mTextViewImagePath.setText(filepath);
            mCADSetting.mStringBKImagePath = filepath;
            applycadsetting();
        } else if (selectFileType == SelectFileType.SELECT_FILE_TYPE_CADSETTING_REFIMAGE) {
            mStringsRefImage.set(mSnapHelper.getIntPosition(), filepath);
            mRecyclerViewRefImage.getAdapter().notifyItemChanged(mSnapHelper.getIntPosition());
            updaterefimagesetting();
        }
    }

    /**
     * Host callbacks; every method that changes settings receives the full, already-updated
     * CADConfig rather than only the changed value.
     */
    public interface CADSettingFragmentInteractionListener {
        void applycadsetting(CADConfig cadSetting);

        void selectcolor(int intcolor, SelectColorType selectColorType);

        void selectpath(SelectFileType selectFileType);

        void viewrefimage(CADConfig cadSetting);

        void changelanguage(CADConfig cadSetting);

        void changedigitalinputtye(CADConfig cadSetting);

        void changelabelsetting(CADConfig cadSetting);

        void setdefaultlight(boolean isdefaultlight);

        boolean isdefaultlighton();

        CADConfig getUIStatus();
    }

}
