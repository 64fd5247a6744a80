/*
 * Turns taps on a bottom tool bar into requests to the host activity. Each of the 25 image buttons
 * is mapped by its view id to one of three callbacks on
 * CADAnalysisToolFragmentInteractionListener: analysis and info tools, text and image marks, or
 * dimension labels. Each callback gets an enum value naming the chosen tool. The host is captured
 * in onAttach and dropped in onDetach. Long presses go to the fragment itself, and the close
 * button is handed to the base class's initial.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.Base.LableType;
import com.velvotia.handpaintcad.Base.MarkType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * Bottom tool bar fragment for measure, info, mark, label and analysis tools.
 * Use the {@link AnalysisToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AnalysisToolFragment extends BottomToolBaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The host activity, set in onAttach and cleared in onDetach; it can only be reached while the
     * fragment is attached.
     */
    private CADAnalysisToolFragmentInteractionListener mListener;

    /**
     * The two strings travel in the arguments bundle, so onCreate can read them again after the
     * system recreates the fragment.
     */
    public static AnalysisToolFragment newInstance(String param1, String param2) {
        AnalysisToolFragment fragment = new AnalysisToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis_tool, container, false);

        View.OnClickListener listener;
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes by view id rather than by view object, so one listener serves every
                // button. Example: a tap on imageViewMarkClear reaches onMarkToolFragmentMark with
                // MARK_TYPE_CLEAR, and an id with no case does nothing.
                int viewid = v.getId();
                switch (viewid) {
                    // The measurement tools all go to the analysis callback, each with its own
                    // AnalysisType.
                    case R.id.imageViewMeasureVertext:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MEASUREVERTEXT);
                        break;
                    case R.id.imageViewMeasureLength:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MEASURELENGTH);
                        break;
                    case R.id.imageViewMeasureAngle:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MEASUREANGLE);
                        break;
                    case R.id.imageViewMeasureRadius:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MEASURERADIUS);
                        break;
                    case R.id.imageViewMeasureDistance:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MEASUREDISTANCE);
                        break;
                    case R.id.imageViewMeasureDiameter:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MEASUREDIAMETER);
                        break;
                    case R.id.imageViewMeasureArea:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MEASUREAREA);
                        break;
                    case R.id.imageViewMeasureVolume:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MEASUREVOLUME);
                        break;

                    // Model, render and file info are also sent as analysis requests, not through
                    // a separate callback.
                    case R.id.imageViewModelInfo:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MODELINFO);
                        break;
                    case R.id.imageViewModelRenderInfo:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_MODELRENDERINFO);
                        break;
                    case R.id.imageViewFileInfo:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_FILEINFO);
                        break;
                    case R.id.imageViewRenderInfo:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_RENDERINFO);
                        break;

                    // The mark tools use the mark callback; MARK_TYPE_CLEAR goes the same way as
                    // the text and image marks.
                    case R.id.imageViewMarkTxt:
                        mListener.onMarkToolFragmentMark(MarkType.MARK_TYPE_TXT);
                        break;
                    case R.id.imageViewMarkImage:
                        mListener.onMarkToolFragmentMark(MarkType.MARK_TYPE_IMAGE);
                        break;
                    case R.id.imageViewMarkClear:
                        mListener.onMarkToolFragmentMark(MarkType.MARK_TYPE_CLEAR);
                        break;

                    // The label tools use the label callback with a LableType, including a clear
                    // entry of their own.
                    case R.id.imageViewLabelDistance:
                        mListener.onLabelToolFragmentLabel(LableType.LABLE_TYPE_DISTANCE);
                        break;
                    case R.id.imageViewLabelAngle:
                        mListener.onLabelToolFragmentLabel(LableType.LABLE_TYPE_ANGLE);
                        break;
                    case R.id.imageViewLabelRadius:
                        mListener.onLabelToolFragmentLabel(LableType.LABLE_TYPE_RADIUS);
                        break;
                    case R.id.imageViewLabelDiameter:
                        mListener.onLabelToolFragmentLabel(LableType.LABLE_TYPE_DIAMETER);
                        break;
                    case R.id.imageViewLabelClear:
                        mListener.onLabelToolFragmentLabel(LableType.LABLE_TYPE_CLEAR);
                        break;

                    // The surface analysis tools, with their own clear, share the analysis
                    // callback with the measurement and info tools.
                    case R.id.imageViewAnalysisCurve:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_CURVE);
                        break;
                    case R.id.imageViewAnalysisSurface:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_SURFACE);
                        break;
                    case R.id.imageViewAnalysisZebra:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_ZEBRA);
                        break;
                    case R.id.imageViewAnalysisRepair:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_REPAIR);
                        break;
                    case R.id.imageViewAnalysisClear:
                        mListener.onAnalysisToolFragmentAnalysis(AnalysisType.ANALYSIS_TYPE_CLEAR);
                        break;
                }
            }
        };

        // This list decides which buttons get wired. Every id must name an ImageView in
        // fragment_analysis_tool, because the result of findViewById is used without a null check.
        // An id left out of the list never fires even if it has a case in the switch. The order
        // does not matter.
        int[] buttonids = {R.id.imageViewMeasureVertext, R.id.imageViewMeasureLength,R.id.imageViewMeasureAngle,R.id.imageViewMeasureRadius,
                            R.id.imageViewMeasureDistance, R.id.imageViewMeasureDiameter,R.id.imageViewMeasureArea,R.id.imageViewMeasureVolume,
                            R.id.imageViewModelInfo, R.id.imageViewModelRenderInfo, R.id.imageViewFileInfo,R.id.imageViewRenderInfo,
                            R.id.imageViewMarkTxt,R.id.imageViewMarkImage,R.id.imageViewMarkClear,
                            R.id.imageViewLabelDistance, R.id.imageViewLabelAngle,R.id.imageViewLabelRadius,R.id.imageViewLabelDiameter,R.id.imageViewLabelClear,
                            R.id.imageViewAnalysisCurve, R.id.imageViewAnalysisSurface,R.id.imageViewAnalysisZebra,R.id.imageViewAnalysisClear,R.id.imageViewAnalysisRepair};
        for (int i = 0; i < buttonids.length; i++) {
            ImageView imageView = view.findViewById(buttonids[i]);
            imageView.setOnClickListener(listener);
            // Long presses go to this fragment's own OnLongClickListener, separate from the tap
            // routing above.
            imageView.setLongClickable(true);
            imageView.setOnLongClickListener(this);
            // All buttons share one background drawable, so they look alike when pressed.
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }
        initial(view,R.id.imageViewBottomToolBarClose);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interface; if it does not, this cast throws
        // ClassCastException as soon as the fragment is attached.
        mListener = (CADAnalysisToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Callbacks the host implements, one for each tool group, each taking the enum value of the
     * chosen tool.
     */
    public interface CADAnalysisToolFragmentInteractionListener {
        void onAnalysisToolFragmentAnalysis(AnalysisType analysisType);
        void onLabelToolFragmentLabel(LableType lableType);
        void onMarkToolFragmentMark(MarkType markType);
    }
}
