/*
 * Builds a bottom tool bar of icons, each of which picks one import or export file format. Every
 * icon shares one click listener, which maps the view id to an ImportExportType and passes it to
 * the host's CADImportExportToolFragmentInteractionListener. Long clicks and the close button are
 * handed to BottomToolBaseFragment through the long-click listener and initial. The host is
 * captured in onAttach and released in onDetach, so clicks only reach it while the fragment is
 * attached.
 */
package com.velvotia.handpaintcad.UI;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvotia.handpaintcad.Base.ImportExportType;
import com.velvotia.handpaintcad.BaseUI.BottomToolBaseFragment;
import com.velvotia.handpaintcad.R;

/**
 * A simple {@link BottomToolBaseFragment} subclass.
 * Use the {@link ImportExportToolFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ImportExportToolFragment extends BottomToolBaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Host activity cast in onAttach and set to null in onDetach. Every icon click calls it
     * without a null check.
     */
    private CADImportExportToolFragmentInteractionListener mListener;

    public ImportExportToolFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ImportExportToolFragment.
     */
    public static ImportExportToolFragment newInstance(String param1, String param2) {
        // The two strings travel in the arguments Bundle so they are restored when the framework
        // recreates the fragment.
        ImportExportToolFragment fragment = new ImportExportToolFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_import_export_tool, container, false);

        // One listener object is shared by all fifteen icons. The clicked view's id decides which
        // format is reported.
        final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting value used only if the id matches no case. Every id registered below
                // has its own case, so this value is reached only through imageViewExportBREP.
                ImportExportType type = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTBREP;
                int iViewID = view.getId();
                // For example, a tap on imageViewImportDWG sets type to
                // IMPORT_EXPORT_TYPE_IMPORTDWG, breaks, and that value is passed to the listener.
                switch (iViewID){
                    case R.id.imageViewImportBREP:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTBREP;
                        break;
                    case R.id.imageViewImportIGES:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTIGES;
                        break;
                    case R.id.imageViewImportSTEP:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTEP;
                        break;
                    case R.id.imageViewImportOBJ:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTOBJ;
                        break;
                    // DWG appears only on the import side; there is no export case or icon for it.
                    case R.id.imageViewImportDWG:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTDWG;
                        break;
                    case R.id.imageViewImportSTL:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTSTL;
                        break;
                    case R.id.imageViewImportGLB:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTGLB;
                        break;
                    case R.id.imageViewImportVRML:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_IMPORTVRML;
                        break;

                    // The export cases mirror the import ones except for DWG.
                    case R.id.imageViewExportBREP:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTBREP;
                        break;
                    case R.id.imageViewExportIGES:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTIGES;
                        break;
                    case R.id.imageViewExportSTEP:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTSTEP;
                        break;
                    case R.id.imageViewExportOBJ:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTOBJ;
                        break;
                    case R.id.imageViewExportSTL:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTSTL;
                        break;
                    case R.id.imageViewExportGLB:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTGLB;
                        break;
                    case R.id.imageViewExportVRML:
                        type = ImportExportType.IMPORT_EXPORT_TYPE_EXPORTVRML;
                        break;
                }
                // Exactly one callback per click, with the type chosen above.
                mListener.onImportExportToolFragmentImportExport(type);
            }
        };
        // Every id listed here must exist in fragment_import_export_tool. findViewById would
        // otherwise return null and the next line would throw. A new format needs an entry both
        // here and in the switch.
        int iResourceIDs[] = {
            R.id.imageViewImportBREP, R.id.imageViewImportIGES, R.id.imageViewImportSTEP, R.id.imageViewImportOBJ, R.id.imageViewImportSTL, R.id.imageViewImportGLB, R.id.imageViewImportVRML,
            R.id.imageViewExportBREP, R.id.imageViewExportIGES, R.id.imageViewExportSTEP, R.id.imageViewExportOBJ, R.id.imageViewExportSTL, R.id.imageViewExportGLB, R.id.imageViewExportVRML,
            R.id.imageViewImportDWG
        };

        for (int iResourceID : iResourceIDs){
            ImageView imageView = view.findViewById(iResourceID);
            imageView.setOnClickListener(mOnClickListener);
            // Long clicks go to this fragment as the listener. That compiles only because
            // BottomToolBaseFragment implements View.OnLongClickListener, and the base class
            // handles them.
            imageView.setLongClickable(true);
            imageView.setOnLongClickListener(this);
            // Gives each icon the shared buttonselectstyle background drawable.
            imageView.setBackgroundResource(R.drawable.buttonselectstyle);
        }


        // The base class receives the root view and the close button's id.
        initial(view, R.id.imageViewBottomToolBarClose);

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement
        // CADImportExportToolFragmentInteractionListener.
        mListener = (CADImportExportToolFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment holds no reference to the activity after detaching.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface CADImportExportToolFragmentInteractionListener {
        /**
         * Called once per icon tap with the format and direction chosen in the switch.
         */
        void onImportExportToolFragmentImportExport(ImportExportType type);
    }
}
