/*
 * Loft variants for model creation: straight, pipe, rotation, boundary, draft, path, gradual and
 * guide-rail lofts.
 */
package com.velvotia.handpaintcad.Base;

public enum ModelCreateLoftType {
    MODEL_CREATE_LOFT_TYPE_STRAIGHTLOFT,//直线放样
    MODEL_CREATE_LOFT_TYPE_PIPELOFT,//管道放样
    MODEL_CREATE_LOFT_TYPE_ROTATIONLOFT,//旋转放样
    MODEL_CREATE_LOFT_TYPE_BOUNDARYLOFT,//边界放样
    MODEL_CREATE_LOFT_TYPE_DRAFTLOFT,//起模放样
    MODEL_CREATE_LOFT_TYPE_PATHLOFT,//路径放样
    MODEL_CREATE_LOFT_TYPE_GRADUALLOFT,//渐变放样
    MODEL_CREATE_LOFT_TYPE_GUIDELINELOFT,//导轨放样
}
