/*
 * Common root of the app's panel fragments. It adds nothing to the support Fragment; the
 * behaviour shared by most panels, such as the long-click help of HandPaintCADCommonFragment and
 * the docking of the tool-bar bases, is layered on top of it.
 */
package com.velvotia.handpaintcad.BaseUI;

import androidx.fragment.app.Fragment;

public class HandPaintCADBaseFragment extends Fragment {
}
