package com.velvotia.handpaintcad.Config;

import android.graphics.Color;

import com.velvotia.handpaintcad.Base.ProjectionType;

/**
 * CAD配置
 */
public class CADConfig {

    //设备密度
    public float mFloatDisplayDensity = 1.0f;

    //图纸类型
    public int mIntType = 0;

    //背景颜色
    public int mIntBKColor = -3355444;

    //背景渐变色起始颜色
    public int mIntGradientStartColor = 0xff2d0c13;

    //背景渐变色结束颜色
    public int mIntGradientEndColor = 0xff625f63;

    //背景图
    public String mStringBKImagePath = "";

    //背景图适应方式
    public int mIntBKType = 0;

    //参考图位置
    public String mIntRefImagePosition = "";

    //参考图缩放尺寸
    public float mFloatRefImageScale = 1.0f;

    //参考图隐藏
    public boolean mBooleanRefImageView = false;

    //参考图旋转类型
    public int mIntRefImageRotateType = 0;

    //语言
    public String mStringLanguage = "Chinese";

    //系统目录
    public String mStringSystemDir = "";

    //数字输入类型
    public int mIntDigitalInputType = 0;

    //轮廓线默认打开
    public boolean mIntShowFaceEdge = true;

    //快捷菜单默认关闭
    public boolean mIntShowQuickMenu = false;

    //曲率显示类型
    public int mIntCurvatureType = 3;

    //标注设置
    //线段尺寸
    public float mFloatLabelLength = 5f;
    //箭头长度
    public float mFloatLabelArrowLength = 5f;
    //箭头尾长度
    public float mFloatLabelArrowTailLength = 5f;
    //文字高度
    public float mFloatLabelTxtHeight = 10f;
    //精度
    public float mFloatLabelLayout = 2f;
    //单位
    public boolean mBooleanLabelUnit = true;
    //提示
    public boolean mBooleanLabelDisplay = true;
    //标注颜色
    public int mIntLabelColor = Color.BLACK;

    // 显示栅格
    public boolean booleanGrid = true;

    //坐标轴显示
    public boolean booleanMiddleAxis = true;

    //视图块显示
    public boolean booleanViewCube = true;

    //模型信息显示
    public boolean booleanSelectInfo = true;

    //修改器显示
    public boolean booleanAdjust = true;

    //栅格大小
    public double gridSize = 5;

    //投影类型
    public ProjectionType projectionType = ProjectionType.PROJECTION_TYPE_ORTHOGONAL;

    //双指触屏旋转，true可以，false不可以
    public boolean mBooleanTwoFingerRotate = false;

    //触点偏移量
    public int mPointerPointOffset = 0;
}
