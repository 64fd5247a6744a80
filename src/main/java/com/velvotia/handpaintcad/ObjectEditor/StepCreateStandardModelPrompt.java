/*
 * Builds two lookup tables of localized prompt data for the shape builder UI and answers queries
 * against them. init(Context) fills both maps from parallel arrays that are paired purely by
 * position: builder action constants are matched with step text, and model types are matched with
 * an icon resource id and a name string. findStepCreateModelPrompt and findStepCreateModelStepInfo
 * only read those maps, so init must run first. Before it runs, the first returns null and the
 * second returns an empty string for every key. The two maps are the only shared state and nothing
 * removes entries, so a repeated init call simply overwrites the same keys with freshly resolved
 * text.
 */
package com.velvotia.handpaintcad.ObjectEditor;

import android.content.Context;

import com.velvotia.handpaintcad.Base.CreateStandardModelType;
import com.velvotia.handpaintcad.Base.ShapeBuilderUIAction;
import com.velvotia.handpaintcad.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Both maps are instance fields rather than static ones, so every instance starts empty and needs
 * its own init call before its lookups return anything.
 */
public class StepCreateStandardModelPrompt {
	/**
	 * Value pair handed out by findStepCreateModelPrompt. init creates one object per model type
	 * and the map returns that same stored reference on every lookup, so a caller that changes its
	 * fields changes what later lookups see.
	 */
	public static class StepCreateModelPrompt {
		/**
		 * Drawable resource id copied from iconArray at the model type's index; it stays 0 only
		 * for an object created outside init.
		 */
		public int mIntIcon;
		/**
		 * Display name resolved through Context.getString from modelInfoArray at the same index as
		 * the icon.
		 */
		public String mStringName;
	};

	/**
	 * Filled only by the second loop in init; keyed by model type, with one prompt object per key.
	 */
	Map<CreateStandardModelType, StepCreateModelPrompt> mModelPromptHashMap = 
			new HashMap<CreateStandardModelType, StepCreateModelPrompt>();
	/**
	 * Filled only by the first loop in init; maps each builder action to the text telling the user
	 * which point, size or position to supply next.
	 */
	Map<ShapeBuilderUIAction, String> mActionStringMap = 
			new HashMap<ShapeBuilderUIAction, String>();

	/**
	 * Must be called before either lookup method. Every string is resolved through
	 * context.getString here, once, so the maps hold text for the resource configuration active at
	 * this call; a later locale change shows up only after init runs again.
	 */
	public void init(Context context){
		// Order is the contract here: each entry is paired with the strArray entry at the same
		// index, so inserting, removing or reordering one action without the matching change in
		// strArray shifts every later prompt onto the wrong action. The rectangle begin/end pair
		// appears three times in a row; HashMap.put keeps only the last value, and all three pairs
		// carry the same start/end position text, so the map still ends up with one consistent
		// entry per constant.
		ShapeBuilderUIAction[] actArray = {
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Nothing,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginCamera,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_TargetCamera,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginSpotLight,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_TargetSpotLight,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginPositionalLight,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginDirectionalLight,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_TargetDirectionalLight,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginAmbientLight,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomMidPtCone,    
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomRCone,     
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightCone,      
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginSphere,     
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RSphere,         
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginGridSphere, 
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RGridSphere,     
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MidTorous,       
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MinRTorous,      
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MaxRTorous,      
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomStartBox,  
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomEndBox,    
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightBox,       
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomMidCylinder,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomRCylinder,	
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightCylinder,	
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomMidCylinderHelix,   
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomRCylinderHelix,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightCylinderHelix,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomOriginWEdge,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomTopCornerWEdge,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomHeightCornerWEdge,	
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginPoint,       		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginLine,        		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextLine,         		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginPLine,       		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextPLine,        		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MidCircle,        		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RCircle,          		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Diameter_Start,          	
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Diameter_End,          	
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_ThreePoint_Start,         
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_ThreePoint_Middle,        
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_ThreePoint_End,           
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MidPlaneHelix,    
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MinRTPlaneHelix,  
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MaxRTPlaneHelix,  
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomMidPtConeHelix,     
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BottomRConeHelix,     
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightConeHelix,     
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginRectangle,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndRectangle,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginRectangle,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndRectangle,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginRectangle,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndRectangle,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MidHex,       		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RHex,				
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_StartEdgeHex,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndEdgeHex,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MidArc,      		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginArc,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndArc,				
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_CenterArc,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_StartArc,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_StopArc,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_StartStopRadiusArc_Start,	
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_StartStopRadiusArc_Stop,	
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_StartStopRadiusArc_Radius,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Xiangqie_Arc_Start,				
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Xiangqie_Arc_End,					
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginAEllipse,					
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndAEllipse,						
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BEllipse,							
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Juxing_BeginEllipse,				
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_Juxing_EndEllipse,				
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginControlNURBSCurve,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextControlNURBSCurve,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginInterpolateNURBSCurve,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextInterpolateNURBSCurve,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginBezierCurve,					
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_NextBezierCurve,					
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginNURBSPlane,					
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndNURBSPlane,					
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginPlane,						
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndPlane,							
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginLabel,						
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginThreedimensionTxt,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginImage,		
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginPyramid,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndPyramid,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightPyramid,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginNEdgePyramid,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_EndNEdgePyramid,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_HeightNEdgePyramid,			
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_MidRegularPolyHedron,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_RRegularPolyHedron,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_BeginPointOnEdgeStart,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_CenterLength_CenterPoint,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_CenterLength_EndPoint,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_CenterDiameter_CenterPoint,
				ShapeBuilderUIAction.ShapeBuilder_CurAction3d_CenterDiameter_EndPoint
		};
		
		// Parallel to actArray, 101 entries each. Index 0 is a literal empty string for the
		// do-nothing action, which equals the default findStepCreateModelStepInfo returns for an
		// unmapped action, so callers cannot tell the two cases apart. Example: index 1 pairs
		// BeginCamera with the position text and index 2 pairs TargetCamera with the direction
		// text.
		String[] strArray = {
				"",
				context.getString(R.string.strStepCreateStandardModelPosition),
				context.getString(R.string.strStepCreateStandardModelDirection),
				context.getString(R.string.strStepCreateStandardModelPosition),
				context.getString(R.string.strStepCreateStandardModelTarget),
				context.getString(R.string.strStepCreateStandardModelPosition), 
				context.getString(R.string.strStepCreateStandardModelStart), 
				context.getString(R.string.strStepCreateStandardModelEnd),
				context.getString(R.string.strStepCreateStandardModelPosition),
				context.getString(R.string.strStepCreateStandardModelBottomMiddle),
				context.getString(R.string.strStepCreateStandardModelBottomRadius),
				context.getString(R.string.strStepCreateStandardModelHeight), 
				context.getString(R.string.strStepCreateStandardModelMiddle), 
				context.getString(R.string.strStepCreateStandardModelRadius), 
				context.getString(R.string.strStepCreateStandardModelMiddle), 
				context.getString(R.string.strStepCreateStandardModelRadius), 
				context.getString(R.string.strStepCreateStandardModelMiddle), 
				context.getString(R.string.strStepCreateStandardModelInnerRadius), 
				context.getString(R.string.strStepCreateStandardModelOutterRadius), 
				context.getString(R.string.strStepCreateStandardModelBottomStart), 
				context.getString(R.string.strStepCreateStandardModelBottomEnd), 
				context.getString(R.string.strStepCreateStandardModelHeight), 
				context.getString(R.string.strStepCreateStandardModelBottomMiddle),
				context.getString(R.string.strStepCreateStandardModelBottomRadius),
				context.getString(R.string.strStepCreateStandardModelHeight), 
				context.getString(R.string.strStepCreateStandardModelBottomMiddle),
				context.getString(R.string.strStepCreateStandardModelBottomRadius),
				context.getString(R.string.strStepCreateStandardModelHeight), 
				context.getString(R.string.strStepCreateStandardModelBottomStart), 
				context.getString(R.string.strStepCreateStandardModelBottomEnd), 
				context.getString(R.string.strStepCreateStandardModelHeight), 
				context.getString(R.string.strStepCreateStandardModelPosition),  
				context.getString(R.string.strStepCreateStandardModelStart), 
				context.getString(R.string.strStepCreateStandardModelNextPoint), 
				context.getString(R.string.strStepCreateStandardModelStart), 
				context.getString(R.string.strStepCreateStandardModelNextPoint), 
				context.getString(R.string.strStepCreateStandardModelMiddle),
				context.getString(R.string.strStepCreateStandardModelRadius), 
				context.getString(R.string.strStepCreateStandardModelStart), 
				context.getString(R.string.strStepCreateStandardModelEnd),
				context.getString(R.string.strStepCreateStandardModelStart), 
				context.getString(R.string.strStepCreateStandardModelMiddle), 
				context.getString(R.string.strStepCreateStandardModelEnd), 
				context.getString(R.string.strStepCreateStandardModelMiddle), 
				context.getString(R.string.strStepCreateStandardModelInnerRadius),
				context.getString(R.string.strStepCreateStandardModelOutterRadius),
				context.getString(R.string.strStepCreateStandardModelBottomMiddle),
				context.getString(R.string.strStepCreateStandardModelBottomRadius),
				context.getString(R.string.strStepCreateStandardModelHeight),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelMiddle),
				context.getString(R.string.strStepCreateStandardModelPoint),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelSecondPoint),
				context.getString(R.string.strStepCreateStandardModelFirstPoint),
				context.getString(R.string.strStepCreateStandardModelThirdPoint),
				context.getString(R.string.strStepCreateStandardModelCenterOfCircle),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelRadius),
				context.getString(R.string.strStepCreateStandardModelTagent),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelLongAxisStartPoint),
				context.getString(R.string.strStepCreateStandardModelLongAxisEndPoint),
				context.getString(R.string.strStepCreateStandardModelShortAxis),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelFirstControlPt),
				context.getString(R.string.strStepCreateStandardModelNextControlPt),
				context.getString(R.string.strStepCreateStandardModelFirstInterpolatePt),
				context.getString(R.string.strStepCreateStandardModelNextInterpolatePt),
				context.getString(R.string.strStepCreateStandardModelFirstControlPt),
				context.getString(R.string.strStepCreateStandardModelNextControlPt),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelPosition),
				context.getString(R.string.strStepCreateStandardModelPosition),
				context.getString(R.string.strStepCreateStandardModelStart),
				context.getString(R.string.strStepCreateStandardModelStartPosition),
				context.getString(R.string.strStepCreateStandardModelEndPosition),
				context.getString(R.string.strStepCreateStandardModelHeight), 
				context.getString(R.string.strStepCreateStandardModelBottomMiddle), 
				context.getString(R.string.strStepCreateStandardModelBottomEnd), 
				context.getString(R.string.strStepCreateStandardModelHeight), 
				context.getString(R.string.strStepCreateStandardModelMiddle), 
				context.getString(R.string.strStepCreateStandardModelRadius), 
				context.getString(R.string.strStepCreateStandardModelPosition),
				context.getString(R.string.strStepCreateStandardModelMiddle),
				context.getString(R.string.strStepCreateStandardModelEndVertex),
				context.getString(R.string.strStepCreateStandardModelMiddle),
				context.getString(R.string.strStepCreateStandardModelDiameter),	
				
		};
		
		// One index walks both arrays at once.
		int actIndex = 0;
		// The bound comes from actArray alone, so strArray must hold at least as many entries or
		// the loop throws ArrayIndexOutOfBoundsException partway through, leaving the map partly
		// filled.
		for(actIndex = 0; actIndex < actArray.length; actIndex++){
			// A repeated key replaces the earlier value instead of adding a second entry. With the
			// rectangle pair listed three times, the 101 array elements give 97 distinct keys.
			mActionStringMap.put(actArray[actIndex], strArray[actIndex]);
		}
		
		
		// Entry i is the icon for modelTypeArray[i]. Example: index 0 gives the solid cube type
		// solid_box, while indexes 6 and 7 both hold solid_pyramid, so the plain and n-edge
		// pyramid types share one icon.
		int[] iconArray = {
				R.drawable.solid_box, 
				R.drawable.solid_yuanzhuti, 
				R.drawable.solid_qiuti, 
				R.drawable.solid_xiejieti, 
				R.drawable.solid_yuanhuanti, 
				R.drawable.solid_yuanzhuiti,
				R.drawable.solid_pyramid,
				R.drawable.solid_pyramid,
				R.drawable.solid_regularpolyhedron,
				R.drawable.solid_duoduanti,
				R.drawable.solid_threedwenzi,
				R.drawable.solid_denggaoxianmoxing,
				R.drawable.solid_huidutumoxing,
				R.drawable.surface_dian,
				R.drawable.surface_zhixian,
				R.drawable.surface_duoduanxian,
				R.drawable.surface_yuanhu_sandian,
				R.drawable.surface_yuanhu_centerstartstop,
				R.drawable.surface_yuanhu_startstopradius,
				R.drawable.surface_yuanhu_xiangqie,
				R.drawable.surface_tuoyuanxing_juxing,
				R.drawable.surface_tuoyuanxing_sandian,
				R.drawable.surface_yuan_dingdiandingdian,
				R.drawable.surface_yuan_dingdiandingdiandingdian,
				R.drawable.surface_yuan_yuanxinbanjing,
				R.drawable.surface_juxing,
				R.drawable.surface_startpt_juxing,
				R.drawable.surface_middlept_juxing,
				R.drawable.surface_duobianxing_neijie,
				R.drawable.surface_duobianxing_waiqie,
				R.drawable.surface_duobianxing_edge,
				R.drawable.surface_mian,
				R.drawable.surface_beziercurve,			
				R.drawable.surface_nurbsinterpolationcurve,
				R.drawable.surface_nurbscontrolcurve, 
				R.drawable.surface_helix, 
				R.drawable.twodhelix, 
				R.drawable.surface_helix_cone, 
				R.drawable.surface_nurbssurface, 
				R.drawable.surface_functioncurve,
				R.drawable.surface_functionsurface,
				R.drawable.grid_lifangti,
				R.drawable.grid_yuanzhuiti,
				R.drawable.grid_qiuti,
				R.drawable.grid_xiejieti,
				R.drawable.grid_yuanhuanti,
				R.drawable.grid_yuanzhuti,
				R.drawable.grid_duoduanti,
				R.drawable.camera_add,
				R.drawable.light_weizhiguang,
				R.drawable.light_fangxiang,
				R.drawable.light_dianguangyuan,
				R.drawable.light_manfanshe,
				R.drawable.surface_circle_centerdiameter,
				R.drawable.surface_line_centerlength
				
		};
		
		// Entry i becomes the display name for modelTypeArray[i]; the array must hold at least
		// modelTypeArray.length entries, and only the position of an entry, not its resource name,
		// decides which model type receives it.
		String[] modelInfoArray = {
					context.getString(R.string.prompt1),
					context.getString(R.string.prompt2),
					context.getString(R.string.prompt3),
					context.getString(R.string.prompt4),
					context.getString(R.string.prompt5),
					context.getString(R.string.prompt6),
					context.getString(R.string.strSolidToolSolid),
					context.getString(R.string.strSolidToolSolidWEdge),
					context.getString(R.string.prompt8),
					context.getString(R.string.prompt9),
					context.getString(R.string.prompt10),
					context.getString(R.string.prompt11),
					context.getString(R.string.prompt12),
					context.getString(R.string.prompt18),
					context.getString(R.string.prompt19),
					context.getString(R.string.prompt20), 
					context.getString(R.string.strSelectCreateModelPtPtPtArc),
					context.getString(R.string.strSelectCreateModelCenterStartEnd),
					context.getString(R.string.strSelectCreateModelStartEndRadiusArc),
					context.getString(R.string.strSelectCreateModelTagentArc),
					context.getString(R.string.strSelectCreateModelWaiQieEllipse),
					context.getString(R.string.strSelectCreateModelLongAxisShortAxisElliipse),
					context.getString(R.string.strSelectCreateModelDiameterCircle),
					context.getString(R.string.strSelectCreateModelThreePointCircle),
					context.getString(R.string.strSelectCreateModelCenterRadiusCircle),
					context.getString(R.string.strSelectCreateModelTypeStartPtRectangle),
					context.getString(R.string.strSelectCreateModelTypeStartPtRectangle),
					context.getString(R.string.strSelectCreateModelTypeMiddleRectangle),
					context.getString(R.string.strSelectCreateModelNeiJieCircleHex),
					context.getString(R.string.strSelectCreateModelWaiQieCircleHex),
					context.getString(R.string.strSelectCreateModelEdgeHex),
					context.getString(R.string.prompt26),
					context.getString(R.string.prompt27),
					context.getString(R.string.prompt28),
					context.getString(R.string.prompt303),
					context.getString(R.string.prompt30),
					context.getString(R.string.prompt29),
					context.getString(R.string.prompt31),
					context.getString(R.string.prompt32),
					context.getString(R.string.prompt286),
					context.getString(R.string.prompt287),
					context.getString(R.string.prompt75),
					context.getString(R.string.prompt80),
					context.getString(R.string.prompt77),
					context.getString(R.string.prompt78),
					context.getString(R.string.prompt79),
					context.getString(R.string.prompt76),
					context.getString(R.string.prompt81),
					context.getString(R.string.prompt81),
					context.getString(R.string.prompt188),
					context.getString(R.string.prompt94),
					context.getString(R.string.prompt93),
					context.getString(R.string.prompt92),
					context.getString(R.string.strSelectCreateModelCenterDiameterCircle),
					context.getString(R.string.strSelectCreateModelMiddleLine)
		};
		
		// Keys for the model map and the array whose length bounds the loop below. Adding a type
		// here requires adding its icon and its name at the same index in iconArray and
		// modelInfoArray, or every later type is paired with its neighbour's data.
		CreateStandardModelType[] modelTypeArray ={
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CUBE, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CYLINDER, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_SPHERE, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_WEDGE, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_TOR, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CONE, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_PYRAMID,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_NEDGEPYRAMID,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_REGULARPOLYHEDRON,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_DPLY,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_TXT, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_CONTOUR, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SOLID_GRAYIMAGE, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_POINT,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_LINE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_PPLY, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_SANDIAN, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_MIDSTARTEND, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_STARTSTOPRADIUS,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ARC_XIANGQIE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ELLIPSE_JUXING,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_ELLIPSE_LIANGDIAN,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_ZHIJING,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_SANDIAN,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_BANJING, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_RECTANGEL, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_STARTPTWIDTHLENGTHRECTANGEL, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_MIDDLEPTWIDTHLENGTHRECTANGEL, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_HEX_NEIQIE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_HEX_WAIQIE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_HEX_EDGE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_PLANE, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_BEZIERCURVE, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_INTERPOLATIONNURBSCURVE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_NURBSCURVE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CYLINDERHELIX, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_PLANEHELIX,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CONEHELIX, 
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_NURBSSURFACE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_FUNCTIONCURVE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_FUNCTIONSURFACE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_CUBE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_CONE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_SPHERE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_WEDGE,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_TOR,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_CYLINDER,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_GRID_DPLY,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_CAMERA,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_LIGHTPOSITION,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_LIGHTDIRECTION,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_LIGHTSPOT,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_UTIL_LIGHTAMBIENT,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_CIRCLE_CENTERDIAMETER,
				CreateStandardModelType.CREATE_STANDARD_MODEL_TYPE_SURFACE_CENTERLENGTHLINE
		};
		
		// Walks the three model arrays in lockstep, one step per model type.
		int modelIndex = 0;
		// If iconArray or modelInfoArray were shorter than modelTypeArray, the loop would throw
		// ArrayIndexOutOfBoundsException and leave mModelPromptHashMap only partly filled.
		for(modelIndex = 0; modelIndex < modelTypeArray.length; modelIndex++){
			// A fresh object per type, so no two keys share a value object even where their icon
			// is the same, as with the two pyramid types.
			StepCreateModelPrompt modelPrompt = new StepCreateModelPrompt();
			// Same index as the key, so entry 0 (solid_box) goes with the solid cube type.
			modelPrompt.mIntIcon = iconArray[modelIndex];
			// Name text taken from the same position as the icon.
			modelPrompt.mStringName = modelInfoArray[modelIndex];
			
			// A type listed twice would have its earlier prompt replaced; the array lists each
			// type once, giving 55 entries.
			mModelPromptHashMap.put(modelTypeArray[modelIndex], modelPrompt);
		}
	}
	
	/**
	 * Returns the prompt object stored by init for the given type, or null when the type was never
	 * added, when init has not run yet, or when modelType is null, since no null key is ever put.
	 */
	public StepCreateModelPrompt findStepCreateModelPrompt(CreateStandardModelType modelType){
		// Null is the result for every lookup that misses the map.
		StepCreateModelPrompt modelPrompt = null;
		// No stored value is ever null, so this containsKey check gives the same result as calling
		// get alone; it only makes the null default explicit.
		if (mModelPromptHashMap.containsKey(modelType) == true) {
			// Returns the shared object held by the map, not a copy.
			modelPrompt = mModelPromptHashMap.get(modelType);
		}

		// Callers must check for null before reading mIntIcon or mStringName.
		return modelPrompt;
	}
	
	/**
	 * Returns the step text for an action. An unknown action yields an empty string instead of
	 * null, so the result can be shown in the UI without a null check.
	 */
	public String findStepCreateModelStepInfo(ShapeBuilderUIAction actionType){
		// Fallback for unmapped actions, a null actionType and any call made before init.
		String strStep = "";
		// HashMap accepts a null key in containsKey, and no null key is ever stored, so a null
		// actionType takes the fallback path.
		if (mActionStringMap.containsKey(actionType) == true) {
			// Example: BeginRectangle yields the start position text, the same string whichever of
			// its three occurrences in actArray was stored last.
			strStep = mActionStringMap.get(actionType);
		}

		// The do-nothing action also returns an empty string here, because index 0 of strArray is
		// empty.
		return strStep;
	}

}
