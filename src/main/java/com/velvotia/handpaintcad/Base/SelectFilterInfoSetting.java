/*
 * Holds a list of SelectFilterType values, created empty so it is non-null unless the public field
 * is reassigned.
 */
package com.velvotia.handpaintcad.Base;

import java.util.ArrayList;
import java.util.List;

public class SelectFilterInfoSetting {
    public List<SelectFilterType> mSelectFilterTypes = new ArrayList<SelectFilterType>();
}
