/*
 * Draws a file path as one line of black text on a light grey strip, and maps a horizontal tap
 * position back to one of the path's directories. updatePath replaces the text and requests a
 * redraw. calcselrootpath measures with the same Paint that onDraw last configured, so its widths
 * follow the text size of the latest draw.
 */
package com.velvotia.handpaintcad.FileManager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class FilePathNaviView extends View {

    private String mPath;

    private Paint mPaint = new Paint();
    private Rect mRect = new Rect();

    public FilePathNaviView(Context context) {
        super(context);
    }

    public FilePathNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilePathNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FilePathNaviView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(230, 230, 230));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        if(mPath != null){
            mPaint.setColor(Color.BLACK);
            // The bounds are measured before the text size is set, so they reflect the size left
            // from the previous draw. For a 40 px tall view with bounds top -20 and bottom 4,
            // centerY is -8, the baseline lands at 28, and the text size becomes 24.
            mPaint.getTextBounds(mPath, 0, mPath.length(), mRect);
            int yoffset = getHeight() / 2 - mRect.centerY();
            mPaint.setTextSize(yoffset - 4);
            canvas.drawText(mPath, 0, yoffset, mPaint);
        }
    }

    public void updatePath(String path){
        mPath = path;
        invalidate();
    }

    public String calcselrootpath(float x, float y){
        if(mPath != null) {
            String[] perroot = mPath.split(File.separator);
            StringBuilder absolutepath = new StringBuilder();
            int lastwidth = 0;
            // Each segment is measured as separator plus name and added left to right, and a tap x
            // in (lastwidth, lastwidth + curwidth] selects that segment. A leading slash yields an
            // empty first segment, which leaves the accumulated path empty.
            for (String root : perroot) {
                if(!root.isEmpty()) {
                    absolutepath.append(File.separator).append(root);
                }
                String curname = File.separator + root;
                Rect bounds = new Rect();
                mPaint.getTextBounds(curname, 0, curname.length(), bounds);
                int curwidth = bounds.width();
                if (lastwidth < x && lastwidth + curwidth >= x) {
                    //点中了
                    //存储根目录可选，其上级目录及当前目录返回null
                    if(Environment.getExternalStorageDirectory().getAbsolutePath().equals(absolutepath.toString())){
                        return absolutepath.toString();
                    }
                    if(!Environment.getExternalStorageDirectory().getAbsolutePath().contains(absolutepath.toString())
                            && !absolutepath.toString().equals(mPath)){
                        return absolutepath.toString();
                    }
                    return null;
                } else {
                    lastwidth += curwidth;
                }
            }
            return null;
        }else{
            return null;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
