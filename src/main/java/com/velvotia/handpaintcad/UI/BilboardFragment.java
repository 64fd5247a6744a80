/*
 * Shows a draggable board panel that holds a WebView and a button bar, which can shrink to a
 * single expand icon. onCreateView places the panel inside a DragView, sends every button through
 * one click listener and sets up the WebView. Opening a file and closing the board are passed to
 * the hosting activity through BilboardFragmentListener, which onAttach takes from the context.
 * setSelectImagePath is called from outside once a file has been chosen: it copies the file into
 * app storage, loads the copy into the same WebView and collapses the bar, so it needs the view
 * that onCreateView built.
 */
package com.velvotia.handpaintcad.UI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotia.handpaintcad.BaseUI.HandPaintCADBaseFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Util.Util;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BilboardFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 演示板
 */
public class BilboardFragment extends HandPaintCADBaseFragment {

    /**
     * Log tag, used when setSelectImagePath logs the URL it loads.
     */
    private static final String TAG = "演示板";

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, held from onAttach until onDetach; the close and open buttons reach the host
     * only through this field.
     */
    private BilboardFragment.BilboardFragmentListener mBilboardFragmentListener;

    public BilboardFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both strings into the argument bundle so they survive recreation of the fragment;
     * onCreate reads them back from it.
     */
    public static BilboardFragment newInstance(String param1, String param2) {
        BilboardFragment fragment = new BilboardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the empty constructor is used instead of newInstance, and in
        // that case both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bilboard, container, false);

        DragView dragView = view.findViewById(R.id.dragViewBilBoard);
        // Inflates fragment_bilboard_view into the DragView with the arguments 0, 0, 480, 600,
        // false, true; every child below is looked up through dragView, so this call must come
        // first.
        dragView.addDragView(R.layout.fragment_bilboard_view, 0, 0,480, 600, false, true);

        final ImageView imageViewExpand = dragView.findViewById(R.id.imageViewExpand);
        // Starting state is expanded: the action bar is showing and the expand icon is hidden, and
        // the two are always switched opposite to each other.
        imageViewExpand.setVisibility(View.GONE);
        final LinearLayout linearLayoutAction = dragView.findViewById(R.id.linearBilboardAction);
        final Button buttonCollapse = dragView.findViewById(R.id.buttonBilboardCollapse);
        final Button buttonOpen = dragView.findViewById(R.id.buttonBilboardOpen);
        final Button buttonView = dragView.findViewById(R.id.buttonBilboardView);
        final Button buttonClose = dragView.findViewById(R.id.buttonBilboardClose);

        final WebView webView = dragView.findViewById(R.id.webViewBilboard);

        // Tells the clicked view apart by identity against the captured finals; for example,
        // buttonCollapse hides the bar and shows the icon, and tapping the icon undoes that.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the WebView, loads a fixed https page and collapses the bar so the page
                // gets the space.
                if (v == buttonView) {
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl("https://www.baidu.com");
                    imageViewExpand.setVisibility(View.VISIBLE);
                    linearLayoutAction.setVisibility(View.GONE);
                } else if (v == buttonClose) {
                    mBilboardFragmentListener.closeBilboard();
                } else if (v == buttonOpen) {
                    mBilboardFragmentListener.selectFileToBilboard();
                } else if (v == imageViewExpand) {
                    imageViewExpand.setVisibility(View.GONE);
                    linearLayoutAction.setVisibility(View.VISIBLE);
                } else if (v == buttonCollapse) {
                    imageViewExpand.setVisibility(View.VISIBLE);
                    linearLayoutAction.setVisibility(View.GONE);
                }
            }
        };

        // The WebView itself is not registered, so taps inside a page never reach this listener.
        buttonOpen.setOnClickListener(onClickListener);
        buttonView.setOnClickListener(onClickListener);
        buttonClose.setOnClickListener(onClickListener);
        imageViewExpand.setOnClickListener(onClickListener);
        buttonCollapse.setOnClickListener(onClickListener);

        ///////////////////////////////////////////////////////////////////////////////////////////
        // 设置 WebView 的支持的内容
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        // LOAD_CACHE_ELSE_NETWORK uses any cached copy even when it has expired, and goes to the
        // network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);

        settings.setAllowFileAccessFromFileURLs(false);

        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 加载缩放控件
        // Wide viewport together with overview mode shrinks content such as one large image to fit
        // the width of the view.
        settings.setUseWideViewPort(true); // 使用宽视口
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Returning true for the app-specific scheme tested below means the WebView
                // neither loads nor hands off that link, so the page stays put.
                String url = request.getUrl().toString();

                // 拦截百度 App 的跳转链接
                if (url.startsWith("baiduboxapp:")) {
                    return true;
                }

                // Any other URL falls to the default, which returns false, so the WebView loads it
                // itself rather than opening another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
        // WebView 设置结束
        ///////////////////////////////////////////////////////////////////////////////////////////

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement BilboardFragmentListener makes this cast throw
        // ClassCastException at attach time.
        mBilboardFragmentListener = (BilboardFragment.BilboardFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment does not keep the activity alive.
        mBilboardFragmentListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface BilboardFragmentListener {
        void selectFileToBilboard();
        void closeBilboard();
    }

    public void setSelectImagePath(String path) {
        // getView() is null before onCreateView and after the view is destroyed, so calling at
        // those times throws NullPointerException.
        DragView dragView = getView().findViewById(R.id.dragViewBilBoard);
        File file = new File(path);
        WebView iv = dragView.findViewById(R.id.webViewBilboard);
        String s;
        s = getContext().getFilesDir().getAbsolutePath() + File.separator + file.getName();
        Util.copyFile(path, s);
        String string = "file://" + s;
        Log.i(TAG, "加载图片文件" + string);

        iv.loadUrl(string);

        final ImageView imageViewExpand = dragView.findViewById(R.id.imageViewExpand);
        final LinearLayout linearLayoutAction = dragView.findViewById(R.id.linearBilboardAction);

        // Leaves the bar in the same collapsed state that the view button sets.
        imageViewExpand.setVisibility(View.VISIBLE);
        linearLayoutAction.setVisibility(View.GONE);
    }
}
