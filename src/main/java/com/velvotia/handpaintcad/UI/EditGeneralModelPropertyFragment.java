/*
 * A right-side editor panel that shows and edits the general properties of one selected model:
 * colors, material, style, line type, layer, visibility, lock, line width and transparency. The
 * host activity passes in a ModelObject and selection through updategeneralproperty, which fills
 * the widgets. Toggles and seek bars write straight back through editmodel, while the other
 * controls ask the host to open a picker. The host then returns the chosen value through one of
 * the update methods, which stores it and calls editmodel to push the whole object back.
 * updategeneralproperty must run after onCreateView and before any click, because the handlers
 * read mModelObject directly.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.LineType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.RightEditorBaseFragment;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;
import com.velvotia.handpaintcad.ObjectEditor.ModelObject;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple fragment subclass.
 * Use the {@link EditGeneralModelPropertyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EditGeneralModelPropertyFragment extends RightEditorBaseFragment {

    //按钮
    private Button buttonmodelcolor;  //模型颜色
    private Button buttonlinecolor;   //线颜色
    private TextView textViewMaterial;  //材质
    private ImageView imageViewMaterial;//材质选择
    private TextView mTextViewStyle;  //样式信息
    private ImageView mImageViewStyle;//样式选择
    private ImageView imageViewView;   //隐藏模型
    private ImageView imageViewLock;   //锁定模型
    private ImageView mImageViewCopy;  //复制
    private ImageView mImageViewDelete; //删除
    private TextView mTextViewLayer;
    private ImageView mImageViewLayer;

    // 线段形式
    private TextView mTextViewLineType;
    // 线段形式选择框
    private ImageView mImageViewLineType;

    /**
     * Both bars report floats; editmodel truncates them to int when copying into the model.
     */
    private CADInputSeekBar seekBarLineWidth;      //线宽
    private CADInputSeekBar seekBarTransparence;   //透明度

    // 模型数据
    private ModelObject mModelObject;
    /**
     * Set only by updategeneralproperty and never read here beyond being handed back to the host
     * on copy, delete and every property edit.
     */
    private HandPaintModelActivity.SelectModels mSelectModels;

    // 监听函数
    private EditGeneralModelPropertyFragmentListener mListener;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public EditGeneralModelPropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EditGeneralModelPropertyFragment.
     */
    public static EditGeneralModelPropertyFragment newInstance(String param1, String param2) {
        // The two strings go into the argument bundle so they survive fragment recreation;
        // onCreate reads them back.
        EditGeneralModelPropertyFragment fragment = new EditGeneralModelPropertyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance; both parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_general_model_property, container, false);
        // These fields are assigned only here, so every update method depends on onCreateView
        // having run first.
        mImageViewCopy = (ImageView)view.findViewById(R.id.imageViewEditGeneralModelPropertyCopy);
        mImageViewDelete = (ImageView)view.findViewById(R.id.imageViewEditGeneralModelPropertyDelete);
        imageViewView = (ImageView)view.findViewById(R.id.imageViewEditGeneralModelPropertyView);
        imageViewLock = (ImageView)view.findViewById(R.id.imageViewEditGeneralModelPropertyLock);
        buttonmodelcolor = (Button)view.findViewById(R.id.buttonEditGeneralModelPropertyBasicModelColor);
        buttonlinecolor = (Button)view.findViewById(R.id.buttonEditGeneralModelPropertyBasicLineColor);
        textViewMaterial = (TextView)view.findViewById(R.id.textViewEditGeneralModelPropertyBasicMaterialValue);
        imageViewMaterial = (ImageView)view.findViewById(R.id.imageViewEditGeneralModelPropertyMaterial);
        mTextViewStyle = (TextView)view.findViewById(R.id.textViewEditGeneralModelPropertyBasicStyleValue);
        mImageViewStyle = (ImageView)view.findViewById(R.id.imageViewEditGeneralModelPropertyStyle);
        mTextViewLayer = (TextView) view.findViewById(R.id.textViewEditGeneralModelPropertyBasicLayer);
        mImageViewLayer = (ImageView) view.findViewById(R.id.imageViewEditGeneralModelPropertyLayerSelect);
        mTextViewLineType = (TextView) view.findViewById(R.id.textViewEditGeneralModelPropertyBasicLineType);
        mImageViewLineType = (ImageView)view.findViewById(R.id.imageViewEditGeneralModelPropertyBasicLineTypeSelect);
        seekBarLineWidth = (CADInputSeekBar)view.findViewById(R.id.seekBarEditGeneralModelPropertyLineWidth);
        seekBarTransparence = (CADInputSeekBar)view.findViewById(R.id.seekBarEditGeneralModelPropertyTransparence);

        // One listener serves every control and dispatches by comparing view identity. The text
        // and icon of material, style, line type and layer each act as a single control.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == buttonlinecolor){
                    // The SelectColorType tag travels to the host and comes back into
                    // updatemodelcolor, which uses it to decide whether the line color or the
                    // model color changes.
                    mListener.onEditGeneralModelPropertyFragmentEditModelShowSelectColor(mModelObject.mIntlinecolor, SelectColorType.SELECT_COLOR_TYPE_GENERALEDITMODEL_LINECOLOR);
                }
                else if(v == buttonmodelcolor){
                    mListener.onEditGeneralModelPropertyFragmentEditModelShowSelectColor(mModelObject.mIntmodelcolor, SelectColorType.SELECT_COLOR_TYPE_GENERALEDITMODEL_MODELCOLOR);
                }
                else if(v == imageViewView){
                    // The icon's selected state is the only store for the visibility flag until
                    // editmodel copies it into the model. The same holds for the lock icon below.
                    v.setSelected(!v.isSelected());
                    editmodel();
                }
                else if(v == imageViewLock){
                    v.setSelected(!v.isSelected());
                    editmodel();
                }
                else if(v == mImageViewCopy){
                    // Copy and delete do not touch mModelObject; the host acts on the selection
                    // alone.
                    mListener.onEditGeneralModelPropertyFragmentCopy(mSelectModels);
                }
                else if(v == mImageViewDelete){
                    mListener.onEditGeneralModelPropertyFragmentDelete(mSelectModels);
                }
                else if(v == textViewMaterial || v == imageViewMaterial){
                    mListener.onEditGeneralModelPropertyFragmentEditModelShowSelectMaterial(mModelObject.mStringmaterial);
                }else if(v == mTextViewStyle || v == mImageViewStyle){
                    mListener.onEditGeneralModelPropertyFragmentEditModelShowSelectStyle(mModelObject.mStringshader);
                }
                else if(v == mTextViewLineType || v == mImageViewLineType){
                    // The picker is seeded with the current enum value, but its result returns as
                    // display text through updatemodellinetype.
                    mListener.onEditGeneralModelPropertyFragmentEditModelShowSelectLineType(mModelObject.mLineType);
                }
                else if(v == mTextViewLayer || v == mImageViewLayer ){
                    mListener.onEditGeneralModelPropertyFragmentEditModelShowSelectLayer(mModelObject.mIntLayer);
                }
            }
        };

        buttonlinecolor.setOnClickListener(onClickListener);
        buttonmodelcolor.setOnClickListener(onClickListener);
        textViewMaterial.setOnClickListener(onClickListener);
        imageViewMaterial.setOnClickListener(onClickListener);
        imageViewView.setOnClickListener(onClickListener);
        imageViewLock.setOnClickListener(onClickListener);
        mImageViewDelete.setOnClickListener(onClickListener);
        mImageViewCopy.setOnClickListener(onClickListener);
        mTextViewStyle.setOnClickListener(onClickListener);
        mImageViewStyle.setOnClickListener(onClickListener);
        mTextViewLineType.setOnClickListener(onClickListener);
        mImageViewLineType.setOnClickListener(onClickListener);
        mTextViewLayer.setOnClickListener(onClickListener);
        mImageViewLayer.setOnClickListener(onClickListener);

        // OK and Cancel do nothing, so every intermediate change of either bar is pushed to the
        // host at once.
        CADInputSeekBarListener seekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar MultiSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar MultiSeekBar, float value) {

            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar MultiSeekBar, float value) {
                // Transparency is clamped to 0–100, so a typed 150 resets the bar to 100.
                // editmodel reads the bar rather than value, so the clamp reaches the model only
                // through the initialValue call. Line width is not clamped.
                if(MultiSeekBar == seekBarTransparence){
                    if(value > 100){
                        value = 100;
                        seekBarTransparence.initialValue(value);
                    }
                    if(value < 0){
                        value = 0;
                        seekBarTransparence.initialValue(value);
                    }
                }

                editmodel();
            }
        };
        seekBarLineWidth.setListener(seekBarListener);
        seekBarTransparence.setListener(seekBarListener);

        return view;
    }

    /**
     * The object is kept by reference, and later edits change it in place before it is sent back.
     */
    public void updategeneralproperty(ModelObject object, HandPaintModelActivity.SelectModels selectModels){
        mModelObject =object;
        mSelectModels = selectModels;
        updatebasicproperty();
    }

    private void updatebasicproperty(){

        buttonmodelcolor.setBackgroundColor(mModelObject.mIntmodelcolor);
        buttonlinecolor.setBackgroundColor(mModelObject.mIntlinecolor);
        seekBarLineWidth.initialValue(mModelObject.mIntlinewidth);
        seekBarTransparence.initialValue(mModelObject.mIntTransparence);
        // The list index must follow LineType ordinal order: solid, dash, dot, dot-dash. For
        // example, Aspect_TOL_DASH shows the second string. editmodel maps the text back using the
        // same four strings.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.strLineTypeSolid));
        list.add(getString(R.string.strLineTypeDash));
        list.add(getString(R.string.strLineTypeSolidDot));
        list.add(getString(R.string.strLineTypeSolidDotDash));
        mTextViewLineType.setText(list.get(mModelObject.mLineType.ordinal()));
        imageViewView.setSelected(mModelObject.mBooleanVisible);
        imageViewLock.setSelected(mModelObject.mBooleanLock);

        // Material and style are stored on the model as JSON. A null string parses to null and
        // shows as blank text. A parse failure is only printed, so the text views keep whatever
        // they showed before.
        try {
            Gson gson = new Gson();
            CADMaterialObject cadMaterialObject = gson.fromJson(mModelObject.mStringmaterial, CADMaterialObject.class);
            if(cadMaterialObject != null){
                textViewMaterial.setText(cadMaterialObject.name);
            }
            else{
                textViewMaterial.setText("");
            }
            CADStyleObject cadStyleObject = gson.fromJson(mModelObject.mStringshader, CADStyleObject.class);
            if(cadStyleObject != null){
                mTextViewStyle.setText(cadStyleObject.name);
            }
            else{
                mTextViewStyle.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layer name comes from the host, which needs mListener to be attached.
        mTextViewLayer.setText(mListener.getlayername(mModelObject.mIntLayer));
    }

    /**
     * The model is rebuilt from the widgets' current state, not from arguments. It quietly does
     * nothing before updategeneralproperty has supplied a model, or once the view is gone.
     */
    private void editmodel(){
        if(mModelObject == null){
            return;
        }
        View view = getView();
        if(view == null){
            return;
        }
        // These must be the same resource strings used in updatebasicproperty and passed to
        // updatemodellinetype. Text that matches none of them leaves mLineType unchanged.
        String ActivityModelEditHideSolid = getString(R.string.strLineTypeSolid);
        String ActivityModelEditHideDash = getString(R.string.strLineTypeDash);
        String ActivityModelEditHideSolidDot = getString(R.string.strLineTypeSolidDot);
        String ActivityModelEditHideSolidDotDash= getString(R.string.strLineTypeSolidDotDash);

        mModelObject.mBooleanLock = imageViewLock.isSelected();
        mModelObject.mBooleanVisible = imageViewView.isSelected();
        String text = mTextViewLineType.getText().toString();
        if(text.equals(ActivityModelEditHideSolid)){
            mModelObject.mLineType = LineType.Aspect_TOL_SOLID;
        }
        else if(text.equals(ActivityModelEditHideDash)){
            mModelObject.mLineType = LineType.Aspect_TOL_DASH;
        }
        else if(text.equals(ActivityModelEditHideSolidDot)){
            mModelObject.mLineType = LineType.Aspect_TOL_DOT;
        }
        else if(text.equals(ActivityModelEditHideSolidDotDash)){
            mModelObject.mLineType = LineType.Aspect_TOL_DOTDASH;
        }

        // The cast truncates, so a bar value of 2.7 is stored as 2.
        mModelObject.mIntlinewidth = (int)seekBarLineWidth.getFloatValue();

        mModelObject.mIntTransparence = (int)seekBarTransparence.getFloatValue();

        // The whole object goes to the host together with the selection, even when only one field
        // has changed.
        mListener.onEditGeneralModelPropertyFragmentEditModelProperty(mSelectModels, mModelObject);
    }

    /**
     * The style is serialized back to JSON so that a later updatebasicproperty can parse its name
     * again.
     */
    public void updateselectcadstyleobject(CADStyleObject object){
        Gson gson = new Gson();
        mModelObject.mStringshader = gson.toJson(object);
        mTextViewStyle.setText(object.name);
        editmodel();
    }
    /**
     * A type matching neither branch changes no color, but editmodel still pushes the current
     * values.
     */
    public void updatemodelcolor(int color, SelectColorType type){
        if(type == SelectColorType.SELECT_COLOR_TYPE_GENERALEDITMODEL_MODELCOLOR){
            mModelObject.mIntmodelcolor = color;
            buttonmodelcolor.setBackgroundColor(mModelObject.mIntmodelcolor);
        }
        else if(type == SelectColorType.SELECT_COLOR_TYPE_GENERALEDITMODEL_LINECOLOR){
            mModelObject.mIntlinecolor = color;
            buttonlinecolor.setBackgroundColor(mModelObject.mIntlinecolor);
        }

        editmodel();
    }
    /**
     * The material is stored as JSON in the same form updatebasicproperty parses, and its name is
     * shown at once.
     */
    public void updatemodelmaterial(CADMaterialObject object){
        Gson gson = new Gson();
        mModelObject.mStringmaterial = gson.toJson(object);
        textViewMaterial.setText(object.name);
        editmodel();
    }
    /**
     * The line type is set only through this text. It takes effect only if type equals one of the
     * four line type strings read in editmodel.
     */
    public void updatemodellinetype(String type){
        mTextViewLineType.setText(type);
        editmodel();
    }

    /**
     * The name is shown directly from the layer object rather than through getlayername. Only the
     * id is stored on the model.
     */
    public void updatemodellayer(SceneModels.SceneLayer layer){
        mTextViewLayer.setText(layer.mStringName);
        mModelObject.mIntLayer = layer.mIntID;
        editmodel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener interface, or this cast throws
        // ClassCastException.
        mListener = (EditGeneralModelPropertyFragmentListener) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after it detaches.
        mListener = null;
    }

    /**
     * The Show methods ask the host to open a picker seeded with the current value. The host's
     * answer comes back through the matching update method. getlayername is a plain lookup used
     * when the widgets are refreshed.
     */
    public interface EditGeneralModelPropertyFragmentListener {
        void onEditGeneralModelPropertyFragmentEditModelProperty(HandPaintModelActivity.SelectModels selectModels, ModelObject object);
        void onEditGeneralModelPropertyFragmentEditModelShowSelectColor(int color, SelectColorType type);
        void onEditGeneralModelPropertyFragmentEditModelShowSelectMaterial(String material);
        void onEditGeneralModelPropertyFragmentEditModelShowSelectStyle(String style);
        void onEditGeneralModelPropertyFragmentEditModelShowSelectLineType(LineType lineType);
        void onEditGeneralModelPropertyFragmentEditModelShowSelectLayer(int layerID);
        void onEditGeneralModelPropertyFragmentCopy(HandPaintModelActivity.SelectModels selectModels);
        void onEditGeneralModelPropertyFragmentDelete(HandPaintModelActivity.SelectModels selectModels);

        String getlayername(int layerID);
    }
}
