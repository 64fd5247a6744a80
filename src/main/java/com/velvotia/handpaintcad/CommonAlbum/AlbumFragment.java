/*
 * Shows a dialog with a four-column grid for browsing one kind of file under a base directory
 * chosen by param1: mark symbols (svg), fill symbols (pat), fill patterns (pattern) or images in
 * app storage. The host activity provides an AlbumFragmentListener in onAttach. That listener goes
 * to the adapter and, in pat mode, parses symbol names out of a .pat file. Navigation rebuilds the
 * single shared mAlbumEntities list: loadAlbum clears it, fills it for a path and pushes it to the
 * adapter, while backDirectory and enterAlbumDirector choose the next path.
 */
package com.velvotia.handpaintcad.CommonAlbum;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.AimModelGallery.AlbumFragmentListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.EngineeringDrawing.AlbumFragmentRecyclerViewAdapter;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends HandPaintCommonDialogFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Created in onCreateView; loadAlbum calls it, so no album can load before the view exists.
     */
    private AlbumFragmentRecyclerViewAdapter mAlbumFragmentRecyclerViewAdapter;

    //当前相册
    private final List<AlbumEntity> mAlbumEntities = new ArrayList<>();
    /**
     * Mode key read by the switch in onCreateView and by loadAlbum and loadAlbumNormal; it must be
     * non-null, because a switch on a null String throws NullPointerException.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set from the host context in onAttach and cleared in onDestroy; pat mode calls it while
     * loading.
     */
    private AlbumFragmentListener mAlbumFragmentListener;
    /**
     * Root of the browser; a path that equals it as a string gets no back entry.
     */
    private String mStringAlbumBaseDirectory = "";
    private static final String TAG = "图册选择";

    //新的实例
    public static AlbumFragment newInstance(String param1, String param2) {
        // param1 should be svg, pat, pattern or image; any other non-null value browses the
        // storage root and shows folders only.
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this empty constructor to recreate the fragment; the arguments then come
     * back through getArguments in onCreate.
     */
    public AlbumFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are missing only if the fragment was built without newInstance, and then
        // mParam1 stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        //相册列表
        RecyclerView recyclerViewAlbum = view.findViewById(R.id.recyclerViewAlbum);
        //网格布局
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerViewAlbum.setLayoutManager(gridLayoutManager);
        // The adapter gets the same mAlbumEntities list by reference, plus the listener set in
        // onAttach, which the lifecycle runs before onCreateView.
        mAlbumFragmentRecyclerViewAdapter = new AlbumFragmentRecyclerViewAdapter(mAlbumEntities, mAlbumFragmentListener, gridLayoutManager, mParam1);
        recyclerViewAlbum.setAdapter(mAlbumFragmentRecyclerViewAdapter);

        //图册目录
        switch (mParam1) {
            case "svg":
                mStringAlbumBaseDirectory = Util.getEngineeringDrawingMarkSymbolDir(getContext());
                break;
            case "pat":
                mStringAlbumBaseDirectory = Util.getEngineeringDrawingFillSymbolDir(getContext());
                break;
            case "pattern":
                mStringAlbumBaseDirectory = Util.getEngineeringDrawingFillPatternDir(getContext());
                break;
            case "image":
            // image and any mode not listed fall back to the app storage root.
            default:
                mStringAlbumBaseDirectory = Util.getStorageFilePath(getContext(), "");
                break;
        }

        // This call must come after the adapter is created, because loadAlbum ends with
        // updateData.
        loadAlbum(mStringAlbumBaseDirectory);

        return view;
    }

    //加载相册
    private void loadAlbum(String stringPath) {
        Log.i(TAG, "loadAlbum " + stringPath);
        // Clearing first means each load replaces the previous listing instead of adding to it.
        mAlbumEntities.clear();

        // pat mode lists files at the root and symbols inside a file, not the contents of
        // subfolders.
        if (mParam1.equals("pat")) {
            // pat文件特殊解析
            loadAlbumPat(stringPath);
        } else {
            // 其余情况正常解析
            loadAlbumNormal(stringPath);
        }

        // The adapter receives the same list instance that was just refilled.
        mAlbumFragmentRecyclerViewAdapter.updateData(mAlbumEntities);
    }

    //加载pat特殊相册
    private void loadAlbumPat(String stringPath) {
        //根路径
        if (!stringPath.equals(mStringAlbumBaseDirectory)) {
            //非根路径，添加上级目录
            AlbumEntity albumEntity = new AlbumEntity();
            // Here stringPath is a .pat file, not a folder. Keeping it as the back entry's path
            // lets backDirectory's getParent return the folder that holds the file.
            albumEntity.mStringPath = stringPath;
            albumEntity.mStringName = getString(R.string.strUpLevel); //上一级目录
            albumEntity.mBooleanDirectory = false;
            albumEntity.mBooleanBack = true;
            albumEntity.mIntImageID = R.drawable.modellib_back;
            mAlbumEntities.add(albumEntity);

            // The listener turns the .pat file into symbol names; a null result leaves only the
            // back entry.
            List<String> subItemList = mAlbumFragmentListener.parserSymbolFromPatFile(stringPath);
            if (subItemList != null) {
                for (String subItem : subItemList) {
                    AlbumEntity subAlbumEntity = new AlbumEntity();
                    // Every symbol keeps the .pat file path, so only the name tells symbols apart.
                    subAlbumEntity.mStringPath = stringPath;
                    subAlbumEntity.mStringName = subItem;
                    subAlbumEntity.mBooleanDirectory = false;
                    subAlbumEntity.mBooleanBack = false;
                    subAlbumEntity.mIntImageID = R.drawable.engineeringdrawing_mark_symbol;
                    mAlbumEntities.add(subAlbumEntity);
                }
            }
        } else {
            // 遍历查找pat文件后缀， 构建pat文件列表
            File dirFile = new File(stringPath);

            //过滤文件
            File[] fileArray = dirFile.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // The suffix test is case-sensitive, so only lowercase .pat files are listed.
                    if (file.getName().endsWith(".pat")) {
                        return true;
                    }
                    return false;
                }
            });

            //遍历文件夹
            if (fileArray != null) {
                // listFiles returns null for a missing or unreadable directory, and then the list
                // stays empty.
                for (File file : fileArray) {
                    AlbumEntity albumEntity = new AlbumEntity();
                    albumEntity.mStringPath = file.getPath();
                    albumEntity.mStringName = file.getName(); //全名
                    // Each .pat file is flagged as a directory so it acts as something to open;
                    // loading its path takes the symbol branch above.
                    albumEntity.mBooleanDirectory = true;
                    albumEntity.mBooleanBack = false;
                    albumEntity.mStringSubItemPath = new ArrayList<>();

                    mAlbumEntities.add(albumEntity);
                }
            }
        }
    }

    //加载普通相册
    private void loadAlbumNormal(String stringPath) {
        //根路径
        if (!stringPath.equals(mStringAlbumBaseDirectory)) {
            //非根路径，添加上级目录
            AlbumEntity albumEntity = new AlbumEntity();
            // The back entry holds the current folder, and backDirectory loads its parent. E.g.
            // with base /a and current /a/b, going back loads /a, which equals the base, so that
            // listing has no back entry.
            albumEntity.mStringPath = stringPath;
            albumEntity.mStringName = getString(R.string.strUpperLevel); //上一级目录
            albumEntity.mBooleanDirectory = false;
            albumEntity.mBooleanBack = true;
            albumEntity.mIntImageID = R.drawable.modellib_back;
            mAlbumEntities.add(albumEntity);
        }

        File dirFile = new File(stringPath);
        //遍历文件夹
        File[] fileArray = dirFile.listFiles();
        // A null result from listFiles leaves only the back entry, if there is one.
        if (fileArray != null) {
            for (File file : fileArray) {
                String fileStringPath = file.getPath();
                String fileStringName = file.getName(); //全名
                if (file.isDirectory()) { //文件夹
                    AlbumEntity albumEntity = new AlbumEntity();
                    albumEntity.mStringPath = fileStringPath;
                    // The display name is cut to its first 15 characters: a 20-character name
                    // shows characters 0 to 14, and shorter names stay whole.
                    albumEntity.mStringName = fileStringName.substring(0, Math.min(15, fileStringName.length())); //缩略名，最长15个字母
                    albumEntity.mBooleanDirectory = true;

                    // A second listing of the subfolder collects at most its first four entries,
                    // of any type and in listFiles order, into mStringSubItemPath.
                    File subDirFile = new File(fileStringPath);
                    File[] subFileArray = subDirFile.listFiles();
                    int intItemCount = 0;
                    if (subFileArray != null) {
                        intItemCount = Math.min(4, subFileArray.length);
                    }
                    albumEntity.mStringSubItemPath = new ArrayList<>();
                    for (int i = 0; i < intItemCount; i++) {
                        albumEntity.mStringSubItemPath.add(subFileArray[i].getPath());
                    }
                    mAlbumEntities.add(albumEntity);
                } else {
                    AlbumEntity albumEntity = null;
                    // Only the svg, image and pattern modes accept plain files; any other mode
                    // shows folders alone.
                    switch (mParam1) {
                        case "svg": {
                            if (fileStringPath.endsWith(".svg")) { //svg文件
                                albumEntity = new AlbumEntity();
                                albumEntity.mStringPath = fileStringPath;
                                // replace strips every occurrence of .svg from the name, and the
                                // result is then cut to 15 characters.
                                String cutName = fileStringName.replace(".svg", "");
                                albumEntity.mStringName = cutName.substring(0, Math.min(15, cutName.length())); //缩略名，最长15个字母
                                albumEntity.mBooleanDirectory = false;
                            }
                            break;
                        }
                        case "image": {
                            // Suffixes are tried in order and the first match wins. E.g. photo.PNG
                            // fails jpg, JPG and png, matches PNG and is shown as photo.
                            String[] imageType = new String[]{"jpg", "JPG", "png", "PNG", "bmp", "BMP"};
                            for (String type : imageType) { //图片文件
                                if (fileStringPath.endsWith(type)) {
                                    albumEntity = new AlbumEntity();
                                    albumEntity.mStringPath = fileStringPath;
                                    String cutName = fileStringName.replace("." + type, "");
                                    albumEntity.mStringName = cutName.substring(0, Math.min(15, cutName.length())); //缩略名，最长15个字母
                                    albumEntity.mBooleanDirectory = false;
                                    break;
                                }
                            }
                            break;
                        }
                        // Filters the same way as svg; only the base directory differs.
                        case "pattern": {
                            if (fileStringPath.endsWith(".svg")) { //svg文件
                                albumEntity = new AlbumEntity();
                                albumEntity.mStringPath = fileStringPath;
                                String cutName = fileStringName.replace(".svg", "");
                                albumEntity.mStringName = cutName.substring(0, Math.min(15, cutName.length())); //缩略名，最长15个字母
                                albumEntity.mBooleanDirectory = false;
                            }
                            break;
                        }
                    }

                    // Null means the file failed the mode's filter and is skipped.
                    if (albumEntity != null) {//文件
                        mAlbumEntities.add(albumEntity);
                    }

                }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement AlbumFragmentListener, or this cast throws ClassCastException
        // during attach.
        mAlbumFragmentListener = (AlbumFragmentListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host reference once the fragment is destroyed.
        mAlbumFragmentListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        //窗口设置
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // Height is half the screen height in pixels (a 1920-pixel screen gives 960); width
            // comes from Util.calcLayoutValue with 768.
            layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
            layoutParams.width = Util.calcLayoutValue(768, this);
            window.setAttributes(layoutParams);
        }
    }

    //返回上一级
    public void backDirectory(final AlbumEntity albumEntity) {
        // getParent of the back entry's path is the folder above the current one, or, for a .pat
        // file, the folder that contains it.
        File file = new File(albumEntity.mStringPath);
        loadAlbum(file.getParent());
    }

    //进入文件夹
    public void enterAlbumDirector(final AlbumEntity albumEntity) {
        // For a folder this lists its contents; in pat mode the path is a .pat file, so its
        // symbols are listed instead.
        loadAlbum(albumEntity.mStringPath);
    }
}
