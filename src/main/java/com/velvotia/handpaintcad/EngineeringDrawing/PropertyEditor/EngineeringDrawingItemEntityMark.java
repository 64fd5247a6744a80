/*
 * Property holder for a mark item. mStringMarkProp is a string whose content kind is tagged by the
 * integer mIntMarkType. The nested static classes are public-field records for mark shapes: text,
 * image, symbol, table, line, rectangle, ellipse, circle and balloon. Most are defined by a first
 * and a last point in X, Y and Z, while ellipse and circle use a center. A new instance starts
 * with an empty string and type 0, and no mapping from type numbers to records is defined here.
 */
package com.velvotia.handpaintcad.EngineeringDrawing.PropertyEditor;

/**
 * 标记条目属性
 */
public class EngineeringDrawingItemEntityMark {
    //#region 标记属性子内容
    //文本标题
    public static class EngineeringDrawingItemEntityMark_Text
    {
        public String m_text;
        public float m_pntFirstX = 0;
        public float m_pntFirstY = 0;
        public float m_pntFirstZ = 0;
        /**
         * m_pntLastX and m_pntLastY have no initializer, but Java sets float fields to 0. A new
         * record therefore has both points at the origin, the same as the explicit zeros.
         */
        public float m_pntLastX;
        public float m_pntLastY;
        public float m_pntLastZ = 0;
    };
    //图片
    public static class EngineeringDrawingItemEntityMark_Image
    {
        public String m_imagePath;
        public float m_pntFirstX = 0;
        public float m_pntFirstY = 0;
        public float m_pntFirstZ = 0;
        public float m_pntLastX;
        public float m_pntLastY;
        public float m_pntLastZ = 0;
    };
    //符号
    public static class EngineeringDrawingItemEntityMark_Symbol
    {
        public String m_symbolPath;
        public float m_pntFirstX = 0;
        public float m_pntFirstY = 0;
        public float m_pntFirstZ = 0;
        public float m_pntLastX;
        public float m_pntLastY;
        public float m_pntLastZ = 0;
        /**
         * Scale starts at 0 here, unlike the 1.0f of the fill records, so a new symbol record
         * carries scale 0 until it is assigned.
         */
        public float m_scale = 0;
    };
    //表格
    public static class EngineeringDrawingItemEntityMark_Table
    {
        public float m_pntFirstX = 0;
        public float m_pntFirstY = 0;
        public float m_pntFirstZ = 0;
        public float m_pntLastX;
        public float m_pntLastY;
        public float m_pntLastZ = 0;
        /**
         * Row and column counts default to 0 until set.
         */
        public int m_row;
        public int m_col;
    };
    //直线
    public static class EngineeringDrawingItemEntityMark_Line
    {
        public float m_pntFirstX = 0;
        public float m_pntFirstY = 0;
        public float m_pntFirstZ = 0;
        public float m_pntLastX;
        public float m_pntLastY;
        public float m_pntLastZ = 0;
    };
    //矩形
    public static class EngineeringDrawingItemEntityMark_Rectangle
    {
        public float m_pntFirstX = 0;
        public float m_pntFirstY = 0;
        public float m_pntFirstZ = 0;
        public float m_pntLastX;
        public float m_pntLastY;
        public float m_pntLastZ = 0;
    };
    //椭圆
    public static class EngineeringDrawingItemEntityMark_Ellipse 
    {
        public float m_pntCenterX = 0;
        public float m_pntCenterY = 0;
        public float m_pntCenterZ = 0;
        public float m_ra;
        public float m_rb;
    };
    //圆形
    public static class EngineeringDrawingItemEntityMark_Circle
    {
        public float m_pntCenterX = 0;
        public float m_pntCenterY = 0;
        public float m_pntCenterZ = 0;
        public float m_radius;
    };
    //气球
    public static class EngineeringDrawingItemEntityMark_Balloon
    {
        /**
         * The balloon uses the same layout as the text record: one string plus a first and a last
         * point.
         */
        public String m_text;
        public float m_pntFirstX = 0;
        public float m_pntFirstY = 0;
        public float m_pntFirstZ = 0;
        public float m_pntLastX;
        public float m_pntLastY;
        public float m_pntLastZ = 0;
    };
    //#endregion

    //标记属性字符串
    public String mStringMarkProp = "";
    //标记数据类型(标识当前mStringMarkProp中存储的内容类型)
    public int mIntMarkType = 0;
}
