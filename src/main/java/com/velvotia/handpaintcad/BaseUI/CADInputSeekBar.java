/*
 * Numeric field that swaps between a compact row (name, formatted value, edit icon) and an inline
 * 4×4 keypad, both inflated into this same LinearLayout. Switching always removes all children and
 * inflates the other layout, so only one is present at a time. The TextView fields of the removed
 * layout are not cleared, so setValue keeps writing to them. Keypad presses arrive through
 * input(), and edits live only in the keypad text until OK, or a single tap on the edit icon,
 * parses them into mFloatValue and reports them to the CADInputSeekBarListener. A double tap opens
 * CalculatorDialogFragment, whose result comes back through updateCalculatorValue().
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CADInputSeekBar extends LinearLayout
        implements CalculatorDialogFragment.CalculatorDialogFragmentListener,
        CADFormulaInputViewButtonAdapter.CADFormulaInputViewEditListener {

    private static final String TAG = "九宫格数字输入工具";
    /**
     * Result of inflating the compact layout with this view as root; inflate with a root returns
     * the root, so this refers to this view itself.
     */
    View mEditView;

    View mDigitalView;

    /**
     * Read from attribute index 0 and used as the text color of the compact row. Any value but
     * white also switches the edit icon to the black drawable. It is black with the single-argument
     * constructor.
     */
    private int               mIntBKColor;
    /**
     * While true, the keypad text still holds the formatted value, so the next digit or minus
     * replaces it instead of appending to it.
     */
    private boolean           mBooleanFirstShow = false;

    private String            mStringName;
    /**
     * Name column width before Util.calcLayoutValue scales it; attribute index 2 may override the
     * default of 64.
     */
    private int               mIntNameWidth   = 64;
    /**
     * Committed value; the keypad text may differ from it until OK, or a single tap on the edit
     * icon, parses it.
     */
    private float             mFloatValue     = 0f;
    /**
     * Value that Cancel restores and reports; it is set only through initialValue().
     */
    private float             mFloatValueOrigin = 0f;

    private CADInputSeekBarListener mCADInputSeekBarListener = null;

    private TextView        mTextViewName;
    private TextView        mTextViewName_SeekBar;
    private TextView        mTextViewValue;
    private TextView        mTextViewValue_SeekBar;
    private ImageView       mImageViewEdit;
    private ImageView       mImageView;


    /**
     * Mirrors setEnabled(); while it is false, onInterceptTouchEvent takes every touch away from
     * the children.
     */
    private boolean   mBooleanEnable = true;

    /**
     * Without attributes, mStringName stays null and mIntNameWidth stays 64 until setName() is
     * called.
     */
    public CADInputSeekBar(Context context) {
        super(context);
        mIntBKColor = Color.BLACK;
        mEditView = null;
        mDigitalView = null;
        initialEditView();
    }

    public CADInputSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditView = null;
        mDigitalView = null;
        getattribute(context, attrs);
        initialEditView();
    }

    public CADInputSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mEditView = null;
        mDigitalView = null;
        getattribute(context, attrs);
        initialEditView();
    }

    public CADInputSeekBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        mEditView = null;
        mDigitalView = null;
        getattribute(context, attrs);
        initialEditView();
    }

    //显示数字改数输入的部分
    void initialDigitalView() {
        mBooleanFirstShow = true;
        final LinearLayout linearLayout = this;
        mDigitalView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_digital_input, linearLayout);
        mTextViewValue = (TextView) mDigitalView.findViewById(R.id.textViewDigitalInputDigital);
        mTextViewName = (TextView) mDigitalView.findViewById(R.id.textViewDigitalInputName);
        mImageViewEdit = (ImageView) mDigitalView.findViewById(R.id.imageViewDigitalInputEdit);

        // Keys are listed in row-major order for a 4-column grid, with the localized Clear,
        // Delete, Cancel and OK in the last column. input() matches keys by these same resource
        // strings.
        List<CADFormulaInputCommand> mCADFormulaInputCommandList = new ArrayList<>();//十六个按键的初始化操作
        {
            final String[] strings = {
                    "7", "8", "9", getContext().getString(R.string.strCADInputSeekBarClear),
                    "4", "5", "6", getContext().getString(R.string.strCADInputSeekBarDelete),
                    "1", "2", "3", getContext().getString(R.string.strCADInputSeekBarCancel),
                    "-", "0", ".", getContext().getString(R.string.strCADInputSeekBarOk)
            };
            for(String string : strings) {
                CADFormulaInputCommand cadFormulaInputCommand = new CADFormulaInputCommand();
                cadFormulaInputCommand.mStringName = string;
                mCADFormulaInputCommandList.add(cadFormulaInputCommand);
            }
        }
        // Measures the grid from the first key's height instead of auto-measuring: the full
        // available width, and four rows plus 4*3 pixels of height. For example, a 100 px key
        // gives 412 px.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {

            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }

            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                View view = recycler.getViewForPosition(0);
                measureChild(view, widthSpec, heightSpec);
                int mw = MeasureSpec.getSize(widthSpec);
                int mh = view.getMeasuredHeight()*4 + 4*3;
                setMeasuredDimension(mw, mh);
            }
        };
        RecyclerView recyclerView = (RecyclerView) mDigitalView.findViewById(R.id.digitalInputKeyRecyclerView);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(gridLayoutManager);

        {
            recyclerView.setAdapter(new CADFormulaInputViewButtonAdapter(
                    mCADFormulaInputCommandList, this, gridLayoutManager));
        }
        // mDigitalView is this view, because inflate with a root returns the root, so getParent()
        // is the containing layout, asked to bring this view into view.
        mDigitalView.getParent().requestChildFocus(this, this);//让父布局滚动到本控件

        {
            // 单击：确认当前输入；在双击时间内再次点击：显示计算器
            int nDoubleClkTimeout = ViewConfiguration.getDoubleTapTimeout();
            // The tap counter is kept in an array so the anonymous listener and runnable can both
            // change it.
            final int firstClick[] = {0};
            mImageViewEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "点击修改按钮 1 " + firstClick[0]);
                    firstClick[0]++;

                    // Only the first tap schedules the check; later taps within the double-tap
                    // timeout only raise the counter. When the check fires, two or more taps open
                    // the calculator. One tap parses the keypad text into mFloatValue, reports it
                    // as a change and re-arms replace-on-next-key, while unparsable text such as
                    // "" or "-" is ignored. Either way the counter resets.
                    if(firstClick[0] == 1) {
                        Log.i(TAG, "点击修改按钮 2 " + firstClick[0]);

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "点击修改按钮 3 " + firstClick[0]);
                                if (firstClick[0] >= 2) {
                                    showCalculator();//显示计算器
                                } else {
                                    Log.i(TAG, "点击修改按钮 4 " + firstClick[0]);
                                    try {
                                        String string = mTextViewValue.getText().toString();
                                        float result = Float.parseFloat(string);
                                        mFloatValue = result;
                                        if(mCADInputSeekBarListener != null)
                                            mCADInputSeekBarListener.onInputMultiSeekBarChange(CADInputSeekBar.this, result);
                                        mBooleanFirstShow = true;
                                        Log.i(TAG, "点击修改按钮 5 " + firstClick[0]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                Log.i(TAG, "点击修改按钮 6 " + firstClick[0]);
                                firstClick[0] = 0;
                            }
                        };

                        Log.i(TAG, "点击修改按钮 7 " + firstClick[0]);
                        postDelayed(runnable, nDoubleClkTimeout);
                        Log.i(TAG, "点击修改按钮 8 " + firstClick[0]);
                    }
                    Log.i(TAG, "点击修改按钮 9 " + firstClick[0]);
                }
            });
        }
        setValue(mFloatValue);//相当于更改了mFloatValue的值将要显示的文本显示
        mTextViewName.setText(mStringName);

        requestLayout();
    }

    //卸载该工具，移除所有View
    void unInitialDigitalView() {
        removeAllViews();
        requestLayout();
    }

    /**
     * Returns the keypad text parsed as a float, or mFloatValue when it does not parse (for
     * example "" or "-"). It reads the keypad TextView, so it reflects the keypad only after
     * initialDigitalView() has run.
     */
    public float currentValue() {
        float result = mFloatValue;
        String string = mTextViewValue.getText().toString();
        try {
            result = Float.parseFloat(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inflates the compact row into this view and shows mStringName and mFloatValue; callers
     * remove the keypad first. The edit icon does nothing until setListener() has been called.
     */
    void initialEditView() {
        final LinearLayout linearLayout = this;
        mEditView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_cadinputseekbarview, linearLayout);
        mTextViewName_SeekBar = (TextView) mEditView.findViewById(R.id.textViewCADInputSeekBarViewName);
        mTextViewValue_SeekBar = (TextView) mEditView.findViewById(R.id.textViewCADInputSeekBarViewValue);
        mImageView = (ImageView) mEditView.findViewById(R.id.imageViewInputSeekBarViewEdit);

        if(this.mIntBKColor != Color.WHITE) {
            mImageView.setImageResource(R.drawable.cad_seekbar_edit_black);
        }
        mTextViewName_SeekBar.setText(mStringName);
        mTextViewName_SeekBar.getLayoutParams().width = Util.calcLayoutValue(mIntNameWidth, this);
        mTextViewName_SeekBar.setTextColor(this.mIntBKColor);
        mTextViewValue_SeekBar.setTextColor(this.mIntBKColor);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCADInputSeekBarListener != null) {
                    unitialEditView();
                    initialDigitalView();
                }
            }
        });
        setValue(mFloatValue);
        requestLayout();
    }
    private void unitialEditView() {
        removeAllViews();
        requestLayout();
    }

    /**
     * Seeds the dialog with the keypad's current text, or the committed value if that text does
     * not parse, plus the name. The dialog is not shown when Util.scanForActivity returns null.
     */
    private void showCalculator() {
        CalculatorDialogFragment calculatorDialogFragment =
                new CalculatorDialogFragment(currentValue(), mStringName, this);
        AppCompatActivity appCompatActivity = Util.scanForActivity(getContext());
        if(appCompatActivity != null) {
            calculatorDialogFragment.show(
                    appCompatActivity.getSupportFragmentManager(), getContext().getString(R.string.strCADInputSeekBarCalculator));
        }
    }

    @Override
    public void updateCalculatorValue(float value) {
        setValue(value);
        if(mCADInputSeekBarListener != null)
            mCADInputSeekBarListener.onInputMultiSeekBarChange(this, value);
    }

    @Override
    public void input(CADFormulaInputCommand cadFormulaInputCommand) {
        try {
            final String CLEAR = getContext().getString(R.string.strCADInputSeekBarClear);
            final String DELETE = getContext().getString(R.string.strCADInputSeekBarDelete);
            final String CANCEL = getContext().getString(R.string.strCADInputSeekBarCancel);
            final String OK = getContext().getString(R.string.strCADInputSeekBarOk);

            String string = mTextViewValue.getText().toString();
            String stringInput = cadFormulaInputCommand.mStringName;
            if(stringInput.equals(CLEAR)) {
                mBooleanFirstShow = false;
                string = "";
                mTextViewValue.setText(string);
            } else if(stringInput.equals(DELETE)) {
                mBooleanFirstShow = false;
                if(!string.isEmpty()) {
                    string = string.substring(0, string.length()-1);
                    mTextViewValue.setText(string);
                }
            } else if(stringInput.equals(CANCEL)) {
                // Discards keypad edits and any single-tap commit by restoring the value given to
                // initialValue(), then reports it through the change callback.
                unInitialDigitalView();
                initialEditView();
                setValue(this.mFloatValueOrigin);
                if(mCADInputSeekBarListener != null)
                    mCADInputSeekBarListener.onInputMultiSeekBarChange(this, mFloatValueOrigin);
            } else if(stringInput.equals(OK)) {
                float result = Float.parseFloat(string);
                // Differences under 0.0009 count as no change, in line with the three decimals
                // shown. With 1.500 committed, entering 1.5004 reports OK, while entering 1.501
                // reports a change.
                boolean valueChange = (Math.abs(result - mFloatValue) >= 0.0009);
                Log.i(TAG, "数字键盘输入 " + string + " " + String.valueOf(mFloatValue) + " " + String.valueOf(valueChange));

                unInitialDigitalView();
                initialEditView();
                //设置要赋的值先通过mFloatValue暂存
                setValue(result);
                if(mCADInputSeekBarListener == null)
                    return;
                if(valueChange)
                    mCADInputSeekBarListener.onInputMultiSeekBarChange(this, result);
                else
                    mCADInputSeekBarListener.onInputMultiSeekBarOK(this, result);
            } else if(stringInput.equals("-")) {
                // Right after the keypad opens, minus starts a fresh negative entry. After that it
                // toggles a leading sign, so "12" becomes "-12" and then "12" again.
                if(mBooleanFirstShow) {
                    string = "-";
                    mTextViewValue.setText(string);
                    mBooleanFirstShow = false;
                } else {
                    if(!string.isEmpty()) {
                        String sstring = string.substring(0, 1);
                        if(sstring.equals("-")) {
                            string = string.substring(1);
                        } else {
                            string = "-" + string;
                        }
                        mTextViewValue.setText(string);
                    } else {
                        string = "-";
                        mTextViewValue.setText(string);
                    }
                }
            } else if(stringInput.equals(".")) {
                // A point is added only when the text has none. On the freshly shown value, which
                // already contains a point, it only ends replace-on-next-key.
                mBooleanFirstShow = false;
                if(!string.contains(".")) {
                    string = string + ".";
                    mTextViewValue.setText(string);
                }
            } else {
                // Digits replace the shown value on the first press and then append: with 2.000
                // shown, pressing 5 and then 0 gives "50".
                if(mBooleanFirstShow) {
                    string = "";
                }
                mBooleanFirstShow = false;
                string = string + stringInput;
                mTextViewValue.setText(string);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the CADInputSeekBar styleable by index: 0 is the color (default black), 1 is the name,
     * and 2 is the name width (64 is kept when absent). The TypedArray is recycled after reading.
     */
    private void getattribute(Context context, AttributeSet attributeSet) {

        TypedArray arr = context.obtainStyledAttributes(attributeSet, R.styleable.CADInputSeekBar);
        mStringName = arr.getString(1);
        mIntNameWidth = arr.getInt(2, mIntNameWidth);
        mIntBKColor = arr.getColor(0, Color.BLACK);
        arr.recycle();
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        mBooleanEnable = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return !mBooleanEnable;
    }

    public float getFloatValue() {
        return mFloatValue;
    }

    //设置CADInputSeekBarListener监听的对象
    public void setListener(CADInputSeekBarListener cadInputSeekBarListener) {
        mCADInputSeekBarListener = cadInputSeekBarListener;
    }

    /**
     * Sets both the displayed value and the value that Cancel restores; call it before editing
     * starts.
     */
    public void initialValue(float valueOrigin) {
        mFloatValueOrigin = valueOrigin;
        setValue(mFloatValueOrigin);
    }

    //设置要显示的名字
    public void setName(String name) {
        mStringName = name;
        // Either layout may not have been inflated yet, so each TextView is updated only once it
        // exists.
        if(mTextViewName != null)
            mTextViewName.setText(mStringName);
        if(mTextViewName_SeekBar != null)
            mTextViewName_SeekBar.setText(mStringName);
    }

    //设置要显示的值
    private void setValue(float value) {
        // Three decimals are shown, so 2 becomes "2.000" and 1.23456 becomes "1.235", while
        // mFloatValue keeps the unrounded value.
        mFloatValue = value;
        // 文本会被 Float.parseFloat 解析，必须使用小数点
        String string = String.format(Locale.US, "%.3f", value);
        if(mTextViewValue_SeekBar != null)
            mTextViewValue_SeekBar.setText(string);
        if(mTextViewValue != null)
            mTextViewValue.setText(string);
    }

    /**
     * Opens the keypad directly, without the listener check that the edit icon applies.
     */
    public void showDigitalView() {
        unitialEditView();
        initialDigitalView();
    }
}
