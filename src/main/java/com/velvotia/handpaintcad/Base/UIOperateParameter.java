/*
 * Plain holder of an integer command and a string parameter, with package-private fields and no
 * behavior.
 */
package com.velvotia.handpaintcad.Base;

public class UIOperateParameter {
    int mIntCMD;
    String mStringParameter;
}
