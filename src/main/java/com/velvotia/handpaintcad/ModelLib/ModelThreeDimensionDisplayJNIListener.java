/*
 * Callbacks the renderer side uses to report load progress and completion.
 */
package com.velvotia.handpaintcad.ModelLib;

public interface ModelThreeDimensionDisplayJNIListener {
    //显示加载模型进度
    void updateProgress(int progress);
    //模型库加载完成
    void loadFinished();
}
