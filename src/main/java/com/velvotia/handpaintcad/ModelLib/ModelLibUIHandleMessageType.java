/*
 * Message kinds posted to the GL view's handler: load progress and load complete.
 */
package com.velvotia.handpaintcad.ModelLib;

public enum ModelLibUIHandleMessageType {
    //加载模型进度条
    MODEL_LIB_UI_HANDLE_MESSAGE_TYPE_LOADPROGRESS,
    //加载模型完成
    MODEL_LIB_UI_HANDLE_MESSAGE_TYPE_LOADCOMPLETE,

}
