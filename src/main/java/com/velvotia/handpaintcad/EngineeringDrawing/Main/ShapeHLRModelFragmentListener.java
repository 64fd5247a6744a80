/*
 * Callbacks for a shape, HLR and model screen. One asks to add a shape, one reports a chosen shape
 * entity, and two hand over an HLR or model entity to add.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.Main;

import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelHLREntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelModelEntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelShapeEntity;

public interface ShapeHLRModelFragmentListener {
    public void shapeHLRModelAddShape();
    public void shapeHLRModelShapeShapeSelect(ShapeHLRModelShapeEntity shapeHLRModelShapeEntity);

    public void shapeHLRModelAddHLR(ShapeHLRModelHLREntity shapeHLRModelHLREntity);

    public void shapeHLRModelAddModel(ShapeHLRModelModelEntity shapeHLRModelModelEntity);
}
