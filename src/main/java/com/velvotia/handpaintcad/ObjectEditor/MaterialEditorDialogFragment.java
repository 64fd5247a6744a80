/*
 * Edits one material at a time, chosen from a five-column grid of material balls that comes from
 * the application's shared material list. The editable values are the name, transparency,
 * Blinn-Phong colors, shininess and refraction, and the PBR base color, emission, metallic,
 * roughness and IOR. onCreateView selects the first material and loads it into the controls with
 * initialselectcadmaterialobject, then wires the listeners in init and initialcontrol. Every edit
 * is written straight into the current CADMaterialObject and pushed to the host activity through
 * refreshCADMaterialObject. Color choices go out through onMaterialEditorDialogSelectColor and
 * come back through updateselectcadmaterialcolor, and the ball adapter switches the edited
 * material through onSelMatBall.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.RightCommonFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.CADApplication;
import com.velvotia.handpaintcad.Util.Util;

import java.util.List;

/**
 * Use the {@link MaterialEditorDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MaterialEditorDialogFragment extends RightCommonFragment implements CADMaterialEditorInteractionListener{

    /**
     * Log tag used by every Log.i call in this fragment.
     */
    private final static String TAG= "材质编辑器";

    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * 各个控件
     */
    private ImageButton mImageButtonExport;
    private ImageButton mImageButtonImport;
    private ImageButton mImageButtonGet;
    private ImageButton mImageButtonSet;
    /**
     * Seek bars here work on a 0..100 scale, and the listener multiplies by 0.01 to get the stored
     * coefficient.
     */
    private CADInputSeekBar mSeekBarBaseAlpha;//模型透明度
    private EditText mEditTextName;//材质名
    private TextWatcher mTextWatcher;

    //PBR材质
    private SwitchCompat mSwitchPhysicalMaterial;//是否启用物理材质
    private Button mButtonPhysicalMaterialBasecolor;//基础颜色
    private TextView mTextViewPhysicalMaterialBasecolorMap;//基础颜色贴图


    private Button mButtonPhysicalMaterialEmissivecolor;//自发光色
    private TextView mTextViewPhysicalMaterialEmissiveMap;//自发光贴图

    private CADInputSeekBar mSeekBarPhysicalMaterialMetal;//金属度
    private CADInputSeekBar mSeekBarPhysicalMaterialRoughness;//粗糙度
    private CADInputSeekBar mSeekBarPhysicalMaterialRefraction;//折射率
    private TextView mTextViewPhysicalMaterialRoughnessMap;
    private TextView mTextViewPhysicalMaterialNormalMap;//法线
    private TextView mTextViewPhysicalMaterialEnviornmentOcculisionMap;//环境遮蔽

    //布林冯材质
    private SwitchCompat mSwitchBPMaterial;//布林冯材质
    private Button mButtonBPMaterialAmbientColor;//环境光
    private Button mButtonBPMaterialDiffuseColor;//漫反射
    private Button mButtonBPMaterialSpecularColor;//镜面光
    private Button mButtonBPMaterialReflectionColor;//反射光
    private CADInputSeekBar mSeekBarBPMaterialShiness;//反光度
    private CADInputSeekBar mSeekBarBPMaterialRefraction;//折光度


    /**
     * 材质球
     */
    private List<CADMaterialObject> mMaterialEditorRecyclerViewSelectBeans; //材质球实体
    private MyMaterialEditorMatballObjRecyclerViewAdapter mAdapter;
    /**
     * One element of mMaterialEditorRecyclerViewSelectBeans, so every edit mutates the shared list
     * entry in place.
     */
    private CADMaterialObject mCADMaterialObject; //当前编辑的材质


    private String mParam1;
    private String mParam2;

    /**
     * Host callbacks, set in onAttach and cleared in onDetach, so every click or seek handler
     * relies on the fragment being attached.
     */
    private CADMaterialEditorDialogInteractionListener mListener;
    /**
     * Starts at 0 until onSelMatBall sets it, and is passed unchanged with every refresh and apply
     * call so the host knows which editor slot the material belongs to.
     */
    private int mIntEditorMaterial;

    int myColor = 0;
    float myAlpha = 1.0f;
    float myMetallic = 0.0f;
    float myRoughness = 1.0f;
    float myEmissionX = 0.0f;
    float myEmissionY = 0.0f;
    float myEmissionZ = 0.0f;
    float myIOR = 1.5f;

    public MaterialEditorDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MaterialEditorDialogFragment.
     */
    public static MaterialEditorDialogFragment newInstance(String param1, String param2) {
        // Arguments go through a Bundle so the framework can restore them when it recreates the
        // fragment with the empty constructor.
        MaterialEditorDialogFragment fragment = new MaterialEditorDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material_editor_dialog, container, false);

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerViewEditor = view.findViewById(R.id.idRecyclerViewMaterialEditorTextures);
        ((SimpleItemAnimator) recyclerViewEditor.getItemAnimator()).setSupportsChangeAnimations(false);//防止闪烁
        // Five material balls per grid row.
        recyclerViewEditor.setLayoutManager(new GridLayoutManager(context,5));
        // The host activity's application must be a CADApplication, or this cast throws.
        mMaterialEditorRecyclerViewSelectBeans = ((CADApplication)this.getActivity().getApplication()).getCADMaterialObjectsEditor();
        // With an empty list the view is returned before any control is looked up or listener set,
        // so all control fields and mCADMaterialObject stay null.
        if(mMaterialEditorRecyclerViewSelectBeans.size()<1){
            return view;
        }else{
            // The first material becomes the edited one and is flagged selected so the adapter can
            // show it as current.
            mCADMaterialObject = mMaterialEditorRecyclerViewSelectBeans.get(0);
            mCADMaterialObject.setSelected(true);
        }
        // The adapter receives the fragment as its CADMaterialEditorInteractionListener, which is
        // how a tapped ball reaches onSelMatBall.
        mAdapter = new MyMaterialEditorMatballObjRecyclerViewAdapter(mMaterialEditorRecyclerViewSelectBeans,this);
        recyclerViewEditor.setAdapter(mAdapter);

        //各个控件
        mImageButtonExport = view.findViewById(R.id.imageButtonMaterialEditorExport);
        mImageButtonImport = view.findViewById(R.id.imageButtonMaterialEditorImport);
        mImageButtonGet = view.findViewById(R.id.imageButtonMaterialEditorGet);
        mImageButtonSet = view.findViewById(R.id.imageButtonMaterialEditorSet);

        mSeekBarBaseAlpha = view.findViewById(R.id.seekBarMaterialEditorBasicAlpha);
        mEditTextName = view.findViewById(R.id.editTextMaterialEditorName);
        // Writes every keystroke into the current material's name at once; it is not attached
        // here, only in initialselectcadmaterialobject.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCADMaterialObject.name = s.toString();
            }
        };



        //物理材质
        mSwitchPhysicalMaterial = view.findViewById(R.id.switchMaterialEditorPhysicMaterial);
        mButtonPhysicalMaterialBasecolor = view.findViewById(R.id.buttonMaterialEditorPhysicMaterialBasicColor);
        mButtonPhysicalMaterialEmissivecolor = view.findViewById(R.id.buttonMaterialEditorPhysicMaterialEmissiveColor);
        mSeekBarPhysicalMaterialMetal = view.findViewById(R.id.seekBarMaterialEditorPhysicMaterialMetal);
        mSeekBarPhysicalMaterialRoughness = view.findViewById(R.id.seekBarMaterialEditorPhysicMaterialRoughness);
        mSeekBarPhysicalMaterialRefraction = view.findViewById(R.id.seekBarMaterialEditorPhysicMaterialRefraction);
        mTextViewPhysicalMaterialBasecolorMap = view.findViewById(R.id.textViewMaterialEditorPhysicMaterialBasicColorMap);
        mTextViewPhysicalMaterialRoughnessMap = view.findViewById(R.id.textViewMaterialEditorPhysicMaterialRoughnessMap);
        mTextViewPhysicalMaterialNormalMap = view.findViewById(R.id.textViewMaterialEditorPhysicMaterialNormalMap);
        mTextViewPhysicalMaterialEmissiveMap = view.findViewById(R.id.textViewMaterialEditorPhysicMaterialEmmisiveMap);
        mTextViewPhysicalMaterialEnviornmentOcculisionMap = view.findViewById(R.id.textViewMaterialEditorPhysicMaterialEnviornmentOcclusionMap);

        //布林冯材质
        mSwitchBPMaterial = view.findViewById(R.id.switchMaterialEditorBPMaterial);
        mButtonBPMaterialAmbientColor = view.findViewById(R.id.buttonMaterialEditorBPMaterialAmbientColor);
        mButtonBPMaterialDiffuseColor = view.findViewById(R.id.buttonMaterialEditorBPMaterialDiffuseColor);
        mButtonBPMaterialSpecularColor = view.findViewById(R.id.buttonMaterialEditorBPMaterialSpecularColor);
        mButtonBPMaterialReflectionColor = view.findViewById(R.id.buttonMaterialEditorBPMaterialReflectionColor);
        mSeekBarBPMaterialShiness =  view.findViewById(R.id.seekBarMaterialEditorBPMaterialShiness);
        mSeekBarBPMaterialRefraction =  view.findViewById(R.id.seekBarMaterialEditorBPMaterialRefraction);

        // Values are loaded into the controls after initialcontrol sets the defaults and before
        // init attaches the listeners.
        initialcontrol();
        initialselectcadmaterialobject();

        init();

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must implement CADMaterialEditorDialogInteractionListener, otherwise
        // this cast throws ClassCastException on attach.
        mListener = (CADMaterialEditorDialogInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //接口
    @Override
    public void onSelMatBall(int editor,CADMaterialObject obj) {
        // Only switches the target and reloads the controls; the host is not notified until the
        // next edit triggers refreshCADMaterialObject.
        mCADMaterialObject = obj;
        mIntEditorMaterial = editor;

        initialselectcadmaterialobject();
    }



    /**
     * Copies every field of the current material into its control, converting 0..1 coefficients to
     * the seek bars' 0..100 scale.
     */
    private  void initialselectcadmaterialobject(){
        Log.i(TAG,"基本颜色 "+mCADMaterialObject.myAmbientColor);
        // The watcher is detached while the text is set programmatically so loading a material is
        // not treated as a user edit, then reattached for real typing.
        mEditTextName.removeTextChangedListener(mTextWatcher);
        mEditTextName.setText(mCADMaterialObject.name);
        mEditTextName.addTextChangedListener(mTextWatcher);
        // A coefficient of 0.35 shows as 35 on the bar, and the listener turns 35 back into 0.35.
        mSeekBarBaseAlpha.initialValue(mCADMaterialObject.myTransparencyCoef*100f);//模型透明系数

        mButtonBPMaterialAmbientColor.setBackgroundColor(mCADMaterialObject.myAmbientColor);
        mButtonBPMaterialDiffuseColor.setBackgroundColor(mCADMaterialObject.myDiffuseColor);
        mButtonBPMaterialReflectionColor.setBackgroundColor(mCADMaterialObject.myEmissiveColor);
        mButtonBPMaterialSpecularColor.setBackgroundColor(mCADMaterialObject.mySpecularColor);

        mSeekBarBPMaterialShiness.initialValue(mCADMaterialObject.myShininess*100f);
        mSeekBarBPMaterialRefraction.initialValue(mCADMaterialObject.myRefractionIndex*100f);

        // Splits PBR.myColor into 0..1 channels, e.g. a red byte of 0x80 gives 128/255 ≈ 0.502,
        // then Util.argb rebuilds the button color with PBR.myAlpha as the alpha.
        float r = ((mCADMaterialObject.PBR.myColor >> 16) & 0xff) / 255f;//此处转为float类型才会出现小数点
        float g = ((mCADMaterialObject.PBR.myColor >> 8) & 0xff) / 255f;
        float b = ((mCADMaterialObject.PBR.myColor) & 0xff) / 255f;
        int color =   mCADMaterialObject.PBR.myColor;
        color = Util.argb(mCADMaterialObject.PBR.myAlpha,r,g,b);
        mButtonPhysicalMaterialBasecolor.setBackgroundColor(color);

        // Emission is stored as three float channels, so the button color is rebuilt from them
        // with a fixed alpha of 1.
        color = Util.argb(1,mCADMaterialObject.PBR.myEmissionX,mCADMaterialObject.PBR.myEmissionY,mCADMaterialObject.PBR.myEmissionZ);
        mButtonPhysicalMaterialEmissivecolor.setBackgroundColor(color);

        mSeekBarPhysicalMaterialRoughness.initialValue(mCADMaterialObject.PBR.myRoughness*100f);
        mSeekBarPhysicalMaterialMetal.initialValue(mCADMaterialObject.PBR.myMetallic*100f);
        mSeekBarPhysicalMaterialRefraction.initialValue(mCADMaterialObject.PBR.myIOR*100f);
    }
    /**
     * Runs before initialselectcadmaterialobject, so the white set here on the two PBR color
     * buttons is replaced by the loaded material's colors.
     */
    private void initialcontrol(){
        mSwitchBPMaterial.setChecked(true);
        mSwitchPhysicalMaterial.setChecked(false);
        mButtonPhysicalMaterialBasecolor.setBackgroundColor(Color.WHITE);
        mButtonPhysicalMaterialEmissivecolor.setBackgroundColor(Color.WHITE);

        // Each map label only asks the host to show a message string; no texture is chosen or
        // stored by this listener.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view == mTextViewPhysicalMaterialBasecolorMap){
                    mListener.prompt(getString(R.string.strMaterialEditorDiffuseMap));
                }else if(view == mTextViewPhysicalMaterialEmissiveMap){
                    mListener.prompt(getString(R.string.strMaterialEditorOcculistionmap));
                }else if(view == mTextViewPhysicalMaterialEnviornmentOcculisionMap){
                    mListener.prompt(getString(R.string.strMaterialEditorBumpmap));
                }else if(view == mTextViewPhysicalMaterialNormalMap){
                    mListener.prompt(getString(R.string.strMaterialEditorNormalMap));
                }else if(view == mTextViewPhysicalMaterialRoughnessMap){
                    mListener.prompt(getString(R.string.strMaterialEditorAOMAP));
                }
            }
        };
        mTextViewPhysicalMaterialBasecolorMap.setOnClickListener(listener);
        mTextViewPhysicalMaterialEmissiveMap.setOnClickListener(listener);
        mTextViewPhysicalMaterialEnviornmentOcculisionMap.setOnClickListener(listener);
        mTextViewPhysicalMaterialNormalMap.setOnClickListener(listener);
        mTextViewPhysicalMaterialRoughnessMap.setOnClickListener(listener);
    }
    private void init(){
        /**
         * 设置点击事件
         */
        View.OnClickListener getButtonListener = new View.OnClickListener() {
            // One shared handler for the color buttons and the four image buttons, dispatching by
            // identity comparison against the fields.
            @Override
            public void onClick(View v) {
                // Any click other than Export clears Export's selected state.
                if(v!=mImageButtonExport && mImageButtonExport.isSelected()){
                    mImageButtonExport.setSelected(false);
                }
                if(v == mImageButtonSet){
                    // Set sends the current material and editor index to the host.
                    mListener.applyCADMaterialObject(mIntEditorMaterial,mCADMaterialObject);
                }else if(v==mImageButtonGet){
                    mListener.getSelectModelCADMaterialObject();
                }else if(v==mButtonBPMaterialAmbientColor){
                    // Each color button hands the host its current color plus a SelectColorType,
                    // and the same type comes back in updateselectcadmaterialcolor to pick the
                    // field to write.
                    mListener.onMaterialEditorDialogSelectColor(mCADMaterialObject.myAmbientColor, SelectColorType.SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_AMBIENTCOLOR);
                }else if(v==mButtonBPMaterialDiffuseColor){
                    mListener.onMaterialEditorDialogSelectColor(mCADMaterialObject.myDiffuseColor, SelectColorType.SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_DIFFUSECOLOR);
                }else if(v==mButtonBPMaterialSpecularColor){
                    mListener.onMaterialEditorDialogSelectColor(mCADMaterialObject.mySpecularColor, SelectColorType.SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_SPECULARCOLOR);
                }else if(v==mButtonBPMaterialReflectionColor){
                    mListener.onMaterialEditorDialogSelectColor(mCADMaterialObject.myEmissiveColor, SelectColorType.SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_REFLECTIONCOLOR);
                }else if(v==mButtonPhysicalMaterialBasecolor){
                    mListener.onMaterialEditorDialogSelectColor(Util.argb(mCADMaterialObject.PBR.myAlpha,
                            ((mCADMaterialObject.PBR.myColor >> 16) & 0xff) / 255f,
                            ((mCADMaterialObject.PBR.myColor >> 8) & 0xff) / 255f,
                            ((mCADMaterialObject.PBR.myColor) & 0xff) / 255f), SelectColorType.SELECT_COLOR_TYPE_MATERIALEDITOR_PHYSICALMATERIAL_BASECOLOR);
                }else if(v==mButtonPhysicalMaterialEmissivecolor){
                    mListener.onMaterialEditorDialogSelectColor(Util.argb(1,mCADMaterialObject.PBR.myEmissionX,mCADMaterialObject.PBR.myEmissionY,mCADMaterialObject.PBR.myEmissionZ), SelectColorType.SELECT_COLOR_TYPE_MATERIALEDITOR_PHYSICALMATERIAL_EMISSIVECOLOR);
                }else if(v==mImageButtonImport){
                    mListener.importCADMaterialObjectFromLib();
                }else if(v==mImageButtonExport){
                    mListener.exportCADMaterialObjectToLib(mCADMaterialObject);
                }
            }
        };
        mButtonBPMaterialAmbientColor.setOnClickListener(getButtonListener);
        mButtonBPMaterialDiffuseColor.setOnClickListener(getButtonListener);
        mButtonBPMaterialSpecularColor.setOnClickListener(getButtonListener);
        mButtonBPMaterialReflectionColor.setOnClickListener(getButtonListener);
        mButtonPhysicalMaterialBasecolor.setOnClickListener(getButtonListener);
        mButtonPhysicalMaterialEmissivecolor.setOnClickListener(getButtonListener);
        // 设置image捕捉消息
        ImageButton[] imageButtons = new ImageButton[]{mImageButtonExport,mImageButtonImport,mImageButtonGet,mImageButtonSet};
        // Each image button gets the shared click handler, and the fragment itself as long-click
        // listener, so the long-click handler comes from the fragment's supertypes.
        for(ImageButton ib:imageButtons){
            ib.setOnClickListener(getButtonListener);
            ib.setLongClickable(true);
            ib.setOnLongClickListener(this);
        }
        //开关
        CompoundButton.OnCheckedChangeListener listener2 = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if(v.isPressed()){//仅响应用户点击触发的切换
                    // Both switches only resend the unchanged material; toggling them writes no
                    // field.
                    if(v==mSwitchBPMaterial){
                        refreshCADMaterialObject();
                    }else if(v==mSwitchPhysicalMaterial){
                        refreshCADMaterialObject();
                    }
                }
            }
        };
        mSwitchBPMaterial.setOnCheckedChangeListener(listener2);
        mSwitchPhysicalMaterial.setOnCheckedChangeListener(listener2);
        //seekbar

        CADInputSeekBarListener listener3 = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar bar, float value) {
                // Shininess and transparency are clamped to 0..100 and the clamped value is pushed
                // back into the bar, e.g. 120 becomes 100 and stores 1.0.
                if(bar == mSeekBarBPMaterialShiness){
                    if(value>100){
                        value = 100;
                        mSeekBarBPMaterialShiness.initialValue(value);
                    }
                    if(value<0){
                        value = 0;
                        mSeekBarBPMaterialShiness.initialValue(value);
                    }
                    mCADMaterialObject.myShininess = value*0.01f;
                    refreshCADMaterialObject();
                }else if(bar == mSeekBarBaseAlpha){
                    if(value>100){
                        value = 100;
                        mSeekBarBaseAlpha.initialValue(value);
                    }
                    if(value<0) {
                        value = 0;
                        mSeekBarBaseAlpha.initialValue(value);
                    }
                    mCADMaterialObject.myTransparencyCoef = value*0.01f;
                    refreshCADMaterialObject();
                }else if(bar == mSeekBarBPMaterialRefraction){
                    // Values below 100 are dropped without resetting the bar, so the stored
                    // refraction index never goes below 1.0; 150 stores 1.5.
                    if(value<100) return;
                    mCADMaterialObject.myRefractionIndex = value*0.01f;
                    refreshCADMaterialObject();
                }else if(bar == mSeekBarPhysicalMaterialMetal){
                    // Metallic, IOR and roughness are not clamped and store whatever the bar
                    // reports times 0.01.
                    mCADMaterialObject.PBR.myMetallic = value*0.01f;
                    refreshCADMaterialObject();
                }else if(bar == mSeekBarPhysicalMaterialRefraction){
                    mCADMaterialObject.PBR.myIOR = value*0.01f;
                    refreshCADMaterialObject();
                }else if(bar == mSeekBarPhysicalMaterialRoughness){
                    mCADMaterialObject.PBR.myRoughness = value*0.01f;
                    refreshCADMaterialObject();
                }
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar bar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar bar, float value) {

            }
        };
        // All six bars share one listener, which tells them apart by reference.
        mSeekBarBaseAlpha.setListener(listener3);
        mSeekBarBPMaterialShiness.setListener(listener3);
        mSeekBarBPMaterialRefraction.setListener(listener3);
        mSeekBarPhysicalMaterialMetal.setListener(listener3);
        mSeekBarPhysicalMaterialRefraction.setListener(listener3);
        mSeekBarPhysicalMaterialRoughness.setListener(listener3);
    }

    //公开函数
    public void importselectcadmaterial(CADMaterialObject object){
        // Copies the source's fields into the current list entry rather than replacing it, so the
        // shared list keeps its instance while the name is left unchanged.
        this.mCADMaterialObject.PBR = object.PBR;
        this.mCADMaterialObject.myBSDF = object.myBSDF;
        this.mCADMaterialObject.myShininess = object.myShininess;
        this.mCADMaterialObject.myTransparencyCoef = object.myTransparencyCoef;
        this.mCADMaterialObject.myEmissiveColor = object.myEmissiveColor;
        this.mCADMaterialObject.mySpecularColor = object.mySpecularColor;
        this.mCADMaterialObject.myDiffuseColor = object.myDiffuseColor;
        this.mCADMaterialObject.myAmbientColor = object.myAmbientColor;
        this.mCADMaterialObject.myRefractionIndex = object.myRefractionIndex;
        this.mCADMaterialObject.myMaterialType = object.myMaterialType;
        this.mCADMaterialObject.myDiffuseTexture = object.myDiffuseTexture;
        // The ball image is copied too, which is why the whole grid range is rebound afterwards.
        this.mCADMaterialObject.matball = object.matball;

        mAdapter.notifyItemRangeChanged(0,mMaterialEditorRecyclerViewSelectBeans.size());
        initialselectcadmaterialobject();
    }

    /**
     * Same field copy as importselectcadmaterial but keeps the current matball and does not rebind
     * the grid.
     */
    public void updateselectcadmaterialobject(CADMaterialObject object){
        this.mCADMaterialObject.PBR = object.PBR;
        this.mCADMaterialObject.myBSDF = object.myBSDF;
        this.mCADMaterialObject.myShininess = object.myShininess;
        this.mCADMaterialObject.myTransparencyCoef = object.myTransparencyCoef;
        this.mCADMaterialObject.myEmissiveColor = object.myEmissiveColor;
        this.mCADMaterialObject.mySpecularColor = object.mySpecularColor;
        this.mCADMaterialObject.myDiffuseColor = object.myDiffuseColor;
        this.mCADMaterialObject.myAmbientColor = object.myAmbientColor;
        this.mCADMaterialObject.myRefractionIndex = object.myRefractionIndex;
        this.mCADMaterialObject.myMaterialType = object.myMaterialType;
        this.mCADMaterialObject.myDiffuseTexture = object.myDiffuseTexture;

        initialselectcadmaterialobject();
    }

    /**
     * Splits a packed ARGB int into 0..1 floats, e.g. 0x80FF0000 gives a ≈ 0.502, r = 1, g = 0, b
     * = 0, and the &0xff mask cancels the sign extension of the shift by 24.
     */
    public void updateselectcadmaterialcolor(int color,SelectColorType type){
        float r =  ((color >> 16) & 0xff)/255.0f;
        float g = ((color >> 8) & 0xff)/255.0f;
        float b = ((color ) & 0xff)/255.0f;
        float a = ((color >>24) & 0xff)/255.0f;

        Button button = null;

        switch (type){
            case SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_AMBIENTCOLOR:
                button = mButtonBPMaterialAmbientColor;
                mCADMaterialObject.myAmbientColor = color;
                break;
            case SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_DIFFUSECOLOR:
                button = mButtonBPMaterialDiffuseColor;
                mCADMaterialObject.myDiffuseColor = color;
                break;
            case SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_SPECULARCOLOR:
                button = mButtonBPMaterialSpecularColor;
                mCADMaterialObject.mySpecularColor = color;
                break;
            case SELECT_COLOR_TYPE_MATERIALEDITOR_BPMATERIAL_REFLECTIONCOLOR:
                button = mButtonBPMaterialReflectionColor;
                mCADMaterialObject.myEmissiveColor = color;
                break;
            // The PBR base color is stored opaque, with its alpha kept separately in PBR.myAlpha.
            case SELECT_COLOR_TYPE_MATERIALEDITOR_PHYSICALMATERIAL_BASECOLOR:
                button = mButtonPhysicalMaterialBasecolor;
                mCADMaterialObject.PBR.myColor = Util.argb(1,r,g,b);
                mCADMaterialObject.PBR.myAlpha  = a;
                break;
            // Only the RGB channels are kept as emission; the picked alpha is dropped.
            case SELECT_COLOR_TYPE_MATERIALEDITOR_PHYSICALMATERIAL_EMISSIVECOLOR:
                button = mButtonPhysicalMaterialEmissivecolor;
                mCADMaterialObject.PBR.myEmissionX = r;
                mCADMaterialObject.PBR.myEmissionY = g;
                mCADMaterialObject.PBR.myEmissionZ = b;
                break;
        }
        // A type not handled above leaves button null, so nothing is shown or sent.
        if(button!=null){
            // The button shows the raw picked color, including its alpha.
            button.setBackgroundColor(color);
            refreshCADMaterialObject();
        }
    }

    //私有函数
    private void refreshCADMaterialObject(){
        mListener.refreshCADMaterialObjct(mIntEditorMaterial,mCADMaterialObject);
        Log.i(TAG, String.format("设置模型渲染属性 8 1 PBR材质属性值 %d %.3f %.3f %.3f " +
                                "%.3f %.3f %.3f %.3f"
                        ,mCADMaterialObject.PBR.myColor,mCADMaterialObject.PBR.myAlpha, mCADMaterialObject.PBR.myMetallic,mCADMaterialObject.PBR.myRoughness,
                        mCADMaterialObject.PBR.myEmissionX,mCADMaterialObject.PBR.myEmissionY,mCADMaterialObject.PBR.myEmissionZ,mCADMaterialObject.PBR.myIOR));
    }



    /**
     * Implemented by the host activity, which onAttach casts the context to.
     */
    public interface CADMaterialEditorDialogInteractionListener {
        void onMaterialEditorDialogSelectColor(int color, SelectColorType type);//打开颜色界面
        /**
         * Called after every edit, while applyCADMaterialObject is only called from the Set
         * button.
         */
        void refreshCADMaterialObjct(int editor,CADMaterialObject object);
        void selectpath(SelectFileType type);
        void getSelectModelCADMaterialObject();
        void applyCADMaterialObject(int editor,CADMaterialObject object);
        void exportCADMaterialObjectToLib(CADMaterialObject object);
        void importCADMaterialObjectFromLib();
        void prompt(String message);
    }
}
