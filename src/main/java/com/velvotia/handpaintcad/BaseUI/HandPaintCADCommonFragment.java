/*
 * Base fragment whose long-click handler shows a view's content description plus a shared help
 * string in a long toast; views without a description consume the click silently.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.view.View;
import android.widget.Toast;

import com.velvotia.handpaintcad.R;

public class HandPaintCADCommonFragment extends HandPaintCADBaseFragment implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        if (v.getContentDescription() == null)
            return true;
        String helpinfo = v.getContentDescription().toString() + "\r\n";
        helpinfo += "\r\n";
        helpinfo += getString(R.string.stringgethelpinfo);
        Toast.makeText(getContext(), helpinfo, Toast.LENGTH_LONG).show();
        return true;
    }
}
