/*
 * Defines plain data holders for every kind of model that can be created: solids, points, curves,
 * surfaces and grid shapes. Each holder extends one base that carries a position, a direction, an
 * X direction and a same-direction flag, and adds only its own size, angle, count or point fields.
 * There is no behaviour here. Fields are public and most are left at Java defaults. Point sets are
 * kept as separate coordinate lists that start empty.
 */
package com.velvotia.handpaintcad.Base;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves only as an outer namespace: every holder is a static nested class, so it can be created
 * without an outer instance.
 */
public class CADModel {
    /**
     * Holds the placement fields that every model type inherits. Most subclasses declare no
     * constructor, so their defaults come from this one through the implicit super call.
     */
    public static class CADModelBase {
        //location
        public float mFloatPosX;
        public float mFloatPosY;
        public float mFloatPosZ;

        //direction
        public float mFloatDirX;
        public float mFloatDirY;
        public float mFloatDirZ;

        //xasix direction
        public float mFloatXDirX;
        public float mFloatXDirY;
        public float mFloatXDirZ;

        //dir
        public int mIntSameDir;

        /**
         * Starts every model at the origin with direction (0, 0, 1) and X direction (1, 0, 0).
         * These two unit vectors are perpendicular, since their dot product is 0*1 + 0*0 + 1*0 =
         * 0.
         */
        public CADModelBase() {
            mFloatPosX = 0;
            mFloatPosY = 0;
            mFloatPosZ = 0;
            mFloatDirX = 0;
            mFloatDirY = 0;
            mFloatDirZ = 1;
            mFloatXDirX = 1;
            mFloatXDirY = 0;
            mFloatXDirZ = 0;
            // Defaults to 1 rather than Java's 0, so a subclass that never touches this field
            // still reports 1.
            mIntSameDir = 1;
        }
    }

    /**
     * Pairs a model type with a parameter string. It does not extend the base and has no
     * constructor, so both fields start null.
     */
    public static class CADModelEditor {
        public ModelType mModelType;
        public String mStringParameter;
    }

    //基本体
    //立方体
    public static class CADModelSolidCube extends CADModelBase {
        /**
         * In this and every other holder without a constructor, the size fields start at 0, so a
         * new shape has zero extent until they are filled.
         */
        public float mFloatLength;
        public float mFloatWidth;
        public float mFloatHeight;
    }

    public static class CADModelSolidCylinder extends CADModelBase {
        public float mFloatAngle;
        public float mFloatRadius;
        public float mFloatHeight;
    }

    /**
     * Unlike the grid sphere, which carries only a radius, this solid sphere also carries three
     * angle fields.
     */
    public static class CADModelSolidSphere extends CADModelBase {
        public float mFloatAngle1;
        public float mFloatAngle2;
        public float mFloatAngle3;
        public float mFloatRadius;
    }

    public static class CADModelSolidWEdge extends CADModelBase {
        public float mFloatLength;
        public float mFloatWidth;
        public float mFloatHeight;
        /**
         * Unlike the three float sizes above, the edge direction is an int; it starts at 0.
         */
        public int mIntEdgeDir;
    }

    /**
     * Carries a third angle beside the two angles that the grid torus also has.
     */
    public static class CADModelSolidTorus extends CADModelBase {
        public float mFloatAngle1;
        public float mFloatAngle2;
        public float mFloatAngle;
        public float mFloatOutterRadius;
        public float mFloatInnerRadius;
    }

    public static class CADModelSolidCone extends CADModelBase {
        public float mFloatAngle;
        public float mFloatTopRadius;
        public float mFloatBottomRadius;
        public float mFloatHeight;
    }

    public static class CADModelSolidDPly extends CADModelBase {

        public float mFloatWidth;
        public float mFloatHeight;
        public boolean mBooleanClose;
        /**
         * Outline coordinates live in three separate lists that are created empty. Nothing here
         * keeps their lengths equal, so each point needs one entry in every list.
         */
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
    }

    /**
     * Text, font name and both sizes start null and 0, because no constructor sets them.
     */
    public static class CADModelSolidTxt extends CADModelBase {

        public String mStringTxt;
        public String mStringFont;
        public float mFloatSize;
        public float mFloatHeight;
    }

    public static class CADModelSolidPyramid extends CADModelBase {
        public float mFloatLength;
        public float mFloatWidth;
        public float mFloatHeight;
    }

    public static class CADModelSolidNEdgePyramid extends CADModelBase {
        public int mIntType;
        /**
         * These direction fields are separate from the inherited mFloatDirX, mFloatDirY and
         * mFloatDirZ. The constructor sets them to 0, 0, 0, while the base keeps its (0, 0, 1).
         */
        public float mDirX;
        public float mDirY;
        public float mDirZ;
        public int mIntNumOfEdge;
        public float mFloatBottomRadius;
        public float mFloatTopRadius;
        public float mFloatHeight;

        /**
         * Gives five edges, bottom radius 5, top radius 0 and height 10. A new instance therefore
         * has a real size, unlike holders that keep zero defaults.
         */
        public CADModelSolidNEdgePyramid() {
            mIntType = 0;
            mDirX = 0;
            mDirY = 0;
            mDirZ = 0;
            mIntNumOfEdge = 5;
            mFloatBottomRadius = 5;
            mFloatTopRadius = 0;
            mFloatHeight = 10;

        }
    }

    public static class CADModelSolidRegularPolyHedron extends CADModelBase {
        public int mIntType;
        public float mFloatCoefP;
        public float mFloatCoefQ;
        public float mFloatRadius;

        /**
         * Supplies non-zero starting values: both coefficients 0.2 and radius 10, with type 0.
         */
        public CADModelSolidRegularPolyHedron() {
            mIntType = 0;
            mFloatCoefP = 0.2f;
            mFloatCoefQ = 0.2f;
            mFloatRadius = 10;
        }
    }

    /**
     * Adds no fields; it is only the base placement under its own type.
     */
    public static class CADModelSolidContour extends CADModelBase {

    }

    public static class CADModelSolidGrayImage extends CADModelBase {

        public int mIntGray;
        /**
         * The path starts null. Only the gray value is set, to 0, which is what Java would give
         * anyway.
         */
        public String m_Path;

        public CADModelSolidGrayImage(){
            mIntGray = 0;
        }
    }

    //曲面
    //点
    public static class CADModelSurfacePoint extends CADModelBase {

    }

    //直线
    public static class CADModelSurfaceLine extends CADModelBase {
        /**
         * The closed flag starts false, and the points use the same three coordinate lists as the
         * polyline holders.
         */
        public boolean mBooleanClose;
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
    }

    //曲线
    public static class CADModelSurfacePPly extends CADModelBase {
        public boolean mBooleanClose;
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
        /**
         * Types and Inverses are two more integer lists that start empty. No code here ties their
         * lengths to the coordinate lists.
         */
        public List<Integer> Types = new ArrayList<>();
        public List<Integer> Inverses = new ArrayList<>();
    }

    //圆弧
    public static class CADModelSurfaceArc extends CADModelBase {
        /**
         * All three values start at 0, so a fresh arc has zero radius and equal start and end
         * angles.
         */
        public float mFloatRadius;
        public float mFloatStartAngle;
        public float mFloatEndAngle;
    }

    //圆
    public static class CADModelSurfaceCircle extends CADModelBase {
        public float mFloatRadius;
    }

    //椭圆
    public static class CADModelSurfaceEllipse extends CADModelBase {
        public float mFloatA;
        public float mFloatB;
        public float mFloatAngle;
    }

    //矩形
    public static class CADModelSurfaceRectangle extends CADModelBase {
        public float mFloatLength;
        public float mFloatWidth;
    }

    /**
     * Stores an explicit middle point in addition to the inherited position; both start at the
     * origin. The two direction ints start at 0.
     */
    public static class CADModelSurfaceMiddlePtWidthLengthRectangle extends CADModelBase {
        public float mMiddlePtX;
        public float mMiddlePtY;
        public float mMiddlePtZ;
        public int mHeightDir;
        public int mWidthDir;
        public float mFloatWidth;
        public float mFloatLength;
    }

    /**
     * Has the same fields as the middle-point rectangle, but its anchor is a start point.
     */
    public static class CADModelSurfaceStartPtWidthLengthRectangle extends CADModelBase {
        public float mStartPtX;
        public float mStartPtY;
        public float mStartPtZ;
        public int mHeightDir;
        public int mWidthDir;
        public float mFloatWidth;
        public float mFloatLength;
    }

    /**
     * TagentHex, Hex and EdgeHex each carry a count, a size and their own direction fields. No
     * constructor sets those directions, so they start as the zero vector, not the base's (0, 0,
     * 1).
     */
    public static class CADModelSurfaceTagentHex extends CADModelBase {
        public int mIntNum;
        public float mFloatSize;
        public float mDirX;
        public float mDirY;
        public float mDirZ;
    }

    public static class CADModelSurfaceHex extends CADModelBase {
        public int mIntNum;
        public float mFloatSize;
        public float mDirX;
        public float mDirY;
        public float mDirZ;
    }

    /**
     * Adds a base point and an inverse flag to the hexagon fields.
     */
    public static class CADModelSurfaceEdgeHex extends CADModelBase {
        public int mIntNum;
        public float mFloatSize;
        public float mDirX;
        public float mDirY;
        public float mDirZ;
        public float mBasePntX;
        public float mBasePntY;
        public float mBasePntZ;
        public boolean mBooleanInverse;

        /**
         * Sets the flag to false, the same value Java would give; the base point and the direction
         * stay at 0.
         */
        public CADModelSurfaceEdgeHex(){
            mBooleanInverse = false;
        }
    }

    //平面螺旋线
    public static class CADModelSurfacePlaneHelix extends CADModelBase {
        /**
         * The three helix holders share a circle count and a boolean direction flag, which start
         * at 0 and false.
         */
        public float mFloatInnerRadius;
        public float mFloatOutterRadius;
        public int mIntCircleNum;
        public boolean mBooleanDir;
    }

    //柱面螺旋线
    public static class CADModelSurfaceCylinderHelix extends CADModelBase {
        public float mFloatRadius;
        public float mFloatHeight;
        public int mIntCircleNum;
        public boolean mBooleanDir;
    }

    //锥面螺旋线
    public static class CADModelSurfaceConeHelix extends CADModelBase {
        /**
         * Takes separate top and bottom radii, where the cylinder helix takes a single radius.
         */
        public float mFloatTopRadius;
        public float mFloatBottomRadius;
        public float mFloatHeight;
        public int mIntCircleNum;
        public boolean mBooleanDir;
    }

    //平面
    public static class CADModelSurfacePlane extends CADModelBase {
        public float mFloatLength;
        public float mFloatWidth;
    }

    //贝塞尔曲线;
    public static class CADModelSurfaceBezierCurve extends CADModelBase {
        /**
         * Keeps the same closed flag and coordinate lists as the polyline holders, with no weights
         * or knots.
         */
        public boolean mBooleanClose;
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
    }

    //NURBS曲线
    public static class CADModelSurfaceNurbsCurve extends CADModelBase {
        /**
         * Has the same layout as the Bezier holder above; only the class type tells the two apart.
         */
        public boolean mBooleanClose;
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
    }

    //插值NURBS曲线
    public static class CADModelSurfaceInterpolateNurbsCurve extends CADModelBase {
        public boolean mBooleanClose;
        /**
         * The parametrization type is an int starting at 0. The begin and end vectors start as
         * zero vectors because nothing sets them.
         */
        public int mApproxParametrizationType;
        public float mFloatBeginVecX;
        public float mFloatBeginVecY;
        public float mFloatBeginVecZ;
        public float mFloatEndVecX;
        public float mFloatEndVecY;
        public float mFloatEndVecZ;
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
    }

    //通用NURBS曲线;
    public static class CADModelSurfaceCommonNurbsCurve extends CADModelBase {

        /**
         * Holds a degree, control point coordinates, knot and multiplicity lists, and weights. All
         * lists start empty, and nothing here checks their sizes against each other or against the
         * degree.
         */
        public boolean mPeriodic;
        public boolean mCheckRational;
        public boolean mBooleanClose;
        public int mIntDegree;
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
        public List<Integer> mMult = new ArrayList<>();
        public List<Float> mKnot = new ArrayList<>();
        public List<Float> mWeight = new ArrayList<>();

    }

    //NURBS曲面
    public static class CADModelSurfaceNurbsSurface extends CADModelBase {

        /**
         * Stores only two sizes and four counts, with no control points, unlike the common surface
         * further down.
         */
        public float mFloatWidth;
        public float mFloatLength;
        public int mIntU;
        public int mIntV;
        public int mIntUPole;
        public int mIntVPole;
    }

    //网格
    public static class CADModelGridCube extends CADModelBase {
        /**
         * The grid holders repeat the size fields of their solid counterparts, some with fewer
         * angles, and all start at 0.
         */
        public float mFloatLength;
        public float mFloatWidth;
        public float mFloatHeight;
    }

    public static class CADModelGridCylinder extends CADModelBase {
        public float mFloatAngle;
        public float mFloatRadius;
        public float mFloatHeight;
    }

    public static class CADModelGridSphere extends CADModelBase {
        public float mFloatRadius;
    }

    /**
     * Carries an extra size value that the solid wedge lacks, and drops its int edge direction.
     */
    public static class CADModelGridWEdge extends CADModelBase {
        public float mFloatLength;
        public float mFloatWidth;
        public float mFloatHeight;
        public float mFloatSize;
    }

    public static class CADModelGridTorus extends CADModelBase {
        public float mFloatAngle1;
        public float mFloatAngle2;
        public float mFloatOutterRadius;
        public float mFloatInnerRadius;
    }

    public static class CADModelGridCone extends CADModelBase {
        public float mFloatAngle;
        public float mFloatTopRadius;
        public float mFloatBottomRadius;
        public float mFloatHeight;
    }

    /**
     * Holds only a height; unlike the solid DPly, it has no point lists.
     */
    public static class CADModelGridDPly extends CADModelBase {
        public float mFloatHeight;
    }

    //函数曲面
    public static class CADModelSurfaceFunctionSurface extends CADModelBase {

        /**
         * The three expression strings start null, and the U and V ranges start at 0 to 0 until
         * they are filled.
         */
        public String mStringXUV;
        public String mStringYUV;
        public String mStringZUV;
        public float mFloatStartU;
        public float mFloatEndU;
        public float mFloatStartV;
        public float mFloatEndV;
    }

    //函数曲线;
    public static class CADModelSurfaceFunctionCurve extends CADModelBase {

        /**
         * Works like the function surface but with a single parameter range, start T to end T,
         * both 0 by default.
         */
        public String mStringXT;
        public String mStringYT;
        public String mStringZT;
        public float mFloatStartT;
        public float mFloatEndT;
    }

    //通用Nurbs曲面
    public static class CADModelCommonSurfae extends CADModelBase {
        /**
         * The U and V directions each get their own periodic, rational-check, closed, degree and
         * pole-count fields.
         */
        public boolean mUPeriodic;
        public boolean mUCheckRational;
        public boolean mBooleanUClose;
        public boolean mVPeriodic;
        public boolean mVCheckRational;
        public boolean mBooleanVClose;
        public int mIntUDegree;
        public int mIntVDegree;
        /**
         * The pole counts are plain ints stored apart from the point lists, and no code here
         * relates one to the other.
         */
        public int mIntUPoleSize;
        public int mIntVPoleSize;
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
        public List<Float> mWeight = new ArrayList<>();
        public List<Integer> mUMult = new ArrayList<>();
        public List<Integer> mVMult = new ArrayList<>();
        public List<Float> mUKnot = new ArrayList<>();
        public List<Float> mVKnot = new ArrayList<>();
    }

    //通用曲线
    public static class CADModelCommonCurve extends CADModelBase {
        /**
         * Has exactly the same fields as the common NURBS curve holder above. The two share no
         * parent other than the base, so neither can stand in for the other.
         */
        public boolean mPeriodic;
        public boolean mCheckRational;
        public boolean mBooleanClose;
        public int mIntDegree;
        public List<Float> PosX = new ArrayList<>();
        public List<Float> PosY = new ArrayList<>();
        public List<Float> PosZ = new ArrayList<>();
        public List<Integer> mMult = new ArrayList<>();
        public List<Float> mKnot = new ArrayList<>();
        public List<Float> mWeight = new ArrayList<>();
    }
}
