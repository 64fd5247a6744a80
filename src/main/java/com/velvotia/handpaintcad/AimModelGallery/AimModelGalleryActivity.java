/*
 * Shows the .aim model files of the CAD model folder in a three-column grid and lets the user
 * search, sort, like, copy, delete, rename, share or pick them. loadAllAIMModel scans the folder
 * once into the backup list. loadAIMModel filters that list by name into the displayed list the
 * adapter holds. sortType then reorders the displayed list, refreshes the grid, scrolls and saves
 * the sort settings. The screen switches between main, search and select states by toggling view
 * visibility. Sort type, the like-first flag and liked paths persist in the AIMModelGallery
 * preferences, and picking a model returns its file URI as the activity result.
 */
package com.velvotia.handpaintcad.AimModelGallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.BasicActivity;
import com.velvotia.handpaintcad.Util.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class AimModelGalleryActivity extends BasicActivity
        implements AimModelGalleryActivityListener
        , AIMModelGallerySettingFragment.AIMModelGallerySettingListener
        , AIMModelRenameFragment.AIMModelGalleryRenameListener
{
    private final static String TAG = "AIM模型库";
    private LinearLayout mLinearLayoutMain; // 主界面
    private ImageView mImageViewSearch; // 主界面 搜索按钮
    private LinearLayout mLinearLayoutSearch; // 搜索状态界面
    private EditText mEditTextSearch; // 搜索状态界面 搜索框
    private TextView mTextViewCancelSearch; // 搜索状态界面 取消搜索按钮
    private ImageView mImageViewClearSearch; // 搜索状态界面 清除搜索框内容按钮
    private RecyclerView mRecyclerViewSearchHistory; // 搜索状态界面 搜索历史
    private TextView mTextViewSearchResultInfo; // 搜索结果信息
    private TextView mTextViewSearchTip;
    private FrameLayout mLinearLayoutSelect; // 选择状态 上方选择信息
    private TextView mTextViewSelectNumber;  // 选择状态 已选择模型数量
    private ImageView mImageViewCancelSelect;  // 选择状态 取消选择
    private ImageView mImageViewClearSelect; // 选择状态 清除全部选择
    private LinearLayout mLinearLayoutOperation; // 选择状态 下方操作按钮
    TextView mImageViewShare; // 选择状态 下方操作按钮 分享
    TextView mImageViewDelete; // 选择状态 下方操作按钮 删除
    TextView mImageViewRename; // 选择状态 下方操作按钮 重命名
    TextView mImageViewCopy; // 选择状态 下方操作按钮 复制
    TextView mTextViewLike; // 选择状态 下方操作按钮 喜欢，点击变不喜欢
    private RecyclerView mRecyclerViewAIMModel; // 模型预览列表
    private FloatingActionButton mFloatingActionButtonSetting; // 设置按钮

    private AimModelGalleryModelRecyclerViewAdapter mAimModelGalleryModelRecyclerViewAdapter;
    /**
     * Displayed list. The same instance is handed to the adapter, so it is cleared and refilled in
     * place. Every change must be followed by notifyDataSetChanged, which sortType does.
     */
    private final List<AimModelGalleryModel> mAimModelGalleryModels = new ArrayList<>();  // 模型数据
    /**
     * Full set of scanned models, filled once by loadAllAIMModel. Each search rebuilds the
     * displayed list from it, so copies and deletions must update this list too, or they are
     * undone by the next filter.
     */
    private final List<AimModelGalleryModel> mAimModelGalleryModels_back = new ArrayList<>();  // 备份模型数据，用于查询过滤

    /**
     * Overwritten in onCreate from preferences, where the default is TIME_UPDOWN rather than this
     * initial value.
     */
    private AIMModelSortType mSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_DOWNUP;
    /**
     * When true, the comparator puts liked models ahead of all others, whatever the sort type.
     */
    private boolean mBooleanIsLike = false;

    private boolean mBooleanIsInSearchMode = false; // 是否进入搜索状态
    /**
     * Path from the selectModelPath extra. That model is marked with setSelected during the scan,
     * is the preferred scroll target, and cannot be deleted or renamed.
     */
    private String mStringLastLoad; // 正在加载模型地址
    /**
     * Paths of the multi-selected models, rebuilt by updateSelectModel. Insertion order lets
     * sortType scroll to the first one when no loaded model is in the list.
     */
    private final Set<String> mStringLastSelected = new LinkedHashSet<>(); // 退出选择模式的模型路径记录
    /**
     * Liked model paths, saved under likeModels and checked during the scan to set each model's
     * like flag.
     */
    private Set<String> mStringSetLikeModel = new HashSet<>(); // 喜欢的模型路径记录

    /**
     * Reports the default display size as {width, height} in pixels.
     */
    @Override
    public int[] getWindowSize(){
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return new int[]{point.x, point.y};
    }
    @Override
    public void exitSetting() {
        mFloatingActionButtonSetting.setVisibility(View.VISIBLE);
    }

    @Override
    public void sortAIMModelGallery(AIMModelSortType sortType, boolean is_like) {
        // Stores the choice from the settings dialog and re-sorts. sortType also writes both
        // values back to preferences.
        mSortType = sortType;
        mBooleanIsLike = is_like;

        sortType(sortType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aim_model_gallery);

        mStringLastLoad = "";
        SharedPreferences sharedPref = getSharedPreferences("AIMModelGallery", Context.MODE_PRIVATE);
        sharedPref.getString("AIMModelGallerySearch","");

        // The caller may pass the path of the currently loaded model. Without extras the field
        // keeps the value set above.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null)
            mStringLastLoad = bundle.getString("selectModelPath");

        mLinearLayoutMain = findViewById(R.id.linearLayoutAIMModelGalleryMain);
        mImageViewSearch = findViewById(R.id.imageViewAIMModelGallerySearch);
        mLinearLayoutSearch = findViewById(R.id.linearLayoutAIMModelGallerySearch);
        mEditTextSearch = findViewById(R.id.editTextTextAIMModelGallerySearch);
        mTextViewCancelSearch = findViewById(R.id.textViewAIMModelGalleryCancelSearch);
        mImageViewClearSearch = findViewById(R.id.imageViewAIMModelClearSearch);
        mRecyclerViewSearchHistory = findViewById(R.id.recyclerViewAIMModelGallerySearchHistory);
        mTextViewSearchTip = findViewById(R.id.textViewAIMModelGallerySearchResultTip); // 搜索tip
        mTextViewSearchResultInfo = findViewById(R.id.textViewAIMModelGallerySearchResultInfo);
        mLinearLayoutSelect = findViewById(R.id.linearLayoutAIMModelGallerySelect);
        mTextViewSelectNumber = findViewById(R.id.textViewAIMModelSelectNumber);
        mImageViewCancelSelect = findViewById(R.id.imageViewAIMModelGalleryCancelSelect);
        mImageViewClearSelect = findViewById(R.id.imageViewAIMModelGalleryClearSelect);
        mLinearLayoutOperation = findViewById(R.id.linearLayoutAIMModelGalleryOperation);
        mImageViewShare = findViewById(R.id.imageViewAIMModelGalleryShare);
        mImageViewDelete = findViewById(R.id.imageViewAIMModelGalleryDelete);
        mImageViewRename = findViewById(R.id.imageViewAIMModelGalleryRename);
        mImageViewCopy = findViewById(R.id.imageViewAIMModelGalleryCopy);
        mTextViewLike = findViewById(R.id.imageViewAIMModelGalleryLike);
        mFloatingActionButtonSetting = findViewById(R.id.floatingActionButtonSetting);
        mRecyclerViewAIMModel = findViewById(R.id.recyclerViewAIMModel);

        // 初始化界面状态
        mLinearLayoutMain.setVisibility(View.VISIBLE); // 主界面
        mLinearLayoutSearch.setVisibility(View.GONE); //  搜索状态界面
        mTextViewSearchTip.setVisibility(View.GONE);
        mTextViewSearchResultInfo.setVisibility(View.GONE);
        mRecyclerViewSearchHistory.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.GONE); //  选择状态 上方选择信息
        mLinearLayoutOperation.setVisibility(View.GONE); // 选择状态 下方操作按钮
        mFloatingActionButtonSetting.setVisibility(View.VISIBLE); // 设置按钮
        mRecyclerViewAIMModel.setVisibility(View.VISIBLE); // 模型预览列表

        // The saved sort type is the enum ordinal, so reordering the AIMModelSortType constants
        // changes what a stored value means.
        int defaultSortType = AIMModelSortType.AIM_MODEL_SORT_TYPE_TIME_UPDOWN.ordinal();
        int sortType = sharedPref.getInt("AIMModelGallerySortType", defaultSortType);
        mSortType = AIMModelSortType.values()[sortType];
        mBooleanIsLike = sharedPref.getBoolean("mBooleanIsLike", false);

        // Three columns. The adapter also receives the layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerViewAIMModel.setLayoutManager(gridLayoutManager);
        mAimModelGalleryModelRecyclerViewAdapter = new AimModelGalleryModelRecyclerViewAdapter(
                mAimModelGalleryModels,
                this,
                gridLayoutManager
        );
        // Stable ids let the RecyclerView match items across notifyDataSetChanged. This only takes
        // effect if the adapter returns per-item ids from getItemId.
        mAimModelGalleryModelRecyclerViewAdapter.setHasStableIds(true);
        mRecyclerViewAIMModel.setAdapter(mAimModelGalleryModelRecyclerViewAdapter);

        // Liked paths are copied into the activity's own set before scanning, because
        // loadAllAIMModel reads that set to flag liked models.
        Set<String> defaultLikeModels = new LinkedHashSet<>();
        Set<String> likeModels = sharedPref.getStringSet("likeModels", defaultLikeModels);
        if(likeModels != null)
            mStringSetLikeModel.addAll(likeModels);

        // Scanning must come first, since loadAndSortModel only filters the backup list that the
        // scan fills.
        loadAllAIMModel();
        loadAndSortModel();

        View.OnClickListener backClick = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        };
        findViewById(R.id.imageViewAIMModelGalleryBack).setOnClickListener(backClick);
        findViewById(R.id.textViewAIMModelGalleryBack).setOnClickListener(backClick);

        // One listener serves all the toolbar buttons and dispatches by comparing the clicked view
        // with the stored fields.
        View.OnClickListener itemClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (v == mImageViewSearch) {
                    enterSearchMode();
                } else if (v == mTextViewCancelSearch) {
                    exitSearchMode();
                } else if (v == mImageViewCancelSelect) {
                    exitSelectMode();
                } else if (v == mImageViewShare) {
                    shareModel();
                } else if (v == mImageViewDelete) {
                    deleteModel();
                } else if (v == mImageViewRename) {
                    renameModel();
                } else if (v == mImageViewCopy) {
                    copyModel();
                } else if(v == mImageViewClearSearch) {
                    clearSearchText();
                } else if(v == mImageViewClearSelect) {
                    clearSelectModel();
                } else if(v == mTextViewLike) {
                    likeMoel();
                }
            }
        };
        mImageViewSearch.setOnClickListener(itemClickListener);
        mTextViewCancelSearch.setOnClickListener(itemClickListener);
        mImageViewClearSearch.setOnClickListener(itemClickListener);
        mImageViewCancelSelect.setOnClickListener(itemClickListener);
        mImageViewClearSelect.setOnClickListener(itemClickListener);
        mImageViewShare.setOnClickListener(itemClickListener);
        mImageViewDelete.setOnClickListener(itemClickListener);
        mImageViewRename.setOnClickListener(itemClickListener);
        mImageViewCopy.setOnClickListener(itemClickListener);
        mTextViewLike.setOnClickListener(itemClickListener);

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the search box re-filters, so results update on each keystroke.
                searchModel();
            }
        };
        mEditTextSearch.addTextChangedListener(mTextWatcher);

        // 设置
        mFloatingActionButtonSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's bottom-right corner in window coordinates is passed to the fragment
                // with the current sort ordinal and like flag. For example, a 56 by 56 button at
                // (900, 1700) gives (956, 1756).
                int[] location = new int[2];
                location[0] = 0;
                location[1] = 0;
                mFloatingActionButtonSetting.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                Log.i(TAG,"按钮位置 " + location[0] + " " + location[1]);

                int posX = location[0] + mFloatingActionButtonSetting.getWidth();
                int posY = location[1] + mFloatingActionButtonSetting.getHeight();
                AIMModelGallerySettingFragment settingFragment = AIMModelGallerySettingFragment.newInstance(posX, posY, mSortType.ordinal(), mBooleanIsLike);
                // Hidden while the dialog shows; exitSetting makes it visible again.
                mFloatingActionButtonSetting.setVisibility(View.GONE);
                settingFragment.show(getSupportFragmentManager(), "AIMModelGallerySetting");
            }
        });
    }

    /**
     * 喜欢
     */
    private void likeMoel() {
        // The direction comes from the button label. If it reads the collect text, every selected
        // model becomes liked; otherwise every selected model becomes unliked. updateSelectModel
        // sets that label from whether any selected model is not yet liked.
        boolean isLike = mTextViewLike.getText().toString().equals(getString(R.string.strAimModelGalleryCollect));
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            if(aimModelGalleryModel.mBooleanHasSelected){
                aimModelGalleryModel.mBooleanIsLike = isLike;
                for(AimModelGalleryModel backModel : mAimModelGalleryModels_back){
                    if(backModel.mStringPath.equals(aimModelGalleryModel.mStringPath))
                        backModel.mBooleanIsLike = isLike;
                }

                if(isLike)
                    mStringSetLikeModel.add(aimModelGalleryModel.mStringPath);
                else
                    mStringSetLikeModel.remove(aimModelGalleryModel.mStringPath);
            }
        }

        // The whole set is written back after each change so likes survive a restart.
        SharedPreferences sharedPref = getSharedPreferences("AIMModelGallery", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putStringSet("likeModels", mStringSetLikeModel);
        editor.apply();

        // The label flips so the next press reverses this action.
        if(isLike)
            mTextViewLike.setText(R.string.strCancelCollect);
        else
            mTextViewLike.setText(R.string.strAimModelGalleryCollect);

        // Re-sorting matters when the like-first flag is on, since liked models move to the front.
        sortType(mSortType);
    }

    /**
     * 清除选择的模型
     */
    private void clearSelectModel() {
        // Refreshes the grid and the selection bar only when at least one model was actually
        // deselected.
        boolean haveSelected = false;
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            if(aimModelGalleryModel.mBooleanHasSelected){
                aimModelGalleryModel.mBooleanHasSelected = false;
                haveSelected = true;
            }
        }

        if(haveSelected){
            mAimModelGalleryModelRecyclerViewAdapter.notifyDataSetChanged();
            updateSelectModel();
        }
    }

    /**
     * 清除查找内容，显示搜索历史
     */
    private void clearSearchText() {
        // Re-entering search mode empties the text and shows the tip and history again.
        enterSearchMode();
    }

    private void searchModel() {
        mTextViewSearchTip.setVisibility(View.GONE);
        mTextViewSearchResultInfo.setVisibility(View.VISIBLE);
        mRecyclerViewAIMModel.setVisibility(View.VISIBLE);
        // Search mode is on here, so this filters by the current text before the count below is
        // read.
        loadAndSortModel();

        // For keyword gear with 3 matches, this shows the strInclude text, then "gear", then the
        // strKeyWordModel text, then ( 3 and the strItem text ).
        mTextViewSearchResultInfo.setText(String.format("%s\"%s\"%s( %d %s)"
                , getString(R.string.strInclude)
                , mEditTextSearch.getText().toString()
                , getString(R.string.strKeyWordModel)
                , mAimModelGalleryModels.size()
                , getString(R.string.strItem))
        );
    }

    /**
     * 复制模型
     */
    private void copyModel() {
        // Each selected model is copied on disk under a free numbered name next to the original.
        // The original is deselected and the copy stays selected, so the selection moves to the
        // copies.
        List<AimModelGalleryModel> models = new ArrayList<>();
        boolean hasChanged = false;
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            if(aimModelGalleryModel.mBooleanHasSelected){
                aimModelGalleryModel.mBooleanHasSelected = false;
                hasChanged = true;

                String[] paths = getCopyModelName(aimModelGalleryModel);
                Util.copyFile(aimModelGalleryModel.mStringPath, paths[0]);
                Util.copyFile(aimModelGalleryModel.mStringImagePath, paths[1]);

                File file = new File(paths[0]);
                AimModelGalleryModel model = new AimModelGalleryModel();
                model.mStringName = file.getName();
                model.mStringPath = paths[0];
                model.mStringImagePath = paths[1];
                // Size and dates are taken from the original model, not read from the new files.
                model.mStringSize = aimModelGalleryModel.mStringSize;
                model.mStringDate = aimModelGalleryModel.mStringDate;
                model.mLongDate = aimModelGalleryModel.mLongDate;
                model.mLongSize = aimModelGalleryModel.mLongSize;
                model.mBooleanVisible = true;
                model.mBooleanHasSelected = true;
                models.add(model);
                try {
                    // A clone also goes into the backup list so the copy survives later filtering.
                    AimModelGalleryModel backModel = (AimModelGalleryModel)model.clone();
                    backModel.mBooleanHasSelected = false;
                    mAimModelGalleryModels_back.add(backModel);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }

        // sortType refreshes the adapter after the additions, and updateSelectModel recounts, now
        // including the copies.
        if(hasChanged){
            mAimModelGalleryModels.addAll(models);
            sortType(mSortType);
            updateSelectModel();
        }
    }

    private void loadAndSortModel() {
        // Outside search mode an empty target is passed, and loadAIMModel's contains test lets
        // every name through.
        if(mBooleanIsInSearchMode){ // 如果处于搜索模式，根据目标加载模型
            loadAIMModel(mEditTextSearch.getText().toString());
        } else { // 否则加载全部模型
            loadAIMModel("");
        }

        sortType(mSortType);
    }

    @SuppressLint("DefaultLocale")
    private String[] getCopyModelName(AimModelGalleryModel aimModelGalleryModel) {
        // Tries base(1), base(2) and so on, up to 1000 names, against the paths in the backup
        // list. For part.aim with part(1).aim already listed, the result is part(2).aim and
        // part(2).png in the same folder.
        Set<String> pathSet = new HashSet<>();
        for(AimModelGalleryModel galleryModel: mAimModelGalleryModels_back){
            pathSet.add(galleryModel.mStringPath);
        }
        File file = new File(aimModelGalleryModel.mStringPath);
        String path = file.getParent() + File.separator;
        String filename = file.getName();
        filename = filename.substring(0, filename.length() - ".aim".length());

        String name = "";
        String retPath = "";
        String imagePath = "";
        int maxTry = 1000;
        for (int i = 0; i < maxTry; i++) {
            name = filename + "(" + (i+1) + ")";
            Log.i(TAG, "复制模型名称 路径 " + name + " "+ path + " " + filename);
            retPath = path + name + ".aim";
            if(pathSet.contains(retPath)){
                pathSet.add(retPath);
                continue;
            }
            imagePath = path + name + ".png";
            break;
        }
        // Index 0 is the model path and index 1 the image path.
        return new String[]{retPath, imagePath};
    }

    /**
     * 重命名模型
     */
    private void renameModel() {
        // The rename dialog opens with the blank values above. The listener method rename, further
        // down, acts on the first selected model.
        String name = "";
        String path = "";

        AIMModelRenameFragment aimModelRenameFragment = AIMModelRenameFragment.newInstance(name, path);
        aimModelRenameFragment.show(getSupportFragmentManager(), "AIMModelGallery Rename");
    }

    private void renameBackModels(AimModelGalleryModel aimModelGalleryModel, String newPath, String newImagePath, String newName) {
        // The displayed entry is a clone, so the backup entry is found by its old path.
        for(AimModelGalleryModel backModel : mAimModelGalleryModels_back){
            if(backModel.mStringPath.equals(aimModelGalleryModel.mStringPath)){
                backModel.mStringPath = newPath;
                backModel.mStringImagePath = newImagePath;
                backModel.mStringName = newName;
                break;
            }
        }
    }

    /**
     * 删除模型
     */
    private void deleteModel() {
        // Asks for confirmation, and only the positive button deletes. updateSelectModel runs
        // after a confirm even when nothing was selected, which keeps the counter current.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CADAlertDialogStyle);
        builder.setTitle(R.string.strDeleteModel);
        builder.setMessage(getString(R.string.strConfirmToDeleteModel) + "?");

        // 确定
        builder.setPositiveButton(R.string.strDelete, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which){
                boolean delete = false;
                List<AimModelGalleryModel> deleteModels = new ArrayList<>();
                for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
                    if(aimModelGalleryModel.mBooleanHasSelected){
                        Util.deleteFile(aimModelGalleryModel.mStringPath);
                        if(!isDefaultImage(aimModelGalleryModel.mStringImagePath))
                            Util.deleteFile(aimModelGalleryModel.mStringImagePath);
                        delete = true;
                        deleteModels.add(aimModelGalleryModel);
                    }
                }
                if(delete)
                {
                    // The displayed entries are clones, so backup entries are matched by the selected
                    // paths that updateSelectModel recorded.
                    List<AimModelGalleryModel> deleteModelsBack = new ArrayList<>();
                    for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels_back){
                        if(mStringLastSelected.contains(aimModelGalleryModel.mStringPath)){
                            deleteModelsBack.add(aimModelGalleryModel);
                        }
                    }
                    mAimModelGalleryModels_back.removeAll(deleteModelsBack);
                    mAimModelGalleryModels.removeAll(deleteModels);
                    sortType(mSortType);
                }
                updateSelectModel();
            }
        });
        // 取消
        builder.setNegativeButton(R.string.strAimModelGalleryCancel, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
        // getButton is called after show, since the dialog's buttons exist only once it has been
        // shown.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    /**
     * 分享模型
     */
    private void shareModel(){
        AimModelGalleryModel aimModelGalleryModel1 = null;
        // Only the first selected model is shared. updateSelectModel enables this button only when
        // exactly one model is selected.
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            if(aimModelGalleryModel.mBooleanHasSelected){
                aimModelGalleryModel1 = aimModelGalleryModel;
                break;
            }
        }

        if(aimModelGalleryModel1 == null) return;

        // Sends both the .aim file and its preview image.
        shareTwoFile(aimModelGalleryModel1.mStringPath, aimModelGalleryModel1.mStringImagePath, getString(R.string.strShare));
    }

    /**
     * 退出选择模式
     */
    private void exitSelectMode() {
        // Clearing the record first means sortType no longer scrolls to these models. The screen
        // returns to the search layout if a search was active, otherwise to the main layout.
        mStringLastSelected.clear(); // 清除选择记录
        // 检测搜索模式
        if (mBooleanIsInSearchMode) {
            mLinearLayoutMain.setVisibility(View.GONE);
            mLinearLayoutSearch.setVisibility(View.VISIBLE);
            mFloatingActionButtonSetting.setVisibility(View.GONE);
            mTextViewSearchResultInfo.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutMain.setVisibility(View.VISIBLE);
            mLinearLayoutSearch.setVisibility(View.GONE);
            mFloatingActionButtonSetting.setVisibility(View.VISIBLE);
            mTextViewSearchResultInfo.setVisibility(View.GONE);
        }
        mTextViewSearchTip.setVisibility(View.GONE);
        mRecyclerViewSearchHistory.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.GONE);
        mLinearLayoutOperation.setVisibility(View.GONE);
        mRecyclerViewAIMModel.setVisibility(View.VISIBLE);

        // Flags are cleared on the displayed entries before the adapter is told to leave select
        // mode.
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            aimModelGalleryModel.mBooleanHasSelected = false;
        }
        this.mAimModelGalleryModelRecyclerViewAdapter.enterSelectMode(false);
    }

    /**
     * 退出搜索模式
     */
    private void exitSearchMode() {
        // The flag must be cleared before reloading so that loadAndSortModel shows all models
        // again.
        mBooleanIsInSearchMode = false;
        loadAndSortModel();
        mLinearLayoutMain.setVisibility(View.VISIBLE);
        mLinearLayoutSearch.setVisibility(View.GONE);
        mTextViewSearchTip.setVisibility(View.GONE);
        mTextViewSearchResultInfo.setVisibility(View.GONE);
        mRecyclerViewSearchHistory.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.GONE);
        mLinearLayoutOperation.setVisibility(View.GONE);
        mFloatingActionButtonSetting.setVisibility(View.VISIBLE);
        mRecyclerViewAIMModel.setVisibility(View.VISIBLE);
    }

    /**
     * 进入搜索状态，显示搜索历史建议
     */
    private void enterSearchMode() {
        // Set before the text is emptied. If emptying fires the text watcher, searchModel filters
        // in search mode, and the visibility lines below override what it showed, leaving the tip
        // and history visible.
        mBooleanIsInSearchMode = true;
        mEditTextSearch.getText().clear(); // 清空搜索内容
        mLinearLayoutMain.setVisibility(View.GONE);
        mLinearLayoutSearch.setVisibility(View.VISIBLE);
        mTextViewSearchTip.setVisibility(View.VISIBLE);
        mTextViewSearchResultInfo.setVisibility(View.GONE);
        mRecyclerViewSearchHistory.setVisibility(View.VISIBLE);
        mLinearLayoutSelect.setVisibility(View.GONE);
        mLinearLayoutOperation.setVisibility(View.GONE);
        mFloatingActionButtonSetting.setVisibility(View.GONE);
        mRecyclerViewAIMModel.setVisibility(View.GONE);
    }


    private void loadAllAIMModel(){
        // Returns without adding anything when the model folder does not exist.
        String aim_model_path = Util.getCADModelPath(this);
        File file = new File(aim_model_path);
        boolean exist = file.exists();
        if(!exist) return;

        // The extension test is case-insensitive, so .AIM files are listed as well.
        File[] files = file.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.getName().toLowerCase().endsWith(".aim");
            }
        });
        // listFiles returns null when the path is not a directory or an I/O error occurs.
        if (files != null) {
            for (File aim_file : files) {
                String filename = aim_file.getName();
                AimModelGalleryModel aimModelGalleryModel = new AimModelGalleryModel();
                // The preview is expected beside the model with a .png extension. The bundled
                // default image is used when that file is missing.
                String image_path = aim_file.getPath().substring(0, aim_file.getPath().length() - ".aim".length()) + ".png";
                if(!new File(image_path).exists()) {
                    image_path = Util.getImagePath(this) + "/aimmodelgallerydefaultimage.png";
                }

                aimModelGalleryModel.mStringImagePath = image_path;
                aimModelGalleryModel.mBooleanVisible = true; // 初始设置模型可见
                aimModelGalleryModel.mStringName = filename;
                aimModelGalleryModel.mStringPath = aim_file.getPath();
                long size = aim_file.length();
                // Binary units with strict thresholds: 1024 bytes shows as 1024 B and 1536 bytes
                // as 1.500 KB. The decimal separator follows the device locale.
                @SuppressLint("DefaultLocale") String filesize = size > 1024L*1024*1024? String.format(Locale.getDefault(), "%.3f GB", size*1.0f/(1024L*1024*1024)):
                        size > 1024L*1024? String.format(Locale.getDefault(), "%.3f MB", size*1.0f/(1024L*1024)):
                                size > 1024? String.format(Locale.getDefault(), "%.3f KB", size*1.0f/(1024L)):String.format(Locale.getDefault(), "%d B", size);

                aimModelGalleryModel.mStringSize = filesize;
                aimModelGalleryModel.mLongSize = size;

                // The displayed date is the modification time in the local time zone, and mLongDate
                // keeps the same value for sorting.
                long timestamp = aim_file.lastModified();
                Date date = new Date(timestamp);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
                @SuppressLint("DefaultLocale") String time = simpleDateFormat.format(date);
                aimModelGalleryModel.mStringDate = time;
                aimModelGalleryModel.mLongDate = aim_file.lastModified();

                // 新建或载入模型，选择它
                if(mStringLastLoad.equals(aimModelGalleryModel.mStringPath)) {
                    aimModelGalleryModel.setSelected(true);
                }
                // 选择择它
                if(mStringLastSelected.contains(aimModelGalleryModel.mStringPath)) {
                    aimModelGalleryModel.mBooleanHasSelected = true;
                }
                // 喜欢它
                if(mStringSetLikeModel.contains(aimModelGalleryModel.mStringPath)) {
                    aimModelGalleryModel.mBooleanIsLike = true;
                }
                // Only the backup list is filled here. Nothing shows until loadAIMModel copies
                // entries across.
                mAimModelGalleryModels_back.add(aimModelGalleryModel);
            }
        }
    }

    /**
     * Case-sensitive substring match on the file name, extension included. Each match is added as
     * the result of clone().
     */
    private void loadAIMModel(String target){ // 载入模型，适应查询过滤
        mAimModelGalleryModels.clear();

        for(AimModelGalleryModel mAimModelGalleryModel : mAimModelGalleryModels_back){
            if(mAimModelGalleryModel.mStringName.contains(target)){
                try {
                    mAimModelGalleryModels.add((AimModelGalleryModel) mAimModelGalleryModel.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void rename(String oldPath, String newPath) {
        // Nothing happens when both values are equal. newPath is used as a bare base name in the
        // model's own folder: renaming to gear2 turns /models/gear.aim into /models/gear2.aim and
        // its image into /models/gear2.png. The model's fields are then updated and the list
        // re-sorted.
        if(newPath.equals(oldPath)) return;
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            if(aimModelGalleryModel.mBooleanHasSelected){
                Log.i(TAG, "重命名 1 " + oldPath + " " + newPath);
                File oldfile = new File(aimModelGalleryModel.mStringPath);
                String newImagePath = oldfile.getParent() + File.separator + newPath + ".png";
                String newAimPath = oldfile.getParent() + File.separator + newPath + ".aim";

                File aimfile = new File(aimModelGalleryModel.mStringPath);
                File aimfile2 = new File(newAimPath);
                if((aimfile2.exists() && !aimfile2.getPath().equalsIgnoreCase(aimfile.getPath())) || !aimfile.renameTo(aimfile2)) return;

                File aimfile3 = new File(aimModelGalleryModel.mStringImagePath);
                File aimfile4 = new File(newImagePath);
                if(isDefaultImage(aimModelGalleryModel.mStringImagePath) || !aimfile3.renameTo(aimfile4))
                    newImagePath = aimModelGalleryModel.mStringImagePath;

                Log.i(TAG, "重命名 2 " + newImagePath + " " + newAimPath);

                renameBackModels(aimModelGalleryModel, newAimPath, newImagePath, aimfile2.getName());

                aimModelGalleryModel.mStringPath = newAimPath;
                aimModelGalleryModel.mStringImagePath = newImagePath;
                aimModelGalleryModel.mStringName = aimfile2.getName();
                updateSelectModel();
                sortType(mSortType);
                // Only the first selected model is renamed.
                break;
            }
        }
    }

    /**
     * Orders models for sortType. When the like flag is on, liked models come first and pairs with
     * equal like state fall through to the chosen key. Each key returns only -1, 0 or 1, so a long
     * difference is never truncated by the int cast.
     */
    static class AimModelSortComparator implements Comparator<AimModelGalleryModel> {
        @Override
        public boolean equals(Object o)
        {
            return true;
        }

        private AIMModelSortType mIntComparatorType = AIMModelSortType.AIM_MODEL_SORT_TYPE_NAME_DOWNUP;
        private boolean mBooleanIsLike = false;
        public AimModelSortComparator(AIMModelSortType comparatorType, boolean isLike) {
            mIntComparatorType = comparatorType;
            mBooleanIsLike = isLike;
        }
        @Override
        public int compare(AimModelGalleryModel o1, AimModelGalleryModel o2)
        {
            if(mBooleanIsLike && o1.mBooleanIsLike && !o2.mBooleanIsLike)
                return -1;
            else if(mBooleanIsLike && !o1.mBooleanIsLike && o2.mBooleanIsLike)
                return 1;

            long res = 0;
            switch (mIntComparatorType)
            {
                // NAME_UPDOWN sorts names in descending order. For a.aim against b.aim, compareTo
                // is negative and compare returns 1, so b.aim comes first. NAME_DOWNUP is
                // ascending.
                case AIM_MODEL_SORT_TYPE_NAME_UPDOWN:
                    res = o1.mStringName.compareTo(o2.mStringName);
                    return res < 0 ? 1 : (res == 0 ? 0 : -1);
                case AIM_MODEL_SORT_TYPE_NAME_DOWNUP:
                    res = o2.mStringName.compareTo(o1.mStringName);
                    return res < 0 ? 1 : (res == 0 ? 0 : -1);
                // TIME_UPDOWN puts the newest first and SIZE_UPDOWN the largest first. The DOWNUP
                // variants put the oldest and smallest first.
                case AIM_MODEL_SORT_TYPE_TIME_UPDOWN:
                    res = o1.mLongDate - o2.mLongDate;
                    return res < 0 ? 1 : (res == 0 ? 0 : -1);
                case AIM_MODEL_SORT_TYPE_TIME_DOWNUP:
                    res = o2.mLongDate  - o1.mLongDate;
                    return res < 0 ? 1 : (res == 0 ? 0 : -1);
                case AIM_MODEL_SORT_TYPE_SIZE_UPDOWN:
                    res = o1.mLongSize - o2.mLongSize;
                    res = res < 0 ? 1 : (res == 0 ? 0 : -1);
                    return (int)res;
                case AIM_MODEL_SORT_TYPE_SIZE_DOWNUP:
                    res = o2.mLongSize - o1.mLongSize;
                    res = res < 0 ? 1 : (res == 0 ? 0 : -1);
                    return (int)res;

            }
            // Any other type treats every pair as equal. List.sort is stable, so the existing
            // order is kept.
            return 0;
        }
    }

    private void sortType(AIMModelSortType sortType){
        // Sorts the displayed list in place, refreshes the grid, scrolls and saves the settings.
        mSortType = sortType;
        mAimModelGalleryModels.sort(new AimModelSortComparator(sortType, mBooleanIsLike));
        mAimModelGalleryModelRecyclerViewAdapter.notifyDataSetChanged();

        // 定位到目标列表项，选择项优先，其后上次选择项
        int position = -1;
        // The scroll target is the loaded model first. Failing that, it is the first path in
        // mStringLastSelected. If a filter has removed that path, no scroll happens.
        int index = 0;
        // 优先滑动到当前的模型 选择
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            if(aimModelGalleryModel.isSelected()) {
                position = index;
                break;
            }
            index++;
        }
        // 滚动到选择位置
        if(position >= 0){
            mRecyclerViewAIMModel.scrollToPosition(position);
        } else if(!mStringLastSelected.isEmpty()) { // 如果没有定位到选择列表模型，则定位到最近选择的模型
            String target_key = mStringLastSelected.iterator().next();
            index = 0;
            position = -1;
            for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
                if(aimModelGalleryModel.mStringPath.equals(target_key)) {
                    position = index;
                    break;
                }
                index++;
            }
            if(position >= 0) {
                mRecyclerViewAIMModel.scrollToPosition(position);
            }
        }

        // Saved on every sort, so onCreate restores the last order and like flag.
        SharedPreferences sharedPref = getSharedPreferences("AIMModelGallery", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("AIMModelGallerySortType", mSortType.ordinal());
        editor.putBoolean("mBooleanIsLike", mBooleanIsLike);
        editor.apply();
    }

    @Override
    public void selectModel(AimModelGalleryModel aimModelGalleryModel) {
        Log.i(TAG,"AIM模型选择模型" + aimModelGalleryModel.mStringPath);

        // Returns the chosen model to the caller as a file: URI with type aim on the activity's
        // own intent with RESULT_OK, then closes.
        Uri uri = Uri.parse("file:" + aimModelGalleryModel.mStringPath);
        this.getIntent().setDataAndType(uri, "aim");
        this.setResult(Activity.RESULT_OK, this.getIntent());
        finish();
    }

    @Override
    public void enterSelectMode(AimModelGalleryModel aimModelGalleryModel) {
        Log.i(TAG,"进入选择模式 1");
        // Marks the passed model first so updateSelectModel counts it, then shows the selection
        // bar and the operation buttons.
        aimModelGalleryModel.mBooleanHasSelected = true;

        updateSelectModel();
        mLinearLayoutMain.setVisibility(View.GONE);
        mLinearLayoutSearch.setVisibility(View.GONE);
        mTextViewSearchTip.setVisibility(View.GONE);
        mTextViewSearchResultInfo.setVisibility(View.GONE);
        mRecyclerViewSearchHistory.setVisibility(View.GONE);
        mLinearLayoutSelect.setVisibility(View.VISIBLE);
        mLinearLayoutOperation.setVisibility(View.VISIBLE);
        mFloatingActionButtonSetting.setVisibility(View.GONE);
        mRecyclerViewAIMModel.setVisibility(View.VISIBLE);

        mAimModelGalleryModelRecyclerViewAdapter.enterSelectMode(true);
        Log.i(TAG,"进入选择模式 2");
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void updateSelectModel() {
        // Counts the selected models and notes whether any of them is not yet liked. The count
        // decides which operations are enabled.
        int counter = 0;
        boolean is_not_like = false;
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            if(aimModelGalleryModel.mBooleanHasSelected) {
                counter++;
                if(!aimModelGalleryModel.mBooleanIsLike)
                    is_not_like = true;
            }
        }

        String text;
        if(counter == 0){
            text = getString(R.string.strPeaseSelect);
        } else {
            text = getString(R.string.strSelected) + " " + counter + " " + getString(R.string.strItem);
        }
        mTextViewSelectNumber.setText(text);

        // With none selected, every operation is disabled. With one, all are enabled except delete
        // and rename when the loaded model is selected. With two or more, share and rename are off
        // as well.
        if(counter == 0){
            mImageViewDelete.setEnabled(false);
            mImageViewShare.setEnabled(false);
            mImageViewCopy.setEnabled(false);
            mImageViewRename.setEnabled(false);
            mTextViewLike.setEnabled(false);
            mTextViewLike.setText(R.string.strAimModelGalleryCollect);
        } else if(counter == 1){
            // 正在加载模型不可删除和重命名
            boolean disableDeleteAndRename = checkSelectedIsLastLoad();
            mImageViewDelete.setEnabled(!disableDeleteAndRename);
            mImageViewShare.setEnabled(true);
            mImageViewCopy.setEnabled(true);
            mImageViewRename.setEnabled(!disableDeleteAndRename);
            mTextViewLike.setEnabled(true);
            // The like button offers liking if any selected model is not yet liked, and the other
            // label otherwise.
            if(is_not_like)
                mTextViewLike.setText(getString(R.string.strAimModelGalleryCollect));
            else
                mTextViewLike.setText(getString(R.string.strCancelCollect));
        } else if(counter >= 2){
            boolean disableDeleteAndRename = checkSelectedIsLastLoad();
            mImageViewDelete.setEnabled(!disableDeleteAndRename);
            mImageViewShare.setEnabled(false);
            mImageViewCopy.setEnabled(true);
            mImageViewRename.setEnabled(false);
            mTextViewLike.setEnabled(true);
            if(is_not_like)
                mTextViewLike.setText(getString(R.string.strAimModelGalleryCollect));
            else
                mTextViewLike.setText(getString(R.string.strCancelCollect));
        }
        // 更新退出选择模式记录
        mStringLastSelected.clear();
        // The record is rebuilt from the current flags so sortType can scroll to the selection.
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels){
            if(aimModelGalleryModel.mBooleanHasSelected) {
                mStringLastSelected.add(aimModelGalleryModel.mStringPath);
            }
        }
    }

    private boolean checkSelectedIsLastLoad() {
        // True when any selected model is the one whose path was passed in at launch.
        for(AimModelGalleryModel aimModelGalleryModel : mAimModelGalleryModels) {
            if(aimModelGalleryModel.mBooleanHasSelected && aimModelGalleryModel.mStringPath.equals(mStringLastLoad)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDefaultImage(String imagePath) {
        return imagePath.equals(Util.getImagePath(this) + "/aimmodelgallerydefaultimage.png");
    }
}
