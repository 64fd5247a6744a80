/*
 * Editing panel for a CADModelSolidGrayImage: one image view shows the chosen picture, a seek bar
 * sets the gray value, and a second image view acts as a confirm button. updateproperty loads the
 * model's path, gray value and base properties along with the tag. Tapping the picture asks the
 * host to pick a new image, and updateImage is where a new path is stored. A slider change or a
 * tap on the confirm view calls updatemodel, which serialises the path, gray value and base
 * properties to JSON and sends them with the stored tag to mListener.
 */
package com.velvotia.handpaintcad.ModelEditorFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.Base.CADModel;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class ModelEditorGrayImageFragment extends ModelEditorBaseFragment implements ModelEditorModelPropertyInterface {

    private ImageView mImageView;
    private ImageView mImageViewOk;
    private CADInputSeekBar mCADInputSeekBar;

    /**
     * Starts empty and is replaced by updateproperty or updateImage; every model sent copies this
     * path.
     */
    private String mStringPath="";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    public ModelEditorGrayImageFragment() {
        // Required empty public constructor
    }

    public static ModelEditorGrayImageFragment newInstance(String param1, String param2) {
        ModelEditorGrayImageFragment fragment = new ModelEditorGrayImageFragment();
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
        View v=inflater.inflate(R.layout.fragment_model_editor_grayimage, container, false);

        mImageView=v.findViewById(R.id.imageViewGrayImageSelect);
        mImageViewOk=v.findViewById(R.id.imageViewGrayImageOk);
        mCADInputSeekBar=v.findViewById(R.id.cadInputSeekBarGrayImageGray);

        // One click listener tells the two image views apart by identity. The preview asks the
        // host to pick an image and passes the current path; the OK view sends the model.
        View.OnClickListener mOnClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view==mImageView)
                {
                    // Nothing is returned here; a newly chosen path is stored only through
                    // updateImage.
                    mListener.onModelEditorObjectSelectImage(mStringPath);
                }
                else if(view==mImageViewOk)
                {
                    updatemodel();
                }
            }
        };
        mImageView.setOnClickListener(mOnClickListener);
        mImageViewOk.setOnClickListener(mOnClickListener);

        // Moving the gray slider sends the model at once; cancel and OK on the slider do nothing.
        CADInputSeekBarListener mCADInputSeekBarListener = new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar cadInputSeekBar, float f) {
                updatemodel();
            }

            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar cadInputSeekBar, float f) {

            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar cadInputSeekBar, float f) {

            }
        };
        mCADInputSeekBar.setListener(mCADInputSeekBarListener);

        LinearLayout linearLayout=v.findViewById(R.id.linearlayoutmodelproperty);

        preinitial(linearLayout,mCADInputSeekBarListener);
        return v;
    }

    /**
     * o must be a CADModelSolidGrayImage, or the cast throws. The view must already exist, because
     * getView() is used for the image load.
     */
    @Override
    public void updateproperty(Object o, int tag) {
        CADModel.CADModelSolidGrayImage mCADModelSolidGrayImage=(CADModel.CADModelSolidGrayImage)o;
        mStringPath=mCADModelSolidGrayImage.m_Path;
        mCADInputSeekBar.initialValue(mCADModelSolidGrayImage.mIntGray);
        GlideApp.with(getView()).load(mStringPath).into(mImageView);
        mIntTag=tag;
        initialbasemodel(mCADModelSolidGrayImage);
    }

    /**
     * Rebuilds the model from the stored path, the slider value and the base properties. The float
     * is truncated toward zero, so 127.9 becomes gray 127.
     */
    private void updatemodel()
    {
        CADModel.CADModelSolidGrayImage mCADModelSolidGrayImage=new CADModel.CADModelSolidGrayImage();
        mCADModelSolidGrayImage.m_Path=mStringPath;
        mCADModelSolidGrayImage.mIntGray=(int) mCADInputSeekBar.getFloatValue();
        getbasemodel(mCADModelSolidGrayImage);

        Gson gson=new Gson();
        CADModel.CADModelEditor mCADModelEditor=new CADModel.CADModelEditor();
        mCADModelEditor.mModelType= ModelType.MODEL_TYPE_SOLID_GRAYIMAGE;
        mCADModelEditor.mStringParameter=gson.toJson(mCADModelSolidGrayImage);

        // mIntTag is the tag stored by the last updateproperty call.
        mListener.onModelEditorObjectEdit(mIntTag,mCADModelEditor);
    }

    /**
     * Any selection type other than the solid gray image one is ignored, so results meant for
     * other editors leave the path unchanged. The new path is only previewed here; it is sent with
     * the next slider change or OK tap.
     */
    public void updateImage(SelectFileType mSelectFileType, String path) {
        if(mSelectFileType==SelectFileType.SELECT_FILE_TYPE_SOLIDGRAYIMAGE_IMAGE)
        {
            mStringPath=path;
            GlideApp.with(getView()).load(mStringPath).into(mImageView);
        }
    }
}
