/*
 * Shows one directory as a list that the user can tap through, for the storage location chosen in
 * the fragment arguments. onCreate reads the filter, category and optional start path.
 * onCreateView resolves the start directory and calls updateFileList. That method refills the
 * shared stringList in place, sorts it newest first, binds or refreshes FileListAdapter, and moves
 * the path bar. Taps on the list or the path bar call updateFileList again for the new directory.
 * Selections go back through FractalFileManagerSelListener, which the host context must implement
 * because onAttach casts it.
 */
package com.velvotia.handpaintcad.FileManager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * mStringRoot is the directory currently listed, and every item name is resolved against it.
 * Callers outside the class use refresh and clearselect; everything else is driven by Android
 * lifecycle callbacks and list or path-bar touches.
 */
public class FileManagerFragment extends HandPaintCADBaseFragment {

    /**
     * Log tag shared by every Log.i call in this class.
     */
    private static final String TAG = "文件管理器页面";
    /**
     * Filter from the "filetype" argument: null lists every file untyped, "image" keeps names
     * containing jpg, jpeg, bmp or png, and any other value is matched against each file's
     * extension in isFileMatchSelectType.
     */
    private String mstrType;
    private ListView mListView;
    private FractalFileManagerSelListener mfractalFileManagerSelListener;
    private FileListAdapter mAdapter;
    /**
     * Decides both the start directory and whether the path bar takes touches; it comes from the
     * "filecategory" argument.
     */
    private FileManagerActivity.FractalFileManagerType mfractalFileManagerType;
    /**
     * When not null this path overrides the category's start directory in onCreateView.
     */
    private String mStringDefaultPath;
    /**
     * Updated by updateFileList whenever it is given a non-null path, so it always names the last
     * directory that was listed.
     */
    private String mStringRoot;
    private FilePathNaviView mFilePathNaviView;

    /**
     * Icon category for a list row; FOLDER also switches the row's info text to child counts and
     * makes a click open the folder.
     */
    public enum FileKindEnum
    {
        FILE_KIND_ENUM_FILE_FILE,
        FILE_KIND_ENUM_FILE_IMAGE,
        FILE_KIND_ENUM_FILE_AIM,
        FILE_KIND_ENUM_FILE_BREP,
        FILE_KIND_ENUM_FILE_IGES,
        FILE_KIND_ENUM_FILE_STP,
        FILE_KIND_ENUM_FILE_OBJ,
        FILE_KIND_ENUM_FILE_STL,
        FILE_KIND_ENUM_FILE_GLB,
        FILE_KIND_ENUM_FILE_X3D,
        FILE_KIND_ENUM_FOLDER
    }
    /**
     * Implemented by the host context; both methods receive a full path and the directory it was
     * chosen in.
     */
    public interface FractalFileManagerSelListener {
        void selectPath(String strPath, String strRoot);
        void longClickSelectPath(String strPath, String strRoot);
    }
    /**
     * One row of the list, rebuilt on every updateFileList call.
     */
    class FileItemInfo {
        /**
         * Bare file name only; the full path is always mStringRoot plus File.separator plus this
         * name.
         */
        String mPath;
        FileKindEnum mType;
        long mLongLastModified;
        /**
         * Set by a long click; the long-click handler clears every other row first, so at most one
         * row has it set.
         */
        boolean mSel;
    }
    /**
     * mFileItemInfos is the fragment's stringList itself, so clearing and refilling that list
     * followed by notifyDataSetChanged is how new directory contents reach the screen.
     */
    public class FileListAdapter extends ArrayAdapter<FileItemInfo> {
        private List<FileItemInfo> mFileItemInfos;

        private int mResourceid;
        private Context mContext;
        public FileListAdapter(Context context, int fileitemviewid,List<FileItemInfo> strlist)//context:上下文对象 strlist:数据源
        {
            super(context, fileitemviewid, strlist);
            this.mContext = context;
            this.mResourceid = fileitemviewid;

            this.mFileItemInfos = strlist;
        }

        /**
         * Reuses a recycled row and its ViewHolder when Android supplies one, and inflates a new
         * row only when convertView is null. It then fills name, check mark, date plus size or
         * child counts, and icon, querying the file system on each call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FileItemInfo fileitem = mFileItemInfos.get(position);
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                view = LayoutInflater.from(mContext).inflate(mResourceid,null);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }else {
                view = convertView;
                viewHolder = (ViewHolder)view.getTag();
            }
            // The check mark uses INVISIBLE instead of GONE, so rows keep the same width whether
            // selected or not.
            viewHolder.textViewname.setText(fileitem.mPath);
            if (mFileItemInfos.get(position).mSel)
            {
                viewHolder.imageViewCheck.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.imageViewCheck.setVisibility(View.INVISIBLE);
            }
            // The row's File is rebuilt from the current root and the stored name, so rows always
            // describe the directory in mStringRoot.
            File file = new File(mStringRoot+File.separator+fileitem.mPath);
            long llfilet = file.lastModified();
            Date d = new Date( llfilet);
            // The date pattern is built in for every row and is independent of locale;
            // Locale.getDefault only affects how digits are printed.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());

            String strformat;
            // Files show their size; folders show child counts instead.
            if (fileitem.mType != FileKindEnum.FILE_KIND_ENUM_FOLDER) {
                long lfilelength = file.length();

                // Each unit is chosen only when the length is strictly greater than the threshold.
                // For example, 1536 bytes gives "1.500 KB", while exactly 1024 bytes falls through
                // to "1024 B".
                if (lfilelength > 1024 * 1024 * 1024) {
                    strformat = String.format(Locale.getDefault(), "%.3f GB", lfilelength * 1.0f / (1024 * 1024 * 1024));
                } else if (lfilelength > 1024 * 1024) {
                    strformat = String.format(Locale.getDefault(), "%.3f MB", lfilelength * 1.0f / (1024 * 1024));
                } else if (lfilelength > 1024 ) {
                    strformat = String.format(Locale.getDefault(), "%.3f KB", lfilelength * 1.0f / 1024);
                }
                else {
                    strformat = String.format(Locale.getDefault(), "%d B", lfilelength);
                }
                viewHolder.mTextViewInfo.setText(String.format("%s %s", sdf.format(d), strformat));
            }
            else
            {
                // listFiles returns null when the folder cannot be read, so the counts are then
                // replaced by an empty string. The counts cover every child, whatever the type
                // filter.
                File[] files = file.listFiles();
                if (files != null)
                {
                    int numfolder = 0;
                    int numfile = 0;
                    for( File f : files)
                    {
                        if(f.isDirectory()) {
                            numfolder++;
                        }
                        else
                        {
                            numfile++;
                        }
                    }
                    strformat = String.format(Locale.getDefault(), "文件夹%d 文件%d",numfolder,numfile);
                }
                else
                {
                    strformat = "";
                }
                viewHolder.mTextViewInfo.setText(String.format("%s %s", sdf.format(d), strformat));
            }

            // Takes the icon from mType through getFileIcon, so every row needs a kind set before
            // it is shown.
            viewHolder.imageView.setImageResource(getFileIcon(fileitem.mType));
            return view;
        }

        /**
         * Clears the first selected row and stops there; since long clicks leave at most one row
         * selected, that clears the whole selection. Nothing is redrawn when no row is selected.
         */
        public void clearselect()
        {
            for( FileItemInfo fileItemInfo :mFileItemInfos)
            {
                if (fileItemInfo.mSel)
                {
                    fileItemInfo.mSel = false;
                    notifyDataSetChanged();
                    break;
                }
            }

        }

        /**
         * Caches the four child views of a row so a recycled row skips the findViewById lookups.
         */
        public final class ViewHolder {
            ImageView imageView;
            TextView textViewname;
            TextView mTextViewInfo;
            ImageView imageViewCheck;
            ViewHolder(View view)
            {
                this.imageView = (ImageView)view.findViewById(R.id.filemanageritemimage);
                this.textViewname = (TextView)view.findViewById(R.id.filemanageritemname);
                this.imageViewCheck = (ImageView)view.findViewById(R.id.imageViewFileCheck);
                this.mTextViewInfo = (TextView)view.findViewById(R.id.textViewFileInfo);
            }
        }
    }

    /**
     * The single backing list shared with mAdapter. It is final and only cleared and refilled,
     * never replaced, because the adapter keeps this exact reference.
     */
    final private List<FileItemInfo> stringList = new ArrayList<>();

    public FileManagerFragment() {

    }

    /**
     * Checks whether a file's extension occurs anywhere inside mstrType. Callers pass the
     * lowercased name and only call this when mstrType is not null and not "image".
     */
    private boolean isFileMatchSelectType(String strpath)
    {
        // An empty filter accepts every file.
        if (mstrType.isEmpty())
        {
            return true;
        }
        // A name with no dot, or one that ends in a dot, has no extension and is rejected.
        int iposdot = strpath.lastIndexOf(".");
        if (iposdot > -1 && iposdot < strpath.length() -1)
        {
            String strsubfilenamelast = strpath.substring(iposdot+1);
            // The extension must equal one entry of the filter string. With mstrType "obj,stl,glb",
            // the name "part.stl" yields "stl" and matches, while "part.st" does not.
            return Arrays.asList(mstrType.split(",")).contains(strsubfilenamelast);
        }
        return false;
    }

    /**
     * Safe to call before the view exists, because mAdapter is still null then.
     */
    void clearselect()
    {
        if (mAdapter != null)
        {
            mAdapter.clearselect();
        }
    }

    /**
     * Re-reads the current directory, for example after the host has changed files in it.
     */
    void refresh()
    {
        Log.i(TAG,"更新文件列表");
        updateFileList(mStringRoot);
    }
    /**
     * Picks the start directory from the category, binds a new adapter to the freshly inflated
     * ListView, and lists that directory.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filemanagerfragment, container, false);
        mListView = (ListView) view.findViewById(R.id.camerafilelistview);
        mFilePathNaviView = (FilePathNaviView)view.findViewById(R.id.viewfilepath);
        // Only the storage-browsing categories let the user jump back through the path bar; the
        // fixed app folders (model, upload, export, image) leave it untouched.
        if (mfractalFileManagerType == FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_INTERNAL ||
                mfractalFileManagerType == FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_EXTERNALSD  ||
                mfractalFileManagerType == FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_QQ  ||
                mfractalFileManagerType == FileManagerActivity.FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_WEIXIN
        )
        {
            mFilePathNaviView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Forwarding ACTION_UP as a click keeps accessibility click handling
                    // consistent for a view with a touch listener.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    {
                        view.performClick();
                    }
                    // Navigation happens on touch down. calcselrootpath turns the touch point into
                    // an ancestor path, or null when no path segment was hit.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        String strprevpath = mFilePathNaviView.calcselrootpath(motionEvent.getX(), motionEvent.getY());
                        if (strprevpath != null)
                        {
                            Log.i(TAG,"计算导航栏的路径" + strprevpath);
                            updateFileList(strprevpath);
                            mfractalFileManagerSelListener.selectPath(strprevpath, strprevpath);
                        }
                    }
                    // Returning false leaves the event to the view's own handling as well.
                    return false;
                }
            });
        }
        Context context = getContext();
        String strdef = null;
        // A category without a case here leaves strdef null unless a default path was passed, and
        // updateFileList then shows an empty list.
        switch (mfractalFileManagerType) {
            case FRACTAL_FILE_MANAGER_TYPE_MODEL:
                strdef = Util.getCADModelPath(context);
                break;
            case FRACTAL_FILE_MANAGER_TYPE_UPLOAD:
                strdef = Util.getCADUploadPath(context);
                break;
            case FRACTAL_FILE_MANAGER_TYPE_EXPORT:
                strdef = Util.getCADExportPath(context);
                break;
            case FRACTAL_FILE_MANAGER_TYPE_IMAGE:
                strdef = Util.getCADImagePath(context);
                break;
            case FRACTAL_FILE_MANAGER_TYPE_INTERNAL:
                strdef = Util.getInternalStoragePath(context);
                break;
            case FRACTAL_FILE_MANAGER_TYPE_EXTERNALSD:
                strdef = Util.getExtendedMemoryPath(context);
                break;
            // Uses the phone location when it exists on disk, and otherwise falls back to the pad
            // location without checking that one.
            case FRACTAL_FILE_MANAGER_TYPE_QQ:
                String strdefqq = Util.getInternalStorageQQPath_Phone(context);
                File fileqq = new File(strdefqq);
                if (fileqq.exists())
                {
                    strdef = strdefqq;
                }
                else
                {
                    strdef = Util.getInternalStorageQQPath_Pad(context);
                }
                break;
            case FRACTAL_FILE_MANAGER_TYPE_WEIXIN:
                strdef = Util.getInternalStorageWeiXinPath(context);
                break;

        }
        // An explicit "defaultpath" argument wins over the category's directory.
        if (mStringDefaultPath != null)
        {
            strdef = mStringDefaultPath;
        }
        // Forces updateFileList to create and attach a new adapter, because the ListView was just
        // inflated and does not have one yet.
        mAdapter = null;
        String strdefpath = strdef;
        Log.i(TAG,"创建了文件管理页面后，更新文件列表");
        // updateFileList already sets mStringRoot when the path is not null; the assignment after
        // it also stores a null start path.
        updateFileList(strdefpath);
        mStringRoot = strdef;
        return view;
    }


    /**
     * Orders rows newest first by modification time; equal times keep their relative order, since
     * List.sort is stable.
     */
    private class FileCompare implements Comparator<FileItemInfo>
    {
        @Override
        public int compare(FileItemInfo fileItemInfo, FileItemInfo t1)
        {
            if (fileItemInfo.mLongLastModified < t1.mLongLastModified)
            {
                return 1;
            }
            if (fileItemInfo.mLongLastModified == t1.mLongLastModified)
            {
                return 0;
            }
            return -1;
        }
    }
    /**
     * Replaces the list contents with the children of strroot, each given a kind and filtered by
     * mstrType. Folders always pass the filter. It then sorts, binds or refreshes the adapter, and
     * moves the path bar to strroot.
     */
    private void updateFileList(String strroot)
    {
        Log.i(TAG,"检索文件类型 " + mfractalFileManagerType + " 1 " + strroot);
        // The list is cleared before any check, so a null, missing or unreadable path leaves an
        // empty list.
        stringList.clear();
        Log.i(TAG,"检索文件类型 " + mfractalFileManagerType + " 2 ");

        // mStringRoot changes only for a non-null path, even when that path does not exist.
        if (strroot != null)
        {
            Log.i(TAG,"检索文件类型 " + mfractalFileManagerType + " 3 ");
            File rootfile = new File(strroot);
            Log.i(TAG,"检索文件类型 " + mfractalFileManagerType + " 4 ");
            if (rootfile.exists()) {
                Log.i(TAG,"检索文件类型 " + mfractalFileManagerType + " 5 ");
                File[] fileset = rootfile.listFiles();
                Log.i(TAG,"检索文件类型 " + mfractalFileManagerType + " 6 ");
                if (fileset != null) {
                    Log.i(TAG,"检索文件类型 " + mfractalFileManagerType + " 7 " + fileset.length);
                    // This presort is ascending by modification time, but the order on screen is
                    // set by the FileCompare sort applied after filtering.
                    Arrays.sort(fileset, new Comparator<File>() {
                        @Override
                        public int compare(File file, File file1) {
                            long lDiff = file.lastModified() - file1.lastModified();
                            if (lDiff > 0)
                                return 1;
                            else if (lDiff ==0)
                                return 0;
                            return -1;
                        }

                        @Override
                        public boolean equals(Object o) {
                            return true;
                        }
                    });

                    for (File f : fileset) {
                        String strsubfilename;
                        // Folders skip the type filter, so the user can always navigate.
                        if (f.isDirectory()) {
                            FileItemInfo fileItemInfo = new FileItemInfo();
                            fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FOLDER;
                            fileItemInfo.mPath = f.getName();
                            fileItemInfo.mLongLastModified = f.lastModified();
                            stringList.add(fileItemInfo);
                        } else {
                            FileItemInfo fileItemInfo = new FileItemInfo();
                            fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_FILE;
                            // When no filter was supplied the file is added with the generic kind.
                            if (mstrType != null)
                            {
                                strsubfilename = f.getName();
                                Log.i(TAG,"isFileMatchSelectType "  + "0 " + strsubfilename + " " + mstrType);

                                // Lowercasing makes both the filter checks and the kind checks
                                // case-insensitive, so "A.PNG" counts as an image.
                                strsubfilename = strsubfilename.toLowerCase();
                                // The "image" filter matches on the whole name, not just the
                                // extension, so "jpg_notes.txt" also passes.
                                if (mstrType.equals("image"))
                                {
//                                               image
                                    if (strsubfilename.contains("jpg") ||
                                            strsubfilename.contains("jpeg") ||
                                            strsubfilename.contains("bmp") ||
                                            strsubfilename.contains("png"))
                                    {

                                    }
                                    else
                                    {
                                        continue;
                                    }

                                }
                                else
                                {
                                    Log.i(TAG,"isFileMatchSelectType "  + "3 " + strsubfilename + " " + mstrType);

                                    // Files rejected here are skipped by the continue statements
                                    // and never reach the list.
                                    boolean bMatch = isFileMatchSelectType(strsubfilename);
                                    if (bMatch)
                                    {

                                    }
                                    else
                                    {
                                        continue;
                                    }
                                }


                                // The kind also comes from substring tests on the whole name, and
                                // the first test that matches wins. For example, "stl_export.obj"
                                // is classed as OBJ because "obj" is tested before "stl".
                                if (strsubfilename.contains("obj")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_OBJ;

                                } else if (strsubfilename.contains("stl")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_STL;

                                } else if (strsubfilename.contains("x3d")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_X3D;

                                } else if (strsubfilename.contains("brep")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_BREP;

                                } else if (strsubfilename.contains("glb")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_GLB;

                                } else if (strsubfilename.contains("aim")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_AIM;
                                } else if (strsubfilename.contains("jpg")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_IMAGE;
                                } else if (strsubfilename.contains("jpeg")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_IMAGE;
                                } else if (strsubfilename.contains("bmp")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_IMAGE;
                                } else if (strsubfilename.contains("png")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_IMAGE;
                                } else if (strsubfilename.contains("stp")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_STP;
                                } else if (strsubfilename.contains("step")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_STP;
                                } else if (strsubfilename.contains("iges")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_IGES;
                                } else if (strsubfilename.contains("igs")) {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_IGES;

                                } else {
                                    fileItemInfo.mType = FileKindEnum.FILE_KIND_ENUM_FILE_FILE;
                                }
                            }
                            fileItemInfo.mPath = f.getName();
                            fileItemInfo.mLongLastModified = f.lastModified();
                            stringList.add(fileItemInfo);
                        }
                    }
                }
            }
            // Stored before the click handlers can run, so they build child paths from the
            // directory now shown.
            mStringRoot = strroot;
        }
        // Sorted after filtering so that the newest entries always come first.
        stringList.sort(new FileCompare());
        // The adapter and handlers are created once per inflated view; later calls only refresh
        // the existing adapter.
        if (mAdapter == null)
        {
            mAdapter = new FileListAdapter(getContext(), R.layout.filemanageritemview , stringList);
            mListView.setAdapter(mAdapter);
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Marks only the pressed row as selected, redraws, and reports the row's full path.
            // Returning true stops a normal click from following the long press.
            mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                    FileItemInfo fileitem = (FileItemInfo) mListView.getAdapter().getItem(i);
                    int nCount = mAdapter.getCount();
                    for (int j=0;j<nCount;j++)
                    {
                        ((FileItemInfo) mListView.getAdapter().getItem(j)).mSel = false;
                    }
                    fileitem.mSel = true;
                    mAdapter.notifyDataSetChanged();
                    if (null != mfractalFileManagerSelListener) {
                        mfractalFileManagerSelListener.longClickSelectPath(mStringRoot  + File.separator + fileitem.mPath,mStringRoot);
                    }
                    return true;
                }
            });
            // A folder click lists that folder; every click, folders included, is then reported
            // through selectPath.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    FileItemInfo fileitem = (FileItemInfo) mListView.getAdapter().getItem(i);

                    // Row i must be read before this navigation, because updateFileList clears and
                    // refills the same list that fileitem came from.
                    String strPath = mStringRoot + File.separator + fileitem.mPath;
                    if (fileitem.mType == FileKindEnum.FILE_KIND_ENUM_FOLDER)
                    {
                        Log.i(TAG,"单击了文件夹后，打开文件夹里的文件列表 " + mStringRoot);
                        updateFileList(mStringRoot + File.separator + fileitem.mPath);
                    }

                    // The reported path is built before any navigation above; the reported root
                    // is the directory now shown.
                    if (null != mfractalFileManagerSelListener) {
                        Log.i(TAG,"点击文件 " + mStringRoot + " " + fileitem.mPath);
                        mfractalFileManagerSelListener.selectPath(strPath,mStringRoot);
                    }
                }
            });
        }
        else
        {
            // The existing adapter already holds stringList, so a redraw is enough.
            mAdapter.notifyDataSetChanged();
        }
        // Runs for every call, so the path bar follows each directory change, including a null
        // path.
        mFilePathNaviView.updatePath(strroot);
    }
    /**
     * Maps each kind to its drawable; an unknown kind gets the generic file icon.
     */
    private int getFileIcon(FileKindEnum fileKind)
    {
        switch (fileKind)
        {
            case FILE_KIND_ENUM_FOLDER:
                return R.drawable.filefolder;
            case FILE_KIND_ENUM_FILE_OBJ:
                return R.drawable.fileobj;
            case FILE_KIND_ENUM_FILE_STL:
                return R.drawable.filestl;
            case FILE_KIND_ENUM_FILE_GLB:
                return R.drawable.fileglb;
            case FILE_KIND_ENUM_FILE_X3D:
                return R.drawable.filex3d;
            case FILE_KIND_ENUM_FILE_BREP:
                return R.drawable.filebrep;
            case FILE_KIND_ENUM_FILE_FILE:
                return R.drawable.filefile;
            case FILE_KIND_ENUM_FILE_AIM:
                return R.drawable.fileaim;
            case FILE_KIND_ENUM_FILE_IMAGE:
                return R.drawable.fileimage;
            case FILE_KIND_ENUM_FILE_IGES:
                return R.drawable.fileiges;
            case FILE_KIND_ENUM_FILE_STP:
                return R.drawable.filestp;
            default:
                return R.drawable.filefile;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement
        // FractalFileManagerSelListener.
        mfractalFileManagerSelListener = (FractalFileManagerSelListener) context;
    }

    /**
     * Dropping the listener here is why the click handlers check it for null; the path-bar handler
     * calls it without that check.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mfractalFileManagerSelListener = null;
    }

    /**
     * Reads the fragment arguments once; without arguments, mstrType and mStringDefaultPath stay
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mstrType = bundle.getString("filetype");
            // "filecategory" holds the enum ordinal, so the stored number must follow the
            // declaration order of FractalFileManagerType. A missing key reads as 0, which selects
            // the first constant.
            mfractalFileManagerType = FileManagerActivity.FractalFileManagerType.values()[bundle.getInt("filecategory")];
            mStringDefaultPath = bundle.getString("defaultpath");
        }
    }

}
