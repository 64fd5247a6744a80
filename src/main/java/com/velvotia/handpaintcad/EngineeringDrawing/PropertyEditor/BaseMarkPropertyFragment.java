/*
 * Base panel for editing a mark item. It keeps the mark entity handed in through setProperty and a
 * listener for picture, symbol and update callbacks. Once the framework has built the view, it
 * calls the subclass's initialProperty to fill the controls and wire their events. Both setters
 * only store references, so anything initialProperty reads must be stored before the view is
 * created.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import android.os.Bundle;
import android.view.View;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;

public abstract class BaseMarkPropertyFragment extends HandPaintCADBaseFragment
{
    protected EngineeringDrawingItemEntityMark     mEngineeringDrawingItemEntityMark;
    protected BaseMarkPropertyFragmentListener     mBaseMarkPropertyFragmentListener;

    /**
     * Callbacks a mark panel raises toward its host. updateProperty takes no argument, unlike the
     * item-entity listener, so nothing about the changed mark travels with the call.
     */
    public interface BaseMarkPropertyFragmentListener
    {
        //选择标记图片
        public void selectMarkPicture(String picturePath);
        //选择标记符号
        void selectMarkSymbol(String symbolPath);
        //更新标记对象
        void updateProperty();
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String                                 mParam1;
    private String                                 mParam2;

    public BaseMarkPropertyFragment()
    {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // initialProperty runs here, after onCreateView has returned the view, so the controls it
        // fills already exist.
        super.onViewCreated(view,savedInstanceState);
        //为所有属性面板的控件设置正确的属性值与事件
        initialProperty();
    }

    //为所有属性面板的控件设置正确的属性值与事件
    protected abstract void initialProperty();

    public EngineeringDrawingItemEntityMark getEngineeringDrawingItemEntityMark() {
        return mEngineeringDrawingItemEntityMark;
    }

    /**
     * Only keeps the reference. For the panel to show this mark, it has to be called before the
     * view is created.
     */
    public void setProperty(EngineeringDrawingItemEntityMark engineeringDrawingItemEntityMark)
    {
        //设置传入控件的属性信息
        mEngineeringDrawingItemEntityMark = engineeringDrawingItemEntityMark;
    }

    public void setBaseMarkPropertyFragmentListener(BaseMarkPropertyFragmentListener listener)
    {
        //设置事件回调的监听器
        this.mBaseMarkPropertyFragmentListener = listener;
    }
}
