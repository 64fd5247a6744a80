/*
 * Lets the user pick a color on a hue ring with a saturation/value square inside it, both drawn by
 * the inner DefaultColSelToolView. The fragment reads its starting color and type from the
 * arguments in onCreate, builds the view in onCreateView and routes every touch to
 * onTouchEventView. A press decides whether the ring or the square is being dragged, each move
 * recomputes the color and reports it to the ColorSelectListener and the parent
 * SelectColorCommonFragment, and lifting the finger saves it. Geometry is worked out once, on the
 * first draw, and mIntColor is the state the fragment and its view share.
 */
package com.velvotia.handpaintcad.BaseUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvotia.handpaintcad.R;

public class DefaultColSelFragment extends HandPaintCADBaseFragment implements SelectColorFragmentListener{
    private final static String TAG="颜色环选色";
    /**
     * Sent unchanged with every reported color; set from the arguments or setIntType.
     */
    private int mIntType = 0;
    /**
     * Opaque blue in ARGB until the arguments are read; the view places its markers from this
     * value on its first draw.
     */
    private int mIntColor = 0xff0000ff;
    private ColorSelectListener mColorSelectListener;
    public void setIntType(int intType) {
        mIntType = intType;
    }

    private static final String ARG_PARAM_1 = "ARG_PARAM_1";
    private static final String ARG_PARAM_2 = "ARG_PARAM_2";
    private DefaultColSelToolView mDefaultColSelToolView;

    public static DefaultColSelFragment newInstance(int intColor,int intType) {
        DefaultColSelFragment fragment = new DefaultColSelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_1, intColor);
        args.putInt(ARG_PARAM_2, intType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIntColor = getArguments().getInt(ARG_PARAM_1);
            mIntType = getArguments().getInt(ARG_PARAM_2);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.defaultcolselfragmentlayout, container, false);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.defaultcolse_view_seltool);
        mDefaultColSelToolView = new DefaultColSelToolView(getContext());
        frameLayout.addView(mDefaultColSelToolView);
        // Calls performClick on finger-up for accessibility, then passes every event to the tool
        // view and returns true so the view keeps receiving the rest of the gesture after the
        // press.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction()==MotionEvent.ACTION_UP)
                    view.performClick();
                mDefaultColSelToolView.onTouchEventView(motionEvent);
                return true;
            }
        };
        mDefaultColSelToolView.setOnTouchListener(onTouchListener);
        // Requests the first draw, where the view measures itself and places its markers from
        // mIntColor.
        mDefaultColSelToolView.invalidate();
        return view;
    }

    /**
     * Stores the color and requests a redraw; the next onDraw recomputes the geometry and reads
     * mIntColor through setcolorvalue.
     */
    @Override
    public void updateselectcolor(int intColor) {
        //更新颜色
        mIntColor = intColor;
        mDefaultColSelToolView.mBooleanGetSize = true;
        mDefaultColSelToolView.invalidate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that implements ColorSelectListener becomes the listener; otherwise a
        // value given through setSelectColorButtonListener is kept.
        if (context instanceof ColorSelectListener) {
            mColorSelectListener = (ColorSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mColorSelectListener = null;
    }

    public void setSelectColorButtonListener(ColorSelectListener colorSelectListener){
        mColorSelectListener =colorSelectListener;
    }

    /**
     * Draws a hue ring on a black outline and, inside it, a square turned 45 degrees whose
     * diagonal gradient runs from black to the current hue at full strength. The selection is kept
     * as two screen points, mSelPt on the ring and mSelValuePt in the square, which getcolorvalue
     * turns back into a color and updatecolor derives from one.
     */
    public class DefaultColSelToolView extends View{
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private PointF mCenter=new PointF();
        private PointF mSelPt=new PointF();
        private PointF mSelValuePt =new PointF();
        /**
         * Outer radius of the hue ring.
         */
        private int mTypeRadius=0;
        /**
         * Inner radius of the ring; the black disk under the square has this radius.
         */
        private int mValueRadius=0;
        /**
         * Half the side of the square in its own rotated frame; saturation and value map linearly
         * from -mEdge..mEdge to 0..1.
         */
        private int mEdge=0;
        /**
         * -1 for no target, 0 for the ring, 1 for the square; set on press by checkSelPt and read
         * on every move.
         */
        private int mIntSelPt;

        // 定义渐变色数组
        private int[] mcols = new int[7];
        /**
         * True until the next onDraw, which clears it after computing the geometry; set again
         * when the color is changed from outside.
         */
        private boolean mBooleanGetSize = true;
        Rect rect = new Rect();
        private SweepGradient sweepGradient;
        private LinearGradient linearGradient;

        /**
         * Fills mcols with hues 0, 60, ... 360 at full saturation and value; the last hue wraps to
         * the first, so the sweep gradient closes without a seam.
         */
        DefaultColSelToolView(Context context) {
            super(context);
            float[] hsv = new float[3];
            hsv[1] = 1;// 饱和度是100%
            hsv[2] = 1;// 亮度是100%
            for (int i = 0; i <= 6; i++) {
                hsv[0] = 60 * i;
                mcols[i] = Color.HSVToColor(hsv);
            }
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        /**
         * Returns the squared distance; callers compare it with squared radii, which avoids a
         * square root.
         */
        private double getdistance(PointF pointF1, PointF pointF2){
            return Math.pow(pointF1.x-pointF2.x,2)+Math.pow(pointF1.y-pointF2.y,2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Example for a 400x500 view: the short side 400 gives intEdge 16, ring radius 200-16
            // = 184, inner radius 184-64 = 120 and mEdge (int)(104*1.414*0.5) = 73. The square's
            // half-diagonal, about 103, then stays inside the 120 black disk.
            if (mBooleanGetSize) {
                mBooleanGetSize = false;
                getDrawingRect(rect);
                mCenter.x=rect.centerX();
                mCenter.y=rect.centerY();
                int intHeight=rect.height();
                int intWidth=rect.width();
                if (intHeight>intWidth)
                    intHeight=intWidth;
                int intEdge=(int)(intHeight*0.04);
                int intRadius=intHeight/2-intEdge;
                if (sweepGradient == null)
                    sweepGradient = new SweepGradient(rect.centerX(), rect.centerY(), mcols, null);
                mTypeRadius=intRadius;
                mValueRadius=mTypeRadius-intEdge*4;
                mEdge=(int)((mValueRadius-intEdge)*1.414*0.5);
                // Must follow the size computation, because marker positions and the gradient
                // depend on mCenter, the radii and mEdge.
                setcolorvalue();
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xff000000);
            // A black disk 5 px larger than the ring gives the ring an outline.
            canvas.drawCircle(rect.centerX(), rect.centerY(), mTypeRadius+5, mPaint);
            mPaint.setShader(sweepGradient);
            canvas.drawCircle(rect.centerX(), rect.centerY(), mTypeRadius,mPaint);

            mPaint.setShader(null);
            mPaint.setColor(0xff000000);
            // Covers the ring's inside, leaving only the band between mValueRadius and mTypeRadius
            // colored.
            canvas.drawCircle(rect.centerX(), rect.centerY(), mValueRadius,mPaint);

            // The square is drawn in a frame translated to the center and turned 45 degrees; touch
            // handling undoes exactly this transform.
            canvas.save();
            canvas.translate(rect.centerX(), rect.centerY());
            canvas.rotate(45);
            mPaint.setShader(linearGradient);
            canvas.drawRect(-mEdge, -mEdge, mEdge, mEdge, mPaint);
            canvas.restore();
            mPaint.setShader(null);
            // Marker radius is twice the 4% edge, for example 32 px for a 400 px short side.
            int intHeight=rect.height();
            int intWidth=rect.width();
            if (intHeight>intWidth)
                intHeight=intWidth;
            int intEdge=(int)(intHeight*0.04);
            intEdge*=2;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(0xffffffff);
            // Each marker is a white circle with a black one 2 px inside it, so it shows against
            // both light and dark colors.
            canvas.drawCircle(mSelPt.x, mSelPt.y,intEdge, mPaint);
            mPaint.setColor(0xff000000);
            canvas.drawCircle(mSelPt.x, mSelPt.y,intEdge-2, mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(0xffffffff);
            canvas.drawCircle(mSelValuePt.x, mSelValuePt.y,intEdge, mPaint);
            mPaint.setColor(0xff000000);
            canvas.drawCircle(mSelValuePt.x, mSelValuePt.y,intEdge-2, mPaint);
        }

        /**
         * True when the squared distance lies between mValueRadius squared and mTypeRadius squared
         * inclusive; with the example sizes a touch 150 px from the center counts as the ring.
         */
        private boolean checkSelTypeIn(PointF pointFClick){
            boolean boolIn=true;

            double dblDistance=getdistance(pointFClick,mCenter);
            if (dblDistance>mTypeRadius*mTypeRadius)
                boolIn=false;
            if (dblDistance<mValueRadius*mValueRadius)
                boolIn=false;

            return boolIn;
        }

        /**
         * Maps the touch into the square's frame by moving the center to the origin and rotating
         * by -45 degrees; the point is inside when both coordinates lie in -mEdge..mEdge.
         */
        private boolean checkSelValueIn(PointF pointFClick){
            Matrix matrix=new Matrix();
            matrix.setRotate(-45);
            matrix.preTranslate(-mCenter.x,-mCenter.y);
            float[] selPts={pointFClick.x,pointFClick.y};
            matrix.mapPoints(selPts);

            return (selPts[0]>=-mEdge && selPts[0]<=mEdge) && (selPts[1]>=-mEdge && selPts[1]<=mEdge);
        }

        /**
         * The ring is tested first; the square lies within mValueRadius, so the two areas never
         * overlap. A touch in neither leaves mIntSelPt at -1, so later moves leave both markers in
         * place but still report the current color.
         */
        private void checkSelPt(float fx,float fy){
            mIntSelPt=-1;
            Log.i(TAG,"计算 1");
            boolean boolSelTypeIn=checkSelTypeIn(new PointF(fx,fy));
            Log.i(TAG,"计算 2");
            if (boolSelTypeIn){
                Log.i(TAG,"计算 3");
                mIntSelPt=0;
                Log.i(TAG,"计算 4");
                return;
            }
            Log.i(TAG,"计算 5");
            boolean boolSelValueIn=checkSelValueIn(new PointF(fx,fy));
            Log.i(TAG,"计算 6");
            if (boolSelValueIn){
                Log.i(TAG,"计算 7");
                mIntSelPt=1;
                Log.i(TAG,"计算 8");
            }
            Log.i(TAG,"计算 9");
        }

        /**
         * Places both markers from mIntColor, then rebuilds the square's gradient from black to
         * that color's hue at full saturation and value.
         */
        private void setcolorvalue(){
            updatecolor();
            float[] colorhsv=new float[3];
            Color.colorToHSV(mIntColor,colorhsv);
            colorhsv[1] = 0;
            colorhsv[2] = 0;//亮度0饱和度0是黑色
            int col1=Color.HSVToColor(colorhsv);

            colorhsv[1] = 1;//饱和度是100%
            colorhsv[2] = 1;//亮度
            int col2=Color.HSVToColor(colorhsv);
            linearGradient=new LinearGradient(-mEdge,-mEdge,mEdge,mEdge, col1,col2,Shader.TileMode.CLAMP);
        }

        /**
         * Hue is the angle of mSelPt around the center in degrees, measured by atan2 in screen
         * coordinates where y grows downward. Saturation and value are the x and y of mSelValuePt
         * in the square's frame, scaled to 0..1; with mEdge 73, frame point (0, 36.5) gives
         * saturation 0.5 and value 0.75.
         */
        private int getcolorvalue(){
            float selPt1X=mSelPt.x;
            float selPt1Y=mSelPt.y;

            float selPt2X=mSelValuePt.x;
            float selPt2Y=mSelValuePt.y;
            float angle=0;
            if (Math.abs(mCenter.x-selPt1X)<0.01){
                if (selPt1Y<mCenter.y)
                    angle=270;
                else if (selPt1Y>mCenter.y)
                    angle=90;
            }
            else{
                double dblAngle=Math.atan2(selPt1Y-mCenter.y,selPt1X-mCenter.x);
                // atan2 returns -pi..pi, so negative angles get 360 added; -pi/2, straight up on
                // screen, becomes 270.
                if (dblAngle<0) {
                    angle= (float) ( 360 +(dblAngle / Math.PI*180));
                }
                else{
                    angle= (float) ( (dblAngle / Math.PI*180));
                }
            }


            // Same inverse transform as checkSelValueIn.
            Matrix matrix=new Matrix();
            matrix.setRotate(-45);
            matrix.preTranslate(-mCenter.x,-mCenter.y);
            float[] selPts={selPt2X,selPt2Y};
            matrix.mapPoints(selPts);

            float saturation=((selPts[0]+mEdge)/2/mEdge);
            float value=((selPts[1]+mEdge)/2/mEdge);

            float[] colorhsv=new float[3];
            colorhsv[0]=angle;
            colorhsv[1]=saturation;
            colorhsv[2]=value;
            int col1=Color.HSVToColor(colorhsv);
            return col1;
        }

        /**
         * On the ring the marker snaps to a circle 20 px inside the outer radius along the touch
         * direction and the square's gradient is rebuilt for the new hue. In the square the marker
         * follows the finger, or is clamped to the square's edge when the finger leaves it.
         */
        private void updateSelPt(float fx,float fy){
            if (mIntSelPt==0){
                double dblAngle=0;
                if (Math.abs(mCenter.x-fx)<0.01){
                    if (fy<mCenter.y){
                        mSelPt.x=mCenter.x;
                        mSelPt.y=mCenter.y-(mTypeRadius-20);
                        dblAngle=-Math.PI/2;
                    }else if (fy>mCenter.y){
                        mSelPt.x=mCenter.x;
                        mSelPt.y=mCenter.y+(mTypeRadius-20);
                        dblAngle=Math.PI/2;
                    }

                }
                else{
                    // Only the direction is used, so the finger may leave the ring band while
                    // dragging and the marker still follows its angle.
                    dblAngle=Math.atan2(fy-mCenter.y,fx-mCenter.x);
                    mSelPt.x=(float) (mCenter.x+(mTypeRadius-20)*Math.cos(dblAngle));
                    mSelPt.y=(float) (mCenter.y+(mTypeRadius-20)*Math.sin(dblAngle));
                }
                if (linearGradient!=null)
                    linearGradient=null;
                float[] colorhsv=new float[3];
                // Negative atan2 results are wrapped by adding 360 after conversion, so -pi/4
                // becomes 315 degrees.
                colorhsv[0]=(float)(dblAngle<0 ? (360+dblAngle*180/Math.PI) : (dblAngle*180/Math.PI));
                colorhsv[1]=0;
                colorhsv[2]=0;//亮度0饱和度0是黑色
                int col1=Color.HSVToColor(colorhsv);
                colorhsv[1] = 1;//饱和度是100%
                colorhsv[2] = 1;//亮度
                int col2=Color.HSVToColor(colorhsv);
                linearGradient=new LinearGradient(-mEdge,-mEdge,mEdge,mEdge, col1,col2,Shader.TileMode.CLAMP);
                invalidate();
            }
           else if (mIntSelPt==1){
                Matrix matrix=new Matrix();
                matrix.setRotate(-45);
                matrix.preTranslate(-mCenter.x,-mCenter.y);
                float[] selPts={fx,fy};
                matrix.mapPoints(selPts);
                boolean boolSelValueIn=(selPts[0]>=-mEdge && selPts[0]<=mEdge) && (selPts[1]>=-mEdge && selPts[1]<=mEdge);
                if (boolSelValueIn){
                    mSelValuePt.x=fx;
                    mSelValuePt.y=fy;
                }
                else{
                    // Clamps each coordinate to -mEdge..mEdge and maps back with the forward
                    // transform, rotate 45 then move to the center. With mEdge 73, frame point
                    // (90, -10) becomes (73, -10), on the nearest edge.
                    Matrix matrixRe=new Matrix();
                    matrixRe.setTranslate(mCenter.x,mCenter.y);
                    matrixRe.preRotate(45);
                    float[] selPts1={selPts[0],selPts[1],};
                    if (selPts[0]<-mEdge)
                        selPts1[0]=-mEdge;
                    if (selPts[0]>mEdge)
                        selPts1[0]=mEdge;
                    if (selPts[1]<-mEdge)
                        selPts1[1]=-mEdge;
                    if (selPts[1]>mEdge)
                        selPts1[1]=mEdge;
                    matrixRe.mapPoints(selPts1);
                    mSelValuePt.x=selPts1[0];
                    mSelValuePt.y=selPts1[1];
                }
                invalidate();
                //计算颜色 并通知选色面板
            }
            // Runs on every move, whatever mIntSelPt holds; the listener is told before mIntColor
            // and the parent are updated.
            int colorvalue=getcolorvalue();
            mColorSelectListener.selectcolorchangedintcolor(colorvalue,mIntType);
            //更新颜色到父类SelectColorCommonFragment下
            mIntColor = colorvalue;
            // getParentFragment is null when this fragment sits directly in an activity, and then
            // the parent update is skipped.
            SelectColorCommonFragment selectColorCommonFragment =(SelectColorCommonFragment) getParentFragment();
            if (selectColorCommonFragment != null)
                selectColorCommonFragment.updatecolor(mIntColor, DefaultColSelFragment.this);

        }
        /**
         * Press picks the target, moves update it, and release saves mIntColor, the last reported
         * color; a tap without a move saves the color unchanged.
         */
        public void onTouchEventView(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    checkSelPt(motionEvent.getX(), motionEvent.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateSelPt(motionEvent.getX(),motionEvent.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    mColorSelectListener.savecolor(mIntColor);
                    break;
                default:
                    break;
            }
            // The base View still receives the event; its result is ignored because the fragment's
            // touch listener already returns true.
            super.onTouchEvent(motionEvent);
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        /**
         * Inverse of getcolorvalue: the hue in degrees becomes radians to place mSelPt 20 px
         * inside the ring, and saturation and value become square-frame coordinates that the
         * forward transform maps to the screen. A color with saturation 0.5 and value 0.5 gives
         * frame point (0, 0), the view center.
         */
        public void updatecolor(){
            float[] colorhsv=new float[3];
            Color.colorToHSV(mIntColor,colorhsv);
            double angle=colorhsv[0]/180f*Math.PI;
            mSelPt.x=(float) (mCenter.x+(mTypeRadius-20)*Math.cos(angle));
            mSelPt.y=(float) (mCenter.y+(mTypeRadius-20)*Math.sin(angle));

            float saturation=colorhsv[1];
            float value=colorhsv[2];
            float selPts1X=-mEdge+saturation*(mEdge*2);
            float selPts1Y=-mEdge+value*(mEdge*2);
            Matrix matrixRe=new Matrix();
            matrixRe.setTranslate(mCenter.x,mCenter.y);
            matrixRe.preRotate(45);
            float[] selPts1={selPts1X,selPts1Y};
            matrixRe.mapPoints(selPts1);
            mSelValuePt.x=selPts1[0];
            mSelValuePt.y=selPts1[1];
            invalidate();
        }

    }


}
