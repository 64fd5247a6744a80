/*
 * Static helpers shared across the app. calcLayoutValue turns a dp value into pixels for the
 * display of a fragment or view. The path getters name the app's folders: the asset copies made
 * by PermissionConfirmActivity.init (db, ModelFiles, DWGFiles, Images, Templates, Symbols, Pat,
 * Patterns) and the work folders for models, images, exports and uploads all lie in the
 * HandPaintCAD folder of shared storage; the file manager also offers the storage root, an SD
 * card and the QQ and WeiXin download folders. The work-folder getters create their folder, so
 * the engine and the file manager can write into it at once; the others only build the path. The
 * file helpers copy and delete files and folders, and evalFormulaValue hands a formula to the
 * modeling activity's engine.
 */
package com.velvotia.handpaintcad.Util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velvotia.handpaintcad.UI.HandPaintModelActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {
    private static final String APP_FOLDER = "HandPaintCAD";

    /**
     * Converts dp to pixels with the density of the fragment's resources, rounding to the nearest
     * pixel; for example 8 dp at density 2.75 gives 22. The fragment must be attached.
     */
    public static int calcLayoutValue(int value, Fragment fragment) {
        return calcLayoutValue(value, fragment.getResources().getDisplayMetrics().density);
    }

    public static int calcLayoutValue(int value, View view) {
        return calcLayoutValue(value, view.getResources().getDisplayMetrics().density);
    }

    private static int calcLayoutValue(int value, float density) {
        return (int) (value * density + 0.5f);
    }

    /**
     * Folder of the app in shared storage, e.g. "/storage/emulated/0/HandPaintCAD/Templates"; an
     * empty name gives the app folder itself with a trailing separator. The context is not used,
     * so this also works from an activity's field initializers, before the activity is attached.
     */
    public static String getStorageFilePath(Context context, String name) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + APP_FOLDER + File.separator + name;
    }

    /**
     * A work folder in the app folder, created when it is missing.
     */
    private static String getWorkFolderPath(Context context, String name) {
        String path = getStorageFilePath(context, name);
        new File(path).mkdirs();
        return path;
    }

    /**
     * The copied "Images" asset folder, which holds the bundled icons and default pictures.
     */
    public static String getImagePath(Context context) {
        return getStorageFilePath(context, "Images");
    }

    /**
     * Where models are saved as .aim files and where the model gallery looks for them.
     */
    public static String getCADModelPath(Context context) {
        return getWorkFolderPath(context, "CADModel");
    }

    public static String getCADImagePath(Context context) {
        return getWorkFolderPath(context, "CADImage");
    }

    public static String getCADExportPath(Context context) {
        return getWorkFolderPath(context, "CADExport");
    }

    /**
     * Where the obj, jpg and mtl files of an upload are written before they are sent.
     */
    public static String getCADUploadPath(Context context) {
        return getWorkFolderPath(context, "CADUpload");
    }

    /**
     * Where engineering drawings are exported.
     */
    public static String getTemplateExportPath(Context context) {
        return getWorkFolderPath(context, "TemplateExport");
    }

    /**
     * Holds one sub-folder per shape chosen for an engineering drawing, with its hlr_i.png and
     * modelshape_i.png views.
     */
    public static String getEngineeringDrawingSelectDir(Context context) {
        return getStorageFilePath(context, "EngineeringDrawingSelect");
    }

    /**
     * The copied "Symbols" folder of svg mark symbols.
     */
    public static String getEngineeringDrawingMarkSymbolDir(Context context) {
        return getStorageFilePath(context, "Symbols");
    }

    /**
     * The copied "Pat" folder of .pat fill symbol files.
     */
    public static String getEngineeringDrawingFillSymbolDir(Context context) {
        return getStorageFilePath(context, "Pat");
    }

    /**
     * The copied "Patterns" folder of fill pattern images.
     */
    public static String getEngineeringDrawingFillPatternDir(Context context) {
        return getStorageFilePath(context, "Patterns");
    }

    /**
     * The root of the device's shared storage, the place users know as internal storage.
     */
    public static String getInternalStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The root of a removable SD card, found from the app's files directory on that volume, e.g.
     * "/storage/1234-5678/Android/data/..." gives "/storage/1234-5678". Null when there is no
     * card.
     */
    public static String getExtendedMemoryPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                String path = dirs[i].getAbsolutePath();
                int index = path.indexOf("/Android/data/");
                return index > 0 ? path.substring(0, index) : path;
            }
        }
        return null;
    }

    /**
     * Folder where the QQ phone app stores received files.
     */
    public static String getInternalStorageQQPath_Phone(Context context) {
        return getInternalStoragePath(context) + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
    }

    /**
     * Folder where the QQ HD app for tablets stores received files.
     */
    public static String getInternalStorageQQPath_Pad(Context context) {
        return getInternalStoragePath(context) + "/Android/data/com.tencent.minihd.qq/Tencent/QQfile_recv";
    }

    /**
     * Folder where WeChat stores downloaded files.
     */
    public static String getInternalStorageWeiXinPath(Context context) {
        return getInternalStoragePath(context) + "/Android/data/com.tencent.mm/MicroMsg/Download";
    }

    /**
     * Current local time as "yyyyMMddHHmmss", e.g. "20240131154502", for unique file names.
     */
    public static String getformattime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * True when the event's screen position lies inside the view's bounds on screen; false for a
     * null view, such as a fragment's view before onCreateView.
     */
    public static boolean inRangeOfView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /**
     * Unwraps ContextWrappers until an AppCompatActivity is found; null when there is none.
     */
    public static AppCompatActivity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Evaluates a formula with the engine of the modeling activity and returns its text; "" means
     * the formula could not be evaluated, which is also the answer in any other activity.
     */
    public static String evalFormulaValue(AppCompatActivity activity, String formula) {
        if (activity instanceof HandPaintModelActivity) {
            String value = ((HandPaintModelActivity) activity).evalFormulaValue(formula);
            return value == null ? "" : value;
        }
        return "";
    }

    /**
     * Packs 0..1 channel values into an ARGB int, e.g. (1, 1, 0.5, 0) gives 0xFFFF8000.
     */
    public static int argb(float alpha, float red, float green, float blue) {
        return ((int) (alpha * 255.0f + 0.5f) << 24) |
                ((int) (red * 255.0f + 0.5f) << 16) |
                ((int) (green * 255.0f + 0.5f) << 8) |
                (int) (blue * 255.0f + 0.5f);
    }

    public static boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Copies one file, creating the destination's folder when needed; false when the copy fails.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File destFile = new File(destPath);
        File parent = destFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(destFile)) {
            FileUtils.copyStreamContent(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies a folder with everything in it to a new folder path.
     */
    public static void copyFolder(String srcPath, String destPath) {
        new File(destPath).mkdirs();
        File[] files = new File(srcPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String dest = destPath + File.separator + file.getName();
            if (file.isDirectory()) {
                copyFolder(file.getPath(), dest);
            } else {
                copyFile(file.getPath(), dest);
            }
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * Deletes a folder together with everything in it.
     */
    public static void deleteDirectory(String path) {
        FileUtils.deleteDirWihtFile(new File(path));
    }
}
