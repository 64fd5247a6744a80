/*
 * Uploads one model as a multipart POST built from UploadModelProp: the cover image, the OBJ file,
 * an optional material file, an optional hand-paint file, each distinct map file, and a JSON
 * "cadinfo" text part. When the task runs, doInBackground calls upload(), which only builds and
 * enqueues the OkHttp call, so the background step ends at once. The server reply arrives later on
 * an OkHttp thread, and the callback turns it into a message for UploadModelListener.uploadfinish.
 * Values passed to onProgress go through publishProgress to uploadprogress on the UI thread.
 */
package com.velvotia.handpaintcad.Upload;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.velvotia.handpaintcad.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

// 上传模型线程
public class UploadModelAsyncTask extends AsyncTask<String, Integer, String> implements ProgressListener {

    private static final String TAG = "上传模型";
    /**
     * Holds the last result message. It is written on the OkHttp callback thread and also on the
     * build-error path.
     */
    private String mStringResult = "";
    public static final MediaType JSON = MediaType.parse("application/json");
    private String mStringUrl;
    private UploadModelListener mUploadimagelistener;
    private UploadModelProp mUploadModelProp = null;
    /**
     * The type and token are joined as "<type> <token>" in the Authorization header.
     */
    private String mStringToken = "";
    private String mStringTokenType = "";
    private int mIntModelNumber = 0; // 上传的模型编号


    /**
     * Only stores its arguments and checks none of them; a null prop surfaces later as an
     * exception inside upload().
     */
    public UploadModelAsyncTask(int iModelNumber, String stringUrl,String stringToken,String stringTokenType,UploadModelListener listener,UploadModelProp uploadModelProp) {
        this.mStringUrl = stringUrl;
        this.mUploadimagelistener = listener;
        this.mUploadModelProp = uploadModelProp;
        this.mStringToken = stringToken;
        this.mStringTokenType = stringTokenType;
        this.mIntModelNumber = iModelNumber;
    }

    /**
     * Ignores params and returns null, because the real result is delivered asynchronously by the
     * OkHttp callback, so onPostExecute always receives null.
     */
    @Override
    protected String doInBackground(String... params) {
        upload();
        return null;
    }

    /**
     * getContext supplies the string resources used to build messages. uploadfinish receives the
     * final text from either an OkHttp thread or the task thread. uploadprogress is called on the
     * UI thread.
     */
    public interface UploadModelListener {
        void uploadfinish(String result);
        Context getContext();
        void uploadprogress(int progress);
    }

    @Override
    public void onDone(long totalBytes) {

    }

    /**
     * Gson target for the server reply; only code and message decide the reported outcome.
     */
    private class UploadModelRetMsg{
        String code;
        boolean success;
        String message;
    }

    /**
     * Any exception thrown while building the request is caught at the end and reported through
     * uploadfinish instead of escaping. One example is a null path, which makes new File throw.
     */
    private void upload() {
        try {
            Gson gson = new Gson();
            UploadModelItem item = new UploadModelItem();
            item.info = this.mUploadModelProp.info;
            item.place = this.mUploadModelProp.place;
            // The booleans are sent as 1 or 0 in the cadinfo JSON.
            if (this.mUploadModelProp.hasmaps) {
                item.hasmaps = 1;
            } else {
                item.hasmaps = 0;
            }
            item.modelfiletype = this.mUploadModelProp.modelfiletype;
            if (this.mUploadModelProp.hasmaterial) {
                item.hasmaterial = 1;
            } else {
                item.hasmaterial = 0;
            }
            item.modelname = this.mUploadModelProp.modelname;
            String str = gson.toJson(item);
            Log.i(TAG, "上传模型 2 " +  str);
            // 第一步，先通过 Reqbody 缓存上传的包

            // 上传封面图像
            File file = new File(this.mUploadModelProp.coverpath);
            // Each file measured overwrites flength, so it ends as the length of the last one: the
            // last distinct map file if there is one, otherwise the hand-paint, material or OBJ
            // file. File.length() gives 0 for a missing file.
            long flength = file.length();
            // 上传OBJ文件
            File objfile = new File(this.mUploadModelProp.objpath);
            flength = objfile.length();
            // 上传Mat文件
            File matfile = null;
            if (this.mUploadModelProp.hasmaterial) {
                matfile = new File(this.mUploadModelProp.materialpath);
                flength = matfile.length();
            }
            // 上传手绘模型文件
            File handpaintmodelfile = null;
            // handpaintaimpath must not be null; an empty string means no hand-paint part is
            // added.
            if (!(mUploadModelProp.handpaintaimpath).isEmpty()) {
                handpaintmodelfile = new File(mUploadModelProp. handpaintaimpath);
                flength = handpaintmodelfile.length();
            }
            RequestBody rimgBody = RequestBody.create(MediaType.parse("image/*"), file);
            RequestBody robjBody = RequestBody.create(MediaType.parse("image/*"), objfile);
            RequestBody rMatBody = null;
            if (matfile != null) {
                rMatBody = RequestBody.create(MediaType.parse("image/*"), matfile);
            }
            RequestBody rHandpaintBody = null;
            if (handpaintmodelfile != null) {
                rHandpaintBody = RequestBody.create(MediaType.parse("image/*"), handpaintmodelfile);
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();//建造者模式
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("coverpath",file.getName(),rimgBody);
            builder.addFormDataPart("objpath",objfile.getName(),robjBody);
            if (rMatBody != null) {
                builder.addFormDataPart("materialpath",matfile.getName(),rMatBody);
            }

            if (rHandpaintBody != null) {
                builder.addFormDataPart("handpaintaim",handpaintmodelfile.getName(),rHandpaintBody);
            }

            // 去掉重复的贴图路径
            HashMap<String,Integer> hashMap = new HashMap<>();
            // The path strings are the map's keys, so each path is added at most once, and always
            // under the part name "mappaths". For example, [a.png, b.png, a.png] yields two parts.
            for (String mstr : this.mUploadModelProp.mapspath) {
                if (hashMap.containsKey(mstr)) continue;
                // 上传贴图文件
                File mapfile = new File(mstr);
                flength = mapfile.length();
                RequestBody rMapBody = RequestBody.create(MediaType.parse("image/*"),mapfile);
                builder.addFormDataPart("mappaths",mapfile.getName(),rMapBody);
                hashMap.put(mstr,0);
            }

            // The metadata JSON is added last, as a plain text field.
            builder.addFormDataPart("cadinfo",str);
            MultipartBody mMultipartBody= builder.build();
            //构造Request->call->执行
            String authorizationStr = mStringTokenType + " " + mStringToken;
            // Wraps the multipart body and passes this task as its ProgressListener.
            ProgressRequestBody fileRequestBody = new ProgressRequestBody(mMultipartBody,this);
            Log.i(TAG,mStringUrl);
            Request request = new Request.Builder().url(mStringUrl)//请求的url
                    .addHeader("Authorization",authorizationStr) //添加请求头
                    .post(fileRequestBody)
                    .build();
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            // OkHttp applies these timeouts to each connect, read or write step rather than to the
            // whole upload, so the library's default value is used whatever the file sizes.
            long ftimeout = TimeUnit.MILLISECONDS.toSeconds(new OkHttpClient().writeTimeoutMillis());
            ftimeout = ftimeout > 64 * 1024 ? 64 * 1024: ftimeout;
            Log.i(TAG,"上传模型超时时间 " + ftimeout);
            OkHttpClient client = httpBuilder
                    .writeTimeout(ftimeout, TimeUnit.SECONDS)//设置写的超时时间
                    .connectTimeout(ftimeout, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(ftimeout, TimeUnit.SECONDS)//设置读的超时时间
                    .build();
            Call call = client.newCall(request);
            // enqueue returns immediately, and one of the callbacks below runs later on an OkHttp
            // thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The failure text is the resource string plus the exception's localized
                    // message; unlike the response path, it is not truncated.
                    mStringResult = mUploadimagelistener.getContext().getString(R.string.strUploadModelAsyncTaskFailToUpload) + e.getLocalizedMessage();
                    mUploadimagelistener.uploadfinish(mStringResult);

                    Log.i(TAG,mStringResult);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    // When the body is null, no uploadfinish call is made.
                    if(responseBody!=null){
                        String responseText = responseBody.string();
                        Log.i(TAG,mStringResult + " " + responseText);
                        try {
                            Gson gson = new Gson();
                            UploadModelRetMsg retMsg = gson.fromJson(responseText,UploadModelRetMsg.class);
                            // Code "200" counts as success, and any other code passes the server's
                            // message through. A null code makes equals throw, which lands in the
                            // catch below.
                            if (retMsg != null) {
                                if (retMsg.code.equals("200")) {
                                    mStringResult = mUploadimagelistener.getContext().getString(R.string.strUploadModelAsyncTaskSuccessToUpload);
                                } else {
                                    mStringResult = retMsg.message;
                                }
                            } else {
                                // This branch is reached when Gson yields null, as for an empty
                                // reply; the raw text is appended after the check message.
                                mStringResult = mUploadimagelistener.getContext().getString(R.string.strUploadModelAsyncTaskFailToUploadCheck) + responseText;
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            // Also reached for replies that are not valid JSON.
                            mStringResult = mUploadimagelistener.getContext().getString(R.string.strUploadModelAsyncTaskFailToUploadCheck) + responseText;
                        }
                        // Cuts the message to at most 100 characters; a 150-character server
                        // message arrives as its first 100.
                        mUploadimagelistener.uploadfinish(mStringResult.substring(0, Math.min(mStringResult.length(), 100)));
                        responseBody.close();
                    }
                }
            });
        } catch (Exception e) {
            // Build-time errors are reported with the same failure prefix, without truncation.
            mStringResult = mUploadimagelistener.getContext().getString(R.string.strUploadModelAsyncTaskFailToUpload) + e.getLocalizedMessage();
            mUploadimagelistener.uploadfinish(mStringResult);
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    /**
     * Runs on the UI thread and forwards only the first published value.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        mUploadimagelistener.uploadprogress(values[0]);
    }

    /**
     * publishProgress posts the value to onProgressUpdate on the UI thread, so this can be called
     * from any thread.
     */
    @Override
    public void onProgress(int progress) {
        publishProgress(progress);
    }
}
