/*
 * Login dialog that checks an email and password locally, posts them as JSON to the token URL from
 * string resources, and parses the reply into GetTokenInfo. A click starts a worker thread that
 * calls httplogin, which enqueues an OkHttp call. That call's callback runs on an OkHttp
 * background thread and hands the outcome to httplogincomplete, which switches to the UI thread to
 * hide the progress bar, show a toast and notify the host. The host activity must implement
 * LoginFragmentInteractionListener, because onAttach casts the context to it and every outcome is
 * reported through it.
 */
package com.velvotia.handpaintcad.Login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvotia.handpaintcad.BaseUI.HandPaintCommonDialogFragment;
import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.Upload.ProgressRequestBody;
import com.velvotia.handpaintcad.Util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A login screen that offers login via email/password.
 */
public class LoginFragment extends HandPaintCommonDialogFragment {

    private static final String TAG = "登录页面";
    /**
     * Content type for the JSON login body built in httplogin.
     */
    public static final MediaType JSON = MediaType.parse("application/json");
    private EditText mEditTextEmail;
    private EditText mEditTextPwd;
    private TextView mTextViewRegister;
    private Button mButtonLogin;
    private ProgressBar mProgressBar;

    /**
     * Host activity, set in onAttach and reset to null in onDetach; used for register, success and
     * failure reports.
     */
    private LoginFragment.LoginFragmentInteractionListener mLoginFragmentInteractionListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public LoginFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments go into a Bundle so the framework restores them with the fragment, and
     * onCreate reads them back.
     */
    public static LoginFragment newInstance(String param1, String param2) {
        LoginFragment fragment = new LoginFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_login, container, false);
        mEditTextEmail=(EditText)view.findViewById(R.id.loginusername);
        mEditTextPwd=(EditText)view.findViewById(R.id.loginpassword);
        mProgressBar=(ProgressBar) view.findViewById(R.id.loginloading);
        mTextViewRegister =(TextView) view.findViewById(R.id.textViewLoginTip);
        mButtonLogin=(Button)view.findViewById(R.id.buttonLogin);
        TextView textviewpermission=(TextView) view.findViewById(R.id.textViewLoginPermission);
        SpannableString ssloginpermission=new SpannableString(getString(R.string.strLoginPrivacyPolicy));
        // Underlines the whole privacy-policy text, from index 0 to its length.
        ssloginpermission.setSpan(new UnderlineSpan(),0,ssloginpermission.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textviewpermission.setText(ssloginpermission);


        // A single listener serves the register link and the login button, told apart by comparing
        // the clicked view's identity.
        View.OnClickListener onclicklister=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v== mTextViewRegister){
                    mLoginFragmentInteractionListener.onLoginFragmentRegister();
                }else if(v== mButtonLogin) {
                    String strEmail = mEditTextEmail.getText().toString();
                    String strPwd = mEditTextPwd.getText().toString();
                    // The checks run in order and stop at the first failure with a toast, so no
                    // request is sent for bad input.
                    if (!Util.isEmail(strEmail)){
                        Toast.makeText(getContext(), getString(R.string.strLoginInvalidEmail), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Passwords shorter than six characters are rejected; for example, a
                    // five-character entry shows the invalid-password toast.
                    if(strPwd.length()<6){
                        Toast.makeText(getContext(), getString(R.string.strLoginPassWordInvalid), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shown before the request is sent; only httplogincomplete hides it again.
                    mProgressBar.setVisibility(View.VISIBLE);
                    //登录服务器的线程
                    Log.i(TAG,"点击登录按钮 1");
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG,"开始http登录 1");
                            // The worker reads the fields again rather than reusing the validated
                            // strEmail and strPwd.
                            httplogin(mEditTextEmail.getText().toString(),mEditTextPwd.getText().toString()  );
                            Log.i(TAG,"开始http登录 2");
                        }
                    });
                    thread.start();
                    try {
                        // join waits only until httplogin returns, which happens once the call is
                        // enqueued; the network reply arrives later on OkHttp's thread.
                        thread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        View[] arrviewonClickListeners = new View[]
                {
                        mTextViewRegister,
                        mButtonLogin
                };
        // Attaches the shared listener to both clickable views.
        for (View arrviewonClickListener : arrviewonClickListeners) {
            arrviewonClickListener.setOnClickListener(onclicklister);
        }

        return view;
    }

    //Http发送登录信息，并且获取回应信息
    public void httplogin(String strUsername,String strPwd){

        // Final copies so the anonymous Callback can capture the login name for the result.
        final String username=strUsername;
        final String password=strPwd;
        // Read now: the reply may come after the dialog has been closed.
        final String strParseFail=getString(R.string.strLoginFailToParserDataFromServer);
        //1.1网址
        String strUrl=getString(R.string.cadmainpagegettoken);
        //1.创建OkHttpClient对象

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        okHttpClient.newBuilder().writeTimeout(60, TimeUnit.SECONDS);
        //2.把登录信息封装成JSON请求体
        Gson gson=new Gson();
        Map logininfo=new HashMap();
        logininfo.put("LoginName",username);
        logininfo.put("Password",password);
        String strlogininfo=gson.toJson(logininfo);
        // Only the login name is logged.
        Log.i(TAG,"登录信息 "+username);
        RequestBody requestBody = RequestBody.create(JSON, strlogininfo);
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody, null);
        //3.创建Request
        Request request = new Request.Builder()
                .url(strUrl)
                .post(progressRequestBody)
                .build();
        //4.得到call对象
        Call  call=okHttpClient.newCall(request);
        //5_执行call对象（异步任务）
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e){
                // Transport failures such as no connection or a timeout land here; passing null
                // token info makes httplogincomplete toast the exception text.
                String strMessage;
                GetTokenInfo getTokenInfo=null;
                strMessage=e.getLocalizedMessage();
                httplogincomplete(strMessage,getTokenInfo,username);
                if(strMessage!=null){
                    Log.i(TAG,strMessage);
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody  responseBody = response.body();

                if (responseBody!=null) {
                    // string() reads the whole body into memory and can be called only once per
                    // response.
                    String strMessage=responseBody.string();
                    GetTokenInfo getTokenInfo=null;
                    Gson gson=new Gson();

                    try{
                        Log.i(TAG,"登录时，响应消息 ");
                        // A body that is not valid JSON throws JsonSyntaxException, and the
                        // message then becomes the localized parse-failure text shown to the user.
                        getTokenInfo = gson.fromJson(strMessage, GetTokenInfo.class);
                    }catch(JsonSyntaxException e){
                        strMessage=strParseFail;
                        e.printStackTrace();
                    }
                    // Called whatever the HTTP status is; success is judged only by checkinvalid,
                    // using the parsed body's code and tokens.
                    httplogincomplete(strMessage,getTokenInfo,username);


                    // the parsed response carries the tokens, so only unparsed messages are logged
                    if(getTokenInfo==null){
                        Log.i(TAG,strMessage);
                    }
                    // Releases the response resources once the body has been read.
                    responseBody.close();
                }
            }
        });
    }
    /**
     * Runs on the OkHttp thread and posts the outcome to the UI thread, where views and toasts may
     * be touched. There are three cases. Parsed info with valid tokens gives a welcome toast, a
     * success report and dismissal. Parsed info that fails checkinvalid toasts the server's
     * message and reports failure. Unparsed or failed requests toast the raw message or error text
     * and report failure.
     */
    private void httplogincomplete(String strMessage,GetTokenInfo getTokenInfo,String strEmail){

        Log.i(TAG,"获取http登录结果 1");
        final String message=strMessage;
        final GetTokenInfo tokenInfo=getTokenInfo;
        final String email=strEmail;
        // Once the dialog is closed the outcome has no screen to show on.
        Activity activity=getActivity();
        if(activity==null){
            return;
        }
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                if(mLoginFragmentInteractionListener==null){
                    return;
                }
                //更新状态信息
                mProgressBar.setVisibility(View.GONE);
                Log.i(TAG,"获取http登录结果 3");
                if(tokenInfo!=null){
                    if(tokenInfo.checkinvalid()){
                        Toast.makeText(getContext(), getString(R.string.strLoginWelcome)+email, Toast.LENGTH_SHORT).show();
                        mLoginFragmentInteractionListener.onLoginFragmentLoginSucess(tokenInfo,email);
                        // Closes the dialog only after the host has received the tokens.
                        dismiss();
                    }else{
                        Toast.makeText(getContext(), "登录失败:"+tokenInfo.message, Toast.LENGTH_SHORT).show();
                        mLoginFragmentInteractionListener.onLoginFragmentLoginFail();
                    }
                }else{
                    Toast.makeText(getContext(), "登录失败:"+message, Toast.LENGTH_SHORT).show();
                    mLoginFragmentInteractionListener.onLoginFragmentLoginFail();
                }
            }
        });
        // Usually logged before the posted runnable runs, since the caller is not the UI thread.
        Log.i(TAG,"获取http登录结果 2");

    }
    /**
     * Sets the dialog window width from Util.calcLayoutValue(336, this) each time the fragment
     * starts; the height is left unchanged.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = Util.calcLayoutValue(336,this);
            window.setAttributes(layoutParams);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // LoginFragmentInteractionListener.
        mLoginFragmentInteractionListener = (LoginFragment.LoginFragmentInteractionListener) context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mLoginFragmentInteractionListener = null;
    }
    /**
     * Callbacks to the host; a success carries the parsed token info and the entered email as
     * userName.
     */
    public interface LoginFragmentInteractionListener {
        void onLoginFragmentLoginSucess(GetTokenInfo gettokeninfo,String userName);
        void onLoginFragmentLoginFail();
        void onLoginFragmentRegister();
    }

}
