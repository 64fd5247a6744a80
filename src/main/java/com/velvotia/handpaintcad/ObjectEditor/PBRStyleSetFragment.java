/*
 * Edits the five texture slots of a PBR style: the diffuse, normal, metal, AO and bump paths held
 * in a StyleSet.StyleSetPBR. onCreateView binds a file-name label and a thumbnail to each slot. A
 * tap on either view sends a file-selection request for that slot through the inherited
 * mStyleSetListener, and the chosen path comes back through updateFile. update must run after the
 * view exists, because it stores the style, its owning CADStyleObject and the editor id that
 * updateFile later changes and reports. Only when every slot holds a non-empty path is the style
 * written out as JSON and a refresh sent.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.StyleSet;
import com.velvotia.handpaintcad.BaseUI.GlideApp;
import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PBRStyleSetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PBRStyleSetFragment extends StyleEditorSetBaseFragment implements StyleEditorStylePropertyInterface {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Log tag used by the updateFile trace.
     */
    private static final String TAG = "PBR样式编辑器";

    private String mParam1;
    private String mParam2;
    /**
     * Style being edited. update sets it and updateFile assigns its fields directly, so each pick
     * changes the object the caller passed in.
     */
    private StyleSet.StyleSetPBR mStyleSetPBR;
    /**
     * Owner of the style. Its mStringParameter receives the JSON of mStyleSetPBR once all five
     * textures are set.
     */
    private CADStyleObject mCADStyleObject;
    /**
     * Editor id taken from update and handed back unchanged with every refresh.
     */
    private int mIntstyleeditorid;

    /**
     * Thumbnails, one per texture slot, filled by setImage.
     */
    private ImageView mImageViewoccSamplerDiffuseMap;
    private ImageView mImageViewoccSamplerNormalMap;
    private ImageView mImageViewoccSamplerMetalMap;
    private ImageView mImageViewoccSamplerAOMap;
    private ImageView mImageViewoccSamplerBumpMap;

    /**
     * File-name labels, one per slot, showing the result of getFileName.
     */
    private TextView mTextViewoccSamplerDiffuseMap;
    private TextView mTextViewoccSamplerNormalMap;
    private TextView mTextViewoccSamplerMetalMap;
    private TextView mTextViewoccSamplerAOMap;
    private TextView mTextViewoccSamplerBumpMap;

    public PBRStyleSetFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PBRStyleSetFragment.
     */
    public static PBRStyleSetFragment newInstance(String param1, String param2) {
        // Arguments go through setArguments so the framework can restore them when it recreates
        // the fragment with the empty constructor.
        PBRStyleSetFragment fragment = new PBRStyleSetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_p_b_r_style_set, container, false);


        // Each slot pairs a label with a thumbnail. The bump fields are bound to the roughness
        // ids, so the bump path is shown in the roughness row.
        mTextViewoccSamplerDiffuseMap = (TextView) view.findViewById(R.id.textViewPBRStyleAlbdoValue); // 漫反射贴图
        mTextViewoccSamplerNormalMap = (TextView) view.findViewById(R.id.textViewPBRStyleNormalValue); // 法线贴图
        mTextViewoccSamplerMetalMap = (TextView) view.findViewById(R.id.textViewPBRStyleMetallicValue); // 金属度贴图
        mTextViewoccSamplerAOMap = (TextView) view.findViewById(R.id.textViewPBRStyleAOValue); // 环境光遮罩贴图
        mTextViewoccSamplerBumpMap = (TextView) view.findViewById(R.id.textViewPBRStyleRoughnessValue);// 粗糙度贴图

        mImageViewoccSamplerDiffuseMap = (ImageView) view.findViewById(R.id.imageViewPBRStyleAlbdoValue);
        mImageViewoccSamplerNormalMap = (ImageView) view.findViewById(R.id.imageViewPBRStyleNormalValue);
        mImageViewoccSamplerMetalMap = (ImageView) view.findViewById(R.id.imageViewPBRStyleMetallicValue);
        mImageViewoccSamplerAOMap = (ImageView) view.findViewById(R.id.imageViewPBRStyleAOValue);
        mImageViewoccSamplerBumpMap = (ImageView) view.findViewById(R.id.imageViewPBRStyleRoughnessValue);

        // One shared listener maps the tapped view, label or thumbnail, to its slot's
        // SelectFileType. The picked file returns through updateFile under that same type.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view == mTextViewoccSamplerDiffuseMap || view == mImageViewoccSamplerDiffuseMap) { // 漫反射贴图
                    mStyleSetListener.onStyleSelectImage(SelectFileType.SELECT_FILE_TYPE_DIFFUSEMAP);
                } else if(view == mTextViewoccSamplerNormalMap || view == mImageViewoccSamplerNormalMap) { // 法线贴图
                    mStyleSetListener.onStyleSelectImage(SelectFileType.SELECT_FILE_TYPE_NORMALMAP);
                } else if(view == mTextViewoccSamplerMetalMap || view == mImageViewoccSamplerMetalMap) { // 金属度贴图
                    mStyleSetListener.onStyleSelectImage(SelectFileType.SELECT_FILE_TYPE_METALMAP);
                } else if(view == mTextViewoccSamplerAOMap || view == mImageViewoccSamplerAOMap) { // 环境光遮罩贴图
                    mStyleSetListener.onStyleSelectImage(SelectFileType.SELECT_FILE_TYPE_AOMAP);
                } else if(view == mTextViewoccSamplerBumpMap || view == mImageViewoccSamplerBumpMap) {// 粗糙度贴图
                    mStyleSetListener.onStyleSelectImage(SelectFileType.SELECT_FILE_TYPE_BUMPMAP);
                }
            }
        };
        mTextViewoccSamplerDiffuseMap.setOnClickListener(onClickListener);
        mTextViewoccSamplerNormalMap.setOnClickListener(onClickListener);
        mTextViewoccSamplerMetalMap.setOnClickListener(onClickListener);
        mTextViewoccSamplerAOMap.setOnClickListener(onClickListener);
        mTextViewoccSamplerBumpMap.setOnClickListener(onClickListener);

        mImageViewoccSamplerDiffuseMap.setOnClickListener(onClickListener);
        mImageViewoccSamplerNormalMap.setOnClickListener(onClickListener);
        mImageViewoccSamplerMetalMap.setOnClickListener(onClickListener);
        mImageViewoccSamplerAOMap.setOnClickListener(onClickListener);
        mImageViewoccSamplerBumpMap.setOnClickListener(onClickListener);

        // Thumbnails also accept long presses, with this fragment acting as the long-click
        // listener.
        for(ImageView imageView : new ImageView[] {mImageViewoccSamplerDiffuseMap, mImageViewoccSamplerNormalMap,mImageViewoccSamplerMetalMap,mImageViewoccSamplerAOMap,mImageViewoccSamplerBumpMap}) {
            imageView.setOnClickListener(onClickListener);
            imageView.setLongClickable(true);
            imageView.setOnLongClickListener(this);
        }
        return view;
    }

    /**
     * Cuts a path down to the name between the last slash and the last dot. For example,
     * /sdcard/tex/wood.png has its slash at 11 and its dot at 16, so substring(12, 16) gives wood.
     * Null comes back as null, and a path without a slash or without a dot after it also returns null,
     * which leaves the label blank.
     */
    public String getFileName(String strFileName) {
        if(strFileName == null)
            return strFileName;
        int indexpath = strFileName.lastIndexOf("/");
        int indexfilenamedot = strFileName.lastIndexOf(".");

        if(indexpath == -1 || indexfilenamedot < indexpath)
            return null;
        strFileName = strFileName.substring(indexpath + 1, indexfilenamedot);

        return strFileName;
    }

    @Override
    public void update(Object object, CADStyleObject cadStyleObject, int iStyelEditorId) {
        mCADStyleObject = cadStyleObject;
        mStyleSetPBR = (StyleSet.StyleSetPBR)object;
        mIntstyleeditorid = iStyelEditorId;

        // Labels show only the bare file name; thumbnails use the full stored path.
        mTextViewoccSamplerDiffuseMap.setText(getFileName(mStyleSetPBR.occSamplerDiffuseMap));
        mTextViewoccSamplerNormalMap.setText(getFileName(mStyleSetPBR.occSamplerNormalMap));
        mTextViewoccSamplerMetalMap.setText(getFileName(mStyleSetPBR.occSamplerMetalMap));
        mTextViewoccSamplerAOMap.setText(getFileName(mStyleSetPBR.occSamplerAOMap));
        mTextViewoccSamplerBumpMap.setText(getFileName(mStyleSetPBR.occSamplerBumpMap));

        setImage(mImageViewoccSamplerDiffuseMap, mStyleSetPBR.occSamplerDiffuseMap); // 漫反射
        setImage(mImageViewoccSamplerNormalMap, mStyleSetPBR.occSamplerNormalMap); // 法线贴图
        setImage(mImageViewoccSamplerMetalMap, mStyleSetPBR.occSamplerMetalMap); // 金属度贴图
        setImage(mImageViewoccSamplerAOMap, mStyleSetPBR.occSamplerAOMap); // 环境光遮罩贴图
        setImage(mImageViewoccSamplerBumpMap, mStyleSetPBR.occSamplerBumpMap);// 粗糙度贴图
    }

    /**
     * Loads the thumbnail with Glide only when the path parses to a Uri whose path names an
     * existing local file. A null path, a missing file or an unparsable path shows the
     * import-texture drawable instead.
     */
    private void setImage(ImageView imageView, String strPath) {

        // Unset or path-less texture falls back to the import placeholder
        Uri imageuri = strPath != null ? Uri.parse(strPath) : null;
        boolean bfolder = imageuri != null && imageuri.getPath() != null && (new File(imageuri.getPath()).exists());
        if(bfolder) {
            GlideApp.with(getView()).load(strPath).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.pbrstyleeditor_importtexture);
        }
    }

    @Override
    public void updateColor(int iIndex, SelectColorType selectColorType) {

    }

    @Override
    public void updateFile(String strFileName, SelectFileType selectFileType) {

        Log.i(TAG, "updateFile " + strFileName + " " + selectFileType);
        // A type outside the five texture slots changes nothing, but the completeness check below
        // still runs.
        switch (selectFileType) {
            case SELECT_FILE_TYPE_DIFFUSEMAP: // 漫反射
                mTextViewoccSamplerDiffuseMap.setText(getFileName(strFileName));
                mStyleSetPBR.occSamplerDiffuseMap = strFileName;

                GlideApp.with(getView()).load(mStyleSetPBR.occSamplerDiffuseMap).into(mImageViewoccSamplerDiffuseMap);
                // setImage applies the same existing-file check that update uses, loading the file
                // or showing the placeholder.
                setImage(mImageViewoccSamplerDiffuseMap, mStyleSetPBR.occSamplerDiffuseMap);
                break;
            case SELECT_FILE_TYPE_NORMALMAP: // 法线贴图
                mTextViewoccSamplerNormalMap.setText(getFileName(strFileName));
                mStyleSetPBR.occSamplerNormalMap = strFileName;

                GlideApp.with(getView()).load(mStyleSetPBR.occSamplerNormalMap).into(mImageViewoccSamplerNormalMap);
                setImage(mImageViewoccSamplerNormalMap, mStyleSetPBR.occSamplerNormalMap);
                break;
            case SELECT_FILE_TYPE_METALMAP:// 金属度贴图
                mTextViewoccSamplerMetalMap.setText(getFileName(strFileName));
                mStyleSetPBR.occSamplerMetalMap = strFileName;

                GlideApp.with(getView()).load(mStyleSetPBR.occSamplerMetalMap).into(mImageViewoccSamplerMetalMap);
                setImage(mImageViewoccSamplerMetalMap, mStyleSetPBR.occSamplerMetalMap);
                break;
            case SELECT_FILE_TYPE_AOMAP:// 环境光遮罩贴图
                mTextViewoccSamplerAOMap.setText(getFileName(strFileName));
                mStyleSetPBR.occSamplerAOMap = strFileName;

                GlideApp.with(getView()).load(mStyleSetPBR.occSamplerAOMap).into(mImageViewoccSamplerAOMap);
                setImage(mImageViewoccSamplerAOMap, mStyleSetPBR.occSamplerAOMap);
                break;
            case SELECT_FILE_TYPE_BUMPMAP:// 粗糙度贴图
                mTextViewoccSamplerBumpMap.setText(getFileName(strFileName));
                mStyleSetPBR.occSamplerBumpMap = strFileName;

                GlideApp.with(getView()).load(mStyleSetPBR.occSamplerBumpMap).into(mImageViewoccSamplerBumpMap);
                setImage(mImageViewoccSamplerBumpMap, mStyleSetPBR.occSamplerBumpMap);
                break;
        }

        // 只有都设置了才更改
        boolean boccSamplerDiffuseMap = mStyleSetPBR.occSamplerDiffuseMap != null && !mStyleSetPBR.occSamplerDiffuseMap.isEmpty();
        boolean boccSamplerNormalMap = mStyleSetPBR.occSamplerNormalMap != null && !mStyleSetPBR.occSamplerNormalMap.isEmpty();
        boolean boccSamplerMetalMap = mStyleSetPBR.occSamplerMetalMap != null && !mStyleSetPBR.occSamplerMetalMap.isEmpty();
        boolean boccSamplerAOMap = mStyleSetPBR.occSamplerAOMap != null && !mStyleSetPBR.occSamplerAOMap.isEmpty();
        boolean boccSamplerBumpMap = mStyleSetPBR.occSamplerBumpMap != null && !mStyleSetPBR.occSamplerBumpMap.isEmpty();

        // Example: diffuse, normal, metal and AO are chosen but bump is still null. The style
        // object is updated, but nothing is serialized or reported until a later pick fills bump.
        if(boccSamplerDiffuseMap && boccSamplerNormalMap && boccSamplerMetalMap && boccSamplerAOMap && boccSamplerBumpMap) {
            // 刷新一下数据
            mCADStyleObject.mStringParameter = new Gson().toJson(mStyleSetPBR);

            // Reports the owner with its fresh JSON under the editor id captured in update.
            mStyleSetListener.onStyleSetRefresh(mIntstyleeditorid, mCADStyleObject);
        }
    }
}
