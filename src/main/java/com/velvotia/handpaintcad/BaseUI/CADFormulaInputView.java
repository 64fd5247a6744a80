/*
 * A compound LinearLayout that swaps between a display layout (name, formula, edit icon) and an
 * edit layout with an EditText and a five-column keypad. XML attributes set the name, the name
 * width and the formula type; the type picks the keypad labels. Keypad clicks reach input()
 * through the button adapter, which edits the text at the cursor or ends editing and calls
 * finishinput. Type 2 evaluates the text with Util.evalFormulaValue and shows the result, while
 * other types copy the text back to the display. Editing opens only once setListener has been
 * called.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CADFormulaInputView extends LinearLayout implements CADFormulaInputViewButtonAdapter.CADFormulaInputViewEditListener {
    private CADFormulaInputViewListener mCADFormulaInputViewListener;
    private RecyclerView mRecyclerViewEditButton;

    /**
     * Width for the name label. It defaults to 48 when the attribute is absent, and the
     * one-argument constructor leaves it at 0.
     */
    private int mIntNameWidth;
    private String mStringName;

    private View mViewDisplayView;
    private TextView mTextViewFormula;
    private TextView mTextViewValue;

    private View mViewEditView;
    private TextView mTextViewEditName;
    private EditText mEditTextFormula;

    /**
     * True right after the editor opens or after "=". The next ordinary key then replaces the
     * whole text instead of inserting at the cursor.
     */
    private boolean mBooleanFirstShow = true;
    private List<CADFormulaInputCommand> mInputCommands;

    /**
     * Read by getattribute before initialview runs, so it picks the keypad labels. Type 2 also
     * keeps the editor open on OK.
     */
    private int mIntFormulaType = 0;//0,t;1,u,v;2,

    /**
     * Field initializers run right after the super constructor, so getContext() is already set.
     * These labels also exist before initialview uses them, and input() matches commands against
     * them.
     */
    private final String mStringClear = getContext().getString(R.string.strCADFormulaInputViewClear);
    private final String mStringdeletebefore = getContext().getString(R.string.strCADFormulaInputViewdeletebefore);
    private final String mStringdeleteback = getContext().getString(R.string.strCADFormulaInputViewdeleteback);
    private final String mStringGoahead = getContext().getString(R.string.strCADFormulaInputViewGoahead);
    private final String mStringBack = getContext().getString(R.string.strCADFormulaInputViewBack);
    private final String mStringOk = getContext().getString(R.string.strCADFormulaInputViewOk);
    private final String mStringCancel = getContext().getString(R.string.strCADFormulaInputViewCancel);

    /**
     * mStringInputFormula is placed in the editor when it opens. mStringOrigin is what Cancel
     * restores for types other than 2.
     */
    private String mStringInputFormula = "";
    private String mStringOrigin = "";

    public CADFormulaInputView(Context context) {
        super(context);
        initialview();
        initial();
    }

    public CADFormulaInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getattribute(context, attrs);
        initialview();
        initial();
    }

    public CADFormulaInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getattribute(context, attrs);
        initialview();
        initial();
    }

    public CADFormulaInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getattribute(context, attrs);
        initialview();
        initial();
    }

    /**
     * mStringName is null if the attribute is missing. The TypedArray is recycled as soon as the
     * three values are read.
     */
    private void getattribute(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CADFormulaInputView);
        // attribute indices: name, name width, formula type
        mStringName = typedArray.getString(0);
        mIntNameWidth = typedArray.getInt(1, 48);
        mIntFormulaType = typedArray.getInt(2, 0);
        typedArray.recycle();
    }

    /**
     * Labels fill the grid row by row, five per row, so row one is clear, two deletes and two
     * cursor moves. The arrays hold 36 or 37 labels, which makes 8 rows; the grid's onMeasure
     * hard-codes that count.
     */
    private void initialview() {
        mInputCommands = new ArrayList<>();
        String[] name;
        if (mIntFormulaType == 0){
            name = new String[]{
                    mStringClear,mStringdeletebefore, mStringdeleteback, mStringGoahead, mStringBack,"t","(",
                    ")",mStringOk,mStringCancel,"7","8","9","+","-","4","5","6","*","/","1","2","3","0",".",
                    "sin","cos","tan","log","abs","sqrt","asin","acos","atan","Ln","exp"
            };
        }else if (mIntFormulaType == 1){
            name = new String[]{
                    mStringClear,mStringdeletebefore, mStringdeleteback, mStringGoahead, mStringBack,"u","v",
                    "0",mStringOk,mStringCancel,"7","8","9","+","-","4","5","6","*","/","1","2","3","(",
                    ")",".","sin","cos","tan","log","abs","sqrt","asin","acos","atan","Ln","exp"
            };
        }else{
            name = new String[]{
                    mStringClear,mStringdeletebefore, mStringdeleteback, mStringGoahead, mStringBack,"(",")",
                    "=",mStringOk,mStringCancel,"7","8","9","+","-","4","5","6","*","/","1","2","3","0",".",
                    "sin","cos","tan","log","abs","sqrt","asin","acos","atan","Ln","exp"
            };
        }

        for (String item : name) {
            CADFormulaInputCommand inputCommand = new CADFormulaInputCommand();
            inputCommand.mStringName = item;
            mInputCommands.add(inputCommand);
        }

    }

    /**
     * Inflating with this as root attaches the layout and returns this view itself. So
     * mViewDisplayView is the CADFormulaInputView, not the inflated child. Later lookups through
     * it search whichever layout is currently attached.
     */
    private void initial() {
        removeAllViews();
        mViewDisplayView = LayoutInflater.from(getContext()).inflate(R.layout.cadformulainputviewdisplayview, this);
        mTextViewFormula = (TextView) mViewDisplayView.findViewById(R.id.textViewCADFormulaInputViewDisplayViewValue);
        TextView textViewName = (TextView) mViewDisplayView.findViewById(R.id.textViewCADFormulaInputViewDisplayViewName);
        ImageView imageViewEdit = (ImageView) mViewDisplayView.findViewById(R.id.imageViewCADFormulaInputViewDisplayViewEdit);

        textViewName.setText(mStringName);
        textViewName.setWidth(mIntNameWidth);
        // The width goes both to the TextView and to its layout params, so the parent layout uses
        // it as well.
        textViewName.getLayoutParams().width = mIntNameWidth;
        imageViewEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFormulaEditView();
            }
        });
        requestLayout();
    }

    /**
     * Writes to widgets that are looked up only in showFormulaEditView, so it needs the editor to
     * have been opened first. The value has three decimals with a dot separator, e.g. 2.5f gives
     * "2.500", and it also becomes the Cancel target.
     */
    public void setValueInfo(float valueInfo,String name) {
        mStringName = name;
        mStringInputFormula = String.format(Locale.ROOT, "%.3f", valueInfo);
        mStringOrigin = mStringInputFormula;
        mTextViewValue.setText("=" + mStringOrigin);

        mTextViewEditName.setText(mStringName);
        mEditTextFormula.setText(mStringInputFormula);

    }

    /**
     * Without a listener this returns silently and nothing opens. Resetting mBooleanFirstShow
     * makes the first key typed replace the preset text.
     */
    public void showFormulaEditView() {
        if (mCADFormulaInputViewListener == null) {
            return;
        }
        mBooleanFirstShow = true;

        removeAllViews();
        mViewEditView = LayoutInflater.from(getContext()).inflate(R.layout.cadformulainputvieweditview, this);
        mRecyclerViewEditButton = (RecyclerView) mViewEditView.findViewById(R.id.recyclerViewEditButtons);
        mTextViewEditName = (TextView) mViewEditView.findViewById(R.id.textViewFormulaInputViewEditName);
        mEditTextFormula = (EditText) mViewEditView.findViewById(R.id.textViewFormulaInputViewEditFormula);
        // mViewDisplayView is this view, and it now holds the edit layout, so this finds the edit
        // layout's value line.
        mTextViewValue = (TextView) mViewDisplayView.findViewById(R.id.textViewCADFormulaInputViewEditValue);

        mTextViewEditName.setText(mStringName);
        mEditTextFormula.setText(mStringInputFormula);
        mEditTextFormula.requestFocus();

        // Measures only the first button and assumes all buttons share its height. For example,
        // buttons 40 high give 8 × 40 + 12 = 332. It also needs at least one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
                View view = recycler.getViewForPosition(0);
                measureChild(view, widthSpec, heightSpec);
                setMeasuredDimension(MeasureSpec.getSize(widthSpec), view.getMeasuredHeight() * 8 + 12);
            }

            // Turning auto-measure off makes RecyclerView use the onMeasure above.
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }
        };

        mRecyclerViewEditButton.setLayoutManager(gridLayoutManager);

        mRecyclerViewEditButton.setHasFixedSize(false);//让RecyclerView自己测量自己的大小
        CADFormulaInputViewButtonAdapter adapter = new CADFormulaInputViewButtonAdapter(mInputCommands,this, gridLayoutManager);
        mRecyclerViewEditButton.setAdapter(adapter);

        // Asks the parent to bring this view into focus, for example scrolling it into view. The
        // view must have a parent.
        getParent().requestChildFocus(this, this);

        // Only type 2 shows the evaluated value line.
        if (mIntFormulaType == 2){
            mTextViewValue.setVisibility(VISIBLE);
        }else{
            mTextViewValue.setVisibility(GONE);
        }

    }

    @Override
    public void input(CADFormulaInputCommand inputCommand) {
        // The cursor is read before branching; the delete, move and insert keys all use it.
        int intInputPosition = mEditTextFormula.getSelectionStart();
        String stringFormula = mEditTextFormula.getText().toString();
        if (inputCommand.mStringName.equals(mStringOk)) {
            mBooleanFirstShow = false;
            if (mCADFormulaInputViewListener != null) {
                // An empty result from evalFormulaValue means evaluation failed. The error shows,
                // the editor stays open and the listener is not told. With no activity found,
                // nothing happens.
                if (mIntFormulaType == 2) {
                    String stringValue = mEditTextFormula.getText().toString();

                    AppCompatActivity activitycompat = Util.scanForActivity(getContext());
                    if (activitycompat != null) {
                        String stringvalue = Util.evalFormulaValue(activitycompat, stringValue);

                        if (!stringvalue.equals("")) {
                            mTextViewValue.setText("=" + stringvalue);
                            mCADFormulaInputViewListener.finishinput();
                        } else {
                            mTextViewValue.setText(R.string.strCADFormulaInputViewErrorInput);
                        }
                    }
                } else {
                    // initial() detaches the edit layout, but mEditTextFormula still points at the
                    // detached EditText, so the next line can still read its text. initialformula
                    // makes that text the new Cancel target too.
                    initial();
                    initialformula(mEditTextFormula.getText().toString());
                    mCADFormulaInputViewListener.finishinput();
                }
            }
        } else if (inputCommand.mStringName.equals(mStringCancel)) {
            mBooleanFirstShow = false;
            if (mCADFormulaInputViewListener != null) {
                // For type 2, Cancel leaves the editor in place and only notifies the listener.
                if (mIntFormulaType != 2) {
                    initial();
                    initialformula(mStringOrigin);
                }
                mCADFormulaInputViewListener.finishinput();
            }
        } else if (inputCommand.mStringName.equals(mStringClear)) {
            mBooleanFirstShow = false;

            mEditTextFormula.getText().clear();
        } else if (inputCommand.mStringName.equals(mStringdeletebefore)) {
            mBooleanFirstShow = false;
            // Backspace. With the cursor at 3 in "abcd", this deletes "c" (range 2 to 3). At
            // position 0 it does nothing.
            if (intInputPosition - 1 < 0) {
                return;
            }
            mEditTextFormula.getText().delete(intInputPosition - 1, intInputPosition);
        } else if (inputCommand.mStringName.equals(mStringdeleteback)) {
            mBooleanFirstShow = false;
            // Deletes the character after the cursor. At the end of the text it does nothing.
            if (intInputPosition + 1 > stringFormula.length()) {
                return;
            }
            mEditTextFormula.getText().delete(intInputPosition, intInputPosition + 1);

        } else if (inputCommand.mStringName.equals(mStringGoahead)) {
            // This key moves the cursor one place left and the next one moves it one place right.
            // Each stops at the ends of the text.
            mBooleanFirstShow = false;
            if (intInputPosition - 1 < 0) {
                return;
            }
            mEditTextFormula.setSelection(intInputPosition - 1);

        } else if (inputCommand.mStringName.equals(mStringBack)) {
            mBooleanFirstShow = false;
            if (intInputPosition + 1 > stringFormula.length()) {
                return;
            }
            mEditTextFormula.setSelection(intInputPosition + 1);

        } else if (inputCommand.mStringName.equals("=")) {
            // Evaluates without closing the editor. It sets the flag so the next key starts a
            // fresh formula.
            mBooleanFirstShow = true;
            String stringValue = mEditTextFormula.getText().toString();
            AppCompatActivity activitycompat = Util.scanForActivity(getContext());
            if (activitycompat != null) {
                String stringvalue = Util.evalFormulaValue(activitycompat, stringValue);

                if (!stringvalue.equals("")) {
                    mTextViewValue.setText("=" + stringvalue);
                } else {
                    mTextViewValue.setText(R.string.strCADFormulaInputViewErrorInput);
                }
            }
        } else {
            // Any other label, such as "sin" or "7", is inserted as literal text. For example,
            // opening on "2.500" and pressing 7 first gives "7"; after that, keys insert at the
            // cursor.
            if (mBooleanFirstShow) {
                mEditTextFormula.getText().clear();
                mBooleanFirstShow = false;

                mEditTextFormula.getText().insert(0, inputCommand.mStringName);
            } else {
                mEditTextFormula.getText().insert(intInputPosition, inputCommand.mStringName);
            }
        }
    }

    public void setListener(CADFormulaInputViewListener cadFormulaInputViewListener) {
        mCADFormulaInputViewListener = cadFormulaInputViewListener;
    }

    /**
     * Returns the display text that initialformula last set.
     */
    public String getformula() {
        return (String) mTextViewFormula.getText();

    }

    /**
     * Parses the value line without its "=". If parsing fails, for example on the error message,
     * it returns 0. Needs the editor to have been opened first.
     */
    public float getValue() {
        String string = mTextViewValue.getText().toString();
        float fValue = 0.0f;
        try {
            fValue = Float.parseFloat(string.replace("=", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return fValue;
    }

    /**
     * Sets both the current and the origin text, so a later Cancel reverts to this formula.
     */
    public void initialformula(String stringFormula) {
        mStringInputFormula = stringFormula;
        mStringOrigin = stringFormula;
        if (mViewDisplayView != null) {
            mTextViewFormula.setText(stringFormula);
        }
    }

    public interface CADFormulaInputViewListener {
        void finishinput();
    }

}
