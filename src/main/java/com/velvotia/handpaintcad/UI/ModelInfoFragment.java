/*
 * Shows analysis text for a loaded model in a side panel, one info pane at a time, and keeps a
 * running list of measurement results. The host calls updatemodelinfo with an AnalysisType and a
 * text. File, model, render and model-render info replace the text of their TextView, while every
 * measurement kind is appended to a list backed by MeasureInfoArrayAdapter. displayInfoView then
 * hides every pane and reveals the chosen one. The hosting activity must implement
 * ModelInfoFragmentListener, which receives the close button's click.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotia.handpaintcad.Base.AnalysisType;
import com.velvotia.handpaintcad.BaseUI.RightCommonFragment;
import com.velvotia.handpaintcad.R;

import java.util.ArrayList;
import java.util.List;

public class ModelInfoFragment extends RightCommonFragment{
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ModelInfoFragmentListener mModelInfoFragmentListener;

    private ImageView mImageViewClose;
    private ImageView mImageViewClearMeasureInfo;
    private ListView mListViewMeasureInfo;

    /**
     * Owned by the fragment rather than by its view, so measurements survive when onCreateView
     * rebuilds the adapter around this same list.
     */
    private List<String> mStringsMeasureInfo = new ArrayList<String>();
    private MeasureInfoArrayAdapter mMeasureInfoArrayAdapter;

    /**
     * The framework recreates fragments through this no-argument constructor, so values must
     * travel in the Bundle set by newInstance rather than as constructor parameters.
     */
    public ModelInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ModelInfoFragment.
     */
    public static ModelInfoFragment newInstance(String param1, String param2) {
        ModelInfoFragment fragment = new ModelInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built directly through the constructor, and
        // then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_model_info, container, false);
        mImageViewClose = (ImageView)view.findViewById(R.id.imageViewModelInfoClose);
        mImageViewClearMeasureInfo = (ImageView)view.findViewById(R.id.imageViewClearMeasureInfo);
        mListViewMeasureInfo = (ListView) view.findViewById(R.id.listViewMeasureInfo);

        // One listener serves both buttons and tells them apart by comparing identity against the
        // fields assigned just above.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == mImageViewClearMeasureInfo) {
                    mMeasureInfoArrayAdapter.clearMeasureInfo();
                }else if(v == mImageViewClose) {
                    mModelInfoFragmentListener.closeModelInfoFragment();
                }
            }
        };

        mImageViewClearMeasureInfo.setLongClickable(true);
        // Passing this requires the base fragment to be a View.OnLongClickListener, so long
        // presses go there and short clicks go to the listener above.
        mImageViewClearMeasureInfo.setOnLongClickListener(this);
        mImageViewClearMeasureInfo.setOnClickListener(onClickListener);

        mImageViewClose.setLongClickable(true);
        mImageViewClose.setOnLongClickListener(this);
        mImageViewClose.setOnClickListener(onClickListener);

        // A new adapter is built each time the view is created, but it wraps the same persistent
        // list, so earlier results reappear at once.
        mMeasureInfoArrayAdapter = new MeasureInfoArrayAdapter(this.getContext(), R.layout.measureinfoitem, mStringsMeasureInfo);
        mListViewMeasureInfo.setAdapter(mMeasureInfoArrayAdapter);

        return view;
    }

    /**
     * Routes one analysis result to its pane. Info kinds overwrite their TextView, so only the
     * latest text stays, while measurement kinds append, so results accumulate until cleared.
     * Other enum values leave the panel untouched, and a null type throws NullPointerException
     * from the switch.
     */
    void updatemodelinfo(final AnalysisType analysisType, final String modelInfo){

        View mainView = this.getView();

        // Results that arrive before onCreateView or after the view is destroyed are dropped. This
        // check also guards displayInfoView, which dereferences getView() without checking it.
        if(mainView == null) {
            return;
        }

        switch (analysisType) {
            case ANALYSIS_TYPE_FILEINFO:{
                 TextView textViewVertexNumber = (TextView)mainView.findViewById(R.id.textViewModelInfoFileInfo);
                 textViewVertexNumber.setText(modelInfo);

                 this.displayInfoView(R.id.scrollViewFileInfo);

            }
            break;
            case ANALYSIS_TYPE_MODELINFO:{
                TextView textViewVertexNumber = (TextView)mainView.findViewById(R.id.textViewModelInfoModel);
                textViewVertexNumber.setText(modelInfo);

                this.displayInfoView(R.id.scrollViewModelInfo);
            }
            break;
            case ANALYSIS_TYPE_MODELRENDERINFO:{
                TextView textViewVertexNumber = (TextView)mainView.findViewById(R.id.textViewModelInfoModelRender);
                textViewVertexNumber.setText(modelInfo);

                this.displayInfoView(R.id.scrollViewModelRenderInfo);
            }
            break;
            case ANALYSIS_TYPE_RENDERINFO:{
                TextView textViewVertexNumber = (TextView)mainView.findViewById(R.id.textViewModelInfoRender);
                textViewVertexNumber.setText(modelInfo);

                this.displayInfoView(R.id.scrollViewRenderInfo);
            }
            break;
            case ANALYSIS_TYPE_MEASUREVERTEXT:
            case ANALYSIS_TYPE_MEASURELENGTH:
            case ANALYSIS_TYPE_MEASUREANGLE:
            case ANALYSIS_TYPE_MEASURERADIUS:
            case ANALYSIS_TYPE_MEASUREDISTANCE:
            case ANALYSIS_TYPE_MEASUREDIAMETER:
            case ANALYSIS_TYPE_MEASUREAREA:
            case ANALYSIS_TYPE_MEASUREVOLUME:{
                // Appending notifies the ListView, and the newest entry lands at row 0 because the
                // adapter's getView reverses the order.
                this.mMeasureInfoArrayAdapter.addMeasureInfo(modelInfo);

                this.displayInfoView(R.id.listViewMeasureInfo);
            }
            break;
        }
    }

    /**
     * Hides all five panes first so that only the chosen one is visible, except that the model and
     * model-render panes are always shown as a pair. Callers must ensure the view exists.
     */
    private void displayInfoView(int infoViewId) {

        this.getView().findViewById(R.id.scrollViewRenderInfo).setVisibility(View.GONE);
        this.getView().findViewById(R.id.scrollViewModelInfo).setVisibility(View.GONE);
        this.getView().findViewById(R.id.scrollViewModelRenderInfo).setVisibility(View.GONE);
        this.getView().findViewById(R.id.scrollViewFileInfo).setVisibility(View.GONE);
        this.getView().findViewById(R.id.listViewMeasureInfo).setVisibility(View.GONE);

        this.getView().findViewById(infoViewId).setVisibility(View.VISIBLE);

        // Row 0 holds the newest measurement, so scrolling there shows the entry just added. The
        // clear button appears only while this list is shown.
        if(infoViewId == R.id.listViewMeasureInfo){
            ((ListView)this.getView().findViewById(R.id.listViewMeasureInfo)).smoothScrollToPosition(0);

            this.mImageViewClearMeasureInfo.setVisibility(View.VISIBLE);
        }else{
            this.mImageViewClearMeasureInfo.setVisibility(View.GONE);
        }

        // Choosing either pane of the pair reveals the other one again after the blanket hide
        // above.
        if(infoViewId == R.id.scrollViewModelInfo) {
            this.getView().findViewById(R.id.scrollViewModelRenderInfo).setVisibility(View.VISIBLE);
        }

        if(infoViewId == R.id.scrollViewModelRenderInfo) {
            this.getView().findViewById(R.id.scrollViewModelInfo).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement the listener,
        // rather than failing later on a close click.
        mModelInfoFragmentListener = (ModelInfoFragment.ModelInfoFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the detached fragment holds no reference to the activity.
        mModelInfoFragmentListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface ModelInfoFragmentListener {
        void closeModelInfoFragment();
    }

    /**
     * Keeps its own reference to the list passed in, which is the fragment's mStringsMeasureInfo,
     * so add and clear change the fragment's data directly.
     */
    private class MeasureInfoArrayAdapter extends ArrayAdapter<String>{
        private List<String> mStringsMeasureInfo;
        public MeasureInfoArrayAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);

            this.mStringsMeasureInfo = objects;
        }

        public void addMeasureInfo(String measureInfo) {
            mStringsMeasureInfo.add(measureInfo);
            
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows and inflates a new one only when the ListView has none to
            // offer.
            if(convertView == null) {
                convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.measureinfoitem, parent, false);
            }

            TextView textViewMeasureInfoIndex = (TextView)convertView.findViewById(R.id.textViewMeasureInfoIndex);
            TextView textViewMeasureInfo = (TextView)convertView.findViewById(R.id.textViewMeasureInfo);

            // Newest entries are shown first.
            textViewMeasureInfoIndex.setText(String.valueOf(this.mStringsMeasureInfo.size() - position));
            // With entries stored as a, b, c, position 0 gets label 3 (size minus position) and
            // text c (index 3 - 1 - 0 = 2). Position 2 gets label 1 and text a, so each label
            // stays the entry's arrival number.
            textViewMeasureInfo.setText(this.mStringsMeasureInfo.get(this.mStringsMeasureInfo.size() - 1  - position));

            return convertView;
        }

        public void clearMeasureInfo(){
            // Empties the shared list, so the measurements are gone from the fragment too and not
            // just from the screen.
            this.mStringsMeasureInfo.clear();

            this.notifyDataSetChanged();
        }
    }
}
