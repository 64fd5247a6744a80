/*
 * Hosts the editor for one mark and relays its changes. initialProperty decodes the item's JSON
 * into a mark, picks the editor fragment that matches its type and embeds it as a child, and this
 * page then acts as that child's listener. Edits flow from the child to updateProperty here, which
 * re-serializes the whole mark into m_itemProp and passes the item to mListener. Symbol and
 * picture selection requests go out through mListener. Their results return through
 * updateSelectSymbol and updateSelectPicture, which forward them only to a child of the matching
 * type. Each of the three images closes the page.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

public class MarkPropertyFragment extends EngineeringDrawingPropertyFragment implements BaseMarkPropertyFragment.BaseMarkPropertyFragmentListener{

    private static final String TAG = "注释页面";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ImageView mImageViewOk;
    private ImageView mImageViewCancel;
    private TextView mTextViewMarkType;
    private ImageView mImageViewMarkSetOK;

    /**
     * Current editor child. It is null until initialProperty runs, and updateProperty does nothing
     * while it is null.
     */
    private BaseMarkPropertyFragment mBaseMarkPropertyFragment = null;

    public MarkPropertyFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the strings in the arguments Bundle, which the framework keeps across recreation;
     * onCreate reads them back.
     */
    public static MarkPropertyFragment newInstance(String param1, String param2) {
        MarkPropertyFragment fragment = new MarkPropertyFragment();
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
        View view =inflater.inflate(R.layout.fragment_mark_property, container, false);

        mImageViewOk = (ImageView)view.findViewById(R.id.imageViewMarkOk);
        mImageViewCancel = (ImageView)view.findViewById(R.id.imageViewMarkCancel);
        mTextViewMarkType = (TextView)view.findViewById(R.id.textViewMarkPropettyMarkType);
        mImageViewMarkSetOK = (ImageView)view.findViewById(R.id.imageViewMarkPropertySetOk);

        // One listener serves all three images. Every click closes the page, but only set-OK first
        // pushes the current mark. OK and cancel close without a final publish, although edits
        // made in the child were already pushed as they happened.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == mImageViewMarkSetOK) {
                    updateProperty();
                }

                MarkPropertyFragment.this.dismiss();
            }
        };

        mImageViewCancel.setOnClickListener(onClickListener);
        mImageViewOk.setOnClickListener(onClickListener);
        mImageViewMarkSetOK.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void updateProperty() {
        if (mBaseMarkPropertyFragment != null) {
            EngineeringDrawingItemEntityMark engineeringDrawingItemEntityMark = mBaseMarkPropertyFragment.getEngineeringDrawingItemEntityMark();
            Gson gson = new Gson();
            m_engineeringDrawingItemEntity.m_itemProp = gson.toJson(engineeringDrawingItemEntityMark);
            mListener.updateProperty(m_engineeringDrawingItemEntity);
        }
    }

    @Override
    public void selectMarkSymbol(String symbolPath) {
        // Only relays the request; the chosen path comes back through updateSelectSymbol.
        mListener.selectMarkSymbol(symbolPath);
    }

    @Override
    public void selectMarkPicture(String imagePath) {
        mListener.selectMarkPicture(imagePath);
    }

    @Override
    protected void initialProperty() {

        Log.i(TAG,"初始化注释页面 1 " + m_engineeringDrawingItemEntity.m_itemProp);
        Gson gson = new Gson();
        // The item JSON carries the mark type plus an inner property string, which the chosen
        // child decodes itself.
        EngineeringDrawingItemEntityMark engineeringDrawingItemEntityMark = gson.fromJson(m_engineeringDrawingItemEntity.m_itemProp, EngineeringDrawingItemEntityMark.class);
        Log.i(TAG,"初始化注释页面 2 ");

        String markName = "";
        // Type codes 0 to 8 each select an editor class and the label shown in mTextViewMarkType.
        switch(engineeringDrawingItemEntityMark.mIntMarkType) {
            case 0:
                // 直线
                mBaseMarkPropertyFragment = MarkLinePropertyFragment.newInstance("","");
                markName = "直线";
                break;
            case 1:
                // 圆
                mBaseMarkPropertyFragment = MarkCirclePropertyFragment.newInstance("","");
                markName = "圆";
                break;
            case 2:
                // 矩形
                mBaseMarkPropertyFragment = RectanglePropertyFragment.newInstance("","");
                markName = "矩形";
                break;
            case 3:
                // 椭圆
                mBaseMarkPropertyFragment = MarkEllipsePropertyFragment.newInstance("","");
                markName = "椭圆";
                break;
            case 4:
                // 文本
                mBaseMarkPropertyFragment = MarkTextPropertyFragment.newInstance("","");
                markName = "文本";
                break;
            case 5:
                // 符号
                mBaseMarkPropertyFragment = MarkSymbolPropertyFragment.newInstance("","");
                markName = "符号";
                break;
            case 6:
                // 图片
                mBaseMarkPropertyFragment = MarkPicturePropertyFragment.newInstance("","");
                markName = "图片";
                break;
            case 7:
                // 气泡注释
                mBaseMarkPropertyFragment = MarkBalloonPropertyFragment.newInstance("","");
                markName = "气泡注释";
                break;
            case 8:
                // 表格
                mBaseMarkPropertyFragment = MarkTablePropertyFragment.newInstance("","");
                markName = "表格";
                break;
        }

        mTextViewMarkType.setText(markName);
        // The listener and mark are handed over before the transaction commits the child.
        mBaseMarkPropertyFragment.setBaseMarkPropertyFragmentListener(this);
        mBaseMarkPropertyFragment.setProperty(engineeringDrawingItemEntityMark);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.linearLayoutMarkPropertyMark, mBaseMarkPropertyFragment);
        // commitNow runs the replace synchronously, so the child is attached when this returns.
        // replace also removes any earlier child in the container.
        fragmentTransaction.commitNow();

        Log.i(TAG,"初始化注释页面 3 ");
    }

    public void updateSelectSymbol(String iconPath) {
        // A path meant for another editor type is ignored.
        if (mBaseMarkPropertyFragment instanceof MarkSymbolPropertyFragment) {
            MarkSymbolPropertyFragment markSymbolPropertyFragment = (MarkSymbolPropertyFragment)mBaseMarkPropertyFragment;
            markSymbolPropertyFragment.updateSelectSymbol(iconPath);
        }
    }

    public void updateSelectPicture(String imagePath) {
        // As with symbols, the path is dropped unless the current child edits a picture.
        if (mBaseMarkPropertyFragment instanceof MarkPicturePropertyFragment) {
            MarkPicturePropertyFragment markPicturePropertyFragment = (MarkPicturePropertyFragment) mBaseMarkPropertyFragment;
            markPicturePropertyFragment.updateSelectPicture(imagePath);
        }
    }
}
