/*
 * Hosts the style editor: a five-column grid of the application's editor style objects, a name
 * field, four action buttons and a child panel that edits the selected style's parameters. Picking
 * a grid entry calls onSelMatBall, which stores the object and its button id and rebuilds the
 * panel through initialselectcadstyleobject. The same rebuild runs when the fragment is shown
 * again and after updateselectcadstyleobject copies another style into the selection. A rebuild
 * parses the style's JSON parameters into the StyleSet class for its type, swaps in the matching
 * child fragment and hands it the parsed values, while button presses and colour or file results
 * go to the host activity or to that child.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velvotia.handpaintcad.Base.SelectColorType;
import com.velvotia.handpaintcad.Base.SelectFileType;
import com.velvotia.handpaintcad.Base.StyleSet;
import com.velvotia.handpaintcad.BaseUI.RightCommonFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.CADApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link StyleEditorDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StyleEditorDialogFragment extends RightCommonFragment implements CADStyleEditorInteractionListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Log tag for every message this fragment writes.
     */
    private static final String TAG = "样式编辑器";

    /**
     * Copied from the arguments in onCreate.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Replaced in onCreateView by the application's editor style list; the adapter shows this
     * list.
     */
    private List<CADStyleObject> mStyleEditorRecyclerViewSelectBeans = new ArrayList<CADStyleObject>();
    /**
     * The style being edited; the name watcher, the buttons and updateselectcadstyleobject all
     * read or write it. It stays null when the editor list is empty.
     */
    private CADStyleObject mCADStyleObject;

    private CADStyleEditorDialogInteractionListener mListener;
    private MyStyleEditorMatballObjRecyclerViewAdapter mAdapter;

    private EditText mEditTextName;
    private TextWatcher mTextWatcher;

    private ImageButton mImageButtonExport;
    private ImageButton mImageButtonImport;
    private ImageButton mImageButtonGet;
    private ImageButton mImageButtonSet;

    /**
     * Button id from the last onSelMatBall, passed on to applyCADStyleObject and to the child
     * panel; 0 until a selection arrives.
     */
    private int mIntEditorStyleID;

    //各种样式的设置
    private XRayStyleSetFragment mXRayStyleSetFragment;
    /**
     * One panel per style type, created in onCreateView and reused, so initialselectcadstyleobject
     * can compare the shown child with them by identity.
     */
    private GoochStyleSetFragment mGoochStyleSetFragment;
    private PhongStyleSetFragment mPhongStyleSetFragment;
    private PBRStyleSetFragment mPBRStyleSetFragment;
    private ToonStyleSetFragment mToonStyleSetFragment;

    /**
     * The panel currently shown, set only after a successful rebuild; while null, colour and file
     * updates are dropped.
     */
    private StyleEditorStylePropertyInterface mStyleEditorStylePropertyInterface;

    public StyleEditorDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment StyleEditorDialogFragment.
     */
    public static StyleEditorDialogFragment newInstance(String param1, String param2) {
        StyleEditorDialogFragment fragment = new StyleEditorDialogFragment();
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
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_style_editor_dialog, container, false);
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.idRecyclerViewStyleEditorTextures);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Five style entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));

        mStyleEditorRecyclerViewSelectBeans = ((CADApplication) getActivity().getApplication()).getCADStyleObjectsEditor();
        // With no editor styles the view is returned bare: no adapter, panels, name field or
        // button listeners are set up.
        if (mStyleEditorRecyclerViewSelectBeans.size() < 1) {
            return view;
        }

        // The first entry starts as the selection and is flagged so the adapter can mark it.
        mCADStyleObject = mStyleEditorRecyclerViewSelectBeans.get(0);
        mCADStyleObject.setSelected(true);

        // The adapter reports taps back to this fragment through onSelMatBall.
        recyclerView.setAdapter(mAdapter  = new MyStyleEditorMatballObjRecyclerViewAdapter(mStyleEditorRecyclerViewSelectBeans,this));

        mXRayStyleSetFragment = XRayStyleSetFragment.newInstance("", "");
        mGoochStyleSetFragment = GoochStyleSetFragment.newInstance("", "");
        mPhongStyleSetFragment = PhongStyleSetFragment.newInstance("", "");
        mPBRStyleSetFragment = PBRStyleSetFragment.newInstance("", "");
        mToonStyleSetFragment = ToonStyleSetFragment.newInstance("", "");

        mEditTextName = (EditText) view.findViewById(R.id.editTextStyleEditorName);

        // Keeps the current object's name in step with the text field as the user types.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCADStyleObject.name = s.toString();
            }
        };


        mImageButtonExport = (ImageButton)view.findViewById(R.id.imageButtonStyleEditorExport);
        mImageButtonImport = (ImageButton)view.findViewById(R.id.imageButtonStyleEditorImport);
        mImageButtonGet = (ImageButton)view.findViewById(R.id.imageButtonStyleEditorGet);
        mImageButtonSet = (ImageButton)view.findViewById(R.id.imageButtonStyleEditorSet);

        // Buttons are wired only after all four have been found.
        init();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilds the panel for the stored selection each time the fragment is shown again after
        // being hidden.
        if (!hidden && mCADStyleObject != null) {
            Log.i(TAG, "显示fragment");
            onSelMatBall(mIntEditorStyleID, mCADStyleObject);
        }
    }

    private void init() {
        // One listener serves all four buttons and picks the action by comparing the clicked
        // view's identity.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mImageButtonExport)
                {
                    mListener.exportCADStyleObjectToLib(mCADStyleObject);
                }
                else if (v == mImageButtonImport)
                {
                    mListener.importCADStyleObjectFromLib();
                }
                else if (v == mImageButtonGet)
                {
                    mListener.getSelectModelCADStyleObject();
                }
                else if (v == mImageButtonSet)
                {
                    // Sends the stored button id with the edited object so the host knows where to
                    // apply it.
                    mListener.applyCADStyleObject(mIntEditorStyleID, mCADStyleObject);
                }
            }
        };

        for (ImageButton ib : new ImageButton[]{mImageButtonExport,
                mImageButtonImport,
                mImageButtonGet,
                mImageButtonSet
        })
        {
            ib.setOnClickListener(l);
            ib.setLongClickable(true);
            // Long clicks on every button go to this fragment itself.
            ib.setOnLongClickListener(this);
        }
    }

    @Override
    public void onSelMatBall(int buttonId, CADStyleObject styleObject) {

        //保存选择的样式对象
        mCADStyleObject = styleObject;
        // The id is stored together with the object because Set and later panel updates both need
        // it.
        mIntEditorStyleID = buttonId;

        //初始化样式编辑器
        initialselectcadstyleobject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host activity does not implement
        // CADStyleEditorDialogInteractionListener.
        mListener = (CADStyleEditorDialogInteractionListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void updateColor(int id, SelectColorType selectColorType) {
        // Colour results apply only to the active panel; with no panel they are ignored.
        if (mStyleEditorStylePropertyInterface != null)
            mStyleEditorStylePropertyInterface.updateColor(id, selectColorType);
    }

    public void updatefile(String filepath, SelectFileType selectFileType) {
        Log.i(TAG, "updatefile 1");
        // As with colours, a file result is dropped if no panel is active.
        if (mStyleEditorStylePropertyInterface != null)
        {
            Log.i(TAG, "updatefile 2");
            mStyleEditorStylePropertyInterface.updateFile(filepath, selectFileType);
            Log.i(TAG, "updatefile 3");
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface CADStyleEditorDialogInteractionListener
    {
        void exportCADStyleObjectToLib(CADStyleObject cadStyleObject);
        void importCADStyleObjectFromLib();
        void getSelectModelCADStyleObject();
        void applyCADStyleObject(int id, CADStyleObject cadStyleObject);
    }

    /**
     * Copies type, parameters, paths and shader from another style into the selected object in
     * place, keeping its name and its slot in the list, then redraws all rows and rebuilds the
     * panel for the possibly changed type.
     */
    public void updateselectcadstyleobject(CADStyleObject styleObject)
    {
        mCADStyleObject.mStyleType = styleObject.mStyleType;
        mCADStyleObject.mStringParameter = styleObject.mStringParameter;
        mCADStyleObject.stylepath = styleObject.stylepath;
        mCADStyleObject.path = styleObject.path;
        mCADStyleObject.shader = styleObject.shader;

        // Every row is refreshed, e.g. 0 to 12 for twelve styles, because the adapter shows the
        // changed object in its list.
        mAdapter.notifyItemRangeChanged(0,mStyleEditorRecyclerViewSelectBeans.size());

        initialselectcadstyleobject();
    }

    public void initialselectcadstyleobject()
    {
        Object t = null;
        StyleEditorSetBaseFragment styleEditorSetBaseFragment = null;
        // Each of the five types maps to a StyleSet class for parsing and to its panel; any other
        // type leaves both null.
        switch (mCADStyleObject.mStyleType)
        {
            case STYLE_TYPE_GOOCH:
                t = StyleSet.StyleSetGooch.class;
                styleEditorSetBaseFragment = mGoochStyleSetFragment;
                break;
            case STYLE_TYPE_XRAY:
                t = StyleSet.StyleSetXRay.class;
                styleEditorSetBaseFragment = mXRayStyleSetFragment;
                break;
            case STYLE_TYPE_TOON:
                t = StyleSet.StyleSetToon.class;
                styleEditorSetBaseFragment = mToonStyleSetFragment;
                break;
            case STYLE_TYPE_PBR:
                t = StyleSet.StyleSetPBR.class;
                styleEditorSetBaseFragment = mPBRStyleSetFragment;
                break;
            case STYLE_TYPE_PHONG:
                t = StyleSet.StyleSetPhong.class;
                styleEditorSetBaseFragment = mPhongStyleSetFragment;
                break;
        }
        try
        {
            // A null parameter string makes Gson return null, which skips the panel swap but still
            // refreshes the name field below.
            Object styleSet = new Gson().fromJson(mCADStyleObject.mStringParameter, (Class<Object>) t);
            if (styleSet != null)
            {
                Log.i(TAG, String.format(Locale.getDefault(), "%d %s", mCADStyleObject.mStyleType.ordinal(), mCADStyleObject.name));
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // Finds the child fragment now in the parameter container, if any.
                Fragment fragment = getChildFragmentManager().findFragmentById(R.id.linearLayoutStyleEditorParameter);
                if (fragment != null) {
                    Log.i(TAG, "创建参数fragment 1");
                    // If the matching panel is already shown, the transaction stays empty and the
                    // panel is only refreshed.
                    if (fragment != styleEditorSetBaseFragment) {
                        Log.i(TAG, "创建参数fragment 2");
                        fragmentTransaction.remove(fragment);
                        Log.i(TAG, "创建参数fragment 3");
                        // A non-null current child paired with a type that has no panel just
                        // removes the child and leaves the container empty.
                        if (styleEditorSetBaseFragment != null) {
                            Log.i(TAG, "创建参数fragment 4");
                            fragmentTransaction.replace(R.id.linearLayoutStyleEditorParameter, styleEditorSetBaseFragment);
                            Log.i(TAG, "创建参数fragment 5");
                        }
                    }
                } else if (styleEditorSetBaseFragment != null) {
                    Log.i(TAG, "创建参数fragment 6");
                    fragmentTransaction.replace(R.id.linearLayoutStyleEditorParameter, styleEditorSetBaseFragment);
                    Log.i(TAG, "创建参数fragment 7");
                }

                // commitNow runs the swap synchronously, so the new panel is attached before
                // update is called on it.
                fragmentTransaction.commitNow();
                Log.i(TAG, "创建参数fragment 8");
                if (styleEditorSetBaseFragment != null) {
                    Log.i(TAG, "创建参数fragment 9");
                    // Each panel must implement StyleEditorStylePropertyInterface; a failed cast
                    // lands in the catch below.
                    mStyleEditorStylePropertyInterface = (StyleEditorStylePropertyInterface) styleEditorSetBaseFragment;
                    // E.g. for STYLE_TYPE_PHONG the parsed StyleSetPhong, the object and the
                    // button id reach mPhongStyleSetFragment.
                    mStyleEditorStylePropertyInterface.update(styleSet, mCADStyleObject, mIntEditorStyleID);
                    Log.i(TAG, "创建参数fragment 10");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The watcher is detached while the text is set from code, so afterTextChanged does not
        // fire for that change.
        mEditTextName.removeTextChangedListener(mTextWatcher);
        mEditTextName.setText(mCADStyleObject.name);
        mEditTextName.addTextChangedListener(mTextWatcher);
    }
}
