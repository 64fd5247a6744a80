/*
 * Enumerates copy and delete operations for four object kinds, as constants that carry no data.
 */
package com.velvotia.handpaintcad.Base;

public enum UIOperateType {
    //复制
    UI_OPERATE_TYPE_COPYMODLE,
    UI_OPERATE_TYPE_COPYLIGHT,
    UI_OPERATE_TYPE_COPYLAYER,
    UI_OPERATE_TYPE_COPYCAMERA,

    //删除
    UI_OPERATE_TYPE_DELETEMODLE,
    UI_OPERATE_TYPE_DELETELIGHT,
    UI_OPERATE_TYPE_DELETELAYER,
    UI_OPERATE_TYPE_DELETECAMERA;
}
