/*
 * Has no logic, only one public list of strings, mStringsFonts.
 */
package com.velvotia.handpaintcad.Util;

import java.util.List;

public class CADFontLibrary {
    public List<String> mStringsFonts;

}
