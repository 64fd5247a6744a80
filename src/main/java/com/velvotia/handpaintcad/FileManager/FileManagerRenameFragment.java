/*
 * Shows a dialog for renaming a file, in which the user edits only the base name taken from the
 * path passed as the first argument. onCreateView splits that path to prefill the text field. The
 * OK click rebuilds the full new path and hands the old and new paths to the host through
 * FileManagerRenameListener. The host is captured in onAttach and must implement that interface,
 * and the reference is cleared in onDestroy. onStart sets the dialog's width once the root view
 * has layout parameters.
 */
package com.velvotia.handpaintcad.FileManager;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class FileManagerRenameFragment extends DialogFragment {

    private static final String TAG = "重命名文件";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private EditText mEditTextName;

    private Button mButtonOK;
    private Button mButtonCancel;

    /**
     * The text after the last slash, minus the extension when a dot follows that slash. The OK
     * handler uses its length to find where the rest of the file name resumes.
     */
    private String mStringOldName;

    public interface FileManagerRenameListener{
        void rename(String oldpath,String newpath);
    }
    private FileManagerRenameListener mFileManagerRenameListener;

    public FileManagerRenameFragment() {

    }

    /**
     * The first argument must be the non-null full path of the file to rename, because
     * onCreateView reads it without a null check.
     */
    public static FileManagerRenameFragment newInstance(String param1, String param2) {
        FileManagerRenameFragment fragment = new FileManagerRenameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_file_manager_rename, container, false);
        mEditTextName = (EditText)v.findViewById(R.id.editTextFileManagerRename);
        mButtonOK = (Button) v.findViewById(R.id.buttonFileManagerRenameOk);
        mButtonCancel = (Button)v.findViewById(R.id.buttonFileManagerRenameCancel);
        // Example: for /sdcard/a/model.obj the slash is at 9 and the dot at 15, so the field shows
        // model. For /sdcard/a/README no dot follows the slash, so README is shown whole.
        int index = mParam1.lastIndexOf("/");
        int indexpoint = mParam1.lastIndexOf(".");
        if(indexpoint > 0 && indexpoint > index) {
            mStringOldName = mParam1.substring(index + 1, indexpoint);
        }else{
            mStringOldName = mParam1.substring(index + 1);
        }
        mEditTextName.setText(mStringOldName);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEditTextName.addTextChangedListener(watcher);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mButtonCancel){
                    dismiss();
                }else if(v == mButtonOK){
                    Log.i(TAG, "重命名 1");
                    String newname = mEditTextName.getEditableText().toString();
                    // An unchanged or empty name does nothing, and the dialog stays open.
                    if(!mStringOldName.equals(newname)){
                        Log.i(TAG, "重命名 3");
                        if(!newname.isEmpty()){
                            Log.i(TAG, "重命名 4");
                            // 只替换文件名部分，目录与扩展名保持不变
                            int nameStart = mParam1.lastIndexOf("/") + 1;
                            // Continuing the example, nameStart is 10 and the old name has length
                            // 5, so entering part gives /sdcard/a/ + part + .obj =
                            // /sdcard/a/part.obj.
                            String newpath = mParam1.substring(0, nameStart) + newname
                                    + mParam1.substring(nameStart + mStringOldName.length());
                            // The dialog itself never touches the file system; the host performs
                            // the rename.
                            mFileManagerRenameListener.rename(mParam1, newpath);
                            dismiss();
                            Log.i(TAG, "重命名 5");
                        }
                    }
                }
            }
        };
        mButtonCancel.setOnClickListener(listener);
        mButtonOK.setOnClickListener(listener);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        View v = getView();
        if(v != null){
            // The cast requires FrameLayout parameters on the root view. Both the view and its
            // parameters are null-checked because either can be absent.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)v.getLayoutParams();
            if(lp != null){
                lp.width = Util.calcLayoutValue(336, this);
                v.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FileManagerRenameListener.
        mFileManagerRenameListener = (FileManagerRenameListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFileManagerRenameListener = null;
    }
}
