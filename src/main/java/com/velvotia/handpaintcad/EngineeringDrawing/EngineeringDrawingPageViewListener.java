/*
 * Callbacks that report progress, per-operation int error results, an exported image's width and
 * path, model-open scale values, and a request to show an item's property UI.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

public interface EngineeringDrawingPageViewListener
{
    public void updateProgress(int progress);

    public void labelResult(int error);

    public void saveImageRet(int nWidth,String path);

    public void openModelFinished(float fScale,int scaleViewToSheet_View,int scaleViewToSheet_Sheet);

    public void addShapeFinished();

    public void geometryResult(int error);

    public void fillResult(int error);

    public void sectionResult(int error);

    public void showEngineeringDrawingItemPropertyUI(String itemName);


}
