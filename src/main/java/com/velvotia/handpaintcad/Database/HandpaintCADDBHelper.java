/*
 * Reads and writes the app's material, style, texture map and favourite color libraries, each
 * stored as Gson JSON in one column of a SQLite table. The database file is resolved through
 * CADDatabaseContext. Because onCreate and onUpgrade build nothing, the tables and their *_origin
 * copies must already exist in that file. Add methods strip a files-directory prefix from paths
 * before inserting, and load methods prepend it again, so stored paths stay relative. Most methods
 * open the database themselves and close it before returning.
 */
package com.velvotia.handpaintcad.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.velvotia.handpaintcad.Base.CADColor;
import com.velvotia.handpaintcad.ObjectEditor.CADMapObject;
import com.velvotia.handpaintcad.ObjectEditor.CADMaterialObject;
import com.velvotia.handpaintcad.ObjectEditor.CADStyleObject;
import com.google.gson.Gson;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 手绘版数据库
 */
public class HandpaintCADDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "手绘建模APP数据库";
    private Context mContext;

    //数据库版本
    public static final int DATABASE_VERSION = 2;
    //数据库文件名
    public static final String DATABASE_NAME = "handpaintcaddb.db";

    /**
     * Prefixes stripped on save and restored on load; each one ends with a separator.
     */
    private String mStringStyleDir;
    private String mStringMaterialDir;
    private String mStringMapDir;

    /**
     * Returns the absolute texture directory, ending with a separator.
     */
    public String getStringMapDir() {
        return mStringMapDir;
    }

    public HandpaintCADDBHelper(Context context) {
        // Passing the wrapper context makes the helper resolve handpaintcaddb.db through
        // CADDatabaseContext.
        super(new CADDatabaseContext(context), DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        // Each prefix is the files directory followed by /Shaders/, /Material/ or /Textures/.
        mStringStyleDir = String.format("%s%s%s%s", context.getFilesDir().getAbsolutePath(), File.separator, "Shaders", File.separator);
        mStringMaterialDir = String.format("%s%s%s%s", mContext.getFilesDir().getAbsolutePath(), File.separator, "Material", File.separator);
        mStringMapDir = String.format("%s%s%s%s", mContext.getFilesDir().getAbsolutePath(), File.separator, "Textures", File.separator);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //不创建
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onCreate is empty, so an upgrade leaves the existing tables and rows as they are.
        this.onCreate(db);
    }

    //表是否存在
    public boolean tabIsExist(String stringTableName) {
        boolean boolResult = false;
        // A null name returns false without opening the database, and any exception, such as a
        // failed open, also gives false.
        if (stringTableName == null) {
            return false;
        }
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            String stringSQL = "select count(*) as c from sqlite_master where type ='table' and name =?";
            // The name is trimmed and bound as a parameter; a count above zero means sqlite_master
            // has a table with that name.
            Cursor cursor = sqLiteDatabase.rawQuery(stringSQL, new String[]{stringTableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    boolResult = true;
                }
            }
            cursor.close();
        } catch (Exception exception) {

        }

        return boolResult;
    }

    //新id
    private String getnewid(String name) {
        int max = -1;

        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is concatenated into the SQL; only the fixed names passed by the public
        // wrappers below reach this method.
        Cursor cursor = db.rawQuery("select  *,max(rowid) from " + name, null);

        if (cursor.moveToFirst()) {
            // Column 0 of the result row is read and then incremented; if the cursor has no row,
            // max stays -1 and the returned id is "0".
            max = cursor.getInt(0);
        }

        cursor.close();
        db.close();

        max++;

        return String.valueOf(max);
    }

    //新皮肤id
    public String getnewmaterialid() {
        return getnewid("material_lib");
    }

    //删除皮肤
    public void deletematerial(String id) {
        // Deletes the row whose id equals the given string; an unknown id deletes nothing.
        SQLiteDatabase db = this.getReadableDatabase();

        String execSQL = "delete from material_lib where id=?";
        Log.i(TAG, execSQL + " " + id);
        db.execSQL(execSQL, new Object[]{id});

        db.close();
    }

    public void addmaterial(CADMaterialObject newMaterial) {
        Gson gson = new Gson();
        SQLiteDatabase db = this.getReadableDatabase();

        // The prefix is stripped on the object returned by clone, not on newMaterial.
        CADMaterialObject storeMaterial = (CADMaterialObject) newMaterial.clone();
        Log.i(TAG, "添加材质到数据库 " + storeMaterial.matball + "   " + mStringMaterialDir);
        // 存储去除公共前缀
        storeMaterial.matball = storeMaterial.matball.replace(mStringMaterialDir, "");

        // E.g. <filesDir>/Material/ball.png is stored as ball.png. replace removes every
        // occurrence of the prefix, and a null matball throws before the insert because no catch
        // surrounds it.
        db.execSQL("insert into material_lib(material) values(?)", new String[]{
                gson.toJson(storeMaterial)
        });

        db.close();
    }


    //新样式id
    public String getnewstyleid() {
        return getnewid("style_lib");
    }

    //删除样式
    public void deletestyle(String id) {

        Log.i(TAG, "删除样式 " + id);

        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "delete from style_lib where id=?";
        db.execSQL(sql, new Object[]{id});

        db.close();
    }


    //添加样式
    public void addstyle(CADStyleObject newstyle) {

        Gson gson = new Gson();

        SQLiteDatabase db = this.getReadableDatabase();

        // path and stylepath must both be non-null, or replace throws NullPointerException outside
        // any catch.
        CADStyleObject storeStyle = (CADStyleObject) newstyle.clone();
        // 存储去除公共前缀
        storeStyle.path = storeStyle.path.replace(mStringStyleDir, "");
        storeStyle.stylepath = storeStyle.stylepath.replace(mStringStyleDir, "");

        db.execSQL("insert into style_lib(style) values(?)", new String[]{
                gson.toJson(storeStyle)
        });

        db.close();
    }


    //删除贴图
    public void deletemap(String id) {

        Log.i(TAG, "删除贴图 " + id);

        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "delete from map_lib where id=?";
        db.execSQL(sql, new Object[]{id});

        db.close();
    }


    //添加贴图
    public void addmap(CADMapObject newmap) {
        Gson gson = new Gson();

        SQLiteDatabase db = this.getReadableDatabase();

        CADMapObject storeMap = (CADMapObject) newmap.clone();
        // 存储去除公共前缀
        storeMap.path = storeMap.path.replace(mStringMapDir, "");

        // The map path is stored relative to the Textures directory, and loadmaps restores it.
        db.execSQL("insert into map_lib(map) values(?)", new String[]{
                gson.toJson(storeMap)
        });

        db.close();
    }

    //新贴图id
    public String getnewmapid() {
        return getnewid("map_lib");
    }

    //更新收藏颜色列表
    public void updatefavcolor(List<CADColor> favcolors) {
        // Any failure is printed and swallowed, so updates that already ran stay applied.
        try {
            Gson gson = new Gson();

            SQLiteDatabase db = this.getReadableDatabase();
            if (db != null) {
                Iterator<CADColor> iterator = favcolors.iterator();
                // List position is the row id: element 0 updates id 0, element 1 updates id 1, and
                // so on. No rows are inserted, so an element without a matching id changes
                // nothing, and rows beyond the list keep their old colors.
                int i = 0;
                while (iterator.hasNext()) {

                    String name = gson.toJson(iterator.next());
                    db.execSQL("update fav_color set color=? where id=?", new String[]{
                            name, String.valueOf(i)
                    });

                    i++;
                }
                db.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取皮肤列表
    public void loadmaterials(List<CADMaterialObject> materials) {
        try {
            Gson gson = new Gson();
            SQLiteDatabase db = this.getReadableDatabase();

            // Items are appended to the caller's list without clearing it; a failure partway
            // leaves the items already added.
            Cursor cursor = db.rawQuery("select id, material from material_lib", null);
            while (cursor.moveToNext()) {

                //取值
                int nameindex = cursor.getColumnIndex("material");
                String name = cursor.getString(nameindex);

                CADMaterialObject item = gson.fromJson(name, CADMaterialObject.class);

                // Rows whose JSON gives a null PBR receive a default Graphic3d_PBR, so later code
                // always gets a non-null value.
                if (item.PBR == null) {
                    item.PBR = new CADMaterialObject.Graphic3d_PBR();
                }

                // 数据库中存储相对路径，拼接材质目录
                item.matball = String.format("%s%s", mStringMaterialDir, item.matball);

                materials.add(item);
            }

            cursor.close();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //获取样式列表
    public void loadstyles(List<CADStyleObject> styles) {
        try {
            Gson gson = new Gson();

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery("select id, style from style_lib", null);
            while (cursor.moveToNext()) {

                //取值
                int nameindex = cursor.getColumnIndex("style");
                String name = cursor.getString(nameindex);

                CADStyleObject item = gson.fromJson(name, CADStyleObject.class);

                // The relative path gets the Shaders prefix back.
                item.path = String.format("%s%s", mStringStyleDir, item.path);
                item.stylepath = String.format("%s%s", mStringStyleDir, item.stylepath);

                styles.add(item);
            }

            cursor.close();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取收藏颜色列表
    public void loadfavcolors(List<CADColor> favcolors) {
        try {
            Gson gson = new Gson();
            SQLiteDatabase db = this.getReadableDatabase();

            // The query has no ORDER BY, so colors arrive in whatever order SQLite returns them.
            Cursor cursor = db.rawQuery("select id, color from fav_color", null);
            while (cursor.moveToNext()) {

                //取值
                int nameindex = cursor.getColumnIndex("color");
                String name = cursor.getString(nameindex);

                CADColor color = gson.fromJson(name, CADColor.class);

                favcolors.add(color);
            }

            cursor.close();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取贴图列表
    public void loadmaps(List<CADMapObject> maps) {
        try {
            Gson gson = new Gson();
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery("select id, map from map_lib", null);
            while (cursor.moveToNext()) {

                //取值
                int nameindex = cursor.getColumnIndex("map");
                String name = cursor.getString(nameindex);

                CADMapObject mapObject = gson.fromJson(name, CADMapObject.class);

                // The relative path gets the Textures prefix back, the reverse of addmap.
                mapObject.path = String.format("%s%s", mStringMapDir, mapObject.path);

                maps.add(mapObject);
            }

            cursor.close();
            db.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces every row with the contents of fav_color_origin. select * needs both tables to
     * share one column layout. The two statements run separately, so if the insert fails the table
     * is left empty.
     */
    public void resetfavcolors() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL("delete from fav_color");
            db.execSQL("insert into fav_color select * from fav_color_origin");
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same restore for materials, from material_lib_origin.
     */
    public void resetmaterials() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL("delete from material_lib");
            db.execSQL("insert into material_lib select * from material_lib_origin");
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same restore for styles, from style_lib_origin.
     */
    public void resetstyles() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL("delete from style_lib");
            db.execSQL("insert into style_lib select * from style_lib_origin");
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same restore for texture maps, from map_lib_origin.
     */
    public void resetmaps() {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL("delete from map_lib");
            db.execSQL("insert into map_lib select * from map_lib_origin");
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
