/*
 * One list entry, a library folder or a model file, with its name, icon and path.
 */
package com.velvotia.handpaintcad.ModelLib;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;

public class ModelLibLib extends RecyclerViewSelectBean {
    //是否是"库"
    boolean mBooleanLib;
    //文件或目录的路径
    String mStringModelPath;
    //显示的名字
    String mStringName;
    //显示的图片
    String mStringLibImagePath;
}
