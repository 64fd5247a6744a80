/*
 * Callbacks a color-picking fragment sends to its host: type-tagged color changes, saving a color,
 * favorites reset, picker request and layout queries.
 */
package com.velvotia.handpaintcad.BaseUI;

import androidx.fragment.app.FragmentManager;

import com.velvotia.handpaintcad.Base.CADColor;

public interface ColorSelectListener {
    void onFavColorFragmentReset();
    void selectcolorchangedcadcolor(CADColor cadColor, int type);
    void selectcolorchangedintcolor(int intColor, int type);
    void savecolor(int color);
    FragmentManager getTopFragmentManager();
    int getTopMargin();
    void selectcolorpicker();
}
