/*
 * Callbacks a property panel uses to reach its host. They cover picking vector fill symbols,
 * pattern-fill pictures, mark pictures and mark symbols, pushing back an item entity whose
 * properties were edited, and asking whether the screen is landscape.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

import com.velvotia.handpaintcad.EngineeringDrawing.Entity.EngineeringDrawingItemEntity;

public interface EngineeringDrawingPropertyFragmentInteractionListener
{
    //选择矢量填充符号
    public void    selectSymbolFill(String defaultSymbolPath, String defaultSymbolName);
    //选择标记图片
    public void    selectMarkPicture(String picturePath);
    //选择标记符号
    void selectMarkSymbol(String symbolPath);
    //更新实体对象
    public void    updateProperty(EngineeringDrawingItemEntity engineeringDrawingItemEntity);
    //获取全局横纵屏状态
    public boolean isLandscape();

    //选择图片填充
    void selectSymbolPatternFill(String defaultSymbolPath);
}
