/*
 * Shows a horizontal list of model libraries, lets the user browse their folders on storage,
 * previews STEP models in a 3D view and returns the chosen file to the caller. onCreate seeds the
 * list with two fixed libraries and adds a hidden loading fragment. The list adapter calls
 * selectItem for each tap, which either rebuilds the list from a folder's contents or opens a file
 * in the GL view. The GL view reports load progress and completion back on the main thread, which
 * shows or hides the fragment and refreshes the adapter. Choosing the open model ends the activity
 * with its path as the result.
 */
package com.velvotia.handpaintcad.ModelLib;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.BasicActivity;
import com.velvotia.handpaintcad.Util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *模型库列表
 */
public class ModelLibActivity extends BasicActivity implements ModelThreeDimensionDisplayViewAdapter.ModelThreeDimensionDisplayViewListener, ModelThreeDimensionDisplayGLSurfaceView.ModelThreeDimensionDisplayInteractionListener {

    private static final String TAG = "模型库列表";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ModelThreeDimensionDisplayViewAdapter mAdapter;
    private ModelThreeDimensionDisplayGLSurfaceView mSurfaceView;
    private ImageView mImageViewSelect;
    private ImageView mImageViewResetView;
    /**
     * Added hidden in onCreate and then shown or hidden only by updateProgress, so it must exist
     * before the first progress report arrives.
     */
    LoadModelLibFragment mLoadModelLibFragment;
    //模型库根路径
    private String mStringRootPath = Util.getStorageFilePath(this,"ModelFiles");

    /**
     * Top-level entries; selectItem puts this list back whenever the root path is chosen, so it
     * has to stay filled after onCreate.
     */
    private final List<ModelLibLib> modelLibLibsGallery = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_lib);
        // Change animations are turned off on the next line, so an item rebound after a change
        // notification redraws in place without a cross-fade.
        RecyclerView view = (RecyclerView) findViewById(R.id.recyclerViewModelThreeDimensionDispaly);
        ((SimpleItemAnimator) view.getItemAnimator()).setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(layoutManager);
        mSurfaceView = (ModelThreeDimensionDisplayGLSurfaceView) findViewById(R.id.surfaceViewModel);

        {
            // Fixed library entry; mBooleanLib marks it as a folder-style entry, and its path
            // under ModelFiles is the folder selectItem lists when it is tapped.
            ModelLibLib model = new ModelLibLib();
            model.mBooleanLib = true;
            model.mStringLibImagePath = Util.getImagePath(this) + "/gear_icon.png";
            model.mStringName = "齿轮库";
            model.mStringModelPath = Util.getStorageFilePath(this,"ModelFiles") + "/gear";
            modelLibLibsGallery.add(model);
        }
        {
            ModelLibLib model = new ModelLibLib();
            model.mBooleanLib = true;
            model.mStringLibImagePath = Util.getImagePath(this) + "/screw_icon.png";
            model.mStringName = "螺丝库";
            model.mStringModelPath = Util.getStorageFilePath(this,"ModelFiles") + "/screwmodel";
            modelLibLibsGallery.add(model);
        }

        // The adapter gets the gallery list and this activity as its listener, so taps on entries
        // come back to selectItem.
        mAdapter = new ModelThreeDimensionDisplayViewAdapter(modelLibLibsGallery, this);
        view.setAdapter(mAdapter);
        mImageViewSelect = (ImageView) findViewById(R.id.imageViewModelLibSelect);
        mImageViewResetView = (ImageView) findViewById(R.id.imageViewModelLibResetView);

        // Shared handler for the two tool buttons. Select sends the adapter's current selection to
        // the GL view, which passes it straight back to selectModelLibModel and ends the activity;
        // with no selection nothing happens.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewSelect) {
                    ModelLibLib selectModel = mAdapter.getSelectedModel();
                    if (selectModel != null) {
                        mSurfaceView.selectModelLibModel(selectModel.mStringModelPath);
                    }
                } else if (view == mImageViewResetView) {
                    mSurfaceView.modelLibResetView();
                }
            }
        };

        mImageViewSelect.setOnClickListener(onClickListener);
        mImageViewResetView.setOnClickListener(onClickListener);

        // The back arrow and the back text both close the screen without setting a result.
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };

        TextView textViewBack = (TextView) findViewById(R.id.textViewModelLibBack);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewModelLibBack);
        imageViewBack.setOnClickListener(onClickListener1);
        textViewBack.setOnClickListener(onClickListener1);

        mLoadModelLibFragment = LoadModelLibFragment.newInstance("","");

        // The fragment is added into modelLibContent and hidden in the same transaction, so it
        // exists but stays unseen until loading starts; commit here runs later, unlike the
        // commitNow calls in updateProgress.
        FragmentManager fm= getSupportFragmentManager();
        FragmentTransaction transaction =fm.beginTransaction();
        transaction.add(R.id.modelLibContent,mLoadModelLibFragment);
        transaction.hide(mLoadModelLibFragment);
        transaction.commit();
    }

    /**
     * Insets every item by the same space on all four sides.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int mSpace;

        public SpaceItemDecoration(int space){
            mSpace = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // With equal insets, two neighbouring items end up 2 * mSpace apart; for a space of 8
            // that gives a gap of 16.
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            outRect.top = mSpace;
        }
    }

    @Override
    public void selectItem(ModelLibLib model) {
        // This is an exact string comparison, so the path must match the root as written, with no
        // trailing separator.
        if (model.mStringModelPath.equals(mStringRootPath)) {
            mAdapter.updateModelData(modelLibLibsGallery);
        } else {
            File file = new File(model.mStringModelPath);
            if (file.exists()) {
                //如果是文件夹进入下一层
                if (file.isDirectory()) {
                    // listFiles gives null when the folder cannot be read; the current list is
                    // then left unchanged.
                    File subFile[] = file.listFiles();
                    if (subFile != null) {
                        List<ModelLibLib> subModels = new ArrayList<>();
                        {
                            // The back entry points one level up. For example,
                            // "…/ModelFiles/gear/m8" gives "…/ModelFiles/gear", and
                            // "…/ModelFiles/gear" gives "…/ModelFiles", which matches the root and
                            // brings back the gallery.
                            ModelLibLib backModel = new ModelLibLib();
                            backModel.mBooleanLib = true;
                            backModel.mStringName = "返回";
                            backModel.mStringLibImagePath = Util.getImagePath(this) + "/modellib_back.png";
                            //路径取最后一个斜杠前的为上一级路径
                            backModel.mStringModelPath = model.mStringModelPath
                                    .substring(0, model.mStringModelPath.lastIndexOf(File.separator));
                            Log.i(TAG, "路径   " + backModel.mStringModelPath);
                            subModels.add(backModel);
                        }
                        // Entries follow listFiles order, which is not sorted.
                        for (File sub : subFile) {
                            //子目录作为一个库列表
                            if (sub.isDirectory()) {
                                ModelLibLib subLib = new ModelLibLib();
                                subLib.mBooleanLib = true;
                                subLib.mStringLibImagePath = Util.getImagePath(this) + "/modellib_folder.png";
                                subLib.mStringName = sub.getName();
                                subLib.mStringModelPath = sub.getPath();
                                subModels.add(subLib);
                            } else {
                                //STEP子文件作为一个模型列表
                                String subModelPath = sub.getPath();
                                // Only these four exact suffix spellings count, so a file ending
                                // ".Step" is left out.
                                if (subModelPath.endsWith(".step") || subModelPath.endsWith(".stp") || subModelPath.endsWith(".STEP") || subModelPath.endsWith(".STP")) {
                                    ModelLibLib subLib = new ModelLibLib();
                                    subLib.mBooleanLib = false;
                                    // The thumbnail is the model path with ".jpg" added, so
                                    // "a.stp" looks for "a.stp.jpg"; if that file is missing, the
                                    // default model icon is used.
                                    String localPath = sub.getPath();
                                    localPath += ".jpg";
                                    File imageFile = new File(localPath);
                                    if (imageFile.exists()) {
                                        subLib.mStringLibImagePath = localPath;
                                    } else {
                                        subLib.mStringLibImagePath = Util.getImagePath(this) + "/modellib_model.png";
                                    }

                                    subLib.mStringName = sub.getName();
                                    subLib.mStringModelPath = sub.getPath();
                                    subModels.add(subLib);
                                }
                            }
                        }
                        // Replaces the whole list shown by the adapter.
                        mAdapter.updateModelData(subModels);
                    }
                } else {
                    //打开文件，及模型
                    mAdapter.updateSelectItem(model);
                    // Loading is queued on the GL thread, and progress comes back later through
                    // updateProgress and loadFinished.
                    mSurfaceView.openModel(model.mStringModelPath);
                }
            }
        }
    }

    @Override
    public void updateProgress(int progress) {
        Log.i(TAG, "加载模型进度 " + progress);

        if (progress >= 100 ) {
            if (mLoadModelLibFragment.isVisible()) {
                FragmentManager fm= getSupportFragmentManager();
                FragmentTransaction transaction =fm.beginTransaction();
                transaction.hide(mLoadModelLibFragment);
                transaction.commitNow();
            }
        } else {
            if (!mLoadModelLibFragment.isVisible()) {
                FragmentManager fm= getSupportFragmentManager();
                FragmentTransaction transaction =fm.beginTransaction();
                transaction.show(mLoadModelLibFragment);
                transaction.commitNow();
            }
            mLoadModelLibFragment.updateprogress(progress);
        }

    }

    @Override
    public void loadFinished() {
        mAdapter.notifySelectedModelChanged();
    }

    @Override
    public void selectModelLibModel(String modelLibFile) {
        getIntent().putExtra("modelLibPara", modelLibFile);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSurfaceView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSurfaceView.onResume();
    }
}
