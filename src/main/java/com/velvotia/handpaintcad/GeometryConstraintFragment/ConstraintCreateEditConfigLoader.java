/*
 * Loads and saves per-constraint-type settings as JSON in the GeometryConstraintType
 * SharedPreferences file. A static map holds edited JSON until save writes it out.
 */
package com.velvotia.handpaintcad.GeometryConstraintFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;

public class ConstraintCreateEditConfigLoader {
    private static HashMap<GeometryConstraintType, String> geometryConstraintTypeStringMap = new HashMap<>();

    public static <T> T load(GeometryConstraintType type, Class<T> typeClass, Context context) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeometryConstraintType", Context.MODE_PRIVATE);

        String json = "";
        if (geometryConstraintTypeStringMap.containsKey(type)) {
            json = geometryConstraintTypeStringMap.get(type);
        } else {
            try {
                T t = typeClass.newInstance();
                json = gson.toJson(t);
                Log.i("GeometryConstraintType配置加载","初次创建GeometryConstraintType" + json);
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }

        // A stored preference always wins, and the edited or freshly built JSON is only the
        // fallback. Calling edit without save therefore changes nothing for a type that already
        // has a stored value.
        String configJson = sharedPreferences.getString(type.toString(), json);
        if(configJson == null){
            return null;
        }
        // The JSON is empty only when nothing was edited, no instance could be built, and nothing
        // is stored.
        if(configJson.equals("")){
            return null;
        }
        return gson.fromJson(configJson, typeClass);
    }

    public static void edit(GeometryConstraintType type, String json) {
        geometryConstraintTypeStringMap.put(type, json);
    }

    /**
     * Does nothing for a type never passed to edit, and apply writes asynchronously.
     */
    public static void save(GeometryConstraintType type, Context context) {
        if (geometryConstraintTypeStringMap.containsKey(type)) {
            String json = geometryConstraintTypeStringMap.get(type);
            SharedPreferences sharedPreferences = context.getSharedPreferences("GeometryConstraintType", Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(type.toString(), json).apply();
        }
    }
}
