/*
 * Input for one upload: local paths of the cover, OBJ, material, hand-paint and map files, plus
 * model metadata. mapspath starts as an empty list, and an empty handpaintaimpath skips that part.
 */
package com.velvotia.handpaintcad.Upload;

import java.util.ArrayList;
import java.util.List;

public class UploadModelProp {

    public String objpath;
    public String modelname;
    public int modelfiletype; //模型文件格式
    public boolean hasmaterial;  //模型是否包含材质
    public List<String> mapspath = new ArrayList<>();
    public String place;
    public String info;//模型描述
    public String coverpath;
    public boolean hasmaps; // 是否包含贴图
    public String materialpath; //Mat的路径
    public String handpaintaimpath;//手绘模型索引路径

}
