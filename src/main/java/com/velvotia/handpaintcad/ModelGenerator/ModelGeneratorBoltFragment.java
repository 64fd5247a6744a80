/*
 * Lets the user pick a bolt head type and a thread type from two single-select lists and a length
 * from a seek bar, and turns these choices into a BoltParameter. onCreateView builds both lists
 * and selects the first entry of each. calcBolt then reads whichever entries are marked selected,
 * together with the seek bar value. Every list click or seek bar change calls generateBolt, which
 * passes the new parameters to the listener set through setModelGeneratorGearListener, so that
 * listener must be set before the user can interact. The two adapters and calcBolt share the two
 * lists held in fields.
 */
package com.velvotia.handpaintcad.ModelGenerator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotia.handpaintcad.Base.RecyclerViewSelectBean;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBar;
import com.velvotia.handpaintcad.BaseUI.CADInputSeekBarListener;
import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;

import java.util.ArrayList;
import java.util.List;

public class ModelGeneratorBoltFragment extends HandPaintCADBaseFragment {

    public ModelGeneratorBoltFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a new BoltParameter from the current widget state on every call. The view must
     * already be created, because calcBolt reads the seek bar and the lists that onCreateView sets
     * up.
     */
    public BoltParameter getBoltParameter() {
        return calcBolt();
    }

    private RecyclerView mRecyclerViewHeadType;
    private RecyclerView mRecyclerViewThreadType;
    private CADInputSeekBar mCADInputSeekBarLength;

    /**
     * These lists back the two adapters and are read by calcBolt. They are created in onCreateView
     * and stay null until the view exists.
     */
    private List<BoltGeneratorParameterThreadType> mBoltGeneratorParameterThreadTypes;
    private List<BoltGeneratorParameterHeadType> mBoltGeneratorParameterHeadTypes;

    /**
     * Receives every generated BoltParameter. generateBolt uses it without a null check, so it
     * must be set before any list click or seek bar change.
     */
    private ModelGeneratorGenerateListener mModelGeneratorGenerateListener;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ModelGeneratorBoltFragment.
     */
    public static ModelGeneratorBoltFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle so the framework can hand them back when it recreates the
        // fragment. onCreate reads them out again.
        ModelGeneratorBoltFragment fragment = new ModelGeneratorBoltFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the empty constructor instead of
        // newInstance, and the two params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View btmView = inflater.inflate(R.layout.fragment_model_generator_bolt, container, false);
        mRecyclerViewHeadType = (RecyclerView) btmView.findViewById(R.id.recyclerViewBoltGeneratorHeadType);
        mRecyclerViewThreadType = (RecyclerView) btmView.findViewById(R.id.recyclerViewBoltGeneratorThreadType);
        mCADInputSeekBarLength = (CADInputSeekBar) btmView.findViewById(R.id.cadInputSeekBarBoltGeneratorLength);

        // These are the display labels of the thread list. A label's position fixes the numeric
        // thread id passed on, so reordering or inserting entries changes which id each label maps
        // to.
        String[] _stringBoltThreadTypeArray={
                "#08-32 粗牙螺纹",
                "#10-24 粗牙螺纹",
                "#10-32 细牙螺纹",
                "1/4 -20 粗牙螺纹",
                "1/4 -28 细牙螺纹",
                "1/4 -32 超细牙螺纹",
                "5/16 -18 粗牙螺纹",
                "5/16 -24 细牙螺纹",
                "5/16 -32 超细牙螺纹",
                "3/8 -16 粗牙螺纹",
                "3/8 -24 细牙螺纹",
                "3/8 -32 超细牙螺纹",
                "7/16 -14 粗牙螺纹",
                "7/16 -20 细牙螺纹",
                "1/2 -13 粗牙螺纹",
                "1/2 -20 细牙螺纹",
                "M4x0.7",
                "M5x0.8",
                "M5x1.0",
                "M6x0.75",
                "M6x1.0",
                "M8x1.0",
                "M8x1.25",
                "M10x1.25",
                "M10x1.5",
        };

        String[] _stringBoltHeadTypeArray={
                "外六角", "内六角",
        };

        // Each id is its position plus one, so the first label gets 1 and "M4x0.7" at index 16
        // gets 17. Only the first entry starts selected, which gives calcBolt a choice before any
        // click.
        mBoltGeneratorParameterThreadTypes = new ArrayList<BoltGeneratorParameterThreadType>();
        for(int i=0; i<_stringBoltThreadTypeArray.length;i++) {
            BoltGeneratorParameterThreadType _BoltGeneratorParameterThreadType = new BoltGeneratorParameterThreadType(_stringBoltThreadTypeArray[i], i+1);
            if (i==0)
                _BoltGeneratorParameterThreadType.setSelected(true);
            mBoltGeneratorParameterThreadTypes.add(_BoltGeneratorParameterThreadType);
        }

        // Heads follow the same scheme: the two labels get ids 1 and 2, and id 1 starts selected.
        mBoltGeneratorParameterHeadTypes = new ArrayList<BoltGeneratorParameterHeadType>();
        for(int i=0; i<_stringBoltHeadTypeArray.length;i++) {
            BoltGeneratorParameterHeadType _BoltGeneratorParameterHeadType = new BoltGeneratorParameterHeadType(_stringBoltHeadTypeArray[i], i+1);
            if (i==0)
                _BoltGeneratorParameterHeadType.setSelected(true);
            mBoltGeneratorParameterHeadTypes.add(_BoltGeneratorParameterHeadType);
        }

        mRecyclerViewHeadType.setAdapter(new BoltGeneratorHeadRecyclerViewAdaptor());
        mRecyclerViewHeadType.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerViewThreadType.setAdapter(new BoltGeneratorThreadRecyclerViewAdaptor());
        mRecyclerViewThreadType.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only live value changes regenerate the bolt; the OK and Cancel callbacks do nothing.
        mCADInputSeekBarLength.setListener(new CADInputSeekBarListener() {
            @Override
            public void onInputMultiSeekBarCancel(CADInputSeekBar multiSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarOK(CADInputSeekBar multiSeekBar, float value) {
            }

            @Override
            public void onInputMultiSeekBarChange(CADInputSeekBar multiSeekBar, float value) {
                generateBolt();
            }
        });

        // A default BoltParameter supplies the starting length, so the seek bar opens at the value
        // a fresh parameter object holds.
        BoltParameter boltParameter = new BoltParameter();
        mCADInputSeekBarLength.initialValue(boltParameter.mFloatLength);
        return btmView;
    }



    /**
     * Recomputes the parameters from the widgets and forwards them to the listener, returning true
     * when something was sent. It runs after every selection or length change.
     */
    public boolean generateBolt() {
        BoltParameter boltParameter = calcBolt();
        if (boltParameter != null) {
            mModelGeneratorGenerateListener.generateBolt(boltParameter);
            return true;
        }
        return false;
    }


    /**
     * Starts from a default BoltParameter and overwrites its length, head id and thread id. If
     * several entries are marked selected, the last one in list order wins. If none are, the
     * defaults from the BoltParameter constructor stay.
     */
    private BoltParameter calcBolt() {

        BoltParameter boltParameter = new BoltParameter();
        boltParameter.mFloatLength = mCADInputSeekBarLength.getFloatValue();

        for (BoltGeneratorParameterHeadType parameterHeadType:mBoltGeneratorParameterHeadTypes) {
            if (parameterHeadType.isSelected()) {
                boltParameter.mIntHeadType = parameterHeadType.mIntHeadType;
            }
        }

        for (BoltGeneratorParameterThreadType parameterThreadType:mBoltGeneratorParameterThreadTypes) {
            if (parameterThreadType.isSelected()) {
                boltParameter.mIntThreadType = parameterThreadType.mIntThreadType;
            }
        }

        return boltParameter;
    }

    /**
     * A head-type list entry holding its label and the id copied into BoltParameter.mIntHeadType.
     * The selected flag comes from RecyclerViewSelectBean.
     */
    public class BoltGeneratorParameterHeadType extends RecyclerViewSelectBean {
        String mStringHeadType = null;
        int mIntHeadType = 0;

        public BoltGeneratorParameterHeadType(String _stringHeadType, int _intHeadType) {
            this.mStringHeadType = _stringHeadType;
            this.mIntHeadType = _intHeadType;
        }
    }

    /**
     * A thread-type list entry holding its label and the id copied into
     * BoltParameter.mIntThreadType.
     */
    public class BoltGeneratorParameterThreadType extends RecyclerViewSelectBean{
        String mStringThreadType = null;
        int mIntThreadType = 0;
        public BoltGeneratorParameterThreadType(String _stringThreadType, int _intThreadType) {
            this.mStringThreadType = _stringThreadType;
            this.mIntThreadType = _intThreadType;
        }

    }

    /**
     * Shows the thread labels and keeps exactly one of them selected. A click clears every entry,
     * selects the tapped one, redraws all rows and regenerates the bolt.
     */
    public class BoltGeneratorThreadRecyclerViewAdaptor extends RecyclerView.Adapter<BoltGeneratorThreadRecyclerViewAdaptor.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView mContentView;
            public BoltGeneratorParameterThreadType mItem;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mContentView = (TextView) view.findViewById(R.id.textViewBoltGeneratorThreadType);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + mContentView.getText() + "'";
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.boltgeneratorthreadtypelistitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Holders are recycled, so the item is read again on every bind. The click listener
            // below reads holder.mItem at click time, so it acts on whichever item the holder
            // shows at that moment.
            holder.mItem = mBoltGeneratorParameterThreadTypes.get(position);

            // The background shows the selection state. After a click, notifyDataSetChanged
            // rebinds every row, so the old highlight is removed.
            if (holder.mItem.isSelected())
                holder.itemView.setBackgroundResource(R.drawable.recycleview_map_item_drawable);
            else
                holder.itemView.setBackgroundResource(R.drawable.recycleview_map_item_drawable_notselect);

            holder.mContentView.setText(mBoltGeneratorParameterThreadTypes.get(position).mStringThreadType);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clearing every entry first keeps the selection single, and calcBolt depends
                    // on that to pick one id.
                    for (BoltGeneratorParameterThreadType parameterThreadType:mBoltGeneratorParameterThreadTypes) {
                        parameterThreadType.setSelected(false);
                    }

                    // The selection is updated before generateBolt so that calcBolt sees the new
                    // choice.
                    holder.mItem.setSelected(true);
                    notifyDataSetChanged();
                    generateBolt();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBoltGeneratorParameterThreadTypes.size();
        }

    }

    /**
     * Gives the head-type list the same single-select behaviour as the thread adapter.
     */
    public class BoltGeneratorHeadRecyclerViewAdaptor extends RecyclerView.Adapter<BoltGeneratorHeadRecyclerViewAdaptor.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView mContentView;
            public BoltGeneratorParameterHeadType mItem;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mContentView = (TextView) view.findViewById(R.id.textViewBoltGeneratorHeadType);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + mContentView.getText() + "'";
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.boltgeneratorheadtypelistitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.mItem = mBoltGeneratorParameterHeadTypes.get(position);
            if (holder.mItem.isSelected())
                holder.itemView.setBackgroundResource(R.drawable.recycleview_map_item_drawable);
            else
                holder.itemView.setBackgroundResource(R.drawable.recycleview_map_item_drawable_notselect);

            holder.mContentView.setText(mBoltGeneratorParameterHeadTypes.get(position).mStringHeadType);
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clears all heads before marking the tapped one, just as the thread list
                    // does.
                    for (BoltGeneratorParameterHeadType parameterHeadType:mBoltGeneratorParameterHeadTypes) {
                        parameterHeadType.setSelected(false);
                    }
                    holder.mItem.setSelected(true);
                    notifyDataSetChanged();
                    generateBolt();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBoltGeneratorParameterHeadTypes.size();
        }

    }


    /**
     * Sets the receiver that generateBolt forwards to. Call it before the view takes input,
     * because list clicks and seek bar changes call generateBolt straight away.
     */
    public void setModelGeneratorGearListener(ModelGeneratorGenerateListener modelGeneratorGearListener)
    {
        this.mModelGeneratorGenerateListener = modelGeneratorGearListener;
    }
}
