/*
 * Lets a caller ask for a fragment of a given type to be hidden.
 */
package com.velvotia.handpaintcad.BaseUI;

import com.velvotia.handpaintcad.FileManager.FragmentType;

public interface UpdateUIInterface {
    void hidefragment(FragmentType fragmenttype);
}
