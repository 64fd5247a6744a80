/*
 * Common base of the picker dialogs (model, font, layer, line type, material and style). It keeps
 * the look of HandPaintCommonDialogFragment and gives every picker window the same scaled width,
 * so the pickers' lists line up whichever one is open; the height stays that of the window.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.view.Window;
import android.view.WindowManager;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.Util.Util;

public class CADCommonSelectDialogFragment extends HandPaintCommonDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = Util.calcLayoutValue(304, this);
            dialogWindow.setAttributes(params);
        }
    }
}
