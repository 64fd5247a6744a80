/*
 * Edits one scene layer's basic properties: name, visibility, lock, model and line colours, line
 * width, transparency, line type, material and style. updateproperty loads a LayerObject into the
 * widgets. After that, every user change runs editmodel, which reads all widgets back into that
 * same LayerObject and sends it with the layer id to the host. Colour, material, style and
 * line-type choices are not made here: clicks pass the current value to the host, and the host
 * returns the result through the matching update method, which also ends in editmodel. The host
 * activity must implement the interaction interface, because onAttach casts the context to it.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.LineType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.RightEditorBaseFragment;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple Fragment subclass.
 * Use the {@link LayerEditorBasicFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LayerEditorBasicFragment extends RightEditorBaseFragment {
    private static final String TAG = "图层基本属性编辑页面";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ImageView imageViewLock;
    private ImageView mImageViewDelete;
    private ImageView imageViewView;
    private Button buttonlinecolor;
    private Button buttonmodelcolor;
    private ImageView imageViewMaterial;
    private ImageView imageViewStyle;
    private TextView textViewMaterial;
    private CADInputSeekBar seekBarTransparence;
    private TextView textViewStyle;
    private CADInputSeekBar seekBarLineWidth;
    private TextView mTextViewLineType;
    private ImageView mImageViewLineType;
    private EditText editTextName;

    private String mParam1;
    private String mParam2;
    /**
     * Source of the layer id used in the property and delete callbacks; updateproperty sets it
     * together with mLayerObject.
     */
    private SceneModels.SceneLayer mSceneLayer;
    /**
     * Layer state shared with the host. updateproperty stores the caller's own object, and
     * editmodel changes and resends that same instance.
     */
    private LayerObject mLayerObject;
    private CADLayerEditorBasicFragmentInterfactionListener mListener;
    /**
     * Kept as a field so updateproperty can detach it while it writes the name in code.
     */
    private TextWatcher mTextWatcher;
    /**
     * Callbacks the host activity implements. The ShowSelect methods open pickers,
     * EditLayerProperty receives every committed change, and Delete receives the id of the layer
     * to remove.
     */
    public interface CADLayerEditorBasicFragmentInterfactionListener
    {
        void onLayerEditorBasicFragmentEditLayerShowSelectColor(int intcolorvalue, SelectColorType selectColorType);
        void onLayerEditorBasicFragmentEditLayerProperty(int intlayerid, LayerObject layerObject);
        void onLayerEditorBasicFragmentDelete(int intlayerid);
        void onLayerEditorBasicFragmentEditLayerShowSelectMaterial(String materialstring);
        void onLayerEditorBasicFragmentEditLayerShowSelectStyle(String styletring);
        void onLayerEditorBasicFragmentEditLayerShowSelectLineType(LineType linetype);
    }

    public LayerEditorBasicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LayerEditorBasicFragment.
     */
    public static LayerEditorBasicFragment newInstance(String param1, String param2) {
        LayerEditorBasicFragment fragment = new LayerEditorBasicFragment();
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
        View mView=inflater.inflate(R.layout.fragment_layer_editor_basic, container, false);
        mImageViewDelete=(ImageView)mView.findViewById(R.id.imageViewLayerEditorDelete);
        buttonmodelcolor=(Button) mView.findViewById(R.id.buttonLayerEditorBasicLayerColor);
        buttonlinecolor=(Button) mView.findViewById(R.id.buttonLayerEditorBasicLineColor);
        imageViewView=(ImageView)mView.findViewById(R.id.imageViewLayerEditorView);
        imageViewLock=(ImageView)mView.findViewById(R.id.imageViewLayerEditorLock);
        textViewMaterial=(TextView)mView.findViewById(R.id.textViewLayerEditorBasicMaterialValue);
        imageViewMaterial=(ImageView)mView.findViewById(R.id.imageViewLayerEditorMaterial);
        seekBarLineWidth=(CADInputSeekBar)mView.findViewById(R.id.seekBarLayerEditorLineWidth);
        seekBarTransparence=(CADInputSeekBar)mView.findViewById(R.id.seekBarLayerEditorTransparence);
        mTextViewLineType=(TextView) mView.findViewById(R.id.textViewLayerEditorLineTypeValue);
        mImageViewLineType=(ImageView)mView.findViewById(R.id.imageViewLayerEditorLineTypeValueSelect);
        textViewStyle=(TextView)mView.findViewById(R.id.textViewLayerEditorBasicStyleValue);
        imageViewStyle=(ImageView)mView.findViewById(R.id.imageViewLayerEditorStyle);
        editTextName=(EditText)mView.findViewById(R.id.editTextLayerEditorNameValue);
        mTextWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires on every keystroke, so each edit of the name sends the whole layer to the
            // host.
            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG,"修改了图层的名称 "+s.toString());
                editmodel();
            }
        };
        // A single click handler that dispatches by view identity. The material, style and
        // line-type rows respond to both their label and their icon.
        View.OnClickListener mOnClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v==buttonlinecolor){
                    mListener.onLayerEditorBasicFragmentEditLayerShowSelectColor(mLayerObject.mIntlinecolor, SelectColorType.SELECT_COLOR_TYPE_LAYER_LINECOLOR);
                }
                else if (v==buttonmodelcolor){
                    mListener.onLayerEditorBasicFragmentEditLayerShowSelectColor(mLayerObject.mIntmodelcolor, SelectColorType.SELECT_COLOR_TYPE_LAYER_MODELCOLOR);
                }
                else if (v==imageViewView){
                    // The selected state of the view and lock icons is the stored flag itself;
                    // editmodel copies isSelected into mBooleanVisible and mBooleanLock.
                    v.setSelected(!v.isSelected());
                    editmodel();
                }
                else if (v==imageViewLock){
                    v.setSelected(!v.isSelected());
                    editmodel();
                }
                else if (v==mImageViewDelete){
                    // Delete is keyed by the scene layer's id and does not go through editmodel.
                    mListener.onLayerEditorBasicFragmentDelete(mSceneLayer.mIntID);
                }
                else if (v==textViewMaterial||v==imageViewMaterial){
                    mListener.onLayerEditorBasicFragmentEditLayerShowSelectMaterial(mLayerObject.mStringmaterial);
                }
                else if (v==textViewStyle||v==imageViewStyle){
                    mListener.onLayerEditorBasicFragmentEditLayerShowSelectStyle(mLayerObject.mStringshader);
                }
                else if (v==mTextViewLineType||v==mImageViewLineType){
                    mListener.onLayerEditorBasicFragmentEditLayerShowSelectLineType(mLayerObject.mLineType);
                }
            }
        };
        imageViewView.setOnClickListener(mOnClickListener);
        imageViewLock.setOnClickListener(mOnClickListener);
        mImageViewDelete.setOnClickListener(mOnClickListener);
        buttonlinecolor.setOnClickListener(mOnClickListener);
        buttonmodelcolor.setOnClickListener(mOnClickListener);
        textViewMaterial.setOnClickListener(mOnClickListener);
        imageViewMaterial.setOnClickListener(mOnClickListener);
        textViewStyle.setOnClickListener(mOnClickListener);
        imageViewStyle.setOnClickListener(mOnClickListener);
        mTextViewLineType.setOnClickListener(mOnClickListener);
        mImageViewLineType.setOnClickListener(mOnClickListener);
        // Both bars share this listener, and any movement rewrites the whole layer; OK and cancel
        // are ignored.
        CADInputSeekBarListener mCADInputSeekBarListener=new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar inputSeekBar, float value) {
                editmodel();
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar inputSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar inputSeekBar, float value) {

            }
        };
        seekBarLineWidth.setListener(mCADInputSeekBarListener);
        seekBarTransparence.setListener(mCADInputSeekBarListener);
        return mView;
    }

    /**
     * Does nothing until the view exists. The type tag is the one the colour click sent out, and
     * it picks which of the two colours is replaced before the layer is resent.
     */
    public void updatemodelcolor(int intcolorvalue,SelectColorType selectColorType){
        if (getView()!=null){
            if (selectColorType==SelectColorType.SELECT_COLOR_TYPE_LAYER_MODELCOLOR){
                mLayerObject.mIntmodelcolor=intcolorvalue;
                buttonmodelcolor.setBackgroundColor(mLayerObject.mIntmodelcolor);
            }
            else if (selectColorType==SelectColorType.SELECT_COLOR_TYPE_LAYER_LINECOLOR){
                mLayerObject.mIntlinecolor=intcolorvalue;
                buttonlinecolor.setBackgroundColor(mLayerObject.mIntlinecolor);
            }
            editmodel();
        }
    }

    /**
     * Stores the chosen material as Gson JSON in mStringmaterial and shows its name;
     * updateproperty parses that JSON back to show the name on reload.
     */
    public void updatemodelmaterial(CADMaterialObject mCADMaterialObject){
        Gson gson=new Gson();
        mLayerObject.mStringmaterial=gson.toJson(mCADMaterialObject);
        textViewMaterial.setText(mCADMaterialObject.name);
        editmodel();
    }

    public void updateselectcadstyleobject(CADStyleObject mCADStyleObject){
        Gson gson=new Gson();
        mLayerObject.mStringshader=gson.toJson(mCADStyleObject);
        textViewStyle.setText(mCADStyleObject.name);
        editmodel();
    }

    /**
     * Only the label changes here. editmodel turns that label back into a LineType by comparing it
     * with the four line-type strings.
     */
    public void updatemodellinetype(String linetype){
        mTextViewLineType.setText(linetype);
        editmodel();
    }
    /**
     * Call this after onCreateView, since it writes straight into the widgets. A null mLayerObject
     * leaves every widget and the current layer untouched.
     */
    public void updateproperty(SceneModels.SceneLayer mSceneLayer,LayerObject mLayerObject){
        if (mLayerObject!=null){
            this.mLayerObject=mLayerObject;
            this.mSceneLayer=mSceneLayer;
            buttonmodelcolor.setBackgroundColor(this.mLayerObject.mIntmodelcolor);
            buttonlinecolor.setBackgroundColor(this.mLayerObject.mIntlinecolor);
            // Width and transparency are stored as ints and given to the bars without scaling.
            seekBarLineWidth.initialValue(this.mLayerObject.mIntlinewidth);
            seekBarTransparence.initialValue(this.mLayerObject.mIntTransparence);
            imageViewLock.setSelected(this.mLayerObject.mBooleanLock);
            imageViewView.setSelected(this.mLayerObject.mBooleanVisible);
            // The list order must follow LineType's declaration order because the ordinal indexes
            // it. An ordinal of 1 shows strLineTypeDash, and an ordinal of 4 or more throws
            // IndexOutOfBoundsException.
            List<String> linetypes=new ArrayList<>();
            linetypes.add(getString(R.string.strLineTypeSolid));
            linetypes.add(getString(R.string.strLineTypeDash));
            linetypes.add(getString(R.string.strLineTypeSolidDot));
            linetypes.add(getString(R.string.strLineTypeSolidDotDash));
            mTextViewLineType.setText(linetypes.get(this.mLayerObject.mLineType.ordinal()));
            // Gson returns null for a null JSON string, which clears the label. Malformed JSON
            // throws and is caught, leaving both labels as they were; the style label is also left
            // alone when only the material fails.
            try {
                Gson gson=new Gson();
                CADMaterialObject mCADMaterialObject=gson.fromJson(this.mLayerObject.mStringmaterial,CADMaterialObject.class);
                if (mCADMaterialObject!=null){
                    textViewMaterial.setText(mCADMaterialObject.name);
                }
                else {
                    textViewMaterial.setText("");
                }
                CADStyleObject mCADStyleObject=gson.fromJson(this.mLayerObject.mStringshader,CADStyleObject.class);
                if (mCADStyleObject!=null){
                    textViewStyle.setText(mCADStyleObject.name);
                }
                else {
                    textViewStyle.setText("");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The watcher is removed around setText so that loading a layer does not trigger
            // afterTextChanged and echo the unchanged layer back to the host.
            editTextName.removeTextChangedListener(mTextWatcher);
            editTextName.setText(this.mLayerObject.mStringname);
            editTextName.addTextChangedListener(mTextWatcher);
        }
        // Checked outside the null test, so a call with a null layer still refreshes the delete
        // button from the layer loaded earlier. The button is disabled while mBooleanActived is
        // true.
        if (this.mLayerObject!=null){
            mImageViewDelete.setEnabled(!this.mLayerObject.mBooleanActived);
        }
    }
    /**
     * Rebuilds the layer from all widgets rather than from the one that changed, so every value is
     * re-read on each change before the layer is reported. It is skipped while no layer is loaded.
     */
    private void editmodel(){
        if (mLayerObject!=null){
            String strLineTypeSolid=getString(R.string.strLineTypeSolid);
            String strLineTypeDash=getString(R.string.strLineTypeDash);
            String strLineTypeSolidDot=getString(R.string.strLineTypeSolidDot);
            String strLineTypeSolidDotDash=getString(R.string.strLineTypeSolidDotDash);
            mLayerObject.mBooleanLock=imageViewLock.isSelected();
            mLayerObject.mBooleanVisible=imageViewView.isSelected();
            // If the label matches none of the four strings, mLineType keeps its previous value.
            String linetypestring=mTextViewLineType.getText().toString();
            if (linetypestring.equals(strLineTypeSolid)){
                mLayerObject.mLineType=LineType.Aspect_TOL_SOLID;
            }
            else if (linetypestring.equals(strLineTypeDash)){
                mLayerObject.mLineType=LineType.Aspect_TOL_DASH;
            }
            else if (linetypestring.equals(strLineTypeSolidDot)){
                mLayerObject.mLineType=LineType.Aspect_TOL_DOT;
            }
            else if (linetypestring.equals(strLineTypeSolidDotDash)){
                mLayerObject.mLineType=LineType.Aspect_TOL_DOTDASH;
            }
            // Seek bar floats are truncated, so 2.7 becomes a width of 2.
            mLayerObject.mIntlinewidth=(int)seekBarLineWidth.getFloatValue();
            mLayerObject.mIntTransparence=(int)seekBarTransparence.getFloatValue();
            mLayerObject.mStringname=editTextName.getText().toString();
            // mSceneLayer must also be set here; updateproperty assigns it together with
            // mLayerObject.
            mListener.onLayerEditorBasicFragmentEditLayerProperty(mSceneLayer.mIntID,mLayerObject);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement the interface.
        mListener=(CADLayerEditorBasicFragmentInterfactionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity once the fragment is detached.
        mListener=null;
    }

}
