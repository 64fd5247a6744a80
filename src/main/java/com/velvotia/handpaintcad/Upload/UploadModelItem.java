/*
 * Gson serializes these fields into the "cadinfo" part, with both flags stored as 0 or 1.
 */
package com.velvotia.handpaintcad.Upload;

public class UploadModelItem {
    int hasmaps; // 是否包含贴图
    String info;//模型描述
    String modelname; //模型的名称
    int modelfiletype; //模型文件格式
    int hasmaterial;  //模型是否包含材质
    String place; // 是否展示
}
