/*
 * Collects gear input values from a form, derives the dependent dimensions, writes them back into
 * the form and hands the result to a generate listener. onCreateView binds the fields and wires
 * the create image to generateGear. Both generateGear and getGearParameter run calcGear, which
 * parses the editable inputs, computes the rest into a GearParameter and returns null if any input
 * fails to parse. The listener must be set through setModelGeneratorGearListener before the create
 * image is pressed.
 */
package com.velvotia.handpaintcad.ModelGenerator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;

import java.util.Locale;

public class ModelGeneratorGearFragment extends HandPaintCADBaseFragment {

    private final static String TAG = "齿轮生成器";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Receives parsed parameters; it stays null until setModelGeneratorGearListener is called.
     */
    private ModelGeneratorGenerateListener mModelGeneratorGenerateListener;

    private ImageView mImageViewCreate;

    /**
     * These are bound in onCreateView, so calcGear and getGearParameter throw NullPointerException
     * if called before the view exists.
     */
    private EditText mEditTextMoShu;
    private EditText mEditTextYaLiJiao;
    private EditText mEditTextChiShu;
    private EditText mEditTextChiJu;
    private EditText mEditTextFenDuYuanZhiJing;
    private EditText mEditTextJiYuanZhiJing;
    private EditText mEditTextChiDingGaoXiShu;
    private EditText mEditTextDingXiXiShu;
    private EditText mEditTextChiDingGao;
    private EditText mEditTextChiGenGao;
    private EditText mEditTextChiGao;
    private EditText mEditTextChiDingYuanZhiJing;
    private EditText mEditTextChiGenYuanZhiJing;
    private EditText mEditTextYuanJiaoXiShu;
    private EditText mEditTextChiGenYuanJiaoBanJing;
    private EditText mEditTextBeiXi;
    private EditText mEditTextChiHou;
    private EditText mEditTextChiMianKuan;

    public ModelGeneratorGearFragment() {
    }

    /**
     * The two strings are stored in the arguments bundle so they survive fragment recreation, and
     * onCreate reads them back.
     */
    public static ModelGeneratorGearFragment newInstance(String param1, String param2) {
        ModelGeneratorGearFragment fragment = new ModelGeneratorGearFragment();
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_model_generator_gear, container, false);
        mImageViewCreate = (ImageView) view.findViewById(R.id.imageViewGearCreate);

        mEditTextMoShu = (EditText) view.findViewById(R.id.editTextGearMoShu);
        mEditTextYaLiJiao = (EditText) view.findViewById(R.id.editTextGearYaLiJiao);
        mEditTextChiShu = (EditText) view.findViewById(R.id.editTextGearChiShu);
        mEditTextChiJu = (EditText) view.findViewById(R.id.editTextChiJu);
        mEditTextFenDuYuanZhiJing = (EditText) view.findViewById(R.id.editTextGearFenDuYuanZhiJing);
        mEditTextJiYuanZhiJing = (EditText) view.findViewById(R.id.editTextGearJiYuanZhiJing);
        mEditTextChiDingGaoXiShu = (EditText) view.findViewById(R.id.editTextGearChiDingGaoXiShu);
        mEditTextDingXiXiShu = (EditText) view.findViewById(R.id.editTextGearDingXiXiShu);
        mEditTextChiDingGao = (EditText) view.findViewById(R.id.editTextGearChiDingGao);
        mEditTextChiGenGao = (EditText) view.findViewById(R.id.editTextGearChiGenGao);
        mEditTextChiGao = (EditText) view.findViewById(R.id.editTextGearChiGao);
        mEditTextChiDingYuanZhiJing = (EditText) view.findViewById(R.id.editTextGearChiDingYuanZhiJing);
        mEditTextChiGenYuanZhiJing = (EditText) view.findViewById(R.id.editTextGearChiGenYuanZhiJing);
        mEditTextYuanJiaoXiShu = (EditText) view.findViewById(R.id.editTextGearYuanJiaoXiShu);
        mEditTextChiGenYuanJiaoBanJing = (EditText) view.findViewById(R.id.editTextGearChiGenYuanJiaoBanJing);
        mEditTextBeiXi = (EditText) view.findViewById(R.id.editTextGearBeiXi);
        mEditTextChiHou = (EditText) view.findViewById(R.id.editTextGearChiHou);
        mEditTextChiMianKuan = (EditText) view.findViewById(R.id.editTextGearChiMianKuan);

        // The listener tests by identity, and only the create image is given it, so that test is
        // the only branch taken.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageViewCreate) {
                    generateGear();
                }
            }
        };
        mImageViewCreate.setOnClickListener(onClickListener);
        return view;
    }

    // Reads the input fields, derives the dependent gear values and shows them; null on unparsable input.
    private GearParameter calcGear() {

        try {
            // The inputs are MoShu, YaLiJiao, ChiShu, ChiDingGaoXiShu, DingXiXiShu, YuanJiaoXiShu,
            // BeiXi and ChiMianKuan. Every other field is overwritten below, so edits made there
            // are discarded. A blank or non-numeric input throws NumberFormatException before any
            // field is written. ChiShu must be a whole number, so "20.0" fails.
            GearParameter currentGearParameter = new GearParameter();

            currentGearParameter.mDoubleMoShu = Double.parseDouble(mEditTextMoShu.getText().toString());
            currentGearParameter.mDoubleYaLiJiao = Double.parseDouble(mEditTextYaLiJiao.getText().toString());
            currentGearParameter.mIntChiShu = Integer.parseInt(mEditTextChiShu.getText().toString());
            // Worked example with mDoubleMoShu 2, mIntChiShu 20 and mDoubleYaLiJiao 20:
            // mDoubleChiJu is 2π, about 6.283, and mDoubleFenDuYuanZhiJing is 40.
            currentGearParameter.mDoubleChiJu = currentGearParameter.mDoubleMoShu * Math.PI;
            currentGearParameter.mDoubleFenDuYuanZhiJing = currentGearParameter.mDoubleMoShu * currentGearParameter.mIntChiShu;
            // YaLiJiao is taken as degrees and converted to radians for Math.cos; 20 gives a
            // cosine of about 0.9397, which turns 40 into about 37.588.
            currentGearParameter.mDoubleJiYuanZhiJing = currentGearParameter.mDoubleFenDuYuanZhiJing * Math.cos(currentGearParameter.mDoubleYaLiJiao / 180.0 * Math.PI);
            currentGearParameter.mDoubleChiDingGaoXiShu = Double.parseDouble(mEditTextChiDingGaoXiShu.getText().toString());
            currentGearParameter.mDoubleChiDingGao = currentGearParameter.mDoubleMoShu * currentGearParameter.mDoubleChiDingGaoXiShu;
            currentGearParameter.mDoubleDingXiXiShu = Double.parseDouble(mEditTextDingXiXiShu.getText().toString());
            // With ChiDingGaoXiShu 1 and DingXiXiShu 0.25, ChiDingGao is 2, ChiGenGao is 2 × 1.25
            // = 2.5 and ChiGao is 4.5.
            currentGearParameter.mDoubleChiGenGao = currentGearParameter.mDoubleMoShu * (currentGearParameter.mDoubleChiDingGaoXiShu + currentGearParameter.mDoubleDingXiXiShu);
            currentGearParameter.mDoubleChiGao = currentGearParameter.mDoubleChiDingGao + currentGearParameter.mDoubleChiGenGao;
            // These lines add twice ChiDingGao and subtract twice ChiGenGao, which gives 44 and 35
            // in the example.
            currentGearParameter.mDoubleChiDingYuanZhiJing = currentGearParameter.mDoubleFenDuYuanZhiJing + 2.0 * currentGearParameter.mDoubleChiDingGao;
            currentGearParameter.mDoubleChiGenYuanZhiJing = currentGearParameter.mDoubleFenDuYuanZhiJing - 2.0 * currentGearParameter.mDoubleChiGenGao;
            currentGearParameter.mDoubleYuanJiaoXiShu = Double.parseDouble(mEditTextYuanJiaoXiShu.getText().toString());
            // A YuanJiaoXiShu of 0.38 gives 0.76, and ChiHou is half of ChiJu, about 3.142.
            currentGearParameter.mDoubleChiGenYuanJiaoBanJing = currentGearParameter.mDoubleYuanJiaoXiShu * currentGearParameter.mDoubleMoShu;
            currentGearParameter.mDoubleChiHou = currentGearParameter.mDoubleChiJu / 2.0;
            currentGearParameter.mDoubleBeiXi = Double.parseDouble(mEditTextBeiXi.getText().toString());
            currentGearParameter.mDoubleChiMianKuan = Double.parseDouble(mEditTextChiMianKuan.getText().toString());

            // Derived values are shown with three decimals in the default locale. They are never
            // parsed back, so a comma decimal separator does not affect later calls.
            setFloatValue(mEditTextChiJu, currentGearParameter.mDoubleChiJu);
            setFloatValue(mEditTextFenDuYuanZhiJing, currentGearParameter.mDoubleFenDuYuanZhiJing);
            setFloatValue(mEditTextJiYuanZhiJing, currentGearParameter.mDoubleJiYuanZhiJing);
            setFloatValue(mEditTextChiDingGao, currentGearParameter.mDoubleChiDingGao);
            setFloatValue(mEditTextChiGenGao, currentGearParameter.mDoubleChiGenGao);
            setFloatValue(mEditTextChiGao, currentGearParameter.mDoubleChiGao);
            setFloatValue(mEditTextChiDingYuanZhiJing, currentGearParameter.mDoubleChiDingYuanZhiJing);
            setFloatValue(mEditTextChiGenYuanZhiJing, currentGearParameter.mDoubleChiGenYuanZhiJing);
            setFloatValue(mEditTextChiGenYuanJiaoBanJing, currentGearParameter.mDoubleChiGenYuanJiaoBanJing);
            setFloatValue(mEditTextChiHou, currentGearParameter.mDoubleChiHou);

            return currentGearParameter;
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private void setFloatValue(EditText editText, double value) {
        editText.setText(String.format(Locale.getDefault(), "%.3f", value));
    }

    public void setModelGeneratorGearListener(ModelGeneratorGenerateListener modelGeneratorGearListener) {
        mModelGeneratorGenerateListener = modelGeneratorGearListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Like generateGear, this rewrites the derived fields as a side effect, and it returns null on
     * bad input.
     */
    public GearParameter getGearParameter() {
        return calcGear();
    }

    /**
     * Returns true only when parsing succeeded and the parameters were handed on. With valid input
     * and no listener set, the call throws NullPointerException.
     */
    public boolean generateGear() {

        GearParameter currentGearParameter = calcGear();

        if (currentGearParameter != null) {
            mModelGeneratorGenerateListener.generateGear(currentGearParameter);
            return true;
        } else {
            return false;
        }
    }
}
