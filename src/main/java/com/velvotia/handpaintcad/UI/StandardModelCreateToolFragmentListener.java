/*
 * Callback contract a hosting activity implements so tool fragments can ask it to create models;
 * SolidToolFragment calls only onToolFragmentStandardModelCreate.
 */
package com.velvotia.handpaintcad.UI;

import com.velvotia.handpaintcad.Base.CreateStandardModelType;

public interface StandardModelCreateToolFragmentListener {
    /**
     * Receives the solid type chosen by tapping a tool button.
     */
    void onToolFragmentStandardModelCreate(CreateStandardModelType createStandardModelType);
    void onToolFragmentCreateFreeCurve();
    void onToolFragmentStandardModelCreateSelectLine();
    void onToolFragmentStandardModelCreateSelectRectangle();
    void onToolFragmentStandardModelCreateSelectHex();
    void onToolFragmentStandardModelCreateSelectArc();
    void onToolFragmentStandardModelCreateSelectCircle();
    void onToolFragmentStandardModelCreateSelectEllipse();
    boolean isLandscape();
}
