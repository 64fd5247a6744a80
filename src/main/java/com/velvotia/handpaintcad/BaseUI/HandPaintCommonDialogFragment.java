/*
 * Base dialog fragment that gives its window a transparent background, a one-pixel inset and no
 * dimming, and shows content-description help on long click. By default it switches the dialog to
 * full screen once it is shown. Subclasses opt out by overriding canEnterFullScreen.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.ScreenUtils;

public class HandPaintCommonDialogFragment extends DialogFragment implements View.OnLongClickListener {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        if (window == null)
            return;
        window.getDecorView().setPadding(1,1, 1, 1);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window stays non-focusable until it is on screen; on show, focus is allowed again
        // and ScreenUtils.fullScreen is applied to the same window.
        if (canEnterFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    ScreenUtils.fullScreen(window);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams params = window.getAttributes();
        // Runs on every start, so each showing leaves the content behind the dialog undimmed.
        params.dimAmount = 0.0f;
        window.setAttributes(params);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true in both branches consumes the long click, so it never falls through to
        // other long-press handling.
        if (v.getContentDescription() == null)
            return true;
        String helpinfo = v.getContentDescription().toString() + "\r\n";
        helpinfo += "\r\n";
        helpinfo += getString(R.string.stringgethelpinfo);
        Toast.makeText(getContext(), helpinfo, Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Read once in onViewCreated; returning false keeps the dialog focusable and skips the
     * full-screen switch.
     */
    public boolean canEnterFullScreen() {
        return true;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                if (getActivity() != null)
                    return super.onTouchEvent(event);
                return super.onTouchEvent(event);
            }
        };
    }
}
