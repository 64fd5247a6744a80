/*
 * Forwards touch input and application commands to a CADSceneRender that runs on this
 * GLSurfaceView's render thread, and sends the renderer's notifications back to the hosting
 * Context. Almost every public method wraps one renderer call in queueEvent so that it runs on the
 * GL thread. It then asks for a frame through renderapi or fastrenderapi, which also read the
 * scene status and model list and post them as Messages. The renderer calls back through
 * CADSceneRenderInteractionListener; those callbacks pack their arguments into a Bundle under
 * fixed keys and send it to MainHandler. MainHandler unpacks the same keys on the thread that
 * built the view and calls CADGLSurfaceViewInteractionListener. Timed Runnables on that handler
 * drive animation playback and screen recording, and two nested classes pick the EGL configuration
 * and create an OpenGL ES 2 context.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velvotia.handpaintcad.Animation.AnimationKeyFrame;
import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.Base.CameraAction;
import com.velvotia.handpaintcad.Base.CaptureType;
import com.velvotia.handpaintcad.Base.ConvertType;
import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.GeometryAssembleType;
import com.velvotia.handpaintcad.Base.HideType;
import com.velvotia.handpaintcad.Base.ImportExportType;
import com.velvotia.handpaintcad.Base.LableType;
import com.velvotia.handpaintcad.Base.MarkInfo;
import com.velvotia.handpaintcad.Base.MarkType;
import com.velvotia.handpaintcad.Base.ModelEditorType;
import com.velvotia.handpaintcad.Base.ModelType;
import com.velvotia.handpaintcad.Base.OnOffUtilType;
import com.velvotia.handpaintcad.Base.ProjectionType;
import com.velvotia.handpaintcad.Base.RenderSetType;
import com.velvotia.handpaintcad.Base.SceneModels;
import com.velvotia.handpaintcad.Base.ShapeBuilderUIAction;
import com.velvotia.handpaintcad.Base.StepCreateAction;
import com.velvotia.handpaintcad.Base.SubSelModelType;
import com.velvotia.handpaintcad.Base.UIHandleMessageType;
import com.velvotia.handpaintcad.Base.UIOperateType;
import com.velvotia.handpaintcad.Base.ViewPortType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.GeometryConstraintType;
import com.velvotia.handpaintcad.GeometryConstraintFragment.StepCreateGeometryConstraintAction;
import com.velvotia.handpaintcad.GestureDetector.CADGestureDetector;
import com.velvotia.handpaintcad.GestureDetector.CADScaleGestureDetector;
import com.velvotia.handpaintcad.GestureDetector.SimpleSingleFingerOperateDetectorGestureListener;
import com.velvotia.handpaintcad.GestureDetector.SimpleTwoFingerMoveDetectorGestureListener;
import com.velvotia.handpaintcad.GestureDetector.SimpleTwoFingerRotateDetector;
import com.velvotia.handpaintcad.GestureDetector.SimpleTwoFingerScaleDetector;
import com.velvotia.handpaintcad.GestureDetector.SingleGestureGestureDetector;
import com.velvotia.handpaintcad.Util.OcctJniLogger;
import com.google.gson.Gson;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Methods that call myRenderer without queueEvent run on the caller's thread and return the
 * renderer's answer at once. These include getMarkInfo, convertcamera, the layer, camera, light
 * and model property getters, the formula and position calculators, hasmodify, hassaved and
 * analysis for non-drawing types. All other work reaches the renderer in the order it was queued
 * on the GL thread.
 */
public class CADGLSurfaceView extends GLSurfaceView implements CADSceneRender.CADSceneRenderInteractionListener {  //渲染引擎，视图处理类

    // 定义绘图区域用户交互的回调
	public interface CADGLSurfaceViewInteractionListener {
		void onSurfaceCreated();
		void updatescenelist(String stringScene);//更新模型树，视图树
		void showModelUI(int modeltag, ModelType modelType);
		/**
		 * Receives the SceneStatus fields as unpacked by the UPDATEUI case. The ProjectionType
		 * comes from the renderer's integer used as an ordinal, and the last flag tells whether
		 * the default light is active.
		 */
		void updateui(boolean canredo,boolean canundo,boolean hasselectshape,boolean hasAisDimension,boolean hasAisConstraint,boolean hasAisMark,String handpaintname,ProjectionType type,boolean bool);
		void getselectmaterial(String stringmaterial);
		void getselectstyle(String stringstyle);
        void updatemodelanimation(String stringaimationsetting);
        void updatesceneanimation(String stringaimationsetting);
        void updateAnimationProgress(float tm);
		void updatesaveasresult(String strpara);
        void asyncSceneUI(String strSceneStatus);   //将三维的TreeItem同步到二维的treeview
        void asyncSceneGridToUI(double gridsize);   //将三维的栅格和捕捉间距同步到二维
        void checkStepCreateStep(int modelEditorType, int step, boolean ok);
        void stepcreatenextstep(int modelType, int step);
        void stepcreatenfinish(int modelType);
        void showopsetting(int transformType, int transformaxes, int transfromaxes2, int posx, int posy, float value1, float value2, float value3, boolean clickShow);
        void exitshapeedit();
        void upLoadModel(String name,String path);
        void showmultimodelui(String strModels);    //显示选择模型菜单
        void updatemodelproperty(String strModelTag,int intModelTag);
        void asyncparamtoui(String strSceneStatus);   //将三维的TreeItem同步到二维的Param
        void exitgeometryedit();
        void checkstepcreategeometryconstraintstep(int modelEditorType, int step, boolean ok);//更新草图管理器中草图操作结果
        void showshapebuilderui(int modelType, int paraType, float x, float y, float z, int posx, int posy, boolean lastStep);
        void updateassembleui(String strAssembles);
        void updatecallassemble(boolean bool, int intTag);
        void showshapebuilderpntui(int modelType, float x, float y, float z, float x1, float y1, float z1, int posx, int posy, int paraType, boolean lastStep);
        void showPrompt(String strPrompt);
        void notifyEnterSketch();
        void notifyExitSketch();
        void updateModelBuilderProgress(String info, int value);
        void initialfontlibrary(String stringpath);

        void showViewCubeSetting();

        void updateClipplaneUI(boolean bool);
        String getconfig();

        void updateModelInfo(AnalysisType type, String strInfo);

        /**
         * Called on the GL thread inside onSingleReset. Returning true consumes the reset gesture,
         * so the renderer's double-click action is skipped for that touch.
         */
        boolean ondbclk();
        boolean getTwoFingerRotate();

        void createCamera(String strCamera);
        void createLayer(String strLayer);
        void createLight(String strLight);
        void createObject(String strObject);
    }

    private static final String TAG = "GL视图";

	private CADGLSurfaceViewInteractionListener mListener = null;				    //用户交互的监听者
	private boolean mBooleanTwoFingerRotate = false;                                //是否使能双指旋转

    /**
     * Height in pixels of the top and bottom bands in which a press is ignored. updateUIParam sets
     * it to half its unit size, so a unit of 100 gives the default of 50.
     */
    int mUnitSize = 50;//上下边缘不响应触摸的尺寸
    /**
     * Side in pixels of the top-right square whose events go only to mGestureDetectorViewCube.
     * updateUIParam sets it to 1.5 times the unit size, so a unit of 100 gives the default of 150.
     */
    int mCubeBoxSize = 150;//右上角 ViewCube 区域的尺寸

	/**
	 * Recomputed on every touch from the first pointer's tool type. It is passed as an int to the
	 * renderer's down, move, up, confirm and long-press actions.
	 */
	private int mBooleanIsPen = 0;				//为1时是触控笔

	private SingleGestureGestureDetector mGestureDetector;			    //单指手势探测器
    /**
     * Only fed events that fall inside the corner box. A double tap there resets the view, and a
     * confirmed single tap opens the ViewCube settings.
     */
    private CADGestureDetector mGestureDetectorViewCube;

    /**
     * Built in the constructor and installed as the GLSurfaceView renderer. Queued runnables call
     * it on the GL thread; the direct getters call it on whatever thread calls them.
     */
    private CADSceneRender myRenderer = null;
    /**
     * Each view holds its own, created in its constructor. Every Message, and the animation and
     * recording Runnables, pass through it and are handled on the Looper of the thread that ran
     * the constructor.
     */
    private MainHandler mainHandler = null;

    /**
     * Flipped by record. mRunnableRecord keeps rescheduling itself only while this is true.
     */
    boolean mBooleanRecord = false;
    /**
     * Delay in milliseconds between recorded frames, so 1000 gives one captured frame per second.
     */
    private int mIntRecordFPS = 1000;

    //录屏
    private Runnable mRunnableRecord = new Runnable() {
        @Override
        public void run() {

            if(mBooleanRecord) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "录屏 添加帧");
                        myRenderer.recordframe();
                    }
                });

                mainHandler.postDelayed(this, mIntRecordFPS);
            }
        }
    };

    //动画
    private float animationtm=0;
    /**
     * Playback rate. Each tick waits 1000 divided by this value, cast to int, so 29 gives a 34 ms
     * delay (1000/29 = 34.48, truncated). configanimation sets it to playFrameTo minus one.
     */
    private int mIntAnimationFPS = 29;
    /**
     * When true, reaching the end of the animation starts playback again through animationstart.
     */
    private boolean mBooleanAnimationRecycle = true;

    /**
     * True while playing. animationstart flips it on the GL thread and animationstop clears it on
     * the caller's thread; mRunnableAnimate stops rescheduling as soon as it reads false.
     */
    private boolean mBooleanAnimation = false;
    /**
     * One playback tick on the handler thread. If the renderer says the animation is not complete,
     * the tick queues animationupdate plus a redraw on the GL thread, reports progress and
     * reschedules itself one frame delay later. If the animation is complete, the tick reports the
     * final progress, clears the flag and, when looping, starts again.
     */
    private Runnable mRunnableAnimate = new Runnable() {
        @Override
        public void run() {

            if(mBooleanAnimation) {
                boolean bool = myRenderer.isanimationcomplete();

                if (bool == false) {
                    queueEvent(new Runnable() {

                        @Override
                        public void run() {
                            animationtm = myRenderer.animationupdate();

                            CADGLSurfaceView.this.requestRender();
                        }

                    });


                    mListener.updateAnimationProgress(animationtm);
                    mainHandler.postDelayed(this, (int)(1000.0f/mIntAnimationFPS));
                }
                else {
                    //计算播放结束
                    mListener.updateAnimationProgress(animationtm);
                    // The flag must be cleared before animationstart runs. That method toggles, so
                    // with the flag false it takes the start branch; if the flag were still true
                    // it would pause instead.
                    mBooleanAnimation = false;
                    if(mBooleanAnimationRecycle) {
                        animationstart();
                    }
                }
            }
        }
    };

	/**
	 * The order of calls matters. The EGL context factory and config chooser have to be set before
	 * setRenderer, and setRenderMode only works after it, as GLSurfaceView requires. The listener
	 * is read before the renderer is built because its getconfig string is handed to
	 * CADSceneRender.
	 */
	public CADGLSurfaceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// 手动初始化OpenGL默认环境
		setPreserveEGLContextOnPause(true);
		// Installs the factory that asks for an ES 2 context and logs creation errors instead of
		// throwing.
		setEGLContextFactory(new ContextFactory());
		// Installs the chooser that tries a 24-bit depth buffer first and falls back to 16-bit.
		setEGLConfigChooser(new ConfigChooser());


		// Throws ClassCastException if the hosting Context does not implement
		// CADGLSurfaceViewInteractionListener.
		mListener = (CADGLSurfaceViewInteractionListener)context;	//获取用户交互的监听者
        mBooleanTwoFingerRotate = mListener.getTwoFingerRotate();
        String stringconfig = mListener.getconfig();

        // Set the Renderer for drawing on the GLSurfaceView
        myRenderer = new CADSceneRender(stringconfig, this);
        setRenderer(myRenderer);

        // Render the view only when there is a change in the drawing data
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Fed by the touch listener only when more than one pointer is down outside the corner
        // box. The scale factor and focus point go to the renderer on the GL thread, followed by a
        // fast refresh that skips the model tree.
        CADScaleGestureDetector gestureDetectorTwoFingerScale = new CADScaleGestureDetector(context, new SimpleTwoFingerScaleDetector() {
            @Override
            public void onTwoFingerScale(final float fscale, final float fx, final float fy) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        myRenderer.onActionTwoFingerScale(fscale, fx, fy);
                        fastrenderapi();
                    }
                });
            }
        });

        CADGestureDetector gestureDetectorTwoFingerMove = new CADGestureDetector(context, new SimpleTwoFingerMoveDetectorGestureListener(2) {//双指单击，双指平移
            @Override
            public void onTwoFingerMove(final float fx, final float fy) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        myRenderer.onActionTwoFingerMove(fx, fy);
                        fastrenderapi();
                    }
                });
            }
        });

        SimpleTwoFingerRotateDetector gestureDetectorTwoFingerRotate = new SimpleTwoFingerRotateDetector() {//双指旋转

            @Override
            public void onTwoFingerRotate(final float frotate, final float fx, final float fy) {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        myRenderer.onActionTwoFingerRotate(frotate, fx, fy);
                        fastrenderapi();
                    }
                });
            }
        };

        //ViewCube 手势
        mGestureDetectorViewCube = new CADGestureDetector(getContext(), new CADGestureDetector.SimpleOnGestureListener() {

            // A double tap in the corner box passes all-zero arguments to onActionDblDown, whereas
            // onSingleReset passes the touch point. It then does a full refresh.
            public boolean onDoubleTap(MotionEvent e) {//双击 回正视图
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                       //回正

                        myRenderer.onActionDblDown(0,0,0, 0,0);
                        renderapi();
                    }
                });
                return super.onDoubleTap(e);
            }

            public boolean onSingleTapUp(MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {//单击 打开ViewCube设置
                // Calls the listener directly on the UI thread rather than through a MainHandler
                // message.
                mListener.showViewCubeSetting();
                return super.onSingleTapConfirmed(e);
            }

        });


		// Handles every event outside the corner box. Each callback hands its touch point to the
		// renderer on the GL thread. Moves use fastrenderapi because they fire continuously, while
		// down, up, confirm, reset and long press use renderapi so that the model tree is rebuilt
		// as well.
		mGestureDetector = new SingleGestureGestureDetector(getContext(), new SimpleSingleFingerOperateDetectorGestureListener(2) {

            // Set when a press starts inside a top or bottom band. It blocks that press's moves
            // and its up, so the renderer never receives a move or up without the matching down.
            boolean mBooleanHasTouchTop = false;

            public void onSingleUp(float fx, float fy){

            }

			public void onSingleFillUp(float fx, float fy){

            }

			public void onTwoFingerMove(final float fx, final float fy) {	//用两只手指按住屏幕移动，视图移动
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        myRenderer.onActionTwoFingerMove(fx, fy);
                        fastrenderapi();
                    }
                });

			}

			public void onSingleDown(final float fx, final float fy, boolean bool) {  //手指按下
                // For a view 1000 px high with mUnitSize 50, presses with fy below 50 or above 950
                // stop here. Only the y coordinate is tested, so the side edges always respond.
                if(fy < mUnitSize || fy > CADGLSurfaceView.this.getHeight()-mUnitSize){  //触及上下边缘则不处理事件
                    mBooleanHasTouchTop = true;
                    return;
                }

                // Reset on every accepted press, so an ignored press in a band affects only its
                // own gesture.
                mBooleanHasTouchTop = false;

                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        myRenderer.onActionDown(0,0, mBooleanIsPen, fx, fy);
                        renderapi();
                    }
                });

			}

			public void onSingleMove(final float fx, final float fy) {		//手指滑动
                // Drops moves belonging to a press that began in a band; onActionUp below makes
                // the same check.
                if(mBooleanHasTouchTop) return;
                queueEvent(new Runnable() {
                    @Override
                    public void run() {

                        myRenderer.onActionMove(0,0, mBooleanIsPen, fx, fy);

                        fastrenderapi();
                    }
                });
            }

			public void onSingleReset(final float fx, final float fy){
                // On the GL thread the listener is asked first. Only when it returns false does
                // the renderer treat the point as a double click and the view do a full refresh.
                Log.i(TAG, "onSingleReset 1");
				queueEvent(new Runnable() {
					@Override
					public void run() {
                        Log.i(TAG, "onSingleReset 2");
                        boolean bool = mListener.ondbclk();
                        Log.i(TAG, "onSingleReset 3");
                        if(!bool){
                            Log.i(TAG, "onSingleReset 4");
                            myRenderer.onActionDblDown(0, 0, 0, fx, fy);
                            Log.i(TAG, "onSingleReset 5");
                            renderapi();
                        }
					}
				});
			}

			public void onSingleConfirmed(final float fx, final float fy){
				queueEvent(new Runnable() {
					@Override
					public void run() {
						myRenderer.onSingleConfirmed(0,0, mBooleanIsPen, fx, fy);
						renderapi();
					}
				});
			}

			public void onLongPress(final float fx, final float fy){

				// The detector's long-press flag is set at once on the UI thread, while the
				// renderer call waits in the GL queue behind any earlier events.
				if( mGestureDetector != null)
					mGestureDetector.setBooleanLongPress(true);

				queueEvent(new Runnable() {
					@Override
					public void run() {
						myRenderer.onLongPress(0,0, mBooleanIsPen,fx,fy);
						renderapi();
					}
				});

			}

			public void onActionUp(final float fx, final float fy) {
                if(mBooleanHasTouchTop) return;
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        myRenderer.onActionUp(0,0, mBooleanIsPen, fx, fy);
                        renderapi();
                    }
                });
            }
		});

		// Routes each event. Inside the top-right box of side mCubeBoxSize, only the ViewCube
		// detector sees it. Elsewhere, multi-pointer events also reach the scale detector, and all
		// events reach mGestureDetector. Returning true consumes every event, so no other touch
		// handling in the view runs.
		setOnTouchListener(new OnTouchListener() {
            long lastpointerupactiontime = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Looks only at the first pointer: a tool type of 2 gives 1, and any other type
                // gives 0.
                mBooleanIsPen = (motionEvent.getToolType(0) == 2) ? 1 : 0;

                lastpointerupactiontime = motionEvent.getDownTime();

                // With a 1080 px wide view and a box of 150, an event at x 1000, y 100 goes to the
                // ViewCube detector. The test uses each event's first-pointer coordinates, so a
                // drag that starts in the box and leaves it is split between the two detectors.
                if(motionEvent.getX() > CADGLSurfaceView.this.getWidth() - mCubeBoxSize && motionEvent.getY() < mCubeBoxSize) {  //点击按钮 右上角区域
                    mGestureDetectorViewCube.onTouchEvent(motionEvent);
                }
                else {
                    if (motionEvent.getPointerCount() > 1)  gestureDetectorTwoFingerScale.onTouchEvent(motionEvent);

                    mGestureDetector.onTouchEvent(motionEvent);
                }

                return true;
            }
		});

        // Created on the constructing thread, whose Looper then handles every message and posted
        // Runnable in this class.
        mainHandler = new MainHandler();
    }

    /**
     * The usual wrapper pattern: the renderer call is queued so it runs on the GL thread, then
     * renderapi requests a frame and posts fresh toolbar state and the model tree.
     */
    public void inversefaceu() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.inversefaceu();
                renderapi();
            }
        });
    }

    /**
     * Same pattern as inversefaceu, but fastrenderapi only redraws and refreshes the toolbar,
     * leaving the model tree as it was.
     */
    public void inversefacev() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.inversefacev();
                fastrenderapi();
            }
        });
    }

    /**
     * action and value are captured by the runnable. Both are effectively final parameters, so the
     * GL thread sees exactly the values passed in, however late it runs.
     */
    public void stepcreatemodelsetvalue(ShapeBuilderUIAction action, float value){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.stepcreatemodelsetvalue(action, value);
                fastrenderapi();
            }
        });
    }

    public void stepcreatemodelsetpos(ShapeBuilderUIAction action, float x,float y,float z,int mosueButton) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.stepcreatemodelsetpos(action ,x, y, z, mosueButton);
                fastrenderapi();
            }
        });
    }

    /**
     * Confirms a position, so unlike stepcreatemodelsetpos it does a full refresh that also
     * rebuilds the model tree.
     */
    public void stepcreatemodelsetposok(ShapeBuilderUIAction action, float x,float y,float z,int mosueButton) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.stepcreatemodelsetposok(action ,x, y, z, mosueButton);
                renderapi();
            }
        });
    }

    /**
     * Confirms a value but, unlike stepcreatemodelsetposok, only fast-refreshes, so the model tree
     * is not rebuilt here.
     */
    public void stepcreatemodelsetvalueok(ShapeBuilderUIAction action, float value){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.stepcreatemodelsetvalueok(action,value);
                fastrenderapi();
            }
        });
    }

    /**
     * First of the geometry-constraint step wrappers. Each one passes its type, action, value or
     * JSON through unchanged and fast-refreshes, so none of them rebuilds the model tree.
     */
    public void StepCreateGeometryConstraintEnter(GeometryConstraintType modelEditorType, String stringcommand) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateGeometryConstraintEnter(modelEditorType, stringcommand);
                fastrenderapi();
            }
        });
    }

    public void StepCreateGeometryConstraintCheckOk(GeometryConstraintType modelEditorType, StepCreateGeometryConstraintAction action) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // The public CheckOk name forwards to the renderer's
                // StepCreateGeometryConstraintOK.
                myRenderer.StepCreateGeometryConstraintOK(modelEditorType, action);
                fastrenderapi();
            }
        });
    }

    public void StepCreateGeometryConstraintExit(GeometryConstraintType modelEditorType) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateGeometryConstraintExit(modelEditorType);
                fastrenderapi();
            }
        });
    }

    public void StepCreateGeometryConstraintFinish(GeometryConstraintType modelEditorType) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateGeometryConstraintFinish(modelEditorType);
                fastrenderapi();
            }
        });
    }

    public void StepCreateGeometryConstraintCheckOk_SetValue(GeometryConstraintType modelEditorType, StepCreateGeometryConstraintAction action, float floatValue) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateGeometryConstraintCheckOk_SetValue(modelEditorType, action,floatValue);
                fastrenderapi();
            }
        });
    }

    public void StepCreateGeometryConstraintDefineEdge(GeometryConstraintType modelEditorType, StepCreateGeometryConstraintAction action) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateGeometryConstraintDefineEdge(modelEditorType,action);
                fastrenderapi();
            }
        });
    }

    public void StepCreateGeometryConstraintDefineSelectEdge(GeometryConstraintType modelEditorType, StepCreateGeometryConstraintAction action) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateGeometryConstraintDefineSelectEdge(modelEditorType,action);
                fastrenderapi();
            }
        });
    }

    public void StepCreateGeometryConstraintFragmentConfig(GeometryConstraintType modelEditorType, String json) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateGeometryConstraintFragmentConfig(modelEditorType, json);
                fastrenderapi();
            }
        });
    }

    public void StepCreateGeometryConstraintFragmentSetType(GeometryConstraintType modelEditorType, int mode) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateGeometryConstraintFragmentSetType(modelEditorType, mode);
                fastrenderapi();
            }
        });
    }

    /**
     * laststep picks the refresh. true does a full renderapi that also rebuilds the model list;
     * false only redraws and updates the toolbar.
     */
    public void SetShapeBuilderPara(int modelType, int paraType, float x, float y, float z, boolean laststep)
    {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.SetShapeBuilderPara(modelType,paraType,x, y, z);
                if(laststep) renderapi();
                else fastrenderapi();
            }
        });
    }
    /**
     * Constraint and assembly commands below all fast-refresh, so any model-tree change they cause
     * shows only after a later full refresh.
     */
    public void constraintclear() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.constraintclear();
                fastrenderapi();
            }
        });
    }
    public void constraintauto(boolean bool) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.constraintauto(bool);
                fastrenderapi();
            }
        });
    }
    public void assemble(GeometryAssembleType type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.assemble(type);
                fastrenderapi();
            }
        });
    }

    public void assembleclear() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.assembleclear();
                fastrenderapi();
            }
        });
    }

    public void assembleexit() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.assembleexit();
                fastrenderapi();
            }
        });
    }

    public void assembleenter() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.assembleenter();
                fastrenderapi();
            }
        });
    }

    /**
     * bool and type are passed to the renderer unchanged; the renderer reports back separately
     * through callupdateassemble.
     */
    public void updatecallassemble(boolean bool, int type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.updatecallassemble(bool, type);
                fastrenderapi();
            }
        });
    }

    /**
     * Unlike SetShapeBuilderPara, laststep is passed on to the renderer and always gets a fast
     * refresh; the model tree is not rebuilt even on the last step.
     */
    public void SetShapeBuilderPntPara(int modelType, float x, float y, float z, float x1, float y1, float z1, int type, boolean laststep) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.SetShapeBuilderPntPara(modelType, x, y, z, x1, y1, z1, type, laststep);
                fastrenderapi();
            }
        });
    }

    public void stepCreateModelCheck(boolean inverse){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.stepCreateModelCheck(inverse);
                fastrenderapi();
            }
        });
    }

    /**
     * The label settings string is passed to the renderer as is; the toolbar is refreshed but the
     * model tree is not.
     */
    public void applylabelsetting(String stringsetting){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.applylabelsetting(stringsetting);
                fastrenderapi();
            }
        });
    }

    /**
     * Not queued: the renderer is queried on the caller's thread and its string is returned
     * directly.
     */
    public String getMarkInfo(int stringmarksetting){
       return myRenderer.getMarkInfo(stringmarksetting);
    }

    public void setMarkInfo(final int stringmarksetting, MarkInfo markInfo){
        // The MarkInfo is serialised with Gson on the caller's thread before queueing. Changes
        // made to the object after this call therefore do not reach the renderer.
        String jsonlablesetting = new Gson().toJson(markInfo);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.setMarkInfo(stringmarksetting, jsonlablesetting);
                fastrenderapi();
            }
        });
    }

    //获取选定模型的动画参数
    public void getSelectModelAnimation(){
        // Reads the animation string on the GL thread and returns it with View.post, which runs on
        // the UI thread, instead of through a MainHandler message.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                String strAnimation = myRenderer.getSelectModelAnimation();
                post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.updatemodelanimation(strAnimation);
                    }
                });
            }
        });
    }

    public void getSceneAnimation() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                String param = myRenderer.getSceneAnimation();
                Log.i(TAG, "获取场景中动画参数 " + param);
                Message msg = new Message();
                // The matching MainHandler case reads "parameter" and calls updatesceneanimation.
                msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_GETSCENEANIMATION;
                Bundle b = new Bundle();
                b.putString("parameter", param);
                msg.setData(b);
                mainHandler.sendMessage(msg);
            }
        });
    }

    public void configanimation(int playFrameFrom, int playFrameTo, boolean bool) {
        // Playback settings are stored on the caller's thread, so the next tick already uses them.
        // For playFrameTo 30 the rate becomes 29 and ticks come every 34 ms. The renderer receives
        // the frame range on the GL thread, and no frame is requested.
        mBooleanAnimationRecycle = bool;
        mIntAnimationFPS = playFrameTo-1;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.configanimation(playFrameFrom, playFrameTo, bool);
            }
        });
    }

    /**
     * Model, layer, camera and light lock, visibility, activation and delete wrappers all use
     * renderapi, so the model tree the listener shows is rebuilt after each change.
     */
    public void modelobjectlockvisible(int modelTag, boolean lock, boolean visible) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.modelobjectlockvisible(modelTag,lock,visible);
                renderapi();
            }
        });
    }

    public void modelobjectdelete(int modelTag) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.modelobjectdelete(modelTag);
                renderapi();
            }
        });
    }

    public void layerobjectdelete(int layerTag) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.layerobjectdelete(layerTag);
                renderapi();
            }
        });
    }

    public void layerobjectviewlock(int layerTag, boolean visible, boolean lock) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.layerobjectviewlock(layerTag,lock,visible);
                renderapi();
            }
        });
    }


    public void cameraobjectdelete(int cameraTag) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.cameraobjectdelete(cameraTag);
                renderapi();
            }
        });
    }

    public void cameraobjectvisibleLock(int cameraTag, boolean visible, boolean lock) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.cameraobjectvisiblelock(cameraTag,visible,lock);
                renderapi();
            }
        });
    }

    public void lightobjectviewlock(int lightTag, boolean visible, boolean lock) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.lightobjectviewlock(lightTag,visible,lock);
                renderapi();
            }
        });
    }

    public void lightobjectactive(int lighttag, boolean active) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.lightobjectactive(lighttag,active);
                renderapi();
            }
        });
    }

    public void lightobjectdelete(int lighttag) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.lightobjectdelete(lighttag);
                renderapi();
            }
        });
    }

    /**
     * buttontag goes with the operation type to the renderer, followed by a full refresh.
     */
    public void uioperate(UIOperateType type, int buttontag) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.uioperate(type,buttontag);
                renderapi();
            }
        });
    }

    public void viewrefimage(String path) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.viewrefimage(path);
                renderapi();
            }
        });
    }

    public void selectfilter(String stringparam) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.selectfilter(stringparam);
                renderapi();
            }
        });
    }

    /**
     * Capture and grid-snap toggles below each pass one flag or type to the renderer and do a full
     * refresh.
     */
    public void capture(CaptureType type, boolean bool) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.capture(type,bool);
                renderapi();
            }
        });
    }

    public void projectiontype(ProjectionType type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.projectiontype(type);
                renderapi();
            }
        });
    }

    public void setdefaultlight(boolean bool) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.setdefaultlight(bool);
                renderapi();
            }
        });
    }

    /**
     * Not queued: the camera string is converted between projection types on the caller's thread
     * and returned.
     */
    public String convertcamera(String strparam, ProjectionType fromprojectiontype, ProjectionType toprojectiontype){
        return myRenderer.convertcamera(strparam, fromprojectiontype, toprojectiontype);
    }

    public void alignviewtoaxis() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.alignviewtoaxis();
                renderapi();
            }
        });
    }

    public void removestyle(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.removestyle();
                renderapi();
            }
        });
    }

    public void removemap(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.removemap();
                renderapi();
            }
        });
    }

    public void capturesnaplock(boolean bool){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.capturesnaplock(bool);
                renderapi();
            }
        });
    }

    public void captureadjustgrid(boolean bool){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.captureadjustgrid(bool);
                renderapi();
            }
        });
    }

    public void captureaxis(boolean bool){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.captureaxis(bool);
                renderapi();
            }
        });
    }

    public void captureclearorall(final boolean bool){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.captureclearorall(bool);
             renderapi();
            }
        });
    }

    /**
     * Both layer tags are passed through unchanged; a full refresh follows so the tree reflects
     * the merged layers.
     */
    public void layerdownunion(final int layerfrom, final int layerto){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.layerdownunion(layerfrom,layerto);
                renderapi();
            }
        });
    }

    public void removematerial(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.removematerial();
               renderapi();
            }
        });
    }

    /**
     * The editor id and JSON are handed over as is; a full refresh follows so the toolbar and tree
     * show the new material.
     */
    public void editorassignmaterial(final int materialEditorid, final String stringjson){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.editorassignmaterial(materialEditorid,stringjson);
               renderapi();
            }
        });
    }

    public void editorassignstyle(final int styleEditorid, final String stringjson){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.editorassignstyle(styleEditorid,stringjson);
                renderapi();
            }
        });
    }

    public void pointlinedefineaxes(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.pointlinedefineaxes();
                renderapi();
            }
        });
    }

    public void updateUIParam(final int unitSize) {
        // The touch bands change at once on the caller's thread. A unit of 80 gives mUnitSize 40
        // and mCubeBoxSize 120 (80 × 1.5, truncated by the int cast). The renderer receives the
        // raw unit size on the GL thread.
        mUnitSize = unitSize/2;
        mCubeBoxSize = (int)(unitSize*1.5);

        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.updateuiparam(unitSize);
                renderapi();
            }
        });

    }

    public void addclipplane() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.addclipplane();
                renderapi();
            }
        });
    }

    /**
     * First of the model-editor step wrappers. They mirror the geometry-constraint set and
     * fast-refresh, except StepCreateFinish, which rebuilds the model tree.
     */
    public void StepCreateEnter(ModelEditorType modelEditorType, String stringcommand) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateEnter(modelEditorType, stringcommand);
                fastrenderapi();
            }
        });
    }

    public void StepCreateCheckOk(ModelEditorType modelEditorType, StepCreateAction action) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateCheckOk(modelEditorType, action);
                fastrenderapi();
            }
        });
    }

    public void StepCreateExit(ModelEditorType modelEditorType) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateExit(modelEditorType);
                fastrenderapi();
            }
        });
    }

    public void StepCreateFinish(ModelEditorType modelEditorType) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Finishing creates the result, so this step uses renderapi to rebuild the model
                // tree, unlike the other step calls.
                myRenderer.StepCreateFinish(modelEditorType);
                renderapi();
            }
        });
    }

    public void StepCreateCheckOk_SetValue(ModelEditorType modelEditorType, StepCreateAction action, float floatValue) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateCheckOk_SetValue(modelEditorType, action,floatValue);
                fastrenderapi();
            }
        });
    }

    public void StepCreateDefineEdge(ModelEditorType modelEditorType, StepCreateAction action) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateDefineEdge(modelEditorType,action);
                fastrenderapi();
            }
        });
    }

    public void StepCreateDefineSelectEdge(ModelEditorType modelEditorType, StepCreateAction action) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateDefineSelectEdge(modelEditorType,action);
                fastrenderapi();
            }
        });
    }

    public void StepCreateFragmentConfig(ModelEditorType modelEditorType, String json) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateFragmentConfig(modelEditorType, json);
                fastrenderapi();
            }
        });
    }

    public void StepCreateFragmentSetType(ModelEditorType modelEditorType, int mode) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.StepCreateFragmentSetType(modelEditorType, mode);
                fastrenderapi();
            }
        });
    }

    /**
     * The model tag and point go to the renderer; only a fast refresh follows.
     */
    public void editmodelpropertyselectpnt(int modelTag,float x, float y, float z)
    {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.editmodelpropertyselectpnt(modelTag,x, y, z);
                fastrenderapi();
            }
        });
    }

    public void editmodelpropertyexit() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.editmodelpropertyexit();
                fastrenderapi();
            }
        });
    }

    /**
     * Undo and redo refresh fully, so updateui sends the new canredo and canundo flags to the
     * toolbar.
     */
    public void onEditToolFragmentReod() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.onActionRedo();
                renderapi();
            }
        });
    }

    public void onEditToolFragmentUndo() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.onActionUndo();
                renderapi();
            }
        });
    }

    public void onEditToolFragmentDelete() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.onActionDelete();
                renderapi();
            }
        });
    }

    /**
     * Fits the camera to the whole scene on the GL thread, then refreshes fully.
     */
    public void ajustzoomall() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.onActionAdjustZoomAll();
                renderapi();
            }
        });
    }

    /**
     * Selection changes use renderapi so the hasselectshape flag sent through updateui matches the
     * new selection.
     */
    public void selectall() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.selectall();
                renderapi();
            }
        });
    }

    public void selectnone() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.selectnone();
                renderapi();
            }
        });
    }

    public void selectinverse() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.selectinverse();
                renderapi();
            }
        });
    }


    public void mark(MarkType type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.mark(type);
                renderapi();
            }
        });
    }

    public void record(final String path) {
        // Toggles recording on the caller's thread. The queued call reads mBooleanRecord when the
        // GL thread runs it, not when it was queued. Starting schedules the first frame tick after
        // mIntRecordFPS ms, and stopping removes any pending tick.
        mBooleanRecord = !mBooleanRecord;

        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.record(mBooleanRecord, path);
            }
        });

        if(mBooleanRecord)  mainHandler.postDelayed(mRunnableRecord, mIntRecordFPS);
        else mainHandler.removeCallbacks(mRunnableRecord);
    }

    /**
     * Queued without a redraw, so the image comes from the renderer's state at the moment the GL
     * thread reaches this call.
     */
    public void saveimage(final String path) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.saveimage(path);
            }
        });
    }

    /**
     * The on/off type and flag go to the renderer, followed by a full refresh.
     */
    public void onoffutil(OnOffUtilType type, boolean bool) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.onoffutil(type, bool);
                renderapi();
            }
        });
    }

    public void utilselectshape(SubSelModelType type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.utilselectshape(type);
                renderapi();
            }
        });
    }

    /**
     * The size is queued as given and a full refresh follows. The renderer can report the grid
     * back later through asyncscenegridtoui.
     */
    public void gridsize(final float size) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.gridsize(size);
                renderapi();
            }
        });
    }

    public void analysis(final AnalysisType analysisType) {

        // Curve, surface, zebra and clear change what is drawn, so they are queued and redrawn.
        // Every other type is evaluated synchronously on the caller's thread, and its result
        // string goes straight to updateModelInfo.
        if(analysisType == AnalysisType.ANALYSIS_TYPE_CURVE || analysisType == AnalysisType.ANALYSIS_TYPE_SURFACE ||  analysisType == AnalysisType.ANALYSIS_TYPE_ZEBRA || analysisType == AnalysisType.ANALYSIS_TYPE_CLEAR){
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    myRenderer.analysis(analysisType);
                    renderapi();
                }
            });
        }else   {
            String strresult = myRenderer.analysis(analysisType);
            mListener.updateModelInfo(analysisType, strresult);
        }

    }

    /**
     * Camera, light and hide commands pass their enum through and refresh fully.
     */
    public void camera(CameraAction cameraAction) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.camera(cameraAction);
                renderapi();
            }
        });
    }

    public void light(CreateStandardModelType lightAction) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.light(lightAction);
                renderapi();
            }
        });
    }

    public void hide(HideType type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.hide(type);
                renderapi();
            }
        });
    }

    public void convert(ConvertType convertType, String convertParam) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.convert(convertType, convertParam);
                renderapi();
            }
        });
    }

    /**
     * Import or export runs on the GL thread, so later queued commands wait until it returns; a
     * full refresh follows.
     */
    public void importexport(ImportExportType type, String path) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.importexport(type, path);
                renderapi();
            }
        });
    }


	//打开CAD建模的场景数据
	public void openCADModelFile(final String stringPath) {
		// Opening a file replaces scene content, so the full refresh posts both the new toolbar
		// state and the new model tree.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.onActionOpen(stringPath);
				renderapi();
			}
		});
	}

	//为模型赋予贴图
	public void assignmap(final String publickey, final String stringPNGPath, final String stringJsonPath) {
		// All three strings go to the renderer unchanged, followed by a full refresh.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.assignmap(publickey, stringPNGPath, stringJsonPath);
				renderapi();
			}
		});
	}

	//材质赋予
	public void assignmaterial(final String stringJsonPath) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.assignmaterial(stringJsonPath);
				renderapi();
			}
		});
	}

	//颜色赋予
	public void assigncolor(final int intcolor) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.assigncolor(intcolor);
				renderapi();
			}
		});
	}

    /**
     * Runs the export on the GL thread and calls upLoadModel from that same thread, not through
     * MainHandler, and only when the renderer returns a non-empty result. The material string is
     * only written to the log.
     */
    public void uploadsel(final String modelname, final String stringstlpaht, final String stringcoverpath, final String stringmaterial) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                String res = myRenderer.onActionUploadsel(stringstlpaht, stringcoverpath);
                Log.i(TAG, "上传选定模型 " + res +"    " + stringstlpaht +" "+stringcoverpath+" "+stringmaterial);
                if(!res.isEmpty())
                  mListener.upLoadModel(modelname, res);
            }
        });
    }

    /**
     * Same flow as uploadsel, but over all models via onActionUploadall.
     */
    public void uploadall(final String modelname, final String stringstlpaht, final String stringcoverpath, final String stringmaterial){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                String res = myRenderer.onActionUploadall(stringstlpaht, stringcoverpath);
                Log.i(TAG, "上传所有模型 " + res +"    " + stringstlpaht +" "+stringcoverpath+" "+stringmaterial);
                if(!res.isEmpty())
                    mListener.upLoadModel(modelname,res);
            }
        });
    }

	//样式赋予
	public void assignstyle(final String stringCurveProjectPNGPath) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.assignstyle(stringCurveProjectPNGPath);
				renderapi();
			}
		});
	}

	//动画关键帧删除
	public void animationdeletekeyframe(final AnimationKeyFrame.AnimationKeyFrameType type, final int keyframe){
		// Removes the given keyframe of the given type on the GL thread, then refreshes fully.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.animationdeletekeyframe(type,keyframe);
				renderapi();
			}
		});
	}

	//动画关键帧增加
	public void animationaddkeyframe(final AnimationKeyFrame.AnimationKeyFrameType type, String json){
		// The keyframe JSON is passed as is and a full refresh follows.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.animationaddkeyframe(type,json);
				renderapi();
			}
		});
	}

	//动画下一帧
	public void animationnextframe(){
	}

	//动画上一帧
	public void animationpreframe(){
	}

	//动画播放
	public void animationstart(){
        // A toggle decided on the GL thread. When playing, it cancels pending ticks and pauses the
        // renderer. Otherwise it marks playback on, starts the renderer and schedules the first
        // tick after one frame delay. Because it sits in the GL queue, the toggle happens only
        // after earlier queued work.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if(mBooleanAnimation)
                {
                    //动画暂停
                    mainHandler.removeCallbacks(mRunnableAnimate);
                    mBooleanAnimation = false;
                    myRenderer.animationpause();
                }
                else
                {
                    mBooleanAnimation = true;
                    myRenderer.animationstart();
                    mainHandler.postDelayed(mRunnableAnimate, (int)(1000.0f/mIntAnimationFPS));
                }
            }
        });
	}

	//动画停止
	public void animationstop(){
        // Does nothing unless playback is on. The flag is cleared at once, so a tick that fires
        // before the queued runnable already stops. The queued part then removes any pending tick,
        // stops the renderer and refreshes.
        if( mBooleanAnimation) {
            mBooleanAnimation = false;
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    mainHandler.removeCallbacks(mRunnableAnimate);
                    myRenderer.animationstop();
                    renderapi();
                }
            });
        }
	}

	//增加新的Layer
	public void layeraddlayer() {
        // A new layer changes the tree, so this uses the full refresh.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.layeraddlayer();
                renderapi();
            }
        });

	}

	//编辑对象属性
	public void editmodelproperty(final int modeltag, final String stringparameter) {
		// The tag and parameter string go to the renderer unchanged; a full refresh follows.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.editmodelproperty(modeltag,stringparameter);
                renderapi();
			}
		});
	}

    //复制模型
    public void generalmodelcopy(final String stringparameter) {
        // Copy, delete and edit of general models take their parameters as strings and each
        // rebuild the model tree.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.generalmodelcopy(stringparameter);
                renderapi();
            }
        });
    }

    //删除模型
    public void generalmodeldelete(final String stringparameter) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.generalmodeldelete(stringparameter);
                renderapi();
            }
        });
    }

    //编辑模型
    public void generalmodeledit(final String stringparameter, final String newproperty) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.generalmodeledit(stringparameter,newproperty);
                renderapi();
            }
        });
    }


    /**
     * Not queued: these property getters query the renderer on the caller's thread.
     */
    public String getlayerproperty(final int layertag) {
        return  myRenderer.getlayerproperty(layertag);
    }

    public String getcameraproperty(final int cametatag) {
        return  myRenderer.getcameraproperty(cametatag);
    }

    public String getlightproperty(final int lighttag) {
        return  myRenderer.getlightproperty(lighttag);
    }

    //编辑Layer属性
    public void editlayerproperty(final int layertag, final String stringparameter) {
        // Layer edits use the full refresh so the tree shows the new properties.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.editlayerproperty(layertag,stringparameter);
                renderapi();
            }
        });
    }

    /**
     * The adsorption flag is queued and a full refresh follows.
     */
    public void gridadsorption(final boolean bool) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.gridadsorption(bool);
                renderapi();
            }
        });

    }


    public void objectedit(final int modeltag, final String stringparameter) {
        // Fast refresh only: the edit is drawn and the toolbar updated, but the model tree is not
        // rebuilt.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.objectedit(modeltag,stringparameter);
                fastrenderapi();
            }
        });
    }

    //编辑对象后回传最新的模型属性
    public void objecteditrefresh(final int modeltag, final String stringparameter) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // The property string is read in the same GL-thread runnable right after the edit,
                // so it already includes that edit. It is then sent, with the tag, as
                // REFRESHMODELPROPERTY, whose handler case calls updatemodelproperty.
                myRenderer.objectedit(modeltag,stringparameter);
                fastrenderapi();
                String strResult = myRenderer.getmodelproperty(modeltag);

                Message msg = new Message();
                msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_REFRESHMODELPROPERTY;
                Bundle b = new Bundle();
                b.putString("parameter", strResult);
                b.putInt("modelTag", modeltag);
                msg.setData(b);
                mainHandler.sendMessage(msg);
            }
        });
    }

	//切换图层
	public void changelayer(final int layertag) {
		// Layer, light and camera switching and editing below all use the full refresh.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.changelayer(layertag);
				renderapi();
			}
		});	
	}

	//编辑灯光属性
	public void editlightproperty(final int lighttag, final String stringparameter) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.lightedit(lighttag,stringparameter);
                renderapi();
			}
		});	
	}

	//编辑相机属性
	public void cameraedit(final int cametatag, final String stringparameter) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.cameraedit(cametatag,stringparameter);
                renderapi();
			}
		});	
	}

	//切换相机
	public void changecamera(final int cametatag) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.changecamera(cametatag);
                renderapi();
			}
		});	
	}

    /**
     * Not queued: returns the renderer's size string on the caller's thread.
     */
    public String getselectmodelsizeinfo() {
        return myRenderer.getselectmodelsizeinfo();
    }

	//编辑编辑工具属性
	public void editoredit(final ModelEditorType modelEditorType, final String stringparameter) {

		// Editor enter, edit, apply and cancel each forward their type, plus the parameter string
		// where there is one, and refresh fully.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.editoredit(modelEditorType, stringparameter);
			    renderapi();
			}
		});	
	}

	//取消操作
	public void editorcancel(final ModelEditorType modelEditorType) {

		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.editorcancel(modelEditorType);
			    renderapi();
			}
		});
	}

	//应用操作
	public void editorapply(final ModelEditorType modelEditorType) {
		queueEvent(new Runnable() {
			@Override
			public void run() {	
				myRenderer.editorapply(modelEditorType);
				renderapi();
			}
		});		
	}

	//编辑编辑工具属性 点击工具时调用
	public void editorenter(final ModelEditorType modelEditorType, final String stringparameter) {
		queueEvent(new Runnable() {
			@Override
			public void run() {	
				myRenderer.editorenter(modelEditorType, stringparameter);
			    renderapi();
			}
		});	
	}

	//渲染设置-
	public void renderset(final RenderSetType rendersettype) {
		// Render, viewport and label settings pass their enum through and refresh fully.
		queueEvent(new Runnable() {
			@Override
			public void run() {		
				myRenderer.renderset(rendersettype);
				renderapi();
			}
		});	
	}

	//视口设置-
	public void viewport(final ViewPortType viewporttype) {
		queueEvent(new Runnable() {
			@Override
			public void run() {		
				myRenderer.viewport(viewporttype);
				renderapi();
			}
		});
	}
	
	//场景标签设置
	public void label(final LableType labletype) {
		queueEvent(new Runnable() {
			@Override
			public void run() {		
				myRenderer.label(labletype);
				renderapi();
			}
		});		
	}
	
	//创建标准模型
	public void standardmodelcreate(final CreateStandardModelType createmodeltype, final String stringparameter) {

		queueEvent(new Runnable() {
			@Override
			public void run() {
				// The public name forwards to the renderer's standardModel with the type and
				// parameter string.
				myRenderer.standardModel(createmodeltype, stringparameter);
                renderapi();
			}
		});			
	}

	//commonoperatetransform
	public void commonoperatetransform(final int type) {
		// The transform type is an int passed through unchanged, followed by a full refresh.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.commonoperatetransform(type);
                renderapi();
			}
		});			
	}

    /**
     * The flag is passed through unchanged, followed by a full refresh.
     */
    public void commonoperateeditgeometry(final boolean bool) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.commonoperateeditgeometry(bool);
                renderapi();
            }
        });
    }

	//复制选定模型
	public void copyselectmodel() {
		// Copying adds models, so the full refresh rebuilds the tree.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				myRenderer.copyselectmodel();
                renderapi();
			}
		});
	}

	//获取选定模型材质参数
	public void getSelectModelMaterial() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				// Read on the GL thread; the result returns as GETMODELMATERIAL, whose handler
				// case calls getselectmaterial.
				String strModelMaterialParam = myRenderer.getSelectModelMaterial();
				Message msg = new Message();
				msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_GETMODELMATERIAL;
				Bundle b = new Bundle();
				b.putString("parameter", strModelMaterialParam);
				msg.setData(b);

				mainHandler.sendMessage(msg);
			}
		});
	}

	//材质参数设置
	public void refreshmaterial(final int materialeditorid, final String stringJson) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				// Id and JSON are passed as given, followed by a full refresh.
				myRenderer.refreshmaterial(materialeditorid,stringJson);
				renderapi();
			}
		});
	}

	//获取选定模型样式参数
	public void getSelectModelStyle() {
		queueEvent(new Runnable() {
			@Override
			public void run() {

				// Same round trip as getSelectModelMaterial, returning as GETMODELSTYLE to
				// getselectstyle.
				String strModelStyleParam = myRenderer.getSelectModelStyle();
                Log.i(TAG, "获取选定模型样式参数 " + strModelStyleParam);

				Message msg = new Message();
				msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_GETMODELSTYLE;
				Bundle b = new Bundle();
				b.putString("parameter", strModelStyleParam);
				msg.setData(b);
				
				mainHandler.sendMessage(msg);
			}
		});
	}

	//样式参数设置
	public void refreshstyle(final int styleeditorid, final String stringSelectStyleParam) {
		queueEvent(new Runnable() {
			@Override
			public void run() {			
			    // The renderer takes the string before the id, the reverse of this method's
			    // parameter order.
			    myRenderer.refreshstyle(stringSelectStyleParam, styleeditorid);
                renderapi();
			}
		});		
	}

	//Cad设置
	public void applycadsetting(final String stringCADsetting) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				// The CAD settings string goes to the renderer as is, followed by a full refresh.
				myRenderer.applycadsetting(stringCADsetting);
				renderapi();
			}
		});		
	}

	//退出分步建模
	public void stepcreatemodelexit() {
        // Exiting and completing step creation both do a full refresh so the tree matches the
        // outcome.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.stepcreatemodelexit();
                renderapi();
            }
        });
	}

	//NURBS曲线编辑
	public void editnurbscurve(final String stringnurbstype ){
        // NURBS curve and surface edits pass the type string and refresh fully.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.editnurbscurve(stringnurbstype);
                renderapi();
            }
        });
    }

    //NURBS曲面编辑
	public void editnurbssurface(final String stringnurbstype ){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.editnurbssurface(stringnurbstype);
                renderapi();
            }
        });
    }


	//完成分步建模
	public void stepcreatemodelcomplete() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.stepcreatemodelcomplete();
                renderapi();
            }
        });
	}

	///设置 精确对象轴变换
	public void settransformpara(final int transformtype, final int axes, final int axes2, final float x, final float y, final float z,final boolean bool) {
        // All transform values are passed through in order, with bool last, followed by a full
        // refresh.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.settransformpara(transformtype, axes, axes2, x, y, z, bool);
                renderapi();
            }
        });
	}
	
	//判断是否修改
	public boolean hasmodify(){
		// Not queued: both checks ask the renderer on the caller's thread.
		return myRenderer.hasmodify();
	}

	//判断是否保存
    public boolean hassaved(){return myRenderer.hassaved();}
	
	//获取保存路径
    public void getsavedpath(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                 myRenderer.getsavedpath();
            }
        });
    }

	//新建手绘场景
    public void newhandpaint() {
        // A new scene replaces the content, so the full refresh posts fresh toolbar state and an
        // updated model tree.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.newhandpaint();
                renderapi();
            }
        });
    }

	//保存工作空间
    public void save() {
        // Queued without a redraw; the two log lines bracket the renderer call on the GL thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "保存修改过的文件 1");
                myRenderer.save();
                Log.i(TAG, "保存修改过的文件 2");
            }
        });
    }

	//另存为工作空间
    public void onActionSaveAs(final String stringPath){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                 // The path is sent back as SAVEASMODELFILE only after the renderer call has
                 // returned on the GL thread, so updatesaveasresult runs after the save. The path
                 // is reported whatever the renderer's outcome.
                 myRenderer.onActionSaveAs(stringPath);
                 Message msg = new Message();
                 msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_SAVEASMODELFILE;
                 Bundle b = new Bundle();
                 b.putString("parameter", stringPath);
                 msg.setData(b);
                 mainHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Unlike onActionSaveAs, this sends nothing back to the listener.
     */
    public void onActionSave(final String stringPath){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.onActionSave(stringPath);
            }
        });
    }

	//缩放到选定模型
    public void selectshapeajustzoomall(){
        // Fits the camera to the selected shapes, then refreshes fully.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.onActionSelectShapeAdjustZoomAll();
                renderapi();
            }
        });
    }

    /**
     * Coordinate-system choices pass no arguments and refresh fully.
     */
    public void definecoordinatesystemworld(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.definecoordinatesystemworld();
                renderapi();
            }
        });
    }

    public void definecoordinatesystemscreen(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.definecoordinatesystemscreen();
                renderapi();
            }
        });
    }

    public void definecoordinatesystemlocal(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.definecoordinatesystemlocal();
                renderapi();
            }
        });
    }

    /**
     * Model type and configuration changes use the fast refresh only.
     */
    public void stepcreatemodeltype(final int type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.stepcreatemodeltype(type);
                fastrenderapi();
            }
        });

    }


    public void changeConfiguration(final int type){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.changeConfiguration(type);
                fastrenderapi();
            }
        });
    }

   /**
    * Clearing the CAD animation redraws without rebuilding the tree.
    */
   public void clearCADAnimation(){
       queueEvent(new Runnable() {
           @Override
           public void run() {
               myRenderer.clearCADAnimation();
               fastrenderapi();
           }
       });
    }

    /**
     * Not queued: both position and delta conversions run on the caller's thread and return
     * strings.
     */
    public String calcNewDeltaFromNewPos(String strpos) {
        return myRenderer.calcNewDeltaFromNewPos(strpos);
    }

    public String calcNewPosFromDelta(String strNewDelta){
        return myRenderer.calcNewPosFromNewDelta(strNewDelta);
    }

    /**
     * The library model name goes to the renderer, followed by a full refresh.
     */
    public void selectModelLibModel(String strModelName){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.selectModelLibModel(strModelName);
                renderapi();
            }
        });
    }

    /**
     * Type and parameter string are passed through unchanged, followed by a full refresh.
     */
    public void generateModelFromModelGenerator(final int type, final String strparam){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.generateModelFromModelGenerator(type, strparam);
                renderapi();
            }
        });
    }

    /**
     * Entering or leaving a sketch only fast-refreshes; the renderer reports the switch through
     * notifyEnterSketch and notifyExitSketch.
     */
    public void enterSketch(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.enterSketch();
                fastrenderapi();
            }
        });
    }

    public void exitSketch(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.exitSketch();
                fastrenderapi();
            }
        });
    }

    public void modelBuilderProgressCancel(){
        // Not queued: the renderer is called on the caller's thread, so the call does not wait
        // behind events already in the GL queue.
        myRenderer.modelBuilderProgressCancel();
    }

    /**
     * Selects all solids and fast-refreshes; hasselectshape is still updated through updateui.
     */
    public void utilSelectAllSolid() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.selectAllSolid();
                fastrenderapi();
            }
        });
    }

    /**
     * Not queued: the formula is evaluated on the caller's thread and its string returned.
     */
    public String evalFormulaValue(final String strFormula){
        return myRenderer.evalFormulaValue(strFormula);
    }


    /**
     * Isolation is applied on the GL thread with a fast refresh.
     */
    public void isolateModel(){
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.isolateModel();
                fastrenderapi();
            }
        });
    }

    public void setTwoFingerRotate(boolean bool){
        mBooleanTwoFingerRotate = bool;
    }

    public String setSelectShapeToEngineeringDrawing() {
        return myRenderer.setSelectShapeToEngineeringDrawing();
    }

    public String getmodelproperty(final int modeltag) {
        return myRenderer.getmodelproperty(modeltag);
    }
    /**
     * Selection by tag does a full refresh so the selection flags and tree are updated.
     */
    public void selectobject(final int modeltag) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                myRenderer.selectobject(modeltag);
                renderapi();
            }
        });

    }

    @Override
    public void initialfontlibrary(String path) {
        // Passes the path to the listener on whatever thread the renderer calls from, without
        // going through MainHandler.
        mListener.initialfontlibrary(path);
    }

    @Override
    public void addlayer(String strLayer) {

    }

    @Override
    public void showmodelui(int modeltag, int type) {
        // Sends the model tag and type index under "parameter" and "parametermodeltype". The
        // handler turns the index into a ModelType by ordinal, so the index must lie within
        // ModelType.values().
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_GETMODELPROPERTY;
        Bundle b = new Bundle();
        b.putInt("parameter", modeltag);
        b.putInt("parametermodeltype", type);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void createlight(String strLayer) {

    }

    @Override
    public void createcamera(String strLayer) {

    }

    @Override
    public void createobject(String strLayer) {

    }

	@Override
	public void onSurfaceCreated() {
        // Draws the first frame and posts the initial toolbar state and model tree before telling
        // the listener. The listener is called directly here, not through MainHandler.
        renderapi();
		mListener.onSurfaceCreated();
	}

    @Override
    public void showmodelanimationui() {
        // Starts a round trip: the read is queued on the GL thread and the result is posted to the
        // UI thread.
        getSelectModelAnimation();
    }

    @Override
	public void asyncscenedatatoui(String strSceneStatus) {
        // The pattern for the callbacks below: arguments go into a Bundle under fixed keys and the
        // message type goes in msg.obj. The matching MainHandler case must read the same keys, or
        // it gets the Bundle default of null, 0 or false.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_ASYNCSCENETOUI;
        Bundle b = new Bundle();
        b.putString("parameter", strSceneStatus);
        msg.setData(b);
        mainHandler.sendMessage(msg);
	}

	@Override
	public void checkstepcreatestep(int modelEditorType, int step, boolean ok) {
        // Keys modelEditorType, step and ok are read back by the CHECKSTEPCREATESTEP case.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_CHECKSTEPCREATESTEP;
        Bundle b = new Bundle();
        b.putInt("modelEditorType", modelEditorType);
        b.putInt("step", step);
        b.putBoolean("ok", ok);
        msg.setData(b);
        mainHandler.sendMessage(msg);
	}

    @Override
    public void stepcreatenextstep(int modelType, int step) {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_STEPCREATEMODELNEXT;
        Bundle b = new Bundle();
        b.putInt("modelType", modelType);
        b.putInt("step", step);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void stepcreatenfinish(int modelType) {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_STEPCREATEMODELFINISH;
        Bundle b = new Bundle();
        b.putInt("modelType", modelType);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
	public void asyncscenegridtoui(double gridsize) {
		// The grid size travels as a double under "parameter".
		Message msg = new Message();
		msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_ASYNCSCENEGRIDTOUI;
		Bundle b = new Bundle();
		b.putDouble("parameter", gridsize);
		msg.setData(b);
		mainHandler.sendMessage(msg);
	}

    @Override
    public void showopsetting(int transformType, int transformaxes, int transfromaxes2, int posx, int posy, float value1, float value2, float value3, boolean clickShow) {
        // transfromaxes2 is stored under "transformaxes2", which is the key the SHOWOPSETTING case
        // reads.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_SHOWOPSETTING;
        Bundle b = new Bundle();
        b.putInt("transformtype", transformType);
        b.putInt("transformaxes", transformaxes);
        b.putInt("transformaxes2", transfromaxes2);
        b.putInt("posx", posx);
        b.putInt("posy", posy);
        b.putFloat("value1", value1);
        b.putFloat("value2", value2);
        b.putFloat("value3", value3);
        b.putBoolean("clickShow", clickShow);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void exitshapeedit() {
        // Sends an empty Bundle; only the message type matters.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_EXITSHAPEEDIT;
        Bundle b = new Bundle();
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void showmultimodelui(String strModels) {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_SHOWMULTIMODELUI;
        Bundle b = new Bundle();
        b.putString("parameter", strModels);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void asyncparamtoui(String strSceneStatus) {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_ASYNCPARAMTOUI;
        Bundle b = new Bundle();
        b.putString("parameter", strSceneStatus);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void exitgemoetryedit() {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_EXITGEOMETRYEDIT;
        Bundle b = new Bundle();
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void checkstepcreategeometryconstraintstep(int geometryConstraintType, int step, boolean ok) {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_CHECKSTEPCREATEGEOMETRYCONSTRAINTSTEP;
        Bundle b = new Bundle();
        b.putInt("geometryConstraintType", geometryConstraintType);
        b.putInt("step", step);
        b.putBoolean("ok", ok);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void showshapebuilderui(int modelType, int paraType, float x, float y, float z, int posx, int posy, boolean lastStep) {
        // x, y and z travel as value1 to value3, the same keys showopsetting uses, but under a
        // different message type, so the two cannot be confused.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_SHOWSHAPEBUILDERUI;
        Bundle b = new Bundle();
        b.putInt("modeltype", modelType);
        b.putInt("paratype", paraType);
        b.putFloat("value1", x);
        b.putFloat("value2", y);
        b.putFloat("value3", z);
        b.putInt("posx", posx);
        b.putInt("posy", posy);
        b.putBoolean("laststep", lastStep);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void updateassembleui(String strAssembles) {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_UPDATEASSEMBLEUI;
        Bundle b = new Bundle();
        b.putString("assembles", strAssembles);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void callupdateassemble(boolean bool, int type) {
        // The flag and int travel as "complete" and "index" and reach updatecallassemble in that
        // order.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_CALLUPDATEASSEMBLE;
        Bundle b = new Bundle();
        b.putBoolean("complete", bool);
        b.putInt("index", type);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void showshapebuilderpntui(int modelType, float x, float y, float z, float x1, float y1, float z1, int posx, int posy, int paraType, boolean lastStep) {
        // The second point is stored under deltaX, deltaY and deltaZ, and paraType is placed after
        // the positions, matching the listener's parameter order.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_SHOWSHAPEBUILDERPNTUI;
        Bundle b = new Bundle();
        b.putInt("modeltype", modelType);
        b.putFloat("x", x);
        b.putFloat("y", y);
        b.putFloat("z", z);
        b.putFloat("deltaX", x1);
        b.putFloat("deltaY", y1);
        b.putFloat("deltaZ", z1);
        b.putInt("posx", posx);
        b.putInt("posy", posy);
        b.putInt("paratype", paraType);
        b.putBoolean("laststep", lastStep);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void showPrompt(String strPrompt) {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_SHOWPROMPT;
        Bundle b = new Bundle();
        b.putString("prompt", strPrompt);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void notifyEnterSketch() {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_NOTIFYENTERSKETCH;
        Bundle b = new Bundle();
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void notifyExitSketch() {
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_NOTIFYEXITSKETCH;
        Bundle b = new Bundle();
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void updateModelBuilderProgress(String info, int value){
        // The progress text and value travel as "info" and "value".
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_UPDATEMODELBUILDERPROGRESS;
        Bundle b = new Bundle();
        b.putString("info", info);
        b.putInt("value", value);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void showViewCubeSetting() {
        // Sends an empty Bundle; the ViewCube tap path calls the same listener method directly.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_SHOWVIEWCUBESETTING;
        Bundle b = new Bundle();
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

    @Override
    public void updateClipplaneUI(boolean bool) {
        // The flag travels as "has" to updateClipplaneUI.
        Message msg = new Message();
        msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_UPDATECLIPPLANEUI;
        Bundle b = new Bundle();
        b.putBoolean("has", bool);
        msg.setData(b);
        mainHandler.sendMessage(msg);
    }

	/**
	 * Called from inside queued runnables, so the renderer queries in updateui and updatescenelist
	 * run on the GL thread. requestRender may be called from any thread.
	 */
	private void renderapi(){
		CADGLSurfaceView.this.requestRender();
		updateui();
		updatescenelist();
	}

	/**
	 * Like renderapi but skips updatescenelist, avoiding the getModels call and its JSON parse.
	 * Gestures and intermediate steps use it.
	 */
	private void fastrenderapi(){
        CADGLSurfaceView.this.requestRender();
		updateui();
	}

    /**
     * The Gson target for getscenestatus. Gson matches JSON keys to these field names, so renaming
     * a field stops that value from being read.
     */
    class SceneStatus {
        public String handpaintname = "";            //绘图区域空间名称
        boolean canredo = false;            //能否重做
        boolean canundo = false;                 //能否撤销
        boolean hasselectshape = false;               //是否有模型选中
        boolean hasaisdimension = false;
        boolean hasaisconstraint = false;
        boolean hasaismark = false;
        /**
         * MainHandler uses this as an index into ProjectionType.values().
         */
        int defaultcameraprojectiontype = 0;         //获取默认相机的投影类型
        boolean defaultlight = true;               //默认灯光是否激活
    }

    /**
     * Parses the renderer's status JSON and forwards its fields one by one. A null result, which
     * Gson returns for empty input, sends nothing. Any parse exception is printed and swallowed,
     * so a bad status does not escape the GL-thread runnable.
     */
    private void updateui() {
        String strsceneStatus = myRenderer.getscenestatus();

        SceneStatus sceneStatu = null;
        try {
            Gson gson = new Gson();
            sceneStatu = gson.fromJson(strsceneStatus, SceneStatus.class);
            if (sceneStatu != null) {
                Message msg = new Message();
                msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_UPDATEUI;
                Bundle b = new Bundle();
                b.putBoolean("canredo", sceneStatu.canredo);          //能否重做
                b.putBoolean("canundo", sceneStatu.canundo);           //能否撤销
                b.putBoolean("hasselectshape", sceneStatu.hasselectshape);//是否有模型选中
                b.putBoolean("hasaisdimension", sceneStatu.hasaisdimension);
                b.putBoolean("hasaisconstraint", sceneStatu.hasaisconstraint);
                b.putBoolean("hasaismark", sceneStatu.hasaismark);
                b.putString("handpaintname", sceneStatu.handpaintname);//绘图区域空间名称
                b.putInt("defaultcameraprojectiontype", sceneStatu.defaultcameraprojectiontype);//默认相机类型
                b.putBoolean("defaultlight", sceneStatu.defaultlight);
                msg.setData(b);
                mainHandler.sendMessage(msg);//交由主线程更新工具栏
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
	 * Parses the model list only to check that it is valid SceneModels JSON. The original string,
	 * not the parsed object, is what reaches the listener.
	 */
	private void updatescenelist() {
		String strScene = myRenderer.getModels();

        SceneModels sceneModels = null;
		try {
            Gson gson = new Gson();
            sceneModels = gson.fromJson(strScene, SceneModels.class);
            if(sceneModels == null) return;

			Message msg = new Message();
			msg.obj = UIHandleMessageType.UI_HANDLE_MESSAGE_TYPE_UPDATESCENELIST;
			Bundle b = new Bundle();
			b.putString("parameter", strScene);
			msg.setData(b);
			mainHandler.sendMessage(msg);//交由主线程更新模型树

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


    /**
     * Dispatches on the UIHandleMessageType enum held in msg.obj rather than on msg.what. Each
     * case reads the keys its sender wrote and calls one listener method on this handler's thread.
     * A type with no case here is ignored.
     */
    class MainHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            UIHandleMessageType uiMessageType = (UIHandleMessageType) (msg.obj);

            switch (uiMessageType) {
                case UI_HANDLE_MESSAGE_TYPE_UPDATESCENELIST: { //更新模型树，视图树
                    String strsceneStatus = b.getString("parameter");
                    mListener.updatescenelist(strsceneStatus);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_GETMODELPROPERTY: { //选定模型
                    int modelTag = b.getInt("parameter");
                    // An index outside ModelType.values() throws ArrayIndexOutOfBoundsException
                    // here, on the handler thread.
                    ModelType modelType = ModelType.values()[b.getInt("parametermodeltype")];
                    mListener.showModelUI(modelTag, modelType);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_CREATEMODEL: { //创建模型
                    String object = b.getString("parameter");
                    mListener.createObject(object);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_CREATELAYER: { //创建Layer
                    String layer = b.getString("parameter");
                    mListener.createLayer(layer);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_CREATECAMERA: { //创建相机
                    String camera = b.getString("parameter");
                    mListener.createCamera(camera);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_CREATELIGHT: { //创建灯光
                    String light = b.getString("parameter");
                    mListener.createLight(light);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_UPDATEUI: { //更新工具条
                    boolean canredo = b.getBoolean("canredo");//用户交互信息回传
                    boolean canundo = b.getBoolean("canundo");//用户交互信息回传
                    boolean hasselectshape = b.getBoolean("hasselectshape");//用户交互信息回传
                    boolean hasAisDimension = b.getBoolean("hasaisdimension");//用户交互信息回传
                    boolean hasaisconstraint = b.getBoolean("hasaisconstraint");//用户交互信息回传
                    boolean hasaismark = b.getBoolean("hasaismark");//用户交互信息回传
                    String handpaintname = b.getString("handpaintname");
                    // A missing key reads as 0 and so maps to the first ProjectionType constant.
                    ProjectionType defaultProjectionType = ProjectionType.values()[b.getInt("defaultcameraprojectiontype")];
                    boolean defaultlightisactive = b.getBoolean("defaultlight");
                    mListener.updateui(canredo, canundo, hasselectshape, hasAisDimension, hasaisconstraint, hasaismark, handpaintname, defaultProjectionType, defaultlightisactive);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_GETMODELMATERIAL: { //更新材质状态
                    String strselectedmaterial = b.getString("parameter");
                    mListener.getselectmaterial(strselectedmaterial);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_GETMODELSTYLE: { //更新风格化状态
                    String strselectedstyle = b.getString("parameter");
                    mListener.getselectstyle(strselectedstyle);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_GETMODELANIMATION: {
                    String displayanimationsetting = b.getString("parameter");
                    mListener.updatemodelanimation(displayanimationsetting);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_GETSCENEANIMATION: {
                    String displayanimationsetting = b.getString("parameter");
                    mListener.updatesceneanimation(displayanimationsetting);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_SAVEASMODELFILE: {
                    String strPath = b.getString("parameter");
                    mListener.updatesaveasresult(strPath);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_ASYNCSCENETOUI: {
                    String strSceneStatus = b.getString("parameter");
                    mListener.asyncSceneUI(strSceneStatus);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_CHECKSTEPCREATESTEP: {
                    int modelEditorType = b.getInt("modelEditorType");
                    int step = b.getInt("step");
                    boolean ok = b.getBoolean("ok");
                    mListener.checkStepCreateStep(modelEditorType, step, ok);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_STEPCREATEMODELNEXT: {
                    int modelType = b.getInt("modelType");
                    int step = b.getInt("step");
                    mListener.stepcreatenextstep(modelType, step);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_STEPCREATEMODELFINISH: {
                    int modelType = b.getInt("modelType");
                    mListener.stepcreatenfinish(modelType);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_ASYNCSCENEGRIDTOUI: {
                    double size = b.getDouble("parameter");
                    mListener.asyncSceneGridToUI(size);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_SHOWOPSETTING: {
                    int transformType = b.getInt("transformtype");
                    int axes = b.getInt("transformaxes");
                    int axes2 = b.getInt("transformaxes2");
                    int posx = b.getInt("posx");
                    int posy = b.getInt("posy");
                    float x = b.getFloat("value1");
                    float y = b.getFloat("value2");
                    float z = b.getFloat("value3");
                    boolean bool = b.getBoolean("clickShow");
                    mListener.showopsetting(transformType, axes, axes2, posx, posy, x, y, z, bool);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_EXITSHAPEEDIT: {
                    mListener.exitshapeedit();
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_SHOWMULTIMODELUI: {
                    String strSelectShapes = b.getString("parameter");
                    mListener.showmultimodelui(strSelectShapes);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_REFRESHMODELPROPERTY: {
                    String displayModelSetting = b.getString("parameter");
                    int modelTag = b.getInt("modelTag");
                    mListener.updatemodelproperty(displayModelSetting, modelTag);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_ASYNCPARAMTOUI: {
                    String strSceneStatus = b.getString("parameter");
                    mListener.asyncparamtoui(strSceneStatus);//用户交互信息回传
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_EXITGEOMETRYEDIT: {
                    mListener.exitgeometryedit();
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_CHECKSTEPCREATEGEOMETRYCONSTRAINTSTEP: {
                    int geometryConstraintType = b.getInt("geometryConstraintType");
                    int step = b.getInt("step");
                    boolean ok = b.getBoolean("ok");
                    mListener.checkstepcreategeometryconstraintstep(geometryConstraintType, step, ok);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_SHOWSHAPEBUILDERUI: {
                    int modeltype = b.getInt("modeltype");
                    int paratype = b.getInt("paratype");
                    float x = b.getFloat("value1");
                    float y = b.getFloat("value2");
                    float z = b.getFloat("value3");

                    int posx = b.getInt("posx");
                    int posy = b.getInt("posy");
                    boolean laststep = b.getBoolean("laststep");

                    mListener.showshapebuilderui(modeltype, paratype, x, y, z, posx, posy, laststep);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_UPDATEASSEMBLEUI: {
                    String assembles = b.getString("assembles");
                    mListener.updateassembleui(assembles);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_CALLUPDATEASSEMBLE: {
                    boolean complete = b.getBoolean("complete");
                    int index = b.getInt("index");
                    mListener.updatecallassemble(complete, index);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_SHOWSHAPEBUILDERPNTUI: {
                    int modeltype = b.getInt("modeltype");

                    float x = b.getFloat("x");
                    float y = b.getFloat("y");
                    float z = b.getFloat("z");
                    float x1 = b.getFloat("deltaX");
                    float y1 = b.getFloat("deltaY");
                    float z1 = b.getFloat("deltaZ");
                    int posx = b.getInt("posx");
                    int posy = b.getInt("posy");
                    int paratype = b.getInt("paratype");
                    boolean laststep = b.getBoolean("laststep");

                    mListener.showshapebuilderpntui(modeltype, x, y, z, x1, y1, z1, posx, posy, paratype, laststep);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_SHOWPROMPT: {
                    String strPrompt = b.getString("prompt");
                    mListener.showPrompt(strPrompt);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_NOTIFYENTERSKETCH: {
                    mListener.notifyEnterSketch();
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_NOTIFYEXITSKETCH: {
                    mListener.notifyExitSketch();
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_UPDATEMODELBUILDERPROGRESS: {
                    String info = b.getString("info");
                    int value = b.getInt("value");
                    mListener.updateModelBuilderProgress(info, value);
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_SHOWVIEWCUBESETTING: {
                    mListener.showViewCubeSetting();
                    break;
                }
                case UI_HANDLE_MESSAGE_TYPE_UPDATECLIPPLANEUI:{
                    boolean has = b.getBoolean("has");
                    mListener.updateClipplaneUI(has);
                    break;
                }


            }
        }
    }

	/**
	 * Creates an OpenGL ES 2 context that shares with no other context, and logs every EGL error
	 * raised while doing so.
	 */
	private static class ContextFactory implements EGLContextFactory {
		/**
		 * EGL attribute key for the requested client API version; EGL10 has no constant for it, so
		 * it is written out here.
		 */
		private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

		public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
			if (eglConfig == null) {
				// A null config yields a null context without calling EGL.
				return null;
			}
		    
		    // POP any errors
		    while (egl.eglGetError() != EGL10.EGL_SUCCESS)
		    {}
		    
			// Requests client version 2, matching the EGL_OPENGL_ES2_BIT that ConfigChooser
			// requires; the attribute list must end with EGL_NONE.
			int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2,
								 EGL10.EGL_NONE};
								 
			// EGL_NO_CONTEXT as the share argument means no objects are shared with another
			// context.
			EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
			
		    // 记录创建过程中的所有错误，仍返回创建结果
		    int error;
		    // Reading eglGetError clears it, so this loop logs every error from the create call.
		    // The loop before the call drains older errors, so they are not logged here. Errors
		    // are logged, not thrown, and the context is returned as EGL gave it.
		    while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS)
		    {
		        OcctJniLogger.postMessage("Error: eglCreateContext() " + String.format("0x%x", error));
		    }
		    return context;
		}

		public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
			// Destroys the context on the given display; the result is not checked.
			egl.eglDestroyContext(display, context);
		}
	}

	/**
	 * Picks one RGB888 config with ES 2 support, trying a 24-bit depth buffer first and 16-bit
	 * second.
	 */
	private static class ConfigChooser implements EGLConfigChooser
	{	   
	    /**
	     * Drains and logs every pending EGL error, leaving the error state clear for the next
	     * call.
	     */
	    private void PopErrors (EGL10 egl)
	    {   
	    	int error = 0;
	    	while ((error = egl.eglGetError ()) != EGL10.EGL_SUCCESS)
		    {
		        OcctJniLogger.postMessage ("EGL Error: " + String.format ("0x%x", error));
		    }
	    }

	    /**
	     * Logs each attribute of one config by walking two parallel arrays: attrList[i] is queried
	     * and attrNames[i] labels it. Both must keep the same order and length, 33 entries each. A
	     * failed query clears the errors and skips that attribute.
	     */
	    private void PrintConfig (EGL10 egl, EGLDisplay display, EGLConfig config)
	    {
	        int[] attrList = {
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
	          0x3042  // EGL_CONFORMANT
	        };
	        String[] attrNames = {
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
	          "EGL_CONFORMANT"
	        };
	        // One-slot output buffer reused for every query.
	        int[] value = new int[1];
	        for (int i = 0; i < attrList.length; ++i) {
	          int key = attrList[i];
	          String name = attrNames[i];
	          if (egl.eglGetConfigAttrib (display, config, key, value)) {
	        	  OcctJniLogger.postMessage (String.format ("  %s: %d\n", name, value [0]));
	          }
	          else
	          {
	            PopErrors (egl);
	          }
	        }
	    }
	    
	    /**
	     * Returns the first config EGL offers for the spec, or null if neither depth size is
	     * available.
	     */
	    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
	    {
	        // 先尝试 24 位深度缓冲的配置
	        int[] configSpec =
	        {
	            EGL10.EGL_RED_SIZE, 8,
	            EGL10.EGL_GREEN_SIZE, 8,   
	            EGL10.EGL_BLUE_SIZE, 8,
	            EGL10.EGL_ALPHA_SIZE, 0,
	            EGL10.EGL_DEPTH_SIZE, 24, 
	            EGL10.EGL_STENCIL_SIZE, 8, 
	            EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
	            EGL10.EGL_NONE
	        };

	        EGLConfig[] configs = new EGLConfig [1];
	        int[] num_config = new int[1];
	        // Asks for at most one match. A successful call with no match leaves configs[0] null,
	        // so both the return value and the slot are checked. The fallback then writes 16 into
	        // configSpec[9], the value paired with EGL_DEPTH_SIZE at index 8, leaving colour,
	        // stencil and ES 2 requirements unchanged.
	        if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || configs[0] == null) {
	            // 没有这样的配置，退回到 16 位深度缓冲
	            configSpec[9] = 16;
	            // Clears the failed call's errors so they are not taken for errors of the retry.
	            PopErrors(egl);
	            if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || configs[0] == null) {
	            	// Returning null leaves the surface without a usable config.
	            	OcctJniLogger.postMessage("Error: eglChooseConfig() has failed!");
	                return null;
	            }
	        }
	        return configs[0];
	    }
	}

    @Override
    protected void onDetachedFromWindow() {
        // super stops the GL thread, so the native viewer is freed after its last frame.
        super.onDetachedFromWindow();
        myRenderer.destroy();
    }
}
