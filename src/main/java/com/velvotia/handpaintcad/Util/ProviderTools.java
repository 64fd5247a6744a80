/*
 * Turns a FileProvider content uri back into an absolute file path by calling, through reflection,
 * into FileProvider's non-public path lookup. The one static method gets the path strategy
 * registered for the uri's authority, asks it to map the uri to a File, and returns that file's
 * absolute path, or null when any step fails or yields nothing.
 */
package com.velvotia.handpaintcad.Util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 获取 权限uri文件的 实际文件路径
 */
public class ProviderTools {

    /**
     * 获取FileProvider的 文件真实路径
     */
    public static String getFPUriToPath(Context context, Uri uri) {
        Log.i("onsurfacecreated"," 1");
        try {
            Log.i("onsurfacecreated"," 2");
            try {
                Log.i("onsurfacecreated"," 3");
                // getPathStrategy is non-public, so it is found by name and parameter types and
                // opened with setAccessible; the null receiver passed to invoke treats it as
                // static.
                Method getPathStrategy = FileProvider.class.getDeclaredMethod(
                        "getPathStrategy", Context.class, String.class);

                Log.i("onsurfacecreated"," 4");
                getPathStrategy.setAccessible(true);
                Log.i("onsurfacecreated"," 5");
                Object invoke = getPathStrategy.invoke(null, context,
                        uri.getAuthority());
                Log.i("onsurfacecreated"," 6");
                if (invoke != null) {
                    Log.i("onsurfacecreated"," 7");
                    // PathStrategy is nested inside FileProvider, so Class.forName needs the
                    // dollar-sign binary name.
                    String PathStrategyStringClass = FileProvider.class
                            .getName() + "$PathStrategy";
                    Class<?> PathStrategy = Class
                            .forName(PathStrategyStringClass);
                    Method getFileForUri = PathStrategy.getDeclaredMethod(
                            "getFileForUri", Uri.class);
                    Log.i("onsurfacecreated"," 8");
                    getFileForUri.setAccessible(true);
                    Log.i("onsurfacecreated"," 9");
                    Object invoke2 = getFileForUri.invoke(invoke, uri);
                    Log.i("onsurfacecreated"," 10");
                    // Anything other than a File, including null, falls through to the null
                    // return.
                    if (invoke2 instanceof File) {
                        Log.i("onsurfacecreated"," 11");
                        String filePath = ((File) invoke2).getAbsolutePath();
                        return filePath;
                    }
                    Log.i("onsurfacecreated"," 12");
                }
                Log.i("onsurfacecreated"," 13");
            } catch (NoSuchMethodException | InvocationTargetException
                    | IllegalAccessException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("onsurfacecreated"," 14");
        return null;
    }

}
