/*
 * TextView that enlarges its own measured size by a fixed padding only when the parent leaves both
 * dimensions open. In every other measuring mode, the size from TextView's own measurement is kept
 * unchanged.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class WidthHeightEqualTextView extends TextView {
    public WidthHeightEqualTextView(Context context) {
        super(context);
    }

    public WidthHeightEqualTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthHeightEqualTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WidthHeightEqualTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        /**
         * UNSPECIFIED 测量模式：父布局没有给子布局任何限制，子布局可以得到任意想要的大小
         * EXACTLY 测量模式：父布局决定了子布局的精确大小。子布局会完全得到这些边界，忽略自己想要的大小
         * AT_MOST 测量模式:子布局可以根据自身内部元素将自身大小调整至能够包含内部元素
         */
        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            // Adds 20 pixels to both dimensions, so text measured at 100 by 40 becomes 120 by 60,
            // which may exceed the AT_MOST bounds.
            setMeasuredDimension(getMeasuredWidth() + 20, getMeasuredHeight() + 20);
        }
    }
}
