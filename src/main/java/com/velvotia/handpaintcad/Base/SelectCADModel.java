/*
 * Name-and-tag pair whose fields are visible only inside this package.
 */
package com.velvotia.handpaintcad.Base;

public class SelectCADModel {
    String mStringName;
    int mIntTag;
}
