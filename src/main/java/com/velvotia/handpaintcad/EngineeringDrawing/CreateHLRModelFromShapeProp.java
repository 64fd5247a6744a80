/*
 * Holds two package-visible lists, one of ShapeHLRModelHLREntity and one of
 * ShapeHLRModelModelEntity, each starting empty for every instance.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelHLREntity;
import com.velvotia.handpaintcad.EngineeringDrawing.Entity.ShapeHLRModelModelEntity;

import java.util.ArrayList;
import java.util.List;

public class CreateHLRModelFromShapeProp {
    List<ShapeHLRModelHLREntity> modelHLREntities = new ArrayList<>();
    List<ShapeHLRModelModelEntity> modelModelEntities = new ArrayList<>();
}
