/*
 * Shows a dialog that asks the user for a new folder name and passes it to the hosting context.
 * The name field starts out filled with a prompt string, and that same string is checked when OK
 * is tapped. The host is cast to FileManagerAddFolderListener in onAttach, so OK only works while
 * the fragment is attached. Cancel just dismisses the dialog, and onStart sets the dialog's width.
 */
package com.velvotia.handpaintcad.FileManager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

public class FileManagerAddFolderFragment extends DialogFragment
{
	public interface FileManagerAddFolderListener
	{
		public void addfolder(String szName);
	}

	private final static String ARG_PARAM1="param1";
	private final static String ARG_PARAM2="param2";

	private FileManagerAddFolderListener mFileManagerAddFolderListener=null;

	private String mParam1;
	private String mParam2;
	private EditText mEditTextName=null;
	private Button mButtonCancel=null;
	private Button mButtonOK=null;

	public FileManagerAddFolderFragment()
	{
	}

	/**
	 * The arguments go into a Bundle, so onCreate reads them back after the fragment is recreated
	 * as well as on first creation.
	 */
	public static FileManagerAddFolderFragment newInstance(String szParam1,String szParam2)
	{
		FileManagerAddFolderFragment fragment=new FileManagerAddFolderFragment();
		Bundle args=new Bundle();
		args.putString(ARG_PARAM1,szParam1);
		args.putString(ARG_PARAM2,szParam2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(getArguments()!=null)
		{
			mParam1=getArguments().getString(ARG_PARAM1);
			mParam2=getArguments().getString(ARG_PARAM2);
		}
	}

	@Override public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fragment_file_manager_add_folder,container,false);

		mEditTextName=view.findViewById(R.id.editTextFileManagerAddFolderName);
		mButtonCancel=view.findViewById(R.id.buttonFileManagerAddFolderCancel);
		mButtonOK=view.findViewById(R.id.buttonFileManagerAddFolderOK);

		mEditTextName.setText(R.string.strFileManagerInputFolderName);

		View.OnClickListener onClickListener=new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// Both buttons share one listener, which tells them apart by object identity.
				if(v==mButtonCancel)
				{
					dismiss();
				}
				else if(v==mButtonOK)
				{
					String szName=mEditTextName.getEditableText().toString();
					// If OK is tapped while the prompt text is unchanged, nothing happens and the
					// dialog stays open. Any other text, including an empty string, is passed to
					// the listener.
					if(!szName.equals(getString(R.string.strFileManagerInputFolderName)))
					{
						mFileManagerAddFolderListener.addfolder(szName);
						dismiss();
					}
				}
			}
		};

		mButtonCancel.setOnClickListener(onClickListener);
		mButtonOK.setOnClickListener(onClickListener);

		return view;
	}

	@Override public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host context must implement the listener interface, or this cast throws
		// ClassCastException. onDetach clears the reference again.
		mFileManagerAddFolderListener=(FileManagerAddFolderListener)context;
	}

	@Override public void onDetach()
	{
		super.onDetach();
		mFileManagerAddFolderListener=null;
	}

	@Override public void onStart()
	{
		super.onStart();

		View view=getView();
		if(null!=view)
		{
			// The cast assumes the view's parent uses FrameLayout params. getView is only non-null
			// after onCreateView has returned.
			FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)view.getLayoutParams();

			if(null!=layoutParams)
			{
				// The width value comes from Util.calcLayoutValue, given 336 and this fragment.
				layoutParams.width=Util.calcLayoutValue(336,this);
				view.setLayoutParams(layoutParams);
			}
		}
	}
}
