package com.velvotia.handpaintcad.ModelGenerator;

/**
 * 螺栓参数类
 **/
public class BoltParameter {
    // 头部类型
    int mIntHeadType = 1;

    // 螺纹类型
    int mIntThreadType = 1;

    // 螺栓长度
    float mFloatLength = 0.001F;
}
