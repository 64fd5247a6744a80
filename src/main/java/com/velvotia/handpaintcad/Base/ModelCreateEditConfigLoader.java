/*
 * Keeps one JSON-encoded configuration per ModelEditorType in the private SharedPreferences file
 * "ModelEditorType", keyed by the type's toString. edit stages a string in memory, save writes the
 * staged string to storage, and load parses the stored string.
 */
package com.velvotia.handpaintcad.Base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

public class ModelCreateEditConfigLoader {
    /**
     * Staged JSON per type. Entries stay here after save and become load's default.
     */
    private static HashMap<ModelEditorType, String> modelEditorTypeStringMap = new HashMap<>();

    public static <T> T load(ModelEditorType modelEditorType,Class<T> tClass, Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ModelEditorType", Context.MODE_PRIVATE);
        String defString = "";
        if (modelEditorTypeStringMap.containsKey(modelEditorType)) {
            defString = modelEditorTypeStringMap.get(modelEditorType);
        } else {
            try {
                // Needs tClass to have an accessible no-argument constructor. If creating the
                // instance fails, defString stays empty and load returns null unless a value is
                // already stored.
                defString = gson.toJson(tClass.newInstance());
                Log.i("ModelEditorType配置加载", "初次创建ModelEditorType" + defString);
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
        // A stored value wins over the staged one, so a staged edit is only seen after save, or
        // when nothing has been stored yet.
        String s = sharedPreferences.getString(modelEditorType.toString(), defString);
        if (s == null)
            return null;
        if (s.equals(""))
            return null;
        return gson.fromJson(s, tClass);
    }

    public static void edit(ModelEditorType modelEditorType,String token) {
        modelEditorTypeStringMap.put(modelEditorType,token);
    }

    public static void save(ModelEditorType modelEditorType, Context context) {
        // Does nothing for a type that was never passed to edit.
        if (modelEditorTypeStringMap.containsKey(modelEditorType)) {
            String s = modelEditorTypeStringMap.get(modelEditorType);
            SharedPreferences.Editor edit = context.getSharedPreferences("ModelEditorType", Context.MODE_PRIVATE).edit();
            // apply writes asynchronously and does not report failure.
            edit.putString(modelEditorType.toString(), s).apply();
        }
    }
}
