/*
 * Holds the gear settings as one int and many package-private double fields, all zero by default.
 * Gson writes each field name as a JSON key, so renaming a field changes the JSON that
 * ModelGeneratorActivity sends to its preview view and returns to its caller.
 */
package com.velvotia.handpaintcad.ModelGenerator;

public class GearParameter {
    // 齿数
    int mIntChiShu;
    //模数
    double mDoubleMoShu;
    // 分度圆直径
    double mDoubleFenDuYuanZhiJing;
    // 齿根圆直径
    double mDoubleChiGenYuanZhiJing;
    // 齿顶圆直径
    double mDoubleChiDingYuanZhiJing;
    // 基圆直径
    double mDoubleJiYuanZhiJing;
    // 压力角
    double mDoubleYaLiJiao;
    // 背隙
    double mDoubleBeiXi;
    // 齿距
    double mDoubleChiJu;
    // 顶系系数
    double mDoubleDingXiXiShu;
    // 圆角系数
    double mDoubleYuanJiaoXiShu;
    // 齿面宽范围
    double mDoubleChiMianKuan;
    // 齿顶高系数范围
    double mDoubleChiDingGaoXiShu;
    // 齿根圆角半径范围
    double mDoubleChiGenYuanJiaoBanJing;
    // 齿根高范围
    double mDoubleChiGenGao;
    // 齿顶高范围
    double mDoubleChiDingGao;
    // 齿高范围
    double mDoubleChiGao;
    // 齿厚范围
    double mDoubleChiHou;
}
