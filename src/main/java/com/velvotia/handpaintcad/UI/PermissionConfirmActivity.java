/*
 * Serves as the launch screen: it asks for privacy consent, copies the bundled assets to storage,
 * fills the application's shared lists and then opens the modeling screen. Consent is kept in the
 * "Privacy" preferences, and init runs either straight from onCreate or from appPrivacy once the
 * dialog is answered. During init, loadColLibs starts an asynchronous colour load, and the rest of
 * init keeps running on the main thread. When loadColorsComplete is called, a message is posted to
 * the handler on the main thread, so navigation happens only after init has returned. From there
 * the handler starts HandPaintModelActivity, unless the launch intent is a share.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Display;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.Base.SelectFilterInfo;
import com.velvotia.handpaintcad.Base.SelectFilterType;
import com.velvotia.handpaintcad.Database.HandpaintCADDBHelper;
import com.velvotia.handpaintcad.ObjectEditor.CADMapObject;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.FileUtils;
import com.velvotia.handpaintcad.Util.ScreenUtils;
import com.velvotia.handpaintcad.Util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class PermissionConfirmActivity extends BasicActivity implements
        LoadColorLibAsyncWork.LoadColorLibListener, CADAPPPrivacyFragment.CADAPPPrivacyFragmentListener {
    /**
     * Tag under which the privacy dialog fragment is shown, both from onCreate and from any other
     * path that opens it.
     */
    public static final String PrivacyAlertDialogFragmentTitle = "隐私提示对话框";
    // activity 的加载界面
    private final static String TAG = "加载数据页面";

    /**
     * The handler is created while the activity is being built, so it runs on the main looper; its
     * messages are handled only after the current main-thread work, such as init, has finished.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.i(TAG, "加载数据进度 1 " + msg.what);
            // Only message 1 is acted on, and only loadColorsComplete sends it; any other message
            // is logged and ignored.
            if (msg.what == 1) {
                Log.i(TAG, "加载数据进度 2 " + msg.what);

                final Intent intent = getIntent();
                String action = intent.getAction();

                // A SEND (share) intent keeps the user on this screen; every other action starts
                // the modeling activity and finishes this one, so Back does not return to the
                // launch screen.
                if (!"android.intent.action.SEND".equals(action)) {
                    Log.i(TAG, "加载数据进度 5 " + msg.what);

                    Intent openintent = new Intent(PermissionConfirmActivity.this, HandPaintModelActivity.class);
                    startActivity(openintent);
                    finish();
                }
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_confirm);

        Intent intent = getIntent();
        // The data URI is saved on the application before the privacy check, so it is kept even
        // while the dialog is pending; it may be null for a plain launch.
        if (intent != null) {
            Uri uri = intent.getData();
            ((CADApplication) getApplicationContext()).setUriOpen(uri);
        }

        SharedPreferences share = getSharedPreferences("Privacy", MODE_PRIVATE);
        boolean remember = share.getBoolean("rember", false);
        boolean agree = share.getBoolean("agree", false);
        // init runs directly only when both "agree" and "rember" are true; every other combination
        // shows the dialog, whose answer comes back through appPrivacy.
        if (agree) {
            if (remember) {
                this.init();
            } else {
                CADAPPPrivacyFragment fragment = new CADAPPPrivacyFragment();
                fragment.show(getSupportFragmentManager(), PrivacyAlertDialogFragmentTitle);
            }
        } else {
            CADAPPPrivacyFragment fragment = new CADAPPPrivacyFragment();
            fragment.show(getSupportFragmentManager(), PrivacyAlertDialogFragmentTitle);
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ScreenUtils.fullScreen(getWindow());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Full screen is applied again after creation and on every focus change, because the
        // system bars can reappear after dialogs or app switches.
        ScreenUtils.fullScreen(getWindow());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ScreenUtils.fullScreen(getWindow());
    }

    public void init() {
        // 加载资源文件
        Log.i(TAG, "启动页面 初始化 1");
        // 应用内部目录
        String internalPath = getFilesDir().getAbsolutePath();
        String internalResStrings[] = new String[]{
                "Shaders",
                "SHMessage",
                "XSMessage",
                "TObj",
                "UnitsAPI",
                "Textures",
                "Material",
                "Images",
                "Model",
                "RefImage",
                "Font",
                "Language",
        };
        // Each top-level asset folder is mirrored under the app's internal files directory; files
        // that already exist are skipped, so later launches copy only missing files.
        for (String str : internalResStrings) {
            String dest = internalPath + File.separator + str;
            copyAssetFolder(getAssets(), str, dest);
        }

        String externalResStrings[] = new String[]{
                "db",
                "ModelFiles",
                "DWGFiles",
                "Images",
                "Templates",
                "Symbols",
                "Pat",
                "Patterns",
        };
        for (String str : externalResStrings) {
            // Destinations for these folders come from Util.getStorageFilePath rather than from
            // getFilesDir.
            String dest = Util.getStorageFilePath(this, str);
            Log.i(TAG, "复制文件路径 " + dest);
            copyAssetFolder(getAssets(), str, dest);
        }

        Log.i(TAG, "启动页面 初始化 2");

        // Returns as soon as the task is queued, so the colour lists may still be empty while the
        // database loading below runs.
        loadColLibs();

        HandpaintCADDBHelper helper = new HandpaintCADDBHelper(getBaseContext());
        Log.i(TAG, "启动页面 初始化 3");
        CADApplication app = (CADApplication) getApplicationContext();
        // 加载地图图片
        List<CADMapObject> cadMapObjects = app.getCADMapObjects();
        // Each shared list is cleared before loading, so running init a second time replaces the
        // contents instead of appending duplicates.
        cadMapObjects.clear();
        helper.loadmaps(cadMapObjects);
        // 加载样式
        List<CADStyleObject> cadStyleObjects = app.getCADStyleObjects();
        cadStyleObjects.clear();
        helper.loadstyles(cadStyleObjects);
        Log.i(TAG, "启动页面 初始化 5");
        // 加载编辑中样式
        List<CADStyleObject> cadStyleObjectsEditor = app.getCADStyleObjectsEditor();
        cadStyleObjectsEditor.clear();
        // The editor styles are 8 clones of the first loaded style, with ids defaultstyle0 to
        // defaultstyle7 and names made of the resource string plus the index, for example suffix 3
        // for i = 3; all use the same preview image. If no styles were loaded, the editor list
        // stays empty.
        if (!cadStyleObjects.isEmpty()) {
            CADStyleObject styleobject = cadStyleObjects.get(0);
            int stylecount = 8;
            for (int i = 0; i < stylecount; i++) {
                CADStyleObject cloneobj = (CADStyleObject) styleobject.clone();
                cloneobj.id = String.format(Locale.getDefault(), "defaultstyle%d", i);
                cloneobj.name = getString(R.string.strPermissionConfirmDefaultStyle) + String.format(Locale.getDefault(),
                        "%d", i);
                cloneobj.path = internalPath + "/Shaders" + File.separator + "cad_style_default.png";
                cadStyleObjectsEditor.add(cloneobj);
            }
        }
        Log.i(TAG, "启动页面 初始化 6");
        // 加载材质
        List<CADMaterialObject> cadMaterialObjects = app.getCADMaterialObjects();
        cadMaterialObjects.clear();
        helper.loadmaterials(cadMaterialObjects);
        Log.i(TAG, "启动页面 初始化 7");
        // 加载编辑中材质
        List<CADMaterialObject> cadMaterialObjectsEditor = app.getCADMaterialObjectsEditor();
        cadMaterialObjectsEditor.clear();
        // The same pattern applies to materials: 25 clones of the first material, with ids
        // defaultmaterial0 to defaultmaterial24, all sharing one matball image from the copied
        // Material folder; an empty material table leaves the editor list empty.
        if (!cadMaterialObjects.isEmpty()) {
            CADMaterialObject materialObject = cadMaterialObjects.get(0);
            int stylecount = 25;
            for (int i = 0; i < stylecount; ++i) {
                CADMaterialObject cloneobj = (CADMaterialObject) materialObject.clone();
                cloneobj.id = String.format(Locale.getDefault(), "defaultmaterial%d", i);
                cloneobj.name = getString(R.string.strPermissionConfirmDefaultMaterial) +
                        String.format(Locale.getDefault(), "%d", i);
                cloneobj.matball = internalPath + "/Material" + File.separator + "matball_抹灰.png";
                cadMaterialObjectsEditor.add(cloneobj);
            }
        }
        // 加载收藏颜色
        List<CADColor> favColors = app.getIntsFavColors();
        favColors.clear();
        helper.loadfavcolors(favColors);
        Log.i(TAG, "启动页面 初始化 8");
        // 初始化默认的图片;
        List<String> refImages = app.getStringsRefImage();
        String[] imagePaths = new String[]{
                "参考图发动机.jpg",
                "参考图房屋.png",
                "参考图广州塔.jpg",
                "参考图夹子.jpg",
                "参考图汽车.png",
                "参考图战斗机.jpg",
        };
        refImages.clear();
        // Paths are built from the RefImage folder copied earlier in this method; whether each
        // file exists is not checked here.
        for (String item : imagePaths) {
            String img = internalPath + File.separator + "RefImage" + File.separator + item;
            refImages.add(img);
        }
        Log.i(TAG, "启动页面 初始化 9");
        // 初始化选择过滤器 设置
        List<SelectFilterInfo> selectFilterInfos = app.getSelectFilterInfos();
        selectFilterInfos.clear();
        // filterStrings and selectFilterTypes are parallel arrays matched by index, so an entry
        // added to one must be added at the same position in the other.
        String filterStrings[] = new String[]{
                getString(R.string.strHandpaintModelActivitySelectFilterVertex),
                getString(R.string.strHandpaintModelActivitySelectFilterEdge),
                getString(R.string.strHandpaintModelActivitySelectFilterWireframe),
                getString(R.string.strHandpaintModelActivitySelectFilterFace),
                getString(R.string.strHandpaintModelActivitySelectFilterShell),
                getString(R.string.strHandpaintModelActivitySelectFilterSolid),
                getString(R.string.strHandpaintModelActivitySelectFilterCompSolid),
                getString(R.string.strHandpaintModelActivitySelectFilterComp),
                getString(R.string.strHandpaintModelActivitySelectFilterNone)
        };
        SelectFilterType selectFilterTypes[] = new SelectFilterType[]{
                SelectFilterType.SELECT_FILTER_TYPE_VERTEXT,
                SelectFilterType.SELECT_FILTER_TYPE_EDGE,
                SelectFilterType.SELECT_FILTER_TYPE_WIRE,
                SelectFilterType.SELECT_FILTER_TYPE_FACE,
                SelectFilterType.SELECT_FILTER_TYPE_SHELL,
                SelectFilterType.SELECT_FILTER_TYPE_SOLID,
                SelectFilterType.SELECT_FILTER_TYPE_COMPSOLID,
                SelectFilterType.SELECT_FILTER_TYPE_COMPOUND,
                SelectFilterType.SELECT_FILTER_TYPE_NONE
        };
        // The loop is bounded by the length of the types array, so filterStrings must be at least
        // that long.
        for (int i = 0, size = selectFilterTypes.length; i < size; ++i) {
            SelectFilterInfo info = new SelectFilterInfo();
            info.mSelectFilterType = selectFilterTypes[i];
            info.mStringType = filterStrings[i];
            selectFilterInfos.add(info);
            // Only the NONE filter starts out selected; the other eight begin unselected.
            if (info.mSelectFilterType == SelectFilterType.SELECT_FILTER_TYPE_NONE) {
                info.setSelected(true);
            }
        }
        // The helper is closed only after every load above has used it.
        helper.close();
    }

    /**
     * Clears the CSS and Chinese colour lists and hands them, together with the two raw resource
     * streams, to LoadColorLibAsyncWork on the thread-pool executor; this method itself does not
     * close the streams.
     */
    private void loadColLibs() {
        CADApplication app = (CADApplication) getApplicationContext();
        // 加载color lib，通过异步任务进行。
        List<CADColor> colorsCSS = app.getHandpaintColorsCSS();
        List<CADColor> colorsChi = app.getHandpaintColorsChi();
        colorsCSS.clear();
        colorsChi.clear();
        InputStream cssis = getResources().openRawResource(R.raw.css3colors);
        InputStream chisis = getResources().openRawResource(R.raw.chinesecolors);
        LoadColorLibAsyncWork work = new LoadColorLibAsyncWork(this, cssis, colorsCSS, chisis, colorsChi);
        work.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    @Override
    protected void onResume() {
        // Any requested orientation other than landscape is reset to unspecified before resuming,
        // while a landscape request is kept.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onResume();

    }

    @Override
    public void loadColorsComplete() {
        // May be called from any thread, because the handler delivers the message on the main
        // thread.
        mHandler.sendEmptyMessage(1);
    }


    // copy assets resources
    private boolean copyAssetFolder(AssetManager assetManager, String fromAssetPath, String toPath) {
        // Walks the asset tree recursively. Names containing a dot are copied as files, and all
        // other names are treated as subfolders. The result is the AND of every copy, and any
        // exception returns false. For example, if one file out of three fails, the whole folder
        // reports false.
        try {
            String[] files = assetManager.list(fromAssetPath);
            boolean res = true;
            File targetFileDir = new File(toPath);
            // The target directory is created even when the asset folder has no entries.
            targetFileDir.mkdirs();
            for (String file : files)
                if (file.contains(".")) {
                    final String tofile = toPath + "/" + file;
                    // A file that already exists is never overwritten, so changed asset content
                    // does not replace an older copy on disk.
                    if (!FileUtils.exist(tofile)) {
                        Log.i(TAG, "需要更新 拷贝文件");
                        res &= copyAsset(assetManager, fromAssetPath + "/" + file, tofile);
                    }
                } else
                    res &= copyAssetFolder(assetManager, fromAssetPath + "/" + file, toPath + "/" + file);
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath) {
        InputStream in = null;
        OutputStream out = null;
        boolean created = false;
        try {
            File targetFile = new File(toPath);
            in = assetManager.open(fromAssetPath);
            // createNewFile returns false when the target already exists, and the method then
            // returns false without writing anything.
            if (!targetFile.createNewFile())
                return false;
            created = true;
            out = new FileOutputStream(toPath);
            FileUtils.copyStreamContent(in, out);
            in.close();
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (created) {
                FileUtils.closeQuietly(out);
                new File(toPath).delete();
            }
            return false;
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
    }

    @Override
    public void appPrivacy(boolean checked, boolean isshow) {
        // 保存数据
        SharedPreferences share = getSharedPreferences("Privacy", MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        // The dialog's isshow value is stored under "rember" and checked under "agree"; onCreate
        // needs both to be true to skip the dialog on the next launch.
        edit.putBoolean("rember", isshow);
        edit.putBoolean("agree", checked);
        edit.apply();
        // Agreeing runs init, which leads to navigation once the colours have loaded; declining
        // finishes the activity without loading anything.
        if (checked) {
            this.init();
        } else {
            finish();
        }
    }

    @Override
    public int[] getWindowSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return new int[]{point.x, point.y};
    }
}
