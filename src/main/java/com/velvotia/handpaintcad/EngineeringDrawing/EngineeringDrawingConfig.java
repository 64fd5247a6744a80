/*
 * Holds drawing-wide settings as public mutable fields: colors as packed ARGB ints from
 * android.graphics.Color, dimension arrow length and text size, directory strings, scale values
 * and a template file name.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

import android.graphics.Color;

public class EngineeringDrawingConfig
{
    public int m_backgroundColor  = Color.LTGRAY;
    public int m_templateTxtColor  = Color.BLACK;
    public int m_templateLineColor  = Color.BLACK;
    public int m_templateFaceColor  = Color.BLACK;
    public int m_hlrColor  = Color.BLACK;
    public int m_sectionViewBaseShapeColor  = Color.BLACK;
    public int m_sectionViewSectionViewColor  = Color.BLACK;
    public int m_fillColor = Color.BLACK;
    /**
     * Color.rgb sets alpha to 255, giving an opaque light gray.
     */
    public int m_3dViewShapeColor  = Color.rgb(204,204,204);
    public int m_markColor = Color.BLACK;
    public int m_dimensionCommonColor  = Color.BLACK;
    public int m_dimensionLineColor  = Color.BLACK;
    public int m_dimensionTxtColor  = Color.BLACK;
    public int m_deimensionArrowColor  = Color.BLACK;
    public float m_dimensionArrowLength  = 3;
    public float m_dimensionTxtSize  = 15;
    public int m_facecenterLineColor  = Color.BLACK;
    public int m_edgecenterLineColor  = Color.BLACK;
    public int m_detailColor  = Color.BLACK;

    public String mStringSystemDir = "";
    public String mStringAppDir = "";

    public float mFloatScale = 1;
    /**
     * View and sheet parts of the view-to-sheet scale, both 1 by default; openModelFinished
     * carries a pair with the same names.
     */
    public int mIntscaleViewToSheet_View = 1;
    public int mIntscaleViewToSheet_Sheet = 1;
    public String mStringSelectTemplateName = "A4_LandscapeTD.svg";

}
