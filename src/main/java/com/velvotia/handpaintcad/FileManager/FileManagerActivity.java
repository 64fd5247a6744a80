/*
 * Lets another screen pick a file to open, or a folder and name to save under, through tabs of
 * storage locations. onCreate reads the action ("open" or "save"), the file-type list, the data
 * path, "defaultpath" and "defaultcategory" from the launching intent, then builds one
 * FileManagerFragment per tab. Fragments report taps through selectPath and longClickSelectPath,
 * which set the shared fields mStrselpath and mStringSelDir. The toolbar buttons and the dialog
 * callbacks then act on those fields. A result is sent back by reusing the launching intent,
 * carrying a file: URI and the current tab index, before the activity finishes.
 */
package com.velvotia.handpaintcad.FileManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.BasicActivity;
import com.velvotia.handpaintcad.Util.FileUtils;
import com.velvotia.handpaintcad.Util.SoftKeyBoardListener;
import com.velvotia.handpaintcad.Util.Util;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileManagerActivity extends BasicActivity implements FileManagerFragment.FractalFileManagerSelListener,
        FileManagerRenameFragment.FileManagerRenameListener,
        View.OnLongClickListener,
        FileManagerAddFolderFragment.FileManagerAddFolderListener {
    /**
     * Each constant's ordinal is passed to a fragment as "filecategory". TENCENT is declared but
     * gets no tab in onCreate, so ordinals after it are one higher than their tab positions.
     */
    public enum FractalFileManagerType {
        FRACTAL_FILE_MANAGER_TYPE_MODEL, FRACTAL_FILE_MANAGER_TYPE_UPLOAD, FRACTAL_FILE_MANAGER_TYPE_EXPORT,
        FRACTAL_FILE_MANAGER_TYPE_IMAGE, FRACTAL_FILE_MANAGER_TYPE_INTERNAL, FRACTAL_FILE_MANAGER_TYPE_QQ,
        FRACTAL_FILE_MANAGER_TYPE_WEIXIN,FRACTAL_FILE_MANAGER_TYPE_TENCENT,
    FRACTAL_FILE_MANAGER_TYPE_EXTERNALSD
    }
    private static final String TAG = "文件管理器";

    private String[] mStringsTypes = null;//导出类型选择器列表
    private String mStringAction="";//启动方式
    private String mStringType="";//文件类型或格式
    private String mStringCopyPath="";//需复制的文件的路径
    private String mStrselpath = "";//当前选择路径
    private String mStringSelDir="";//当前访问的默认目录，系统文件管理根据此定义默认目录。默认为""
    private LinearLayout mLayout=null;
    private Spinner mSpinnerFileType=null;
    private Button mButtonSave=null;//保存按钮
    private ImageView mImageViewCopy=null;//复制按钮
    private ImageView mImageViewDelete=null;//删除按钮
    private ImageView mImageViewRename=null;//重命名按钮
    private ImageView mImageViewShare=null;//分享按钮
    private ImageView mImageViewPaste=null;//粘贴按钮
    private ImageView mImageViewCancel=null;//取消按钮
    private ImageView mImageViewNewFolder=null;//新建文件夹按钮
    private ImageView mImageViewSysFile=null;//系统文件管理器按钮
    private static final int OPEN_FILE_REQUEST_CODE = 1001;//调用系统文件管理请求识别

    /**
     * Each state picks which toolbar buttons setui shows: plain selecting, a long-pressed item, a
     * pending paste, or save mode.
     */
    enum UIStatus {
        UI_STATUS_SYSTEMSELECT, UI_STATUS_LONGCLICKSELECT_SYSTEM, UI_STATUS_SYSTEMCOPY, UI_STATUS_SYSTEMSAVE
    }
    /**
     * Kept by the activity so that refresh and clearSelect can reach every page; indices match
     * mTabTitles.
     */
    private List<FileManagerFragment> mFragments;
    private List<String> mTabTitles;

    /**
     * Called back by the rename dialog. The second argument is used as the complete target path,
     * not joined to the source's folder. The tabs are refreshed only when File.renameTo reports
     * success; a failure is only logged.
     */
    @Override
    public void rename(String src, String newname) {
        //重命名
        Log.i(TAG, "重命名 1 "+src    +" "+newname);
        File f1 = new File(src);
        File f2 = new File(newname);
        if(f1.renameTo(f2)){
            Log.i(TAG, "重命名 2"+src    +" "+newname);
            refresh();
        }
        else{
            Log.w(TAG, "重命名失败 "+src    +" "+newname);
        }
    }

    /**
     * Shared by every toolbar button: a long press shows the button's content description as a
     * toast. Returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(this,v.getContentDescription(),Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Called back by the new-folder dialog. The folder is created inside the directory a fragment
     * last reported. If that name already exists, nothing happens and no message is shown.
     */
    @Override
    public void addfolder(String name) {
        //新建文件夹
       String filepath=getSavePath();
       File file=new File(filepath,name);
        Log.i(TAG, "新建文件夹"+filepath    +" "+name);
       if(!file.exists()){
           Log.i(TAG, "新建文件夹 1");
            if(!file.mkdir()){
                Log.i(TAG, "新建文件夹 2");
                Toast.makeText(this,R.string.strFileManagerFailToCreateDirectory,Toast.LENGTH_SHORT).show();
            }
            else{
                Log.i(TAG, "新建文件夹 3");
                refresh();
                Log.i(TAG, "新建文件夹 4");
            }
       }
    }

    /**
     * A normal tap in a fragment records the path and its folder, then tries selectFile. In open
     * mode, that returns immediately when the file matches the requested type.
     */
    @Override
    public void selectPath(String filepath,String dir) {
        //选中某个文件
        mStrselpath=filepath;
        mStringSelDir=dir;
        selectFile();
    }
    /**
     * A long press only records the selection and shows copy, delete, rename and share. The
     * selected path is what those buttons act on later.
     */
    @Override
    public void longClickSelectPath(String filepath,String dir) {
        //长按选中某个文件
        mStrselpath=filepath;
        mStringSelDir=dir;
        setui(UIStatus.UI_STATUS_LONGCLICKSELECT_SYSTEM);
    }


    /**
     * Takes the text after the last dot and accepts it if it equals one entry of the
     * comma-separated type list. Example: "plan.dwg" with type "dxf,dwg" gives "dwg", which matches. A
     * name ending in a dot, or with no dot, never matches.
     */
    private boolean isFileMatchSelectType(String str){
        boolean bRet=false;

        String strTemp=str;
        int i=strTemp.lastIndexOf(".");
        if((i>-1)&&(i<(strTemp.length()-1))){
            strTemp=strTemp.substring(i+1);
            bRet=Arrays.asList(mStringType.split(",")).contains(strTemp);
        }


        return bRet;
    }
    /**
     * Returns the text after the last dot, or "" when there is no dot or the dot is the last
     * character. selectFile passes this as the result intent's type, so the caller gets an
     * extension rather than a MIME type.
     */
    private String fileExt(String url) {
        String temp=url;
        int i=temp.lastIndexOf(".");
        if((i>-1)&&(i<(temp.length()-1))){
            temp=temp.substring(i+1);
            return temp;
        }
        return "";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        //保存初始值
        Intent intent = getIntent();
        // The type is lowercased so that it compares with the lowercased paths in selectFile.
        if(intent.getType()!=null) {
            //获取要导入或导出的文件类型
            mStringType= getIntent().getType();
            mStringType=mStringType.toLowerCase();
        }
        if(intent.getAction()!=null){
            mStringAction=getIntent().getAction();//获取交互方式 打开和保存
        }
        if(intent.getDataString()!=null) {
            mStrselpath = intent.getDataString();
        }
        // Only the internal-storage tab receives this as its root folder. It also seeds
        // mStringSelDir, so new folders and pastes have a target before any fragment reports a
        // directory.
        if(intent.getStringExtra("defaultpath")!=null) {//默认目录。系统文件管理根据此定义默认目录。默认为""
            mStringSelDir = intent.getStringExtra("defaultpath");
        }
        Log.i(TAG, "初始目录 "+mStringSelDir   );
        Intent intent2 = getIntent();
        //默认打开的页面
        int selectInitIndex = intent2.getIntExtra("defaultcategory", 0);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.fractalfilemanagerlayout);
        final ViewPager viewPager = (ViewPager)findViewById(R.id.fractalfilemanagerpager);

        // Titles and the type array below must stay in the same order, because the pager uses one
        // index for both.
        mTabTitles = new ArrayList<String>();
        mTabTitles.add(getString(R.string.strFileManagerFolderModel));
        mTabTitles.add(getString(R.string.strFileManagerFolderUpload));
        mTabTitles.add(getString(R.string.strFileManagerFolderExport));
        mTabTitles.add(getString(R.string.strFileManagerFolderImage));
        mTabTitles.add(getString(R.string.strFileManagerFolderStorage));
        mTabTitles.add(getString(R.string.strFileManagerFolderQQ));
        mTabTitles.add(getString(R.string.strFileManagerFolderWeiXin));
        mTabTitles.add(getString(R.string.strFileManagerFolderExternalSD));

        mFragments = new ArrayList<FileManagerFragment>();
        FractalFileManagerType []fragmentsType={FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_MODEL,
                FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_UPLOAD,
                FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_EXPORT,
                FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_IMAGE,
                FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_INTERNAL,
                FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_QQ,
                FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_WEIXIN,
                FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_EXTERNALSD};

        //加载fragment
        for(FractalFileManagerType type:fragmentsType){
            FileManagerFragment fragment = new FileManagerFragment();
            Bundle args = new Bundle();
            args.putString("filetype", mStringType);
            // The ordinal, not the tab position, is sent. For the external SD tab at position 7
            // this is 8, because TENCENT sits before it in the enum.
            args.putInt("filecategory", type.ordinal());
            if(type==FractalFileManagerType.FRACTAL_FILE_MANAGER_TYPE_INTERNAL){
                //当为内部存储目录时，需定义一个根目录。其他类型不需要。
                if(mStringSelDir!=null){
                    args.putString("defaultpath", mStringSelDir);
                }

            }
            fragment.setArguments(args);
            mFragments.add(fragment);
        }

        // With this behaviour, the pager adds fragments to the manager only when it needs their
        // pages. That is why refresh and clearSelect check isAdded.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page restored by the fragment manager takes the place of the new one.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragments.set(position, (FileManagerFragment) fragment);
                return fragment;
            }
            @Override
            public int getCount() {
                return mFragments.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles.get(position);
            }
        });

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectInitIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mImageViewCopy=(ImageView)findViewById(R.id.imageViewFileManagerCopy);//复制
        mImageViewDelete=(ImageView)findViewById(R.id.imageViewFileManagerDelete);//删除
        mImageViewRename=(ImageView)findViewById(R.id.imageViewFileManagerRename);//重命名
        mImageViewShare=(ImageView)findViewById(R.id.imageViewFileManagerShare);//分享
        mImageViewPaste=(ImageView)findViewById(R.id.imageViewFileManagerPaste);//粘贴
        mImageViewCancel=(ImageView)findViewById(R.id.imageViewFileManagerCancel);//取消
        mImageViewSysFile=(ImageView)findViewById(R.id.imageViewFileManagerSysFile);//调用系统文件管理
        mButtonSave=(Button)findViewById(R.id.buttonFileManagerOk);//保存
        mImageViewNewFolder=(ImageView)findViewById(R.id.imageViewFileManagerAddFolder);//新建文件夹
        mLayout=(LinearLayout)findViewById(R.id.idFileManagerSaveLayout);//保存布局

        // The type string doubles as the save-format list. For example, "dxf,dwg" gives the
        // spinner entries "dxf" and "dwg", and saveFile uses the chosen entry as the extension.
        mSpinnerFileType=(Spinner)findViewById(R.id.spinnerFileManagerImportExportType);
        if(mStringType!=null) {
            mStringsTypes = mStringType.split(",");
            ArrayAdapter adapter =
                    new ArrayAdapter(this, R.layout.cad_item_linetype, mStringsTypes);
            mSpinnerFileType.setAdapter(adapter);
        }
        // After delete, rename and paste, every page's selection is cleared. The activity's own
        // mStrselpath is left as it was.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v==mButtonSave)//保存
                    saveFile();
                else if(v==mImageViewShare)//分享
                    shareFile();
                else if(v==mImageViewDelete){
                    //删除
                    deleteFile();
                    clearSelect();//清除选择
                }
                else if(v==mImageViewCopy)//复制文件
                    copyFile();
                else if(v==mImageViewRename){
                    //重命名
                    renameFile();
                    clearSelect();//清除选择

                }
                else if(v==mImageViewNewFolder){
                    //新建文件夹
                    newfolder();
                }
                else if(v==mImageViewPaste) {
                    //粘贴
                    pasteFile();
                    clearSelect();//清除选择
                }
                else if(v==mImageViewCancel) {
                    //取消粘贴
                    cancelPasteFile();
                }
                else if(v==mImageViewSysFile) {
                    //调用系统文件管理器
                    openSysFile();
                }
            }
        };
        // Every button gets the same click listener and the same long-press toast.
        View []views=new View[]{mImageViewCopy, mImageViewDelete, mImageViewRename,
                mImageViewShare, mButtonSave, mImageViewNewFolder, mImageViewPaste, mImageViewCancel, mImageViewSysFile};
        for (View v:views) {
            //设置点击和长按事件监听
            v.setOnClickListener(listener);
            v.setLongClickable(true);
            v.setOnLongClickListener(this);
        }
        // For any other action string, setui is never called, so the buttons keep the visibility
        // set in the layout.
        if(mStringAction.equals("open")){
            //打开模式 打开模式下无保存按钮
            setui(UIStatus.UI_STATUS_SYSTEMSELECT);
        }
        else if(mStringAction.equals("save")){
            //保存模式
            mImageViewSysFile.setVisibility(View.GONE);//保存模式下不需要系统文件管理器，隐藏此按钮
            setui(UIStatus.UI_STATUS_SYSTEMSAVE);
            // Fills the name box from the incoming data path: the text between the last separator
            // and the last dot. Example: "/a/b/plan.dxf" gives "plan". With no dot after the
            // separator, such as "/a/b/plan", the whole last segment "plan" is used.
            if(mStrselpath!=null) {
                //获取默认保存名
                int i2 = mStrselpath.lastIndexOf(File.separator);
                int i3 = mStrselpath.lastIndexOf(".");
                //无扩展名时取整个文件名
                String fileName = i3 > i2 ? mStrselpath.substring(i2+ File.separator.length(), i3)
                        : mStrselpath.substring(i2+ File.separator.length());
                EditText editText=(EditText)findViewById(R.id.editTextFileManagerSaveName);
                editText.setText(fileName);
            }
        }

        /* 软键盘事件监听 */
        SoftKeyBoardListener.setListener(FileManagerActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });


    }


    /**
     * Only the type "image" narrows the system picker to images. Every other type, including "",
     * allows all files, and selectFile filters the result afterwards.
     */
    private void openSysFile(){//调用系统文件管理器
        String sMimeType="*/*";//默认所有文件
        if(mStringType.equals("image")){
            sMimeType="image/*";
        }
        else if(mStringType.equals("")){
        }
        Log.i(TAG, "选择文件 "+sMimeType);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(sMimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(intent, OPEN_FILE_REQUEST_CODE);
    }
    /**
     * The URI from the system picker is turned into a file path and passed through the same type
     * filter as a tap in a tab. mStringSelDir is not changed here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == OPEN_FILE_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri selectedUri = data.getData();
            if (selectedUri != null) {
                Log.i(TAG, "系统文件管理器打开文件 "+selectedUri   );
                mStrselpath=FileUtils.getFilePathByUri(this, selectedUri);
                selectFile();
            }
        }
    }
    /**
     * Drops the pending paste from the toolbar by going back to the long-press button set.
     * mStringCopyPath keeps its value.
     */
    private void cancelPasteFile(){

        setui(UIStatus.UI_STATUS_LONGCLICKSELECT_SYSTEM);
    }
    /**
     * Copies the source remembered by copyFile into the directory most recently reported by a
     * fragment. A time string from Util.getformattime is added to the name so the copy does not
     * clash with the original. Example: "/x/plan.dxf" becomes "plan<time>.dxf", and a folder
     * "/x/dir" becomes "dir<time>".
     */
    private void pasteFile(){
        if(mStringCopyPath!=null){
            String filepathsrc=getSavePath();
            File srcfile=new File(mStringCopyPath);
            String time= Util.getformattime();
            if(srcfile.isDirectory()){
                Log.i(TAG, "复制文件夹"    );
                int i2 = mStringCopyPath.lastIndexOf("/");
                String folderName = mStringCopyPath.substring(i2 + 1);
                String desfilefullpath=filepathsrc+File.separator+folderName+time;
                Log.i(TAG, "复制文件 从"+mStringCopyPath   +"复制到"+desfilefullpath);

                Util.copyFolder(mStringCopyPath,desfilefullpath);
                refresh();
                //刷新，显示
            }
            else{
                Log.i(TAG, "复制文件" );
                //添加当前时间到文件名中
                int i2 = mStringCopyPath.lastIndexOf("/");
                int i3 = mStringCopyPath.lastIndexOf(".");
                String newName;
                // A dot only counts as an extension separator when it comes after the last slash.
                // This keeps a dot in a parent folder name from splitting the file name.
                if (i3 > i2) {
                    String strName = mStringCopyPath.substring(i2 + 1, i3);
                    newName=strName+time+"."+ mStringCopyPath .substring(i3 + 1);
                } else {
                    //无扩展名
                    newName=mStringCopyPath.substring(i2 + 1)+time;
                }
                String desfilefullpath=filepathsrc+File.separator+newName;
                Log.i(TAG, "复制文件 从"+mStringCopyPath   +"复制到"+desfilefullpath);
                Util.copyFile(mStringCopyPath,desfilefullpath);
               refresh();
                //刷新，显示
            }
        }
        // The toolbar always returns to the long-press set, whether or not anything was copied.
        setui(UIStatus.UI_STATUS_LONGCLICKSELECT_SYSTEM);
    }

    /**
     * Pages the pager has not added yet are skipped; they have no views to reload.
     */
    private void refresh(){
        //分别刷新每一个页面
        for (FileManagerFragment fragment:mFragments){
            if(fragment.isAdded()){
                fragment.refresh();
            }
        }
    }
    private void clearSelect(){
        //删除，复制或重命名后，需将所有页面中选择文件取消
        for (FileManagerFragment fragment:mFragments){
            if(fragment.isAdded()){
                fragment.clearselect();
            }
        }
    }
    private void newfolder(){
        //新建文件夹
        FileManagerAddFolderFragment dialog =
                FileManagerAddFolderFragment.newInstance("","");
        dialog.show(getSupportFragmentManager(), getString(R.string.strFileManagerNewFolder));
    }
    /**
     * The dialog gets the current selection as its source path and reports back through rename.
     */
    private void renameFile(){
        //重命名
        if(mStrselpath!=null) {
            FileManagerRenameFragment dialog =
                                FileManagerRenameFragment.newInstance(mStrselpath,"");
            dialog.show(getSupportFragmentManager(), getString(R.string.strFileManagerRename));
        }
    }
    /**
     * Only records the source and switches the toolbar to paste/cancel. Nothing is copied until
     * pasteFile runs.
     */
    private void copyFile(){
        //复制文件
        mStringCopyPath=mStrselpath;
        Log.i(TAG, "开始复制"+mStringCopyPath   );
        setui(UIStatus.UI_STATUS_SYSTEMCOPY);
    }
    /**
     * mStrselpath is read again when the user confirms, not when the dialog opens. A selection
     * made while the dialog is open would therefore be the one deleted. Folders go through
     * Util.deleteDirectory and files through Util.deleteFile, and both refresh every tab
     * afterwards.
     */
    private void deleteFile(){
       if(mStrselpath!=null){
           AlertDialog.Builder builder = new AlertDialog.Builder(FileManagerActivity.this,R.style.CADAlertDialogStyle);
           builder.setTitle(R.string.strFileManagerDeleteFile);
           String strMessage=getString(R.string.strFileManagerConfirmToDelete)+mStrselpath+"?";
           builder.setMessage(strMessage);

           builder.setPositiveButton(R.string.strFileManagerDelete, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   File file = new File(mStrselpath);
                   if(file.isDirectory()){
                       Util.deleteDirectory(mStrselpath);
                       refresh();
                   }
                   else{
                       Util.deleteFile(mStrselpath);
                       refresh();
                   }
               }
           }).setNegativeButton(R.string.strFileManagerCancel, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {

               }
           });
           AlertDialog errorAlertdialog = builder.create();
           errorAlertdialog.show();

           // getButton is called after show because the dialog's buttons exist only once it has
           // been shown.
           errorAlertdialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);//确认按钮文字设为蓝色
       }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }
    /**
     * The target for new folders, pastes and saves is whatever directory a fragment last reported
     * through selectPath or longClickSelectPath. Before any report, it is the intent's
     * "defaultpath" or "".
     */
    private String getSavePath(){
        //返回当前访问的目录
        return mStringSelDir;

    }
    /**
     * Sharing works only in open mode; in save mode the button does nothing.
     */
    private void shareFile(){
        //将选择的文件共享给外部
        if(mStringAction.equals("open")) {
            if (mStrselpath!= null) {
                shareOneFile(mStrselpath,getString(R.string.strFileManagerShare));
            }
        }
    }
    /**
     * Open mode only. Path checks are case-insensitive. For "image", the path must contain .jpg,
     * .jpeg, .bmp or .png anywhere; for an empty type, it must contain ".xml". Any other type uses
     * the extension test in isFileMatchSelectType. A file that does not match leaves the activity
     * open with no message.
     */
    private void selectFile() {
        //选择的文件符合类型时，将其返回给调用方
        if(mStringAction.equals("open")) {
            Log.i(TAG, "selectfile 1");
            if (mStrselpath != null) {
                Log.i(TAG, "selectfile 2");
                String strPath = mStrselpath.toLowerCase();
                boolean bSel = false;
                if (mStringType.equals("image")) {
                    Log.i(TAG, "selectfile 3");
                    String str = strPath.toLowerCase();
                    if (mStringType.equals("image") &&
                            (str.contains(".jpg") || str.contains(".jpeg") || str.contains(".bmp") || str.contains(".png"))) {
                        bSel = true;
                    }
                } else if (mStringType.equals("")) {
                    Log.i(TAG, "selectfile 4");
                    if (strPath.contains(".xml")) {
                        bSel = true;
                    }
                } else {
                    if (isFileMatchSelectType(strPath)) {
                        bSel = true;
                    }
                }
                if (bSel) {
                    Log.i(TAG, "selectfile 6 " +mStrselpath);
                    // The launching intent is reused as the result, so its original extras go back
                    // with the new data and "defaultcategory".
                    Uri data = Uri.parse("file:" + mStrselpath);
                    getIntent().setDataAndType(data, fileExt(mStrselpath));
                    //将当前页面返回到外部
                    ViewPager viewPager = (ViewPager) findViewById(R.id.fractalfilemanagerpager);
                    int index = viewPager.getCurrentItem();
                    getIntent().putExtra("defaultcategory", index);
                    setResult(RESULT_OK, getIntent());
                    finish();
                    Log.i(TAG, "selectfile 7");
                }
            }
        }
    }
    /**
     * Builds "file:" + directory + separator + name + "." + type. Example: directory "/s/x", name
     * "plan" and spinner choice "dwg" give "file:/s/x/plan.dwg". An empty name returns nothing and
     * leaves the screen open.
     */
    private void saveFile() {
        //以当前目录、输入的文件名和所选类型组成保存路径，返回给调用方
        if(mStringAction.equals("save")) {
            if (mStringType != null) {
                //当前所处目录路径
                String strPathParent = getSavePath();

                if (strPathParent != null) {
                    EditText editText=(EditText)findViewById(R.id.editTextFileManagerSaveName);
                    String fileName = editText.getText().toString();
                    if(!fileName.isEmpty()){
                        String strFileType ;
                        if(mStringsTypes!=null){
                            // mStringsTypes comes from the same split that filled the spinner, so
                            // the selected position indexes it directly.
                            strFileType= mStringsTypes[mSpinnerFileType.getSelectedItemPosition()];
                        }
                        else{
                            strFileType=mStringType;
                        }
                        Uri data = Uri.parse("file:" + strPathParent + File.separator + fileName + "." + strFileType);
                        getIntent().setDataAndType(data, strFileType);
                        //将当前页面返回到外部
                        ViewPager viewPager = (ViewPager) findViewById(R.id.fractalfilemanagerpager);
                        int index = viewPager.getCurrentItem();
                        getIntent().putExtra("defaultcategory", index);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }

                }
            }
        }
    }
   /**
    * Sets the visibility of each toolbar button and the save layout for the given state. The
    * system-file button is not touched here; save mode hides it in onCreate instead. New folder is
    * visible in every state.
    */
   private void setui(UIStatus status){

        switch (status){
            case UI_STATUS_SYSTEMSELECT:{
                mImageViewCopy.setVisibility(View.GONE);
                mImageViewDelete.setVisibility( View.GONE);
                mImageViewRename.setVisibility(  View.GONE);
                mImageViewShare.setVisibility(View.GONE);
                mImageViewNewFolder.setVisibility(View.VISIBLE);
                mImageViewPaste.setVisibility(View.GONE);
                mImageViewCancel.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);
            }break;
            case UI_STATUS_LONGCLICKSELECT_SYSTEM:{
                mImageViewCopy.setVisibility(View.VISIBLE);
                mImageViewDelete.setVisibility( View.VISIBLE);
                mImageViewRename.setVisibility(  View.VISIBLE);
                mImageViewShare.setVisibility(View.VISIBLE);
                mImageViewNewFolder.setVisibility(View.VISIBLE);
                mImageViewPaste.setVisibility(View.GONE);
                mImageViewCancel.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);
            }break;
            case UI_STATUS_SYSTEMCOPY:{
               mImageViewCopy.setVisibility(View.GONE);
               mImageViewDelete.setVisibility( View.GONE);
               mImageViewRename.setVisibility(  View.GONE);
               mImageViewShare.setVisibility(View.GONE);
               mImageViewNewFolder.setVisibility(View.VISIBLE);
               mImageViewPaste.setVisibility(View.VISIBLE);
                mImageViewCancel.setVisibility(View.VISIBLE);
                mLayout.setVisibility(View.GONE);
           }break;
            case UI_STATUS_SYSTEMSAVE:{
                mImageViewCopy.setVisibility(View.GONE);
                mImageViewDelete.setVisibility( View.GONE);
                mImageViewRename.setVisibility(  View.GONE);
                mImageViewShare.setVisibility(View.GONE);
                mImageViewNewFolder.setVisibility(View.VISIBLE);
                mImageViewPaste.setVisibility(View.GONE);
                mImageViewCancel.setVisibility(View.GONE);
                mLayout.setVisibility(View.VISIBLE);
            }
            default:
                break;
        }


    }
    @Override
    public void onPostCreate( Bundle savedInstanceState,  PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

}
