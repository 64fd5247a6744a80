/*
 * Holds one cell of the album browser grid: the path and display name, up to four child paths for
 * folders, flags marking a folder or a back entry, and a drawable resource ID.
 */
package com.velvotia.handpaintcad.CommonAlbum;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;

import java.util.List;

//选图
public class AlbumEntity extends RecyclerViewSelectBean {

    //路径
    public String mStringPath;

    //名称
    public String mStringName;

    //子条目路径
    public List<String> mStringSubItemPath;

    //文件为文件夹
    public boolean mBooleanDirectory = false;

    //是否是返回上层
    public boolean mBooleanBack = false;

    //图标资源ID
    public int mIntImageID;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        Object object = null;

        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return object;
    }
}
