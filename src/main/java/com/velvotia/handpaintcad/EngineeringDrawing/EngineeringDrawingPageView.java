/*
 * Hosts an OpenGL ES drawing surface for an engineering drawing and links three kinds of work.
 * Touch input and command calls arrive on the thread that owns the view. Every renderer operation
 * is pushed with queueEvent onto the GL thread. Results reported back through the listener methods
 * are wrapped in Messages and passed through a Handler to the hosting context. The surface renders
 * only on request, so each queued operation that changes the picture ends with requestRender. Two
 * nested helpers build the EGL context and pick a framebuffer configuration before the renderer is
 * attached.
 */
package com.velvotia.handpaintcad.EngineeringDrawing;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velvotia.handpaintcad.GestureDetector.CADGestureDetector;
import com.velvotia.handpaintcad.GestureDetector.CADScaleGestureDetector;
import com.velvotia.handpaintcad.GestureDetector.SimpleSingleFingerOperateDetectorGestureListener;
import com.velvotia.handpaintcad.GestureDetector.SimpleTwoFingerMoveDetectorGestureListener;
import com.velvotia.handpaintcad.GestureDetector.SimpleTwoFingerRotateDetector;
import com.velvotia.handpaintcad.GestureDetector.SimpleTwoFingerScaleDetector;
import com.velvotia.handpaintcad.GestureDetector.SingleGestureGestureDetector;
import com.velvotia.handpaintcad.Util.OcctJniLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * The hosting Context must implement EngineeringDrawingPageViewInteractionListener. This view
 * forwards work to that listener, and it also implements the renderer-facing listener so it can
 * receive results and relay them.
 */
public class EngineeringDrawingPageView  extends GLSurfaceView implements  EngineeringDrawingPageViewListener{
    //调试TAG
    private final static String TAG = "工程图视图";
    //屏幕上下边距
    private int mIntEdgeOffset = 50;
    //手势感应
    private SingleGestureGestureDetector mGestureDetector = null;

    //定义实例
    private EngineeringDrawingPageViewRender myRenderer;
    //定义回调接口
    private  EngineeringDrawingPageViewInteractionListener  mModelThreeDimensionDisplayInteractionListener = null;

    /**
     * Builds the EGL context for the surface, requesting client version 2 and logging any EGL
     * error raised while doing so.
     */
    private static class ContextFactory implements GLSurfaceView.EGLContextFactory {
        /**
         * Attribute key placed ahead of the requested client version in the attribute list.
         */
        private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            // GLSurfaceView can pass a null config when no configuration was found. Returning null
            // here avoids dereferencing it.
            if (eglConfig == null) return null;
            // clear previous errors
            while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
            }
            // The attribute list is made of key/value pairs ended by EGL_NONE; here one pair asks
            // for client version 2.
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            // No share context is given, so no resources are shared with another EGL context.
            // Earlier errors were drained just above, so the loop below reports only errors from
            // this call.
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
            // error check
            int ec;
            // eglGetError resets the error state to EGL_SUCCESS after reporting, so the loop ends
            // once the pending error is logged. The context is returned even if an error was seen.
            while ((ec = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
                OcctJniLogger.postMessage("Error: eglCreateContext() " + String.format("0x%x", ec));
            }
            return context;
        }

        public void destroyContext(EGL10 egl, EGLDisplay display,
                                   EGLContext context) {
            // Releases a context this factory created when GLSurfaceView tears it down.
            egl.eglDestroyContext(display, context);
        }
    }

    /**
     * Selects a single framebuffer configuration with 8-bit red, green and blue, no alpha, a depth
     * buffer and an 8-bit stencil. If the first request finds nothing, it retries with a smaller
     * depth buffer.
     */
    private static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        /**
         * Drains and logs every pending EGL error so that a later check does not see stale ones.
         */
        private void popEglErrors(EGL10 egl) {
            int ec;
            while ((ec = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
                OcctJniLogger.postMessage("EGL Error: " + String.format("0x%x", ec));
            }
        }

        /**
         * Logs each attribute of a config by name. The two arrays below are parallel, so an
         * attribute added to one must go at the same index in the other.
         */
        private void printConfig(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig) {
            int[]  anAttribIds = {
                    EGL10.EGL_BUFFER_SIZE,
                    EGL10.EGL_ALPHA_SIZE,
                    EGL10.EGL_BLUE_SIZE,
                    EGL10.EGL_GREEN_SIZE,
                    EGL10.EGL_RED_SIZE,
                    EGL10.EGL_DEPTH_SIZE,
                    EGL10.EGL_STENCIL_SIZE,
                    EGL10.EGL_CONFIG_CAVEAT,
                    EGL10.EGL_CONFIG_ID,
                    EGL10.EGL_LEVEL,
                    EGL10.EGL_MAX_PBUFFER_HEIGHT,
                    EGL10.EGL_MAX_PBUFFER_PIXELS,
                    EGL10.EGL_MAX_PBUFFER_WIDTH,
                    EGL10.EGL_NATIVE_RENDERABLE,
                    EGL10.EGL_NATIVE_VISUAL_ID,
                    EGL10.EGL_NATIVE_VISUAL_TYPE,
                    0x3030, // EGL_PRESERVED_RESOURCES
                    EGL10.EGL_SAMPLES,
                    EGL10.EGL_SAMPLE_BUFFERS,
                    EGL10.EGL_SURFACE_TYPE,
                    EGL10.EGL_TRANSPARENT_TYPE,
                    EGL10.EGL_TRANSPARENT_RED_VALUE,
                    EGL10.EGL_TRANSPARENT_GREEN_VALUE,
                    EGL10.EGL_TRANSPARENT_BLUE_VALUE,
                    0x3039, // EGL_BIND_TO_TEXTURE_RGB
                    0x303A, // EGL_BIND_TO_TEXTURE_RGBA
                    0x303B, // EGL_MIN_SWAP_INTERVAL
                    0x303C, // EGL_MAX_SWAP_INTERVAL
                    EGL10.EGL_LUMINANCE_SIZE,
                    EGL10.EGL_ALPHA_MASK_SIZE,
                    EGL10.EGL_COLOR_BUFFER_TYPE,
                    EGL10.EGL_RENDERABLE_TYPE,
                    0x3042, // EGL_CONFORMANT
            };
            String[] anAttribNames = {
                    "EGL_BUFFER_SIZE",
                    "EGL_ALPHA_SIZE",
                    "EGL_BLUE_SIZE",
                    "EGL_GREEN_SIZE",
                    "EGL_RED_SIZE",
                    "EGL_DEPTH_SIZE",
                    "EGL_STENCIL_SIZE",
                    "EGL_CONFIG_CAVEAT",
                    "EGL_CONFIG_ID",
                    "EGL_LEVEL",
                    "EGL_MAX_PBUFFER_HEIGHT",
                    "EGL_MAX_PBUFFER_PIXELS",
                    "EGL_MAX_PBUFFER_WIDTH",
                    "EGL_NATIVE_RENDERABLE",
                    "EGL_NATIVE_VISUAL_ID",
                    "EGL_NATIVE_VISUAL_TYPE",
                    "EGL_PRESERVED_RESOURCES",
                    "EGL_SAMPLES",
                    "EGL_SAMPLE_BUFFERS",
                    "EGL_SURFACE_TYPE",
                    "EGL_TRANSPARENT_TYPE",
                    "EGL_TRANSPARENT_RED_VALUE",
                    "EGL_TRANSPARENT_GREEN_VALUE",
                    "EGL_TRANSPARENT_BLUE_VALUE",
                    "EGL_BIND_TO_TEXTURE_RGB",
                    "EGL_BIND_TO_TEXTURE_RGBA",
                    "EGL_MIN_SWAP_INTERVAL",
                    "EGL_MAX_SWAP_INTERVAL",
                    "EGL_LUMINANCE_SIZE",
                    "EGL_ALPHA_MASK_SIZE",
                    "EGL_COLOR_BUFFER_TYPE",
                    "EGL_RENDERABLE_TYPE",
                    "EGL_CONFORMANT",
            };
            // One-element out parameter, reused for every eglGetConfigAttrib query.
            int[] aValue = new int[1];
            for (int anAttrIter = 0; anAttrIter < anAttribIds.length; ++anAttrIter) {
                int anAttrib = anAttribIds[anAttrIter];
                String anAttrName = anAttribNames[anAttrIter];
                // A query for an attribute the driver does not support fails. Its error is drained
                // and the loop moves on, so one unsupported attribute does not stop the rest from
                // being logged.
                if (egl.eglGetConfigAttrib(eglDisplay, eglConfig, anAttrib, aValue)) {
                    OcctJniLogger.postMessage(String.format("  %s: %d\n", anAttrName, aValue[0]));
                } else {
                    popEglErrors(egl);
                }
            }
        }

        /**
         * Returns the first config matching the spec, or null when neither attempt matches.
         */
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            // setup OpenGL ES 2.0 desired setup
            int[] configSpec = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 0, EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE};

            // Only one config is requested, so the driver's best match for the spec is taken and
            // num_config is never consulted.
            EGLConfig[] configs = new EGLConfig[1];
            int[] num_config = new int[1];
            // Either a failed call or an empty result leads to the fallback, which writes 16 at
            // index 9. The pairs at indices 0 to 7 are red, green, blue and alpha, index 8 is
            // EGL_DEPTH_SIZE and index 9 holds its value. Only the depth request drops from 24 to
            // 16 bits; every other field stays the same.
            if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || configs[0] == null) {
                // fall back to a 16-bit depth buffer
                configSpec[9] = 16;
                // Clears errors left by the first attempt before retrying.
                popEglErrors(egl);
                if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || configs[0] == null) {
                    OcctJniLogger.postMessage("Error: eglChooseConfig() has failed!");
                    return null;
                }
            }
            // Reached when either attempt succeeded; returns the single config it found.
            return configs[0];
        }
    }

    /**
     * Wires up the EGL helpers, the renderer and the gesture detectors. Order matters:
     * GLSurfaceView rejects a context factory or config chooser set after setRenderer, and
     * setRenderMode only works once a renderer is set.
     */
    public EngineeringDrawingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException if the hosting Context does not implement the interaction
        // listener.
        mModelThreeDimensionDisplayInteractionListener = (EngineeringDrawingPageViewInteractionListener)context;
        // Asks GLSurfaceView to keep the EGL context across onPause where the device allows, so GL
        // resources need not be rebuilt on resume.
        this.setPreserveEGLContextOnPause(true);
        //设置图形预处理方法
        this.setEGLContextFactory(new ContextFactory());
        //设置特定的图形处理功能
        this.setEGLConfigChooser (new ConfigChooser());
        //创建一个渲染器实例
        myRenderer = new EngineeringDrawingPageViewRender(mModelThreeDimensionDisplayInteractionListener.getConfig(),this);
        //覆盖此方法以指定将绘制此视图的渲染器。
        this.setRenderer(myRenderer);
        //设置渲染模式为因请求才渲染
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        //主线程处理三维模型的事件（主要是模型的打开状态）
        mMainHandler = new MainHandler();

        // 创建手势感应实例
        // 双指缩放
        final CADScaleGestureDetector scaleGestureDetector = new CADScaleGestureDetector(context, new SimpleTwoFingerScaleDetector() {
            // Runs on the touch thread. The values are captured and the renderer call is deferred
            // to the GL thread, so the renderer receives gestures there in the order they arrived.
            @Override
            public void onTwoFingerScale(final float fscale, final float fx, final float fy) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // 处理双指缩放的线程
                        myRenderer.onActionTwoFingerScale(fscale, fx, fy);
                        // 申请重新绘制画面
                        requestRender();
                    }
                });
            }
        });

        // 双指移动
        CADGestureDetector mTwoFingerMoveDetector = new CADGestureDetector(context, new SimpleTwoFingerMoveDetectorGestureListener(2) {
            @Override
            public void onTwoFingerMove(final float fx, final float fy) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // 处理双指移动的线程
                        myRenderer.onActionTwoFingerMove(fx, fy);
                        // 申请重新绘制画面
                        requestRender();
                    }
                });
            }
        });

        // 双指旋转（三维时使用）
        SimpleTwoFingerRotateDetector mTwoFingerRotateDetector = new SimpleTwoFingerRotateDetector() {
            //多指旋转
            @Override
            public void onTwoFingerRotate(final float frotate, final float fx, final float fy){
                //添加一个线程
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // 处理双指旋转的线程
                        myRenderer.onActionTwoFingerRotate(frotate, fx, fy);
                        // 申请重新绘制画面
                        requestRender();
                    }
                });
            }
        };

        // 单指操作（绘图时或者灰度图）
        mGestureDetector = new SingleGestureGestureDetector(
                getContext(),
                new SimpleSingleFingerOperateDetectorGestureListener(2) {
                    // Set when a gesture begins inside an edge band and cleared on every new down.
                    // It suppresses the move, two-finger move and up callbacks of that same
                    // gesture.
                    boolean mBooleanHasTouchTop = false;

                    @Override
                    public void onSingleDown(float fx, float fy, boolean shouldrotate) {
                        // 初始偏移量
                        mBooleanHasTouchTop = false;
                        // Example with a height of 1000 and the 50-pixel offset: a down at y 30 or
                        // y 960 is rejected and marks the gesture, while a down at y 500 is queued
                        // to the renderer.
                        if (fy < mIntEdgeOffset || fy > getHeight() - mIntEdgeOffset) {
                            // 在顶端和底端不响应Touch
                            mBooleanHasTouchTop = true;
                            return;
                        }

                        // The first three renderer arguments are always zero here and in the other
                        // single-finger callbacks; only the coordinates vary.
                        queueEvent(new Runnable() {
                                       @Override
                                       public void run() {
                                           // 处理单指按下的线程
                                           myRenderer.onActionDown(0, 0, 0, fx, fy);
                                           // 申请重新绘制画面
                                           requestRender();
                                       }
                                   }
                        );
                    }

                    @Override
                    public void onSingleMove(float fx, float fy){
                        if (mBooleanHasTouchTop) {
                            // 在顶端和底端不响应Touch
                            return;
                        }
                        // Each move queues its own Runnable, so the GL thread replays every
                        // sampled position in order rather than only the latest one.
                        queueEvent(new Runnable() {
                                       // 处理单指移动的线程
                                       @Override
                                       public void run() {
                                           myRenderer.onActionMove(0, 0, 0, fx, fy);
                                           // 申请重新绘制画面
                                           requestRender();
                                       }
                                   }
                        );
                    }

                    // Does no work. Lifting the finger reaches the renderer through onActionUp
                    // below.
                    @Override
                    public void onSingleUp(float fx, float fy){

                    }

                    // Two-finger pans reported by the single-gesture detector reach the renderer
                    // here, with the same edge-band suppression as single-finger moves.
                    @Override
                    public void onTwoFingerMove(final float fx, final float fy) {
                        if (mBooleanHasTouchTop) {
                            // 在顶端和底端不响应Touch
                            return;
                        }
                        queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                // 处理双指移动的线程
                                myRenderer.onActionTwoFingerMove(fx, fy);
                                // 申请重新绘制画面
                                requestRender();
                            }
                        });
                    }

                    @Override
                    public void onSingleFillUp(float fx, float fy) {

                    }

                    // Action_UP
                    @Override
                    public void onActionUp(float fx, float fy)
                    {
                        // Suppressed for gestures that began in an edge band, so the renderer
                        // never gets an up without the matching down.
                        if (mBooleanHasTouchTop) {
                            // 在顶端和底端不响应Touch
                            return;
                        }

                        queueEvent(new Runnable() {
                                       @Override
                                       public void run() {
                                           // 处理单指抬起的线程
                                           myRenderer.onActionUp(0,0,0, fx, fy);
                                           // 申请重新绘制画面
                                           requestRender();
                                       }
                                   }
                        );
                    }

                    @Override
                    protected void onSingleConfirmed(float fx, float fy){
                        // Forwards a tap that the detector has confirmed as single, with the same
                        // zeroed leading arguments.
                        queueEvent(new Runnable() {
                                       @Override
                                       public void run() {
                                           myRenderer.onSingleConfirmed(0,0,0, fx, fy);
                                           // 申请重新绘制画面
                                           requestRender();
                                       }
                                   }
                        );
                    }

                    @Override
                    public void onLongPress(final float fx, final float fy) {
                        // The detector's long-press flag is set at once on the touch thread. The
                        // renderer call happens only when the GL thread reaches the queued
                        // Runnable. The null check covers the window before mGestureDetector is
                        // assigned.
                        if(mGestureDetector!=null)
                            mGestureDetector.setBooleanLongPress(true);

                        queueEvent(new Runnable() {
                                       @Override
                                       public void run() {
                                           myRenderer.onLongPress(0,0,0,fx,fy);
                                           // 申请重新绘制画面
                                           requestRender();
                                       }
                                   }
                        );
                    }

                    // Handles a double tap. The hosting listener's ondbclk is asked first, and
                    // only when it returns false does the renderer get onActionDblDown and a
                    // redraw.
                    @Override
                    public void onSingleReset(float fx, float fy) {
                        // 双击
                        queueEvent(new Runnable() {
                                       @Override
                                       public void run() {
                                           // ondbclk is called inside the queued Runnable, so the
                                           // hosting listener runs it on the GL thread, not the UI
                                           // thread.
                                           boolean ret = mModelThreeDimensionDisplayInteractionListener.ondbclk();

                                           if(!ret)
                                           {
                                               myRenderer.onActionDblDown(0,0,0,fx,fy);
                                               // 申请重新绘制画面
                                               requestRender();
                                           }


                                       }
                                   }
                        );
                    }
                }
        );

        // Consumes every event by returning true, so the view's own click handling never sees
        // these touches.
        this.setOnTouchListener(new OnTouchListener() {
            long lastpointerupactiontime = 0;
            public boolean onTouch(View v, MotionEvent event) {
                //取得按下时的时间，必须要在判断双指还是单指之前取
                lastpointerupactiontime=event.getDownTime();
                // Multi-pointer events go to the scale detector first. Every event, single or
                // multi-pointer, then also goes to mGestureDetector.
                if (event.getPointerCount() > 1) {
                    // 多指时交给缩放检测
                    scaleGestureDetector.onTouchEvent(event);
                }
                // 单指操作
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    //处理三维模型的Handler
    private MainHandler mMainHandler;

    /**
     * Built with Handler's no-argument constructor, so it runs on the Looper of the thread that
     * constructed the view. Every result from the renderer side passes through it to the hosting
     * listener on that thread.
     */
    class MainHandler extends Handler {
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // The Bundle keys read below must match the keys written by the sender methods further
            // down. A missing key yields 0, 0f or null rather than an error.
            Bundle aData = msg.getData();
            // Each message must carry an EngineeringDrawingMessageType in obj. A null obj makes
            // the switch throw NullPointerException, and a value with no case is ignored.
            EngineeringDrawingMessageType aMessageType = (EngineeringDrawingMessageType)msg.obj;
            switch(aMessageType)
            {
                case ENGINEERING_DRAWING_MESSAGE_TYPE_UPDATEPROGRESS:
                {
                    int progress =  aData.getInt("progress");
                    mModelThreeDimensionDisplayInteractionListener.updateProgress(progress);
                }
                break;
                case ENGINEERING_DRAWING_MESSAGE_TYPE_LABELRESULT:
                {
                    int result =  aData.getInt("labelResult");
                    mModelThreeDimensionDisplayInteractionListener.labelResult(result);
                }
                break;
                case ENGINEERING_DRAWING_MESSAGE_TYPE_SAVEIMAGERET:
                {
                    int what = aData.getInt("saveImageWhat");
                    String path = aData.getString("saveImagePath");
                    // A save result sent through saveImageRet is handed to the listener as
                    // saveImageWhat.
                    mModelThreeDimensionDisplayInteractionListener.saveImageWhat(what,path);
                }
                break;
                case ENGINEERING_DRAWING_MESSAGE_TYPE_OpenModelFinished:
                {
                    float scale = aData.getFloat("scale");
                    int scaleviewtosheet_view = aData.getInt("scaleViewToSheet_View");
                    int scaleviewtosheet_sheet = aData.getInt("scaleViewToSheet_Sheet");

                    mModelThreeDimensionDisplayInteractionListener.openModelFinished(scale,scaleviewtosheet_view,scaleviewtosheet_sheet);
                }
                break;
                case ENGINEERING_DRAWING_MESSAGE_TYPE_AddShapeFinished:
                {
                    // Completion signal only; the message carries no data.
                    mModelThreeDimensionDisplayInteractionListener.addShapeFinished();
                }
                break;
                case ENGINEERING_DRAWING_MESSAGE_TYPE_SECTIONRESULT:
                {
                    int result = aData.getInt("sectionResult");
                    mModelThreeDimensionDisplayInteractionListener.sectionResult(result);
                }
                break;
                case ENGINEERING_DRAWING_MESSAGE_TYPE_GEOMETRYRESULT:
                {
                    int result = aData.getInt("geometryResult");
                    mModelThreeDimensionDisplayInteractionListener.geometryResult(result);
                }
                break;
                case ENGINEERING_DRAWING_MESSAGE_TYPE_FILLRESULT:
                {
                    int result = aData.getInt("fillResult");
                    mModelThreeDimensionDisplayInteractionListener.fillResult(result);
                }
                break;
                case ENGINEERING_DRAWING_MESSAGE_TYPE_SHOWITEMPROPERTYUI:
                {
                    String  idData = aData.getString("itemProperty");
                    mModelThreeDimensionDisplayInteractionListener.showEngineeringDrawingItemPropertyUI(idData);
                }
                break;
                default:
                    break;
            }
        }}

    /**
     * Unlike the other commands, this calls the renderer directly on the caller's thread and
     * returns its string synchronously, without queuing or redrawing.
     */
    public String parserSymbolFromPatFile(String patFileName) {
        String ret  = myRenderer.parserSymbolFromPatFile(patFileName);
        return ret;
    }

    /**
     * Like the methods that follow, returns at once and only queues the work. The renderer call
     * and the redraw happen later on the GL thread, in the order the commands were issued.
     */
    public void enterMark()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingEnterMark();
                requestRender();
            }
        });
    }

    public void exitMark()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingExitMark();
                requestRender();
            }
        });

    }

    /**
     * The type is captured by the Runnable, so the renderer sees the value that was passed at call
     * time.
     */
    public void engineeringDrawingLabel(final  EngineeringDrawingLabelType aEngineeringDrawingLabelType)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingLabel(aEngineeringDrawingLabelType);
                requestRender();
            }
        });
    }

    /**
     * The enter and exit calls for label, fill, mark and geometry modes are all queued, so an exit
     * issued right after an enter still runs after it.
     */
    public void enterLabel()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingEnterLabel();
                requestRender();
            }
        });
    }

    public void exitLabel()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingExitLabel();
                requestRender();;
            }
        });
    }

    public void engineeringDrawingFill(final EngineeringDrawingFillType type)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingFill(type);
                requestRender();;
            }
        });
    }

    public void enterFill()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingEnterFill();
                requestRender();
            }
        });
    }

    public void exitFill()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingExitFill();
                requestRender();
            }
        });
    }

    /**
     * Passes the orientation value to the renderer unchanged, then requests a redraw.
     */
    public void changeConfiguration(final  int landscapePortrait)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.changeConfiguration(landscapePortrait);
                requestRender();
            }
        });
    }

    public void engineeringDrawingMark(final  EngineeringDrawingMarkType type)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingMark(type);
                requestRender();
            }
        });
    }

    /**
     * Queues no requestRender, so this call does not by itself redraw the picture.
     */
    public void engineeringDrawingExport(final  String filePath)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingExport(filePath);
            }
        });
    }

    /**
     * Queues loading of a model file by path, followed by a redraw.
     */
    public void openModelAddShape(final String filePath)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.openModelAddShape(filePath);
                requestRender();
            }
        });
    }

    /**
     * Like export, queues no redraw. A result reaching saveImageRet is delivered by MainHandler to
     * the listener as saveImageWhat.
     */
    public void saveEngineeringDrawingImage(final int saveForWhat, final String strPathName)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.saveEngineeringDrawingImage(saveForWhat, strPathName);
            }
        });
    }

    public void enterGeometry()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingEnterGeometry();
                requestRender();
            }
        });
    }

    public void exitGeometry()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingExitGeometry();
                requestRender();;
            }
        });
    }

    /**
     * The setting string is handed to the renderer unchanged.
     */
    public void applyEngineeringDrawingConfig(final String stringSetting)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.applyEngineeringDrawingConfig(stringSetting);
                requestRender();
            }
        });
    }

    public void geometryDetail()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.geometryDetail();
                requestRender();
            }
        });
    }

    public void faceMiddleLine(){
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.faceMiddleLine();
                requestRender();
            }
        });
    }

    public void lineMiddleLine(){
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.lineMiddleLine();
                requestRender();
            }
        });
    }

    public void engineeringDrawingSelectTemplate(final String stringTemplatePath)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.engineeringDrawingSelectTemplate(stringTemplatePath);
                requestRender();
            }
        });
    }

    /**
     * Both the property string and the openModel flag are captured at call time and forwarded
     * together.
     */
    public void addShapeHLRModel(final String stringCreateProp, final boolean openModel)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.addShapeHLRModel(stringCreateProp, openModel);
                requestRender();
            }
        });
    }

    public void sectionView()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.sectionView();
                requestRender();
            }
        });
    }

    public void deleteDrawingItem()
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.deleteDrawingItem();
                requestRender();;
            }
        });
    }

    public void updateProperty(final String stringProperty)
    {
        queueEvent( new Runnable() {
            @Override
            public void run() {
                myRenderer.updateProperty(stringProperty);
                requestRender();;
            }
        });
    }

    /**
     * The three log lines trace the call. The first runs on the calling thread; the second and
     * third run on the GL thread before and after the renderer opens the model, so the gap between
     * them shows how long the open took.
     */
    public void openModel(final String stringModelPath, final String stringTemplatePath)
    {
        Log.i(TAG,"打开模型文件 1");
        queueEvent( new Runnable() {
            @Override
            public void run() {
                Log.i(TAG,"打开模型文件 2");

                myRenderer.openModel(stringModelPath,stringTemplatePath);
                Log.i(TAG,"打开模型文件 3");

                requestRender();

            }
        });
    }
    /**
     * May be called from any thread. The value is packed under the key progress and delivered on
     * MainHandler's thread, so the listener's updateProgress always runs there.
     */
    @Override
    public void updateProgress(int progress){
        Log.i(TAG,"更新进度 1 "+progress);
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_UPDATEPROGRESS;
        Bundle aBundle = new Bundle();
        aBundle.putInt("progress",progress);
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);
        Log.i(TAG,"更新进度 1 end");
    }

    /**
     * Same pattern as updateProgress: one int under labelResult, decoded by the matching case in
     * MainHandler.
     */
    @Override
    public void labelResult(int result) {
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_LABELRESULT;
        Bundle aBundle = new Bundle();
        aBundle.putInt("labelResult",result);
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);
    }

    /**
     * The what code and the path travel in one Bundle, so the listener always receives both from
     * the same save.
     */
    @Override
    public void saveImageRet(int what, String path) {
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_SAVEIMAGERET;
        Bundle aBundle = new Bundle();
        aBundle.putInt("saveImageWhat",what);
        aBundle.putString("saveImagePath",path);
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);
    }

    /**
     * All three values share one message, so the listener never sees a scale from one open paired
     * with ratios from another.
     */
    @Override
    public void openModelFinished(float scale, int scaleViewToSheet_View, int scaleViewToSheet_Sheet) {
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_OpenModelFinished;
        Bundle aBundle = new Bundle();
        aBundle.putFloat("scale",scale);
        aBundle.putInt("scaleViewToSheet_View",scaleViewToSheet_View);
        aBundle.putInt("scaleViewToSheet_Sheet",scaleViewToSheet_Sheet);
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);

    }

    @Override
    public void addShapeFinished()
    {
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_AddShapeFinished;
        Bundle aBundle = new Bundle();
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);
    }

    /**
     * The keys fillResult, geometryResult and sectionResult used by these senders must match the
     * keys read in the matching MainHandler cases.
     */
    @Override
    public void fillResult(int result) {
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_FILLRESULT;
        Bundle aBundle = new Bundle();
        aBundle.putInt("fillResult",result);
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);
    }

    @Override
    public void geometryResult(int result) {
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_GEOMETRYRESULT;
        Bundle aBundle = new Bundle();
        aBundle.putInt("geometryResult",result);
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);
    }

    /**
     * The id string travels under itemProperty and reaches showEngineeringDrawingItemPropertyUI
     * unchanged, on MainHandler's thread.
     */
    @Override
    public void showEngineeringDrawingItemPropertyUI(String idStr) {
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_SHOWITEMPROPERTYUI;
        Bundle aBundle = new Bundle();
        aBundle.putString("itemProperty",idStr);
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);
    }

    @Override
    public void sectionResult(int result) {
        Message aMessage = new Message();
        aMessage.obj = EngineeringDrawingMessageType.ENGINEERING_DRAWING_MESSAGE_TYPE_SECTIONRESULT;
        Bundle aBundle = new Bundle();
        aBundle.putInt("sectionResult",result);
        aMessage.setData(aBundle);
        mMainHandler.sendMessage(aMessage);
    }

    /**
     * Contract the hosting Context must fulfil. getConfig is called directly from the constructor
     * and ondbclk from a queued GL-thread Runnable. Every other method is invoked only from
     * MainHandler.
     */
    public  interface EngineeringDrawingPageViewInteractionListener{
        String getConfig();
        boolean ondbclk();
        void updateProgress(int progress);
        void labelResult(int result);
        void saveImageWhat(int what,String path);
        void openModelFinished(float scale, int scaleViewToSheet_View, int scaleViewToSheet_Sheet);
        void addShapeFinished();
        void fillResult(int result);
        void geometryResult(int result);
        void sectionResult(int result);
        void showEngineeringDrawingItemPropertyUI(String itemPropertyStr);
    }

    @Override
    protected void onDetachedFromWindow() {
        // super stops the GL thread, so the native viewer is freed after its last frame.
        super.onDetachedFromWindow();
        myRenderer.destroy();
    }
}
